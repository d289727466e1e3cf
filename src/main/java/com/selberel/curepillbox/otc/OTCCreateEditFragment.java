/*
 * Form for creating or editing one OTC entry, shown inside OTCActivity's fragment container.
 * Process type 1 starts empty and type 2 pre-fills the fields from the passed record. Touching the
 * name field opens a medicine picker, and its choice, delivered to setValue, supplies the medicine
 * id and a Medicine record that is inserted on save. Saving validates the name and quantity,
 * builds a fresh OTCAndMedicine from the inputs, writes it through OTCViewModel, notifies the OTC
 * content URI and pops the form. The activity's add button stays hidden while the form lives, and
 * onBackPressed tells the activity to ask for confirmation.
 */
package com.selberel.curepillbox.otc;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.CurepillDatabase;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.OTCAndMedicine;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.otc.viewmodel.OTCViewModel;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.SharePreferencesManager;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerDialog;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerDialogStatusListener;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerSetValuesListener;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import java.util.Calendar;

public class OTCCreateEditFragment extends Fragment implements View.OnClickListener
        ,View.OnTouchListener, DatePickerDialog.OnDateSetListener
        ,DataPickerDialogStatusListener,DataPickerSetValuesListener,BackPressed {

    private static final String ARG_PROCESS_TYPE = "isEdit";
    private static final String ARG_DATA_OBJECT = "objectToBeEdited";

    private TextInputEditText mEdtOTCName;
    private TextInputEditText mEdtOTCPurpose;
    private TextInputEditText mEdtOTCQuantity;
    private TextInputEditText mEdtOTCInstruction;
    private Button mBtnSaveOTC;
    private Calendar mCalendarOTC;
    private String existedUserProfileId;
    /**
     * Static, so an id set by one form instance is still there for the next instance until
     * updateUI or setValue overwrites it.
     */
    private static String existedMedicinId;
    private SharePreferencesManager mSharePreferencesManager;
    private OTCViewModel mOtcViewModel;
    /**
     * Stays 0 unless arguments supply it; 1 means create and 2 means edit. With any other value
     * SaveData writes nothing but still notifies and pops the form.
     */
    private int process_type = 0;
    private Drawable errorIcon;
    private String errorMsg;
    private OTCAndMedicine OTCObj;
    /**
     * Set only when the picker returns a medicine; SaveData inserts it before the OTC record.
     */
    private Medicine mMedicinObj;
    private FloatingActionButton mFloatingActionButton;
    Toolbar toolbar ;
    private ConstraintLayout mMainOTCLayout;

    /**
     * Both values go into the fragment arguments, so they come back if the system recreates the
     * fragment. objectToBeEdited may be null for type 1 and is read back only for type 2.
     */
    public static OTCCreateEditFragment newInstance(int processType ,OTCAndMedicine objectToBeEdited ) {
        OTCCreateEditFragment fragment = new OTCCreateEditFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PROCESS_TYPE, processType);
        args.putSerializable(ARG_DATA_OBJECT, objectToBeEdited);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            process_type = getArguments().getInt(ARG_PROCESS_TYPE);
            if(process_type == 2 ){
                OTCObj = (OTCAndMedicine) getArguments().getSerializable(ARG_DATA_OBJECT);
            }
        }
        errorMsg = "Field should not be empty";
        // setError with an icon draws the drawable using its current bounds, so the bounds are set
        // once here to its intrinsic size.
        errorIcon = getResources().getDrawable(R.drawable.ic_new_releases_24dp);
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_otccreate_edit, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize(view);

        // Rebinds the activity toolbar as the action bar and turns on Up, which the activity sends
        // through its back handling.
        toolbar = (Toolbar)getActivity().findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if(process_type == 2){
            updateUI();
        }
        // Runs after updateUI, so a new form marks its empty required fields at once, while an
        // edit form shows errors only for fields the record leaves empty.
        dataValidationOTCDetails();
        mBtnSaveOTC.setOnClickListener(this);
        // A touch on the name field, not a click, opens the medicine picker.
        mEdtOTCName.setOnTouchListener(this);
        // consume clicks so they do not reach the views underneath
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    public void initialize(View mRootView){


        mOtcViewModel = ViewModelProviders.of(this).get(OTCViewModel.class);
        mMainOTCLayout = (ConstraintLayout)mRootView.findViewById(R.id.lay_OTC_contraint);
        mEdtOTCName = (TextInputEditText)mRootView.findViewById(R.id.OTCMedicineName);
        mEdtOTCPurpose = (TextInputEditText)mRootView.findViewById(R.id.OTCPurpose);
        mEdtOTCQuantity = (TextInputEditText)mRootView.findViewById(R.id.OTCQualification);
        mFloatingActionButton = (FloatingActionButton)getActivity().findViewById(R.id.fabotc);
        mEdtOTCInstruction =(TextInputEditText)mRootView.findViewById(R.id.OTCInstruction);
        mBtnSaveOTC = (Button)mRootView.findViewById(R.id.BtnSaveOTC);
        mCalendarOTC = Calendar.getInstance();
        mSharePreferencesManager = new SharePreferencesManager(getContext());

        // This watcher and the quantity one below clear an error as soon as the field has text.
        // The error returns only on the next validation.
        mEdtOTCName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    mEdtOTCName.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        mEdtOTCQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0)
                    mEdtOTCQuantity.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private  void updateUI(){
        // Keeps the record's medicine id, so an edit saved without picking another medicine still
        // refers to the same one.
        existedMedicinId = OTCObj.getOTCMedicineId();
        mEdtOTCName.setText(OTCObj.getOTCMedicine());
        mEdtOTCPurpose.setText(OTCObj.getOTCMedicinePurposeTag());
        mEdtOTCQuantity.setText(OTCObj.getOTCQuantity());
        mEdtOTCInstruction.setText(OTCObj.getOTCInstruction());
    }

    /**
     * Builds a new record from the inputs: patient id from shared preferences, medicine id from
     * existedMedicinId, delete status "0" and a GMT sync timestamp. The name text is not copied;
     * the medicine is referenced only through its id.
     */
    private void getUIData(){
        OTCObj = new OTCAndMedicine();
        existedUserProfileId = mSharePreferencesManager.getPatientId();
        OTCObj.setOTCPatientId(existedUserProfileId);
        OTCObj.setOTCMedicineId(existedMedicinId);
        OTCObj.setOTCMedicinePurposeTag(mEdtOTCPurpose.getText().toString());
        OTCObj.setOTCQuantity(mEdtOTCQuantity.getText().toString());
        OTCObj.setOTCInstruction(mEdtOTCInstruction.getText().toString());
        OTCObj.setOTCDeleteStatus("0");
        OTCObj.setOTCSyncTimeStamp(DateConverter.convertToLocalTimestampToGMT().toString());
    }

    private void SaveData() {
        CurepillDatabase.getDatabase(getContext()).otcDao();
        CurepillDatabase.getDatabase(getContext()).medicineDao();
        // Types 1 and 2 both insert a picked medicine first and then the OTC record. They differ
        // only in which id they set again and in the Snackbar text.
        switch (process_type) {
            case 1:
                if(mMedicinObj != null){
                    mOtcViewModel.insertMedicine(mMedicinObj);
                }
                OTCObj.setOTCPatientId(existedUserProfileId);
                mOtcViewModel.insertOTC(OTCAndMedicine.toOTC(OTCObj));

                Snackbar.make(mMainOTCLayout,"Insert Successfully",Snackbar.LENGTH_SHORT).show();

                break;
            case 2:
                if(mMedicinObj != null){
                    mOtcViewModel.insertMedicine(mMedicinObj);
                }
                OTCObj.setOTCMedicineId(existedMedicinId);
                mOtcViewModel.insertOTC(OTCAndMedicine.toOTC(OTCObj));
                Snackbar.make(mMainOTCLayout,"Update Successfully",Snackbar.LENGTH_SHORT).show();

                break;
            default:
                break;
        }
        // Notifying the OTC URI reaches the observer OTCActivity registers in onStart, and popping
        // the back stack then removes the form and shows the list again.
        getActivity().getContentResolver().notifyChange(CurePillboxContract.OTCEntry.CONTENT_URI, null);
            getFragmentManager().popBackStackImmediate();
    }

    //OTC Data validation
    private boolean dataValidationOTCDetails() {
        boolean isFormSubmitted = true;

        // Validating OTC Name of Medicine
        if (mEdtOTCName.getText().length() == 0) {
            isFormSubmitted = false;
            mEdtOTCName.setError(errorMsg, errorIcon);
        }

        // Validating Dosage of OTC
        if (mEdtOTCQuantity.getText().length() == 0) {
            isFormSubmitted = false;
            mEdtOTCQuantity.setError(errorMsg, errorIcon);
        }

        return isFormSubmitted;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Shows again the add button that OTCActivity hid before opening this form.
        mFloatingActionButton.show();
    }
    @Override
    public void onResume() {
        super.onResume();

        // if floating button is visible we have to hide it
        if(mFloatingActionButton != null && mFloatingActionButton.getVisibility() == View.VISIBLE) {
            mFloatingActionButton.hide();
        }

        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(process_type == 2 ? "Edit OTC" : "New OTC");
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BtnSaveOTC:
                // An invalid form stops here with its errors shown, and nothing is saved.
                boolean isFormSubmitted = dataValidationOTCDetails();
                if (isFormSubmitted) {
                    getUIData();
                    SaveData();
                }
                break;
        }
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reacting only to ACTION_DOWN opens one picker per touch, not one more for each move or
        // up event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.OTCMedicineName:
                    // Create Dialog
                    new DataPickerDialog(getContext(), "Medicine", this,this,R.id.fragOTCContainer );
                    break;
                default: break;
            }
        }
        // Returning false leaves the event unconsumed, so the field still gets its normal touch
        // handling.
        return false;
    }

    public void hideSoftKeyboard() {
        // getWindowToken needs a focused view, so nothing is done when no view has focus.
        if(getActivity().getCurrentFocus() !=null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        mCalendarOTC.set(Calendar.YEAR, year);
        mCalendarOTC.set(Calendar.MONTH, monthOfYear);
        mCalendarOTC.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    }

    @Override
    public void openDialog() {
        // Opens the same medicine picker that a touch on the name field opens.
        new DataPickerDialog(getContext(),"Medicine",this,this,R.id.fragOTCContainer);
    }

    @Override
    public void setValue(Bundle mBundle) {
        // The picker hands back the chosen Medicine under the key "Obj". A null result leaves the
        // form unchanged.
        Medicine mMedicine = (Medicine)mBundle.getSerializable("Obj");
        if(mMedicine !=null ) {
            mMedicinObj = mMedicine;
            existedMedicinId = mMedicine.getMedicineId();
            mEdtOTCName.setText(mMedicine.getMedicineName());
        }

    }
    @Override
    public String[] onBackPressed() {
        if(mMainOTCLayout.getVisibility() == View.GONE) {
            mMainOTCLayout.setVisibility(View.GONE);
            return new String[] {"0","Are you sure?","Your changes will be lost if you don't save them","YES","NO"};
        } else {
            return new String[] {"0","Are you sure?","Your changes will be lost if you don't save them","YES","NO"};
        }
    }



}
