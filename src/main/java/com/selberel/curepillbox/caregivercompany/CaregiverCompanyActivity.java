/*
 * Shows the caregiver company list and swaps a create/edit fragment in over it, keeping the list,
 * the add button and the fragment back stack in step. The ViewModel's LiveData feeds the adapter,
 * and the adapter sends row edit and delete requests back through the listener methods here.
 * Opening a fragment hides the add button. Back handling from both the system key and the toolbar
 * home arrow goes through backPressed or backPressedSuper, and backPressedSuper shows the button
 * again once the back stack is empty. A fragment that implements BackPressed decides through the
 * string array it returns whether leaving needs a confirmation dialog.
 */
package com.selberel.curepillbox.caregivercompany;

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
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.CurePillboxContentObserver;
import com.selberel.atregroup.curepillboxdata.model.CaregiverCompany;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.caregivercompany.viewmodel.CaregiverCompanyViewModel;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.MainFragmentManager;

import java.util.List;

public class CaregiverCompanyActivity extends AppCompatActivity implements CareGiverCompanyAdapterListener {

    private RecyclerView mRecyclerView;
    private CaregiverCompanyRecyclerViewAdapter mCaregiverCompanyRecyclerViewAdapter;
    private CaregiverCompanyViewModel mCaregiverCompanyViewModel;
    private LinearLayout mLayEmptyStateCareGiverCompanyList;
    private FloatingActionButton mFabAddCareGiverCompany;

