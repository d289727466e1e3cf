/*
 * Maps Medicine objects to and from rows of the cure_pill_medicine table through a RoomDatabase.
 * Writes go through two reusable adapters that the constructor builds once: one holds an INSERT OR
 * REPLACE statement and one holds an UPDATE keyed on medicine_id. Each write method wraps its
 * adapter call in its own transaction, so the call commits or rolls back as a unit. Reads bind
 * their arguments into a pooled RoomSQLiteQuery and copy each cursor row into a new Medicine,
 * reading all ten columns as strings. Two reads return LiveData that re-runs the query after the
 * table changes, the list and single-row reads run once on the calling thread, and the provider
 * read hands its open cursor to the caller.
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

import com.selberel.atregroup.curepillboxdata.model.Medicine;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class MedicineDao_Impl implements MedicineDao {
    /**
     * The single database behind both adapters and every query; all statements, transactions and
     * invalidation observers go through it.
     */
    private final RoomDatabase __db;
    /**
     * Compiled lazily and reused; for each insert call it binds a Medicine's ten fields in the
     * order of the column list in its query.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMedicine;
    /**
     * Same approach for updates, but with eleven parameters: the ten columns plus medicine_id
     * again for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfMedicine;

    /**
     * Both adapters are tied to the database passed in here, so that database must contain the
     * cure_pill_medicine table with the ten columns named below.
     */
    public MedicineDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMedicine = new EntityInsertionAdapter<Medicine>(__db) {
            public String createQuery() {
                // With OR REPLACE, an insert that clashes with an existing row on one of the
                // table's uniqueness constraints makes SQLite delete the old row and store this
                // one instead of failing. A Medicine with an already stored key therefore
                // overwrites the old row.
                return "INSERT OR REPLACE INTO `cure_pill_medicine`(`medicine_id`,`patient_id`,`medicine_name`,`medicine_form`,`medicine_manufacturer`,`medicine_strength`,`medicine_category`,`medicine_side_effect`,`medicine_sync_timestamp`,`medicine_delete_status`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            // Positions follow the column list above, from 1 for medicine_id through 10 for
            // medicine_delete_status. Each field is checked and bound as SQL NULL when absent,
            // otherwise as text.
            public void bind(SupportSQLiteStatement stmt, Medicine value) {
                if (value.getMedicineId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMedicineId());
                }
                if (value.getMedicinePatientId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMedicinePatientId());
                }
                if (value.getMedicineName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMedicineName());
                }
                if (value.getMedicineForm() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMedicineForm());
                }
                if (value.getMedicineManufacturer() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMedicineManufacturer());
                }
                if (value.getMedicineStrength() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMedicineStrength());
                }
                if (value.getMedicineCategory() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMedicineCategory());
                }
                if (value.getMedicineSideEffect() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMedicineSideEffect());
                }
                if (value.getMedicineSyncTimestamp() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMedicineSyncTimestamp());
                }
                if (value.getMedicineDeleteStatus() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMedicineDeleteStatus());
                }
            }
        };
        this.__updateAdapterOfMedicine = new EntityDeletionOrUpdateAdapter<Medicine>(__db) {
            public String createQuery() {
                // Every column is rewritten, medicine_id included, and the target row is the one
                // whose id equals parameter 11. OR REPLACE lets the update overwrite another row
                // that would otherwise break a uniqueness constraint.
                return "UPDATE OR REPLACE `cure_pill_medicine` SET `medicine_id` = ?,`patient_id` = ?,`medicine_name` = ?,`medicine_form` = ?,`medicine_manufacturer` = ?,`medicine_strength` = ?,`medicine_category` = ?,`medicine_side_effect` = ?,`medicine_sync_timestamp` = ?,`medicine_delete_status` = ? WHERE `medicine_id` = ?";
            }

            // Positions 1 to 10 mirror the insert binding; position 11 repeats the id, so an
            // entity is matched by its current medicine_id.
            public void bind(SupportSQLiteStatement stmt, Medicine value) {
                if (value.getMedicineId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMedicineId());
                }
                if (value.getMedicinePatientId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMedicinePatientId());
                }
                if (value.getMedicineName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMedicineName());
                }
                if (value.getMedicineForm() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMedicineForm());
                }
                if (value.getMedicineManufacturer() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMedicineManufacturer());
                }
                if (value.getMedicineStrength() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMedicineStrength());
                }
                if (value.getMedicineCategory() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMedicineCategory());
                }
                if (value.getMedicineSideEffect() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMedicineSideEffect());
                }
                if (value.getMedicineSyncTimestamp() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMedicineSyncTimestamp());
                }
                if (value.getMedicineDeleteStatus() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMedicineDeleteStatus());
                }
                // A null id binds NULL here, and medicine_id = NULL is never true in SQL, so such
                // an update changes no rows.
                if (value.getMedicineId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getMedicineId());
                }
            }
        };
    }

    /**
     * Returns the SQLite rowid of the stored row, which is a separate value from the string
     * medicine_id.
     */
    public long insert(Medicine medicine) {
        this.__db.beginTransaction();
        try {
            long _result = this.__insertionAdapterOfMedicine.insertAndReturnId(medicine);
            // Success must be marked before the finally block for endTransaction to commit; if the
            // insert throws, this line is skipped and endTransaction rolls back.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The whole array is inserted inside one transaction, so if any element throws, none of the
     * array's rows are kept. An empty array commits an empty transaction.
     */
    public void insert(Medicine[] medicines) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfMedicine.insert(medicines);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the number of rows matched by the entity's medicine_id, so 0 means no stored row had
     * that id, a null id included.
     */
    public int update(Medicine medicine) {
        this.__db.beginTransaction();
        try {
            // handle executes the bound update and returns the changed-row count, which is added
            // to a running total that starts at 0.
            int _total = 0 + this.__updateAdapterOfMedicine.handle(medicine);
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Finds medicines whose name, form and manufacturer all match exactly. The LiveData delivers
     * an empty list, not null, when nothing matches. A null argument binds NULL, and since = NULL
     * is never true, that argument makes the query match nothing.
     */
    public LiveData<List<Medicine>> getMedicineAlredyExsist(String medicineName, String mItemMedicineForm, String mItemMedicineManufactur) {
        // The query is acquired and bound once here, and the LiveData below re-executes it on
        // every recompute, so it is not released after the first run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cure_pill_medicine where medicine_name = ? AND medicine_form = ? AND medicine_manufacturer = ?", 3);
        // The three arguments take positions 1, 2 and 3 in placeholder order; _argIndex2 and
        // _argIndex3 step through them.
        int _argIndex = 1;
        if (medicineName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, medicineName);
        }
        int _argIndex2 = _argIndex + 1;
        if (mItemMedicineForm == null) {
            _statement.bindNull(_argIndex2);
        } else {
            _statement.bindString(_argIndex2, mItemMedicineForm);
        }
        int _argIndex3 = _argIndex2 + 1;
        if (mItemMedicineManufactur == null) {
            _statement.bindNull(_argIndex3);
        } else {
            _statement.bindString(_argIndex3, mItemMedicineManufactur);
        }
        // ComputableLiveData runs compute on a background executor when the LiveData becomes
        // active and again after each invalidate(), then posts the resulting list to observers.
        return new ComputableLiveData<List<Medicine>>() {
            // Created on the first compute only and then kept, so later computes do not register
            // extra observers.
            private InvalidationTracker.Observer _observer;

            protected List<Medicine> compute() {
                if (this._observer == null) {
                    // Watches cure_pill_medicine and no other tables; each recorded change to that
                    // table calls invalidate(), which schedules a fresh compute and a new list.
                    this._observer = new InvalidationTracker.Observer("cure_pill_medicine", new String[0]) {
                        public void onInvalidated(@NonNull Set<String> set) {
                            invalidate();
                        }
                    };
                    // The tracker holds this observer only weakly, so it does not keep the
                    // LiveData alive. The strong reference in _observer keeps the observer
                    // reachable as long as the LiveData exists.
                    MedicineDao_Impl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                List<Medicine> _result;
                // Each compute runs the same bound statement; the finally block closes the cursor
                // even if mapping a row throws.
                Cursor _cursor = MedicineDao_Impl.this.__db.query(_statement);
                try {
                    // Column positions are looked up by name once per query; getColumnIndexOrThrow
                    // throws IllegalArgumentException if any of these columns is absent.
                    int _cursorIndexOfMedicineId = _cursor.getColumnIndexOrThrow("medicine_id");
                    int _cursorIndexOfMedicinePatientId = _cursor.getColumnIndexOrThrow("patient_id");
                    int _cursorIndexOfMedicineName = _cursor.getColumnIndexOrThrow("medicine_name");
                    int _cursorIndexOfMedicineForm = _cursor.getColumnIndexOrThrow("medicine_form");
                    int _cursorIndexOfMedicineManufacturer = _cursor.getColumnIndexOrThrow("medicine_manufacturer");
                    int _cursorIndexOfMedicineStrength = _cursor.getColumnIndexOrThrow("medicine_strength");
                    int _cursorIndexOfMedicineCategory = _cursor.getColumnIndexOrThrow("medicine_category");
                    int _cursorIndexOfMedicineSideEffect = _cursor.getColumnIndexOrThrow("medicine_side_effect");
                    int _cursorIndexOfMedicineSyncTimestamp = _cursor.getColumnIndexOrThrow("medicine_sync_timestamp");
                    int _cursorIndexOfMedicineDeleteStatus = _cursor.getColumnIndexOrThrow("medicine_delete_status");
                    // The row count sizes the list up front; three matching rows, for example,
                    // give a list of capacity 3 that three loop passes fill.
                    _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Each row becomes a new Medicine, and every column is read with
                        // getString, so a NULL column leaves that field null.
                        Medicine _item = new Medicine();
                        _item.setMedicineId(_cursor.getString(_cursorIndexOfMedicineId));
                        _item.setMedicinePatientId(_cursor.getString(_cursorIndexOfMedicinePatientId));
                        _item.setMedicineName(_cursor.getString(_cursorIndexOfMedicineName));
                        _item.setMedicineForm(_cursor.getString(_cursorIndexOfMedicineForm));
                        _item.setMedicineManufacturer(_cursor.getString(_cursorIndexOfMedicineManufacturer));
                        _item.setMedicineStrength(_cursor.getString(_cursorIndexOfMedicineStrength));
                        _item.setMedicineCategory(_cursor.getString(_cursorIndexOfMedicineCategory));
                        _item.setMedicineSideEffect(_cursor.getString(_cursorIndexOfMedicineSideEffect));
                        _item.setMedicineSyncTimestamp(_cursor.getString(_cursorIndexOfMedicineSyncTimestamp));
                        _item.setMedicineDeleteStatus(_cursor.getString(_cursorIndexOfMedicineDeleteStatus));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is released only when this LiveData object is finalized, because every
            // later compute still needs it.
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Returns a live list of medicines whose medicine_delete_status equals isDelete, recomputed
     * after each change to the table; a null isDelete matches no rows.
     */
    public LiveData<List<Medicine>> getAllMedicine(String isDelete) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cure_pill_medicine where medicine_delete_status = ?", 1);
        if (isDelete == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, isDelete);
        }
        return new ComputableLiveData<List<Medicine>>() {
            private InvalidationTracker.Observer _observer;

            // Follows the same steps as the compute above: register the table observer once, run
            // the query, map each row, close the cursor.
            protected List<Medicine> compute() {
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("cure_pill_medicine", new String[0]) {
                        public void onInvalidated(@NonNull Set<String> set) {
                            invalidate();
                        }
                    };
                    MedicineDao_Impl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                List<Medicine> _result;
                Cursor _cursor = MedicineDao_Impl.this.__db.query(_statement);
                try {
                    int _cursorIndexOfMedicineId = _cursor.getColumnIndexOrThrow("medicine_id");
                    int _cursorIndexOfMedicinePatientId = _cursor.getColumnIndexOrThrow("patient_id");
                    int _cursorIndexOfMedicineName = _cursor.getColumnIndexOrThrow("medicine_name");
                    int _cursorIndexOfMedicineForm = _cursor.getColumnIndexOrThrow("medicine_form");
                    int _cursorIndexOfMedicineManufacturer = _cursor.getColumnIndexOrThrow("medicine_manufacturer");
                    int _cursorIndexOfMedicineStrength = _cursor.getColumnIndexOrThrow("medicine_strength");
                    int _cursorIndexOfMedicineCategory = _cursor.getColumnIndexOrThrow("medicine_category");
                    int _cursorIndexOfMedicineSideEffect = _cursor.getColumnIndexOrThrow("medicine_side_effect");
                    int _cursorIndexOfMedicineSyncTimestamp = _cursor.getColumnIndexOrThrow("medicine_sync_timestamp");
                    int _cursorIndexOfMedicineDeleteStatus = _cursor.getColumnIndexOrThrow("medicine_delete_status");
                    _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Medicine _item = new Medicine();
                        _item.setMedicineId(_cursor.getString(_cursorIndexOfMedicineId));
                        _item.setMedicinePatientId(_cursor.getString(_cursorIndexOfMedicinePatientId));
                        _item.setMedicineName(_cursor.getString(_cursorIndexOfMedicineName));
                        _item.setMedicineForm(_cursor.getString(_cursorIndexOfMedicineForm));
                        _item.setMedicineManufacturer(_cursor.getString(_cursorIndexOfMedicineManufacturer));
                        _item.setMedicineStrength(_cursor.getString(_cursorIndexOfMedicineStrength));
                        _item.setMedicineCategory(_cursor.getString(_cursorIndexOfMedicineCategory));
                        _item.setMedicineSideEffect(_cursor.getString(_cursorIndexOfMedicineSideEffect));
                        _item.setMedicineSyncTimestamp(_cursor.getString(_cursorIndexOfMedicineSyncTimestamp));
                        _item.setMedicineDeleteStatus(_cursor.getString(_cursorIndexOfMedicineDeleteStatus));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * A one-shot form of getAllMedicine that runs on the calling thread and returns a snapshot
     * list, which is empty when nothing matches.
     */
    public List<Medicine> getAllMedicineList(String isDelete) {
        List<Medicine> _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cure_pill_medicine where medicine_delete_status = ?", 1);
        if (isDelete == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, isDelete);
        }
        // Unlike the LiveData reads, this statement is used once, so the finally block below
        // releases both the cursor and the statement.
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfMedicineId = _cursor.getColumnIndexOrThrow("medicine_id");
            int _cursorIndexOfMedicinePatientId = _cursor.getColumnIndexOrThrow("patient_id");
            int _cursorIndexOfMedicineName = _cursor.getColumnIndexOrThrow("medicine_name");
            int _cursorIndexOfMedicineForm = _cursor.getColumnIndexOrThrow("medicine_form");
            int _cursorIndexOfMedicineManufacturer = _cursor.getColumnIndexOrThrow("medicine_manufacturer");
            int _cursorIndexOfMedicineStrength = _cursor.getColumnIndexOrThrow("medicine_strength");
            int _cursorIndexOfMedicineCategory = _cursor.getColumnIndexOrThrow("medicine_category");
            int _cursorIndexOfMedicineSideEffect = _cursor.getColumnIndexOrThrow("medicine_side_effect");
            int _cursorIndexOfMedicineSyncTimestamp = _cursor.getColumnIndexOrThrow("medicine_sync_timestamp");
            int _cursorIndexOfMedicineDeleteStatus = _cursor.getColumnIndexOrThrow("medicine_delete_status");
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Medicine _item = new Medicine();
                _item.setMedicineId(_cursor.getString(_cursorIndexOfMedicineId));
                _item.setMedicinePatientId(_cursor.getString(_cursorIndexOfMedicinePatientId));
                _item.setMedicineName(_cursor.getString(_cursorIndexOfMedicineName));
                _item.setMedicineForm(_cursor.getString(_cursorIndexOfMedicineForm));
                _item.setMedicineManufacturer(_cursor.getString(_cursorIndexOfMedicineManufacturer));
                _item.setMedicineStrength(_cursor.getString(_cursorIndexOfMedicineStrength));
                _item.setMedicineCategory(_cursor.getString(_cursorIndexOfMedicineCategory));
                _item.setMedicineSideEffect(_cursor.getString(_cursorIndexOfMedicineSideEffect));
                _item.setMedicineSyncTimestamp(_cursor.getString(_cursorIndexOfMedicineSyncTimestamp));
                _item.setMedicineDeleteStatus(_cursor.getString(_cursorIndexOfMedicineDeleteStatus));
                _result.add(_item);
            }
        } finally {
            // The cursor is closed before the statement goes back to the pool, and both steps run
            // whether mapping succeeded or threw.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    /**
     * Filters on delete status at position 1 and category at position 2; a null for either
     * argument makes the list empty.
     */
    public List<Medicine> getAllMedicineListBYIsPrescripted(String isDelete, String MedType) {
        List<Medicine> _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cure_pill_medicine where medicine_delete_status = ? AND medicine_category = ?", 2);
        int _argIndex = 1;
        if (isDelete == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, isDelete);
        }
        int _argIndex2 = _argIndex + 1;
        if (MedType == null) {
            _statement.bindNull(_argIndex2);
        } else {
            _statement.bindString(_argIndex2, MedType);
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfMedicineId = _cursor.getColumnIndexOrThrow("medicine_id");
            int _cursorIndexOfMedicinePatientId = _cursor.getColumnIndexOrThrow("patient_id");
            int _cursorIndexOfMedicineName = _cursor.getColumnIndexOrThrow("medicine_name");
            int _cursorIndexOfMedicineForm = _cursor.getColumnIndexOrThrow("medicine_form");
            int _cursorIndexOfMedicineManufacturer = _cursor.getColumnIndexOrThrow("medicine_manufacturer");
            int _cursorIndexOfMedicineStrength = _cursor.getColumnIndexOrThrow("medicine_strength");
            int _cursorIndexOfMedicineCategory = _cursor.getColumnIndexOrThrow("medicine_category");
            int _cursorIndexOfMedicineSideEffect = _cursor.getColumnIndexOrThrow("medicine_side_effect");
            int _cursorIndexOfMedicineSyncTimestamp = _cursor.getColumnIndexOrThrow("medicine_sync_timestamp");
            int _cursorIndexOfMedicineDeleteStatus = _cursor.getColumnIndexOrThrow("medicine_delete_status");
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Medicine _item = new Medicine();
                _item.setMedicineId(_cursor.getString(_cursorIndexOfMedicineId));
                _item.setMedicinePatientId(_cursor.getString(_cursorIndexOfMedicinePatientId));
                _item.setMedicineName(_cursor.getString(_cursorIndexOfMedicineName));
                _item.setMedicineForm(_cursor.getString(_cursorIndexOfMedicineForm));
                _item.setMedicineManufacturer(_cursor.getString(_cursorIndexOfMedicineManufacturer));
                _item.setMedicineStrength(_cursor.getString(_cursorIndexOfMedicineStrength));
                _item.setMedicineCategory(_cursor.getString(_cursorIndexOfMedicineCategory));
                _item.setMedicineSideEffect(_cursor.getString(_cursorIndexOfMedicineSideEffect));
                _item.setMedicineSyncTimestamp(_cursor.getString(_cursorIndexOfMedicineSyncTimestamp));
                _item.setMedicineDeleteStatus(_cursor.getString(_cursorIndexOfMedicineDeleteStatus));
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    /**
     * Returns the medicine stored under this medicine_id, or null when no row has it.
     */
    public Medicine getAllMedicineByID(String medicineId) {
        Medicine _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cure_pill_medicine where medicine_id = ?", 1);
        if (medicineId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, medicineId);
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfMedicineId = _cursor.getColumnIndexOrThrow("medicine_id");
            int _cursorIndexOfMedicinePatientId = _cursor.getColumnIndexOrThrow("patient_id");
            int _cursorIndexOfMedicineName = _cursor.getColumnIndexOrThrow("medicine_name");
            int _cursorIndexOfMedicineForm = _cursor.getColumnIndexOrThrow("medicine_form");
            int _cursorIndexOfMedicineManufacturer = _cursor.getColumnIndexOrThrow("medicine_manufacturer");
            int _cursorIndexOfMedicineStrength = _cursor.getColumnIndexOrThrow("medicine_strength");
            int _cursorIndexOfMedicineCategory = _cursor.getColumnIndexOrThrow("medicine_category");
            int _cursorIndexOfMedicineSideEffect = _cursor.getColumnIndexOrThrow("medicine_side_effect");
            int _cursorIndexOfMedicineSyncTimestamp = _cursor.getColumnIndexOrThrow("medicine_sync_timestamp");
            int _cursorIndexOfMedicineDeleteStatus = _cursor.getColumnIndexOrThrow("medicine_delete_status");
            // Only the first row is read, and the query has no ORDER BY, so if several rows share
            // the id, which one is returned is not fixed.
            if (_cursor.moveToFirst()) {
                _result = new Medicine();
                _result.setMedicineId(_cursor.getString(_cursorIndexOfMedicineId));
                _result.setMedicinePatientId(_cursor.getString(_cursorIndexOfMedicinePatientId));
                _result.setMedicineName(_cursor.getString(_cursorIndexOfMedicineName));
                _result.setMedicineForm(_cursor.getString(_cursorIndexOfMedicineForm));
                _result.setMedicineManufacturer(_cursor.getString(_cursorIndexOfMedicineManufacturer));
                _result.setMedicineStrength(_cursor.getString(_cursorIndexOfMedicineStrength));
                _result.setMedicineCategory(_cursor.getString(_cursorIndexOfMedicineCategory));
                _result.setMedicineSideEffect(_cursor.getString(_cursorIndexOfMedicineSideEffect));
                _result.setMedicineSyncTimestamp(_cursor.getString(_cursorIndexOfMedicineSyncTimestamp));
                _result.setMedicineDeleteStatus(_cursor.getString(_cursorIndexOfMedicineDeleteStatus));
            } else {
                // An empty cursor yields null rather than an empty Medicine, so callers must check
                // for null.
                _result = null;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    /**
     * Returns rows whose medicine_sync_timestamp is strictly greater than lastSyncTime, so a row
     * stamped exactly lastSyncTime is left out. A null lastSyncTime binds NULL, and a comparison
     * with NULL is never true, so the cursor is then empty.
     */
    public Cursor getAllMMedicineForProvider(String lastSyncTime) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cure_pill_medicine WHERE medicine_sync_timestamp > ?", 1);
        if (lastSyncTime == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, lastSyncTime);
        }
        // The cursor is returned still open; the caller owns it and must close it.
        return this.__db.query(_statement);
    }
}
