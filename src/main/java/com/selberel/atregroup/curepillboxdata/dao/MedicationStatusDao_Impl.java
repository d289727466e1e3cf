/*
 * Implements the medication-status DAO on a Room database, for rows of the
 * cure_pill_medication_status table. Two statement adapters, built once in the constructor and
 * shared with __db, bind a MedicationStatus's ten string fields: one for insert-or-replace, one
 * for an update keyed on schedule id, medicine id and reminder timestamp. Each write method runs
 * its adapter inside its own transaction. Reads come in three shapes: a LiveData list that
 * recomputes whenever the table changes, a blocking list joined with the medicine and schedule
 * tables, and raw Cursors that are handed to the caller still open.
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

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.MedicationStatusAndSchedule;
import com.selberel.atregroup.curepillboxdata.model.MedicationStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The unchecked warnings come from the two adapter fields, which are declared with raw types but
 * are given generic anonymous subclasses.
 */
@SuppressWarnings("unchecked")
public class MedicationStatusDao_Impl implements MedicationStatusDao {
  /**
   * Every method uses this database: its transactions wrap the writes, its query method runs the
   * reads, and its invalidation tracker drives the LiveData query.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement. A row that clashes with an existing key is replaced
   * instead of making the insert fail.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMedicationStatus;

  /**
   * Holds the UPDATE statement whose WHERE clause matches rows on three of the entity's own
   * fields.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMedicationStatus;

  /**
   * Both adapters keep only the database reference. Their SQL comes from createQuery and their
   * values are bound per entity, so the constructor runs no query.
   */
  public MedicationStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMedicationStatus = new EntityInsertionAdapter<MedicationStatus>(__db) {
      public String createQuery() {
        // The column list order fixes the placeholder numbers that bind uses, so adding or
        // reordering a column means changing both together.
        return "INSERT OR REPLACE INTO `cure_pill_medication_status`(`patient_id`,`medication_status_physician_id`,`medication_status_appointmentid`,`medication_status_scheduleid`,`medication_status_medicine_id`,`medication_status_reminder_timestamp`,`medication_status_taken_timestamp`,`medication_status_taken_status`,`medication_status_delete_status`,`medication_status_sync_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Each field is bound as text, or as SQL NULL when its getter returns null. This includes
      // the status and timestamp fields, so they are written as strings.
      public void bind(SupportSQLiteStatement stmt, MedicationStatus value) {
        if (value.getMedicationStatusPatientId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMedicationStatusPatientId());
        }
        if (value.getMedicationStatusPhysicianId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMedicationStatusPhysicianId());
        }
        if (value.getMedicationStatusAppointmentID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMedicationStatusAppointmentID());
        }
        if (value.getMedicationStatusScheduleID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMedicationStatusScheduleID());
        }
        if (value.getMedicationStatusMedicineId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMedicationStatusMedicineId());
        }
        if (value.getMedicationStatusReminderTimeStamp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMedicationStatusReminderTimeStamp());
        }
        if (value.getMedicationStatusTakenTimeStamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMedicationStatusTakenTimeStamp());
        }
        if (value.getMedicationStatusTakenStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMedicationStatusTakenStatus());
        }
        if (value.getMedicationStatusDeleteStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMedicationStatusDeleteStatus());
        }
        if (value.getMedicationStatusSyncTimeStamp() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMedicationStatusSyncTimeStamp());
        }
      }
    };
    this.__updateAdapterOfMedicationStatus = new EntityDeletionOrUpdateAdapter<MedicationStatus>(__db) {
      public String createQuery() {
        // Rows are matched by schedule id, medicine id and reminder timestamp, and SET writes
        // those same three values back unchanged. If any of the three is null, `= NULL` is never
        // true, so no row matches and the update counts 0.
        return "UPDATE OR REPLACE `cure_pill_medication_status` SET `patient_id` = ?,`medication_status_physician_id` = ?,`medication_status_appointmentid` = ?,`medication_status_scheduleid` = ?,`medication_status_medicine_id` = ?,`medication_status_reminder_timestamp` = ?,`medication_status_taken_timestamp` = ?,`medication_status_taken_status` = ?,`medication_status_delete_status` = ?,`medication_status_sync_timestamp` = ? WHERE `medication_status_scheduleid` = ? AND `medication_status_medicine_id` = ? AND `medication_status_reminder_timestamp` = ?";
      }

      // Placeholders 1 to 10 repeat the insert binding in the same order. Placeholders 11 to 13
      // then feed the WHERE clause.
      public void bind(SupportSQLiteStatement stmt, MedicationStatus value) {
        if (value.getMedicationStatusPatientId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMedicationStatusPatientId());
        }
        if (value.getMedicationStatusPhysicianId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMedicationStatusPhysicianId());
        }
        if (value.getMedicationStatusAppointmentID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMedicationStatusAppointmentID());
        }
        if (value.getMedicationStatusScheduleID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMedicationStatusScheduleID());
        }
        if (value.getMedicationStatusMedicineId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMedicationStatusMedicineId());
        }
        if (value.getMedicationStatusReminderTimeStamp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMedicationStatusReminderTimeStamp());
        }
        if (value.getMedicationStatusTakenTimeStamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMedicationStatusTakenTimeStamp());
        }
        if (value.getMedicationStatusTakenStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMedicationStatusTakenStatus());
        }
        if (value.getMedicationStatusDeleteStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMedicationStatusDeleteStatus());
        }
        if (value.getMedicationStatusSyncTimeStamp() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMedicationStatusSyncTimeStamp());
        }
        // The key fields are bound a second time for the WHERE clause, using the same null
        // handling as their SET copies.
        if (value.getMedicationStatusScheduleID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMedicationStatusScheduleID());
        }
        if (value.getMedicationStatusMedicineId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMedicationStatusMedicineId());
        }
        if (value.getMedicationStatusReminderTimeStamp() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMedicationStatusReminderTimeStamp());
        }
      }
    };
  }

  /**
   * Returns the row id that the insert produced. If the insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the insert back.
   */
  @Override
  public long insert(final MedicationStatus medicationStatus) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMedicationStatus.insertAndReturnId(medicationStatus);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole array goes through one transaction, so if any element fails, none of the rows are
   * kept.
   */
  @Override
  public void insert(final MedicationStatus[] medicationStatus) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMedicationStatus.insert(medicationStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows the WHERE clause matched and changed; 0 means no row had that
   * schedule, medicine and reminder key.
   */
  @Override
  public int update(final MedicationStatus medicationStatus) {
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfMedicationStatus.handle(medicationStatus);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns LiveData rather than running the query at once. The query first runs when the LiveData
   * becomes active, and runs again after every change to the table.
   */
  @Override
  public LiveData<List<MedicationStatus>> getAllMedicationStatus(int statusDelete) {
    final String _sql = "SELECT * FROM cure_pill_medication_status where medication_status_delete_status = ?";
    // This statement is acquired once and reused for every recomputation, so it is not released
    // after each query. Release happens in finalize instead.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The delete-status argument is bound as an integer, while writes store that column through
    // bindString.
    _statement.bindLong(_argIndex, statusDelete);
    return new ComputableLiveData<List<MedicationStatus>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MedicationStatus> compute() {
        // The observer is created and registered on the first compute only, so repeated
        // recomputations do not stack observers. Because it is added as a weak observer, the
        // tracker does not keep this LiveData alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("cure_pill_medication_status") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the LiveData stale, which makes it call compute again and publish a fresh
              // list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a column. The
          // indexes are looked up once per query, not once per row.
          final int _cursorIndexOfPatientId = _cursor.getColumnIndexOrThrow("patient_id");
          final int _cursorIndexOfMedicationStatusPhysicianId = _cursor.getColumnIndexOrThrow("medication_status_physician_id");
          final int _cursorIndexOfMedicationStatusAppointmentID = _cursor.getColumnIndexOrThrow("medication_status_appointmentid");
          final int _cursorIndexOfMedicationStatusScheduleID = _cursor.getColumnIndexOrThrow("medication_status_scheduleid");
          final int _cursorIndexOfMedicationStatusMedicineId = _cursor.getColumnIndexOrThrow("medication_status_medicine_id");
          final int _cursorIndexOfMedicationStatusReminderTimeStamp = _cursor.getColumnIndexOrThrow("medication_status_reminder_timestamp");
          final int _cursorIndexOfMedicationStatusTakenTimeStamp = _cursor.getColumnIndexOrThrow("medication_status_taken_timestamp");
          final int _cursorIndexOfMedicationStatusTakenStatus = _cursor.getColumnIndexOrThrow("medication_status_taken_status");
          final int _cursorIndexOfMedicationStatusDeleteStatus = _cursor.getColumnIndexOrThrow("medication_status_delete_status");
          final int _cursorIndexOfMedicationStatusSyncTimeStamp = _cursor.getColumnIndexOrThrow("medication_status_sync_timestamp");
          // The list is sized from the cursor's row count. No matching rows gives an empty list,
          // never null.
          final List<MedicationStatus> _result = new ArrayList<MedicationStatus>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MedicationStatus _item;
            _item = new MedicationStatus();
            final String _tmpPatientId;
            // getString returns null for a NULL column, so entity fields can come back null just
            // as they were bound.
            _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
            _item.setMedicationStatusPatientId(_tmpPatientId);
            final String _tmpMedicationStatusPhysicianId;
            _tmpMedicationStatusPhysicianId = _cursor.getString(_cursorIndexOfMedicationStatusPhysicianId);
            _item.setMedicationStatusPhysicianId(_tmpMedicationStatusPhysicianId);
            final String _tmpMedicationStatusAppointmentID;
            _tmpMedicationStatusAppointmentID = _cursor.getString(_cursorIndexOfMedicationStatusAppointmentID);
            _item.setMedicationStatusAppointmentID(_tmpMedicationStatusAppointmentID);
            final String _tmpMedicationStatusScheduleID;
            _tmpMedicationStatusScheduleID = _cursor.getString(_cursorIndexOfMedicationStatusScheduleID);
            _item.setMedicationStatusScheduleID(_tmpMedicationStatusScheduleID);
            final String _tmpMedicationStatusMedicineId;
            _tmpMedicationStatusMedicineId = _cursor.getString(_cursorIndexOfMedicationStatusMedicineId);
            _item.setMedicationStatusMedicineId(_tmpMedicationStatusMedicineId);
            final String _tmpMedicationStatusReminderTimeStamp;
            _tmpMedicationStatusReminderTimeStamp = _cursor.getString(_cursorIndexOfMedicationStatusReminderTimeStamp);
            _item.setMedicationStatusReminderTimeStamp(_tmpMedicationStatusReminderTimeStamp);
            final String _tmpMedicationStatusTakenTimeStamp;
            _tmpMedicationStatusTakenTimeStamp = _cursor.getString(_cursorIndexOfMedicationStatusTakenTimeStamp);
            _item.setMedicationStatusTakenTimeStamp(_tmpMedicationStatusTakenTimeStamp);
            final String _tmpMedicationStatusTakenStatus;
            _tmpMedicationStatusTakenStatus = _cursor.getString(_cursorIndexOfMedicationStatusTakenStatus);
            _item.setMedicationStatusTakenStatus(_tmpMedicationStatusTakenStatus);
            final String _tmpMedicationStatusDeleteStatus;
            _tmpMedicationStatusDeleteStatus = _cursor.getString(_cursorIndexOfMedicationStatusDeleteStatus);
            _item.setMedicationStatusDeleteStatus(_tmpMedicationStatusDeleteStatus);
            final String _tmpMedicationStatusSyncTimeStamp;
            _tmpMedicationStatusSyncTimeStamp = _cursor.getString(_cursorIndexOfMedicationStatusSyncTimeStamp);
            _item.setMedicationStatusSyncTimeStamp(_tmpMedicationStatusSyncTimeStamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every computation, even one that fails partway through. The
          // shared statement stays open for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the reused statement to Room's pool once this computable object is collected.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Runs synchronously on the calling thread and returns a fully built list. The statement is
   * released before returning.
   */
  @Override
  public List<MedicationStatusAndSchedule> getAllMedicationStatusBySnoozeTime(String takenTimeStamp) {
    // Keeps rows whose taken status is above 1, whose taken timestamp matches the caller's LIKE
    // pattern, and whose delete status is 0. The LEFT JOINs keep status rows that have no matching
    // medicine or schedule; the joined fields are then null. The aliases must match the names read
    // below.
    final String _sql = "SELECT cure_pill_medication_status.patient_id as mMedicationStatusPatientId, cure_pill_medication_status.medication_status_physician_id as mMedicationStatusPhysicianId, cure_pill_medication_status.medication_status_appointmentid as mMedicationStatusAppointmentID, cure_pill_medication_status.medication_status_scheduleid as mMedicationStatusScheduleID, cure_pill_medication_status.medication_status_medicine_id as mMedicationStatusMedicineId, cure_pill_medication_status.medication_status_reminder_timestamp as mMedicationStatusReminderTimeStamp, cure_pill_medication_status.medication_status_taken_timestamp as mMedicationStatusTakenTimeStamp, cure_pill_medication_status.medication_status_taken_status as mMedicationStatusTakenStatus, cure_pill_medicine.medicine_name as mMedicationStatusMedicineName, cure_pill_medicine.medicine_form as mMedicationStatusMedicineForm, cure_pill_medicine.medicine_manufacturer as mMedicationStatusMedicineManufacturer, cure_pill_medicine.medicine_strength as mMedicationStatusMedicineStrength, cure_pill_medication_schedule.medication_schedule_dosage_qty as mMedicationStatusDosageQuantity, cure_pill_medication_schedule.medication_schedule_instr as mMedicationStatusReminderInstruction, cure_pill_medication_status.medication_status_sync_timestamp as mMedicationStatusSyncTimeStamp, cure_pill_medication_status.medication_status_delete_status as mMedicationStatusDeleteStatus " +
" FROM cure_pill_medication_status " +
"LEFT JOIN cure_pill_medicine ON cure_pill_medication_status.medication_status_medicine_id = cure_pill_medicine.medicine_id " +
"LEFT JOIN cure_pill_medication_schedule ON cure_pill_medication_status.medication_status_scheduleid = cure_pill_medication_schedule.medication_schedule_id where cure_pill_medication_status.medication_status_taken_status> 1 AND cure_pill_medication_status.medication_status_taken_timestamp LIKE ? AND cure_pill_medication_status.medication_status_delete_status = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument becomes `LIKE NULL`, which is never true, so the method returns an empty
    // list. Without a % or _ wildcard, the pattern only matches the whole timestamp text.
    if (takenTimeStamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, takenTimeStamp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMMedicationStatusPatientId = _cursor.getColumnIndexOrThrow("mMedicationStatusPatientId");
      final int _cursorIndexOfMMedicationStatusPhysicianId = _cursor.getColumnIndexOrThrow("mMedicationStatusPhysicianId");
      final int _cursorIndexOfMMedicationStatusAppointmentID = _cursor.getColumnIndexOrThrow("mMedicationStatusAppointmentID");
      final int _cursorIndexOfMMedicationStatusScheduleID = _cursor.getColumnIndexOrThrow("mMedicationStatusScheduleID");
      final int _cursorIndexOfMMedicationStatusMedicineId = _cursor.getColumnIndexOrThrow("mMedicationStatusMedicineId");
      final int _cursorIndexOfMMedicationStatusReminderTimeStamp = _cursor.getColumnIndexOrThrow("mMedicationStatusReminderTimeStamp");
      final int _cursorIndexOfMMedicationStatusTakenTimeStamp = _cursor.getColumnIndexOrThrow("mMedicationStatusTakenTimeStamp");
      final int _cursorIndexOfMMedicationStatusTakenStatus = _cursor.getColumnIndexOrThrow("mMedicationStatusTakenStatus");
      final int _cursorIndexOfMMedicationStatusMedicineName = _cursor.getColumnIndexOrThrow("mMedicationStatusMedicineName");
      final int _cursorIndexOfMMedicationStatusMedicineForm = _cursor.getColumnIndexOrThrow("mMedicationStatusMedicineForm");
      final int _cursorIndexOfMMedicationStatusMedicineManufacturer = _cursor.getColumnIndexOrThrow("mMedicationStatusMedicineManufacturer");
      final int _cursorIndexOfMMedicationStatusMedicineStrength = _cursor.getColumnIndexOrThrow("mMedicationStatusMedicineStrength");
      final int _cursorIndexOfMMedicationStatusDosageQuantity = _cursor.getColumnIndexOrThrow("mMedicationStatusDosageQuantity");
      final int _cursorIndexOfMMedicationStatusReminderInstruction = _cursor.getColumnIndexOrThrow("mMedicationStatusReminderInstruction");
      final int _cursorIndexOfMMedicationStatusSyncTimeStamp = _cursor.getColumnIndexOrThrow("mMedicationStatusSyncTimeStamp");
      final int _cursorIndexOfMMedicationStatusDeleteStatus = _cursor.getColumnIndexOrThrow("mMedicationStatusDeleteStatus");

      // Each row becomes one MedicationStatusAndSchedule that combines status, medicine and
      // schedule fields. No matches gives an empty list.
      final List<MedicationStatusAndSchedule> _result = new ArrayList<MedicationStatusAndSchedule>(_cursor.getCount());

      while (_cursor.moveToNext()) {
        final MedicationStatusAndSchedule _item;
        _item = new MedicationStatusAndSchedule();
        final String _tmpMMedicationStatusPatientId;
        _tmpMMedicationStatusPatientId = _cursor.getString(_cursorIndexOfMMedicationStatusPatientId);
        _item.setMedicationStatusPatientId(_tmpMMedicationStatusPatientId);
        final String _tmpMMedicationStatusPhysicianId;
        _tmpMMedicationStatusPhysicianId = _cursor.getString(_cursorIndexOfMMedicationStatusPhysicianId);
        _item.setMedicationStatusPhysicianId(_tmpMMedicationStatusPhysicianId);
        final String _tmpMMedicationStatusAppointmentID;
        _tmpMMedicationStatusAppointmentID = _cursor.getString(_cursorIndexOfMMedicationStatusAppointmentID);
        _item.setMedicationStatusAppointmentID(_tmpMMedicationStatusAppointmentID);
        final String _tmpMMedicationStatusScheduleID;
        _tmpMMedicationStatusScheduleID = _cursor.getString(_cursorIndexOfMMedicationStatusScheduleID);
        _item.setMedicationStatusScheduleID(_tmpMMedicationStatusScheduleID);
        final String _tmpMMedicationStatusMedicineId;
        _tmpMMedicationStatusMedicineId = _cursor.getString(_cursorIndexOfMMedicationStatusMedicineId);
        _item.setMedicationStatusMedicineId(_tmpMMedicationStatusMedicineId);
        final String _tmpMMedicationStatusReminderTimeStamp;
        _tmpMMedicationStatusReminderTimeStamp = _cursor.getString(_cursorIndexOfMMedicationStatusReminderTimeStamp);
        _item.setMedicationStatusReminderTimeStamp(_tmpMMedicationStatusReminderTimeStamp);
        final String _tmpMMedicationStatusTakenTimeStamp;
        _tmpMMedicationStatusTakenTimeStamp = _cursor.getString(_cursorIndexOfMMedicationStatusTakenTimeStamp);
        _item.setMedicationStatusTakenTimeStamp(_tmpMMedicationStatusTakenTimeStamp);
        final String _tmpMMedicationStatusTakenStatus;
        _tmpMMedicationStatusTakenStatus = _cursor.getString(_cursorIndexOfMMedicationStatusTakenStatus);
        _item.setMedicationStatusTakenStatus(_tmpMMedicationStatusTakenStatus);
        final String _tmpMMedicationStatusMedicineName;
        _tmpMMedicationStatusMedicineName = _cursor.getString(_cursorIndexOfMMedicationStatusMedicineName);
        _item.setMedicationStatusMedicineName(_tmpMMedicationStatusMedicineName);
        final String _tmpMMedicationStatusMedicineForm;
        _tmpMMedicationStatusMedicineForm = _cursor.getString(_cursorIndexOfMMedicationStatusMedicineForm);
        _item.setMedicationStatusMedicineForm(_tmpMMedicationStatusMedicineForm);
        final String _tmpMMedicationStatusMedicineManufacturer;
        _tmpMMedicationStatusMedicineManufacturer = _cursor.getString(_cursorIndexOfMMedicationStatusMedicineManufacturer);
        _item.setMedicationStatusMedicineManufacturer(_tmpMMedicationStatusMedicineManufacturer);
        final String _tmpMMedicationStatusMedicineStrength;
        _tmpMMedicationStatusMedicineStrength = _cursor.getString(_cursorIndexOfMMedicationStatusMedicineStrength);
        _item.setMedicationStatusMedicineStrength(_tmpMMedicationStatusMedicineStrength);
        final String _tmpMMedicationStatusDosageQuantity;
        _tmpMMedicationStatusDosageQuantity = _cursor.getString(_cursorIndexOfMMedicationStatusDosageQuantity);
        _item.setMedicationStatusDosageQuantity(_tmpMMedicationStatusDosageQuantity);
        final String _tmpMMedicationStatusReminderInstruction;
        _tmpMMedicationStatusReminderInstruction = _cursor.getString(_cursorIndexOfMMedicationStatusReminderInstruction);
        _item.setMedicationStatusReminderInstruction(_tmpMMedicationStatusReminderInstruction);
        final String _tmpMMedicationStatusSyncTimeStamp;
        _tmpMMedicationStatusSyncTimeStamp = _cursor.getString(_cursorIndexOfMMedicationStatusSyncTimeStamp);
        _item.setMedicationStatusSyncTimeStamp(_tmpMMedicationStatusSyncTimeStamp);

        final String _tmpMMedicationStatusDeleteStatus;
        _tmpMMedicationStatusDeleteStatus = _cursor.getString(_cursorIndexOfMMedicationStatusDeleteStatus);
        _item.setMedicationStatusDeleteStatus(_tmpMMedicationStatusDeleteStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both run even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the query's open Cursor directly, so closing it is the caller's job. It keeps status
   * rows whose schedule id and taken status both equal the given strings.
   */
  @Override
  public Cursor getAllMedicationStatusForRefill(String scheduleID, String statusTaken) {
    // Most aliases repeat the source column names. The schedule instruction column is exposed as
    // mMedicationStatusReminderInstruction, so cursor readers must ask for that name.
    final String _sql = "SELECT cure_pill_medication_status.patient_id as patient_id, cure_pill_medication_status.medication_status_physician_id as medication_status_physician_id, cure_pill_medication_status.medication_status_appointmentid as medication_status_appointmentid, cure_pill_medication_status.medication_status_scheduleid as medication_status_scheduleid, cure_pill_medication_status.medication_status_medicine_id as medication_status_medicine_id, cure_pill_medication_status.medication_status_reminder_timestamp as medication_status_reminder_timestamp, cure_pill_medication_status.medication_status_taken_timestamp as medication_status_taken_timestamp, cure_pill_medication_status.medication_status_taken_status as medication_status_taken_status, cure_pill_medicine.medicine_name as medicine_name, cure_pill_medicine.medicine_form as medicine_form, cure_pill_medicine.medicine_manufacturer as medicine_manufacturer, cure_pill_medicine.medicine_strength as medicine_strength, cure_pill_medication_schedule.medication_schedule_dosage_qty as medication_schedule_dosage_qty, cure_pill_medication_schedule.medication_schedule_instr as mMedicationStatusReminderInstruction, cure_pill_medication_status.medication_status_sync_timestamp as medication_status_sync_timestamp, cure_pill_medication_status.medication_status_delete_status as medication_status_delete_status " +
"FROM cure_pill_medication_status " +
"LEFT JOIN cure_pill_medicine ON cure_pill_medication_status.medication_status_medicine_id = cure_pill_medicine.medicine_id " +
"LEFT JOIN cure_pill_medication_schedule ON cure_pill_medication_status.medication_status_scheduleid = cure_pill_medication_schedule.medication_schedule_id where cure_pill_medication_status.medication_status_scheduleid = ? AND cure_pill_medication_status.medication_status_taken_status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null for either argument turns its condition into `= NULL`, which is never true, so the
    // Cursor has no rows.
    if (scheduleID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scheduleID);
    }
    _argIndex = 2;
    if (statusTaken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, statusTaken);
    }
    return __db.query(_statement);
  }

  /**
   * Returns an open Cursor over status rows whose sync timestamp compares greater than the given
   * value; the caller closes it.
   */
  @Override
  public Cursor getAllMedicationStatusForProvider(String timestamp) {
    final String _sql = "SELECT * FROM cure_pill_medication_status WHERE medication_status_sync_timestamp > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null timestamp makes the comparison `> NULL`, which is never true, so the Cursor comes
    // back empty.
    if (timestamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timestamp);
    }
    return __db.query(_statement);
  }
}
