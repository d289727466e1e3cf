/*
 * Reads and writes the cure_pill_patient_history table through a RoomDatabase. The constructor
 * builds an INSERT OR REPLACE adapter and an UPDATE OR REPLACE adapter keyed on patient_id. Each
 * write method wraps its adapter call in a transaction that commits only when the call returns
 * normally. getAllHistory publishes the first row for a delete status as LiveData, which
 * recomputes whenever the table changes. The provider query hands an open cursor to the caller.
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

import com.selberel.atregroup.curepillboxdata.model.PatientHistory;

import java.util.Set;

public class PatientHistoryDao_Impl implements PatientHistoryDao {
  private final RoomDatabase __db;
  /**
   * Fills seven placeholders per PatientHistory, in the column order of its INSERT statement.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPatientHistory;
  /**
   * Its WHERE keys on patient_id, so a record updates the row that shares its own patient ID.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPatientHistory;

  public PatientHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPatientHistory = new EntityInsertionAdapter<PatientHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cure_pill_patient_history`(`patient_id`,`history_chronic_medical_issue`,`history_allergies`,`history_surgeries`,`history_diseases`,`history_sync_timestamp`,`history_delete_status`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatientHistory value) {
        // A null getter binds SQL NULL. Positions 1 to 7 must stay aligned with the column list in
        // createQuery().
        if (value.getHistoryPatientId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHistoryPatientId());
        }
        if (value.getPatientMedicalIssue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPatientMedicalIssue());
        }
        if (value.getPatientAllergies() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPatientAllergies());
        }
        if (value.getPatientSurgeries() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPatientSurgeries());
        }
        if (value.getPatientDiseases() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPatientDiseases());
        }
        if (value.getHistoryTimeStamp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHistoryTimeStamp());
        }
        if (value.getHistoryDeleteStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHistoryDeleteStatus());
        }
      }
    };
    this.__updateAdapterOfPatientHistory = new EntityDeletionOrUpdateAdapter<PatientHistory>(__db) {
      @Override
      public String createQuery() {
        // Under OR REPLACE, if the new values clash with a unique key held by another row, SQLite
        // deletes that row and lets this update proceed instead of aborting.
        return "UPDATE OR REPLACE `cure_pill_patient_history` SET `patient_id` = ?,`history_chronic_medical_issue` = ?,`history_allergies` = ?,`history_surgeries` = ?,`history_diseases` = ?,`history_sync_timestamp` = ?,`history_delete_status` = ? WHERE `patient_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatientHistory value) {
        if (value.getHistoryPatientId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHistoryPatientId());
        }
        if (value.getPatientMedicalIssue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPatientMedicalIssue());
        }
        if (value.getPatientAllergies() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPatientAllergies());
        }
        if (value.getPatientSurgeries() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPatientSurgeries());
        }
        if (value.getPatientDiseases() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPatientDiseases());
        }
        if (value.getHistoryTimeStamp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHistoryTimeStamp());
        }
        if (value.getHistoryDeleteStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHistoryDeleteStatus());
        }
        // Placeholder 8 is the WHERE key, the same patient ID bound at position 1.
        if (value.getHistoryPatientId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHistoryPatientId());
        }
      }
    };
  }

  /**
   * Returns the new rowid. An exception skips setTransactionSuccessful, so endTransaction rolls
   * the insert back.
   */
  @Override
  public long insert(final PatientHistory patientHistory) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPatientHistory.insertAndReturnId(patientHistory);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * One transaction covers the whole array: either every history row is written, or none is if any
   * element throws.
   */
  @Override
  public void insert(final PatientHistory[] patientHistory) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPatientHistory.insert(patientHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final PatientHistory patientHistory) {
    // Ends as the count of rows matched by patient_id, or 0 when no row has that ID.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfPatientHistory.handle(patientHistory);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<PatientHistory> getAllHistory(final int deletestatus) {
    final String _sql = "SELECT * FROM cure_pill_patient_history where history_delete_status= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deletestatus);
    // The LiveData carries one object, not a list: the first row with that delete status, or null
    // when there is none.
    return new ComputableLiveData<PatientHistory>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected PatientHistory compute() {
        // Created on the first compute and registered weakly. Any change to
        // cure_pill_patient_history calls invalidate(), which re-runs this query, and the observer
        // goes away once the LiveData is collected.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("cure_pill_patient_history") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfHistoryPatientId = _cursor.getColumnIndexOrThrow("patient_id");
          final int _cursorIndexOfPatientMedicalIssue = _cursor.getColumnIndexOrThrow("history_chronic_medical_issue");
          final int _cursorIndexOfPatientAllergies = _cursor.getColumnIndexOrThrow("history_allergies");
          final int _cursorIndexOfPatientSurgeries = _cursor.getColumnIndexOrThrow("history_surgeries");
          final int _cursorIndexOfPatientDiseases = _cursor.getColumnIndexOrThrow("history_diseases");
          final int _cursorIndexOfHistoryTimeStamp = _cursor.getColumnIndexOrThrow("history_sync_timestamp");
          final int _cursorIndexOfHistoryDeleteStatus = _cursor.getColumnIndexOrThrow("history_delete_status");
          final PatientHistory _result;
          // Rows after the first are never read.
          if(_cursor.moveToFirst()) {
            _result = new PatientHistory();
            final String _tmpHistoryPatientId;
            _tmpHistoryPatientId = _cursor.getString(_cursorIndexOfHistoryPatientId);
            _result.setHistoryPatientId(_tmpHistoryPatientId);
            final String _tmpPatientMedicalIssue;
            _tmpPatientMedicalIssue = _cursor.getString(_cursorIndexOfPatientMedicalIssue);
            _result.setPatientMedicalIssue(_tmpPatientMedicalIssue);
            final String _tmpPatientAllergies;
            _tmpPatientAllergies = _cursor.getString(_cursorIndexOfPatientAllergies);
            _result.setPatientAllergies(_tmpPatientAllergies);
            final String _tmpPatientSurgeries;
            _tmpPatientSurgeries = _cursor.getString(_cursorIndexOfPatientSurgeries);
            _result.setPatientSurgeries(_tmpPatientSurgeries);
            final String _tmpPatientDiseases;
            _tmpPatientDiseases = _cursor.getString(_cursorIndexOfPatientDiseases);
            _result.setPatientDiseases(_tmpPatientDiseases);
            final String _tmpHistoryTimeStamp;
            _tmpHistoryTimeStamp = _cursor.getString(_cursorIndexOfHistoryTimeStamp);
            _result.setHistoryTimeStamp(_tmpHistoryTimeStamp);
            final String _tmpHistoryDeleteStatus;
            _tmpHistoryDeleteStatus = _cursor.getString(_cursorIndexOfHistoryDeleteStatus);
            _result.setHistoryDeleteStatus(_tmpHistoryDeleteStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed; the statement stays acquired for recomputes and is released
          // in finalize().
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns the cursor open and unread, and the caller must close it. A null lastSyncTime makes
   * the comparison NULL, so no rows are returned.
   */
  @Override
  public Cursor getAllPatientHistoryForProvider(String lastSyncTime) {
    final String _sql = "SELECT * FROM cure_pill_patient_history WHERE history_sync_timestamp > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lastSyncTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastSyncTime);
    }
    final Cursor _result = __db.query(_statement);
    return _result;
  }
}
