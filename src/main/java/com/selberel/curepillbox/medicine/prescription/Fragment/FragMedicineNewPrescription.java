/*
 * Collects a prescription's title, physician, date and optional image, then inserts a new row or
 * updates an existing one through the app's content provider. The host passes a process type and,
 * for editing, a prescription id. onCreate loads the existing row in edit mode, or otherwise
 * offers an appointment picker whose choice prefills the form. Touches on the physician and date
 * fields open pickers whose callbacks write back into the fields, the shared calendar and the
 * chosen physician id. The Next button validates the form, stores the image, builds a Prescription
 * from the UI, saves it and then asks whether to continue to medication. The image button checks
 * storage permission, shows a camera/gallery sheet and previews the result from onActivityResult.
 */
package com.selberel.curepillbox.medicine.prescription.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.CurePillboxContentValues;
import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.Appointment;
import com.selberel.atregroup.curepillboxdata.model.Physician;
import com.selberel.atregroup.curepillboxdata.model.Prescription;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.BitmapSettings;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

/**
 * One object serves as click, touch, focus, data-picker, date-set and back-press listener, so
 * every callback branches on the view id or a stored tag. The host activity must implement
 * OnNewPrescriptionFragInteractionListener, or onAttach throws.
 */
public class FragMedicineNewPrescription extends Fragment implements  View.OnClickListener,
                                                               View.OnTouchListener,
                                                               View.OnFocusChangeListener,
                                                               DataPickerDialogStatusListener,
                                                               DataPickerSetValuesListener,
                                                               DatePickerDialog.OnDateSetListener,
                                                               BackPressed
{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Bundle keys written by newInstance and read in onCreate: the process type is an int and the
     * object key holds the prescription id string.
     */
    private static final String ARG_PROCESS_TYPE = "isEdit";
    private static final String ARG_DATA_OBJECT = "objectToBeEdited";
    private static final String ARG_DATA_LIST = "listToBeEdited";

    /**
     * Bottom sheet built in startCapturingImage; onActivityResult dismisses it before handling any
     * camera or gallery result.
     */
    private Dialog menuDialog;
    /**
     * These request codes route results in onActivityResult: 201 for the camera and 202 for the
     * gallery.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 201;
    private static final int GALLERY_PICK_IMAGE_REQUEST_CODE = 202;

    /**
     * Stays 0 when no arguments are given. saveData acts only on 1, which inserts a row under a
     * fresh UUID, and on 2, which loads and updates an existing row.
     */
    private int process_type=0;
    private Prescription prescriptionObj;
    /**
     * Holds the selected prescription date. onDateSet, setValue and updatePrescriptionUI write it,
     * and getPrescriptionUIData turns it into the saved timestamp.
     */
    Calendar calendarPrescriptionDate;
    private Timestamp timestampPrescription;
    private ConstraintLayout mConstraint_new_prescription,lay_main_fragmedicinenewprescription;
    private ImageView mImg_new_prescription_img;
    private EditText mEdt_new_prescription_title, mEdt_new_prescription_appointment_phy, mEdt_new_prescription_date;
    private FloatingActionButton mFab_new_prescription_imgpicker;
    private Button mBtn_next_new_prescrption_details;
    private OnNewPrescriptionFragInteractionListener mListener;
    private PermissionsHelper mPermissionsHelper;
    private BitmapSettings bitmapSettings;
    /**
     * errorMsg and errorIcon are set once in onCreate and reused by dataValidation for every empty
     * field.
     */
    private String errorMsg;
    private Drawable errorIcon;
    /**
     * Records which picker was opened last, so that openDialog reopens the same list: "Physician"
     * reopens physicians and any other value reopens appointments.
     */
    private String mTagDialog = "";
    /**
     * These fields are static, so their values are shared by every instance of this fragment. The
     * id selects the row to update in saveData.
     */
    private static String existedPrescriptionId;
    /**
     * Physician id saved with the prescription, set from the existing row, the chosen
     * appointment's physician or a directly picked physician.
     */
    private static String existedPrescriptionAppointmentPhysicianId;
    private Prescription existedPrescription;
    /**
     * The first path is the image currently shown. The second is the image the edited row had when
     * loaded, which saveData deletes in edit mode.
     */
    private static String existedPrescriptionOfflineImg,existedPrescriptionOldOfflineImg;
    public FragMedicineNewPrescription() {
        // Required empty public constructor
    }

    /**
     * For example, newInstance(2, id) opens the form in edit mode for that prescription, and
     * newInstance(1, null) opens it for a new one.
     */
    public static FragMedicineNewPrescription newInstance(int processType, String objectId) {
        FragMedicineNewPrescription fragment = new FragMedicineNewPrescription();
        Bundle args = new Bundle();

        args.putInt(ARG_PROCESS_TYPE, processType);
        args.putString(ARG_DATA_OBJECT, objectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            process_type = getArguments().getInt(ARG_PROCESS_TYPE);
            // The edit-mode row is read here, before the view exists, so that onViewCreated can
            // fill the fields from prescriptionObj.
            if(process_type==2){
                existedPrescriptionId = getArguments().getString(ARG_DATA_OBJECT);
                prescriptionObj = getPrescription(existedPrescriptionId);
            }
        }
        // For any mode other than edit, the user is asked whether the prescription came from an
        // appointment. Yes opens the appointment picker, and its choice arrives in setValue, which
        // prefills the title, physician and date.
        if(process_type!=2) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // Add the buttons
            builder.setCancelable(false);
            builder.setTitle("Appointment Selection");
            builder.setMessage("Have you listed any appointment for this prescription?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The tag lets openDialog reopen the appointment list when the picker asks to
                    // be shown again.
                    mTagDialog = "Appointment";
                    new DataPickerDialog(getContext(), "Appointment", FragMedicineNewPrescription.this, FragMedicineNewPrescription.this, R.id.medicine_module_contanier);

                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // User cancelled the dialog
                    dialog.dismiss();
                }
            });

            // Create the AlertDialog
            AlertDialog dialog = builder.create();
            dialog.show();
        }


        // This is the initial image helper. startCapturingImage replaces it on each image pick but
        // keeps its file location.
        bitmapSettings = new BitmapSettings();
        // Defaults to the current time, so a new prescription keeps today's time of day unless a
        // picker changes it.
        calendarPrescriptionDate = Calendar.getInstance();

        errorMsg = "Field should not be empty";
        errorIcon = getResources().getDrawable(R.drawable.ic_new_releases_black_24dp);
        // setError with a Drawable draws the icon with its current bounds, so the bounds are set
        // here to the icon's own size once.
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.lay_medicine_new_prescription, container, false);
        return view;
    }
    /**
     * Expects the id to match a row. The first matching row is converted into a Prescription by
     * Prescription.toObject, and the cursor is closed before returning.
     */
    private Prescription getPrescription(String existedPrescriptionId) {
      Prescription prescriptionObject=null;
        Cursor cursor =getActivity().getContentResolver().query(CurePillboxContract.PrescriptionEntry.CONTENT_URI,
                null,
                "prescription_id= ?" ,
                new String[]{existedPrescriptionId},
                null);
        cursor.moveToFirst();
        prescriptionObject=Prescription.toObject(cursor);
        cursor.close();
        return  prescriptionObject;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Not every host shows a support action bar, so the title is set only when one exists.
        if(((AppCompatActivity)getActivity()).getSupportActionBar()!=null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("New Prescription");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden at pause, stop and destroy, so it does not stay open after the
        // form leaves the screen.
        hideSoftKeyboard();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideSoftKeyboard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideSoftKeyboard();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        view.getContext();
        mConstraint_new_prescription = view.findViewById(R.id.constraint_new_prescription);
        mImg_new_prescription_img = view.findViewById(R.id.img_new_prescription_img);
        mEdt_new_prescription_title = view.findViewById(R.id.edt_new_prescription_title);
        mEdt_new_prescription_appointment_phy = view.findViewById(R.id.edt_new_prescription_appointment_phy);
        mEdt_new_prescription_date = view.findViewById(R.id.edt_new_prescription_date);
        mFab_new_prescription_imgpicker = view.findViewById(R.id.fab_new_prescription_imgpicker);
        mBtn_next_new_prescrption_details = view.findViewById(R.id.btn_next_new_prescrption_details);
        lay_main_fragmedicinenewprescription = view.findViewById(R.id.lay_main_fragmedicinenewprescription);


        // The root view forwards clicks to onClick, but its id matches none of the cases there, so
        // those clicks do nothing.
        view.setOnClickListener(this);
        mBtn_next_new_prescrption_details.setOnClickListener(this);
        mFab_new_prescription_imgpicker.setOnClickListener(this);
        // The date and physician fields open pickers on touch or focus instead of accepting typed
        // text.
        mEdt_new_prescription_date.setOnTouchListener(this);
        mEdt_new_prescription_date.setOnFocusChangeListener(this);
        mEdt_new_prescription_appointment_phy.setOnTouchListener(this);
        mEdt_new_prescription_appointment_phy.setOnFocusChangeListener(this);

        mPermissionsHelper = new PermissionsHelper(getActivity());


        mEdt_new_prescription_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, so the error clears as soon as
                // any text is typed or pasted into the title.
                if (count > 0) {
                    mEdt_new_prescription_title.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });




        // Edit-mode values are filled only after every view reference above is bound, because
        // updatePrescriptionUI writes into them.
        if(process_type==2) {
            updatePrescriptionUI();
        }
        // Applied after the field listeners are attached; setupUI skips EditText views, so their
        // touch listeners set above are not replaced.
        setupUI(lay_main_fragmedicinenewprescription);

    }
    /**
     * Walks the view tree depth first. Each non-EditText view gets a touch listener that hides the
     * keyboard and returns false, so the view's normal touch handling still runs.
     */
    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                   hideSoftKeyboard();
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the listener fails at once, rather than
        // later when showMedicationDialog needs it.
        if (context instanceof OnNewPrescriptionFragInteractionListener) {
            mListener = (OnNewPrescriptionFragInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //save data
            case R.id.btn_next_new_prescrption_details:
                if(dataValidation()){
                    // The image is stored before getPrescriptionUIData reads
                    // getStoreImageLocation, so this order decides which path is written into the
                    // new object. Both the shown path and the helper's file location must be
                    // non-null.
                    if(existedPrescriptionOfflineImg!=null && bitmapSettings.getFileLocation()!=null)
                 bitmapSettings.storeImage(bitmapSettings.getFileLocation(),"Prescription", getContext());
                    getPrescriptionUIData(); //got prescription object all the data from UI
                    saveData();
                }
                break; case R.id.fab_new_prescription_imgpicker:

                if (!mPermissionsHelper.checkPermission(new String[]{Permission.getWriteExternalStorage()})) {
                    startCapturingImage();
                } else {
                    mPermissionsHelper.AllPermissions(new String[]{Permission.getWriteExternalStorage()}, this);
                }
                break;  case R.id.layCamera:
                Intent intentLayCamera = new Intent();
                // The camera writes the full image to EXTRA_OUTPUT. The target file comes from
                // createImageFile, and if that throws, a toast is shown and no camera is launched.
                intentLayCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE); //it is needed for camera
                File imageFile = null;
                try {
                    imageFile = bitmapSettings.createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Failed to Capture an Image", Toast.LENGTH_SHORT).show();
                    break;
                }
                Uri imageUri = bitmapSettings.imageFileUri(getActivity(), imageFile);
                intentLayCamera.putExtra(MediaStore.EXTRA_OUTPUT,imageUri); //output to save the file to imagefile on App local storage
                startActivityForResult(intentLayCamera, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                break;
                case R.id.layGallery:
                    Intent intentGallery = new Intent();
                    // The picked image comes back as a content URI in onActivityResult, which
                    // converts it to a file path.
                    intentGallery.setAction(Intent.ACTION_PICK);
                    intentGallery.setType("image/*");
                    intentGallery.putExtra(MediaStore.EXTRA_OUTPUT,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(Intent.createChooser(intentGallery, "Select Image"), GALLERY_PICK_IMAGE_REQUEST_CODE);
                    break;

        }


    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Calendar calendar = Calendar.getInstance();
        switch (v.getId()){
            case R.id.edt_new_prescription_appointment_phy:
                hideSoftKeyboard();
                break;
            case R.id.edt_new_prescription_date:
                // The picker opens only when the date field gains focus; losing focus does
                // nothing.
                if (!hasFocus) break;
                hideSoftKeyboard();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // New entries default to today, while edit mode defaults to the stored date. Both
                // cap the picker at today, so no future date can be chosen, and mode 0 opens no
                // picker.
                if(process_type==1) {
                    new SpinnerDatePickerDialogBuilder()
                            .context(getContext())
                            .callback(this)
                            .spinnerTheme(R.style.DatePickerSpinner)
                            .defaultDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                            .maxDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                            .build()
                            .show();
                }
                else if(process_type==2) {
                    new SpinnerDatePickerDialogBuilder()
                            .context(getContext())
                            .callback(this)
                            .spinnerTheme(R.style.DatePickerSpinner)
                            .defaultDate(calendarPrescriptionDate.get(Calendar.YEAR), calendarPrescriptionDate.get(Calendar.MONTH), calendarPrescriptionDate.get(Calendar.DAY_OF_MONTH))
                            .maxDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                            .build()
                            .show();

                }
                break;
        }


    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Calendar calendar = Calendar.getInstance();

                // Only ACTION_DOWN opens a picker, so a single tap does not reopen it on the move
                // or up events that follow.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    switch (v.getId()) {
                        case R.id.edt_new_prescription_appointment_phy:
                            hideSoftKeyboard();
                            // Stored so that openDialog knows to reopen the physician list.
                            mTagDialog = "Physician";
                            new DataPickerDialog(getContext(), "Physician", this, this, R.id.medicine_module_contanier);
                            break;
                        case R.id.edt_new_prescription_date:
                            hideSoftKeyboard();
                            calendar.setTimeInMillis(System.currentTimeMillis());
                        if(process_type==1) {
                            new SpinnerDatePickerDialogBuilder()
                                    .context(getContext())
                                    .callback(this)
                                    .spinnerTheme(R.style.DatePickerSpinner)
                                    .defaultDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                                    .maxDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                                    .build()
                                    .show();
                        }else if(process_type==2) {
                            new SpinnerDatePickerDialogBuilder()
                                    .context(getContext())
                                    .callback(this)
                                    .spinnerTheme(R.style.DatePickerSpinner)
                                    .defaultDate(calendarPrescriptionDate.get(Calendar.YEAR), calendarPrescriptionDate.get(Calendar.MONTH), calendarPrescriptionDate.get(Calendar.DAY_OF_MONTH))
                                    .maxDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                                    .build()
                                    .show();

                        }
                            break;
                    }
                }

        // Returning true for every event marks each touch as handled by this listener, for both
        // the date and the physician field.
        return true;
    }

    private void updatePrescriptionUI() {
        existedPrescriptionId = prescriptionObj.getPrescriptionId();
        // Kept in the shared field so that a save without a new physician choice writes back the
        // same physician id.
        existedPrescriptionAppointmentPhysicianId = prescriptionObj.getPhysician().getPhysicianId();

        mEdt_new_prescription_title.setText(prescriptionObj.getPrescriptionTag());
        mEdt_new_prescription_appointment_phy.setText(getPhysicianName(existedPrescriptionAppointmentPhysicianId));
        // The timestamp's string form is parsed back by Timestamp.valueOf, so the loaded date
        // keeps its time of day.
        calendarPrescriptionDate = convertToCalendarFormat(prescriptionObj.getPrescriptionDateTime().toString());
        mEdt_new_prescription_date.setText(convertToSimpleFormat(calendarPrescriptionDate, 1));
        // Both fields start with the same path. A newly picked image replaces only the second,
        // while the first is the one deleted on update.
        existedPrescriptionOldOfflineImg = prescriptionObj.getPrescriptionOfflineImage();
        existedPrescriptionOfflineImg = prescriptionObj.getPrescriptionOfflineImage();

        // An image is loaded only when the stored path is non-empty. The helper's file location is
        // set either way, so saving without a new pick keeps the old path.
        if (existedPrescriptionOfflineImg != null && !existedPrescriptionOfflineImg.equals("")) {
            Log.e("offlineimage", "" + existedPrescriptionOfflineImg.toString());
            bitmapSettings.setPic(mImg_new_prescription_img, existedPrescriptionOfflineImg);
        }
        bitmapSettings.setFileLocation(existedPrescriptionOfflineImg);


    }

    /**
     * Expects the id to match a physician row. For example, first name "Ana" and last name "Ruiz"
     * give "Ana Ruiz".
     */
    private String getPhysicianName(String physicianId) {
        Cursor cursor = getActivity().getContentResolver().query(CurePillboxContract.PhysicianEntry.CONTENT_URI,
                null,
                "physician_id= ?",
                new String[]{physicianId},
                null);
        cursor.moveToFirst();
        String name = cursor.getString(cursor.getColumnIndex("physician_first_name")) +
                " " +
                cursor.getString(cursor.getColumnIndex("physician_last_name"));
        cursor.close();
        return name;
    }

    private void getPrescriptionUIData() {
        // A fresh object is built, so the id is not set here; saveData assigns a new UUID or the
        // existing id before writing.
        prescriptionObj = new Prescription();
        prescriptionObj.setPrescriptionTag(mEdt_new_prescription_title.getText().toString());
        prescriptionObj.getPhysician().setPhysicianId(existedPrescriptionAppointmentPhysicianId);
        // The selected calendar, including its time of day, becomes the prescription timestamp.
        timestampPrescription = new Timestamp(calendarPrescriptionDate.getTimeInMillis());
        prescriptionObj.setPrescriptionDateTime(timestampPrescription);
        // Both image columns get the location the helper recorded when storeImage ran in onClick.
        prescriptionObj.setPrescriptionOfflineImage(bitmapSettings.getStoreImageLocation());
        prescriptionObj.setPrescriptionOnlineImage(bitmapSettings.getStoreImageLocation());
        prescriptionObj.setPrescriptionDescription("Discription");
        // The sync timestamp is the moment of saving, independent of the prescription date.
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        prescriptionObj.setPrescriptionSyncTimestamp(timestamp);
        prescriptionObj.setPrescriptionDeleteStatus(false);
    }

    /**
     * Runs after saveData has set the id. Yes hands that id and 0 to the host; No pops this
     * fragment off the back stack.
     */
    private void showMedicationDialog(int processType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle("Medication");
        builder.setMessage("Do you want to add medication for this prescription?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int accept) {
                if (mListener != null) {
                    mListener.onNewPrescriptionFragInteraction(prescriptionObj.getPrescriptionId(),0);
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int decline) {
                // User cancelled the dialog
                dialog.dismiss();
                // go back to the previous fragment
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // Create the AlertDialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void saveData() {
        CurePillboxContentValues contentValues = new CurePillboxContentValues();
        ContentValues values;
        // Nothing is written when the fragment is detached, since both the content resolver and
        // the dialogs need the activity.
        if (getActivity() != null) {
            switch (process_type) {
                case 1:
                    // A random UUID string becomes the new row's prescription_id, which
                    // showMedicationDialog later passes to the host.
                    prescriptionObj.setPrescriptionId(UUID.randomUUID().toString());
                    values = contentValues.PrescriptionInsertOrUpdate(prescriptionObj);
                    getActivity().getContentResolver().insert(CurePillboxContract.PrescriptionEntry.CONTENT_URI, values);
                    Snackbar.make(mConstraint_new_prescription, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
                    showMedicationDialog(0);
                    break;
                case 2:
                    // The image path loaded with the row is deleted before the update overwrites
                    // its columns with the newly stored location.
                    if(existedPrescriptionOldOfflineImg!=null)
                    bitmapSettings.deleteLocalStoreImage(existedPrescriptionOldOfflineImg,getContext());

                    prescriptionObj.setPrescriptionId(existedPrescriptionId);
                    values = contentValues.PrescriptionInsertOrUpdate(prescriptionObj);
                    // Only rows whose prescription_id equals the edited id are updated.
                    getActivity().getContentResolver().update(CurePillboxContract.PrescriptionEntry.CONTENT_URI,
                            values,
                            "prescription_id= ?",
                            new String[]{existedPrescriptionId});
                    Snackbar.make(mConstraint_new_prescription, "Update Successfully", Snackbar.LENGTH_SHORT).show();
                    showMedicationDialog(1);
                    break;

            }
        }
    }
    /**
     * Every check runs, even after one fails, so each empty field shows its error at once. For
     * example, an empty title and an empty date both get an error icon and the result is false.
     */
    private boolean dataValidation() {
        boolean isValid = true;
        if (mEdt_new_prescription_title.getText().length()==0 ) {
            mEdt_new_prescription_title.setError(errorMsg, errorIcon);
            isValid = false;
        }
        if (mEdt_new_prescription_appointment_phy.getText().length()==0) {
            mEdt_new_prescription_appointment_phy.setError(errorMsg, errorIcon);
            isValid = false;
        }
        if (mEdt_new_prescription_date.getText().length()==0) {
            mEdt_new_prescription_date.setError(errorMsg, errorIcon);
            isValid = false;
        }

        return isValid;
    }

    private void startCapturingImage() {
        // A fresh BitmapSettings keeps the current file location, so cancelling the sheet keeps
        // the image, while a camera or gallery result replaces it.
        String previousFileLocation = bitmapSettings.getFileLocation();
        bitmapSettings = new BitmapSettings();
        bitmapSettings.setFileLocation(previousFileLocation);
        menuDialog = new BottomSheetDialog(getActivity());
        menuDialog.setTitle(getResources().getString(R.string.dialog_menu_title));
        menuDialog.setContentView(R.layout.lay_image_dialog_list_items);

        LinearLayout layCamera = menuDialog.findViewById(R.id.layCamera);
        LinearLayout layGallery = menuDialog.findViewById(R.id.layGallery);

        // Both sheet rows send their clicks to onClick, which tells them apart by the layCamera
        // and layGallery ids.
        layCamera.setOnClickListener(this);
        layGallery.setOnClickListener(this);


        menuDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sheet is closed for every result, including cancels and failures, before the request
        // code is checked.
        menuDialog.dismiss();
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // For the camera, the preview uses the file location the helper already holds,
                // since no path comes back in the intent.
                previewCapturedImage();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // user cancelled Image capture
                Toast.makeText(getActivity(), "Cancelled Capturing an Image", Toast.LENGTH_SHORT).show();
            } else {
                // failed to capture image
                Toast.makeText(getActivity().getApplicationContext(), "Failed to Capture an Image", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == GALLERY_PICK_IMAGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                // The gallery result's content URI is converted to a file path, which becomes the
                // helper's location before the preview.
                String filePath = bitmapSettings.getRealPathFromURI(uri, getActivity());
                bitmapSettings.setFileLocation(filePath);
                previewCapturedImage();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // user cancelled image picking
                Toast.makeText(getActivity(), "Cancelled Picking an Image", Toast.LENGTH_SHORT).show();
            }
            else {
                // failed to pick image
                Toast.makeText(getActivity().getApplicationContext(), "Failed to Pick an Image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every returned permission is scanned. A granted write-storage permission opens the image
        // sheet, and a denied one shows a toast; the results are then passed to the helper as
        // well.
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Permission.getWriteExternalStorage())) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    startCapturingImage();

                } else {

                    Toast.makeText(getContext(), "Please grant permission request", Toast.LENGTH_SHORT).show();
                }
            }
        }
        mPermissionsHelper.onRequestPermission(requestCode, permissions, grantResults);
    }

    private void previewCapturedImage() {
        // The current helper location becomes the shown image path that onClick checks before
        // storing, and the image view is redrawn from it.
        existedPrescriptionOfflineImg = bitmapSettings.getFileLocation();
        bitmapSettings.setPic(mImg_new_prescription_img,existedPrescriptionOfflineImg);
    }

    public void hideSoftKeyboard() {
        // The keyboard is hidden only when some view has focus, because its window token is needed
        // for the call.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void openDialog() {
        // Reopens the picker named by mTagDialog. Any value other than "Physician", including the
        // initial empty string, reopens the appointment list.
        if (mTagDialog.equals("Physician")) {
            new DataPickerDialog(getContext(), "Physician", this, this, R.id.medicine_module_contanier);
        } else {
            new DataPickerDialog(getContext(), "Appointment", this, this, R.id.medicine_module_contanier);
        }
    }

    @Override
    public void setValue(Bundle bundle) {
        // The bundle's "Title" names the picker that produced the result, and "Obj" holds the
        // chosen object, which may be null.
        if (bundle.get("Title").equals("Appointment")) {
            Appointment appointment = (Appointment) bundle.getSerializable("Obj");
            if (appointment != null) {
                mEdt_new_prescription_title.setText(appointment.getAppointmentTag());
                // An appointment fills the title, physician and date together. The physician name
                // is looked up by id rather than read from the appointment.
                existedPrescriptionAppointmentPhysicianId = appointment.getAppointmentPhysician().getPhysicianId();
                mEdt_new_prescription_appointment_phy.setText(getPhysicianName(existedPrescriptionAppointmentPhysicianId));
                calendarPrescriptionDate = convertToCalendarFormat(appointment.getAppointmentDateTime().toString());
                mEdt_new_prescription_date.setText(convertToSimpleFormat(calendarPrescriptionDate, 1));
            }

        } else if (bundle.get("Title").equals("Physician")) {

            Physician physician = (Physician) bundle.getSerializable("Obj");
            if (physician != null) {
                // A directly picked physician's name is built from the object itself, and the
                // field's error is cleared.
                String temp = physician.getPhysicianFirstName() + " " + physician.getPhysicianLastName();

                mEdt_new_prescription_appointment_phy.setText(temp);
                existedPrescriptionAppointmentPhysicianId = physician.getPhysicianId();
                mEdt_new_prescription_appointment_phy.setError(null);
            }

        }
        hideSoftKeyboard();

    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Only the year, month and day change, so the time of day already in the calendar is kept.
        // The month goes straight into Calendar.MONTH, which counts January as 0.
        calendarPrescriptionDate.set(Calendar.YEAR, year);
        calendarPrescriptionDate.set(Calendar.MONTH, monthOfYear);
        calendarPrescriptionDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        mEdt_new_prescription_date.setText(convertToSimpleFormat(calendarPrescriptionDate, 1));
        mEdt_new_prescription_date.setError(null);

    }

    /**
     * Option 0 gives date and time, 1 gives date only (the form every caller here uses), 2 gives
     * time only, and any other option returns null. The output uses the default locale, for
     * example a three-letter month, a two-digit day, a comma and a four-digit year.
     */
    private String convertToSimpleFormat(Calendar calendar, int option) {

        switch (option) {
            case 0:
                return new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault()).format(calendar.getTime());

            case 1:
                return new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(calendar.getTime());

            case 2:
                return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(calendar.getTime());


            default:
                return null;


        }
    }
    private Calendar convertToCalendarFormat(String date) {

        Log.e("Date", date);
        // Timestamp.valueOf accepts only the yyyy-mm-dd hh:mm:ss[.fffffffff] form, which
        // Timestamp.toString produces, so values passed in from timestamps parse back exactly; any
        // other string throws IllegalArgumentException.
        Timestamp timestamp = Timestamp.valueOf(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp.getTime());

        return calendar;
    }

    @Override
    public String[] onBackPressed() {
        // Returns five strings for the back-press handling: a leading "0", followed by a
        // confirmation title, a message and the positive and negative button labels.
        return new String[]{"0","Are you sure?","Your changes will be lost if you don't save them","YES","NO"};
    }

    /*
   * This interface must be implemented by activities that contain this
   * fragment to allow an interaction in this fragment to be communicated
   * to the activity.
   */
    public interface OnNewPrescriptionFragInteractionListener {

        /**
         * Called only from the medication dialog's Yes button, with the saved prescription's id
         * and a process type of 0.
         */
        void onNewPrescriptionFragInteraction(String prescriptionId,int process_type);
    }
}
