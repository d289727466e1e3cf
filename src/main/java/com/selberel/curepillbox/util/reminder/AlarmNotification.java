/*
 * Full-screen alarm activity that gathers the medicines due at the moment it is opened and lets
 * the user answer them. Due medicines come from two places: schedule rows with a routine time from
 * now to two minutes ahead, and status rows whose stored snooze time plus 15 minutes falls within
 * the last three minutes. One due medicine is shown by name; several are shown as a checkable list
 * whose checked positions arrive through the listener callbacks. The ringtone and vibration run
 * until a button is pressed or a four-minute timer posts a missed-medicine notification and closes
 * the screen. Taken, Dismiss and Snooze write medication status rows through the content provider,
 * and Snooze also schedules a one-shot alarm 15 minutes later that reopens this screen.
 */
package com.selberel.curepillbox.util.reminder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.CurePillboxContentValues;
import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.MedicationSchedule;
import com.selberel.atregroup.curepillboxdata.model.MedicationStatus;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.home.MainActivity;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The adapter receives this activity as its listener and reports checkbox changes through
 * onReminderChecked and onReminderUnChecked.
 */
public class AlarmNotification extends AppCompatActivity implements ReminderMedListListner{
    private final String TAG = "AlarmMe";

    private TextView mTextView,mTxtAlarmInstruction;
    private LinearLayout mLay_taken;
    private LinearLayout mLay_med_list_view;
    private CardView mLay_alarm_med_list;
    private RecyclerView mRecycler_alarm_med_list;
    /**
     * Built over reminderMedList itself, so clearing or adding to that list and then calling
     * notifyDataSetChanged is how the on-screen rows change.
     */
    private AdptReminderMedist adptPillboxlist;


    /**
     * Medicines due for the current alarm, rebuilt on each start; click handlers index into it by
     * the same positions the adapter shows.
     */
    private ArrayList<ReminderMed> reminderMedList;
    /**
     * Checked adapter positions stored as strings, so they can be tested with contains and removed
     * with remove(Object) rather than remove(int index).
     */
    private ArrayList<String> mSelectedMedList;


    private Uri mAlarmSound;
    private boolean mVibrate;
    /**
     * Milliseconds the alarm keeps ringing before PlayTimerTask reports it as missed.
     */
    private long mPlayTime;

    /**
     * Vibrator pattern: no delay, vibrate 500 ms, pause 500 ms; it is played with repeat index 0,
     * so it loops until cancel.
     */
    private final long[] mVibratePattern = { 0, 500, 500 };

    private Alarm mAlarm;
    private DateTime mDateTime;

    private Ringtone mRingtone;
    private Vibrator mVibrator;
    /**
     * Stays null until a medicine is found due, which is why stop() checks it before cancelling.
     */
    private Timer mTimer = null;
    private PlayTimerTask mTimerTask;

