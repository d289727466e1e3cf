/*
 * Room operations on cure_pill_allergy: an array insert that skips conflicting rows, a single
 * insert and an update that replace them, and a query filtered by delete status.
 */
package com.selberel.atregroup.curepillboxdata.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.selberel.atregroup.curepillboxdata.model.Allergy;

import java.util.List;

@Dao
public interface AllergyDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(Allergy[] allergies);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Allergy allergy);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(Allergy allergy);

    /**
     * The returned LiveData recomputes whenever the table changes.
     */
    @Query("SELECT * FROM cure_pill_allergy where allergy_delete_status= :deletestatus")
    LiveData<List<Allergy>> getAllAlergy(int deletestatus);
}
