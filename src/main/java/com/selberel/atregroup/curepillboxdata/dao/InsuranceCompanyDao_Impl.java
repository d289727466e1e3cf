/*
 * Stores and reads insurance company records in the cure_pill_insurance_company table of a shared
 * RoomDatabase, mapping sixteen string columns to and from InsuranceCompany objects. Writes go
 * through two adapters built once in the constructor. One binds an object into an INSERT OR
 * REPLACE statement and the other into an UPDATE OR REPLACE statement, both in a fixed column
 * order, and every write method wraps its adapter call in a database transaction. Reads bind their
 * arguments into a pooled RoomSQLiteQuery, run it on the same database and copy each cursor row
 * into a new InsuranceCompany, finding each column's index by name. One read returns LiveData that
 * re-runs its query after writes to the table, two return plain results at once, and one hands the
 * open Cursor itself to the caller.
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

import com.selberel.atregroup.curepillboxdata.model.InsuranceCompany;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields are declared with raw types but built as InsuranceCompany adapters, so
 * passing objects through them is an unchecked call; this suppression covers those calls.
 */
@SuppressWarnings("unchecked")
public class InsuranceCompanyDao_Impl implements InsuranceCompanyDao {
  /**
   * Every query and transaction in this class runs against this one database, and both adapters
   * are built over it too. Because of that, writes made here reach the same invalidation tracker
   * that the LiveData query listens to.
   */
  private final RoomDatabase __db;

  /**
   * Holds a single INSERT OR REPLACE statement that the adapter prepares once and reuses across
   * insert calls rather than compiling per record.
   */
  private final EntityInsertionAdapter __insertionAdapterOfInsuranceCompany;

