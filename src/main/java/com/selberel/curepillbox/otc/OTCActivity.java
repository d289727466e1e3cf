/*
 * Shows the OTC medicine list and hosts the form for adding or editing an entry. The
 * OTCViewModel's live list feeds OTCViewAdapter and switches an empty-state layout on or off, and
 * the adapter reports taps back through OTCAdapterListener. Add and edit both hide the floating
 * button and replace fragOTCContainer with OTCCreateEditFragment, tagged "CaregiverFragment" for a
 * new entry and "FragmentOTC" for an edit. The toolbar Up button and the device back button share
 * one path: it either restarts the activity, asks the form for a confirmation dialog, or falls
 * through to the framework. A content observer on the OTC URI is registered only between onStart
 * and onStop.
 */
package com.selberel.curepillbox.otc;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.OTCAndMedicine;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.otc.viewmodel.OTCViewModel;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.MainFragmentManager;
import com.selberel.curepillbox.util.Permission;
import com.selberel.curepillbox.util.PermissionsHelper;

import java.util.List;

public class OTCActivity extends AppCompatActivity implements OTCAdapterListener {

    private RecyclerView mRecyclerView;
    private OTCViewAdapter mOtcRecyclerViewAdapter;
    private LinearLayout mLayEmptyStateOTCList;
    private FloatingActionButton mFloatingButtonOTC;
    private OTCViewModel mOtcViewModel;

    /**
     * Created once in onCreate. It is registered on the OTC content URI in onStart and
     * unregistered in onStop, so it only hears changes while the activity is visible.
     */
    private CurePillboxContentObserver mCurePillboxContentObserver;

