/*
 * Runs the insurance list screen: a RecyclerView fed by a LiveData list from the
 * InsuranceViewModel, an empty-state layout, and an add button, with view and create/edit
 * fragments swapped into one container. The adapter reports row actions through
 * InsuranceAdapterListener, and the activity answers by replacing the container fragment or, for
 * delete, by writing a record flagged as deleted through the view model. Toolbar up and the device
 * back key both go through backPressed, which lets the container's fragment ask for a dialog, an
 * immediate exit or nothing. A content observer watches the insurance URI while the activity is
 * started.
 */
package com.selberel.curepillbox.insurance;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.CurePillboxContentObserver;
import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.Insurance;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.InsuranceAndInsuranceCompany;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.insurance.viewmodel.InsuranceViewModel;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.MainFragmentManager;

import java.util.List;

public class InsuranceActivity extends AppCompatActivity implements InsuranceAdapterListener {
    private InsuranceViewModel mInsuranceViewModel;
    private InsuranceRecyclerViewAdapter mInsuranceViewAdapter;
    private LinearLayout mLayEmptyStateInsuranceList;
    private FloatingActionButton fabAddInsurance;
    private MainFragmentManager fragmentManager;
    /**
     * Created in onCreate so it exists before the first onStart registers it.
     */
    private CurePillboxContentObserver mCurePillboxContentObserver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);

        mCurePillboxContentObserver = new CurePillboxContentObserver();
        mInsuranceViewModel = ViewModelProviders.of(this).get(InsuranceViewModel.class);
        RecyclerView recyclerViewInsuranceList = findViewById(R.id.recyclerViewInsurances);
        Toolbar toolbar = findViewById(R.id.toolbar_insurance);
        toolbar.setTitle(R.string.title_activity_insurance);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primaryColor)));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        recyclerViewInsuranceList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The string "0" goes to the view model as is. LiveData delivers only once the activity is
        // at least started, so the adapter and empty-state layout assigned below exist by the time
        // onChanged runs.
        mInsuranceViewModel.getInsuranceList("0").observe(this, new Observer<List<InsuranceAndInsuranceCompany>>() {
            @Override
            public void onChanged(@Nullable List<InsuranceAndInsuranceCompany> insuranceAndInsuranceCompanies) {
                mInsuranceViewAdapter.setInsuranceList(insuranceAndInsuranceCompanies);
                if (insuranceAndInsuranceCompanies.size() <= 0) {
                    mLayEmptyStateInsuranceList.setVisibility(View.VISIBLE);
                } else {
                    mLayEmptyStateInsuranceList.setVisibility(View.GONE);
                }
            }
        });
        mLayEmptyStateInsuranceList = findViewById(R.id.lay_emptystate_insurance_list);
        mInsuranceViewAdapter = new InsuranceRecyclerViewAdapter(this, this);
        recyclerViewInsuranceList.setAdapter(mInsuranceViewAdapter);
        fabAddInsurance = findViewById(R.id.fab_add_insurance);
        fabAddInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button stays hidden while the form covers the list; newInstance gets 1
                // and no record here, while the edit path passes 2 with the loaded record under
                // the same tag.
                fabAddInsurance.hide();

                fragmentManager = new MainFragmentManager(InsuranceActivity.this);
                fragmentManager.setReplaceFragment(InsuranceCreateEditFragment.newInstance(1, null),
                        R.id.fragInsuranceContainer, "FragCreateEditInsurance");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the title to the literal "Insurance" on every resume, not just on creation.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Insurance");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Passing true also reports changes on URIs below the insurance content URI; this
        // registration is paired with the unregister in onStop.
        getContentResolver().registerContentObserver(CurePillboxContract.InsuranceEntry.CONTENT_URI,
                true, mCurePillboxContentObserver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mCurePillboxContentObserver != null) {
            getContentResolver().unregisterContentObserver(mCurePillboxContentObserver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow resets the title and runs the same backPressed logic as the device back
            // key, consuming the event.
            case android.R.id.home:
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle("Insurance");
                }
                backPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Decides whether a back press leaves the current fragment or the activity, asks first, or is
     * ignored, based on the string array from the BackPressed fragment in the insurance container.
     */
    public void backPressed() {
        // The current fragment may ask for a confirmation dialog (type 0) or allow leaving directly (type 2)
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragInsuranceContainer);
        if (currentFragment instanceof BackPressed) {
            String[] mBackPressedStringListArray = ((BackPressed) currentFragment).onBackPressed();
            if (mBackPressedStringListArray.length > 0) {
                // The first entry must be a decimal integer; Integer.parseInt throws
                // NumberFormatException otherwise.
                int getBackPressedType = Integer.parseInt(String.valueOf(mBackPressedStringListArray[0]));
                if (getBackPressedType == 0) {
                    // A type-0 answer with more than one entry is read as title, message, positive
                    // label and negative label at indices 1 to 4, so it needs at least five
                    // entries; a lone "0" does nothing and keeps the user on the screen.
                    if (mBackPressedStringListArray.length > 1) {
                        String title = mBackPressedStringListArray[1];
                        String message = mBackPressedStringListArray[2];
                        String yesString = mBackPressedStringListArray[3];
                        String noString = mBackPressedStringListArray[4];
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(title);
                        // Not cancelable, so only the two buttons close it; the positive button
                        // takes the default back step, the negative one only closes the dialog.
                        builder.setMessage(message)
                                .setCancelable(false)
                                .setPositiveButton(yesString, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        backPressedSuper();
                                    }
                                })
                                .setNegativeButton(noString, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.cancel();
                                    }
                                });
                        builder.show();
                    }
                }
                // Checked separately from the type-0 branch; any type other than 0 or 2 is
                // swallowed and the press has no effect.
                if ((getBackPressedType == 2)) {
                    backPressedSuper();
                }
            } else {
                // An empty answer means the fragment makes no demand, so the default back step
                // runs.
                backPressedSuper();
            }
        } else {
            // With no BackPressed fragment in the container, as when only the list is showing, the
            // press acts as a standard back press.
            backPressedSuper();
        }
    }

    /**
     * Calls the superclass onBackPressed directly, bypassing the override below so dialog
     * callbacks don't loop back into backPressed.
     */
    void backPressedSuper() {
        super.onBackPressed();
    }

    /**
     * Sends the device back key through backPressed so fragment-defined confirmation applies to it
     * too.
     */
    @Override
    public void onBackPressed() {
        backPressed();
    }

    @Override
    public void OnViewInsurance(String insuranceId, int position) {
        // Opens the detail fragment for this id and position in the container and hides the add
        // button.
        InsuranceViewFragment insuranceViewFragment = InsuranceViewFragment.newInstance(insuranceId, position);
        Log.e("test", insuranceId + "");
        fabAddInsurance.hide();
        MainFragmentManager fragmentManager = new MainFragmentManager(this);
        fragmentManager.setReplaceFragment(insuranceViewFragment, R.id.fragInsuranceContainer,
                "FragViewInsurance");

    }

    @Override
    public void OnEditInsurance(String insuranceId, int position) {
        fabAddInsurance.hide();
        // ViewModelProviders returns the same activity-scoped instance as mInsuranceViewModel; the
        // joined record is fetched synchronously and handed to the edit form, then
        // notifyItemChanged rebinds the clicked row.
        InsuranceAndInsuranceCompany insuranceAndInsuranceCompanyObj = ViewModelProviders.of(this).
                get(InsuranceViewModel.class).getInsuranceAndInsuranceCompany(insuranceId);
        fragmentManager = new MainFragmentManager(this);
        fragmentManager.setReplaceFragment(InsuranceCreateEditFragment.newInstance(2, insuranceAndInsuranceCompanyObj),
                R.id.fragInsuranceContainer, "FragCreateEditInsurance");
        mInsuranceViewAdapter.notifyItemChanged(position);
    }

    @Override
    public void OnDeleteInsurance(final InsuranceAndInsuranceCompany insuranceAAndInsuranceCompanyObj, int position) {

        // Deletion needs confirmation, and the dialog cannot be dismissed by tapping outside it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm delete!");
        builder.setMessage("Are you sure you want to delete this entry?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Instead of removing the row, builds an Insurance with the same id, company,
                // policy, type, dates and page fields as the shown row (patient id from the
                // company-patient getter), sets delete status "1", stamps the GMT sync time, and
                // passes it to insert.
                Insurance newInsurance = new Insurance();
                newInsurance.setInsuranceId(insuranceAAndInsuranceCompanyObj.getInsuranceId());
                newInsurance.setInsuranceCompanyId(insuranceAAndInsuranceCompanyObj.getInsuranceCompanyId());
                newInsurance.setInsurancePatientId(insuranceAAndInsuranceCompanyObj.getInsuranceCompanyPatientId());
                newInsurance.setInsurancePolicyNo(insuranceAAndInsuranceCompanyObj.getInsurancePoliceNumber());
                newInsurance.setInsuranceType(insuranceAAndInsuranceCompanyObj.getInsuranceType());
                newInsurance.setInsuranceDate(insuranceAAndInsuranceCompanyObj.getInsuranceDate());
                newInsurance.setInsuranceRenewDate(insuranceAAndInsuranceCompanyObj.getInsuranceRenewDate());
                newInsurance.setInsuranceOfflinePage(insuranceAAndInsuranceCompanyObj.getInsuranceOfflinePage());
                newInsurance.setInsuranceOnlinePage(insuranceAAndInsuranceCompanyObj.getInsuranceOnlinePage());
                newInsurance.setInsuranceDeleteStatus("1");
                newInsurance.setInsuranceSyncTimestamp(DateConverter.convertToLocalTimestampToGMT().toString());
                mInsuranceViewModel.insert(newInsurance);
                // The adapter's list changes only when the observer in onCreate delivers a new
                // one, so this call alone redraws the same rows.
                mInsuranceViewAdapter.notifyDataSetChanged();
                Toast.makeText(getApplicationContext(), "You've chosen to delete records", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining only shows a toast; the dialog closes on either button.
                Toast.makeText(getApplicationContext(), "You've changed your mind to delete records", Toast.LENGTH_SHORT).show();
            }
        });
        builder.show();
    }
}
