/*
 * Declares the Room queries that store and read appointment prescription rows, and Room generates
 * the SQL-backed implementation from them at compile time. Writes go through insertAll, insert and
 * update, which match rows by primary key. Reads take one of two forms. The sync read returns a
 * raw Cursor of rows changed since a given time. The other reads join each prescription to its
 * physician and map the aliased columns into AppointmentPrescriptionAndPhysician. The LiveData
 * reads re-run whenever Room sees either joined table change, while getAppointmentPrescriptionByID
 * runs once on the calling thread.
 */
package com.selberel.atregroup.curepillboxdata.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;
import android.database.Cursor;

import com.selberel.atregroup.curepillboxdata.model.AppointmentPrescription;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.AppointmentPrescriptionAndPhysician;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

/**
 * Room checks each query's table and column names against the entity definitions when it builds
 * this implementation, so renaming a column means editing every query here.
 */
@Dao
public interface AppointmentPrescriptionDao {

    /**
     * REPLACE deletes any stored row whose primary key or unique column clashes with an incoming
     * one and then inserts the new row. An array holding ids already present therefore overwrites
     * those rows instead of failing.
     */
    @Insert(onConflict = REPLACE)
    void insertAll(AppointmentPrescription[] appointmentPrescription);

    /**
     * Returns the rows, deleted ones included, whose sync time is after lastSyncTime, as a raw
     * Cursor that the caller must close. A null lastSyncTime matches no rows.
     */
    @Query("SELECT * FROM cure_pill_appointment_prescription WHERE appointment_prescription_sync_timestamp > :lastSyncTime")
    Cursor getAllAppointmentForProvider(String lastSyncTime);

    /**
     * Returns the SQLite rowId of the written row. Under REPLACE a clash removes the old row
     * first, so the returned rowId can differ from the one the old row had.
     */
    @Insert(onConflict = REPLACE)
    long insert(AppointmentPrescription AppointmentPrescription);

    /**
     * Matches on the entity's primary key and returns how many rows changed. The count is 0 when
     * no row has that key, and nothing is inserted in that case.
     */
    @Update
    int update(AppointmentPrescription appointmentPrescription);

    /**
     * Room fills the result only where an alias equals a field name of
     * AppointmentPrescriptionAndPhysician, so renaming a field means editing its alias in all four
     * joined queries. LEFT JOIN keeps prescriptions whose physician id has no physician row,
     * giving null first and last names. The date filter is strict and follows SQLite ordering, so
     * CurrentTime must use the same format as the stored date_time values. With text, for example,
     * '9:00' sorts after '10:00'.
     */
    @Query("SELECT cure_pill_appointment_prescription.appointment_prescription_patient_id as mAppointmentPrescriptionPatientId, cure_pill_appointment_prescription.appointment_prescription_physician_id as mAppointmentPrescritionPhysicianId, cure_pill_appointment_prescription.appointment_prescription_id as mAppointmentPrescritionId, cure_pill_physician.physician_first_name as mAppointmentPrescritionPhysicianFirstName, cure_pill_physician.physician_last_name as mAppointmentPrescritionPhysicianLastName, cure_pill_appointment_prescription.appointment_prescription_date_time as mApointmentPrescriptionDateTime, cure_pill_appointment_prescription.appointment_prescription_purpose as mAppointmentPrescriptionPurpose, cure_pill_appointment_prescription.appointment_prescription_note as mAppointmentPrescriptionNote, cure_pill_appointment_prescription.appointment_prescription_offline_path as mAppointmentPrescriptionOfflineImg, cure_pill_appointment_prescription.appointment_prescription_remote_path as mAppointmentPrescriptionOnlineImg, cure_pill_appointment_prescription.appointment_prescription_diagnosis as mAppointmentPrescriptionDiagnosis, cure_pill_appointment_prescription.appointment_prescription_sync_timestamp as mAppointmentPrescritionSyncTime, cure_pill_appointment_prescription.appointment_prescription_delete_status as mAppointmentPrecriptionDeleteStatus  FROM cure_pill_appointment_prescription LEFT JOIN cure_pill_physician ON cure_pill_appointment_prescription.appointment_prescription_physician_id = cure_pill_physician.physician_id where cure_pill_appointment_prescription.appointment_prescription_delete_status = :deleteStatus AND cure_pill_appointment_prescription.appointment_prescription_date_time > :CurrentTime")
    LiveData<List<AppointmentPrescriptionAndPhysician>> getAllUpcomingAppointmentPrescription(String deleteStatus, String CurrentTime);

