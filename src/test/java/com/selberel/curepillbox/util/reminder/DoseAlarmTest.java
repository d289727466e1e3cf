/*
 * Robolectric tests that follow a dose reminder from the database to the full-screen alarm and
 * back. Each test inserts doses through addDose. It arms an alarm, either with the boot broadcast
 * or with AlarmSchedulingService.setAlarm, and fires it through ShadowAlarmManager. It then builds
 * AlarmFullScreenActivty from the intent that was started and taps buttons on the current pager
 * card. Results are read back from the medication status rows and the scheduled alarms. setUp must
 * run first, because the tests rely on the database, the patient preference and the ringtone media
 * info that it prepares.
 */
package com.selberel.curepillbox.util.reminder;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.CurePillboxPrefManager;
import com.selberel.atregroup.curepillboxdata.CurepillDatabase;
import com.selberel.atregroup.curepillboxdata.InstantArch;
import com.selberel.atregroup.curepillboxdata.model.MedicationSchedule;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.DateConverter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoseAlarmTest {

    private Application app;
    private CurepillDatabase db;

    @Before
    public void setUp() throws Exception {
        // Installed before the database is opened and uninstalled in tearDown, so each test starts
        // with it in place.
        InstantArch.install();
        app = RuntimeEnvironment.getApplication();
        db = CurepillDatabase.getDatabase(app);
        // The patient id matches the one addDose writes on every schedule.
        new CurePillboxPrefManager(app).setPatientDetail("member-7", "token-7");
        // Registers a 1000 ms duration and no preparation delay for the default ringtone URI;
        // ShadowMediaPlayer rejects data sources it has no media info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        InstantArch.uninstall();
        // Passing null restores the JVM's default zone, undoing the New York zone that
        // takenIsStampedInUtcForTheSync sets.
        TimeZone.setDefault(null);
    }

    /**
     * Inserts a medicine with id "med-" plus the schedule id, then a schedule for it with a dose
     * of 1 and the instruction "Before food". routineTimes is a JSON array of times such as
     * ["09:15","23:59"]; today and endDate bound the days the schedule runs.
     */
    private void addDose(String scheduleId, String medicineName, String routineTimes, String today, String endDate) {
        Medicine medicine = new Medicine();
        medicine.setMedicineId("med-" + scheduleId);
        medicine.setMedicineName(medicineName);
        medicine.setMedicineForm("Tablet");
        medicine.setMedicineDeleteStatus("0");
        db.medicineDao().insert(medicine);
        MedicationSchedule schedule = new MedicationSchedule();
        schedule.setMedicationScheduleId(scheduleId);
        schedule.setMedicationScheduleMedicineId(medicine.getMedicineId());
        schedule.setMedicationSchedulePatientId("member-7");
        schedule.setMedicationScheduleAppointmentPrescriptionId("appt-1");
        schedule.setMedicationScheduleStartDate(today);
        schedule.setMedicationScheduleEndDate(endDate);
        schedule.setMedicationScheduleDosageQuantity("1");
        schedule.setMedicationScheduleRoutineTimes(routineTimes);
        schedule.setMedicationScheduleReminderInstruction("Before food");
        schedule.setMedicationScheduleDeleteStatus("0");
        db.medicationScheduleDao().insert(schedule);
    }

    /**
     * Maps each schedule id to its taken status, taken timestamp and sync timestamp, in that
     * order. If a schedule has several rows, the last one the cursor returns wins.
     */
    private Map<String, String[]> statusRows() {
        Map<String, String[]> rows = new HashMap<>();
        Cursor c = db.medicationStatusDao().getAllMedicationStatusForProvider("");
        while (c.moveToNext()) {
            rows.put(c.getString(c.getColumnIndex("medication_status_scheduleid")), new String[]{
                    c.getString(c.getColumnIndex("medication_status_taken_status")),
                    c.getString(c.getColumnIndex("medication_status_taken_timestamp")),
                    c.getString(c.getColumnIndex("medication_status_sync_timestamp"))});
        }
        c.close();
        return rows;
    }

    /**
     * Fires the scheduled alarm whose trigger time equals atMillis exactly; if several match, the
     * last one listed is used. Idling the main looper lets the receiver run and start the activity
     * before the started intent is checked.
     */
    private Intent ring(ShadowAlarmManager alarms, long atMillis) {
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (a.getTriggerAtMs() == atMillis) alarm = a;
        }
        assertNotNull("an alarm at " + new Timestamp(atMillis), alarm);
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmFullScreenActivty.class.getName(), screen.getComponent().getClassName());
        return screen;
    }

    private AlarmFullScreenActivty fire(ShadowAlarmManager alarms, long atMillis) {
        // setup() takes the activity through create, start and resume, so its pager and cards
        // exist.
        return Robolectric.buildActivity(AlarmFullScreenActivty.class, ring(alarms, atMillis)).setup().get();
    }

    /** A daily dose from today on at the time; its alarm of today armed as the app arms one, and rung. */
    private Intent ring(String scheduleId, String medicineName, String time) {
        // The alarm id is the time without its colon, so "00:30" gives 30 and "00:00" gives 0,
        // keeping two doses of one test apart. The trigger time is the date and time parsed in the
        // default zone, and it must equal the millisecond the service armed for ring to find it.
        String today = DateConverter.convertToSimpleFormat(Calendar.getInstance(), 3);
        addDose(scheduleId, medicineName, "[\"" + time + "\"]", today, "2099-12-31");
        Alarm alarm = new Alarm();
        alarm.setAlarmID(Integer.parseInt(time.replace(":", "")));
        alarm.setAlarmDateTime(today + " " + time + ":00");
        AlarmSchedulingService.setAlarm(alarm, app);
        return ring(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)), Timestamp.valueOf(alarm.getAlarmDateTime()).getTime());
    }

    private static View card(AlarmFullScreenActivty screen) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // The card is taken from the adapter at the current page, so after a tap moves the pager
        // this returns the next dose's card.
        return ((CardPagerAdapter) pager.getAdapter()).getCardViewAt(pager.getCurrentItem());
    }

    private static void tap(AlarmFullScreenActivty screen, int button) {
        card(screen).findViewById(button).performClick();
        // Idling runs the work posted by the click, so database writes and new alarms are in place
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dueDosesRingAfterBootAndRecordTakenAndSnooze() throws Exception {
        // The dose is one minute ahead; near midnight wait for the next day so it stays today.
        Calendar due = Calendar.getInstance();
        // If adding a minute crosses midnight, for example at 23:59:30, the loop sleeps and
        // recomputes until the due time falls on the same day.
        due.add(Calendar.MINUTE, 1);
        while (due.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
            Thread.sleep(5000);
            due = Calendar.getInstance();
            due.add(Calendar.MINUTE, 1);
        }
        // Whole-minute trigger time: at 10:41:37 the due time becomes 10:42:00, which is still
        // after now.
        due.set(Calendar.SECOND, 0);
        due.set(Calendar.MILLISECOND, 0);
        String today = DateConverter.convertToSimpleFormat(due, 3);
        String time = DateConverter.convertToSimpleFormat(due, 4);
        // The clone already has zero seconds and milliseconds, so this is exactly 23:59:00 the
        // next day. That is also sched-1's end date, so its second daily time falls inside the
        // schedule.
        Calendar tomorrowNight = (Calendar) due.clone();
        tomorrowNight.add(Calendar.DAY_OF_YEAR, 1);
        tomorrowNight.set(Calendar.HOUR_OF_DAY, 23);
        tomorrowNight.set(Calendar.MINUTE, 59);
        addDose("sched-1", "Metformin", "[\"" + time + "\",\"23:59\"]", today, DateConverter.convertToSimpleFormat(tomorrowNight, 3));
        // Both doses share the due minute, so one alarm shows two cards; sched-2 ends today.
        addDose("sched-2", "Lisinopril", "[\"" + time + "\"]", today, today);

        // After a reboot the system tells SetAlarmReceiver, which starts the scheduling service.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Delivers the boot broadcast so the receiver can start the service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AlarmSchedulingService.class.getName(), service.getComponent().getClassName());
        // create() runs onCreate only; the alarm lookup below needs the due alarm to exist after
        // that.
        Robolectric.buildService(AlarmSchedulingService.class, service).create();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        AlarmFullScreenActivty screen = fire(alarms, due.getTimeInMillis());
        assertEquals("Metformin", ((TextView) card(screen).findViewById(R.id.txtalarmtitle)).getText().toString());

        tap(screen, R.id.BtnAlarmTaken);
        // Taken status "1" is the value the taken button stores.
        assertEquals("1", statusRows().get("sched-1")[0]);
        // Taking it arms the schedule's doses of tomorrow.
        boolean armedTomorrow = false;
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            // Accumulates whether any scheduled alarm falls exactly at tomorrow 23:59.
            armedTomorrow |= a.getTriggerAtMs() == tomorrowNight.getTimeInMillis();
        }
        assertTrue(armedTomorrow);

        // The pager moved on to the second dose: snooze it for 15 minutes from the current minute.
        long before = System.currentTimeMillis();
        tap(screen, R.id.BtnAlarmSnooze);
        long after = System.currentTimeMillis();
        String[] row = statusRows().get("sched-2");
        // The snooze button stores "15" as the taken status.
        assertEquals("15", row[0]);
        long snoozedTo = Timestamp.valueOf(row[1]).getTime();
        long minute = 60000L;
        // The snoozed time may be rounded down to the minute. If before is 10:42:20.5, the lower
        // bound is 10:42:00 plus 15 minutes, 10:57:00, and the upper bound is after plus 15
        // minutes, about 10:57:20.5.
        assertTrue(row[1], snoozedTo >= before / minute * minute + 15 * minute && snoozedTo <= after + 15 * minute);
        // With both cards handled, the screen finishes.
        assertTrue(screen.isFinishing());

        // The snooze alarm shows the snoozed dose again.
        AlarmFullScreenActivty again = fire(alarms, snoozedTo);
        // The doses are read from the intent's parcelable list, not from the card views.
        ArrayList<ReminderMed> cards = again.getIntent().getParcelableArrayListExtra(AlarmReceiver.ALARMFULLSCREENLIST);
        List<String> statuses = new ArrayList<>();
        for (ReminderMed card : cards) statuses.add(card.getMedName() + ":" + card.getMedTakenStatus());
        assertTrue(statuses.toString(), statuses.contains("Lisinopril:15"));
    }

    @Test
    public void theCardShowsTheDoseInstruction() {
        // Today's 00:00 has usually passed, but ShadowAlarmManager still lists the alarm and fires
        // it on request.
        AlarmFullScreenActivty screen = Robolectric.buildActivity(AlarmFullScreenActivty.class, ring("sched-1", "Losartan", "00:00")).setup().get();
        assertEquals("Before food", ((TextView) card(screen).findViewById(R.id.txtalarmsubinstruction)).getText().toString());
    }

    @Test
    public void takenArmsTomorrowsDosesEarlierInTheDay() {
        AlarmFullScreenActivty screen = Robolectric.buildActivity(AlarmFullScreenActivty.class, ring("sched-1", "Losartan", "00:00")).setup().get();
        // Taken later in the day than the 00:00 dose: tomorrow's 00:00 is still armed.
        tap(screen, R.id.BtnAlarmTaken);
        // Today's date string, turned back into a Calendar and moved one day on; the test expects
        // this to equal the trigger time of tomorrow's 00:00 dose.
        Calendar tomorrow = DateConverter.convertDateToCalendarFormat(DateConverter.convertToSimpleFormat(Calendar.getInstance(), 3));
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().stream()
                .anyMatch(a -> a.getTriggerAtMs() == tomorrow.getTimeInMillis()));
    }

    @Test
    public void takenIsStampedInUtcForTheSync() {
        // West of UTC, where a local stamp lags the sync's UTC last-sync time.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        AlarmFullScreenActivty screen = Robolectric.buildActivity(AlarmFullScreenActivty.class, ring("sched-1", "Losartan", "00:00")).setup().get();
        tap(screen, R.id.BtnAlarmTaken);
        long stamped = Timestamp.valueOf(statusRows().get("sched-1")[2]).getTime();
        // New York is four or five hours behind UTC, so a local stamp would be off by at least
        // 14,400,000 ms, far outside this two-minute window.
        assertTrue(Math.abs(stamped - DateConverter.convertToLocalTimestampToGMT().getTime()) < 120000);
    }

    @Test
    public void aDoseDueWhileTheScreenIsOpenGetsItsCard() {
        // The controller is kept so that a later intent can be delivered to the same instance.
        ActivityController<AlarmFullScreenActivty> open = Robolectric.buildActivity(AlarmFullScreenActivty.class, ring("sched-1", "Losartan", "00:00")).setup();
        // The screen is still open at the next dose: Android hands the single-top start to it.
        open.newIntent(ring("sched-2", "Metformin", "00:30"));
        // Taking Losartan moves the pager to the newly added Metformin card.
        tap(open.get(), R.id.BtnAlarmTaken);
        assertEquals("Metformin", ((TextView) card(open.get()).findViewById(R.id.txtalarmtitle)).getText().toString());
        tap(open.get(), R.id.BtnAlarmTaken);
        // The second tap records Metformin's dose as taken.
        assertEquals("1", statusRows().get("sched-2")[0]);
    }
}
