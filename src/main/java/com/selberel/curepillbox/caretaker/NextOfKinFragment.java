/*
 * Lets the patient add a next-of-kin caregiver by phone number, which can be typed with a
 * country-code picker, picked from the device contacts, or filled in from a caregiver company
 * chosen in a picker dialog. onCreate reads the member id from preferences and the process type
 * from the fragment arguments. onViewCreated wires the views and sets a validity listener that
 * marks the number field. Saving validates the number and builds a Caregiver in getUIData.
 * saveData then stores any chosen company and, for process type 1, inserts the caregiver unless an
 * undeleted one with that phone already exists. The activity's floating button is hidden while
 * this fragment is resumed and shown again on destroy unless the process type is 3.
 */
package com.selberel.curepillbox.caretaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.CurePillboxPrefManager;
import com.selberel.atregroup.curepillboxdata.model.Caregiver;
import com.selberel.atregroup.curepillboxdata.model.CaregiverCompany;
import com.selberel.atregroup.curepillboxdata.model.UserProfile;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.caretaker.viewmodel.CaregiverViewModel;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.Permission;
import com.selberel.curepillbox.util.PermissionsHelper;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerDialog;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerDialogStatusListener;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerSetValuesListener;
import com.hbb20.CountryCodePicker;

import java.util.HashMap;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

/**
 * Add NextOfKin Details to trackPatient Pill Details
 */
public class NextOfKinFragment extends Fragment implements BackPressed, View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener, DataPickerSetValuesListener, DataPickerDialogStatusListener {
    //private variable
    private static final String ARG_DATA_OBJECT = "objectToBeEdited";
    /**
     * Bundle key for the process type int; onCreate reads it back, and process_type keeps 0 when
     * no arguments exist.
     */
    private static final String ARG_PROCESS_TYPE = "isEdit";

    /**
     * Request code sent with the contact-picker intent; onActivityResult only handles results that
     * carry it.
     */
    private static final int PHONEBOOK_REQUEST_CODE = 102;

    private PermissionsHelper mPermissionsHelper;

    /**
     * Selects behaviour: 1 makes saveData insert the caregiver, and 3 sets the action bar title
     * and keeps the floating button hidden on destroy.
     */
    private int process_type = 0;

    private FloatingActionButton mFloatingActionButton;
    /**
     * Built by getUIData from the form and consumed by saveData.
     */
    private Caregiver CaregiverObj;

    private String mPrefMemberID;
    private String errorMsg;
    /**
     * Id of the company chosen in the picker dialog; it stays null until setValue receives a
     * company, and while null saveData stores no company.
     */
    private String existedCaregiverCompanyId = null;
    //UI VARIABLE
    private CountryCodePicker ccpNextofkinPhoneNumber;
    private EditText edtKinPhoneNumber, edtCaregiverCompanyName;
    private ImageView imgContactBook;
    private ConstraintLayout layNextOFkinPersonalDetails;
    private Button btnSaveKinDetails, btnCancelDialog;
    private CaregiverViewModel mCaregiverViewModel;
    /**
     * Company from the picker; saveData inserts it whenever existedCaregiverCompanyId is set.
     */
    private CaregiverCompany mCaregiverCompanyObj;

    private String mMemberFullName; //send this to next_of_kin in sms link
    ConstraintLayout mConstraintLayout;

    //CONSTRUCTOR

    public NextOfKinFragment() {
        // Required empty public constructor
    }


    /**
     * Packs the process type and caregiver into the argument bundle so they are restored with the
     * fragment; the caregiver must be Serializable.
     */
    public static NextOfKinFragment newInstance(int isEdit, Caregiver caregiverObj) {
        NextOfKinFragment fragment = new NextOfKinFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PROCESS_TYPE, isEdit);
        args.putSerializable(ARG_DATA_OBJECT, caregiverObj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ViewModel is scoped to this fragment and kept across its configuration changes.
        mCaregiverViewModel = ViewModelProviders.of(this).get(CaregiverViewModel.class);
        CurePillboxPrefManager curePillboxPrefManager = new CurePillboxPrefManager(getContext());
        HashMap<String, String> patientDetails = curePillboxPrefManager.getPatientDetail();//get shared Preference id
        // Member id of the current patient from shared preferences; it becomes the caregiver's
        // patient id and is used to load the member's name.
        mPrefMemberID = patientDetails.get("member_id");

        mPermissionsHelper = new PermissionsHelper(getActivity());
        if (getArguments() != null) {
            process_type = getArguments().getInt(ARG_PROCESS_TYPE);
        }
        // The button lives in the host activity's layout, not in this fragment's view, so it can
        // be null; onResume checks for that.
        mFloatingActionButton = (FloatingActionButton) getActivity().findViewById(R.id.fab_add_Nextofkin);

        errorMsg = "Invalid Phone Number";
        Drawable img = getResources().getDrawable(R.drawable.ic_new_releases_24dp);
        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_next_of_kin, container, false);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first, because every listener set below uses the fields it assigns.
        initialize(view);
        mConstraintLayout = (ConstraintLayout) view.findViewById(R.id.container);

