/*
 * Implements the caregiver access contract on a RoomDatabase. The constructor builds two reusable
 * statement binders, one for insert-or-replace and one for update-or-replace keyed on phone
 * number, and the write methods run them inside a transaction. Reads acquire a pooled
 * RoomSQLiteQuery, bind their single argument and copy cursor columns into model setters. The live
 * list keeps its statement for its whole life and re-queries whenever either of its two tables
 * changes. The phone lookup releases its statement at once, and the provider query hands its open
 * cursor to the caller.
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

import com.selberel.atregroup.curepillboxdata.model.Caregiver;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.CaregiverAndCaregiverCompany;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class CareGiverDao_Impl implements CareGiverDao {
  /**
   * Shared by every method for transactions, queries and the invalidation tracker that drives the
   * live list.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by both insert overloads; it compiles the SQL from createQuery and fills
   * it through bind.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCaregiver;

  /**
   * Runs the UPDATE for update; its handle result is the number of rows the statement changed.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCaregiver;

  public CareGiverDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCaregiver = new EntityInsertionAdapter<Caregiver>(__db) {
      @Override
      public String createQuery() {
        // The eleven columns here and bind indices 1 to 11 below must stay in the same order;
        // adding a column means changing both.
        return "INSERT OR REPLACE INTO `cure_pill_care_giver`(`care_giver_company_id`,`care_giver_patient_id`,`care_giver_first_name`,`care_giver_middle_name`,`care_giver_last_name`,`care_giver_phone_number`,`care_giver_active_deactive_status`,`care_giver_last_login_time`,`care_giver_sync_timestamp`,`care_giver_delete_status`,`mLastLoginTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Caregiver value) {
        if (value.getCaregiverCompanyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCaregiverCompanyId());
        }
        if (value.getCaregiverPatientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCaregiverPatientId());
        }
        if (value.getCaregiverFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCaregiverFirstName());
        }
        if (value.getCaregiverMiddleName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCaregiverMiddleName());
        }
        if (value.getCaregiverLastName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCaregiverLastName());
        }
        if (value.getCaregiverPhoneNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCaregiverPhoneNumber());
        }
        if (value.getCaregiverActiveDeactiveStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCaregiverActiveDeactiveStatus());
        }
        if (value.getCaregiverLastLoginTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCaregiverLastLoginTime());
        }
        if (value.getCaregiverSyncTimestamp() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCaregiverSyncTimestamp());
        }
        if (value.getCaregiverDeleteStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCaregiverDeleteStatus());
        }
        // mLastLoginTime is a column of its own, filled from getLastLoginTime and kept apart from
        // care_giver_last_login_time at index 8.
        if (value.getLastLoginTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastLoginTime());
        }
      }
    };
    this.__updateAdapterOfCaregiver = new EntityDeletionOrUpdateAdapter<Caregiver>(__db) {
      @Override
      public String createQuery() {
        // Indices 1 to 11 set every column and index 12 picks the row by the phone number already
        // in the object, so changing a caregiver's phone number through this call cannot reach the
        // old row. With OR REPLACE, if the new values clash with another row's unique key, SQLite
        // deletes that other row.
        return "UPDATE OR REPLACE `cure_pill_care_giver` SET `care_giver_company_id` = ?,`care_giver_patient_id` = ?,`care_giver_first_name` = ?,`care_giver_middle_name` = ?,`care_giver_last_name` = ?,`care_giver_phone_number` = ?,`care_giver_active_deactive_status` = ?,`care_giver_last_login_time` = ?,`care_giver_sync_timestamp` = ?,`care_giver_delete_status` = ?,`mLastLoginTime` = ? WHERE `care_giver_phone_number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Caregiver value) {
        if (value.getCaregiverCompanyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCaregiverCompanyId());
        }
        if (value.getCaregiverPatientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCaregiverPatientId());
        }
        if (value.getCaregiverFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCaregiverFirstName());
        }
        if (value.getCaregiverMiddleName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCaregiverMiddleName());
        }
        if (value.getCaregiverLastName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCaregiverLastName());
        }
        if (value.getCaregiverPhoneNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCaregiverPhoneNumber());
        }
        if (value.getCaregiverActiveDeactiveStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCaregiverActiveDeactiveStatus());
        }
        if (value.getCaregiverLastLoginTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCaregiverLastLoginTime());
        }
        if (value.getCaregiverSyncTimestamp() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCaregiverSyncTimestamp());
        }
        if (value.getCaregiverDeleteStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCaregiverDeleteStatus());
        }
        if (value.getLastLoginTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastLoginTime());
        }
        // Same value as index 6, filling the WHERE placeholder; a null phone binds NULL, which
        // equals nothing in SQL, so no row changes and update returns 0.
        if (value.getCaregiverPhoneNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCaregiverPhoneNumber());
        }
      }
    };
  }

  @Override
  public long insert(Caregiver mCaregiver) {
    // Begun before the adapter runs so that a failure leaves nothing half written.
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the SQLite row id of the written row.
      long _result = __insertionAdapterOfCaregiver.insertAndReturnId(mCaregiver);
      // Reached only if the insert returned; when it throws, this is skipped and endTransaction
      // rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both paths so the transaction is always closed; it commits only when marked
      // successful.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Caregiver[] mCaregiver) {
    __db.beginTransaction();
    try {
      // All elements are written in one transaction, so one failing row rolls back the whole
      // batch; an empty array writes nothing.
      __insertionAdapterOfCaregiver.insert(mCaregiver);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Caregiver mCaregiver) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the count of changed rows, 0 when no row has this phone number.
      _total += __updateAdapterOfCaregiver.handle(mCaregiver);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<CaregiverAndCaregiverCompany>> getAllCaregiver(int deleteStatus) {
    // Same SQL as the interface query; its aliases are the names looked up with
    // getColumnIndexOrThrow below, so an alias changed here must change there too.
    final String _sql = "SELECT cure_pill_care_giver.care_giver_company_id as mCaregiverCompanyId, cure_pill_care_giver.care_giver_patient_id as mCaregiverPatientId, cure_pill_care_giver.care_giver_phone_number as mCaregiverPhoneNumber,cure_pill_care_giver.care_giver_first_name as mCaregiverFirstName, cure_pill_care_giver.care_giver_middle_name as mCaregiverMiddleName, cure_pill_care_giver.care_giver_active_deactive_status as mCaregiverActiveDeactiveStatus,cure_pill_care_giver.care_giver_last_name as mCaregiverLastName, cure_pill_care_giver.care_giver_last_login_time as mCaregiverLastLoginTime,cure_pill_care_giver.care_giver_delete_status as mCaregiverDeleteStatus, cure_pill_care_giver.care_giver_sync_timestamp as mCaregiverSyncTimestamp,cure_pill_caregiver_company.caregiver_company_name as mCaregiverCompanyName FROM cure_pill_care_giver LEFT JOIN cure_pill_caregiver_company ON cure_pill_care_giver.care_giver_company_id = cure_pill_caregiver_company.caregiver_company_id where care_giver_delete_status = ?";
    // Taken from a pool with room for one argument and kept for the life of the LiveData, since
    // every recomputation runs it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The only placeholder, index 1, takes the delete status as a long.
    _statement.bindLong(_argIndex, deleteStatus);
    // compute runs when the LiveData becomes active and again after each invalidation, so the list
    // follows later writes.
    return new ComputableLiveData<List<CaregiverAndCaregiverCompany>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<CaregiverAndCaregiverCompany> compute() {
        // Created on the first compute only, so later recomputations do not register it again.
        if (_observer == null) {
          // Watches both tables of the join, so a change to a company row refreshes the list as
          // well as a change to a caregiver.
          _observer = new InvalidationTracker.Observer("cure_pill_care_giver","cure_pill_caregiver_company") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the current value stale; the LiveData then calls compute again.
              invalidate();
            }
          };
          // Registered weakly, so the tracker does not keep this LiveData alive; the _observer
          // field holds the strong reference meanwhile.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indices are resolved once per query, not per row; a missing alias throws
          // IllegalArgumentException before any row is read.
          final int _cursorIndexOfCaregiverCompanyId = _cursor.getColumnIndexOrThrow("mCaregiverCompanyId");
          final int _cursorIndexOfCaregiverPatientId = _cursor.getColumnIndexOrThrow("mCaregiverPatientId");
          final int _cursorIndexOfCaregiverPhoneNumber = _cursor.getColumnIndexOrThrow("mCaregiverPhoneNumber");
          final int _cursorIndexOfCaregiverFirstName = _cursor.getColumnIndexOrThrow("mCaregiverFirstName");
          final int _cursorIndexOfCaregiverMiddleName = _cursor.getColumnIndexOrThrow("mCaregiverMiddleName");
          final int _cursorIndexOfCaregiverActiveDeactiveStatus = _cursor.getColumnIndexOrThrow("mCaregiverActiveDeactiveStatus");
          final int _cursorIndexOfCaregiverLastName = _cursor.getColumnIndexOrThrow("mCaregiverLastName");
          final int _cursorIndexOfCaregiverLastLoginTime = _cursor.getColumnIndexOrThrow("mCaregiverLastLoginTime");
          final int _cursorIndexOfCaregiverDeleteStatus = _cursor.getColumnIndexOrThrow("mCaregiverDeleteStatus");
          final int _cursorIndexOfCaregiverSyncTimestamp = _cursor.getColumnIndexOrThrow("mCaregiverSyncTimestamp");
          final int _cursorIndexOfCaregiverCompanyName = _cursor.getColumnIndexOrThrow("mCaregiverCompanyName");
          // Sized to the row count so the list need not grow; no rows gives an empty list, never
          // null.
          final List<CaregiverAndCaregiverCompany> _result = new ArrayList<CaregiverAndCaregiverCompany>(_cursor.getCount());
          // Each row becomes a new object; thanks to the LEFT JOIN, the company name is null for
          // caregivers with no matching company row.
          while(_cursor.moveToNext()) {
            final CaregiverAndCaregiverCompany _item;
            _item = new CaregiverAndCaregiverCompany();
            final String _tmpCaregiverCompanyId;
            _tmpCaregiverCompanyId = _cursor.getString(_cursorIndexOfCaregiverCompanyId);
            _item.setCaregiverCompanyId(_tmpCaregiverCompanyId);
            final String _tmpCaregiverPatientId;
            _tmpCaregiverPatientId = _cursor.getString(_cursorIndexOfCaregiverPatientId);
            _item.setCaregiverPatientId(_tmpCaregiverPatientId);
            final String _tmpCaregiverPhoneNumber;
            _tmpCaregiverPhoneNumber = _cursor.getString(_cursorIndexOfCaregiverPhoneNumber);
            _item.setCaregiverPhoneNumber(_tmpCaregiverPhoneNumber);
            final String _tmpCaregiverFirstName;
            _tmpCaregiverFirstName = _cursor.getString(_cursorIndexOfCaregiverFirstName);
            _item.setCaregiverFirstName(_tmpCaregiverFirstName);
            final String _tmpCaregiverMiddleName;
            _tmpCaregiverMiddleName = _cursor.getString(_cursorIndexOfCaregiverMiddleName);
            _item.setCaregiverMiddleName(_tmpCaregiverMiddleName);
            final String _tmpCaregiverActiveDeactiveStatus;
            _tmpCaregiverActiveDeactiveStatus = _cursor.getString(_cursorIndexOfCaregiverActiveDeactiveStatus);
            _item.setCaregiverActiveDeactiveStatus(_tmpCaregiverActiveDeactiveStatus);
            final String _tmpCaregiverLastName;
            _tmpCaregiverLastName = _cursor.getString(_cursorIndexOfCaregiverLastName);
            _item.setCaregiverLastName(_tmpCaregiverLastName);
            final String _tmpCaregiverLastLoginTime;
            _tmpCaregiverLastLoginTime = _cursor.getString(_cursorIndexOfCaregiverLastLoginTime);
            _item.setCaregiverLastLoginTime(_tmpCaregiverLastLoginTime);
            final String _tmpCaregiverDeleteStatus;
            _tmpCaregiverDeleteStatus = _cursor.getString(_cursorIndexOfCaregiverDeleteStatus);
            _item.setCaregiverDeleteStatus(_tmpCaregiverDeleteStatus);
            final String _tmpCaregiverSyncTimestamp;
            _tmpCaregiverSyncTimestamp = _cursor.getString(_cursorIndexOfCaregiverSyncTimestamp);
            _item.setCaregiverSyncTimestamp(_tmpCaregiverSyncTimestamp);
            final String _tmpCaregiverCompanyName;
            _tmpCaregiverCompanyName = _cursor.getString(_cursorIndexOfCaregiverCompanyName);
            _item.setCaregiverCompanyName(_tmpCaregiverCompanyName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failure while mapping still frees the cursor; the statement
          // stays open for the next compute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when this object is garbage collected, because
        // compute may need it until then.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Caregiver getcaregiverByPhone(String phone) {
    // Unlike the live list, this runs once on the calling thread and returns a plain object.
    final String _sql = "SELECT * FROM cure_pill_care_giver where care_giver_phone_number = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null phone binds SQL NULL, and since "= NULL" is never true, the lookup then returns null.
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCaregiverCompanyId = _cursor.getColumnIndexOrThrow("care_giver_company_id");
      final int _cursorIndexOfCaregiverPatientId = _cursor.getColumnIndexOrThrow("care_giver_patient_id");
      final int _cursorIndexOfCaregiverFirstName = _cursor.getColumnIndexOrThrow("care_giver_first_name");
      final int _cursorIndexOfCaregiverMiddleName = _cursor.getColumnIndexOrThrow("care_giver_middle_name");
      final int _cursorIndexOfCaregiverLastName = _cursor.getColumnIndexOrThrow("care_giver_last_name");
      final int _cursorIndexOfCaregiverPhoneNumber = _cursor.getColumnIndexOrThrow("care_giver_phone_number");
      final int _cursorIndexOfCaregiverActiveDeactiveStatus = _cursor.getColumnIndexOrThrow("care_giver_active_deactive_status");
      final int _cursorIndexOfCaregiverLastLoginTime = _cursor.getColumnIndexOrThrow("care_giver_last_login_time");
      final int _cursorIndexOfCaregiverSyncTimestamp = _cursor.getColumnIndexOrThrow("care_giver_sync_timestamp");
      final int _cursorIndexOfCaregiverDeleteStatus = _cursor.getColumnIndexOrThrow("care_giver_delete_status");
      // Also reads mLastLoginTime, which the joined list query does not select.
      final int _cursorIndexOfLastLoginTime = _cursor.getColumnIndexOrThrow("mLastLoginTime");
      final Caregiver _result;
      // Only the first matching row is mapped; any further rows with the same phone number are
      // ignored.
      if(_cursor.moveToFirst()) {
        _result = new Caregiver();
        final String _tmpCaregiverCompanyId;
        _tmpCaregiverCompanyId = _cursor.getString(_cursorIndexOfCaregiverCompanyId);
        _result.setCaregiverCompanyId(_tmpCaregiverCompanyId);
        final String _tmpCaregiverPatientId;
        _tmpCaregiverPatientId = _cursor.getString(_cursorIndexOfCaregiverPatientId);
        _result.setCaregiverPatientId(_tmpCaregiverPatientId);
        final String _tmpCaregiverFirstName;
        _tmpCaregiverFirstName = _cursor.getString(_cursorIndexOfCaregiverFirstName);
        _result.setCaregiverFirstName(_tmpCaregiverFirstName);
        final String _tmpCaregiverMiddleName;
        _tmpCaregiverMiddleName = _cursor.getString(_cursorIndexOfCaregiverMiddleName);
        _result.setCaregiverMiddleName(_tmpCaregiverMiddleName);
        final String _tmpCaregiverLastName;
        _tmpCaregiverLastName = _cursor.getString(_cursorIndexOfCaregiverLastName);
        _result.setCaregiverLastName(_tmpCaregiverLastName);
        final String _tmpCaregiverPhoneNumber;
        _tmpCaregiverPhoneNumber = _cursor.getString(_cursorIndexOfCaregiverPhoneNumber);
        _result.setCaregiverPhoneNumber(_tmpCaregiverPhoneNumber);
        final String _tmpCaregiverActiveDeactiveStatus;
        _tmpCaregiverActiveDeactiveStatus = _cursor.getString(_cursorIndexOfCaregiverActiveDeactiveStatus);
        _result.setCaregiverActiveDeactiveStatus(_tmpCaregiverActiveDeactiveStatus);
        final String _tmpCaregiverLastLoginTime;
        _tmpCaregiverLastLoginTime = _cursor.getString(_cursorIndexOfCaregiverLastLoginTime);
        _result.setCaregiverLastLoginTime(_tmpCaregiverLastLoginTime);
        final String _tmpCaregiverSyncTimestamp;
        _tmpCaregiverSyncTimestamp = _cursor.getString(_cursorIndexOfCaregiverSyncTimestamp);
        _result.setCaregiverSyncTimestamp(_tmpCaregiverSyncTimestamp);
        final String _tmpCaregiverDeleteStatus;
        _tmpCaregiverDeleteStatus = _cursor.getString(_cursorIndexOfCaregiverDeleteStatus);
        _result.setCaregiverDeleteStatus(_tmpCaregiverDeleteStatus);
        final String _tmpLastLoginTime;
        _tmpLastLoginTime = _cursor.getString(_cursorIndexOfLastLoginTime);
        _result.setLastLoginTime(_tmpLastLoginTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released on every path, including when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor getAllCaregiverForProvider(String lastSyncTime) {
    // Matches rows whose sync timestamp compares greater than the argument; a null argument makes
    // the comparison NULL, so the cursor is empty.
    final String _sql = "SELECT * FROM cure_pill_care_giver WHERE care_giver_sync_timestamp > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lastSyncTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastSyncTime);
    }
    // Returned open and unread; the caller owns the cursor and must close it.
    final Cursor _result = __db.query(_statement);
    return _result;
  }
}
