/*
 * Lists caregivers joined with their company, lets the user add one through a fragment, and marks
 * one as deleted after the user confirms. The CaregiverViewModel's LiveData feeds NextOfKinAdapter
 * and switches the empty-state layout on or off. The adapter calls back into OnDeleteNextofkin,
 * which writes a delete-flagged copy through the same ViewModel. The floating button opens
 * NextOfKinFragment in fragNextofKinContainer. Both the system back key and the toolbar home
 * button go through backPressed, which lets that fragment block, confirm or allow leaving. A
 * content observer on the caregiver URI is registered in onStart and removed in onStop.
 */
package com.selberel.curepillbox.caretaker;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.CurePillboxContentObserver;
import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.Caregiver;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.CaregiverAndCaregiverCompany;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.caretaker.viewmodel.CaregiverViewModel;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.MainFragmentManager;

import java.util.List;

public class NextOfKinActivity extends AppCompatActivity implements NextofkinAdapterListener {

    private NextOfKinAdapter mNextOfKinAdapter;
    private CaregiverViewModel mCaregiverViewModel;
    private LinearLayout mLayEmptyStateCaregiverList;
    private FloatingActionButton mfloatingActionButton;
    /**
     * Replaced with a new fragment instance on every floating button tap.
     */
    private NextOfKinFragment NextofkinCreateEditFragment;
    private MainFragmentManager mFragmentManager;
    /**
     * Created once in onCreate, so it is set whenever onStart and onStop run.
     */
    private CurePillboxContentObserver mCurePillboxContentObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care_taker);

        Toolbar mToolbar = findViewById(R.id.toolbar_caretaker);
        setSupportActionBar(mToolbar);

        RecyclerView mRecyclerViewNextofkin = findViewById(R.id.recyclerViewNextofkin);

        mCurePillboxContentObserver = new CurePillboxContentObserver();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primaryColor)));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //Initialize empty state caregiver from list parent layout
        mLayEmptyStateCaregiverList = findViewById(R.id.lay_emptystate_NextofKin_list);

        //Initialize the layout manager for the recyclerview
        mRecyclerViewNextofkin.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));

        //Initialize the CaregiverViewModel
        mCaregiverViewModel = ViewModelProviders.of(this).get(CaregiverViewModel.class);

        //Initial CaregiverList to get observed for change or update
        mCaregiverViewModel.getCareGiverList().observe(NextOfKinActivity.this,
                new Observer<List<CaregiverAndCaregiverCompany>>() {
                    @Override
                    public void onChanged(@Nullable List<CaregiverAndCaregiverCompany> caregiverAndCaregiverCompanies) {

                        // Hands the new list to the adapter, which redraws every row.
                        mNextOfKinAdapter.setCaregiverList(caregiverAndCaregiverCompanies);

                        // An empty list shows the empty-state layout, and any rows hide it again.
                        if (caregiverAndCaregiverCompanies.size() > 0) {
                            mLayEmptyStateCaregiverList.setVisibility(LinearLayout.GONE);
                        } else {
                            mLayEmptyStateCaregiverList.setVisibility(LinearLayout.VISIBLE);
                        }

                    }
                });

        //Initialize an instance for the NextOfKinAdapter
        mNextOfKinAdapter = new NextOfKinAdapter(this, this);

        //Set the recycler view adapter
        mRecyclerViewNextofkin.setAdapter(mNextOfKinAdapter);

        // Enable add Caregiver Fragment
        mfloatingActionButton = findViewById(R.id.fab_add_Nextofkin);

        //attach clicklistener on the floating action button on the next of kin activity
        mfloatingActionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button stays hidden while the form is open and is shown again only from the
                // positive button of backPressed's confirm dialog.
                mfloatingActionButton.hide();

                // Getting the next of kin fragment to appear
                NextofkinCreateEditFragment = NextOfKinFragment.newInstance(1, null);
                // Replace fragment on screen and add it to the backstack
                mFragmentManager = new MainFragmentManager(NextOfKinActivity.this);
                // The container id must match the one backPressed reads, or the fragment's back
                // handling is never consulted.
                mFragmentManager.setReplaceFragment(NextofkinCreateEditFragment,
                        R.id.fragNextofKinContainer, "NextofKInFragment");
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        if (getSupportActionBar() != null) {
            // Resets the title on every resume so the screen reads Caregiver after returning to
            // it.
            getSupportActionBar().setTitle("Caregiver");
        }
    }

    //Call to resister your ContentObserver.
    @Override
    protected void onStart() {
        super.onStart();
        // Passing true also delivers changes for URIs nested beneath the caregiver CONTENT_URI.
        this.getContentResolver().registerContentObserver(
                CurePillboxContract.CareGiverEntry.CONTENT_URI, true, mCurePillboxContentObserver);
    }

    // Unregister the ContentObserver in onStop() so you don't leak your Context:
    @Override
    protected void onStop() {
        super.onStop();
        // Unregister ContentObserver
        if (mCurePillboxContentObserver != null) {
            this.getContentResolver().unregisterContentObserver(mCurePillboxContentObserver);
        }
    }

    //Handling back button on the toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            // Handle back button press:
            case android.R.id.home:
                //set the title of the activity to Caregiver back stack is <=1
                if (getSupportActionBar() != null && getSupportFragmentManager()
                        .getBackStackEntryCount() <= 1) {
                    getSupportActionBar().setTitle("Caregiver");
                }

                //use our new backPressed method to handle all back presses including those from the back button in the toolbar
                backPressed();

                //Double check that the back stack is still lager than 0
                if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
                    //Back button pressed
                    backPressed();
                }

                //if no fragments in the back stack allow super.onBackPressed() to happen
                if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                    backPressedSuper();
                }
                // Returning true consumes the event so the framework does not also handle the home
                // button.
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Asks the fragment in the container what a back press should do, through the String array its
     * BackPressed.onBackPressed returns. No fragment, a fragment without BackPressed, or an empty
     * array all fall through to the default back handling.
     */
    public void backPressed() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragNextofKinContainer);
        if (f instanceof BackPressed) {
            String[] result = ((BackPressed) f).onBackPressed(); //run onBackPressed in the fragment
            if (result.length > 0) {
                // result[0] must parse as an int. A value of 0 asks for confirmation, 2 allows
                // leaving, and any other value keeps the user on the fragment.
                int bpr = Integer.parseInt(String.valueOf(result[0]));
                // With code 0 the array needs five entries: the code, then title, message,
                // positive label and negative label. For example {"0","Discard?","Changes will be
                // lost","Yes","No"} shows that dialog. A lone {"0"} skips the dialog and stays
                // put.
                if (bpr == 0 && result.length > 1) {
                    String dialogtitle = result[1];
                    String dialogtext = result[2];
                    String dialogbtn1 = result[3];
                    String dialogbtn2 = result[4];
                    AlertDialog.Builder alert = new AlertDialog.Builder(this);
                    alert.setTitle(dialogtitle);
                    // Not cancelable, so the user must choose one of the two buttons.
                    alert.setMessage(dialogtext).setCancelable(false).setPositiveButton(dialogbtn1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Confirming leaves the fragment, so the add button comes back.
                            mfloatingActionButton.show();
                            backPressedSuper();
                        }
                    }).setNegativeButton(dialogbtn2, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Declining keeps the form on screen, so the add button stays hidden.
                            mfloatingActionButton.hide();
                            dialog.cancel();
                        }
                    });
                    alert.show();
                    return;
                }
                if (bpr == 2) {
                    backPressedSuper();
                    return;
                }
                // Any other code leaves the back press unhandled, which keeps the fragment open.
                return;
            }
            backPressedSuper();
            return;
        }
        backPressedSuper();
    }

    /**
     * Reaches AppCompatActivity's default back handling and bypasses this class's onBackPressed
     * override. That is what lets backPressed and the dialog listeners navigate without
     * re-entering the override.
     */
    void backPressedSuper() {
        super.onBackPressed();
    }


    //Handle back button events
    @Override
    public void onBackPressed() {
        // The back stack count is read again before each step because each backPressed call can
        // pop an entry, which changes which of the later checks apply.
        if (getSupportActionBar() != null && getSupportFragmentManager()
                .getBackStackEntryCount() <= 1) {
            getSupportActionBar().setTitle("Caregiver");
            backPressed();
        }
        //Double check that the back stack is still lager than 0
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            //Back button pressed
            backPressed();
        }
        //if no fragments in the back stack allow super.onBackPressed() to happen
        if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            backPressedSuper();
        }
    }

    //Implement the OnDeleteNextofkin interface from the NextofkinAdapter
    @Override
    public void OnDeleteNextofkin(CaregiverAndCaregiverCompany CaregiverAndCompanyObj, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm delete!");
        builder.setMessage("Are you sure you want to delete this entry?");
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //Proceed to delete the item and update the DB
                        Caregiver mC = new Caregiver();
                        mC.setCaregiverCompanyId(CaregiverAndCompanyObj.getCaregiverCompanyId());
                        mC.setCaregiverPatientId(CaregiverAndCompanyObj.getCaregiverPatientId());
                        mC.setCaregiverFirstName(CaregiverAndCompanyObj.getCaregiverFirstName());
                        mC.setCaregiverMiddleName(CaregiverAndCompanyObj.getCaregiverMiddleName());
                        mC.setCaregiverLastName(CaregiverAndCompanyObj.getCaregiverLastName());
                        mC.setCaregiverPhoneNumber(CaregiverAndCompanyObj.getCaregiverPhoneNumber());
                        mC.setCaregiverActiveDeactiveStatus(CaregiverAndCompanyObj.getCaregiverActiveDeactiveStatus());
                        mC.setCaregiverLastLoginTime(CaregiverAndCompanyObj.getCaregiverLastLoginTime());
                        mC.setCaregiverDeleteStatus("1"); // mark for delete but did not delete it from the database
                        // Stamps the change with the current local time converted to GMT.
                        mC.setCaregiverSyncTimestamp(DateConverter.convertToLocalTimestampToGMT().toString());
                        mCaregiverViewModel.insert(mC);
                        Toast.makeText(getApplicationContext(),
                                "You've chosen to delete records",
                                Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    // Only shows a toast, because AlertDialog dismisses itself when a button is
                    // tapped.
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(),
                                "You've changed your mind to delete records",
                                Toast.LENGTH_SHORT).show();
                    }
                });
        builder.show();
    }
}
