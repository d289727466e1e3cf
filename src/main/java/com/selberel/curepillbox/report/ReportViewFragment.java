/*
 * Shows one stored lab test report, with its page images in a swipeable pager and its title,
 * number, date and laboratory in a bottom sheet that toggles between collapsed and expanded. The
 * report id comes in through the arguments that newInstance sets. onViewCreated binds the views,
 * sizes the pager and sheet, and reads the member id from preferences. onResume then loads the
 * report through the view model, builds absolute image paths from its JSON page list and the
 * member and report ids, and fills the adapter and fields. The options menu passes the report to
 * the hosting activity for editing, or, after confirmation, writes back a copy marked deleted and
 * pops the back stack.
 */
package com.selberel.curepillbox.report;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.CurePillboxPrefManager;
import com.selberel.atregroup.curepillboxdata.CurepillDatabase;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.LabTestReportAndLaboratory;
import com.selberel.atregroup.curepillboxdata.model.LabTestReport;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.report.viewmodel.LabTestReportViewModel;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.DateConverter;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The hosting activity must implement ReportEditListener, or onAttach throws ClassCastException.
 * The add-report button is looked up on the activity in onCreate and shown again in onDestroy.
 */
public class ReportViewFragment extends Fragment implements View.OnClickListener,
        BackPressed {

    /**
     * Bundle keys for the arguments that newInstance writes.
     */
    private static final String ARG_OBJECT_Id = "testReportId";
    private static final String ARG_ADAPTER_POSITION = "adapterPosition";
    /**
     * Used both to look the report up and as a folder name in each page path, so a null id reaches
     * both.
     */
    private String testReportId;

    /**
     * A placeholder until onResume replaces it with the report loaded for testReportId. The edit
     * and delete actions read whatever this field holds at that moment.
     */
    private LabTestReportAndLaboratory testReportObj;
    /**
     * Reused as the record written back when the report is deleted; every field is copied in just
     * before the write.
     */
    private LabTestReport mLabTestReport;

    private Calendar calendarReport;

    private TextInputEditText txtSingleReportTitle;
    private TextInputEditText txtSingleReportNumber;
    private TextInputEditText txtSingleReportDate;
    private TextInputEditText txtSingleReportLaboratory;

    private ViewPager viewPagerReportPages;
    private ImageView imgReportViewDetailsTitle;
    private LinearLayout linearLayLeftClick, linearLayRightClick;

    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Read only by onClick to choose between expanding and collapsing the sheet.
     */
    private int intBottomSheetState;

    /**
     * Absolute file paths, one per report page. The same list instance is handed to the pager
     * adapter, and it is cleared and refilled on every onResume.
     */
    private ArrayList<String> finalReportPageArray;
    /**
     * Page count, used by the page listener to hide the right clicker on the last page.
     */
    private int imgArrayCount;
    private ReportEditListener reportEditListener;

    private String mPrefMemberID;
    private FloatingActionButton fabAddReport;

    public ReportViewFragment() {
        // Required empty public constructor
    }

    /**
     * The adapter position is stored alongside the id.
     */
    public static ReportViewFragment newInstance(String stringReportId, int adapterPosition) {
        ReportViewFragment mReportViewFragment = new ReportViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_OBJECT_Id, stringReportId);
        args.putInt(ARG_ADAPTER_POSITION, adapterPosition);
        mReportViewFragment.setArguments(args);
        return mReportViewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, testReportId stays null.
        if (getArguments() != null) {
            testReportId = getArguments().getString(ARG_OBJECT_Id);
        }

        setHasOptionsMenu(true);

        // Empty objects so these fields are not null before onResume loads real data.
        testReportObj = new LabTestReportAndLaboratory();
        mLabTestReport = new LabTestReport();
        calendarReport = Calendar.getInstance();
        finalReportPageArray = new ArrayList<>();

        // The button belongs to the activity, not to this fragment's layout, so it is found
        // through getActivity().
        fabAddReport = getActivity().findViewById(R.id.fab_add_report);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast checks that the activity offers editReport, which the edit menu item calls
        // later.
        if (getActivity() != null) {
            try {
                reportEditListener = (ReportEditListener) getActivity();
            } catch (ClassCastException e) {
                throw new ClassCastException(getActivity().toString() + " must implement ReportEditListener");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_report_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /*
         * ViewPager Initialization
         */
        viewPagerReportPages = view.findViewById(R.id.view_pager_report_view_page);

        /*
         * BottomSheet Initialization
         */
        View bottomSheet = view.findViewById(R.id.constraint_lay_report_view_details_bottomsheet);
        txtSingleReportTitle = view.findViewById(R.id.txt_single_report_title);
        txtSingleReportNumber = view.findViewById(R.id.txt_single_report_number);
        txtSingleReportDate = view.findViewById(R.id.txt_single_report_date);
        txtSingleReportLaboratory = view.findViewById(R.id.txt_single_report_laboratory);

        imgReportViewDetailsTitle = view.findViewById(R.id.img_report_view_details);
        Button btnReportViewDetails = view.findViewById(R.id.btn_report_view_details);

        /*
         * measure the view for height ; else btnReportViewDetails.getHeight() returns 0
         */
        btnReportViewDetails.measure(0, 0);

        /*
         * left and right clicker for UX and UI responsiveness
         */
        linearLayLeftClick = view.findViewById(R.id.linear_lay_left_click);
        linearLayRightClick = view.findViewById(R.id.linear_lay_right_click);

        LinearLayout linearLayReportViewDetailsTitle = view.findViewById(R.id.linear_lay_report_view_details_title);

        /*
         * set margins of viewpager to adjust with bottom sheet peek height
         * start--------
         */
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);

        // The pager's bottom margin equals the details button's height, so the collapsed sheet
        // does not cover the bottom of the pages. For example, a button measured at 48 px gives a
        // 48 px margin and, below, a 48 px peek height.
        layoutParams.setMargins(0, 0, 0, btnReportViewDetails.getMeasuredHeight());

        viewPagerReportPages.setLayoutParams(layoutParams);

        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        // This runs before the callback is registered in onResume, so the callback never sees this
        // state; onResume sets intBottomSheetState from the current state to match.
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        // With the peek height equal to the button height, the collapsed sheet shows just its
        // title row.
        mBottomSheetBehavior.setPeekHeight(btnReportViewDetails.getMeasuredHeight());

        /*
         * end--------
         */

        linearLayLeftClick.setOnClickListener(this);
        // All three views route to this fragment's onClick, which tells them apart by view id.
        linearLayRightClick.setOnClickListener(this);
        linearLayReportViewDetailsTitle.setOnClickListener(this);

        /*
         * get preference data on member
         */
        CurePillboxPrefManager pref = new CurePillboxPrefManager(getContext());
        // Read here so it is set before onResume builds page paths. If the map has no "member_id"
        // entry, the value is null and the paths contain the text "null".
        mPrefMemberID = pref.getPatientDetail().get("member_id");
    }

    @Override
    public void onResume() {
        super.onResume();

        /*
         * change the toolbar title
         */
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity())
                    .getSupportActionBar().setTitle("View Lab Test Report");
        }

        /*
         * setup ViewModel to get data from database depending on
         * lab_test_report_id for the selected item on list/gridview
         *
         * And parse the JSON String in LabTestReport table into ArrayList
         *
         * before recreating the viewpager adapter
         */
        LabTestReportViewModel reportViewModel = ViewModelProviders.of(this).get(LabTestReportViewModel.class);
        // The loaded report replaces the placeholder from onCreate and supplies the page list and
        // field values below.
        testReportObj = reportViewModel.getLabtestReportByID(testReportId);

        // Expected to be JSON array text whose entries are image file names.
        String labTestReportOfflinePages = testReportObj.getLabTestReportOfflinePages();

        // onResume runs on every return to this screen, so without clearing, the pages would be
        // appended again and show up duplicated.
        finalReportPageArray.clear();

        /*
         * Convert the String to ArrayList and attache absolute path to each image page
         */
        JSONArray jsonArray;
        try {
            // Text that is not a valid JSON array throws JSONException, which is caught below,
            // leaving the list empty and the pager with no pages.
            jsonArray = new JSONArray(labTestReportOfflinePages);
            for (int i = 0; i < jsonArray.length(); i++) {

                String external_dir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).toString();

                // For member "m1", report "r9" and entry "p1.jpg", this gives the public Pictures
                // directory followed by /CurePillBox/m1/Lab_Test_Report_Pictures/r9/p1.jpg.
                String path = external_dir
                        + "/CurePillBox"
                        + "/" + mPrefMemberID
                        + "/Lab_Test_Report_Pictures"
                        + "/" + testReportId
                        + "/" + jsonArray.getString(i);

                finalReportPageArray.add(path);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Taken after the loop, so it matches the number of paths actually added.
        imgArrayCount = finalReportPageArray.size();

        // Runs after the list is filled, because updateUI hands that list to a new adapter.
        updateUI();

        /*
         * change visibility of right and left clickers on
         * scroll of view pager
         */
        viewPagerReportPages.clearOnPageChangeListeners();
        // The old listeners are cleared first so repeated onResume calls do not stack duplicates.
        viewPagerReportPages.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position,
                                               float positionOffset, int positionOffsetPixels) {
                        // position is the leftmost visible page, so the left clicker is hidden
                        // while the first page is in view.
                        if (position == 0) {
                            linearLayLeftClick.setVisibility(View.GONE);
                        } else {
                            linearLayLeftClick.setVisibility(View.VISIBLE);
                        }

                        // With 3 pages, imgArrayCount - 1 is 2, so the right clicker is hidden on
                        // page index 2. With a single page, position 0 hides both clickers.
                        if (position == imgArrayCount - 1) {
                            linearLayRightClick.setVisibility(View.GONE);
                        } else {
                            linearLayRightClick.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                }
        );

        /*
         * intBottomSheetState tracks the bottom sheet: 1 = collapsed, 2 = expanded
         *
         * it is used to toggle the bottom sheet when its title is clicked
         */
        intBottomSheetState = mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED ? 2 : 1;
        // Keeps intBottomSheetState in step with drags as well as with setState calls.
        // Intermediate states such as dragging or settling leave it unchanged.
        mBottomSheetBehavior.setBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            intBottomSheetState = 2;
                        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            intBottomSheetState = 1;
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        // slideOffset runs from 0 (collapsed) to 1 (expanded), so the arrow turns
                        // from 0 to 180 degrees; halfway, 0.5 gives 90. A duration of 0 makes it
                        // follow the sheet immediately.
                        imgReportViewDetailsTitle.animate().rotation(slideOffset * (180)).
                                setDuration(0).start();
                    }
                }
        );
    }

    /**
     * Creates a fresh adapter on each call instead of updating the old one, then fills the detail
     * fields from testReportObj.
     */
    private void updateUI() {
        /*
         * pass the String List Array to ReportViewPagerAdapter
         */
        ReportViewPagerAdapter reportViewPagerAdapter = new ReportViewPagerAdapter(finalReportPageArray);
        viewPagerReportPages.setAdapter(reportViewPagerAdapter);

        txtSingleReportTitle.setText(testReportObj.getLabTestReportReason());
        txtSingleReportNumber.setText(testReportObj.getLabTestReportNumber());
        txtSingleReportDate.setText(testReportObj.getLabTestReportDate());

        String laboratoryName = testReportObj.getLabTestReportLaboratoryName();
        // No laboratory (null, or the text "null") is shown as "None".
        if (!String.valueOf(laboratoryName).equals("null")) {
            txtSingleReportLaboratory.setText(laboratoryName);
        } else {
            txtSingleReportLaboratory.setText("None");
        }

        // The raw date text set above is parsed into a Calendar and then replaced with its
        // reformatted version.
        calendarReport = DateConverter.convertDateToCalendarFormat(testReportObj.getLabTestReportDate());
        txtSingleReportDate.setText(DateConverter.convertToSimpleFormat(calendarReport, 1));

    }

    /*
     * onClick for:
     * >>>left and right clicker
     * >>>BottomSheet behavior button ( to toggle between collapse and expand mode)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_lay_left_click:
                // ViewPager clamps the requested item to the valid range, so pressing left on page
                // 0 or right on the last page stays put.
                viewPagerReportPages.setCurrentItem(viewPagerReportPages.getCurrentItem() - 1);
                break;

            case R.id.linear_lay_right_click:
                viewPagerReportPages.setCurrentItem(viewPagerReportPages.getCurrentItem() + 1);
                break;

            case R.id.linear_lay_report_view_details_title:

                // The toggle relies on the tracked state rather than asking the behavior. Values
                // other than 1 or 2 do nothing.
                if (intBottomSheetState == 1) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else if (intBottomSheetState == 2) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_report_view, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case R.id.edit_report:
                // Hands the currently loaded report object to the activity, which handles the
                // edit.
                reportEditListener.editReport(testReportObj);
                return true;

            case R.id.delete_report:
                AlertDialog.Builder deleteConfirmBuilder = new AlertDialog.Builder(getActivity());
                deleteConfirmBuilder.setTitle("Confirm delete!");
                deleteConfirmBuilder.setMessage("Are you sure you want to delete this report?");
                // Not cancelable, so only Yes or No can close the dialog.
                deleteConfirmBuilder.setCancelable(false);

                deleteConfirmBuilder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                /*
                                 * Delete record by setting the delete status to 1
                                 * and updating its sync timestamp
                                 */
                                Log.e("Delete",testReportObj.getLabTestReportDate()+"");

                                // The report is marked, not removed: a copy carrying the same
                                // ids and fields is written back with delete status "1".
                                mLabTestReport.setLabTestReportId(testReportObj.getLabTestReportId());
                                mLabTestReport.setLabTestReportPatientId(testReportObj.getLabTestReportPatientId());
                                mLabTestReport.setLabTestReportLaboratoryId(testReportObj.getLabTestReportLaboratoryId());
                                mLabTestReport.setLabTestReportNumber(testReportObj.getLabTestReportNumber());
                                mLabTestReport.setLabTestReportReason(testReportObj.getLabTestReportReason());
                                mLabTestReport.setLabTestReportDate(testReportObj.getLabTestReportDate());
                                mLabTestReport.setLabTestReportOfflinePages(testReportObj.getLabTestReportOfflinePages());
                                mLabTestReport.setLabTestReportRemotePages(testReportObj.getLabTestReportRemotePages());
                                mLabTestReport.setLabTestReportDescription(testReportObj.getLabTestReportDescription());
                                // "1" marks the report as deleted; every other field keeps the
                                // value loaded in onResume.
                                mLabTestReport.setLabTestReportDeleteStatus("1");
                                // Stamps the change with the current time converted to GMT.
                                mLabTestReport.setLabTestReportSyncTimestamp(DateConverter.convertToLocalTimestampToGMT().toString());

                                CurepillDatabase.getDatabase(getActivity())
                                        .labTestReportDao().insert(mLabTestReport);

                                FragmentManager fmReportViewFragment = getActivity().getSupportFragmentManager();
                                // Leaves this screen as soon as the delete mark is written.
                                fmReportViewFragment.popBackStackImmediate();
                            }
                        });
                deleteConfirmBuilder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Choosing No only shows a toast; no data changes.
                                Toast.makeText(getContext(),
                                        "You've changed your mind to delete records",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                deleteConfirmBuilder.show();

                return true;
            default:
                break;
        }
        // Items not handled above go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String[] onBackPressed() {

        // Returns an empty array every time and changes no state.
        return new String[0];
    }

    /*
     * makes the add report fab visible again
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // The button was taken from the activity in onCreate, so it outlives this fragment's views
        // and can still be shown here.
        fabAddReport.show();
    }
}
