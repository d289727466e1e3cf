/*
 * Declares Room access to registered members in app_registered_members: upserts, a live list
 * filtered by delete status, lookups that return one member, a sync list filtered by timestamp,
 * and a raw cursor for a provider.
 */
package com.selberel.atregroup.curepillboxdata.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;
import android.database.Cursor;

import com.selberel.atregroup.curepillboxdata.model.UserProfile;

import java.util.List;

@Dao
public interface UserProfileDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(UserProfile profile);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(UserProfile profiles[]);

    @Query("SELECT * FROM app_registered_members where member_delete_status = :deleteStatus")
    LiveData<List<UserProfile>> getAllPatientDetails(int deleteStatus);

    /**
     * With no filter, only the first row the table yields is returned, or null when the table is
     * empty.
     */
    @Query("SELECT * FROM app_registered_members")
    UserProfile getAllMemberDetails();

    @Query("SELECT * FROM app_registered_members where member_id = :member_id")
    UserProfile getAllMemberDetailsByID(String member_id);

    /**
     * Both conditions must hold. Unlike the provider cursor, this query also leaves out rows with
     * a different delete status.
     */
    @Query("SELECT * FROM app_registered_members where member_delete_status = :deleteStatus AND member_sync_timestamp > :lastSyncTimeStamp")
    List<UserProfile> getAllMemberDetailsByTimeStamp(int deleteStatus,String lastSyncTimeStamp);

    @Query("SELECT * FROM app_registered_members WHERE member_sync_timestamp > :lastSyncTime")
    Cursor getProfileForProvider(String lastSyncTime);


    /**
     * With REPLACE, an update that breaks a unique constraint deletes the conflicting row instead
     * of failing; returns the number of rows changed.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(UserProfile mUserProfile);
}
