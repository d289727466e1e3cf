/*
 * Collects a member's profile from a form, checks it, and saves it in one of three ways chosen by
 * the process type given to newInstance. newInstance packs the type and an optional profile into
 * the arguments, and onCreate unpacks them. onViewCreated then fills the form from that profile
 * or, when there is none, fills in only the signed-in phone number. The picture, date and address
 * fields open a gallery chooser, a date picker and an address fragment, and their results are kept
 * in fields until save. When validation passes, getUIData copies the form into the profile and
 * saveData branches by mode, with signIn and storePicture both needing the member id set before
 * the picture is stored.
 */
package com.selberel.curepillbox.profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.hbb20.CountryCodePicker;
import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.account.AccountGeneral;
import com.selberel.atregroup.curepillboxdata.model.UserProfile;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.home.menu.MenuFragment;
import com.selberel.curepillbox.profile.profileviewmodel.UserProfileViewModel;
import com.selberel.curepillbox.util.APIService.APIClient;
import com.selberel.curepillbox.util.APIService.APIInterface;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.BitmapSettings;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.MainFragmentManager;
import com.selberel.curepillbox.util.Permission;
import com.selberel.curepillbox.util.PermissionsHelper;
import com.selberel.curepillbox.util.SharePreferencesManager;
import com.selberel.curepillbox.util.addressdialog.ManualAddressFragment;
import com.selberel.curepillbox.util.addressdialog.listener.ManualAddressListener;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's profile form. Mode 1: a new member, registered with the server on save. Mode 2:
 * edit the stored profile, then back. Mode 3: a member the server found, confirmed on save. Modes
 * 1 and 3 end the sign-in: member id and token stored, sync account made, menu shown.
 */
public class ProfileCreateEditFragment extends Fragment implements View.OnClickListener, BackPressed, ManualAddressListener {
    /**
     * Argument key for the integer process type (1, 2 or 3), not a boolean, whatever its text
     * says.
     */
    private static final String ARG_PROCESS_TYPE = "isEdit";
    private static final String ARG_DATA_OBJECT = "objectToBeEdited";
    /**
     * Compared exactly, case included, with the status of the registration response; any other
     * value counts as a failure.
     */
    private static final String SERVER_RESPONSE_STATUS_SUCCESS = "success";
    /**
     * Sent to ManualAddressFragment and checked again in getManualAddress, so only address results
     * tagged for this form are applied.
     */
    private static final String TAG_PROFILE_ADDRESS = "profile";
    /**
     * Used in two places: pictureDirectory builds the read path from it, and storePicture builds
     * the storeImage sub-path from it, both followed by the member id.
     */
    private static final String PROFILE_PICTURE_DIRECTORY = "User_Profile_Pictures/";
    // A member registered through this app has it in its signed apps, as MainActivity reads them.
    private static final String SIGNED_APPS_THIS_APP = "{\"signed_apps\":[3]}";
    /**
     * Matched in onActivityResult to tell the gallery result apart from any other activity result.
     */
    private static final int GALLERY_PICK_IMAGE_REQUEST_CODE = 103;
    /**
     * Stays 0 when there are no arguments, and saveData's switch has no default, so a save does
     * nothing in that case.
     */
    private int process_type = 0; //1 -new member 2 -update 3 -member found on the server
    /**
     * Null for a new member; getUIData then creates one, while modes 2 and 3 are given a profile
     * to start from.
     */
    private UserProfile userProfileObj;
    private TextInputEditText edtFirstName, edtMiddleName, edtLastName, edtDob, edtEmail, edtAddress;
    private EditText edtPhoneNumber;
    private CountryCodePicker ccpPhoneNumber;
    private RadioGroup rgGender;
    private ImageView imgProfilePicture;
    private Button btnSaveProfile;
    private FrameLayout mlayout;
    private Drawable errorIcon;
    private String errorMsg;
    /**
     * Address parts kept apart from the joined text in edtAddress. They come from updateUI or
     * getManualAddress and are handed back to the address fragment so it opens filled in.
     * mAddreddLine reaches only that fragment; on save the profile gets edtAddress's joined text
     * instead.
     */
    private String mAddreddLine, mCity, mState, mCountry, mPostalCode, mLatlng;
    /**
     * Null until a gallery pick succeeds; storePicture copies a picture only when this is set.
     */
    private String mPicturePath;
    private BitmapSettings bitmapSettings = new BitmapSettings();
    private PermissionsHelper mPermissionsHelper;
    private UserProfileViewModel mUserProfileViewModel;

