/*
 * Declares Room access to cure_pill_patient_history: single and array inserts that replace on
 * conflict, an update that also replaces, a LiveData lookup by delete status, and a raw cursor of
 * rows synced after a given timestamp.
 */
package com.selberel.atregroup.curepillboxdata.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;
import android.database.Cursor;

import com.selberel.atregroup.curepillboxdata.model.PatientHistory;

@Dao
public interface PatientHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(PatientHistory patientHistory);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PatientHistory[] patientHistory);

    /**
     * With REPLACE, a unique-key clash with another row deletes that row instead of failing the
     * update.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(PatientHistory patientHistory);

    @Query("SELECT * FROM cure_pill_patient_history where history_delete_status= :deletestatus")
    LiveData<PatientHistory> getAllHistory(int deletestatus);

    @Query("SELECT * FROM cure_pill_patient_history WHERE history_sync_timestamp > :lastSyncTime")
    Cursor getAllPatientHistoryForProvider(String lastSyncTime);

}
