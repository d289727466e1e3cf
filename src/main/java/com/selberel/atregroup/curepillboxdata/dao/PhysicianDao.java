/*
 * Declares the Room access contract for the cure_pill_physician table: single and batch inserts
 * and an update that ignore conflicts, lookups by id and delete status, and a Cursor of rows
 * synced after a given time for other patients.
 */
package com.selberel.atregroup.curepillboxdata.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;
import android.database.Cursor;

import com.selberel.atregroup.curepillboxdata.model.Physician;

import java.util.List;

@Dao
public interface PhysicianDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(Physician[] physician);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(Physician physician);

    @Update(onConflict = OnConflictStrategy.IGNORE)
    int update(Physician physician);

    @Query("SELECT * FROM cure_pill_physician where physician_id = :PhysicianID")
    Physician getAllPhysicianByID(String PhysicianID);

    @Query("SELECT * FROM cure_pill_physician where physician_delete_status = :deleteStatus")
    LiveData<List<Physician>> getAllPhysician(int deleteStatus);

    /**
     * Same filter as getAllPhysician, but the status is passed as a String and the result is a
     * plain list read once instead of an observable one.
     */
    @Query("SELECT * FROM cure_pill_physician where physician_delete_status = :deleteStatus")
    List<Physician> getAllPhysicianList(String deleteStatus);

    @Query("SELECT * FROM cure_pill_physician WHERE physician_sync_timestamp > :lastSyncTime AND patient_id != :patientID")
    Cursor getAllPhysicianForProvider(String lastSyncTime, String patientID);

}
