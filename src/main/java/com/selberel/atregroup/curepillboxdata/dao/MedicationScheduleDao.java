/*
 * Declares the Room queries and writes for medication schedule rows, and Room generates the
 * implementation. Reads come in three shapes: plain schedule entities, joined views that add
 * medicine and pharmacy details under field-style aliases, and raw Cursors whose columns keep
 * table-style names. Soft deletion uses the delete status column. The joined reads fix it at 0,
 * while the plain reads either take it as an argument or ignore it. Incremental reads select rows
 * whose sync timestamp is strictly greater than a value the caller passes, so callers must keep
 * and pass the last timestamp they processed.
 */
package com.selberel.atregroup.curepillboxdata.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;
import android.database.Cursor;

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.MedicationScheduleAndMedicine;
import com.selberel.atregroup.curepillboxdata.model.MedicationSchedule;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

/**
 * Calls that return a plain List, entity, number or Cursor run synchronously on the calling
 * thread. By default Room rejects them on the main thread unless the database was built to allow
 * main-thread queries.
 */
@Dao
public interface MedicationScheduleDao {

    /**
     * Returns LiveData, so Room runs the query off the main thread and sends the whole list to
     * observers again each time the schedule table changes. The delete status is passed as an int
     * and compared directly with the column, so only rows with exactly that status appear.
     */
    @Query("SELECT * FROM cure_pill_medication_schedule where medication_schedule_delete_status = :deleteStatus")
    LiveData<List<MedicationSchedule>> getAllMedicationSchedule(int deleteStatus);

    /**
     * Matches all three identifiers together with no delete status filter, so soft-deleted
     * schedules come back alongside live ones. An empty list, not null, is returned when nothing
     * matches.
     */
    @Query("SELECT * FROM cure_pill_medication_schedule where patient_id = :patientID AND medication_schedule_physician_id = :physicianID AND medication_schedule_appointment_id = :appointmentID")
    List<MedicationSchedule> getAllMedicationScheduleByID(String patientID, String physicianID, String appointmentID);

    /**
     * Several rows may share an appointment, but the return type is a single entity, so Room
     * returns only the first matching row and null when none match. With no ORDER BY, which row
     * comes first is not fixed. The delete status is a String here, unlike the int in the LiveData
     * query.
     */
    @Query("SELECT * FROM cure_pill_medication_schedule where medication_schedule_appointment_id = :appointmentID AND medication_schedule_delete_status = :deleteStatus ")
    MedicationSchedule getAllMedicationScheduleByAppointmentID(String appointmentID, String deleteStatus);

    /**
     * The comparison is strict, so a row whose sync timestamp equals the passed value is skipped.
     * Passing the newest timestamp already processed avoids reading the same row twice, while
     * passing a smaller value reads rows again. Both arguments are Strings compared against the
     * stored columns.
     */
    @Query("SELECT * FROM cure_pill_medication_schedule where medication_schedule_delete_status = :deleteStatus AND medication_schedule_sync_timestamp > :lastSyncTimeStamp")
    List<MedicationSchedule> getAllMedicationScheduleByTimeStamp(String deleteStatus, String lastSyncTimeStamp);

