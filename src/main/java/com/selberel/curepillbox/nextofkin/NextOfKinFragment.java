/*
 * Lets the user type a next-of-kin phone number or pick one from contacts, checks it with the
 * country code picker, texts that number and stores a NextOfKin row through the app's content
 * provider. onCreate reads the mode from the arguments, and onViewCreated binds the views and
 * listeners. A save tap runs validation and a send-SMS permission check, then getUIData builds
 * kinObj and sends the text, and saveData checks for a duplicate number, inserts the row and pops
 * the back stack. The contact picker reports back through onActivityResult, which fills the number
 * field.
 */
package com.selberel.curepillbox.nextofkin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.CurePillboxContentValues;
import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.NextOfKin;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.Permission;
import com.selberel.curepillbox.util.PermissionsHelper;
import com.hbb20.CountryCodePicker;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

public class NextOfKinFragment extends Fragment implements BackPressed,View.OnClickListener {

    public static final int SEND_SMS_PERMISSION_REQUEST_CODE =101;
    private PermissionsHelper mPermissionsHelper;
    /**
     * Request code that ties the contact picker, launched from onClick or
     * onRequestPermissionsResult, to its handling in onActivityResult.
     */
    private static final int PHONEBOOK_REQUEST_CODE = 102;
    /**
     * Static, so every instance shares one value; no line in this class assigns it, so getUIData
     * copies whatever it holds into the kin id, and in mode 1 saveData overwrites that id with a
     * random UUID.
     */
    private static String existedNextOfKinId;


    private NextOfKin kinObj;
    /**
     * Runs at construction through a native call; the static block below has already loaded the
     * library, because class initialisation runs before any instance exists.
     */
    private String mApiUrl = getNativeKey();
    Locale mLocale;
    String ourDate;
    private static String currentDateTime;
    private Timestamp timestampNextofkin;
    private static int sizeOfRandomString;
    int time = (int) System.currentTimeMillis();

    private Drawable errorIcon;
    private String errorMsg;

    private static final String ARG_DATA_OBJECT = "objectToBeEdited";
    private static final String ARG_PROCESS_TYPE = "isEdit";


    private ScrollView layNextOFkinPersonalDetails;

    private SharedPreferences mPreferences;
    private FloatingActionButton mFloatingActionButton;



    /**
     * Mode passed through newInstance. 1 makes saveData insert a record, and 3 sets the "New
     * NextofKin" title and stops onDestroy from refreshing the host. It stays 0 when no arguments
     * were given.
     */
    private int process_type=0;
    private CountryCodePicker ccpNextofkinPhoneNumber;
    private TextInputEditText edtKinPhoneNumber;
    private ImageView imgNextOfKinPhoneNumberError;
    private ImageView imgContactBook;
    private Button btnSaveKinDetails;

    static {
        // Loads the native library once, when the class is initialised, so that getNativeKey can
        // link before the mApiUrl initializer calls it.
        System.loadLibrary("keys");
    }

    public native String getNativeKey();


    /**
     * Puts the mode and the record into the arguments bundle so they survive re-creation of the
     * fragment; putSerializable means NextOfKin must be Serializable, and onCreate reads back only
     * the mode.
     */
    public static NextOfKinFragment newInstance(int process_type, NextOfKin nextofKinObj) {

        NextOfKinFragment next_of_kinFragment = new NextOfKinFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PROCESS_TYPE, process_type);
        bundle.putSerializable(ARG_DATA_OBJECT, nextofKinObj);
        next_of_kinFragment.setArguments(bundle);

        return next_of_kinFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferences=getContext().getSharedPreferences("CurePillTemp", Context.MODE_PRIVATE);

        mPermissionsHelper = new PermissionsHelper(getActivity());

        if (getArguments() != null) {
            process_type = getArguments().getInt(ARG_PROCESS_TYPE);
        }

        // Looks the button up in the host activity's layout, not in this fragment's view;
        // onDestroy shows it again, so the host layout must contain this id.
        mFloatingActionButton = getActivity().findViewById(R.id.fab_add_Nextofkin);