  /**
   * The update adapter's handle call reports how many rows its statement changed, and update()
   * passes that count back to its caller.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfInsuranceCompany;

  /**
   * Only builds the two adapters; no SQL runs in the constructor, and each adapter prepares its
   * statement when it is first used.
   */
  public InsuranceCompanyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInsuranceCompany = new EntityInsertionAdapter<InsuranceCompany>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that clashes with an existing one on the primary key
        // or a unique constraint makes SQLite delete the old row and insert this one, so the write
        // overwrites instead of failing. Placeholders 1 to 16 follow this column list in order,
        // and bind() below must keep the same order.
        return "INSERT OR REPLACE INTO `cure_pill_insurance_company`(`insurance_company_id`,`patient_id`,`insurance_company_name`,`insurance_company_address_string`,`insurance_company_address_city`,`insurance_company_address_state`,`insurance_company_address_postalzipcode`,`insurance_company_address_country`,`insurance_company_address_geolocation`,`insurance_company_phone`,`insurance_company_telephone`,`insurance_company_weblink`,`insurance_company_fax`,`insurance_company_email`,`insurance_company_sync_timestamp`,`insurance_company_delete_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds each getter to the placeholder at its column's position, turning a null getter
      // result into SQL NULL through bindNull. For example, an object with a null fax and an email
      // of "x" binds NULL at 13 and "x" at 14.
      @Override
      public void bind(SupportSQLiteStatement stmt, InsuranceCompany value) {
        if (value.getInsuranceCompanyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInsuranceCompanyId());
        }
        if (value.getInsuranceCompanyPatientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInsuranceCompanyPatientId());
        }
        if (value.getInsuranceCompanyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInsuranceCompanyName());
        }
        if (value.getInsuranceCompanyAddressString() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInsuranceCompanyAddressString());
        }
        if (value.getInsuranceCompanyAddressCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInsuranceCompanyAddressCity());
        }
        // Position 6 is insurance_company_address_state, written through
        // getInsuranceCompanyAddresState here and read back through setInsuranceCompanyAddresState
        // in every query below.
        if (value.getInsuranceCompanyAddresState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInsuranceCompanyAddresState());
        }
        if (value.getInsuranceCompanyAddressPostalZipcode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInsuranceCompanyAddressPostalZipcode());
        }
        if (value.getInsuranceCompanyAddressCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInsuranceCompanyAddressCountry());
        }
        if (value.getInsuranceCompanyAddressGeolocation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInsuranceCompanyAddressGeolocation());
        }
        if (value.getInsuranceCompanyPhone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInsuranceCompanyPhone());
        }
        if (value.getInsuranceCompanyTelephone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInsuranceCompanyTelephone());
        }
        if (value.getInsuranceCompanyWeblink() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInsuranceCompanyWeblink());
        }
        if (value.getInsuranceCompanyFax() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInsuranceCompanyFax());
        }
        if (value.getInsuranceCompanyEmail() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getInsuranceCompanyEmail());
        }
        // The sync timestamp is stored as text, and getAllInsuranceCompanyForProvider later
        // compares this column with >, so the format of the string decides which rows count as
        // newer.
        if (value.getInsuranceCompanySyncTimestamp() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getInsuranceCompanySyncTimestamp());
        }
        // Delete status is stored as text, and both delete-status queries match it with = against
        // the exact string they are given.
        if (value.getInsuranceCompanyDeleteStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getInsuranceCompanyDeleteStatus());
        }
      }
    };
    this.__updateAdapterOfInsuranceCompany = new EntityDeletionOrUpdateAdapter<InsuranceCompany>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE sets all sixteen columns, the id included, on the row whose
        // insurance_company_id equals placeholder 17. If the new values clash with another row's
        // unique key, SQLite deletes that other row rather than failing the update.
        return "UPDATE OR REPLACE `cure_pill_insurance_company` SET `insurance_company_id` = ?,`patient_id` = ?,`insurance_company_name` = ?,`insurance_company_address_string` = ?,`insurance_company_address_city` = ?,`insurance_company_address_state` = ?,`insurance_company_address_postalzipcode` = ?,`insurance_company_address_country` = ?,`insurance_company_address_geolocation` = ?,`insurance_company_phone` = ?,`insurance_company_telephone` = ?,`insurance_company_weblink` = ?,`insurance_company_fax` = ?,`insurance_company_email` = ?,`insurance_company_sync_timestamp` = ?,`insurance_company_delete_status` = ? WHERE `insurance_company_id` = ?";
      }

      // Positions 1 to 16 are bound exactly as in the insert adapter. The id is then bound a
      // second time at 17 for the WHERE clause, so the target row is chosen by the id the object
      // carries.
      @Override
      public void bind(SupportSQLiteStatement stmt, InsuranceCompany value) {
        if (value.getInsuranceCompanyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInsuranceCompanyId());
        }
        if (value.getInsuranceCompanyPatientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInsuranceCompanyPatientId());
        }
        if (value.getInsuranceCompanyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInsuranceCompanyName());
        }
        if (value.getInsuranceCompanyAddressString() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInsuranceCompanyAddressString());
        }
        if (value.getInsuranceCompanyAddressCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInsuranceCompanyAddressCity());
        }
        if (value.getInsuranceCompanyAddresState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInsuranceCompanyAddresState());
        }
        if (value.getInsuranceCompanyAddressPostalZipcode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInsuranceCompanyAddressPostalZipcode());
        }
        if (value.getInsuranceCompanyAddressCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInsuranceCompanyAddressCountry());
        }
        if (value.getInsuranceCompanyAddressGeolocation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInsuranceCompanyAddressGeolocation());
        }
        if (value.getInsuranceCompanyPhone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInsuranceCompanyPhone());
        }
        if (value.getInsuranceCompanyTelephone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInsuranceCompanyTelephone());
        }
        if (value.getInsuranceCompanyWeblink() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInsuranceCompanyWeblink());
        }
        if (value.getInsuranceCompanyFax() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInsuranceCompanyFax());
        }
        if (value.getInsuranceCompanyEmail() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getInsuranceCompanyEmail());
        }
        if (value.getInsuranceCompanySyncTimestamp() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getInsuranceCompanySyncTimestamp());
        }
        if (value.getInsuranceCompanyDeleteStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getInsuranceCompanyDeleteStatus());
        }
        // A null id binds NULL here, and WHERE insurance_company_id = NULL is never true in SQL,
        // so no row changes and handle reports 0.
        if (value.getInsuranceCompanyId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getInsuranceCompanyId());
        }
      }
    };
  }

  /**
   * Inserts or replaces one record and returns the value given by insertAndReturnId, which is the
   * rowid SQLite gives the inserted row.
   */
  @Override
  public long insert(final InsuranceCompany insuranceCompanyList) {
    // This begin, mark and end pattern commits only when setTransactionSuccessful has run.
    // endTransaction sits in finally so the transaction is always closed, and it rolls back if the
    // adapter call threw.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfInsuranceCompany.insertAndReturnId(insuranceCompanyList);
      // Must come after the adapter call and before endTransaction. If the call throws, this line
      // is skipped and the write is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all elements inside one transaction, so if any insert throws, none of the array is
   * kept. An empty array simply commits an empty transaction.
   */
  @Override
  public void insert(final InsuranceCompany[] myList) {
    __db.beginTransaction();
    try {
      // The same prepared statement is rebound and run once per element in array order. Two
      // elements that clash on a unique key therefore leave only the later one in the table.
      __insertionAdapterOfInsuranceCompany.insert(myList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates one record found by its id and returns the number of rows changed. That number is 0
   * when no row has that id or when the id is null.
   */
  @Override
  public int update(final InsuranceCompany insuranceCompanyList) {
    // _total starts at 0 and takes the count from the single handle call below; the transaction
    // gives that call the same commit-or-roll-back handling as the inserts.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfInsuranceCompany.handle(insuranceCompanyList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns LiveData holding every row whose delete status equals deleteStatus. The query does not
   * run here; it runs each time the LiveData computes, first when it gains an active observer and
   * again after writes to cure_pill_insurance_company. A null deleteStatus binds NULL, and = NULL
   * never matches, so the list is then always empty.
   */
  @Override
  public LiveData<List<InsuranceCompany>> getAllInsuranceCompany(String deleteStatus) {
    final String _sql = "SELECT * FROM cure_pill_insurance_company where insurance_company_delete_status = ?";
    // Borrows a one-argument statement from Room's pool. Unlike the other queries, it is kept for
    // the whole life of the LiveData, because every recompute re-runs this same bound statement,
    // and it goes back to the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deleteStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deleteStatus);
    }
    // ComputableLiveData runs compute on a background executor and posts the result to its
    // LiveData. invalidate() schedules another compute if the LiveData has active observers;
    // otherwise the next compute runs when it becomes active again. getLiveData at the end returns
    // the LiveData this wrapper feeds.
    return new ComputableLiveData<List<InsuranceCompany>>() {
      // Kept in a field because the tracker holds the observer only weakly. This strong reference
      // keeps it registered for as long as the wrapper itself stays reachable.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<InsuranceCompany> compute() {
        // Registers the observer on the first compute only, since _observer stays set afterwards,
        // so later recomputes never add duplicate observers.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("cure_pill_insurance_company") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Writes to the table reach this callback, including inserts and updates made
              // through this class, and invalidate makes the LiveData recompute and post a fresh
              // list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the query again on every compute. The finally block below closes the cursor even
        // when a column lookup or copy throws, but leaves the statement open for the next compute.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Each column index is looked up by name once per query rather than once per row.
          // getColumnIndexOrThrow throws IllegalArgumentException if a name is missing from the
          // result, for example if these names no longer match the table.
          final int _cursorIndexOfInsuranceCompanyId = _cursor.getColumnIndexOrThrow("insurance_company_id");
          final int _cursorIndexOfInsuranceCompanyPatientId = _cursor.getColumnIndexOrThrow("patient_id");
          final int _cursorIndexOfInsuranceCompanyName = _cursor.getColumnIndexOrThrow("insurance_company_name");
          final int _cursorIndexOfInsuranceCompanyAddressString = _cursor.getColumnIndexOrThrow("insurance_company_address_string");
          final int _cursorIndexOfInsuranceCompanyAddressCity = _cursor.getColumnIndexOrThrow("insurance_company_address_city");
          final int _cursorIndexOfInsuranceCompanyAddresState = _cursor.getColumnIndexOrThrow("insurance_company_address_state");
          final int _cursorIndexOfInsuranceCompanyAddressPostalZipcode = _cursor.getColumnIndexOrThrow("insurance_company_address_postalzipcode");
          final int _cursorIndexOfInsuranceCompanyAddressCountry = _cursor.getColumnIndexOrThrow("insurance_company_address_country");
          final int _cursorIndexOfInsuranceCompanyAddressGeolocation = _cursor.getColumnIndexOrThrow("insurance_company_address_geolocation");
          final int _cursorIndexOfInsuranceCompanyPhone = _cursor.getColumnIndexOrThrow("insurance_company_phone");
          final int _cursorIndexOfInsuranceCompanyTelephone = _cursor.getColumnIndexOrThrow("insurance_company_telephone");
          final int _cursorIndexOfInsuranceCompanyWeblink = _cursor.getColumnIndexOrThrow("insurance_company_weblink");
          final int _cursorIndexOfInsuranceCompanyFax = _cursor.getColumnIndexOrThrow("insurance_company_fax");
          final int _cursorIndexOfInsuranceCompanyEmail = _cursor.getColumnIndexOrThrow("insurance_company_email");
          final int _cursorIndexOfInsuranceCompanySyncTimestamp = _cursor.getColumnIndexOrThrow("insurance_company_sync_timestamp");
          final int _cursorIndexOfInsuranceCompanyDeleteStatus = _cursor.getColumnIndexOrThrow("insurance_company_delete_status");
          // getCount gives the number of matched rows, so the list is sized once up front and
          // adding items never needs to grow it.
          final List<InsuranceCompany> _result = new ArrayList<InsuranceCompany>(_cursor.getCount());
          // The cursor starts before the first row, so this loop visits each row once. For an
          // empty result it never runs and an empty list is returned, not null.
          while(_cursor.moveToNext()) {
            final InsuranceCompany _item;
            _item = new InsuranceCompany();
            final String _tmpInsuranceCompanyId;
            // getString returns null for an SQL NULL value, so any field written through bindNull
            // comes back as a Java null on the object.
            _tmpInsuranceCompanyId = _cursor.getString(_cursorIndexOfInsuranceCompanyId);
            _item.setInsuranceCompanyId(_tmpInsuranceCompanyId);
            final String _tmpInsuranceCompanyPatientId;
            _tmpInsuranceCompanyPatientId = _cursor.getString(_cursorIndexOfInsuranceCompanyPatientId);
            _item.setInsuranceCompanyPatientId(_tmpInsuranceCompanyPatientId);
            final String _tmpInsuranceCompanyName;
            _tmpInsuranceCompanyName = _cursor.getString(_cursorIndexOfInsuranceCompanyName);
            _item.setInsuranceCompanyName(_tmpInsuranceCompanyName);
            final String _tmpInsuranceCompanyAddressString;
            _tmpInsuranceCompanyAddressString = _cursor.getString(_cursorIndexOfInsuranceCompanyAddressString);
            _item.setInsuranceCompanyAddressString(_tmpInsuranceCompanyAddressString);
            final String _tmpInsuranceCompanyAddressCity;
            _tmpInsuranceCompanyAddressCity = _cursor.getString(_cursorIndexOfInsuranceCompanyAddressCity);
            _item.setInsuranceCompanyAddressCity(_tmpInsuranceCompanyAddressCity);
            final String _tmpInsuranceCompanyAddresState;
            _tmpInsuranceCompanyAddresState = _cursor.getString(_cursorIndexOfInsuranceCompanyAddresState);
            _item.setInsuranceCompanyAddresState(_tmpInsuranceCompanyAddresState);
            final String _tmpInsuranceCompanyAddressPostalZipcode;
            _tmpInsuranceCompanyAddressPostalZipcode = _cursor.getString(_cursorIndexOfInsuranceCompanyAddressPostalZipcode);
            _item.setInsuranceCompanyAddressPostalZipcode(_tmpInsuranceCompanyAddressPostalZipcode);
            final String _tmpInsuranceCompanyAddressCountry;
            _tmpInsuranceCompanyAddressCountry = _cursor.getString(_cursorIndexOfInsuranceCompanyAddressCountry);
            _item.setInsuranceCompanyAddressCountry(_tmpInsuranceCompanyAddressCountry);
            final String _tmpInsuranceCompanyAddressGeolocation;
            _tmpInsuranceCompanyAddressGeolocation = _cursor.getString(_cursorIndexOfInsuranceCompanyAddressGeolocation);
            _item.setInsuranceCompanyAddressGeolocation(_tmpInsuranceCompanyAddressGeolocation);
            final String _tmpInsuranceCompanyPhone;
            _tmpInsuranceCompanyPhone = _cursor.getString(_cursorIndexOfInsuranceCompanyPhone);
            _item.setInsuranceCompanyPhone(_tmpInsuranceCompanyPhone);
            final String _tmpInsuranceCompanyTelephone;
            _tmpInsuranceCompanyTelephone = _cursor.getString(_cursorIndexOfInsuranceCompanyTelephone);
            _item.setInsuranceCompanyTelephone(_tmpInsuranceCompanyTelephone);
            final String _tmpInsuranceCompanyWeblink;
            _tmpInsuranceCompanyWeblink = _cursor.getString(_cursorIndexOfInsuranceCompanyWeblink);
            _item.setInsuranceCompanyWeblink(_tmpInsuranceCompanyWeblink);
            final String _tmpInsuranceCompanyFax;
            _tmpInsuranceCompanyFax = _cursor.getString(_cursorIndexOfInsuranceCompanyFax);
            _item.setInsuranceCompanyFax(_tmpInsuranceCompanyFax);
            final String _tmpInsuranceCompanyEmail;
            _tmpInsuranceCompanyEmail = _cursor.getString(_cursorIndexOfInsuranceCompanyEmail);
            _item.setInsuranceCompanyEmail(_tmpInsuranceCompanyEmail);
            final String _tmpInsuranceCompanySyncTimestamp;
            _tmpInsuranceCompanySyncTimestamp = _cursor.getString(_cursorIndexOfInsuranceCompanySyncTimestamp);
            _item.setInsuranceCompanySyncTimestamp(_tmpInsuranceCompanySyncTimestamp);
            final String _tmpInsuranceCompanyDeleteStatus;
            _tmpInsuranceCompanyDeleteStatus = _cursor.getString(_cursorIndexOfInsuranceCompanyDeleteStatus);
            _item.setInsuranceCompanyDeleteStatus(_tmpInsuranceCompanyDeleteStatus);
            _result.add(_item);
          }
          // A new list is built on every compute, so observers receive a fresh list object each
          // time the table changes.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The LiveData may recompute at any time while this wrapper is reachable, so the borrowed
      // statement is handed back to the pool only when the garbage collector reclaims the wrapper.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Looks up one record by id and returns it at once, or returns null when no row matches. A null
   * id binds NULL, which matches no row, so the result is null as well.
   */
  @Override
  public InsuranceCompany getAllInsuranceCompanyByID(String insuranceCompanyId) {
    final String _sql = "SELECT * FROM cure_pill_insurance_company where insurance_company_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (insuranceCompanyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, insuranceCompanyId);
    }
    // The query runs immediately. The finally block closes the cursor and then returns the
    // statement to the pool on every path: a match, no match, or an exception.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfInsuranceCompanyId = _cursor.getColumnIndexOrThrow("insurance_company_id");
      final int _cursorIndexOfInsuranceCompanyPatientId = _cursor.getColumnIndexOrThrow("patient_id");
      final int _cursorIndexOfInsuranceCompanyName = _cursor.getColumnIndexOrThrow("insurance_company_name");
      final int _cursorIndexOfInsuranceCompanyAddressString = _cursor.getColumnIndexOrThrow("insurance_company_address_string");
      final int _cursorIndexOfInsuranceCompanyAddressCity = _cursor.getColumnIndexOrThrow("insurance_company_address_city");
      final int _cursorIndexOfInsuranceCompanyAddresState = _cursor.getColumnIndexOrThrow("insurance_company_address_state");
      final int _cursorIndexOfInsuranceCompanyAddressPostalZipcode = _cursor.getColumnIndexOrThrow("insurance_company_address_postalzipcode");
      final int _cursorIndexOfInsuranceCompanyAddressCountry = _cursor.getColumnIndexOrThrow("insurance_company_address_country");
      final int _cursorIndexOfInsuranceCompanyAddressGeolocation = _cursor.getColumnIndexOrThrow("insurance_company_address_geolocation");
      final int _cursorIndexOfInsuranceCompanyPhone = _cursor.getColumnIndexOrThrow("insurance_company_phone");
      final int _cursorIndexOfInsuranceCompanyTelephone = _cursor.getColumnIndexOrThrow("insurance_company_telephone");
      final int _cursorIndexOfInsuranceCompanyWeblink = _cursor.getColumnIndexOrThrow("insurance_company_weblink");
      final int _cursorIndexOfInsuranceCompanyFax = _cursor.getColumnIndexOrThrow("insurance_company_fax");
      final int _cursorIndexOfInsuranceCompanyEmail = _cursor.getColumnIndexOrThrow("insurance_company_email");
      final int _cursorIndexOfInsuranceCompanySyncTimestamp = _cursor.getColumnIndexOrThrow("insurance_company_sync_timestamp");
      final int _cursorIndexOfInsuranceCompanyDeleteStatus = _cursor.getColumnIndexOrThrow("insurance_company_delete_status");
      final InsuranceCompany _result;
      // moveToFirst is false for an empty result. If several rows share the id, only the first one
      // SQLite returns is read and the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new InsuranceCompany();
        final String _tmpInsuranceCompanyId;
        _tmpInsuranceCompanyId = _cursor.getString(_cursorIndexOfInsuranceCompanyId);
        _result.setInsuranceCompanyId(_tmpInsuranceCompanyId);
        final String _tmpInsuranceCompanyPatientId;
        _tmpInsuranceCompanyPatientId = _cursor.getString(_cursorIndexOfInsuranceCompanyPatientId);
        _result.setInsuranceCompanyPatientId(_tmpInsuranceCompanyPatientId);
        final String _tmpInsuranceCompanyName;
        _tmpInsuranceCompanyName = _cursor.getString(_cursorIndexOfInsuranceCompanyName);
        _result.setInsuranceCompanyName(_tmpInsuranceCompanyName);
        final String _tmpInsuranceCompanyAddressString;
        _tmpInsuranceCompanyAddressString = _cursor.getString(_cursorIndexOfInsuranceCompanyAddressString);
        _result.setInsuranceCompanyAddressString(_tmpInsuranceCompanyAddressString);
        final String _tmpInsuranceCompanyAddressCity;
        _tmpInsuranceCompanyAddressCity = _cursor.getString(_cursorIndexOfInsuranceCompanyAddressCity);
        _result.setInsuranceCompanyAddressCity(_tmpInsuranceCompanyAddressCity);
        final String _tmpInsuranceCompanyAddresState;
        _tmpInsuranceCompanyAddresState = _cursor.getString(_cursorIndexOfInsuranceCompanyAddresState);
        _result.setInsuranceCompanyAddresState(_tmpInsuranceCompanyAddresState);
        final String _tmpInsuranceCompanyAddressPostalZipcode;
        _tmpInsuranceCompanyAddressPostalZipcode = _cursor.getString(_cursorIndexOfInsuranceCompanyAddressPostalZipcode);
        _result.setInsuranceCompanyAddressPostalZipcode(_tmpInsuranceCompanyAddressPostalZipcode);
        final String _tmpInsuranceCompanyAddressCountry;
        _tmpInsuranceCompanyAddressCountry = _cursor.getString(_cursorIndexOfInsuranceCompanyAddressCountry);
        _result.setInsuranceCompanyAddressCountry(_tmpInsuranceCompanyAddressCountry);
        final String _tmpInsuranceCompanyAddressGeolocation;
        _tmpInsuranceCompanyAddressGeolocation = _cursor.getString(_cursorIndexOfInsuranceCompanyAddressGeolocation);
        _result.setInsuranceCompanyAddressGeolocation(_tmpInsuranceCompanyAddressGeolocation);
        final String _tmpInsuranceCompanyPhone;
        _tmpInsuranceCompanyPhone = _cursor.getString(_cursorIndexOfInsuranceCompanyPhone);
        _result.setInsuranceCompanyPhone(_tmpInsuranceCompanyPhone);
        final String _tmpInsuranceCompanyTelephone;
        _tmpInsuranceCompanyTelephone = _cursor.getString(_cursorIndexOfInsuranceCompanyTelephone);
        _result.setInsuranceCompanyTelephone(_tmpInsuranceCompanyTelephone);
        final String _tmpInsuranceCompanyWeblink;
        _tmpInsuranceCompanyWeblink = _cursor.getString(_cursorIndexOfInsuranceCompanyWeblink);
        _result.setInsuranceCompanyWeblink(_tmpInsuranceCompanyWeblink);
        final String _tmpInsuranceCompanyFax;
        _tmpInsuranceCompanyFax = _cursor.getString(_cursorIndexOfInsuranceCompanyFax);
        _result.setInsuranceCompanyFax(_tmpInsuranceCompanyFax);
        final String _tmpInsuranceCompanyEmail;
        _tmpInsuranceCompanyEmail = _cursor.getString(_cursorIndexOfInsuranceCompanyEmail);
        _result.setInsuranceCompanyEmail(_tmpInsuranceCompanyEmail);
        final String _tmpInsuranceCompanySyncTimestamp;
        _tmpInsuranceCompanySyncTimestamp = _cursor.getString(_cursorIndexOfInsuranceCompanySyncTimestamp);
        _result.setInsuranceCompanySyncTimestamp(_tmpInsuranceCompanySyncTimestamp);
        final String _tmpInsuranceCompanyDeleteStatus;
        _tmpInsuranceCompanyDeleteStatus = _cursor.getString(_cursorIndexOfInsuranceCompanyDeleteStatus);
        _result.setInsuranceCompanyDeleteStatus(_tmpInsuranceCompanyDeleteStatus);
      } else {
        // No match gives null rather than an empty object, so callers must check for null before
        // using the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both steps sit in
      // finally so they run on every exit.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Applies the same delete-status filter as getAllInsuranceCompany, but runs once, right away,
   * and returns a plain list that does not follow later changes. An unmatched or null status
   * yields an empty list, never null.
   */
  @Override
  public List<InsuranceCompany> getAllInsuranceCompanyList(String deleteStatus) {
    final String _sql = "SELECT * FROM cure_pill_insurance_company where insurance_company_delete_status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deleteStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deleteStatus);
    }
    // Unlike the LiveData version, this statement is used only once, so it is released in finally
    // together with the cursor.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfInsuranceCompanyId = _cursor.getColumnIndexOrThrow("insurance_company_id");
      final int _cursorIndexOfInsuranceCompanyPatientId = _cursor.getColumnIndexOrThrow("patient_id");
      final int _cursorIndexOfInsuranceCompanyName = _cursor.getColumnIndexOrThrow("insurance_company_name");
      final int _cursorIndexOfInsuranceCompanyAddressString = _cursor.getColumnIndexOrThrow("insurance_company_address_string");
      final int _cursorIndexOfInsuranceCompanyAddressCity = _cursor.getColumnIndexOrThrow("insurance_company_address_city");
      final int _cursorIndexOfInsuranceCompanyAddresState = _cursor.getColumnIndexOrThrow("insurance_company_address_state");
      final int _cursorIndexOfInsuranceCompanyAddressPostalZipcode = _cursor.getColumnIndexOrThrow("insurance_company_address_postalzipcode");
      final int _cursorIndexOfInsuranceCompanyAddressCountry = _cursor.getColumnIndexOrThrow("insurance_company_address_country");
      final int _cursorIndexOfInsuranceCompanyAddressGeolocation = _cursor.getColumnIndexOrThrow("insurance_company_address_geolocation");
      final int _cursorIndexOfInsuranceCompanyPhone = _cursor.getColumnIndexOrThrow("insurance_company_phone");
      final int _cursorIndexOfInsuranceCompanyTelephone = _cursor.getColumnIndexOrThrow("insurance_company_telephone");
      final int _cursorIndexOfInsuranceCompanyWeblink = _cursor.getColumnIndexOrThrow("insurance_company_weblink");
      final int _cursorIndexOfInsuranceCompanyFax = _cursor.getColumnIndexOrThrow("insurance_company_fax");
      final int _cursorIndexOfInsuranceCompanyEmail = _cursor.getColumnIndexOrThrow("insurance_company_email");
      final int _cursorIndexOfInsuranceCompanySyncTimestamp = _cursor.getColumnIndexOrThrow("insurance_company_sync_timestamp");
      final int _cursorIndexOfInsuranceCompanyDeleteStatus = _cursor.getColumnIndexOrThrow("insurance_company_delete_status");
      final List<InsuranceCompany> _result = new ArrayList<InsuranceCompany>(_cursor.getCount());
      // Each row becomes a new InsuranceCompany with all sixteen fields copied, exactly as in the
      // LiveData query. The query has no ORDER BY, so rows come in whatever order SQLite returns
      // them.
      while(_cursor.moveToNext()) {
        final InsuranceCompany _item;
        _item = new InsuranceCompany();
        final String _tmpInsuranceCompanyId;
        _tmpInsuranceCompanyId = _cursor.getString(_cursorIndexOfInsuranceCompanyId);
        _item.setInsuranceCompanyId(_tmpInsuranceCompanyId);
        final String _tmpInsuranceCompanyPatientId;
        _tmpInsuranceCompanyPatientId = _cursor.getString(_cursorIndexOfInsuranceCompanyPatientId);
        _item.setInsuranceCompanyPatientId(_tmpInsuranceCompanyPatientId);
        final String _tmpInsuranceCompanyName;
        _tmpInsuranceCompanyName = _cursor.getString(_cursorIndexOfInsuranceCompanyName);
        _item.setInsuranceCompanyName(_tmpInsuranceCompanyName);
        final String _tmpInsuranceCompanyAddressString;
        _tmpInsuranceCompanyAddressString = _cursor.getString(_cursorIndexOfInsuranceCompanyAddressString);
        _item.setInsuranceCompanyAddressString(_tmpInsuranceCompanyAddressString);
        final String _tmpInsuranceCompanyAddressCity;
        _tmpInsuranceCompanyAddressCity = _cursor.getString(_cursorIndexOfInsuranceCompanyAddressCity);
        _item.setInsuranceCompanyAddressCity(_tmpInsuranceCompanyAddressCity);
        final String _tmpInsuranceCompanyAddresState;
        _tmpInsuranceCompanyAddresState = _cursor.getString(_cursorIndexOfInsuranceCompanyAddresState);
        _item.setInsuranceCompanyAddresState(_tmpInsuranceCompanyAddresState);
        final String _tmpInsuranceCompanyAddressPostalZipcode;
        _tmpInsuranceCompanyAddressPostalZipcode = _cursor.getString(_cursorIndexOfInsuranceCompanyAddressPostalZipcode);
        _item.setInsuranceCompanyAddressPostalZipcode(_tmpInsuranceCompanyAddressPostalZipcode);
        final String _tmpInsuranceCompanyAddressCountry;
        _tmpInsuranceCompanyAddressCountry = _cursor.getString(_cursorIndexOfInsuranceCompanyAddressCountry);
        _item.setInsuranceCompanyAddressCountry(_tmpInsuranceCompanyAddressCountry);
        final String _tmpInsuranceCompanyAddressGeolocation;
        _tmpInsuranceCompanyAddressGeolocation = _cursor.getString(_cursorIndexOfInsuranceCompanyAddressGeolocation);
        _item.setInsuranceCompanyAddressGeolocation(_tmpInsuranceCompanyAddressGeolocation);
        final String _tmpInsuranceCompanyPhone;
        _tmpInsuranceCompanyPhone = _cursor.getString(_cursorIndexOfInsuranceCompanyPhone);
        _item.setInsuranceCompanyPhone(_tmpInsuranceCompanyPhone);
        final String _tmpInsuranceCompanyTelephone;
        _tmpInsuranceCompanyTelephone = _cursor.getString(_cursorIndexOfInsuranceCompanyTelephone);
        _item.setInsuranceCompanyTelephone(_tmpInsuranceCompanyTelephone);
        final String _tmpInsuranceCompanyWeblink;
        _tmpInsuranceCompanyWeblink = _cursor.getString(_cursorIndexOfInsuranceCompanyWeblink);
        _item.setInsuranceCompanyWeblink(_tmpInsuranceCompanyWeblink);
        final String _tmpInsuranceCompanyFax;
        _tmpInsuranceCompanyFax = _cursor.getString(_cursorIndexOfInsuranceCompanyFax);
        _item.setInsuranceCompanyFax(_tmpInsuranceCompanyFax);
        final String _tmpInsuranceCompanyEmail;
        _tmpInsuranceCompanyEmail = _cursor.getString(_cursorIndexOfInsuranceCompanyEmail);
        _item.setInsuranceCompanyEmail(_tmpInsuranceCompanyEmail);
        final String _tmpInsuranceCompanySyncTimestamp;
        _tmpInsuranceCompanySyncTimestamp = _cursor.getString(_cursorIndexOfInsuranceCompanySyncTimestamp);
        _item.setInsuranceCompanySyncTimestamp(_tmpInsuranceCompanySyncTimestamp);
        final String _tmpInsuranceCompanyDeleteStatus;
        _tmpInsuranceCompanyDeleteStatus = _cursor.getString(_cursorIndexOfInsuranceCompanyDeleteStatus);
        _item.setInsuranceCompanyDeleteStatus(_tmpInsuranceCompanyDeleteStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose sync timestamp is greater than syncTime and whose patient_id differs
   * from patientID. The result is the open Cursor itself, with no rows copied into objects, so the
   * caller owns the cursor and must close it.
   */
  @Override
  public Cursor getAllInsuranceCompanyForProvider(String syncTime, String patientID) {
    // Rows whose timestamp or patient_id is NULL never match these comparisons. Binding a null
    // syncTime or patientID makes the whole WHERE false, so the cursor is empty. When both sides
    // are text, SQLite compares character by character, so for example "9" counts as greater than
    // "10".
    final String _sql = "SELECT * FROM cure_pill_insurance_company WHERE insurance_company_sync_timestamp > ? AND patient_id != ?";
    // The statement has two argument slots, filled by position: syncTime goes to the first ? and
    // patientID to the second. Swapping the two binds would quietly change the filter rather than
    // raise an error.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (syncTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, syncTime);
    }
    _argIndex = 2;
    if (patientID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, patientID);
    }
    // The cursor comes back positioned before its first row, so the caller must move it before
    // reading any column.
    return __db.query(_statement);
  }
}
