/*
 * Declares the Room reads and writes for caregiver company rows. It offers a sync Cursor, observed
 * and one-shot lists filtered by delete status, and a lookup by id. The batch insert and the
 * single insert use different conflict rules.
 */
package com.selberel.atregroup.curepillboxdata.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;
import android.database.Cursor;

import com.selberel.atregroup.curepillboxdata.model.CaregiverCompany;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.IGNORE;
import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface CareGiverCompanyDao {
    /**
     * Uses a strict greater-than on the sync time and not-equal on patient_id. A null argument
     * makes either comparison null, so no rows are returned. The caller must close the Cursor.
     */
    @Query("SELECT * FROM cure_pill_caregiver_company WHERE caregiver_company_sync_timestamp > :lastSyncTime AND patient_id != :patientID")
    Cursor getAllCaregiverCompanyForProvider(String lastSyncTime, String patientID);

    /**
     * IGNORE skips incoming rows whose key already exists and keeps the stored copy, unlike the
     * single insert below, which replaces it.
     */
    @Insert(onConflict = IGNORE)
    void insertAll(CaregiverCompany[] caregiverCompany);

    @Query("SELECT * FROM cure_pill_caregiver_company where caregiver_company_delete_status = :deleteStatus")
    LiveData<List<CaregiverCompany>> getAllCaregiverCompanies(int deleteStatus);

    /**
     * Runs synchronously and returns null when no company has this id.
     */
    @Query("SELECT * FROM cure_pill_caregiver_company where caregiver_company_id = :CaregiverCompanyID")
    CaregiverCompany getAllCaregiverCompanyByID(String CaregiverCompanyID);

    @Query("SELECT * FROM cure_pill_caregiver_company where caregiver_company_delete_status = :deleteStatus")
    List<CaregiverCompany> getAllCaregiverCompaniesList(String deleteStatus);

    @Insert(onConflict = REPLACE)
    long insert(CaregiverCompany caregivercompany);

    @Update
    int update(CaregiverCompany caregiverCompany);
}
