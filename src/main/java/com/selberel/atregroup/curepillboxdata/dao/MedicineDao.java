/*
 * Declares the Room queries and writes for the cure_pill_medicine table. Reads filter by delete
 * status, by category, by a name-form-manufacturer triple, or by sync time, or look up one row by
 * id. Writes replace conflicting rows instead of failing.
 */
package com.selberel.atregroup.curepillboxdata.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;
import android.database.Cursor;

import com.selberel.atregroup.curepillboxdata.model.Medicine;

import java.util.List;

@Dao
public interface MedicineDao {
    @Query("SELECT * FROM cure_pill_medicine where medicine_delete_status = :deleteStatus")
    LiveData<List<Medicine>> getAllMedicine(String deleteStatus);

    @Query("SELECT * FROM cure_pill_medicine where medicine_delete_status = :deleteStatus")
    List<Medicine> getAllMedicineList(String deleteStatus);

    /**
     * All three values must match exactly. A null argument gives `= NULL`, so nothing matches.
     */
    @Query("SELECT * FROM cure_pill_medicine where medicine_name = :medName AND medicine_form = :meDForm AND medicine_manufacturer = :medMManufacturer")
    LiveData<List<Medicine>> getMedicineAlredyExsist(String medName, String meDForm, String medMManufacturer);

    @Query("SELECT * FROM cure_pill_medicine where medicine_delete_status = :deleteStatus AND medicine_category = :isPrescription")
    List<Medicine> getAllMedicineListBYIsPrescripted(String deleteStatus, String isPrescription);

    @Query("SELECT * FROM cure_pill_medicine WHERE medicine_sync_timestamp > :lastSyncTime")
    Cursor getAllMMedicineForProvider(String lastSyncTime);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Medicine[] medicines);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Medicine medicine);

    /**
     * Matches the row by the entity's primary key and returns how many rows changed.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(Medicine medicine);

    /**
     * Returns a single entity built from the first matching row, or null when no row has that id.
     */
    @Query("SELECT * FROM cure_pill_medicine where medicine_id = :MedID")
    Medicine getAllMedicineByID(String MedID);

}
