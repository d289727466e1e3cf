/*
 * Robolectric tests that drive the appointment screen as a user would and then check the database,
 * the alarm manager, posted notifications and list adapters. setUp stores a member id and token in
 * shared preferences, grants storage permission, and inserts one physician and two medicines for
 * "member-1". Each test seeds any extra rows it needs and only then builds the activity, so the
 * first load sees them. The helpers keep the main looper in step with the UI: click, touch and
 * pickDate run queued work after each action, and waitUntil polls for lists that fill
 * asynchronously. The flows are adding, editing, moving and deleting appointments, attaching a
 * photo, and adding medications with reminders.
 */
package com.selberel.curepillbox.appointment;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.BasicApp;
import com.selberel.atregroup.curepillboxdata.CurepillDatabase;
import com.selberel.atregroup.curepillboxdata.InstantArch;
import com.selberel.atregroup.curepillboxdata.model.AppointmentPrescription;
import com.selberel.atregroup.curepillboxdata.model.MedicationSchedule;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.atregroup.curepillboxdata.model.Physician;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.util.reminder.AlarmSchedulingService;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every helper that reads the activity field needs a test to have assigned it first; the field
 * stays null between setUp and the first buildActivity call.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentActivityTest {

    /**
     * Set by each test through buildActivity(...).setup(), which takes the activity through its
     * start-up callbacks before the test touches any view.
     */
    private AppointmentActivity activity;
    /**
     * Used both to seed rows and to check what the screen saved; count() and the direct queries
     * read the same database the activity writes.
     */
    private CurepillDatabase db;

    @Before
    public void setUp() throws Exception {
        // Paired with uninstall in tearDown so that every test starts from the same setup.
        InstantArch.install();
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes at once rather than in the background, so the member id is stored before
        // the activity starts. "member-1" also matches the patient ids below and the folder that
        // picture() builds.
        app.getSharedPreferences("CurePillTemp", 0).edit()
                .putString("member_id", "member-1").putString("member_token", "token-1").commit();
        // The saved photos are expected under external public storage, so the write permission is
        // granted before any activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        db = CurepillDatabase.getDatabase(app);

        // The one physician for this member, with delete status "0". The tests expect its first
        // and last names joined by a space in list rows and in the reminder's title.
        Physician physician = new Physician();
        physician.setPhysicianId("phys-1");
        physician.setPhysicianPatientId("member-1");
        physician.setPhysicianFirstName("Ada");
        physician.setPhysicianLastName("Lovelace");
        physician.setPhysicianDeleteStatus("0");
        physician.setPhysicianSyncTimestamp("2026-01-01 00:00:00");
        db.physicianDao().insert(physician);
        // Medicine ids follow the form "med-<name>"; the schedules inserted in
        // prescriptionViewShowsPhysicianPhotoAndMedications refer to them by that form.
        for (String name : new String[]{"Azithromycin", "Ibuprofen"}) {
            Medicine medicine = new Medicine();
            medicine.setMedicineId("med-" + name);
            medicine.setMedicinePatientId("member-1");
            medicine.setMedicineName(name);
            medicine.setMedicineForm("Tablet");
            medicine.setMedicineManufacturer("");
            medicine.setMedicineCategory("0");
            medicine.setMedicineDeleteStatus("0");
            medicine.setMedicineSyncTimestamp("2026-01-01 00:00:00");
            db.medicineDao().insert(medicine);
        }
    }

    @After
    public void tearDown() {
        InstantArch.uninstall();
    }

    @Test
    public void addUpcomingAppointmentWithReminderThenEditAndDeleteIt() throws Exception {
        activity = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        // Opens the empty appointment form; the next save is expected to fail validation.
        click(activity, R.id.fab_add_appointment);

        // The form's own check: nothing filled in, nothing saved.
        click(activity, R.id.btn_save_appointment);
        assertNotNull(((EditText) activity.findViewById(R.id.edt_appointment_purpose)).getError());
        assertNotNull(((EditText) activity.findViewById(R.id.edt_appointment_time)).getError());
        // With no WHERE clause this counts every appointment row, so zero proves the failed save
        // inserted nothing.
        assertEquals(0, count("SELECT * FROM cure_pill_appointment_prescription"));

        // Tomorrow at 10:30 falls in the upcoming tab, and the reminder two hours earlier, 08:30,
        // is still in the future. Seconds and milliseconds are left at the current time's values.
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, 1);
        when.set(Calendar.HOUR_OF_DAY, 10);
        when.set(Calendar.MINUTE, 30);
        fillAppointment("Checkup", when);
        click(activity, R.id.btn_save_appointment);

        Cursor row = db.query("SELECT appointment_prescription_id, appointment_prescription_physician_id, appointment_prescription_date_time"
                + " FROM cure_pill_appointment_prescription WHERE appointment_prescription_purpose = 'Checkup'", null);
        assertTrue(row.moveToFirst());
        // The generated id is kept so that later checks can show that edit and delete change this
        // same row and add no new one.
        String id = row.getString(0);
        assertEquals("phys-1", row.getString(1));
        // Timestamp.toString() gives "yyyy-mm-dd hh:mm:ss.f..."; its first 16 characters end at
        // the minute, e.g. "...10:30", so the leftover seconds do not matter.
        assertTrue(row.getString(2).startsWith(new Timestamp(when.getTimeInMillis()).toString().substring(0, 16)));
        row.close();
        // Tab 0 is the upcoming list. Its adapter fills asynchronously, so the test polls for the
        // row and then lays the list out so that child 0 exists.
        RecyclerView upcoming = page(0);
        waitUntil(() -> upcoming.getAdapter().getItemCount() == 1);
        layout(upcoming);
        assertEquals("Ada Lovelace", text(upcoming.getChildAt(0), R.id.txt_adpt_appointment_physician_name));

        // The reminder: an exact alarm two hours before, whose broadcast posts the notification.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // After a single save, the next scheduled alarm is expected to be the appointment's
        // reminder.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Expected trigger: 10:30 minus two hours is 08:30 with seconds set to 0. Both sides are
        // divided by 1000 so the milliseconds left on the clone drop out.
        Calendar remind = (Calendar) when.clone();
        remind.add(Calendar.HOUR, -2);
        remind.set(Calendar.SECOND, 0);
        assertEquals(remind.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
        // Sending the alarm's PendingIntent directly stands in for the clock reaching 08:30; idle
        // then runs the broadcast that posts the notification.
        alarm.operation.send();
        idle();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification; no other notification is expected in this test.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Ada Lovelace", notification.extras.getString(Notification.EXTRA_TITLE));

        // Edit the purpose: the same row changes.
        upcoming.getChildAt(0).findViewById(R.id.btn_edit_appointment).performClick();
        // Lets the edit form open and fill with the saved values before the purpose is
        // overwritten.
        idle();
        ((EditText) activity.findViewById(R.id.edt_appointment_purpose)).setText("Follow-up");
        click(activity, R.id.btn_save_appointment);
        // Matches on both the kept id and the new purpose, so a second inserted row would not
        // satisfy it.
        assertEquals(1, count("SELECT * FROM cure_pill_appointment_prescription WHERE appointment_prescription_id = '" + id
                + "' AND appointment_prescription_purpose = 'Follow-up'"));

        // Delete: kept as a row marked deleted, gone from the list.
        RecyclerView list = page(0);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        list.getChildAt(0).findViewById(R.id.btn_delete_appointment).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button of the confirmation dialog carry out the delete before the
        // database is queried.
        idle();
        // The row is still in the table, with delete status '1'.
        assertEquals(1, count("SELECT * FROM cure_pill_appointment_prescription WHERE appointment_prescription_id = '" + id
                + "' AND appointment_prescription_delete_status = '1'"));
        // The list drops rows marked deleted.
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void pastAppointmentWithPhotoGetsTwoMedicationsWithReminderTimes() throws Exception {
        activity = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        click(activity, R.id.fab_add_appointment);
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, -1);
        when.set(Calendar.HOUR_OF_DAY, 9);
        when.set(Calendar.MINUTE, 0);
        fillAppointment("Flu", when);

        // A past appointment takes the prescription's photo, here picked from the gallery.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appointment_img_lay).getVisibility());
        // The image picker opens a chooser dialog, whose gallery entry starts an activity for
        // result.
        click(activity, R.id.fab_new_appointment_imgpicker);
        click(ShadowDialog.getLatestDialog(), R.id.layGallery);
        // A real JPEG file is written in the cache directory so that the picked URI can be
        // decoded.
        File photo = photo();
        // The gallery intent the activity started is answered with RESULT_OK and the file's URI,
        // as if the user had chosen it.
        Intent picked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        click(activity, R.id.btn_save_appointment);
        assertNull(shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm());

        // Only one appointment exists in this test, so the first row is the one just saved.
        Cursor row = db.query("SELECT appointment_prescription_id, appointment_prescription_offline_path"
                + " FROM cure_pill_appointment_prescription", null);
        assertTrue(row.moveToFirst());
        String id = row.getString(0);
        // The saved photo must exist at
        // Pictures/CurePillBox/member-1/Appointment_Priscription_Pictures/<id>/<stored file name>.
        assertTrue(picture(id, row.getString(1)).isFile());
        row.close();

        // "Add medication?" Yes: the appointment's medication list.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the medication list screen open before its add button is clicked.
        idle();
        // The first medicine is added with null as absent, so no exclusion is checked.
        addMedication("Azithromycin", null);
        // The picker no longer offers the medicine this appointment already has.
        addMedication("Ibuprofen", "Azithromycin");

        RecyclerView medications = activity.findViewById(R.id.recycler_new_prescription_med_list);
        // Both schedules must reach the list. Child 0 is checked as Azithromycin, the medicine
        // added first.
        waitUntil(() -> medications.getAdapter().getItemCount() == 2);
        layout(medications);
        assertEquals("Azithromycin", text(medications.getChildAt(0), R.id.txt_medication_list_name));
        // Both rows store the two routine times that come from the second frequency option, and
        // the dose of 20 left by the typing in addMedication.
        assertEquals(2, count("SELECT * FROM cure_pill_medication_schedule WHERE medication_schedule_appointment_id = '" + id
                + "' AND medication_schedule_routine_times = '[\"08:00\",\"23:00\"]' AND medication_schedule_dosage_qty = '20'"));

        // More info lists the reminder times; delete marks the schedule deleted.
        medications.getChildAt(0).findViewById(R.id.txt_adapter_medication_more_info).performClick();
        idle();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.recycler_medication_moreinfo_alarm)).getAdapter().getItemCount());
        info.dismiss();
        // Deletes the second row; the confirmation's positive button then commits it.
        medications.getChildAt(1).findViewById(R.id.btn_delete_medication).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        waitUntil(() -> medications.getAdapter().getItemCount() == 1);
        // This count covers the whole schedule table, so exactly one schedule must be marked
        // deleted.
        assertEquals(1, count("SELECT * FROM cure_pill_medication_schedule WHERE medication_schedule_delete_status = '1'"));
    }

    @Test
    public void prescriptionViewShowsPhysicianPhotoAndMedications() throws Exception {
        // Two days ago puts the seeded appointment in the old tab without going through the form.
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, -2);
        AppointmentPrescription appointment = new AppointmentPrescription();
        appointment.setAppointmentPrescritionId("appt-1");
        appointment.setAppointmentPrescriptionPatientId("member-1");
        appointment.setAppointmentPrescritionPhysicianId("phys-1");
        appointment.setAppointmentPrescriptionPurpose("Flu");
        appointment.setApointmentPrescriptionDateTime(new Timestamp(when.getTimeInMillis()).toString());
        // Only the file name is stored; picture() joins it with the member and appointment
        // folders.
        appointment.setAppointmentPrescriptionOfflineImg("p1.jpg");
        appointment.setAppointmentPrecriptionDeleteStatus("0");
        appointment.setAppointmentPrescritionSyncTime("2026-01-01 00:00:00");
        db.appointmentPrescriptionDao().insert(appointment);
        // A generated JPEG is moved to the exact path the screen reads for this appointment's
        // picture.
        File photo = picture("appt-1", "p1.jpg");
        photo.getParentFile().mkdirs();
        photo().renameTo(photo);
        // Two schedules point at appt-1 and at the seeded medicines' ids, so the prescription view
        // should list two medications.
        for (String name : new String[]{"Azithromycin", "Ibuprofen"}) {
            MedicationSchedule schedule = new MedicationSchedule();
            schedule.setMedicationScheduleId("sched-" + name);
            schedule.setMedicationSchedulePatientId("member-1");
            schedule.setMedicationScheduleAppointmentPrescriptionId("appt-1");
            schedule.setMedicationScheduleMedicineId("med-" + name);
            schedule.setMedicationScheduleStartDate("2026-01-01");
            schedule.setMedicationScheduleEndDate("2026-01-05");
            schedule.setMedicationScheduleDeleteStatus("0");
            schedule.setMedicationScheduleSyncTimeStamp("2026-01-01 00:00:00");
            db.medicationScheduleDao().insert(schedule);
        }

        // Built after seeding, so the first query of each tab already includes the appointment.
        activity = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        // Tab 1 is the old list.
        RecyclerView old = page(1);
        waitUntil(() -> old.getAdapter().getItemCount() == 1);
        layout(old);
        // The prescription-info text on the row opens the prescription view.
        old.getChildAt(0).findViewById(R.id.txt_adapter_appointment_prescription_info).performClick();
        idle();

        assertEquals("Ada Lovelace", ((TextView) activity.findViewById(R.id.txt_prescription_view_physican)).getText().toString());
        RecyclerView medications = activity.findViewById(R.id.recycler_view_prescription_med_list);
        waitUntil(() -> medications.getAdapter().getItemCount() == 2);
        click(activity, R.id.img_prescription_view_img);
        ImageView zoom = ShadowDialog.getLatestDialog().findViewById(R.id.image_zoom_img);
        // A drawable in the zoom dialog shows that the picture file was found and loaded.
        assertNotNull(zoom.getDrawable());

        // Editing the purpose keeps the picture's file name.
        ShadowDialog.getLatestDialog().dismiss();
        // Opens the edit form from the prescription view. Only the purpose is changed; the date
        // stays in the past.
        click(activity, R.id.Btn_prescription_view_edit);
        ((EditText) activity.findViewById(R.id.edt_appointment_purpose)).setText("Influenza");
        // Saving a past appointment raises the same yes/no dialog that the photo test answers with
        // Yes; here the negative button answers it.
        click(activity, R.id.btn_save_appointment);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The stored picture file name is unchanged after an edit that did not touch the photo.
        assertEquals(1, count("SELECT * FROM cure_pill_appointment_prescription WHERE appointment_prescription_purpose = 'Influenza'"
                + " AND appointment_prescription_offline_path = 'p1.jpg'"));
    }

    @Test
    public void pastAppointmentWithEmptyDiagnosisShowsPrescriptionNotAvailable() throws Exception {
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, -1);
        // An empty diagnosis is the value this test pairs with the "Prescription N/A" label.
        insertAppointment(new Timestamp(when.getTimeInMillis()).toString(), "");
        activity = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        RecyclerView old = page(1);
        waitUntil(() -> old.getAdapter().getItemCount() == 1);
        layout(old);
        assertEquals("Prescription N/A", text(old.getChildAt(0), R.id.txt_adapter_appointment_prescription_info));
        // The row, now with a diagnosis, is bound again to the holder that showed N/A.
        insertAppointment(new Timestamp(when.getTimeInMillis()).toString(), "Acute sinusitis");
        // Lets the change to the data reach the list before it is laid out again.
        idle();
        layout(old);
        // Child 0 must now show the info label in place of N/A.
        assertEquals("Prescription info", text(old.getChildAt(0), R.id.txt_adapter_appointment_prescription_info));
    }

    @Test
    public void appointmentThatPassedWhileTheAppRanIsOld() throws Exception {
        // The repository is built as the app starts, before the appointment's time.
        ((BasicApp) RuntimeEnvironment.getApplication()).getRepository();
        // The appointment is 500 ms ahead. The 600 ms sleep puts it about 100 ms in the past
        // before the activity loads, although the repository already existed while the appointment
        // was still ahead.
        insertAppointment(new Timestamp(System.currentTimeMillis() + 500).toString(), "");
        Thread.sleep(600);
        activity = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        RecyclerView old = page(1);
        // The appointment must be listed under old, and the upcoming tab must be empty.
        waitUntil(() -> old.getAdapter().getItemCount() == 1);
        assertEquals(0, page(0).getAdapter().getItemCount());
    }

    /** An appointment saved by the form without photo; "" is the form's empty diagnosis. */
    private void insertAppointment(String dateTime, String diagnosis) {
        // Every call uses the id appt-2 and sets no patient id, so calling this twice within a
        // test writes the same id twice.
        AppointmentPrescription appointment = new AppointmentPrescription();
        appointment.setAppointmentPrescritionId("appt-2");
        appointment.setAppointmentPrescritionPhysicianId("phys-1");
        appointment.setAppointmentPrescriptionPurpose("Checkup");
        appointment.setApointmentPrescriptionDateTime(dateTime);
        appointment.setAppointmentPrescriptionDiagnosis(diagnosis);
        appointment.setAppointmentPrecriptionDeleteStatus("0");
        db.appointmentPrescriptionDao().insert(appointment);
    }

    @Test
    public void movingAnAppointmentMovesItsOneReminder() throws Exception {
        activity = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        click(activity, R.id.fab_add_appointment);
        // Tomorrow at 14:45 gives a 12:45 reminder. The edit then moves the appointment to 16:20,
        // which gives 14:20.
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, 1);
        when.set(Calendar.HOUR_OF_DAY, 14);
        when.set(Calendar.MINUTE, 45);
        fillAppointment("Checkup", when);
        click(activity, R.id.btn_save_appointment);
        RecyclerView upcoming = page(0);
        waitUntil(() -> upcoming.getAdapter().getItemCount() == 1);
        layout(upcoming);
        upcoming.getChildAt(0).findViewById(R.id.btn_edit_appointment).performClick();
        idle();
        when.set(Calendar.HOUR_OF_DAY, 16);
        when.set(Calendar.MINUTE, 20);
        // The edit form is filled again in full: purpose, physician, date and the new time.
        fillAppointment("Checkup", when);
        click(activity, R.id.btn_save_appointment);

        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        // Exactly one alarm must remain, so the 12:45 reminder must not survive next to the new
        // one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        when.add(Calendar.HOUR, -2);
        // 16:20 minus two hours is 14:20. Both sides are compared in whole minutes (ms / 60000),
        // so seconds are ignored.
        assertEquals(when.getTimeInMillis() / 60000, alarms.getNextScheduledAlarm().getTriggerAtMs() / 60000);
    }

    @Test
    public void aGalleryPickThatCannotBeReadKeepsThePhoto() throws Exception {
        // 86400000 ms is 24 hours, so the appointment is one day old and the photo section
        // applies.
        insertAppointment(new Timestamp(System.currentTimeMillis() - 86400000L).toString(), "Flu");
        // No WHERE clause is needed, because appt-2 is the only appointment row.
        db.getOpenHelper().getWritableDatabase().execSQL("UPDATE cure_pill_appointment_prescription SET appointment_prescription_offline_path = 'p1.jpg'");
        File photo = picture("appt-2", "p1.jpg");
        photo.getParentFile().mkdirs();
        // The generated JPEG is placed where the screen expects appt-2's picture.
        photo().renameTo(photo);
        activity = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        RecyclerView old = page(1);
        waitUntil(() -> old.getAdapter().getItemCount() == 1);
        layout(old);
        old.getChildAt(0).findViewById(R.id.btn_edit_appointment).performClick();
        idle();

        click(activity, R.id.fab_new_appointment_imgpicker);
        click(ShadowDialog.getLatestDialog(), R.id.layGallery);
        Intent picked = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Nothing in the test serves this content URI, so reading an image from it cannot succeed.
        shadowOf(activity).receiveResult(picked, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        idle();
        click(activity, R.id.btn_save_appointment);

        // After saving, the stored file name must still be p1.jpg and the existing file must still
        // be on disk.
        assertEquals(1, count("SELECT * FROM cure_pill_appointment_prescription WHERE appointment_prescription_offline_path = 'p1.jpg'"));
        assertTrue(photo.isFile());
    }

    /** Purpose, physician from the picker, date and time, as a user fills the open form. */
    private void fillAppointment(String purpose, Calendar when) throws Exception {
        ((EditText) activity.findViewById(R.id.edt_appointment_purpose)).setText(purpose);
        // These fields react to a touch-down event, so they are opened with touch() rather than a
        // click.
        touch(R.id.edt_appointment_physician_consulted);
        // Picks the physician row whose text contains "Ada".
        pick("Ada", null);
        touch(R.id.edt_appointment_date);
        pickDate(when);
        touch(R.id.edt_appointment_time);
        // The time field opens a platform TimePickerDialog; its time is set and then confirmed
        // with OK.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** From the medication list: medicine from the picker, twice a day, today to in five days, reminders on. */
    private void addMedication(String medicine, String scheduled) throws Exception {
        // Opens the add-medication form from the appointment's medication list.
        click(activity, R.id.Btn_new_prescription_add_more_med_list);
        touch(R.id.edt_new_medicine_name);
        // The picker must offer the new medicine and, when scheduled is not null, must not list
        // that medicine.
        pick(medicine, scheduled);
        // The dose typed as 50, then its first digit selected and typed over: 20.
        Editable dose = ((EditText) activity.findViewById(R.id.edtCount)).getText();
        // Trace of the dose field: "5", then append "0" to get "50", then replace character 0 with
        // "2" to get "20", the dosage the database check expects.
        dose.replace(0, dose.length(), "5");
        dose.append("0");
        dose.replace(0, 1, "2");
        // The frequency control shows a popup window, and the options list is read from that
        // popup's content view.
        click(activity, R.id.recycler_new_medicine_frequency);
        RecyclerView routines = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recyclerPopUpListFrequency);
        layout(routines);
        // Child 1, the second option, yields the two routine times checked later.
        routines.getChildAt(1).performClick();
        idle();
        // The start date is today and the end date is five days later. day is moved only after the
        // first pick.
        Calendar day = Calendar.getInstance();
        touch(R.id.edt_new_medicine_start_date);
        pickDate(day);
        day.add(Calendar.DAY_OF_MONTH, 5);
        touch(R.id.edt_new_medicine_end_date);
        pickDate(day);
        // Order matters: form save, then the alarm switch, then the bottom-sheet save.
        click(activity, R.id.btn_new_medicine_save);
        click(activity, R.id.switch_new_medicine_alarm_title);
        click(activity, R.id.btn_new_medicine_save_bottomsheet);
        // The final save must start AlarmSchedulingService. getNextStartedService takes that
        // intent off the recorded list.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AlarmSchedulingService.class.getName(), service.getComponent().getClassName());
    }

    private void pickDate(Calendar day) {
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months start at 0, and this updateDate call passes the month unchanged, in the
        // same zero-based form.
        date.getDatePicker().updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Chooses the row showing the text in the open data picker, once its list has loaded; absent must not be listed. */
    private void pick(String name, String absent) throws Exception {
        // The newest dialog is taken as the open data picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView rows = picker.findViewById(R.id.recyclerDialogData);
        // Each poll lays the list out first, because a RecyclerView creates child views only
        // during layout and the rows arrive later.
        waitUntil(() -> {
            layout(rows);
            return row(rows, name) != null;
        });
        // With absent null the assertion passes trivially. Otherwise no laid-out row may contain
        // that text.
        assertNull(absent == null ? null : row(rows, absent));
        // The click goes to the row's fragLayout view rather than to the row itself.
        row(rows, name).findViewById(R.id.fragLayout).performClick();
        idle();
    }

    /**
     * Only children that exist after layout are searched, so rows beyond the 1600-pixel height are
     * not found. Returns null when no row matches.
     */
    private static View row(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (contains(rows.getChildAt(i), name)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * A depth-first search for a TextView whose text contains name as a substring; "Ada" therefore
     * matches a row that reads "Ada Lovelace".
     */
    private static boolean contains(View view, String name) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(name)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The list of the tab at position (0 upcoming, 1 old), as the pager's adapter tags its pages. */
    private RecyclerView page(int position) {
        ((ViewPager) activity.findViewById(R.id.view_pager_container_appointment)).setCurrentItem(position);
        idle();
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages. The fragment for that position must have been created, or getView() is called on
        // null.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager_container_appointment
                + ":" + position).getView().findViewById(R.id.recycler_view_appointment);
    }

    private File picture(String appointmentId, String name) {
        // Pictures/CurePillBox/member-1/Appointment_Priscription_Pictures/<appointmentId>/<name>
        // under external public storage. The member folder is fixed, matching setUp.
        return new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES),
                "CurePillBox/member-1/Appointment_Priscription_Pictures/" + appointmentId + "/" + name);
    }

    private static File photo() throws Exception {
        // Each call makes a new temp file, so the test that renames one away does not clash with
        // another.
        File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        // A 40x30 bitmap saved as JPEG at quality 90 gives a small but decodable image.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    private int count(String sql) {
        // The count comes from the cursor, which is closed before returning. Any column list
        // works, since only the row count is used.
        Cursor cursor = db.query(sql, null);
        int n = cursor.getCount();
        cursor.close();
        return n;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void touch(int id) {
        // Sends only ACTION_DOWN at (0, 0), with down and event time 0 and no meta state; no
        // ACTION_UP follows.
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
    }

    /**
     * Clicks a view in the activity and then runs whatever the click queued on the main looper.
     */
    private static void click(Activity host, int id) {
        host.findViewById(id).performClick();
        idle();
    }

    /**
     * Same as the Activity overload, but looks the view up inside a dialog.
     */
    private static void click(Dialog host, int id) {
        host.findViewById(id).performClick();
        idle();
    }

    private static void layout(View view) {
        // A fixed 480x1600 EXACTLY measure and layout, so a list builds children for the rows that
        // fit on a screen of that size.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    private static void idle() {
        // Runs every task already queued on the main looper. Work on background threads still
        // needs waitUntil.
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the picker loads its rows in an AsyncTask. */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Up to 300 rounds, each an idle and a 10 ms sleep, so about 3 s of sleeping at most. The
        // final call checks the condition once more and fails the test if it still does not hold.
        for (int i = 0; i < 300 && !condition.call(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }
}
