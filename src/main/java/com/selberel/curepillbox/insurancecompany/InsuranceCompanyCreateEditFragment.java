/*
 * Lets the user create or edit one insurance company record and save it through
 * InsuranceCompanyViewModel. The process_type argument picks the mode: edit mode fills the form
 * from a serialized InsuranceCompany, and the insert modes start empty. Each phone field is paired
 * with a CountryCodePicker that checks and formats it, and either number can be filled from a
 * contact picked in the phone book. The address is kept as separate parts that
 * ManualAddressFragment hands back through getManualAddress. On save, onClick validates the form,
 * getUIData builds a new record from the fields, and saveData writes it and pops this fragment off
 * the back stack.
 */
package com.selberel.curepillbox.insurancecompany;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.CurePillboxPrefManager;
import com.selberel.atregroup.curepillboxdata.model.InsuranceCompany;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.insurancecompany.viewmodel.InsuranceCompanyViewModel;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.Permission;
import com.selberel.curepillbox.util.PermissionsHelper;
import com.selberel.curepillbox.util.addressdialog.ManualAddressFragment;
import com.selberel.curepillbox.util.addressdialog.listener.ManualAddressListener;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerDialogStatusListener;
import com.hbb20.CountryCodePicker;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

public class InsuranceCompanyCreateEditFragment extends Fragment implements View.OnClickListener,
        ManualAddressListener, View.OnTouchListener, TextWatcher, View.OnFocusChangeListener, BackPressed {

    /**
     * Argument keys used by newInstance to store values and by onCreate to read them back.
     */
    private static final String ARG_PROCESS_TYPE = "isEdit";
    private static final String ARG_DATA_OBJECT = "objectToBeEdited";
    /**
     * Request codes passed to startActivityForResult, so onActivityResult knows which phone field
     * the picked contact belongs to.
     */
    private static final int PHONEBOOK1_REQUEST_CODE = 102;
    private static final int PHONEBOOK2_REQUEST_CODE = 103;

    private int process_type = 0; // 1 = insert, 2 = edit, 3 = insert and reopen the picker dialog
    /**
     * Static, so every instance of this fragment shares it; updateUI sets it from the edited
     * record and getUIData copies it into each new record it builds.
     */
    private static String mExistedInsuranceCompanyId;
    private String mPrefMemberID;
    private String errorMsg;
    private Drawable errorIcon;
    /**
     * Remembers which phonebook icon asked for the contacts permission (false for phone 1, true
     * for phone 2), so onRequestPermissionsResult opens the picker for the right field. It is
     * static, so all instances share it.
     */
    private static Boolean PERMISSION_READ_CONTACT = false;

    private ConstraintLayout mMainInsuranceCompanyLayout;
    private InsuranceCompanyViewModel mInsuranceCompanyViewModel;
    private InsuranceCompany mInsuranceCompanyObj;
    private TextInputEditText mEdtInsuranceCompanyName, mEdtInsuranceCompanyAddress,
            mEdtInsuranceCompanyWebsiteLink;
    private EditText mEdtInsuranceCompanyPhone1, mEdtInsuranceCompanyPhone2;
    private Button mBtnSave;
    private CountryCodePicker mCcpInsuranceCompanyPhone1, mCcpInsuranceCompanyPhone2;
    private TextView mTxtPhone1Hint, mTxtPhone2Hint;
    private ImageView mImgPhoneNumberPhoneBook1, mImgPhoneNumberPhoneBook2;
    private FloatingActionButton mFabAddInsuranceCompany;

    /**
     * Address parts set by updateUI or getManualAddress; getUIData saves them and each
     * ManualAddressFragment opens pre-filled with them.
     */
    private String mAddreddLine, mCity, mState, mPostalCode, mCountry, mLatlng;
    private PermissionsHelper mPermissionsHelper;

    /**
     * Must be set through setDialogStatusListener before a save in mode 3, because saveData calls
     * it without a null check.
     */
    private DataPickerDialogStatusListener mDialogStatusListener;


    public InsuranceCompanyCreateEditFragment() {
        // Required empty public constructor
    }

    /**
     * Process type and record travel in the argument Bundle rather than in fields, so onCreate can
     * read them back when the fragment is recreated. The record must be Serializable to fit in the
     * Bundle.
     */
    public static InsuranceCompanyCreateEditFragment newInstance(int process_type, InsuranceCompany insuranceCompanyObj) {
        InsuranceCompanyCreateEditFragment mInsuranceCompanyCreateEditFragment = new InsuranceCompanyCreateEditFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PROCESS_TYPE, process_type);
        args.putSerializable(ARG_DATA_OBJECT, insuranceCompanyObj);
        mInsuranceCompanyCreateEditFragment.setArguments(args);
        return mInsuranceCompanyCreateEditFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so it survives configuration changes for as
        // long as the fragment does.
        mInsuranceCompanyViewModel = ViewModelProviders.of(this).get(InsuranceCompanyViewModel.class);
        if (getArguments() != null) {
            process_type = getArguments().getInt(ARG_PROCESS_TYPE);
            // Only edit mode reads the passed record; in the insert modes the object is ignored,
            // and getUIData builds a fresh one on save.
            if (process_type == 2) {
                mInsuranceCompanyObj = (InsuranceCompany) getArguments().getSerializable(ARG_DATA_OBJECT);
            }
        }
        errorMsg = "Field should not be empty";
        errorIcon = getResources().getDrawable(R.drawable.ic_new_releases_24dp);
        // setError(CharSequence, Drawable) needs a drawable whose bounds are already set, so they
        // are set once here to the icon's intrinsic size and reused for every field error.
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_insurance_company_create_edit, container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initialize must run first, because updateUI and the listener setup below use the views
        // it looks up.
        super.onViewCreated(view, savedInstanceState);
        initialize(view);
        if (process_type == 3) {
            ((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar().setTitle("New Insurance Company");
        }
        // The form is filled before the text watchers and focus listeners are attached, so filling
        // the phone fields here does not run onTextChanged.
        if (process_type == 2) {
            updateUI();
        }


        mBtnSave.setOnClickListener(this);
        mImgPhoneNumberPhoneBook1.setOnClickListener(this);
        mImgPhoneNumberPhoneBook2.setOnClickListener(this);
        mEdtInsuranceCompanyPhone1.setOnFocusChangeListener(this);
        mEdtInsuranceCompanyPhone2.setOnFocusChangeListener(this);
        mEdtInsuranceCompanyAddress.setOnFocusChangeListener(this);

        // Touching the address field opens the address dialog instead of placing a cursor; see
        // onTouch.
        mEdtInsuranceCompanyAddress.setOnTouchListener(this);

        mEdtInsuranceCompanyPhone1.addTextChangedListener(this);
        mEdtInsuranceCompanyPhone2.addTextChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, including after the address dialog or the contacts
        // picker closes.
        if(((AppCompatActivity) getActivity()).getSupportActionBar() != null){
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("New Insurance Company");
        }
        // The add button belongs to the host activity and is hidden while this form is on screen;
        // onDestroy shows it again.
        if (mFabAddInsuranceCompany != null && mFabAddInsuranceCompany.getVisibility() == View.VISIBLE) {
            mFabAddInsuranceCompany.hide();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // In mode 3 the button is not shown again when the fragment is destroyed.
        if (process_type != 3)
            mFabAddInsuranceCompany.show();
    }

    public void setDialogStatusListener(DataPickerDialogStatusListener statusListener) {
        mDialogStatusListener = statusListener;
    }


    /**
     * Looks up every view, wires the phone pickers and reads the logged-in member id. It must run
     * before any handler in this class, since they all use these fields.
     */
    private void initialize(View v) {

        mEdtInsuranceCompanyName = v.findViewById(R.id.edt_insurance_company_name);
        mEdtInsuranceCompanyPhone1 = v.findViewById(R.id.edt_insurance_company_phone_number1);
        mEdtInsuranceCompanyPhone2 = v.findViewById(R.id.edt_insurance_company_phone_number2);
        mEdtInsuranceCompanyAddress = v.findViewById(R.id.edt_insurance_company_address);
        mEdtInsuranceCompanyWebsiteLink = v.findViewById(R.id.edt_insurance_company_website);
        mBtnSave = v.findViewById(R.id.btn_save_insurance_company_details);
        mCcpInsuranceCompanyPhone1 = v.findViewById(R.id.ccp_insurance_company_phone1);
        mCcpInsuranceCompanyPhone2 = v.findViewById(R.id.ccp_insurance_company_phone2);
        mTxtPhone1Hint = v.findViewById(R.id.txt_insurance_company_phone1_hint);
        mTxtPhone2Hint = v.findViewById(R.id.txt_insurance_company_phone2_hint);
        mImgPhoneNumberPhoneBook1 = v.findViewById(R.id.img_insurance_company_phone_number1_phone_book);
        mImgPhoneNumberPhoneBook2 = v.findViewById(R.id.img_insurance_company_phone_number2_phone_book);
        mMainInsuranceCompanyLayout = v.findViewById(R.id.lay_insurance_company_create_edit);

        // The add button is found in the activity's layout, not in this fragment's view.
        mFabAddInsuranceCompany = getActivity().findViewById(R.id.fab_add_insurance_company);
        //setup for phone validator
        mCcpInsuranceCompanyPhone1.detectSIMCountry(true);
        mCcpInsuranceCompanyPhone2.detectSIMCountry(true);
        mCcpInsuranceCompanyPhone1.registerCarrierNumberEditText(mEdtInsuranceCompanyPhone1);
        mCcpInsuranceCompanyPhone2.registerCarrierNumberEditText(mEdtInsuranceCompanyPhone2);

        //setup for manual address dialog
        mPermissionsHelper = new PermissionsHelper(getActivity());

        //get logged patient id
        CurePillboxPrefManager prefManager = new CurePillboxPrefManager(getContext());
        HashMap<String, String> patientDetailsParams = prefManager.getPatientDetail();
        // The logged-in member id becomes the patient id of every saved record.
        mPrefMemberID = patientDetailsParams.get("member_id");
    }

    /**
     * Builds a brand-new InsuranceCompany from the form and replaces mInsuranceCompanyObj with it.
     * A phone is stored only when its field has text; otherwise it stays null. A stored phone is
     * the picker's full number with a plus, e.g. country code 44 and typed 2012345678 give
     * "+442012345678".
     */
    private void getUIData() {
        String phone1 = null, phone2 = null;
        if (mEdtInsuranceCompanyPhone1.getText().toString().length() != 0)
            phone1 = mCcpInsuranceCompanyPhone1.getFullNumberWithPlus();
        if (mEdtInsuranceCompanyPhone2.getText().toString().length() != 0)
            phone2 = mCcpInsuranceCompanyPhone2.getFullNumberWithPlus();

        mInsuranceCompanyObj = new InsuranceCompany();
        // In edit mode this keeps the existing id. In the insert modes saveData then overwrites it
        // with a random UUID.
        mInsuranceCompanyObj.setInsuranceCompanyId(mExistedInsuranceCompanyId);
        mInsuranceCompanyObj.setInsuranceCompanyPatientId(mPrefMemberID);
        mInsuranceCompanyObj.setInsuranceCompanyName(mEdtInsuranceCompanyName.getText().toString());
        mInsuranceCompanyObj.setInsuranceCompanyPhone(phone1);
        mInsuranceCompanyObj.setInsuranceCompanyTelephone(phone2);
        mInsuranceCompanyObj.setInsuranceCompanyWeblink(mEdtInsuranceCompanyWebsiteLink.getText().toString());
        mInsuranceCompanyObj.setInsuranceCompanyAddressString(mAddreddLine);
        mInsuranceCompanyObj.setInsuranceCompanyAddressCity(mCity);
        mInsuranceCompanyObj.setInsuranceCompanyAddresState(mState);
        mInsuranceCompanyObj.setInsuranceCompanyAddressCountry(mCountry);
        mInsuranceCompanyObj.setInsuranceCompanyAddressPostalZipcode(mPostalCode);
        mInsuranceCompanyObj.setInsuranceCompanyAddressGeolocation(mLatlng);
        // Each saved record is marked with delete status "0" and the current time from
        // DateConverter as its sync timestamp.
        mInsuranceCompanyObj.setInsuranceCompanyDeleteStatus("0");
        mInsuranceCompanyObj.setInsuranceCompanySyncTimestamp(String.valueOf(DateConverter.convertToLocalTimestampToGMT()));

    }

    /**
     * Fills the form from the record passed in edit mode and stores its id and address parts in
     * the fields that getUIData reads, so saving without changes writes the same values back.
     */
    private void updateUI() {
        mExistedInsuranceCompanyId = mInsuranceCompanyObj.getInsuranceCompanyId();
        mEdtInsuranceCompanyName.setText(mInsuranceCompanyObj.getInsuranceCompanyName());
        mEdtInsuranceCompanyWebsiteLink.setText(mInsuranceCompanyObj.getInsuranceCompanyWeblink());
        mEdtInsuranceCompanyAddress.setText(mInsuranceCompanyObj.getInsuranceCompanyAddressString());

        mAddreddLine = mInsuranceCompanyObj.getInsuranceCompanyAddressString();
        mCity = mInsuranceCompanyObj.getInsuranceCompanyAddressCity();
        mState = mInsuranceCompanyObj.getInsuranceCompanyAddresState();
        mCountry = mInsuranceCompanyObj.getInsuranceCompanyAddressCountry();
        mPostalCode = mInsuranceCompanyObj.getInsuranceCompanyAddressPostalZipcode();
        mLatlng = mInsuranceCompanyObj.getInsuranceCompanyAddressGeolocation();

        // Stored phones are split back into each picker and its field by filterText.
        filterText(1, mInsuranceCompanyObj.getInsuranceCompanyPhone());
        filterText(2, mInsuranceCompanyObj.getInsuranceCompanyTelephone());


    }

    /**
     * Writes mInsuranceCompanyObj according to process_type. Modes 1 and 3 give it a new random
     * UUID, and mode 2 keeps the id copied from the edited record. Mode 2 also goes through
     * insert. Mode 3 then calls the dialog listener, and every mode ends by popping this fragment
     * off the back stack.
     */
    private void saveData() {
        if (getActivity() != null) {
            switch (process_type) {
                case 1:
                    mInsuranceCompanyObj.setInsuranceCompanyId(UUID.randomUUID().toString());
                    mInsuranceCompanyViewModel.insert(mInsuranceCompanyObj);
                    Snackbar.make(mMainInsuranceCompanyLayout, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
                    break;
                case 2:
                    mInsuranceCompanyViewModel.insert(mInsuranceCompanyObj);
                    Snackbar.make(mMainInsuranceCompanyLayout, "Update Successfully", Snackbar.LENGTH_SHORT).show();
                    break;
                case 3:
                    mInsuranceCompanyObj.setInsuranceCompanyId(UUID.randomUUID().toString());
                    mInsuranceCompanyViewModel.insert(mInsuranceCompanyObj);
                    Snackbar.make(mMainInsuranceCompanyLayout, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
                    mDialogStatusListener.openDialog();
                    break;
                default:
                    break;
            }
        }
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // When the contacts permission is missing, the request is made and the flag records
            // phone 1, so the result handler can open the picker for it. When the permission is
            // held, the picker opens at once.
            case R.id.img_insurance_company_phone_number1_phone_book: {
                if (!mPermissionsHelper.checkPermission(Permission.getReadContacts())) {
                    mPermissionsHelper.SinglePermission(Permission.getReadContacts(), this);
                    PERMISSION_READ_CONTACT = false;
                } else {
                    Intent phoneContactBookIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(phoneContactBookIntent, PHONEBOOK1_REQUEST_CODE);
                }
                break;
            }
            case R.id.img_insurance_company_phone_number2_phone_book: {
                if (!mPermissionsHelper.checkPermission(Permission.getReadContacts())) {
                    mPermissionsHelper.SinglePermission(Permission.getReadContacts(), this);
                    // Same as above, but the flag records phone 2.
                    PERMISSION_READ_CONTACT = true;
                } else {
                    Intent phoneContactBookIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(phoneContactBookIntent, PHONEBOOK2_REQUEST_CODE);
                }
                break;
            }
            case R.id.btn_save_insurance_company_details: {
                // Nothing is built or saved unless every check passes; the failing fields show
                // their own errors.
                if (dataValidationLaboratoryDetails()) {
                    getUIData();
                    saveData();
                }
                break;
            }
        } // switch
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // result ends up holding the grant state of the last location permission in the arrays,
        // e.g. fine granted and then coarse denied gives false plus a toast.
        boolean result = false;
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Permission.getAccessCoarseLocation()) ||
                    permissions[i].equals(Permission.getAccessFineLocation())) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                } else {
                    Toast.makeText(getContext(), "Please grant permission request", Toast.LENGTH_SHORT).show();
                    result = false;
                }
            }
            // A granted contacts permission opens the picker with the request code of the field
            // that asked, taken from PERMISSION_READ_CONTACT. A denied one only shows a toast.
            if(permissions[i].equals(Permission.getReadContacts())){
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED && !PERMISSION_READ_CONTACT) {
                    Intent phoneContactBookIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(phoneContactBookIntent, PHONEBOOK1_REQUEST_CODE);
                } else if(grantResults[i] == PackageManager.PERMISSION_GRANTED && PERMISSION_READ_CONTACT){
                    Intent phoneContactBookIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(phoneContactBookIntent, PHONEBOOK2_REQUEST_CODE);
                } else {
                    Toast.makeText(getContext(), "Please grant permission request", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // The condition reduces to result, so the address dialog opens once a location permission
        // comes back granted, with the current address parts pre-filled.
        if (result && !Boolean.valueOf(false)) {
            hideSoftKeyboard();
            ManualAddressFragment manualAddressFragment = new ManualAddressFragment();
            manualAddressFragment.setManualAddressListener(this, mAddreddLine, mCity, mState, mPostalCode, mCountry, mLatlng, null);
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.lay_insurance_company_create_edit, manualAddressFragment)
                    .addToBackStack(null).commit();
        }
        // The results are also passed on to PermissionsHelper after this fragment has handled
        // them.
        mPermissionsHelper.onRequestPermission(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both cases below work the same way, each for its own field. Look up the picked contact
        // and, if it has a phone, read the number of the first phone row.
        String contactNumber = "";
        switch (requestCode) {
            case PHONEBOOK1_REQUEST_CODE: {
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        String contactId =
                                cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        int hasPhone = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
                        // HAS_PHONE_NUMBER is read as a string and compared to "1"; contacts
                        // without a phone leave the field unchanged.
                        if (cursor.getString(hasPhone).equalsIgnoreCase("1")) {
                            Cursor phones = getActivity().getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{contactId},
                                    null
                            );
                            phones.moveToFirst();

                            contactNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            phones.close();

                            // A number containing "+" is parsed as international with no default
                            // region and rebuilt without spacing, e.g. "+44 20 1234 5678" gives
                            // country code 44 and national number 2012345678, so "+442012345678"
                            // goes to the picker. If parsing fails, only a message is printed and
                            // the field stays as it was.
                            if (contactNumber.contains("+")) {
                                try {
                                    // phone must begin with '+'
                                    PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.createInstance(getContext());
                                    Phonenumber.PhoneNumber numberProto = phoneNumberUtil.parse(contactNumber, "");
                                    int countryCode = numberProto.getCountryCode();
                                    long nationalNumber = numberProto.getNationalNumber();
                                    String fullNumber = "+" + countryCode + nationalNumber;
                                    mCcpInsuranceCompanyPhone1.setFullNumber(String.valueOf(fullNumber));

                                } catch (NumberParseException e) {
                                    System.err.println("NumberParseException was thrown: " + e.toString());
                                }
                            } else {
                                // A number without "+" is taken as local: the picker falls back to
                                // the SIM country and the trimmed number goes into the field as
                                // typed.
                                mCcpInsuranceCompanyPhone1.detectSIMCountry(true);
                                mEdtInsuranceCompanyPhone1.setText(contactNumber.trim());
                            }

                        }
                        cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));

                    } // end if( cursor.moveToFirst() )
                    cursor.close();
                }
                break;
            }
            case PHONEBOOK2_REQUEST_CODE: {
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        String contactId =
                                cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        int hasPhone = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
                        if (cursor.getString(hasPhone).equalsIgnoreCase("1")) {

                            Cursor phones = getActivity().getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{contactId},
                                    null
                            );
                            phones.moveToFirst();

                            contactNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            phones.close();

                            // Same parse-and-rebuild as for phone 1, but aimed at the second
                            // picker.
                            if (contactNumber.contains("+")) {
                                try {
                                    // phone must begin with '+'
                                    PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.createInstance(getContext());
                                    Phonenumber.PhoneNumber numberProto = phoneNumberUtil.parse(contactNumber, "");
                                    int countryCode = numberProto.getCountryCode();
                                    long nationalNumber = numberProto.getNationalNumber();
                                    String fullNumber = "+" + countryCode + nationalNumber;
                                    mCcpInsuranceCompanyPhone2.setFullNumber(String.valueOf(fullNumber));

                                } catch (NumberParseException e) {
                                    System.err.println("NumberParseException was thrown: " + e.toString());
                                }
                            } else {
                                mCcpInsuranceCompanyPhone2.detectSIMCountry(true);
                                mEdtInsuranceCompanyPhone2.setText(contactNumber.trim());
                            }


                        }
                    }
                    cursor.close();

                }
                break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Each keystroke in a phone field installs a new validity listener on that field's picker. The
     * Editable's hash is compared to tell which field changed. The listener shows a green check
     * for a valid number, the warning icon for an invalid one, and no icon when the field is
     * empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, final int count) {
        if (mEdtInsuranceCompanyPhone1.getText().hashCode() == s.hashCode()) {
            mCcpInsuranceCompanyPhone1.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
                @Override
                public void onValidityChanged(boolean isValidNumber) {
                    if (isValidNumber) {
                        mEdtInsuranceCompanyPhone1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
                    } else {
                        mEdtInsuranceCompanyPhone1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_new_releases_24dp, 0);
                    }
                    if (mEdtInsuranceCompanyPhone1.getText().length() == 0) {
                        mEdtInsuranceCompanyPhone1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    }
                }
            });
        } else if (mEdtInsuranceCompanyPhone2.getText().hashCode() == s.hashCode()) {
            mCcpInsuranceCompanyPhone2.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
                @Override
                public void onValidityChanged(boolean isValidNumber) {
                    if (isValidNumber) {
                        mEdtInsuranceCompanyPhone2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
                    } else {
                        mEdtInsuranceCompanyPhone2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_new_releases_24dp, 0);
                    }
                    if (mEdtInsuranceCompanyPhone2.getText().length() == 0) {
                        mEdtInsuranceCompanyPhone2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    }
                }
            });
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * While a phone field has focus, its separate hint label takes the accent color, and it goes
     * back to the default color when focus leaves. Gaining focus on the address field follows the
     * same path as touching it.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.edt_insurance_company_phone_number1: {
                    mTxtPhone1Hint.setHintTextColor(getResources().getColor(R.color.colorAccent));
                    break;
                }
                case R.id.edt_insurance_company_phone_number2: {
                    mTxtPhone2Hint.setHintTextColor(getResources().getColor(R.color.colorAccent));
                    break;
                }
                case R.id.edt_insurance_company_address: {
                    // When checkPermission returns false for the two location permissions, the
                    // address dialog opens here. Otherwise the permissions are requested, and
                    // onRequestPermissionsResult opens the dialog when one is granted.
                    if (!mPermissionsHelper.checkPermission(new String[]{Permission.getAccessFineLocation(),
                            Permission.getAccessCoarseLocation()})) {
                        hideSoftKeyboard();
                        // The dialog is added over this layout and put on the back stack, so back
                        // closes it and returns to the form.
                        ManualAddressFragment manualAddressFragment = new ManualAddressFragment();
                        manualAddressFragment.setManualAddressListener(this, mAddreddLine, mCity, mState, mPostalCode, mCountry, mLatlng, null);
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .add(R.id.lay_insurance_company_create_edit, manualAddressFragment)
                                .addToBackStack(null).commit();
                    } else
                        mPermissionsHelper.AllPermissions(new String[]{Permission.getAccessFineLocation(),
                                Permission.getAccessCoarseLocation()}, this);

                    break;
                }

            }
        } else {
            switch (v.getId()) {
                case R.id.edt_insurance_company_phone_number1: {
                    mTxtPhone1Hint.setHintTextColor(getResources().getColor(R.color.colorHintDefault));
                    break;
                }
                case R.id.edt_insurance_company_phone_number2: {
                    mTxtPhone2Hint.setHintTextColor(getResources().getColor(R.color.colorHintDefault));
                    break;
                }
            }
        }
    }

    /**
     * Only ACTION_DOWN on the address field opens the address dialog or requests permissions, the
     * same way onFocusChange does.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.edt_insurance_company_address:  //For manual address dialog
                {
                    if (!mPermissionsHelper.checkPermission(new String[]{Permission.getAccessFineLocation(),
                            Permission.getAccessCoarseLocation()})) {
                        hideSoftKeyboard();
                        ManualAddressFragment manualAddressFragment = new ManualAddressFragment();
                        manualAddressFragment.setManualAddressListener(this, mAddreddLine, mCity, mState, mPostalCode, mCountry, mLatlng, null);
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .add(R.id.lay_insurance_company_create_edit, manualAddressFragment)
                                .addToBackStack(null).commit();
                    } else
                        mPermissionsHelper.AllPermissions(new String[]{Permission.getAccessFineLocation(),
                                Permission.getAccessCoarseLocation()}, this);
                    break;
                }
            }
        }
        // Returning true consumes every touch, so the address field never handles touches itself
        // and can only be edited through the dialog.
        return true;
    }

    /**
     * Does nothing when no view in the activity has focus, since the window token comes from the
     * focused view.
     */
    public void hideSoftKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Runs every check instead of stopping at the first failure, so all the failing fields show
     * errors at once.
     */
    private boolean dataValidationLaboratoryDetails() {
        boolean value = true;
        if (mEdtInsuranceCompanyName.getText().length() == 0) {
            mEdtInsuranceCompanyName.setError(errorMsg, errorIcon);
            value = false;
        }
        // Phone 1 gets an error only when its field is empty and its picker also reports no valid
        // full number.
        if (mEdtInsuranceCompanyPhone1.getText().length() == 0 && !mCcpInsuranceCompanyPhone1.isValidFullNumber()) {
            mEdtInsuranceCompanyPhone1.setError(errorMsg, errorIcon);
            value = false;
        }
        if (mEdtInsuranceCompanyAddress.getText().length() == 0) {
            mEdtInsuranceCompanyAddress.setError(errorMsg, errorIcon);
            value = false;
        }
        // The raw field texts are compared, so two empty phone fields also count as equal and fail
        // with the toast.
        if (mEdtInsuranceCompanyPhone1.getText().toString().equals(mEdtInsuranceCompanyPhone2.getText().toString())) {
            Toast.makeText(getContext(), "Both Phone Number Are Equal...!", Toast.LENGTH_SHORT).show();
            value = false;
        }
        return value;
    }

    /**
     * Fills the picker for phone 1 or 2 from a stored number. substring(1) removes the first
     * character, e.g. "+442012345678" becomes "442012345678", and the picker splits that into a
     * country code and a number. A null or empty number leaves the picker untouched.
     */
    private void filterText(int position, String number) {
        switch (position) {
            case 1:
                if (number != null && number.length() > 0) {
                    mCcpInsuranceCompanyPhone1.setFullNumber(number.substring(1));
                    // Unlike the listener set in onTextChanged, this one never clears the icon
                    // when the field is empty.
                    mCcpInsuranceCompanyPhone1.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
                        @Override
                        public void onValidityChanged(boolean isValidNumber) {
                            if (isValidNumber) {
                                mEdtInsuranceCompanyPhone1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
                            } else {
                                mEdtInsuranceCompanyPhone1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_new_releases_24dp, 0);
                            }
                        }
                    });
                }
                break;
            case 2:
                if (number != null && number.length() > 0) {
                    mCcpInsuranceCompanyPhone2.setFullNumber(number.substring(1));
                    mCcpInsuranceCompanyPhone2.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
                        @Override
                        public void onValidityChanged(boolean isValidNumber) {
                            if (isValidNumber) {
                                mEdtInsuranceCompanyPhone2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
                            } else {
                                mEdtInsuranceCompanyPhone2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_new_releases_24dp, 0);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Called by ManualAddressFragment with the chosen parts. The field shows them joined by ", ",
     * e.g. "1 Main St, Springfield, IL, 62701, USA", and its error is cleared. The parts are kept
     * separately for getUIData and for pre-filling the next dialog. StringBuilder writes a null
     * part as "null".
     */
    @Override
    public void getManualAddress(String b_location, String b_city, String b_state, String b_post_code, String b_country, String latlng, String extra) {
        StringBuilder finalLocation = new StringBuilder();
        finalLocation.append(b_location).append(", ");
        finalLocation.append(b_city).append(", ");
        finalLocation.append(b_state).append(", ");
        finalLocation.append(b_post_code).append(", ");
        finalLocation.append(b_country);
        mEdtInsuranceCompanyAddress.setText(finalLocation);
        mEdtInsuranceCompanyAddress.setError(null);
        mAddreddLine = b_location;
        mCity = b_city;
        mState = b_state;
        mPostalCode = b_post_code;
        mCountry = b_country;
        mLatlng = latlng;
    }


    /**
     * Returns the texts for a confirmation dialog, a leading "0" followed by a question, a message
     * and two button labels, through the BackPressed interface; nothing else happens here.
     */
    @Override
    public String[] onBackPressed() {
        String[] dialogParamString = {"0", "Are you sure?", "Your changes will be lost if you don't save them", "YES", "NO"};
        return dialogParamString;
    }
}
