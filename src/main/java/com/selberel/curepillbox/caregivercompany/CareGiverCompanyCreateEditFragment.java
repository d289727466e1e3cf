/*
 * Drives a form for creating or editing a caregiver company: one name field, one address field,
 * one website field and two phone fields, each phone field paired with a country-code picker and a
 * contact-book icon. The fragment starts through newInstance with a mode and an optional company
 * object. onCreate reads them, and onViewCreated binds the views, fills the form in edit mode and
 * wires the listeners. Phone numbers come from typing or from the Contacts provider through
 * onActivityResult, and the address comes back structured through getManualAddress. Saving runs
 * dataValidationCaregiverCompany, then getUIData, then saveData, which hands a freshly built
 * CaregiverCompany to the view model and pops the fragment.
 */
package com.selberel.curepillbox.caregivercompany;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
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

import com.selberel.atregroup.curepillboxdata.CurePillboxPrefManager;
import com.selberel.atregroup.curepillboxdata.model.CaregiverCompany;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.caregivercompany.viewmodel.CaregiverCompanyViewModel;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.MainFragmentManager;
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
import java.util.UUID;

public class CareGiverCompanyCreateEditFragment extends Fragment implements View.OnClickListener, TextWatcher, BackPressed, View.OnFocusChangeListener, View.OnTouchListener, ManualAddressListener {
    private static final String ARG_PROCESS_TYPE = "isEdit";
    private static final String ARG_DATA_OBJECT = "objectToBeEdited";
    /**
     * The two request codes tell onActivityResult which phone field a picked contact fills: 102
     * fills the first field and 103 the second.
     */
    private static final int CAREGIVER_COMPANY_PHONEBOOK_REQUEST_CODE1 = 102;
    private static final int CAREGIVER_COMPANY_PHONEBOOK_REQUEST_CODE2 = 103;
    private int process_type = 0; //1 -insert 2 -update 3 -dialog
    private TextInputEditText edtCaregiverComapnyFirstName, edtCaregiverCompanyAddress, edtCaregiverWebsite;
    private EditText edtCaregiverCompanyphoneNumber1, edtCaregiverCompanyphoneNumber2;
    private CountryCodePicker ccpCareGiverCompanyPhoneNumber1, ccpCareGiverCompanyPhoneNumber2;
    private Button btnSaveCaregiverCompany;
    private Drawable errorIcon;
    private String errorMsg;
    private PermissionsHelper mPermissionsHelper;
    private ImageView mImgCaregiverCompanyPhoneNumberPhoneBook1, mImgCaregiverCopmpanyPhoneNumberPhoneBook2;
    private DataPickerDialogStatusListener mDataPickerDialogStatusListener;
    /**
     * Static, so it is shared by every instance of this fragment and outlives any one of them;
     * updateUI sets it in edit mode and getUIData copies it into each object it builds.
     */
    private static String existedCaregiverCompanyId;
    private static final String TAG_COMPANY_ADDRESS = "company";
    /**
     * Structured address parts kept apart from the joined text shown in the address field;
     * getUIData saves these values, not the field's text.
     */
    private String mAddreddLine, mCity, mState, mCountry, mPostalCode, mLatlng;
    private CaregiverCompanyViewModel mCaregiverCompanyViewModel;
    /**
     * Holds the incoming object in modes 1 and 2; getUIData replaces it with a new object built
     * from the form before every save.
     */
    private CaregiverCompany careGiverComapnyObj;
    private MainFragmentManager mFragmentManger2;
    private String mPrefMemberID;
    FloatingActionButton fabAddCAregiverCompany;
    FloatingActionButton fragmentCaregiver;
    ConstraintLayout mlayout;

    public CareGiverCompanyCreateEditFragment() {
        // Required empty public constructor
    }