    private CurePillboxContentObserver mCurePillboxContentObserver;
    private MainFragmentManager mFragmentManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caregiver);
        // Scoped to this activity, so the same ViewModel and its LiveData survive rotation.
        mCaregiverCompanyViewModel = ViewModelProviders.of(CaregiverCompanyActivity.this).get(CaregiverCompanyViewModel.class);
        mCurePillboxContentObserver = new CurePillboxContentObserver();
        // Must run before the views below are used, because it looks up the RecyclerView, the add
        // button and the empty-state layout.
        initialize();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_caregiver));
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primaryColor)));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Registered before the adapter exists. This works because LiveData delivers values only
        // once this activity is started, and by then onCreate has assigned the adapter.
        mCaregiverCompanyViewModel.getCaregiverCompanyList().observe(CaregiverCompanyActivity.this, new Observer<List<CaregiverCompany>>() {
            @Override
            public void onChanged(@Nullable List<CaregiverCompany> caregiverCompanyList) {
                // The adapter takes the list and rebinds every row, then the placeholder is
                // toggled by size: zero companies shows it, one or more hides it.
                mCaregiverCompanyRecyclerViewAdapter.setCaregiverCompanyList(caregiverCompanyList);
                if (caregiverCompanyList.size() > 0) {
                    mLayEmptyStateCareGiverCompanyList.setVisibility(View.GONE);
                } else {
                    mLayEmptyStateCareGiverCompanyList.setVisibility(View.VISIBLE);
                }
            }
        });

        mCaregiverCompanyRecyclerViewAdapter = new CaregiverCompanyRecyclerViewAdapter(this, this);
        mRecyclerView.setAdapter(mCaregiverCompanyRecyclerViewAdapter);
        mFabAddCareGiverCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hidden while the form fragment covers the list; backPressedSuper shows it again
                // once the back stack empties.
                mFabAddCareGiverCompany.hide();
                mFragmentManager = new MainFragmentManager(CaregiverCompanyActivity.this);
                // mode 1: create a new caregiver company
                mFragmentManager.setReplaceFragment(CareGiverCompanyCreateEditFragment.newInstance(1, null), R.id.fragCaregiverCompanyContainer,
                        "CaregiverFragment");
            }
        });

    }

    private void initialize() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewCaregiverCompany);
        mFabAddCareGiverCompany = (FloatingActionButton) findViewById(R.id.fab_add_caregiver_company);
        mLayEmptyStateCareGiverCompanyList = (LinearLayout) findViewById(R.id.lay_emptystate_caregiver_company_list);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getSupportActionBar() != null) {
            // Set on every resume; onBackPressed sets the same text when one entry or none is left
            // on the back stack.
            getSupportActionBar().setTitle("CaregiverCompany");
        }
    }

    @Override
    public void OnEditCaregiverCompany(CaregiverCompany editcaregiverCompany, int position) {
        // Same hand-off as the add button, but the fragment gets the row's company object to fill
        // in.
        mFabAddCareGiverCompany.hide();
        mFragmentManager = new MainFragmentManager(CaregiverCompanyActivity.this);
        // mode 2: edit an existing caregiver company
        mFragmentManager.setReplaceFragment(CareGiverCompanyCreateEditFragment.newInstance(2, editcaregiverCompany), R.id.fragCaregiverCompanyContainer,
                "FragmentCaregiverCompany");
        mCaregiverCompanyRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnDeleteCaregiverCompany(final CaregiverCompany caregiverCompanyObj, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm Delete");
        builder.setMessage("Are you Sure want to delete");
        // The user must answer: setCancelable(false) stops a back press or an outside tap from
        // closing the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Soft delete: the record is written back through insert with its delete status
                // set and a fresh GMT sync timestamp, not passed to a delete call.
                caregiverCompanyObj.setCareGiverCompanyDeleteStatus("1");
                caregiverCompanyObj.setCareGiverCompanySyncTimestamp(DateConverter.convertToLocalTimestampToGMT().toString());
                mCaregiverCompanyViewModel.insert(caregiverCompanyObj);
                mCaregiverCompanyRecyclerViewAdapter.notifyDataSetChanged();

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Declining leaves the record untouched and only shows a toast.
                Toast.makeText(getApplicationContext(), "You've changed your mind to delete records", Toast.LENGTH_SHORT).show();
            }
        });
        builder.show();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {

            // Read once, before any pop. If backPressed pops the last entry, the check below still
            // sees 1, so it neither pops again nor finishes the activity.
            int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
            // Runs backPressed only when exactly one entry is on the stack and the action bar
            // exists.
            if (getSupportActionBar() != null && getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
                    backPressed();

                }
            }
            // With an empty stack the list itself is showing, so backPressedSuper finishes the
            // activity as a normal back press would.
            if (backStackCount <= 0) {
                backPressedSuper();

            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Decides how to leave whatever is in the fragment container. A fragment that does not
     * implement BackPressed is popped at once. One that does returns a string array whose first
     * entry is a numeric code.
     */
    public void backPressed() {
        Fragment mf = getSupportFragmentManager().findFragmentById(R.id.fragCaregiverCompanyContainer);
        if (mf instanceof BackPressed) {
            String[] answers = null;
            // A fragment with this tag is left by restarting the activity with its own intent,
            // which rebuilds the list screen without the fragment.
            if (mf.getTag().equals("FragCreateEditCaregiverCompany")) {
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            } else {
                answers = ((BackPressed) mf).onBackPressed();
                if (answers.length > 0) {
                    // answers[0] is the code. Code 0 with more entries makes answers[1] to
                    // answers[4] the dialog title, message and positive and negative labels, e.g.
                    // {"0","Leave?","Unsaved data","Yes","No"} asks first. {"2"} pops at once. Any
                    // other code, or "0" alone, keeps the fragment.
                    int code = Integer.parseInt(String.valueOf(answers[0]));
                    if (code == 0 && answers.length > 1) {
                        String title = answers[1];
                        String message = answers[2];
                        String PositiveButton = answers[3];
                        String NegativeButton = answers[4];

                        AlertDialog.Builder builder = new AlertDialog.Builder(CaregiverCompanyActivity.this);
                        builder.setTitle(title);
                        builder.setMessage(message)
                                .setCancelable(false)
                                .setPositiveButton(PositiveButton, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Confirming pops the fragment; the negative button only
                                        // closes the dialog and keeps the fragment.
                                        backPressedSuper();
                                    }
                                })
                                .setNegativeButton(NegativeButton, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        dialog.cancel();
                                    }
                                });
                        builder.show();
                    }if (code == 2)
                    		{backPressedSuper();}


                } else {
                    // An empty answer array means nothing needs confirming, so the fragment is
                    // popped directly.
                    backPressedSuper();
                }
            }

        }else

        {
            // A fragment without BackPressed, or an empty container, is popped without asking.
            backPressedSuper();
        }}

        /**
         * Pops the top fragment, or finishes the activity when the stack is empty. The count is
         * checked after the pop, so the add button comes back only once the list is the sole
         * screen.
         */
        void backPressedSuper () {
            super.onBackPressed();
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                mFabAddCareGiverCompany.show();
            }

        }

        @Override
        public void onBackPressed () {

            // Restores the list title when at most one fragment is stacked, before it is popped.
            if (getSupportActionBar() != null && getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                getSupportActionBar().setTitle("CaregiverCompany");
            }

            // Any stacked fragment goes through backPressed so it can ask first; with none, the
            // press finishes the activity.
            if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
                backPressed();

            } else if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                backPressedSuper();

            }

        }
    }