    /**
     * Emits null while no row has that id. Because of the LEFT JOIN, a missing physician still
     * yields the prescription, with null physician names.
     */
    @Query("SELECT cure_pill_appointment_prescription.appointment_prescription_patient_id as mAppointmentPrescriptionPatientId, cure_pill_appointment_prescription.appointment_prescription_physician_id as mAppointmentPrescritionPhysicianId, cure_pill_appointment_prescription.appointment_prescription_id as mAppointmentPrescritionId, cure_pill_physician.physician_first_name as mAppointmentPrescritionPhysicianFirstName, cure_pill_physician.physician_last_name as mAppointmentPrescritionPhysicianLastName, cure_pill_appointment_prescription.appointment_prescription_date_time as mApointmentPrescriptionDateTime, cure_pill_appointment_prescription.appointment_prescription_purpose as mAppointmentPrescriptionPurpose, cure_pill_appointment_prescription.appointment_prescription_note as mAppointmentPrescriptionNote, cure_pill_appointment_prescription.appointment_prescription_offline_path as mAppointmentPrescriptionOfflineImg, cure_pill_appointment_prescription.appointment_prescription_remote_path as mAppointmentPrescriptionOnlineImg, cure_pill_appointment_prescription.appointment_prescription_diagnosis as mAppointmentPrescriptionDiagnosis, cure_pill_appointment_prescription.appointment_prescription_sync_timestamp as mAppointmentPrescritionSyncTime, cure_pill_appointment_prescription.appointment_prescription_delete_status as mAppointmentPrecriptionDeleteStatus  FROM cure_pill_appointment_prescription LEFT JOIN cure_pill_physician ON cure_pill_appointment_prescription.appointment_prescription_physician_id = cure_pill_physician.physician_id where cure_pill_appointment_prescription.appointment_prescription_id = :appointmentID")
    LiveData<AppointmentPrescriptionAndPhysician> getAppointmentPrescriptionAndPhysicianByAppointmentID(String appointmentID);

    /**
     * Uses a strict less-than against the same CurrentTime the upcoming query uses. A prescription
     * whose date_time equals CurrentTime exactly therefore appears in neither list: with
     * CurrentTime 'T', a row at 'T' fails both '> T' and '< T'.
     */
    @Query("SELECT cure_pill_appointment_prescription.appointment_prescription_patient_id as mAppointmentPrescriptionPatientId, cure_pill_appointment_prescription.appointment_prescription_physician_id as mAppointmentPrescritionPhysicianId, cure_pill_appointment_prescription.appointment_prescription_id as mAppointmentPrescritionId, cure_pill_physician.physician_first_name as mAppointmentPrescritionPhysicianFirstName, cure_pill_physician.physician_last_name as mAppointmentPrescritionPhysicianLastName, cure_pill_appointment_prescription.appointment_prescription_date_time as mApointmentPrescriptionDateTime, cure_pill_appointment_prescription.appointment_prescription_purpose as mAppointmentPrescriptionPurpose, cure_pill_appointment_prescription.appointment_prescription_note as mAppointmentPrescriptionNote, cure_pill_appointment_prescription.appointment_prescription_offline_path as mAppointmentPrescriptionOfflineImg, cure_pill_appointment_prescription.appointment_prescription_remote_path as mAppointmentPrescriptionOnlineImg, cure_pill_appointment_prescription.appointment_prescription_diagnosis as mAppointmentPrescriptionDiagnosis, cure_pill_appointment_prescription.appointment_prescription_sync_timestamp as mAppointmentPrescritionSyncTime, cure_pill_appointment_prescription.appointment_prescription_delete_status as mAppointmentPrecriptionDeleteStatus  FROM cure_pill_appointment_prescription LEFT JOIN cure_pill_physician ON cure_pill_appointment_prescription.appointment_prescription_physician_id = cure_pill_physician.physician_id where cure_pill_appointment_prescription.appointment_prescription_delete_status = :deleteStatus AND cure_pill_appointment_prescription.appointment_prescription_date_time < :CurrentTime")
    LiveData<List<AppointmentPrescriptionAndPhysician>> getAllOldAppointmentPrescription(String deleteStatus, String CurrentTime);

    /**
     * Same join as the LiveData lookup, but it runs once and blocks the caller. It returns null
     * when the id is not found, and Room rejects the call on the main thread unless the database
     * was built to allow main-thread queries.
     */
    @Query("SELECT cure_pill_appointment_prescription.appointment_prescription_patient_id as mAppointmentPrescriptionPatientId, cure_pill_appointment_prescription.appointment_prescription_physician_id as mAppointmentPrescritionPhysicianId, cure_pill_appointment_prescription.appointment_prescription_id as mAppointmentPrescritionId, cure_pill_physician.physician_first_name as mAppointmentPrescritionPhysicianFirstName, cure_pill_physician.physician_last_name as mAppointmentPrescritionPhysicianLastName, cure_pill_appointment_prescription.appointment_prescription_date_time as mApointmentPrescriptionDateTime, cure_pill_appointment_prescription.appointment_prescription_purpose as mAppointmentPrescriptionPurpose, cure_pill_appointment_prescription.appointment_prescription_note as mAppointmentPrescriptionNote, cure_pill_appointment_prescription.appointment_prescription_offline_path as mAppointmentPrescriptionOfflineImg, cure_pill_appointment_prescription.appointment_prescription_remote_path as mAppointmentPrescriptionOnlineImg, cure_pill_appointment_prescription.appointment_prescription_diagnosis as mAppointmentPrescriptionDiagnosis, cure_pill_appointment_prescription.appointment_prescription_sync_timestamp as mAppointmentPrescritionSyncTime, cure_pill_appointment_prescription.appointment_prescription_delete_status as mAppointmentPrecriptionDeleteStatus  FROM cure_pill_appointment_prescription LEFT JOIN cure_pill_physician ON cure_pill_appointment_prescription.appointment_prescription_physician_id = cure_pill_physician.physician_id where cure_pill_appointment_prescription.appointment_prescription_id = :appointmentID")
    AppointmentPrescriptionAndPhysician getAppointmentPrescriptionByID(String appointmentID);


}
