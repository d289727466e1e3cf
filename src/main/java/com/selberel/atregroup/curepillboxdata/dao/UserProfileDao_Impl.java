/*
 * Stores and reads UserProfile records in the app_registered_members table through Android Room's
 * RoomDatabase, mapping each profile to 22 text columns in one fixed order. Writes use two
 * statement adapters built once in the constructor: inserts replace a conflicting row, and updates
 * find the row by the member_id the profile already holds, each write in its own transaction.
 * Reads take a pooled RoomSQLiteQuery, bind their arguments and copy each cursor row into a new
 * UserProfile through its setters. One read returns a LiveData that queries again when the table
 * changes, and one hands the open Cursor to the caller. The column order in the SQL strings, the
 * bind indexes and the cursor column names must stay in step.
 */
package com.selberel.atregroup.curepillboxdata.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.selberel.atregroup.curepillboxdata.model.UserProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields below are declared without a type argument, so calls such as
 * insert(userProfile) and handle(userProfile) are unchecked; this annotation silences those
 * warnings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class UserProfileDao_Impl implements UserProfileDao {
    // The database that every statement and query in this class runs against; it also supplies the
    // transaction calls and the invalidation tracker used by the LiveData query.
    private final RoomDatabase __db;
    // Built once and reused for every insert; it holds the INSERT OR REPLACE text and the binding
    // that turns a UserProfile into 22 placeholder values.
    private final EntityInsertionAdapter __insertionAdapterOfUserProfile;
    // Built once and reused for every update; it holds the UPDATE OR REPLACE text and a binding
    // that fills 23 placeholders, the last one for the WHERE clause.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserProfile;

    // Both adapters are bound to the same database passed in here, so the writes they perform run
    // inside the transactions that insert and update open on __db.
    public UserProfileDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The anonymous subclass supplies the SQL through createQuery and the per-entity binding
        // through bind; the adapter calls bind once for each entity it writes.
        this.__insertionAdapterOfUserProfile = new EntityInsertionAdapter<UserProfile>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means that when the new row would break a uniqueness constraint,
                // SQLite deletes the clashing row and then inserts, so writing a profile whose key
                // is already stored overwrites it instead of failing. The column list fixes
                // placeholder numbering: member_id is 1 and is_member_supporter is 22.
                return "INSERT OR REPLACE INTO `app_registered_members`(`member_id`,`member_token`,`member_phone_number`,`member_signed_apps`,`member_allergy`,`member_profile_picture`,`member_first_name`,`member_middle_name`,`member_last_name`,`member_gender`,`member_dob`,`member_email`,`member_address_string`,`member_address_city`,`member_address_state`,`member_address_postalzipcode`,`member_address_country`,`member_address_geolocation`,`member_supporter_password`,`member_sync_timestamp`,`member_delete_status`,`is_member_supporter`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 22 in the same order as the column list in createQuery, one
            // getter per column, each stored as text. A null getter result is written as SQL NULL
            // through bindNull instead of being passed to bindString.
            @Override
            public void bind(SupportSQLiteStatement stmt, UserProfile value) {
                // Example: a profile with userId "a" and a null token binds "a" to placeholder 1
                // and NULL to placeholder 2; every later field follows the same pattern with its
                // own index.
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserId());
                }
                if (value.getUserToken() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserToken());
                }
                if (value.getUserPhoneNumber() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserPhoneNumber());
                }
                if (value.getUserSignedApps() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUserSignedApps());
                }
                if (value.getUserAllergy() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUserAllergy());
                }
                if (value.getUserProfilePicture() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUserProfilePicture());
                }
                if (value.getUserFirstName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUserFirstName());
                }
                if (value.getUserMiddleName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUserMiddleName());
                }
                if (value.getUserLastName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUserLastName());
                }
                if (value.getUserGender() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUserGender());
                }
                if (value.getUserDob() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getUserDob());
                }
                if (value.getUserEmail() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getUserEmail());
                }
                if (value.getUserAddressString() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getUserAddressString());
                }
                if (value.getUserAddressCity() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getUserAddressCity());
                }
                if (value.getUserAddressState() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getUserAddressState());
                }
                if (value.getUserAddressPostalZipCode() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getUserAddressPostalZipCode());
                }
                if (value.getUserAddressCountry() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getUserAddressCountry());
                }
                if (value.getUserAddressGeolocation() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getUserAddressGeolocation());
                }
                if (value.getUserSupporterPassword() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getUserSupporterPassword());
                }
                if (value.getUserSyncTimestamp() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getUserSyncTimestamp());
                }
                if (value.getUserDeleteStatus() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getUserDeleteStatus());
                }
                // is_member_supporter is also bound as a string and is the last placeholder;
                // adding a column means adding a placeholder here and in the SQL at the same
                // position.
                if (value.getIsUserSupporter() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getIsUserSupporter());
                }
            }
        };
        // handle on this adapter binds one entity, runs the UPDATE and returns how many rows it
        // changed, which update() passes back to its caller.
        this.__updateAdapterOfUserProfile = new EntityDeletionOrUpdateAdapter<UserProfile>(__db) {
            @Override
            public String createQuery() {
                // SET writes all 22 columns, including member_id, and WHERE finds the row by
                // member_id; because both take the profile's own id, the id of the matched row
                // stays the same. OR REPLACE makes SQLite delete another row whose unique value
                // would clash with the new values instead of aborting the update.
                return "UPDATE OR REPLACE `app_registered_members` SET `member_id` = ?,`member_token` = ?,`member_phone_number` = ?,`member_signed_apps` = ?,`member_allergy` = ?,`member_profile_picture` = ?,`member_first_name` = ?,`member_middle_name` = ?,`member_last_name` = ?,`member_gender` = ?,`member_dob` = ?,`member_email` = ?,`member_address_string` = ?,`member_address_city` = ?,`member_address_state` = ?,`member_address_postalzipcode` = ?,`member_address_country` = ?,`member_address_geolocation` = ?,`member_supporter_password` = ?,`member_sync_timestamp` = ?,`member_delete_status` = ?,`is_member_supporter` = ? WHERE `member_id` = ?";
            }

            // Binds the same 22 values in the same order as the insert adapter, then binds the id
            // a second time for the WHERE clause.
            @Override
            public void bind(SupportSQLiteStatement stmt, UserProfile value) {
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserId());
                }
                if (value.getUserToken() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserToken());
                }
                if (value.getUserPhoneNumber() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserPhoneNumber());
                }
                if (value.getUserSignedApps() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUserSignedApps());
                }
                if (value.getUserAllergy() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUserAllergy());
                }
                if (value.getUserProfilePicture() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUserProfilePicture());
                }
                if (value.getUserFirstName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUserFirstName());
                }
                if (value.getUserMiddleName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUserMiddleName());
                }
                if (value.getUserLastName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUserLastName());
                }
                if (value.getUserGender() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUserGender());
                }
                if (value.getUserDob() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getUserDob());
                }
                if (value.getUserEmail() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getUserEmail());
                }
                if (value.getUserAddressString() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getUserAddressString());
                }
                if (value.getUserAddressCity() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getUserAddressCity());
                }
                if (value.getUserAddressState() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getUserAddressState());
                }
                if (value.getUserAddressPostalZipCode() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getUserAddressPostalZipCode());
                }
                if (value.getUserAddressCountry() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getUserAddressCountry());
                }
                if (value.getUserAddressGeolocation() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getUserAddressGeolocation());
                }
                if (value.getUserSupporterPassword() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getUserSupporterPassword());
                }
                if (value.getUserSyncTimestamp() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getUserSyncTimestamp());
                }
                if (value.getUserDeleteStatus() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getUserDeleteStatus());
                }
                if (value.getIsUserSupporter() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getIsUserSupporter());
                }
                // Placeholder 23 is the WHERE value. With a null id the clause becomes member_id =
                // NULL, which is never true in SQL, so nothing is updated and handle returns 0.
                if (value.getUserId() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getUserId());
                }
            }
        };
    }

    // Writes one profile and returns the rowid that SQLite reports for the inserted row, obtained
    // from insertAndReturnId inside a transaction of its own.
    @Override
    public long insert(final UserProfile userProfile) {
        // The transaction groups the write; endTransaction in the finally block commits only if
        // setTransactionSuccessful was reached and otherwise rolls back.
        __db.beginTransaction();
        try {
            // insertAndReturnId binds the profile through the adapter's bind method and executes
            // the INSERT OR REPLACE.
            long _result = __insertionAdapterOfUserProfile.insertAndReturnId(userProfile);
            // Marked successful only after the insert returns, so an exception thrown by the
            // insert skips this line and the finally block rolls the write back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs even on the return path above, so the transaction is always ended once it was
            // begun.
            __db.endTransaction();
        }
    }

    // Writes every given profile in one transaction, so either all of them are kept or, if any
    // write throws, none are. An empty array executes no statement and commits an empty
    // transaction.
    @Override
    public void insert(final UserProfile... userProfile) {
        __db.beginTransaction();
        try {
            // The adapter binds and executes the statement once per element in array order; if two
            // elements clash on a unique column, the later one replaces the earlier, so [p1, p2]
            // sharing a key leaves only p2's values.
            __insertionAdapterOfUserProfile.insert(userProfile);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns the number of rows the UPDATE changed: 0 when no row has the profile's member_id,
    // otherwise the count reported by handle.
    @Override
    public int update(final UserProfile userProfile) {
        // Starts at 0 and gets one handle result added, so a profile that matches no row returns
        // 0.
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle binds all 23 placeholders from this one profile and executes the update
            // inside the open transaction.
            _total += __updateAdapterOfUserProfile.handle(userProfile);
            // As with insert, success is marked only after handle returns, so a failed update is
            // rolled back by endTransaction.
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // Returns a LiveData list of profiles whose member_delete_status equals status. The statement
    // is acquired and bound here, once, so each later recomputation reuses the same bound
    // statement and the same status value.
    @Override
    public LiveData<List<UserProfile>> getAllPatientDetails(int status) {
        // The single placeholder is filled with status as an integer by bindLong below.
        final String _sql = "SELECT * FROM app_registered_members where member_delete_status = ?";
        // acquire takes a statement with one argument slot from a shared pool; each acquired
        // statement has to be released once, and for this query that happens in finalize below
        // rather than after a single run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // status is fixed at this point; a different status needs a new call and gives a separate
        // LiveData.
        _statement.bindLong(_argIndex, status);
        // ComputableLiveData calls compute off the calling thread when the LiveData becomes active
        // and again after each invalidate(), pushing each returned list to observers; getLiveData
        // hands out that LiveData.
        return new ComputableLiveData<List<UserProfile>>() {
            // Keeps a strong reference to the observer. The tracker holds it only weakly, so
            // without this field the observer could be collected and table changes would stop
            // reaching this LiveData.
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<UserProfile> compute() {
                // The observer is created and registered on the first compute only; the null check
                // stops a new observer being added on each recomputation.
                if (_observer == null) {
                    // Watches app_registered_members, so any write to that table that the tracker
                    // records, including the inserts and updates in this class, triggers
                    // onInvalidated.
                    _observer = new InvalidationTracker.Observer("app_registered_members") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // invalidate marks the current list stale and schedules another
                            // compute, which runs the same bound statement again and publishes a
                            // fresh list.
                            invalidate();
                        }
                    };
                    // Registered weakly, so once this ComputableLiveData and its _observer field
                    // become unreachable the tracker stops holding the observer.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Runs the shared statement; the cursor belongs to this compute call and is closed
                // in the finally block below.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are looked up by name once per query, not once per row.
                    // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent,
                    // so a result set missing any of the 22 columns fails before any row is read.
                    final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("member_id");
                    final int _cursorIndexOfUserToken = _cursor.getColumnIndexOrThrow("member_token");
                    final int _cursorIndexOfUserPhoneNumber = _cursor.getColumnIndexOrThrow("member_phone_number");
                    final int _cursorIndexOfUserSignedApps = _cursor.getColumnIndexOrThrow("member_signed_apps");
                    final int _cursorIndexOfUserAllergy = _cursor.getColumnIndexOrThrow("member_allergy");
                    final int _cursorIndexOfUserProfilePicture = _cursor.getColumnIndexOrThrow("member_profile_picture");
                    final int _cursorIndexOfUserFirstName = _cursor.getColumnIndexOrThrow("member_first_name");
                    final int _cursorIndexOfUserMiddleName = _cursor.getColumnIndexOrThrow("member_middle_name");
                    final int _cursorIndexOfUserLastName = _cursor.getColumnIndexOrThrow("member_last_name");
                    final int _cursorIndexOfUserGender = _cursor.getColumnIndexOrThrow("member_gender");
                    final int _cursorIndexOfUserDob = _cursor.getColumnIndexOrThrow("member_dob");
                    final int _cursorIndexOfUserEmail = _cursor.getColumnIndexOrThrow("member_email");
                    final int _cursorIndexOfUserAddressString = _cursor.getColumnIndexOrThrow("member_address_string");
                    final int _cursorIndexOfUserAddressCity = _cursor.getColumnIndexOrThrow("member_address_city");
                    final int _cursorIndexOfUserAddressState = _cursor.getColumnIndexOrThrow("member_address_state");
                    final int _cursorIndexOfUserAddressPostalZipCode = _cursor.getColumnIndexOrThrow("member_address_postalzipcode");
                    final int _cursorIndexOfUserAddressCountry = _cursor.getColumnIndexOrThrow("member_address_country");
                    final int _cursorIndexOfUserAddressGeolocation = _cursor.getColumnIndexOrThrow("member_address_geolocation");
                    final int _cursorIndexOfUserSupporterPassword = _cursor.getColumnIndexOrThrow("member_supporter_password");
                    final int _cursorIndexOfUserSyncTimestamp = _cursor.getColumnIndexOrThrow("member_sync_timestamp");
                    final int _cursorIndexOfUserDeleteStatus = _cursor.getColumnIndexOrThrow("member_delete_status");
                    final int _cursorIndexOfIsUserSupporter = _cursor.getColumnIndexOrThrow("is_member_supporter");
                    // Sized to the row count up front; when no row matches, the method returns an
                    // empty list, not null.
                    final List<UserProfile> _result = new ArrayList<UserProfile>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row once,
                    // in the order the cursor returns them, and ends when it returns false.
                    while(_cursor.moveToNext()) {
                        final UserProfile _item;
                        // Each row gets its own new UserProfile, filled field by field through
                        // setters with every column read as a String.
                        _item = new UserProfile();
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        _item.setUserId(_tmpUserId);
                        final String _tmpUserToken;
                        _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
                        _item.setUserToken(_tmpUserToken);
                        final String _tmpUserPhoneNumber;
                        _tmpUserPhoneNumber = _cursor.getString(_cursorIndexOfUserPhoneNumber);
                        _item.setUserPhoneNumber(_tmpUserPhoneNumber);
                        final String _tmpUserSignedApps;
                        _tmpUserSignedApps = _cursor.getString(_cursorIndexOfUserSignedApps);
                        _item.setUserSignedApps(_tmpUserSignedApps);
                        final String _tmpUserAllergy;
                        _tmpUserAllergy = _cursor.getString(_cursorIndexOfUserAllergy);
                        _item.setUserAllergy(_tmpUserAllergy);
                        final String _tmpUserProfilePicture;
                        _tmpUserProfilePicture = _cursor.getString(_cursorIndexOfUserProfilePicture);
                        _item.setUserProfilePicture(_tmpUserProfilePicture);
                        final String _tmpUserFirstName;
                        _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
                        _item.setUserFirstName(_tmpUserFirstName);
                        final String _tmpUserMiddleName;
                        _tmpUserMiddleName = _cursor.getString(_cursorIndexOfUserMiddleName);
                        _item.setUserMiddleName(_tmpUserMiddleName);
                        final String _tmpUserLastName;
                        _tmpUserLastName = _cursor.getString(_cursorIndexOfUserLastName);
                        _item.setUserLastName(_tmpUserLastName);
                        final String _tmpUserGender;
                        _tmpUserGender = _cursor.getString(_cursorIndexOfUserGender);
                        _item.setUserGender(_tmpUserGender);
                        final String _tmpUserDob;
                        _tmpUserDob = _cursor.getString(_cursorIndexOfUserDob);
                        _item.setUserDob(_tmpUserDob);
                        final String _tmpUserEmail;
                        _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
                        _item.setUserEmail(_tmpUserEmail);
                        final String _tmpUserAddressString;
                        _tmpUserAddressString = _cursor.getString(_cursorIndexOfUserAddressString);
                        _item.setUserAddressString(_tmpUserAddressString);
                        final String _tmpUserAddressCity;
                        _tmpUserAddressCity = _cursor.getString(_cursorIndexOfUserAddressCity);
                        _item.setUserAddressCity(_tmpUserAddressCity);
                        final String _tmpUserAddressState;
                        _tmpUserAddressState = _cursor.getString(_cursorIndexOfUserAddressState);
                        _item.setUserAddressState(_tmpUserAddressState);
                        final String _tmpUserAddressPostalZipCode;
                        _tmpUserAddressPostalZipCode = _cursor.getString(_cursorIndexOfUserAddressPostalZipCode);
                        _item.setUserAddressPostalZipCode(_tmpUserAddressPostalZipCode);
                        final String _tmpUserAddressCountry;
                        _tmpUserAddressCountry = _cursor.getString(_cursorIndexOfUserAddressCountry);
                        _item.setUserAddressCountry(_tmpUserAddressCountry);
                        final String _tmpUserAddressGeolocation;
                        _tmpUserAddressGeolocation = _cursor.getString(_cursorIndexOfUserAddressGeolocation);
                        _item.setUserAddressGeolocation(_tmpUserAddressGeolocation);
                        final String _tmpUserSupporterPassword;
                        _tmpUserSupporterPassword = _cursor.getString(_cursorIndexOfUserSupporterPassword);
                        _item.setUserSupporterPassword(_tmpUserSupporterPassword);
                        final String _tmpUserSyncTimestamp;
                        _tmpUserSyncTimestamp = _cursor.getString(_cursorIndexOfUserSyncTimestamp);
                        _item.setUserSyncTimestamp(_tmpUserSyncTimestamp);
                        final String _tmpUserDeleteStatus;
                        _tmpUserDeleteStatus = _cursor.getString(_cursorIndexOfUserDeleteStatus);
                        _item.setUserDeleteStatus(_tmpUserDeleteStatus);
                        final String _tmpIsUserSupporter;
                        _tmpIsUserSupporter = _cursor.getString(_cursorIndexOfIsUserSupporter);
                        _item.setIsUserSupporter(_tmpIsUserSupporter);
                        // The item is added only after all 22 setters ran, so a list entry never
                        // holds a half-filled profile from this loop.
                        _result.add(_item);
                    }
                    // A new list is built on every compute, so each emission to observers is a
                    // separate list instance.
                    return _result;
                } finally {
                    // The cursor is closed even when mapping throws. The statement is not released
                    // here because later computes run it again.
                    _cursor.close();
                }
            }

            // finalize is the only place this query's pooled statement is released, so release
            // happens only when the garbage collector finalizes this ComputableLiveData.
            @Override
            protected void finalize() {
                // Returns the statement to the shared pool; after this call it must not be bound
                // or run again.
                _statement.release();
            }
        }.getLiveData();
    }

    // Runs on the calling thread and returns a plain list of profiles that have the given delete
    // status and a member_sync_timestamp greater than the given value.
    @Override
    public List<UserProfile> getAllMemberDetailsByTimeStamp(int status, String timestamp) {
        // Placeholder 1 takes status and placeholder 2 takes timestamp, in that order; both
        // conditions must hold for a row to be returned.
        final String _sql = "SELECT * FROM app_registered_members where member_delete_status = ? AND member_sync_timestamp > ?";
        // Acquired with two argument slots to match the two placeholders; it is released in the
        // finally block after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // status is bound as an integer, the same way as in getAllPatientDetails.
        _statement.bindLong(_argIndex, status);
        _argIndex = 2;
        // A null timestamp is bound as NULL; a comparison with NULL is never true in SQL, so the
        // method then returns an empty list.
        if (timestamp == null) {
            _statement.bindNull(_argIndex);
        } else {
            // A non-null timestamp is bound as text, so the greater-than test compares it with the
            // stored column value through SQLite's comparison rules.
            _statement.bindString(_argIndex, timestamp);
        }
        // The query executes here, synchronously, and the cursor is closed before the method
        // returns.
        final Cursor _cursor = __db.query(_statement);
        try {
            // As in the LiveData query, each column index is resolved by name once and an absent
            // column throws before any row is mapped.
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("member_id");
            final int _cursorIndexOfUserToken = _cursor.getColumnIndexOrThrow("member_token");
            final int _cursorIndexOfUserPhoneNumber = _cursor.getColumnIndexOrThrow("member_phone_number");
            final int _cursorIndexOfUserSignedApps = _cursor.getColumnIndexOrThrow("member_signed_apps");
            final int _cursorIndexOfUserAllergy = _cursor.getColumnIndexOrThrow("member_allergy");
            final int _cursorIndexOfUserProfilePicture = _cursor.getColumnIndexOrThrow("member_profile_picture");
            final int _cursorIndexOfUserFirstName = _cursor.getColumnIndexOrThrow("member_first_name");
            final int _cursorIndexOfUserMiddleName = _cursor.getColumnIndexOrThrow("member_middle_name");
            final int _cursorIndexOfUserLastName = _cursor.getColumnIndexOrThrow("member_last_name");
            final int _cursorIndexOfUserGender = _cursor.getColumnIndexOrThrow("member_gender");
            final int _cursorIndexOfUserDob = _cursor.getColumnIndexOrThrow("member_dob");
            final int _cursorIndexOfUserEmail = _cursor.getColumnIndexOrThrow("member_email");
            final int _cursorIndexOfUserAddressString = _cursor.getColumnIndexOrThrow("member_address_string");
            final int _cursorIndexOfUserAddressCity = _cursor.getColumnIndexOrThrow("member_address_city");
            final int _cursorIndexOfUserAddressState = _cursor.getColumnIndexOrThrow("member_address_state");
            final int _cursorIndexOfUserAddressPostalZipCode = _cursor.getColumnIndexOrThrow("member_address_postalzipcode");
            final int _cursorIndexOfUserAddressCountry = _cursor.getColumnIndexOrThrow("member_address_country");
            final int _cursorIndexOfUserAddressGeolocation = _cursor.getColumnIndexOrThrow("member_address_geolocation");
            final int _cursorIndexOfUserSupporterPassword = _cursor.getColumnIndexOrThrow("member_supporter_password");
            final int _cursorIndexOfUserSyncTimestamp = _cursor.getColumnIndexOrThrow("member_sync_timestamp");
            final int _cursorIndexOfUserDeleteStatus = _cursor.getColumnIndexOrThrow("member_delete_status");
            final int _cursorIndexOfIsUserSupporter = _cursor.getColumnIndexOrThrow("is_member_supporter");
            // Presized to the row count; no match gives an empty list, never null.
            final List<UserProfile> _result = new ArrayList<UserProfile>(_cursor.getCount());
            // Every matching row becomes one UserProfile, in cursor order.
            while(_cursor.moveToNext()) {
                final UserProfile _item;
                _item = new UserProfile();
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final String _tmpUserToken;
                _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
                _item.setUserToken(_tmpUserToken);
                final String _tmpUserPhoneNumber;
                _tmpUserPhoneNumber = _cursor.getString(_cursorIndexOfUserPhoneNumber);
                _item.setUserPhoneNumber(_tmpUserPhoneNumber);
                final String _tmpUserSignedApps;
                _tmpUserSignedApps = _cursor.getString(_cursorIndexOfUserSignedApps);
                _item.setUserSignedApps(_tmpUserSignedApps);
                final String _tmpUserAllergy;
                _tmpUserAllergy = _cursor.getString(_cursorIndexOfUserAllergy);
                _item.setUserAllergy(_tmpUserAllergy);
                final String _tmpUserProfilePicture;
                _tmpUserProfilePicture = _cursor.getString(_cursorIndexOfUserProfilePicture);
                _item.setUserProfilePicture(_tmpUserProfilePicture);
                final String _tmpUserFirstName;
                _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
                _item.setUserFirstName(_tmpUserFirstName);
                final String _tmpUserMiddleName;
                _tmpUserMiddleName = _cursor.getString(_cursorIndexOfUserMiddleName);
                _item.setUserMiddleName(_tmpUserMiddleName);
                final String _tmpUserLastName;
                _tmpUserLastName = _cursor.getString(_cursorIndexOfUserLastName);
                _item.setUserLastName(_tmpUserLastName);
                final String _tmpUserGender;
                _tmpUserGender = _cursor.getString(_cursorIndexOfUserGender);
                _item.setUserGender(_tmpUserGender);
                final String _tmpUserDob;
                _tmpUserDob = _cursor.getString(_cursorIndexOfUserDob);
                _item.setUserDob(_tmpUserDob);
                final String _tmpUserEmail;
                _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
                _item.setUserEmail(_tmpUserEmail);
                final String _tmpUserAddressString;
                _tmpUserAddressString = _cursor.getString(_cursorIndexOfUserAddressString);
                _item.setUserAddressString(_tmpUserAddressString);
                final String _tmpUserAddressCity;
                _tmpUserAddressCity = _cursor.getString(_cursorIndexOfUserAddressCity);
                _item.setUserAddressCity(_tmpUserAddressCity);
                final String _tmpUserAddressState;
                _tmpUserAddressState = _cursor.getString(_cursorIndexOfUserAddressState);
                _item.setUserAddressState(_tmpUserAddressState);
                final String _tmpUserAddressPostalZipCode;
                _tmpUserAddressPostalZipCode = _cursor.getString(_cursorIndexOfUserAddressPostalZipCode);
                _item.setUserAddressPostalZipCode(_tmpUserAddressPostalZipCode);
                final String _tmpUserAddressCountry;
                _tmpUserAddressCountry = _cursor.getString(_cursorIndexOfUserAddressCountry);
                _item.setUserAddressCountry(_tmpUserAddressCountry);
                final String _tmpUserAddressGeolocation;
                _tmpUserAddressGeolocation = _cursor.getString(_cursorIndexOfUserAddressGeolocation);
                _item.setUserAddressGeolocation(_tmpUserAddressGeolocation);
                final String _tmpUserSupporterPassword;
                _tmpUserSupporterPassword = _cursor.getString(_cursorIndexOfUserSupporterPassword);
                _item.setUserSupporterPassword(_tmpUserSupporterPassword);
                final String _tmpUserSyncTimestamp;
                _tmpUserSyncTimestamp = _cursor.getString(_cursorIndexOfUserSyncTimestamp);
                _item.setUserSyncTimestamp(_tmpUserSyncTimestamp);
                final String _tmpUserDeleteStatus;
                _tmpUserDeleteStatus = _cursor.getString(_cursorIndexOfUserDeleteStatus);
                _item.setUserDeleteStatus(_tmpUserDeleteStatus);
                final String _tmpIsUserSupporter;
                _tmpIsUserSupporter = _cursor.getString(_cursorIndexOfIsUserSupporter);
                _item.setIsUserSupporter(_tmpIsUserSupporter);
                _result.add(_item);
            }
            // The list is returned from inside try, so the finally block still closes the cursor
            // and releases the statement.
            return _result;
        } finally {
            // Closed first, since the cursor was produced from the statement that is released
            // next.
            _cursor.close();
            // Returns the statement to the shared pool; unlike the LiveData query, this one is
            // used once and can be released right away.
            _statement.release();
        }
    }

    // Looks up the profile whose member_id equals userId and returns it, or null when no row
    // matches.
    @Override
    public UserProfile getAllMemberDetailsByID(String userId) {
        // The single placeholder takes the id; if several rows held the same id, only the first
        // one the cursor returns would be mapped.
        final String _sql = "SELECT * FROM app_registered_members where member_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id is bound as NULL, and member_id = NULL never matches, so a null argument
        // always returns null.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // Runs synchronously on the calling thread; the cursor and statement are released in the
        // finally block.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("member_id");
            final int _cursorIndexOfUserToken = _cursor.getColumnIndexOrThrow("member_token");
            final int _cursorIndexOfUserPhoneNumber = _cursor.getColumnIndexOrThrow("member_phone_number");
            final int _cursorIndexOfUserSignedApps = _cursor.getColumnIndexOrThrow("member_signed_apps");
            final int _cursorIndexOfUserAllergy = _cursor.getColumnIndexOrThrow("member_allergy");
            final int _cursorIndexOfUserProfilePicture = _cursor.getColumnIndexOrThrow("member_profile_picture");
            final int _cursorIndexOfUserFirstName = _cursor.getColumnIndexOrThrow("member_first_name");
            final int _cursorIndexOfUserMiddleName = _cursor.getColumnIndexOrThrow("member_middle_name");
            final int _cursorIndexOfUserLastName = _cursor.getColumnIndexOrThrow("member_last_name");
            final int _cursorIndexOfUserGender = _cursor.getColumnIndexOrThrow("member_gender");
            final int _cursorIndexOfUserDob = _cursor.getColumnIndexOrThrow("member_dob");
            final int _cursorIndexOfUserEmail = _cursor.getColumnIndexOrThrow("member_email");
            final int _cursorIndexOfUserAddressString = _cursor.getColumnIndexOrThrow("member_address_string");
            final int _cursorIndexOfUserAddressCity = _cursor.getColumnIndexOrThrow("member_address_city");
            final int _cursorIndexOfUserAddressState = _cursor.getColumnIndexOrThrow("member_address_state");
            final int _cursorIndexOfUserAddressPostalZipCode = _cursor.getColumnIndexOrThrow("member_address_postalzipcode");
            final int _cursorIndexOfUserAddressCountry = _cursor.getColumnIndexOrThrow("member_address_country");
            final int _cursorIndexOfUserAddressGeolocation = _cursor.getColumnIndexOrThrow("member_address_geolocation");
            final int _cursorIndexOfUserSupporterPassword = _cursor.getColumnIndexOrThrow("member_supporter_password");
            final int _cursorIndexOfUserSyncTimestamp = _cursor.getColumnIndexOrThrow("member_sync_timestamp");
            final int _cursorIndexOfUserDeleteStatus = _cursor.getColumnIndexOrThrow("member_delete_status");
            final int _cursorIndexOfIsUserSupporter = _cursor.getColumnIndexOrThrow("is_member_supporter");
            final UserProfile _result;
            // moveToFirst returns false on an empty result, which leads to the null return; on
            // success only this one row is read.
            if(_cursor.moveToFirst()) {
                // The row is copied into a new UserProfile using the same column-to-setter mapping
                // as the list queries.
                _result = new UserProfile();
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _result.setUserId(_tmpUserId);
                final String _tmpUserToken;
                _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
                _result.setUserToken(_tmpUserToken);
                final String _tmpUserPhoneNumber;
                _tmpUserPhoneNumber = _cursor.getString(_cursorIndexOfUserPhoneNumber);
                _result.setUserPhoneNumber(_tmpUserPhoneNumber);
                final String _tmpUserSignedApps;
                _tmpUserSignedApps = _cursor.getString(_cursorIndexOfUserSignedApps);
                _result.setUserSignedApps(_tmpUserSignedApps);
                final String _tmpUserAllergy;
                _tmpUserAllergy = _cursor.getString(_cursorIndexOfUserAllergy);
                _result.setUserAllergy(_tmpUserAllergy);
                final String _tmpUserProfilePicture;
                _tmpUserProfilePicture = _cursor.getString(_cursorIndexOfUserProfilePicture);
                _result.setUserProfilePicture(_tmpUserProfilePicture);
                final String _tmpUserFirstName;
                _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
                _result.setUserFirstName(_tmpUserFirstName);
                final String _tmpUserMiddleName;
                _tmpUserMiddleName = _cursor.getString(_cursorIndexOfUserMiddleName);
                _result.setUserMiddleName(_tmpUserMiddleName);
                final String _tmpUserLastName;
                _tmpUserLastName = _cursor.getString(_cursorIndexOfUserLastName);
                _result.setUserLastName(_tmpUserLastName);
                final String _tmpUserGender;
                _tmpUserGender = _cursor.getString(_cursorIndexOfUserGender);
                _result.setUserGender(_tmpUserGender);
                final String _tmpUserDob;
                _tmpUserDob = _cursor.getString(_cursorIndexOfUserDob);
                _result.setUserDob(_tmpUserDob);
                final String _tmpUserEmail;
                _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
                _result.setUserEmail(_tmpUserEmail);
                final String _tmpUserAddressString;
                _tmpUserAddressString = _cursor.getString(_cursorIndexOfUserAddressString);
                _result.setUserAddressString(_tmpUserAddressString);
                final String _tmpUserAddressCity;
                _tmpUserAddressCity = _cursor.getString(_cursorIndexOfUserAddressCity);
                _result.setUserAddressCity(_tmpUserAddressCity);
                final String _tmpUserAddressState;
                _tmpUserAddressState = _cursor.getString(_cursorIndexOfUserAddressState);
                _result.setUserAddressState(_tmpUserAddressState);
                final String _tmpUserAddressPostalZipCode;
                _tmpUserAddressPostalZipCode = _cursor.getString(_cursorIndexOfUserAddressPostalZipCode);
                _result.setUserAddressPostalZipCode(_tmpUserAddressPostalZipCode);
                final String _tmpUserAddressCountry;
                _tmpUserAddressCountry = _cursor.getString(_cursorIndexOfUserAddressCountry);
                _result.setUserAddressCountry(_tmpUserAddressCountry);
                final String _tmpUserAddressGeolocation;
                _tmpUserAddressGeolocation = _cursor.getString(_cursorIndexOfUserAddressGeolocation);
                _result.setUserAddressGeolocation(_tmpUserAddressGeolocation);
                final String _tmpUserSupporterPassword;
                _tmpUserSupporterPassword = _cursor.getString(_cursorIndexOfUserSupporterPassword);
                _result.setUserSupporterPassword(_tmpUserSupporterPassword);
                final String _tmpUserSyncTimestamp;
                _tmpUserSyncTimestamp = _cursor.getString(_cursorIndexOfUserSyncTimestamp);
                _result.setUserSyncTimestamp(_tmpUserSyncTimestamp);
                final String _tmpUserDeleteStatus;
                _tmpUserDeleteStatus = _cursor.getString(_cursorIndexOfUserDeleteStatus);
                _result.setUserDeleteStatus(_tmpUserDeleteStatus);
                final String _tmpIsUserSupporter;
                _tmpIsUserSupporter = _cursor.getString(_cursorIndexOfIsUserSupporter);
                _result.setIsUserSupporter(_tmpIsUserSupporter);
            } else {
                // No row matched the id, so callers receive null rather than an empty profile.
                _result = null;
            }
            return _result;
        } finally {
            // Closing and releasing happen on both the found and not-found paths.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns one profile taken from the whole table, or null when the table is empty; with
    // neither WHERE nor ORDER BY, the query does not fix which row comes first, and all rows after
    // the first are ignored.
    @Override
    public UserProfile getAllMemberDetails() {
        // Reads every column of every row; only the first row is mapped below.
        final String _sql = "SELECT * FROM app_registered_members";
        // Acquired with zero argument slots because the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("member_id");
            final int _cursorIndexOfUserToken = _cursor.getColumnIndexOrThrow("member_token");
            final int _cursorIndexOfUserPhoneNumber = _cursor.getColumnIndexOrThrow("member_phone_number");
            final int _cursorIndexOfUserSignedApps = _cursor.getColumnIndexOrThrow("member_signed_apps");
            final int _cursorIndexOfUserAllergy = _cursor.getColumnIndexOrThrow("member_allergy");
            final int _cursorIndexOfUserProfilePicture = _cursor.getColumnIndexOrThrow("member_profile_picture");
            final int _cursorIndexOfUserFirstName = _cursor.getColumnIndexOrThrow("member_first_name");
            final int _cursorIndexOfUserMiddleName = _cursor.getColumnIndexOrThrow("member_middle_name");
            final int _cursorIndexOfUserLastName = _cursor.getColumnIndexOrThrow("member_last_name");
            final int _cursorIndexOfUserGender = _cursor.getColumnIndexOrThrow("member_gender");
            final int _cursorIndexOfUserDob = _cursor.getColumnIndexOrThrow("member_dob");
            final int _cursorIndexOfUserEmail = _cursor.getColumnIndexOrThrow("member_email");
            final int _cursorIndexOfUserAddressString = _cursor.getColumnIndexOrThrow("member_address_string");
            final int _cursorIndexOfUserAddressCity = _cursor.getColumnIndexOrThrow("member_address_city");
            final int _cursorIndexOfUserAddressState = _cursor.getColumnIndexOrThrow("member_address_state");
            final int _cursorIndexOfUserAddressPostalZipCode = _cursor.getColumnIndexOrThrow("member_address_postalzipcode");
            final int _cursorIndexOfUserAddressCountry = _cursor.getColumnIndexOrThrow("member_address_country");
            final int _cursorIndexOfUserAddressGeolocation = _cursor.getColumnIndexOrThrow("member_address_geolocation");
            final int _cursorIndexOfUserSupporterPassword = _cursor.getColumnIndexOrThrow("member_supporter_password");
            final int _cursorIndexOfUserSyncTimestamp = _cursor.getColumnIndexOrThrow("member_sync_timestamp");
            final int _cursorIndexOfUserDeleteStatus = _cursor.getColumnIndexOrThrow("member_delete_status");
            final int _cursorIndexOfIsUserSupporter = _cursor.getColumnIndexOrThrow("is_member_supporter");
            final UserProfile _result;
            // On an empty table moveToFirst returns false and the method returns null; otherwise
            // the first row is copied field by field.
            if(_cursor.moveToFirst()) {
                _result = new UserProfile();
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _result.setUserId(_tmpUserId);
                final String _tmpUserToken;
                _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
                _result.setUserToken(_tmpUserToken);
                final String _tmpUserPhoneNumber;
                _tmpUserPhoneNumber = _cursor.getString(_cursorIndexOfUserPhoneNumber);
                _result.setUserPhoneNumber(_tmpUserPhoneNumber);
                final String _tmpUserSignedApps;
                _tmpUserSignedApps = _cursor.getString(_cursorIndexOfUserSignedApps);
                _result.setUserSignedApps(_tmpUserSignedApps);
                final String _tmpUserAllergy;
                _tmpUserAllergy = _cursor.getString(_cursorIndexOfUserAllergy);
                _result.setUserAllergy(_tmpUserAllergy);
                final String _tmpUserProfilePicture;
                _tmpUserProfilePicture = _cursor.getString(_cursorIndexOfUserProfilePicture);
                _result.setUserProfilePicture(_tmpUserProfilePicture);
                final String _tmpUserFirstName;
                _tmpUserFirstName = _cursor.getString(_cursorIndexOfUserFirstName);
                _result.setUserFirstName(_tmpUserFirstName);
                final String _tmpUserMiddleName;
                _tmpUserMiddleName = _cursor.getString(_cursorIndexOfUserMiddleName);
                _result.setUserMiddleName(_tmpUserMiddleName);
                final String _tmpUserLastName;
                _tmpUserLastName = _cursor.getString(_cursorIndexOfUserLastName);
                _result.setUserLastName(_tmpUserLastName);
                final String _tmpUserGender;
                _tmpUserGender = _cursor.getString(_cursorIndexOfUserGender);
                _result.setUserGender(_tmpUserGender);
                final String _tmpUserDob;
                _tmpUserDob = _cursor.getString(_cursorIndexOfUserDob);
                _result.setUserDob(_tmpUserDob);
                final String _tmpUserEmail;
                _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
                _result.setUserEmail(_tmpUserEmail);
                final String _tmpUserAddressString;
                _tmpUserAddressString = _cursor.getString(_cursorIndexOfUserAddressString);
                _result.setUserAddressString(_tmpUserAddressString);
                final String _tmpUserAddressCity;
                _tmpUserAddressCity = _cursor.getString(_cursorIndexOfUserAddressCity);
                _result.setUserAddressCity(_tmpUserAddressCity);
                final String _tmpUserAddressState;
                _tmpUserAddressState = _cursor.getString(_cursorIndexOfUserAddressState);
                _result.setUserAddressState(_tmpUserAddressState);
                final String _tmpUserAddressPostalZipCode;
                _tmpUserAddressPostalZipCode = _cursor.getString(_cursorIndexOfUserAddressPostalZipCode);
                _result.setUserAddressPostalZipCode(_tmpUserAddressPostalZipCode);
                final String _tmpUserAddressCountry;
                _tmpUserAddressCountry = _cursor.getString(_cursorIndexOfUserAddressCountry);
                _result.setUserAddressCountry(_tmpUserAddressCountry);
                final String _tmpUserAddressGeolocation;
                _tmpUserAddressGeolocation = _cursor.getString(_cursorIndexOfUserAddressGeolocation);
                _result.setUserAddressGeolocation(_tmpUserAddressGeolocation);
                final String _tmpUserSupporterPassword;
                _tmpUserSupporterPassword = _cursor.getString(_cursorIndexOfUserSupporterPassword);
                _result.setUserSupporterPassword(_tmpUserSupporterPassword);
                final String _tmpUserSyncTimestamp;
                _tmpUserSyncTimestamp = _cursor.getString(_cursorIndexOfUserSyncTimestamp);
                _result.setUserSyncTimestamp(_tmpUserSyncTimestamp);
                final String _tmpUserDeleteStatus;
                _tmpUserDeleteStatus = _cursor.getString(_cursorIndexOfUserDeleteStatus);
                _result.setUserDeleteStatus(_tmpUserDeleteStatus);
                final String _tmpIsUserSupporter;
                _tmpIsUserSupporter = _cursor.getString(_cursorIndexOfIsUserSupporter);
                _result.setIsUserSupporter(_tmpIsUserSupporter);
            } else {
                // Empty table: null is returned instead of a profile.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement returned to the pool before the result
            // reaches the caller.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the open Cursor of all rows whose member_sync_timestamp is greater than the given
    // value, without mapping them to UserProfile objects; the caller owns the cursor and has to
    // close it.
    @Override
    public Cursor getProfileForProvider(String timestamp) {
        // Unlike getAllMemberDetailsByTimeStamp, there is no member_delete_status condition here,
        // so rows of every delete status are included.
        final String _sql = "SELECT * FROM app_registered_members WHERE member_sync_timestamp > ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null timestamp is bound as NULL, which no row's comparison can satisfy, so the
        // returned cursor is then empty.
        if (timestamp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, timestamp);
        }
        // The cursor is handed back still open, so there is no try/finally here and the rows are
        // read by the caller.
        return __db.query(_statement);
    }
}