    /**
     * Set only once in onCreate, so a start() triggered later from onNewIntent still compares
     * times against that first moment.
     */
    private Calendar mCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Show over the lock screen, turn on the screen and keep it on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = this.getWindow();

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.colorHintDefault));
        }


        // The layout must be set before any findViewById call below, or those calls would return
        // null.
        setContentView(R.layout.notification);
        reminderMedList = new ArrayList<ReminderMed>();
        mDateTime = new DateTime(this);

        mTextView = (TextView)findViewById(R.id.alarm_title_text);
        mTxtAlarmInstruction = (TextView)findViewById(R.id.alarm_instruction_text);

        mLay_taken = (LinearLayout)findViewById(R.id.lay_taken);
        mLay_alarm_med_list = (CardView)findViewById(R.id.lay_alarm_med_list);

        mRecycler_alarm_med_list = (RecyclerView)findViewById(R.id.recycler_alarm_med_list);
        mLay_med_list_view = (LinearLayout)findViewById(R.id.lay_med_list_view);

        mSelectedMedList = new ArrayList<>();


        // The adapter must exist before start() runs, because start() fills the list and notifies
        // this adapter.
        adptPillboxlist = new AdptReminderMedist(reminderMedList,this);

        RecyclerView.LayoutManager RecyclerViewLayoutManager = new LinearLayoutManager(AlarmNotification.this);
        mRecycler_alarm_med_list.setLayoutManager(RecyclerViewLayoutManager);
        mRecycler_alarm_med_list.setAdapter(adptPillboxlist);

        mCalendar = Calendar.getInstance();
        // Must run before the ringtone lookup and the vibrator check below, which read mAlarmSound
        // and mVibrate.
        readPreferences();

        mRingtone = RingtoneManager.getRingtone(getApplicationContext(), mAlarmSound);

        if (mVibrate) {
            // The vibrator is fetched only when vibration is on; stop() and start() use the same
            // flag, so they never touch a null mVibrator.
            mVibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        }

        // Parse activity arguments
        Intent intent = this.getIntent();

        // Everything that depends on the intent lives in start() so onNewIntent can run the same
        // steps for a later alarm.
        start(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stopping here ends sound, vibration and the pending timer if the activity is closed by
        // any route other than the buttons.
        Log.i(TAG, "AlarmNotification.onDestroy()");

        // Stop all finish sounds and vibration
        stop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Sequence for an alarm arriving while this one is still shown: the current one is posted
        // as missed, its sound and timer are stopped, and the list is rebuilt from the new intent.
        Log.i(TAG, "AlarmNotification.onNewIntent()");

        // Report the previous alarm as missed
        addNotification(mAlarm);

        // Stop all finish sounds and vibration
        stop();

        start(intent);
    }

    /**
     * Reads the alarm from the intent, rebuilds reminderMedList from the schedule and status
     * tables, then shows and rings only if at least one medicine is due; with none found it shows
     * nothing new and starts no timer.
     */
    private void start(Intent intent) {

        // Each start clears the list the adapter holds, so entries from a previous intent are not shown again.
        reminderMedList.clear();


        // Held in mAlarm so a later missed notification can use this alarm's id and title.
        mAlarm = new Alarm(this);
        mAlarm.fromIntent(intent);

        Log.i(TAG, "AlarmNotification.start('" + mAlarm.getTitle() + "')");

        // All schedule rows are read; filtering by date range and time of day is done in code
        // below.
        Cursor cur_med_schedule = this.getContentResolver().query(CurePillboxContract.MedicationScheduleEntry.CONTENT_URI,
                null,
                null,
                null,
                null);

        if(cur_med_schedule.getCount()>0){
            for (int i=0;i<cur_med_schedule.getCount();i++){
                if(cur_med_schedule.moveToPosition(i)){

                    Calendar calendar = null;
                    //start date
                    Calendar startCal = convertDateToCalendarFormat(cur_med_schedule.getString(cur_med_schedule.getColumnIndex("medication_schedule_start_date")));
                    //end date
                    Calendar endCal = convertDateToCalendarFormat(cur_med_schedule.getString(cur_med_schedule.getColumnIndex("medication_schedule_end_date")));
                    // Pushes the end moment late into its day so a time later on the last date
                    // still counts as inside the range.
                    endCal.set(Calendar.HOUR, 23);
                    endCal.set(Calendar.MINUTE, 59);

                    // A schedule is skipped when the captured time is before its start date or
                    // after its end moment; the empty branch does nothing.
                    if (mCalendar.compareTo(startCal) < 0 || mCalendar.compareTo(endCal) > 0) {

                    } else {

                        try{
                            JSONArray reminderMedTimeList;
                            // Routine times are stored as a JSON array of timestamp strings that
                            // convertToCalendarFormat parses with Timestamp.valueOf; a null or
                            // empty value yields no medicines for this row.
                            String medTakenData = cur_med_schedule.getString(cur_med_schedule.getColumnIndex("medication_schedule_routine_time"));
                            if(null != medTakenData && medTakenData.length()>0){


                                reminderMedTimeList = new JSONArray(medTakenData);



                                for (int k=0;k<reminderMedTimeList.length();k++){

                                    long diff = 0;

                                    calendar = convertToCalendarFormat(reminderMedTimeList.getString(k));
                                    calendar.set(Calendar.SECOND, 0);

                                    // Both times are formatted to HH:mm and parsed back so only
                                    // hour and minute are compared and the dates of the two values
                                    // drop out.
                                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                                    String medicationTime = convertToSimpleFormat(calendar, 5);
                                    String currentTime = convertToSimpleFormat(mCalendar, 5);
                                    try
                                    {
                                        Date d1 = timeFormat.parse(medicationTime);
                                        Date d2 = timeFormat.parse(currentTime);
                                        // Medicine time minus now, in minutes. Example: routine
                                        // 08:02, now 08:00 gives 2 and the medicine is due;
                                        // routine 07:59 gives -1 and it is not.
                                        long difference = d1.getTime() - d2.getTime();
                                        long differenceMinutes = difference / 1000 / 60;

                                        diff = differenceMinutes;
                                    }
                                    catch (ParseException e2)
                                    {
                                        e2.printStackTrace();
                                        // A parse failure forces 4, which lies outside the 0 to 2
                                        // window, so the time is skipped.
                                        diff = 4;
                                    }
                                    // Due when the routine time is now or up to two minutes ahead,
                                    // so an alarm that fires slightly early still finds its
                                    // medicine.
                                    if (diff >= 0 && diff < 3){

                                        ReminderMed reminderMed = new ReminderMed();
                                        reminderMed.setMedName(cur_med_schedule.getString(cur_med_schedule.getColumnIndex("medicine_name")));
                                        reminderMed.setMedDosage(cur_med_schedule.getString(cur_med_schedule.getColumnIndex("medication_schedule_dosage_qty")));
                                        reminderMed.setMedForm(cur_med_schedule.getString(cur_med_schedule.getColumnIndex("medicine_form")));
                                        // The original timestamp string is kept so the click
                                        // handlers can turn it back into a Timestamp with
                                        // Timestamp.valueOf.
                                        reminderMed.setReminderMedTime(reminderMedTimeList.getString(k));
                                        reminderMed.setMedInstruction(cur_med_schedule.getString(cur_med_schedule.getColumnIndex("medication_schedule_instr")));
                                        reminderMed.setPrescriptionID(cur_med_schedule.getString(cur_med_schedule.getColumnIndex("medication_schedule_prescription_id")));
                                        reminderMed.setMedID(cur_med_schedule.getString(cur_med_schedule.getColumnIndex("medication_schedule_medicine_id")));
                                        // Status "0" marks an entry built from the schedule; the
                                        // click handlers read it to choose insert over update.
                                        reminderMed.setMedTakenStatus("0");
                                        Log.e("Tostring H1N1",reminderMed.toString());
                                        reminderMedList.add(reminderMed);



                                    }
                                }

                            }

                        }catch (JSONException e) {
                            // A malformed routine array ends this row only; medicines already
                            // added from it stay in the list and later rows are still read.
                            e.printStackTrace();
                        }


                    }
                }
            }

        }


        // Closed before the second query so only one of the two cursors is open at a time.
        cur_med_schedule.close();

        // Medicines with a snooze status whose snooze time has come

        Cursor cur_med_status = this.getContentResolver().query(CurePillboxContract.MedicationStatusEntry.CONTENT_URI,
                null,
                "medication_taken_status>?",
                new String[]{"1"},
                null);



        // The filter keeps rows whose status is greater than 1, which covers the 15, 30 and 45
        // values written by onSnoozeClick and leaves out 0 and 1.
        if(cur_med_status.getCount()>0){
            for (int i=0;i<cur_med_status.getCount();i++){
                if(cur_med_status.moveToPosition(i)){

                    long diff = 0;
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    // The stored taken timestamp is the moment Snooze was pressed, as set in
                    // onSnoozeClick.
                    Calendar calendar = convertToCalendarFormat(cur_med_status.getString(cur_med_status.getColumnIndex("medication_taken_timestamp")));
                    calendar.set(Calendar.SECOND, 0);
                    // The snooze alarm fires 15 minutes after the stored press time.
                    calendar.add(Calendar.MINUTE, 15);
                    String medicationTime = convertToSimpleFormat(calendar, 5);
                    String currentTime = convertToSimpleFormat(mCalendar, 5);

                    //convert time
                    try
                    {
                        Date d1 = timeFormat.parse(medicationTime);
                        Date d2 = timeFormat.parse(currentTime);
                        // The order is reversed from the schedule check: here it is now minus the
                        // snooze time. Example: stored 08:00, snooze time 08:15, now 08:16 gives 1
                        // and the medicine is due.
                        long difference = d2.getTime() - d1.getTime();
                        long differenceMinutes = difference / 1000 / 60;

                        diff = differenceMinutes;
                    }
                    catch (ParseException e)
                    {
                        e.printStackTrace();
                        diff = 4;
                    }
                    //if difference is too large (3 minutes or more), then it is not for alarm
                    if (diff >= 0 && diff < 3){

                        // Builds the status object from the cursor's current row, giving the
                        // medicine and prescription ids used to look up the schedule.
                        MedicationStatus medicationStatus = MedicationStatus.toObject(cur_med_status);

                        // The dosage and instruction are not on the status row, so the matching
                        // schedule row is fetched by medicine id and prescription id.
                        MedicationSchedule medicationSchedule = MedicationSchedule.toObject(this.getContentResolver().query(
                                CurePillboxContract.MedicationScheduleEntry.CONTENT_URI,
                                null,
                                "medication_schedule_medicine_id=? AND " +
                                        "medication_schedule_prescription_id=?",
                                new String[]{medicationStatus.getMedicationStatusMedicine().getMedId(),
                                        medicationStatus.getMedicationStatusPrescription().getPrescriptionId()},
                                null));

                        ReminderMed reminderMed = new ReminderMed();
                        reminderMed.setMedName(medicationStatus.getMedicationStatusMedicine().getMedName());
                        reminderMed.setMedDosage(medicationSchedule.getMedicationPrescriptDosageQuantity());
                        reminderMed.setMedForm(medicationStatus.getMedicationStatusMedicine().getMedForm());
                        // Stored in the same string form the update clauses later compare against
                        // medication_reminder_timestamp.
                        reminderMed.setReminderMedTime(medicationStatus.getMedicationStatusReminderDateTime().toString());
                        reminderMed.setMedInstruction(medicationSchedule.getMedicationReminderInstruction());
                        reminderMed.setPrescriptionID(medicationStatus.getMedicationStatusPrescription().getPrescriptionId());
                        reminderMed.setMedID(medicationStatus.getMedicationStatusMedicine().getMedId());
                        Log.e("Tostring H1N2",reminderMed.toString());
                        // Keeps the stored snooze step (15, 30 or 45) so a later Snooze advances
                        // it and the handlers update the existing row.
                        reminderMed.setMedTakenStatus(medicationStatus.getMedicationStatusTakenStatus());
                        reminderMedList.add(reminderMed);

                    }
                }
            }

        }





        // Closed only after the loop because MedicationStatus.toObject reads from this cursor's
        // current row.
        cur_med_status.close();

        // With an empty list the screen keeps its layout and no timer, sound or vibration starts.
        if(reminderMedList.size()>0){
            if(reminderMedList.size() == 1)
            {
                // A single medicine is shown by name with dosage, form and instruction joined by
                // spaces, and the Taken layout stays visible.
                mTextView.setText(reminderMedList.get(0).getMedName());
                String instruction= reminderMedList.get(0).getMedDosage()+" "+reminderMedList.get(0).getMedForm()+" "+reminderMedList.get(0).getMedInstruction();
                mTxtAlarmInstruction.setText(instruction);

                // Schedule the finish
                mTimerTask = new PlayTimerTask();
                mTimer = new Timer();
                // After mPlayTime (4 minutes) PlayTimerTask posts the missed notification and
                // closes the screen unless a button was pressed first.
                mTimer.schedule(mTimerTask, mPlayTime);

                // Start sound
                mRingtone.play();


                if (mVibrate) {
                    // Repeat index 0 replays the whole pattern until stop() cancels it.
                    mVibrator.vibrate(mVibratePattern, 0);
                }

            }
            else
            {
                // Several medicines show only a count here; the names appear in the list card, and
                // Taken is hidden so the user answers through Dismiss or Snooze with checkboxes.
                mTxtAlarmInstruction.setText(reminderMedList.size() + " Medicines");
                adptPillboxlist.notifyDataSetChanged();
                mLay_alarm_med_list.setVisibility(View.VISIBLE);
                mLay_taken.setVisibility(View.GONE);
                adptPillboxlist.notifyDataSetChanged();


                mTimerTask = new PlayTimerTask();
                mTimer = new Timer();
                mTimer.schedule(mTimerTask, mPlayTime);

                // Start sound

                mRingtone.play();


                if (mVibrate) {
                    mVibrator.vibrate(mVibratePattern, 0);
                }


            }
        }

    }

    /**
     * Shared by every exit path; cancelling the timer also stops PlayTimerTask from posting a
     * missed notification after the user has answered.
     */
    private void stop() {

        Log.i(TAG, "AlarmNotification.stop()");

        // No timer is scheduled when no medicine was due
        if (mTimer != null) {
            mTimer.cancel();
        }

        // mRingtone is created in onCreate before any start, so it is always set by the time
        // stop() can run.
        mRingtone.stop();

        if (mVibrate) {
            mVibrator.cancel();
        }
    }

    /**
     * Refreshes the adapter and reveals the list view so the user can check individual medicines.
     */
    public void onMedListClick(View view) {
        adptPillboxlist.notifyDataSetChanged();
        mLay_med_list_view.setVisibility(View.VISIBLE);

    }

    /**
     * Records the single shown medicine as taken by inserting a status row with status "1"; with
     * several medicines it writes nothing. In every case sound stops and the screen closes.
     */
    public void onTakenClick(View view){
        if(reminderMedList.size()>0){
            if(reminderMedList.size()==1)
            {
                mTextView.setText(reminderMedList.get(0).getMedName());
                String instruction= reminderMedList.get(0).getMedDosage()+" "+reminderMedList.get(0).getMedForm()+" "+reminderMedList.get(0).getMedInstruction();
                mTxtAlarmInstruction.setText(instruction);

                ReminderMed reminderMed = reminderMedList.get(0);


                MedicationStatus medicationStatus = new MedicationStatus();
                medicationStatus.getMedicationStatusMedicine().setMedId(reminderMed.getMedID());
                // Timestamp.valueOf needs the yyyy-mm-dd hh:mm:ss form kept in the reminder time;
                // other text throws IllegalArgumentException.
                medicationStatus.setMedicationStatusReminderDateTime(
                        Timestamp.valueOf(reminderMed.getReminderMedTime()));

                // One clock reading supplies both the taken time and the sync time, so the two
                // timestamps are equal.
                Calendar calendar = Calendar.getInstance();
                Timestamp timestamp = new Timestamp(calendar.getTimeInMillis());
                medicationStatus.setMedicationStatusTakenDateTime(timestamp);
                medicationStatus.setMedicationStatusTakenStatus("1");
                medicationStatus.getMedicationStatusPrescription().setPrescriptionId(reminderMed.getPrescriptionID());
                medicationStatus.setMedicationStatusDeleteStatus(false);

                //Synchronization
                Timestamp syncTimestamp = new Timestamp(calendar.getTimeInMillis());
                medicationStatus.setMedicationStatusSyncTimestamp(syncTimestamp);

                CurePillboxContentValues ContentValues = new CurePillboxContentValues();
                // Converts the status object into provider values; the insert below adds a new row
                // rather than changing an existing one.
                android.content.ContentValues cv_med_scheduler = ContentValues.MedicationStatusInsertOrUpdate(medicationStatus);


                Uri uri_med_scheduler = this.getContentResolver().insert(CurePillboxContract.MedicationStatusEntry.CONTENT_URI,
                        cv_med_scheduler);

            }

        }

        stop();
        finish();
    }

    /**
     * With several medicines, checked ones are written as taken ("1") and unchecked ones as not
     * taken ("0"); with one medicine a single "0" row is inserted. Sound then stops and the screen
     * closes.
     */
    public void onDismissClick(View view) {

        if(reminderMedList.size()>1){
            for(int i=0;i< reminderMedList.size();i++){

                // Positions are compared as strings because that is how onReminderChecked stores
                // them.
                if(mSelectedMedList.contains(""+i)){

                    // The title and instruction are overwritten on each pass, so the last medicine
                    // in the list is what remains shown before finish().
                    mTextView.setText(reminderMedList.get(i).getMedName());
                    String instruction= reminderMedList.get(i).getMedDosage()+" "+reminderMedList.get(i).getMedForm()+" "+reminderMedList.get(i).getMedInstruction();
                    mTxtAlarmInstruction.setText(instruction);

                    ReminderMed reminderMed = reminderMedList.get(i);

                    MedicationStatus medicationStatus = new MedicationStatus();
                    medicationStatus.getMedicationStatusMedicine().setMedId(reminderMed.getMedID());
                    medicationStatus.setMedicationStatusReminderDateTime(
                            Timestamp.valueOf(reminderMed.getReminderMedTime()));

                    Calendar calendar = Calendar.getInstance();
                    Timestamp timestamp = new Timestamp(calendar.getTimeInMillis());
                    medicationStatus.setMedicationStatusTakenDateTime(timestamp);


                    boolean isUpdate = false;

                    // An entry built from the schedule has status "0" and gets a new row; any
                    // other value came from a stored status row, which is updated in place.
                    if(reminderMed.getMedTakenStatus().equals("0")){
                        isUpdate = false;
                    }else{
                        isUpdate =true;
                    }


                    medicationStatus.setMedicationStatusTakenStatus("1");

                    medicationStatus.getMedicationStatusPrescription().setPrescriptionId(reminderMed.getPrescriptionID());
                    medicationStatus.setMedicationStatusDeleteStatus(false);

                    Timestamp syncTimestamp = new Timestamp(calendar.getTimeInMillis());
                    medicationStatus.setMedicationStatusSyncTimestamp(syncTimestamp);

                    CurePillboxContentValues ContentValues = new CurePillboxContentValues();
                    android.content.ContentValues cv_med_scheduler = ContentValues.MedicationStatusInsertOrUpdate(medicationStatus);

                    if(!isUpdate){

                        Uri uri_med_scheduler = this.getContentResolver().insert(CurePillboxContract.MedicationStatusEntry.CONTENT_URI,
                                cv_med_scheduler);
                    }else{
                        // The existing row is matched by medicine id, prescription id and the
                        // reminder timestamp string that start() copied from that row.
                        int uri_med_scheduler = this.getContentResolver().update(CurePillboxContract.MedicationStatusEntry.CONTENT_URI,
                                cv_med_scheduler,
                                "medication_id=? AND "+
                                        "prescription_id=? AND "+
                                        "medication_reminder_timestamp=?",

                                new String []{medicationStatus.getMedicationStatusMedicine().getMedId(),
                                        medicationStatus.getMedicationStatusPrescription().getPrescriptionId(),
                                        medicationStatus.getMedicationStatusReminderDateTime().toString()});
                    }
                }else{

                    mTextView.setText(reminderMedList.get(i).getMedName());
                    String instruction= reminderMedList.get(i).getMedDosage()+" "+reminderMedList.get(i).getMedForm()+" "+reminderMedList.get(i).getMedInstruction();
                    mTxtAlarmInstruction.setText(instruction);

                    ReminderMed reminderMed = reminderMedList.get(i);

                    MedicationStatus medicationStatus = new MedicationStatus();
                    medicationStatus.getMedicationStatusMedicine().setMedId(reminderMed.getMedID());
                    medicationStatus.setMedicationStatusReminderDateTime(
                            Timestamp.valueOf(reminderMed.getReminderMedTime()));

                    Calendar calendar = Calendar.getInstance();
                    Timestamp timestamp = new Timestamp(calendar.getTimeInMillis());
                    medicationStatus.setMedicationStatusTakenDateTime(timestamp);

                    boolean isUpdate = false;

                    if(reminderMed.getMedTakenStatus().equals("0")){
                        isUpdate = false;
                    }else{
                        isUpdate =true;
                    }

                    medicationStatus.setMedicationStatusTakenStatus("0");

                    medicationStatus.getMedicationStatusPrescription().setPrescriptionId(reminderMed.getPrescriptionID());
                    medicationStatus.setMedicationStatusDeleteStatus(false);


                    //Synchronization
                    Timestamp syncTimestamp = new Timestamp(calendar.getTimeInMillis());
                    medicationStatus.setMedicationStatusSyncTimestamp(syncTimestamp);

                    CurePillboxContentValues ContentValues = new CurePillboxContentValues();
                    android.content.ContentValues cv_med_scheduler = ContentValues.MedicationStatusInsertOrUpdate(medicationStatus);


                    if(!isUpdate) {

                        Uri uri_med_scheduler = this.getContentResolver().insert(CurePillboxContract.MedicationStatusEntry.CONTENT_URI,
                                cv_med_scheduler);
                    }else{

                        int uri_med_scheduler = this.getContentResolver().update(CurePillboxContract.MedicationStatusEntry.CONTENT_URI,
                                cv_med_scheduler,
                                "medication_id=? AND "+
                                        "prescription_id=? AND "+
                                        "medication_reminder_timestamp=?",

                                new String []{medicationStatus.getMedicationStatusMedicine().getMedId(),
                                        medicationStatus.getMedicationStatusPrescription().getPrescriptionId(),
                                        medicationStatus.getMedicationStatusReminderDateTime().toString()});

                    }
                }

            }
        }

        // The single-medicine case always inserts, whatever status the entry came with.
        if(reminderMedList.size()>0){
            if(reminderMedList.size()==1){
                mTextView.setText(reminderMedList.get(0).getMedName());
                String instruction= reminderMedList.get(0).getMedDosage()+" "+reminderMedList.get(0).getMedForm()+" "+reminderMedList.get(0).getMedInstruction();
                mTxtAlarmInstruction.setText(instruction);

                ReminderMed reminderMed = reminderMedList.get(0);
                MedicationStatus medicationStatus = new MedicationStatus();
                medicationStatus.getMedicationStatusMedicine().setMedId(reminderMed.getMedID());
                medicationStatus.setMedicationStatusReminderDateTime(
                        Timestamp.valueOf(reminderMed.getReminderMedTime()));

                Calendar calendar = Calendar.getInstance();
                Timestamp timestamp = new Timestamp(calendar.getTimeInMillis());
                medicationStatus.setMedicationStatusTakenDateTime(timestamp);

                medicationStatus.setMedicationStatusTakenStatus("0");

                medicationStatus.getMedicationStatusPrescription().setPrescriptionId(reminderMed.getPrescriptionID());
                medicationStatus.setMedicationStatusDeleteStatus(false);

                //Synchronization
                Timestamp syncTimestamp = new Timestamp(calendar.getTimeInMillis());
                medicationStatus.setMedicationStatusSyncTimestamp(syncTimestamp);

                CurePillboxContentValues ContentValues = new CurePillboxContentValues();
                android.content.ContentValues cv_med_scheduler = ContentValues.MedicationStatusInsertOrUpdate(medicationStatus);
                Uri uri_med_scheduler = this.getContentResolver().insert(CurePillboxContract.MedicationStatusEntry.CONTENT_URI,
                        cv_med_scheduler);

            }
        }
        stop();
        finish();
    }

    /**
     * Writes a status row for each due medicine, then schedules a one-shot alarm 15 minutes ahead
     * that reopens this screen. Unchecked medicines step through the snooze statuses, while
     * checked ones are written as "1", which the snooze query in start() does not pick up.
     */
    public void onSnoozeClick(View view) {


        if(reminderMedList.size()>1){
            for(int i=0;i< reminderMedList.size();i++){

                if(mSelectedMedList.contains(""+i)){

                    mTextView.setText(reminderMedList.get(i).getMedName());
                    String instruction= reminderMedList.get(i).getMedDosage()+" "+reminderMedList.get(i).getMedForm()+" "+reminderMedList.get(i).getMedInstruction();
                    mTxtAlarmInstruction.setText(instruction);

                    ReminderMed reminderMed = reminderMedList.get(i);

                    MedicationStatus medicationStatus = new MedicationStatus();
                    medicationStatus.getMedicationStatusMedicine().setMedId(reminderMed.getMedID());
                    medicationStatus.setMedicationStatusReminderDateTime(
                            Timestamp.valueOf(reminderMed.getReminderMedTime()));

                    Calendar calendar = Calendar.getInstance();
                    Timestamp timestamp = new Timestamp(calendar.getTimeInMillis());
                    medicationStatus.setMedicationStatusTakenDateTime(timestamp);

                    boolean isUpdate = false;

                    if(reminderMed.getMedTakenStatus().equals("0")){
                        isUpdate = false;
                    }else{
                        isUpdate =true;
                    }

                    // Checked medicines get status "1"; that value is not greater than 1, so the
                    // snooze query in start() will not return them.
                    medicationStatus.setMedicationStatusTakenStatus("1");

                    medicationStatus.getMedicationStatusPrescription().setPrescriptionId(reminderMed.getPrescriptionID());
                    medicationStatus.setMedicationStatusDeleteStatus(false);


                    //Synchronization
                    Timestamp syncTimestamp = new Timestamp(calendar.getTimeInMillis());
                    medicationStatus.setMedicationStatusSyncTimestamp(syncTimestamp);

                    CurePillboxContentValues ContentValues = new CurePillboxContentValues();
                    android.content.ContentValues cv_med_scheduler = ContentValues.MedicationStatusInsertOrUpdate(medicationStatus);


                    if(!isUpdate){

                        Uri uri_med_scheduler = this.getContentResolver().insert(CurePillboxContract.MedicationStatusEntry.CONTENT_URI,
                                cv_med_scheduler);
                    }else{
                        int uri_med_scheduler = this.getContentResolver().update(CurePillboxContract.MedicationStatusEntry.CONTENT_URI,
                                cv_med_scheduler,
                                "medication_id=? AND "+
                                        "prescription_id=? AND "+
                                        "medication_reminder_timestamp=?",

                                new String []{medicationStatus.getMedicationStatusMedicine().getMedId(),
                                        medicationStatus.getMedicationStatusPrescription().getPrescriptionId(),
                                        medicationStatus.getMedicationStatusReminderDateTime().toString()});
                    }
                }else{

                    mTextView.setText(reminderMedList.get(i).getMedName());
                    String instruction= reminderMedList.get(i).getMedDosage()+" "+reminderMedList.get(i).getMedForm()+" "+reminderMedList.get(i).getMedInstruction();
                    mTxtAlarmInstruction.setText(instruction);

                    ReminderMed reminderMed = reminderMedList.get(i);

                    MedicationStatus medicationStatus = new MedicationStatus();
                    medicationStatus.getMedicationStatusMedicine().setMedId(reminderMed.getMedID());
                    medicationStatus.setMedicationStatusReminderDateTime(
                            Timestamp.valueOf(reminderMed.getReminderMedTime()));

                    Calendar calendar = Calendar.getInstance();
                    Timestamp timestamp = new Timestamp(calendar.getTimeInMillis());
                    medicationStatus.setMedicationStatusTakenDateTime(timestamp);

                    boolean isUpdate = false;

                    // Each test reads the entry's original status, which these lines never change,
                    // so only one branch applies. Example: an entry with "15" is updated to "30";
                    // one with "45" goes back to "0", which the snooze query no longer matches.
                    if(reminderMed.getMedTakenStatus().equals("0")){
                        isUpdate = false;
			medicationStatus.setMedicationStatusTakenStatus("15");
                    }

                    if(reminderMed.getMedTakenStatus().equals("15")){
                        isUpdate = true;
			medicationStatus.setMedicationStatusTakenStatus("30");
                    }

		    if(reminderMed.getMedTakenStatus().equals("30")){
                        isUpdate = true;
			medicationStatus.setMedicationStatusTakenStatus("45");
                    }

		    if(reminderMed.getMedTakenStatus().equals("45")){
                        isUpdate = true;
			medicationStatus.setMedicationStatusTakenStatus("0");
                    }

                    medicationStatus.getMedicationStatusPrescription().setPrescriptionId(reminderMed.getPrescriptionID());
                    medicationStatus.setMedicationStatusDeleteStatus(false);


                    //Synchronization
                    Timestamp syncTimestamp = new Timestamp(calendar.getTimeInMillis());
                    medicationStatus.setMedicationStatusSyncTimestamp(syncTimestamp);

                    CurePillboxContentValues ContentValues = new CurePillboxContentValues();
                    android.content.ContentValues cv_med_scheduler = ContentValues.MedicationStatusInsertOrUpdate(medicationStatus);

                    // Only a fresh schedule entry ("0") is inserted; the 15, 30 and 45 steps
                    // update the row they were read from.
                    if(!isUpdate) {

                        Uri uri_med_scheduler = this.getContentResolver().insert(CurePillboxContract.MedicationStatusEntry.CONTENT_URI,
                                cv_med_scheduler);
                    }else{


                        int uri_med_scheduler = this.getContentResolver().update(CurePillboxContract.MedicationStatusEntry.CONTENT_URI,
                                cv_med_scheduler,
                                "medication_id=? AND "+
                                        "prescription_id=? AND "+
                                        "medication_reminder_timestamp=?",

                                new String []{medicationStatus.getMedicationStatusMedicine().getMedId(),
                                        medicationStatus.getMedicationStatusPrescription().getPrescriptionId(),
                                        medicationStatus.getMedicationStatusReminderDateTime().toString()});

                    }


                }

            }
        }

        if(reminderMedList.size()>0){
            if(reminderMedList.size()==1){
                mTextView.setText(reminderMedList.get(0).getMedName());
                String instruction= reminderMedList.get(0).getMedDosage()+" "+reminderMedList.get(0).getMedForm()+" "+reminderMedList.get(0).getMedInstruction();
                mTxtAlarmInstruction.setText(instruction);

                ReminderMed reminderMed = reminderMedList.get(0);

                MedicationStatus medicationStatus = new MedicationStatus();
                medicationStatus.getMedicationStatusMedicine().setMedId(reminderMed.getMedID());
                medicationStatus.setMedicationStatusReminderDateTime(
                        Timestamp.valueOf(reminderMed.getReminderMedTime()));

                Calendar calendar = Calendar.getInstance();
                Timestamp timestamp = new Timestamp(calendar.getTimeInMillis());
                medicationStatus.setMedicationStatusTakenDateTime(timestamp);

                // Same step sequence as for unchecked list entries, but this single-medicine case
                // always inserts a new row.
                if(reminderMed.getMedTakenStatus().equals("0")){

		     medicationStatus.setMedicationStatusTakenStatus("15");
                    }

                    if(reminderMed.getMedTakenStatus().equals("15")){

			     medicationStatus.setMedicationStatusTakenStatus("30");
                    }

		    if(reminderMed.getMedTakenStatus().equals("30")){

                       medicationStatus.setMedicationStatusTakenStatus("45");
                    }

		    if(reminderMed.getMedTakenStatus().equals("45")){

			medicationStatus.setMedicationStatusTakenStatus("0");
                    }
               
                medicationStatus.getMedicationStatusPrescription().setPrescriptionId(reminderMed.getPrescriptionID());
                medicationStatus.setMedicationStatusDeleteStatus(false);

                //Synchronization
                Timestamp syncTimestamp = new Timestamp(calendar.getTimeInMillis());
                medicationStatus.setMedicationStatusSyncTimestamp(syncTimestamp);

                CurePillboxContentValues ContentValues = new CurePillboxContentValues();
                android.content.ContentValues cv_med_scheduler = ContentValues.MedicationStatusInsertOrUpdate(medicationStatus);
                Uri uri_med_scheduler = this.getContentResolver().insert(CurePillboxContract.MedicationStatusEntry.CONTENT_URI,
                        cv_med_scheduler);

            }
        }


        // Create a new instance calendar and advance the time
        final Calendar cal = Calendar.getInstance();

        // Set the calendar time
        final Calendar calendar = new GregorianCalendar();
        // The snooze time starts from today's current hour and minute with seconds and
        // milliseconds cleared. Example: pressed at 10:07:42 gives 10:07:00 and, after the add
        // below, 10:22:00.
        calendar.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Advance the time
        calendar.add(Calendar.MINUTE, 15);

        AlarmSetting mAlarmSetting = new AlarmSetting(this);

        Alarm alarm = new Alarm(this);
        alarm.setDate(calendar.getTimeInMillis());
        // The trigger time in milliseconds doubles as the alarm id, so two snoozes for different
        // minutes get different ids.
        alarm.setId(calendar.getTimeInMillis());
        alarm.setTitle("Snooze");
        alarm.setOccurence(1);
        alarm.setEnabled(true);
        alarm.setSnooze(true);
        alarm.setDays(0);
        
        // The alarm is handed to AlarmSetting; when it fires, start() finds the snoozed rows
        // because their taken time plus 15 minutes now matches the clock.
        mAlarmSetting.setAlarm(alarm);

        stop();        
        finish();

    }

    /**
     * Skips the superclass call, so Back does nothing and the alarm must be answered with a button
     * or end through its timer.
     */
    @Override
    public void onBackPressed(){
        // Back is disabled while the alarm is shown
    }

    /**
     * Runs on the Timer's background thread once mPlayTime has passed with no button pressed.
     */
    private class PlayTimerTask extends TimerTask {

        @Override
        public void run() {

            Log.i(TAG, "AlarmNotification.PalyTimerTask.run()");
            // Reads mAlarm when the timer fires; onNewIntent replaces mAlarm only after stop() has
            // cancelled the timer for the previous one.
            addNotification(mAlarm);

            finish();
        }
    }

    /**
     * Fixed settings: the default ringtone, vibration on, and a 4-minute (240 000 ms) play time.
     */
    private void readPreferences() {

        mAlarmSound = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE);
        mVibrate = true;
        mPlayTime = 240 * 1000;
    }

    /**
     * Posts a notification that opens MainActivity as a launcher start; the alarm id cast to int
     * is both the request code and the notification id, so a later notification with the same id
     * replaces the earlier one.
     */
    private void addNotification(Alarm alarm) {

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Log.i(TAG, "AlarmNotification.addNotification(" + alarm.getId() + ", '" + alarm.getTitle() + "', '" + mDateTime.formatDetails(alarm) + "')");

        // Create the intent which will be executed
        Intent contentIntent = new Intent(getApplicationContext(), MainActivity.class);
        contentIntent.setAction(Intent.ACTION_MAIN);
        contentIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // FLAG_UPDATE_CURRENT makes a pending intent with the same request code take this intent's
        // extras instead of keeping old ones.
        PendingIntent pi=PendingIntent.getActivity(this, (int) alarm.getId(), contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        //Build notification
        Notification notification;
        notification = new NotificationCompat.Builder(this)
                .setContentIntent(pi)
                .setSmallIcon(R.drawable.ic_add_black_24dp)
                .setAutoCancel(true)
                .setContentTitle("Missed Medicine: " + alarm.getTitle())
                .setContentText(mDateTime.formatDetails(alarm)).build();
        mNotificationManager.notify((int) alarm.getId(), notification);

    }

    @Override
    public void onReminderChecked(int pos) {
        // A position checked twice is stored twice; the remove below takes out only one copy.
        mSelectedMedList.add(""+pos);
    }
    @Override
    public void onReminderUnChecked(int pos) {
        // The String argument selects remove(Object), which removes the first equal entry; an int
        // would instead remove by index.
        mSelectedMedList.remove(""+pos);
    }

    // format: 0 date and time, 1 date, 2 time, 3 weekday, 4 day of month, 5 24-hour time
    private String convertToSimpleFormat(Calendar calendar, int format)
    {
        String simpleFormat = null;

        switch (format)
        {
            case 0:
                DateFormat dateTimeFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm a",Locale.getDefault());
                simpleFormat = dateTimeFormat.format(calendar.getTime());
                break;
            case 1:
                DateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy",Locale.getDefault());
                simpleFormat = dateFormat.format(calendar.getTime());
                break;
            case 2:
                DateFormat timeFormat = new SimpleDateFormat("hh:mm a",Locale.getDefault());
                simpleFormat = timeFormat.format(calendar.getTime());
                break;
            case 3:
                DateFormat weekdayFormat = new SimpleDateFormat("E",Locale.getDefault());
                simpleFormat = weekdayFormat.format(calendar.getTime());
                break;
            case 4:
                DateFormat dayFormat = new SimpleDateFormat("dd",Locale.getDefault());
                simpleFormat = dayFormat.format(calendar.getTime());
                break;
            case 5:
                DateFormat databaseTimeFormat = new SimpleDateFormat("HH:mm",Locale.getDefault());
                simpleFormat = databaseTimeFormat.format(calendar.getTime());
                break;
        }

        return simpleFormat;

    }

    /**
     * Parses the yyyy-mm-dd hh:mm:ss[.fff] form of java.sql.Timestamp into a Calendar in the
     * default time zone; other text throws IllegalArgumentException.
     */
    private Calendar convertToCalendarFormat(String dateTime)
    {
        Timestamp timestamp = Timestamp.valueOf(dateTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp.getTime());

        return calendar;
    }

    /**
     * Parses yyyy-MM-dd text into a Calendar set to the start of that day, or returns null when
     * the text does not parse.
     */
    private Calendar convertDateToCalendarFormat(String date)
    {
        Date convertedDate = null;
        Calendar calendar;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            convertedDate = dateFormat.parse(date);
            calendar = Calendar.getInstance();
            calendar.setTime(convertedDate);

        } catch (ParseException e) {
            e.printStackTrace();
            calendar = null;
        }

        return calendar;
    }
}
