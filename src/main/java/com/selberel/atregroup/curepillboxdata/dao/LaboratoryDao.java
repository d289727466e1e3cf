/*
 * Declares Room reads and writes for laboratory rows in cure_pill_laboratories, selected by delete
 * status, by id, or by sync timestamp, with inserts and updates that replace on key conflict.
 */
package com.selberel.atregroup.curepillboxdata.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;
import android.database.Cursor;

import com.selberel.atregroup.curepillboxdata.model.Laboratory;

import java.util.List;

@Dao
public interface LaboratoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Laboratory[] laboratories);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Laboratory laboratory);

    @Query("SELECT * FROM cure_pill_laboratories where laboratory_delete_status = :deleteStatus")
    LiveData<List<Laboratory>> getAllLaboartory(String deleteStatus);

    @Query("SELECT * FROM cure_pill_laboratories where laboratory_id = :labID")
    Laboratory getAllLaboratoryByLabID(String labID);

    /**
     * OR REPLACE here means an update that clashes with another row's unique key removes that row
     * instead of failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(Laboratory laboratory);

    /**
     * Blocking counterpart of getAllLaboartory, for callers that need a plain list at once rather
     * than updates.
     */
    @Query("SELECT * FROM cure_pill_laboratories where laboratory_delete_status = :deleteStatus")
    List<Laboratory> getAllLaboratoryList(String deleteStatus);

    /**
     * Excludes rows whose patient_id equals the argument; a null patientID or lastSyncTime matches
     * nothing, since comparisons with NULL are never true.
     */
    @Query("SELECT * FROM cure_pill_laboratories WHERE laboratory_sync_timestamp > :lastSyncTime AND patient_id != :patientID")
    Cursor getAllLeboratotyForProvider(String lastSyncTime, String patientID);
}
