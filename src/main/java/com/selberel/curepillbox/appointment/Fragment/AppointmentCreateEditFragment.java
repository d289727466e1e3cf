package com.selberel.curepillbox.appointment.Fragment;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.CurePillboxPrefManager;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.AppointmentPrescriptionAndPhysician;
import com.selberel.atregroup.curepillboxdata.model.Physician;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.appointment.AppointmentReminderAlarm;
import com.selberel.curepillbox.appointment.Listener.AppointmentEditFragListener;
import com.selberel.curepillbox.appointment.viewmodel.AppointmentViewModel;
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
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.UUID;

/**
 * The fragment is its own callback for the spinner date picker, the physician picker (chosen value
 * and reopen request), touches on the picker fields, back-press confirmation, and clicks on the
 * save button, the image FAB and the bottom-sheet rows.
 */
public class AppointmentCreateEditFragment extends Fragment implements DatePickerDialog.OnDateSetListener, DataPickerSetValuesListener,DataPickerDialogStatusListener,View.OnTouchListener,BackPressed,View.OnClickListener {

    /**
     * Scoped to this fragment through ViewModelProviders.of(this). Every physician and appointment
     * insert in saveData goes through it.
     */
    private AppointmentViewModel mAppointmentViewModel;
    /**
     * Host activity callback, set in onAttach and cleared in onDetach. The Yes button of the
     * medication dialog checks it for null before use.
     */
    private OnNewPrescriptionFragInteractionListener mListener;
    private CurePillboxPrefManager mCurePillboxPrefManager;

    //Obj
    private Physician mPhysicianObj;
    /**
     * In edit mode this first holds the deserialized argument. getUIData replaces it with a
     * freshly built object, and saveData, the reminder and the medication dialog all read that
     * replacement.
     */
    private AppointmentPrescriptionAndPhysician appointmentObj;

    //Views
    private TextInputEditText edtAppointmentPurpose, edtAppointmentPhysicianConsulted, edtAppointmentDate, edtAppointmentTime, edtAppointmentNote;
    /**
     * Shown only while the chosen date and time lie in the past, together with the image
     * container.
     */
    private TextInputEditText edtAppointmentDiagnosis;
    private Button btnSaveAppointment;
    private ImageView imgAppointmentImage;
    private FloatingActionButton fabAddAppointment, fabAppointmentImagePicker;
    /**
     * Container of the image preview and picker FAB. Its visibility always follows the diagnosis
     * field's.
     */
    private ConstraintLayout mLay_appointment_img_lay;
    private TabLayout appointmentTabLayout;
    /**
     * saveData calls openDialog on it after a mode 3 insert when it is not null. onAttach looks up
     * AppointmentEditFragListener only while this is null.
     */
    private DataPickerDialogStatusListener dialogStatusListener;
    private ConstraintLayout mainAppointmentLayout;
    /**
     * Read from preferences in initialize. It becomes the patient id of the saved record and a
     * folder level in the image path.
     */
    private String mPrefMemberID;

    /**
     * calendarAppointment holds the date and time being edited and is filled by the pickers.
     * calendarCurrent is the "now" used for past/future checks: it is set in onCreate and
     * refreshed only when the date picker opens in modes 1 and 3.
     */
    private Calendar calendarAppointment, calendarCurrent;
    /**
     * Carries the chosen image's file location from the camera or gallery launch until saveData
     * stores it. startCapturingImage replaces the instance, so a new capture session drops any
     * location recorded by updateUI.
     */
    private BitmapSettings bitmapSettings;
    /**
     * Host activity cast in onAttach. After saves in modes 1 and 2 it is told which list to
     * refresh.
     */
    private AppointmentEditFragListener appointmentEditFragListener;

    //Variable
    private int fragContainer;
    /**
     * Mode read from the arguments. Without arguments it stays 0, which matches no case of
     * saveData's switch or onTouch's date branch.
     */
    private int process_type = 0;
    private String errorMsg;
    /**
     * Error icon shown by dataValidation beside each empty required field.
     */
    private Drawable errorIcon;
    /**
     * existedPrescriptionOfflineImg is the full path of the image currently shown.
     * existedPrescriptionOldOfflineImg keeps the path loaded by updateUI so edit mode can delete
     * that file once a replacement is stored.
     */
    private String existedPrescriptionOfflineImg, existedPrescriptionOldOfflineImg;
    /**
     * Static, so these are shared by every instance of the fragment, and a value set by an earlier
     * instance stays until updateUI or setValue overwrites it. getUIData reads the physician id,
     * and the edit save restores the prescription id.
     */
    private static String existedAppointmentPrescriptionId, existedAppointmentPhysicianId;
    private PermissionsHelper mPermissionsHelper;
    /**
     * Parsed from the stored string in updateUI and rebuilt from calendarAppointment in getUIData.
     * After saveData's switch it decides whether the future or past list is refreshed.
     */
    private Timestamp timestampAppointment;
    /**
     * True only after a camera or gallery result succeeds, and every cancel or failure resets it.
     * saveData stores a new image file only while it is true.
     */
    private boolean IsImageChange = false;