    /**
     * The object goes in as a Serializable argument, so CaregiverCompany must be serializable; the
     * mode is read back in onCreate.
     */
    public static CareGiverCompanyCreateEditFragment newInstance(int process_type, CaregiverCompany caregiverCompanyObj) {
        CareGiverCompanyCreateEditFragment fragment = new CareGiverCompanyCreateEditFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PROCESS_TYPE, process_type);
        args.putSerializable(ARG_DATA_OBJECT, caregiverCompanyObj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the view model lives as long as this fragment's ViewModel
        // store.
        mCaregiverCompanyViewModel = ViewModelProviders.of(this).get(CaregiverCompanyViewModel.class);
        if (getArguments() != null) {
            process_type = getArguments().getInt(ARG_PROCESS_TYPE);
            // Only modes 1 and 2 read the object; in mode 3 careGiverComapnyObj stays null until
            // getUIData builds one.
            if (process_type == 2) {
                careGiverComapnyObj = (CaregiverCompany) getArguments().getSerializable(ARG_DATA_OBJECT);
            }
            // Mode 1 loads the object too, but onViewCreated calls updateUI only for mode 2, so in
            // mode 1 the loaded object is never shown in the form.
            if (process_type == 1) {
                if (getArguments() != null) {
                    careGiverComapnyObj = (CaregiverCompany) getArguments().getSerializable(ARG_DATA_OBJECT);
                }
            }
        }

        errorMsg = "Invalid Phone Number";
        // The same icon and message are shown by every failed check in
        // dataValidationCaregiverCompany.
        errorIcon = getResources().getDrawable(R.drawable.ic_new_releases_24dp);
        // setError with a drawable needs the bounds already set; here they match the icon's own
        // size.
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());

    }

    public void setDialogStatusListener(DataPickerDialogStatusListener listener) {
        mDataPickerDialogStatusListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_caregiver_company_create_edit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initialize must run before updateUI and Listener, because both use the view fields it
        // assigns.
        initialize(view);
        if (process_type == 3)
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("CareGiver Company");
        if (process_type == 2)
            updateUI();
        Listener();
    }

    /**
     * Fills the form from the object being edited and keeps its id, so a mode 2 save writes the
     * record back under the same id.
     */
    private void updateUI() {
        existedCaregiverCompanyId = careGiverComapnyObj.getCareGiverCompanyId();
        edtCaregiverComapnyFirstName.setText(careGiverComapnyObj.getCareGiverCompanyName());
        edtCaregiverCompanyAddress.setText(careGiverComapnyObj.getCareGiverCompanyAddressString());
        edtCaregiverWebsite.setText(careGiverComapnyObj.getCareGiverCompanyWebsite());
        edtCaregiverCompanyphoneNumber1.setText(careGiverComapnyObj.getCareGiverCompanyPhone());
        edtCaregiverCompanyphoneNumber2.setText(careGiverComapnyObj.getCareGiverCompanyTelephone());
        // filterText runs after setText and hands the stored number to the picker, which then sets
        // the country and the field's text from it.
        filterText(1, careGiverComapnyObj.getCareGiverCompanyPhone());
        filterText(2, careGiverComapnyObj.getCareGiverCompanyTelephone());

        // Seeding the structured address parts lets an unchanged address be saved as it was
        // loaded, and lets the manual address form open prefilled.
        mAddreddLine = careGiverComapnyObj.getCareGiverCompanyAddressString();
        mCity = careGiverComapnyObj.getCareGiverCompanyAddressCity();
        mState = careGiverComapnyObj.getCareGiverCompanyAddressState();
        mCountry = careGiverComapnyObj.getCareGiverCompanyAddressCountry();
        mPostalCode = careGiverComapnyObj.getCareGiverCompanyAddressPostalzipcode();
        mLatlng = careGiverComapnyObj.getCareGiverCompanyAddressGeolocation();
    }

    private void Listener() {
        mImgCaregiverCompanyPhoneNumberPhoneBook1.setOnClickListener(this);
        mImgCaregiverCopmpanyPhoneNumberPhoneBook2.setOnClickListener(this);

        // Focus changes are acted on only for the address field; onFocusChange ignores the phone
        // fields.
        edtCaregiverCompanyphoneNumber1.setOnFocusChangeListener(this);
        edtCaregiverCompanyphoneNumber2.setOnFocusChangeListener(this);
        edtCaregiverCompanyAddress.setOnFocusChangeListener(this);
        edtCaregiverCompanyAddress.setOnClickListener(this);
        // The same TextWatcher serves both phone fields; onTextChanged works out which field
        // changed.
        edtCaregiverCompanyphoneNumber1.addTextChangedListener(this);
        edtCaregiverCompanyphoneNumber2.addTextChangedListener(this);

        btnSaveCaregiverCompany.setOnClickListener(this);
    }

    private void initialize(View view) {
        // Both floating buttons belong to the hosting activity, not to this layout; onResume,
        // onDestroy and onBackPressed hide them.
        fragmentCaregiver = getActivity().findViewById(R.id.fab_add_Nextofkin);
        mPermissionsHelper = new PermissionsHelper(getActivity());
        edtCaregiverComapnyFirstName = view.findViewById(R.id.edt_caregiver_company_name);
        edtCaregiverCompanyAddress = view.findViewById(R.id.edt_caregiver_company_address);
        edtCaregiverWebsite = view.findViewById(R.id.edt_Caregiver_Company_website);
        edtCaregiverCompanyphoneNumber1 = view.findViewById(R.id.edt_caregiver_company_phone_number1);
        edtCaregiverCompanyphoneNumber2 = view.findViewById(R.id.edt_caregiver_company_phone_number2);
        fabAddCAregiverCompany = getActivity().findViewById(R.id.fab_add_caregiver_company);

        ccpCareGiverCompanyPhoneNumber1 = view.findViewById(R.id.ccp_caregiver_Company_phone1);
        ccpCareGiverCompanyPhoneNumber2 = view.findViewById(R.id.ccp_caregiver_Company_phone2);

        // Each picker starts on the country taken from the SIM card until a number with a country
        // code is set.
        ccpCareGiverCompanyPhoneNumber1.detectSIMCountry(true);
        ccpCareGiverCompanyPhoneNumber2.detectSIMCountry(true);

        // Binding each edit text to its picker lets getFullNumberWithPlus join the chosen country
        // code with the typed digits.
        ccpCareGiverCompanyPhoneNumber1.registerCarrierNumberEditText(edtCaregiverCompanyphoneNumber1);
        ccpCareGiverCompanyPhoneNumber2.registerCarrierNumberEditText(edtCaregiverCompanyphoneNumber2);

        btnSaveCaregiverCompany = view.findViewById(R.id.btn_save_caregiver_details);

        mImgCaregiverCompanyPhoneNumberPhoneBook1 = view.findViewById(R.id.img_caregiver_company_image_view1);
        mImgCaregiverCopmpanyPhoneNumberPhoneBook2 = view.findViewById(R.id.img_caregiver_company_image_view2);

        mlayout = view.findViewById(R.id.caregiverContainer);

        CurePillboxPrefManager pref = new CurePillboxPrefManager(getContext());
        HashMap<String, String> hash_map = pref.getPatientDetail();
        // The member id from stored patient details becomes the patient id of every company saved
        // from this form.
        mPrefMemberID = hash_map.get("member_id");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int count) {
        // The changed text is matched to a field by comparing hash codes, so the listener is
        // attached to the picker whose field produced the change.
        if (edtCaregiverCompanyphoneNumber1.getText().hashCode() == charSequence.hashCode()) {
            // A new validity listener replaces the previous one on every text change. The icon is
            // cleared only when the field is empty. The second field has no such clearing step.
            ccpCareGiverCompanyPhoneNumber1.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
                @Override
                public void onValidityChanged(boolean isValidNumber) {
                    if (isValidNumber) {
                        edtCaregiverCompanyphoneNumber1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
                    } else
                        edtCaregiverCompanyphoneNumber1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_new_releases_24dp, 0);
                    if (edtCaregiverCompanyphoneNumber1.getText().length() == 0) {
                        edtCaregiverCompanyphoneNumber1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    }

                }
            });
        } else if (edtCaregiverCompanyphoneNumber2.getText().hashCode() == charSequence.hashCode()) {
            ccpCareGiverCompanyPhoneNumber2.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
                @Override
                public void onValidityChanged(boolean isValidNumber) {
                    if (isValidNumber) {
                        edtCaregiverCompanyphoneNumber2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
                    } else
                        edtCaregiverCompanyphoneNumber2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_new_releases_24dp, 0);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAREGIVER_COMPANY_PHONEBOOK_REQUEST_CODE1:
                // Cancelled picks leave the field untouched.
                if (resultCode == Activity.RESULT_OK) {
                    // Get the URI and query the content provider for the picked contact
                    Uri contactUri = data.getData();
                    Cursor cursor = getActivity().getContentResolver()
                            .query(contactUri, null, null, null, null);

                    // An empty cursor means no contact row came back, so nothing is filled in.
                    if (cursor.moveToFirst()) {
                        int contactIdIndex = cursor.getColumnIndexOrThrow(ContactsContract
                                .Contacts._ID);

                        String contactId = cursor.getString(contactIdIndex);
                        int hasPhoneIndex = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
                        String hasPhone = cursor.getString(hasPhoneIndex);
                        // Only contacts flagged with a phone number are queried further; of all
                        // the numbers the contact has, the first row returned is used.
                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phones = getActivity().getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{contactId}, null);
                            phones.moveToFirst();
                            String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            phones.close();
                            // Numbers written with a plus are parsed with no default region, so
                            // only the country code in the number decides the country. For example
                            // "+1 555 010 0123" gives country code 1 and national number
                            // 5550100123, and the picker gets "+15550100123".
                            if (phoneNumber.contains("+")) {
                                PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(getContext());
                                final Phonenumber.PhoneNumber numberProto;
                                try {
                                    numberProto = phoneUtil.parse(phoneNumber, "");

                                    int countryCode = numberProto.getCountryCode();
                                    long phoneNo = numberProto.getNationalNumber();

                                    ccpCareGiverCompanyPhoneNumber1.setFullNumber(String.valueOf("+" + countryCode + phoneNo));
                                } catch (NumberParseException e) {
                                    System.err.println("NumberParseException was thrown: " + e.toString());
                                }

                            } else {
                                // Without a plus there is no country code, so the picker falls
                                // back to the SIM country and the raw digits go straight into the
                                // field.
                                ccpCareGiverCompanyPhoneNumber1.detectSIMCountry(true);
                                edtCaregiverCompanyphoneNumber1.setText(phoneNumber.trim());

                            }

                        }

                        // Extract the name.
                        int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                        String name = cursor.getString(nameIndex);

                    }
                    cursor.close();
                }
                break;
            case CAREGIVER_COMPANY_PHONEBOOK_REQUEST_CODE2:

                // Same flow as the first field, filling the second phone field instead.
                if (resultCode == Activity.RESULT_OK) {
                    // Get the URI and query the content provider for the picked contact
                    Uri contactUri = data.getData();

                    Cursor cursor = getActivity().getContentResolver()
                            .query(contactUri, null, null, null, null);

                    if (cursor.moveToFirst()) {
                        int contactIdIndex = cursor.getColumnIndexOrThrow(ContactsContract
                                .Contacts._ID);

                        String contactId = cursor.getString(contactIdIndex);

                        int hasPhoneIndex = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
                        String hasPhone = cursor.getString(hasPhoneIndex);
                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phones = getActivity().getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{contactId}, null);
                            phones.moveToFirst();
                            String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            phones.close();
                            if (phoneNumber.contains("+")) {

                                PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(getContext());
                                final Phonenumber.PhoneNumber numberProto;
                                try {
                                    numberProto = phoneUtil.parse(phoneNumber, "");

                                    int countryCode = numberProto.getCountryCode();
                                    long phoneNo = numberProto.getNationalNumber();

                                    ccpCareGiverCompanyPhoneNumber2.setFullNumber(String.valueOf("+" + countryCode + phoneNo));
                                } catch (NumberParseException e) {
                                    System.err.println("NumberParseException was thrown: " + e.toString());
                                }
                                // The cursor is closed here because the break below leaves the
                                // switch and skips the close further down.
                                cursor.close();
                                break;

                            } else {
                                ccpCareGiverCompanyPhoneNumber2.detectSIMCountry(true);
                                edtCaregiverCompanyphoneNumber2.setText(phoneNumber.trim());
                            }
                        }

                    }
                    cursor.close();

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_caregiver_company_image_view1:
                // With the contacts permission held, the system contact picker opens. Otherwise
                // only the permission request is made, and the user has to tap the icon again to
                // pick.
                if (mPermissionsHelper.checkPermission(Permission.getReadContacts())) {
                    // Pick a contact
                    Intent pickContactIntent = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(pickContactIntent, CAREGIVER_COMPANY_PHONEBOOK_REQUEST_CODE1);
                } else {
                    mPermissionsHelper.SinglePermission(Permission.getReadContacts(), this);
                }
                break;
            case R.id.img_caregiver_company_image_view2:
                if (mPermissionsHelper.checkPermission(Permission.getReadContacts())) {
                    // Pick a contact
                    Intent pickContactIntent = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(pickContactIntent, CAREGIVER_COMPANY_PHONEBOOK_REQUEST_CODE2);

                } else {
                    mPermissionsHelper.SinglePermission(Permission.getReadContacts(), this);

                }
                break;
            case R.id.btn_save_caregiver_details:
                // The order matters: getUIData builds the object that saveData writes, and both
                // run only when the required fields are filled.
                if (dataValidationCaregiverCompany()) {
                    getUIData();
                    saveData();
                }
                break;

        }
    }

    /**
     * Builds a new CaregiverCompany from the form. An empty phone field is stored as null;
     * otherwise the picker's full number with a plus and the country code is stored, as in
     * "+15550100123".
     */
    private void getUIData() {

        String phoneNumber1 = null;
        String phoneNumber2 = null;
        if (edtCaregiverCompanyphoneNumber1.getText().toString().length() != 0)
            phoneNumber1 = ccpCareGiverCompanyPhoneNumber1.getFullNumberWithPlus();

        if (edtCaregiverCompanyphoneNumber2.getText().toString().length() != 0)
            phoneNumber2 = ccpCareGiverCompanyPhoneNumber2.getFullNumberWithPlus();

        careGiverComapnyObj = new CaregiverCompany();
        careGiverComapnyObj.setCareGiverCompanyPatientId(mPrefMemberID);
        // In modes 1 and 3 saveData overwrites this id with a fresh UUID; in mode 2 it is the id
        // that updateUI copied.
        careGiverComapnyObj.setCareGiverCompanyId(existedCaregiverCompanyId);
        careGiverComapnyObj.setCareGiverCompanyName(edtCaregiverComapnyFirstName.getText().toString());
        careGiverComapnyObj.setCareGiverCompanyAddressString(mAddreddLine);
        careGiverComapnyObj.setCareGiverCompanyAddressCity(mCity);
        careGiverComapnyObj.setCareGiverCompanyAddressState(mState);
        careGiverComapnyObj.setCareGiverCompanyAddressCountry(mCountry);
        careGiverComapnyObj.setCareGiverCompanyAddressPostalzipcode(mPostalCode);
        careGiverComapnyObj.setCareGiverCompanyAddressGeolocation(mLatlng);
        careGiverComapnyObj.setCareGiverCompanyWebsite(edtCaregiverWebsite.getText().toString());
        careGiverComapnyObj.setCareGiverCompanyPhone(phoneNumber1);
        careGiverComapnyObj.setCareGiverCompanyTelephone(phoneNumber2);
        // Every saved record is marked "0" in the delete status, together with a sync timestamp
        // converted to GMT.
        careGiverComapnyObj.setCareGiverCompanyDeleteStatus("0");
        careGiverComapnyObj.setCareGiverCompanySyncTimestamp(DateConverter.convertToLocalTimestampToGMT().toString());

    }

    /**
     * Modes 1 and 3 get a new random UUID before the insert. Mode 2 keeps the id copied by
     * updateUI and passes the object to the same insert call. Each mode then shows a snackbar and
     * pops this fragment at once.
     */
    private void saveData() {

        switch (process_type) {

            case 3: {
                careGiverComapnyObj.setCareGiverCompanyId(UUID.randomUUID().toString());
                mCaregiverCompanyViewModel.insert(careGiverComapnyObj);
                Snackbar.make(mlayout, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
                // In mode 3 the listener must have been set through setDialogStatusListener before
                // the user saves. The listener is told to open its dialog, then the form closes, as
                // the other create forms do, so that the pick reaches the form below.
                mDataPickerDialogStatusListener.openDialog();
                getActivity().getSupportFragmentManager().popBackStackImmediate();


                break;
            }
            case 1: {
                careGiverComapnyObj.setCareGiverCompanyId(UUID.randomUUID().toString());
                mCaregiverCompanyViewModel.insert(careGiverComapnyObj);
                Snackbar.make(mlayout, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
                getActivity().getSupportFragmentManager().popBackStackImmediate();

                break;
            }
            case 2: {


                // Updates go through insert as well, with the existing id already set on the
                // object.
                mCaregiverCompanyViewModel.insert(careGiverComapnyObj);
                Snackbar.make(mlayout, "Update Successfully", Snackbar.LENGTH_SHORT).show();
                getActivity().getSupportFragmentManager().popBackStackImmediate();

                break;

            }

        }

    }

    /**
     * Only emptiness is checked. The name, the address text and the first phone number are
     * required, while the website and second phone may stay empty. Each failed field gets its own
     * error mark, because the checks do not stop at the first failure.
     */
    private boolean dataValidationCaregiverCompany() {
        boolean isValidate = true;
        if (edtCaregiverComapnyFirstName.getText().length() == 0) {
            edtCaregiverComapnyFirstName.setError(errorMsg, errorIcon);
            isValidate = false;
        }
        if (edtCaregiverCompanyAddress.getText().length() == 0) {

            edtCaregiverCompanyAddress.setError(errorMsg, errorIcon);
            isValidate = false;
        }
        if (edtCaregiverCompanyphoneNumber1.getText().length() == 0) {
            edtCaregiverCompanyphoneNumber1.setError(errorMsg, errorIcon);
            isValidate = false;
        }

        return isValidate;
    }

    /**
     * Loads a stored number into the chosen picker. The first character, the plus that getUIData
     * stored, is dropped, so "+15550100123" becomes "15550100123". null or empty input leaves the
     * picker unchanged.
     */
    private void filterText(int type, String phoneNumber) {


        switch (type) {

            case 1: {
                if (phoneNumber != null && phoneNumber.length() > 0) {

                    ccpCareGiverCompanyPhoneNumber1.setFullNumber(phoneNumber.substring(1));

                    // The listener set here lasts only until the next edit, when onTextChanged
                    // replaces it with its own.
                    ccpCareGiverCompanyPhoneNumber1.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
                        @Override
                        public void onValidityChanged(boolean isValidNumber) {
                            if (isValidNumber) {

                                edtCaregiverCompanyphoneNumber1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
                            } else
                                edtCaregiverCompanyphoneNumber1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_new_releases_24dp, 0);
                        }
                    });

                }
                break;
            }
            case 2: {
                if (phoneNumber != null && phoneNumber.length() > 0) {
                    ccpCareGiverCompanyPhoneNumber2.setFullNumber(phoneNumber.substring(1));
                    ccpCareGiverCompanyPhoneNumber2.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
                        @Override
                        public void onValidityChanged(boolean isValidNumber) {
                            if (isValidNumber) {
                                edtCaregiverCompanyphoneNumber2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
                            } else
                                edtCaregiverCompanyphoneNumber2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_new_releases_24dp, 0);
                        }
                    });
                }

                break;
            }
            default:
                break;

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Outside the dialog mode, the activity's floating buttons stay hidden after this form is
        // destroyed.
        if (process_type != 3) {

            fabAddCAregiverCompany.hide();
            fragmentCaregiver.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasfocus) {
        switch (v.getId()) {

            case R.id.edt_caregiver_company_address: {
                if (hasfocus) {
                    // When the location permissions are not held, the manual address form opens
                    // into this layout's container, prefilled with the current parts and tagged so
                    // getManualAddress accepts the result. When they are held, the permissions
                    // helper is called instead.
                    if (!mPermissionsHelper.checkPermission(new String[]{Permission.getAccessFineLocation(), Permission.getAccessCoarseLocation()})) {
                        hideSoftKeyboard();
                        ManualAddressFragment fragConstant = new ManualAddressFragment();
                        fragConstant.setManualAddressListener(this, mAddreddLine, mCity, mState, mPostalCode, mCountry, mLatlng, TAG_COMPANY_ADDRESS);
                        mFragmentManger2 = new MainFragmentManager(getActivity());
                        mFragmentManger2.setAddFragment(fragConstant, R.id.caregiverContainer, "ManualAddressFragment");
                    } else {
                        mPermissionsHelper.AllPermissions(new String[]{Permission.getAccessFineLocation(), Permission.getAccessCoarseLocation()}, this);
                    }

                }
                break;
            }
            default:

                break;


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this fragment, so the activity button stays hidden even after
        // another screen showed it.
        fragmentCaregiver.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()) {
            case R.id.edt_caregiver_company_address: {
                // Same permission split as onFocusChange, but the address form is added to a
                // different container, on the back stack.
                if (!mPermissionsHelper.checkPermission(new String[]{Permission.getAccessFineLocation(), Permission.getAccessCoarseLocation()})) {
                    setHasOptionsMenu(false);
                    hideSoftKeyboard();
                    ManualAddressFragment fragConstant = new ManualAddressFragment();
                    fragConstant.setManualAddressListener(this, mAddreddLine, mCity, mState, mPostalCode, mCountry, mLatlng, TAG_COMPANY_ADDRESS);
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fragCaregiverCompanyContainer, fragConstant).addToBackStack(null).commit();
                } else
                    mPermissionsHelper.AllPermissions(new String[]{Permission.getAccessFineLocation(), Permission.getAccessCoarseLocation()}, this);

                getActivity().getSupportFragmentManager().popBackStack();


                break;
            }
            default:
                break;
        }


        // Returning true marks the touch as consumed.
        return true;
    }

    /**
     * Does nothing when no view in the activity has focus, since the keyboard is hidden through
     * the focused view's window token.
     */
    public void hideSoftKeyboard() {

        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void getManualAddress(String address, String city, String state, String zipCode, String mLastCountry, String mLatLng, String tag) {

        // Joins the parts with ", ", as in "1 Main St, Springfield, State, 12345, Country"; a null
        // part is appended as the text "null".
        StringBuilder addresString = new StringBuilder();

        addresString.append(address);
        addresString.append(", ").append(city);
        addresString.append(", ").append(state);
        addresString.append(", ").append(zipCode);
        addresString.append(", ").append(mLastCountry);
        // Only results tagged for this company's address update the field and the stored parts;
        // results with any other tag are ignored.
        if (tag.equals(TAG_COMPANY_ADDRESS)) {
            edtCaregiverCompanyAddress.setText(addresString);
            mAddreddLine = address;
            mCity = city;
            mState = state;
            mPostalCode = zipCode;
            mCountry = mLastCountry;
            mLatlng = mLatLng;
        }


    }


    @Override
    public String[] onBackPressed() {
        // Both branches hide the activity button; the layout's visibility does not change what is
        // returned.
        if (mlayout.getVisibility() == View.GONE) {
            mlayout.setVisibility(View.GONE);
            mlayout.setVisibility(View.GONE);
            fragmentCaregiver.setVisibility(View.GONE);

        } else {
            fragmentCaregiver.setVisibility(View.GONE);
        }
        // The caller receives five strings: a leading "0", then the confirmation question, the
        // warning about unsaved changes, and the two answer labels.
        return new String[]{"0", "Are you sure?", "Your changes will be lost if you don't save them", "YES", "NO"};
    }
}
