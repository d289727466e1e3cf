/*
 * Shows reaction entries, each joined with its medicine, in a list fed by ReactionViewModel's
 * LiveData, and swaps in an empty-state layout when there are none. The add button and the
 * adapter's edit callback both place AddEditSideEffectsFragment in the fragment container. The add
 * button passes mode 1 and no entry; the edit callback passes mode 2 and the tapped entry.
 * Deleting asks for confirmation, then writes a copy of the entry flagged as deleted through the
 * view model. Back presses, from the system button or the toolbar's up arrow, first let a fragment
 * implementing BackPressed ask for confirmation before the back stack pops or the activity
 * finishes.
 */
package com.selberel.curepillbox.reaction;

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
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.CurePillboxContentObserver;
import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.ReactionAndMedicine;
import com.selberel.atregroup.curepillboxdata.model.Reaction;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.reaction.viewmodel.ReactionViewModel;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.MainFragmentManager;

import java.util.List;

public class ReactionActivity extends AppCompatActivity implements SideEffectsPlaceHolderAdapterListener {

    private Toolbar mToolbar;
    private FloatingActionButton mFabAddSideEffects;
    private RecyclerView mRecyclerViewSideEffects;
    private ReactionAdapter mReactionAdapter;
    private LinearLayout mLayEmptyStateSideEffectsList;
    private ReactionViewModel reactionViewModel;
    /**
     * Registered for reaction-table changes only between onStart and onStop.
     */
    private CurePillboxContentObserver mCurePillboxContentObserver;
    /**
     * Rebuilt on every add or edit request, and unset until the first one.
     */
    private MainFragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_side_effect);
        mCurePillboxContentObserver = new CurePillboxContentObserver();
        // Views must be looked up before the toolbar and list below use them.
        initialize();
        mToolbar.setTitle(R.string.title_activity_reaction);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primaryColor)));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerViewSideEffects.setLayoutManager(layoutManager);

        // ViewModelProviders returns the same ReactionViewModel after a configuration change such
        // as rotation, so the observed list carries over.
        reactionViewModel = ViewModelProviders.of(this).get(ReactionViewModel.class);
        // The observer is attached before the adapter exists, but LiveData delivers only once the
        // activity is started, which is after onCreate has set mReactionAdapter.
        reactionViewModel.getmReaction().observe(this, new Observer<List<ReactionAndMedicine>>() {
            @Override
            public void onChanged(@Nullable List<ReactionAndMedicine> reactionAndMedicines) {
                mReactionAdapter.setReactionList(reactionAndMedicines);
                if (reactionAndMedicines.size() > 0) {
                    mLayEmptyStateSideEffectsList.setVisibility(View.GONE);
                } else {
                    mLayEmptyStateSideEffectsList.setVisibility(View.VISIBLE);
                }
            }
        });
        // The activity is both context and listener, so row edit and delete taps come back to
        // OnEditSideEffects and OnDeleteSideEffects.
        mReactionAdapter = new ReactionAdapter(this, this);
        mRecyclerViewSideEffects.setAdapter(mReactionAdapter);

        mFabAddSideEffects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFabAddSideEffects.hide();
                mFragmentManager = new MainFragmentManager(ReactionActivity.this);
                // Mode 1 with a null entry gives the fragment nothing to prefill, and the tag
                // names the fragment in the fragment manager.
                AddEditSideEffectsFragment fragEditSideEffect = AddEditSideEffectsFragment.newInstance(1, null);
                mFragmentManager.setReplaceFragment(fragEditSideEffect, R.id.fragSideEffectContainer, "FragCreateEditSideEffect");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getSupportActionBar() != null) {
            // Resets the bar title on every resume, replacing the string-resource title set in
            // onCreate.
            getSupportActionBar().setTitle("Reaction");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Passing true also reports changes to URIs below CONTENT_URI, and the unregister in
        // onStop keeps this registration to the started period.
        getContentResolver().registerContentObserver(CurePillboxContract.ReactionEntry.CONTENT_URI, true, mCurePillboxContentObserver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mCurePillboxContentObserver != null) {
            getContentResolver().unregisterContentObserver(mCurePillboxContentObserver);
        }
    }

    private void initialize() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_Side_effect);
        mFabAddSideEffects = (FloatingActionButton) findViewById(R.id.fab_add_side_effects);
        mRecyclerViewSideEffects = (RecyclerView) findViewById(R.id.recyclerViewSideEffects);
        mLayEmptyStateSideEffectsList = (LinearLayout) findViewById(R.id.lay_emptystate_side_effects_list);
    }

    /**
     * Opens the form in mode 2 with the tapped row, then rebinds that row by its adapter position.
     */
    @Override
    public void OnEditSideEffects(ReactionAndMedicine reactionObj, int getAdapterPosition) {
        mFragmentManager = new MainFragmentManager(ReactionActivity.this);
        AddEditSideEffectsFragment fragEditSideEffect = AddEditSideEffectsFragment.newInstance(2, reactionObj);
        mFragmentManager.setReplaceFragment(fragEditSideEffect, R.id.fragSideEffectContainer, "FragCreateEditSideEffect");
        mReactionAdapter.notifyItemChanged(getAdapterPosition);
    }

    /**
     * The dialog can only be closed by its buttons, because setCancelable(false) ignores back
     * presses and outside taps.
     */
    @Override
    public void OnDeleteSideEffects(final ReactionAndMedicine reactionAndMedicine, final int getAdapterPosition) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm delete!");
        builder.setMessage("Are you sure you want to delete this entry?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Deletion is recorded by writing a new Reaction through insertReaction,
                        // not by a removal call: it copies the row's medicine id, patient id,
                        // action and date, and adds delete status "1" and a GMT sync timestamp.
                        Reaction reactionObj = new Reaction();
                        reactionObj.setReactionMedicineId(reactionAndMedicine.getReactionMedicineId());
                        reactionObj.setReactionPatientId(reactionAndMedicine.getReactionPatientId());
                        reactionObj.setReactionAction(reactionAndMedicine.getReactionAction());
                        reactionObj.setReactionDate(reactionAndMedicine.getReactionDate());
                        reactionObj.setReactionDeleteStatus("1");
                        reactionObj.setReactionSyncTimestamp(DateConverter.convertToLocalTimestampToGMT().toString());
                        reactionViewModel.insertReaction(reactionObj);
                        // The row goes once the next LiveData list resets the adapter
                        // through setReactionList.
                        mReactionAdapter.notifyDataSetChanged();
                        Toast.makeText(ReactionActivity.this, "You've chosen to delete records", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // AlertDialog dismisses itself after any button click, so this branch only
                        // shows a toast.
                        Toast.makeText(ReactionActivity.this, "You've changed your mind to delete records", Toast.LENGTH_SHORT).show();
                    }
                });

        builder.show();
    }

    /**
     * The toolbar's up arrow acts like the system back button. With at least one back-stack entry
     * it goes through backPressed so a fragment can prompt first.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // With one entry or none, this press leaves the fragment, so the list title is
            // restored beforehand.
            if (getSupportActionBar() != null) {
                if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                    getSupportActionBar().setTitle("Reaction");
                }
            }
            if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
                backPressed();
            } else {
                // With no back-stack entry left, going back leaves the activity.
                backPressedSuper();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the fragment in the container what to do, coded as a string array. Example: a fragment
     * returning {"0","Discard?","Changes will be lost","Yes","No"} gets a dialog, {"2"} goes
     * straight back, an empty array goes back, and {"1"} leaves the press ignored.
     */
    public void backPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragSideEffectContainer);

        String[] backPressedStringArray;

        int backPressedArrayLength = -1;
        int prompt = -1;

        // A fragment that does not implement BackPressed, or an empty container, is treated like
        // an empty array and goes straight back.
        if (fragment instanceof BackPressed) {
            backPressedStringArray = ((BackPressed) fragment).onBackPressed();
            backPressedArrayLength = backPressedStringArray.length;
        } else {
            backPressedStringArray = null;
            backPressedArrayLength = -1;
        }
        // The first entry must be an integer string, since parseInt throws on anything else.
        if (backPressedArrayLength <= 0) {
            prompt = -1;
        } else if (backPressedArrayLength > 0) {
            prompt = Integer.parseInt(String.valueOf(backPressedStringArray[0]));
        }
        if (backPressedArrayLength > 0) {
            // Entries 1 to 4 are read as title, message, positive and negative text, so an array
            // with prompt 0 needs five entries. Only the positive button goes back; the negative
            // one just closes the dialog.
            if (prompt == 0 && backPressedArrayLength > 1) {
                String title = backPressedStringArray[1];
                String message = backPressedStringArray[2];
                String positiveText = backPressedStringArray[3];
                String negativeText = backPressedStringArray[4];

                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle(title);
                builder.setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(positiveText,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Code here executes on main thread after user presses button
                                        backPressedSuper();
                                    }
                                })
                        .setNegativeButton(negativeText,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Code here executes on main thread after user presses button
                                        dialog.cancel();
                                    }
                                });
                builder.show();

            }
            // Prompt 2 goes back at once. Any other code with a non-empty array, other than prompt
            // 0, does nothing.
            if (prompt == 2) {
                backPressedSuper();
            }
        } else {
            backPressedSuper();
        }
    }

    /**
     * Shared exit path: restores the list title when at most one back-stack entry remains, then
     * lets the default handling pop the top fragment or, with an empty stack, finish the activity.
     */
    void backPressedSuper() {
        if (getSupportActionBar() != null) {
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                getSupportActionBar().setTitle("Reaction");
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        backPressed();
    }
}
