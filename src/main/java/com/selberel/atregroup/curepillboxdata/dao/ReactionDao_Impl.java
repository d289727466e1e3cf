/*
 * Backs the reaction DAO with statements bound by hand on one shared RoomDatabase. Writes go
 * through two prepared-statement adapters that the constructor builds once, and each call runs in
 * its own transaction so a failure rolls the write back. Reads acquire a pooled RoomSQLiteQuery,
 * bind its single argument, and copy cursor columns into model setters by column name. The live
 * list keeps its bound statement for reuse and queries again whenever the reaction or medicine
 * table changes. A null argument is bound as SQL NULL, which no equality or comparison matches.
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

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.ReactionAndMedicine;
import com.selberel.atregroup.curepillboxdata.model.Reaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class ReactionDao_Impl implements ReactionDao {
  /**
   * The one database used for every transaction, every query and the invalidation-tracker
   * registration in this class.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert; its statement writes all six reaction columns and
   * replaces the row on conflict.
   */
  private final EntityInsertionAdapter __insertionAdapterOfReaction;

  /**
   * Built once; handle() runs its UPDATE OR IGNORE for one entity and returns the number of rows
   * changed.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfReaction;

  public ReactionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReaction = new EntityInsertionAdapter<Reaction>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order fixes the bind indices below: sync timestamp is 5 and delete
        // status is 6, which differs from the alias order in the live select.
        return "INSERT OR REPLACE INTO `cure_pill_reaction`(`reaction_patient_id`,`reaction_medicine_id`,`reaction_reaction`,`reaction_date`,`reaction_sync_timestamp`,`reaction_delete_status`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reaction value) {
        // Each getter that returns null is written as SQL NULL, not as a string.
        if (value.getReactionPatientId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReactionPatientId());
        }
        if (value.getReactionMedicineId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReactionMedicineId());
        }
        if (value.getReactionAction() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReactionAction());
        }
        if (value.getReactionDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReactionDate());
        }
        if (value.getReactionSyncTimestamp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReactionSyncTimestamp());
        }
        if (value.getReactionDeleteStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReactionDeleteStatus());
        }
      }
    };
    this.__updateAdapterOfReaction = new EntityDeletionOrUpdateAdapter<Reaction>(__db) {
      @Override
      public String createQuery() {
        // The seventh placeholder selects the row by reaction_medicine_id, so this statement
        // cannot move a reaction to another medicine id. For example, an entity with medicine id
        // M1 only ever rewrites the row keyed M1, because the same value is both written and
        // matched.
        return "UPDATE OR IGNORE `cure_pill_reaction` SET `reaction_patient_id` = ?,`reaction_medicine_id` = ?,`reaction_reaction` = ?,`reaction_date` = ?,`reaction_sync_timestamp` = ?,`reaction_delete_status` = ? WHERE `reaction_medicine_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reaction value) {
        if (value.getReactionPatientId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReactionPatientId());
        }
        if (value.getReactionMedicineId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReactionMedicineId());
        }
        if (value.getReactionAction() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReactionAction());
        }
        if (value.getReactionDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReactionDate());
        }
        if (value.getReactionSyncTimestamp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReactionSyncTimestamp());
        }
        if (value.getReactionDeleteStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReactionDeleteStatus());
        }
        // Index 7 repeats the medicine id for the WHERE clause, so it must stay in step with index
        // 2.
        if (value.getReactionMedicineId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReactionMedicineId());
        }
      }
    };
  }

  @Override
  public long insert(Reaction reaction) {
    // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in the
    // finally block rolls the insert back.
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row, or of the row that replaced a conflicting
      // one.
      long _result = __insertionAdapterOfReaction.insertAndReturnId(reaction);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Reaction[] reactions) {
    // All elements are inserted in one transaction, so an exception on any element discards the
    // whole batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReaction.insert(reactions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Reaction mReaction) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Adds the number of rows the UPDATE changed: 0 when no row has the entity's medicine id or
      // when a conflict makes SQLite ignore the update.
      _total +=__updateAdapterOfReaction.handle(mReaction);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ReactionAndMedicine>> getAllReaction(String deleteStatus) {
    final String _sql = "SELECT cure_pill_reaction.reaction_patient_id as mReactionPatientId, cure_pill_reaction.reaction_medicine_id as mReactionMedicineId, cure_pill_reaction.reaction_reaction as mReactionAction,cure_pill_reaction.reaction_date as mReactionDate, cure_pill_reaction.reaction_delete_status as mReactionDeleteStatus, cure_pill_reaction.reaction_sync_timestamp as mReactionSyncTimestamp, cure_pill_medicine.medicine_name as mReactionMedicineName FROM cure_pill_reaction LEFT JOIN cure_pill_medicine ON cure_pill_medicine.medicine_id = cure_pill_reaction.reaction_medicine_id where reaction_delete_status = ?";
    // The statement is acquired and bound once, outside compute, so every recomputation reuses the
    // same bound query. It is released only when the live-data wrapper is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null status binds NULL, and reaction_delete_status = NULL matches no row, so the list
    // comes back empty.
    if (deleteStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deleteStatus);
    }
    return new ComputableLiveData<List<ReactionAndMedicine>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ReactionAndMedicine> compute() {
        // The observer is registered only once, on the first computation. The field keeps a strong
        // reference to it because the tracker holds it only weakly.
        if (_observer == null) {
          // Watches both joined tables, so a change in cure_pill_medicine, such as a renamed
          // medicine, also refreshes the list.
          _observer = new InvalidationTracker.Observer("cure_pill_reaction","cure_pill_medicine") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the live data stale, so compute runs again and emits a fresh list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Each index is looked up by its SQL alias. If an alias is renamed in the query but not
          // here, getColumnIndexOrThrow throws.
          final int _cursorIndexOfMReactionPatientId = _cursor.getColumnIndexOrThrow("mReactionPatientId");
          final int _cursorIndexOfMReactionMedicineId = _cursor.getColumnIndexOrThrow("mReactionMedicineId");
          final int _cursorIndexOfMReactionAction = _cursor.getColumnIndexOrThrow("mReactionAction");
          final int _cursorIndexOfMReactionDate = _cursor.getColumnIndexOrThrow("mReactionDate");
          final int _cursorIndexOfMReactionDeleteStatus = _cursor.getColumnIndexOrThrow("mReactionDeleteStatus");
          final int _cursorIndexOfMReactionSyncTimestamp = _cursor.getColumnIndexOrThrow("mReactionSyncTimestamp");
          final int _cursorIndexOfMReactionMedicineName = _cursor.getColumnIndexOrThrow("mReactionMedicineName");
          // Sized to the row count; a query with no rows gives an empty list, not null.
          final List<ReactionAndMedicine> _result = new ArrayList<ReactionAndMedicine>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReactionAndMedicine _item;
            _item = new ReactionAndMedicine();
            final String _tmpMReactionPatientId;
            _tmpMReactionPatientId = _cursor.getString(_cursorIndexOfMReactionPatientId);
            _item.setReactionPatientId(_tmpMReactionPatientId);
            final String _tmpMReactionMedicineId;
            _tmpMReactionMedicineId = _cursor.getString(_cursorIndexOfMReactionMedicineId);
            _item.setReactionMedicineId(_tmpMReactionMedicineId);
            final String _tmpMReactionAction;
            _tmpMReactionAction = _cursor.getString(_cursorIndexOfMReactionAction);
            _item.setReactionAction(_tmpMReactionAction);
            final String _tmpMReactionDate;
            _tmpMReactionDate = _cursor.getString(_cursorIndexOfMReactionDate);
            _item.setReactionDate(_tmpMReactionDate);
            final String _tmpMReactionDeleteStatus;
            _tmpMReactionDeleteStatus = _cursor.getString(_cursorIndexOfMReactionDeleteStatus);
            _item.setReactionDeleteStatus(_tmpMReactionDeleteStatus);
            final String _tmpMReactionSyncTimestamp;
            _tmpMReactionSyncTimestamp = _cursor.getString(_cursorIndexOfMReactionSyncTimestamp);
            _item.setReactionSyncTimestamp(_tmpMReactionSyncTimestamp);
            final String _tmpMReactionMedicineName;
            // Null when the LEFT JOIN found no medicine row for this reaction.
            _tmpMReactionMedicineName = _cursor.getString(_cursorIndexOfMReactionMedicineName);
            _item.setReactionMedicineName(_tmpMReactionMedicineName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the pooled statement back only when this object is collected, because compute may
        // need it after every invalidation until then.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Reaction getAllReactionByID(String MedID) {
    // Runs on the calling thread, with no transaction and no change observer, and the statement is
    // acquired fresh for each call.
    final String _sql = "SELECT * FROM cure_pill_reaction where reaction_medicine_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which no row matches, so the method returns null.
    if (MedID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, MedID);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfReactionPatientId = _cursor.getColumnIndexOrThrow("reaction_patient_id");
      final int _cursorIndexOfReactionMedicineId = _cursor.getColumnIndexOrThrow("reaction_medicine_id");
      final int _cursorIndexOfReactionAction = _cursor.getColumnIndexOrThrow("reaction_reaction");
      final int _cursorIndexOfReactionDate = _cursor.getColumnIndexOrThrow("reaction_date");
      final int _cursorIndexOfReactionSyncTimestamp = _cursor.getColumnIndexOrThrow("reaction_sync_timestamp");
      final int _cursorIndexOfReactionDeleteStatus = _cursor.getColumnIndexOrThrow("reaction_delete_status");
      final Reaction _result;
      // Only the first row is read, and any further rows with the same medicine id are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Reaction();
        final String _tmpReactionPatientId;
        _tmpReactionPatientId = _cursor.getString(_cursorIndexOfReactionPatientId);
        _result.setReactionPatientId(_tmpReactionPatientId);
        final String _tmpReactionMedicineId;
        _tmpReactionMedicineId = _cursor.getString(_cursorIndexOfReactionMedicineId);
        _result.setReactionMedicineId(_tmpReactionMedicineId);
        final String _tmpReactionAction;
        _tmpReactionAction = _cursor.getString(_cursorIndexOfReactionAction);
        _result.setReactionAction(_tmpReactionAction);
        final String _tmpReactionDate;
        _tmpReactionDate = _cursor.getString(_cursorIndexOfReactionDate);
        _result.setReactionDate(_tmpReactionDate);
        final String _tmpReactionSyncTimestamp;
        _tmpReactionSyncTimestamp = _cursor.getString(_cursorIndexOfReactionSyncTimestamp);
        _result.setReactionSyncTimestamp(_tmpReactionSyncTimestamp);
        final String _tmpReactionDeleteStatus;
        _tmpReactionDeleteStatus = _cursor.getString(_cursorIndexOfReactionDeleteStatus);
        _result.setReactionDeleteStatus(_tmpReactionDeleteStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released whether the mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor getAllReactionForProvider(String lastSyncTime) {
    // Returns rows whose sync timestamp is above the given value, with no filter on delete status,
    // so deleted reactions are included.
    final String _sql = "SELECT * FROM cure_pill_reaction WHERE reaction_sync_timestamp > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null lastSyncTime binds NULL, and a comparison with NULL is never true, so the cursor is
    // empty.
    if (lastSyncTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastSyncTime);
    }
    // The cursor is returned open and unmapped; the caller owns it and must close it.
    return __db.query(_statement);
  }
}
