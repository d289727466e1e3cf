/*
 * Stores and reads Laboratory rows in the cure_pill_laboratories table through a RoomDatabase.
 * Writes go through two reusable statement adapters built once in the constructor. One inserts or
 * replaces a whole row, and the other rewrites a row matched by its laboratory_id. Each write
 * method wraps its adapter call in a transaction on the shared database. Reads bind their
 * arguments into a pooled RoomSQLiteQuery, run it, and copy the sixteen columns into Laboratory
 * objects through their setters. One read returns LiveData that reruns when the invalidation
 * tracker reports a change to the table, and another hands the raw Cursor to its caller.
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

import com.selberel.atregroup.curepillboxdata.model.Laboratory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements LaboratoryDao against one RoomDatabase. The sixteen columns appear in the same order
 * in the insert SQL, the update SQL, both bind methods and every cursor read, so adding or
 * renaming a column means changing all of those places together.
 */
public class LaboratoryDao_Impl implements LaboratoryDao {
  /**
   * The database every method here runs against; its transactions, query method and invalidation
   * tracker are shared by the adapters and the observable query.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement so that repeated inserts reuse one prepared statement
   * instead of parsing the SQL each time.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLaboratory;

  /**
   * Rewrites an existing row found by laboratory_id; only update uses it.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLaboratory;

  public LaboratoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The query and the bind method must agree: placeholder N in the SQL is filled by the Nth bind
    // call, so the sixteen columns listed here map one to one onto indices 1 to 16 below.
    this.__insertionAdapterOfLaboratory = new EntityInsertionAdapter<Laboratory>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing row on a unique or primary key
        // replaces that row instead of failing. Inserting a Laboratory whose key already exists
        // therefore overwrites every column, and no old value is kept.
        return "INSERT OR REPLACE INTO `cure_pill_laboratories`(`laboratory_id`,`patient_id`,`laboratory_name`,`laboratory_address_string`,`laboratory_address_city`,`laboratory_address_state`,`laboratory_address_postalzipcode`,`laboratory_address_country`,`laboratory_address_geolocation`,`laboratory_phone`,`laboratory_telephone`,`laboratory_fax`,`laboratory_email`,`laboratory_weblink`,`laboratory_sync_timestamp`,`laboratory_delete_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Laboratory value) {
        // Each field is checked for null first because bindString doesn't take a null value, so a
        // null getter result is stored as SQL NULL. Placeholder indices start at 1, not 0.
        if (value.getLaboratoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLaboratoryId());
        }
        if (value.getLaboratoryPatientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLaboratoryPatientId());
        }
        if (value.getLaboratoryName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLaboratoryName());
        }
        if (value.getLaboratoryAddressString() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLaboratoryAddressString());
        }
        if (value.getLaboratoryAddressCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLaboratoryAddressCity());
        }
        if (value.getLaboratoryAddressState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLaboratoryAddressState());
        }
        if (value.getLaboratoryAddressPostalZipcode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLaboratoryAddressPostalZipcode());
        }
        if (value.getLaboratoryAddressCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLaboratoryAddressCountry());
        }
        if (value.getLaboratoryAddressGeolocation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLaboratoryAddressGeolocation());
        }
        if (value.getLaboratoryPhone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLaboratoryPhone());
        }
        if (value.getLaboratoryTelePhone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLaboratoryTelePhone());
        }
        if (value.getLaboratoryFax() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLaboratoryFax());
        }
        if (value.getLaboratoryEmail() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLaboratoryEmail());
        }
        if (value.getLaboratoryWebLink() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLaboratoryWebLink());
        }
        if (value.getLaboratorySyncTimestamp() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLaboratorySyncTimestamp());
        }
        // Both list queries filter on this exact value, so a row saved with a null delete status
        // never shows up in either of them.
        if (value.getLaboratoryDeleteStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLaboratoryDeleteStatus());
        }
      }
    };
    // Uses the same column order as the insertion adapter, plus one extra placeholder for the
    // WHERE clause.
    this.__updateAdapterOfLaboratory = new EntityDeletionOrUpdateAdapter<Laboratory>(__db) {
      @Override
      public String createQuery() {
        // If the new values clash with another row's unique or primary key, OR REPLACE removes
        // that other row so the update goes through instead of failing.
        return "UPDATE OR REPLACE `cure_pill_laboratories` SET `laboratory_id` = ?,`patient_id` = ?,`laboratory_name` = ?,`laboratory_address_string` = ?,`laboratory_address_city` = ?,`laboratory_address_state` = ?,`laboratory_address_postalzipcode` = ?,`laboratory_address_country` = ?,`laboratory_address_geolocation` = ?,`laboratory_phone` = ?,`laboratory_telephone` = ?,`laboratory_fax` = ?,`laboratory_email` = ?,`laboratory_weblink` = ?,`laboratory_sync_timestamp` = ?,`laboratory_delete_status` = ? WHERE `laboratory_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Laboratory value) {
        if (value.getLaboratoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLaboratoryId());
        }
        if (value.getLaboratoryPatientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLaboratoryPatientId());
        }
        if (value.getLaboratoryName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLaboratoryName());
        }
        if (value.getLaboratoryAddressString() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLaboratoryAddressString());
        }
        if (value.getLaboratoryAddressCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLaboratoryAddressCity());
        }
        if (value.getLaboratoryAddressState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLaboratoryAddressState());
        }
        if (value.getLaboratoryAddressPostalZipcode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLaboratoryAddressPostalZipcode());
        }
        if (value.getLaboratoryAddressCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLaboratoryAddressCountry());
        }
        if (value.getLaboratoryAddressGeolocation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLaboratoryAddressGeolocation());
        }
        if (value.getLaboratoryPhone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLaboratoryPhone());
        }
        if (value.getLaboratoryTelePhone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLaboratoryTelePhone());
        }
        if (value.getLaboratoryFax() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLaboratoryFax());
        }
        if (value.getLaboratoryEmail() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLaboratoryEmail());
        }
        if (value.getLaboratoryWebLink() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLaboratoryWebLink());
        }
        if (value.getLaboratorySyncTimestamp() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLaboratorySyncTimestamp());
        }
        if (value.getLaboratoryDeleteStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLaboratoryDeleteStatus());
        }
        // Index 17 feeds the WHERE clause and takes the same getLaboratoryId value as index 1. An
        // update therefore can't change a row's id: it finds the row by its current id and writes
        // that id back. With a null id the clause becomes laboratory_id = NULL, which SQL never
        // treats as true, so nothing is updated and update returns 0.
        if (value.getLaboratoryId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLaboratoryId());
        }
      }
    };
  }

  /**
   * Returns the rowid of the written row, as reported by insertAndReturnId.
   */
  @Override
  public long insert(final Laboratory laboratories) {
    // The write commits only if setTransactionSuccessful is reached. If insertAndReturnId throws,
    // endTransaction in finally rolls the write back and the exception reaches the caller.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfLaboratory.insertAndReturnId(laboratories);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes every element of the array in one transaction, without a per-row id.
   */
  @Override
  public void insert(final Laboratory[] laboratories) {
    // Because one transaction covers the whole array, either all elements are stored or, if any
    // row throws, none are. A zero-length array commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLaboratory.insert(laboratories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows the UPDATE changed, so the caller can tell a matched id from an
   * unmatched one.
   */
  @Override
  public int update(final Laboratory laboratory) {
    __db.beginTransaction();
    try {
      // The total starts at 0, so a laboratory whose id matches no row gives 0 rather than an
      // error.
      int _total = 0;
      _total += __updateAdapterOfLaboratory.handle(laboratory);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the same SQL as getAllLaboratoryList, but returns LiveData that reloads the list whenever
   * the table changes instead of giving a one-off snapshot.
   */
  @Override
  public LiveData<List<Laboratory>> getAllLaboartory(String deleteStatus) {
    final String _sql = "SELECT * FROM cure_pill_laboratories where laboratory_delete_status = ?";
    // The statement is acquired once and kept for the life of the LiveData. Every recompute reuses
    // the same bound query, and the statement goes back to the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null deleteStatus binds NULL, and laboratory_delete_status = NULL is never true in SQL, so
    // the list is always empty in that case.
    if (deleteStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deleteStatus);
    }
    // compute runs when the LiveData is first made active and again after each invalidate call,
    // and its result is posted to observers.
    return new ComputableLiveData<List<Laboratory>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Laboratory> compute() {
        // The observer is created on the first compute, not when the LiveData is built, so the
        // table is watched only once the LiveData is in use. The null check stops later recomputes
        // from registering a second observer.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("cure_pill_laboratories") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // A change to cure_pill_laboratories made through this database, by this DAO or any
              // other code, marks the data stale and triggers another compute.
              invalidate();
            }
          };
          // It is registered as a weak observer so the tracker doesn't keep this LiveData alive.
          // Once nothing else refers to the LiveData, it can be collected, and finalize then
          // releases the statement.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor is closed in finally after each run. The statement is not released here,
        // because the next recompute needs it.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name once per query rather than once per row.
          // getColumnIndexOrThrow throws IllegalArgumentException if a name is missing, which
          // SELECT * avoids as long as the table has all sixteen columns.
          final int _cursorIndexOfLaboratoryId = _cursor.getColumnIndexOrThrow("laboratory_id");
          final int _cursorIndexOfLaboratoryPatientId = _cursor.getColumnIndexOrThrow("patient_id");
          final int _cursorIndexOfLaboratoryName = _cursor.getColumnIndexOrThrow("laboratory_name");
          final int _cursorIndexOfLaboratoryAddressString = _cursor.getColumnIndexOrThrow("laboratory_address_string");
          final int _cursorIndexOfLaboratoryAddressCity = _cursor.getColumnIndexOrThrow("laboratory_address_city");
          final int _cursorIndexOfLaboratoryAddressState = _cursor.getColumnIndexOrThrow("laboratory_address_state");
          final int _cursorIndexOfLaboratoryAddressPostalZipcode = _cursor.getColumnIndexOrThrow("laboratory_address_postalzipcode");
          final int _cursorIndexOfLaboratoryAddressCountry = _cursor.getColumnIndexOrThrow("laboratory_address_country");
          final int _cursorIndexOfLaboratoryAddressGeolocation = _cursor.getColumnIndexOrThrow("laboratory_address_geolocation");
          final int _cursorIndexOfLaboratoryPhone = _cursor.getColumnIndexOrThrow("laboratory_phone");
          final int _cursorIndexOfLaboratoryTelePhone = _cursor.getColumnIndexOrThrow("laboratory_telephone");
          final int _cursorIndexOfLaboratoryFax = _cursor.getColumnIndexOrThrow("laboratory_fax");
          final int _cursorIndexOfLaboratoryEmail = _cursor.getColumnIndexOrThrow("laboratory_email");
          final int _cursorIndexOfLaboratoryWebLink = _cursor.getColumnIndexOrThrow("laboratory_weblink");
          final int _cursorIndexOfLaboratorySyncTimestamp = _cursor.getColumnIndexOrThrow("laboratory_sync_timestamp");
          final int _cursorIndexOfLaboratoryDeleteStatus = _cursor.getColumnIndexOrThrow("laboratory_delete_status");
          // The list is presized to the row count. The cursor starts before the first row, so
          // moveToNext visits every row, and an empty result gives an empty list, never null.
          final List<Laboratory> _result = new ArrayList<Laboratory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Laboratory _item;
            _item = new Laboratory();
            final String _tmpLaboratoryId;
            // getString returns null for a NULL column, so a null field survives the round trip
            // through insert and this read.
            _tmpLaboratoryId = _cursor.getString(_cursorIndexOfLaboratoryId);
            _item.setLaboratoryId(_tmpLaboratoryId);
            final String _tmpLaboratoryPatientId;
            _tmpLaboratoryPatientId = _cursor.getString(_cursorIndexOfLaboratoryPatientId);
            _item.setLaboratoryPatientId(_tmpLaboratoryPatientId);
            final String _tmpLaboratoryName;
            _tmpLaboratoryName = _cursor.getString(_cursorIndexOfLaboratoryName);
            _item.setLaboratoryName(_tmpLaboratoryName);
            final String _tmpLaboratoryAddressString;
            _tmpLaboratoryAddressString = _cursor.getString(_cursorIndexOfLaboratoryAddressString);
            _item.setLaboratoryAddressString(_tmpLaboratoryAddressString);
            final String _tmpLaboratoryAddressCity;
            _tmpLaboratoryAddressCity = _cursor.getString(_cursorIndexOfLaboratoryAddressCity);
            _item.setLaboratoryAddressCity(_tmpLaboratoryAddressCity);
            final String _tmpLaboratoryAddressState;
            _tmpLaboratoryAddressState = _cursor.getString(_cursorIndexOfLaboratoryAddressState);
            _item.setLaboratoryAddressState(_tmpLaboratoryAddressState);
            final String _tmpLaboratoryAddressPostalZipcode;
            _tmpLaboratoryAddressPostalZipcode = _cursor.getString(_cursorIndexOfLaboratoryAddressPostalZipcode);
            _item.setLaboratoryAddressPostalZipcode(_tmpLaboratoryAddressPostalZipcode);
            final String _tmpLaboratoryAddressCountry;
            _tmpLaboratoryAddressCountry = _cursor.getString(_cursorIndexOfLaboratoryAddressCountry);
            _item.setLaboratoryAddressCountry(_tmpLaboratoryAddressCountry);
            final String _tmpLaboratoryAddressGeolocation;
            _tmpLaboratoryAddressGeolocation = _cursor.getString(_cursorIndexOfLaboratoryAddressGeolocation);
            _item.setLaboratoryAddressGeolocation(_tmpLaboratoryAddressGeolocation);
            final String _tmpLaboratoryPhone;
            _tmpLaboratoryPhone = _cursor.getString(_cursorIndexOfLaboratoryPhone);
            _item.setLaboratoryPhone(_tmpLaboratoryPhone);
            final String _tmpLaboratoryTelePhone;
            _tmpLaboratoryTelePhone = _cursor.getString(_cursorIndexOfLaboratoryTelePhone);
            _item.setLaboratoryTelePhone(_tmpLaboratoryTelePhone);
            final String _tmpLaboratoryFax;
            _tmpLaboratoryFax = _cursor.getString(_cursorIndexOfLaboratoryFax);
            _item.setLaboratoryFax(_tmpLaboratoryFax);
            final String _tmpLaboratoryEmail;
            _tmpLaboratoryEmail = _cursor.getString(_cursorIndexOfLaboratoryEmail);
            _item.setLaboratoryEmail(_tmpLaboratoryEmail);
            final String _tmpLaboratoryWebLink;
            _tmpLaboratoryWebLink = _cursor.getString(_cursorIndexOfLaboratoryWebLink);
            _item.setLaboratoryWebLink(_tmpLaboratoryWebLink);
            final String _tmpLaboratorySyncTimestamp;
            _tmpLaboratorySyncTimestamp = _cursor.getString(_cursorIndexOfLaboratorySyncTimestamp);
            _item.setLaboratorySyncTimestamp(_tmpLaboratorySyncTimestamp);
            final String _tmpLaboratoryDeleteStatus;
            _tmpLaboratoryDeleteStatus = _cursor.getString(_cursorIndexOfLaboratoryDeleteStatus);
            _item.setLaboratoryDeleteStatus(_tmpLaboratoryDeleteStatus);
            _result.add(_item);
          }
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
   * Reads at most one laboratory. Only the first result row is copied, so if several rows share
   * the id the rest are ignored. When nothing matches, or labId is null, the method returns null.
   */
  @Override
  public Laboratory getAllLaboratoryByLabID(String labId) {
    final String _sql = "SELECT * FROM cure_pill_laboratories where laboratory_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (labId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, labId);
    }
    // Runs synchronously on the calling thread and blocks it until the query finishes.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfLaboratoryId = _cursor.getColumnIndexOrThrow("laboratory_id");
      final int _cursorIndexOfLaboratoryPatientId = _cursor.getColumnIndexOrThrow("patient_id");
      final int _cursorIndexOfLaboratoryName = _cursor.getColumnIndexOrThrow("laboratory_name");
      final int _cursorIndexOfLaboratoryAddressString = _cursor.getColumnIndexOrThrow("laboratory_address_string");
      final int _cursorIndexOfLaboratoryAddressCity = _cursor.getColumnIndexOrThrow("laboratory_address_city");
      final int _cursorIndexOfLaboratoryAddressState = _cursor.getColumnIndexOrThrow("laboratory_address_state");
      final int _cursorIndexOfLaboratoryAddressPostalZipcode = _cursor.getColumnIndexOrThrow("laboratory_address_postalzipcode");
      final int _cursorIndexOfLaboratoryAddressCountry = _cursor.getColumnIndexOrThrow("laboratory_address_country");
      final int _cursorIndexOfLaboratoryAddressGeolocation = _cursor.getColumnIndexOrThrow("laboratory_address_geolocation");
      final int _cursorIndexOfLaboratoryPhone = _cursor.getColumnIndexOrThrow("laboratory_phone");
      final int _cursorIndexOfLaboratoryTelePhone = _cursor.getColumnIndexOrThrow("laboratory_telephone");
      final int _cursorIndexOfLaboratoryFax = _cursor.getColumnIndexOrThrow("laboratory_fax");
      final int _cursorIndexOfLaboratoryEmail = _cursor.getColumnIndexOrThrow("laboratory_email");
      final int _cursorIndexOfLaboratoryWebLink = _cursor.getColumnIndexOrThrow("laboratory_weblink");
      final int _cursorIndexOfLaboratorySyncTimestamp = _cursor.getColumnIndexOrThrow("laboratory_sync_timestamp");
      final int _cursorIndexOfLaboratoryDeleteStatus = _cursor.getColumnIndexOrThrow("laboratory_delete_status");
      final Laboratory _result;
      // moveToFirst returns false on an empty result, which is how the null return below is
      // chosen.
      if(_cursor.moveToFirst()) {
        _result = new Laboratory();
        final String _tmpLaboratoryId;
        _tmpLaboratoryId = _cursor.getString(_cursorIndexOfLaboratoryId);
        _result.setLaboratoryId(_tmpLaboratoryId);
        final String _tmpLaboratoryPatientId;
        _tmpLaboratoryPatientId = _cursor.getString(_cursorIndexOfLaboratoryPatientId);
        _result.setLaboratoryPatientId(_tmpLaboratoryPatientId);
        final String _tmpLaboratoryName;
        _tmpLaboratoryName = _cursor.getString(_cursorIndexOfLaboratoryName);
        _result.setLaboratoryName(_tmpLaboratoryName);
        final String _tmpLaboratoryAddressString;
        _tmpLaboratoryAddressString = _cursor.getString(_cursorIndexOfLaboratoryAddressString);
        _result.setLaboratoryAddressString(_tmpLaboratoryAddressString);
        final String _tmpLaboratoryAddressCity;
        _tmpLaboratoryAddressCity = _cursor.getString(_cursorIndexOfLaboratoryAddressCity);
        _result.setLaboratoryAddressCity(_tmpLaboratoryAddressCity);
        final String _tmpLaboratoryAddressState;
        _tmpLaboratoryAddressState = _cursor.getString(_cursorIndexOfLaboratoryAddressState);
        _result.setLaboratoryAddressState(_tmpLaboratoryAddressState);
        final String _tmpLaboratoryAddressPostalZipcode;
        _tmpLaboratoryAddressPostalZipcode = _cursor.getString(_cursorIndexOfLaboratoryAddressPostalZipcode);
        _result.setLaboratoryAddressPostalZipcode(_tmpLaboratoryAddressPostalZipcode);
        final String _tmpLaboratoryAddressCountry;
        _tmpLaboratoryAddressCountry = _cursor.getString(_cursorIndexOfLaboratoryAddressCountry);
        _result.setLaboratoryAddressCountry(_tmpLaboratoryAddressCountry);
        final String _tmpLaboratoryAddressGeolocation;
        _tmpLaboratoryAddressGeolocation = _cursor.getString(_cursorIndexOfLaboratoryAddressGeolocation);
        _result.setLaboratoryAddressGeolocation(_tmpLaboratoryAddressGeolocation);
        final String _tmpLaboratoryPhone;
        _tmpLaboratoryPhone = _cursor.getString(_cursorIndexOfLaboratoryPhone);
        _result.setLaboratoryPhone(_tmpLaboratoryPhone);
        final String _tmpLaboratoryTelePhone;
        _tmpLaboratoryTelePhone = _cursor.getString(_cursorIndexOfLaboratoryTelePhone);
        _result.setLaboratoryTelePhone(_tmpLaboratoryTelePhone);
        final String _tmpLaboratoryFax;
        _tmpLaboratoryFax = _cursor.getString(_cursorIndexOfLaboratoryFax);
        _result.setLaboratoryFax(_tmpLaboratoryFax);
        final String _tmpLaboratoryEmail;
        _tmpLaboratoryEmail = _cursor.getString(_cursorIndexOfLaboratoryEmail);
        _result.setLaboratoryEmail(_tmpLaboratoryEmail);
        final String _tmpLaboratoryWebLink;
        _tmpLaboratoryWebLink = _cursor.getString(_cursorIndexOfLaboratoryWebLink);
        _result.setLaboratoryWebLink(_tmpLaboratoryWebLink);
        final String _tmpLaboratorySyncTimestamp;
        _tmpLaboratorySyncTimestamp = _cursor.getString(_cursorIndexOfLaboratorySyncTimestamp);
        _result.setLaboratorySyncTimestamp(_tmpLaboratorySyncTimestamp);
        final String _tmpLaboratoryDeleteStatus;
        _tmpLaboratoryDeleteStatus = _cursor.getString(_cursorIndexOfLaboratoryDeleteStatus);
        _result.setLaboratoryDeleteStatus(_tmpLaboratoryDeleteStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled statement are freed in finally, on the normal path and when
      // a read throws. Releasing the statement after the cursor closes means the pooled object is
      // never reused while it is still being read.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same SQL and row mapping as getAllLaboartory, but runs once on the caller's thread.
   * The returned list is a snapshot and won't show later writes.
   */
  @Override
  public List<Laboratory> getAllLaboratoryList(String deleteStatus) {
    final String _sql = "SELECT * FROM cure_pill_laboratories where laboratory_delete_status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in the LiveData version, a null deleteStatus can never match, so the result is an empty
    // list.
    if (deleteStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deleteStatus);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfLaboratoryId = _cursor.getColumnIndexOrThrow("laboratory_id");
      final int _cursorIndexOfLaboratoryPatientId = _cursor.getColumnIndexOrThrow("patient_id");
      final int _cursorIndexOfLaboratoryName = _cursor.getColumnIndexOrThrow("laboratory_name");
      final int _cursorIndexOfLaboratoryAddressString = _cursor.getColumnIndexOrThrow("laboratory_address_string");
      final int _cursorIndexOfLaboratoryAddressCity = _cursor.getColumnIndexOrThrow("laboratory_address_city");
      final int _cursorIndexOfLaboratoryAddressState = _cursor.getColumnIndexOrThrow("laboratory_address_state");
      final int _cursorIndexOfLaboratoryAddressPostalZipcode = _cursor.getColumnIndexOrThrow("laboratory_address_postalzipcode");
      final int _cursorIndexOfLaboratoryAddressCountry = _cursor.getColumnIndexOrThrow("laboratory_address_country");
      final int _cursorIndexOfLaboratoryAddressGeolocation = _cursor.getColumnIndexOrThrow("laboratory_address_geolocation");
      final int _cursorIndexOfLaboratoryPhone = _cursor.getColumnIndexOrThrow("laboratory_phone");
      final int _cursorIndexOfLaboratoryTelePhone = _cursor.getColumnIndexOrThrow("laboratory_telephone");
      final int _cursorIndexOfLaboratoryFax = _cursor.getColumnIndexOrThrow("laboratory_fax");
      final int _cursorIndexOfLaboratoryEmail = _cursor.getColumnIndexOrThrow("laboratory_email");
      final int _cursorIndexOfLaboratoryWebLink = _cursor.getColumnIndexOrThrow("laboratory_weblink");
      final int _cursorIndexOfLaboratorySyncTimestamp = _cursor.getColumnIndexOrThrow("laboratory_sync_timestamp");
      final int _cursorIndexOfLaboratoryDeleteStatus = _cursor.getColumnIndexOrThrow("laboratory_delete_status");
      // An empty result yields an empty list rather than null, so callers can iterate without a
      // null check.
      final List<Laboratory> _result = new ArrayList<Laboratory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Laboratory _item;
        _item = new Laboratory();
        final String _tmpLaboratoryId;
        _tmpLaboratoryId = _cursor.getString(_cursorIndexOfLaboratoryId);
        _item.setLaboratoryId(_tmpLaboratoryId);
        final String _tmpLaboratoryPatientId;
        _tmpLaboratoryPatientId = _cursor.getString(_cursorIndexOfLaboratoryPatientId);
        _item.setLaboratoryPatientId(_tmpLaboratoryPatientId);
        final String _tmpLaboratoryName;
        _tmpLaboratoryName = _cursor.getString(_cursorIndexOfLaboratoryName);
        _item.setLaboratoryName(_tmpLaboratoryName);
        final String _tmpLaboratoryAddressString;
        _tmpLaboratoryAddressString = _cursor.getString(_cursorIndexOfLaboratoryAddressString);
        _item.setLaboratoryAddressString(_tmpLaboratoryAddressString);
        final String _tmpLaboratoryAddressCity;
        _tmpLaboratoryAddressCity = _cursor.getString(_cursorIndexOfLaboratoryAddressCity);
        _item.setLaboratoryAddressCity(_tmpLaboratoryAddressCity);
        final String _tmpLaboratoryAddressState;
        _tmpLaboratoryAddressState = _cursor.getString(_cursorIndexOfLaboratoryAddressState);
        _item.setLaboratoryAddressState(_tmpLaboratoryAddressState);
        final String _tmpLaboratoryAddressPostalZipcode;
        _tmpLaboratoryAddressPostalZipcode = _cursor.getString(_cursorIndexOfLaboratoryAddressPostalZipcode);
        _item.setLaboratoryAddressPostalZipcode(_tmpLaboratoryAddressPostalZipcode);
        final String _tmpLaboratoryAddressCountry;
        _tmpLaboratoryAddressCountry = _cursor.getString(_cursorIndexOfLaboratoryAddressCountry);
        _item.setLaboratoryAddressCountry(_tmpLaboratoryAddressCountry);
        final String _tmpLaboratoryAddressGeolocation;
        _tmpLaboratoryAddressGeolocation = _cursor.getString(_cursorIndexOfLaboratoryAddressGeolocation);
        _item.setLaboratoryAddressGeolocation(_tmpLaboratoryAddressGeolocation);
        final String _tmpLaboratoryPhone;
        _tmpLaboratoryPhone = _cursor.getString(_cursorIndexOfLaboratoryPhone);
        _item.setLaboratoryPhone(_tmpLaboratoryPhone);
        final String _tmpLaboratoryTelePhone;
        _tmpLaboratoryTelePhone = _cursor.getString(_cursorIndexOfLaboratoryTelePhone);
        _item.setLaboratoryTelePhone(_tmpLaboratoryTelePhone);
        final String _tmpLaboratoryFax;
        _tmpLaboratoryFax = _cursor.getString(_cursorIndexOfLaboratoryFax);
        _item.setLaboratoryFax(_tmpLaboratoryFax);
        final String _tmpLaboratoryEmail;
        _tmpLaboratoryEmail = _cursor.getString(_cursorIndexOfLaboratoryEmail);
        _item.setLaboratoryEmail(_tmpLaboratoryEmail);
        final String _tmpLaboratoryWebLink;
        _tmpLaboratoryWebLink = _cursor.getString(_cursorIndexOfLaboratoryWebLink);
        _item.setLaboratoryWebLink(_tmpLaboratoryWebLink);
        final String _tmpLaboratorySyncTimestamp;
        _tmpLaboratorySyncTimestamp = _cursor.getString(_cursorIndexOfLaboratorySyncTimestamp);
        _item.setLaboratorySyncTimestamp(_tmpLaboratorySyncTimestamp);
        final String _tmpLaboratoryDeleteStatus;
        _tmpLaboratoryDeleteStatus = _cursor.getString(_cursorIndexOfLaboratoryDeleteStatus);
        _item.setLaboratoryDeleteStatus(_tmpLaboratoryDeleteStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData version, the statement is released straight after this single read,
      // because nothing will run it again.
      _statement.release();
    }
  }

  /**
   * Selects rows whose sync timestamp is greater than syncTs and whose patient_id differs from
   * patientId.
   */
  @Override
  public Cursor getAllLeboratotyForProvider(String syncTs, String patientId) {
    // Rows with a NULL timestamp or a NULL patient_id never match, because a comparison with NULL
    // is not true. In the same way, a null syncTs or a null patientId makes the query return no
    // rows at all.
    final String _sql = "SELECT * FROM cure_pill_laboratories WHERE laboratory_sync_timestamp > ? AND patient_id != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (syncTs == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, syncTs);
    }
    // Arguments are bound by position: index 1 is the lower timestamp bound and index 2 is the
    // excluded patient.
    _argIndex = 2;
    if (patientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, patientId);
    }
    // The cursor is returned open and unread. The caller owns it and must close it when done.
    return __db.query(_statement);
  }
}
