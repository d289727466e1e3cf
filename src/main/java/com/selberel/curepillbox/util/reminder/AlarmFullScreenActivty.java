/*
 * Full-screen activity that shows one card per due dose in a ViewPager, loops the default ringtone
 * while the ring volume is above zero, and records the response to each card. AlarmReceiver starts
 * it with an Alarm's extras and a ReminderMed list under ALARMFULLSCREENLIST; a later alarm
 * appends cards through onNewIntent. Each button tap stops the sound, passes the tapped card to
 * onDismiss, onTaken or onSnooze, then moves to the next card, or closes after the last one. Each
 * handler writes a MedicationStatus row. Taken and dismiss then reschedule the schedule's alarms
 * for today and tomorrow, while snooze sets one later alarm.
 */
package com.selberel.curepillbox.util.reminder;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import com.selberel.atregroup.curepillboxdata.CurePillboxPrefManager;
import com.selberel.atregroup.curepillboxdata.CurepillDatabase;
import com.selberel.atregroup.curepillboxdata.dao.MedicationStatusDao;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.MedicationScheduleAndMedicine;
import com.selberel.atregroup.curepillboxdata.model.MedicationStatus;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.DateConverter;
import com.selberel.curepillbox.util.ShadowTransformer;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AlarmFullScreenActivty extends AppCompatActivity {

    /**
     * Builds one card per ReminderMed and reports each button tap through AlarmScreenButtonClick
     * with that card's position.
     */
    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    private ViewPager mViewPager;

    /**
     * Created in onCreate with the default ringtone as its data source, started only after the
     * volume check, and released and nulled in onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;
    private Alarm mAlarm;
    private Intent mAlarmIntent;

    /**
     * Kept so setNextAlarm can reach the schedule DAO; status rows are written through
     * mMedicationStatusDao.
     */
    private CurepillDatabase mCurepillDatabase;
    private MedicationStatusDao mMedicationStatusDao;
    private CurePillboxPrefManager mCurePillboxPrefManager;
    /**
     * Patient ID read from preferences under "member_id" and stamped on every status row this
     * screen writes.
     */
    private String mPrefMemberID;
    /**
     * Doses in card order. The button callback's index points into this list, so it must stay in
     * step with the adapter's items.
     */
    private final ArrayList<ReminderMed> reminderMeds = new ArrayList<>();

    /**
     * Contract between the cards and this activity: a button reports one of the three tags
     * together with its card's position.
     */
    public interface AlarmScreenButtonClick {
        public static final String DISMISSTAG = "dismiss";
        public static final String TAKENTAG = "taken";
        public static final String SNOOZETAG = "snooze";

        void alarmScreenOnclick(String btnTag, int index);
    }

//LifeCycle Start
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_alarm_full_screen_activty);

        mViewPager = (ViewPager) findViewById(R.id.viewPager);

        mCurepillDatabase = CurepillDatabase.getDatabase(this);
        mMedicationStatusDao = mCurepillDatabase.medicationStatusDao();

        mCurePillboxPrefManager = new CurePillboxPrefManager(this);
        mPrefMemberID = mCurePillboxPrefManager.getPatientDetail().get("member_id");

        try {
            // The device's default ringtone is loaded here, but it plays only later, after the
            // ring volume check.
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(this, alarmSound);
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mAlarmIntent = new Intent();
        mAlarm = new Alarm();
        mAlarmIntent = getIntent();
        // Reads the ID, time and snooze fields that AlarmReceiver copied onto the launching intent
        // with toIntent.
        mAlarm.fromIntent(mAlarmIntent);
        // The receiver starts this screen only with a non-empty list, so at least one card exists.
        reminderMeds.addAll(mAlarmIntent.<ReminderMed>getParcelableArrayListExtra(AlarmReceiver.ALARMFULLSCREENLIST));

        // Handles every card's buttons. clickIndex is the tapped card's position and is used
        // directly as an index into reminderMeds.
        mCardAdapter = new CardPagerAdapter(new AlarmScreenButtonClick() {
            @Override
            public void alarmScreenOnclick(String btnTag, int clickIndex) {
                // Any button silences the ringtone for the whole screen, even when more cards
                // remain.
                mMediaPlayer.stop();
                if (btnTag.equals(AlarmScreenButtonClick.DISMISSTAG)) {
                    onDismiss(reminderMeds.get(clickIndex));
                } else if (btnTag.equals(AlarmScreenButtonClick.TAKENTAG)) {
                    onTaken(reminderMeds.get(clickIndex));
                } else if (btnTag.equals(AlarmScreenButtonClick.SNOOZETAG)) {
                    onSnooze(reminderMeds.get(clickIndex));
                }
                // Moves on to the next card. For example, with three cards a tap on index 2 gives
                // 3, which is not below the size, so the screen closes.
                clickIndex++;
                if (clickIndex < reminderMeds.size()) {
                    mViewPager.setCurrentItem(clickIndex);
                } else {
                    // From API 21 the task is also removed from the recents list; older versions
                    // only finish the activity.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        finishAndRemoveTask();
                    else
                        finish();
                }
            }
        });

        // Cards are added in the same order as reminderMeds, so each adapter position matches a
        // list index.
        mCardAdapter.addCardItemList(reminderMeds);


        mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);
        mCardShadowTransformer.enableScaling(true);
        mViewPager.setAdapter(mCardAdapter);

        mViewPager.setPageTransformer(false, mCardShadowTransformer);
        // Keeps up to three pages on each side of the current one alive, so cards further away are
        // rebuilt when reached.
        mViewPager.setOffscreenPageLimit(3);

        try {
            // Despite the name, this is the ring stream volume. At zero the cards are shown
            // without sound.
            int ringerMode = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
            if (ringerMode != 0) {
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                // Loops until a button is tapped or onDestroy releases the player.
                mMediaPlayer.setLooping(true);
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // consume touches so pages change only through the buttons
                return true;
            }

        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An alarm that comes while this screen is open adds its doses' cards after the open ones.
        for (ReminderMed reminderMed : intent.<ReminderMed>getParcelableArrayListExtra(AlarmReceiver.ALARMFULLSCREENLIST)) {
            // Adds each new dose to both lists in the same order, so an index still names the same
            // dose in each.
            reminderMeds.add(reminderMed);
            mCardAdapter.addCardItem(reminderMed);
        }
        // A single refresh after all the new cards are added lets the pager pick up the larger
        // count.
        mCardAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Releasing frees the player; nulling it keeps a second onDestroy from releasing it again.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }
