/*
 * Reads and writes rows of the cure_pill_otc table through a RoomDatabase. The constructor builds
 * two statement adapters once. The first is an INSERT OR REPLACE that overwrites a row on key
 * conflict. The second is an UPDATE that finds its row by otc_medicine_id. Each write method runs
 * its adapter inside a transaction, which is committed only when the adapter call returns without
 * throwing. Reads work in three ways: mapping the first matching row into an OTC, publishing a
 * join with cure_pill_medicine as LiveData that re-runs whenever either table changes, or handing
 * an open cursor of recently synced rows back to the caller.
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

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.OTCAndMedicine;
import com.selberel.atregroup.curepillboxdata.model.OTC;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class OTCDao_Impl implements OTCDao {
  /**
   * Every transaction, query and adapter in this class runs against this database.
   */
  private final RoomDatabase __db;
  /**
   * Compiled INSERT OR REPLACE statement; its bind() fills seven placeholders in the column order
   * written in createQuery().
   */
  private final EntityInsertionAdapter __insertionAdapterOfOTC;

  /**
   * Used only by update(); its WHERE clause keys on otc_medicine_id, so an eighth placeholder
   * repeats the medicine ID.
   */
  private final EntityDeletionOrUpdateAdapter<OTC> __updateAdapterOfOTC;

  public OTCDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOTC = new EntityInsertionAdapter<OTC>(__db) {
      @Override
      public String createQuery() {
        // Under OR REPLACE, SQLite deletes a row that collides with the new one on a unique key
        // and then inserts, instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `cure_pill_otc`(`patient_id`,`otc_medicine_id`,`otc_medicine_purpose_tag`,`otc_qty`,`otc_taken_instruction`,`otc_delete_status`,`otc_sync_timestamp`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OTC value) {
        // A null getter value is bound as SQL NULL rather than a string. Positions 1 to 7 must
        // stay aligned with the column list in createQuery(), so reordering one side means
        // reordering the other.
        if (value.getOTCPatientId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOTCPatientId());
        }
        if (value.getOTCMedicineId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOTCMedicineId());
        }
        if (value.getOTCMedicinePurposeTag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOTCMedicinePurposeTag());
        }
        if (value.getOTCQuantity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOTCQuantity());
        }
        if (value.getOTCInstruction() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOTCInstruction());
        }
        if (value.getOTCDeleteStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOTCDeleteStatus());
        }
        if (value.getOTCSyncTimeStamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOTCSyncTimeStamp());
        }
      }
    };
    this.__updateAdapterOfOTC = new EntityDeletionOrUpdateAdapter<OTC>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation undo this statement and throw. The final
        // placeholder selects which row receives the new values.
        return "UPDATE OR ABORT `cure_pill_otc` SET `patient_id` = ?,`otc_medicine_id` = ?,`otc_medicine_purpose_tag` = ?,`otc_qty` = ?,`otc_taken_instruction` = ?,`otc_delete_status` = ?,`otc_sync_timestamp` = ? WHERE `otc_medicine_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OTC value) {
        if (value.getOTCPatientId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOTCPatientId());
        }
        if (value.getOTCMedicineId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOTCMedicineId());
        }
        if (value.getOTCMedicinePurposeTag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOTCMedicinePurposeTag());
        }
        if (value.getOTCQuantity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOTCQuantity());
        }
        if (value.getOTCInstruction() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOTCInstruction());
        }
        if (value.getOTCDeleteStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOTCDeleteStatus());
        }
        if (value.getOTCSyncTimeStamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOTCSyncTimeStamp());
        }
        // Placeholder 8 is the WHERE key and reads the same medicine ID as placeholder 2, so the
        // key column is rewritten with its own value.
        if (value.getOTCMedicineId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOTCMedicineId());
        }
      }
    };
  }

  /**
   * Returns the rowid SQLite gives the inserted or replacing row. If the adapter throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the insert back.
   */
  @Override
  public long insert(final OTC OTC) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfOTC.insertAndReturnId(OTC);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(OTC otc) {
    // Ends as the number of rows whose otc_medicine_id matched the object's ID, or 0 when none
    // did.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfOTC.handle(otc);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole array goes in under one transaction. An exception on any element leaves none of the
   * rows stored, and an empty array commits nothing.
   */
  @Override
  public void insert(final OTC[] OTC) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfOTC.insert(OTC);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<OTCAndMedicine>> getAllOTCMedicine(final String deletestatus) {
    // The LEFT JOIN keeps OTC rows whose medicine ID has no entry in cure_pill_medicine; for those
    // rows mOTCMedicine comes back NULL. The aliases must match the names read from the cursor
    // below.
    final String _sql = "SELECT cure_pill_otc.patient_id as mOTCPatientId,cure_pill_otc.otc_medicine_id as mOTCMedicineId,cure_pill_otc.otc_medicine_purpose_tag as mOTCMedicinePurposeTag,cure_pill_otc.otc_qty as mOTCQuantity,cure_pill_otc.otc_taken_instruction as mOTCInstruction,cure_pill_otc.otc_sync_timestamp as mOTCSyncTimeStamp,cure_pill_otc.otc_delete_status as mOTCDeleteStatus,cure_pill_medicine.medicine_name as mOTCMedicine FROM cure_pill_otc LEFT JOIN cure_pill_medicine ON cure_pill_otc.otc_medicine_id = cure_pill_medicine.medicine_id where cure_pill_otc.otc_delete_status =?";
    // This pooled statement with one argument slot stays held for the LiveData's lifetime and is
    // released only in finalize().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deletestatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deletestatus);
    }
    // ComputableLiveData calls compute() on a background executor once the LiveData is active, and
    // again after each invalidate(). The latest list becomes the emitted value.
    return new ComputableLiveData<List<OTCAndMedicine>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<OTCAndMedicine> compute() {
        // The observer is created on the first compute only. It watches both tables, so editing
        // either an OTC row or a medicine name triggers a recompute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("cure_pill_otc","cure_pill_medicine") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Weak registration does not keep this LiveData reachable; the tracker drops the
          // observer once it is garbage-collected.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up by alias on each run. getColumnIndexOrThrow throws
          // IllegalArgumentException if an alias is absent from the SQL.
          final int _cursorIndexOfMOTCPatientId = _cursor.getColumnIndexOrThrow("mOTCPatientId");
          final int _cursorIndexOfMOTCMedicineId = _cursor.getColumnIndexOrThrow("mOTCMedicineId");
          final int _cursorIndexOfMOTCMedicinePurposeTag = _cursor.getColumnIndexOrThrow("mOTCMedicinePurposeTag");
          final int _cursorIndexOfMOTCQuantity = _cursor.getColumnIndexOrThrow("mOTCQuantity");
          final int _cursorIndexOfMOTCInstruction = _cursor.getColumnIndexOrThrow("mOTCInstruction");
          final int _cursorIndexOfMOTCSyncTimeStamp = _cursor.getColumnIndexOrThrow("mOTCSyncTimeStamp");
          final int _cursorIndexOfMOTCDeleteStatus = _cursor.getColumnIndexOrThrow("mOTCDeleteStatus");
          final int _cursorIndexOfMOTCMedicine = _cursor.getColumnIndexOrThrow("mOTCMedicine");
          // Presized to the row count. A query with no matches yields an empty list, not null.
          final List<OTCAndMedicine> _result = new ArrayList<OTCAndMedicine>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OTCAndMedicine _item;
            _item = new OTCAndMedicine();
            final String _tmpMOTCPatientId;
            _tmpMOTCPatientId = _cursor.getString(_cursorIndexOfMOTCPatientId);
            _item.setOTCPatientId(_tmpMOTCPatientId);
            final String _tmpMOTCMedicineId;
            _tmpMOTCMedicineId = _cursor.getString(_cursorIndexOfMOTCMedicineId);
            _item.setOTCMedicineId(_tmpMOTCMedicineId);
            final String _tmpMOTCMedicinePurposeTag;
            _tmpMOTCMedicinePurposeTag = _cursor.getString(_cursorIndexOfMOTCMedicinePurposeTag);
            _item.setOTCMedicinePurposeTag(_tmpMOTCMedicinePurposeTag);
            final String _tmpMOTCQuantity;
            _tmpMOTCQuantity = _cursor.getString(_cursorIndexOfMOTCQuantity);
            _item.setOTCQuantity(_tmpMOTCQuantity);
            final String _tmpMOTCInstruction;
            _tmpMOTCInstruction = _cursor.getString(_cursorIndexOfMOTCInstruction);
            _item.setOTCInstruction(_tmpMOTCInstruction);
            final String _tmpMOTCSyncTimeStamp;
            _tmpMOTCSyncTimeStamp = _cursor.getString(_cursorIndexOfMOTCSyncTimeStamp);
            _item.setOTCSyncTimeStamp(_tmpMOTCSyncTimeStamp);
            final String _tmpMOTCDeleteStatus;
            _tmpMOTCDeleteStatus = _cursor.getString(_cursorIndexOfMOTCDeleteStatus);
            _item.setOTCDeleteStatus(_tmpMOTCDeleteStatus);
            final String _tmpMOTCMedicine;
            _tmpMOTCMedicine = _cursor.getString(_cursorIndexOfMOTCMedicine);
            _item.setOTCMedicine(_tmpMOTCMedicine);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays acquired so later recomputes can
          // reuse it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement when this object is garbage-collected, because compute()
        // may run it many times before then.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public OTC getAllOTCByID(final String medicineid) {
    // Returns at most one OTC, or null when no row has this medicine ID. A null argument binds
    // NULL, and "= NULL" matches nothing in SQL, so that case also returns null.
    final String _sql = "SELECT * FROM cure_pill_otc where otc_medicine_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (medicineid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, medicineid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfOTCPatientId = _cursor.getColumnIndexOrThrow("patient_id");
      final int _cursorIndexOfOTCMedicineId = _cursor.getColumnIndexOrThrow("otc_medicine_id");
      final int _cursorIndexOfOTCMedicinePurposeTag = _cursor.getColumnIndexOrThrow("otc_medicine_purpose_tag");
      final int _cursorIndexOfOTCQuantity = _cursor.getColumnIndexOrThrow("otc_qty");
      final int _cursorIndexOfOTCInstruction = _cursor.getColumnIndexOrThrow("otc_taken_instruction");
      final int _cursorIndexOfOTCDeleteStatus = _cursor.getColumnIndexOrThrow("otc_delete_status");
      final int _cursorIndexOfOTCSyncTimeStamp = _cursor.getColumnIndexOrThrow("otc_sync_timestamp");
      final OTC _result;
      // Only the first row is mapped; any later rows with the same medicine ID are ignored.
      if(_cursor.moveToFirst()) {
        _result = new OTC();
        final String _tmpOTCPatientId;
        _tmpOTCPatientId = _cursor.getString(_cursorIndexOfOTCPatientId);
        _result.setOTCPatientId(_tmpOTCPatientId);
        final String _tmpOTCMedicineId;
        _tmpOTCMedicineId = _cursor.getString(_cursorIndexOfOTCMedicineId);
        _result.setOTCMedicineId(_tmpOTCMedicineId);
        final String _tmpOTCMedicinePurposeTag;
        _tmpOTCMedicinePurposeTag = _cursor.getString(_cursorIndexOfOTCMedicinePurposeTag);
        _result.setOTCMedicinePurposeTag(_tmpOTCMedicinePurposeTag);
        final String _tmpOTCQuantity;
        _tmpOTCQuantity = _cursor.getString(_cursorIndexOfOTCQuantity);
        _result.setOTCQuantity(_tmpOTCQuantity);
        final String _tmpOTCInstruction;
        _tmpOTCInstruction = _cursor.getString(_cursorIndexOfOTCInstruction);
        _result.setOTCInstruction(_tmpOTCInstruction);
        final String _tmpOTCDeleteStatus;
        _tmpOTCDeleteStatus = _cursor.getString(_cursorIndexOfOTCDeleteStatus);
        _result.setOTCDeleteStatus(_tmpOTCDeleteStatus);
        final String _tmpOTCSyncTimeStamp;
        _tmpOTCSyncTimeStamp = _cursor.getString(_cursorIndexOfOTCSyncTimeStamp);
        _result.setOTCSyncTimeStamp(_tmpOTCSyncTimeStamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the statement are released, since the result has been fully copied out
      // before returning.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor getAllOTCForProvider(String lastSyncTime) {
    // The cursor is returned open and unread, and the caller must close it. A null lastSyncTime
    // makes the comparison NULL, so no rows come back.
    final String _sql = "SELECT * FROM cure_pill_otc WHERE otc_sync_timestamp > ?";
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
