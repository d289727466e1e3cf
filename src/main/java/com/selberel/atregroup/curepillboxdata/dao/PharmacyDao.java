/*
 * Declares Room access to cure_pill_pharmacy: inserts, an update, delete-status lookups as
 * LiveData or as a plain list, a single-row lookup by pharmacy ID, and a cursor of rows synced
 * after a timestamp.
 */
package com.selberel.atregroup.curepillboxdata.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;
import android.database.Cursor;

import com.selberel.atregroup.curepillboxdata.model.Pharmacy;

import java.util.List;

@Dao
public interface PharmacyDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Pharmacy pharmacy);

    @Update
    int update(Pharmacy pharmacy);

    /**
     * IGNORE skips array entries that clash with an existing key, unlike the single insert, which
     * replaces them.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(Pharmacy[] pharmacyId);

    @Query("SELECT * FROM cure_pill_pharmacy where pharmacy_delete_status = :deleteStatus")
    LiveData<List<Pharmacy>> getAllPharmacy(int deleteStatus);

    @Query("SELECT * FROM cure_pill_pharmacy where pharmacy_id = :PharmacyID")
    Pharmacy getAllPharmacyByID(String PharmacyID);

    /**
     * Also leaves out every row whose patient_id equals patientID.
     */
    @Query("SELECT * FROM cure_pill_pharmacy WHERE pharmacy_sync_timestamp > :lastSyncTime AND patient_id != :patientID")
    Cursor getAllPharmacyForProvider(String lastSyncTime, String patientID);

    @Query("SELECT * FROM cure_pill_pharmacy where pharmacy_delete_status = :deleteStatus")
    List<Pharmacy> getAllPharmacyByDeleteStatus(String deleteStatus);
}
