/*
 * Declares Room reads and writes for medication status rows, each of which references a schedule
 * and a medicine. Lists come back as plain entities or as a joined view that adds medicine
 * details, plus dosage quantity and instruction from the schedule row named by the status's
 * schedule id. The Cursor reads serve incremental sync, keyed on a strictly greater sync
 * timestamp, and per-schedule lookups filtered by taken status.
 */
package com.selberel.atregroup.curepillboxdata.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;
import android.database.Cursor;

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.MedicationStatusAndSchedule;
import com.selberel.atregroup.curepillboxdata.model.MedicationStatus;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

/**
 * Room generates the implementation. Methods that do not return LiveData run on the calling
 * thread.
 */
@Dao
public interface MedicationStatusDao {

    /**
     * LiveData list of statuses with exactly the given delete status, sent to observers again
     * whenever the status table changes.
     */
    @Query("SELECT * FROM cure_pill_medication_status where medication_status_delete_status = :deleteStatus")
    LiveData<List<MedicationStatus>> getAllMedicationStatus(int deleteStatus);

    /**
     * Selects undeleted statuses whose taken status is above 1 and whose taken timestamp matches
     * the caller's LIKE pattern; no wildcards are added, so the caller supplies any % signs. The
     * LEFT JOINs keep a status whose medicine or schedule row is missing, leaving those columns
     * null, and the aliases match the join model's field names.
     */
    @Query("SELECT cure_pill_medication_status.patient_id as mMedicationStatusPatientId, cure_pill_medication_status.medication_status_physician_id as mMedicationStatusPhysicianId, cure_pill_medication_status.medication_status_appointmentid as mMedicationStatusAppointmentID, cure_pill_medication_status.medication_status_scheduleid as mMedicationStatusScheduleID, cure_pill_medication_status.medication_status_medicine_id as mMedicationStatusMedicineId, cure_pill_medication_status.medication_status_reminder_timestamp as mMedicationStatusReminderTimeStamp, cure_pill_medication_status.medication_status_taken_timestamp as mMedicationStatusTakenTimeStamp, cure_pill_medication_status.medication_status_taken_status as mMedicationStatusTakenStatus, cure_pill_medicine.medicine_name as mMedicationStatusMedicineName, cure_pill_medicine.medicine_form as mMedicationStatusMedicineForm, cure_pill_medicine.medicine_manufacturer as mMedicationStatusMedicineManufacturer, cure_pill_medicine.medicine_strength as mMedicationStatusMedicineStrength, cure_pill_medication_schedule.medication_schedule_dosage_qty as mMedicationStatusDosageQuantity, cure_pill_medication_schedule.medication_schedule_instr as mMedicationStatusReminderInstruction, cure_pill_medication_status.medication_status_sync_timestamp as mMedicationStatusSyncTimeStamp, cure_pill_medication_status.medication_status_delete_status as mMedicationStatusDeleteStatus  FROM cure_pill_medication_status LEFT JOIN cure_pill_medicine ON cure_pill_medication_status.medication_status_medicine_id = cure_pill_medicine.medicine_id LEFT JOIN cure_pill_medication_schedule ON cure_pill_medication_status.medication_status_scheduleid = cure_pill_medication_schedule.medication_schedule_id where cure_pill_medication_status.medication_status_taken_status> 1 AND cure_pill_medication_status.medication_status_taken_timestamp LIKE :time AND cure_pill_medication_status.medication_status_delete_status = 0")
    List<MedicationStatusAndSchedule> getAllMedicationStatusBySnoozeTime(String time);

    /**
     * A row that collides on a key replaces the stored one instead of failing the batch.
     */
    @Insert(onConflict = REPLACE)
    void insert(MedicationStatus[] medicationStatuses);

    /**
     * Overwrites the stored row with the same primary key and returns how many rows changed, which
     * is 0 when none matched.
     */
    @Update(onConflict = REPLACE)
    int update(MedicationStatus medicationStatus);

    /**
     * Single insert with replace on conflict, returning the rowid of the row written.
     */
    @Insert(onConflict = REPLACE)
    long insert(MedicationStatus medicationStatus);

    /**
     * Cursor of every status, deleted or not, whose sync timestamp is strictly after the argument.
     * The caller must close it.
     */
    @Query("SELECT * FROM cure_pill_medication_status WHERE medication_status_sync_timestamp > :lastSyncTime")
    Cursor getAllMedicationStatusForProvider(String lastSyncTime);

    /**
     * Cursor of the statuses for one schedule with exactly the given taken status, with no delete
     * status filter. Columns keep their table names except the schedule instruction, which appears
     * as mMedicationStatusReminderInstruction, so a reader must look it up under that name.
     */
    @Query("SELECT cure_pill_medication_status.patient_id as patient_id, cure_pill_medication_status.medication_status_physician_id as medication_status_physician_id, cure_pill_medication_status.medication_status_appointmentid as medication_status_appointmentid, cure_pill_medication_status.medication_status_scheduleid as medication_status_scheduleid, cure_pill_medication_status.medication_status_medicine_id as medication_status_medicine_id, cure_pill_medication_status.medication_status_reminder_timestamp as medication_status_reminder_timestamp, cure_pill_medication_status.medication_status_taken_timestamp as medication_status_taken_timestamp, cure_pill_medication_status.medication_status_taken_status as medication_status_taken_status, cure_pill_medicine.medicine_name as medicine_name, cure_pill_medicine.medicine_form as medicine_form, cure_pill_medicine.medicine_manufacturer as medicine_manufacturer, cure_pill_medicine.medicine_strength as medicine_strength, cure_pill_medication_schedule.medication_schedule_dosage_qty as medication_schedule_dosage_qty, cure_pill_medication_schedule.medication_schedule_instr as mMedicationStatusReminderInstruction, cure_pill_medication_status.medication_status_sync_timestamp as medication_status_sync_timestamp, cure_pill_medication_status.medication_status_delete_status as medication_status_delete_status FROM cure_pill_medication_status LEFT JOIN cure_pill_medicine ON cure_pill_medication_status.medication_status_medicine_id = cure_pill_medicine.medicine_id LEFT JOIN cure_pill_medication_schedule ON cure_pill_medication_status.medication_status_scheduleid = cure_pill_medication_schedule.medication_schedule_id where cure_pill_medication_status.medication_status_scheduleid = :medicationScheduleId AND cure_pill_medication_status.medication_status_taken_status = :takenStatus")
    Cursor getAllMedicationStatusForRefill(String medicationScheduleId, String takenStatus);

}
