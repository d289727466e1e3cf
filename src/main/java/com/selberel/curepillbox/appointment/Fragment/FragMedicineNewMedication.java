/*
 * Lets the user create or edit one medication schedule for an appointment's prescription and
 * stores it through AppointmentViewModel. The arguments choose the mode: process type 2 fills the
 * form from a passed MedicationScheduleAndMedicine, and any other value starts from defaults.
 * Medicine and pharmacy come from DataPickerDialog, which answers through setValue. Two spinner
 * date pickers fill the start and end calendars that later become the saved dates. The frequency
 * popup rebuilds routinesList, the reminder times shown by the alarm adapter. The first save
 * button only validates and toggles a bottom sheet; the bottom sheet's button copies the form into
 * a MedicationSchedule, inserts it, starts AlarmSchedulingService, notifies the schedule content
 * URI and pops the back stack.
 */
package com.selberel.curepillbox.appointment.Fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.AppointmentPrescriptionAndPhysician;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.MedicationScheduleAndMedicine;
import com.selberel.atregroup.curepillboxdata.model.MedicationSchedule;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.atregroup.curepillboxdata.model.Pharmacy;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.appointment.Adapter.AdptMedAlarmTimeline;
import com.selberel.curepillbox.appointment.Adapter.AdptPopUpListRoutine;
import com.selberel.curepillbox.appointment.Listener.OnNewMedicationAdptRountineListInteractionListener;
import com.selberel.curepillbox.appointment.Listener.RecyclerClickListener;
import com.selberel.curepillbox.appointment.viewmodel.AppointmentViewModel;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.NumberCountButton;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerDialog;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerDialogStatusListener;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerSetValuesListener;
import com.selberel.curepillbox.util.reminder.Alarm;
import com.selberel.curepillbox.util.reminder.AlarmSchedulingService;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The fragment is its own listener for clicks, touches, focus, switch changes, the start-date
 * picker, data-picker results, alarm-time edits and back presses, so most callbacks dispatch on
 * the view id and on the mode in process_type. The end-date pickers use the inner DialogDate class
 * instead.
 */
