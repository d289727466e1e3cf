/*
 * Implements LabTestReportDao over a RoomDatabase by binding method arguments into fixed SQL
 * statements and mapping result columns back onto objects by their aliases. Writes go through two
 * adapters built once in the constructor, and each write runs in its own transaction that commits
 * only if the adapter call returns normally. The status-filtered read returns LiveData that
 * registers a table observer on its first computation and re-queries whenever either joined table
 * changes, reusing one bound statement until that LiveData object is collected. The by-id read and
 * the provider cursor query run at once on the caller's thread.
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

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.LabTestReportAndLaboratory;
import com.selberel.atregroup.curepillboxdata.model.LabTestReport;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class LabTestReportDao_Impl implements LabTestReportDao {
  /**
   * Database shared by every query and adapter here; it supplies transactions, query execution and
   * the invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused, so the INSERT OR REPLACE statement is prepared by the adapter rather
   * than rebuilt for every insert call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLabTestReport;

  /**
   * Update adapter whose statement binds all eleven columns plus the id again for the WHERE
   * clause.
   */
  private final EntityDeletionOrUpdateAdapter<LabTestReport> __updateAdapterOfLabTestReport;

  /**
   * Both adapters must be created here before any DAO method runs, because every write method uses
   * them without null checks.
   */
  public LabTestReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLabTestReport = new EntityInsertionAdapter<LabTestReport>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the positional order 1 to 11 that bind below relies on; adding or
        // reordering a column means changing both in step.
        return "INSERT OR REPLACE INTO `cure_pill_lab_test_report`(`lab_test_report_id`,`lab_test_report_patient_id`,`lab_test_report_laboratory_id`,`lab_test_report_reason`,`lab_test_report_number`,`lab_test_report_date`,`lab_test_report_offline_pages`,`lab_test_report_remote_path`,`lab_test_report_description`,`lab_test_report_sync_timestamp`,`lab_test_report_delete_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies each field of the report into its placeholder, so index 1 is the id, 2 the patient
      // id, and so on through 11 for the delete status.
      @Override
      public void bind(SupportSQLiteStatement stmt, LabTestReport value) {
        // Each nullable string field is bound with bindNull when null, since bindString does not
        // accept a null value; a null field therefore stores SQL NULL.
        if (value.getLabTestReportId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLabTestReportId());
        }
        if (value.getLabTestReportPatientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabTestReportPatientId());
        }
        if (value.getLabTestReportLaboratoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabTestReportLaboratoryId());
        }
        if (value.getLabTestReportReason() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabTestReportReason());
        }
        if (value.getLabTestReportNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLabTestReportNumber());
        }
        if (value.getLabTestReportDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLabTestReportDate());
        }
        if (value.getLabTestReportOfflinePages() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLabTestReportOfflinePages());
        }
        // The getter named RemotePages feeds the lab_test_report_remote_path column, matching the
        // alias used in the join queries.
        if (value.getLabTestReportRemotePages() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLabTestReportRemotePages());
        }
        if (value.getLabTestReportDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLabTestReportDescription());
        }
        if (value.getLabTestReportSyncTimestamp() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLabTestReportSyncTimestamp());
        }
        if (value.getLabTestReportDeleteStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLabTestReportDeleteStatus());
        }
      }
    };
    // UPDATE OR ABORT makes a constraint violation throw, which leaves the surrounding transaction
    // unmarked and rolls it back.
    this.__updateAdapterOfLabTestReport = new EntityDeletionOrUpdateAdapter<LabTestReport>(__db) {
      @Override
      public String createQuery() {
        // The id appears both in SET and in WHERE, bound from the same getter, so this update can
        // never move a report to a different id.
        return "UPDATE OR ABORT `cure_pill_lab_test_report` SET `lab_test_report_id` = ?,`lab_test_report_patient_id` = ?,`lab_test_report_laboratory_id` = ?,`lab_test_report_reason` = ?,`lab_test_report_number` = ?,`lab_test_report_date` = ?,`lab_test_report_offline_pages` = ?,`lab_test_report_remote_path` = ?,`lab_test_report_description` = ?,`lab_test_report_sync_timestamp` = ?,`lab_test_report_delete_status` = ? WHERE `lab_test_report_id` = ?";
      }

      // Binds the same eleven fields as the insert adapter, then binds the id a second time at
      // index 12 for the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, LabTestReport value) {
        if (value.getLabTestReportId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLabTestReportId());
        }
        if (value.getLabTestReportPatientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabTestReportPatientId());
        }
        if (value.getLabTestReportLaboratoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabTestReportLaboratoryId());
        }
        if (value.getLabTestReportReason() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabTestReportReason());
        }
        if (value.getLabTestReportNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLabTestReportNumber());
        }
        if (value.getLabTestReportDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLabTestReportDate());
        }
        if (value.getLabTestReportOfflinePages() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLabTestReportOfflinePages());
        }
        if (value.getLabTestReportRemotePages() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLabTestReportRemotePages());
        }
        if (value.getLabTestReportDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLabTestReportDescription());
        }
        if (value.getLabTestReportSyncTimestamp() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLabTestReportSyncTimestamp());
        }
        if (value.getLabTestReportDeleteStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLabTestReportDeleteStatus());
        }
        // If the id is null, WHERE compares against NULL, which is never true in SQL, so no row is
        // updated and the call returns 0.
        if (value.getLabTestReportId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLabTestReportId());
        }
      }
    };
  }

  @Override
  public void insert(LabTestReport[] labTestReports) {
    // One transaction around the whole batch makes it all-or-nothing: if any element fails, none
    // of the earlier rows in the array are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLabTestReport.insert(labTestReports);
      // Marking success must come after the adapter call; if the insert throws, this is skipped
      // and endTransaction rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure so the transaction is always closed and the database is
      // not left locked.
      __db.endTransaction();
    }
  }

  @Override
  public long insert(LabTestReport labTestReport) {
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the row ID of the inserted row, which is returned only after the
      // transaction has been marked successful.
      long _result = __insertionAdapterOfLabTestReport.insertAndReturnId(labTestReport);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(LabTestReport labTestReport) {
    // Starts at 0 and adds the rows affected, so a report whose id matches nothing yields 0 rather
    // than an error.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the report into the update statement and returns how many rows the UPDATE
      // changed, usually 0 or 1 for a key match.
      _total += __updateAdapterOfLabTestReport.handle(labTestReport);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<LabTestReportAndLaboratory>> getAllLabTastReportAndLaboratory(
      String deleteStatus) {
    final String _sql = "SELECT cure_pill_lab_test_report.lab_test_report_id as mLabTestReportId, cure_pill_lab_test_report.lab_test_report_patient_id as mLabTestReportPatientId, cure_pill_lab_test_report.lab_test_report_laboratory_id as mLabTestReportLaboratoryId, cure_pill_lab_test_report.lab_test_report_reason as mLabTestReportReason, cure_pill_lab_test_report.lab_test_report_number as mLabTestReportNumber, cure_pill_lab_test_report.lab_test_report_date as mLabTestReportDate, cure_pill_lab_test_report.lab_test_report_offline_pages as mLabTestReportOfflinePages, cure_pill_lab_test_report.lab_test_report_remote_path as mLabTestReportRemotePages, cure_pill_lab_test_report.lab_test_report_description as mLabTestReportDescription, cure_pill_lab_test_report.lab_test_report_sync_timestamp as mLabTestReportSyncTimestamp, cure_pill_lab_test_report.lab_test_report_delete_status as mLabTestReportDeleteStatus,cure_pill_laboratories.laboratory_name as mLabTestReportLaboratoryName FROM cure_pill_lab_test_report LEFT JOIN cure_pill_laboratories ON cure_pill_lab_test_report.lab_test_report_laboratory_id = cure_pill_laboratories.laboratory_id where cure_pill_lab_test_report.lab_test_report_delete_status = ?";
    // The acquired statement holds one bound argument and is kept for the lifetime of the
    // LiveData, so every recomputation repeats the same filter value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null deleteStatus binds NULL, and since delete_status = NULL is never true, the LiveData
    // then always delivers an empty list.
    if (deleteStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deleteStatus);
    }
    // ComputableLiveData calls compute off the main thread when the LiveData becomes active and
    // again after each invalidate, posting each new list to observers.
    return new ComputableLiveData<List<LabTestReportAndLaboratory>>() {
      // Held in a field because the tracker keeps only a weak reference; without this strong
      // reference the observer could be collected and updates would stop.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<LabTestReportAndLaboratory> compute() {
        // Registers the observer once, on the first computation, so later recomputations do not
        // add duplicate observers.
        if (_observer == null) {
          // Watches both tables in the join, so a laboratory rename also refreshes the report
          // list, not only changes to reports.
          _observer = new InvalidationTracker.Observer("cure_pill_lab_test_report","cure_pill_laboratories") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Schedules a fresh compute, which re-runs the same bound query and delivers the new
              // list.
              invalidate();
            }
          };
          // A weak registration lets the tracker drop the observer once this LiveData and its
          // computation object are no longer reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the shared bound statement; each recomputation opens a new cursor that is closed
        // below.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are found by their SQL aliases, so renaming an alias in the query without
          // changing it here makes getColumnIndexOrThrow throw an IllegalArgumentException.
          final int _cursorIndexOfMLabTestReportId = _cursor.getColumnIndexOrThrow("mLabTestReportId");
          final int _cursorIndexOfMLabTestReportPatientId = _cursor.getColumnIndexOrThrow("mLabTestReportPatientId");
          final int _cursorIndexOfMLabTestReportLaboratoryId = _cursor.getColumnIndexOrThrow("mLabTestReportLaboratoryId");
          final int _cursorIndexOfMLabTestReportReason = _cursor.getColumnIndexOrThrow("mLabTestReportReason");
          final int _cursorIndexOfMLabTestReportNumber = _cursor.getColumnIndexOrThrow("mLabTestReportNumber");
          final int _cursorIndexOfMLabTestReportDate = _cursor.getColumnIndexOrThrow("mLabTestReportDate");
          final int _cursorIndexOfMLabTestReportOfflinePages = _cursor.getColumnIndexOrThrow("mLabTestReportOfflinePages");
          final int _cursorIndexOfMLabTestReportRemotePages = _cursor.getColumnIndexOrThrow("mLabTestReportRemotePages");
          final int _cursorIndexOfMLabTestReportDescription = _cursor.getColumnIndexOrThrow("mLabTestReportDescription");
          final int _cursorIndexOfMLabTestReportSyncTimestamp = _cursor.getColumnIndexOrThrow("mLabTestReportSyncTimestamp");
          final int _cursorIndexOfMLabTestReportDeleteStatus = _cursor.getColumnIndexOrThrow("mLabTestReportDeleteStatus");
          final int _cursorIndexOfMLabTestReportLaboratoryName = _cursor.getColumnIndexOrThrow("mLabTestReportLaboratoryName");
          // Sized from the cursor count to avoid regrowth; with no matching rows the loop never
          // runs and an empty list is returned, never null.
          final List<LabTestReportAndLaboratory> _result = new ArrayList<LabTestReportAndLaboratory>(_cursor.getCount());
          // Builds one LabTestReportAndLaboratory per joined row in cursor order; the query has no
          // ORDER BY, so that order is whatever SQLite returns.
          while(_cursor.moveToNext()) {
            final LabTestReportAndLaboratory _item;
            _item = new LabTestReportAndLaboratory();
            final String _tmpMLabTestReportId;
            // getString returns null for NULL columns, so absent values stay null on the item
            // rather than becoming empty strings.
            _tmpMLabTestReportId = _cursor.getString(_cursorIndexOfMLabTestReportId);
            _item.setLabTestReportId(_tmpMLabTestReportId);
            final String _tmpMLabTestReportPatientId;
            _tmpMLabTestReportPatientId = _cursor.getString(_cursorIndexOfMLabTestReportPatientId);
            _item.setLabTestReportPatientId(_tmpMLabTestReportPatientId);
            final String _tmpMLabTestReportLaboratoryId;
            _tmpMLabTestReportLaboratoryId = _cursor.getString(_cursorIndexOfMLabTestReportLaboratoryId);
            _item.setLabTestReportLaboratoryId(_tmpMLabTestReportLaboratoryId);
            final String _tmpMLabTestReportReason;
            _tmpMLabTestReportReason = _cursor.getString(_cursorIndexOfMLabTestReportReason);
            _item.setLabTestReportReason(_tmpMLabTestReportReason);
            final String _tmpMLabTestReportNumber;
            _tmpMLabTestReportNumber = _cursor.getString(_cursorIndexOfMLabTestReportNumber);
            _item.setLabTestReportNumber(_tmpMLabTestReportNumber);
            final String _tmpMLabTestReportDate;
            _tmpMLabTestReportDate = _cursor.getString(_cursorIndexOfMLabTestReportDate);
            _item.setLabTestReportDate(_tmpMLabTestReportDate);
            final String _tmpMLabTestReportOfflinePages;
            _tmpMLabTestReportOfflinePages = _cursor.getString(_cursorIndexOfMLabTestReportOfflinePages);
            _item.setLabTestReportOfflinePages(_tmpMLabTestReportOfflinePages);
            final String _tmpMLabTestReportRemotePages;
            _tmpMLabTestReportRemotePages = _cursor.getString(_cursorIndexOfMLabTestReportRemotePages);
            _item.setLabTestReportRemotePages(_tmpMLabTestReportRemotePages);
            final String _tmpMLabTestReportDescription;
            _tmpMLabTestReportDescription = _cursor.getString(_cursorIndexOfMLabTestReportDescription);
            _item.setLabTestReportDescription(_tmpMLabTestReportDescription);
            final String _tmpMLabTestReportSyncTimestamp;
            _tmpMLabTestReportSyncTimestamp = _cursor.getString(_cursorIndexOfMLabTestReportSyncTimestamp);
            _item.setLabTestReportSyncTimestamp(_tmpMLabTestReportSyncTimestamp);
            final String _tmpMLabTestReportDeleteStatus;
            _tmpMLabTestReportDeleteStatus = _cursor.getString(_cursorIndexOfMLabTestReportDeleteStatus);
            _item.setLabTestReportDeleteStatus(_tmpMLabTestReportDeleteStatus);
            final String _tmpMLabTestReportLaboratoryName;
            // For a report whose laboratory id matches no laboratory, the LEFT JOIN yields NULL
            // here, so the laboratory name is set to null.
            _tmpMLabTestReportLaboratoryName = _cursor.getString(_cursorIndexOfMLabTestReportLaboratoryName);
            _item.setLabTestReportLaboratoryName(_tmpMLabTestReportLaboratoryName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor in finally frees it even when column lookup throws, while the
          // statement stays open for the next recomputation.
          _cursor.close();
        }
      }

      // The statement is released here instead of after each query because compute reuses it on
      // every invalidation; release happens only once this object is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Runs the join synchronously for a single report id and blocks the caller until the cursor is
   * read.
   */
  @Override
  public LabTestReportAndLaboratory getAllLabTastReportAndLaboratoryByID(String reportID) {
    final String _sql = "SELECT cure_pill_lab_test_report.lab_test_report_id as mLabTestReportId, cure_pill_lab_test_report.lab_test_report_patient_id as mLabTestReportPatientId, cure_pill_lab_test_report.lab_test_report_laboratory_id as mLabTestReportLaboratoryId, cure_pill_lab_test_report.lab_test_report_reason as mLabTestReportReason, cure_pill_lab_test_report.lab_test_report_number as mLabTestReportNumber, cure_pill_lab_test_report.lab_test_report_date as mLabTestReportDate, cure_pill_lab_test_report.lab_test_report_offline_pages as mLabTestReportOfflinePages, cure_pill_lab_test_report.lab_test_report_remote_path as mLabTestReportRemotePages, cure_pill_lab_test_report.lab_test_report_description as mLabTestReportDescription, cure_pill_lab_test_report.lab_test_report_sync_timestamp as mLabTestReportSyncTimestamp, cure_pill_lab_test_report.lab_test_report_delete_status as mLabTestReportDeleteStatus,cure_pill_laboratories.laboratory_name as mLabTestReportLaboratoryName FROM cure_pill_lab_test_report LEFT JOIN cure_pill_laboratories ON cure_pill_lab_test_report.lab_test_report_laboratory_id = cure_pill_laboratories.laboratory_id where cure_pill_lab_test_report.lab_test_report_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reportID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reportID);
    }
    // Queries immediately with the bound id; a null id binds NULL, matches no row, and leads to a
    // null result.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMLabTestReportId = _cursor.getColumnIndexOrThrow("mLabTestReportId");
      final int _cursorIndexOfMLabTestReportPatientId = _cursor.getColumnIndexOrThrow("mLabTestReportPatientId");
      final int _cursorIndexOfMLabTestReportLaboratoryId = _cursor.getColumnIndexOrThrow("mLabTestReportLaboratoryId");
      final int _cursorIndexOfMLabTestReportReason = _cursor.getColumnIndexOrThrow("mLabTestReportReason");
      final int _cursorIndexOfMLabTestReportNumber = _cursor.getColumnIndexOrThrow("mLabTestReportNumber");
      final int _cursorIndexOfMLabTestReportDate = _cursor.getColumnIndexOrThrow("mLabTestReportDate");
      final int _cursorIndexOfMLabTestReportOfflinePages = _cursor.getColumnIndexOrThrow("mLabTestReportOfflinePages");
      final int _cursorIndexOfMLabTestReportRemotePages = _cursor.getColumnIndexOrThrow("mLabTestReportRemotePages");
      final int _cursorIndexOfMLabTestReportDescription = _cursor.getColumnIndexOrThrow("mLabTestReportDescription");
      final int _cursorIndexOfMLabTestReportSyncTimestamp = _cursor.getColumnIndexOrThrow("mLabTestReportSyncTimestamp");
      final int _cursorIndexOfMLabTestReportDeleteStatus = _cursor.getColumnIndexOrThrow("mLabTestReportDeleteStatus");
      final int _cursorIndexOfMLabTestReportLaboratoryName = _cursor.getColumnIndexOrThrow("mLabTestReportLaboratoryName");
      final LabTestReportAndLaboratory _result;
      // Only the first row is read; any further rows the join produces are ignored.
      if(_cursor.moveToFirst()) {
        _result = new LabTestReportAndLaboratory();
        final String _tmpMLabTestReportId;
        _tmpMLabTestReportId = _cursor.getString(_cursorIndexOfMLabTestReportId);
        _result.setLabTestReportId(_tmpMLabTestReportId);
        final String _tmpMLabTestReportPatientId;
        _tmpMLabTestReportPatientId = _cursor.getString(_cursorIndexOfMLabTestReportPatientId);
        _result.setLabTestReportPatientId(_tmpMLabTestReportPatientId);
        final String _tmpMLabTestReportLaboratoryId;
        _tmpMLabTestReportLaboratoryId = _cursor.getString(_cursorIndexOfMLabTestReportLaboratoryId);
        _result.setLabTestReportLaboratoryId(_tmpMLabTestReportLaboratoryId);
        final String _tmpMLabTestReportReason;
        _tmpMLabTestReportReason = _cursor.getString(_cursorIndexOfMLabTestReportReason);
        _result.setLabTestReportReason(_tmpMLabTestReportReason);
        final String _tmpMLabTestReportNumber;
        _tmpMLabTestReportNumber = _cursor.getString(_cursorIndexOfMLabTestReportNumber);
        _result.setLabTestReportNumber(_tmpMLabTestReportNumber);
        final String _tmpMLabTestReportDate;
        _tmpMLabTestReportDate = _cursor.getString(_cursorIndexOfMLabTestReportDate);
        _result.setLabTestReportDate(_tmpMLabTestReportDate);
        final String _tmpMLabTestReportOfflinePages;
        _tmpMLabTestReportOfflinePages = _cursor.getString(_cursorIndexOfMLabTestReportOfflinePages);
        _result.setLabTestReportOfflinePages(_tmpMLabTestReportOfflinePages);
        final String _tmpMLabTestReportRemotePages;
        _tmpMLabTestReportRemotePages = _cursor.getString(_cursorIndexOfMLabTestReportRemotePages);
        _result.setLabTestReportRemotePages(_tmpMLabTestReportRemotePages);
        final String _tmpMLabTestReportDescription;
        _tmpMLabTestReportDescription = _cursor.getString(_cursorIndexOfMLabTestReportDescription);
        _result.setLabTestReportDescription(_tmpMLabTestReportDescription);
        final String _tmpMLabTestReportSyncTimestamp;
        _tmpMLabTestReportSyncTimestamp = _cursor.getString(_cursorIndexOfMLabTestReportSyncTimestamp);
        _result.setLabTestReportSyncTimestamp(_tmpMLabTestReportSyncTimestamp);
        final String _tmpMLabTestReportDeleteStatus;
        _tmpMLabTestReportDeleteStatus = _cursor.getString(_cursorIndexOfMLabTestReportDeleteStatus);
        _result.setLabTestReportDeleteStatus(_tmpMLabTestReportDeleteStatus);
        final String _tmpMLabTestReportLaboratoryName;
        _tmpMLabTestReportLaboratoryName = _cursor.getString(_cursorIndexOfMLabTestReportLaboratoryName);
        _result.setLabTestReportLaboratoryName(_tmpMLabTestReportLaboratoryName);
      } else {
        // No matching report gives null rather than an empty object, so callers must check for
        // null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the statement are both released here because this statement, unlike the
      // LiveData one, is used only once.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the live cursor directly without reading it, so column names are the table's own, not
   * the m-prefixed aliases.
   */
  @Override
  public Cursor getAllLabTestReportForProvider(String lastSyncTime) {
    final String _sql = "SELECT * FROM cure_pill_lab_test_report WHERE lab_test_report_sync_timestamp > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null lastSyncTime binds NULL, and since any comparison with NULL is not true, the cursor
    // then has no rows.
    if (lastSyncTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastSyncTime);
    }
    // The caller owns the returned cursor and must close it; the cursor is not tied to any
    // transaction.
    return __db.query(_statement);
  }
}