    /**
     * Joined view for one appointment, limited to delete status 0. The LEFT JOINs keep a schedule
     * even when its medicine or pharmacy id has no match; the medicine name, form, manufacturer,
     * strength and pharmacy name then come back null. Each column is aliased to a field name of
     * the join model so Room can fill that model by name, so a new column here needs a matching
     * field there. The LiveData emits again when any of the three queried tables changes.
     */
    @Query("SELECT cure_pill_medication_schedule.patient_id as mMedicationSchedulePatientId, cure_pill_medication_schedule.medication_schedule_physician_id as mMedicationSchedulePhysicianId, cure_pill_medication_schedule.medication_schedule_appointment_id as mMedicationScheduleAppointmentPrescriptionId, cure_pill_medication_schedule.medication_schedule_id as mMedicationScheduleId, cure_pill_medication_schedule.medication_schedule_medicine_id as mMedicationScheduleMedicineId, cure_pill_medicine.medicine_name as mMedicationScheduleMedicineName, cure_pill_medicine.medicine_form as mMedicationScheduleMedicineForm, cure_pill_medicine.medicine_manufacturer as mMedicationScheduleMedicineManufacturer, cure_pill_medicine.medicine_strength as mMedicationScheduleMedicineStrength, cure_pill_medication_schedule.medication_schedule_pharmacy_id as mMedicationSchedulePharmacyId, cure_pill_pharmacy.pharmacy_name as mMedicationSchedulePharmacyName, cure_pill_medication_schedule.medication_schedule_start_date as mMedicationScheduleStartDate, cure_pill_medication_schedule.medication_schedule_end_date as mMedicationScheduleEndDate, cure_pill_medication_schedule.medication_schedule_dosage_qty as mMedicationScheduleDosageQuantity, cure_pill_medication_schedule.medication_schedule_routine as mMedicationScheduleRoutine, cure_pill_medication_schedule.medication_schedule_routine_times as mMedicationScheduleRoutineTimes, cure_pill_medication_schedule.medication_schedule_instr as mMedicationScheduleReminderInstruction, cure_pill_medication_schedule.medication_schedule_additional_instr as mMedicationScheduleReminderAdditionalInstruction, cure_pill_medication_schedule.medication_schedule_purchased_qty as mMedicationSchedulePurchasedQuantity, cure_pill_medication_schedule.medication_schedule_sync_timestamp as mMedicationScheduleSyncTimeStamp, cure_pill_medication_schedule.medication_schedule_delete_status as mMedicationScheduleDeleteStatus  FROM cure_pill_medication_schedule LEFT JOIN cure_pill_medicine ON cure_pill_medication_schedule.medication_schedule_medicine_id = cure_pill_medicine.medicine_id LEFT JOIN cure_pill_pharmacy ON cure_pill_medication_schedule.medication_schedule_pharmacy_id = cure_pill_pharmacy.pharmacy_id where cure_pill_medication_schedule.medication_schedule_appointment_id = :appointmentID AND cure_pill_medication_schedule.medication_schedule_delete_status = 0")
    LiveData<List<MedicationScheduleAndMedicine>> getAllMedicationScheduleByAppointment(String appointmentID);

    /**
     * Same joined columns as the appointment query, but selects every undeleted schedule whose
     * date range covers the given date. Both bounds are inclusive. A schedule starting on S and
     * ending on E matches when date is S, E or any value between, judged by comparing the stored
     * values with the argument.
     */
    @Query("SELECT cure_pill_medication_schedule.patient_id as mMedicationSchedulePatientId, cure_pill_medication_schedule.medication_schedule_physician_id as mMedicationSchedulePhysicianId, cure_pill_medication_schedule.medication_schedule_appointment_id as mMedicationScheduleAppointmentPrescriptionId, cure_pill_medication_schedule.medication_schedule_id as mMedicationScheduleId, cure_pill_medication_schedule.medication_schedule_medicine_id as mMedicationScheduleMedicineId, cure_pill_medicine.medicine_name as mMedicationScheduleMedicineName, cure_pill_medicine.medicine_form as mMedicationScheduleMedicineForm, cure_pill_medicine.medicine_manufacturer as mMedicationScheduleMedicineManufacturer, cure_pill_medicine.medicine_strength as mMedicationScheduleMedicineStrength, cure_pill_medication_schedule.medication_schedule_pharmacy_id as mMedicationSchedulePharmacyId, cure_pill_pharmacy.pharmacy_name as mMedicationSchedulePharmacyName, cure_pill_medication_schedule.medication_schedule_start_date as mMedicationScheduleStartDate, cure_pill_medication_schedule.medication_schedule_end_date as mMedicationScheduleEndDate, cure_pill_medication_schedule.medication_schedule_dosage_qty as mMedicationScheduleDosageQuantity, cure_pill_medication_schedule.medication_schedule_routine as mMedicationScheduleRoutine, cure_pill_medication_schedule.medication_schedule_routine_times as mMedicationScheduleRoutineTimes, cure_pill_medication_schedule.medication_schedule_instr as mMedicationScheduleReminderInstruction, cure_pill_medication_schedule.medication_schedule_additional_instr as mMedicationScheduleReminderAdditionalInstruction, cure_pill_medication_schedule.medication_schedule_purchased_qty as mMedicationSchedulePurchasedQuantity, cure_pill_medication_schedule.medication_schedule_sync_timestamp as mMedicationScheduleSyncTimeStamp, cure_pill_medication_schedule.medication_schedule_delete_status as mMedicationScheduleDeleteStatus  FROM cure_pill_medication_schedule LEFT JOIN cure_pill_medicine ON cure_pill_medication_schedule.medication_schedule_medicine_id = cure_pill_medicine.medicine_id LEFT JOIN cure_pill_pharmacy ON cure_pill_medication_schedule.medication_schedule_pharmacy_id = cure_pill_pharmacy.pharmacy_id where cure_pill_medication_schedule.medication_schedule_start_date<= :date AND cure_pill_medication_schedule.medication_schedule_end_date >= :date AND cure_pill_medication_schedule.medication_schedule_delete_status = 0")
    List<MedicationScheduleAndMedicine> getAllMedicationScheduleByDate(String date);