//LifeCycle End

    void onSnooze(ReminderMed reminderMed) {
        // Records one snooze step and, for the first three steps, sets a follow-up alarm. The step
        // is kept in the taken status, which goes "0" → "15" → "30" → "45" → "0".
        boolean isnew;

        MedicationStatus medicationStatus = new MedicationStatus();
        medicationStatus.setMedicationStatusPatientId(mPrefMemberID);
        medicationStatus.setMedicationStatusMedicineId(reminderMed.getMedID());
        medicationStatus.setMedicationStatusAppointmentID(reminderMed.getPrescriptionID());
        medicationStatus.setMedicationStatusScheduleID(reminderMed.getScheduleID());
        medicationStatus.setMedicationStatusPhysicianId(reminderMed.getPhysicainID());

        // The tap time with seconds cleared. It is stored first as the taken time, and each snooze
        // branch below overwrites it.
        Calendar timestamp = Calendar.getInstance();
        timestamp.set(Calendar.SECOND, 0);
        // Copies the dose's reminder time in format 8. Snoozed cards bring back their stored
        // reminder timestamp, so the original reminder time survives across snoozes.
        medicationStatus.setMedicationStatusReminderTimeStamp(DateConverter.convertToSimpleFormat(DateConverter.convertDateTimeToCalendarFormat(reminderMed.getReminderMedTime()), 8));
        medicationStatus.setMedicationStatusTakenTimeStamp(String.valueOf(new Timestamp(timestamp.getTimeInMillis())));
        Calendar c = new GregorianCalendar();

        // Starts c as today at the tap's hour and minute, exact to the minute; each branch adds
        // its own delay to it.
        c.set(Calendar.HOUR_OF_DAY, timestamp.get(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, timestamp.get(Calendar.MINUTE));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        // AlarmReceiver gives status "0" to doses built from the schedule, so those get a new row.
        // Snoozed doses carry their stored status and update their row.
        if (!reminderMed.getMedTakenStatus().equals("0")) {
            isnew = false;
        } else {
            isnew = true;
        }

        // Every check reads reminderMed's status, which none of them changes, so at most one
        // branch runs. For example, a tap at 08:07:42 on a fresh dose sets status "15" and an
        // alarm at 08:22.
        if (reminderMed.getMedTakenStatus().equals("0")) {
            medicationStatus.setMedicationStatusTakenStatus("15");
            c.add(Calendar.MINUTE, 15);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);

            medicationStatus.setMedicationStatusTakenTimeStamp(String.valueOf(new Timestamp(c.getTimeInMillis())));
            Alarm nextAlarm = new Alarm();
            // The ID is the digits left after removing colons, spaces and hyphens from format 5 of
            // the alarm time, so two alarms for the same time get the same ID.
            nextAlarm.setAlarmID(Integer.parseInt(DateConverter.convertToSimpleFormat(c, 5).replaceAll("[: -]", "")));
            nextAlarm.setAlarmDateTime(new Timestamp(c.getTimeInMillis()).toString());
            // Every step is flagged as a snooze with count 1; which step it is lives only in the
            // taken status.
            nextAlarm.setSnooze(true);
            nextAlarm.setSnoozeCount(1);
            AlarmSchedulingService.setAlarm(nextAlarm, this);
        }
        // Second snooze waits 30 minutes: a tap at 09:10 on status "15" gives an alarm at 09:40
        // and status "30".
        if (reminderMed.getMedTakenStatus().equals("15")) {
            medicationStatus.setMedicationStatusTakenStatus("30");
            c.add(Calendar.MINUTE, 30);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);

            medicationStatus.setMedicationStatusTakenTimeStamp(String.valueOf(new Timestamp(c.getTimeInMillis())));
            Alarm nextAlarm = new Alarm();
            nextAlarm.setAlarmID(Integer.parseInt(DateConverter.convertToSimpleFormat(c, 5).replaceAll("[: -]", "")));
            nextAlarm.setAlarmDateTime(new Timestamp(c.getTimeInMillis()).toString());
            nextAlarm.setSnooze(true);
            nextAlarm.setSnoozeCount(1);
            AlarmSchedulingService.setAlarm(nextAlarm, this);
        }

        // Third snooze waits 45 minutes and stores status "45".
        if (reminderMed.getMedTakenStatus().equals("30")) {
            medicationStatus.setMedicationStatusTakenStatus("45");
            c.add(Calendar.MINUTE, 45);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);

            medicationStatus.setMedicationStatusTakenTimeStamp(String.valueOf(new Timestamp(c.getTimeInMillis())));
            Alarm nextAlarm = new Alarm();
            nextAlarm.setAlarmID(Integer.parseInt(DateConverter.convertToSimpleFormat(c, 5).replaceAll("[: -]", "")));
            nextAlarm.setAlarmDateTime(new Timestamp(c.getTimeInMillis()).toString());
            nextAlarm.setSnooze(true);
            nextAlarm.setSnoozeCount(1);
            AlarmSchedulingService.setAlarm(nextAlarm, this);

        }

        // After the 45-minute step the status goes back to "0" with the tap minute as its time,
        // and no further alarm is set.
        if (reminderMed.getMedTakenStatus().equals("45")) {
            medicationStatus.setMedicationStatusTakenStatus("0");
            medicationStatus.setMedicationStatusTakenTimeStamp(String.valueOf(new Timestamp(c.getTimeInMillis())));
        }
        // Every write marks the row not deleted and stamps the sync time with the current UTC
        // time, as the other writers do.
        medicationStatus.setMedicationStatusDeleteStatus("0");
        medicationStatus.setMedicationStatusSyncTimeStamp(DateConverter.convertToLocalTimestampToGMT().toString());

        // Insert or update follows the rule set from the incoming status above.
        if (isnew) {
            mMedicationStatusDao.insert(medicationStatus);
        } else {
            mMedicationStatusDao.update(medicationStatus);
        }
    }

    /**
     * Marks the dose taken with status "1" at the tap minute, then reschedules this schedule's
     * alarms for today and tomorrow.
     */
    void onTaken(ReminderMed reminderMed) {
        boolean isnew;
        MedicationStatus medicationStatus = new MedicationStatus();
        medicationStatus.setMedicationStatusPatientId(mPrefMemberID);
        medicationStatus.setMedicationStatusMedicineId(reminderMed.getMedID());
        medicationStatus.setMedicationStatusAppointmentID(reminderMed.getPrescriptionID());
        medicationStatus.setMedicationStatusScheduleID(reminderMed.getScheduleID());
        medicationStatus.setMedicationStatusPhysicianId(reminderMed.getPhysicainID());
        medicationStatus.setMedicationStatusReminderTimeStamp(DateConverter.convertToSimpleFormat(DateConverter.convertDateTimeToCalendarFormat(reminderMed.getReminderMedTime()), 8));
        // The taken time is the current time cut down to the whole minute.
        Calendar timestamp = Calendar.getInstance();
        timestamp.set(Calendar.SECOND, 0);
        timestamp.set(Calendar.MILLISECOND, 0);

        medicationStatus.setMedicationStatusTakenTimeStamp(String.valueOf(new Timestamp(timestamp.getTimeInMillis())));

        // Same rule as onSnooze: a fresh "0" dose is inserted, and a dose coming back from a
        // snooze updates its row.
        if (!reminderMed.getMedTakenStatus().equals("0")) {
            isnew = false;
        } else {
            isnew = true;
        }

        // "1" is outside every range AlarmReceiver accepts for snoozes, so a taken dose no longer
        // comes back from the snooze lookup.
        medicationStatus.setMedicationStatusTakenStatus("1");
        medicationStatus.setMedicationStatusDeleteStatus("0");
        medicationStatus.setMedicationStatusSyncTimeStamp(DateConverter.convertToLocalTimestampToGMT().toString());

        if (isnew) {
            mMedicationStatusDao.insert(medicationStatus);
        } else {
            mMedicationStatusDao.update(medicationStatus);
        }
        // Runs after the status write. Each routine time from now through the end of tomorrow is
        // handed to AlarmSchedulingService.
        setNextAlarm(reminderMed.getMedID(),reminderMed.getScheduleID());
    }

    /**
     * Same as onTaken except that it writes status "0", so the dose stays not taken while its time
     * is still the tap minute.
     */
    void onDismiss(ReminderMed reminderMed) {
        boolean isnew;

        MedicationStatus medicationStatus = new MedicationStatus();
        medicationStatus.setMedicationStatusPatientId(mPrefMemberID);
        medicationStatus.setMedicationStatusMedicineId(reminderMed.getMedID());
        medicationStatus.setMedicationStatusAppointmentID(reminderMed.getPrescriptionID());
        medicationStatus.setMedicationStatusScheduleID(reminderMed.getScheduleID());
        medicationStatus.setMedicationStatusPhysicianId(reminderMed.getPhysicainID());
        medicationStatus.setMedicationStatusReminderTimeStamp(DateConverter.convertToSimpleFormat(DateConverter.convertDateTimeToCalendarFormat(reminderMed.getReminderMedTime()), 8));
        Calendar timestamp = Calendar.getInstance();
        timestamp.set(Calendar.SECOND, 0);
        timestamp.set(Calendar.MILLISECOND, 0);
        medicationStatus.setMedicationStatusTakenTimeStamp(String.valueOf(new Timestamp(timestamp.getTimeInMillis())));

        if (!reminderMed.getMedTakenStatus().equals("0")) {
            isnew = false;
        } else {
            isnew = true;
        }

        medicationStatus.setMedicationStatusTakenStatus("0");
        medicationStatus.setMedicationStatusDeleteStatus("0");
        medicationStatus.setMedicationStatusSyncTimeStamp(DateConverter.convertToLocalTimestampToGMT().toString());

        if (isnew) {
            mMedicationStatusDao.insert(medicationStatus);

        } else {
            mMedicationStatusDao.update(medicationStatus);
        }
        setNextAlarm(reminderMed.getMedID(),reminderMed.getScheduleID());

    }

    /**
     * For today and tomorrow, loads this dose's schedule if it runs on that date and sets one alarm
     * per routine time.
     */
    void setNextAlarm(String medID, String scheduleID) {
        // schedule the remaining alarms for today and tomorrow
        for (int nextalarmday = 0; nextalarmday < 2; nextalarmday++) {
            // The reference is now on the first pass. On the second it is tomorrow's midnight, so
            // every routine time of tomorrow gets an alarm.
            Calendar scedulenextalarmDate = Calendar.getInstance();
            if (nextalarmday == 1) {
                scedulenextalarmDate.add(Calendar.DAY_OF_YEAR, 1);
                scedulenextalarmDate.set(Calendar.HOUR_OF_DAY, 0);
                scedulenextalarmDate.set(Calendar.MINUTE, 0);
                scedulenextalarmDate.set(Calendar.SECOND, 0);
                scedulenextalarmDate.set(Calendar.MILLISECOND, 0);
            }

            // Looks up this schedule's rows for the reference date (format 3); a null result sets
            // no alarms for that day.
            List<MedicationScheduleAndMedicine> medicationScheduleAndMedicineList = mCurepillDatabase.medicationScheduleDao().getAllMedicationScheduleByDateScheduleID(DateConverter.convertToSimpleFormat(scedulenextalarmDate, 3), scheduleID);
            if (medicationScheduleAndMedicineList != null) {
                for (int pos = 0; pos < medicationScheduleAndMedicineList.size(); pos++) {
                    MedicationScheduleAndMedicine medicationScheduleAndMedicine = medicationScheduleAndMedicineList.get(pos);
                    try {
                        String routineTimes = medicationScheduleAndMedicine.getMedicationScheduleRoutineTimes();

                        // A null or empty routine-times string gives no alarms. A JSON error skips
                        // the rest of that row's times, but later rows still run.
                        if (routineTimes != null && routineTimes.length() > 0) {
                            JSONArray routineTimeJSON = new JSONArray(routineTimes);
                            for (int i = 0; i < routineTimeJSON.length(); i++) {
                                Alarm nextAlarm = new Alarm();
                                // The routine time gives the hour and minute; year and day of year
                                // are copied from the reference, so the alarm falls on today or
                                // tomorrow.
                                Calendar nextalarmDate = DateConverter.convertTimeToCalendarFormat(routineTimeJSON.getString(i));
                                nextalarmDate.set(Calendar.YEAR, scedulenextalarmDate.get(Calendar.YEAR));
                                nextalarmDate.set(Calendar.MONTH, scedulenextalarmDate.get(Calendar.MONTH));
                                nextalarmDate.set(Calendar.DAY_OF_YEAR, scedulenextalarmDate.get(Calendar.DAY_OF_YEAR));
                                nextalarmDate.set(Calendar.SECOND, 0);
                                nextalarmDate.set(Calendar.MILLISECOND, 0);
                                Calendar c = new GregorianCalendar();
                                c.set(Calendar.HOUR_OF_DAY, nextalarmDate.get(Calendar.HOUR_OF_DAY));
                                c.set(Calendar.MINUTE, nextalarmDate.get(Calendar.MINUTE));
                                c.set(Calendar.SECOND, 0);
                                c.set(Calendar.MILLISECOND, 0);
                                // Only times at or after the reference get an alarm. For example,
                                // at 14:30 with routine times 08:00 and 20:00 this sets 20:00
                                // today, then 08:00 and 20:00 tomorrow. The reference keeps its
                                // seconds, so at 20:00:30 today's 20:00 is dropped.
                                if (scedulenextalarmDate.compareTo(nextalarmDate) <= 0) {
                                    nextAlarm.setAlarmID(Integer.parseInt(DateConverter.convertToSimpleFormat(nextalarmDate, 5).replaceAll("[: -]", "")));
                                    nextAlarm.setAlarmDateTime(new Timestamp(nextalarmDate.getTimeInMillis()).toString());
                                    // A regular alarm, not a snooze; its snooze count stays at the
                                    // default 0.
                                    nextAlarm.setSnooze(false);
                                    AlarmSchedulingService.setAlarm(nextAlarm, this);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }
        }
    }

    /**
     * Multiplies dp by the display's density factor; for example, 8 dp at density 2.0 gives 16.0
     * px.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }
}
