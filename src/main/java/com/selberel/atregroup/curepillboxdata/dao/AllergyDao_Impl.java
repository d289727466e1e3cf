/*
 * Implements AllergyDao on a RoomDatabase. Three adapters each own one SQL statement and bind an
 * Allergy's five string fields to its placeholders in the same order. Every write method wraps one
 * adapter call in a transaction that commits only when the call returns normally. The query method
 * binds the delete status once and returns LiveData. Its compute step reads each matching row into
 * a new Allergy and registers an observer, so writes to cure_pill_allergy through this database
 * trigger a recompute.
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

import com.selberel.atregroup.curepillboxdata.model.Allergy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class AllergyDao_Impl implements AllergyDao {
    /**
     * Every method runs its transaction or query against this database.
     */
    private final RoomDatabase __db;

    /**
     * OR REPLACE adapter, used by insert(Allergy).
     */
    private final EntityInsertionAdapter __insertionAdapterOfAllergy;

    /**
     * OR IGNORE adapter, used by insert(Allergy[]).
     */
    private final EntityInsertionAdapter __insertionAdapterOfAllergy_1;

    /**
     * Update adapter, keyed on the allergy id.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfAllergy;

    public AllergyDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAllergy = new EntityInsertionAdapter<Allergy>(__db) {
            @Override
            public String createQuery() {
                // On a key conflict SQLite deletes the stored row and inserts this one, so
                // inserting an allergy whose id already exists overwrites it. The column order
                // here fixes bind indexes 1 to 5.
                return "INSERT OR REPLACE INTO `cure_pill_allergy`(`cure_pill_allergy_id`,`cure_pill_allergy_patient_id`,`allergy_name`,`allergy_timestamp`,`allergy_delete_status`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Allergy value) {
                // Each getter is tested first because a null value must be bound with bindNull
                // rather than bindString.
                if (value.getAllergyId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAllergyId());
                }
                if (value.getAllergyPatientId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAllergyPatientId());
                }
                if (value.getPatientAllergyName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPatientAllergyName());
                }
                if (value.getAllergySyncTimestamp() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAllergySyncTimestamp());
                }
                if (value.getAllergyDeleteStatus() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAllergyDeleteStatus());
                }
            }
        };
        this.__insertionAdapterOfAllergy_1 = new EntityInsertionAdapter<Allergy>(__db) {
            @Override
            public String createQuery() {
                // A row that would break a uniqueness constraint is skipped without error, and the
                // stored row stays as it was.
                return "INSERT OR IGNORE INTO `cure_pill_allergy`(`cure_pill_allergy_id`,`cure_pill_allergy_patient_id`,`allergy_name`,`allergy_timestamp`,`allergy_delete_status`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Allergy value) {
                if (value.getAllergyId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAllergyId());
                }
                if (value.getAllergyPatientId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAllergyPatientId());
                }
                if (value.getPatientAllergyName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPatientAllergyName());
                }
                if (value.getAllergySyncTimestamp() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAllergySyncTimestamp());
                }
                if (value.getAllergyDeleteStatus() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAllergyDeleteStatus());
                }
            }
        };
        this.__updateAdapterOfAllergy = new EntityDeletionOrUpdateAdapter<Allergy>(__db) {
            @Override
            public String createQuery() {
                // Rewrites all five columns of the row whose id equals parameter 6. If no row has
                // that id, nothing changes. If the new values clash with another row's uniqueness
                // constraint, that other row is deleted first.
                return "UPDATE OR REPLACE `cure_pill_allergy` SET `cure_pill_allergy_id` = ?,`cure_pill_allergy_patient_id` = ?,`allergy_name` = ?,`allergy_timestamp` = ?,`allergy_delete_status` = ? WHERE `cure_pill_allergy_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Allergy value) {
                if (value.getAllergyId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAllergyId());
                }
                if (value.getAllergyPatientId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAllergyPatientId());
                }
                if (value.getPatientAllergyName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPatientAllergyName());
                }
                if (value.getAllergySyncTimestamp() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAllergySyncTimestamp());
                }
                if (value.getAllergyDeleteStatus() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAllergyDeleteStatus());
                }
                // Parameter 6 is the same id used to find the row, so update cannot change an
                // allergy's id. A null id binds NULL, and = NULL matches no row.
                if (value.getAllergyId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAllergyId());
                }
            }
        };
    }

    @Override
    public long insert(Allergy allergy) {
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        __db.beginTransaction();
        try {
            // Returns the rowid SQLite assigned to the inserted row.
            long _result = __insertionAdapterOfAllergy.insertAndReturnId(allergy);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(Allergy[] allergies) {
        __db.beginTransaction();
        try {
            // All rows go in one transaction, so an exception undoes every earlier row of the
            // array. When two entries in the array share an id, the first is stored and the second
            // is ignored.
            __insertionAdapterOfAllergy_1.insert(allergies);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(Allergy allergy) {
        __db.beginTransaction();
        try {
            // handle returns the count of rows changed, but this void method drops it, so an
            // update that matches nothing passes silently.
            __updateAdapterOfAllergy.handle(allergy);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Allergy>> getAllAlergy(int deletestatus) {
        final String _sql = "SELECT * FROM cure_pill_allergy where allergy_delete_status= ?";
        // The statement comes from a pool with one argument slot. The status is bound once here
        // and reused by every recompute.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, deletestatus);
        return new ComputableLiveData<List<Allergy>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<Allergy> compute() {
                // The observer is created on the first compute only, and the tracker holds it
                // weakly. Calling invalidate makes the LiveData run compute again while it has
                // active observers.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("cure_pill_allergy") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Each compute queries afresh and builds a new list, so observers get a full
                // snapshot rather than a diff.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing
                    // from the result.
                    final int _cursorIndexOfAllergyId = _cursor.getColumnIndexOrThrow("cure_pill_allergy_id");
                    final int _cursorIndexOfAllergyPatientId = _cursor.getColumnIndexOrThrow("cure_pill_allergy_patient_id");
                    final int _cursorIndexOfPatientAllergyName = _cursor.getColumnIndexOrThrow("allergy_name");
                    final int _cursorIndexOfAllergySyncTimestamp = _cursor.getColumnIndexOrThrow("allergy_timestamp");
                    final int _cursorIndexOfAllergyDeleteStatus = _cursor.getColumnIndexOrThrow("allergy_delete_status");
                    // getCount presizes the list. When no rows match, the result is an empty list,
                    // never null.
                    final List<Allergy> _result = new ArrayList<Allergy>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Allergy _item;
                        _item = new Allergy();
                        final String _tmpAllergyId;
                        // getString gives null for a NULL column, and that null is passed to the
                        // setter as is.
                        _tmpAllergyId = _cursor.getString(_cursorIndexOfAllergyId);
                        _item.setAllergyId(_tmpAllergyId);
                        final String _tmpAllergyPatientId;
                        _tmpAllergyPatientId = _cursor.getString(_cursorIndexOfAllergyPatientId);
                        _item.setAllergyPatientId(_tmpAllergyPatientId);
                        final String _tmpPatientAllergyName;
                        _tmpPatientAllergyName = _cursor.getString(_cursorIndexOfPatientAllergyName);
                        _item.setPatientAllergyName(_tmpPatientAllergyName);
                        final String _tmpAllergySyncTimestamp;
                        _tmpAllergySyncTimestamp = _cursor.getString(_cursorIndexOfAllergySyncTimestamp);
                        _item.setAllergySyncTimestamp(_tmpAllergySyncTimestamp);
                        final String _tmpAllergyDeleteStatus;
                        _tmpAllergyDeleteStatus = _cursor.getString(_cursorIndexOfAllergyDeleteStatus);
                        _item.setAllergyDeleteStatus(_tmpAllergyDeleteStatus);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is returned only when the LiveData wrapper is garbage
                // collected.
                _statement.release();
            }
        }.getLiveData();
    }
}
