/*
 * Stores a laboratory from the form through LaboratoriesViewModel.insert, then pops the back
 * stack. onCreate reads the mode from the arguments that newInstance packed, and in mode 2 it also
 * reads the record. onViewCreated binds the views and lets updateUI fill them, seed mAddress and
 * keep the id. Clicking the address field opens ManualAddressFragment, and its getManualAddress
 * callback rewrites mAddress and the field. Saving runs validation, then getUIData builds a fresh
 * Laboratory from the views and mAddress, then saveData sets the id and message by mode. The
 * host's add button is hidden while the form shows.
 */
package com.selberel.curepillbox.laboratory;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selberel.atregroup.curepillboxdata.CurePillboxPrefManager;
import com.selberel.atregroup.curepillboxdata.model.Laboratory;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.laboratory.viewmodel.LaboratoriesViewModel;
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
 * Form to add or edit a laboratory. Mode 1 inserts a new laboratory, mode 2 edits the one passed in
 * and mode 3 inserts one, then asks the picker to open again through the dialog status listener.
 */
public class LaboratoryCreateEditFragment extends Fragment implements View.OnClickListener,
        ManualAddressListener, BackPressed {

    private static final String ARG_PROCESS_TYPE = "isEdit";
    private static final String ARG_DATA_OBJECT = "objectToBeEdited";
    private static final String[] LOCATION_PERMISSIONS = {Permission.getAccessFineLocation(),
            Permission.getAccessCoarseLocation()};

    /**
     * Stays 0 when no arguments were set; saveData then stores nothing but still pops the back
     * stack.
     */
    private int process_type = 0; // 1 = insert, 2 = edit, 3 = insert and reopen the picker dialog
    /**
     * In mode 2 this first holds the record from the arguments for updateUI; getUIData then
     * replaces it with the record that saveData stores.
     */
    private Laboratory mLaboratoryObj;
    /**
     * Copied from the edited record in updateUI; in modes 1 and 3 it stays null until saveData
     * gives the new record a random UUID.
     */
    private String mExistedLaboratoryId;
    /**
     * The member id from the preferences, written as the record's patient id on every save.
     */
    private String mPrefMemberID;
    /**
     * Set when a click on the address field led to a permission request, so
     * onRequestPermissionsResult tries the dialog again.
     */
    private boolean mAddressRequested;
    private String errorMsg;
    private Drawable errorIcon;

    private LaboratoriesViewModel mLaboratoriesViewModel;
    /**
     * The caller supplies this through setDialogStatusListener. saveData calls openDialog on it in
     * mode 3, so that mode needs it set before a save.
     */
    private DataPickerDialogStatusListener mDialogStatusListener;
    private PermissionsHelper mPermissionsHelper;
    private FloatingActionButton mFabAddLaboratory;
    private ConstraintLayout mMainLaboratoryLayout;
    private TextInputEditText mEdtName, mEdtAddress, mEdtFax, mEdtEmail, mEdtWebsite;
    private EditText mEdtPhone1, mEdtPhone2;
    private CountryCodePicker mCcpPhone1, mCcpPhone2;

    // Address parts in the order line, city, state, postal code, country, geolocation.
    private String[] mAddress = new String[6];

    public LaboratoryCreateEditFragment() {
        // Required empty public constructor
    }

    /**
     * The record may be null for modes 1 and 3, since onCreate reads it back only for mode 2.
     */
    public static LaboratoryCreateEditFragment newInstance(int process_type, Laboratory laboratoryObj) {
        LaboratoryCreateEditFragment fragment = new LaboratoryCreateEditFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PROCESS_TYPE, process_type);
        args.putSerializable(ARG_DATA_OBJECT, laboratoryObj);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDialogStatusListener(DataPickerDialogStatusListener statusListener) {
        mDialogStatusListener = statusListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLaboratoriesViewModel = ViewModelProviders.of(this).get(LaboratoriesViewModel.class);
        if (getArguments() != null) {
            process_type = getArguments().getInt(ARG_PROCESS_TYPE);
            if (process_type == 2) {
                mLaboratoryObj = (Laboratory) getArguments().getSerializable(ARG_DATA_OBJECT);
            }
        }
        errorMsg = "Field should not be empty";
        errorIcon = getResources().getDrawable(R.drawable.ic_new_releases_24dp);
        // setError with a drawable needs the icon's bounds already set, so they are fixed here to
        // its intrinsic size.
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_laboratory_create_edit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMainLaboratoryLayout = view.findViewById(R.id.lay_laboratory_create_edit);
        mEdtName = view.findViewById(R.id.edt_laboratory_name);
        mEdtAddress = view.findViewById(R.id.edt_laboratory_address);
        mEdtPhone1 = view.findViewById(R.id.edt_laboratory_phone);
        mEdtPhone2 = view.findViewById(R.id.edt_laboratory_telephone);
        mEdtFax = view.findViewById(R.id.edt_laboratory_fax);
        mEdtEmail = view.findViewById(R.id.edt_laboratory_email);
        mEdtWebsite = view.findViewById(R.id.edt_laboratory_website);
        mCcpPhone1 = view.findViewById(R.id.ccp_laboratory_phone);
        mCcpPhone2 = view.findViewById(R.id.ccp_laboratory_telephone);

        // detectSIMCountry presets each picker from the SIM country. Registering the edit text
        // ties the typed digits to the picker, so getFullNumberWithPlus later returns the code and
        // the number together.
        mCcpPhone1.detectSIMCountry(true);
        mCcpPhone2.detectSIMCountry(true);
        mCcpPhone1.registerCarrierNumberEditText(mEdtPhone1);
        mCcpPhone2.registerCarrierNumberEditText(mEdtPhone2);

        mPermissionsHelper = new PermissionsHelper(getActivity());
        mPrefMemberID = new CurePillboxPrefManager(getContext()).getPatientDetail().get("member_id");
        // The add button of the host activity, where there is one.
        mFabAddLaboratory = getActivity().findViewById(R.id.fab_add_laboratory);

        // Only mode 3 retitles the action bar. The cast expects an AppCompatActivity host, and the
        // null check covers hosts without an action bar.
        if (process_type == 3 && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("New Laboratory");
        }
        if (process_type == 2) {
            updateUI();
        }

        view.findViewById(R.id.btn_save_laboratory).setOnClickListener(this);
        mEdtAddress.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null when the host has no such button; hiding it on each resume keeps it off the form.
        if (mFabAddLaboratory != null) {
            mFabAddLaboratory.hide();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mode 3 leaves the button hidden, so only the other modes bring it back.
        if (process_type != 3 && mFabAddLaboratory != null) {
            mFabAddLaboratory.show();
        }
    }

    private void updateUI() {
        // Keeping the id means the later save carries this same id instead of drawing a new UUID.
        mExistedLaboratoryId = mLaboratoryObj.getLaboratoryId();
        mEdtName.setText(mLaboratoryObj.getLaboratoryName());
        // The field shows only the stored address line, while mAddress below keeps all six parts
        // for the dialog and for getUIData.
        mEdtAddress.setText(mLaboratoryObj.getLaboratoryAddressString());
        mEdtFax.setText(mLaboratoryObj.getLaboratoryFax());
        mEdtEmail.setText(mLaboratoryObj.getLaboratoryEmail());
        mEdtWebsite.setText(mLaboratoryObj.getLaboratoryWebLink());
        filterText(mCcpPhone1, mLaboratoryObj.getLaboratoryPhone());
        filterText(mCcpPhone2, mLaboratoryObj.getLaboratoryTelePhone());
        mAddress = new String[]{mLaboratoryObj.getLaboratoryAddressString(), mLaboratoryObj.getLaboratoryAddressCity(),
                mLaboratoryObj.getLaboratoryAddressState(), mLaboratoryObj.getLaboratoryAddressPostalZipcode(),
                mLaboratoryObj.getLaboratoryAddressCountry(), mLaboratoryObj.getLaboratoryAddressGeolocation()};
    }

    /**
     * Stored numbers start with '+', which is dropped before the number goes to the picker.
     */
    private void filterText(CountryCodePicker countryCodePicker, String number) {
        if (number != null && number.length() > 0) {
            // substring(1) drops the first character, so "+15551234" becomes "15551234"; a null or
            // empty number leaves the picker unchanged.
            countryCodePicker.setFullNumber(number.substring(1));
        }
    }

    private void getUIData() {
        // A new object is built on each save, so any Laboratory field the form does not set keeps
        // its default instead of the edited record's value.
        mLaboratoryObj = new Laboratory();
        mLaboratoryObj.setLaboratoryId(mExistedLaboratoryId);
        mLaboratoryObj.setLaboratoryPatientId(mPrefMemberID);
        mLaboratoryObj.setLaboratoryName(mEdtName.getText().toString());
        // An empty phone field is stored as null, not as the country code alone.
        mLaboratoryObj.setLaboratoryPhone(mEdtPhone1.getText().length() != 0 ? mCcpPhone1.getFullNumberWithPlus() : null);
        mLaboratoryObj.setLaboratoryTelePhone(mEdtPhone2.getText().length() != 0 ? mCcpPhone2.getFullNumberWithPlus() : null);
        mLaboratoryObj.setLaboratoryFax(mEdtFax.getText().toString());
        mLaboratoryObj.setLaboratoryEmail(mEdtEmail.getText().toString());
        mLaboratoryObj.setLaboratoryWebLink(mEdtWebsite.getText().toString());
        // These come from mAddress, so the record gets the parts last set by updateUI or
        // getManualAddress, never the field's text.
        mLaboratoryObj.setLaboratoryAddressString(mAddress[0]);
        mLaboratoryObj.setLaboratoryAddressCity(mAddress[1]);
        mLaboratoryObj.setLaboratoryAddressState(mAddress[2]);
        mLaboratoryObj.setLaboratoryAddressPostalZipcode(mAddress[3]);
        mLaboratoryObj.setLaboratoryAddressCountry(mAddress[4]);
        mLaboratoryObj.setLaboratoryAddressGeolocation(mAddress[5]);
        // Each save marks the record as not deleted and stamps a new sync time from DateConverter
        // as a string.
        mLaboratoryObj.setLaboratoryDeleteStatus("0");
        mLaboratoryObj.setLaboratorySyncTimestamp(DateConverter.convertToLocalTimestampToGMT().toString());
    }

    private void saveData() {
        // Modes 1 and 3 draw a fresh random UUID, mode 2 keeps the id copied in updateUI, and all
        // three store through the same insert call.
        switch (process_type) {
            case 1:
                mLaboratoryObj.setLaboratoryId(UUID.randomUUID().toString());
                mLaboratoriesViewModel.insert(mLaboratoryObj);
                Snackbar.make(mMainLaboratoryLayout, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
                break;
            case 2:
                mLaboratoriesViewModel.insert(mLaboratoryObj);
                Snackbar.make(mMainLaboratoryLayout, "Update Successfully", Snackbar.LENGTH_SHORT).show();
                break;
            case 3:
                mLaboratoryObj.setLaboratoryId(UUID.randomUUID().toString());
                mLaboratoriesViewModel.insert(mLaboratoryObj);
                Snackbar.make(mMainLaboratoryLayout, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
                // Runs before the back stack pops, and throws if setDialogStatusListener was never
                // called.
                mDialogStatusListener.openDialog();
                break;
            default:
                break;
        }
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * Name, address and first phone number are required; every empty one gets its error.
     */
    private boolean dataValidationLaboratoryDetails() {
        boolean value = true;
        // The loop does not stop at the first empty field. Only length is tested, so a field
        // holding just spaces passes.
        for (EditText editText : new EditText[]{mEdtName, mEdtAddress, mEdtPhone1}) {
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
            case R.id.btn_save_laboratory:
                if (dataValidationLaboratoryDetails()) {
                    getUIData();
                    saveData();
                }
                break;
            case R.id.edt_laboratory_address:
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
        // null tag, since this form has one address. Its back stack entry lets back close the
        // dialog before the form.
        if (!mPermissionsHelper.checkPermission(LOCATION_PERMISSIONS)) {
            ManualAddressFragment manualAddressFragment = new ManualAddressFragment();
            manualAddressFragment.setManualAddressListener(this, mAddress[0], mAddress[1], mAddress[2],
                    mAddress[3], mAddress[4], mAddress[5], null);
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.lay_laboratory_create_edit, manualAddressFragment)
                    .addToBackStack(null).commit();
        } else {
            // Otherwise the request goes out with this fragment as target, and the flag lets the
            // result callback retry.
            mAddressRequested = true;
            mPermissionsHelper.AllPermissions(LOCATION_PERMISSIONS, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries the dialog when a request came from the address field and the check now returns
        // false, then always passes the result on to the helper.
        if (mAddressRequested && !mPermissionsHelper.checkPermission(LOCATION_PERMISSIONS)) {
            openAddressDialog();
        }
        mPermissionsHelper.onRequestPermission(requestCode, permissions, grantResults);
    }

    @Override
    public void getManualAddress(String address, String city, String state, String zipCode, String country, String latLng, String tag) {
        // Replaces all six parts at once. The field shows the first five joined by ", ", e.g. "1
        // Main St, Springfield, IL, 62701, US", and the geolocation is kept only in mAddress.
        // Clearing the error removes one left by a failed validation.
        mAddress = new String[]{address, city, state, zipCode, country, latLng};
        mEdtAddress.setText(address + ", " + city + ", " + state + ", " + zipCode + ", " + country);
        mEdtAddress.setError(null);
    }

    @Override
    public String[] onBackPressed() {
        return new String[]{"0", "Are you sure?", "Your changes will be lost if you don't save them", "YES", "NO"};
    }
}
