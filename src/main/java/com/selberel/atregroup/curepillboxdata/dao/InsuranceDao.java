/*
 * Declares the Room data-access methods for insurance records. Observable reads return LiveData, a
 * sync read returns a raw Cursor, and the two joined queries attach company name and phone to each
 * insurance row. Writes replace on conflict, so saving a record whose key already exists
 * overwrites it.
 */
package com.selberel.atregroup.curepillboxdata.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;
import android.database.Cursor;

import com.selberel.atregroup.curepillboxdata.model.Insurance;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.InsuranceAndInsuranceCompany;

import java.util.List;

@Dao
public interface InsuranceDao {

    /**
     * Returns only rows whose sync timestamp compares greater than lastSyncTime, so the caller
     * fetches changes made since its last sync. The caller owns the Cursor and must close it.
     */
    @Query("SELECT * FROM cure_pill_insurance WHERE insurance_sync_timestamp > :lastSyncTime ")
    Cursor getAllInsuranceForProvider(String lastSyncTime);

    /**
     * Matches the stored offline-pages value exactly, and the LiveData re-emits whenever the
     * insurance table changes.
     */
    @Query("SELECT * FROM cure_pill_insurance where insurance_offline_pages = :imagePath")
    LiveData<List<Insurance>> getInsuranceByImagePath(String imagePath);

    /**
     * The LEFT JOIN keeps insurance rows with no matching company; those rows get null company
     * name and phone. Each column alias must match a field of InsuranceAndInsuranceCompany for
     * Room to fill it.
     */
    @Query("SELECT cure_pill_insurance.insurance_id as mInsuranceId, cure_pill_insurance.insurance_company_id as " +
            "mInsuranceCompanyId, cure_pill_insurance.insurance_patient_id as mInsuranceCompanyPatientId, " +
            "cure_pill_insurance.insurance_policy_number as mInsurancePoliceNumber," +
            "cure_pill_insurance.insurance_offline_pages as mInsuranceOfflinePage, " +
            "cure_pill_insurance.insurance_image_server_path as mInsuranceOnlinePage, " +
            "cure_pill_insurance.insurance_type as mInsuranceType, " +
            "cure_pill_insurance.insurance_date as mInsuranceDate, " +
            "cure_pill_insurance.insurance_renewal_date as mInsuranceRenewDate, " +
            "cure_pill_insurance.insurance_delete_status as mInsuranceDeleteStatus, " +
            "cure_pill_insurance.insurance_sync_timestamp as mInsuranceSyncTimestamp, " +
            "cure_pill_insurance_company.insurance_company_name as mInsuranceCompanyName, " +
            "cure_pill_insurance_company.insurance_company_phone as mInsuranceCompanyPhone " +
            "FROM cure_pill_insurance LEFT JOIN cure_pill_insurance_company  ON " +
            "cure_pill_insurance.insurance_company_id = cure_pill_insurance_company.insurance_company_id " +
            "WHERE cure_pill_insurance.insurance_delete_status= :deleteStatus")
    LiveData<List<InsuranceAndInsuranceCompany>> getAllInsurance(String deleteStatus);

    /**
     * Uses the same join and aliases as getAllInsurance, filtered by id, with no delete-status
     * filter. This is a blocking call that yields null when no row matches, so it must run off the
     * main thread.
     */
    @Query("SELECT cure_pill_insurance.insurance_id as mInsuranceId, cure_pill_insurance.insurance_company_id as " +
            "mInsuranceCompanyId, cure_pill_insurance.insurance_patient_id as mInsuranceCompanyPatientId, " +
            "cure_pill_insurance.insurance_policy_number as mInsurancePoliceNumber," +
            "cure_pill_insurance.insurance_offline_pages as mInsuranceOfflinePage, " +
            "cure_pill_insurance.insurance_image_server_path as mInsuranceOnlinePage, " +
            "cure_pill_insurance.insurance_type as mInsuranceType, " +
            "cure_pill_insurance.insurance_date as mInsuranceDate, " +
            "cure_pill_insurance.insurance_renewal_date as mInsuranceRenewDate, " +
            "cure_pill_insurance.insurance_delete_status as mInsuranceDeleteStatus, " +
            "cure_pill_insurance.insurance_sync_timestamp as mInsuranceSyncTimestamp, " +
            "cure_pill_insurance_company.insurance_company_name as mInsuranceCompanyName, " +
            "cure_pill_insurance_company.insurance_company_phone as mInsuranceCompanyPhone " +
            "FROM cure_pill_insurance LEFT JOIN cure_pill_insurance_company  ON " +
            "cure_pill_insurance.insurance_company_id = cure_pill_insurance_company.insurance_company_id " +
            "WHERE cure_pill_insurance.insurance_id= :insuranceId")
    InsuranceAndInsuranceCompany getAllInsuranceAndInsuranceCompany(String insuranceId);

    /**
     * On a key conflict, REPLACE deletes the old row and inserts this one; the new row id is
     * returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Insurance insurance);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Insurance... insurance);

    /**
     * Returns how many rows changed, which is 0 when no row has this record's primary key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(Insurance insurance);
}