        if (process_type == 3) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("NextofKin");
        }

        layNextOFkinPersonalDetails.setVisibility(View.VISIBLE);
        ccpNextofkinPhoneNumber.detectSIMCountry(true);
        // Binding the edit text lets the picker combine the chosen country with the typed digits
        // for isValidFullNumber and getFullNumberWithPlus.
        ccpNextofkinPhoneNumber.registerCarrierNumberEditText(edtKinPhoneNumber);
        btnSaveKinDetails.setOnClickListener(this);
        btnCancelDialog.setOnClickListener(this);
        imgContactBook.setOnClickListener(this);

        // onTouch consumes every touch, so the company field opens the picker dialog instead of
        // taking typed input.
        edtCaregiverCompanyName.setOnTouchListener(this);
        edtCaregiverCompanyName.setOnFocusChangeListener(this);

        // Swaps the trailing icon of the number field: a green check while the number is valid for
        // the selected country, a warning icon otherwise.
        ccpNextofkinPhoneNumber.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                if (isValidNumber) {
                    edtKinPhoneNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
                } else
                    edtKinPhoneNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_new_releases_24dp, 0);
            }
        });
        // Loaded on the calling thread; the name is joined as first name, a space, then last name.
        UserProfile userProfile = mCaregiverViewModel.getAllMemberDetailsByID(mPrefMemberID);
        mMemberFullName = userProfile.getUserFirstName() + " " + userProfile.getUserLastName();
    }

    private void sendSMS(String phoneNumber) {
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(phoneNumber, null, mMemberFullName + "  has added you to track their pill data which can be found in this link http://www.caretracker.example/caretaker", null, null);
    }

    private void initialize(View view) {
        layNextOFkinPersonalDetails = (ConstraintLayout) view.findViewById(R.id.lay_NextOfkin_Personal_Details);
        ccpNextofkinPhoneNumber = (CountryCodePicker) view.findViewById(R.id.ccp_nextfkin);
        edtKinPhoneNumber = (EditText) view.findViewById(R.id.edt_kin_phone_number);
        edtCaregiverCompanyName = (EditText) view.findViewById(R.id.edt_caregiver_name);
        imgContactBook = (ImageView) view.findViewById(R.id.imgContactBook);
        btnSaveKinDetails = (Button) view.findViewById(R.id.btn_save_next_of_kin);
        btnCancelDialog = (Button) view.findViewById(R.id.btn_cancel_next_of_kin);
        layNextOFkinPersonalDetails.setOnClickListener(this);
    }

    /**
     * Rebuilds CaregiverObj only when the number is valid; otherwise CaregiverObj is left
     * unchanged.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void getUIData() {
        if (dataValidationNextOfKinDetails()) {
            CaregiverObj = new Caregiver();

            if (edtKinPhoneNumber.getText().toString().length() != 0) {
                // Country code and carrier digits are joined behind a plus, e.g. country 1 with
                // 5550100000 gives +15550100000.
                String fullPhoneNo = ccpNextofkinPhoneNumber.getFullNumberWithPlus();
                CaregiverObj.setCaregiverPhoneNumber(fullPhoneNo);
            }

            // The sync timestamp is the current local time converted to GMT, stored as its string
            // form.
            CaregiverObj.setCaregiverSyncTimestamp(DateConverter.convertToLocalTimestampToGMT().toString());
            CaregiverObj.setCaregiverPatientId(mPrefMemberID);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onClick(View v) {

        // Save validates first so the error hint shows before anything is stored. The contact
        // button asks for the contacts permission when it is missing, and the picker is then
        // launched from onRequestPermissionsResult.
        switch (v.getId()) {
            case R.id.btn_save_next_of_kin:
                if (dataValidationNextOfKinDetails()) {
                    layNextOFkinPersonalDetails.setVisibility(View.VISIBLE);
                    getUIData();
                    saveData();
                }
                break;
            case R.id.imgContactBook:
                if (mPermissionsHelper.checkPermission(Permission.getReadContacts())) {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, PHONEBOOK_REQUEST_CODE);
                } else {
                    mPermissionsHelper.SinglePermission(Permission.getReadContacts(), this);
                }
                break;
            // Cancel leaves without saving by popping this fragment off the back stack.
            case R.id.btn_cancel_next_of_kin:
                getActivity().getSupportFragmentManager().popBackStackImmediate();
        }
    }

    //save data to respected table
    private void saveData() {

        // The chosen company is stored before the caregiver row that refers to its id.
        if (existedCaregiverCompanyId != null) {

            Log.e("CompanyID", "" + CaregiverObj.toString());
            mCaregiverViewModel.insertCaregiverCompany(mCaregiverCompanyObj);
        }

        // Only process type 1 inserts a caregiver; any other type goes straight to the notify and
        // back-stack pop below.
        if (getActivity() != null && process_type == 1) {

            CaregiverObj.setCaregiverCompanyId(existedCaregiverCompanyId);//get the id from datapicker and associat with care giver
            CaregiverObj.setCaregiverDeleteStatus("0");
            CaregiverObj.setCaregiverActiveDeactiveStatus("0");

            // Phone uniqueness check: an existing caregiver with this number blocks the insert
            // unless its delete status is "1", in which case a new row is inserted.
            Caregiver caregiver = mCaregiverViewModel.getcaregiverByPhone(CaregiverObj.getCaregiverPhoneNumber());

            if (caregiver != null) {
                String status = caregiver.getCaregiverDeleteStatus();

                if (status.equals("1")) {
                    mCaregiverViewModel.insert(CaregiverObj);
                    Snackbar.make(layNextOFkinPersonalDetails, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
                } else {
                    AlertDialog.Builder builderObj = new AlertDialog.Builder(getActivity());
                    builderObj.setCancelable(false);
                    builderObj.setTitle("Sorry!");
                    builderObj.setMessage("Phone number alredy exist");
                    builderObj.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });

                    builderObj.show();
                    // Returns without popping, so the form stays open for another number.
                    return;
                }

            } else {
                mCaregiverViewModel.insert(CaregiverObj);
                Snackbar.make(layNextOFkinPersonalDetails, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
            }

        }
        // Tells observers of the caregiver content URI that the data changed, then closes this
        // fragment.
        getActivity().getContentResolver().notifyChange(CurePillboxContract.CareGiverEntry.CONTENT_URI, null);
        getActivity().getSupportFragmentManager().popBackStackImmediate();

    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are matched by position, so grantResults[i] belongs to permissions[i]. A granted
        // SMS permission runs the same save path as the Save button, and a granted contacts
        // permission opens the contact picker.
        for (int i = 0; i < permissions.length; i++) {
            String perInList = permissions[i];
            if (perInList.equals(Permission.getSendSms())) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    layNextOFkinPersonalDetails.setVisibility(View.VISIBLE);
                    getUIData();
                    saveData();
                } else {
                    Toast.makeText(getContext(), "Please grant permission request", Toast.LENGTH_SHORT).show();
                }
            }

            if (perInList.equals(Permission.getReadContacts())) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, PHONEBOOK_REQUEST_CODE);
                } else {
                    Toast.makeText(getContext(), "Please grant permission request", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Forwarded to the helper after the handling above.
        mPermissionsHelper.onRequestPermission(requestCode, permissions, grantResults);
    }

    //Data validation

    /**
     * Validate the information
     *
     * @return true if the phone number is valid
     */
    private boolean dataValidationNextOfKinDetails() {

        boolean flag = true;
        // True only when the digits form a valid number for the selected country; the error text
        // stays on the field until a later check passes.
        if (ccpNextofkinPhoneNumber.isValidFullNumber()) {
            edtKinPhoneNumber.setError(null);
        } else {
            edtKinPhoneNumber.setError(errorMsg, null);
            flag = false;
        }
        return flag;
    }

    /**
     * Drops the first character of the given number and sets the rest as full number
     */
    private void filterText(int keyword, String mSelectedPosition) {

        if (keyword == 1) {
            if (mSelectedPosition != null && mSelectedPosition.length() > 0) {
                ccpNextofkinPhoneNumber.setFullNumber(mSelectedPosition.substring(1));
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();

        if (mFloatingActionButton != null) {
            if (mFloatingActionButton.getVisibility() == View.VISIBLE) {
                mFloatingActionButton.hide();
            }
            mFloatingActionButton.hide();
        }

    }


    @Override
    public String[] onBackPressed() {

        // A call while the form is visible hides it and returns "0" with the texts of a
        // confirm-discard prompt. A later call while it is hidden shows the form again and returns
        // just "1".
        if (layNextOFkinPersonalDetails.getVisibility() == View.GONE) {
            layNextOFkinPersonalDetails.setVisibility(getView().VISIBLE);
            return new String[]{"1"};
        } else
            layNextOFkinPersonalDetails.setVisibility(getView().GONE);

        return new String[]{"0", "Are you sure?", "Your changes will be lost if you don't save them", "YES", "NO"};
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only contact picks that returned OK; a cancelled pick leaves the form as it was.
        if (requestCode == PHONEBOOK_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri contactData = data.getData();
            Cursor cursor = getActivity().getContentResolver().query(contactData, null, null, null, null);
            if (cursor.moveToFirst()) {

                String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                // The contact row says whether any phone exists before the phone table is queried
                // by contact id; only the first phone row is read.
                String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                if (hasPhone.equalsIgnoreCase("1")) {
                    Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);

                    phones.moveToFirst();
                    String contactNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    phones.close();

                    StringBuilder contactNumber_new_1 = new StringBuilder();
                    contactNumber_new_1.append(contactNumber);

                    StringBuilder contactNumber_with_plus = new StringBuilder();
                    // A number with a plus carries its own country code, so it is parsed with no
                    // default region and rebuilt without spaces or punctuation. For example, +1
                    // (555) 010-0000 gives country 1 and national 5550100000, set as +15550100000.
                    // A parse failure is only printed and leaves the field unchanged.
                    if (contactNumber.contains("+")) {
                        try {
                            // Instantiate a PhoneNumberUtil.
                            PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(getContext());

                            // Parse a PhoneNumber from our String; the number carries its own country code.
                            Phonenumber.PhoneNumber phoneNumberObject = phoneUtil.parse(contactNumber, "");
                            int countryCode = phoneNumberObject.getCountryCode();
                            long nationalNumber = phoneNumberObject.getNationalNumber();

                            contactNumber_with_plus.append("+").append(countryCode).append(nationalNumber);

                            ccpNextofkinPhoneNumber.setFullNumber(String.valueOf(contactNumber_with_plus));

                        } catch (NumberParseException e) {
                            // If there was an issue parsing the String into a phonenumber, print out the underlying
                            // NumberParseException.
                            System.err.println("NumberParseException was thrown: " + e.toString());
                        }
                    } else {
                        // Without a plus the number is taken as national: the country comes from
                        // the SIM and the trimmed digits go into the number field.
                        ccpNextofkinPhoneNumber.detectSIMCountry(true);
                        edtKinPhoneNumber.setText(contactNumber_new_1.toString().trim());

                    }
                }
            }
            // Closed whether or not a phone was read.
            cursor.close();
        }
    }


    @Override
    public void onFocusChange(View view, boolean b) {
        // Gaining focus on the company field opens the company picker; the dialog is only
        // constructed, and the instance is not kept.
        if (b) {
            if (view.getId() == R.id.edt_caregiver_name) {
                DataPickerDialog dataPickerDialog = new DataPickerDialog(getContext(), "CaregiverCompany", NextOfKinFragment.this, NextOfKinFragment.this, R.id.fragNextofKinContainer);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Only the initial press opens the picker; returning true consumes every touch event, so
        // touches give the field no cursor or keyboard.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

            if (view.getId() == R.id.edt_caregiver_name) {
                DataPickerDialog dataPickerDialog = new DataPickerDialog(getContext(), "CaregiverCompany", NextOfKinFragment.this, NextOfKinFragment.this, R.id.fragNextofKinContainer);
            }
        }

        return true;

    }

    @Override
    public void openDialog() {
        // Callback from the picker's listener interface that opens a fresh company dialog.
        DataPickerDialog dataPickerDialog = new DataPickerDialog(getContext(), "CaregiverCompany", NextOfKinFragment.this, NextOfKinFragment.this, R.id.fragNextofKinContainer);
    }

    @Override
    public void setValue(Bundle bundle) {

        // Expects the chosen company under key "Obj"; a null value leaves the form and
        // existedCaregiverCompanyId as they were.
        mCaregiverCompanyObj = (CaregiverCompany) bundle.getSerializable("Obj");

        if (mCaregiverCompanyObj != null) {
            String companyName = mCaregiverCompanyObj.getCareGiverCompanyName();
            edtCaregiverCompanyName.setText(companyName);
            // Fills the number field with the company phone minus the literal "+91" text, and
            // records the company id for saveData.
            edtKinPhoneNumber.setText(mCaregiverCompanyObj.getCareGiverCompanyPhone().replace("+91", ""));
            existedCaregiverCompanyId = mCaregiverCompanyObj.getCareGiverCompanyId();
        }

    }

    public void hideSoftKeyboard() {
        // There is nothing to hide when no view has focus.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the hide done in onResume, except for process type 3.
        if (process_type != 3) {
            mFloatingActionButton.show();
        }
    }
}