public class FragMedicineNewMedication extends Fragment implements View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener, DataPickerDialogStatusListener, DataPickerSetValuesListener, FragMedicationList.OnMedicationListFragInteractionListener, DatePickerDialog.OnDateSetListener, CompoundButton.OnCheckedChangeListener, RecyclerClickListener, BackPressed, OnNewMedicationAdptRountineListInteractionListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
     * strings.
     */
    private static final String ARG_PROCESS_TYPE = "isEdit";
    private static final String ARG_DATA_OBJECT = "objectToBeEdited";
    private static final String ARG_APPOINTMENT_ID = "appointment_Id";
    /**
     * Tag handed to the frequency popup adapter and compared in setAlarmList; only clicks carrying
     * this tag rebuild the reminder times.
     */
    private static String mTagFrequency = "frequency";

    private AppointmentViewModel mAppointmentViewModel;
    private ConstraintLayout mConstraint_new_prescription_new_medication, mBottomSheet;
    private EditText mEdt_new_medicine_name, mEdt_new_Pharmacy_name, mEdt_new_medicine_start_date, mEdt_new_medicine_end_date, mEdt_new_medicine_note, mEdt_new_medicine_refill_total_amount;
    private TextView mTxt_new_medicine_dosagetype, mRecycler_new_medicine_frequency;
    private NumberCountButton mBtn_new_medicine_dosage_count;
    private Spinner mSpinner_new_medicine_instruction;
    private LinearLayout mLay_new_medicine_alarm, mLay_input_refill;
    private SwitchCompat mSwitch_new_medicine_refill_title, mSwitch_new_medicine_alarm_title;

    private String[] instruction_List;
    /**
     * frequency holds the frequency choices from resources and is indexed by the popup.
     * routinesList holds the reminder times shown by the alarm adapter and serialized to a JSON
     * array on save.
     */
    private ArrayList<String> frequency, routinesList;
    private AdptMedAlarmTimeline mAdptMedAlarmTimeline;

    /**
     * existedMedicationSchedule is set only in mode 2. medicationScheduleObj is rebuilt on each
     * save. mMedicineObj and mPharmacyObj are set only after a pick, and saveData inserts them
     * only when they are non-null.
     */
    private MedicationScheduleAndMedicine existedMedicationSchedule;
    private MedicationSchedule medicationScheduleObj;
    private AppointmentPrescriptionAndPhysician mPrescriptionObj;
    private Medicine mMedicineObj;
    private Pharmacy mPharmacyObj;

    /**
     * process_type selects the mode, with 2 meaning an edit of existedMedicationSchedule.
     * fragContainer is the parent container's id, handed to every DataPickerDialog.
     */
    private int process_type = 0, fragContainer;
    /**
     * Index of the last frequency chosen, -1 until setAlarmList first runs; setAlarmList uses it
     * as the divisor for the spacing between reminder times.
     */
    private int mPosition;
    /**
     * medicationID, pharmacyId and medicationScheduleID are the keys written into the saved
     * schedule; they come from the edited record or from picker results.
     */
    private String appoitmentId, errorMsg, medicationID, medicationScheduleID, pharmacyId;
    private Drawable errorIcon;
    /**
     * The start and end calendars hold the chosen dates. They feed the pickers' defaults and
     * minimums as well as the saved dates. calendarPrescriptionDate, taken from the prescription,
     * is the earliest start date the picker allows.
     */
    private Calendar calendarPrescriptionStartDate, calendarPrescriptionEndDate, calendarPrescriptionDate;
    private PopupWindow popupWindow;
    /**
     * True while the medicine picker is the active data picker and false for the pharmacy picker;
     * setValue and openDialog both branch on it.
     */
    private boolean mSetValue = false;

    public FragMedicineNewMedication() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param processType Status of adding medication or editing.
     * @param obj         Object of medication schedule for the edit time.
     * @return A new instance of fragment FragMedicineNewMedication.
     */
    public static FragMedicineNewMedication newInstance(int processType, String appoitmentId, MedicationScheduleAndMedicine obj) {
        FragMedicineNewMedication fragment = new FragMedicineNewMedication();
        Bundle args = new Bundle();
        args.putInt(ARG_PROCESS_TYPE, processType);
        args.putString(ARG_APPOINTMENT_ID, appoitmentId);
        // The object is stored for every mode, but onCreate reads it back only when the process
        // type is 2.
        args.putSerializable(ARG_DATA_OBJECT, obj);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Callback contract a host may implement; onAttach tests the context against it.
     */
    public interface OnNewMedicationFragInteractionListener {
        void onNewMedicationFragInteraction();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment and must exist before getPrescription runs a
        // few lines below.
        mAppointmentViewModel=ViewModelProviders.of(this).get(AppointmentViewModel.class);
        instruction_List = getResources().getStringArray(R.array.InstructionArray);
        // Copied into an ArrayList so that contains and indexOf can map a saved routine text back
        // to its popup index.
        frequency = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.frequencylist)));
        routinesList = new ArrayList<String>();
        mPosition = -1;
        calendarPrescriptionStartDate = Calendar.getInstance();
        calendarPrescriptionEndDate = Calendar.getInstance();

        if (getArguments() != null) {
            process_type = getArguments().getInt(ARG_PROCESS_TYPE);
            appoitmentId = getArguments().getString(ARG_APPOINTMENT_ID);
            // Loads the prescription joined with its physician. Its date bounds the start-date
            // picker, and its patient, physician and prescription ids are copied into every saved
            // schedule.
            mPrescriptionObj = getPrescription(appoitmentId);
            if (process_type == 2) {
                existedMedicationSchedule = (MedicationScheduleAndMedicine) getArguments().getSerializable(ARG_DATA_OBJECT);
            }
        }
        // Parses the prescription's timestamp text into a Calendar, which becomes the minimum date
        // of both start-date pickers.
        calendarPrescriptionDate = DateConverter.convertToCalendarFormat(mPrescriptionObj.getApointmentPrescriptionDateTime().toString());
        errorMsg = "Field should not be empty";
        errorIcon = getResources().getDrawable(R.drawable.ic_new_releases_black_24dp);
        // setError with an icon expects the drawable's bounds to be set already, so they are fixed
        // here to the drawable's intrinsic size.
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the parent container's id for DataPickerDialog; this line requires a non-null
        // container.
        fragContainer = container.getId();
        return inflater.inflate(R.layout.lay_medicine_new_prescription_new_medication, container, false);
    }

    private AppointmentPrescriptionAndPhysician getPrescription(String apoitmentId) {
        return mAppointmentViewModel.getAppointmentPrescriptionForMEdicationFragByID(apoitmentId);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("New Medication");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden on pause, stop and destroy, and the form layout is made visible
        // again on pause; onDestroy hides the form layout.
        hideSoftKeyboard();
        mConstraint_new_prescription_new_medication.setVisibility(View.VISIBLE);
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
        mConstraint_new_prescription_new_medication.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Context context = view.getContext();
        mConstraint_new_prescription_new_medication = view.findViewById(R.id.constraint_new_prescription_new_medication);
        mEdt_new_medicine_name = view.findViewById(R.id.edt_new_medicine_name);
        mEdt_new_Pharmacy_name = view.findViewById(R.id.edt_new_pharmacy_name);
        mEdt_new_medicine_start_date = view.findViewById(R.id.edt_new_medicine_start_date);
        mEdt_new_medicine_end_date = view.findViewById(R.id.edt_new_medicine_end_date);
        mEdt_new_medicine_note = view.findViewById(R.id.edt_new_medicine_note);
        mTxt_new_medicine_dosagetype = view.findViewById(R.id.txt_new_medicine_dosagetype);
        mSpinner_new_medicine_instruction = view.findViewById(R.id.spinner_new_medicine_instruction);
        mRecycler_new_medicine_frequency = view.findViewById(R.id.recycler_new_medicine_frequency);
        Button btnSave = view.findViewById(R.id.btn_new_medicine_save);
        mBtn_new_medicine_dosage_count = view.findViewById(R.id.btn_new_medicine_dosage_count);
        // Configures the dosage counter with 100.0 and 0.5 and turns on decimal mode;
        // getNumberCount later supplies the saved dosage.
        mBtn_new_medicine_dosage_count.setMaxMinDecimal(100.0, 0.5);
        mBtn_new_medicine_dosage_count.setDecimal(true);
        mEdt_new_medicine_refill_total_amount = view.findViewById(R.id.edt_new_medicine_refill_total_amount);
        // The refill amount and the pharmacy field stay disabled until onCheckedChanged sees the
        // refill switch turned on.
        mEdt_new_medicine_refill_total_amount.setEnabled(false);
        RecyclerView recyclerAlarm = view.findViewById(R.id.recycler_new_medicine_alarm);
        mSwitch_new_medicine_refill_title = view.findViewById(R.id.switch_new_medicine_refill_title);
        mSwitch_new_medicine_alarm_title = view.findViewById(R.id.switch_new_medicine_alarm_title);
        Button btnSaveBottomSheet = view.findViewById(R.id.btn_new_medicine_save_bottomsheet);
        mLay_new_medicine_alarm = view.findViewById(R.id.lay_new_medicine_alarm);
        TextInputLayout inputRefill, inputPharmacy;
        inputRefill = view.findViewById(R.id.input_refill);
        inputPharmacy = view.findViewById(R.id.input_pharmacy);
        mEdt_new_Pharmacy_name.setEnabled(false);
        mLay_input_refill = view.findViewById(R.id.lay_input_refill);
        // measure(0, 0) passes unspecified specs, so each input layout reports its natural height;
        // the sum becomes the refill block's minimum height.
        inputRefill.measure(0, 0);
        inputPharmacy.measure(0, 0);
        mLay_input_refill.setMinimumHeight(inputRefill.getMeasuredHeight() + inputPharmacy.getMeasuredHeight());

        // The adapter receives routinesList and this fragment as its listener. setAlarmList and
        // updateMedicationUI change that list and then notify the adapter.
        mAdptMedAlarmTimeline = new AdptMedAlarmTimeline(routinesList, this);
        recyclerAlarm.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerAlarm.setAdapter(mAdptMedAlarmTimeline);

        ConstraintLayout constraintLayout = view.findViewById(R.id.constraint_new_prescription_new_medication);
        mBottomSheet = view.findViewById(R.id.bottom_sheet1);

        view.setOnClickListener(this);
        mBtn_new_medicine_dosage_count.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnSaveBottomSheet.setOnClickListener(this);
        // The name, pharmacy and date fields get both touch and focus listeners, so a picker opens
        // whether the field is tapped or reached by focus.
        mEdt_new_medicine_name.setOnTouchListener(this);
        mEdt_new_medicine_name.setOnFocusChangeListener(this);
        mEdt_new_Pharmacy_name.setOnTouchListener(this);
        mEdt_new_Pharmacy_name.setOnFocusChangeListener(this);
        mEdt_new_medicine_start_date.setOnTouchListener(this);
        mEdt_new_medicine_start_date.setOnFocusChangeListener(this);
        mEdt_new_medicine_end_date.setOnTouchListener(this);
        mEdt_new_medicine_end_date.setOnFocusChangeListener(this);
        mRecycler_new_medicine_frequency.setOnClickListener(this);
        mLay_new_medicine_alarm.setOnClickListener(this);
        mLay_input_refill.setOnClickListener(this);
        mBottomSheet.setOnClickListener(this);
        mSwitch_new_medicine_alarm_title.setOnCheckedChangeListener(this);
        mSwitch_new_medicine_refill_title.setOnCheckedChangeListener(this);

        // setupUI runs after the EditText touch listeners are set and skips EditTexts, so those
        // listeners survive while every other view hides the keyboard on touch.
        setupUI(constraintLayout);
        // Mode 2 fills the form from the passed schedule. Any other mode resets it to defaults,
        // including the reminder times for the first frequency entry.
        if (process_type == 2) {
            updateMedicationUI();
        } else {
            setDefaultMedicationUI();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnNewMedicationFragInteractionListener) {

        } else {

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Other registered views, such as the root view, the dosage counter, the layouts and the
        // bottom sheet, also reach this switch but match no case.
        switch (v.getId()) {
            case R.id.recycler_new_medicine_frequency:
                hideSoftKeyboard();
                showRountinePopUp();
                break;
            case R.id.btn_new_medicine_save:
                hideSoftKeyboard();
                // A valid form only toggles the bottom sheet. Nothing is stored until the bottom
                // sheet's own button is pressed.
                if (dataValidation()) {
                    if (mBottomSheet.getVisibility() == View.GONE) {
                        mBottomSheet.setVisibility(View.VISIBLE);
                    } else {
                        mBottomSheet.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.btn_new_medicine_save_bottomsheet:
                hideSoftKeyboard();
                // Validation repeats here. getMedicationUIData must run before saveData, because
                // saveData reads the medicationScheduleObj it builds.
                if (dataValidation()) {
                    getMedicationUIData();
                    saveData();
                }
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus opens a picker; losing focus is ignored.
        if (!hasFocus) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        switch (v.getId()) {
            case R.id.edt_new_medicine_name:
                mSetValue=true;
                // The dialog gets this fragment in both listener roles, so picks arrive in
                // setValue and reopen requests in openDialog. The medicine source key includes the
                // appointment id, while the pharmacy key is fixed.
                DataPickerDialog dataPickerDialog=new DataPickerDialog(getContext(),"Medicine"+appoitmentId,this,this, fragContainer);
                break;
            case R.id.edt_new_pharmacy_name:
                mSetValue=false;
                DataPickerDialog dataPickerDialog2=new DataPickerDialog(getContext(),"Pharmacy",this,this, fragContainer);
                break;
            case R.id.edt_new_medicine_start_date:
                hideSoftKeyboard();
                // New schedules default the start picker to today, and edits default it to the
                // saved start date. In both cases the prescription date is the earliest selectable
                // day.
                if (process_type == 1) {
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    new SpinnerDatePickerDialogBuilder()
                            .context(getContext())
                            .callback(this)
                            .spinnerTheme(R.style.DatePickerSpinner)
                            .defaultDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                            .minDate(calendarPrescriptionDate.get(Calendar.YEAR), calendarPrescriptionDate.get(Calendar.MONTH), calendarPrescriptionDate.get(Calendar.DAY_OF_MONTH))
                            .build()
                            .show();
                } else if (process_type == 2) {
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
                // End-date pickers report to DialogDate so the result lands in the end calendar.
                // Their minimum is the start calendar, so an end before the start cannot be
                // chosen.
                if (process_type == 1) {
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    new SpinnerDatePickerDialogBuilder()
                            .context(getContext())
                            .callback(new DialogDate())
                            .spinnerTheme(R.style.DatePickerSpinner)
                            .defaultDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                            .minDate(calendarPrescriptionStartDate.get(Calendar.YEAR), calendarPrescriptionStartDate.get(Calendar.MONTH), calendarPrescriptionStartDate.get(Calendar.DAY_OF_MONTH))
                            .build()
                            .show();
                } else if (process_type == 2) {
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

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Calendar calendar = Calendar.getInstance();
        // Pickers open on ACTION_DOWN only, but the method returns true for every event. This
        // consumes all touches on these fields, so the default text-editing handling does not run.
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            switch (v.getId()) {
                case R.id.edt_new_medicine_name:
                    mSetValue=true;
                    DataPickerDialog dataPickerDialog=new DataPickerDialog(getContext(),"Medicine"+appoitmentId,this,this, fragContainer);
                    break;
                case R.id.edt_new_pharmacy_name:
                    mSetValue=false;
                    DataPickerDialog dataPickerDialog2=new DataPickerDialog(getContext(),"Pharmacy",this,this, fragContainer);
                    break;
                case R.id.edt_new_medicine_start_date:
                    // Touching the start date clears the end date, which must then be chosen again
                    // against the new minimum; dataValidation rejects an empty end date. The focus
                    // path does not clear it.
                    mEdt_new_medicine_end_date.setText(null);
                    hideSoftKeyboard();
                    if (process_type == 1) {
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        new SpinnerDatePickerDialogBuilder()
                                .context(getContext())
                                .callback(this)
                                .spinnerTheme(R.style.DatePickerSpinner)
                                .defaultDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                                .minDate(calendarPrescriptionDate.get(Calendar.YEAR), calendarPrescriptionDate.get(Calendar.MONTH), calendarPrescriptionDate.get(Calendar.DAY_OF_MONTH))
                                .build()
                                .show();
                    } else if (process_type == 2) {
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
                    if (process_type == 1) {
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        new SpinnerDatePickerDialogBuilder()
                                .context(getContext())
                                .callback(new DialogDate())
                                .spinnerTheme(R.style.DatePickerSpinner)
                                .defaultDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                                .minDate(calendarPrescriptionStartDate.get(Calendar.YEAR), calendarPrescriptionStartDate.get(Calendar.MONTH), calendarPrescriptionStartDate.get(Calendar.DAY_OF_MONTH))
                                .build()
                                .show();
                    } else if (process_type == 2) {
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

    private void showRountinePopUp() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.lay_custompopuplist, null);
        // Popup 350 pixels wide with content height, focusable so it takes input. A click in its
        // list reaches onClick(int, String), which calls setAlarmList, and setAlarmList dismisses
        // this popup.
        popupWindow = new PopupWindow(customView, 350, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(8.0f);
        }
        RecyclerView recycler_popuplist = customView.findViewById(R.id.recyclerPopUpListFrequency);
        // The adapter is given the frequency list and mTagFrequency, and it reports each choice
        // back with that tag.
        AdptPopUpListRoutine popUpList = new AdptPopUpListRoutine(getContext(), frequency, this, mTagFrequency);
        recycler_popuplist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler_popuplist.setAdapter(popUpList);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(mRecycler_new_medicine_frequency, Gravity.BOTTOM, 0, mRecycler_new_medicine_frequency.getBottom() - 60);
        popupWindow.showAsDropDown(mRecycler_new_medicine_frequency);
    }

    /**
     * Resets every field for a new schedule and sets the start calendar to now. setAlarmList(0,
     * ...) then replaces the frequency label with entry 0 and leaves a single reminder at hour 8,
     * minute 0.
     */
    private void setDefaultMedicationUI() {
        mEdt_new_medicine_name.setText("");
        mEdt_new_Pharmacy_name.setText("");
        mEdt_new_medicine_start_date.setText("");
        mEdt_new_medicine_end_date.setText("");
        mBtn_new_medicine_dosage_count.setText("1");
        mTxt_new_medicine_dosagetype.setText("");
        mSpinner_new_medicine_instruction.setSelection(0);
        mEdt_new_medicine_note.setText("");
        calendarPrescriptionStartDate.setTimeInMillis(System.currentTimeMillis());
        mRecycler_new_medicine_frequency.setText(getString(R.string.once_a_day));
        mSwitch_new_medicine_refill_title.setChecked(false);
        mEdt_new_medicine_refill_total_amount.setText("");
        mSwitch_new_medicine_alarm_title.setChecked(false);
        setAlarmList(0, mTagFrequency);
    }

    /**
     * Copies the saved schedule into the form and keeps its ids, so saveData writes back under the
     * same schedule id and keys.
     */
    private void updateMedicationUI() {
        medicationID = existedMedicationSchedule.getMedicationScheduleMedicineId();
        medicationScheduleID = existedMedicationSchedule.getMedicationScheduleId();
        pharmacyId=existedMedicationSchedule.getMedicationSchedulePharmacyId();
        mEdt_new_medicine_name.setText(existedMedicationSchedule.getMedicationScheduleMedicineName());
        mEdt_new_Pharmacy_name.setText(existedMedicationSchedule.getMedicationSchedulePharmacyName());
        mTxt_new_medicine_dosagetype.setText(existedMedicationSchedule.getMedicationScheduleMedicineForm());
        calendarPrescriptionStartDate = DateConverter.convertDateToCalendarFormat(existedMedicationSchedule.getMedicationScheduleStartDate());
        mEdt_new_medicine_start_date.setText(DateConverter.convertToSimpleFormat(calendarPrescriptionStartDate, 1));
        calendarPrescriptionEndDate = DateConverter.convertDateToCalendarFormat(existedMedicationSchedule.getMedicationScheduleEndDate());
        mEdt_new_medicine_end_date.setText(DateConverter.convertToSimpleFormat(calendarPrescriptionEndDate, 1));
        mBtn_new_medicine_dosage_count.setText(existedMedicationSchedule.getMedicationScheduleDosageQuantity());
        // The spinner has only two outcomes: index 0 when the saved text equals instruction entry
        // 0, and index 1 for any other saved text.
        if (instruction_List[0].equals(existedMedicationSchedule.getMedicationScheduleReminderInstruction())) {
            mSpinner_new_medicine_instruction.setSelection(0);
        } else {
            mSpinner_new_medicine_instruction.setSelection(1);
        }
        mEdt_new_medicine_note.setText(existedMedicationSchedule.getMedicationScheduleReminderAdditionalInstruction());
        mRecycler_new_medicine_frequency.setText(existedMedicationSchedule.getMedicationScheduleRoutine());
        // A non-empty purchased quantity turns the refill switch on. Because the listener is
        // already registered and the state changes from off, setChecked also runs
        // onCheckedChanged, which enables the refill fields.
        if (existedMedicationSchedule.getMedicationSchedulePurchasedQuantity() != null && existedMedicationSchedule.getMedicationSchedulePurchasedQuantity().length() > 0) {
            mSwitch_new_medicine_refill_title.setChecked(true);
            mLay_input_refill.setVisibility(View.GONE);
            mEdt_new_medicine_refill_total_amount.setText(existedMedicationSchedule.getMedicationSchedulePurchasedQuantity());
        }
        // Saved reminder times are a JSON array of time strings. A non-empty value turns the alarm
        // switch on and is parsed into routinesList.
        if (existedMedicationSchedule.getMedicationScheduleRoutineTimes() != null) {
            if (existedMedicationSchedule.getMedicationScheduleRoutineTimes().length() > 0) {
                mSwitch_new_medicine_alarm_title.setChecked(true);
                try {
                    JSONArray jsonArray = new JSONArray(existedMedicationSchedule.getMedicationScheduleRoutineTimes());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        routinesList.add(jsonArray.getString(i));
                    }
                    // getString(0) throws JSONException on an empty array such as "[]". The catch
                    // below absorbs it after the loop has added nothing.
                    Log.e("array", "dd" + jsonArray.length() + "sss" + jsonArray.getString(0));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mLay_new_medicine_alarm.setVisibility(View.GONE);
            } else {
                // Without saved times, the defaults are regenerated from the routine text's index
                // in frequency. An unmatched text leaves the tag empty, so setAlarmList only
                // refreshes the adapter and routinesList stays empty.
                int position = 0;
                String tag="";
                if (frequency.contains(existedMedicationSchedule.getMedicationScheduleRoutine())) {
                    position = frequency.indexOf(existedMedicationSchedule.getMedicationScheduleRoutine());
                    tag = mTagFrequency;
                }
                setAlarmList(position, tag);
                mLay_new_medicine_alarm.setVisibility(View.VISIBLE);
            }
        } else {
            int position = 0;
            String tag="";
            if (frequency.contains(existedMedicationSchedule.getMedicationScheduleRoutine())) {
                position = frequency.indexOf(existedMedicationSchedule.getMedicationScheduleRoutine());
                tag = mTagFrequency;
            }
            setAlarmList(position, tag);
            mLay_new_medicine_alarm.setVisibility(View.VISIBLE);
        }
        mAdptMedAlarmTimeline.notifyDataSetChanged();
    }

    private void getMedicationUIData() {
        // Builds a fresh MedicationSchedule from the form and the prescription and leaves the id
        // for saveData. Dates use DateConverter format 3, the delete status starts at "0", and the
        // sync timestamp is the current local time converted to GMT.
        medicationScheduleObj = new MedicationSchedule();
        medicationScheduleObj.setMedicationSchedulePatientId(mPrescriptionObj.getAppointmentPrescriptionPatientId());
        medicationScheduleObj.setMedicationSchedulePhysicianId(mPrescriptionObj.getAppointmentPrescritionPhysicianId());
        medicationScheduleObj.setMedicationScheduleAppointmentPrescriptionId(mPrescriptionObj.getAppointmentPrescritionId());
        medicationScheduleObj.setMedicationScheduleMedicineId(medicationID);
        medicationScheduleObj.setMedicationSchedulePharmacyId(pharmacyId);
        medicationScheduleObj.setMedicationScheduleStartDate(DateConverter.convertToSimpleFormat(calendarPrescriptionStartDate, 3));
        medicationScheduleObj.setMedicationScheduleEndDate(DateConverter.convertToSimpleFormat(calendarPrescriptionEndDate, 3));
        medicationScheduleObj.setMedicationScheduleDosageQuantity(mBtn_new_medicine_dosage_count.getNumberCount());
        medicationScheduleObj.setMedicationScheduleReminderInstruction(instruction_List[mSpinner_new_medicine_instruction.getSelectedItemPosition()]);
        medicationScheduleObj.setMedicationScheduleReminderAdditionalInstruction(mEdt_new_medicine_note.getText().toString());
        medicationScheduleObj.setMedicationScheduleDeleteStatus("0");
        medicationScheduleObj.setMedicationScheduleSyncTimeStamp(DateConverter.convertToLocalTimestampToGMT().toString());
        medicationScheduleObj.setMedicationScheduleRoutine(mRecycler_new_medicine_frequency.getText().toString());

        // Purchased quantity and routine times are written only when their switches are on, so a
        // switched-off section is saved with those fields unset.
        if (mSwitch_new_medicine_refill_title.isChecked()) {
            medicationScheduleObj.setMedicationSchedulePurchasedQuantity(mEdt_new_medicine_refill_total_amount.getText().toString());
        }
        if (mSwitch_new_medicine_alarm_title.isChecked()) {
            // routinesList becomes a JSON array string, including any times edited through the
            // adapter.
            JSONArray jsonArray = new JSONArray(routinesList);
            medicationScheduleObj.setMedicationScheduleRoutineTimes(jsonArray.toString());
        }
    }

    private void saveData() {
        // Does nothing when the fragment is detached from an activity. Mode 1 uses a random UUID
        // as the schedule id and mode 2 keeps medicationScheduleID. Both modes insert any newly
        // picked medicine and pharmacy before the schedule.
        if (getActivity() != null) {
            switch (process_type) {
                case 1:
                    medicationScheduleObj.setMedicationScheduleId(UUID.randomUUID().toString());
                    if (mMedicineObj != null) {
                        mAppointmentViewModel.insertMedicine(mMedicineObj);
                    }
                    if (mPharmacyObj != null) {
                        mAppointmentViewModel.insertPharmacy(mPharmacyObj);
                    }
                    if (medicationScheduleObj != null) {
                        mAppointmentViewModel.insertMedicationSchedule(medicationScheduleObj);
                    } else {
                        Toast.makeText(getContext(), "Not Enter Data" + medicationScheduleObj, Toast.LENGTH_SHORT).show();
                    }
                    //alarm
                    Calendar startDate,endDate,calendarAlarm;
                    // Reparses the saved date strings into calendars to test whether the current
                    // moment falls inside the schedule's range.
                    startDate= DateConverter.convertDateToCalendarFormat(medicationScheduleObj.getMedicationScheduleStartDate());
                    endDate= DateConverter.convertDateToCalendarFormat(medicationScheduleObj.getMedicationScheduleEndDate());
                    startDate.set(Calendar.HOUR, 0);
                    startDate.set(Calendar.MINUTE, 0);
                    endDate.set(Calendar.HOUR, 23);
                    endDate.set(Calendar.MINUTE, 59);
                    calendarAlarm=Calendar.getInstance();

                    // Reminder times are examined only when now lies between the start and end
                    // bounds after their hour and minute fields are adjusted.
                    if(calendarAlarm.compareTo(startDate)>=0 && calendarAlarm.compareTo(endDate)<=0) {
                        try {
                            String routineJsonArrayString = medicationScheduleObj.getMedicationScheduleRoutineTimes();
                            if (routineJsonArrayString != null && routineJsonArrayString.length() > 0) {
                                JSONArray routineJSONArray = new JSONArray(routineJsonArrayString);
                                for (int i = 0; i < routineJSONArray.length(); i++) {
                                    // For each saved time, an Alarm is prepared for today at that
                                    // hour and minute, but only when that time is equal to or
                                    // later than now.
                                    Calendar currentDay = Calendar.getInstance();
                                    Alarm alarm = new Alarm();
                                    String routine = routineJSONArray.getString(i);
                                    Calendar alarmTime = DateConverter.convertTimeToCalendarFormat(routine);
                                    alarmTime.set(Calendar.SECOND, 0);
                                    Calendar alarmCalendar = new GregorianCalendar();
                                    alarmCalendar.set(Calendar.HOUR_OF_DAY, alarmTime.get(Calendar.HOUR_OF_DAY));
                                    alarmCalendar.set(Calendar.MINUTE, alarmTime.get(Calendar.MINUTE));
                                    alarmCalendar.set(Calendar.SECOND, 0);
                                    alarmCalendar.set(Calendar.MILLISECOND, 0);
                                    if (currentDay.compareTo(alarmCalendar) <= 0) {
                                        // The ID is the format-5 text of the alarm time with
                                        // colons, spaces and hyphens stripped, parsed as an int.
                                        // parseInt throws NumberFormatException for digits beyond
                                        // int range, and the JSONException catch does not handle
                                        // that.
                                        alarm.setAlarmID(Integer.parseInt(DateConverter.convertToSimpleFormat(alarmCalendar, 5).replaceAll("[: -]", "")));
                                        alarm.setAlarmDateTime(new Timestamp(alarmCalendar.getTimeInMillis()).toString());
                                        alarm.setSnooze(false);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The scheduling service is started after every save in this mode, whether or
                    // not any reminder times were examined.
                    getActivity().startService(new Intent(getActivity(), AlarmSchedulingService.class));
                    break;
                case 2:
                    if (mMedicineObj != null) {
                        mAppointmentViewModel.insertMedicine(mMedicineObj);
                    }
                    if (mPharmacyObj != null) {
                        mAppointmentViewModel.insertPharmacy(mPharmacyObj);
                    }
                    medicationScheduleObj.setMedicationScheduleId(medicationScheduleID);
                    mAppointmentViewModel.insertMedicationSchedule(medicationScheduleObj);
                    // Mode 2 confirms with a snackbar on the form layout, and then runs the same
                    // date-window check and per-time loop as mode 1.
                    Snackbar.make(mConstraint_new_prescription_new_medication, "Update Successfully", Snackbar.LENGTH_SHORT).show();
                    //alarm
                    Calendar startDate2,endDate2,calendarAlarm2;
                    startDate2= DateConverter.convertDateToCalendarFormat(medicationScheduleObj.getMedicationScheduleStartDate());
                    endDate2= DateConverter.convertDateToCalendarFormat(medicationScheduleObj.getMedicationScheduleEndDate());
                    startDate2.set(Calendar.HOUR, 0);
                    startDate2.set(Calendar.MINUTE, 0);
                    endDate2.set(Calendar.HOUR, 23);
                    endDate2.set(Calendar.MINUTE, 59);
                    calendarAlarm2=Calendar.getInstance();

                    // Same inclusive comparison as in mode 1: today must not be before the
                    // adjusted start or after the adjusted end.
                    if(calendarAlarm2.compareTo(startDate2)>=0 && calendarAlarm2.compareTo(endDate2)<=0) {
                        try {
                            String routineJsonArrayString2 = medicationScheduleObj.getMedicationScheduleRoutineTimes();
                            if (routineJsonArrayString2 != null && routineJsonArrayString2.length() > 0) {
                                JSONArray routineJSONArray2 = new JSONArray(routineJsonArrayString2);
                                for (int index = 0; index < routineJSONArray2.length(); index++) {
                                    Calendar currentDay2 = Calendar.getInstance();
                                    Alarm alarm2 = new Alarm();
                                    String routine2 = routineJSONArray2.getString(index);
                                    Calendar alarmTime2 = DateConverter.convertTimeToCalendarFormat(routine2);
                                    alarmTime2.set(Calendar.SECOND, 0);
                                    Calendar alarmCalendar = new GregorianCalendar();
                                    alarmCalendar.set(Calendar.HOUR_OF_DAY, alarmTime2.get(Calendar.HOUR_OF_DAY));
                                    alarmCalendar.set(Calendar.MINUTE, alarmTime2.get(Calendar.MINUTE));
                                    alarmCalendar.set(Calendar.SECOND, 0);
                                    alarmCalendar.set(Calendar.MILLISECOND, 0);
                                    if (currentDay2.compareTo(alarmCalendar) <= 0) {
                                        // Same ID derivation as in mode 1, from the format-5 text
                                        // with separators removed.
                                        alarm2.setAlarmID(Integer.parseInt(DateConverter.convertToSimpleFormat(alarmCalendar, 5).replaceAll("[: -]", "")));
                                        alarm2.setAlarmDateTime(new Timestamp(alarmCalendar.getTimeInMillis()).toString());
                                        alarm2.setSnooze(false);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    getActivity().startService(new Intent(getActivity(), AlarmSchedulingService.class));
                    break;
                default:
                    break;
            }
            // Notifies observers of the medication schedule content URI and returns to the
            // previous fragment; the default branch also reaches these lines.
            getActivity().getContentResolver().notifyChange(CurePillboxContract.MedicationScheduleEntry.CONTENT_URI, null);
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    private boolean dataValidation() {
        // Checks every rule instead of stopping at the first failure, so all empty fields get an
        // error icon at once. Name and both dates are required. The refill amount is required only
        // while the refill switch is on, and when it is missing the pharmacy field is flagged too.
        boolean result = true;
        if (mEdt_new_medicine_name.getText().length() == 0) {
            mEdt_new_medicine_name.setError(errorMsg, errorIcon);
            result = false;
        }
        if (mEdt_new_medicine_start_date.getText().length() == 0) {
            mEdt_new_medicine_start_date.setError(errorMsg, errorIcon);
            result = false;
        }
        if (mEdt_new_medicine_end_date.getText().length() == 0) {
            mEdt_new_medicine_end_date.setError(errorMsg, errorIcon);
            result = false;
        }
        if (mSwitch_new_medicine_refill_title.isChecked()) {
            if (mEdt_new_medicine_refill_total_amount.getText().length() == 0) {
                mEdt_new_medicine_refill_total_amount.setError(errorMsg, errorIcon);
                mEdt_new_Pharmacy_name.setError(errorMsg, errorIcon);
                result = false;
            }
        }
        return result;
    }

    /**
     * Walks the view tree depth-first from the given view. Each non-EditText view gets a touch
     * listener that hides the keyboard and returns false, so clicks and other touch handling still
     * proceed. Children of EditTexts are still visited when the EditText is a ViewGroup.
     */
    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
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

    public void hideSoftKeyboard() {
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().
                    getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onMedicationListFragInteraction(MedicationScheduleAndMedicine mobj, int position, String process_type) {
    }

    @Override
    public void openDialog() {
        // Reopens the same kind of picker that was last active, chosen by mSetValue.
        if (mSetValue) {
            DataPickerDialog dataPickerDialog=new DataPickerDialog(getContext(),"Medicine"+appoitmentId,this,this, fragContainer);
        }else if(!mSetValue){
            DataPickerDialog dataPickerDialog=new DataPickerDialog(getContext(),"Pharmacy",this,this, fragContainer);
        }

    }

    @Override
    public void setValue(Bundle bundle) {
        // The picked object arrives under the key "Obj", and mSetValue decides whether it is read
        // as a Medicine or a Pharmacy. A medicine also fills the dosage-form label. A null object
        // leaves the form and ids untouched.
        if (mSetValue) {
            mMedicineObj = (Medicine) bundle.getSerializable("Obj");
            if (mMedicineObj != null) {
                medicationID=mMedicineObj.getMedicineId();
                mEdt_new_medicine_name.setText(mMedicineObj.getMedicineName());
                mTxt_new_medicine_dosagetype.setText(mMedicineObj.getMedicineForm());
                mEdt_new_medicine_name.setError(null);
            }
        }else if(!mSetValue){
            mPharmacyObj=(Pharmacy) bundle.getSerializable("Obj");
            if (mPharmacyObj != null) {
                pharmacyId=mPharmacyObj.getPharmacyId();
                Log.e("id",""+pharmacyId);
                mEdt_new_Pharmacy_name.setText(mPharmacyObj.getPharmacyName());
                mEdt_new_Pharmacy_name.setError(null);
            }
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        calendarPrescriptionStartDate.set(Calendar.YEAR, year);
        calendarPrescriptionStartDate.set(Calendar.MONTH, month);
        calendarPrescriptionStartDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        mEdt_new_medicine_start_date.setText(DateConverter.convertToSimpleFormat(calendarPrescriptionStartDate, 1));
        mEdt_new_medicine_start_date.setError(null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both switches share this callback, and it rereads both states instead of using
        // buttonView, so either switch firing resyncs both. Refill on hides the refill block and
        // enables the pharmacy and amount fields. Alarm on hides the alarm block.
        if (mSwitch_new_medicine_refill_title.isChecked()) {
            mLay_input_refill.setVisibility(View.GONE);
            mEdt_new_Pharmacy_name.setEnabled(true);
            mEdt_new_medicine_refill_total_amount.setEnabled(true);
        } else {
            mLay_input_refill.setVisibility(View.VISIBLE);
            mEdt_new_Pharmacy_name.setEnabled(false);
            mEdt_new_medicine_refill_total_amount.setEnabled(false);
        }

        if (mSwitch_new_medicine_alarm_title.isChecked()) {
            mLay_new_medicine_alarm.setVisibility(View.GONE);
        } else {
            mLay_new_medicine_alarm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(int value, String tag) {
        setAlarmList(value, tag);
    }

    /**
     * Spaces reminder times from hour 8 to hour 23 in steps of 15/value hours, and turns each
     * fraction into 15, 30 or 45 minutes or the next full hour. Example with value 4: a step of
     * 3.75 gives 8, 11.75, 15.5, 19.25 and 23, which become 8:00, 11:45, 15:30, 19:15 and 23:00.
     */
    private void setAlarmList(int value, String tag) {
        mPosition = value;
        if (tag.equals(mTagFrequency)) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            // The list is cleared in place rather than replaced, so the adapter keeps seeing the
            // same list object.
            routinesList.clear();
            mRecycler_new_medicine_frequency.setText(frequency.get(value));
            double hour=8;//value in hours from where the list starts
            // Value 0 divides by zero in double arithmetic and gives Infinity, so the loop adds
            // only 8:00 and then stops. Value 1 gives 8:00 and 23:00, and value 2 gives 8:00,
            // 15:30 and 23:00.
            double hours= (double) 15/mPosition;//here define the difference between in hours
            int current_hour, current_minute;
            current_hour = 0;
            current_minute = 0;
            // Each pass turns the fractional part of hour into minutes, stamps a Calendar with
            // that hour and minute, appends its format-4 text and then advances by the step.
            while (hour<=23){
                current_hour= (int) hour;
                double decimal_value=hour%1;
                if(decimal_value>0){
                    current_minute=0;
                    if (decimal_value>0 && decimal_value<=0.25) {
                        current_minute=15;
                    }
                    if (decimal_value>0.25 && decimal_value<=0.5) {
                        current_minute=30;
                    }
                    if (decimal_value>0.5 && decimal_value<=0.75) {
                        current_minute=45;
                    }
                    // Fractions above 0.75 round up to the next hour at minute 0; a fraction above
                    // 0.99 keeps minute 0 on the same hour.
                    if (decimal_value>0.75 && decimal_value<=0.99) {
                        current_hour=current_hour+1;
                        current_minute=0;
                    }
                }else{
                    current_minute=0;
                }
                Calendar calendar=Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY,current_hour);
                calendar.set(Calendar.MINUTE,current_minute);
                hour=hour+hours;
                routinesList.add(DateConverter.convertToSimpleFormat(calendar, 4));
            }
        }
        // The adapter is refreshed even when the tag does not match and the list was left
        // unchanged.
        mAdptMedAlarmTimeline.notifyDataSetChanged();
    }

    /**
     * Separate listener for the end-date pickers, needed because the fragment's own onDateSet
     * always writes the start date. It likewise keeps the end calendar's time of day.
     */
    private class DialogDate implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            calendarPrescriptionEndDate.set(Calendar.YEAR, year);
            calendarPrescriptionEndDate.set(Calendar.MONTH, month);
            calendarPrescriptionEndDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            mEdt_new_medicine_end_date.setText(DateConverter.convertToSimpleFormat(calendarPrescriptionEndDate, 1));
            mEdt_new_medicine_end_date.setError(null);
        }
    }

    @Override
    public String[] onBackPressed() {
        // With the bottom sheet open, back closes it and returns {"1"}. Otherwise it returns "0"
        // followed by a title, a message and two button labels for a confirmation.
        if (mBottomSheet.getVisibility() == View.VISIBLE) {
            mBottomSheet.setVisibility(View.GONE);
            return new String[]{"1"};
        } else {
            return new String[]{"0", "Are you sure?", "Your changes will be lost if you don't save them", "YES", "NO"};
        }
    }

    @Override
    public void onNewMedicationAdptInteractionRountineList(String value, int position) {
        // Replaces the time at position with the edited value without refreshing the adapter. The
        // new value is saved only if the alarm switch is on, and a position outside the list
        // throws IndexOutOfBoundsException.
        routinesList.set(position,value);
    }

    @Override
    public void onMedicationListFragFabInteraction(String process_type, int position) {

    }
}