    //Parameter
    private static final String ARG_PROCESS_TYPE = "isEdit";
    /**
     * Bundle keys for newInstance. The appointment travels as a Serializable and is read back in
     * onCreate and again in saveData.
     */
    private static final String ARG_DATA_OBJECT = "objectToBeEdited";

    //Request Code
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 201;
    /**
     * Tell onActivityResult whether the camera or the gallery returned.
     */
    private static final int GALLERY_PICK_IMAGE_REQUEST_CODE = 202;

    //Bottom sheet dialog (CaptureImage)
    private Dialog menuDialog;


    //Return Instance of Object
    public static AppointmentCreateEditFragment newInstance(int process_type, AppointmentPrescriptionAndPhysician appointmentObj) {
        // The appointment is stored for every mode but read back only when process_type is 2, so
        // create callers may pass null.
        AppointmentCreateEditFragment fragment = new AppointmentCreateEditFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PROCESS_TYPE, process_type);
        args.putSerializable(ARG_DATA_OBJECT, appointmentObj);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empty constructor so the framework can recreate the fragment, with its state coming back
     * through the arguments bundle.
     */
    public AppointmentCreateEditFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppointmentViewModel = ViewModelProviders.of(this).get(AppointmentViewModel.class);
        // Captured once here. updateUI and the time picker compare against it, so in edit mode
        // "past" means before the moment the fragment was created.
        calendarCurrent = Calendar.getInstance();
        if (getArguments() != null) {
            process_type = getArguments().getInt(ARG_PROCESS_TYPE);
            // Only edit mode deserializes the appointment. saveData rereads the same argument
            // later to keep the old image names when no new image is stored.
            if (process_type == 2) {
                appointmentObj = (AppointmentPrescriptionAndPhysician) getArguments().getSerializable(ARG_DATA_OBJECT);
            }
        }