    /**
     * Adds a schedule id match to the date-range query. It returns an empty list when that
     * schedule is deleted or unknown, or when the date lies outside its start and end dates.
     */
    @Query("SELECT cure_pill_medication_schedule.patient_id as mMedicationSchedulePatientId, cure_pill_medication_schedule.medication_schedule_physician_id as mMedicationSchedulePhysicianId, cure_pill_medication_schedule.medication_schedule_appointment_id as mMedicationScheduleAppointmentPrescriptionId, cure_pill_medication_schedule.medication_schedule_id as mMedicationScheduleId, cure_pill_medication_schedule.medication_schedule_medicine_id as mMedicationScheduleMedicineId, cure_pill_medicine.medicine_name as mMedicationScheduleMedicineName, cure_pill_medicine.medicine_form as mMedicationScheduleMedicineForm, cure_pill_medicine.medicine_manufacturer as mMedicationScheduleMedicineManufacturer, cure_pill_medicine.medicine_strength as mMedicationScheduleMedicineStrength, cure_pill_medication_schedule.medication_schedule_pharmacy_id as mMedicationSchedulePharmacyId, cure_pill_pharmacy.pharmacy_name as mMedicationSchedulePharmacyName, cure_pill_medication_schedule.medication_schedule_start_date as mMedicationScheduleStartDate, cure_pill_medication_schedule.medication_schedule_end_date as mMedicationScheduleEndDate, cure_pill_medication_schedule.medication_schedule_dosage_qty as mMedicationScheduleDosageQuantity, cure_pill_medication_schedule.medication_schedule_routine as mMedicationScheduleRoutine, cure_pill_medication_schedule.medication_schedule_routine_times as mMedicationScheduleRoutineTimes, cure_pill_medication_schedule.medication_schedule_instr as mMedicationScheduleReminderInstruction, cure_pill_medication_schedule.medication_schedule_additional_instr as mMedicationScheduleReminderAdditionalInstruction, cure_pill_medication_schedule.medication_schedule_purchased_qty as mMedicationSchedulePurchasedQuantity, cure_pill_medication_schedule.medication_schedule_sync_timestamp as mMedicationScheduleSyncTimeStamp, cure_pill_medication_schedule.medication_schedule_delete_status as mMedicationScheduleDeleteStatus  FROM cure_pill_medication_schedule LEFT JOIN cure_pill_medicine ON cure_pill_medication_schedule.medication_schedule_medicine_id = cure_pill_medicine.medicine_id LEFT JOIN cure_pill_pharmacy ON cure_pill_medication_schedule.medication_schedule_pharmacy_id = cure_pill_pharmacy.pharmacy_id where cure_pill_medication_schedule.medication_schedule_start_date<= :date AND cure_pill_medication_schedule.medication_schedule_end_date >= :date AND cure_pill_medication_schedule.medication_schedule_id = :scheduleID AND cure_pill_medication_schedule.medication_schedule_delete_status = 0")
    List<MedicationScheduleAndMedicine> getAllMedicationScheduleByDateScheduleID(String date, String scheduleID);

