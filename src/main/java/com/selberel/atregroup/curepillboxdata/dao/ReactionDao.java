/*
 * Declares the Room queries and writes for reaction rows in cure_pill_reaction: a live list joined
 * with medicine names, single and batch upserts, a lookup by medicine id, a cursor of rows changed
 * since a sync time, and an update. ReactionDao_Impl in this document binds the SQL arguments and
 * maps the rows for each declared method.
 */
package com.selberel.atregroup.curepillboxdata.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;
import android.database.Cursor;

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.ReactionAndMedicine;
import com.selberel.atregroup.curepillboxdata.model.Reaction;

import java.util.List;

@Dao
public interface ReactionDao {
    /**
     * The aliases must match the names ReactionDao_Impl reads from the cursor. LEFT JOIN keeps
     * reactions that have no medicine row, and gives them a null medicine name.
     */
    @Query("SELECT cure_pill_reaction.reaction_patient_id as mReactionPatientId, cure_pill_reaction.reaction_medicine_id as mReactionMedicineId, cure_pill_reaction.reaction_reaction as mReactionAction," +
            "cure_pill_reaction.reaction_date as mReactionDate, cure_pill_reaction.reaction_delete_status as mReactionDeleteStatus, cure_pill_reaction.reaction_sync_timestamp as " +
            "mReactionSyncTimestamp, cure_pill_medicine.medicine_name as mReactionMedicineName " +
            "FROM cure_pill_reaction LEFT JOIN cure_pill_medicine ON cure_pill_medicine.medicine_id = cure_pill_reaction.reaction_medicine_id " +
            "where reaction_delete_status = :deleteStatus")
    LiveData<List<ReactionAndMedicine>> getAllReaction(String deleteStatus);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Reaction reaction);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Reaction reactions[]);

    /**
     * If several rows share the medicine id, only the first is returned; if none match, the result
     * is null.
     */
    @Query("SELECT * FROM cure_pill_reaction where reaction_medicine_id = :MedID")
    Reaction getAllReactionByID(String MedID);

    /**
     * The returned cursor is left open, and the caller must close it.
     */
    @Query("SELECT * FROM cure_pill_reaction WHERE reaction_sync_timestamp > :lastSyncTime")
    Cursor getAllReactionForProvider(String lastSyncTime);

    /**
     * Rows are matched on reaction_medicine_id, so the count is 0 when no stored row has this
     * reaction's medicine id.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    int update(Reaction mReaction);
}
