/*
 * Maps AppointmentPrescription objects to the cure_pill_appointment_prescription table and reads
 * them back joined with physician names from cure_pill_physician. Writes go through two reusable
 * adapter statements, and each write runs inside a transaction on the shared RoomDatabase, so a
 * failure rolls back. Reads come in three shapes: a blocking single-row lookup, LiveData wrappers
 * that rerun their query whenever either joined table changes, and a raw cursor over rows newer
 * than a sync time. The four joined reads select the same thirteen aliased columns and copy them,
 * one string per setter, into AppointmentPrescriptionAndPhysician objects. Every value bound by
 * this class is either a string or SQL NULL.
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

import com.selberel.atregroup.curepillboxdata.model.AppointmentPrescription;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.AppointmentPrescriptionAndPhysician;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements AppointmentPrescriptionDao against one RoomDatabase. The unchecked-warning
 * suppression covers the calls made through the raw-typed insertion adapter field.
 */
@SuppressWarnings("unchecked")
public class AppointmentPrescriptionDao_Impl implements AppointmentPrescriptionDao {
  /**
   * Database shared by every method. It supplies the transactions, the queries and the
   * invalidation tracker that drives the LiveData results.
   */
  private final RoomDatabase __db;

  /**
   * Compiled INSERT OR REPLACE statement, built once in the constructor and reused by both insert
   * and insertAll. It is declared without a type argument, so calls made on it are unchecked.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAppointmentPrescription;

  /**
   * Compiled UPDATE statement that matches rows on appointment_prescription_id. Only update uses
   * it.
   */
  private final EntityDeletionOrUpdateAdapter<AppointmentPrescription> __updateAdapterOfAppointmentPrescription;