    public ProfileCreateEditFragment() {
        // Required empty public constructor
    }

    /**
     * Pass null as the profile for a new member. The profile goes into the Bundle by
     * putSerializable, so it must be Serializable.
     */
    public static ProfileCreateEditFragment newInstance(int process_type, UserProfile userProfileObj) {
        ProfileCreateEditFragment fragment = new ProfileCreateEditFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PROCESS_TYPE, process_type);
        args.putSerializable(ARG_DATA_OBJECT, userProfileObj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so it is not shared with other screens.
        mUserProfileViewModel = ViewModelProviders.of(this).get(UserProfileViewModel.class);
        // With no arguments, process_type stays 0 and userProfileObj stays null.
        if (getArguments() != null) {
            process_type = getArguments().getInt(ARG_PROCESS_TYPE);
            userProfileObj = (UserProfile) getArguments().getSerializable(ARG_DATA_OBJECT);
        }
        errorMsg = "Required field";
        // TextView.setError with an icon needs the drawable's bounds already set, which the next
        // line does once for every field.
        errorIcon = getResources().getDrawable(R.drawable.ic_new_releases_24dp);
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_create_edit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize(view);
        // Modes 2 and 3 pass a profile and get the full form; otherwise only the phone is
        // prefilled.
        if (userProfileObj != null) {
            updateUI();
        } else {
            // A new member: the number signed in with.
            setPhone(new SharePreferencesManager(getActivity()).getPhoneNo());
        }
    }

    private void initialize(View view) {
        mPermissionsHelper = new PermissionsHelper(getActivity());
        mlayout = view.findViewById(R.id.profileContainer);
        imgProfilePicture = view.findViewById(R.id.img_profile_picture);
        edtFirstName = view.findViewById(R.id.edt_profile_first_name);
        edtMiddleName = view.findViewById(R.id.edt_profile_middle_name);
        edtLastName = view.findViewById(R.id.edt_profile_last_name);
        rgGender = view.findViewById(R.id.rg_profile_gender);
        edtDob = view.findViewById(R.id.edt_profile_dob);
        edtEmail = view.findViewById(R.id.edt_profile_email);
        edtPhoneNumber = view.findViewById(R.id.edt_profile_phone);
        ccpPhoneNumber = view.findViewById(R.id.ccp_profile_phone);
        edtAddress = view.findViewById(R.id.edt_profile_address);
        btnSaveProfile = view.findViewById(R.id.btn_save_profile);

        // The country is first guessed from the SIM. Linking the EditText lets the picker read and
        // write the number through it in setFullNumber and getFullNumberWithPlus.
        ccpPhoneNumber.detectSIMCountry(true);
        ccpPhoneNumber.registerCarrierNumberEditText(edtPhoneNumber);

        imgProfilePicture.setOnClickListener(this);
        edtDob.setOnClickListener(this);
        edtAddress.setOnClickListener(this);
        btnSaveProfile.setOnClickListener(this);
    }

