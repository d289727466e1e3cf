/*
 * Creates or edits one medication schedule that belongs to a prescription, as set by the process
 * type, prescription ID and medicine ID in the fragment arguments. onCreate loads the prescription
 * and, in edit mode, the existing schedule from the content provider. onViewCreated wires the
 * views, then either fills them from that schedule or resets them to defaults. Pickers and dialogs
 * write into the fields and the shared calendars, and setAlarmList rebuilds the reminder time list
 * that the alarm grid adapter shows. Saving validates the form, copies every widget into a fresh
 * MedicationSchedule, inserts or updates it through the content resolver, and pops the back stack.
 */
package com.selberel.curepillbox.medicine.prescription.Fragment;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.CurePillboxContentValues;
import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.MedicationSchedule;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.atregroup.curepillboxdata.model.Prescription;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.medicine.prescription.Adapter.AdptMedAlarmTimeline;
import com.selberel.curepillbox.medicine.prescription.Adapter.AdptPopUpListRoutine;
import com.selberel.curepillbox.medicine.prescription.Alarm;
import com.selberel.curepillbox.medicine.prescription.DateTime;
import com.selberel.curepillbox.medicine.prescription.Listener.OnNewMedicationAdptRountineListInteractionListener;
import com.selberel.curepillbox.medicine.prescription.Listener.RecyclerClickListener;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.BitmapSettings;
import com.selberel.curepillbox.util.NumberCountButton;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerDialog;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerDialogStatusListener;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerSetValuesListener;
import com.selberel.curepillbox.util.reminder.AlarmSetting;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fragment that acts as the listener for its own clicks, touches, focus changes, switch toggles,
 * date pickers, the medicine data picker, the routine popup, alarm grid edits and back presses.
 * Process type 1 means a new schedule, which is inserted, and 2 means editing an existing one,
 * which is updated; saveData and the date pickers branch only on these two values.
 */
public class FragMedicineNewMedication extends Fragment implements View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener, DataPickerDialogStatusListener, DataPickerSetValuesListener, DatePickerDialog.OnDateSetListener, CompoundButton.OnCheckedChangeListener, RecyclerClickListener, BackPressed ,OnNewMedicationAdptRountineListInteractionListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PROCESS_TYPE = "isEdit";
    private static final String ARG_DATA_PRESCRIPTION = "prescription";
    private static final String ARG_DATA_OBJECT ="objectToBeEdited";
    /**
     * Zero until onCreate reads ARG_PROCESS_TYPE; only the values 1 and 2 select a save path or a
     * date-picker branch.
     */
    private int process_type = 0;

    // UI Elements
    private EditText mEdt_new_medicine_name, mEdt_new_medicine_start_date, mEdt_new_medicine_end_date, mEdt_new_medicine_note, mEdt_new_medicine_refill_total_amount;
    private TextView mTxt_new_medicine_dosagetype, mRecycler_new_medicine_frequency;
    private Spinner mSpinner_new_medicine_instruction;
    private RadioButton mRadio_new_medicine_daily,mRadio_new_medicine_specificdaysofweek;
    private RadioGroup mRadiogroup_new_medicine_schedule;
    private Button mBtn_new_medicine_save,mBtn_new_medicine_save_bottomsheet;
    private SwitchCompat mSwitch_new_medicine_alarm_title, mSwitch_new_medicine_refill_title;
    private NumberCountButton mBtn_new_medicine_dosage_count;
    private RecyclerView mRecycler_new_medicine_alarm;
    private ConstraintLayout constraint_new_prescription_new_medication;