        errorMsg = "Field should not be empty";
        errorIcon = getResources().getDrawable(R.drawable.ic_new_releases_24dp);
        // setError with a Drawable draws it at its current bounds, so they are set once to the
        // icon's intrinsic size.
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());

        bitmapSettings = new BitmapSettings();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("New Appointment");
        }
        // Hides the activity's add FAB and tab strip while the form is showing, and onDestroy
        // shows them again. The reference is null when the activity layout has no such FAB.
        if (fabAddAppointment != null) {
            if (fabAddAppointment.getVisibility() == View.VISIBLE) {
                fabAddAppointment.hide();
                appointmentTabLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast is attempted only while dialogStatusListener is null and an activity is
        // attached. A failing cast is rethrown with a message naming the required interface.
        if (dialogStatusListener==null && getActivity()!=null){
            try{
                appointmentEditFragListener = (AppointmentEditFragListener) getActivity();

            }catch (ClassCastException ex){
                throw new ClassCastException( getActivity().toString() + " must implement AppointmentEditFragListener");
            }
        }

        // The host must also implement OnNewPrescriptionFragInteractionListener, otherwise
        // attaching fails with a RuntimeException.
        if (context instanceof OnNewPrescriptionFragInteractionListener) {
            mListener = (OnNewPrescriptionFragInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The container's id is handed to every DataPickerDialog this fragment creates.
        fragContainer = container.getId();
        return inflater.inflate(R.layout.fragment_appointment_create_edit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initialize must run before updateUI, because updateUI writes into the views it binds and
        // uses mPrefMemberID to build the image path.
        initialize(view);
        mPermissionsHelper = new PermissionsHelper(getActivity());
        if (process_type == 2) {
            updateUI();
        }
        if (process_type == 3) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("New Appointment");
        }
        // Looked up in the activity's layout, not the fragment's view, because these widgets
        // belong to the host screen.
        fabAddAppointment = (FloatingActionButton) getActivity().findViewById(R.id.fab_add_appointment);
        appointmentTabLayout = (TabLayout) getActivity().findViewById(R.id.tabs_appointment);
        // Touch listeners make taps on these fields open pickers instead of the keyboard. onTouch
        // returns true, so the fields never take the event themselves.
        edtAppointmentDate.setOnTouchListener(this);
        edtAppointmentTime.setOnTouchListener(this);
        edtAppointmentPhysicianConsulted.setOnTouchListener(this);
        btnSaveAppointment.setOnClickListener(this);
        fabAppointmentImagePicker.setOnClickListener(this);

        //Consume clicks on the root view so they don't reach views underneath
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    //Initialize Variable
    private void initialize(View view) {
        imgAppointmentImage = (ImageView) view.findViewById(R.id.appointment_img_imageView);
        fabAppointmentImagePicker = (FloatingActionButton) view.findViewById(R.id.fab_new_appointment_imgpicker);
        mainAppointmentLayout = (ConstraintLayout) view.findViewById(R.id.lay_appointment_create_edit);
        mLay_appointment_img_lay = (ConstraintLayout) view.findViewById(R.id.appointment_img_lay);
        edtAppointmentPurpose = (TextInputEditText) view.findViewById(R.id.edt_appointment_purpose);
        edtAppointmentPhysicianConsulted = (TextInputEditText) view.findViewById(R.id.edt_appointment_physician_consulted);
        // The cursor is hidden because this field's text is only ever set from the physician
        // picker.
        edtAppointmentPhysicianConsulted.setCursorVisible(false);
        edtAppointmentDate = (TextInputEditText) view.findViewById(R.id.edt_appointment_date);
        edtAppointmentTime = (TextInputEditText) view.findViewById(R.id.edt_appointment_time);
        edtAppointmentNote = (TextInputEditText) view.findViewById(R.id.edt_appointment_note);
        edtAppointmentDiagnosis = (TextInputEditText) view.findViewById(R.id.edt_appointment_diagnosis);
        btnSaveAppointment = (Button) view.findViewById(R.id.btn_save_appointment);
        // Defaults to now. Edit mode replaces it in updateUI, and the pickers later change only
        // date or time fields, so seconds and milliseconds stay those of this moment.
        calendarAppointment = Calendar.getInstance();
        mCurePillboxPrefManager=new CurePillboxPrefManager(getContext());
        // The patient detail map from preferences supplies the member id under the key
        // "member_id".
        mPrefMemberID = mCurePillboxPrefManager.getPatientDetail().get("member_id");
    }

    //Update the Data into TextBox
    private void updateUI() {
        // Copied into the static fields so getUIData and the edit save can read them after
        // appointmentObj is rebuilt.
        existedAppointmentPhysicianId = appointmentObj.getAppointmentPrescritionPhysicianId();
        existedAppointmentPrescriptionId = appointmentObj.getAppointmentPrescritionId();
        // A purpose consisting of exactly one space is not copied, so the field stays empty.
        if (!" ".equals(appointmentObj.getAppointmentPrescriptionPurpose())) {
            edtAppointmentPurpose.setText(appointmentObj.getAppointmentPrescriptionPurpose());
        }
        edtAppointmentNote.setText(appointmentObj.getAppointmentPrescriptionNote());
        edtAppointmentDiagnosis.setText(appointmentObj.getAppointmentPrescriptionDiagnosis());
        edtAppointmentPhysicianConsulted.setText(appointmentObj.getAppointmentPrescriptionPhysicianName());
        // Timestamp.valueOf accepts only the yyyy-[m]m-[d]d hh:mm:ss[.f...] form and throws
        // IllegalArgumentException otherwise. getUIData writes that form through
        // String.valueOf(Timestamp).
        timestampAppointment = Timestamp.valueOf(appointmentObj.getApointmentPrescriptionDateTime());
        calendarAppointment = DateConverter.convertToCalendarFormat(appointmentObj.getApointmentPrescriptionDateTime());

        //Show Diagnosis and Image if past appointment
        if (calendarAppointment.getTimeInMillis() < calendarCurrent.getTimeInMillis()) {
            mLay_appointment_img_lay.setVisibility(View.VISIBLE);
            edtAppointmentDiagnosis.setVisibility(View.VISIBLE);
        } else {
            mLay_appointment_img_lay.setVisibility(View.GONE);
            edtAppointmentDiagnosis.setVisibility(View.GONE);
        }

        // Format 1 fills the date field and format 2 the time field, the same codes the pickers
        // use when they update these fields.
        edtAppointmentDate.setText(DateConverter.convertToSimpleFormat(calendarAppointment, 1));
        edtAppointmentTime.setText(DateConverter.convertToSimpleFormat(calendarAppointment, 2));
        // Path layout is public Pictures folder, CurePillBox, member id,
        // Appointment_Priscription_Pictures, appointment id, then the stored file name. It is
        // built even when no name is stored, but loaded below only when the name is non-empty.
        existedPrescriptionOfflineImg = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)).toString() + "/CurePillBox/"+mPrefMemberID+"/Appointment_Priscription_Pictures/" + appointmentObj.getAppointmentPrescritionId() + "/" + appointmentObj.getAppointmentPrescriptionOfflineImg();
        // Kept apart from the current path, which the image picker overwrites, so an edit save can
        // delete this file after storing a new one.
        existedPrescriptionOldOfflineImg = existedPrescriptionOfflineImg;
        if (appointmentObj.getAppointmentPrescriptionOfflineImg() != null && !appointmentObj.getAppointmentPrescriptionOfflineImg().equals("")) {
            Log.e("ImagePath", "::  " + existedPrescriptionOfflineImg);
            // Shows the stored image and records its path in bitmapSettings, so a save without a
            // new pick still sees a location.
            bitmapSettings.setPic(imgAppointmentImage, existedPrescriptionOfflineImg);
            bitmapSettings.setFileLocation(existedPrescriptionOfflineImg);
        }
    }

    //Get the Data from TextBox
    private void getUIData() {
        // A fresh object on every save. Fields not set here, such as the image names, are filled
        // in saveData according to the mode.
        appointmentObj = new AppointmentPrescriptionAndPhysician();
        // Create modes keep this random id. Edit mode replaces it with
        // existedAppointmentPrescriptionId just before the insert.
        appointmentObj.setAppointmentPrescritionId(UUID.randomUUID().toString());
        appointmentObj.setAppointmentPrescriptionPatientId(mPrefMemberID);
        appointmentObj.setAppointmentPrescritionPhysicianId(existedAppointmentPhysicianId);
        appointmentObj.setAppointmentPrescriptionPurpose(edtAppointmentPurpose.getText().toString());
        appointmentObj.setAppointmentPrescriptionNote(edtAppointmentNote.getText().toString());
        appointmentObj.setAppointmentPrescriptionDiagnosis(edtAppointmentDiagnosis.getText().toString());
        // Date and time both come from calendarAppointment. String.valueOf then gives the
        // yyyy-mm-dd hh:mm:ss.fffffffff text that updateUI parses back.
        timestampAppointment = new Timestamp(calendarAppointment.getTimeInMillis());
        appointmentObj.setApointmentPrescriptionDateTime(String.valueOf(timestampAppointment));
        appointmentObj.setAppointmentPrecriptionDeleteStatus("0");
        appointmentObj.setAppointmentPrescritionSyncTime(DateConverter.convertToLocalTimestampToGMT().toString());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_save_appointment:

                // The order matters: validate, rebuild appointmentObj, save, then schedule. The
                // reminder reads the new appointment id from the object getUIData built.
                if (dataValidation()) {
                    getUIData();
                    saveData();
                    Calendar calendarTemp = Calendar.getInstance();
                    // Calendar is lenient, so minute 59 plus one rolls into the next hour. For
                    // example, now 14:59:30 gives 15:00:30, and an appointment at 15:00:00 is then
                    // not after it, so no alarm is set.
                    calendarTemp.set(Calendar.MINUTE, calendarTemp.get(Calendar.MINUTE) + 1);
                    if (calendarAppointment.after(calendarTemp))
                        setAppointmentReminder(calendarAppointment, edtAppointmentDate.getContext());
                }
                break;
            case R.id.fab_new_appointment_imgpicker:

                // When checkPermission returns false the image menu opens straight away. Otherwise
                // AllPermissions asks for storage access with this fragment, and
                // onRequestPermissionsResult opens the menu on grant.
                if (!mPermissionsHelper.checkPermission(new String[]{Permission.getWriteExternalStorage()})) {
                    startCapturingImage();

                } else {
                    mPermissionsHelper.AllPermissions(new String[]{Permission.getWriteExternalStorage()}, this);
                }

                break;
            // The bottom-sheet rows reach this handler because startCapturingImage registers the
            // fragment as their click listener.
            case R.id.layCamera:
                Intent cameraIntent = new Intent();
                cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                File imageFile = null;
                try {
                    // The file comes from the current session's BitmapSettings, and
                    // previewCapturedImage later reads the location from that same instance, so it
                    // must not be replaced before the camera returns.
                    imageFile = bitmapSettings.createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Without a target file no camera is started. A toast is shown and the menu stays
                // open.
                if (imageFile == null) {
                    Toast.makeText(getActivity(), "Failed to Capture an Image", Toast.LENGTH_SHORT).show();
                    break;
                }
                Uri picUri = bitmapSettings.imageFileUri(getActivity(), imageFile);
                // EXTRA_OUTPUT makes the camera app write the full image into that file, so the
                // camera result's intent data is never read.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
                startActivityForResult(cameraIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                break;
            case R.id.layGallery:
                Intent galleryIntent = new Intent();
                galleryIntent.setAction(Intent.ACTION_PICK);
                galleryIntent.setType("image/*");
                // The chosen image comes back as a content URI, which onActivityResult turns into
                // a file path.
                galleryIntent.putExtra(MediaStore.EXTRA_OUTPUT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(galleryIntent, "Select Image"), GALLERY_PICK_IMAGE_REQUEST_CODE);
                break;

            default:
                break;
        }

    }

    // Start a new Session for Image Capturing
    private void startCapturingImage() {
        // Each session starts with a new BitmapSettings, dropping any location recorded earlier,
        // including the one updateUI set.
        bitmapSettings = new BitmapSettings();
        menuDialog = new BottomSheetDialog(getActivity());
        menuDialog.setTitle(getResources().getString(R.string.dialog_menu_title));
        menuDialog.setContentView(R.layout.lay_image_dialog_list_items);
        LinearLayout layCamera = (LinearLayout) menuDialog.findViewById(R.id.layCamera);
        LinearLayout layGallery = (LinearLayout) menuDialog.findViewById(R.id.layGallery);


        layCamera.setOnClickListener(this);
        layGallery.setOnClickListener(this);

        // The sheet stays open until onActivityResult dismisses it.
        menuDialog.show();

    }


    // Display an Image
    private void previewCapturedImage() {
        // Both camera and gallery flows end here. The displayed path becomes the current image
        // path that saveData checks before storing.
        existedPrescriptionOfflineImg = bitmapSettings.getFileLocation();
        bitmapSettings.setPic(imgAppointmentImage, existedPrescriptionOfflineImg);
        IsImageChange = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the write-storage entry opens the image menu or shows the refusal toast. The full
        // result is still forwarded to the helper afterwards.
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Permission.getWriteExternalStorage())) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    // Display Camera Options

                    startCapturingImage();

                } else {
                    Toast.makeText(getContext(), "Please grant permission request", Toast.LENGTH_SHORT).show();
                }
            }
        }
        mPermissionsHelper.onRequestPermission(requestCode, permissions, grantResults);
    }

    //Get captured Image into your Imageview
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dismissed for every result. menuDialog is created by startCapturingImage, which precedes
        // every camera or gallery launch from this fragment.
        menuDialog.dismiss();
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {

                // The camera has already written into the file created for this session, so only
                // the preview is needed.
                previewCapturedImage();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                IsImageChange = false;
                Toast.makeText(getActivity(), "Cancelled Capturing an Image", Toast.LENGTH_SHORT).show();
            } else {
                IsImageChange = false;
                Toast.makeText(getActivity().getApplicationContext(),
                        "Failed to Capture an Image", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == GALLERY_PICK_IMAGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The returned URI is resolved to a file path that saveData later passes to
                // storeImage.
                Uri uri = data.getData();
                String pathFilePhoto = bitmapSettings.getRealPathFromURI(uri, getActivity());
                bitmapSettings.setFileLocation(pathFilePhoto);
                previewCapturedImage();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                IsImageChange = false;
                Toast.makeText(getActivity(), "Cancelled Picking an Image", Toast.LENGTH_SHORT).show();
            } else {
                IsImageChange = false;
                Toast.makeText(getActivity().getApplicationContext(),
                        "Failed to Pick an Image", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN opens a picker. Returning true for every event consumes it, so these
        // fields never gain focus or raise the keyboard.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            switch (view.getId()) {
                case R.id.edt_appointment_physician_consulted:
                    hideSoftKeyboard();
                    // The dialog is not kept. Passing the fragment as both listeners sends the
                    // chosen physician to setValue and reopen requests to openDialog.
                    DataPickerDialog dataPickerDialog =new DataPickerDialog(getContext(), "Physician", this, this,fragContainer);

                    break;
                case R.id.edt_appointment_time:
                    hideSoftKeyboard();
                    Calendar calendar = Calendar.getInstance();
                    // Starts at the current time. The false argument selects the 12-hour view.
                    TimePickerDialog timePickerDialogAppointment = new TimePickerDialog(getActivity(), OnAppointmentTimeListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
                    timePickerDialogAppointment.show();
                    break;
                case R.id.edt_appointment_date:

                    hideSoftKeyboard();
                    // Modes 1 and 3 refresh calendarCurrent to now and default to today, which
                    // also moves the reference used for the past/future checks. Mode 2 defaults to
                    // the stored date and leaves calendarCurrent at its onCreate value.
                    if (process_type == 1) {
                        calendarCurrent.setTimeInMillis(System.currentTimeMillis());
                        new SpinnerDatePickerDialogBuilder()
                                .context(getContext())
                                .callback(this)
                                .spinnerTheme(R.style.DatePickerSpinner)
                                .defaultDate(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH), calendarCurrent.get(Calendar.DAY_OF_MONTH))
                                .build()
                                .show();
                    } else if (process_type == 2) {
                        new SpinnerDatePickerDialogBuilder()
                                .context(getContext())
                                .callback(this)
                                .spinnerTheme(R.style.DatePickerSpinner)
                                .defaultDate(calendarAppointment.get(Calendar.YEAR), calendarAppointment.get(Calendar.MONTH), calendarAppointment.get(Calendar.DAY_OF_MONTH))
                                .build()
                                .show();
                    } else if (process_type == 3) {
                        calendarCurrent.setTimeInMillis(System.currentTimeMillis());
                        new SpinnerDatePickerDialogBuilder()
                                .context(getContext())
                                .callback(this)
                                .spinnerTheme(R.style.DatePickerSpinner)
                                .defaultDate(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH), calendarCurrent.get(Calendar.DAY_OF_MONTH))
                                .build()
                                .show();
                    }
                    break;

            }
        }
        return true;
    }

    private void saveData() {

        // Nothing is saved once the fragment has no activity, because the snackbar, notifyChange
        // and back stack all need it.
        if (getActivity() != null) {
            switch (process_type) {
                case 1:
                    // A physician picked through setValue is inserted before the appointment that
                    // refers to its id.
                    if (mPhysicianObj != null) {
                        mAppointmentViewModel.insertPhysician(mPhysicianObj);
                    }

                    if (IsImageChange) {
                        // The store runs only when both the shown path and bitmapSettings'
                        // location are non-empty, under a folder named after the new appointment
                        // id.
                        if (!(existedPrescriptionOfflineImg == null || bitmapSettings.getFileLocation() == null || existedPrescriptionOfflineImg.isEmpty() || bitmapSettings.getFileLocation().isEmpty())) {
                            bitmapSettings.storeImage(bitmapSettings.getFileLocation(), "Appointment_Priscription_Pictures/" + appointmentObj.getAppointmentPrescritionId(), getContext());
                        }
                    }

                    if (IsImageChange) {
                        // Both branches use the stored image name currently held by
                        // bitmapSettings.
                        appointmentObj.setAppointmentPrescriptionOfflineImg(bitmapSettings.getStoreImageName());
                    } else {
                        appointmentObj.setAppointmentPrescriptionOfflineImg(bitmapSettings.getStoreImageName());
                    }
                    // The joined model is converted to the appointment prescription record before
                    // the insert.
                    mAppointmentViewModel.insertAppointmentPrescriptionAndPhysicianData(AppointmentPrescriptionAndPhysician.toAppointmentPrescription(appointmentObj));
                    Snackbar.make(mainAppointmentLayout, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
                    // Notifying the appointment URI lets anything observing it reload.
                    getActivity().getContentResolver().notifyChange(CurePillboxContract.AppointmentPrescriptionEntry.CONTENT_URI, null);
                    // A past appointment keeps the fragment open behind the medication prompt with
                    // type 0. A future one pops the fragment immediately.
                    if (calendarAppointment.getTimeInMillis()<calendarCurrent.getTimeInMillis()){
                        showMedicationDialog(0);

                    }else {
                        getActivity().getSupportFragmentManager().popBackStackImmediate();
                    }
                    break;

                case 2:
                    // Becomes true only when the store ran and bitmapSettings then reports a
                    // stored name.
                    boolean imageStored = false;
                    if (IsImageChange) {
                        if (!(existedPrescriptionOfflineImg == null || bitmapSettings.getFileLocation() == null || existedPrescriptionOfflineImg.isEmpty() || bitmapSettings.getFileLocation().isEmpty())) {
                            bitmapSettings.storeImage(bitmapSettings.getFileLocation(), "Appointment_Priscription_Pictures/" + existedAppointmentPrescriptionId, getContext());
                            imageStored = bitmapSettings.getStoreImageName() != null;
                        }
                    }

                    if (imageStored) {
                        appointmentObj.setAppointmentPrescriptionOfflineImg(bitmapSettings.getStoreImageName());
                    } else {
                        // getUIData built an object without image names, so the offline and online
                        // names are copied from the original argument and the existing image is
                        // kept.
                        AppointmentPrescriptionAndPhysician existedAppointment = (AppointmentPrescriptionAndPhysician) getArguments().getSerializable(ARG_DATA_OBJECT);
                        appointmentObj.setAppointmentPrescriptionOfflineImg(existedAppointment.getAppointmentPrescriptionOfflineImg());
                        appointmentObj.setAppointmentPrescriptionOnlineImg(existedAppointment.getAppointmentPrescriptionOnlineImg());
                    }

                    // The old file is deleted only after its replacement is stored, so a failed
                    // store leaves the previous image in place.
                    if (imageStored && existedPrescriptionOldOfflineImg != null) {
                        bitmapSettings.deleteLocalStoreImage(existedPrescriptionOldOfflineImg, getContext());
                    }
                    Log.e("Image", appointmentObj.getAppointmentPrescriptionOfflineImg() + "" + IsImageChange);
                    if (mPhysicianObj != null) {
                        mAppointmentViewModel.insertPhysician(mPhysicianObj);
                    }
                    // Restores the appointment's own id over the random one from getUIData, so the
                    // record is written under the id it was loaded with.
                    appointmentObj.setAppointmentPrescritionId(existedAppointmentPrescriptionId);
                    mAppointmentViewModel.insertAppointmentPrescriptionAndPhysicianData(AppointmentPrescriptionAndPhysician.toAppointmentPrescription(appointmentObj));
                    Snackbar.make(mainAppointmentLayout, "Update Successfully", Snackbar.LENGTH_SHORT).show();
                    getActivity().getContentResolver().notifyChange(CurePillboxContract.AppointmentPrescriptionEntry.CONTENT_URI, null);
                    if (calendarAppointment.getTimeInMillis()<calendarCurrent.getTimeInMillis()){
                        showMedicationDialog(1);

                    }else {
                        getActivity().getSupportFragmentManager().popBackStackImmediate();
                    }
                    break;

                case 3:
                    // Mode 3 does no physician insert, no image handling and no back-stack pop.
                    mAppointmentViewModel.insertAppointmentPrescriptionAndPhysicianData(AppointmentPrescriptionAndPhysician.toAppointmentPrescription(appointmentObj));
                    Snackbar.make(mainAppointmentLayout, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
                    getActivity().getContentResolver().notifyChange(CurePillboxContract.AppointmentPrescriptionEntry.CONTENT_URI, null);
                    if (dialogStatusListener != null) {
                        dialogStatusListener.openDialog();
                    }
                    break;
            }

            // Modes 1 and 2 tell the activity which list changed: 0 for an appointment after now,
            // 1 for one before now. A time exactly equal to now triggers neither.
            if (process_type!=3){
                Timestamp timestampCurrentDate = new Timestamp(System.currentTimeMillis());
                if (timestampAppointment.after(timestampCurrentDate)){
                    appointmentEditFragListener.updatePlaceHolderAdapter(0);
                }
                else  if (timestampAppointment.before(timestampCurrentDate)){
                    appointmentEditFragListener.updatePlaceHolderAdapter(1);
                }

            }


        }
    }

    private void showMedicationDialog(int type){
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        // Not cancelable, so the user must answer Yes or No.
        builder.setCancelable(false);
        builder.setTitle("Medication");
        builder.setMessage("Do you want to add medication for this prescription?");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mListener != null) {
                    // Sends the saved appointment's id (the new UUID in create, the original id in
                    // edit) with 0. This button leaves popping the fragment to the listener.
                    mListener.onNewPrescriptionFragInteraction(appointmentObj.getAppointmentPrescritionId(),0);
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // No closes the dialog and leaves the form.
                getActivity().getSupportFragmentManager().popBackStack();

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();


    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference makes the medication dialog skip its callback once the activity
        // is gone.
        mListener = null;
    }

    private void setAppointmentReminder(Calendar calendar, Context context) {
        AlarmManager alarmManager = null;
        PendingIntent pendingIntent = null;
        // getBroadcast below targets AppointmentReminderAlarm. The extras carry the form's text as
        // it reads at save time.
        Intent mServer = new Intent(context, AppointmentReminderAlarm.class);
        mServer.putExtra("AppontmentPhysicianName", edtAppointmentPhysicianConsulted.getText().toString());
        mServer.putExtra("AppointmentDate", edtAppointmentDate.getText().toString());
        mServer.putExtra("AppointmentTime", edtAppointmentTime.getText().toString());
        mServer.putExtra("AppointmentPurpose", edtAppointmentPurpose.getText().toString());

        // Remind two hours before the appointment
        calendar.add(Calendar.HOUR, -2);
        // This mutates the passed calendar, which is calendarAppointment, but it runs after
        // saveData, so the stored time is unaffected. For example, 15:30:47 gives an alarm at
        // 13:30:00 plus the unchanged milliseconds. Within two hours the trigger lies in the past,
        // and AlarmManager fires such an alarm at once.
        calendar.set(Calendar.SECOND, 0);
        // The request code is derived from the appointment's id, so saving the appointment again
        // replaces its earlier reminder instead of adding one.
        pendingIntent = PendingIntent.getBroadcast(context, appointmentObj.getAppointmentPrescritionId().hashCode(), mServer, PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // From API 23 the alarm may fire while the device idles in Doze. Older versions use the
        // plain exact alarm.
        if (Build.VERSION.SDK_INT >= 23) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    //TimePicker Listener
    private TimePickerDialog.OnTimeSetListener OnAppointmentTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int minute) {

            // Only hour and minute change, so the date and any date already picked are kept.
            calendarAppointment.set(Calendar.HOUR_OF_DAY, hour);
            calendarAppointment.set(Calendar.MINUTE, minute);
            edtAppointmentTime.setText(DateConverter.convertToSimpleFormat(calendarAppointment, 2));

            // Past or future is judged only once a date has also been chosen. Until then the image
            // and diagnosis stay hidden.
            if (edtAppointmentDate.getText().length() > 0) {
                if (calendarAppointment.getTimeInMillis() < calendarCurrent.getTimeInMillis()) {
                    mLay_appointment_img_lay.setVisibility(View.VISIBLE);
                    edtAppointmentDiagnosis.setVisibility(View.VISIBLE);
                } else {
                    mLay_appointment_img_lay.setVisibility(View.GONE);
                    edtAppointmentDiagnosis.setVisibility(View.GONE);
                }
            } else {
                mLay_appointment_img_lay.setVisibility(View.GONE);
                edtAppointmentDiagnosis.setVisibility(View.GONE);
            }

        }
    };

    //Update Physician
    @Override
    public void setValue(Bundle bundle) {
        // The picker returns the physician under the key "Obj". On null, any earlier choice is
        // kept and written back into the field.
        Physician physician = (Physician) bundle.getSerializable("Obj");
        if (physician != null) {
            mPhysicianObj = physician;
            // Shown as first name, a space, then last name.
            String physicianName = physician.getPhysicianFirstName() + " " + physician.getPhysicianLastName();
            existedAppointmentPhysicianId = physician.getPhysicianId();
            edtAppointmentPhysicianConsulted.setText(physicianName);

        } else if (mPhysicianObj != null) {
            String physicianName = mPhysicianObj.getPhysicianFirstName() + " " + mPhysicianObj.getPhysicianLastName();
            edtAppointmentPhysicianConsulted.setText(physicianName);
            existedAppointmentPhysicianId = mPhysicianObj.getPhysicianId();

        }
    }

    //Show DataPickerDialog
    @Override
    public void openDialog() {
        // Reopens the physician picker with the same arguments onTouch uses.
        DataPickerDialog dataPickerDialog =new DataPickerDialog(getContext(), "Physician", this, this,fragContainer);
    }

    //DatePicker Listener
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based like Calendar.MONTH. Hour and minute are left as they were.
        calendarAppointment.set(Calendar.YEAR, year);
        calendarAppointment.set(Calendar.MONTH, monthOfYear);
        calendarAppointment.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        edtAppointmentDate.setText(DateConverter.convertToSimpleFormat(calendarAppointment, 1));

        // Mirrors the time listener: past or future is judged only once a time has also been
        // chosen.
        if (edtAppointmentTime.getText().length() > 0) {
            if (calendarAppointment.getTimeInMillis() < calendarCurrent.getTimeInMillis()) {
                mLay_appointment_img_lay.setVisibility(View.VISIBLE);
                edtAppointmentDiagnosis.setVisibility(View.VISIBLE);
            } else {
                mLay_appointment_img_lay.setVisibility(View.GONE);
                edtAppointmentDiagnosis.setVisibility(View.GONE);
            }
        } else {
            mLay_appointment_img_lay.setVisibility(View.GONE);
            edtAppointmentDiagnosis.setVisibility(View.GONE);
        }

    }

    //Check the Validation
    private boolean dataValidation() {
        // Every empty required field is flagged rather than stopping at the first. Note and
        // diagnosis may stay empty.
        boolean iscleared = true;
        if (edtAppointmentPurpose.getText().length() == 0) {
            edtAppointmentPurpose.setError(errorMsg, errorIcon);
            iscleared = false;
        }
        if (edtAppointmentPhysicianConsulted.getText().length() == 0) {
            edtAppointmentPhysicianConsulted.setError(errorMsg, errorIcon);
            iscleared = false;
        }
        if (edtAppointmentDate.getText().length() == 0) {
            edtAppointmentDate.setError(errorMsg, errorIcon);
            iscleared = false;
        }
        if (edtAppointmentTime.getText().length() == 0) {
            edtAppointmentTime.setError(errorMsg, errorIcon);
            iscleared = false;
        }
        return iscleared;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shows again the FAB and tabs that onResume hid. Mode 3 skips this.
        if (process_type != 3) {
            fabAddAppointment.show();
            appointmentTabLayout.setVisibility(View.VISIBLE);
        }
        // Puts back the host's title after the form's title.
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Appointment");
        }
    }

    public void hideSoftKeyboard() {
        // Uses the focused view's window token. Nothing happens when no view has focus.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public String[] onBackPressed() {
        // Five strings for the caller's confirmation prompt: a leading "0", then a title, a
        // message and two button labels. How they are used is up to the caller.
        return new String[]{"0","Are you sure?","Your changes will be lost if you don't save them","YES","NO"};
    }

    /**
     * The host activity must implement this, as onAttach enforces. The medication dialog's Yes
     * button calls it with the appointment id and 0.
     */
    public interface OnNewPrescriptionFragInteractionListener {
        void onNewPrescriptionFragInteraction(String option, int process_type);
    }
}
