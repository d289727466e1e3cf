/*
 * Broadcast receiver that runs when an alarm fires. It rebuilds the Alarm from the intent,
 * collects every dose due at that time, and opens AlarmFullScreenActivty with them. There are two
 * sources: schedule rows found by the alarm's date and time, which become fresh doses with status
 * "0", and status rows found by the alarm time whose status is a snooze step, which keep their
 * stored status. When both give nothing, no screen is started.
 */
package com.selberel.curepillbox.util.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selberel.atregroup.curepillboxdata.CurepillDatabase;
import com.selberel.atregroup.curepillboxdata.dao.MedicationScheduleDao;
import com.selberel.atregroup.curepillboxdata.dao.MedicationStatusDao;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.MedicationScheduleAndMedicine;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.MedicationStatusAndSchedule;
import com.selberel.curepillbox.util.DateConverter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {
    private final String TAG = "AlarmMe";
    /**
     * Extra key for the ReminderMed list that AlarmFullScreenActivty reads in onCreate and
     * onNewIntent.
     */
    public final static String ALARMFULLSCREENLIST = "com.selberel.curepill.alarmlist";
    CurepillDatabase mCurepillDatabase;

    @Override
    public void onReceive(Context context, Intent intent) {

        //start full screen alarm activity
        Intent alarmActivityIntent = new Intent(context, AlarmFullScreenActivty.class);
        Alarm currentAlarm = new Alarm();
        currentAlarm.fromIntent(intent);
        mCurepillDatabase = CurepillDatabase.getDatabase(context);
        ArrayList<ReminderMed> getReminderRequiredMedications = new ArrayList<ReminderMed>();
        // Parses the alarm's date-time string back into a Calendar; every lookup below formats
        // this one value.
        Calendar currentAlarmDateTime = DateConverter.convertToCalendarFormat(currentAlarm.getAlarmDateTime());
        MedicationScheduleDao medicationScheduleDao = mCurepillDatabase.medicationScheduleDao();
        MedicationStatusDao medicationStatusDao = mCurepillDatabase.medicationStatusDao();

        // Schedule rows are found by the alarm's date in format 3 and its time in format 4,
        // wrapped in % wildcards as for a SQL LIKE substring match.
        List<MedicationScheduleAndMedicine> medicationScheduleAndMedicineList = medicationScheduleDao.getAllMedicationScheduleByDateTime(DateConverter.convertToSimpleFormat(currentAlarmDateTime, 3), "%" + DateConverter.convertToSimpleFormat(currentAlarmDateTime, 4) + "%");
        // Status rows are matched on the alarm time in format 8, the format the activity uses for
        // timestamps.
        List<MedicationStatusAndSchedule> medicationStatusAndScheduleList = medicationStatusDao.getAllMedicationStatusBySnoozeTime("%" + DateConverter.convertToSimpleFormat(currentAlarmDateTime, 8) + "%");

        if (medicationScheduleAndMedicineList != null) {
            for (int pos = 0; pos < medicationScheduleAndMedicineList.size(); pos++) {

                MedicationScheduleAndMedicine medicationScheduleAndMedicine = medicationScheduleAndMedicineList.get(pos);

                // Builds a fresh card from a schedule row.
                ReminderMed singlereminderMedMedication = new ReminderMed();
                singlereminderMedMedication.setPhysicainID(medicationScheduleAndMedicine.getMedicationSchedulePhysicianId());
                singlereminderMedMedication.setMedID(medicationScheduleAndMedicine.getMedicationScheduleMedicineId());
                singlereminderMedMedication.setPrescriptionID(medicationScheduleAndMedicine.getMedicationScheduleAppointmentPrescriptionId());
                singlereminderMedMedication.setScheduleID(medicationScheduleAndMedicine.getMedicationScheduleId());
                singlereminderMedMedication.setMedName(medicationScheduleAndMedicine.getMedicationScheduleMedicineName());
                singlereminderMedMedication.setMedDosage(medicationScheduleAndMedicine.getMedicationScheduleDosageQuantity());
                singlereminderMedMedication.setMedForm(medicationScheduleAndMedicine.getMedicationScheduleMedicineForm());
                singlereminderMedMedication.setMedInstruction(medicationScheduleAndMedicine.getMedicationScheduleReminderInstruction());
                // The reminder time is the alarm time itself in format 8, which the activity
                // parses back and stores as the row's reminder timestamp.
                singlereminderMedMedication.setReminderMedTime(DateConverter.convertToSimpleFormat(currentAlarmDateTime, 8));
                // "0" marks a dose with no status row yet, so the activity inserts a row for it
                // rather than updating one.
                singlereminderMedMedication.setMedTakenStatus("0");
                singlereminderMedMedication.setMedTakenAt("0");

                getReminderRequiredMedications.add(singlereminderMedMedication);
            }
        }
        if (medicationStatusAndScheduleList != null) {
            for (int pos = 0; pos < medicationStatusAndScheduleList.size(); pos++) {
                MedicationStatusAndSchedule medicationStatusSnoozeremind = medicationStatusAndScheduleList.get(pos);

                // Accepts statuses 13–17, 28–32 and 43–47, so the 15, 30 and 45 written by snoozes
                // pass, while "0", "1" and other values are skipped. A non-numeric status throws
                // NumberFormatException.
                if (Integer.parseInt(medicationStatusSnoozeremind.getMedicationStatusTakenStatus()) < 18 && Integer.parseInt(medicationStatusSnoozeremind.getMedicationStatusTakenStatus()) > 12) {
                    //snooze:15
                    getReminderRequiredMedications.add(getSnoozeMedicationSchedule(medicationStatusSnoozeremind));
                } else if (Integer.parseInt(medicationStatusSnoozeremind.getMedicationStatusTakenStatus()) < 33 && Integer.parseInt(medicationStatusSnoozeremind.getMedicationStatusTakenStatus()) > 27) {
                    //snooze:30
                    getReminderRequiredMedications.add(getSnoozeMedicationSchedule(medicationStatusSnoozeremind));

                } else if (Integer.parseInt(medicationStatusSnoozeremind.getMedicationStatusTakenStatus()) < 48 && Integer.parseInt(medicationStatusSnoozeremind.getMedicationStatusTakenStatus()) > 42) {
                    //snooze:45
                    getReminderRequiredMedications.add(getSnoozeMedicationSchedule(medicationStatusSnoozeremind));
                }

            }
        }

        // With an empty list nothing is started, so no screen or sound appears.
        if (getReminderRequiredMedications.size() > 0) {
            // Sends the alarm's own extras along with the dose list.
            alarmActivityIntent = currentAlarm.toIntent(alarmActivityIntent);
            alarmActivityIntent.putParcelableArrayListExtra(ALARMFULLSCREENLIST, getReminderRequiredMedications);
            // NEW_TASK is required to start an activity from a receiver's context. SINGLE_TOP
            // sends a repeat alarm to the open screen's onNewIntent, which appends the new cards.
            alarmActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(alarmActivityIntent);
        }

    }

    /**
     * Turns a snoozed status row into a card. It keeps the stored reminder time and taken status,
     * so the activity updates that row and continues the snooze steps from there.
     */
    public ReminderMed getSnoozeMedicationSchedule(MedicationStatusAndSchedule medicationStatusSnoozeremind) {

        ReminderMed singlereminderMedMedication = new ReminderMed();
        singlereminderMedMedication.setPhysicainID(medicationStatusSnoozeremind.getMedicationStatusPhysicianId());
        singlereminderMedMedication.setMedName(medicationStatusSnoozeremind.getMedicationStatusMedicineName());
        singlereminderMedMedication.setMedDosage(medicationStatusSnoozeremind.getMedicationStatusDosageQuantity());
        singlereminderMedMedication.setMedForm(medicationStatusSnoozeremind.getMedicationStatusMedicineForm());
        singlereminderMedMedication.setReminderMedTime(medicationStatusSnoozeremind.getMedicationStatusReminderTimeStamp());
        singlereminderMedMedication.setMedInstruction(medicationStatusSnoozeremind.getMedicationStatusReminderInstruction());
        singlereminderMedMedication.setPrescriptionID(medicationStatusSnoozeremind.getMedicationStatusAppointmentID());
        singlereminderMedMedication.setScheduleID(medicationStatusSnoozeremind.getMedicationStatusScheduleID());
        singlereminderMedMedication.setMedID(medicationStatusSnoozeremind.getMedicationStatusMedicineId());
        singlereminderMedMedication.setMedTakenStatus(medicationStatusSnoozeremind.getMedicationStatusTakenStatus());

        return singlereminderMedMedication;
    }
}