    /**
     * Narrows the date-range query with LIKE on the routine times column. The pattern comes
     * entirely from the caller and no wildcards are added here. To find a time inside a longer
     * stored value the caller must wrap it in % signs: "%X%" matches any routine times text
     * containing X. A bare "X" only matches a column equal to X, ignoring case for ASCII letters.
     */
    @Query("SELECT cure_pill_medication_schedule.patient_id as mMedicationSchedulePatientId, cure_pill_medication_schedule.medication_schedule_physician_id as mMedicationSchedulePhysicianId, cure_pill_medication_schedule.medication_schedule_appointment_id as mMedicationScheduleAppointmentPrescriptionId, cure_pill_medication_schedule.medication_schedule_id as mMedicationScheduleId, cure_pill_medication_schedule.medication_schedule_medicine_id as mMedicationScheduleMedicineId, cure_pill_medicine.medicine_name as mMedicationScheduleMedicineName, cure_pill_medicine.medicine_form as mMedicationScheduleMedicineForm, cure_pill_medicine.medicine_manufacturer as mMedicationScheduleMedicineManufacturer, cure_pill_medicine.medicine_strength as mMedicationScheduleMedicineStrength, cure_pill_medication_schedule.medication_schedule_pharmacy_id as mMedicationSchedulePharmacyId, cure_pill_pharmacy.pharmacy_name as mMedicationSchedulePharmacyName, cure_pill_medication_schedule.medication_schedule_start_date as mMedicationScheduleStartDate, cure_pill_medication_schedule.medication_schedule_end_date as mMedicationScheduleEndDate, cure_pill_medication_schedule.medication_schedule_dosage_qty as mMedicationScheduleDosageQuantity, cure_pill_medication_schedule.medication_schedule_routine as mMedicationScheduleRoutine, cure_pill_medication_schedule.medication_schedule_routine_times as mMedicationScheduleRoutineTimes, cure_pill_medication_schedule.medication_schedule_instr as mMedicationScheduleReminderInstruction, cure_pill_medication_schedule.medication_schedule_additional_instr as mMedicationScheduleReminderAdditionalInstruction, cure_pill_medication_schedule.medication_schedule_purchased_qty as mMedicationSchedulePurchasedQuantity, cure_pill_medication_schedule.medication_schedule_sync_timestamp as mMedicationScheduleSyncTimeStamp, cure_pill_medication_schedule.medication_schedule_delete_status as mMedicationScheduleDeleteStatus  FROM cure_pill_medication_schedule LEFT JOIN cure_pill_medicine ON cure_pill_medication_schedule.medication_schedule_medicine_id = cure_pill_medicine.medicine_id LEFT JOIN cure_pill_pharmacy ON cure_pill_medication_schedule.medication_schedule_pharmacy_id = cure_pill_pharmacy.pharmacy_id where cure_pill_medication_schedule.medication_schedule_start_date<= :date AND cure_pill_medication_schedule.medication_schedule_end_date >= :date AND cure_pill_medication_schedule.medication_schedule_routine_times LIKE :time AND cure_pill_medication_schedule.medication_schedule_delete_status = 0")
    List<MedicationScheduleAndMedicine> getAllMedicationScheduleByDateTime(String date, String time);

    /**
     * Looks up one schedule by id without checking delete status, so soft-deleted rows are found
     * too. Returns null when no row has that id.
     */
    @Query("SELECT * FROM cure_pill_medication_schedule where medication_schedule_id = :medicationScheduleID")
    MedicationSchedule getMedicationScheduleByID(String medicationScheduleID);

