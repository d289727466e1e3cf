/*
 * Drives a two-step screen for creating or editing a lab test report. First the user collects
 * report pages from the camera, the gallery or a PDF picker into a horizontal preview list; then a
 * details panel takes the laboratory, reason, number and date. The process type from the arguments
 * (1 to create, 2 to edit) decides whether updateUI pre-fills the screen from a serialized report,
 * which default the date picker shows, and which folder pages are stored under. Picked files reach
 * the list through onActivityResult and previewCapturedImage, and user additions and deletions set
 * IsImageChange. Saving runs dataValidation, getUIData and saveData in that order, then notifies
 * the report content URI and pops the back stack.
 */
package com.selberel.curepillbox.report;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.CurePillboxPrefManager;
import com.selberel.atregroup.curepillboxdata.CurepillDatabase;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.LabTestReportAndLaboratory;
import com.selberel.atregroup.curepillboxdata.model.LabTestReport;
import com.selberel.atregroup.curepillboxdata.model.Laboratory;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.report.viewmodel.LabTestReportViewModel;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.BitmapSettings;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.Permission;
import com.selberel.curepillbox.util.PermissionsHelper;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerDialog;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerDialogStatusListener;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerSetValuesListener;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Registers itself as the listener for clicks, touches, focus, date picks, laboratory picker
 * results, page deletions in the adapter and back presses, so most behaviour is routed through the
 * overrides below.
 */
public class ReportCreateEditFragment extends Fragment implements DatePickerDialog.OnDateSetListener,
                                                                DataPickerSetValuesListener,
                                                                DataPickerDialogStatusListener,
                                                                View.OnClickListener,
                                                                View.OnTouchListener,
                                                                View.OnFocusChangeListener,
                                                                ReportPageAdapterListener,
                                                                BackPressed