    private void updateUI() {
        edtFirstName.setText(userProfileObj.getUserFirstName());
        edtMiddleName.setText(userProfileObj.getUserMiddleName());
        edtLastName.setText(userProfileObj.getUserLastName());
        // Only the exact string "Female" checks the female button; null or any other value, such
        // as "female", checks male.
        rgGender.check("Female".equals(userProfileObj.getUserGender()) ? R.id.rb_profile_female : R.id.rb_profile_male);
        edtDob.setText(userProfileObj.getUserDob());
        edtEmail.setText(userProfileObj.getUserEmail());
        edtAddress.setText(userProfileObj.getUserAddressString());
        setPhone(userProfileObj.getUserPhoneNumber());
        mAddreddLine = userProfileObj.getUserAddressString();
        mCity = userProfileObj.getUserAddressCity();
        mState = userProfileObj.getUserAddressState();
        mCountry = userProfileObj.getUserAddressCountry();
        mPostalCode = userProfileObj.getUserAddressPostalZipCode();
        mLatlng = userProfileObj.getUserAddressGeolocation();
        String picture = userProfileObj.getUserProfilePicture();
        // The profile holds only a file name; the full path is the member's picture folder plus
        // that name.
        if (picture != null && picture.length() > 0) {
            bitmapSettings.setPic(imgProfilePicture, pictureDirectory(userProfileObj.getUserId()) + picture);
        }
    }

    /**
     * Stored numbers start with "+", which the picker takes without it.
     */
    private void setPhone(String phoneNumber) {
        // Example: "+15551234567" becomes "15551234567", which the picker splits into its country
        // code and local number. A number without "+" goes into the text field as it is, and null
        // changes nothing.
        if (phoneNumber != null && phoneNumber.startsWith("+")) {
            ccpPhoneNumber.setFullNumber(phoneNumber.substring(1));
        } else if (phoneNumber != null) {
            edtPhoneNumber.setText(phoneNumber);
        }
    }

