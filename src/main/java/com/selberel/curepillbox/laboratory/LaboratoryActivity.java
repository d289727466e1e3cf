/*
 * Shows the laboratories that are not marked deleted in a RecyclerView fed straight from the
 * content provider, and hosts a create/edit fragment in fragLaboratoryContainer. onResume
 * requeries the list through refreshAdapter, which also switches the empty-state layout on or off.
 * Edit and delete requests arrive from the adapter through LaboratoryAdapterListener, and delete
 * is a soft delete sent through LaboratoriesViewModel. The Up button and the system back key go
 * through the same back-stack check, so a fragment implementing BackPressed can block leaving or
 * ask to confirm it.
 */
package com.selberel.curepillbox.laboratory;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.database.Cursor;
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
import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.Laboratory;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.laboratory.viewmodel.LaboratoriesViewModel;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.MainFragmentManager;

public class LaboratoryActivity extends AppCompatActivity implements LaboratoryAdapterListener {

    private LinearLayout mLayEmptyStateLaboratoryList;
    private FloatingActionButton mFabAddLaboratory;
    private CurePillboxContentObserver mCurePillboxContentObserver;
    private LaboratoriesViewModel mLaboratoriesViewModel;
    private LaboratoryRecyclerViewAdapter mLaboratoryRecyclerViewAdapter;
    private LaboratoryCreateEditFragment mLaboratoryCreateEditFragment;
    /**
     * Recreated each time a fragment is opened, whether from the add button or from an edit
     * action.
     */
    private MainFragmentManager mFragmentManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory);

        mCurePillboxContentObserver = new CurePillboxContentObserver();

        mLaboratoriesViewModel = ViewModelProviders.of(this).get(LaboratoriesViewModel.class);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerViewLaboratory);
        mLayEmptyStateLaboratoryList = (LinearLayout)findViewById(R.id.lay_emptystate_laboratory_list);
        mFabAddLaboratory = (FloatingActionButton)findViewById(R.id.fab_add_laboratory);

        Toolbar mToolbar = (Toolbar)findViewById(R.id.toolbar_laboratory);
        mToolbar.setTitle(R.string.title_activity_laboratory);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primaryColor)));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        // The adapter takes ownership of this cursor and closes it when swapCursor replaces it.
        mLaboratoryRecyclerViewAdapter = new LaboratoryRecyclerViewAdapter(this, getLaboratoryCursor(), this);
        recyclerView.setAdapter(mLaboratoryRecyclerViewAdapter);

        mFabAddLaboratory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden while the create/edit fragment covers the list.
                mFabAddLaboratory.hide();
                // mode 1: create a new laboratory
                mLaboratoryCreateEditFragment = LaboratoryCreateEditFragment.newInstance(1, null);
                mFragmentManager = new MainFragmentManager(LaboratoryActivity.this);
                mFragmentManager.setReplaceFragment(mLaboratoryCreateEditFragment, R.id.fragLaboratoryContainer, "FragCreateEditLaboratory");
            }
        });
    }

    /**
     * Requerying here picks up rows added, edited or soft-deleted while the activity was paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Laboratory");
        }
        refreshAdapter();
    }

    /**
     * Queries twice: the first cursor only decides the empty state and is closed at once, and the
     * second goes to the adapter, which closes its previous cursor during the swap. swapCursor
     * already notifies the adapter, so the extra notify only repeats that.
     */
    public void refreshAdapter() {
        Cursor countCursor = getLaboratoryCursor();
        if (countCursor.getCount() <= 0) {
            mLayEmptyStateLaboratoryList.setVisibility(View.VISIBLE);
        } else {
            mLayEmptyStateLaboratoryList.setVisibility(View.GONE);
        }
        countCursor.close();
        mLaboratoryRecyclerViewAdapter.swapCursor(getLaboratoryCursor());
        mLaboratoryRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * The selection keeps only rows whose laboratory_delete_status is "0", so soft-deleted rows
     * with status "1" never reach the list. A null projection and sort order return all columns in
     * the provider's default order.
     */
    private Cursor getLaboratoryCursor() {
        return getContentResolver().query(CurePillboxContract.LaboratoryEntry.CONTENT_URI,
                null,
                "laboratory_delete_status=?",
                new String[]{"0"},
                null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // With at most one fragment on the back stack, going back returns to the list, so
                // the list title is restored before popping.
                if (getSupportActionBar() != null && getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                    getSupportActionBar().setTitle("Laboratory");
                }
                if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
                    backPressed();
                } else {
                    backPressedSuper();
                }
                return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Lets the fragment in the container decide. Element 0 of its onBackPressed result holds a
     * code. Code 0 with more elements means ask first, using elements 1 to 4 as title, message,
     * positive and negative labels, so the array then needs at least five entries. Code 2 means
     * leave at once, and so do an empty array or a fragment that is not BackPressed. Any other
     * code, or 0 alone, keeps the fragment open: {"2"} pops right away, {"1"} does nothing.
     */
    public void backPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragLaboratoryContainer);
        if (fragment instanceof BackPressed) {
            String[] returnVal = ((BackPressed) fragment).onBackPressed();
            if (returnVal.length > 0) {
                // Throws NumberFormatException if element 0 is not an integer string.
                int intCaseVal = Integer.parseInt(String.valueOf(returnVal[0]));
                if (intCaseVal == 0) {
                    if (returnVal.length > 1) {
                        String alertTitle = returnVal[1];
                        String alertMessage = returnVal[2];
                        String alertPosButton = returnVal[3];
                        String alertNegButton = returnVal[4];
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                        alertDialog.setTitle(alertTitle);
                        alertDialog.setMessage(alertMessage)
                                .setCancelable(false)
                                .setPositiveButton(alertPosButton, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only confirming leaves; the negative button just closes
                                        // the dialog and the fragment stays.
                                        backPressedSuper();
                                    }
                                })
                                .setNegativeButton(alertNegButton, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                        alertDialog.show();
                    }
                }
                if (intCaseVal == 2) {
                    backPressedSuper();
                }
            } else {
                backPressedSuper();
            }
        } else {
            backPressedSuper();
        }
    }

    /**
     * Bypasses the override below, so this always runs the default back handling (pop a fragment
     * or finish) without asking the fragment again.
     */
    void backPressedSuper() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Same routing as the Up button in onOptionsItemSelected, so both paths behave alike.
        if (getSupportActionBar() != null && getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            getSupportActionBar().setTitle("Laboratory");
        }
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            backPressed();
        } else {
            backPressedSuper();
        }
    }

    @Override
    public void OnEditLaboratory(Laboratory laboratory, int position) {
        mFabAddLaboratory.hide();
        mFragmentManager = new MainFragmentManager(LaboratoryActivity.this);
        // mode 2: edit an existing laboratory
        mFragmentManager.setReplaceFragment(LaboratoryCreateEditFragment.newInstance(2, laboratory), R.id.fragLaboratoryContainer, "FragCreateEditLaboratory");
        // Rebinds only the tapped row from the current cursor.
        mLaboratoryRecyclerViewAdapter.notifyItemChanged(position);
    }

    @Override
    public void OnDeleteLaboratory(Laboratory mLaboratoryObj, int position) {
        AlertDialog.Builder alertDel = new AlertDialog.Builder(this);
        alertDel.setTitle("Confirm delete!");
        alertDel.setMessage("Are you sure you want to delete this entry?");
        alertDel.setCancelable(false);
        alertDel.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Soft delete: the row keeps its data but gets status "1" and a GMT sync
                // timestamp, then goes back through the view model's insert. Once the stored row
                // has status "1", the filter in getLaboratoryCursor hides it at the next refresh.
                mLaboratoryObj.setLaboratoryDeleteStatus("1");
                mLaboratoryObj.setLaboratorySyncTimestamp(DateConverter.convertToLocalTimestampToGMT().toString());
                mLaboratoriesViewModel.insert(mLaboratoryObj);
                dialog.dismiss();
            }
        });
        // The dialog is not cancelable, so one of the two buttons must be chosen; "No" leaves the
        // record untouched.
        alertDel.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(),
                        "You've changed your mind to delete records",
                        Toast.LENGTH_SHORT)
                        .show();

            }
        });

        alertDel.show();
    }
}
