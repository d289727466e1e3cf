/*
 * Stores a pharmacy from the form through PharmacyViewModel.insertPharmacy, then pops the back
 * stack. onCreate takes the mode from the arguments that newInstance packed, and in mode 2 it also
 * takes the record. onViewCreated binds the views, and updateUI fills them, seeds mAddress and
 * keeps the id. Clicking the address field opens ManualAddressFragment, whose getManualAddress
 * callback rewrites mAddress and the field. A save click validates, builds a fresh Pharmacy in
 * getUIData and lets saveData set the id and message by mode. On destroy the activity's app bar,
 * if found, is shown and expanded.
 */
package com.selberel.curepillbox.pharmacy;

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
import com.selberel.atregroup.curepillboxdata.model.Pharmacy;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.pharmacy.viewmodel.PharmacyViewModel;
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
 * Form to add or edit a pharmacy. Mode 1 inserts a new pharmacy, mode 2 edits the one passed in
 * and mode 3 inserts one, then asks the picker to open again through the dialog status listener.
 */
public class PharmacyCreateEditFragment extends Fragment implements View.OnClickListener,
        ManualAddressListener, BackPressed {

    /**
     * newInstance writes both keys and onCreate reads them; the first holds the mode number, the
     * second the record to edit.
     */
    private static final String ARG_PROCESS_TYPE = "isEdit";
    private static final String ARG_DATA_OBJECT = "objectToBeEdited";
    private static final String[] LOCATION_PERMISSIONS = {Permission.getAccessFineLocation(),
            Permission.getAccessCoarseLocation()};

    /**
     * Stays 0 without arguments; saveData then stores nothing yet still pops the back stack.
     */
    private int process_type = 0; // 1 = insert, 2 = edit, 3 = insert and reopen the picker dialog
    private Pharmacy mPharmacyObj;
    /**
     * Copied from the edited record; null in modes 1 and 3 until saveData draws a random UUID.
     */
    private String mExistedPharmacyId;
    private String mPrefMemberID;
    /**
     * Marks that an address click led to a permission request, so the result callback opens the
     * dialog again.
     */
    private boolean mAddressRequested;
    private String errorMsg;
    private Drawable errorIcon;

    private PharmacyViewModel mPharmacyViewModel;
    /**
     * saveData calls openDialog on it in mode 3, so a caller using that mode must set it first.
     */
    private DataPickerDialogStatusListener mDialogStatusListener;
    private PermissionsHelper mPermissionsHelper;
    private ConstraintLayout mMainPharmacyLayout;
    private TextInputEditText mEdtName, mEdtAddress, mEdtFax, mEdtEmail, mEdtWebsite;
    private EditText mEdtTelephone, mEdtPhone;
    private CountryCodePicker mCcpTelephone, mCcpPhone;

    // Address parts in the order line, city, state, postal code, country, geolocation.
    private String[] mAddress = new String[6];

    public PharmacyCreateEditFragment() {
        // Required empty public constructor
    }

    public static PharmacyCreateEditFragment newInstance(int process_type, Pharmacy pharmacyObj) {
        PharmacyCreateEditFragment fragment = new PharmacyCreateEditFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PROCESS_TYPE, process_type);
        // A null record is fine for modes 1 and 3; only mode 2 reads it back.
        args.putSerializable(ARG_DATA_OBJECT, pharmacyObj);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDialogStatusListener(DataPickerDialogStatusListener statusListener) {
        mDialogStatusListener = statusListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment by ViewModelProviders.of(this).
        mPharmacyViewModel = ViewModelProviders.of(this).get(PharmacyViewModel.class);
        if (getArguments() != null) {
            process_type = getArguments().getInt(ARG_PROCESS_TYPE);
            if (process_type == 2) {
                mPharmacyObj = (Pharmacy) getArguments().getSerializable(ARG_DATA_OBJECT);
            }
        }
        errorMsg = "Field should not be empty";
        errorIcon = getResources().getDrawable(R.drawable.ic_new_releases_24dp);
        // The drawable form of setError needs the icon's bounds set beforehand, so its intrinsic
        // size is used.
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pharmacy_create_edit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMainPharmacyLayout = view.findViewById(R.id.lay_pharmacy_create_edit);
        mEdtName = view.findViewById(R.id.edt_pharmacy_name);
        mEdtAddress = view.findViewById(R.id.edt_pharmacy_address);
        mEdtTelephone = view.findViewById(R.id.edt_pharmacy_telephone);
        mEdtPhone = view.findViewById(R.id.edt_pharmacy_phone);
        mEdtFax = view.findViewById(R.id.edt_pharmacy_fax);
        mEdtEmail = view.findViewById(R.id.edt_pharmacy_email);
        mEdtWebsite = view.findViewById(R.id.edt_pharmacy_website);
        mCcpTelephone = view.findViewById(R.id.ccp_pharmacy_telephone);
        mCcpPhone = view.findViewById(R.id.ccp_pharmacy_phone);

        // Each picker is preset from the SIM country and tied to its edit text, so
        // getFullNumberWithPlus returns the code plus the typed digits.
        mCcpTelephone.detectSIMCountry(true);
        mCcpPhone.detectSIMCountry(true);
        mCcpTelephone.registerCarrierNumberEditText(mEdtTelephone);
        mCcpPhone.registerCarrierNumberEditText(mEdtPhone);

        mPermissionsHelper = new PermissionsHelper(getActivity());
        // Read once per view; every saved record carries it as the patient id.
        mPrefMemberID = new CurePillboxPrefManager(getContext()).getPatientDetail().get("member_id");

        // Only mode 3 renames the action bar; the cast assumes an AppCompatActivity host.
        if (process_type == 3 && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("New Pharmacy");
        }
        // Must follow the view binding above, since updateUI writes into those views.
        if (process_type == 2) {
            updateUI();
        }

        view.findViewById(R.id.btn_save_pharmacy).setOnClickListener(this);
        mEdtAddress.setOnClickListener(this);
    }

    private void updateUI() {
        // Reusing the id means a save in mode 2 stores the record under the same id instead of a
        // new UUID.
        mExistedPharmacyId = mPharmacyObj.getPharmacyId();
        mEdtName.setText(mPharmacyObj.getPharmacyName());
        // Only the address line goes into the field; mAddress below keeps all six parts for the
        // dialog and for getUIData.
        mEdtAddress.setText(mPharmacyObj.getPharmacyAddressString());
        mEdtFax.setText(mPharmacyObj.getPharmacyFax());
        mEdtEmail.setText(mPharmacyObj.getPharmacyEmail());
        mEdtWebsite.setText(mPharmacyObj.getPharmacyWeblink());
        filterText(mCcpTelephone, mPharmacyObj.getPharmacyTelephone());
        filterText(mCcpPhone, mPharmacyObj.getPharmacyPhone());
        mAddress = new String[]{mPharmacyObj.getPharmacyAddressString(), mPharmacyObj.getPharmacyAddressCity(),
                mPharmacyObj.getPharmacyAddressState(), mPharmacyObj.getPharmacyAddressPostalzipcode(),
                mPharmacyObj.getPharmacyAddressCountry(), mPharmacyObj.getPharmacyAddressGeolocation()};
    }

    /**
     * Stored numbers start with '+', which is dropped before the number goes to the picker.
     */
    private void filterText(CountryCodePicker countryCodePicker, String number) {
        if (number != null && number.length() > 0) {
            // Drops the first character, so "+4420123" becomes "4420123"; a null or empty number
            // leaves the picker as it is.
            countryCodePicker.setFullNumber(number.substring(1));
        }
    }

    private void getUIData() {
        // A fresh Pharmacy is built on each save, so any field not set below keeps the class
        // default, not the edited record's value.
        mPharmacyObj = new Pharmacy();
        mPharmacyObj.setPharmacyId(mExistedPharmacyId);
        mPharmacyObj.setPharmacyPatientId(mPrefMemberID);
        mPharmacyObj.setPharmacyName(mEdtName.getText().toString());
        // An empty phone field is stored as null, not as the country code alone.
        mPharmacyObj.setPharmacyTelephone(mEdtTelephone.getText().length() != 0 ? mCcpTelephone.getFullNumberWithPlus() : null);
        mPharmacyObj.setPharmacyPhone(mEdtPhone.getText().length() != 0 ? mCcpPhone.getFullNumberWithPlus() : null);
        mPharmacyObj.setPharmacyFax(mEdtFax.getText().toString());
        mPharmacyObj.setPharmacyEmail(mEdtEmail.getText().toString());
        mPharmacyObj.setPharmacyWeblink(mEdtWebsite.getText().toString());
        // The address parts come from mAddress, last set by updateUI or getManualAddress, not from
        // the field's text.
        mPharmacyObj.setPharmacyAddressString(mAddress[0]);
        mPharmacyObj.setPharmacyAddressCity(mAddress[1]);
        mPharmacyObj.setPharmacyAddressState(mAddress[2]);
        mPharmacyObj.setPharmacyAddressPostalzipcode(mAddress[3]);
        mPharmacyObj.setPharmacyAddressCountry(mAddress[4]);
        mPharmacyObj.setPharmacyAddressGeolocation(mAddress[5]);
        // Each save marks the record as not deleted and stamps a new sync time from DateConverter.
        mPharmacyObj.setPharmacyDeleteStatus("0");
        mPharmacyObj.setPharmacySyncTimestamp(DateConverter.convertToLocalTimestampToGMT().toString());
    }

    private void saveData() {
        // Modes 1 and 3 get a new random UUID, mode 2 keeps the copied id, and all three go
        // through insertPharmacy.
        switch (process_type) {
            case 1:
                mPharmacyObj.setPharmacyId(UUID.randomUUID().toString());
                mPharmacyViewModel.insertPharmacy(mPharmacyObj);
                Snackbar.make(mMainPharmacyLayout, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
                break;
            case 2:
                mPharmacyViewModel.insertPharmacy(mPharmacyObj);
                Snackbar.make(mMainPharmacyLayout, "Update Successfully", Snackbar.LENGTH_SHORT).show();
                break;
            case 3:
                mPharmacyObj.setPharmacyId(UUID.randomUUID().toString());
                mPharmacyViewModel.insertPharmacy(mPharmacyObj);
                Snackbar.make(mMainPharmacyLayout, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
                // Called before the pop; it throws when no listener was set.
                mDialogStatusListener.openDialog();
                break;
            default:
                break;
        }
        // Closes the form after any mode, including one where nothing was stored.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * Name, address and first phone number are required; every empty one gets its error.
     */
    private boolean dataValidationPharmacyDetails() {
        boolean value = true;
        // The loop checks all three without stopping, and since only length is tested, a field of
        // spaces passes.
        for (EditText editText : new EditText[]{mEdtName, mEdtAddress, mEdtTelephone}) {
            if (editText.getText().length() == 0) {
                editText.setError(errorMsg, errorIcon);
                value = false;
            }
        }
        return value;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_pharmacy:
                if (dataValidationPharmacyDetails()) {
                    getUIData();
                    saveData();
                }
                break;
            case R.id.edt_pharmacy_address:
                openAddressDialog();
                break;
        }
    }

    /**
     * As in the other forms, the address dialog opens once the location permissions are granted;
     * otherwise they are requested and the dialog opens from onRequestPermissionsResult.
     */
    private void openAddressDialog() {
        // When the helper's check returns false, the dialog opens prefilled from mAddress with a
        // null tag, as this form has one address. The back stack entry lets back dismiss the
        // dialog first.
        if (!mPermissionsHelper.checkPermission(LOCATION_PERMISSIONS)) {
            ManualAddressFragment manualAddressFragment = new ManualAddressFragment();
            manualAddressFragment.setManualAddressListener(this, mAddress[0], mAddress[1], mAddress[2],
                    mAddress[3], mAddress[4], mAddress[5], null);
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.lay_pharmacy_create_edit, manualAddressFragment)
                    .addToBackStack(null).commit();
        } else {
            // Otherwise the request is made with this fragment as target, and the flag asks the
            // result callback to retry.
            mAddressRequested = true;
            mPermissionsHelper.AllPermissions(LOCATION_PERMISSIONS, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries only after an address-field request and only when the check now returns false;
        // the helper gets the result either way.
        if (mAddressRequested && !mPermissionsHelper.checkPermission(LOCATION_PERMISSIONS)) {
            openAddressDialog();
        }
        mPermissionsHelper.onRequestPermission(requestCode, permissions, grantResults);
    }

    @Override
    public void getManualAddress(String address, String city, String state, String zipCode, String country, String latLng, String tag) {
        // Replaces all six parts. The field shows the first five joined by ", ", e.g. "5 High St,
        // Leeds, WY, LS1, UK", while the geolocation stays only in mAddress. setError(null) clears
        // the mark left by a failed validation.
        mAddress = new String[]{address, city, state, zipCode, country, latLng};
        mEdtAddress.setText(address + ", " + city + ", " + state + ", " + zipCode + ", " + country);
        mEdtAddress.setError(null);
    }

    @Override
    public String[] onBackPressed() {
        // Fixed strings, the same in every mode and whether or not anything changed.
        return new String[]{"0", "Are you sure?", "Your changes will be lost if you don't save them", "YES", "NO"};
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ProfileViewActivity hides its app bar while this form is open; it comes back when the form closes.
        AppBarLayout appBar = getActivity().findViewById(R.id.appBar);
        if (appBar != null) {
            appBar.setVisibility(View.VISIBLE);
            // Expanding as well as showing brings the bar back fully open rather than collapsed.
            appBar.setExpanded(true);
        }
    }
}