private LinearLayout mLay_new_medicine_alarm,mLay_input_refill;

    private String[] dosage_Type_List;
    private String[] instruction_List;
    private TextInputLayout mInput_refill;
   private ConstraintLayout mConstraint_new_prescription_new_medication,  mBottomSheet;
    private BitmapSettings bitmapSettings;

    private String errorMsg;
    private Drawable errorIcon;
    /**
     * ID of the owning prescription, used in both queries, in the medicine picker's tag and in the
     * saved schedule.
     */
    private String mPrescriptionID;
    private Timestamp timestampPrescription;
    /**
     * medicationID is the medicine currently chosen and is overwritten whenever the picker returns
     * one; existedMedicineID keeps the medicine ID the edited row was loaded with, so the update
     * can still find that row after the user switches medicine.
     */
    private String medicineName, medicineForm,medicationID,existedMedicineID;
    /**
     * The start and end calendars hold the chosen dates and are the source of the saved yyyy-MM-dd
     * strings; calendarPrescriptionDate is the prescription's own date and is the earliest date
     * the pickers allow.
     */
    private Calendar calendarPrescriptionStartDate, calendarPrescriptionEndDate, calendarPrescriptionDate, calendarAlarmTime;

    /**
     * Tags given to the popup adapters and passed back into onClick(position, tag) to tell a
     * frequency choice from an interval choice.
     */
    private static  String mTagFrequency="frequency";
    private static  String mTagInterval ="interval";
    private static  String mTagTimeLine ="timeline";
    /**
     * Static, so every instance of this fragment shares it; it is set to the tag of the last
     * routine chosen.
     */
    private static String mTag ;
    /**
     * Reminder times as Timestamp strings. The same list instance is handed to the alarm grid
     * adapter, so it must be changed in place with clear, add or set and never reassigned.
     */
    private ArrayList<String> routinesList;
    /**
     * Labels from resource arrays; the index of an entry is the position that setAlarmList turns
     * into alarm times.
     */
    private ArrayList<String> frequency;
    private ArrayList<String> interval;
    private Prescription mPrescriptionObj;
    private MedicationSchedule medicationScheduleObj,existedMedicationSchedule;
    private ArrayList<MedicationSchedule> medicationScheduleList ;
    /**
     * Last routine position, -1 until setAlarmList runs; for intervals it ends one higher than the
     * chosen position because it is reused as the hour step.
     */
    private int mPosition;

    private AdptMedAlarmTimeline mAdptMedAlarmTimeline;
    private PopupWindow popupWindow;
    private OnNewMedicationFragInteractionListener mListener;

    public FragMedicineNewMedication() {}

    /**
     * Packs the arguments that onCreate reads; objectBeEdited is the medicine ID of the schedule
     * to edit and is read only when process_type is 2.
     */
    public static FragMedicineNewMedication newInstance(int process_type, String prescriptionID,String objectBeEdited) {
        FragMedicineNewMedication fragment = new FragMedicineNewMedication();
        Bundle args = new Bundle();
        args.putInt(ARG_PROCESS_TYPE, process_type);
        args.putString(ARG_DATA_PRESCRIPTION, prescriptionID);
        args.putString(ARG_DATA_OBJECT, objectBeEdited);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads resources and the records this screen needs before any view exists. The arguments must
     * be present and name an existing prescription, because mPrescriptionObj is dereferenced
     * without a check. The prescription date's toString must be in JDBC timestamp form, or
     * Timestamp.valueOf throws IllegalArgumentException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        medicationScheduleList= new ArrayList<>();
        dosage_Type_List = getResources().getStringArray(R.array.dosagetype);
        instruction_List = getResources().getStringArray(R.array.InstructionArray);
        frequency=new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.frequencylist)));
        interval=new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.intervallist)));
        routinesList= new ArrayList<>();
        mPosition=-1;
        calendarPrescriptionStartDate = Calendar.getInstance();
        calendarPrescriptionEndDate = Calendar.getInstance();
        calendarAlarmTime= Calendar.getInstance();
        if (getArguments() != null) {
            process_type = getArguments().getInt(ARG_PROCESS_TYPE);
            mPrescriptionID = getArguments().getString(ARG_DATA_PRESCRIPTION);
            mPrescriptionObj = getPrescription(mPrescriptionID);

            if(process_type==2){
                // In edit mode the medicine ID is stored twice, so medicationID can change later
                // while existedMedicineID still points to the stored row.
                existedMedicineID =getArguments().getString(ARG_DATA_OBJECT);
                medicationID=getArguments().getString(ARG_DATA_OBJECT);
                medicationScheduleObj=getMedication(mPrescriptionID,medicationID);
            }
        }
        calendarPrescriptionDate = convertToCalendarFormat(mPrescriptionObj.getPrescriptionDateTime().toString());

        errorMsg = "Field should not be empty";
        errorIcon = getResources().getDrawable(R.drawable.ic_new_releases_black_24dp);
        // setError with a drawable requires the drawable's bounds to be set already; without this
        // the icon would have empty bounds.
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lay_medicine_new_prescription_new_medication, container, false);
    }

    /**
     * The cast requires the host to be an AppCompatActivity; the title is set only when an action
     * bar exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null){
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("New Medication");
        }
    }

    /**
     * The keyboard is hidden at pause, stop and destroy so it does not stay open after the screen
     * leaves. hideSoftKeyboard reads getActivity(), so these calls depend on the fragment still
     * being attached.
     */
    @Override
    public void onPause() {
        super.onPause();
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

    /**
     * Binds the views, registers this fragment as their listener, then fills them. Listeners are
     * attached before updateMedicationUI or setDefaultMedicationUI run, so the setChecked calls in
     * those methods already fire onCheckedChanged and set the visibility of the refill and alarm
     * layouts.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Context context =view.getContext();


        mConstraint_new_prescription_new_medication = view.findViewById(R.id.constraint_new_prescription_new_medication);
        mEdt_new_medicine_name = view.findViewById(R.id.edt_new_medicine_name);
        mEdt_new_medicine_start_date = view.findViewById(R.id.edt_new_medicine_start_date);
        mEdt_new_medicine_end_date = view.findViewById(R.id.edt_new_medicine_end_date);
        mEdt_new_medicine_note = view.findViewById(R.id.edt_new_medicine_note);
        mTxt_new_medicine_dosagetype = view.findViewById(R.id.txt_new_medicine_dosagetype);
        mSpinner_new_medicine_instruction = view.findViewById(R.id.spinner_new_medicine_instruction);
        mRecycler_new_medicine_frequency=view.findViewById(R.id.recycler_new_medicine_frequency);
        mRadiogroup_new_medicine_schedule = view.findViewById(R.id.radiogroup_new_medicine_schedule);
        mBtn_new_medicine_save = view.findViewById(R.id.btn_new_medicine_save);
        mBtn_new_medicine_dosage_count = view.findViewById(R.id.btn_new_medicine_dosage_count);
        mBtn_new_medicine_dosage_count.setMaxMinDecimal(100,0.5);
        mBtn_new_medicine_dosage_count.setDecimal(true);
        mRadio_new_medicine_daily=view.findViewById(R.id. Chk_new_medicine_Daily);
        mRadio_new_medicine_specificdaysofweek=view.findViewById(R.id.Chk_new_medicine_SpecificDaysWeek);
        mEdt_new_medicine_refill_total_amount = view.findViewById(R.id.edt_new_medicine_refill_total_amount);
        // The refill amount stays disabled until onCheckedChanged enables it when the refill
        // switch turns on.
        mEdt_new_medicine_refill_total_amount.setEnabled(false);
        mRecycler_new_medicine_alarm=view.findViewById(R.id.recycler_new_medicine_alarm);
        mSwitch_new_medicine_refill_title=view.findViewById(R.id.switch_new_medicine_refill_title);
        mSwitch_new_medicine_alarm_title=view.findViewById(R.id.switch_new_medicine_alarm_title);
        mBtn_new_medicine_save_bottomsheet=view.findViewById(R.id.btn_new_medicine_save_bottomsheet);
        mLay_new_medicine_alarm=view.findViewById(R.id.lay_new_medicine_alarm);
        mInput_refill = view.findViewById(R.id.input_refill);
        mLay_input_refill=view.findViewById(R.id.lay_input_refill);
        // measure(0, 0) passes UNSPECIFIED specs, so the input reports its wrap-content height.
        // The placeholder layout takes that height as its minimum, so swapping one for the other
        // keeps the row height.
        mInput_refill.measure(0, 0);
        mLay_input_refill.setMinimumHeight( mInput_refill.getMeasuredHeight());

        // The adapter keeps a reference to routinesList, so clearing and adding to that list and
        // then calling notifyDataSetChanged is what updates the grid.
        mAdptMedAlarmTimeline = new AdptMedAlarmTimeline(routinesList,this);
        mRecycler_new_medicine_alarm.setLayoutManager(new GridLayoutManager(context, 3));
        mRecycler_new_medicine_alarm.setAdapter(mAdptMedAlarmTimeline);

        constraint_new_prescription_new_medication=view.findViewById(R.id.constraint_new_prescription_new_medication);
        mBottomSheet= view.findViewById(R.id.bottom_sheet1);

        view.setOnClickListener(this);
        mBtn_new_medicine_dosage_count.setOnClickListener(this);
        mBtn_new_medicine_save.setOnClickListener(this);
        mBtn_new_medicine_save_bottomsheet.setOnClickListener(this);
        // The name, date and specific-days views get both listeners. onTouch opens the pickers on
        // ACTION_DOWN and consumes the event, and onFocusChange opens them again when focus moves
        // to or from the field.
        mEdt_new_medicine_name.setOnTouchListener(this);
        mEdt_new_medicine_name.setOnFocusChangeListener(this);
        mEdt_new_medicine_start_date.setOnTouchListener(this);
        mEdt_new_medicine_start_date.setOnFocusChangeListener(this);
        mEdt_new_medicine_end_date.setOnTouchListener(this);
        mEdt_new_medicine_end_date.setOnFocusChangeListener(this);
        mRecycler_new_medicine_frequency.setOnClickListener(this);
        mLay_new_medicine_alarm.setOnClickListener(this);
        mLay_input_refill.setOnClickListener(this);
        mRadio_new_medicine_specificdaysofweek.setOnTouchListener(this);
        mRadio_new_medicine_specificdaysofweek.setOnFocusChangeListener(this);
        mBottomSheet.setOnClickListener(this);
        mSwitch_new_medicine_alarm_title.setOnCheckedChangeListener(this);
        mSwitch_new_medicine_refill_title.setOnCheckedChangeListener(this);

        // Recursively adds touch listeners that hide the keyboard to every non-text view in the
        // form.
        setupUI(constraint_new_prescription_new_medication);

        if(process_type==2){
            updateMedicationUI();
        }else
        {
            setDefaultMedicationUI();
        }
    }

    /**
     * Reads the schedule row for the prescription and medicine pair. From the same cursor row it
     * also reads the medicine name and form into fields that updateMedicationUI shows later. The
     * row must exist and the cursor must expose medicine_name and medicine_form columns, since the
     * result of moveToFirst is not checked. Only the first matching row is used.
     */
    private MedicationSchedule getMedication(String prescriptionID,String medicineID) {
        Cursor cursor = getActivity().getContentResolver().query(CurePillboxContract.MedicationScheduleEntry.CONTENT_URI,null,"medication_schedule_prescription_id=? AND medication_schedule_medicine_id=?",new String[]{prescriptionID,medicineID},null);
        cursor.moveToFirst();
        MedicationSchedule medicationSchedule= MedicationSchedule.toObject(cursor);
        medicineName=cursor.getString(cursor.getColumnIndex("medicine_name"));

        medicineForm=cursor.getString(cursor.getColumnIndex("medicine_form"));
        cursor.close();

        return medicationSchedule;
    }
    /**
     * Loads the prescription row by ID; like getMedication, it assumes a match exists and uses
     * only the first row.
     */
    private Prescription getPrescription(String prescriptionID) {

        Cursor cursor = getActivity().getContentResolver().query(CurePillboxContract.PrescriptionEntry.CONTENT_URI,null,"prescription_id= ?",new String[]{prescriptionID},null);
        cursor.moveToFirst();
        Prescription prescription= Prescription.toObject(cursor);
        cursor.close();

        return prescription;
    }

    /**
     * The host activity must implement OnNewMedicationFragInteractionListener; any other host
     * makes attachment throw a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnNewMedicationFragInteractionListener) {
            mListener = (OnNewMedicationFragInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * A click on the frequency field opens the routine popup. The main save button validates and,
     * if the form is valid, only toggles the bottom sheet; the bottom sheet's save button is the
     * one that writes. It validates again, then getMedicationUIData must run before saveData.
     * Otherwise saveData would write medicationScheduleObj as it stands: null for a new schedule,
     * or the loaded copy in edit mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recycler_new_medicine_frequency:
                hideSoftKeyboard();
                showRountinePopUp();

                break;

            case R.id.btn_new_medicine_save:
                hideSoftKeyboard();
                boolean isValid = dataValidation();
                if (isValid) {
                    if (mBottomSheet.getVisibility() == View.GONE) {
                        mBottomSheet.setVisibility(View.VISIBLE);

                    } else {
                        mBottomSheet.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.btn_new_medicine_save_bottomsheet:
                hideSoftKeyboard();
                boolean isValidbs = dataValidation();
                if (isValidbs) {
                    getMedicationUIData();
                    saveData();
                }
        }
    }

    /**
     * hasFocus is not read, so gaining and losing focus on these fields both open the matching
     * picker. In new mode the start and end pickers open on today's date; in edit mode they open
     * on the stored start or end date. On this path both pickers use the prescription date as the
     * earliest allowed date.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Calendar calendar = Calendar.getInstance();
        switch (v.getId()) {
            case R.id.edt_new_medicine_name:
                // The picker reports its selection through setValue and can be reopened through
                // openDialog, both implemented in this fragment.
                new DataPickerDialog(getContext(), "Medicine" + mPrescriptionID, this,this,R.id.medicine_module_contanier);
                break;

            case R.id.edt_new_medicine_start_date:
                hideSoftKeyboard();
                if (process_type==1) {
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    // The start picker calls back into this fragment's own onDateSet, which writes
                    // the start calendar and field.
                    new SpinnerDatePickerDialogBuilder()
                            .context(getContext())
                            .callback(this)
                            .spinnerTheme(R.style.DatePickerSpinner)
                            .defaultDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                            .minDate(calendarPrescriptionDate.get(Calendar.YEAR), calendarPrescriptionDate.get(Calendar.MONTH), calendarPrescriptionDate.get(Calendar.DAY_OF_MONTH))
                            .build()
                            .show();
                } else if (process_type==2) {
                    new SpinnerDatePickerDialogBuilder()
                            .context(getContext())
                            .callback(this)
                            .spinnerTheme(R.style.DatePickerSpinner)
                            .defaultDate(calendarPrescriptionStartDate.get(Calendar.YEAR), calendarPrescriptionStartDate.get(Calendar.MONTH), calendarPrescriptionStartDate.get(Calendar.DAY_OF_MONTH))
                            .minDate(calendarPrescriptionDate.get(Calendar.YEAR), calendarPrescriptionDate.get(Calendar.MONTH), calendarPrescriptionDate.get(Calendar.DAY_OF_MONTH))
                            .build()
                            .show();
                }
                break;

            case R.id.edt_new_medicine_end_date:

                hideSoftKeyboard();
                if (process_type==1) {
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    // End dates use a separate DialogDate callback because the fragment's own
                    // onDateSet is taken by the start date.
                    new SpinnerDatePickerDialogBuilder()
                            .context(getContext())
                            .callback(new DialogDate())
                            .spinnerTheme(R.style.DatePickerSpinner)
                            .defaultDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                            .minDate(calendarPrescriptionDate.get(Calendar.YEAR), calendarPrescriptionDate.get(Calendar.MONTH), calendarPrescriptionDate.get(Calendar.DAY_OF_MONTH))
                            .build()
                            .show();
                } else if (process_type==2) {
                    new SpinnerDatePickerDialogBuilder()
                            .context(getContext())
                            .callback(new DialogDate())
                            .spinnerTheme(R.style.DatePickerSpinner)
                            .defaultDate(calendarPrescriptionEndDate.get(Calendar.YEAR), calendarPrescriptionEndDate.get(Calendar.MONTH), calendarPrescriptionEndDate.get(Calendar.DAY_OF_MONTH))
                            .minDate(calendarPrescriptionDate.get(Calendar.YEAR), calendarPrescriptionDate.get(Calendar.MONTH), calendarPrescriptionDate.get(Calendar.DAY_OF_MONTH))
                            .build()
                            .show();
                }
                break;

        }
    }

    /**
     * Acts only on ACTION_DOWN and always returns true, so every touch on these views is consumed.
     * A tap never gives the fields the cursor or keyboard. The radio button's own touch handling
     * never runs, which is why it is checked explicitly before the days dialog opens.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Calendar calendar = Calendar.getInstance();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.edt_new_medicine_name:

                    new DataPickerDialog(getContext(), "Medicine" + mPrescriptionID, this,this,R.id.medicine_module_contanier);

                    break;
                case R.id.edt_new_medicine_start_date:

                    // A tap on the start date clears the shown end date, so the user has to pick
                    // an end date again; the end calendar itself keeps its value.
                    mEdt_new_medicine_end_date.setText(null);
                    hideSoftKeyboard();
                    if (process_type==1) {
                        calendar.setTimeInMillis(System.currentTimeMillis());
                            new SpinnerDatePickerDialogBuilder()
                                    .context(getContext())
                                    .callback(this)
                                    .spinnerTheme(R.style.DatePickerSpinner)
                                    .defaultDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                                    .minDate(calendarPrescriptionDate.get(Calendar.YEAR), calendarPrescriptionDate.get(Calendar.MONTH), calendarPrescriptionDate.get(Calendar.DAY_OF_MONTH))
                                    .build()
                                    .show();
                    } else if (process_type==2) {
                        new SpinnerDatePickerDialogBuilder()
                                .context(getContext())
                                .callback(this)
                                .spinnerTheme(R.style.DatePickerSpinner)
                                .defaultDate(calendarPrescriptionStartDate.get(Calendar.YEAR), calendarPrescriptionStartDate.get(Calendar.MONTH), calendarPrescriptionStartDate.get(Calendar.DAY_OF_MONTH))
                                .minDate(calendarPrescriptionDate.get(Calendar.YEAR), calendarPrescriptionDate.get(Calendar.MONTH), calendarPrescriptionDate.get(Calendar.DAY_OF_MONTH))
                                .build()
                                .show();
                    }
                    break;

                case R.id.Chk_new_medicine_SpecificDaysWeek:

                    mRadio_new_medicine_specificdaysofweek.setChecked(true);
                        DaysPickerDialog().show();

                    break;

                // Unlike the focus path, a tapped end picker uses the chosen start date as its
                // earliest date, so an end date before the start cannot be picked this way.
                case R.id.edt_new_medicine_end_date:
                    hideSoftKeyboard();
                    if (process_type==1) {
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        new SpinnerDatePickerDialogBuilder()
                                .context(getContext())
                                .callback(new DialogDate())
                                .spinnerTheme(R.style.DatePickerSpinner)
                                .defaultDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                                .minDate(calendarPrescriptionStartDate.get(Calendar.YEAR), calendarPrescriptionStartDate.get(Calendar.MONTH), calendarPrescriptionStartDate.get(Calendar.DAY_OF_MONTH))
                                .build()
                                .show();
                    } else if (process_type==2) {
                        new SpinnerDatePickerDialogBuilder()
                                .context(getContext())
                                .callback(new DialogDate())
                                .spinnerTheme(R.style.DatePickerSpinner)
                                .defaultDate(calendarPrescriptionEndDate.get(Calendar.YEAR), calendarPrescriptionEndDate.get(Calendar.MONTH), calendarPrescriptionEndDate.get(Calendar.DAY_OF_MONTH))
                                .minDate(calendarPrescriptionStartDate.get(Calendar.YEAR), calendarPrescriptionStartDate.get(Calendar.MONTH), calendarPrescriptionStartDate.get(Calendar.DAY_OF_MONTH))
                                .build()
                                .show();
                    }
                    break;

            }
        }
        return true;
    }

    /**
     * Builds a focusable popup, 350 pixels wide, that holds a frequency list and an interval list.
     * Both adapters report back to onClick(position, tag) with their own tag, which is how
     * setAlarmList knows which list and which formula apply. setAlarmList also dismisses the popup
     * through the popupWindow field.
     */
    private void showRountinePopUp() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.lay_custompopuplist, null);
        popupWindow = new PopupWindow(customView, 350, ConstraintLayout.LayoutParams.WRAP_CONTENT,true);
        // setElevation is available from API 21 onward.
        if (Build.VERSION.SDK_INT >= 21) {
            popupWindow.setElevation(8.0f);
        }

        RecyclerView mRecyclerFrequency =customView.findViewById(R.id.recyclerPopUpListFrequency);
        RecyclerView mRecyclerInterval =customView.findViewById(R.id.recyclerPopUpListInterval);
        AdptPopUpListRoutine mAdptPopUpListFrequency =new AdptPopUpListRoutine(getContext(),frequency,this,mTagFrequency);
        AdptPopUpListRoutine mAdptPopUpListInterval =new AdptPopUpListRoutine(getContext(),interval,this,mTagInterval);
        mRecyclerFrequency.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerInterval.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerFrequency.setAdapter(mAdptPopUpListFrequency);
        mRecyclerInterval.setAdapter(mAdptPopUpListInterval);

        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(mRecycler_new_medicine_frequency,
                Gravity.BOTTOM, 0, mRecycler_new_medicine_frequency.getBottom() - 60);
        popupWindow.showAsDropDown(mRecycler_new_medicine_frequency);


    }

    /**
     * Resets every widget for a new schedule and selects the first frequency entry. In
     * setAlarmList, position 0 gives a gap of 15.0/0, which is positive infinity in double
     * arithmetic, so the loop adds one 08:00 time and stops.
     */
    private void setDefaultMedicationUI(){
        mEdt_new_medicine_name.setText("");
        mEdt_new_medicine_start_date.setText("");
        mEdt_new_medicine_end_date.setText("");
        mBtn_new_medicine_dosage_count.setText("1");
        mTxt_new_medicine_dosagetype.setText("");
        mSpinner_new_medicine_instruction.setSelection(0);
        mEdt_new_medicine_note.setText("");
        // The start calendar is set to now but the start field stays empty, so validation still
        // requires the user to pick a start date.
        calendarPrescriptionStartDate.setTimeInMillis(System.currentTimeMillis());
        mRadio_new_medicine_daily.setChecked(true);
        mRecycler_new_medicine_frequency.setText(getString(R.string.once_a_day));
        mSwitch_new_medicine_refill_title.setChecked(false);
        mEdt_new_medicine_refill_total_amount.setText("");
        mSwitch_new_medicine_alarm_title.setChecked(false);
        setAlarmList(0,mTagFrequency);

    }
    /**
     * Fills the form from the loaded schedule in edit mode. Dates are parsed from the stored
     * yyyy-MM-dd strings into the shared calendars, which the pickers then use as their defaults,
     * and are shown in MMM dd, yyyy form.
     */
    private void updateMedicationUI(){
        medicationID =medicationScheduleObj.getMedicationMedicine().getMedId();
        mEdt_new_medicine_name.setText(medicineName);
        mTxt_new_medicine_dosagetype.setText(medicineForm);
        calendarPrescriptionStartDate=convertDateToCalendarFormat(medicationScheduleObj.getMedicationStartDate());
        mEdt_new_medicine_start_date.setText(convertToSimpleFormat(calendarPrescriptionStartDate,1));
        calendarPrescriptionEndDate=convertDateToCalendarFormat(medicationScheduleObj.getMedicationEndDate());
        mEdt_new_medicine_end_date.setText(convertToSimpleFormat(calendarPrescriptionEndDate,1));
        mBtn_new_medicine_dosage_count.setText(medicationScheduleObj.getMedicationPrescriptDosageQuantity());
        // The spinner is set to index 0 when the stored instruction equals the first entry, and to
        // index 1 for any other value.
        if(instruction_List[0].equals(medicationScheduleObj.getMedicationReminderInstruction())) {
            mSpinner_new_medicine_instruction.setSelection(0);
        }else {
            mSpinner_new_medicine_instruction.setSelection(1);
        }
        mEdt_new_medicine_note.setText(medicationScheduleObj.getMedicationReminderAdditionalInstruction());
        // The daily radio is checked only when the stored end-date string equals the everyday
        // resource string; any other value checks specific days of week.
        if(medicationScheduleObj.getMedicationEndDate().equals(getString(R.string.everyday))){
            mRadio_new_medicine_daily.setChecked(true);
        }else
        {
            mRadio_new_medicine_specificdaysofweek.setChecked(true);
        }

        mRecycler_new_medicine_frequency.setText(medicationScheduleObj.getMedicationRoutine());
        // A non-empty purchased quantity turns the refill switch on and shows the amount.
        if(medicationScheduleObj.getMedicationPurchasedQuantity()!=null && medicationScheduleObj.getMedicationPurchasedQuantity().length()>0){
            mSwitch_new_medicine_refill_title.setChecked(true);
            mLay_input_refill.setVisibility(View.GONE);
            mEdt_new_medicine_refill_total_amount.setText(medicationScheduleObj.getMedicationPurchasedQuantity());
        }

        // A stored, non-empty reminder JSON array is copied into routinesList as it is, which
        // keeps times the user edited. When it is missing or empty, the times are regenerated from
        // the routine label by finding it in the frequency list or, failing that, in the interval
        // list.
        if(medicationScheduleObj.getMedicationReminderTime()!=null ){
            if(medicationScheduleObj.getMedicationReminderTime().length()> 0){
                mSwitch_new_medicine_alarm_title.setChecked(true);
                try {
                    JSONArray jsonArray= new JSONArray(medicationScheduleObj.getMedicationReminderTime());
                    for(int i=0;i<jsonArray.length();i++){
                        routinesList.add(jsonArray.getString(i));
                    }
                    Log.e("array","dd"+ jsonArray.length()+"sss"+jsonArray.getString(0));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mLay_new_medicine_alarm.setVisibility(View.GONE);
            }else {
                int position;
                String tag;
                if(frequency.contains(medicationScheduleObj.getMedicationRoutine())){
                    position= frequency.indexOf(medicationScheduleObj.getMedicationRoutine());
                    tag=mTagFrequency;
                }else {
                    position= interval.indexOf(medicationScheduleObj.getMedicationRoutine());
                    tag=mTagInterval;
                }
                setAlarmList(position,tag);
                mLay_new_medicine_alarm.setVisibility(View.VISIBLE);
            }
        }else
        {


            int position;
            String tag;
            if(frequency.contains(medicationScheduleObj.getMedicationRoutine())){
                position= frequency.indexOf(medicationScheduleObj.getMedicationRoutine());
                tag=mTagFrequency;
            }else {
                position= interval.indexOf(medicationScheduleObj.getMedicationRoutine());
                tag=mTagInterval;
            }
            setAlarmList(position,tag);
            mLay_new_medicine_alarm.setVisibility(View.VISIBLE);

        }
        // Needed after the JSON branch, which fills routinesList without going through
        // setAlarmList.
        mAdptMedAlarmTimeline.notifyDataSetChanged();

    }
    /**
     * Builds a new schedule from the widgets instead of editing the loaded one, so any field not
     * set here keeps whatever a new MedicationSchedule holds. It relies on the new object already
     * having prescription and medicine sub-objects to set the IDs on. Dates are written as
     * yyyy-MM-dd, the form that updateMedicationUI parses back.
     */
    private void getMedicationUIData() {
        medicationScheduleObj = new MedicationSchedule();
        medicationScheduleObj.getMedicationPrescription().setPrescriptionId(mPrescriptionID);
        medicationScheduleObj.getMedicationMedicine().setMedId(medicationID);
        medicationScheduleObj.setMedicationStartDate(convertToSimpleFormat(calendarPrescriptionStartDate, 3));
        medicationScheduleObj.setMedicationEndDate(convertToSimpleFormat(calendarPrescriptionEndDate, 3));
        medicationScheduleObj.setMedicationPrescriptDosageQuantity(mBtn_new_medicine_dosage_count.getNumberCount());
        // The instruction is the InstructionArray entry at the spinner's index, so the spinner's
        // order must match that array.
        medicationScheduleObj.setMedicationReminderInstruction(instruction_List[mSpinner_new_medicine_instruction.getSelectedItemPosition()]);
        medicationScheduleObj.setMedicationReminderAdditionalInstruction(mEdt_new_medicine_note.getText().toString());
        medicationScheduleObj.setMedicationDeleteStatus(false);
        // The current time becomes the sync timestamp on every save.
        Timestamp timestampCurrent = new Timestamp(System.currentTimeMillis());
        medicationScheduleObj.setMedicationSyncTimestamp(timestampCurrent);
        medicationScheduleObj.setMedicationRoutine(mRecycler_new_medicine_frequency.getText().toString());
        // Purchased quantity and reminder times are written only while their switches are on; with
        // a switch off, the field keeps its new-object value.
        if(mSwitch_new_medicine_refill_title.isChecked()) {
            medicationScheduleObj.setMedicationPurchasedQuantity(mEdt_new_medicine_refill_total_amount.getText().toString());
        }
        if(mSwitch_new_medicine_alarm_title.isChecked()) {
            // routinesList is serialised to a JSON array of timestamp strings, the form
            // updateMedicationUI parses when editing.
            JSONArray jsonArray = new JSONArray(routinesList);
            medicationScheduleObj.setMedicationReminderTime( jsonArray.toString());
        }
    }

    /**
     * Appends each element followed by the delimiter, then drops the last character, which removes
     * the trailing delimiter only when it is one character long: "a","b" with "," gives "a,b". An
     * empty array makes the end index -1, and substring throws StringIndexOutOfBoundsException.
     */
    private static String convertStringArrayToString(String[] strArray, String delimiter) {
        StringBuilder builder = new StringBuilder();
        for (String str : strArray) {
            builder.append(str).append(delimiter);
        }
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * Converts medicationScheduleObj to ContentValues and inserts it for type 1 or updates it for
     * type 2, shows a Snackbar, then pops the back stack. Nothing happens while the fragment is
     * detached. Any other process type skips the write but still pops.
     */
    private void saveData() {

        CurePillboxContentValues curePillboxContentValues = new CurePillboxContentValues();
        ContentValues contentMedicationSchedule ;
        if (getActivity()!=null) {
            switch (process_type) {
                case 1:
                    contentMedicationSchedule= curePillboxContentValues.MedicationScheduleInsertOrUpdate(medicationScheduleObj);

                    Log.e("h1n1",""+contentMedicationSchedule.toString());
                    getActivity().getContentResolver().insert(CurePillboxContract.MedicationScheduleEntry.CONTENT_URI, contentMedicationSchedule);
                    Snackbar.make(mConstraint_new_prescription_new_medication, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
                    AlarmSetting alarmSetting =new AlarmSetting(getContext());
                    break;
                case 2:
                    contentMedicationSchedule= curePillboxContentValues.MedicationScheduleInsertOrUpdate(medicationScheduleObj);
                    // The update matches on the prescription ID plus existedMedicineID, the
                    // medicine ID the row was loaded with, so the row is still found if the user
                    // changed the medicine.
                    getActivity().getContentResolver().update(CurePillboxContract.MedicationScheduleEntry.CONTENT_URI,contentMedicationSchedule, "medication_schedule_prescription_id= ? AND medication_schedule_medicine_id= ?", new String[]{medicationScheduleObj.getMedicationPrescription().getPrescriptionId(),existedMedicineID});
                    Snackbar.make(mConstraint_new_prescription_new_medication, "Update Successfully", Snackbar.LENGTH_SHORT).show();
                    AlarmSetting alarmSettings =new AlarmSetting(getContext());
                    break;

            }

            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Checks every required field instead of stopping at the first failure, so each empty field
     * gets its own error icon. The first check sets valid either way and later checks can only
     * clear it, so the result is true only when all checks pass. The refill amount is required
     * only while the refill switch is on.
     */
    private boolean dataValidation() {

        boolean valid = true;

        if (mEdt_new_medicine_name.getText().length() == 0) {
            mEdt_new_medicine_name.setError(errorMsg, errorIcon);
            valid = false;
        } else {
            valid = true;
        }
        if (mEdt_new_medicine_start_date.getText().length() == 0) {
            mEdt_new_medicine_start_date.setError(errorMsg, errorIcon);
            valid = false;
        }
        if (mEdt_new_medicine_end_date.getText().length() == 0) {
            mEdt_new_medicine_end_date.setError(errorMsg, errorIcon);
            valid = false;
        }
        if(mSwitch_new_medicine_refill_title.isChecked()) {
            if (mEdt_new_medicine_refill_total_amount.getText().length() == 0) {
                mEdt_new_medicine_refill_total_amount.setError(errorMsg, errorIcon);
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Walks the view tree depth first. Text fields and the specific-days radio are skipped because
     * this fragment is already their touch listener, and a new listener would replace it. The
     * added listener returns false, so the touch still reaches the view's normal handling after
     * the keyboard is hidden.
     */
    public void setupUI(View view) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText) && view.getId() != R.id.Chk_new_medicine_SpecificDaysWeek) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard();
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Does nothing when no view has focus, since hiding the input method needs a focused view's
     * window token.
     */
    public void hideSoftKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }

    /**
     * Data picker callback that reopens the picker with the same prescription-specific tag the
     * name field uses.
     */
    @Override
    public void openDialog() {
        new DataPickerDialog(getContext(), "Medicine" + mPrescriptionID, this,this,R.id.medicine_module_contanier);
    }

    /**
     * Receives the picked Medicine under the key Obj. medicationID takes its ID before any
     * confirmation, so it holds this medicine's ID whichever button is pressed. If the side
     * effects table has any row for the medicine, a dialog that cannot be cancelled asks for
     * confirmation: Yes fills the name and form and clears the name error, No dismisses it and
     * opens the picker again. With no side effects the fields are filled at once.
     */
    @Override
    public void setValue(Bundle bundle) {

        final Medicine medicineObj = (Medicine) bundle.getSerializable("Obj");

        if (medicineObj != null) {
            medicationID = medicineObj.getMedId();
            Cursor cursor = getActivity().getContentResolver().query(CurePillboxContract.SideEffectsEntry.CONTENT_URI, null, "medication_side_effects_medicine_id=?", new String[]{medicationID}, null);
            int sideEffectCount = cursor.getCount();
            cursor.close();
            if (sideEffectCount > 0) {
                AlertDialog.Builder builder =new AlertDialog.Builder(getActivity());
                builder.setCancelable(false);
                builder.setTitle("Are you sure?");
                builder.setMessage("This medicine have a sideEffect");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //Action for "Yes".

                        mEdt_new_medicine_name.setText(medicineObj.getMedName());
                        mTxt_new_medicine_dosagetype.setText(medicineObj.getMedForm());
                        mEdt_new_medicine_name.setError(null);
                    }
                })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //Action for "No".
                                dialog.dismiss();
                                // Reopened with the tag Medicine, not the prescription-specific
                                // tag used by the other picker calls.
                                new DataPickerDialog(getContext(), "Medicine", FragMedicineNewMedication.this,FragMedicineNewMedication.this,R.id.medicine_module_contanier);
                            }
                        });
                builder.show();

            } else {
                mEdt_new_medicine_name.setText(medicineObj.getMedName());
                mTxt_new_medicine_dosagetype.setText(medicineObj.getMedForm());
                mEdt_new_medicine_name.setError(null);
            }
        }

    }

    /**
     * Start-date callback. Only year, month and day are set, so the calendar keeps its current
     * time of day; monthOfYear is zero-based like Calendar.MONTH, which is also what the pickers
     * were given.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        calendarPrescriptionStartDate.set(Calendar.YEAR, year);
        calendarPrescriptionStartDate.set(Calendar.MONTH, monthOfYear);
        calendarPrescriptionStartDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        mEdt_new_medicine_start_date.setText(convertToSimpleFormat(calendarPrescriptionStartDate, 1));
        mEdt_new_medicine_start_date.setError(null);
    }


    /**
     * End-date callback, kept in its own class because the fragment already implements onDateSet
     * for the start date; it does the same work on the end calendar and field.
     */
    private class DialogDate implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            calendarPrescriptionEndDate.set(Calendar.YEAR, year);
            calendarPrescriptionEndDate.set(Calendar.MONTH, monthOfYear);
            calendarPrescriptionEndDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            mEdt_new_medicine_end_date.setText(convertToSimpleFormat(calendarPrescriptionEndDate, 1));
            mEdt_new_medicine_end_date.setError(null);
        }
    }

    /**
     * Formats a calendar with one of four default-locale patterns chosen by parameter: 0 is date
     * with 12-hour time, 1 is the display date used in the fields, 2 is time only, 3 is the
     * yyyy-MM-dd storage form. Any other parameter returns null.
     */
    private String convertToSimpleFormat(Calendar calendar, int parameter) {
        SimpleDateFormat simpleDateFormat;
        switch (parameter) {
            case 0:
                simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault());
                return simpleDateFormat.format(calendar.getTime());
            case 1:
                simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                return simpleDateFormat.format(calendar.getTime());
            case 2:
                simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                return simpleDateFormat.format(calendar.getTime());
            case 3:
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                return simpleDateFormat.format(calendar.getTime());

        }
        return null;
    }

    /**
     * Parses a JDBC escape-format timestamp, yyyy-[m]m-[d]d hh:mm:ss[.f...], and moves it into a
     * Calendar in the default time zone; any other format makes Timestamp.valueOf throw
     * IllegalArgumentException.
     */
    private Calendar convertToCalendarFormat(String prescriptionDate) {
        Timestamp timestamp = Timestamp.valueOf(prescriptionDate);
        Calendar calendarDate = Calendar.getInstance();
        calendarDate.setTimeInMillis(timestamp.getTime());
        return calendarDate;
    }

    /**
     * Parses a yyyy-MM-dd string into a Calendar set to midnight of that day; on a parse failure
     * it prints the stack trace and returns null.
     */
    private Calendar convertDateToCalendarFormat(String anyDate) {

        Date dateObj;
        try {
            dateObj = new SimpleDateFormat("yyyy-MM-dd").parse(anyDate);
            Calendar calendarDate = Calendar.getInstance();
            calendarDate.setTime(dateObj);
            return calendarDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both switches share this handler, which ignores which one fired and reapplies both states
     * each time. With refill on, the placeholder layout is hidden and the amount field enabled,
     * and with it off the reverse. With the alarm on, the alarm layout is hidden, and with it off
     * the layout is shown.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(mSwitch_new_medicine_refill_title.isChecked()){
            mLay_input_refill.setVisibility(View.GONE);
            mEdt_new_medicine_refill_total_amount.setEnabled(true);
        }else
        {
            mLay_input_refill.setVisibility(View.VISIBLE);
            mEdt_new_medicine_refill_total_amount.setEnabled(false);
        }

        if(mSwitch_new_medicine_alarm_title.isChecked()){
            mLay_new_medicine_alarm.setVisibility(View.GONE);
        }
        else
        {
            mLay_new_medicine_alarm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routine popup callback; position is the row index within the list named by tag.
     */
    @Override
    public void onClick(final int position, String tag) {

        setAlarmList(position,tag);
    }

    /**
     * Regenerates routinesList for the chosen routine with times between 08:00 and 23:00 on
     * today's date, and updates the frequency label. For a frequency at position p, times start at
     * hour 8 and step by 15.0/p hours: p=2 gives 8, 15.5 and 23, shown as 08:00, 15:30 and 23:00.
     * A tag that matches neither list leaves the list unchanged but still notifies the adapter.
     */
    private void setAlarmList(int position,String tag){
        mPosition=position;
        if(tag.equals(mTagFrequency)){
            if(popupWindow!= null){
                popupWindow.dismiss();
            }

            routinesList.clear();
            mRecycler_new_medicine_frequency.setText(frequency.get(position));
            mTag=tag;
            double startHours=8;
            double gapHours=15.00/mPosition;
            while (startHours<=23) {
                int currentHours=(int)startHours;
                // Fractions up to 0.99 round up to the next quarter hour. With p=4 the gap is
                // 3.75, so 11.75 becomes 11:45, 15.5 becomes 15:30 and 19.25 becomes 19:15; a
                // fraction above 0.75 becomes the next full hour.
                double currentMinutesDouble=(startHours%1);
                int currentMinutes=0;
                if(currentMinutesDouble>0){
                    if (currentMinutesDouble>0 && currentMinutesDouble<=0.25) {
                        currentMinutes = 15;
                    }
                    if (currentMinutesDouble>0.25 && currentMinutesDouble<=0.5) {
                        currentMinutes = 30;
                    }
                    if (currentMinutesDouble>0.5 && currentMinutesDouble<=0.75) {
                        currentMinutes = 45;
                    }

                    if (currentMinutesDouble>0.75 && currentMinutesDouble<=0.99) {
                        currentHours=currentHours+1;
                        currentMinutes = 0;
                    }
                }
                // Each time is today's date with the computed hour and minute; seconds and
                // milliseconds keep the current clock values, and toString gives yyyy-mm-dd
                // hh:mm:ss.fffffffff.
                Calendar calendarAlarmTime= Calendar.getInstance();
                calendarAlarmTime.set(Calendar.HOUR_OF_DAY,currentHours);
                calendarAlarmTime.set(Calendar.MINUTE,currentMinutes);
                startHours=startHours+gapHours;
                Timestamp timestampEndDate = new Timestamp(calendarAlarmTime.getTimeInMillis());
                routinesList.add(timestampEndDate.toString());
            }
        }else if(tag.equals(mTagInterval)){
            if(popupWindow!= null){
                popupWindow.dismiss();
            }
            mRecycler_new_medicine_frequency.setText(interval.get(position));
            mTag=tag;
            routinesList.clear();
            // For intervals the step is position plus one hours, kept in mPosition. Position 0
            // adds every hour from 08:00 to 23:00, which is 16 times; position 1 adds 08:00, 10:00
            // and so on up to 22:00, which is 8 times.
            mPosition++;
            double startHours=8;
            while (startHours<=23) {
                int currentHours=(int)startHours;
                int currentMinutes=0;

                Calendar calendarAlarmTime= Calendar.getInstance();
                calendarAlarmTime.set(Calendar.HOUR_OF_DAY,currentHours);
                calendarAlarmTime.set(Calendar.MINUTE,currentMinutes);
                startHours=startHours+mPosition;
                Timestamp timestampEndDate = new Timestamp(calendarAlarmTime.getTimeInMillis());
                routinesList.add(timestampEndDate.toString());
            }
        }
        mAdptMedAlarmTimeline.notifyDataSetChanged();

    }

    /**
     * Builds a multi-choice dialog of full day names, preselected from the days stored for a new
     * Alarm. The dialog toggles entries of the same boolean array it was given, so the empty item
     * listener is enough, and OK passes that edited array to setDays. Cancel never calls setDays.
     */
    private Dialog DaysPickerDialog() {

        final Alarm mAlarm = new Alarm(getContext());
        final DateTime mDateTime=new DateTime(getContext());
        final boolean[] days=mDateTime.getDays(mAlarm);
        String[] Days=mDateTime.getFullDayNames();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Week days");
        builder.setMultiChoiceItems(Days,days,new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {

            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDateTime.setDays(mAlarm, days);
            }
        });
        builder.setNegativeButton("Cancel", null);
        return builder.create();
    }

    /**
     * Back first closes an open bottom sheet and returns {"1"}. Otherwise it returns "0" followed
     * by a title, a message and positive and negative button labels for the caller to use.
     */
    @Override
    public String[] onBackPressed() {
        if(mBottomSheet.getVisibility() == View.VISIBLE){
            mBottomSheet.setVisibility(View.GONE);
            return new String[] { "1" };
        }else {
            return new String[]{"0" ,"Are you sure?","Your changes will be lost if you don't save them","YES","NO"};
        }
    }

    /**
     * Called by the alarm grid when a time is edited. The entry is replaced in the list shared
     * with that adapter, so the edited time is what getMedicationUIData saves; no notify is issued
     * here.
     */
    @Override
    public void onNewMedicationAdptInteractionRountineList(String alarmTime, int Position) {

        routinesList.set(Position,alarmTime);
    }
    /**
     * Contract the host activity must implement; onAttach enforces it.
     */
    public interface OnNewMedicationFragInteractionListener {
        void onNewMedicationFragInteraction();
    }
}