        errorMsg = "Invalid Phone Number";
        errorIcon = getResources().getDrawable(R.drawable.ic_new_releases_24dp);
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_next_of_kin, container, false);
        return rootview;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Has to run before the next lines, which use the scroll view it looks up.
        initialize(view);

        // The cast means the host must be an AppCompatActivity for the add-new title to be set.
        if (process_type == 3) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("New NextofKin");
        }
        layNextOFkinPersonalDetails.setVisibility(View.VISIBLE);


        ccpNextofkinPhoneNumber = view.findViewById(R.id.ccp_nextfkin);
        edtKinPhoneNumber = view.findViewById(R.id.edt_kin_phone_number);
        imgContactBook = view.findViewById(R.id.imgContactBook);
        btnSaveKinDetails=view.findViewById(R.id.btn_save_next_of_kin);
        imgNextOfKinPhoneNumberError = view.findViewById(R.id.img_next_of_kin_phone_number_error);



        ccpNextofkinPhoneNumber.detectSIMCountry(true);

        // Linking the field lets the picker join its country code to the typed digits;
        // isValidFullNumber and getFullNumberWithPlus read that combined number later.
        ccpNextofkinPhoneNumber.registerCarrierNumberEditText(edtKinPhoneNumber);

        btnSaveKinDetails.setOnClickListener(this);
        imgContactBook.setOnClickListener(this);



        ccpNextofkinPhoneNumber.detectSIMCountry(true);

        // Each time the picker's verdict on the typed number flips, the icon beside the field
        // switches between a green check and the error icon.
        ccpNextofkinPhoneNumber.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                if (isValidNumber) {
                    imgNextOfKinPhoneNumberError.setImageResource(R.drawable.ic_check_green_24dp);
                } else {
                    imgNextOfKinPhoneNumberError.setImageResource(R.drawable.ic_new_releases_24dp);
                }
            }

        });
    }


    // Sends a fixed invitation text; the message argument is not used.
    private void sendSMS(String phoneNumber, String message)
    {
        // The text is sent as one part, with no sent or delivery intents, so nothing reports back
        // whether it arrived.
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(phoneNumber, null, "Alex has added you to track their pill data which can be found in this link http://www.pillbox.example/nextofkin"   , null, null);
        String qrGenerat=getRandomString(sizeOfRandomString);


    }

    // Always returns 6 characters, whatever size is passed.
    private static String getRandomString(int size) {
        // Each character is drawn uniformly from 36 symbols (26 letters and 10 digits), giving
        // 36^6 = 2,176,782,336 possible codes; every call makes a new Random.
        char[] characters = "ABCDEF012GHIJKL345MNOPQR678STUVWXYZ9".toCharArray();
        StringBuilder text = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 6; i++)
        {
            text.append(characters[random.nextInt(characters.length)]);
        }
        return text.toString();
    }



    private void initialize(View root) {
        // Only the scroll view is found here; onViewCreated finds the other views after this call.
        layNextOFkinPersonalDetails = (ScrollView)root.findViewById(R.id.lay_NextOfkin_Personal_Details);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void getUIData() {

        // When the picker rejects the number, nothing is built and no text is sent.
        if (dataValidationNextOfKinDetails()) {
            kinObj = new NextOfKin();

            kinObj.setKinID(existedNextOfKinId);

            // Only the locally typed digits are stored, without the country code; the full
            // international form is used only as the SMS destination.
            if(edtKinPhoneNumber.getText().toString().length() !=0)
            {

                String full_number=ccpNextofkinPhoneNumber.getFullNumberWithPlus();
                kinObj.setKinPhoneNo(edtKinPhoneNumber.getText().toString());

            }





                TimeZone gmtTime = TimeZone.getTimeZone("GMT");
                Calendar calendar = Calendar.getInstance(gmtTime,mLocale.getDefault());
                    Timestamp timestamp = new Timestamp(System.currentTimeMillis());
                    // The record is stamped with the device clock as milliseconds since the epoch;
                    // a Timestamp holds no time zone of its own.
                    kinObj.setTimeStamp(timestamp);
            // The destination is the picker's full number, for example "+44" followed by the typed
            // digits.
            sendSMS(ccpNextofkinPhoneNumber.getFullNumberWithPlus(),"pillbox.example    "+ getRandomString(sizeOfRandomString));
        }
    }



    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onClick(View v) {
        // Only the save button and the contact-book icon have this fragment as their listener, so
        // these two ids are the only cases.
        switch (v.getId()) {
            case R.id.btn_save_next_of_kin:
                // An invalid number leaves the error on the field and stops here.
                if (dataValidationNextOfKinDetails()) {
                    // When checkPermission returns false for send-SMS, the record is built, texted
                    // and saved at once; otherwise the helper requests the permission, and the
                    // save continues in onRequestPermissionsResult.
                    if (!mPermissionsHelper.checkPermission(new String[]{Permission.getSendSms()})) {
                        layNextOFkinPersonalDetails.setVisibility(View.VISIBLE);
                        getUIData();
                        saveData();
                    } else {
                        mPermissionsHelper.AllPermissions(new String[]{Permission.getSendSms()}, this);
                    }
                }
                break;
            case R.id.imgContactBook:

                // With contacts access the system contact picker opens; without it the helper asks
                // first, and onRequestPermissionsResult opens the picker once access is granted.
                if (mPermissionsHelper.checkPermission(Permission.getReadContacts())) {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, PHONEBOOK_REQUEST_CODE);

                } else {
                    mPermissionsHelper.SinglePermission(Permission.getReadContacts(), this);
                }


                break;

        }

    }



    /**
     * Writes only in mode 1. It gives kinObj a new random UUID and a false delete flag, then
     * inserts the row unless one with the same supporter_phone_number already exists, in which
     * case it shows a dialog instead. In every mode the fragment is then popped from the back
     * stack.
     */
    private void saveData() {
        CurePillboxContentValues mContentValues = new CurePillboxContentValues();
        //check if activity is null or not
        if (getActivity() != null) {
            if (process_type == 1) // insert new record
            {
                kinObj.setKinID(UUID.randomUUID().toString());
                kinObj.setmNextOfKinDeleteStatus(false);

                ContentValues nextofKincontentValues = mContentValues.NextOfKinInsertOrUpdateValues(kinObj);


                // The stored value is the local digits only, so the same digits entered under two
                // different country codes count as a duplicate.
                Cursor cursor=getActivity().getContentResolver().query(CurePillboxContract.NextOfKinEntry.CONTENT_URI,null, "supporter_phone_number=?",new String[]{kinObj.getKinPhoneNo()},null);

                if(cursor.getCount() >0)
                {
                    AlertDialog.Builder alert=new AlertDialog.Builder(getActivity());
                    alert.setCancelable(false);
                    alert.setTitle("Sorry!");
                    alert.setMessage("Phone number alredy exist");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    alert.show();
                }

                else {
                    getActivity().getContentResolver().insert(CurePillboxContract.NextOfKinEntry.CONTENT_URI, nextofKincontentValues);
                    // update the UI
                    String messege = "Insert Successfully";
                    Snackbar.make(layNextOFkinPersonalDetails, messege, Snackbar.LENGTH_SHORT).show();

                }
                // Closed on both branches, after the count has been read.
                cursor.close();


            }

        }
            getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Walks every returned permission. A granted send-SMS resumes the save path, a granted
        // read-contacts opens the picker, and any denial shows a toast. The helper then receives
        // the same result.
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Permission.getSendSms())) {

                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    layNextOFkinPersonalDetails.setVisibility(View.VISIBLE);
                    getUIData();
                    saveData();

                } else {
                    Toast.makeText(getContext(), "Please grant permission request", Toast.LENGTH_SHORT).show();
                }
            }
            if (permissions[i].equals(Permission.getReadContacts())) {

                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, PHONEBOOK_REQUEST_CODE);

                } else {
                    Toast.makeText(getContext(), "Please grant permission request", Toast.LENGTH_SHORT).show();
                }
            }

        }
        mPermissionsHelper.onRequestPermission(requestCode, permissions, grantResults);
    }

    /**
     * Only the picker's full-number check decides. On failure the field shows errorMsg with no
     * icon, since the drawable passed is null; on success any earlier error is cleared.
     */
    private boolean dataValidationNextOfKinDetails() {
        boolean result = true;


        if (ccpNextofkinPhoneNumber.isValidFullNumber()) {
            edtKinPhoneNumber.setError(null);
        } else {
            edtKinPhoneNumber.setError(errorMsg, null);
            result = false;
        }


        return result;
    }

    /**
     * Example: country code 1 with "12025550123" sets the full number to "2025550123". Any other
     * code, or a null or empty number, leaves the picker unchanged.
     */
    private void filterText(int counrtyCode, String phoneNumber) {
        // Only country code 1 is handled: the leading character is dropped
        if (counrtyCode == 1 && phoneNumber != null && phoneNumber.length() > 0) {
            ccpNextofkinPhoneNumber.setFullNumber(phoneNumber.substring(1));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // In any mode except 3, the host must be a NextOfKinActivity for the cast, and the button
        // found in onCreate is shown again.
        if (process_type != 3) {
            if(getActivity()!=null) {
                ((NextOfKinActivity) getActivity()).refreshAdapter();
            }
            mFloatingActionButton.show();
        }
    }


    @Override
    public String[] onBackPressed() {
        // Each call alternates the visibility of the details view. The first press hides it and
        // returns "0" followed by a title, a message and two button labels; the next press shows
        // it again and returns just "1".
        String[] stringList = null;
        if (layNextOFkinPersonalDetails.getVisibility() == View.GONE) {
            layNextOFkinPersonalDetails.setVisibility(View.VISIBLE);
            stringList = new String[]{"1"};
        } else {
            // hide the details and ask for confirmation before leaving
                layNextOFkinPersonalDetails.setVisibility(View.GONE);
                stringList = new String[]{"0", "Are you sure?", "Your changes will be lost if you don't" +
                        "( save them", "YES", "NO"};

        }

        return stringList;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the contact picker's request code is handled; any other result is ignored.
        switch (requestCode) {
            case PHONEBOOK_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    Cursor c = getActivity().getContentResolver().query(contactData, null, null, null, null);
                    // Reads the chosen contact's id and has-phone flag; a contact without a phone
                    // leaves the field unchanged.
                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            // Takes only the first phone row, so a contact with several numbers
                            // gives whichever one the provider returns first; the "data1" column
                            // holds the number.
                            phones.moveToFirst();
                            String cNumber = phones.getString(phones.getColumnIndex("data1"));
                            // The field is registered with the picker, so setting it here also
                            // updates the validity icon.
                            edtKinPhoneNumber.setText(cNumber);
                            phones.close();
                        }
                        String cName = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    }
                    c.close();
                }
                break;
        }
    }
}