    private PermissionsHelper mPermissionsHelper;
    /**
     * Rebuilt on each add or edit tap, and each time it targets this activity.
     */
    private MainFragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otc);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // ContentObserver on create
        mCurePillboxContentObserver = new CurePillboxContentObserver();

        // Must run before the layout manager and adapter are attached below, because it looks up
        // mRecyclerView and the empty-state layout.
        initialize();
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primaryColor)));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        LinearLayoutManager linearLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayout);

        mOtcViewModel = ViewModelProviders.of(this).get(OTCViewModel.class);
        // LiveData delivers values only once the activity is started, which happens after onCreate
        // returns, so the adapter assigned below is in place by the first onChanged.
        mOtcViewModel.getmOTCandMedicine().observe(this, new Observer<List<OTCAndMedicine>>() {
            @Override
            public void onChanged(@Nullable List<OTCAndMedicine> otcAndMedicineList) {
                mOtcRecyclerViewAdapter.setOTCList(otcAndMedicineList);
                // An empty list shows the empty-state layout, and any entry hides it.
                if (otcAndMedicineList.size() <= 0){
                    mLayEmptyStateOTCList.setVisibility(View.VISIBLE);
                }
                else{
                    mLayEmptyStateOTCList.setVisibility(View.GONE);
                }
                mOtcRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
        mOtcRecyclerViewAdapter = new OTCViewAdapter(this, this);
        mRecyclerView.setAdapter(mOtcRecyclerViewAdapter);

        mFloatingButtonOTC = (FloatingActionButton) findViewById(R.id.fabotc);
        mFloatingButtonOTC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays hidden while the form is shown; OTCCreateEditFragment.onDestroy shows it
                // again.
                mFloatingButtonOTC.hide();
                mFragmentManager = new MainFragmentManager(OTCActivity.this);
                // Process type 1 opens an empty create form, so no record is passed.
                mFragmentManager.setReplaceFragment(OTCCreateEditFragment.newInstance(1,null),
                        R.id.fragOTCContainer,"CaregiverFragment");
            }
        });
    }


    private void initialize(){
        mPermissionsHelper = new PermissionsHelper(this);
        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerViewOTC);
        mLayEmptyStateOTCList = (LinearLayout) findViewById(R.id.lay_emptystate_OTC_list);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // With at most one back-stack entry, leaving now shows the list again, so its
                // "OTC" title is restored first.
                if (getSupportActionBar() != null && getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                    getSupportActionBar().setTitle("OTC");
                }
                // The framework back handling runs only when no form was on the back stack, since
                // backPressed may already have popped the form.
                if (getSupportFragmentManager().getBackStackEntryCount() >= 1)
                    backPressed();
                else if (getSupportFragmentManager().getBackStackEntryCount() <= 0)
                    backPressedSuper();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows whenever the activity comes back to the foreground.
        mOtcRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Passing true also reports changes to URIs below the OTC content URI; the form's SaveData
        // calls notifyChange on this URI.
        getContentResolver().registerContentObserver(CurePillboxContract.OTCEntry.CONTENT_URI, true, mCurePillboxContentObserver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mCurePillboxContentObserver != null) {
            getContentResolver().unregisterContentObserver(mCurePillboxContentObserver);

        }
    }

    @Override
    public void OnOTCMoreInfoDialogClicked(OTCAndMedicine mOTCRecordObj) {
        if (mOTCRecordObj.getOTCMedicine() != null && mOTCRecordObj.getOTCMedicine() != null) {
            if (!mPermissionsHelper.checkPermission(new String[]{Permission.getCallPhone()})) {
                OTCRecyclerViewMoreInfoDialog infoDialog = new OTCRecyclerViewMoreInfoDialog(OTCActivity.this, mOTCRecordObj);
                Log.e("email","" + mOTCRecordObj.getOTCMedicinePurposeTag());
            } else {
                mPermissionsHelper.AllPermissions(new String[]{Permission.getCallPhone()});
            }
        }
    }

    @Override
    public void OnEditOTC(OTCAndMedicine otcId, int pos) {
        mFloatingButtonOTC.hide();
        mFragmentManager = new MainFragmentManager(this);
        // Process type 2 pre-fills the form from this record. The "FragmentOTC" tag is what
        // backPressed checks to restart the activity instead of asking for confirmation.
        mFragmentManager.setReplaceFragment(OTCCreateEditFragment.newInstance(2,otcId),
                R.id.fragOTCContainer,"FragmentOTC");

        mOtcRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Handles back while the form container holds a fragment. An edit form (tag "FragmentOTC") is
     * left by finishing and relaunching this activity with its own intent, so the list is built
     * again from scratch. Any other BackPressed fragment returns an array: "0" with more entries
     * shows a confirm dialog, "2" goes back at once, and an empty array or a non-BackPressed
     * fragment also goes back at once. For example, the create form returns {"0","Are you
     * sure?",...,"YES","NO"}, which gives a dialog titled "Are you sure?".
     */
    public void backPressed() {
        Fragment mFragment = getSupportFragmentManager().findFragmentById(R.id.fragOTCContainer);
        if (mFragment instanceof BackPressed) {
            if(mFragment.getTag().equals("FragmentOTC") ){
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }
            else {
                String[] array = ((BackPressed) mFragment).onBackPressed();
                if (array.length > 0) {
                    // parseInt throws NumberFormatException if the first element is not an integer
                    // string.
                    int result = Integer.parseInt(String.valueOf(array[0]));
                    // Result 0 needs at least five elements, since indexes 1 to 4 are read below
                    // as title, message, positive label and negative label.
                    if (result == 0 && array.length > 1) {
                        String param2 = array[1];
                        String param3 = array[2];
                        String param4 = array[3];
                        String param5 = array[4];
                        AlertDialog.Builder builder = new AlertDialog.Builder(OTCActivity.this);
                        builder.setTitle(param2);
                        // The dialog cannot be dismissed by tapping outside. The positive button
                        // runs the framework back, which pops the form; the negative one only
                        // closes the dialog and keeps the form.
                        builder.setMessage(param3)
                                .setCancelable(false)
                                .setPositiveButton(param4, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        backPressedSuper();
                                    }
                                })
                                .setNegativeButton(param5, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        builder.show();
                    }
                    if (result == 2) {
                        backPressedSuper();
                    }
                } else {
                    backPressedSuper();
                }
            }
        } else {
            backPressedSuper();
        }
    }
    /**
     * Skips this class's onBackPressed override, so the framework pops the back stack or finishes
     * the activity without entering backPressed again.
     */
    void backPressedSuper() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Makes the same decision as the toolbar Up button: with a back-stack entry the call goes
        // through backPressed, and with an empty stack it goes to the framework, which finishes
        // the activity.
        if (getSupportActionBar() != null && getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            getSupportActionBar().setTitle("OTC");
        }
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            backPressed();
        } else if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            backPressedSuper();
        }
    }



    /**
     * method define to delete OTC record if user want to delete, but on delete actually did not delete but update delete status
     * to 1 so user will be not able to se through UI
     * @param otcId
     */
    @Override
    public void OnDeleteOTC(final OTCAndMedicine otcId, final int position) {
        AlertDialog.Builder confirmDeleteDialog = new AlertDialog.Builder(this);
        confirmDeleteDialog.setTitle("Confirm delete!");
        confirmDeleteDialog.setMessage("Are you sure you want to delete this entry?");

        // The user has to answer with a button; touching outside does not close the dialog.
        confirmDeleteDialog.setCancelable(false);
        confirmDeleteDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String Status = "1";
                otcId.setOTCDeleteStatus(Status);
                // A fresh GMT sync timestamp is stamped along with the delete status, and the
                // record is then written back through the view model instead of being removed.
                otcId.setOTCSyncTimeStamp(DateConverter.convertToLocalTimestampToGMT().toString());

                mOtcViewModel.insertOTC(OTCAndMedicine.toOTC(otcId));
                Toast.makeText(OTCActivity.this, "You've chosen to delete records", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        confirmDeleteDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // "No" leaves the record unchanged. AlertDialog closes itself after any button
                // press.
                Toast.makeText(OTCActivity.this, "You've changed your mind to delete records", Toast.LENGTH_SHORT).show();
            }
        });
        confirmDeleteDialog.show();
    }

}
