/*
 * Declares the Room operations on the cure_pill_otc table: inserts that replace a clashing row, an
 * update that returns a row count, a live list of OTC entries joined to their medicine names, a
 * lookup by medicine id, and a cursor of entries changed after a sync time.
 */
package com.selberel.atregroup.curepillboxdata.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;
import android.database.Cursor;

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.OTCAndMedicine;
import com.selberel.atregroup.curepillboxdata.model.OTC;

import java.util.List;

@Dao
public interface OTCDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(OTC otc);

    @Update
    int update(OTC otc);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert (OTC[] otc);

    /**
     * The LEFT JOIN keeps OTC rows that have no matching medicine and leaves mOTCMedicine null for
     * them; Room fills OTCAndMedicine by matching these aliases to its field names.
     */
    @Query("SELECT cure_pill_otc.patient_id as mOTCPatientId," +
    "cure_pill_otc.otc_medicine_id as mOTCMedicineId," +
    "cure_pill_otc.otc_medicine_purpose_tag as mOTCMedicinePurposeTag," +
    "cure_pill_otc.otc_qty as mOTCQuantity," +
    "cure_pill_otc.otc_taken_instruction as mOTCInstruction," +
    "cure_pill_otc.otc_sync_timestamp as mOTCSyncTimeStamp," +
            "cure_pill_otc.otc_delete_status as mOTCDeleteStatus," +
    "cure_pill_medicine.medicine_name as mOTCMedicine " +
    "FROM cure_pill_otc " +
    "LEFT JOIN cure_pill_medicine ON cure_pill_otc.otc_medicine_id = cure_pill_medicine.medicine_id " +
            "where cure_pill_otc.otc_delete_status =:deleteStatus")
    LiveData <List<OTCAndMedicine>> getAllOTCMedicine(String deleteStatus);


    /**
     * Returns one OTC for the medicine id, or null when none exists.
     */
    @Query("SELECT * FROM cure_pill_otc where otc_medicine_id = :MedID")
    OTC getAllOTCByID(String MedID);

    /**
     * The comparison is strictly greater than, so a row stamped exactly lastSyncTime is excluded;
     * the caller must close the returned cursor.
     */
    @Query ("SELECT * FROM cure_pill_otc WHERE otc_sync_timestamp > :lastSyncTime")
    Cursor getAllOTCForProvider(String lastSyncTime);
}
