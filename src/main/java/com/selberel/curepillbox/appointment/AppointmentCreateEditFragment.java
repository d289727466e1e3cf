/*
 * Shows a form for creating or editing one appointment and saves it through the ContentResolver.
 * process_type selects the mode: 1 and 3 insert a row under a new random UUID, 2 prefills the form
 * from the passed Appointment and updates its row, and 3 also calls
 * dialogStatusListener.openDialog() after inserting. Touching the date, time or physician field
 * opens a picker whose callback writes into calendarAppointment or existedAppointmentPhysicianId.
 * The save button then validates, copies those values into a fresh Appointment, writes it, pops
 * the back stack and, for appointments more than a minute away, schedules an alarm two hours
 * earlier.
 */
package com.selberel.curepillbox.appointment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TimePicker;

import com.selberel.atregroup.curepillboxdata.CurePillboxContentValues;
import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.Appointment;
import com.selberel.atregroup.curepillboxdata.model.Physician;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.BackPressed;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerDialog;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerDialogStatusListener;
import com.selberel.curepillbox.util.datapickerdialog.DataPickerSetValuesListener;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

public class AppointmentCreateEditFragment extends Fragment
        implements DatePickerDialog.OnDateSetListener,
        DataPickerSetValuesListener, DataPickerDialogStatusListener, View.OnTouchListener, BackPressed {
    /**
     * Bundle keys for the mode int and the Serializable Appointment, both read back in onCreate.
     */
    private final static String ARG_PROCESS_TYPE = "isEdit";
    private final static String ARG_DATA_OBJECT = "objectToBeEdited";
    /**
     * If this is set before onAttach, the activity is not cast to AppointmentEditFragListener;
     * saveData calls this listener only in mode 3.
     */
    private DataPickerDialogStatusListener dialogStatusListener;
    public void setDialogStatusListener(DataPickerDialogStatusListener dialogStatusListener) {
        this.dialogStatusListener = dialogStatusListener;
    }

    /*Variable Declaration - Starts*/
    private static String existedAppointmentId, existedAppointmentPhysicianId;
    /**
     * 1 and 3 insert and 2 updates; any other value, including the default 0 when no arguments are
     * given, matches no case in saveData's switch or in the date-picker branch.
     */
    private int process_type = 0;
    private TextInputEditText edtAppointmentDate,
            edtAppointmentTime,
            edtAppointmentPurpose,
            edtAppointmentPhysicianConsulted;
    /**
     * calendarAppointment collects the picked date and time and is the only source for the saved
     * timestamp and the alarm; calendarCurrent only supplies today's date to the date picker.
     */
    Calendar calendarAppointment, calendarCurrent;
    Appointment appointmentObj;
    Button btnSaveAppointment;
    /**
     * Set by updateUI and getUIData, then read by saveData to choose which list the activity
     * refreshes.
     */
    Timestamp timestampAppointment;
    ConstraintLayout mainAppointmentLayout;

    private FloatingActionButton fabAddAppointment;
    private TabLayout appointmentTabLayout;
    private String errorMsg;
    private Drawable errorIcon;
    /**
     * Id of the container view this fragment was inflated into, passed on to DataPickerDialog.
     */
    private int fragContainer;

    /**
     * Stores the mode and the Appointment in the arguments bundle so they are restored with the
     * fragment; the Appointment is read back only when the mode is 2.
     */
    public static AppointmentCreateEditFragment newInstance(int process_type, Appointment appointment) {
        AppointmentCreateEditFragment fragment = new AppointmentCreateEditFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PROCESS_TYPE, process_type);
        args.putSerializable(ARG_DATA_OBJECT, appointment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calendarCurrent = Calendar.getInstance();
        if (getArguments() != null) {
            process_type = getArguments().getInt(ARG_PROCESS_TYPE);
            // Only edit mode needs the existing object; in the other modes appointmentObj stays
            // null until getUIData creates one.
            if (process_type == 2) {
                appointmentObj = (Appointment) getArguments().getSerializable(ARG_DATA_OBJECT);
            }
        }
        errorMsg = "Field should not be empty";
        // setError(CharSequence, Drawable) draws the icon only if bounds are already set, so they
        // are fixed here to the icon's intrinsic size.
        errorIcon = getResources().getDrawable(R.drawable.ic_new_releases_24dp);
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());
    }

  @Override
    public void onResume() {
        super.onResume();

        // The cast assumes the host is an AppCompatActivity; the title is left alone when there is
        // no support action bar.
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity())
                    .getSupportActionBar()
                    .setTitle("New Appointment");
        }
      // onViewCreated runs before onResume, so the FAB and tab lookups are already done here; a
      // null or already hidden FAB skips the hiding.
      if (fabAddAppointment != null && fabAddAppointment.getVisibility() == View.VISIBLE) {
          fabAddAppointment.hide();
          appointmentTabLayout.setVisibility(View.GONE);
      }

    }

    private AppointmentEditFragListener appointmentEditFragListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity must implement AppointmentEditFragListener only when no dialog status
        // listener was supplied first; a wrong host fails here with a descriptive
        // ClassCastException rather than later in saveData.
        if (dialogStatusListener == null && getActivity() != null) {
            try {
                appointmentEditFragListener = (AppointmentEditFragListener) getActivity();
            } catch (ClassCastException e) {
                throw new ClassCastException(getActivity().toString() + " must implement AppointmentEditFragListener");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragContainer = container.getId();
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself; the container's id was kept for the physician picker.
        return inflater.inflate(R.layout.fragment_appointment_create_edit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // initialize must run before updateUI, because updateUI fills the fields it looks up and
        // replaces the fresh calendarAppointment with the stored one.
        initialize(view);
        if (process_type == 2) {  // Edit Mode
            updateUI();
        }
        if (process_type == 3) {
            ((AppCompatActivity) getActivity())
                    .getSupportActionBar()
                    .setTitle("New Appointment");
        }
        // These views belong to the host activity, not to this layout; onResume hides them and
        // onDestroy shows them again.
        fabAddAppointment = getActivity().findViewById(R.id.fab_add_appointment);
        appointmentTabLayout = getActivity().findViewById(R.id.tabs_appointment);
        // Touch listeners are used so the pickers open on the first touch; onTouch consumes the
        // event, so the fields never take keyboard focus.
        edtAppointmentDate.setOnTouchListener(this);
        edtAppointmentTime.setOnTouchListener(this);
        edtAppointmentPhysicianConsulted.setOnTouchListener(this);

        btnSaveAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is built or saved unless all four fields contain text.
                if (dataValidation()) {
                    getUIData();
                    // saveData must run before the reminder is set, because it assigns the
                    // appointment id that setAppointmentReminder reads.
                    saveData();
                    Calendar cal = Calendar.getInstance();
                    // Calendar is lenient, so minute 59 plus 1 rolls over: at 10:59 this becomes
                    // 11:00, and only appointments later than that get an alarm.
                    cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) + 1);
                    if (calendarAppointment.after(cal)) {
                        // Passes calendarAppointment itself, which setAppointmentReminder moves
                        // back two hours in place.
                        setAppointmentReminder(calendarAppointment, edtAppointmentDate.getContext());
                    }
                }
            }
        });

        // Any listener makes the root clickable, so taps on empty parts of the form stop here
        // instead of reaching views behind the fragment.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void initialize(View view) {
        mainAppointmentLayout = view.findViewById(R.id.lay_appointment_create_edit);
        edtAppointmentPurpose = view.findViewById(R.id.edt_appointment_purpose);
        edtAppointmentPhysicianConsulted = view.findViewById(R.id.edt_appointment_physician_consulted);
        // The physician can only be chosen through the picker, so no text cursor is shown in this
        // field.
        edtAppointmentPhysicianConsulted.setCursorVisible(false);
        edtAppointmentDate = view.findViewById(R.id.edt_appointment_date);
        edtAppointmentTime = view.findViewById(R.id.edt_appointment_time);
        btnSaveAppointment = view.findViewById(R.id.btn_save_appointment);

        // Starts at the current date and time, including seconds and milliseconds; the pickers
        // later overwrite only the date, hour and minute.
        calendarAppointment = Calendar.getInstance();
    }

    private void updateUI() {
        existedAppointmentId = appointmentObj.getAppointmentId();
        // Kept in the static physician id so getUIData writes the same physician back unless the
        // picker changes it.
        existedAppointmentPhysicianId = appointmentObj.getAppointmentPhysician().getPhysicianId();
        edtAppointmentPurpose.setText(appointmentObj.getAppointmentTag());
        edtAppointmentPhysicianConsulted.setText(appointmentObj.getAppointmentPhysicianName());
        timestampAppointment = appointmentObj.getAppointmentDateTime();
        // Timestamp.toString gives yyyy-mm-dd hh:mm:ss.fffffffff, which convertToCalendarFormat
        // parses back with Timestamp.valueOf.
        calendarAppointment = convertToCalendarFormat(appointmentObj.getAppointmentDateTime().toString());
        edtAppointmentDate.setText(convertToSimpleFormat(calendarAppointment, 1));
        edtAppointmentTime.setText(convertToSimpleFormat(calendarAppointment, 2));
    }

    private void getUIData() {
        // A new object is built on each save; saveData, not this method, sets its id according to
        // the mode, and only the physician id, not the name, is copied.
        appointmentObj = new Appointment();
        appointmentObj.getAppointmentPhysician().setPhysicianId(existedAppointmentPhysicianId);
        appointmentObj.setAppointmentTag(edtAppointmentPurpose.getText().toString());
        // Example: a calendar created at 10:12:37.250 with 3:45 PM picked gives 15:45:37.250 on
        // the chosen day, because seconds and milliseconds are never reset.
        timestampAppointment = new Timestamp(calendarAppointment.getTimeInMillis());
        appointmentObj.setAppointmentDateTime(timestampAppointment);
        appointmentObj.setAppointmentDeleteStatus(false);
        // The sync timestamp is the moment of saving, not the appointment time.
        Timestamp currentSystemTimestamp = new Timestamp(System.currentTimeMillis());
        appointmentObj.setAppointmentSyncTimestamp(currentSystemTimestamp);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN opens a picker, but true is returned for every event, so the text
        // fields never handle the touch themselves.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            switch (v.getId()) {
                case R.id.edt_appointment_time:
                    hideSoftKeyboard();
                    Calendar calendar = Calendar.getInstance();
                    // Opens at the current clock time in 12-hour mode (false), matching the hh:mm
                    // a text that OnAppointmentTimeListener writes back.
                    new TimePickerDialog(getActivity(),
                            OnAppointmentTimeListener,
                            calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE), false)
                            .show();
                    break;
                case R.id.edt_appointment_date:
                    hideSoftKeyboard();
                    // Modes 1 and 3 open on today's date and mode 2 on the stored appointment
                    // date; any other mode shows no picker.
                    if (process_type == 1) {
                        calendarCurrent.setTimeInMillis(System.currentTimeMillis());
                        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                                .context(getContext())
                                .callback(this)
                                .spinnerTheme(R.style.DatePickerSpinner)
                                .defaultDate(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH), calendarCurrent.get(Calendar.DAY_OF_MONTH));
                        com.tsongkha.spinnerdatepicker.DatePickerDialog datePickerDialog = builder.build();
                        datePickerDialog.show();
                    } else if (process_type == 2) {
                        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                                .context(getContext())
                                .callback(this)
                                .spinnerTheme(R.style.DatePickerSpinner)
                                .defaultDate(calendarAppointment.get(Calendar.YEAR), calendarAppointment.get(Calendar.MONTH), calendarAppointment.get(Calendar.DAY_OF_MONTH));
                        com.tsongkha.spinnerdatepicker.DatePickerDialog datePickerDialog = builder.build();
                        datePickerDialog.show();
                    } else if (process_type == 3) {
                        calendarCurrent.setTimeInMillis(System.currentTimeMillis());
                        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                                .context(getContext())
                                .callback(this)
                                .spinnerTheme(R.style.DatePickerSpinner)
                                .defaultDate(calendarCurrent.get(Calendar.YEAR), calendarCurrent.get(Calendar.MONTH), calendarCurrent.get(Calendar.DAY_OF_MONTH));
                        com.tsongkha.spinnerdatepicker.DatePickerDialog datePickerDialog = builder.build();
                        datePickerDialog.show();
                    }
                    break;

                case R.id.edt_appointment_physician_consulted:
                    hideSoftKeyboard();
                    // This fragment is passed as both listeners, so the chosen physician arrives
                    // in setValue.
                    new DataPickerDialog(getContext(), "Physician", this, this, fragContainer);

                    break;
                default:
                    break;
            }
        return true;
    }

    private TimePickerDialog.OnTimeSetListener OnAppointmentTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Only the hour and minute change; the date and any seconds already in
            // calendarAppointment are kept.
            calendarAppointment.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendarAppointment.set(Calendar.MINUTE, minute);
            edtAppointmentTime.setText(convertToSimpleFormat(calendarAppointment, 2));
        }
    };

    private void saveData() {
        CurePillboxContentValues myContentValues = new CurePillboxContentValues();
        if (getActivity() != null) {
            switch (process_type) {
                case 1:
                    // A new row gets a random UUID string as its id.
                    appointmentObj.setAppointmentId(UUID.randomUUID().toString());
                    ContentValues appointmentContentValues = myContentValues.AppointmentInsertOrUpdate(appointmentObj);
                    getActivity().getContentResolver().insert(CurePillboxContract.AppointmentEntry.CONTENT_URI, appointmentContentValues);
                    Snackbar.make(mainAppointmentLayout, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
                    break;
                case 2:
                    appointmentObj.setAppointmentId(existedAppointmentId);
                    ContentValues appointmentContentValuesForUpdate = myContentValues.AppointmentInsertOrUpdate(appointmentObj);
                    // Updates the row whose appointment_id matches the id restored in updateUI,
                    // which is held in a static field shared by every instance of this fragment.
                    getActivity().getContentResolver().update(CurePillboxContract.AppointmentEntry.CONTENT_URI, appointmentContentValuesForUpdate,
                            "appointment_id= ?", new String[]{appointmentObj.getAppointmentId()});
                    Snackbar.make(mainAppointmentLayout, "Update Successfully", Snackbar.LENGTH_SHORT).show();
                    break;
                case 3:
                    appointmentObj.setAppointmentId(UUID.randomUUID().toString());
                    ContentValues appointmentContentValues1 = myContentValues.AppointmentInsertOrUpdate(appointmentObj);
                    getActivity().getContentResolver().insert(CurePillboxContract.AppointmentEntry.CONTENT_URI, appointmentContentValues1);
                    Snackbar.make(mainAppointmentLayout, "Insert Successfully", Snackbar.LENGTH_SHORT).show();
                    // Mode 3 relies on the listener given through setDialogStatusListener; the
                    // activity listener is not used in this mode.
                    dialogStatusListener.openDialog();
                    break;
            }
            // Tells the activity which list to refresh: 0 for an appointment after now, 1 for one
            // before now; a timestamp equal to now to the millisecond sends neither.
            if (process_type != 3) {
                Timestamp currentSystemTimestamp = new Timestamp(System.currentTimeMillis());
                if (timestampAppointment.after(currentSystemTimestamp)) {
                    appointmentEditFragListener.updatePlaceHolderAdapter(0);
                } else if (timestampAppointment.before(currentSystemTimestamp)) {
                    appointmentEditFragListener.updatePlaceHolderAdapter(1);
                }
            }
            // Closes this form synchronously, before the click handler goes on to set the
            // reminder.
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        }
    }

    private void setAppointmentReminder(Calendar appointmentTimestamp, Context appContext) {
        Calendar calendar = Calendar.getInstance();
        // The extras carry the displayed field texts, and their keys must match, exactly as
        // spelled here, the ones AppointmentReminderAlarm reads.
        Intent intent = new Intent(appContext, AppointmentReminderAlarm.class);
        intent.putExtra("AppontmentPhysicianName", edtAppointmentPhysicianConsulted.getText().toString());
        intent.putExtra("AppointmentDate", edtAppointmentDate.getText().toString());
        intent.putExtra("AppointmentTime", edtAppointmentTime.getText().toString());
        intent.putExtra("AppointmentPurpose", edtAppointmentPurpose.getText().toString());
        // The alarm fires two hours before the appointment with seconds zeroed, so 15:45:37.250
        // becomes 13:45:00.250; this changes the caller's calendar, and AlarmManager fires an
        // alarm whose time has already passed right away.
        appointmentTimestamp.add(Calendar.HOUR, -2);
        appointmentTimestamp.set(Calendar.SECOND, 0);
        // The request code is derived from the appointment id, so saving the same appointment
        // again replaces its earlier reminder instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, appointmentObj.getAppointmentId().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        // From Android M, setExactAndAllowWhileIdle lets the alarm fire during Doze, while older
        // versions use setExact; RTC_WAKEUP uses wall-clock time and wakes the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, appointmentTimestamp.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, appointmentTimestamp.getTimeInMillis(), pendingIntent);
        }
    }

    @Override
    public void setValue(@NonNull Bundle bundle) {
        // The picker returns the chosen Physician under the key "Obj"; a missing or null entry
        // leaves the field and the id unchanged.
        Physician physician = (Physician) bundle.getSerializable("Obj");
        if (physician != null) {
            String fullName = physician.getPhysicianFirstName() + " " + physician.getPhysicianLastName();
            edtAppointmentPhysicianConsulted.setText(fullName);
            // getUIData stores this static id, so the saved physician is the one last picked here
            // or loaded by updateUI in any instance.
            existedAppointmentPhysicianId = physician.getPhysicianId();
        }
    }

    @Override
    public void openDialog() {
        // Reopens the physician picker, again with this fragment as both listeners.
        new DataPickerDialog(getContext(), "Physician", this, this, fragContainer);
    }

    @Override
    public void onDateSet(com.tsongkha.spinnerdatepicker.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear goes straight into Calendar.MONTH, so it is zero-based, the same scale
        // passed to defaultDate; the hour and minute are untouched.
        calendarAppointment.set(Calendar.YEAR, year);
        calendarAppointment.set(Calendar.MONTH, monthOfYear);
        calendarAppointment.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        edtAppointmentDate.setText(convertToSimpleFormat(calendarAppointment, 1));

    }

    /**
     * Checks every field instead of stopping at the first failure, so each empty field shows its
     * error icon at once; returns true only when all four have text.
     */
    private boolean dataValidation() {
        boolean dataValid = true;

        if (edtAppointmentPurpose.getText().length() == 0) {
            edtAppointmentPurpose.setError(errorMsg, errorIcon);
            dataValid = false;
        }

        if (edtAppointmentPhysicianConsulted.getText().length() == 0) {
            edtAppointmentPhysicianConsulted.setError(errorMsg, errorIcon);
            dataValid = false;
        }

        if (edtAppointmentDate.getText().length() == 0) {
            edtAppointmentDate.setError(errorMsg, errorIcon);
            dataValid = false;
        }

        if (edtAppointmentTime.getText().length() == 0) {
            edtAppointmentTime.setError(errorMsg, errorIcon);
            dataValid = false;
        }
        return dataValid;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
     // Mode 3 never restores the host's FAB and tabs; the other modes show them again even if
     // onResume did not hide them.
     if (process_type != 3) {
             fabAddAppointment.show();
             appointmentTabLayout.setVisibility(View.VISIBLE);
         }
    }

    /**
     * Type 0 gives date and time, 1 the date only, 2 the time only, and anything else null; for
     * example, 15:05 formats as 03:05 PM with type 2 in an English locale, and month names follow
     * the device locale.
     */
    private String convertToSimpleFormat(Calendar fromCalendar, int dateFormatType) {
        SimpleDateFormat postFormatter = null;
        switch (dateFormatType) {
            case 0:
                postFormatter = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault());
                break;
            case 1:
                postFormatter = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                break;
            case 2:
                postFormatter = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                break;
            default:
                return null;
        }
        return postFormatter.format(fromCalendar.getTime());
    }

    private Calendar convertToCalendarFormat(String timestampString) {
        // Logs the raw text at error level before parsing it.
        Log.e("Date", timestampString);
        // Throws IllegalArgumentException for text not in Timestamp's yyyy-mm-dd hh:mm:ss format;
        // the resulting Calendar uses the device's default time zone.
        Timestamp ts = Timestamp.valueOf(timestampString);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ts.getTime());
        return cal;
    }
    public void hideSoftKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if(getActivity().getCurrentFocus()!=null){
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            inputMethodManager
                    .hideSoftInputFromWindow(
                            getActivity().getCurrentFocus().getWindowToken(), 0);
        }

    }

    @Override
    public String[] onBackPressed() {
        // Returns a fixed five-string array for the BackPressed handler: after the leading "0"
        // come the confirmation question, the warning text and the two button labels.
        return new String[]{"0","Are you sure?","Your changes will be lost if you don't save them","YES","NO"};
    }
}