  /**
   * Builds both adapters up front, and each adapter keeps its own SQL and binding rules. A schema
   * change therefore means editing the column list in createQuery and the matching bind indexes
   * together, in both adapters.
   */
  public AppointmentPrescriptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppointmentPrescription = new EntityInsertionAdapter<AppointmentPrescription>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, if the new row clashes with an existing row on a unique or primary key
        // constraint, SQLite deletes the old row and inserts this one instead of failing. This
        // lets insert and insertAll act as upserts.
        return "INSERT OR REPLACE INTO `cure_pill_appointment_prescription`(`appointment_prescription_patient_id`,`appointment_prescription_physician_id`,`appointment_prescription_id`,`appointment_prescription_date_time`,`appointment_prescription_purpose`,`appointment_prescription_note`,`appointment_prescription_offline_path`,`appointment_prescription_remote_path`,`appointment_prescription_diagnosis`,`appointment_prescription_sync_timestamp`,`appointment_prescription_delete_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppointmentPrescription value) {
        if (value.getAppointmentPrescriptionPatientId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppointmentPrescriptionPatientId());
        }
        if (value.getAppointmentPrescritionPhysicianId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppointmentPrescritionPhysicianId());
        }
        if (value.getAppointmentPrescritionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppointmentPrescritionId());
        }
        if (value.getApointmentPrescriptionDateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getApointmentPrescriptionDateTime());
        }
        if (value.getAppointmentPrescriptionPurpose() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppointmentPrescriptionPurpose());
        }
        if (value.getAppointmentPrescriptionNote() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppointmentPrescriptionNote());
        }
        if (value.getAppointmentPrescriptionOfflineImg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAppointmentPrescriptionOfflineImg());
        }
        if (value.getAppointmentPrescriptionOnlineImg() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAppointmentPrescriptionOnlineImg());
        }
        if (value.getAppointmentPrescriptionDiagnosis() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAppointmentPrescriptionDiagnosis());
        }
        if (value.getAppointmentPrescritionSyncTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAppointmentPrescritionSyncTime());
        }
        // The delete status is stored as a string like every other field. The list queries below
        // filter on it with exact equality, so the caller must pass the same text that was stored
        // here.
        if (value.getAppointmentPrecriptionDeleteStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAppointmentPrecriptionDeleteStatus());
        }
      }
    };
    // Built once alongside the insertion adapter. Unlike that adapter, this one binds twelve
    // values, because its statement also has a WHERE placeholder.
    this.__updateAdapterOfAppointmentPrescription = new EntityDeletionOrUpdateAdapter<AppointmentPrescription>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and throw, and update then
        // rolls back its surrounding transaction. The id column is both set and matched, and both
        // placeholders receive the same getter value, so the matched row keeps its id.
        return "UPDATE OR ABORT `cure_pill_appointment_prescription` SET `appointment_prescription_patient_id` = ?,`appointment_prescription_physician_id` = ?,`appointment_prescription_id` = ?,`appointment_prescription_date_time` = ?,`appointment_prescription_purpose` = ?,`appointment_prescription_note` = ?,`appointment_prescription_offline_path` = ?,`appointment_prescription_remote_path` = ?,`appointment_prescription_diagnosis` = ?,`appointment_prescription_sync_timestamp` = ?,`appointment_prescription_delete_status` = ? WHERE `appointment_prescription_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppointmentPrescription value) {
        // Placeholders 1 to 11 follow the SET list in order, mirroring the insertion binding.
        // Placeholder 12 feeds the WHERE clause.
        if (value.getAppointmentPrescriptionPatientId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppointmentPrescriptionPatientId());
        }
        if (value.getAppointmentPrescritionPhysicianId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppointmentPrescritionPhysicianId());
        }
        if (value.getAppointmentPrescritionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppointmentPrescritionId());
        }
        if (value.getApointmentPrescriptionDateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getApointmentPrescriptionDateTime());
        }
        if (value.getAppointmentPrescriptionPurpose() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppointmentPrescriptionPurpose());
        }
        if (value.getAppointmentPrescriptionNote() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppointmentPrescriptionNote());
        }
        if (value.getAppointmentPrescriptionOfflineImg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAppointmentPrescriptionOfflineImg());
        }
        if (value.getAppointmentPrescriptionOnlineImg() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAppointmentPrescriptionOnlineImg());
        }
        if (value.getAppointmentPrescriptionDiagnosis() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAppointmentPrescriptionDiagnosis());
        }
        if (value.getAppointmentPrescritionSyncTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAppointmentPrescritionSyncTime());
        }
        if (value.getAppointmentPrecriptionDeleteStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAppointmentPrecriptionDeleteStatus());
        }
        // Placeholder 12 repeats the id for the WHERE clause. If the id is null, the condition `=
        // NULL` is never true, so no row changes and handle reports 0.
        if (value.getAppointmentPrescritionId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAppointmentPrescritionId());
        }
      }
    };
  }

  /**
   * Inserts one row inside its own transaction and returns the row id that SQLite reports for the
   * insert.
   */
  @Override
  public long insert(AppointmentPrescription appointmentPrescription) {
    long _result;
    // The sequence is begin, mark successful, then end. If the insert throws,
    // setTransactionSuccessful is skipped, endTransaction rolls back, and the exception reaches
    // the caller.
    __db.beginTransaction();
    try {
      // insertAndReturnId acquires the shared insert statement, binds this entity through the bind
      // method above and executes it.
      _result = __insertionAdapterOfAppointmentPrescription.insertAndReturnId(appointmentPrescription);
      // Success is marked only after the adapter returns, so a thrown insert is never committed.
      __db.setTransactionSuccessful();
    } finally {
      // Running endTransaction in finally keeps the database from staying inside an open
      // transaction after a failure. It commits only when the transaction was marked successful.
      __db.endTransaction();
    }
    return _result;
  }

  /**
   * Returns how many rows the UPDATE changed. A result of 0 means no row had the entity's id, or
   * the id was null.
   */
  @Override
  public int update(AppointmentPrescription appointmentPrescription) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // _total starts at 0 and gains the adapter's changed-row count for this single entity. For
      // example, an entity whose id exists in exactly one row yields 0 + 1 = 1.
      _total += __updateAdapterOfAppointmentPrescription.handle(appointmentPrescription);
      __db.setTransactionSuccessful();
      // The return value is computed here first. The finally block then ends the transaction,
      // committing it because it was marked successful, before control returns to the caller.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole array in one transaction, so either every element is written or, if any
   * insert throws, none are. An empty array writes nothing and commits an empty transaction. Two
   * elements that share a unique key replace each other under OR REPLACE, leaving the later one in
   * the table.
   */
  @Override
  public void insertAll(AppointmentPrescription[] appointmentPrescriptions) {
    __db.beginTransaction();
    try {
      // The adapter binds and executes the shared statement once per element, in array order.
      // Unlike insert, this path returns no row ids.
      __insertionAdapterOfAppointmentPrescription.insert(appointmentPrescriptions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the joined lookup on the calling thread and returns a new object each call. It returns
   * null when no row has the given id.
   */
  @Override
  public AppointmentPrescriptionAndPhysician getAppointmentPrescriptionByID(String appointmentId) {
    // The LEFT JOIN keeps the prescription row even when no physician row has a matching
    // physician_id; in that case the two physician name columns come back NULL. Each column is
    // aliased to a name that the cursor lookups below depend on.
    final String _sql = "SELECT cure_pill_appointment_prescription.appointment_prescription_patient_id as mAppointmentPrescriptionPatientId, cure_pill_appointment_prescription.appointment_prescription_physician_id as mAppointmentPrescritionPhysicianId, cure_pill_appointment_prescription.appointment_prescription_id as mAppointmentPrescritionId, cure_pill_physician.physician_first_name as mAppointmentPrescritionPhysicianFirstName, cure_pill_physician.physician_last_name as mAppointmentPrescritionPhysicianLastName, cure_pill_appointment_prescription.appointment_prescription_date_time as mApointmentPrescriptionDateTime, cure_pill_appointment_prescription.appointment_prescription_purpose as mAppointmentPrescriptionPurpose, cure_pill_appointment_prescription.appointment_prescription_note as mAppointmentPrescriptionNote, cure_pill_appointment_prescription.appointment_prescription_offline_path as mAppointmentPrescriptionOfflineImg, cure_pill_appointment_prescription.appointment_prescription_remote_path as mAppointmentPrescriptionOnlineImg, cure_pill_appointment_prescription.appointment_prescription_diagnosis as mAppointmentPrescriptionDiagnosis, cure_pill_appointment_prescription.appointment_prescription_sync_timestamp as mAppointmentPrescritionSyncTime, cure_pill_appointment_prescription.appointment_prescription_delete_status as mAppointmentPrecriptionDeleteStatus  FROM cure_pill_appointment_prescription LEFT JOIN cure_pill_physician ON cure_pill_appointment_prescription.appointment_prescription_physician_id = cure_pill_physician.physician_id where cure_pill_appointment_prescription.appointment_prescription_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and `= NULL` is never true in SQL, so a null argument always makes
    // this method return null.
    if (appointmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appointmentId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException when an alias is missing from the
      // result. Each string here must therefore match an alias in the SELECT text exactly, unusual
      // spellings included.
      final int _cursorIndexOfMAppointmentPrescriptionPatientId = _cursor.getColumnIndexOrThrow("mAppointmentPrescriptionPatientId");
      final int _cursorIndexOfMAppointmentPrescritionPhysicianId = _cursor.getColumnIndexOrThrow("mAppointmentPrescritionPhysicianId");
      final int _cursorIndexOfMAppointmentPrescritionId = _cursor.getColumnIndexOrThrow("mAppointmentPrescritionId");
      final int _cursorIndexOfMAppointmentPrescritionPhysicianFirstName = _cursor.getColumnIndexOrThrow("mAppointmentPrescritionPhysicianFirstName");
      final int _cursorIndexOfMAppointmentPrescritionPhysicianLastName = _cursor.getColumnIndexOrThrow("mAppointmentPrescritionPhysicianLastName");
      final int _cursorIndexOfMApointmentPrescriptionDateTime = _cursor.getColumnIndexOrThrow("mApointmentPrescriptionDateTime");
      final int _cursorIndexOfMAppointmentPrescriptionPurpose = _cursor.getColumnIndexOrThrow("mAppointmentPrescriptionPurpose");
      final int _cursorIndexOfMAppointmentPrescriptionNote = _cursor.getColumnIndexOrThrow("mAppointmentPrescriptionNote");
      final int _cursorIndexOfMAppointmentPrescriptionOfflineImg = _cursor.getColumnIndexOrThrow("mAppointmentPrescriptionOfflineImg");
      final int _cursorIndexOfMAppointmentPrescriptionOnlineImg = _cursor.getColumnIndexOrThrow("mAppointmentPrescriptionOnlineImg");
      final int _cursorIndexOfMAppointmentPrescriptionDiagnosis = _cursor.getColumnIndexOrThrow("mAppointmentPrescriptionDiagnosis");
      final int _cursorIndexOfMAppointmentPrescritionSyncTime = _cursor.getColumnIndexOrThrow("mAppointmentPrescritionSyncTime");
      final int _cursorIndexOfMAppointmentPrecriptionDeleteStatus = _cursor.getColumnIndexOrThrow("mAppointmentPrecriptionDeleteStatus");
      final AppointmentPrescriptionAndPhysician _result;
      // Only the first row is read. If several rows ever share the id, the others are ignored, and
      // which row comes first is not fixed because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new AppointmentPrescriptionAndPhysician();
        final String _tmpMAppointmentPrescriptionPatientId;
        // getString returns null for a NULL column, so any setter here may receive null.
        _tmpMAppointmentPrescriptionPatientId = _cursor.getString(_cursorIndexOfMAppointmentPrescriptionPatientId);
        _result.setAppointmentPrescriptionPatientId(_tmpMAppointmentPrescriptionPatientId);
        final String _tmpMAppointmentPrescritionPhysicianId;
        _tmpMAppointmentPrescritionPhysicianId = _cursor.getString(_cursorIndexOfMAppointmentPrescritionPhysicianId);
        _result.setAppointmentPrescritionPhysicianId(_tmpMAppointmentPrescritionPhysicianId);
        final String _tmpMAppointmentPrescritionId;
        _tmpMAppointmentPrescritionId = _cursor.getString(_cursorIndexOfMAppointmentPrescritionId);
        _result.setAppointmentPrescritionId(_tmpMAppointmentPrescritionId);
        final String _tmpMAppointmentPrescritionPhysicianFirstName;
        // The physician first and last names come from the joined physician row at query time, not
        // from the prescription row. They are null whenever the join found no physician.
        _tmpMAppointmentPrescritionPhysicianFirstName = _cursor.getString(_cursorIndexOfMAppointmentPrescritionPhysicianFirstName);
        _result.setAppointmentPrescritionPhysicianFirstName(_tmpMAppointmentPrescritionPhysicianFirstName);
        final String _tmpMAppointmentPrescritionPhysicianLastName;
        _tmpMAppointmentPrescritionPhysicianLastName = _cursor.getString(_cursorIndexOfMAppointmentPrescritionPhysicianLastName);
        _result.setAppointmentPrescritionPhysicianLastName(_tmpMAppointmentPrescritionPhysicianLastName);
        final String _tmpMApointmentPrescriptionDateTime;
        _tmpMApointmentPrescriptionDateTime = _cursor.getString(_cursorIndexOfMApointmentPrescriptionDateTime);
        _result.setApointmentPrescriptionDateTime(_tmpMApointmentPrescriptionDateTime);
        final String _tmpMAppointmentPrescriptionPurpose;
        _tmpMAppointmentPrescriptionPurpose = _cursor.getString(_cursorIndexOfMAppointmentPrescriptionPurpose);
        _result.setAppointmentPrescriptionPurpose(_tmpMAppointmentPrescriptionPurpose);
        final String _tmpMAppointmentPrescriptionNote;
        _tmpMAppointmentPrescriptionNote = _cursor.getString(_cursorIndexOfMAppointmentPrescriptionNote);
        _result.setAppointmentPrescriptionNote(_tmpMAppointmentPrescriptionNote);
        final String _tmpMAppointmentPrescriptionOfflineImg;
        _tmpMAppointmentPrescriptionOfflineImg = _cursor.getString(_cursorIndexOfMAppointmentPrescriptionOfflineImg);
        _result.setAppointmentPrescriptionOfflineImg(_tmpMAppointmentPrescriptionOfflineImg);
        final String _tmpMAppointmentPrescriptionOnlineImg;
        _tmpMAppointmentPrescriptionOnlineImg = _cursor.getString(_cursorIndexOfMAppointmentPrescriptionOnlineImg);
        _result.setAppointmentPrescriptionOnlineImg(_tmpMAppointmentPrescriptionOnlineImg);
        final String _tmpMAppointmentPrescriptionDiagnosis;
        _tmpMAppointmentPrescriptionDiagnosis = _cursor.getString(_cursorIndexOfMAppointmentPrescriptionDiagnosis);
        _result.setAppointmentPrescriptionDiagnosis(_tmpMAppointmentPrescriptionDiagnosis);
        final String _tmpMAppointmentPrescritionSyncTime;
        _tmpMAppointmentPrescritionSyncTime = _cursor.getString(_cursorIndexOfMAppointmentPrescritionSyncTime);
        _result.setAppointmentPrescritionSyncTime(_tmpMAppointmentPrescritionSyncTime);
        final String _tmpMAppointmentPrecriptionDeleteStatus;
        _tmpMAppointmentPrecriptionDeleteStatus = _cursor.getString(_cursorIndexOfMAppointmentPrecriptionDeleteStatus);
        _result.setAppointmentPrecriptionDeleteStatus(_tmpMAppointmentPrecriptionDeleteStatus);
      } else {
        // When no row matches, the result is null rather than an empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the RoomSQLiteQuery for reuse. It is done only after the cursor is
      // closed, and _statement is not touched again afterwards.
      _statement.release();
    }
  }

  /**
   * Performs the same lookup as getAppointmentPrescriptionByID but wraps it in LiveData. The query
   * runs on a background executor when the LiveData becomes active, and runs again whenever either
   * joined table changes. Observers receive null whenever no row matches the id.
   */
  @Override
  public LiveData<AppointmentPrescriptionAndPhysician> getAppointmentPrescriptionAndPhysicianByAppointmentID(
      String appointmentId) {
    // Uses the same SQL as the blocking lookup. The two queries must be edited together so that
    // both results keep the same shape.
    final String _sql = "SELECT cure_pill_appointment_prescription.appointment_prescription_patient_id as mAppointmentPrescriptionPatientId, cure_pill_appointment_prescription.appointment_prescription_physician_id as mAppointmentPrescritionPhysicianId, cure_pill_appointment_prescription.appointment_prescription_id as mAppointmentPrescritionId, cure_pill_physician.physician_first_name as mAppointmentPrescritionPhysicianFirstName, cure_pill_physician.physician_last_name as mAppointmentPrescritionPhysicianLastName, cure_pill_appointment_prescription.appointment_prescription_date_time as mApointmentPrescriptionDateTime, cure_pill_appointment_prescription.appointment_prescription_purpose as mAppointmentPrescriptionPurpose, cure_pill_appointment_prescription.appointment_prescription_note as mAppointmentPrescriptionNote, cure_pill_appointment_prescription.appointment_prescription_offline_path as mAppointmentPrescriptionOfflineImg, cure_pill_appointment_prescription.appointment_prescription_remote_path as mAppointmentPrescriptionOnlineImg, cure_pill_appointment_prescription.appointment_prescription_diagnosis as mAppointmentPrescriptionDiagnosis, cure_pill_appointment_prescription.appointment_prescription_sync_timestamp as mAppointmentPrescritionSyncTime, cure_pill_appointment_prescription.appointment_prescription_delete_status as mAppointmentPrecriptionDeleteStatus  FROM cure_pill_appointment_prescription LEFT JOIN cure_pill_physician ON cure_pill_appointment_prescription.appointment_prescription_physician_id = cure_pill_physician.physician_id where cure_pill_appointment_prescription.appointment_prescription_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (appointmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appointmentId);
    }
    // ComputableLiveData calls compute when the LiveData gains an active observer, and again after
    // each invalidate. The statement bound above is shared by every one of these computations.
    return new ComputableLiveData<AppointmentPrescriptionAndPhysician>() {
      // Kept in a field because the tracker holds observers only weakly. This strong reference
      // keeps the observer alive for as long as the ComputableLiveData itself.
      private InvalidationTracker.Observer _observer;

      @Override
      protected AppointmentPrescriptionAndPhysician compute() {
        // The observer is registered on the first computation. The null check prevents registering
        // another observer on every recomputation.
        if (_observer == null) {
          // The observer listens to both tables because a change to a physician row changes this
          // result even when no prescription row changed.
          _observer = new InvalidationTracker.Observer("cure_pill_appointment_prescription","cure_pill_physician") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate asks ComputableLiveData to rerun compute and post the new value to the
              // LiveData.
              invalidate();
            }
          };
          // addWeakObserver lets the tracker drop this observer once the ComputableLiveData
          // becomes unreachable, so the database does not keep every LiveData ever created alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same _statement runs on every recomputation with its bindings unchanged, so the
        // appointment id stays fixed for the whole life of this LiveData.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMAppointmentPrescriptionPatientId = _cursor.getColumnIndexOrThrow("mAppointmentPrescriptionPatientId");
          final int _cursorIndexOfMAppointmentPrescritionPhysicianId = _cursor.getColumnIndexOrThrow("mAppointmentPrescritionPhysicianId");
          final int _cursorIndexOfMAppointmentPrescritionId = _cursor.getColumnIndexOrThrow("mAppointmentPrescritionId");
          final int _cursorIndexOfMAppointmentPrescritionPhysicianFirstName = _cursor.getColumnIndexOrThrow("mAppointmentPrescritionPhysicianFirstName");
          final int _cursorIndexOfMAppointmentPrescritionPhysicianLastName = _cursor.getColumnIndexOrThrow("mAppointmentPrescritionPhysicianLastName");
          final int _cursorIndexOfMApointmentPrescriptionDateTime = _cursor.getColumnIndexOrThrow("mApointmentPrescriptionDateTime");
          final int _cursorIndexOfMAppointmentPrescriptionPurpose = _cursor.getColumnIndexOrThrow("mAppointmentPrescriptionPurpose");
          final int _cursorIndexOfMAppointmentPrescriptionNote = _cursor.getColumnIndexOrThrow("mAppointmentPrescriptionNote");
          final int _cursorIndexOfMAppointmentPrescriptionOfflineImg = _cursor.getColumnIndexOrThrow("mAppointmentPrescriptionOfflineImg");
          final int _cursorIndexOfMAppointmentPrescriptionOnlineImg = _cursor.getColumnIndexOrThrow("mAppointmentPrescriptionOnlineImg");
          final int _cursorIndexOfMAppointmentPrescriptionDiagnosis = _cursor.getColumnIndexOrThrow("mAppointmentPrescriptionDiagnosis");
          final int _cursorIndexOfMAppointmentPrescritionSyncTime = _cursor.getColumnIndexOrThrow("mAppointmentPrescritionSyncTime");
          final int _cursorIndexOfMAppointmentPrecriptionDeleteStatus = _cursor.getColumnIndexOrThrow("mAppointmentPrecriptionDeleteStatus");
          final AppointmentPrescriptionAndPhysician _result;
          // When no row matches, the LiveData receives null for this computation, and observers
          // must handle that.
          if(_cursor.moveToFirst()) {
            _result = new AppointmentPrescriptionAndPhysician();
            final String _tmpMAppointmentPrescriptionPatientId;
            _tmpMAppointmentPrescriptionPatientId = _cursor.getString(_cursorIndexOfMAppointmentPrescriptionPatientId);
            _result.setAppointmentPrescriptionPatientId(_tmpMAppointmentPrescriptionPatientId);
            final String _tmpMAppointmentPrescritionPhysicianId;
            _tmpMAppointmentPrescritionPhysicianId = _cursor.getString(_cursorIndexOfMAppointmentPrescritionPhysicianId);
            _result.setAppointmentPrescritionPhysicianId(_tmpMAppointmentPrescritionPhysicianId);
            final String _tmpMAppointmentPrescritionId;
            _tmpMAppointmentPrescritionId = _cursor.getString(_cursorIndexOfMAppointmentPrescritionId);
            _result.setAppointmentPrescritionId(_tmpMAppointmentPrescritionId);
            final String _tmpMAppointmentPrescritionPhysicianFirstName;
            _tmpMAppointmentPrescritionPhysicianFirstName = _cursor.getString(_cursorIndexOfMAppointmentPrescritionPhysicianFirstName);
            _result.setAppointmentPrescritionPhysicianFirstName(_tmpMAppointmentPrescritionPhysicianFirstName);
            final String _tmpMAppointmentPrescritionPhysicianLastName;
            _tmpMAppointmentPrescritionPhysicianLastName = _cursor.getString(_cursorIndexOfMAppointmentPrescritionPhysicianLastName);
            _result.setAppointmentPrescritionPhysicianLastName(_tmpMAppointmentPrescritionPhysicianLastName);
            final String _tmpMApointmentPrescriptionDateTime;
            _tmpMApointmentPrescriptionDateTime = _cursor.getString(_cursorIndexOfMApointmentPrescriptionDateTime);
            _result.setApointmentPrescriptionDateTime(_tmpMApointmentPrescriptionDateTime);
            final String _tmpMAppointmentPrescriptionPurpose;
            _tmpMAppointmentPrescriptionPurpose = _cursor.getString(_cursorIndexOfMAppointmentPrescriptionPurpose);
            _result.setAppointmentPrescriptionPurpose(_tmpMAppointmentPrescriptionPurpose);
            final String _tmpMAppointmentPrescriptionNote;
            _tmpMAppointmentPrescriptionNote = _cursor.getString(_cursorIndexOfMAppointmentPrescriptionNote);
            _result.setAppointmentPrescriptionNote(_tmpMAppointmentPrescriptionNote);
            final String _tmpMAppointmentPrescriptionOfflineImg;
            _tmpMAppointmentPrescriptionOfflineImg = _cursor.getString(_cursorIndexOfMAppointmentPrescriptionOfflineImg);
            _result.setAppointmentPrescriptionOfflineImg(_tmpMAppointmentPrescriptionOfflineImg);
            final String _tmpMAppointmentPrescriptionOnlineImg;
            _tmpMAppointmentPrescriptionOnlineImg = _cursor.getString(_cursorIndexOfMAppointmentPrescriptionOnlineImg);
            _result.setAppointmentPrescriptionOnlineImg(_tmpMAppointmentPrescriptionOnlineImg);
            final String _tmpMAppointmentPrescriptionDiagnosis;
            _tmpMAppointmentPrescriptionDiagnosis = _cursor.getString(_cursorIndexOfMAppointmentPrescriptionDiagnosis);
            _result.setAppointmentPrescriptionDiagnosis(_tmpMAppointmentPrescriptionDiagnosis);
            final String _tmpMAppointmentPrescritionSyncTime;
            _tmpMAppointmentPrescritionSyncTime = _cursor.getString(_cursorIndexOfMAppointmentPrescritionSyncTime);
            _result.setAppointmentPrescritionSyncTime(_tmpMAppointmentPrescritionSyncTime);
            final String _tmpMAppointmentPrecriptionDeleteStatus;
            _tmpMAppointmentPrecriptionDeleteStatus = _cursor.getString(_cursorIndexOfMAppointmentPrecriptionDeleteStatus);
            _result.setAppointmentPrecriptionDeleteStatus(_tmpMAppointmentPrecriptionDeleteStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays unreleased because later
          // recomputations reuse it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released when the ComputableLiveData is garbage collected, the point
        // after which no further compute can run.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns a live list of prescriptions with the given delete status whose date_time compares
   * greater than currentDateTime, each joined with its physician's names. The list is empty, never
   * null, when nothing matches.
   */
  @Override
  public LiveData<List<AppointmentPrescriptionAndPhysician>> getAllUpcomingAppointmentPrescription(
      String appointmentPrecriptionDeleteStatus, String currentDateTime) {
    // The query has no ORDER BY, so list order is whatever SQLite produces. This query uses a
    // strict > and getAllOldAppointmentPrescription uses a strict <, so a row whose date_time
    // equals the given value appears in neither list. The comparison follows SQLite's rules for
    // the bound string against the stored value, without any date parsing.
    final String _sql = "SELECT cure_pill_appointment_prescription.appointment_prescription_patient_id as mAppointmentPrescriptionPatientId, cure_pill_appointment_prescription.appointment_prescription_physician_id as mAppointmentPrescritionPhysicianId, cure_pill_appointment_prescription.appointment_prescription_id as mAppointmentPrescritionId, cure_pill_physician.physician_first_name as mAppointmentPrescritionPhysicianFirstName, cure_pill_physician.physician_last_name as mAppointmentPrescritionPhysicianLastName, cure_pill_appointment_prescription.appointment_prescription_date_time as mApointmentPrescriptionDateTime, cure_pill_appointment_prescription.appointment_prescription_purpose as mAppointmentPrescriptionPurpose, cure_pill_appointment_prescription.appointment_prescription_note as mAppointmentPrescriptionNote, cure_pill_appointment_prescription.appointment_prescription_offline_path as mAppointmentPrescriptionOfflineImg, cure_pill_appointment_prescription.appointment_prescription_remote_path as mAppointmentPrescriptionOnlineImg, cure_pill_appointment_prescription.appointment_prescription_diagnosis as mAppointmentPrescriptionDiagnosis, cure_pill_appointment_prescription.appointment_prescription_sync_timestamp as mAppointmentPrescritionSyncTime, cure_pill_appointment_prescription.appointment_prescription_delete_status as mAppointmentPrecriptionDeleteStatus  FROM cure_pill_appointment_prescription LEFT JOIN cure_pill_physician ON cure_pill_appointment_prescription.appointment_prescription_physician_id = cure_pill_physician.physician_id where cure_pill_appointment_prescription.appointment_prescription_delete_status = ? AND cure_pill_appointment_prescription.appointment_prescription_date_time > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null delete status binds SQL NULL, and `= NULL` matches nothing, so the list is empty. The
    // same holds for a null currentDateTime under `>`.
    if (appointmentPrecriptionDeleteStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appointmentPrecriptionDeleteStatus);
    }
    // Placeholders are numbered from 1 in the order they appear in the SQL, so placeholder 1 is
    // the status and placeholder 2 is the time.
    _argIndex = 2;
    if (currentDateTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDateTime);
    }
    // Works like the single-item LiveData above, but builds a fresh list on each recomputation.
    // Observers therefore get a new list object after every change to either table.
    return new ComputableLiveData<List<AppointmentPrescriptionAndPhysician>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AppointmentPrescriptionAndPhysician> compute() {
        if (_observer == null) {
          // Again both tables are observed, so a physician name change refreshes the list even
          // when no prescription row changed.
          _observer = new InvalidationTracker.Observer("cure_pill_appointment_prescription","cure_pill_physician") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMAppointmentPrescriptionPatientId = _cursor.getColumnIndexOrThrow("mAppointmentPrescriptionPatientId");
          final int _cursorIndexOfMAppointmentPrescritionPhysicianId = _cursor.getColumnIndexOrThrow("mAppointmentPrescritionPhysicianId");
          final int _cursorIndexOfMAppointmentPrescritionId = _cursor.getColumnIndexOrThrow("mAppointmentPrescritionId");
          final int _cursorIndexOfMAppointmentPrescritionPhysicianFirstName = _cursor.getColumnIndexOrThrow("mAppointmentPrescritionPhysicianFirstName");
          final int _cursorIndexOfMAppointmentPrescritionPhysicianLastName = _cursor.getColumnIndexOrThrow("mAppointmentPrescritionPhysicianLastName");
          final int _cursorIndexOfMApointmentPrescriptionDateTime = _cursor.getColumnIndexOrThrow("mApointmentPrescriptionDateTime");
          final int _cursorIndexOfMAppointmentPrescriptionPurpose = _cursor.getColumnIndexOrThrow("mAppointmentPrescriptionPurpose");
          final int _cursorIndexOfMAppointmentPrescriptionNote = _cursor.getColumnIndexOrThrow("mAppointmentPrescriptionNote");
          final int _cursorIndexOfMAppointmentPrescriptionOfflineImg = _cursor.getColumnIndexOrThrow("mAppointmentPrescriptionOfflineImg");
          final int _cursorIndexOfMAppointmentPrescriptionOnlineImg = _cursor.getColumnIndexOrThrow("mAppointmentPrescriptionOnlineImg");
          final int _cursorIndexOfMAppointmentPrescriptionDiagnosis = _cursor.getColumnIndexOrThrow("mAppointmentPrescriptionDiagnosis");
          final int _cursorIndexOfMAppointmentPrescritionSyncTime = _cursor.getColumnIndexOrThrow("mAppointmentPrescritionSyncTime");
          final int _cursorIndexOfMAppointmentPrecriptionDeleteStatus = _cursor.getColumnIndexOrThrow("mAppointmentPrecriptionDeleteStatus");
          final List<AppointmentPrescriptionAndPhysician> _result = new ArrayList<AppointmentPrescriptionAndPhysician>(_cursor.getCount());
          // A freshly returned cursor sits before the first row, so moveToNext visits each row
          // once, from first to last. Zero rows leave the list empty.
          while(_cursor.moveToNext()) {
            final AppointmentPrescriptionAndPhysician _item;
            _item = new AppointmentPrescriptionAndPhysician();
            final String _tmpMAppointmentPrescriptionPatientId;
            _tmpMAppointmentPrescriptionPatientId = _cursor.getString(_cursorIndexOfMAppointmentPrescriptionPatientId);
            _item.setAppointmentPrescriptionPatientId(_tmpMAppointmentPrescriptionPatientId);
            final String _tmpMAppointmentPrescritionPhysicianId;
            _tmpMAppointmentPrescritionPhysicianId = _cursor.getString(_cursorIndexOfMAppointmentPrescritionPhysicianId);
            _item.setAppointmentPrescritionPhysicianId(_tmpMAppointmentPrescritionPhysicianId);
            final String _tmpMAppointmentPrescritionId;
            _tmpMAppointmentPrescritionId = _cursor.getString(_cursorIndexOfMAppointmentPrescritionId);
            _item.setAppointmentPrescritionId(_tmpMAppointmentPrescritionId);
            final String _tmpMAppointmentPrescritionPhysicianFirstName;
            // The physician name fields are null for any row whose physician id matched no
            // physician.
            _tmpMAppointmentPrescritionPhysicianFirstName = _cursor.getString(_cursorIndexOfMAppointmentPrescritionPhysicianFirstName);
            _item.setAppointmentPrescritionPhysicianFirstName(_tmpMAppointmentPrescritionPhysicianFirstName);
            final String _tmpMAppointmentPrescritionPhysicianLastName;
            _tmpMAppointmentPrescritionPhysicianLastName = _cursor.getString(_cursorIndexOfMAppointmentPrescritionPhysicianLastName);
            _item.setAppointmentPrescritionPhysicianLastName(_tmpMAppointmentPrescritionPhysicianLastName);
            final String _tmpMApointmentPrescriptionDateTime;
            _tmpMApointmentPrescriptionDateTime = _cursor.getString(_cursorIndexOfMApointmentPrescriptionDateTime);
            _item.setApointmentPrescriptionDateTime(_tmpMApointmentPrescriptionDateTime);
            final String _tmpMAppointmentPrescriptionPurpose;
            _tmpMAppointmentPrescriptionPurpose = _cursor.getString(_cursorIndexOfMAppointmentPrescriptionPurpose);
            _item.setAppointmentPrescriptionPurpose(_tmpMAppointmentPrescriptionPurpose);
            final String _tmpMAppointmentPrescriptionNote;
            _tmpMAppointmentPrescriptionNote = _cursor.getString(_cursorIndexOfMAppointmentPrescriptionNote);
            _item.setAppointmentPrescriptionNote(_tmpMAppointmentPrescriptionNote);
            final String _tmpMAppointmentPrescriptionOfflineImg;
            _tmpMAppointmentPrescriptionOfflineImg = _cursor.getString(_cursorIndexOfMAppointmentPrescriptionOfflineImg);
            _item.setAppointmentPrescriptionOfflineImg(_tmpMAppointmentPrescriptionOfflineImg);
            final String _tmpMAppointmentPrescriptionOnlineImg;
            _tmpMAppointmentPrescriptionOnlineImg = _cursor.getString(_cursorIndexOfMAppointmentPrescriptionOnlineImg);
            _item.setAppointmentPrescriptionOnlineImg(_tmpMAppointmentPrescriptionOnlineImg);
            final String _tmpMAppointmentPrescriptionDiagnosis;
            _tmpMAppointmentPrescriptionDiagnosis = _cursor.getString(_cursorIndexOfMAppointmentPrescriptionDiagnosis);
            _item.setAppointmentPrescriptionDiagnosis(_tmpMAppointmentPrescriptionDiagnosis);
            final String _tmpMAppointmentPrescritionSyncTime;
            _tmpMAppointmentPrescritionSyncTime = _cursor.getString(_cursorIndexOfMAppointmentPrescritionSyncTime);
            _item.setAppointmentPrescritionSyncTime(_tmpMAppointmentPrescritionSyncTime);
            final String _tmpMAppointmentPrecriptionDeleteStatus;
            _tmpMAppointmentPrecriptionDeleteStatus = _cursor.getString(_cursorIndexOfMAppointmentPrecriptionDeleteStatus);
            _item.setAppointmentPrecriptionDeleteStatus(_tmpMAppointmentPrecriptionDeleteStatus);
            _result.add(_item);
          }
          // The list becomes the LiveData's value, while the statement stays bound for the next
          // recomputation.
          return _result;
        } finally {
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
   * Mirrors getAllUpcomingAppointmentPrescription with < instead of >. It returns rows with the
   * given delete status whose date_time compares lower than the given value.
   */
  @Override
  public LiveData<List<AppointmentPrescriptionAndPhysician>> getAllOldAppointmentPrescription(
      String deletestatus, String date) {
    // Only the final comparison differs from the upcoming query. A row dated exactly at the given
    // value is excluded here as well.
    final String _sql = "SELECT cure_pill_appointment_prescription.appointment_prescription_patient_id as mAppointmentPrescriptionPatientId, cure_pill_appointment_prescription.appointment_prescription_physician_id as mAppointmentPrescritionPhysicianId, cure_pill_appointment_prescription.appointment_prescription_id as mAppointmentPrescritionId, cure_pill_physician.physician_first_name as mAppointmentPrescritionPhysicianFirstName, cure_pill_physician.physician_last_name as mAppointmentPrescritionPhysicianLastName, cure_pill_appointment_prescription.appointment_prescription_date_time as mApointmentPrescriptionDateTime, cure_pill_appointment_prescription.appointment_prescription_purpose as mAppointmentPrescriptionPurpose, cure_pill_appointment_prescription.appointment_prescription_note as mAppointmentPrescriptionNote, cure_pill_appointment_prescription.appointment_prescription_offline_path as mAppointmentPrescriptionOfflineImg, cure_pill_appointment_prescription.appointment_prescription_remote_path as mAppointmentPrescriptionOnlineImg, cure_pill_appointment_prescription.appointment_prescription_diagnosis as mAppointmentPrescriptionDiagnosis, cure_pill_appointment_prescription.appointment_prescription_sync_timestamp as mAppointmentPrescritionSyncTime, cure_pill_appointment_prescription.appointment_prescription_delete_status as mAppointmentPrecriptionDeleteStatus  FROM cure_pill_appointment_prescription LEFT JOIN cure_pill_physician ON cure_pill_appointment_prescription.appointment_prescription_physician_id = cure_pill_physician.physician_id where cure_pill_appointment_prescription.appointment_prescription_delete_status = ? AND cure_pill_appointment_prescription.appointment_prescription_date_time < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null deletestatus or date empties the list, because `= NULL` and `< NULL` are never true.
    if (deletestatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deletestatus);
    }
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // Registers its own observer on the same two tables, so the old list and the upcoming list
    // refresh independently of each other.
    return new ComputableLiveData<List<AppointmentPrescriptionAndPhysician>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AppointmentPrescriptionAndPhysician> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("cure_pill_appointment_prescription","cure_pill_physician") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Weak registration, as above, with this instance's _observer field holding the strong
          // reference.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMAppointmentPrescriptionPatientId = _cursor.getColumnIndexOrThrow("mAppointmentPrescriptionPatientId");
          final int _cursorIndexOfMAppointmentPrescritionPhysicianId = _cursor.getColumnIndexOrThrow("mAppointmentPrescritionPhysicianId");
          final int _cursorIndexOfMAppointmentPrescritionId = _cursor.getColumnIndexOrThrow("mAppointmentPrescritionId");
          final int _cursorIndexOfMAppointmentPrescritionPhysicianFirstName = _cursor.getColumnIndexOrThrow("mAppointmentPrescritionPhysicianFirstName");
          final int _cursorIndexOfMAppointmentPrescritionPhysicianLastName = _cursor.getColumnIndexOrThrow("mAppointmentPrescritionPhysicianLastName");
          final int _cursorIndexOfMApointmentPrescriptionDateTime = _cursor.getColumnIndexOrThrow("mApointmentPrescriptionDateTime");
          final int _cursorIndexOfMAppointmentPrescriptionPurpose = _cursor.getColumnIndexOrThrow("mAppointmentPrescriptionPurpose");
          final int _cursorIndexOfMAppointmentPrescriptionNote = _cursor.getColumnIndexOrThrow("mAppointmentPrescriptionNote");
          final int _cursorIndexOfMAppointmentPrescriptionOfflineImg = _cursor.getColumnIndexOrThrow("mAppointmentPrescriptionOfflineImg");
          final int _cursorIndexOfMAppointmentPrescriptionOnlineImg = _cursor.getColumnIndexOrThrow("mAppointmentPrescriptionOnlineImg");
          final int _cursorIndexOfMAppointmentPrescriptionDiagnosis = _cursor.getColumnIndexOrThrow("mAppointmentPrescriptionDiagnosis");
          final int _cursorIndexOfMAppointmentPrescritionSyncTime = _cursor.getColumnIndexOrThrow("mAppointmentPrescritionSyncTime");
          final int _cursorIndexOfMAppointmentPrecriptionDeleteStatus = _cursor.getColumnIndexOrThrow("mAppointmentPrecriptionDeleteStatus");
          // Uses the same row-to-object mapping as the upcoming list. A change to one alias has to
          // be made in all four joined queries and in their cursor lookups.
          final List<AppointmentPrescriptionAndPhysician> _result = new ArrayList<AppointmentPrescriptionAndPhysician>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AppointmentPrescriptionAndPhysician _item;
            _item = new AppointmentPrescriptionAndPhysician();
            final String _tmpMAppointmentPrescriptionPatientId;
            _tmpMAppointmentPrescriptionPatientId = _cursor.getString(_cursorIndexOfMAppointmentPrescriptionPatientId);
            _item.setAppointmentPrescriptionPatientId(_tmpMAppointmentPrescriptionPatientId);
            final String _tmpMAppointmentPrescritionPhysicianId;
            _tmpMAppointmentPrescritionPhysicianId = _cursor.getString(_cursorIndexOfMAppointmentPrescritionPhysicianId);
            _item.setAppointmentPrescritionPhysicianId(_tmpMAppointmentPrescritionPhysicianId);
            final String _tmpMAppointmentPrescritionId;
            _tmpMAppointmentPrescritionId = _cursor.getString(_cursorIndexOfMAppointmentPrescritionId);
            _item.setAppointmentPrescritionId(_tmpMAppointmentPrescritionId);
            final String _tmpMAppointmentPrescritionPhysicianFirstName;
            _tmpMAppointmentPrescritionPhysicianFirstName = _cursor.getString(_cursorIndexOfMAppointmentPrescritionPhysicianFirstName);
            _item.setAppointmentPrescritionPhysicianFirstName(_tmpMAppointmentPrescritionPhysicianFirstName);
            final String _tmpMAppointmentPrescritionPhysicianLastName;
            _tmpMAppointmentPrescritionPhysicianLastName = _cursor.getString(_cursorIndexOfMAppointmentPrescritionPhysicianLastName);
            _item.setAppointmentPrescritionPhysicianLastName(_tmpMAppointmentPrescritionPhysicianLastName);
            final String _tmpMApointmentPrescriptionDateTime;
            _tmpMApointmentPrescriptionDateTime = _cursor.getString(_cursorIndexOfMApointmentPrescriptionDateTime);
            _item.setApointmentPrescriptionDateTime(_tmpMApointmentPrescriptionDateTime);
            final String _tmpMAppointmentPrescriptionPurpose;
            _tmpMAppointmentPrescriptionPurpose = _cursor.getString(_cursorIndexOfMAppointmentPrescriptionPurpose);
            _item.setAppointmentPrescriptionPurpose(_tmpMAppointmentPrescriptionPurpose);
            final String _tmpMAppointmentPrescriptionNote;
            _tmpMAppointmentPrescriptionNote = _cursor.getString(_cursorIndexOfMAppointmentPrescriptionNote);
            _item.setAppointmentPrescriptionNote(_tmpMAppointmentPrescriptionNote);
            final String _tmpMAppointmentPrescriptionOfflineImg;
            _tmpMAppointmentPrescriptionOfflineImg = _cursor.getString(_cursorIndexOfMAppointmentPrescriptionOfflineImg);
            _item.setAppointmentPrescriptionOfflineImg(_tmpMAppointmentPrescriptionOfflineImg);
            final String _tmpMAppointmentPrescriptionOnlineImg;
            _tmpMAppointmentPrescriptionOnlineImg = _cursor.getString(_cursorIndexOfMAppointmentPrescriptionOnlineImg);
            _item.setAppointmentPrescriptionOnlineImg(_tmpMAppointmentPrescriptionOnlineImg);
            final String _tmpMAppointmentPrescriptionDiagnosis;
            _tmpMAppointmentPrescriptionDiagnosis = _cursor.getString(_cursorIndexOfMAppointmentPrescriptionDiagnosis);
            _item.setAppointmentPrescriptionDiagnosis(_tmpMAppointmentPrescriptionDiagnosis);
            final String _tmpMAppointmentPrescritionSyncTime;
            _tmpMAppointmentPrescritionSyncTime = _cursor.getString(_cursorIndexOfMAppointmentPrescritionSyncTime);
            _item.setAppointmentPrescritionSyncTime(_tmpMAppointmentPrescritionSyncTime);
            final String _tmpMAppointmentPrecriptionDeleteStatus;
            _tmpMAppointmentPrecriptionDeleteStatus = _cursor.getString(_cursorIndexOfMAppointmentPrecriptionDeleteStatus);
            _item.setAppointmentPrecriptionDeleteStatus(_tmpMAppointmentPrecriptionDeleteStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the two-argument statement once this LiveData has been garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns the raw cursor over the rows synced after lastSyncTime, including rows with any delete
   * status. The caller owns the cursor and must close it.
   */
  @Override
  public Cursor getAllAppointmentForProvider(String lastSyncTime) {
    // Unlike the joined queries, SELECT * returns the table's own column names rather than the
    // m-prefixed aliases, and returns no physician names. A consumer must therefore read columns
    // by their table names.
    final String _sql = "SELECT * FROM cure_pill_appointment_prescription WHERE appointment_prescription_sync_timestamp > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null lastSyncTime binds SQL NULL, and `> NULL` is never true, so the cursor then has no
    // rows.
    if (lastSyncTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastSyncTime);
    }
    final Cursor _result = __db.query(_statement);
    return _result;
  }
}
