/*
 * Declares caregiver storage: inserts and an update that overwrite on conflict, a live list of
 * caregivers joined with their company name and filtered by delete status, a lookup by phone
 * number, and a cursor over rows synced after a given time.
 */
package com.selberel.atregroup.curepillboxdata.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;
import android.database.Cursor;

import com.selberel.atregroup.curepillboxdata.model.Caregiver;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.CaregiverAndCaregiverCompany;

import java.util.List;

@Dao
public interface CareGiverDao {

    /**
     * Writes every given caregiver in one go; a row that clashes on a unique key is replaced
     * rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Caregiver... mCaregiver);

    /**
     * Returns the SQLite row id of the row written, including when it replaced an older one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Caregiver mCaregiver);

    /**
     * Returns how many rows changed; 0 when no stored row has the same phone number.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(Caregiver mCaregiver);

    /**
     * The aliases are the names read back column by column when rows are mapped; the LEFT JOIN
     * keeps caregivers with no matching company row, leaving the company name null.
     */
    @Query("SELECT cure_pill_care_giver.care_giver_company_id as mCaregiverCompanyId, cure_pill_care_giver.care_giver_patient_id as mCaregiverPatientId, cure_pill_care_giver.care_giver_phone_number as mCaregiverPhoneNumber,cure_pill_care_giver.care_giver_first_name as mCaregiverFirstName, " +
            "cure_pill_care_giver.care_giver_middle_name as mCaregiverMiddleName, cure_pill_care_giver.care_giver_active_deactive_status as mCaregiverActiveDeactiveStatus,cure_pill_care_giver.care_giver_last_name as mCaregiverLastName, cure_pill_care_giver.care_giver_last_login_time as mCaregiverLastLoginTime," +
            "cure_pill_care_giver.care_giver_delete_status as mCaregiverDeleteStatus, cure_pill_care_giver.care_giver_sync_timestamp as mCaregiverSyncTimestamp,cure_pill_caregiver_company.caregiver_company_name as mCaregiverCompanyName " +
            "FROM cure_pill_care_giver " +
            "LEFT JOIN cure_pill_caregiver_company ON cure_pill_care_giver.care_giver_company_id = cure_pill_caregiver_company.caregiver_company_id where care_giver_delete_status = :deleteStatus")
    LiveData<List<CaregiverAndCaregiverCompany>> getAllCaregiver(int deleteStatus);

    /**
     * Returns null when nothing matches; with several matches only the first row is used.
     */
    @Query("SELECT * FROM cure_pill_care_giver where care_giver_phone_number = :phone")
    Caregiver getcaregiverByPhone(String phone);

    /**
     * Returns an open cursor that the caller must close.
     */
    @Query("SELECT * FROM cure_pill_care_giver WHERE care_giver_sync_timestamp > :lastSyncTime")
    Cursor getAllCaregiverForProvider(String lastSyncTime);
}
