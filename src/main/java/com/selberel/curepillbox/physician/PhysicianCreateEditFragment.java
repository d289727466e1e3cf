/*
 * Stores a physician from the form through PhysicianViewModel.insertPhysician, then pops the back
 * stack. onCreate reads the mode from the arguments that newInstance packed, and in mode 2 it also
 * reads the record. onViewCreated binds the views, and updateUI fills them, seeds both address
 * arrays and keeps the id. Each address field opens ManualAddressFragment with its own tag, and
 * getManualAddress uses the tag it receives to pick which array and field to rewrite. A save click
 * validates, builds a fresh Physician in getUIData and lets saveData set the id and message by
 * mode.
 */
package com.selberel.curepillbox.physician;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selberel.atregroup.curepillboxdata.CurePillboxPrefManager;
import com.selberel.atregroup.curepillboxdata.model.Physician;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.physician.viewmodel.PhysicianViewModel;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.Permission;
import com.selberel.curepillbox.util.PermissionsHelper;
import com.selberel.curepillbox.util.addressdialog.ManualAddressFragment;
import com.selberel.curepillbox.util.addressdialog.listener.ManualAddressListener;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerDialogStatusListener;
import com.hbb20.CountryCodePicker;

import java.util.UUID;

/**
 * Form to add or edit a physician. Mode 1 inserts a new physician, mode 2 edits the one passed in
 * and mode 3 inserts one, then asks the picker to open again through the dialog status listener.
 * The clinic and the hospital each have a phone and an address taken from ManualAddressFragment.
 */