{
    /**
     * Argument key holding the process type; onCreate reads it back as an int, defaulting to 0
     * when absent.
     */
    private static final String ARG_PROCESS_TYPE = "isEdit";
    /**
     * Argument key for the serialized report and laboratory pair, read only when the process type
     * is 2.
     */
    private static final String ARG_DATA_OBJECT = "objectToBeEdited";
    /**
     * Request codes let onActivityResult tell the camera, gallery and PDF picker results apart;
     * each must stay distinct.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 102;
    private static final int GALLERY_PICK_IMAGE_REQUEST_CODE = 103;
    private static final int FILEMANGER_PICK_FILE_REQUEST_CODE = 104;

    //Initialize
    private LabTestReportViewModel mLAbLabTestReportViewModel;
    /**
     * Helper that creates capture files, resolves picked URIs to paths and stores images;
     * previewCapturedImage reads the last file location from this same instance, so it must not be
     * replaced between opening a picker and handling its result.
     */
    private BitmapSettings bitmapSettings;
    private PermissionsHelper mPermissionsHelper;

    /**
     * Icon shown with field errors; onCreate gives it bounds because TextView.setError with a
     * drawable needs bounds already set.
     */
    private Drawable errorIcon;
    /**
     * Bottom sheet offering camera, gallery and PDF options; every picker result dismisses it
     * first.
     */
    private Dialog imgPickerDialog;
    /**
     * Kept as a field so the OK button's listener in imgArrayValidation can dismiss the dialog it
     * belongs to.
     */
    private AlertDialog alertDialog;

    /**
     * Laboratory chosen in the picker; null until setValue receives one, in which case saveData
     * skips inserting a laboratory.
     */
    private Laboratory mLaboratoryObj;
    /**
     * Report being edited, set only when the process type is 2; updateUI and saveData read its id
     * and stored pages.
     */
    private LabTestReportAndLaboratory labTestReportAndLaboratoryObj;
    /**
     * Record built by getUIData and completed by saveData with its id and page list.
     */
    private LabTestReport testReportObj;
    /**
     * Member id from preferences; it is part of every page image folder path.
     */
    private String mPrefMemberID;

    /**
     * Message shared by both validators; each resets it before checking.
     */
    private String errorMsg;
    /**
     * IsImageChange becomes true once the user adds or removes a page, and tells saveData to store
     * the current list and, when editing, delete the old files instead of keeping the old page
     * names.
     */
    private boolean validation, IsImageChange;

    /**
     * calendarCurrent bounds the date pickers to today; calendarReport holds the chosen report
     * date and stays null in create mode until onDateSet runs.
     */
    private Calendar calendarCurrent, calendarReport;
    /**
     * Ids from the report being edited; existedLaboratoryId is overwritten whenever a new
     * laboratory is picked.
     */
    private String existedReportId, existedLaboratoryId;

    //view
    private ConstraintLayout mConstraintLayout;
    private LinearLayout layReportImgList;
    /**
     * Details panel; its visibility is what onBackPressed checks to decide which step the user is
     * on.
     */
    private ScrollView layReportDetails;
    private RecyclerView recyclerReportPages;
    /**
     * Preview label and the Next button are shown together whenever the page list is non-empty and
     * hidden when it empties.
     */
    private TextView txtBlankPreview;
    private TextInputEditText edtReportLaboratory, edtReportNumber,
            edtReportReson, edtReportDate;
    private Button btnAddNewReportPage, btnReportNext, btnReportSave;
    private FloatingActionButton fabAddReport;
    /**
     * process_type 0 means no arguments, 1 create and 2 edit; fragContainer is the parent view id
     * passed to DataPickerDialog.
     */
    private int process_type = 0, fragContainer;


    /**
     * Before saving, the first list holds absolute file paths for the adapter and the second, used
     * only when editing, holds the bare file names loaded from the stored report; saveData swaps
     * the first list's entries for stored names in place.
     */
    private ArrayList<String> arrayListReportPagesOffline, arrayListOldReportPagesOffline;

    private ReportPageRecyclerViewAdapter reportPageAdapter;
    public ReportCreateEditFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the process type and the report into the arguments bundle, which the Fragment keeps
     * across recreation, so onCreate can restore both without a constructor argument.
     */
    public static ReportCreateEditFragment newInstance(int type, LabTestReportAndLaboratory obj) {
        ReportCreateEditFragment fragment = new ReportCreateEditFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PROCESS_TYPE, type);
        args.putSerializable(ARG_DATA_OBJECT,obj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            process_type = getArguments().getInt(ARG_PROCESS_TYPE);
            // 2 = edit an existing report
            if(process_type == 2){
                // The pair is read back with getSerializable and cast, so it must be the same
                // Serializable type that newInstance stored.
                labTestReportAndLaboratoryObj = (LabTestReportAndLaboratory) getArguments().getSerializable(ARG_DATA_OBJECT);
            }
        }
        calendarCurrent = Calendar.getInstance();
        arrayListReportPagesOffline = new ArrayList<>();
        errorMsg = "Field should not be empty";
        // The error icon and message are prepared once here and reused by dataValidation for every
        // empty field.
        errorIcon = getResources().getDrawable(R.drawable.ic_new_releases_24dp);
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());
    }

    /**
     * The container id is stored so the laboratory picker can be opened against the same container
     * this fragment lives in.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragContainer = container.getId(); // get the container view id
        return inflater.inflate(R.layout.fragment_report_create_edit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //initialize view and variables
        initialize(view);
        if(getActivity() != null){
            imgPickerDialog = new BottomSheetDialog(getActivity());
        }

        //init recycler view report pages
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerReportPages.setLayoutManager(linearLayoutManager);
        // The page list is handed to the adapter, and each later change to it in this class is
        // followed by notifyDataSetChanged so the previews refresh.
        reportPageAdapter = new ReportPageRecyclerViewAdapter(getContext(), arrayListReportPagesOffline, this);
        recyclerReportPages.setAdapter(reportPageAdapter);

        //get floating button access
        fabAddReport = getActivity().findViewById(R.id.fab_add_report);

        //listener
        btnAddNewReportPage.setOnClickListener(this);
        btnReportNext.setOnClickListener(this);
        btnReportSave.setOnClickListener(this);
        view.setOnClickListener(this);
        edtReportLaboratory.setOnTouchListener(this);
        // The laboratory and date fields react both to touch and to gaining focus, so either path
        // opens the matching picker instead of typing.
        edtReportLaboratory.setOnFocusChangeListener(this);

        edtReportDate.setOnTouchListener(this);
        edtReportDate.setOnFocusChangeListener(this);


          //If user wants to edit the report, update their information
        if (process_type == 2) {
            // Pre-filling runs only after initialize and the adapter setup, because updateUI
            // writes into the views and notifies the adapter.
            updateUI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set only when the host activity has an action bar.
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("New Lab Test Report");
        }

        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The host's add button is hidden while this screen is open; onDestroy shows it again in
        // create mode.
        if(fabAddReport != null){
            if(fabAddReport.getVisibility() == View.VISIBLE){
                fabAddReport.hide();
            }
        }
    }

    //Initialize views and variables.
    private void initialize(View view){
        // The view model is scoped to this fragment and is the only path saveData uses to insert
        // the laboratory and report.
        mLAbLabTestReportViewModel =  ViewModelProviders.of(this).get(LabTestReportViewModel.class);

        layReportImgList = view.findViewById(R.id.lay_report_pages_img_list);
        layReportDetails = view.findViewById(R.id.lay_report_pages_details);
        recyclerReportPages = view.findViewById(R.id.recycler_view_edit_report_pages);
        txtBlankPreview = view.findViewById(R.id.txt_report_pages_preview);

        edtReportLaboratory = view.findViewById(R.id.edt_report_laboratory);
        edtReportNumber = view.findViewById(R.id.edt_report_number);
        edtReportReson = view.findViewById(R.id.edt_report_title);
        edtReportDate = view.findViewById(R.id.edt_report_date);

        btnAddNewReportPage = view.findViewById(R.id.btn_add_new_report_page);
        btnReportNext = view.findViewById(R.id.btn_report_next);
        btnReportSave = view.findViewById(R.id.btn_report_save);

        // Both hidden at start because the page list begins empty; previewCapturedImage and
        // updateUI reveal them once pages exist.
        txtBlankPreview.setVisibility(View.GONE);
        btnReportNext.setVisibility(View.GONE);

        mPermissionsHelper = new PermissionsHelper(getActivity());

        //get default patient info
        CurePillboxPrefManager pref = new CurePillboxPrefManager(getContext());
        HashMap<String, String> patientDetailMap = pref.getPatientDetail();
        // Read from the stored patient details map; if the key is missing this stays null and the
        // image paths contain the text null.
        mPrefMemberID = patientDetailMap.get("member_id");

    }

    //pre-set report details while editing
    private void updateUI(){
        // The old name list is created only here, so it exists only in edit mode.
        arrayListOldReportPagesOffline = new ArrayList<>();

        existedReportId = labTestReportAndLaboratoryObj.getLabTestReportId();
        existedLaboratoryId = labTestReportAndLaboratoryObj.getLabTestReportLaboratoryId();

        // Converts the stored report date so the date picker can open on it and getUIData can
        // write it back unchanged when not edited.
        calendarReport = DateConverter.convertDateToCalendarFormat(labTestReportAndLaboratoryObj.getLabTestReportDate());

        arrayListReportPagesOffline.clear();

        try {
            // The stored page field is a JSON array of file names; a parse failure is only logged,
            // leaving the lists empty while the text fields are still filled.
            JSONArray jsonArray = new JSONArray(labTestReportAndLaboratoryObj.getLabTestReportOfflinePages());
            for(int i = 0; i < jsonArray.length(); i++){
                // Each name is expanded to
                // Pictures/CurePillBox/memberId/Lab_Test_Report_Pictures/reportId/name, e.g. name
                // a.jpg for member m1 and report r1 gives
                // .../Pictures/CurePillBox/m1/Lab_Test_Report_Pictures/r1/a.jpg for the preview.
                String reportLocation = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).toString()
                        +"/CurePillBox"+"/"+mPrefMemberID+"/"
                        + "Lab_Test_Report_Pictures" + "/"
                        + labTestReportAndLaboratoryObj.getLabTestReportId() + "/"
                        + jsonArray.getString(i);
                arrayListReportPagesOffline.add(reportLocation);
                // The bare name is kept in parallel so an unchanged report can be saved with its
                // original page list and a changed one can delete the old files.
                arrayListOldReportPagesOffline.add(jsonArray.getString(i));
            }

            // Notified once after the loop instead of once per page.
            reportPageAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        edtReportLaboratory.setText(labTestReportAndLaboratoryObj.getLabTestReportLaboratoryName());
        edtReportReson.setText(labTestReportAndLaboratoryObj.getLabTestReportReason());
        edtReportNumber.setText(labTestReportAndLaboratoryObj.getLabTestReportNumber());
        edtReportDate.setText(DateConverter.convertToSimpleFormat(calendarReport, 1));

        //if existing pages are loaded from sd card, show the preview text and the next button
        if(arrayListReportPagesOffline.size() > 0){
            txtBlankPreview.setVisibility(View.VISIBLE);
            btnReportNext.setVisibility(View.VISIBLE);
        }

    }

    //get user input data
    private void getUIData(){
        // A fresh record is built on every save attempt, so nothing from an earlier attempt
        // carries over.
        testReportObj = new LabTestReport();
        bitmapSettings = new BitmapSettings();

        testReportObj.setLabTestReportPatientId(mPrefMemberID);
        testReportObj.setLabTestReportLaboratory(mLaboratoryObj);
        testReportObj.setLabTestReportReason(edtReportReson.getText().toString());
        testReportObj.setLabTestReportNumber(edtReportNumber.getText().toString());
        // Written in format 3, while the field shows format 1; calendarReport must be set by
        // updateUI or onDateSet before this runs.
        testReportObj.setLabTestReportDate(DateConverter.convertToSimpleFormat(calendarReport,3));
        // Uses the edited report's laboratory id unless setValue replaced it with the newly picked
        // laboratory's id.
        testReportObj.setLabTestReportLaboratoryId(existedLaboratoryId);
        testReportObj.setLabTestReportDeleteStatus("0");
        // The sync timestamp is taken at save time from the GMT conversion of the local time.
        testReportObj.setLabTestReportSyncTimestamp(String.valueOf(DateConverter.convertToLocalTimestampToGMT()));

    }


    /**
     * Data will be inserted into local database as offline data.
     */
    private void saveData(){

        CurepillDatabase.getDatabase(getContext()).labTestReportDao();
        CurepillDatabase.getDatabase(getContext()).laboratoryDao();

        if(getActivity() != null) {
            // Create and edit differ in where the report id comes from and whether old page files
            // are deleted; any other process type saves nothing but still notifies and closes.
            switch (process_type) {
                // create a new report
                case 1:
                    //generate id for report
                    testReportObj.setLabTestReportLaboratory(mLaboratoryObj);
                    // A new random UUID names both the record and the folder the pages are stored
                    // in, so it must be set before the storing loop below.
                    testReportObj.setLabTestReportId(UUID.randomUUID().toString());

                    //store report page images
                    if(IsImageChange){
                        // Each page is stored under the report's folder and its list entry is
                        // replaced in place by the stored file name, e.g. a gallery path becomes
                        // the name storeImage reported, so the JSON holds names rather than paths.
                        for (int i = 0; i < arrayListReportPagesOffline.size(); i++) {
                            bitmapSettings.storeImage(arrayListReportPagesOffline.get(i),
                                    "Lab_Test_Report_Pictures" + "/" + testReportObj.getLabTestReportId(), getContext());
                            arrayListReportPagesOffline.set(i, bitmapSettings.getStoreImageName());
                        }
                        // The stored names are serialized as a JSON array, the same form updateUI
                        // parses when the report is opened for editing.
                        JSONArray jsonArrayReportInfo = new JSONArray(arrayListReportPagesOffline);
                        testReportObj.setLabTestReportOfflinePages(jsonArrayReportInfo.toString());
                    }else {
                        // Taken when no page was added or removed, keeping the report's original
                        // page names.
                        JSONArray jsonArrayReportInfo = new JSONArray(arrayListOldReportPagesOffline);
                        testReportObj.setLabTestReportOfflinePages(jsonArrayReportInfo.toString());
                    }

                    //insert laboratory offline data if a laboratory has been selected
                    if(mLaboratoryObj != null){
                        // The laboratory is inserted before the report that refers to it.
                        mLAbLabTestReportViewModel.insertLaboratory(mLaboratoryObj);
                    }

                    // In both branches the report goes through insertLabtestReport; here it
                    // carries its new id.
                    mLAbLabTestReportViewModel.insertLabtestReport(testReportObj);

                    Snackbar.make(layReportImgList, "Insert Successfully", Snackbar.LENGTH_SHORT).show();

                    break;

                // edit an existing report
                case 2:
                    // The storing loop runs before the deletion loop below, so every listed page,
                    // including kept ones whose paths point into the report's folder, still exists
                    // on disk when it is passed to storeImage.
                    if(IsImageChange){
                        for (int i = 0; i < arrayListReportPagesOffline.size(); i++) {
                            bitmapSettings.storeImage(arrayListReportPagesOffline.get(i),
                                    "Lab_Test_Report_Pictures" + "/" + existedReportId, getContext());
                            arrayListReportPagesOffline.set(i, bitmapSettings.getStoreImageName());
                        }
                        JSONArray jsonArrayReportInfo = new JSONArray(arrayListReportPagesOffline);
                        testReportObj.setLabTestReportOfflinePages(jsonArrayReportInfo.toString());
                    }else {
                        JSONArray jsonArrayReportInfo = new JSONArray(arrayListOldReportPagesOffline);
                        testReportObj.setLabTestReportOfflinePages(jsonArrayReportInfo.toString());
                    }

                    if(IsImageChange){
                        //delete the old images from sd card if the pages have been changed
                        if (arrayListOldReportPagesOffline.size() > 0) {
                            for (int i = 0; i < arrayListOldReportPagesOffline.size(); i++) {
                                // Rebuilds each old page's absolute path the same way updateUI
                                // did, so the files deleted are the ones that were loaded.
                                String imgFilePath = Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES).toString()
                                        +"/CurePillBox"+"/"+mPrefMemberID+"/"+"Lab_Test_Report_Pictures"+"/"
                                        + labTestReportAndLaboratoryObj.getLabTestReportId() + "/"
                                        + arrayListOldReportPagesOffline.get(i);
                                bitmapSettings.deleteLocalStoreImage(imgFilePath, getContext());
                            }
                        }
                    }

                    //insert laboratory offline data if a laboratory has been selected
                    if(mLaboratoryObj != null){
                        mLAbLabTestReportViewModel.insertLaboratory(mLaboratoryObj);
                    }

                    // The existing id is reused so the saved record keeps the identity of the
                    // report being edited.
                    testReportObj.setLabTestReportId(existedReportId);
                    mLAbLabTestReportViewModel.insertLabtestReport(testReportObj);

                    Snackbar.make(layReportImgList, "Update Successfully", Snackbar.LENGTH_SHORT).show();

                    break;
            }
        }

        // Observers of the report content URI are told the data changed before this screen is
        // removed.
        getActivity().getContentResolver().notifyChange(CurePillboxContract.LabTestReportEntry.CONTENT_URI, null);

        // Closes this screen immediately after saving, returning to whatever was under it on the
        // back stack.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    //validation
    private boolean dataValidation() {

        // Every field is checked without stopping at the first failure, so all empty fields show
        // their error at once; the laboratory field is not checked.
        validation = true;
        errorMsg = "Field should not be empty";

        // A field counts as empty only at length zero, so whitespace alone passes.
        if (edtReportReson.getText().length() == 0) {
            edtReportReson.setError(errorMsg, errorIcon);
            validation = false;
        }


        if (edtReportNumber.getText().length() == 0) {
            edtReportNumber.setError(errorMsg, errorIcon);
            validation = false;
        }

        if (edtReportDate.getText().length() == 0) {
            edtReportDate.setError(errorMsg, errorIcon);
            validation = false;
        }

        return validation;
    }

    //array list validation
    private boolean imgArrayValidation(){
        // Clears the shared message; it is only filled when the page list is empty.
        validation = true;
        errorMsg = null;

        // An empty page list blocks moving on and shows a dialog explaining why.
        if (arrayListReportPagesOffline.size() == 0) {
            errorMsg = "Please add report page";
            validation = false;

            if (getActivity() != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Incomplete information");
                builder.setMessage(errorMsg);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Dismisses through the field, which is assigned by create before show, so
                        // it always refers to this dialog.
                        alertDialog.dismiss();
                    }
                });
                alertDialog = builder.create();
                alertDialog.show();
            }

            return validation;
        }

        return validation;
    }

    @Override
    public void onClick(View v) {
        // Handles the buttons on the page list and details panel as well as the three picker
        // options, whose listeners are set to this fragment when the sheet is built.
        switch (v.getId()) {

            case R.id.btn_add_new_report_page:
                //check write external storage permission before execution
                if(mPermissionsHelper.checkPermission(new String[]{Permission.getWriteExternalStorage()})){
                    // When checkPermission returns true, the request path runs instead of the
                    // picker, and the picker is then opened from onRequestPermissionsResult once
                    // write access is granted.
                    mPermissionsHelper.AllPermissions(new String[]{Permission.getWriteExternalStorage()}, this);
                }else {

                    // A new helper is created each time the picker opens, so the result handled
                    // next reads its location from this instance.
                    bitmapSettings = new BitmapSettings();
                    if(getActivity() != null) {
                        // The sheet is rebuilt on each open so the option listeners are always
                        // bound to a freshly inflated layout.
                        imgPickerDialog = new BottomSheetDialog(getActivity());
                        imgPickerDialog.setTitle("Choose image file");
                        imgPickerDialog.setContentView(R.layout.lay_image_and_file_pick_dialog);

                        LinearLayout layoutOption1 = imgPickerDialog.findViewById(R.id.lay_img_pick_dialog_option_1);
                        LinearLayout layoutOption2 = imgPickerDialog.findViewById(R.id.lay_img_pick_dialog_option_2);
                        LinearLayout layoutOption3 = imgPickerDialog.findViewById(R.id.lay_img_pick_dialog_option_3);

                        layoutOption1.setOnClickListener(this);
                        layoutOption2.setOnClickListener(this);
                        layoutOption3.setOnClickListener(this);

                        imgPickerDialog.show();
                    }
                }
                break;

            case R.id.btn_report_next:

                // Moves to the details panel only when at least one page exists.
                if(imgArrayValidation()){
                    layReportImgList.setVisibility(View.GONE);
                    layReportDetails.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.btn_report_save:
                // Saving proceeds only when all three text fields are filled; getUIData must run
                // before saveData, which completes the record it builds.
                if(dataValidation()){
                    getUIData();
                    saveData();
                }
                break;

            case R.id.lay_img_pick_dialog_option_1:
                // Opens the camera with a file created by the helper as EXTRA_OUTPUT, so the photo
                // is written to that file rather than returned in the result.
                Intent captureIntent = new Intent();
                captureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                File captureFile = null;
                try {
                    // An IOException is only logged, leaving captureFile null for the URI call
                    // below.
                    captureFile = bitmapSettings.createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        bitmapSettings.imageFileUri(getActivity(), captureFile));
                startActivityForResult(captureIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                break;

            case R.id.lay_img_pick_dialog_option_2:
                Intent galleryIntent = new Intent();
                // ACTION_PICK restricted to image types, wrapped in a chooser so the user can pick
                // which app to use.
                galleryIntent.setAction(Intent.ACTION_PICK);
                galleryIntent.setType("image/*");
                galleryIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(galleryIntent, "Select Image"),
                        GALLERY_PICK_IMAGE_REQUEST_CODE);
                break;

            case R.id.lay_img_pick_dialog_option_3:
                Intent filePickerIntent = new Intent();
                // GET_CONTENT with OPENABLE asks only for PDFs that can be opened as a stream; the
                // result is resolved to a path like an image.
                filePickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                filePickerIntent.setType("application/pdf");
                filePickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(filePickerIntent, "Select pdf"),
                                       FILEMANGER_PICK_FILE_REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Reacts only when a field gains focus, not when it loses it.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.edt_report_laboratory:
                    hideSoftKeyboard();
                    new DataPickerDialog(getContext(),
                            "Laboratory", ReportCreateEditFragment.this, ReportCreateEditFragment.this, fragContainer);
                    break;
                case R.id.edt_report_date:
                    hideSoftKeyboard();
                    // In create mode the picker opens on today and is capped at today, so future
                    // report dates can't be chosen.
                    if (process_type == 1) {
                        calendarCurrent.setTimeInMillis(System.currentTimeMillis());
                        SpinnerDatePickerDialogBuilder dialog = new SpinnerDatePickerDialogBuilder()
                                .context(getContext())
                                .callback(this)
                                .spinnerTheme(R.style.DatePickerSpinner)
                                .defaultDate(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH),
                                        calendarCurrent.get(Calendar.DAY_OF_MONTH))
                                .maxDate(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH),
                                        calendarCurrent.get(Calendar.DAY_OF_MONTH));
                        dialog.build().show();

                    } else if (process_type == 2) {
                        // In edit mode the picker opens on the stored report date but keeps the
                        // same cap of the current day.
                        SpinnerDatePickerDialogBuilder dialog = new SpinnerDatePickerDialogBuilder()
                                .context(getContext())
                                .callback(this)
                                .spinnerTheme(R.style.DatePickerSpinner)
                                .defaultDate(calendarReport.get(Calendar.YEAR), calendarReport.get(Calendar.MONTH),
                                        calendarReport.get(Calendar.DAY_OF_MONTH))
                                .maxDate(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH),
                                        calendarCurrent.get(Calendar.DAY_OF_MONTH));
                        dialog.build().show();
                    }
                    break;

            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN opens a picker, so a single tap opens one dialog rather than one per
        // event in the gesture.
        if (event.getAction()==MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.edt_report_laboratory:
                    hideSoftKeyboard();
                    new DataPickerDialog(getContext(),
                            "Laboratory",
                            ReportCreateEditFragment.this,
                            ReportCreateEditFragment.this,
                            fragContainer);
                    break;

                case R.id.edt_report_date:
                    hideSoftKeyboard();
                    if (process_type == 1) {
                        calendarCurrent.setTimeInMillis(System.currentTimeMillis());
                        SpinnerDatePickerDialogBuilder dialog = new SpinnerDatePickerDialogBuilder()
                                .context(getContext())
                                .callback(this)
                                .spinnerTheme(R.style.DatePickerSpinner)
                                .defaultDate(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH),
                                        calendarCurrent.get(Calendar.DAY_OF_MONTH))
                                .maxDate(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH),
                                        calendarCurrent.get(Calendar.DAY_OF_MONTH));
                        dialog.build().show();

                    } else if (process_type == 2) {
                        SpinnerDatePickerDialogBuilder dialog = new SpinnerDatePickerDialogBuilder()
                                .context(getContext())
                                .callback(this)
                                .spinnerTheme(R.style.DatePickerSpinner)
                                .defaultDate(calendarReport.get(Calendar.YEAR), calendarReport.get(Calendar.MONTH),
                                        calendarReport.get(Calendar.DAY_OF_MONTH))
                                .maxDate(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH),
                                        calendarCurrent.get(Calendar.DAY_OF_MONTH));
                        dialog.build().show();
                    }

            }
        }
        // Returning true consumes every touch on both fields, so the fields never handle touches
        // themselves and the pickers remain the only way to fill them.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch dismisses the picker sheet first, whatever the result code, then adds the
        // page only on RESULT_OK.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            imgPickerDialog.dismiss();
            if (resultCode == Activity.RESULT_OK) {
                previewCapturedImage();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "Cancelled Capturing an Image", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "Failed to Capture an Image", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == GALLERY_PICK_IMAGE_REQUEST_CODE) {
            imgPickerDialog.dismiss();
            if (resultCode == Activity.RESULT_OK) {
                // The returned content URI is resolved to a file path; a null path shows a message
                // and adds nothing.
                Uri selectedImage = data.getData();
                // The resolved path is stored in the helper so previewCapturedImage can read it
                // back.
                String filePath = bitmapSettings.getRealPathFromURI(selectedImage, getActivity());
                if(filePath != null){
                    bitmapSettings.setFileLocation(filePath);

                    previewCapturedImage();
                }else {
                    Toast.makeText(getContext(), "Sorry can't Select", Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "Cancelled Picking an Image", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "Failed to Pick an Image", Toast.LENGTH_SHORT).show();
            }
        }else if(requestCode == FILEMANGER_PICK_FILE_REQUEST_CODE) {
            imgPickerDialog.dismiss();

            if (resultCode == Activity.RESULT_OK) {
                // PDF results follow the same path as gallery images: resolve the URI, store the
                // location and add it to the preview list.
                Uri selectedImage = data.getData();

                String imgString = bitmapSettings.getRealPathFromURI(selectedImage, getActivity());

                if(imgString != null){

                    bitmapSettings.setFileLocation(imgString);
                    previewCapturedImage();

                }else {
                    Toast.makeText(getContext(), "Sorry can't Select", Toast.LENGTH_SHORT).show();
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "Cancelled Picking an File", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "Failed to Pick an File", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Scans for the write-storage entry; if granted, it builds and shows the same picker sheet
        // as onClick, otherwise it asks the user to grant it.
        for(int sz = 0; sz < permissions.length; sz++){
            if(permissions[sz].equals(Permission.getWriteExternalStorage())){
                if(grantResults[sz] == PackageManager.PERMISSION_GRANTED){
                    bitmapSettings = new BitmapSettings();
                    if(getActivity() != null) {
                        imgPickerDialog = new BottomSheetDialog(getActivity());
                        imgPickerDialog.setTitle("Choose image file");
                        imgPickerDialog.setContentView(R.layout.lay_image_and_file_pick_dialog);

                        LinearLayout layoutOption1 = imgPickerDialog.findViewById(R.id.lay_img_pick_dialog_option_1);
                        LinearLayout layoutOption2 = imgPickerDialog.findViewById(R.id.lay_img_pick_dialog_option_2);
                        LinearLayout layoutOption3 = imgPickerDialog.findViewById(R.id.lay_img_pick_dialog_option_3);

                        layoutOption1.setOnClickListener(this);
                        layoutOption2.setOnClickListener(this);
                        layoutOption3.setOnClickListener(this);

                        imgPickerDialog.show();
                    }
                }
                else {
                    Toast.makeText(getContext(), "Please grant permission request", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // The result is also forwarded to the permission helper after the picker has been handled.
        mPermissionsHelper.onRequestPermission(requestCode,permissions,grantResults);
    }

    /**
     * add the selected or captured page to the preview list
     */
    private void previewCapturedImage() {
        // Marks the pages as changed so saveData stores the whole current list rather than reusing
        // old names.
        IsImageChange = true;
        // The location comes from the helper that started this pick, either set explicitly for
        // gallery and PDF results or held from the camera capture.
        arrayListReportPagesOffline.add(bitmapSettings.getFileLocation());
        reportPageAdapter.notifyDataSetChanged();

        // After an add the list is never empty, so this always reveals the preview label and Next
        // button.
        if(arrayListReportPagesOffline.size() > 0){
            txtBlankPreview.setVisibility(View.VISIBLE);
            btnReportNext.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void OnDeleteReportPage(String pagePath, int position) {
        // Removes by value, so the first entry equal to pagePath goes; the position argument is
        // not used.
        arrayListReportPagesOffline.remove(pagePath);
        reportPageAdapter.notifyDataSetChanged();
        IsImageChange = true;
        if(arrayListReportPagesOffline.size() == 0){
            txtBlankPreview.setVisibility(View.GONE);
            btnReportNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Starts from now, so only year, month and day are taken from the picker and the time of
        // day is the current one.
        calendarReport = Calendar.getInstance();
        calendarReport.set(Calendar.YEAR, year);
        // monthOfYear uses the same zero-based months as Calendar.MONTH, the value the pickers
        // were given as their default, e.g. March is 2.
        calendarReport.set(Calendar.MONTH, monthOfYear);
        calendarReport.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        edtReportDate.setText(DateConverter.convertToSimpleFormat(calendarReport, 1));
    }

    @Override
    public void setValue(Bundle bundle) {
        // The picker returns the laboratory under the key Obj; a null result leaves the field and
        // laboratory id unchanged.
        mLaboratoryObj = (Laboratory) bundle.getSerializable("Obj");

        if(mLaboratoryObj != null){
            String laboratoryName = mLaboratoryObj.getLaboratoryName();
            edtReportLaboratory.setText(laboratoryName);
            existedLaboratoryId = mLaboratoryObj.getLaboratoryId();
        }

        // After a laboratory is chosen the date field stops taking focus, so the date picker opens
        // only through touch from then on.
        edtReportDate.setFocusable(false);

        // Picking a laboratory also re-checks the pages and, if any exist, switches to the details
        // panel; with none it shows the empty-pages dialog.
        if(imgArrayValidation()){
            layReportImgList.setVisibility(View.GONE);
            layReportDetails.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void openDialog() {
        // Reopens the laboratory picker with the same title, listeners and container used by the
        // touch and focus handlers.
        new DataPickerDialog(getContext(),
                "Laboratory",
                ReportCreateEditFragment.this,
                ReportCreateEditFragment.this,
                fragContainer);
    }

    /**
     * To hide keyboard
     */
    public void hideSoftKeyboard() {
        // Uses the focused view's window token; when nothing has focus there is no keyboard to
        // hide and nothing happens.
        if(getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only create mode brings the host's add button back here.
        if(process_type == 1){
            fabAddReport.show();
        }
    }

    @Override
    public String[] onBackPressed() {
        // Returns a code in the first slot for the host: 1 when this fragment handled the press by
        // returning from details to the page list, otherwise 0 with a title, message and two
        // button labels.
        if (layReportDetails.getVisibility() == View.VISIBLE) {
            layReportImgList.setVisibility(View.VISIBLE);
            btnReportNext.setVisibility(View.VISIBLE);
            layReportDetails.setVisibility(View.GONE);
            return new String[]{"1"};
        } else {
            // Strings for a confirmation before leaving: title, message, positive label, negative
            // label.
            return new String[]{"0", "Are you sure?",
                    "Your changes will be lost if you don't save them",
                    "YES", "NO"};
        }
    }
}
