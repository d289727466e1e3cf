/*
 * Shows the member's lab test reports in a vertical list and hosts, in a container over it, the
 * fragments that view, create and edit a report. The view model's live list feeds the adapter and
 * toggles an empty-state layout. The adapter calls back through OnViewReport, and editReport opens
 * the edit form; each of these, like the add button, hides the add button and replaces the
 * container fragment. The toolbar's up arrow and the system back key both go through backPressed,
 * which lets the shown fragment allow, block or confirm leaving.
 */
package com.selberel.curepillbox.report;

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

import com.selberel.atregroup.curepillboxdata.CurePillboxContentObserver;
import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.LabTestReportAndLaboratory;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.report.viewmodel.LabTestReportViewModel;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.MainFragmentManager;

import java.util.List;

public class ReportActivity extends AppCompatActivity implements ReportAdapterListener, ReportEditListener
{

    /**
     * Watches the lab test report URI only between onStart, where it is registered, and onStop,
     * where it is removed.
     */
    private CurePillboxContentObserver mCurePillboxContentObserver;
    private LabTestReportViewModel labTestReportViewModel;
    private LinearLayout mLayEmptyStateReportList;
    private ReportRecyclerViewAdapter reportRecyclerViewAdapter;
    private FloatingActionButton fabAddReport;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        mCurePillboxContentObserver = new CurePillboxContentObserver();

        Toolbar mToolbarReport = (Toolbar) findViewById(R.id.toolbar_report);
        setSupportActionBar(mToolbarReport);
        if (getSupportActionBar() != null)
        {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primaryColor)));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Implement Report Recycler View
        RecyclerView mReportRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_test_report);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ReportActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mReportRecyclerView.setLayoutManager(layoutManager);

        // Scoped to this activity, so the view model and its observed list survive a configuration
        // change such as rotation.
        labTestReportViewModel = ViewModelProviders.of(this).get(LabTestReportViewModel.class);
        // LiveData delivers only once the activity is at least started, which is after onCreate
        // returns. So the adapter and empty-state view assigned further down are already set when
        // this callback first runs.
        labTestReportViewModel.getmLabTestReport().observe(this, new Observer<List<LabTestReportAndLaboratory>>()
        {
            @Override
            public void onChanged(@Nullable List<LabTestReportAndLaboratory> labTestReportAndLaboratories)
            {
                reportRecyclerViewAdapter.setReportList(labTestReportAndLaboratories);
                if (labTestReportAndLaboratories.size() > 0)
                {
                    mLayEmptyStateReportList.setVisibility(View.GONE);
                } else
                {
                    mLayEmptyStateReportList.setVisibility(View.VISIBLE);
                }
            }
        });

        mLayEmptyStateReportList = (LinearLayout) findViewById(R.id.lay_emptystate_report_list);
        reportRecyclerViewAdapter = new ReportRecyclerViewAdapter(ReportActivity.this, ReportActivity.this);
        mReportRecyclerView.setAdapter(reportRecyclerViewAdapter);

        //Implement Add Button
        fabAddReport = (FloatingActionButton) findViewById(R.id.fab_add_report);
        fabAddReport.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Hides the add button while a fragment fills the report container.
                fabAddReport.hide();

                // Mode 1 with no report is what the add button passes; editReport passes mode 2
                // with the chosen report.
                ReportCreateEditFragment reportCreateEditFragment = ReportCreateEditFragment.newInstance(1, null);

                MainFragmentManager fragmentManager = new MainFragmentManager(ReportActivity.this);
                fragmentManager.setReplaceFragment(reportCreateEditFragment, R.id.fragReportContainer, "FragCreateEditReport");
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setTitle("Lab Test Report");
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Passing true also reports changes to URIs below CONTENT_URI, not just that exact URI.
        getContentResolver()
                .registerContentObserver(CurePillboxContract.LabTestReportEntry.CONTENT_URI, true,
                        mCurePillboxContentObserver);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if (mCurePillboxContentObserver != null)
        {
            getContentResolver().unregisterContentObserver(mCurePillboxContentObserver);
        }
    }

    @Override
    public void OnViewReport(String report_id, int position)
    {
        // The id and list position come from the adapter's card click.
        ReportViewFragment reportViewFragment = ReportViewFragment.newInstance(report_id, position);
        fabAddReport.hide();

        MainFragmentManager mainFragmentManager = new MainFragmentManager(this);
        mainFragmentManager.setReplaceFragment(reportViewFragment, R.id.fragReportContainer, "FragViewReport");
    }

    @Override
    public void editReport(LabTestReportAndLaboratory labTestReportAndLaboratory)
    {
        fabAddReport.hide();

        ReportCreateEditFragment reportCreateEditFragment = ReportCreateEditFragment.newInstance(2, labTestReportAndLaboratory);
        MainFragmentManager mainFragmentManager2 = new MainFragmentManager(this);
        mainFragmentManager2.setReplaceFragment(reportCreateEditFragment, R.id.fragReportContainer, "FragCreateEditReport");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar up arrow follows the same leave rules as the system back key.
            case android.R.id.home:
                backPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Asks the fragment in the report container what leaving should do, through the string array
     * it returns. An empty array, or a first entry of "2", leaves at once. A first entry of "0"
     * followed by title, message, OK label and cancel label shows a confirmation dialog. Any other
     * first entry, or "0" alone, stays put. If the container holds no BackPressed fragment,
     * default back handling runs.
     */
    public void backPressed()
    {
        Fragment fragment;
        fragment = getSupportFragmentManager().findFragmentById(R.id.fragReportContainer);
        if (fragment instanceof BackPressed)
        {
            String[] backpress = ((BackPressed) fragment).onBackPressed();
            if (backpress.length > 0)
            {
                // The first entry must be an integer string, since Integer.parseInt throws
                // NumberFormatException otherwise.
                int result = Integer.parseInt(String.valueOf(backpress[0]));

                // Example: {"0", "Discard changes?", "Edits will be lost", "Yes", "No"} gives a
                // dialog with that title and message; Yes leaves, No only closes the dialog. Once
                // the array is longer than one, all five entries are read.
                if (result == 0 && backpress.length > 1)
                {
                    String title = backpress[1];
                    String msg = backpress[2];
                    String messageOk = backpress[3];
                    String messageCancel = backpress[4];

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ReportActivity.this);
                    alertDialogBuilder.setTitle(title);
                    // Not cancelable, so back or an outside tap can't dismiss it; one of the two
                    // buttons must be chosen.
                    alertDialogBuilder.setMessage(msg).setCancelable(false)
                            .setPositiveButton(messageOk, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    backPressedSuper();
                                }
                            })
                            .setNegativeButton(messageCancel, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.cancel();
                                }
                            })
                    ;
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }

                if (result == 2)
                {
                    backPressedSuper();
                }
            } else
            {
                backPressedSuper();
            }

        } else
        {
            backPressedSuper();
        }
    }

    /**
     * super.onBackPressed pops the fragment back stack if it has entries and finishes the activity
     * otherwise. With at most one entry left, the list title is put back before that runs.
     */
    void backPressedSuper()
    {
        if (getSupportActionBar() != null)
        {
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1)
            {
                getSupportActionBar().setTitle("Lab Test Report");
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onBackPressed()
    {
        // Sends the system back key through the fragment check instead of popping at once.
        backPressed();
    }
}
