/*
 * Maps rows of the cure_pill_medication_schedule table to and from MedicationSchedule objects. It
 * also reads joined views that add medicine and pharmacy fields into MedicationScheduleAndMedicine
 * objects. Writes use two adapters built once in the constructor: one runs an insert-or-replace of
 * sixteen columns, the other an update keyed on the schedule id, and each write runs in its own
 * transaction on the shared RoomDatabase. Most reads bind their arguments into a pooled
 * RoomSQLiteQuery, copy the cursor column by column, then release the statement. Two reads return
 * LiveData that re-runs on table changes, and two hand back an open cursor.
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

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.MedicationScheduleAndMedicine;
import com.selberel.atregroup.curepillboxdata.model.MedicationSchedule;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The three final fields are set once in the constructor, and every query method builds its own
 * statement and cursor as locals, so the methods can be called in any order once the object
 * exists. The two adapter fields are declared with raw types, which the unchecked-warning
 * suppression covers.
 */
@SuppressWarnings("unchecked")
public class MedicationScheduleDao_Impl implements MedicationScheduleDao {
    /**
     * The database every method runs against. Writes use its transaction calls, and reads use its
     * query method and, for the LiveData reads, its invalidation tracker.
     */
    private final RoomDatabase __db;
    /**
     * Insert-or-replace adapter for MedicationSchedule. It takes its SQL from createQuery and
     * calls bind to fill that statement from an entity before executing it.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMedicationSchedule;
    /**
     * Update adapter for MedicationSchedule. Its handle method binds one entity, runs the UPDATE
     * and returns how many rows SQLite reports as changed.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfMedicationSchedule;

    /**
     * Only stores the database and builds both adapters; no SQL runs in the constructor itself.
     */
    public MedicationScheduleDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Anonymous subclass typed to MedicationSchedule. createQuery supplies the SQL, and bind
        // fills its sixteen placeholders from one entity.
        this.__insertionAdapterOfMedicationSchedule = new EntityInsertionAdapter<MedicationSchedule>(__db) {
            @Override
            public String createQuery() {
                // The column list order defines placeholder positions 1 to 16, and bind must
                // follow it exactly: adding a column means adding it here, adding a '?', and
                // adding a bind at the matching index. OR REPLACE means that a row clashing on a
                // unique or primary key is deleted and the new row inserted. So inserting a
                // schedule whose key already exists overwrites that row rather than failing.
                return "INSERT OR REPLACE INTO `cure_pill_medication_schedule`(`patient_id`,`medication_schedule_physician_id`,`medication_schedule_appointment_id`,`medication_schedule_id`,`medication_schedule_medicine_id`,`medication_schedule_pharmacy_id`,`medication_schedule_start_date`,`medication_schedule_end_date`,`medication_schedule_dosage_qty`,`medication_schedule_routine`,`medication_schedule_routine_times`,`medication_schedule_instr`,`medication_schedule_additional_instr`,`medication_schedule_purchased_qty`,`medication_schedule_delete_status`,`medication_schedule_sync_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds every field as text and uses bindNull when a getter returns null, so SQL NULL
            // is stored rather than the string "null". The pairing of getter to column rests on
            // index order alone, because the getter names differ from the column names.
            @Override
            public void bind(SupportSQLiteStatement stmt, MedicationSchedule item) {
                if (item.getMedicationSchedulePatientId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, item.getMedicationSchedulePatientId());
                }
                if (item.getMedicationSchedulePhysicianId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, item.getMedicationSchedulePhysicianId());
                }
                // The getter for position 3 is named for an appointment prescription id, but it
                // writes the medication_schedule_appointment_id column. The refill query later
                // joins this column to appointment_prescription_id.
                if (item.getMedicationScheduleAppointmentPrescriptionId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, item.getMedicationScheduleAppointmentPrescriptionId());
                }
                // Position 4 carries medication_schedule_id. The update adapter matches on this
                // same value in its WHERE clause.
                if (item.getMedicationScheduleId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, item.getMedicationScheduleId());
                }
                if (item.getMedicationScheduleMedicineId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, item.getMedicationScheduleMedicineId());
                }
                if (item.getMedicationSchedulePharmacyId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, item.getMedicationSchedulePharmacyId());
                }
                if (item.getMedicationScheduleStartDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, item.getMedicationScheduleStartDate());
                }
                if (item.getMedicationScheduleEndDate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, item.getMedicationScheduleEndDate());
                }
                // Quantities also go through bindString, so whatever text the entity holds, such
                // as "2" or "1.5", is written as text. getString in the read methods returns it
                // unchanged.
                if (item.getMedicationScheduleDosageQuantity() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, item.getMedicationScheduleDosageQuantity());
                }
                if (item.getMedicationScheduleRoutine() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, item.getMedicationScheduleRoutine());
                }
                if (item.getMedicationScheduleRoutineTimes() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, item.getMedicationScheduleRoutineTimes());
                }
                // Positions 12 and 13 store the two instruction texts in medication_schedule_instr
                // and medication_schedule_additional_instr.
                if (item.getMedicationScheduleReminderInstruction() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, item.getMedicationScheduleReminderInstruction());
                }
                if (item.getMedicationScheduleReminderAdditionalInstruction() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, item.getMedicationScheduleReminderAdditionalInstruction());
                }
                if (item.getMedicationSchedulePurchasedQuantity() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, item.getMedicationSchedulePurchasedQuantity());
                }
                // Delete status goes in as whatever string the entity holds. The read methods
                // filter on this column, so the value set here decides which reads return the row.
                if (item.getMedicationScheduleDeleteStatus() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, item.getMedicationScheduleDeleteStatus());
                }
                // Position 16 closes the list; the number of binds has to equal the sixteen
                // placeholders in createQuery.
                if (item.getMedicationScheduleSyncTimeStamp() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, item.getMedicationScheduleSyncTimeStamp());
                }
            }
        };
        // Update adapter for the same table. Its statement rewrites every column from the entity
        // and finds the target row by medication_schedule_id.
        this.__updateAdapterOfMedicationSchedule = new EntityDeletionOrUpdateAdapter<MedicationSchedule>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE applies when the new values clash with another row's unique key:
                // SQLite deletes that other row and completes the update. The WHERE clause uses
                // the id the entity holds. So changing the id on an object before calling update
                // targets a different row, or none.
                return "UPDATE OR REPLACE `cure_pill_medication_schedule` SET `patient_id` = ?,`medication_schedule_physician_id` = ?,`medication_schedule_appointment_id` = ?,`medication_schedule_id` = ?,`medication_schedule_medicine_id` = ?,`medication_schedule_pharmacy_id` = ?,`medication_schedule_start_date` = ?,`medication_schedule_end_date` = ?,`medication_schedule_dosage_qty` = ?,`medication_schedule_routine` = ?,`medication_schedule_routine_times` = ?,`medication_schedule_instr` = ?,`medication_schedule_additional_instr` = ?,`medication_schedule_purchased_qty` = ?,`medication_schedule_delete_status` = ?,`medication_schedule_sync_timestamp` = ? WHERE `medication_schedule_id` = ?";
            }

            // Seventeen binds. Positions 1 to 16 mirror the insert adapter's order for the SET
            // list, and position 17 repeats the id for the WHERE clause.
            @Override
            public void bind(SupportSQLiteStatement stmt, MedicationSchedule item) {
                if (item.getMedicationSchedulePatientId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, item.getMedicationSchedulePatientId());
                }
                if (item.getMedicationSchedulePhysicianId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, item.getMedicationSchedulePhysicianId());
                }
                if (item.getMedicationScheduleAppointmentPrescriptionId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, item.getMedicationScheduleAppointmentPrescriptionId());
                }
                // Position 4 sets medication_schedule_id to the same value it is matched on, so a
                // successful update leaves the id as it was.
                if (item.getMedicationScheduleId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, item.getMedicationScheduleId());
                }
                if (item.getMedicationScheduleMedicineId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, item.getMedicationScheduleMedicineId());
                }
                if (item.getMedicationSchedulePharmacyId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, item.getMedicationSchedulePharmacyId());
                }
                if (item.getMedicationScheduleStartDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, item.getMedicationScheduleStartDate());
                }
                if (item.getMedicationScheduleEndDate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, item.getMedicationScheduleEndDate());
                }
                if (item.getMedicationScheduleDosageQuantity() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, item.getMedicationScheduleDosageQuantity());
                }
                if (item.getMedicationScheduleRoutine() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, item.getMedicationScheduleRoutine());
                }
                if (item.getMedicationScheduleRoutineTimes() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, item.getMedicationScheduleRoutineTimes());
                }
                if (item.getMedicationScheduleReminderInstruction() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, item.getMedicationScheduleReminderInstruction());
                }
                if (item.getMedicationScheduleReminderAdditionalInstruction() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, item.getMedicationScheduleReminderAdditionalInstruction());
                }
                if (item.getMedicationSchedulePurchasedQuantity() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, item.getMedicationSchedulePurchasedQuantity());
                }
                if (item.getMedicationScheduleDeleteStatus() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, item.getMedicationScheduleDeleteStatus());
                }
                if (item.getMedicationScheduleSyncTimeStamp() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, item.getMedicationScheduleSyncTimeStamp());
                }
                // Position 17 feeds the WHERE clause. A null id binds NULL, and NULL = NULL is not
                // true in SQL, so the update then changes no rows and handle returns 0.
                if (item.getMedicationScheduleId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, item.getMedicationScheduleId());
                }
            }
        };
    }

    /**
     * Inserts one schedule and returns the value insertAndReturnId reports for the written row,
     * which is the SQLite rowid of the insert.
     */
    @Override
    public long insert(MedicationSchedule schedule) {
        // The transaction makes the insert and its commit one unit. It is begun before the try, so
        // the finally block only ends a transaction that was actually opened.
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfMedicationSchedule.insertAndReturnId(schedule);
            // Success must be marked before endTransaction runs. If insertAndReturnId throws, this
            // line is skipped and endTransaction rolls the insert back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Ends the transaction on both paths and commits only when it was marked successful.
            // Without this call the transaction would stay open on the database connection.
            __db.endTransaction();
        }
    }

    /**
     * Inserts the whole array in one transaction: every schedule is written, or none are if one
     * insert throws. An empty array opens and commits a transaction that writes no rows.
     */
    @Override
    public void insert(MedicationSchedule[] schedule) {
        __db.beginTransaction();
        try {
            // The adapter binds and executes its prepared statement for each element in turn. No
            // rowids are returned, so a caller that needs them must use the single-item insert.
            __insertionAdapterOfMedicationSchedule.insert(schedule);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the number of rows changed, which is 0 when no row has the entity's id.
     */
    @Override
    public int update(MedicationSchedule schedule) {
        // _total starts at 0 and takes the adapter's count. Returning it from inside the try still
        // runs the finally block before the caller sees the value.
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle binds the entity, executes the UPDATE and returns the number of rows SQLite
            // reports as changed.
            _total += __updateAdapterOfMedicationSchedule.handle(schedule);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns LiveData of the rows whose delete status equals the argument. The query runs on a
     * background executor when the LiveData becomes active, and again whenever the schedule table
     * is written. Observers therefore get a fresh list after inserts or updates to that table.
     */
    @Override
    public LiveData<List<MedicationSchedule>> getAllMedicationSchedule(int delete_status) {
        // The filter is on delete status alone, so rows for every patient and appointment come
        // back together.
        final  String _sql = "SELECT * FROM cure_pill_medication_schedule where medication_schedule_delete_status = ?";
        // The statement is acquired once, outside the LiveData, and reused for every
        // recomputation. Because it is bound only here, the filter value cannot change for the
        // life of this LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // bindLong passes the int as a 64-bit integer parameter. For example, passing 0 selects
        // the rows whose status compares equal to 0.
        _statement.bindLong(_argIndex, delete_status);
        // ComputableLiveData calls compute on a background executor when the LiveData gains an
        // active observer, and again after invalidate. getLiveData at the end hands out the
        // LiveData that compute feeds.
        return new ComputableLiveData<List<MedicationSchedule>>() {
            // Kept as a field so that one observer is created per LiveData and stays reachable
            // from it, because the tracker only holds it weakly.
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<MedicationSchedule> compute() {
                // Registration waits for the first compute, so a LiveData that is never observed
                // does not touch the tracker. The null check stops later recomputations from
                // adding duplicate observers.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("cure_pill_medication_schedule") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // invalidate marks the data stale and, if the LiveData is active,
                            // schedules compute again. This is how a write to the watched table
                            // reaches observers.
                            invalidate();
                        }
                    };
                    // A weak observer lets the tracker drop it once this LiveData and its observer
                    // field are garbage collected, so no explicit unregister call is needed.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Runs the shared statement. The cursor belongs to this one computation and is
                // closed in finally, while the statement stays open for the next computation.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Columns are looked up by name because the order of SELECT * follows the
                    // table definition. getColumnIndexOrThrow raises IllegalArgumentException if a
                    // column is renamed in the schema but not here.
                    final int _cursorIndexOfMedicationSchedulePatientId = _cursor.getColumnIndexOrThrow("patient_id");
                    final int _cursorIndexOfMedicationSchedulePhysicianId = _cursor.getColumnIndexOrThrow("medication_schedule_physician_id");
                    final int _cursorIndexOfMedicationScheduleAppointmentPrescriptionId = _cursor.getColumnIndexOrThrow("medication_schedule_appointment_id");
                    final int _cursorIndexOfMedicationScheduleId = _cursor.getColumnIndexOrThrow("medication_schedule_id");
                    final int _cursorIndexOfMedicationScheduleMedicineId = _cursor.getColumnIndexOrThrow("medication_schedule_medicine_id");
                    final int _cursorIndexOfMedicationSchedulePharmacyId = _cursor.getColumnIndexOrThrow("medication_schedule_pharmacy_id");
                    final int _cursorIndexOfMedicationScheduleStartDate = _cursor.getColumnIndexOrThrow("medication_schedule_start_date");
                    final int _cursorIndexOfMedicationScheduleEndDate = _cursor.getColumnIndexOrThrow("medication_schedule_end_date");
                    final int _cursorIndexOfMedicationScheduleDosageQuantity = _cursor.getColumnIndexOrThrow("medication_schedule_dosage_qty");
                    final int _cursorIndexOfMedicationScheduleRoutine = _cursor.getColumnIndexOrThrow("medication_schedule_routine");
                    final int _cursorIndexOfMedicationScheduleRoutineTimes = _cursor.getColumnIndexOrThrow("medication_schedule_routine_times");
                    final int _cursorIndexOfMedicationScheduleReminderInstruction = _cursor.getColumnIndexOrThrow("medication_schedule_instr");
                    final int _cursorIndexOfMedicationScheduleReminderAdditionalInstruction = _cursor.getColumnIndexOrThrow("medication_schedule_additional_instr");
                    final int _cursorIndexOfMedicationSchedulePurchasedQuantity = _cursor.getColumnIndexOrThrow("medication_schedule_purchased_qty");
                    final int _cursorIndexOfMedicationScheduleDeleteStatus = _cursor.getColumnIndexOrThrow("medication_schedule_delete_status");
                    final int _cursorIndexOfMedicationScheduleSyncTimeStamp = _cursor.getColumnIndexOrThrow("medication_schedule_sync_timestamp");
                    // getCount makes the cursor count its rows, which sizes the list up front. An
                    // empty result gives an empty list, not null.
                    final List<MedicationSchedule> _result = new ArrayList<MedicationSchedule>(_cursor.getCount());
                    // The cursor starts before the first row, so the loop visits each row once and
                    // ends at once when there are zero rows.
                    while(_cursor.moveToNext()) {
                        final MedicationSchedule _item;
                        _item = new MedicationSchedule();
                        // getString returns null for a NULL column, so a field that was bound as
                        // null on insert comes back as null here.
                        _item.setMedicationSchedulePatientId(_cursor.getString(_cursorIndexOfMedicationSchedulePatientId));
                        _item.setMedicationSchedulePhysicianId(_cursor.getString(_cursorIndexOfMedicationSchedulePhysicianId));
                        _item.setMedicationScheduleAppointmentPrescriptionId(_cursor.getString(_cursorIndexOfMedicationScheduleAppointmentPrescriptionId));
                        // The id is copied like any other field; nothing here checks it against
                        // the table's keys.
                        _item.setMedicationScheduleId(_cursor.getString(_cursorIndexOfMedicationScheduleId));
                        _item.setMedicationScheduleMedicineId(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineId));
                        _item.setMedicationSchedulePharmacyId(_cursor.getString(_cursorIndexOfMedicationSchedulePharmacyId));
                        _item.setMedicationScheduleStartDate(_cursor.getString(_cursorIndexOfMedicationScheduleStartDate));
                        _item.setMedicationScheduleEndDate(_cursor.getString(_cursorIndexOfMedicationScheduleEndDate));
                        _item.setMedicationScheduleDosageQuantity(_cursor.getString(_cursorIndexOfMedicationScheduleDosageQuantity));
                        _item.setMedicationScheduleRoutine(_cursor.getString(_cursorIndexOfMedicationScheduleRoutine));
                        _item.setMedicationScheduleRoutineTimes(_cursor.getString(_cursorIndexOfMedicationScheduleRoutineTimes));
                        _item.setMedicationScheduleReminderInstruction(_cursor.getString(_cursorIndexOfMedicationScheduleReminderInstruction));
                        _item.setMedicationScheduleReminderAdditionalInstruction(_cursor.getString(_cursorIndexOfMedicationScheduleReminderAdditionalInstruction));
                        _item.setMedicationSchedulePurchasedQuantity(_cursor.getString(_cursorIndexOfMedicationSchedulePurchasedQuantity));
                        _item.setMedicationScheduleDeleteStatus(_cursor.getString(_cursorIndexOfMedicationScheduleDeleteStatus));
                        _item.setMedicationScheduleSyncTimeStamp(_cursor.getString(_cursorIndexOfMedicationScheduleSyncTimeStamp));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. Releasing the statement is left to finalize,
                    // because compute may run again with the same statement.
                    _cursor.close();
                }
            }

            // Gives the pooled statement back once this object is garbage collected. When that
            // happens is up to the garbage collector.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Returns the rows with the given delete status whose sync timestamp is greater than the
     * argument. The query runs synchronously on the calling thread.
     */
    @Override
    public List<MedicationSchedule> getAllMedicationScheduleByTimeStamp(String delete_status, String timestamp) {
        // Both values are bound as text. With text stored in the columns, the > test compares
        // character by character: "9" > "10" is true because '9' sorts after '1'. Timestamps of
        // equal length and the same format compare in time order.
        final  String _sql = "SELECT * FROM cure_pill_medication_schedule where medication_schedule_delete_status = ? AND medication_schedule_sync_timestamp > ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null argument binds SQL NULL, and a comparison with NULL is never true. So null for
        // either argument yields an empty list.
        if (delete_status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, delete_status);
        }
        // The index is set explicitly for each placeholder, which ties every bind to its ?
        // position in _sql.
        _argIndex = 2;
        if (timestamp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, timestamp);
        }
        // Runs the query synchronously. The try that follows gives back the cursor and the pooled
        // statement even if reading a row throws.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfMedicationSchedulePatientId = _cursor.getColumnIndexOrThrow("patient_id");
            final int _cursorIndexOfMedicationSchedulePhysicianId = _cursor.getColumnIndexOrThrow("medication_schedule_physician_id");
            final int _cursorIndexOfMedicationScheduleAppointmentPrescriptionId = _cursor.getColumnIndexOrThrow("medication_schedule_appointment_id");
            final int _cursorIndexOfMedicationScheduleId = _cursor.getColumnIndexOrThrow("medication_schedule_id");
            final int _cursorIndexOfMedicationScheduleMedicineId = _cursor.getColumnIndexOrThrow("medication_schedule_medicine_id");
            final int _cursorIndexOfMedicationSchedulePharmacyId = _cursor.getColumnIndexOrThrow("medication_schedule_pharmacy_id");
            final int _cursorIndexOfMedicationScheduleStartDate = _cursor.getColumnIndexOrThrow("medication_schedule_start_date");
            final int _cursorIndexOfMedicationScheduleEndDate = _cursor.getColumnIndexOrThrow("medication_schedule_end_date");
            final int _cursorIndexOfMedicationScheduleDosageQuantity = _cursor.getColumnIndexOrThrow("medication_schedule_dosage_qty");
            final int _cursorIndexOfMedicationScheduleRoutine = _cursor.getColumnIndexOrThrow("medication_schedule_routine");
            final int _cursorIndexOfMedicationScheduleRoutineTimes = _cursor.getColumnIndexOrThrow("medication_schedule_routine_times");
            final int _cursorIndexOfMedicationScheduleReminderInstruction = _cursor.getColumnIndexOrThrow("medication_schedule_instr");
            final int _cursorIndexOfMedicationScheduleReminderAdditionalInstruction = _cursor.getColumnIndexOrThrow("medication_schedule_additional_instr");
            final int _cursorIndexOfMedicationSchedulePurchasedQuantity = _cursor.getColumnIndexOrThrow("medication_schedule_purchased_qty");
            final int _cursorIndexOfMedicationScheduleDeleteStatus = _cursor.getColumnIndexOrThrow("medication_schedule_delete_status");
            final int _cursorIndexOfMedicationScheduleSyncTimeStamp = _cursor.getColumnIndexOrThrow("medication_schedule_sync_timestamp");
            // Rows come back in whatever order SQLite chooses, since the query has no ORDER BY.
            final List<MedicationSchedule> _result = new ArrayList<MedicationSchedule>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MedicationSchedule _item;
                _item = new MedicationSchedule();
                _item.setMedicationSchedulePatientId(_cursor.getString(_cursorIndexOfMedicationSchedulePatientId));
                _item.setMedicationSchedulePhysicianId(_cursor.getString(_cursorIndexOfMedicationSchedulePhysicianId));
                _item.setMedicationScheduleAppointmentPrescriptionId(_cursor.getString(_cursorIndexOfMedicationScheduleAppointmentPrescriptionId));
                _item.setMedicationScheduleId(_cursor.getString(_cursorIndexOfMedicationScheduleId));
                _item.setMedicationScheduleMedicineId(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineId));
                _item.setMedicationSchedulePharmacyId(_cursor.getString(_cursorIndexOfMedicationSchedulePharmacyId));
                _item.setMedicationScheduleStartDate(_cursor.getString(_cursorIndexOfMedicationScheduleStartDate));
                _item.setMedicationScheduleEndDate(_cursor.getString(_cursorIndexOfMedicationScheduleEndDate));
                _item.setMedicationScheduleDosageQuantity(_cursor.getString(_cursorIndexOfMedicationScheduleDosageQuantity));
                _item.setMedicationScheduleRoutine(_cursor.getString(_cursorIndexOfMedicationScheduleRoutine));
                _item.setMedicationScheduleRoutineTimes(_cursor.getString(_cursorIndexOfMedicationScheduleRoutineTimes));
                _item.setMedicationScheduleReminderInstruction(_cursor.getString(_cursorIndexOfMedicationScheduleReminderInstruction));
                _item.setMedicationScheduleReminderAdditionalInstruction(_cursor.getString(_cursorIndexOfMedicationScheduleReminderAdditionalInstruction));
                _item.setMedicationSchedulePurchasedQuantity(_cursor.getString(_cursorIndexOfMedicationSchedulePurchasedQuantity));
                _item.setMedicationScheduleDeleteStatus(_cursor.getString(_cursorIndexOfMedicationScheduleDeleteStatus));
                _item.setMedicationScheduleSyncTimeStamp(_cursor.getString(_cursorIndexOfMedicationScheduleSyncTimeStamp));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released. release returns the
            // RoomSQLiteQuery to a shared pool where another query may reuse it, so it must not be
            // used after this.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the schedule rows that match all three ids. Deleted rows are included, because this
     * query has no delete-status filter.
     */
    @Override
    public List<MedicationSchedule> getAllMedicationScheduleByID(String patient_id, String provider_id,
                                                                 String appointment_id) {
        // Each condition is an equality on its own column; provider_id is compared with
        // medication_schedule_physician_id.
        final  String _sql = "SELECT * FROM cure_pill_medication_schedule where patient_id = ? AND medication_schedule_physician_id = ? AND medication_schedule_appointment_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Binding NULL for a missing id makes that equality unknown. Passing null for any of the
        // three therefore returns an empty list, rather than matching rows whose column is NULL.
        if (patient_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, patient_id);
        }
        // Positions 2 and 3 follow the parameter order: provider id, then appointment id.
        _argIndex = 2;
        if (provider_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, provider_id);
        }
        _argIndex = 3;
        if (appointment_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appointment_id);
        }
        // The list is filled from the same SELECT * columns as the other single-table reads, so it
        // holds plain MedicationSchedule objects without medicine or pharmacy names.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfMedicationSchedulePatientId = _cursor.getColumnIndexOrThrow("patient_id");
            final int _cursorIndexOfMedicationSchedulePhysicianId = _cursor.getColumnIndexOrThrow("medication_schedule_physician_id");
            final int _cursorIndexOfMedicationScheduleAppointmentPrescriptionId = _cursor.getColumnIndexOrThrow("medication_schedule_appointment_id");
            final int _cursorIndexOfMedicationScheduleId = _cursor.getColumnIndexOrThrow("medication_schedule_id");
            final int _cursorIndexOfMedicationScheduleMedicineId = _cursor.getColumnIndexOrThrow("medication_schedule_medicine_id");
            final int _cursorIndexOfMedicationSchedulePharmacyId = _cursor.getColumnIndexOrThrow("medication_schedule_pharmacy_id");
            final int _cursorIndexOfMedicationScheduleStartDate = _cursor.getColumnIndexOrThrow("medication_schedule_start_date");
            final int _cursorIndexOfMedicationScheduleEndDate = _cursor.getColumnIndexOrThrow("medication_schedule_end_date");
            final int _cursorIndexOfMedicationScheduleDosageQuantity = _cursor.getColumnIndexOrThrow("medication_schedule_dosage_qty");
            final int _cursorIndexOfMedicationScheduleRoutine = _cursor.getColumnIndexOrThrow("medication_schedule_routine");
            final int _cursorIndexOfMedicationScheduleRoutineTimes = _cursor.getColumnIndexOrThrow("medication_schedule_routine_times");
            final int _cursorIndexOfMedicationScheduleReminderInstruction = _cursor.getColumnIndexOrThrow("medication_schedule_instr");
            final int _cursorIndexOfMedicationScheduleReminderAdditionalInstruction = _cursor.getColumnIndexOrThrow("medication_schedule_additional_instr");
            final int _cursorIndexOfMedicationSchedulePurchasedQuantity = _cursor.getColumnIndexOrThrow("medication_schedule_purchased_qty");
            final int _cursorIndexOfMedicationScheduleDeleteStatus = _cursor.getColumnIndexOrThrow("medication_schedule_delete_status");
            final int _cursorIndexOfMedicationScheduleSyncTimeStamp = _cursor.getColumnIndexOrThrow("medication_schedule_sync_timestamp");
            final List<MedicationSchedule> _result = new ArrayList<MedicationSchedule>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MedicationSchedule _item;
                _item = new MedicationSchedule();
                _item.setMedicationSchedulePatientId(_cursor.getString(_cursorIndexOfMedicationSchedulePatientId));
                _item.setMedicationSchedulePhysicianId(_cursor.getString(_cursorIndexOfMedicationSchedulePhysicianId));
                _item.setMedicationScheduleAppointmentPrescriptionId(_cursor.getString(_cursorIndexOfMedicationScheduleAppointmentPrescriptionId));
                _item.setMedicationScheduleId(_cursor.getString(_cursorIndexOfMedicationScheduleId));
                _item.setMedicationScheduleMedicineId(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineId));
                _item.setMedicationSchedulePharmacyId(_cursor.getString(_cursorIndexOfMedicationSchedulePharmacyId));
                _item.setMedicationScheduleStartDate(_cursor.getString(_cursorIndexOfMedicationScheduleStartDate));
                _item.setMedicationScheduleEndDate(_cursor.getString(_cursorIndexOfMedicationScheduleEndDate));
                _item.setMedicationScheduleDosageQuantity(_cursor.getString(_cursorIndexOfMedicationScheduleDosageQuantity));
                _item.setMedicationScheduleRoutine(_cursor.getString(_cursorIndexOfMedicationScheduleRoutine));
                _item.setMedicationScheduleRoutineTimes(_cursor.getString(_cursorIndexOfMedicationScheduleRoutineTimes));
                _item.setMedicationScheduleReminderInstruction(_cursor.getString(_cursorIndexOfMedicationScheduleReminderInstruction));
                _item.setMedicationScheduleReminderAdditionalInstruction(_cursor.getString(_cursorIndexOfMedicationScheduleReminderAdditionalInstruction));
                _item.setMedicationSchedulePurchasedQuantity(_cursor.getString(_cursorIndexOfMedicationSchedulePurchasedQuantity));
                _item.setMedicationScheduleDeleteStatus(_cursor.getString(_cursorIndexOfMedicationScheduleDeleteStatus));
                _item.setMedicationScheduleSyncTimeStamp(_cursor.getString(_cursorIndexOfMedicationScheduleSyncTimeStamp));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first row whose medication_schedule_id matches, or null when none does. A null
     * schedule_id binds NULL and so also returns null.
     */
    @Override
    public MedicationSchedule getMedicationScheduleByID(String schedule_id) {
        final  String _sql = "SELECT * FROM cure_pill_medication_schedule where medication_schedule_id = ?";
        // acquire takes the number of placeholders, here 1, and may return a pooled instance with
        // room for at least that many arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (schedule_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, schedule_id);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfMedicationSchedulePatientId = _cursor.getColumnIndexOrThrow("patient_id");
            final int _cursorIndexOfMedicationSchedulePhysicianId = _cursor.getColumnIndexOrThrow("medication_schedule_physician_id");
            final int _cursorIndexOfMedicationScheduleAppointmentPrescriptionId = _cursor.getColumnIndexOrThrow("medication_schedule_appointment_id");
            final int _cursorIndexOfMedicationScheduleId = _cursor.getColumnIndexOrThrow("medication_schedule_id");
            final int _cursorIndexOfMedicationScheduleMedicineId = _cursor.getColumnIndexOrThrow("medication_schedule_medicine_id");
            final int _cursorIndexOfMedicationSchedulePharmacyId = _cursor.getColumnIndexOrThrow("medication_schedule_pharmacy_id");
            final int _cursorIndexOfMedicationScheduleStartDate = _cursor.getColumnIndexOrThrow("medication_schedule_start_date");
            final int _cursorIndexOfMedicationScheduleEndDate = _cursor.getColumnIndexOrThrow("medication_schedule_end_date");
            final int _cursorIndexOfMedicationScheduleDosageQuantity = _cursor.getColumnIndexOrThrow("medication_schedule_dosage_qty");
            final int _cursorIndexOfMedicationScheduleRoutine = _cursor.getColumnIndexOrThrow("medication_schedule_routine");
            final int _cursorIndexOfMedicationScheduleRoutineTimes = _cursor.getColumnIndexOrThrow("medication_schedule_routine_times");
            final int _cursorIndexOfMedicationScheduleReminderInstruction = _cursor.getColumnIndexOrThrow("medication_schedule_instr");
            final int _cursorIndexOfMedicationScheduleReminderAdditionalInstruction = _cursor.getColumnIndexOrThrow("medication_schedule_additional_instr");
            final int _cursorIndexOfMedicationSchedulePurchasedQuantity = _cursor.getColumnIndexOrThrow("medication_schedule_purchased_qty");
            final int _cursorIndexOfMedicationScheduleDeleteStatus = _cursor.getColumnIndexOrThrow("medication_schedule_delete_status");
            final int _cursorIndexOfMedicationScheduleSyncTimeStamp = _cursor.getColumnIndexOrThrow("medication_schedule_sync_timestamp");
            final MedicationSchedule _result;
            // moveToFirst is false on an empty result, which leads to the null branch. If several
            // rows matched, only the first one the cursor yields is read.
            if(_cursor.moveToFirst()) {
                _result = new MedicationSchedule();
                _result.setMedicationSchedulePatientId(_cursor.getString(_cursorIndexOfMedicationSchedulePatientId));
                _result.setMedicationSchedulePhysicianId(_cursor.getString(_cursorIndexOfMedicationSchedulePhysicianId));
                _result.setMedicationScheduleAppointmentPrescriptionId(_cursor.getString(_cursorIndexOfMedicationScheduleAppointmentPrescriptionId));
                _result.setMedicationScheduleId(_cursor.getString(_cursorIndexOfMedicationScheduleId));
                _result.setMedicationScheduleMedicineId(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineId));
                _result.setMedicationSchedulePharmacyId(_cursor.getString(_cursorIndexOfMedicationSchedulePharmacyId));
                _result.setMedicationScheduleStartDate(_cursor.getString(_cursorIndexOfMedicationScheduleStartDate));
                _result.setMedicationScheduleEndDate(_cursor.getString(_cursorIndexOfMedicationScheduleEndDate));
                _result.setMedicationScheduleDosageQuantity(_cursor.getString(_cursorIndexOfMedicationScheduleDosageQuantity));
                _result.setMedicationScheduleRoutine(_cursor.getString(_cursorIndexOfMedicationScheduleRoutine));
                _result.setMedicationScheduleRoutineTimes(_cursor.getString(_cursorIndexOfMedicationScheduleRoutineTimes));
                _result.setMedicationScheduleReminderInstruction(_cursor.getString(_cursorIndexOfMedicationScheduleReminderInstruction));
                _result.setMedicationScheduleReminderAdditionalInstruction(_cursor.getString(_cursorIndexOfMedicationScheduleReminderAdditionalInstruction));
                _result.setMedicationSchedulePurchasedQuantity(_cursor.getString(_cursorIndexOfMedicationSchedulePurchasedQuantity));
                _result.setMedicationScheduleDeleteStatus(_cursor.getString(_cursorIndexOfMedicationScheduleDeleteStatus));
                _result.setMedicationScheduleSyncTimeStamp(_cursor.getString(_cursorIndexOfMedicationScheduleSyncTimeStamp));
            } else {
                // Returning null rather than an empty object tells the caller that no such
                // schedule exists, so callers must check the result before using it.
                _result = null;
            }
            return _result;
        } finally {
            // Same cleanup as the list reads: the cursor is closed, then the statement goes back
            // to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns LiveData of the non-deleted schedules for one appointment. Each item also carries
     * its medicine's name, form, manufacturer and strength, and its pharmacy's name.
     */
    @Override
    public LiveData<List<MedicationScheduleAndMedicine>> getAllMedicationScheduleByAppointment(
            String appointment_id) {
        // Each output column gets an alias that the lookups below use, such as
        // mMedicationScheduleMedicineName, so the aliases and the getColumnIndexOrThrow strings
        // must change together. The LEFT JOINs keep a schedule even when its medicine or pharmacy
        // row is missing, and leave those joined columns NULL. The status filter is the literal 0.
        final  String _sql = "SELECT cure_pill_medication_schedule.patient_id as mMedicationSchedulePatientId, cure_pill_medication_schedule.medication_schedule_physician_id as mMedicationSchedulePhysicianId, cure_pill_medication_schedule.medication_schedule_appointment_id as mMedicationScheduleAppointmentPrescriptionId, cure_pill_medication_schedule.medication_schedule_id as mMedicationScheduleId, cure_pill_medication_schedule.medication_schedule_medicine_id as mMedicationScheduleMedicineId, cure_pill_medicine.medicine_name as mMedicationScheduleMedicineName, cure_pill_medicine.medicine_form as mMedicationScheduleMedicineForm, cure_pill_medicine.medicine_manufacturer as mMedicationScheduleMedicineManufacturer, cure_pill_medicine.medicine_strength as mMedicationScheduleMedicineStrength, cure_pill_medication_schedule.medication_schedule_pharmacy_id as mMedicationSchedulePharmacyId, cure_pill_pharmacy.pharmacy_name as mMedicationSchedulePharmacyName, cure_pill_medication_schedule.medication_schedule_start_date as mMedicationScheduleStartDate, cure_pill_medication_schedule.medication_schedule_end_date as mMedicationScheduleEndDate, cure_pill_medication_schedule.medication_schedule_dosage_qty as mMedicationScheduleDosageQuantity, cure_pill_medication_schedule.medication_schedule_routine as mMedicationScheduleRoutine, cure_pill_medication_schedule.medication_schedule_routine_times as mMedicationScheduleRoutineTimes, cure_pill_medication_schedule.medication_schedule_instr as mMedicationScheduleReminderInstruction, cure_pill_medication_schedule.medication_schedule_additional_instr as mMedicationScheduleReminderAdditionalInstruction, cure_pill_medication_schedule.medication_schedule_purchased_qty as mMedicationSchedulePurchasedQuantity, cure_pill_medication_schedule.medication_schedule_sync_timestamp as mMedicationScheduleSyncTimeStamp, cure_pill_medication_schedule.medication_schedule_delete_status as mMedicationScheduleDeleteStatus "
                + " FROM cure_pill_medication_schedule"
                + " LEFT JOIN cure_pill_medicine ON cure_pill_medication_schedule.medication_schedule_medicine_id = cure_pill_medicine.medicine_id"
                + " LEFT JOIN cure_pill_pharmacy ON cure_pill_medication_schedule.medication_schedule_pharmacy_id = cure_pill_pharmacy.pharmacy_id"
                + " where cure_pill_medication_schedule.medication_schedule_appointment_id = ? AND cure_pill_medication_schedule.medication_schedule_delete_status = 0";
        // One placeholder, for the appointment id; the delete status is fixed in the SQL and is
        // not bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null appointment id binds NULL, so the LiveData delivers an empty list.
        if (appointment_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appointment_id);
        }
        // Same lazy-compute pattern as getAllMedicationSchedule, but the result type also carries
        // the joined fields.
        return new ComputableLiveData<List<MedicationScheduleAndMedicine>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<MedicationScheduleAndMedicine> compute() {
                if (_observer == null) {
                    // Watches all three tables the query reads. A write to the medicine or
                    // pharmacy table also refreshes observers, not only a write to the schedule
                    // table.
                    _observer = new InvalidationTracker.Observer("cure_pill_medication_schedule","cure_pill_medicine","cure_pill_pharmacy") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {

                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Columns are found by alias name. A reordered SELECT list therefore still
                    // reads correctly, while a renamed alias throws at this lookup.
                    final int _cursorIndexOfMedicationSchedulePatientId = _cursor.getColumnIndexOrThrow("mMedicationSchedulePatientId");
                    final int _cursorIndexOfMedicationSchedulePhysicianId = _cursor.getColumnIndexOrThrow("mMedicationSchedulePhysicianId");
                    final int _cursorIndexOfMedicationScheduleAppointmentPrescriptionId = _cursor.getColumnIndexOrThrow("mMedicationScheduleAppointmentPrescriptionId");
                    final int _cursorIndexOfMedicationScheduleId = _cursor.getColumnIndexOrThrow("mMedicationScheduleId");
                    final int _cursorIndexOfMedicationScheduleMedicineId = _cursor.getColumnIndexOrThrow("mMedicationScheduleMedicineId");
                    final int _cursorIndexOfMedicationScheduleMedicineName = _cursor.getColumnIndexOrThrow("mMedicationScheduleMedicineName");
                    final int _cursorIndexOfMedicationScheduleMedicineForm = _cursor.getColumnIndexOrThrow("mMedicationScheduleMedicineForm");
                    final int _cursorIndexOfMedicationScheduleMedicineManufacturer = _cursor.getColumnIndexOrThrow("mMedicationScheduleMedicineManufacturer");
                    final int _cursorIndexOfMedicationScheduleMedicineStrength = _cursor.getColumnIndexOrThrow("mMedicationScheduleMedicineStrength");
                    final int _cursorIndexOfMedicationSchedulePharmacyId = _cursor.getColumnIndexOrThrow("mMedicationSchedulePharmacyId");
                    final int _cursorIndexOfMedicationSchedulePharmacyName = _cursor.getColumnIndexOrThrow("mMedicationSchedulePharmacyName");
                    final int _cursorIndexOfMedicationScheduleStartDate = _cursor.getColumnIndexOrThrow("mMedicationScheduleStartDate");
                    final int _cursorIndexOfMedicationScheduleEndDate = _cursor.getColumnIndexOrThrow("mMedicationScheduleEndDate");
                    final int _cursorIndexOfMedicationScheduleDosageQuantity = _cursor.getColumnIndexOrThrow("mMedicationScheduleDosageQuantity");
                    final int _cursorIndexOfMedicationScheduleRoutine = _cursor.getColumnIndexOrThrow("mMedicationScheduleRoutine");
                    final int _cursorIndexOfMedicationScheduleRoutineTimes = _cursor.getColumnIndexOrThrow("mMedicationScheduleRoutineTimes");
                    final int _cursorIndexOfMedicationScheduleReminderInstruction = _cursor.getColumnIndexOrThrow("mMedicationScheduleReminderInstruction");
                    final int _cursorIndexOfMedicationScheduleReminderAdditionalInstruction = _cursor.getColumnIndexOrThrow("mMedicationScheduleReminderAdditionalInstruction");
                    final int _cursorIndexOfMedicationSchedulePurchasedQuantity = _cursor.getColumnIndexOrThrow("mMedicationSchedulePurchasedQuantity");
                    final int _cursorIndexOfMedicationScheduleSyncTimeStamp = _cursor.getColumnIndexOrThrow("mMedicationScheduleSyncTimeStamp");
                    final int _cursorIndexOfMedicationScheduleDeleteStatus = _cursor.getColumnIndexOrThrow("mMedicationScheduleDeleteStatus");
                    // One MedicationScheduleAndMedicine per joined row. The LEFT JOINs keep each
                    // schedule row, and a schedule yields more than one item only if its medicine
                    // or pharmacy id matches several rows.
                    final List<MedicationScheduleAndMedicine> _result = new ArrayList<MedicationScheduleAndMedicine>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final MedicationScheduleAndMedicine _item;
                        _item = new MedicationScheduleAndMedicine();
                        _item.setMedicationSchedulePatientId(_cursor.getString(_cursorIndexOfMedicationSchedulePatientId));
                        _item.setMedicationSchedulePhysicianId(_cursor.getString(_cursorIndexOfMedicationSchedulePhysicianId));
                        _item.setMedicationScheduleAppointmentPrescriptionId(_cursor.getString(_cursorIndexOfMedicationScheduleAppointmentPrescriptionId));
                        _item.setMedicationScheduleId(_cursor.getString(_cursorIndexOfMedicationScheduleId));
                        _item.setMedicationScheduleMedicineId(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineId));
                        _item.setMedicationScheduleMedicineName(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineName));
                        _item.setMedicationScheduleMedicineForm(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineForm));
                        _item.setMedicationScheduleMedicineManufacturer(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineManufacturer));
                        _item.setMedicationScheduleMedicineStrength(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineStrength));
                        _item.setMedicationSchedulePharmacyId(_cursor.getString(_cursorIndexOfMedicationSchedulePharmacyId));
                        // When no pharmacy row matches, the LEFT JOIN yields NULL here, so the
                        // pharmacy name can be null even when a pharmacy id is set.
                        _item.setMedicationSchedulePharmacyName(_cursor.getString(_cursorIndexOfMedicationSchedulePharmacyName));
                        _item.setMedicationScheduleStartDate(_cursor.getString(_cursorIndexOfMedicationScheduleStartDate));
                        _item.setMedicationScheduleEndDate(_cursor.getString(_cursorIndexOfMedicationScheduleEndDate));
                        _item.setMedicationScheduleDosageQuantity(_cursor.getString(_cursorIndexOfMedicationScheduleDosageQuantity));
                        _item.setMedicationScheduleRoutine(_cursor.getString(_cursorIndexOfMedicationScheduleRoutine));
                        _item.setMedicationScheduleRoutineTimes(_cursor.getString(_cursorIndexOfMedicationScheduleRoutineTimes));
                        _item.setMedicationScheduleReminderInstruction(_cursor.getString(_cursorIndexOfMedicationScheduleReminderInstruction));
                        _item.setMedicationScheduleReminderAdditionalInstruction(_cursor.getString(_cursorIndexOfMedicationScheduleReminderAdditionalInstruction));
                        _item.setMedicationSchedulePurchasedQuantity(_cursor.getString(_cursorIndexOfMedicationSchedulePurchasedQuantity));
                        _item.setMedicationScheduleSyncTimeStamp(_cursor.getString(_cursorIndexOfMedicationScheduleSyncTimeStamp));
                        _item.setMedicationScheduleDeleteStatus(_cursor.getString(_cursorIndexOfMedicationScheduleDeleteStatus));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the statement that every compute of this LiveData shared, once the
                // object is garbage collected.
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Returns one schedule for an appointment with the given delete status, or null if there is
     * none. When an appointment has several schedules, only the first row the cursor yields comes
     * back, and there is no ORDER BY to decide which.
     */
    @Override
    public MedicationSchedule getAllMedicationScheduleByAppointmentID(String delete_status,
                                                                      String appointment_id) {
        // Placeholder order is appointment first and status second, the reverse of the parameter
        // list; the binds below follow the SQL, not the method signature.
        final  String _sql = "SELECT * FROM cure_pill_medication_schedule where medication_schedule_appointment_id = ? AND medication_schedule_delete_status = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (appointment_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appointment_id);
        }
        // Position 2 takes delete_status, which is the first method parameter.
        _argIndex = 2;
        if (delete_status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, delete_status);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfMedicationSchedulePatientId = _cursor.getColumnIndexOrThrow("patient_id");
            final int _cursorIndexOfMedicationSchedulePhysicianId = _cursor.getColumnIndexOrThrow("medication_schedule_physician_id");
            final int _cursorIndexOfMedicationScheduleAppointmentPrescriptionId = _cursor.getColumnIndexOrThrow("medication_schedule_appointment_id");
            final int _cursorIndexOfMedicationScheduleId = _cursor.getColumnIndexOrThrow("medication_schedule_id");
            final int _cursorIndexOfMedicationScheduleMedicineId = _cursor.getColumnIndexOrThrow("medication_schedule_medicine_id");
            final int _cursorIndexOfMedicationSchedulePharmacyId = _cursor.getColumnIndexOrThrow("medication_schedule_pharmacy_id");
            final int _cursorIndexOfMedicationScheduleStartDate = _cursor.getColumnIndexOrThrow("medication_schedule_start_date");
            final int _cursorIndexOfMedicationScheduleEndDate = _cursor.getColumnIndexOrThrow("medication_schedule_end_date");
            final int _cursorIndexOfMedicationScheduleDosageQuantity = _cursor.getColumnIndexOrThrow("medication_schedule_dosage_qty");
            final int _cursorIndexOfMedicationScheduleRoutine = _cursor.getColumnIndexOrThrow("medication_schedule_routine");
            final int _cursorIndexOfMedicationScheduleRoutineTimes = _cursor.getColumnIndexOrThrow("medication_schedule_routine_times");
            final int _cursorIndexOfMedicationScheduleReminderInstruction = _cursor.getColumnIndexOrThrow("medication_schedule_instr");
            final int _cursorIndexOfMedicationScheduleReminderAdditionalInstruction = _cursor.getColumnIndexOrThrow("medication_schedule_additional_instr");
            final int _cursorIndexOfMedicationSchedulePurchasedQuantity = _cursor.getColumnIndexOrThrow("medication_schedule_purchased_qty");
            final int _cursorIndexOfMedicationScheduleDeleteStatus = _cursor.getColumnIndexOrThrow("medication_schedule_delete_status");
            final int _cursorIndexOfMedicationScheduleSyncTimeStamp = _cursor.getColumnIndexOrThrow("medication_schedule_sync_timestamp");
            final MedicationSchedule _result;
            // An empty result skips to the null branch; otherwise the fields are copied from the
            // first row only.
            if(_cursor.moveToFirst()) {
                _result = new MedicationSchedule();
                _result.setMedicationSchedulePatientId(_cursor.getString(_cursorIndexOfMedicationSchedulePatientId));
                _result.setMedicationSchedulePhysicianId(_cursor.getString(_cursorIndexOfMedicationSchedulePhysicianId));
                _result.setMedicationScheduleAppointmentPrescriptionId(_cursor.getString(_cursorIndexOfMedicationScheduleAppointmentPrescriptionId));
                _result.setMedicationScheduleId(_cursor.getString(_cursorIndexOfMedicationScheduleId));
                _result.setMedicationScheduleMedicineId(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineId));
                _result.setMedicationSchedulePharmacyId(_cursor.getString(_cursorIndexOfMedicationSchedulePharmacyId));
                _result.setMedicationScheduleStartDate(_cursor.getString(_cursorIndexOfMedicationScheduleStartDate));
                _result.setMedicationScheduleEndDate(_cursor.getString(_cursorIndexOfMedicationScheduleEndDate));
                _result.setMedicationScheduleDosageQuantity(_cursor.getString(_cursorIndexOfMedicationScheduleDosageQuantity));
                _result.setMedicationScheduleRoutine(_cursor.getString(_cursorIndexOfMedicationScheduleRoutine));
                _result.setMedicationScheduleRoutineTimes(_cursor.getString(_cursorIndexOfMedicationScheduleRoutineTimes));
                _result.setMedicationScheduleReminderInstruction(_cursor.getString(_cursorIndexOfMedicationScheduleReminderInstruction));
                _result.setMedicationScheduleReminderAdditionalInstruction(_cursor.getString(_cursorIndexOfMedicationScheduleReminderAdditionalInstruction));
                _result.setMedicationSchedulePurchasedQuantity(_cursor.getString(_cursorIndexOfMedicationSchedulePurchasedQuantity));
                _result.setMedicationScheduleDeleteStatus(_cursor.getString(_cursorIndexOfMedicationScheduleDeleteStatus));
                _result.setMedicationScheduleSyncTimeStamp(_cursor.getString(_cursorIndexOfMedicationScheduleSyncTimeStamp));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the non-deleted schedules whose date range covers the given date, with medicine and
     * pharmacy fields joined in.
     */
    @Override
    public List<MedicationScheduleAndMedicine> getAllMedicationScheduleByDate(String date) {
        // start_date <= ? AND end_date >= ? is inclusive at both ends. A schedule stored as
        // running from day 05 to day 09 matches a query for 05, 07 or 09, but not 04 or 10,
        // provided both use one fixed-width text format. Because the comparison is on text, the
        // argument must use the same format as the stored dates.
        final  String _sql = "SELECT cure_pill_medication_schedule.patient_id as mMedicationSchedulePatientId, cure_pill_medication_schedule.medication_schedule_physician_id as mMedicationSchedulePhysicianId, cure_pill_medication_schedule.medication_schedule_appointment_id as mMedicationScheduleAppointmentPrescriptionId, cure_pill_medication_schedule.medication_schedule_id as mMedicationScheduleId, cure_pill_medication_schedule.medication_schedule_medicine_id as mMedicationScheduleMedicineId, cure_pill_medicine.medicine_name as mMedicationScheduleMedicineName, cure_pill_medicine.medicine_form as mMedicationScheduleMedicineForm, cure_pill_medicine.medicine_manufacturer as mMedicationScheduleMedicineManufacturer, cure_pill_medicine.medicine_strength as mMedicationScheduleMedicineStrength, cure_pill_medication_schedule.medication_schedule_pharmacy_id as mMedicationSchedulePharmacyId, cure_pill_pharmacy.pharmacy_name as mMedicationSchedulePharmacyName, cure_pill_medication_schedule.medication_schedule_start_date as mMedicationScheduleStartDate, cure_pill_medication_schedule.medication_schedule_end_date as mMedicationScheduleEndDate, cure_pill_medication_schedule.medication_schedule_dosage_qty as mMedicationScheduleDosageQuantity, cure_pill_medication_schedule.medication_schedule_routine as mMedicationScheduleRoutine, cure_pill_medication_schedule.medication_schedule_routine_times as mMedicationScheduleRoutineTimes, cure_pill_medication_schedule.medication_schedule_instr as mMedicationScheduleReminderInstruction, cure_pill_medication_schedule.medication_schedule_additional_instr as mMedicationScheduleReminderAdditionalInstruction, cure_pill_medication_schedule.medication_schedule_purchased_qty as mMedicationSchedulePurchasedQuantity, cure_pill_medication_schedule.medication_schedule_sync_timestamp as mMedicationScheduleSyncTimeStamp, cure_pill_medication_schedule.medication_schedule_delete_status as mMedicationScheduleDeleteStatus "
                + " FROM cure_pill_medication_schedule"
                + " LEFT JOIN cure_pill_medicine ON cure_pill_medication_schedule.medication_schedule_medicine_id = cure_pill_medicine.medicine_id"
                + " LEFT JOIN cure_pill_pharmacy ON cure_pill_medication_schedule.medication_schedule_pharmacy_id = cure_pill_pharmacy.pharmacy_id"
                + " where cure_pill_medication_schedule.medication_schedule_start_date<= ? AND cure_pill_medication_schedule.medication_schedule_end_date >= ? AND cure_pill_medication_schedule.medication_schedule_delete_status = 0";
        // Two placeholders take the same date, one for each end of the range.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        _argIndex = 2;
        // A null date binds NULL to both ends, so the result is an empty list.
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfMedicationSchedulePatientId = _cursor.getColumnIndexOrThrow("mMedicationSchedulePatientId");
            final int _cursorIndexOfMedicationSchedulePhysicianId = _cursor.getColumnIndexOrThrow("mMedicationSchedulePhysicianId");
            final int _cursorIndexOfMedicationScheduleAppointmentPrescriptionId = _cursor.getColumnIndexOrThrow("mMedicationScheduleAppointmentPrescriptionId");
            final int _cursorIndexOfMedicationScheduleId = _cursor.getColumnIndexOrThrow("mMedicationScheduleId");
            final int _cursorIndexOfMedicationScheduleMedicineId = _cursor.getColumnIndexOrThrow("mMedicationScheduleMedicineId");
            final int _cursorIndexOfMedicationScheduleMedicineName = _cursor.getColumnIndexOrThrow("mMedicationScheduleMedicineName");
            final int _cursorIndexOfMedicationScheduleMedicineForm = _cursor.getColumnIndexOrThrow("mMedicationScheduleMedicineForm");
            final int _cursorIndexOfMedicationScheduleMedicineManufacturer = _cursor.getColumnIndexOrThrow("mMedicationScheduleMedicineManufacturer");
            final int _cursorIndexOfMedicationScheduleMedicineStrength = _cursor.getColumnIndexOrThrow("mMedicationScheduleMedicineStrength");
            final int _cursorIndexOfMedicationSchedulePharmacyId = _cursor.getColumnIndexOrThrow("mMedicationSchedulePharmacyId");
            final int _cursorIndexOfMedicationSchedulePharmacyName = _cursor.getColumnIndexOrThrow("mMedicationSchedulePharmacyName");
            final int _cursorIndexOfMedicationScheduleStartDate = _cursor.getColumnIndexOrThrow("mMedicationScheduleStartDate");
            final int _cursorIndexOfMedicationScheduleEndDate = _cursor.getColumnIndexOrThrow("mMedicationScheduleEndDate");
            final int _cursorIndexOfMedicationScheduleDosageQuantity = _cursor.getColumnIndexOrThrow("mMedicationScheduleDosageQuantity");
            final int _cursorIndexOfMedicationScheduleRoutine = _cursor.getColumnIndexOrThrow("mMedicationScheduleRoutine");
            final int _cursorIndexOfMedicationScheduleRoutineTimes = _cursor.getColumnIndexOrThrow("mMedicationScheduleRoutineTimes");
            final int _cursorIndexOfMedicationScheduleReminderInstruction = _cursor.getColumnIndexOrThrow("mMedicationScheduleReminderInstruction");
            final int _cursorIndexOfMedicationScheduleReminderAdditionalInstruction = _cursor.getColumnIndexOrThrow("mMedicationScheduleReminderAdditionalInstruction");
            final int _cursorIndexOfMedicationSchedulePurchasedQuantity = _cursor.getColumnIndexOrThrow("mMedicationSchedulePurchasedQuantity");
            final int _cursorIndexOfMedicationScheduleSyncTimeStamp = _cursor.getColumnIndexOrThrow("mMedicationScheduleSyncTimeStamp");
            final int _cursorIndexOfMedicationScheduleDeleteStatus = _cursor.getColumnIndexOrThrow("mMedicationScheduleDeleteStatus");
            // The list is empty rather than null when no schedule covers the date.
            final List<MedicationScheduleAndMedicine> _result = new ArrayList<MedicationScheduleAndMedicine>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MedicationScheduleAndMedicine _item;
                _item = new MedicationScheduleAndMedicine();
                _item.setMedicationSchedulePatientId(_cursor.getString(_cursorIndexOfMedicationSchedulePatientId));
                _item.setMedicationSchedulePhysicianId(_cursor.getString(_cursorIndexOfMedicationSchedulePhysicianId));
                _item.setMedicationScheduleAppointmentPrescriptionId(_cursor.getString(_cursorIndexOfMedicationScheduleAppointmentPrescriptionId));
                _item.setMedicationScheduleId(_cursor.getString(_cursorIndexOfMedicationScheduleId));
                _item.setMedicationScheduleMedicineId(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineId));
                _item.setMedicationScheduleMedicineName(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineName));
                _item.setMedicationScheduleMedicineForm(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineForm));
                _item.setMedicationScheduleMedicineManufacturer(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineManufacturer));
                _item.setMedicationScheduleMedicineStrength(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineStrength));
                _item.setMedicationSchedulePharmacyId(_cursor.getString(_cursorIndexOfMedicationSchedulePharmacyId));
                _item.setMedicationSchedulePharmacyName(_cursor.getString(_cursorIndexOfMedicationSchedulePharmacyName));
                _item.setMedicationScheduleStartDate(_cursor.getString(_cursorIndexOfMedicationScheduleStartDate));
                _item.setMedicationScheduleEndDate(_cursor.getString(_cursorIndexOfMedicationScheduleEndDate));
                _item.setMedicationScheduleDosageQuantity(_cursor.getString(_cursorIndexOfMedicationScheduleDosageQuantity));
                _item.setMedicationScheduleRoutine(_cursor.getString(_cursorIndexOfMedicationScheduleRoutine));
                _item.setMedicationScheduleRoutineTimes(_cursor.getString(_cursorIndexOfMedicationScheduleRoutineTimes));
                _item.setMedicationScheduleReminderInstruction(_cursor.getString(_cursorIndexOfMedicationScheduleReminderInstruction));
                _item.setMedicationScheduleReminderAdditionalInstruction(_cursor.getString(_cursorIndexOfMedicationScheduleReminderAdditionalInstruction));
                _item.setMedicationSchedulePurchasedQuantity(_cursor.getString(_cursorIndexOfMedicationSchedulePurchasedQuantity));
                _item.setMedicationScheduleSyncTimeStamp(_cursor.getString(_cursorIndexOfMedicationScheduleSyncTimeStamp));
                _item.setMedicationScheduleDeleteStatus(_cursor.getString(_cursorIndexOfMedicationScheduleDeleteStatus));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same date-range test as getAllMedicationScheduleByDate, narrowed to one schedule id. The
     * list is empty when that schedule is deleted or not active on the date.
     */
    @Override
    public List<MedicationScheduleAndMedicine> getAllMedicationScheduleByDateScheduleID(String date,
                                                                                        String schedule_id) {
        // The id condition sits beside the range test, so one matching id gives at most as many
        // items as it has joined rows.
        final  String _sql = "SELECT cure_pill_medication_schedule.patient_id as mMedicationSchedulePatientId, cure_pill_medication_schedule.medication_schedule_physician_id as mMedicationSchedulePhysicianId, cure_pill_medication_schedule.medication_schedule_appointment_id as mMedicationScheduleAppointmentPrescriptionId, cure_pill_medication_schedule.medication_schedule_id as mMedicationScheduleId, cure_pill_medication_schedule.medication_schedule_medicine_id as mMedicationScheduleMedicineId, cure_pill_medicine.medicine_name as mMedicationScheduleMedicineName, cure_pill_medicine.medicine_form as mMedicationScheduleMedicineForm, cure_pill_medicine.medicine_manufacturer as mMedicationScheduleMedicineManufacturer, cure_pill_medicine.medicine_strength as mMedicationScheduleMedicineStrength, cure_pill_medication_schedule.medication_schedule_pharmacy_id as mMedicationSchedulePharmacyId, cure_pill_pharmacy.pharmacy_name as mMedicationSchedulePharmacyName, cure_pill_medication_schedule.medication_schedule_start_date as mMedicationScheduleStartDate, cure_pill_medication_schedule.medication_schedule_end_date as mMedicationScheduleEndDate, cure_pill_medication_schedule.medication_schedule_dosage_qty as mMedicationScheduleDosageQuantity, cure_pill_medication_schedule.medication_schedule_routine as mMedicationScheduleRoutine, cure_pill_medication_schedule.medication_schedule_routine_times as mMedicationScheduleRoutineTimes, cure_pill_medication_schedule.medication_schedule_instr as mMedicationScheduleReminderInstruction, cure_pill_medication_schedule.medication_schedule_additional_instr as mMedicationScheduleReminderAdditionalInstruction, cure_pill_medication_schedule.medication_schedule_purchased_qty as mMedicationSchedulePurchasedQuantity, cure_pill_medication_schedule.medication_schedule_sync_timestamp as mMedicationScheduleSyncTimeStamp, cure_pill_medication_schedule.medication_schedule_delete_status as mMedicationScheduleDeleteStatus "
                + " FROM cure_pill_medication_schedule"
                + " LEFT JOIN cure_pill_medicine ON cure_pill_medication_schedule.medication_schedule_medicine_id = cure_pill_medicine.medicine_id"
                + " LEFT JOIN cure_pill_pharmacy ON cure_pill_medication_schedule.medication_schedule_pharmacy_id = cure_pill_pharmacy.pharmacy_id"
                + " where cure_pill_medication_schedule.medication_schedule_start_date<= ? AND cure_pill_medication_schedule.medication_schedule_end_date >= ? AND cure_pill_medication_schedule.medication_schedule_id = ? AND cure_pill_medication_schedule.medication_schedule_delete_status = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        _argIndex = 2;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        // Position 3 is the schedule id; positions 1 and 2 both take the date.
        _argIndex = 3;
        if (schedule_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, schedule_id);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfMedicationSchedulePatientId = _cursor.getColumnIndexOrThrow("mMedicationSchedulePatientId");
            final int _cursorIndexOfMedicationSchedulePhysicianId = _cursor.getColumnIndexOrThrow("mMedicationSchedulePhysicianId");
            final int _cursorIndexOfMedicationScheduleAppointmentPrescriptionId = _cursor.getColumnIndexOrThrow("mMedicationScheduleAppointmentPrescriptionId");
            final int _cursorIndexOfMedicationScheduleId = _cursor.getColumnIndexOrThrow("mMedicationScheduleId");
            final int _cursorIndexOfMedicationScheduleMedicineId = _cursor.getColumnIndexOrThrow("mMedicationScheduleMedicineId");
            final int _cursorIndexOfMedicationScheduleMedicineName = _cursor.getColumnIndexOrThrow("mMedicationScheduleMedicineName");
            final int _cursorIndexOfMedicationScheduleMedicineForm = _cursor.getColumnIndexOrThrow("mMedicationScheduleMedicineForm");
            final int _cursorIndexOfMedicationScheduleMedicineManufacturer = _cursor.getColumnIndexOrThrow("mMedicationScheduleMedicineManufacturer");
            final int _cursorIndexOfMedicationScheduleMedicineStrength = _cursor.getColumnIndexOrThrow("mMedicationScheduleMedicineStrength");
            final int _cursorIndexOfMedicationSchedulePharmacyId = _cursor.getColumnIndexOrThrow("mMedicationSchedulePharmacyId");
            final int _cursorIndexOfMedicationSchedulePharmacyName = _cursor.getColumnIndexOrThrow("mMedicationSchedulePharmacyName");
            final int _cursorIndexOfMedicationScheduleStartDate = _cursor.getColumnIndexOrThrow("mMedicationScheduleStartDate");
            final int _cursorIndexOfMedicationScheduleEndDate = _cursor.getColumnIndexOrThrow("mMedicationScheduleEndDate");
            final int _cursorIndexOfMedicationScheduleDosageQuantity = _cursor.getColumnIndexOrThrow("mMedicationScheduleDosageQuantity");
            final int _cursorIndexOfMedicationScheduleRoutine = _cursor.getColumnIndexOrThrow("mMedicationScheduleRoutine");
            final int _cursorIndexOfMedicationScheduleRoutineTimes = _cursor.getColumnIndexOrThrow("mMedicationScheduleRoutineTimes");
            final int _cursorIndexOfMedicationScheduleReminderInstruction = _cursor.getColumnIndexOrThrow("mMedicationScheduleReminderInstruction");
            final int _cursorIndexOfMedicationScheduleReminderAdditionalInstruction = _cursor.getColumnIndexOrThrow("mMedicationScheduleReminderAdditionalInstruction");
            final int _cursorIndexOfMedicationSchedulePurchasedQuantity = _cursor.getColumnIndexOrThrow("mMedicationSchedulePurchasedQuantity");
            final int _cursorIndexOfMedicationScheduleSyncTimeStamp = _cursor.getColumnIndexOrThrow("mMedicationScheduleSyncTimeStamp");
            final int _cursorIndexOfMedicationScheduleDeleteStatus = _cursor.getColumnIndexOrThrow("mMedicationScheduleDeleteStatus");
            final List<MedicationScheduleAndMedicine> _result = new ArrayList<MedicationScheduleAndMedicine>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MedicationScheduleAndMedicine _item;
                _item = new MedicationScheduleAndMedicine();
                _item.setMedicationSchedulePatientId(_cursor.getString(_cursorIndexOfMedicationSchedulePatientId));
                _item.setMedicationSchedulePhysicianId(_cursor.getString(_cursorIndexOfMedicationSchedulePhysicianId));
                _item.setMedicationScheduleAppointmentPrescriptionId(_cursor.getString(_cursorIndexOfMedicationScheduleAppointmentPrescriptionId));
                _item.setMedicationScheduleId(_cursor.getString(_cursorIndexOfMedicationScheduleId));
                _item.setMedicationScheduleMedicineId(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineId));
                _item.setMedicationScheduleMedicineName(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineName));
                _item.setMedicationScheduleMedicineForm(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineForm));
                _item.setMedicationScheduleMedicineManufacturer(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineManufacturer));
                _item.setMedicationScheduleMedicineStrength(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineStrength));
                _item.setMedicationSchedulePharmacyId(_cursor.getString(_cursorIndexOfMedicationSchedulePharmacyId));
                _item.setMedicationSchedulePharmacyName(_cursor.getString(_cursorIndexOfMedicationSchedulePharmacyName));
                _item.setMedicationScheduleStartDate(_cursor.getString(_cursorIndexOfMedicationScheduleStartDate));
                _item.setMedicationScheduleEndDate(_cursor.getString(_cursorIndexOfMedicationScheduleEndDate));
                _item.setMedicationScheduleDosageQuantity(_cursor.getString(_cursorIndexOfMedicationScheduleDosageQuantity));
                _item.setMedicationScheduleRoutine(_cursor.getString(_cursorIndexOfMedicationScheduleRoutine));
                _item.setMedicationScheduleRoutineTimes(_cursor.getString(_cursorIndexOfMedicationScheduleRoutineTimes));
                _item.setMedicationScheduleReminderInstruction(_cursor.getString(_cursorIndexOfMedicationScheduleReminderInstruction));
                _item.setMedicationScheduleReminderAdditionalInstruction(_cursor.getString(_cursorIndexOfMedicationScheduleReminderAdditionalInstruction));
                _item.setMedicationSchedulePurchasedQuantity(_cursor.getString(_cursorIndexOfMedicationSchedulePurchasedQuantity));
                _item.setMedicationScheduleSyncTimeStamp(_cursor.getString(_cursorIndexOfMedicationScheduleSyncTimeStamp));
                _item.setMedicationScheduleDeleteStatus(_cursor.getString(_cursorIndexOfMedicationScheduleDeleteStatus));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the non-deleted schedules active on the date whose routine-times text matches a LIKE
     * pattern, with medicine and pharmacy fields joined in.
     */
    @Override
    public List<MedicationScheduleAndMedicine> getAllMedicationScheduleByDateTime(String date,
                                                                                   String times) {
        // LIKE uses the times argument as a pattern exactly as passed: % matches any run of
        // characters and _ matches one. A caller wanting a substring match must wrap the value,
        // for example "%08:00%". With no wildcards it acts as an equality that SQLite treats
        // case-insensitively for ASCII letters.
        final  String _sql = "SELECT cure_pill_medication_schedule.patient_id as mMedicationSchedulePatientId, cure_pill_medication_schedule.medication_schedule_physician_id as mMedicationSchedulePhysicianId, cure_pill_medication_schedule.medication_schedule_appointment_id as mMedicationScheduleAppointmentPrescriptionId, cure_pill_medication_schedule.medication_schedule_id as mMedicationScheduleId, cure_pill_medication_schedule.medication_schedule_medicine_id as mMedicationScheduleMedicineId, cure_pill_medicine.medicine_name as mMedicationScheduleMedicineName, cure_pill_medicine.medicine_form as mMedicationScheduleMedicineForm, cure_pill_medicine.medicine_manufacturer as mMedicationScheduleMedicineManufacturer, cure_pill_medicine.medicine_strength as mMedicationScheduleMedicineStrength, cure_pill_medication_schedule.medication_schedule_pharmacy_id as mMedicationSchedulePharmacyId, cure_pill_pharmacy.pharmacy_name as mMedicationSchedulePharmacyName, cure_pill_medication_schedule.medication_schedule_start_date as mMedicationScheduleStartDate, cure_pill_medication_schedule.medication_schedule_end_date as mMedicationScheduleEndDate, cure_pill_medication_schedule.medication_schedule_dosage_qty as mMedicationScheduleDosageQuantity, cure_pill_medication_schedule.medication_schedule_routine as mMedicationScheduleRoutine, cure_pill_medication_schedule.medication_schedule_routine_times as mMedicationScheduleRoutineTimes, cure_pill_medication_schedule.medication_schedule_instr as mMedicationScheduleReminderInstruction, cure_pill_medication_schedule.medication_schedule_additional_instr as mMedicationScheduleReminderAdditionalInstruction, cure_pill_medication_schedule.medication_schedule_purchased_qty as mMedicationSchedulePurchasedQuantity, cure_pill_medication_schedule.medication_schedule_sync_timestamp as mMedicationScheduleSyncTimeStamp, cure_pill_medication_schedule.medication_schedule_delete_status as mMedicationScheduleDeleteStatus "
                + " FROM cure_pill_medication_schedule"
                + " LEFT JOIN cure_pill_medicine ON cure_pill_medication_schedule.medication_schedule_medicine_id = cure_pill_medicine.medicine_id"
                + " LEFT JOIN cure_pill_pharmacy ON cure_pill_medication_schedule.medication_schedule_pharmacy_id = cure_pill_pharmacy.pharmacy_id"
                + " where cure_pill_medication_schedule.medication_schedule_start_date<= ? AND cure_pill_medication_schedule.medication_schedule_end_date >= ? AND cure_pill_medication_schedule.medication_schedule_routine_times LIKE ? AND cure_pill_medication_schedule.medication_schedule_delete_status = 0";
        // Three placeholders: the date twice for the range, then the times pattern.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        _argIndex = 2;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        // A null times argument binds NULL, which LIKE never matches, so the result is empty.
        _argIndex = 3;
        if (times == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, times);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfMedicationSchedulePatientId = _cursor.getColumnIndexOrThrow("mMedicationSchedulePatientId");
            final int _cursorIndexOfMedicationSchedulePhysicianId = _cursor.getColumnIndexOrThrow("mMedicationSchedulePhysicianId");
            final int _cursorIndexOfMedicationScheduleAppointmentPrescriptionId = _cursor.getColumnIndexOrThrow("mMedicationScheduleAppointmentPrescriptionId");
            final int _cursorIndexOfMedicationScheduleId = _cursor.getColumnIndexOrThrow("mMedicationScheduleId");
            final int _cursorIndexOfMedicationScheduleMedicineId = _cursor.getColumnIndexOrThrow("mMedicationScheduleMedicineId");
            final int _cursorIndexOfMedicationScheduleMedicineName = _cursor.getColumnIndexOrThrow("mMedicationScheduleMedicineName");
            final int _cursorIndexOfMedicationScheduleMedicineForm = _cursor.getColumnIndexOrThrow("mMedicationScheduleMedicineForm");
            final int _cursorIndexOfMedicationScheduleMedicineManufacturer = _cursor.getColumnIndexOrThrow("mMedicationScheduleMedicineManufacturer");
            final int _cursorIndexOfMedicationScheduleMedicineStrength = _cursor.getColumnIndexOrThrow("mMedicationScheduleMedicineStrength");
            final int _cursorIndexOfMedicationSchedulePharmacyId = _cursor.getColumnIndexOrThrow("mMedicationSchedulePharmacyId");
            final int _cursorIndexOfMedicationSchedulePharmacyName = _cursor.getColumnIndexOrThrow("mMedicationSchedulePharmacyName");
            final int _cursorIndexOfMedicationScheduleStartDate = _cursor.getColumnIndexOrThrow("mMedicationScheduleStartDate");
            final int _cursorIndexOfMedicationScheduleEndDate = _cursor.getColumnIndexOrThrow("mMedicationScheduleEndDate");
            final int _cursorIndexOfMedicationScheduleDosageQuantity = _cursor.getColumnIndexOrThrow("mMedicationScheduleDosageQuantity");
            final int _cursorIndexOfMedicationScheduleRoutine = _cursor.getColumnIndexOrThrow("mMedicationScheduleRoutine");
            final int _cursorIndexOfMedicationScheduleRoutineTimes = _cursor.getColumnIndexOrThrow("mMedicationScheduleRoutineTimes");
            final int _cursorIndexOfMedicationScheduleReminderInstruction = _cursor.getColumnIndexOrThrow("mMedicationScheduleReminderInstruction");
            final int _cursorIndexOfMedicationScheduleReminderAdditionalInstruction = _cursor.getColumnIndexOrThrow("mMedicationScheduleReminderAdditionalInstruction");
            final int _cursorIndexOfMedicationSchedulePurchasedQuantity = _cursor.getColumnIndexOrThrow("mMedicationSchedulePurchasedQuantity");
            final int _cursorIndexOfMedicationScheduleSyncTimeStamp = _cursor.getColumnIndexOrThrow("mMedicationScheduleSyncTimeStamp");
            final int _cursorIndexOfMedicationScheduleDeleteStatus = _cursor.getColumnIndexOrThrow("mMedicationScheduleDeleteStatus");
            // Each item is built from aliased columns, as in the appointment and date reads.
            final List<MedicationScheduleAndMedicine> _result = new ArrayList<MedicationScheduleAndMedicine>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MedicationScheduleAndMedicine _item;
                _item = new MedicationScheduleAndMedicine();
                _item.setMedicationSchedulePatientId(_cursor.getString(_cursorIndexOfMedicationSchedulePatientId));
                _item.setMedicationSchedulePhysicianId(_cursor.getString(_cursorIndexOfMedicationSchedulePhysicianId));
                _item.setMedicationScheduleAppointmentPrescriptionId(_cursor.getString(_cursorIndexOfMedicationScheduleAppointmentPrescriptionId));
                _item.setMedicationScheduleId(_cursor.getString(_cursorIndexOfMedicationScheduleId));
                _item.setMedicationScheduleMedicineId(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineId));
                _item.setMedicationScheduleMedicineName(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineName));
                _item.setMedicationScheduleMedicineForm(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineForm));
                _item.setMedicationScheduleMedicineManufacturer(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineManufacturer));
                _item.setMedicationScheduleMedicineStrength(_cursor.getString(_cursorIndexOfMedicationScheduleMedicineStrength));
                _item.setMedicationSchedulePharmacyId(_cursor.getString(_cursorIndexOfMedicationSchedulePharmacyId));
                _item.setMedicationSchedulePharmacyName(_cursor.getString(_cursorIndexOfMedicationSchedulePharmacyName));
                _item.setMedicationScheduleStartDate(_cursor.getString(_cursorIndexOfMedicationScheduleStartDate));
                _item.setMedicationScheduleEndDate(_cursor.getString(_cursorIndexOfMedicationScheduleEndDate));
                _item.setMedicationScheduleDosageQuantity(_cursor.getString(_cursorIndexOfMedicationScheduleDosageQuantity));
                _item.setMedicationScheduleRoutine(_cursor.getString(_cursorIndexOfMedicationScheduleRoutine));
                _item.setMedicationScheduleRoutineTimes(_cursor.getString(_cursorIndexOfMedicationScheduleRoutineTimes));
                _item.setMedicationScheduleReminderInstruction(_cursor.getString(_cursorIndexOfMedicationScheduleReminderInstruction));
                _item.setMedicationScheduleReminderAdditionalInstruction(_cursor.getString(_cursorIndexOfMedicationScheduleReminderAdditionalInstruction));
                _item.setMedicationSchedulePurchasedQuantity(_cursor.getString(_cursorIndexOfMedicationSchedulePurchasedQuantity));
                _item.setMedicationScheduleSyncTimeStamp(_cursor.getString(_cursorIndexOfMedicationScheduleSyncTimeStamp));
                _item.setMedicationScheduleDeleteStatus(_cursor.getString(_cursorIndexOfMedicationScheduleDeleteStatus));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an open cursor over non-deleted schedules, joined with the purpose of their
     * appointment prescription, the medicine details and the pharmacy name. The caller owns the
     * cursor and must close it.
     */
    @Override
    public Cursor getAllRefillMedicationSchedule() {
        // The aliases reuse the underlying column names, such as medicine_name, so a reader can
        // fetch columns by those names. appointment_prescription_purpose comes from the
        // prescription table through a LEFT JOIN and is NULL when no prescription row matches.
        final  String _sql = "SELECT cure_pill_medication_schedule.patient_id as patient_id, cure_pill_medication_schedule.medication_schedule_physician_id as medication_schedule_physician_id, cure_pill_medication_schedule.medication_schedule_appointment_id as medication_schedule_appointment_id, cure_pill_appointment_prescription.appointment_prescription_purpose as appointment_prescription_purpose, cure_pill_medication_schedule.medication_schedule_id as medication_schedule_id, cure_pill_medication_schedule.medication_schedule_medicine_id as medication_schedule_medicine_id, cure_pill_medicine.medicine_name as medicine_name, cure_pill_medicine.medicine_form as medicine_form, cure_pill_medicine.medicine_manufacturer as medicine_manufacturer, cure_pill_medicine.medicine_strength as medicine_strength, cure_pill_medication_schedule.medication_schedule_pharmacy_id as medication_schedule_pharmacy_id, cure_pill_pharmacy.pharmacy_name as pharmacy_name, cure_pill_medication_schedule.medication_schedule_start_date as medication_schedule_start_date, cure_pill_medication_schedule.medication_schedule_end_date as medication_schedule_end_date, cure_pill_medication_schedule.medication_schedule_dosage_qty as medication_schedule_dosage_qty, cure_pill_medication_schedule.medication_schedule_routine as medication_schedule_routine, cure_pill_medication_schedule.medication_schedule_routine_times as medication_schedule_routine_times, cure_pill_medication_schedule.medication_schedule_instr as medication_schedule_instr, cure_pill_medication_schedule.medication_schedule_additional_instr as medication_schedule_additional_instr, cure_pill_medication_schedule.medication_schedule_purchased_qty as medication_schedule_purchased_qty, cure_pill_medication_schedule.medication_schedule_sync_timestamp as medication_schedule_sync_timestamp, cure_pill_medication_schedule.medication_schedule_delete_status as medication_schedule_delete_status"
                + " FROM cure_pill_medication_schedule"
                + " LEFT JOIN cure_pill_appointment_prescription ON cure_pill_medication_schedule.medication_schedule_appointment_id = cure_pill_appointment_prescription.appointment_prescription_id"
                + " LEFT JOIN cure_pill_medicine ON cure_pill_medication_schedule.medication_schedule_medicine_id = cure_pill_medicine.medicine_id"
                + " LEFT JOIN cure_pill_pharmacy ON cure_pill_medication_schedule.medication_schedule_pharmacy_id = cure_pill_pharmacy.pharmacy_id"
                + " where cure_pill_medication_schedule.medication_schedule_delete_status = 0";
        // No arguments: the query is fully fixed, so nothing is bound before it runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The cursor is returned unread and open, with no transaction or list copy around it, so
        // reading happens wherever the caller iterates it.
        final Cursor _cursor = __db.query(_statement);
        return _cursor;
    }

    /**
     * Returns an open cursor over schedule rows with a sync timestamp greater than the argument.
     * Deleted rows are included, since the query has no delete-status filter.
     */
    @Override
    public Cursor getAllMedicationScheduleForProvider(String timeStamp){
        // As in getAllMedicationScheduleByTimeStamp, the > test runs on the bound text, so the
        // stored timestamps and the argument must share one format for the order to hold.
        final  String _sql = "SELECT * FROM cure_pill_medication_schedule WHERE medication_schedule_sync_timestamp > ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null timeStamp binds NULL, and the comparison then matches no rows.
        if (timeStamp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, timeStamp);
        }
        // The caller must close the returned cursor once it has read the rows.
        return __db.query(_statement);
    }
}