    /**
     * Any row that collides on a primary or unique key is deleted and the new one written in its
     * place, so resending the same schedules updates them rather than failing. Room runs the array
     * insert inside one transaction.
     */
    @Insert(onConflict = REPLACE)
    void insert(MedicationSchedule[] medicationSchedules);

    /**
     * Single insert with the same replace rule. The returned long is the SQLite rowid of the row
     * written.
     */
    @Insert(onConflict = REPLACE)
    long insert(MedicationSchedule medicationSchedule);

    /**
     * Finds the stored row by the entity's primary key and overwrites its columns. The result
     * counts changed rows, so 0 means no stored schedule had that key and nothing was written,
     * because update never creates a row.
     */
    @Update(onConflict = REPLACE)
    int update(MedicationSchedule medicationSchedule);

    /**
     * Cursor over every schedule with a sync timestamp after the given value, deleted or not,
     * using the table's own column names. The caller owns the Cursor and must close it.
     */
    @Query("SELECT * FROM cure_pill_medication_schedule WHERE medication_schedule_sync_timestamp > :lastSyncTime")
    Cursor getAllMedicationScheduleForProvider(String lastSyncTime);

    /**
     * Cursor over every undeleted schedule, joined with its appointment prescription purpose,
     * medicine details and pharmacy name. Unlike the joined list queries, the aliases repeat the
     * source column names, so a reader looks columns up by the names the tables use. The LEFT
     * JOINs keep schedules that lack a matching appointment, medicine or pharmacy, with the joined
     * columns null. The caller must close the Cursor.
     */
    @Query("SELECT cure_pill_medication_schedule.patient_id as patient_id, cure_pill_medication_schedule.medication_schedule_physician_id as medication_schedule_physician_id, cure_pill_medication_schedule.medication_schedule_appointment_id as medication_schedule_appointment_id, cure_pill_appointment_prescription.appointment_prescription_purpose as appointment_prescription_purpose, cure_pill_medication_schedule.medication_schedule_id as medication_schedule_id, cure_pill_medication_schedule.medication_schedule_medicine_id as medication_schedule_medicine_id, cure_pill_medicine.medicine_name as medicine_name, cure_pill_medicine.medicine_form as medicine_form, cure_pill_medicine.medicine_manufacturer as medicine_manufacturer, cure_pill_medicine.medicine_strength as medicine_strength, cure_pill_medication_schedule.medication_schedule_pharmacy_id as medication_schedule_pharmacy_id, cure_pill_pharmacy.pharmacy_name as pharmacy_name, cure_pill_medication_schedule.medication_schedule_start_date as medication_schedule_start_date, cure_pill_medication_schedule.medication_schedule_end_date as medication_schedule_end_date, cure_pill_medication_schedule.medication_schedule_dosage_qty as medication_schedule_dosage_qty, cure_pill_medication_schedule.medication_schedule_routine as medication_schedule_routine, cure_pill_medication_schedule.medication_schedule_routine_times as medication_schedule_routine_times, cure_pill_medication_schedule.medication_schedule_instr as medication_schedule_instr, cure_pill_medication_schedule.medication_schedule_additional_instr as medication_schedule_additional_instr, cure_pill_medication_schedule.medication_schedule_purchased_qty as medication_schedule_purchased_qty, cure_pill_medication_schedule.medication_schedule_sync_timestamp as medication_schedule_sync_timestamp, cure_pill_medication_schedule.medication_schedule_delete_status as medication_schedule_delete_status FROM cure_pill_medication_schedule LEFT JOIN cure_pill_appointment_prescription ON cure_pill_medication_schedule.medication_schedule_appointment_id = cure_pill_appointment_prescription.appointment_prescription_id LEFT JOIN cure_pill_medicine ON cure_pill_medication_schedule.medication_schedule_medicine_id = cure_pill_medicine.medicine_id LEFT JOIN cure_pill_pharmacy ON cure_pill_medication_schedule.medication_schedule_pharmacy_id = cure_pill_pharmacy.pharmacy_id where cure_pill_medication_schedule.medication_schedule_delete_status = 0")
    Cursor getAllRefillMedicationSchedule();

}
