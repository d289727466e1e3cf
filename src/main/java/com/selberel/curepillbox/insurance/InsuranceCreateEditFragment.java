/*
 * Drives a two-panel screen for creating or editing one insurance record: a horizontal strip of
 * page images (layInsuranceImgList) followed by a details form (layInsuranceDetails). Pages come
 * from the camera or the gallery through a bottom sheet and are kept as file paths in
 * arrayListInsurancePagesOffline, with IsImageChange recording any add or delete. Pressing save
 * validates the four form fields, builds insuranceObj in getUIData, then asks about a renewal
 * reminder. saveData then stores the page images, writes the company and insurance through the
 * view model, notifies the insurance content URI and pops the back stack. process_type (1 create,
 * 2 edit) selects the branch at each step.
 */
package com.selberel.curepillbox.insurance;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.CurePillboxPrefManager;
import com.selberel.atregroup.curepillboxdata.model.Insurance;
import com.selberel.atregroup.curepillboxdata.model.InsuranceCompany;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.InsuranceAndInsuranceCompany;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.insurance.viewmodel.InsuranceViewModel;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

public class InsuranceCreateEditFragment extends Fragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener, View.OnFocusChangeListener,
        View.OnTouchListener, BackPressed, InsurancePageAdapterListener,DataPickerSetValuesListener, DataPickerDialogStatusListener {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PROCESS_TYPE = "isEdit";
    private static final String ARG_DATA_OBJECT = "objectToBeEdited";
    /**
     * 1 means create and 2 means edit. With no arguments it stays 0, and saveData then writes
     * nothing but still notifies the content URI and pops the back stack.
     */
    private int process_type = 0;
    /**
     * Static, so one value is shared by every instance of this fragment. updateUI sets it and
     * saveData uses it both as the edit-mode record id and as the page folder name.
     */
    private static String existedInsuranceId;
    /**
     * Also static. updateUI fills it from the edited record and setValue overwrites it when a
     * company is picked; getUIData copies whatever it holds into the new Insurance.
     */
    private static String existedInsuranceCompanyId;
    private ScrollView layInsuranceDetails;
    private LinearLayout layInsuranceImgList;
    private CoordinatorLayout mainInsuranceLayout;
    /**
     * Set to true by every page add or delete. In saveData it decides between copying the current
     * pages and reusing the stored page names, and in edit mode whether the old files are deleted.
     */
    private boolean IsImageChange;
    private TextInputEditText edtInsuranceCompanyName, edtInsurancePolicyNo, edtInsurancePurchaseDate;
    private AutoCompleteTextView autoEdtInsuranceCategory;
    private ArrayAdapter adapterAutoEdtInsuranceCategory;
    private EditText mEdtInsuranceRenewDate;
    private Button btnInsuranceNext, btnSaveInsurance, btnAddNewInsurancePage;
    private FloatingActionButton fabAddInsurance;
    private TextView txtBlankPreview;
    private RecyclerView recyclerInsurancePage;
    /**
     * Bare page file names taken from the stored JSON. Only updateUI creates this list, so it is
     * filled in edit mode only.
     */
    private ArrayList<String> arrayListOldInsurancePagesOffline;
    /**
     * The one list behind the page strip; the code mutates it in place and calls
     * notifyDataSetChanged rather than reassigning it. Entries start as full paths, either stored
     * pages or newly picked sources, and saveData overwrites each one with the stored image name.
     */
    private ArrayList<String> arrayListInsurancePagesOffline;
    private InsuranceViewModel mInsuranceViewModel;
    private InsurancePageRecyclerViewAdapter insurancePageAdapter;
    /**
     * Rebuilt by getUIData on each valid save click. The renewal form and saveData then add the
     * renew date, id and page list before it is inserted.
     */
    private Insurance insuranceObj;
    private InsuranceAndInsuranceCompany mInsuranceAndInsuranceCompanyObj;
    /**
     * Set only through setValue from the company picker. When it is non-null, saveData inserts the
     * company before the insurance.
     */
    private InsuranceCompany mInsuranceCompanyObj;
    private Drawable errorIcon;
    private String errorMsg;
    /**
     * Category names from resources: the source for the dropdown adapter and the list updateUI
     * matches the stored type against.
     */
    private String[] arrayInsuranceType;
    private String mPrefMemberID;
    /**
     * calendarCurrent supplies today's date as the purchase picker's upper bound,
     * calendarInsurance holds the purchase date, and calendarRenewDate holds the renewal date
     * chosen in the dialog.
     */
    private Calendar calendarCurrent,calendarRenewDate,calendarInsurance;
    private Dialog imgPickerDialog ;
    /**
     * Replaced each time the page picker opens and again in getUIData. Between launching the
     * camera or gallery and onActivityResult it holds the file location that handleSDCardPreview
     * reads.
     */
    private BitmapSettings bitmapSettings;
    private AlertDialog formRenewalDateDialog;
    private PermissionsHelper mPermissionsHelper;
    /**
     * Request codes that onActivityResult switches on; the contacts code is used only when
     * starting the contact pick.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 102;
    private static final int GALLERY_PICK_IMAGE_REQUEST_CODE = 103;
    private static final int INSURANCE_COMPANY_PHONEBOOK_REQUEST_CODE = 107;
    /**
     * Id of the view group hosting this fragment, handed to DataPickerDialog.
     */
    private int fragContainer;
    public InsuranceCreateEditFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @param process_type 1 to create a new insurance, 2 to edit an existing one.
     * @param object the insurance to be edited.
     * @return A new instance of fragment InsuranceCreateEditFragment.
     */
    public static InsuranceCreateEditFragment newInstance(int process_type,InsuranceAndInsuranceCompany object) {
        // Arguments travel in a Bundle, so the fragment can be recreated by the framework through
        // its empty constructor and still read them in onCreate.
        InsuranceCreateEditFragment fragment = new InsuranceCreateEditFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PROCESS_TYPE, process_type);
        // Only read back when process_type is 2, so a create call can pass any object, including
        // null.
        args.putSerializable(ARG_DATA_OBJECT,object);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the view model lives as long as the fragment does.
        mInsuranceViewModel = ViewModelProviders.of(this).get(InsuranceViewModel.class);
        if (getArguments() != null) {
            process_type = getArguments().getInt(ARG_PROCESS_TYPE);
            // Only edit mode has a record to load; create mode leaves
            // mInsuranceAndInsuranceCompanyObj null.
            if (process_type == 2) {//If is UpdateFragment = true then Get object here
                mInsuranceAndInsuranceCompanyObj = (InsuranceAndInsuranceCompany) getArguments().getSerializable(ARG_DATA_OBJECT);
            }
        }
        // Created here, before onViewCreated, because the recycler adapter is built with this list
        // and updateUI fills it.
        arrayListInsurancePagesOffline = new ArrayList<>();
        calendarCurrent=Calendar.getInstance();
        calendarRenewDate=Calendar.getInstance();
        calendarInsurance=Calendar.getInstance();
        arrayInsuranceType = getResources().getStringArray(R.array.insurance_category);
        // The button belongs to the activity layout; onDestroy shows it again.
        fabAddInsurance = getActivity().findViewById(R.id.fab_add_insurance);
        errorMsg="Field should not be empty";
        // setError with an icon draws the drawable using its bounds, so the bounds are set to the
        // intrinsic size once here and reused for every error.
        errorIcon=getResources().getDrawable(R.drawable.ic_new_releases_24dp);
        errorIcon.setBounds(0,0,errorIcon.getIntrinsicWidth(),errorIcon.getIntrinsicHeight());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so the company picker dialog can be given the same container.
        fragContainer=container.getId();
        return inflater.inflate(R.layout.fragment_insurance_create_edit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first, because every later line uses the views it looks up.
        initialize(view);

        // The toolbar lives in the activity layout and is installed as its action bar with an up
        // arrow.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar_insurance);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Gives imgPickerDialog a value before any picker is opened; the page-add flow replaces it
        // with a fully set up sheet.
        if(getActivity()!=null)
        imgPickerDialog= new BottomSheetDialog(getActivity());
        //Setting Recycle View
        RecyclerView.LayoutManager
                startPillsManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Horizontal list, so the pages read as a sideways strip.
        recyclerInsurancePage.setLayoutManager(startPillsManager);
        // This fragment is passed as the listener, so deletes in the strip come back through
        // OnDeleteInsurancePage.
        insurancePageAdapter = new InsurancePageRecyclerViewAdapter(getContext(), arrayListInsurancePagesOffline,this);
        recyclerInsurancePage.setAdapter(insurancePageAdapter);

        // Runs after the adapter is attached, because updateUI fills the list and calls
        // notifyDataSetChanged on that adapter.
        if (process_type == 2) {//If is UpdateFragment = true
            updateUI();
        }
        // These three fields get both listeners: onTouch handles taps, and onFocusChange covers
        // focus that arrives without a touch. Both open the same picker for each field.
        edtInsurancePurchaseDate.setOnFocusChangeListener(this);
        edtInsurancePurchaseDate.setOnTouchListener(this);
        autoEdtInsuranceCategory.setOnTouchListener(this);
        autoEdtInsuranceCategory.setOnFocusChangeListener(this);
        btnSaveInsurance.setOnClickListener(this);
        btnAddNewInsurancePage.setOnClickListener(this);
        btnInsuranceNext.setOnClickListener(this);
        edtInsuranceCompanyName.setOnTouchListener(this);
        edtInsuranceCompanyName.setOnFocusChangeListener(this);
        //Capture All Touch event of Current Layout to handle focus out of edt cursor
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
    /**
     * Looks up the views, sets input rules on the policy number and the category dropdown, and
     * reads the current member id.
     */
    private void initialize(final View view){
        mPermissionsHelper=new PermissionsHelper(getActivity());
        layInsuranceImgList = view.findViewById(R.id.lay_insurance_pages_img_list);
        layInsuranceDetails = view.findViewById(R.id.lay_insurance_details);
        mainInsuranceLayout = view.findViewById(R.id.lay_insurance_create_edit);
        txtBlankPreview = view.findViewById(R.id.txt_insurance_pages_preview);
        btnSaveInsurance = view.findViewById(R.id.btn_save_insurance);
        btnAddNewInsurancePage = view.findViewById(R.id.btn_add_new_insurance_page);
        btnInsuranceNext = view.findViewById(R.id.btn_insurance_next);
        recyclerInsurancePage = view.findViewById(R.id.recycler_view_insurance_pages);
        edtInsuranceCompanyName = view.findViewById(R.id.edt_insurance_company_name);
        edtInsurancePolicyNo =  view.findViewById(R.id.edt_insurance_policy_no);
        // Rejects a whole insertion if any character in it is not a letter or digit by returning
        // "", and keeps it unchanged by returning null. For example, typing or pasting "AB-12"
        // inserts nothing, while "ab12" passes.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
        // The filter runs first and AllCaps second, so an accepted "ab12" is stored as "AB12".
        edtInsurancePolicyNo.setFilters(new InputFilter[] { filter,new InputFilter.AllCaps() });
        edtInsurancePurchaseDate = view.findViewById(R.id.edt_insurance_purchase_date);
        autoEdtInsuranceCategory = view.findViewById(R.id.edt_insurance_category);
        adapterAutoEdtInsuranceCategory = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                arrayInsuranceType);
        // The dropdown does not wait for typing, because the focus and touch handlers call
        // showDropDown directly.
        autoEdtInsuranceCategory.setThreshold(0);
        autoEdtInsuranceCategory.setAdapter(adapterAutoEdtInsuranceCategory);
        // The preview label stays hidden until at least one page exists.
        txtBlankPreview.setVisibility(View.GONE);
        // The member id from preferences is both the patient id on saved records and a folder
        // level in every page path.
        mPrefMemberID = new CurePillboxPrefManager(getContext()).getPatientDetail().get("member_id");

    }
    /**
     * Copies the edited record into the form and rebuilds the page lists from the stored JSON
     * array of file names.
     */
    private void updateUI() {
        arrayListOldInsurancePagesOffline = new ArrayList<>();
        existedInsuranceId = mInsuranceAndInsuranceCompanyObj.getInsuranceId();
        existedInsuranceCompanyId = mInsuranceAndInsuranceCompanyObj.getInsuranceCompanyId();
        edtInsuranceCompanyName.setText(mInsuranceAndInsuranceCompanyObj.getInsuranceCompanyName());
        edtInsurancePolicyNo.setText(mInsuranceAndInsuranceCompanyObj.getInsurancePoliceNumber());
        // Replaces the calendar object, so the purchase date picker opens on the stored date in
        // edit mode.
        calendarInsurance = DateConverter.convertDateToCalendarFormat(mInsuranceAndInsuranceCompanyObj.getInsuranceDate());
        edtInsurancePurchaseDate.setText(DateConverter.convertToSimpleFormat(calendarInsurance,1));
        // Cleared so a second call does not append the same pages twice.
        arrayListInsurancePagesOffline.clear();
        //Tasks for editable pages
        try {
            JSONArray jsonArrayPages = new JSONArray(mInsuranceAndInsuranceCompanyObj.getInsuranceOfflinePage());
            for (int j = 0; j < jsonArrayPages.length(); j++) {
                // Builds Pictures/CurePillBox/<member id>/Insurance_Pictures/<insurance
                // id>/<name>, the same folder saveData deletes from. For member "m1", id "i1" and
                // page "p.jpg" it ends in CurePillBox/m1/Insurance_Pictures/i1/p.jpg.
                String mEditablePage = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).toString() + "/CurePillBox" +"/" + mPrefMemberID + "/Insurance_Pictures/" + mInsuranceAndInsuranceCompanyObj.getInsuranceId() + "/" + jsonArrayPages.getString(j);
                arrayListInsurancePagesOffline.add(mEditablePage);
                // The bare name is kept as well, so an edit with no page changes can save the
                // original names unchanged.
                arrayListOldInsurancePagesOffline.add(jsonArrayPages.getString(j));
            }
            insurancePageAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With pages present, the preview label is shown and the strip's button reads "next"
        // instead of its empty-state label.
        if (arrayListInsurancePagesOffline.size() > 0) {
            txtBlankPreview.setVisibility(View.VISIBLE);
            btnInsuranceNext.setText(R.string.text_next);
        }

        // The category text is filled only when the stored type exactly equals one of the resource
        // entries; otherwise the field stays empty and dataValidation rejects it.
        for (int i=0;i<arrayInsuranceType.length;i++){
            if(mInsuranceAndInsuranceCompanyObj.getInsuranceType().equals(arrayInsuranceType[i])){
                autoEdtInsuranceCategory.setText(mInsuranceAndInsuranceCompanyObj.getInsuranceType());
                autoEdtInsuranceCategory.setThreshold(i);
            }
        }
    }
    /**
     * Builds a fresh Insurance from the form on each save click. The id, page list and renew date
     * are not set here; saveData and the renewal form add them.
     */
    private void getUIData(){
        insuranceObj = new Insurance();
        bitmapSettings=new BitmapSettings();
        // Reads the static company id, which comes from the edited record or from the last company
        // picked in setValue.
        insuranceObj.setInsuranceCompanyId(existedInsuranceCompanyId);
        insuranceObj.setInsurancePatientId(mPrefMemberID);
        // Null when no company was picked in this session. In that case only the id above links
        // the record to a company.
        insuranceObj.setInsuranceCompany(mInsuranceCompanyObj==null?null:mInsuranceCompanyObj);
        insuranceObj.setInsurancePolicyNo(edtInsurancePolicyNo.getText().toString());
        // The insurance date comes from calendarInsurance, not from the field text, so it reflects
        // the last picker result or the stored date.
        insuranceObj.setInsuranceDate(DateConverter.convertToSimpleFormat(calendarInsurance,3));
        // A new or edited record is always written with delete status "0".
        insuranceObj.setInsuranceDeleteStatus("0");
        insuranceObj.setInsuranceSyncTimestamp(DateConverter.convertToLocalTimestampToGMT().toString());
        insuranceObj.setInsuranceType(autoEdtInsuranceCategory.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the action bar title and up arrow each time the fragment resumes, because the
        // activity's action bar is shared.
        if(((AppCompatActivity)getActivity()).getSupportActionBar()!=null)
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("New Insurance");
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Checks every field instead of stopping at the first empty one, so all empty fields show
     * their error icon at once. Only emptiness is checked.
     */
    private boolean dataValidation(){
        boolean flag=true;
        if(edtInsuranceCompanyName.getText().length()==0){
            edtInsuranceCompanyName.setError(errorMsg, errorIcon);
            flag=false;
        }
        if(edtInsurancePolicyNo.getText().length()==0) {
            edtInsurancePolicyNo.setError(errorMsg, errorIcon);
            flag=false;
        }
        if(edtInsurancePurchaseDate.getText().length()==0){
            edtInsurancePurchaseDate.setError(errorMsg, errorIcon);
            flag=false;
        }
        if(autoEdtInsuranceCategory.getText().length()==0){
            autoEdtInsuranceCategory.setError(errorMsg, errorIcon);
            flag=false;
        }
        return flag;
    }

    /**
     * Fixed order: store or reuse the page names, insert the company if one was picked, insert the
     * insurance, show a snackbar, notify observers, then leave the screen.
     */
    private void saveData() {
        switch (process_type) {
            case 1://For saving a new insurance
                // A new random id also names the folder the new pages are copied into.
                insuranceObj.setInsuranceId(UUID.randomUUID().toString());
                if (IsImageChange) {
                    //Save all new pages
                    for (int k = 0; k < arrayListInsurancePagesOffline.size(); k++) {
                        // storeImage copies the source into the record's folder, and
                        // getStoreImageName is read right after it, so each copy must finish
                        // before the next call. The list entry is overwritten in place, so
                        // afterwards the list holds stored names, not paths.
                        bitmapSettings.storeImage(arrayListInsurancePagesOffline.get(k),"Insurance_Pictures/" + insuranceObj.getInsuranceId(), getContext());
                        arrayListInsurancePagesOffline.set(k, bitmapSettings.getStoreImageName());
                    }
                    JSONArray jsonArray = new JSONArray(arrayListInsurancePagesOffline);
                    insuranceObj.setInsuranceOfflinePage(jsonArray.toString());
                } else {
                    //Save all old pages, pages have not changed
                    JSONArray jsonArray = new JSONArray(arrayListOldInsurancePagesOffline);
                    insuranceObj.setInsuranceOfflinePage(jsonArray.toString());
                }
                // The company is inserted before the insurance that refers to it by id.
                if(mInsuranceCompanyObj!=null)
                    mInsuranceViewModel.insertInsuranceComapny(mInsuranceCompanyObj);
                mInsuranceViewModel.insert(insuranceObj);
                Snackbar.make(mainInsuranceLayout, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
                break;
            case 2://For updating an existing insurance
                if (IsImageChange) {
                    //Save all new pages
                    for (int k = 0; k < arrayListInsurancePagesOffline.size(); k++) {
                        // Pages go into the existing record's folder. The copy loop runs before
                        // the delete loop below, so a kept old page, still held as a full path, is
                        // copied before its original file is removed.
                        bitmapSettings.storeImage(arrayListInsurancePagesOffline.get(k),"Insurance_Pictures/" + existedInsuranceId, getContext());
                        arrayListInsurancePagesOffline.set(k, bitmapSettings.getStoreImageName());
                    }
                    JSONArray jsonArray = new JSONArray(arrayListInsurancePagesOffline);
                    insuranceObj.setInsuranceOfflinePage(jsonArray.toString());
                } else {
                    //Save all old pages, pages have not changed
                    JSONArray jsonArray = new JSONArray(arrayListOldInsurancePagesOffline);
                    insuranceObj.setInsuranceOfflinePage(jsonArray.toString());
                }
                // Old files are removed only when the pages changed and the record had stored
                // pages to begin with.
                if (IsImageChange && arrayListOldInsurancePagesOffline.size() > 0) {
                    //Delete all old pages, if page is changed
                    for (int l = 0; l < arrayListOldInsurancePagesOffline.size(); l++) {
                        // The same path layout updateUI used to show these pages.
                        String mFinalImagePath = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).toString() + "/CurePillBox" + "/" + mPrefMemberID + "/Insurance_Pictures/" + mInsuranceAndInsuranceCompanyObj.getInsuranceId() + "/" + arrayListOldInsurancePagesOffline.get(l);
                        bitmapSettings.deleteLocalStoreImage(mFinalImagePath, getContext());
                    }
                }
                if(mInsuranceCompanyObj!=null)
                    mInsuranceViewModel.insertInsuranceComapny(mInsuranceCompanyObj);
                // Reuses the original id so the edit is written under the same record id.
                insuranceObj.setInsuranceId(existedInsuranceId);
                mInsuranceViewModel.insert(insuranceObj);
                Snackbar.make(mainInsuranceLayout, "Update Successfully", Snackbar.LENGTH_SHORT).show();
                break;
        }
        // Signals observers of the insurance content URI that the data changed, so lists built
        // from it can reload.
        getActivity().getContentResolver().notifyChange(CurePillboxContract.InsuranceEntry.CONTENT_URI,null);
        // Leaves this screen at once, which is why the renewal form dismisses its dialog and sets
        // the reminder only after this call.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }
    /**
     * Asks whether to set a renewal reminder. The dialog cannot be cancelled, so saving continues
     * through exactly one path: the renewal form, or saveData with no renew date.
     */
    private void setRequestRenewalDate(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //set title
        builder.setTitle("Save");
        //Not cancelable
        builder.setCancelable(false);
        //set message
        builder.setMessage("Do you want to remind for renewal of payment");
        //Positive Button
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Alert Dialog show
                setRenewalDateForm();
            }
        });
        //Negative button
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveData();
            }
        });
        AlertDialog alertDialog  = builder.create();
        //Show dialog
        alertDialog.show();
    }
    /**
     * Shows the renewal date form. Its save button requires a date, then saves and schedules the
     * reminder.
     */
    private void setRenewalDateForm(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //set title
        builder.setTitle("Set Renewal Date");
        //Not cancelable
        builder.setCancelable(false);
        //Inflate the Layout
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.lay_insurance_renewal_dialog, null);
        builder.setView(dialogView);
        mEdtInsuranceRenewDate = dialogView.findViewById(R.id.edt_insurance_renewal_date);
        Button mBtnSaveWithRenewal=dialogView.findViewById(R.id.btn_insurance_save_with_renewal);
        // A tap opens a spinner date picker starting at today with today as the minimum, so the
        // renewal date cannot be in the past. Returning true consumes every touch, so the keyboard
        // never opens for this field.
        mEdtInsuranceRenewDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideSoftKeyboard();
                    Calendar calendar=Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    SpinnerDatePickerDialogBuilder builder =
                            new SpinnerDatePickerDialogBuilder()
                                    .context(getContext())
                                    .callback(new DialogDate())
                                    .spinnerTheme(R.style.DatePickerSpinner)
                                    .defaultDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                                    .minDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    builder.build().show();
                }
                return true;
            }
        });
        mBtnSaveWithRenewal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // insuranceObj gets its renew date before saveData inserts it.
                // setInsuranceReminder runs after saveData because it reads the insurance id that
                // saveData assigns in both modes.
                if(mEdtInsuranceRenewDate.getText().length()!=0){
                    insuranceObj.setInsuranceRenewDate(DateConverter.convertToSimpleFormat(calendarRenewDate,3));
                    saveData();
                    formRenewalDateDialog.dismiss();
                    // Uses the dialog field's own context for the alarm and the field text as the
                    // reminder date.
                    setInsuranceReminder(mEdtInsuranceRenewDate.getText().toString(),mEdtInsuranceRenewDate.getContext());
                }else
                mEdtInsuranceRenewDate.setError(errorMsg, errorIcon);
            }
        });
        formRenewalDateDialog = builder.create();
        //Show dialog
        formRenewalDateDialog.show();
    }
    /**
     * A separate listener from the fragment's own onDateSet, so a renewal pick writes
     * calendarRenewDate and the dialog field instead of the purchase date.
     */
    private class DialogDate implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            calendarRenewDate.set(Calendar.YEAR, year);
            calendarRenewDate.set(Calendar.MONTH, month);
            calendarRenewDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            mEdtInsuranceRenewDate.setText(DateConverter.convertToSimpleFormat(calendarRenewDate,1));
        }
    }

    /**
     * Parses the displayed renewal date with pattern "MMM dd, yyyy" and moves the time fields to
     * 9:00:00. If parsing fails, the calendar keeps the current time and the alarm is set for that
     * moment.
     */
    private void setInsuranceReminder(String insuranceRenewDate,Context context) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MMM dd, yyyy");
        try {
            calendar.setTime(simpleDateFormat.parse(insuranceRenewDate));
            calendar.set(Calendar.HOUR, 9);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The request code is derived from the insurance id, so each insurance keeps its own
        // reminder. A later save of the same insurance reuses its PendingIntent, and
        // FLAG_UPDATE_CURRENT overwrites its extras with the newest company name and date.
        final int _id = insuranceObj.getInsuranceId().hashCode();
        // Extras sent to InsuranceReminderAlarm: the company name and the purchase date field
        // text, both read when the alarm is scheduled.
        Intent intentAlarm = new Intent(context, InsuranceReminderAlarm.class);
        intentAlarm.putExtra("InsuranceCompanyName", edtInsuranceCompanyName.getText().toString());
        intentAlarm.putExtra("InsuranceDate", edtInsurancePurchaseDate.getText().toString());

        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, _id,
                intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManger = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // From Android M on, setExactAndAllowWhileIdle lets the alarm fire during Doze; older
        // versions use setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            alarmManger.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
        else
            alarmManger.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
    }

    /**
     * One handler for the form buttons and for the two bottom sheet options, which register this
     * fragment as their click listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Saving does not finish here: it continues in the renewal question's callbacks with
            // the insuranceObj built by getUIData.
            case R.id.btn_save_insurance: {
                if (dataValidation()) {
                    getUIData();
                    setRequestRenewalDate();
                }
            }
            break;
            case R.id.btn_add_new_insurance_page: {
                // When checkPermission returns false, the picker sheet opens with a fresh
                // BitmapSettings. Otherwise the permission request goes out, and
                // onRequestPermissionsResult opens the same sheet if write access is granted.
                if(!mPermissionsHelper.checkPermission(new String[]{Permission.getWriteExternalStorage()})){
                    bitmapSettings=new BitmapSettings();
                    if(getActivity()!=null) {
                        imgPickerDialog = new BottomSheetDialog(getActivity());
                        imgPickerDialog.setTitle("Choose image file");
                        imgPickerDialog.setContentView(R.layout.lay_image_pick_dialog);
                        LinearLayout layoutCamera=imgPickerDialog.findViewById(R.id.lay_img_pick_dialog_option_1);
                        LinearLayout layoutGallery=imgPickerDialog.findViewById(R.id.lay_img_pick_dialog_option_2);
                        layoutCamera.setOnClickListener(this);
                        layoutGallery.setOnClickListener(this);
                        imgPickerDialog.show();
                    }
                }else {
                    mPermissionsHelper.AllPermissions(new String[]{Permission.getWriteExternalStorage()},this);
                }

            }
            break;
            // Switches from the page strip to the details form; onBackPressed reverses this.
            case R.id.btn_insurance_next:
                layInsuranceImgList.setVisibility(View.GONE);
                layInsuranceDetails.setVisibility(View.VISIBLE);
                break;
            // Camera option: creates the target file through bitmapSettings and passes its URI as
            // the capture output. On RESULT_OK, onActivityResult relies on this same
            // bitmapSettings instance for the file location.
            case R.id.lay_img_pick_dialog_option_1: {
                Intent cameraIntent = new Intent();
                cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                // set the image file name
                File photo=null;
                try {
                    photo=bitmapSettings.createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Failed to Capture an Image", Toast.LENGTH_SHORT).show();
                    // If the file cannot be created, the switch ends here and no camera is
                    // launched.
                    break;
                }
                // set the output uri of the captured image
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,bitmapSettings.imageFileUri(getActivity(),photo));
                startActivityForResult(cameraIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            }
            break;
            // Gallery option: picks any image through a chooser. The result URI is turned into a
            // file path in onActivityResult.
            case R.id.lay_img_pick_dialog_option_2: {
                Intent gallery_intent = new Intent();
                gallery_intent.setAction(Intent.ACTION_PICK);
                gallery_intent.setType("image/*");
                gallery_intent.putExtra(MediaStore.EXTRA_OUTPUT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(gallery_intent, "Select Image"), GALLERY_PICK_IMAGE_REQUEST_CODE);
            }
            break;
        }
    }

    /**
     * Adds the file bitmapSettings currently points to as a new page and marks the pages as
     * changed for saveData.
     */
    private void handleSDCardPreview() {
        String mFileLocation = bitmapSettings.getFileLocation();
        IsImageChange=true;
        arrayListInsurancePagesOffline.add(mFileLocation);
        insurancePageAdapter.notifyDataSetChanged();
        // After an add the list has at least one entry, so the preview label is shown and the
        // button text becomes "next".
        if (arrayListInsurancePagesOffline.size() > 0) {
            txtBlankPreview.setVisibility(View.VISIBLE);
            btnInsuranceNext.setText(R.string.text_next);
        }
    }

    /**
     * Removes the first entry equal to imagePath and marks the pages as changed. An empty list
     * hides the preview and switches the button text back to "skip".
     */
    @Override
    public void OnDeleteInsurancePage(final String imagePath,int position) {
        arrayListInsurancePagesOffline.remove(imagePath);
        insurancePageAdapter.notifyDataSetChanged();
        IsImageChange=true;
        if (arrayListInsurancePagesOffline.size() == 0) {
            txtBlankPreview.setVisibility(View.GONE);
            btnInsuranceNext.setText(R.string.text_skip);
        }
    }

    /**
     * Goes through each requested permission. A granted write-storage permission opens the page
     * picker after the loop, and a granted read-contacts permission starts a contact pick. A
     * denial shows a toast. The results are then passed on to PermissionsHelper.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isHavingCamera=false;
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (permission.equals(Permission.getWriteExternalStorage())) {
                boolean IsWritePermission = false;
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    IsWritePermission = true;
                }else {
                    Toast.makeText(getContext(),"Please grant permission request",Toast.LENGTH_SHORT).show();
                }
                // Only the write-storage result decides whether the picker opens after the loop.
                isHavingCamera = IsWritePermission;
            }
            if(permission.equals(Permission.getReadContacts())){
                Boolean IsPermissionGranted = false;
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (!IsPermissionGranted) {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent, INSURANCE_COMPANY_PHONEBOOK_REQUEST_CODE);
                    }
                } else {
                    Toast.makeText(getContext(), "Please grant permission request", Toast.LENGTH_SHORT).show();

                }
            }
        }
        // Builds the same bottom sheet as the add-page button, with a new BitmapSettings to
        // receive the chosen file.
        if (isHavingCamera) {
            bitmapSettings=new BitmapSettings();
            if(getActivity()!=null) {
                imgPickerDialog = new BottomSheetDialog(getActivity());
                imgPickerDialog.setTitle("Choose image file");
                imgPickerDialog.setContentView(R.layout.lay_image_pick_dialog);
                LinearLayout layoutCamera=imgPickerDialog.findViewById(R.id.lay_img_pick_dialog_option_1);
                LinearLayout layoutGallery=imgPickerDialog.findViewById(R.id.lay_img_pick_dialog_option_2);
                layoutCamera.setOnClickListener(this);
                layoutGallery.setOnClickListener(this);
                imgPickerDialog.show();
            }
        }
        mPermissionsHelper.onRequestPermission(requestCode,permissions,grantResults);
    }

    /**
     * Both image cases close the picker sheet first. A successful gallery pick converts the
     * content URI to a file path before previewing, while the camera result previews the file
     * location bitmapSettings already holds. Other request codes do nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GALLERY_PICK_IMAGE_REQUEST_CODE: {
                imgPickerDialog.dismiss();
                if (resultCode == Activity.RESULT_OK) {
                    String mPath = bitmapSettings.getRealPathFromURI(data.getData(),getActivity());
                    bitmapSettings.setFileLocation(mPath);
                    handleSDCardPreview();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(getActivity(), "Cancelled Picking an Image", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Failed to Pick an Image", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case CAMERA_CAPTURE_IMAGE_REQUEST_CODE: {
                imgPickerDialog.dismiss();
                if (resultCode == Activity.RESULT_OK) {
                    handleSDCardPreview();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(getActivity(), "Cancelled Capturing an Image", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Failed to Capture an Image", Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
    }

    /**
     * Acts only when a field gains focus, and gives the same responses as onTouch for focus that
     * arrives without a tap.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.edt_insurance_purchase_date:
                    hideSoftKeyboard();
                    // Create mode starts the picker on today; edit mode starts on the stored
                    // purchase date. Both cap the date at calendarCurrent, so a purchase date
                    // cannot be later than that day.
                    if (process_type == 1) { //if not edt
                        calendarCurrent.setTimeInMillis(System.currentTimeMillis());
                        SpinnerDatePickerDialogBuilder builder =
                                new SpinnerDatePickerDialogBuilder()
                                        .context(getContext())
                                        .callback(this)
                                        .spinnerTheme(R.style.DatePickerSpinner)
                                        .defaultDate(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH), calendarCurrent.get(Calendar.DAY_OF_MONTH))
                                        .maxDate(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH), calendarCurrent.get(Calendar.DAY_OF_MONTH));
                        builder.build().show();
                    } else if (process_type == 2) {
                        SpinnerDatePickerDialogBuilder builder =
                                new SpinnerDatePickerDialogBuilder()
                                        .context(getContext())
                                        .callback(this)
                                        .spinnerTheme(R.style.DatePickerSpinner)
                                        .defaultDate(calendarInsurance.get(Calendar.YEAR), calendarInsurance.get(Calendar.MONTH), calendarInsurance.get(Calendar.DAY_OF_MONTH))
                                        .maxDate(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH), calendarCurrent.get(Calendar.DAY_OF_MONTH));
                        builder.build().show();
                    }
                    break;

                case R.id.edt_insurance_category:
                    hideSoftKeyboard();
                    // Clearing the adapter filter makes the dropdown list every category even when
                    // the field already has text; with empty text the full list shows anyway.
                    if(!autoEdtInsuranceCategory.getText().toString().equals(""))
                        adapterAutoEdtInsuranceCategory.getFilter().filter(null);
                    autoEdtInsuranceCategory.showDropDown();
                    break;
                case R.id.edt_insurance_company_name:
                    hideSoftKeyboard();
                    // The result of the company picker comes back through setValue, and a reopen
                    // request through openDialog.
                    new DataPickerDialog(getContext(),"Insurance Company",this,this,fragContainer);
                    break;
            }
        }
    }

    /**
     * Handles ACTION_DOWN the same way as onFocusChange. Returning true for every event consumes
     * the touches, so these fields never place a cursor or open the keyboard themselves.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.edt_insurance_purchase_date:
                    hideSoftKeyboard();
                    if (process_type == 1) {//For new Add
                        calendarCurrent.setTimeInMillis(System.currentTimeMillis());
                        SpinnerDatePickerDialogBuilder builder =
                                new SpinnerDatePickerDialogBuilder()
                                        .context(getContext())
                                        .callback(this)
                                        .spinnerTheme(R.style.DatePickerSpinner)
                                        .defaultDate(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH), calendarCurrent.get(Calendar.DAY_OF_MONTH))
                                        .maxDate(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH), calendarCurrent.get(Calendar.DAY_OF_MONTH));
                        builder.build().show();
                    } else if (process_type == 2) {//For Edt
                        SpinnerDatePickerDialogBuilder builder =
                                new SpinnerDatePickerDialogBuilder()
                                        .context(getContext())
                                        .callback(this)
                                        .spinnerTheme(R.style.DatePickerSpinner)
                                        .defaultDate(calendarInsurance.get(Calendar.YEAR), calendarInsurance.get(Calendar.MONTH), calendarInsurance.get(Calendar.DAY_OF_MONTH))
                                        .maxDate(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH), calendarCurrent.get(Calendar.DAY_OF_MONTH));
                        builder.build().show();
                    }
                    break;
                case R.id.edt_insurance_category:
                    hideSoftKeyboard();
                    if(!autoEdtInsuranceCategory.getText().toString().equals(""))
                        adapterAutoEdtInsuranceCategory.getFilter().filter(null);
                    autoEdtInsuranceCategory.showDropDown();
                    break;
                case R.id.edt_insurance_company_name:
                    hideSoftKeyboard();
                    new DataPickerDialog(getContext(),"Insurance Company",this,this,fragContainer);
                    break;
            }
        }
        return true;
    }

    /**
     * Purchase date result: stores the date in calendarInsurance, which getUIData saves, shows it
     * in the field, and clears the field's compound drawables.
     */
    @Override
    public void onDateSet(DatePicker datePickerDialog, int year, int month, int day) {
        calendarInsurance.set(Calendar.YEAR, year);
        calendarInsurance.set(Calendar.MONTH, month);
        calendarInsurance.set(Calendar.DAY_OF_MONTH, day);
        edtInsurancePurchaseDate.setText(DateConverter.convertToSimpleFormat(calendarInsurance,1));
        if (edtInsurancePurchaseDate.getText().length() != 0) {
            edtInsurancePurchaseDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            edtInsurancePurchaseDate.setError(null);
            edtInsurancePurchaseDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Returns a code array to the caller. "1" means the back press only moved from the details
     * form back to the page strip. Otherwise "0" is followed by four strings that read as a title,
     * a message and two button labels for confirming the exit.
     */
    @Override
    public String[] onBackPressed() {
        if(layInsuranceDetails.getVisibility()==View.VISIBLE){
            layInsuranceImgList.setVisibility(View.VISIBLE);
            layInsuranceDetails.setVisibility(View.GONE);
            return new String[]{"1"};
        }
        return new String[]{
                "0",
                "Are you sure?",
                "Your changes will be lost if you don't save them",
                "YES",
                "NO"};
    }

    /**
     * Hides the keyboard only when some view in the activity has focus, using that view's window
     * token.
     */
    public void hideSoftKeyboard() {
        if(getActivity().getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Called through DataPickerDialogStatusListener to open the company picker again with the same
     * arguments.
     */
    @Override
    public void openDialog() {
        new DataPickerDialog(getContext(),"Insurance Company",this,this,fragContainer);
    }

    /**
     * Receives the picked company under key "Obj". When it is non-null, the name fills the field
     * and its id replaces the static company id that getUIData reads. The details form is shown in
     * either case.
     */
    @Override
    public void setValue(Bundle bundle){
        mInsuranceCompanyObj=(InsuranceCompany) bundle.getSerializable("Obj");
        if(mInsuranceCompanyObj!=null){
            String mRelation = mInsuranceCompanyObj.getInsuranceCompanyName();
            edtInsuranceCompanyName.setText(mRelation);
            existedInsuranceCompanyId = mInsuranceCompanyObj.getInsuranceCompanyId();
        }
        layInsuranceImgList.setVisibility(View.GONE);
        layInsuranceDetails.setVisibility(View.VISIBLE);
    }

    /**
     * Brings back the activity's add button, which onCreate looked up.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        fabAddInsurance.show();
    }
}