    private String pictureDirectory(String memberId) {
        // Example: member id "42" gives ".../Pictures/CurePillBox/42/User_Profile_Pictures/42/".
        // The id appears twice, the second time after the same sub-path that storePicture passes
        // to storeImage.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                + "/CurePillBox/" + memberId + "/" + PROFILE_PICTURE_DIRECTORY + memberId + "/";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_profile_picture:
                // checkPermission(String[]) is true while a permission is still missing.
                if (mPermissionsHelper.checkPermission(new String[]{Permission.getWriteExternalStorage()})) {
                    // Only asks for the permission; the gallery does not open until the picture is
                    // tapped again after it is granted.
                    mPermissionsHelper.AllPermissions(new String[]{Permission.getWriteExternalStorage()}, this);
                } else {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                    galleryIntent.setType("image/*");
                    startActivityForResult(Intent.createChooser(galleryIntent, "Select Image"), GALLERY_PICK_IMAGE_REQUEST_CODE);
                }
                break;
            case R.id.edt_profile_dob: {
                Calendar calendar = Calendar.getInstance();
                // Opens on the date already typed if it parses; if the text is empty or cannot be
                // parsed, the dialog opens on today.
                if (edtDob.getText().length() > 0 && DateConverter.convertDateToCalendarFormat(edtDob.getText().toString()) != null)
                    calendar = DateConverter.convertDateToCalendarFormat(edtDob.getText().toString());
                new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar dob = Calendar.getInstance();
                        // DatePicker months start at 0, as Calendar's do, so the month is passed
                        // through unchanged; the time of day stays at now.
                        dob.set(year, month, dayOfMonth);
                        edtDob.setText(DateConverter.convertToSimpleFormat(dob, 3));
                        // Clears the required-field error that dataValidationProfile may have set.
                        edtDob.setError(null);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            }
            case R.id.edt_profile_address:
                // The negation is the reverse of the picture case. The address fragment opens only
                // when both location permissions are held; otherwise they are requested and the
                // field must be tapped again.
                if (!mPermissionsHelper.checkPermission(new String[]{Permission.getAccessFineLocation(), Permission.getAccessCoarseLocation()})) {
                    ManualAddressFragment fragConstant = new ManualAddressFragment();
                    fragConstant.setManualAddressListener(this, mAddreddLine, mCity, mState, mPostalCode, mCountry, mLatlng, TAG_PROFILE_ADDRESS);
                    // Added over profileContainer rather than replacing the form, which gets the
                    // result back through getManualAddress.
                    new MainFragmentManager(getActivity()).setAddFragment(fragConstant, R.id.profileContainer, "ManualAddressFragment");
                } else {
                    mPermissionsHelper.AllPermissions(new String[]{Permission.getAccessFineLocation(), Permission.getAccessCoarseLocation()}, this);
                }
                break;
            case R.id.btn_save_profile:
                // Validation comes first so an incomplete form never reaches the profile object or
                // the server.
                if (dataValidationProfile()) {
                    getUIData();
                    saveData();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data keeps any picture chosen earlier.
        if (requestCode == GALLERY_PICK_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            mPicturePath = bitmapSettings.getRealPathFromURI(data.getData(), getActivity());
            bitmapSettings.setPic(imgProfilePicture, mPicturePath);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper receives the result; neither the gallery nor the address fragment is opened
        // from here.
        mPermissionsHelper.onRequestPermission(requestCode, permissions, grantResults);
    }

    /**
     * First name, last name, date of birth and phone number are required. Every empty one gets its
     * error at once.
     */
    private boolean dataValidationProfile() {
        boolean isValidate = true;
        // Every field is checked, with no early exit. Text made only of spaces counts as empty,
        // and middle name, email and address may stay empty.
        for (EditText field : new EditText[]{edtFirstName, edtLastName, edtDob, edtPhoneNumber}) {
            if (field.getText().toString().trim().length() == 0) {
                field.setError(errorMsg, errorIcon);
                isValidate = false;
            }
        }
        return isValidate;
    }

    /**
     * Starts from the given profile so that what the form does not show (token, signed apps,
     * allergy, supporter) is kept.
     */
    private void getUIData() {
        // Only a profile created here gets this app's signed apps; an existing profile keeps its
        // own value.
        if (userProfileObj == null) {
            userProfileObj = new UserProfile();
            userProfileObj.setUserSignedApps(SIGNED_APPS_THIS_APP);
        }
        userProfileObj.setUserFirstName(edtFirstName.getText().toString().trim());
        userProfileObj.setUserMiddleName(edtMiddleName.getText().toString().trim());
        userProfileObj.setUserLastName(edtLastName.getText().toString().trim());
        // The stored gender is the checked button's visible text, which updateUI compares with
        // "Female".
        userProfileObj.setUserGender(((RadioButton) rgGender.findViewById(rgGender.getCheckedRadioButtonId())).getText().toString());
        userProfileObj.setUserDob(edtDob.getText().toString());
        userProfileObj.setUserEmail(edtEmail.getText().toString().trim());
        // Stored with a leading "+", the form setPhone expects when the profile is shown again.
        userProfileObj.setUserPhoneNumber(ccpPhoneNumber.getFullNumberWithPlus());
        userProfileObj.setUserAddressString(edtAddress.getText().toString());
        userProfileObj.setUserAddressCity(mCity);
        userProfileObj.setUserAddressState(mState);
        userProfileObj.setUserAddressCountry(mCountry);
        userProfileObj.setUserAddressPostalZipCode(mPostalCode);
        userProfileObj.setUserAddressGeolocation(mLatlng);
        // Every save marks the profile as not deleted and stamps the current time converted to GMT
        // for sync.
        userProfileObj.setUserDeleteStatus("0");
        userProfileObj.setUserSyncTimestamp(DateConverter.convertToLocalTimestampToGMT().toString());
    }

    private void saveData() {
        switch (process_type) {
            case 1: {
                // Stops a second submit while the request runs. The button comes back only in
                // registrationFailed, because success replaces this fragment.
                btnSaveProfile.setEnabled(false);
                APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
                apiInterface.InsertRegisterMember(userProfileObj).enqueue(new Callback<UserProfileResponse>() {
                    @Override
                    public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                        UserProfileResponse registered = response.body();
                        // A null body, as for an error response, or any status other than
                        // "success" goes to registrationFailed.
                        if (registered != null && SERVER_RESPONSE_STATUS_SUCCESS.equals(registered.getStatus())) {
                            // The server gives the new member's id and token, which signIn stores.
                            signIn(registered.getMemberDetails().getUserId(), registered.getMemberDetails().getUserToken());
                        } else {
                            registrationFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                        registrationFailed();
                    }
                });
                break;
            }
            case 2: {
                // In mode 2 the member id is already known, so the picture is stored under it
                // before the profile is saved.
                storePicture();
                mUserProfileViewModel.insertUserProfile(userProfileObj);
                // Tells observers of the patient content URI that the data changed, so they can
                // reload it.
                getActivity().getContentResolver().notifyChange(CurePillboxContract.PatientEntry.CONTENT_URI, null);
                Snackbar.make(mlayout, "Update Successfully", Snackbar.LENGTH_SHORT).show();
                // Returns to the screen that opened the form as soon as the update is done.
                getActivity().getSupportFragmentManager().popBackStackImmediate();
                break;
            }
            case 3: {
                // In mode 3 the id and token the server returned already sit on the profile, so
                // nothing is sent.
                signIn(userProfileObj.getUserId(), userProfileObj.getUserToken());
                break;
            }
        }
    }

    private void registrationFailed() {
        // The network callback can arrive after the fragment has left its activity; returning here
        // keeps it from touching the views or making a Toast.
        if (getActivity() == null)
            return;
        btnSaveProfile.setEnabled(true);
        Toast.makeText(getActivity(), "Registration failed, please try again", Toast.LENGTH_SHORT).show();
    }

    /**
     * The member is known from here on: its id and token are stored before the picture, which is
     * kept under the member's folder, and before the first sync.
     */
    private void signIn(String memberId, String memberToken) {
        // Same guard as registrationFailed, since this runs from the registration callback too.
        if (getActivity() == null)
            return;
        // Stored in preferences first, then set on the profile, so storePicture and
        // insertUserProfile both see the member id.
        new SharePreferencesManager(getActivity()).setPatientDetail(memberId, memberToken);
        userProfileObj.setUserId(memberId);
        userProfileObj.setUserToken(memberToken);
        storePicture();
        mUserProfileViewModel.insertUserProfile(userProfileObj);
        // The sync account is made only after the profile is stored locally.
        AccountGeneral.createSyncAccount(getActivity(), true);
        // No back stack entry is added, so pressing back from the menu does not return to this
        // form.
        new MainFragmentManager(getActivity()).setReplaceFragmentWithNoBackStack(
                MenuFragment.newInstance(), R.id.fragMainContainer, "FragMenu");
    }

    /**
     * A newly picked picture is copied into the member's profile picture folder under a new name.
     */
    private void storePicture() {
        if (mPicturePath != null) {
            // The sub-path puts the picture under the member's id; the new name comes from the
            // same BitmapSettings instance right after.
            bitmapSettings.storeImage(mPicturePath, PROFILE_PICTURE_DIRECTORY + userProfileObj.getUserId(), getContext());
            userProfileObj.setUserProfilePicture(bitmapSettings.getStoreImageName());
        }
    }

    /**
     * The address is joined as "address, city, state, zip, country", as the other forms join it.
     */
    @Override
    public void getManualAddress(String address, String city, String state, String zipCode, String mLastCountry, String mLatLng, String tag) {
        // Results for any other tag are ignored.
        if (tag.equals(TAG_PROFILE_ADDRESS)) {
            // Example: "12 Main St", "Springfield", "IL", "62701", "USA" becomes "12 Main St,
            // Springfield, IL, 62701, USA".
            edtAddress.setText(address + ", " + city + ", " + state + ", " + zipCode + ", " + mLastCountry);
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
        // Gives the texts of a confirm-before-leaving prompt; the same array comes back each time,
        // whether or not the form was changed.
        return new String[]{"0", "Are you sure?", "Your changes will be lost if you don't save them", "YES", "NO"};
    }
}