public class PhysicianCreateEditFragment extends Fragment implements View.OnClickListener,
        ManualAddressListener, BackPressed {

    /**
     * newInstance writes both keys and onCreate reads them; the first carries the mode number.
     */
    private static final String ARG_PROCESS_TYPE = "isEdit";
    private static final String ARG_DATA_OBJECT = "objectToBeEdited";
    /**
     * These tags tie a dialog to the clinic or the hospital address. They go out with the dialog
     * and are matched again in getManualAddress.
     */
    private static final String TAG_OFFICE_ADDRESS = "office";
    private static final String TAG_HOSPITAL_ADDRESS = "hospital";
    private static final String[] LOCATION_PERMISSIONS = {Permission.getAccessFineLocation(),
            Permission.getAccessCoarseLocation()};

    /**
     * Stays 0 without arguments; saveData then stores nothing but still pops the back stack.
     */
    private int process_type = 0; // 1 = insert, 2 = edit, 3 = insert and reopen the picker dialog
    private Physician mPhysicianObj;
    /**
     * Copied from the edited record; null in modes 1 and 3 until saveData draws a random UUID.
     */
    private String mExistedPhysicianId;
    private String mPrefMemberID;
    /**
     * The tag of the address whose click led to a permission request; while it is non-null, the
     * result callback reopens that address's dialog.
     */
    private String mPendingAddressTag;
    private String errorMsg;
    private Drawable errorIcon;

    private PhysicianViewModel mPhysicianViewModel;
    /**
     * saveData calls openDialog on it in mode 3, so that mode needs it set before a save.
     */
    private DataPickerDialogStatusListener mDialogStatusListener;
    private PermissionsHelper mPermissionsHelper;
    private ConstraintLayout mMainPhysicianLayout;
    private TextInputEditText mEdtFirstName, mEdtMiddleName, mEdtLastName, mEdtQualification,
            mEdtSpecialization, mEdtEmail, mEdtWebsite, mEdtOfficeAddress, mEdtHospitalAddress;
    private EditText mEdtOfficePhone, mEdtHospitalPhone;
    private CountryCodePicker mCcpOfficePhone, mCcpHospitalPhone;

    // Address parts in the order line, city, state, postal code, country, geolocation.
    private String[] mOfficeAddress = new String[6];
    /**
     * Kept apart from mOfficeAddress, so editing one address never overwrites the other.
     */
    private String[] mHospitalAddress = new String[6];

    public PhysicianCreateEditFragment() {
        // Required empty public constructor
    }

    public static PhysicianCreateEditFragment newInstance(int process_type, Physician physicianObj) {
        PhysicianCreateEditFragment fragment = new PhysicianCreateEditFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PROCESS_TYPE, process_type);
        // The record may be null for modes 1 and 3; only mode 2 reads it back.
        args.putSerializable(ARG_DATA_OBJECT, physicianObj);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDialogStatusListener(DataPickerDialogStatusListener statusListener) {
        mDialogStatusListener = statusListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders.of(this) gives a view model scoped to this fragment.
        mPhysicianViewModel = ViewModelProviders.of(this).get(PhysicianViewModel.class);
        if (getArguments() != null) {
            process_type = getArguments().getInt(ARG_PROCESS_TYPE);
            if (process_type == 2) {
                mPhysicianObj = (Physician) getArguments().getSerializable(ARG_DATA_OBJECT);
            }
        }
        errorMsg = "Field should not be empty";
        errorIcon = getResources().getDrawable(R.drawable.ic_new_releases_24dp);
        // setError with a drawable needs bounds already on the icon, so its intrinsic size is set
        // once here.
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_physician_create_edit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMainPhysicianLayout = view.findViewById(R.id.lay_physician_create_edit);
        mEdtFirstName = view.findViewById(R.id.edt_physician_first_name);
        mEdtMiddleName = view.findViewById(R.id.edt_physician_middle_name);
        mEdtLastName = view.findViewById(R.id.edt_physician_last_name);
        mEdtQualification = view.findViewById(R.id.edt_physician_qualification);
        mEdtSpecialization = view.findViewById(R.id.edt_physician_specialization);
        mEdtEmail = view.findViewById(R.id.edt_physician_email);
        mEdtWebsite = view.findViewById(R.id.edt_physician_website);
        mEdtOfficePhone = view.findViewById(R.id.edt_physician_office_phone);
        mEdtOfficeAddress = view.findViewById(R.id.edt_physician_office_address);
        mEdtHospitalPhone = view.findViewById(R.id.edt_physician_hospital_phone);
        mEdtHospitalAddress = view.findViewById(R.id.edt_physician_hospital_address);
        mCcpOfficePhone = view.findViewById(R.id.ccp_physician_office_phone);
        mCcpHospitalPhone = view.findViewById(R.id.ccp_physician_hospital_phone);

        // Each picker starts from the SIM country and is tied to its edit text, so
        // getFullNumberWithPlus gives the code plus the typed digits.
        mCcpOfficePhone.detectSIMCountry(true);
        mCcpHospitalPhone.detectSIMCountry(true);
        mCcpOfficePhone.registerCarrierNumberEditText(mEdtOfficePhone);
        mCcpHospitalPhone.registerCarrierNumberEditText(mEdtHospitalPhone);

        mPermissionsHelper = new PermissionsHelper(getActivity());
        // Read once per view; every saved record carries it as the patient id.
        mPrefMemberID = new CurePillboxPrefManager(getContext()).getPatientDetail().get("member_id");

        // Only mode 3 renames the action bar. The cast assumes an AppCompatActivity host, and the
        // null check covers a host without a bar.
        if (process_type == 3 && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("New Physician");
        }
        // Has to follow the binding above, because updateUI writes into those views.
        if (process_type == 2) {
            updateUI();
        }

        // Three views share this fragment as listener; onClick tells them apart by id.
        view.findViewById(R.id.btn_save_physician).setOnClickListener(this);
        mEdtOfficeAddress.setOnClickListener(this);
        mEdtHospitalAddress.setOnClickListener(this);
    }

    private void updateUI() {
        // Keeping the id lets a mode 2 save store the record under its old id rather than a new
        // UUID.
        mExistedPhysicianId = mPhysicianObj.getPhysicianId();
        mEdtFirstName.setText(mPhysicianObj.getPhysicianFirstName());
        mEdtMiddleName.setText(mPhysicianObj.getPhysicianMiddleName());
        mEdtLastName.setText(mPhysicianObj.getPhysicianLastName());
        mEdtQualification.setText(mPhysicianObj.getPhysicianQualification());
        mEdtSpecialization.setText(mPhysicianObj.getPhysicianSpecialization());
        mEdtEmail.setText(mPhysicianObj.getPhysicianEmail());
        mEdtWebsite.setText(mPhysicianObj.getPhysicianWeblink());
        // The fields show only the address lines; the arrays below keep all six parts of each
        // address for the dialogs and for getUIData.
        mEdtOfficeAddress.setText(mPhysicianObj.getPhysicianOfficeAddressString());
        mEdtHospitalAddress.setText(mPhysicianObj.getPhysicianHospitalAddressString());
        filterText(mCcpOfficePhone, mPhysicianObj.getPhysicianOfficePhone());
        filterText(mCcpHospitalPhone, mPhysicianObj.getPhysicianHospitalPhone());

        mOfficeAddress = new String[]{mPhysicianObj.getPhysicianOfficeAddressString(),
                mPhysicianObj.getPhysicianOfficeAddressCity(), mPhysicianObj.getPhysicianOfficeAddressState(),
                mPhysicianObj.getPhysicianOfficeAddressPostalzipcode(), mPhysicianObj.getPhysicianOfficeAddressCountry(),
                mPhysicianObj.getPhysicianOfficeAddressGeolocation()};
        mHospitalAddress = new String[]{mPhysicianObj.getPhysicianHospitalAddressString(),
                mPhysicianObj.getPhysicianHospitalAddressCity(), mPhysicianObj.getPhysicianHospitalAddressState(),
                mPhysicianObj.getPhysicianHospitalAddressPostalzipcode(), mPhysicianObj.getPhysicianHospitalAddressCountry(),
                mPhysicianObj.getPhysicianHospitalAddressGeolocation()};
    }

    /**
     * Stored numbers start with '+', which is dropped before the number goes to the picker.
     */
    private void filterText(CountryCodePicker countryCodePicker, String number) {
        if (number != null && number.length() > 0) {
            // The first character is dropped, so "+33612345" becomes "33612345"; a null or empty
            // number leaves the picker unchanged.
            countryCodePicker.setFullNumber(number.substring(1));
        }
    }

    private void getUIData() {
        // A fresh object is built on every save, so any Physician field not set below keeps the
        // class default, not the edited record's value.
        mPhysicianObj = new Physician();
        mPhysicianObj.setPhysicianId(mExistedPhysicianId);
        mPhysicianObj.setPhysicianPatientId(mPrefMemberID);
        mPhysicianObj.setPhysicianFirstName(mEdtFirstName.getText().toString());
        mPhysicianObj.setPhysicianMiddleName(mEdtMiddleName.getText().toString());
        mPhysicianObj.setPhysicianLastName(mEdtLastName.getText().toString());
        mPhysicianObj.setPhysicianQualification(mEdtQualification.getText().toString());
        mPhysicianObj.setPhysicianSpecialization(mEdtSpecialization.getText().toString());
        mPhysicianObj.setPhysicianEmail(mEdtEmail.getText().toString());
        mPhysicianObj.setPhysicianWeblink(mEdtWebsite.getText().toString());
        // An empty phone field is stored as null, not as the country code alone.
        mPhysicianObj.setPhysicianOfficePhone(mEdtOfficePhone.getText().length() != 0 ? mCcpOfficePhone.getFullNumberWithPlus() : null);
        mPhysicianObj.setPhysicianHospitalPhone(mEdtHospitalPhone.getText().length() != 0 ? mCcpHospitalPhone.getFullNumberWithPlus() : null);
        // The address parts come from the two arrays, last set by updateUI or getManualAddress,
        // never from the fields' text.
        mPhysicianObj.setPhysicianOfficeAddressString(mOfficeAddress[0]);
        mPhysicianObj.setPhysicianOfficeAddressCity(mOfficeAddress[1]);
        mPhysicianObj.setPhysicianOfficeAddressState(mOfficeAddress[2]);
        mPhysicianObj.setPhysicianOfficeAddressPostalzipcode(mOfficeAddress[3]);
        mPhysicianObj.setPhysicianOfficeAddressCountry(mOfficeAddress[4]);
        mPhysicianObj.setPhysicianOfficeAddressGeolocation(mOfficeAddress[5]);
        mPhysicianObj.setPhysicianHospitalAddressString(mHospitalAddress[0]);
        mPhysicianObj.setPhysicianHospitalAddressCity(mHospitalAddress[1]);
        mPhysicianObj.setPhysicianHospitalAddressState(mHospitalAddress[2]);
        mPhysicianObj.setPhysicianHospitalAddressPostalzipcode(mHospitalAddress[3]);
        mPhysicianObj.setPhysicianHospitalAddressCountry(mHospitalAddress[4]);
        mPhysicianObj.setPhysicianHospitalAddressGeolocation(mHospitalAddress[5]);
        // Each save marks the record as not deleted and stamps a new sync time from DateConverter.
        mPhysicianObj.setPhysicianDeleteStatus("0");
        mPhysicianObj.setPhysicianSyncTimestamp(DateConverter.convertToLocalTimestampToGMT().toString());
    }

    private void saveData() {
        // Modes 1 and 3 get a random UUID, mode 2 keeps the copied id, and all three go through
        // insertPhysician.
        switch (process_type) {
            case 1:
                mPhysicianObj.setPhysicianId(UUID.randomUUID().toString());
                mPhysicianViewModel.insertPhysician(mPhysicianObj);
                Snackbar.make(mMainPhysicianLayout, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
                break;
            case 2:
                mPhysicianViewModel.insertPhysician(mPhysicianObj);
                Snackbar.make(mMainPhysicianLayout, "Update Successfully", Snackbar.LENGTH_SHORT).show();
                break;
            case 3:
                mPhysicianObj.setPhysicianId(UUID.randomUUID().toString());
                mPhysicianViewModel.insertPhysician(mPhysicianObj);
                Snackbar.make(mMainPhysicianLayout, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
                // Runs before the pop, and throws when setDialogStatusListener was never called.
                mDialogStatusListener.openDialog();
                break;
            default:
                break;
        }
        // Closes the form in every mode, including an unknown one that stored nothing.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * First name, last name and clinic phone are required; every empty one gets its error.
     */
    private boolean dataValidationPhysicianDetails() {
        boolean value = true;
        // All three are checked without stopping at the first empty one. The hospital phone and
        // both addresses are optional, and a field of spaces passes since only length is tested.
        for (EditText editText : new EditText[]{mEdtFirstName, mEdtLastName, mEdtOfficePhone}) {
            if (editText.getText().length() == 0) {
                editText.setError(errorMsg, errorIcon);
                value = false;
            }
        }
        return value;
    }

    @Override
    public void onClick(View v) {
        // Each address case passes its matching tag on to openAddressDialog.
        switch (v.getId()) {
            case R.id.btn_save_physician:
                if (dataValidationPhysicianDetails()) {
                    getUIData();
                    saveData();
                }
                break;
            case R.id.edt_physician_office_address:
                openAddressDialog(TAG_OFFICE_ADDRESS);
                break;
            case R.id.edt_physician_hospital_address:
                openAddressDialog(TAG_HOSPITAL_ADDRESS);
                break;
        }
    }

    /**
     * As in the other forms, the address dialog opens once the location permissions are granted;
     * otherwise they are requested and the dialog opens from onRequestPermissionsResult.
     */
    private void openAddressDialog(String tag) {
        // When the helper's check returns false, the array for the tag prefills the dialog, and
        // the tag goes with it. Any tag other than the office one selects the hospital array.
        if (!mPermissionsHelper.checkPermission(LOCATION_PERMISSIONS)) {
            String[] a = TAG_OFFICE_ADDRESS.equals(tag) ? mOfficeAddress : mHospitalAddress;
            ManualAddressFragment manualAddressFragment = new ManualAddressFragment();
            manualAddressFragment.setManualAddressListener(this, a[0], a[1], a[2], a[3], a[4], a[5], tag);
            // The back stack entry lets back dismiss the dialog before the form.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.lay_physician_create_edit, manualAddressFragment)
                    .addToBackStack(null).commit();
        } else {
            // Otherwise the tag is remembered and the request is made with this fragment as
            // target.
            mPendingAddressTag = tag;
            mPermissionsHelper.AllPermissions(LOCATION_PERMISSIONS, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reopens the dialog for the remembered address only when the check now returns false; the
        // helper gets the result either way.
        if (mPendingAddressTag != null && !mPermissionsHelper.checkPermission(LOCATION_PERMISSIONS)) {
            openAddressDialog(mPendingAddressTag);
        }
        mPermissionsHelper.onRequestPermission(requestCode, permissions, grantResults);
    }

    @Override
    public void getManualAddress(String address, String city, String state, String zipCode, String country, String latLng, String tag) {
        // Both branches use the same parts and text: the first five parts joined by ", ", e.g. "2
        // Elm Rd, Austin, TX, 73301, US", with the geolocation kept only in the array.
        String[] parts = {address, city, state, zipCode, country, latLng};
        String text = address + ", " + city + ", " + state + ", " + zipCode + ", " + country;
        // Only the two tag constants are matched; a result with any other tag, or null, changes
        // nothing.
        if (TAG_OFFICE_ADDRESS.equals(tag)) {
            mOfficeAddress = parts;
            mEdtOfficeAddress.setText(text);
        } else if (TAG_HOSPITAL_ADDRESS.equals(tag)) {
            mHospitalAddress = parts;
            mEdtHospitalAddress.setText(text);
        }
    }

    @Override
    public String[] onBackPressed() {
        // The same fixed strings in every mode, edited or not.
        return new String[]{"0", "Are you sure?", "Your changes will be lost if you don't save them", "YES", "NO"};
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ProfileViewActivity hides its app bar while this form is open; it comes back when the form closes.
        AppBarLayout appBar = getActivity().findViewById(R.id.appBar);
        if (appBar != null) {
            appBar.setVisibility(View.VISIBLE);
            // Expanding as well as showing brings the bar back fully open, not collapsed.
            appBar.setExpanded(true);
        }
    }
}
