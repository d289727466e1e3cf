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
        InstantArch.install();
        app = RuntimeEnvironment.getApplication();
        db = CurepillDatabase.getDatabase(app);
        new CurePillboxPrefManager(app).setPatientDetail("member-7", "token-7");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        InstantArch.uninstall();
    }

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
        schedule.setMedicationScheduleDeleteStatus("0");
        db.medicationScheduleDao().insert(schedule);
    }

    private Map<String, String[]> statusRows() {
        Map<String, String[]> rows = new HashMap<>();
        Cursor c = db.medicationStatusDao().getAllMedicationStatusForProvider("");
        while (c.moveToNext()) {
            rows.put(c.getString(c.getColumnIndex("medication_status_scheduleid")), new String[]{
                    c.getString(c.getColumnIndex("medication_status_taken_status")),
                    c.getString(c.getColumnIndex("medication_status_taken_timestamp"))});
        }
        c.close();
        return rows;
    }

    private AlarmFullScreenActivty fire(ShadowAlarmManager alarms, long atMillis) {
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (a.getTriggerAtMs() == atMillis) alarm = a;
        }
        assertNotNull("an alarm at " + new Timestamp(atMillis), alarm);
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmFullScreenActivty.class.getName(), screen.getComponent().getClassName());
        ActivityController<AlarmFullScreenActivty> controller = Robolectric.buildActivity(AlarmFullScreenActivty.class, screen).setup();
        return controller.get();
    }

    private static View card(AlarmFullScreenActivty screen) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        return ((CardPagerAdapter) pager.getAdapter()).getCardViewAt(pager.getCurrentItem());
    }

    private static void tap(AlarmFullScreenActivty screen, int button) {
        card(screen).findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dueDosesRingAfterBootAndRecordTakenAndSnooze() throws Exception {
        // The dose is one minute ahead; near midnight wait for the next day so it stays today.
        Calendar due = Calendar.getInstance();
        due.add(Calendar.MINUTE, 1);
        while (due.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
            Thread.sleep(5000);
            due = Calendar.getInstance();
            due.add(Calendar.MINUTE, 1);
        }
        due.set(Calendar.SECOND, 0);
        due.set(Calendar.MILLISECOND, 0);
        String today = DateConverter.convertToSimpleFormat(due, 3);
        String time = DateConverter.convertToSimpleFormat(due, 4);
        Calendar tomorrowNight = (Calendar) due.clone();
        tomorrowNight.add(Calendar.DAY_OF_YEAR, 1);
        tomorrowNight.set(Calendar.HOUR_OF_DAY, 23);
        tomorrowNight.set(Calendar.MINUTE, 59);
        addDose("sched-1", "Metformin", "[\"" + time + "\",\"23:59\"]", today, DateConverter.convertToSimpleFormat(tomorrowNight, 3));
        addDose("sched-2", "Lisinopril", "[\"" + time + "\"]", today, today);

        // After a reboot the system tells SetAlarmReceiver, which starts the scheduling service.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AlarmSchedulingService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(AlarmSchedulingService.class, service).create();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        AlarmFullScreenActivty screen = fire(alarms, due.getTimeInMillis());
        assertEquals("Metformin", ((TextView) card(screen).findViewById(R.id.txtalarmtitle)).getText().toString());

        tap(screen, R.id.BtnAlarmTaken);
        assertEquals("1", statusRows().get("sched-1")[0]);
        // Taking it arms the schedule's doses of tomorrow.
        boolean armedTomorrow = false;
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            armedTomorrow |= a.getTriggerAtMs() == tomorrowNight.getTimeInMillis();
        }
        assertTrue(armedTomorrow);

        // The pager moved on to the second dose: snooze it for 15 minutes from the current minute.
        long before = System.currentTimeMillis();
        tap(screen, R.id.BtnAlarmSnooze);
        long after = System.currentTimeMillis();
        String[] row = statusRows().get("sched-2");
        assertEquals("15", row[0]);
        long snoozedTo = Timestamp.valueOf(row[1]).getTime();
        long minute = 60000L;
        assertTrue(row[1], snoozedTo >= before / minute * minute + 15 * minute && snoozedTo <= after + 15 * minute);
        assertTrue(screen.isFinishing());

        // The snooze alarm shows the snoozed dose again.
        AlarmFullScreenActivty again = fire(alarms, snoozedTo);
        ArrayList<ReminderMed> cards = again.getIntent().getParcelableArrayListExtra(AlarmReceiver.ALARMFULLSCREENLIST);
        List<String> statuses = new ArrayList<>();
        for (ReminderMed card : cards) statuses.add(card.getMedName() + ":" + card.getMedTakenStatus());
        assertTrue(statuses.toString(), statuses.contains("Lisinopril:15"));
    }
}
