/*
 * Stores and reads pharmacy rows in the cure_pill_pharmacy table of a Room database. Three
 * statement adapters are built once in the constructor and shared by the write methods: a
 * replacing insert for one pharmacy, an ignoring insert for an array, and an update keyed on
 * pharmacy_id. Each of these writes runs inside its own database transaction. Reads come in four
 * forms: an observable LiveData list by delete status, a plain list by delete status, a single row
 * by id, and a raw Cursor of rows changed after a sync time that belong to other patients.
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

import com.selberel.atregroup.curepillboxdata.model.Pharmacy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields for inserts are declared with the raw EntityInsertionAdapter type, so calls
 * on them are unchecked; this annotation silences those warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public class PharmacyDao_Impl implements PharmacyDao {
  /**
   * Database used for every transaction and query here, and handed to each adapter so their
   * compiled statements are created against the same connection pool.
   */
  private final RoomDatabase db;

  /**
   * Insert adapter with INSERT OR REPLACE semantics, used only by the single-object insert.
   */
  private final EntityInsertionAdapter pharmacyInsertionAdapter;

  /**
   * Update adapter whose statement matches the row by pharmacy_id; used only by update.
   */
  private final EntityDeletionOrUpdateAdapter<Pharmacy> pharmacyUpdateAdapter;

  /**
   * Insert adapter with INSERT OR IGNORE semantics, used only by the array insert.
   */
  private final EntityInsertionAdapter pharmacyIgnoreInsertionAdapter;

  /**
   * Builds all three adapters up front; each adapter supplies its SQL text through createQuery and
   * fills the placeholders through bind, and the two must agree on column order.
   */
  public PharmacyDao_Impl(RoomDatabase db) {
    this.db = db;
    // With OR REPLACE, a new row that clashes with an existing row on a uniqueness constraint
    // causes the old row to be deleted and the new one written in its place.
    this.pharmacyInsertionAdapter = new EntityInsertionAdapter<Pharmacy>(db) {
      @Override
      public String createQuery() {
        // Sixteen columns and sixteen placeholders; bind below fills them by position 1 to 16 in
        // exactly this column order, so adding or reordering a column means changing both places
        // together.
        return "INSERT OR REPLACE INTO `cure_pill_pharmacy`(`pharmacy_id`,`patient_id`,`pharmacy_name`,`pharmacy_telephone`,`pharmacy_phone`,`pharmacy_fax`,`pharmacy_email`,`pharmacy_weblink`,`pharmacy_address_string`,`pharmacy_address_city`,`pharmacy_address_state`,`pharmacy_address_postalzipcode`,`pharmacy_address_country`,`pharmacy_address_geolocation`,`pharmacy_delete_status`,`pharmacy_sync_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pharmacy value) {
        if (value.getPharmacyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPharmacyId());
        }
        if (value.getPharmacyPatientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPharmacyPatientId());
        }
        if (value.getPharmacyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPharmacyName());
        }
        if (value.getPharmacyTelephone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPharmacyTelephone());
        }
        if (value.getPharmacyPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPharmacyPhone());
        }
        if (value.getPharmacyFax() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPharmacyFax());
        }
        if (value.getPharmacyEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPharmacyEmail());
        }
        if (value.getPharmacyWeblink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPharmacyWeblink());
        }
        if (value.getPharmacyAddressString() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPharmacyAddressString());
        }
        if (value.getPharmacyAddressCity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPharmacyAddressCity());
        }
        if (value.getPharmacyAddressState() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPharmacyAddressState());
        }
        if (value.getPharmacyAddressPostalzipcode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPharmacyAddressPostalzipcode());
        }
        if (value.getPharmacyAddressCountry() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPharmacyAddressCountry());
        }
        if (value.getPharmacyAddressGeolocation() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPharmacyAddressGeolocation());
        }
        if (value.getPharmacyDeleteStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPharmacyDeleteStatus());
        }
        // Index 16 is the last placeholder; a Pharmacy with a null sync timestamp stores NULL
        // here, which later makes it invisible to the sync-time comparison in
        // getAllPharmacyForProvider.
        if (value.getPharmacySyncTimestamp() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPharmacySyncTimestamp());
        }
      }
    };
    // Update adapter: it writes all sixteen columns of the row whose pharmacy_id equals the
    // object's own id.
    this.pharmacyUpdateAdapter = new EntityDeletionOrUpdateAdapter<Pharmacy>(db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation aborts this statement and raises an error rather
        // than skipping the row; the seventeenth placeholder is the WHERE key.
        return "UPDATE OR ABORT `cure_pill_pharmacy` SET `pharmacy_id` = ?,`patient_id` = ?,`pharmacy_name` = ?,`pharmacy_telephone` = ?,`pharmacy_phone` = ?,`pharmacy_fax` = ?,`pharmacy_email` = ?,`pharmacy_weblink` = ?,`pharmacy_address_string` = ?,`pharmacy_address_city` = ?,`pharmacy_address_state` = ?,`pharmacy_address_postalzipcode` = ?,`pharmacy_address_country` = ?,`pharmacy_address_geolocation` = ?,`pharmacy_delete_status` = ?,`pharmacy_sync_timestamp` = ? WHERE `pharmacy_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pharmacy value) {
        if (value.getPharmacyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPharmacyId());
        }
        if (value.getPharmacyPatientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPharmacyPatientId());
        }
        if (value.getPharmacyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPharmacyName());
        }
        if (value.getPharmacyTelephone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPharmacyTelephone());
        }
        if (value.getPharmacyPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPharmacyPhone());
        }
        if (value.getPharmacyFax() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPharmacyFax());
        }
        if (value.getPharmacyEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPharmacyEmail());
        }
        if (value.getPharmacyWeblink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPharmacyWeblink());
        }
        if (value.getPharmacyAddressString() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPharmacyAddressString());
        }
        if (value.getPharmacyAddressCity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPharmacyAddressCity());
        }
        if (value.getPharmacyAddressState() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPharmacyAddressState());
        }
        if (value.getPharmacyAddressPostalzipcode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPharmacyAddressPostalzipcode());
        }
        if (value.getPharmacyAddressCountry() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPharmacyAddressCountry());
        }
        if (value.getPharmacyAddressGeolocation() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPharmacyAddressGeolocation());
        }
        if (value.getPharmacyDeleteStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPharmacyDeleteStatus());
        }
        if (value.getPharmacySyncTimestamp() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPharmacySyncTimestamp());
        }
        // The id is bound a second time for the WHERE clause, so the row is located by the
        // object's current id; for example, an object with id p1 runs SET pharmacy_id = p1, ...
        // WHERE pharmacy_id = p1. A null id binds NULL, and since NULL = NULL is never true in
        // SQL, no row is updated.
        if (value.getPharmacyId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPharmacyId());
        }
      }
    };
    // Insert adapter that skips conflicting rows instead of replacing them.
    this.pharmacyIgnoreInsertionAdapter = new EntityInsertionAdapter<Pharmacy>(db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row whose insert would violate a uniqueness or other constraint,
        // leaving the existing row untouched and continuing with the next one without error.
        return "INSERT OR IGNORE INTO `cure_pill_pharmacy`(`pharmacy_id`,`patient_id`,`pharmacy_name`,`pharmacy_telephone`,`pharmacy_phone`,`pharmacy_fax`,`pharmacy_email`,`pharmacy_weblink`,`pharmacy_address_string`,`pharmacy_address_city`,`pharmacy_address_state`,`pharmacy_address_postalzipcode`,`pharmacy_address_country`,`pharmacy_address_geolocation`,`pharmacy_delete_status`,`pharmacy_sync_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pharmacy value) {
        if (value.getPharmacyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPharmacyId());
        }
        if (value.getPharmacyPatientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPharmacyPatientId());
        }
        if (value.getPharmacyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPharmacyName());
        }
        if (value.getPharmacyTelephone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPharmacyTelephone());
        }
        if (value.getPharmacyPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPharmacyPhone());
        }
        if (value.getPharmacyFax() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPharmacyFax());
        }
        if (value.getPharmacyEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPharmacyEmail());
        }
        if (value.getPharmacyWeblink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPharmacyWeblink());
        }
        if (value.getPharmacyAddressString() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPharmacyAddressString());
        }
        if (value.getPharmacyAddressCity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPharmacyAddressCity());
        }
        if (value.getPharmacyAddressState() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPharmacyAddressState());
        }
        if (value.getPharmacyAddressPostalzipcode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPharmacyAddressPostalzipcode());
        }
        if (value.getPharmacyAddressCountry() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPharmacyAddressCountry());
        }
        if (value.getPharmacyAddressGeolocation() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPharmacyAddressGeolocation());
        }
        if (value.getPharmacyDeleteStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPharmacyDeleteStatus());
        }
        if (value.getPharmacySyncTimestamp() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPharmacySyncTimestamp());
        }
      }
    };
  }

  /**
   * Inserts or replaces one pharmacy and returns the row id SQLite reports for the inserted row,
   * all within one transaction.
   */
  @Override
  public long insert(final Pharmacy pharmacy) {
    // The transaction must be opened before the adapter runs so the write and its commit happen
    // together.
    db.beginTransaction();
    try {
      long _result = pharmacyInsertionAdapter.insertAndReturnId(pharmacy);
      // Marks the transaction to commit; if insertAndReturnId throws, this line is skipped and
      // endTransaction rolls the write back.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always ends the transaction, even on an exception, so the connection is never left inside
      // an open transaction.
      db.endTransaction();
    }
  }

  /**
   * Updates the row matching the object's id and returns how many rows changed: 1 when a row with
   * that id exists, 0 when none does.
   */
  @Override
  public int update(Pharmacy pharmacy) {
    // Running total of changed rows; with a single object it is just the count returned by handle.
    int _total = 0;
    db.beginTransaction();
    try {
      // handle binds the object and executes the UPDATE, returning the affected-row count.
      _total += pharmacyUpdateAdapter.handle(pharmacy);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Inserts a whole array in one transaction using the ignoring adapter, so pharmacies that
   * already exist are kept as they are rather than overwritten, unlike the single-object insert
   * above.
   */
  @Override
  public void insert(final Pharmacy[] pharmacy) {
    db.beginTransaction();
    try {
      // The adapter runs the compiled statement once per element; if any element throws, the
      // transaction is not marked successful and none of the array's rows are kept.
      pharmacyIgnoreInsertionAdapter.insert(pharmacy);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Returns an observable list of pharmacies whose delete status equals the given value; the list
   * is recomputed off the caller's thread whenever the table changes while it is observed.
   */
  @Override
  public LiveData<List<Pharmacy>> getAllPharmacy(int PharmacyDeleteStatus) {
    final String _sql = "SELECT * FROM cure_pill_pharmacy where pharmacy_delete_status = ?";
    // Takes a pooled query object sized for one bind argument; it stays bound and in use for the
    // lifetime of the returned LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The status is bound as an integer here, while the other delete-status query binds a String.
    _statement.bindLong(_argIndex, PharmacyDeleteStatus);
    // ComputableLiveData calls compute on a background executor when the LiveData first becomes
    // active and again after each invalidate call, then posts the result to observers.
    return new ComputableLiveData<List<Pharmacy>>() {
      // Held in a field so the observer stays strongly reachable as long as this
      // ComputableLiveData exists; the tracker itself keeps only a weak reference.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Pharmacy> compute() {
        // The observer is created and registered only on the first compute, so repeated recomputes
        // do not register duplicates.
        if (_observer == null) {
          // Watches the cure_pill_pharmacy table only; any committed write to it, including the
          // inserts and updates in this class, triggers onInvalidated.
          _observer = new InvalidationTracker.Observer("cure_pill_pharmacy") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the current list stale and schedules compute to run again, which re-runs the
              // query with the same bound argument.
              invalidate();
            }
          };
          // A weak observer lets this LiveData be garbage collected once nothing references it,
          // after which the tracker drops the registration on its own.
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the SELECT with the already bound status; the cursor must be closed on every path,
        // which the finally below does.
        final Cursor _cursor = db.query(_statement);
        try {
          // Column positions are looked up by name once per query instead of once per row;
          // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a named
          // column.
          final int _cursorIndexOfPharmacyId = _cursor.getColumnIndexOrThrow("pharmacy_id");
          final int _cursorIndexOfPharmacyPatientId = _cursor.getColumnIndexOrThrow("patient_id");
          final int _cursorIndexOfPharmacyName = _cursor.getColumnIndexOrThrow("pharmacy_name");
          final int _cursorIndexOfPharmacyTelephone = _cursor.getColumnIndexOrThrow("pharmacy_telephone");
          final int _cursorIndexOfPharmacyPhone = _cursor.getColumnIndexOrThrow("pharmacy_phone");
          final int _cursorIndexOfPharmacyFax = _cursor.getColumnIndexOrThrow("pharmacy_fax");
          final int _cursorIndexOfPharmacyEmail = _cursor.getColumnIndexOrThrow("pharmacy_email");
          final int _cursorIndexOfPharmacyWeblink = _cursor.getColumnIndexOrThrow("pharmacy_weblink");
          final int _cursorIndexOfPharmacyAddressString = _cursor.getColumnIndexOrThrow("pharmacy_address_string");
          final int _cursorIndexOfPharmacyAddressCity = _cursor.getColumnIndexOrThrow("pharmacy_address_city");
          final int _cursorIndexOfPharmacyAddressState = _cursor.getColumnIndexOrThrow("pharmacy_address_state");
          final int _cursorIndexOfPharmacyAddressPostalzipcode = _cursor.getColumnIndexOrThrow("pharmacy_address_postalzipcode");
          final int _cursorIndexOfPharmacyAddressCountry = _cursor.getColumnIndexOrThrow("pharmacy_address_country");
          final int _cursorIndexOfPharmacyAddressGeolocation = _cursor.getColumnIndexOrThrow("pharmacy_address_geolocation");
          final int _cursorIndexOfPharmacyDeleteStatus = _cursor.getColumnIndexOrThrow("pharmacy_delete_status");
          final int _cursorIndexOfPharmacySyncTimestamp = _cursor.getColumnIndexOrThrow("pharmacy_sync_timestamp");
          // The list is presized to the row count; when no row matches, an empty list is returned,
          // never null.
          final List<Pharmacy> _result = new ArrayList<Pharmacy>(_cursor.getCount());
          // Each row becomes a new Pharmacy with all sixteen columns copied as strings; a NULL
          // column yields a null field.
          while(_cursor.moveToNext()) {
            final Pharmacy _item;
            _item = new Pharmacy();
            final String _tmpPharmacyId;
            _tmpPharmacyId = _cursor.getString(_cursorIndexOfPharmacyId);
            _item.setPharmacyId(_tmpPharmacyId);
            final String _tmpPharmacyPatientId;
            _tmpPharmacyPatientId = _cursor.getString(_cursorIndexOfPharmacyPatientId);
            _item.setPharmacyPatientId(_tmpPharmacyPatientId);
            final String _tmpPharmacyName;
            _tmpPharmacyName = _cursor.getString(_cursorIndexOfPharmacyName);
            _item.setPharmacyName(_tmpPharmacyName);
            final String _tmpPharmacyTelephone;
            _tmpPharmacyTelephone = _cursor.getString(_cursorIndexOfPharmacyTelephone);
            _item.setPharmacyTelephone(_tmpPharmacyTelephone);
            final String _tmpPharmacyPhone;
            _tmpPharmacyPhone = _cursor.getString(_cursorIndexOfPharmacyPhone);
            _item.setPharmacyPhone(_tmpPharmacyPhone);
            final String _tmpPharmacyFax;
            _tmpPharmacyFax = _cursor.getString(_cursorIndexOfPharmacyFax);
            _item.setPharmacyFax(_tmpPharmacyFax);
            final String _tmpPharmacyEmail;
            _tmpPharmacyEmail = _cursor.getString(_cursorIndexOfPharmacyEmail);
            _item.setPharmacyEmail(_tmpPharmacyEmail);
            final String _tmpPharmacyWeblink;
            _tmpPharmacyWeblink = _cursor.getString(_cursorIndexOfPharmacyWeblink);
            _item.setPharmacyWeblink(_tmpPharmacyWeblink);
            final String _tmpPharmacyAddressString;
            _tmpPharmacyAddressString = _cursor.getString(_cursorIndexOfPharmacyAddressString);
            _item.setPharmacyAddressString(_tmpPharmacyAddressString);
            final String _tmpPharmacyAddressCity;
            _tmpPharmacyAddressCity = _cursor.getString(_cursorIndexOfPharmacyAddressCity);
            _item.setPharmacyAddressCity(_tmpPharmacyAddressCity);
            final String _tmpPharmacyAddressState;
            _tmpPharmacyAddressState = _cursor.getString(_cursorIndexOfPharmacyAddressState);
            _item.setPharmacyAddressState(_tmpPharmacyAddressState);
            final String _tmpPharmacyAddressPostalzipcode;
            _tmpPharmacyAddressPostalzipcode = _cursor.getString(_cursorIndexOfPharmacyAddressPostalzipcode);
            _item.setPharmacyAddressPostalzipcode(_tmpPharmacyAddressPostalzipcode);
            final String _tmpPharmacyAddressCountry;
            _tmpPharmacyAddressCountry = _cursor.getString(_cursorIndexOfPharmacyAddressCountry);
            _item.setPharmacyAddressCountry(_tmpPharmacyAddressCountry);
            final String _tmpPharmacyAddressGeolocation;
            _tmpPharmacyAddressGeolocation = _cursor.getString(_cursorIndexOfPharmacyAddressGeolocation);
            _item.setPharmacyAddressGeolocation(_tmpPharmacyAddressGeolocation);
            final String _tmpPharmacyDeleteStatus;
            _tmpPharmacyDeleteStatus = _cursor.getString(_cursorIndexOfPharmacyDeleteStatus);
            _item.setPharmacyDeleteStatus(_tmpPharmacyDeleteStatus);
            final String _tmpPharmacySyncTimestamp;
            _tmpPharmacySyncTimestamp = _cursor.getString(_cursorIndexOfPharmacySyncTimestamp);
            _item.setPharmacySyncTimestamp(_tmpPharmacySyncTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor whether mapping succeeded or threw; the statement is not released
          // here because later recomputes reuse it.
          _cursor.close();
        }
      }

      // Returns the pooled statement only when this object is finalized, since any recompute up to
      // then still needs the bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Synchronous version of the delete-status query: it runs on the caller's thread and returns a
   * plain list, binding the status as text.
   */
  @Override
  public List<Pharmacy> getAllPharmacyByDeleteStatus(String PharmacyDeleteStatus) {
    final String _sql = "SELECT * FROM cure_pill_pharmacy where pharmacy_delete_status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null status binds NULL, and because = NULL never matches in SQL, the result is then an
    // empty list.
    if (PharmacyDeleteStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, PharmacyDeleteStatus);
    }
    // The query executes immediately; no invalidation observer is registered, so the returned list
    // does not update later.
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfPharmacyId = _cursor.getColumnIndexOrThrow("pharmacy_id");
      final int _cursorIndexOfPharmacyPatientId = _cursor.getColumnIndexOrThrow("patient_id");
      final int _cursorIndexOfPharmacyName = _cursor.getColumnIndexOrThrow("pharmacy_name");
      final int _cursorIndexOfPharmacyTelephone = _cursor.getColumnIndexOrThrow("pharmacy_telephone");
      final int _cursorIndexOfPharmacyPhone = _cursor.getColumnIndexOrThrow("pharmacy_phone");
      final int _cursorIndexOfPharmacyFax = _cursor.getColumnIndexOrThrow("pharmacy_fax");
      final int _cursorIndexOfPharmacyEmail = _cursor.getColumnIndexOrThrow("pharmacy_email");
      final int _cursorIndexOfPharmacyWeblink = _cursor.getColumnIndexOrThrow("pharmacy_weblink");
      final int _cursorIndexOfPharmacyAddressString = _cursor.getColumnIndexOrThrow("pharmacy_address_string");
      final int _cursorIndexOfPharmacyAddressCity = _cursor.getColumnIndexOrThrow("pharmacy_address_city");
      final int _cursorIndexOfPharmacyAddressState = _cursor.getColumnIndexOrThrow("pharmacy_address_state");
      final int _cursorIndexOfPharmacyAddressPostalzipcode = _cursor.getColumnIndexOrThrow("pharmacy_address_postalzipcode");
      final int _cursorIndexOfPharmacyAddressCountry = _cursor.getColumnIndexOrThrow("pharmacy_address_country");
      final int _cursorIndexOfPharmacyAddressGeolocation = _cursor.getColumnIndexOrThrow("pharmacy_address_geolocation");
      final int _cursorIndexOfPharmacyDeleteStatus = _cursor.getColumnIndexOrThrow("pharmacy_delete_status");
      final int _cursorIndexOfPharmacySyncTimestamp = _cursor.getColumnIndexOrThrow("pharmacy_sync_timestamp");
      // Rows are mapped exactly as in the LiveData query, giving an empty list when none match.
      final List<Pharmacy> _result = new ArrayList<Pharmacy>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Pharmacy _item;
        _item = new Pharmacy();
        final String _tmpPharmacyId;
        _tmpPharmacyId = _cursor.getString(_cursorIndexOfPharmacyId);
        _item.setPharmacyId(_tmpPharmacyId);
        final String _tmpPharmacyPatientId;
        _tmpPharmacyPatientId = _cursor.getString(_cursorIndexOfPharmacyPatientId);
        _item.setPharmacyPatientId(_tmpPharmacyPatientId);
        final String _tmpPharmacyName;
        _tmpPharmacyName = _cursor.getString(_cursorIndexOfPharmacyName);
        _item.setPharmacyName(_tmpPharmacyName);
        final String _tmpPharmacyTelephone;
        _tmpPharmacyTelephone = _cursor.getString(_cursorIndexOfPharmacyTelephone);
        _item.setPharmacyTelephone(_tmpPharmacyTelephone);
        final String _tmpPharmacyPhone;
        _tmpPharmacyPhone = _cursor.getString(_cursorIndexOfPharmacyPhone);
        _item.setPharmacyPhone(_tmpPharmacyPhone);
        final String _tmpPharmacyFax;
        _tmpPharmacyFax = _cursor.getString(_cursorIndexOfPharmacyFax);
        _item.setPharmacyFax(_tmpPharmacyFax);
        final String _tmpPharmacyEmail;
        _tmpPharmacyEmail = _cursor.getString(_cursorIndexOfPharmacyEmail);
        _item.setPharmacyEmail(_tmpPharmacyEmail);
        final String _tmpPharmacyWeblink;
        _tmpPharmacyWeblink = _cursor.getString(_cursorIndexOfPharmacyWeblink);
        _item.setPharmacyWeblink(_tmpPharmacyWeblink);
        final String _tmpPharmacyAddressString;
        _tmpPharmacyAddressString = _cursor.getString(_cursorIndexOfPharmacyAddressString);
        _item.setPharmacyAddressString(_tmpPharmacyAddressString);
        final String _tmpPharmacyAddressCity;
        _tmpPharmacyAddressCity = _cursor.getString(_cursorIndexOfPharmacyAddressCity);
        _item.setPharmacyAddressCity(_tmpPharmacyAddressCity);
        final String _tmpPharmacyAddressState;
        _tmpPharmacyAddressState = _cursor.getString(_cursorIndexOfPharmacyAddressState);
        _item.setPharmacyAddressState(_tmpPharmacyAddressState);
        final String _tmpPharmacyAddressPostalzipcode;
        _tmpPharmacyAddressPostalzipcode = _cursor.getString(_cursorIndexOfPharmacyAddressPostalzipcode);
        _item.setPharmacyAddressPostalzipcode(_tmpPharmacyAddressPostalzipcode);
        final String _tmpPharmacyAddressCountry;
        _tmpPharmacyAddressCountry = _cursor.getString(_cursorIndexOfPharmacyAddressCountry);
        _item.setPharmacyAddressCountry(_tmpPharmacyAddressCountry);
        final String _tmpPharmacyAddressGeolocation;
        _tmpPharmacyAddressGeolocation = _cursor.getString(_cursorIndexOfPharmacyAddressGeolocation);
        _item.setPharmacyAddressGeolocation(_tmpPharmacyAddressGeolocation);
        final String _tmpPharmacyDeleteStatus;
        _tmpPharmacyDeleteStatus = _cursor.getString(_cursorIndexOfPharmacyDeleteStatus);
        _item.setPharmacyDeleteStatus(_tmpPharmacyDeleteStatus);
        final String _tmpPharmacySyncTimestamp;
        _tmpPharmacySyncTimestamp = _cursor.getString(_cursorIndexOfPharmacySyncTimestamp);
        _item.setPharmacySyncTimestamp(_tmpPharmacySyncTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the statement released last, returning it to the shared
      // pool only after all rows have been read.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up the pharmacy with the given id and returns it, or null when no row has that id.
   */
  @Override
  public Pharmacy getAllPharmacyByID(String PharmacyID) {
    final String _sql = "SELECT * FROM cure_pill_pharmacy where pharmacy_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method returns null.
    if (PharmacyID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, PharmacyID);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfPharmacyId = _cursor.getColumnIndexOrThrow("pharmacy_id");
      final int _cursorIndexOfPharmacyPatientId = _cursor.getColumnIndexOrThrow("patient_id");
      final int _cursorIndexOfPharmacyName = _cursor.getColumnIndexOrThrow("pharmacy_name");
      final int _cursorIndexOfPharmacyTelephone = _cursor.getColumnIndexOrThrow("pharmacy_telephone");
      final int _cursorIndexOfPharmacyPhone = _cursor.getColumnIndexOrThrow("pharmacy_phone");
      final int _cursorIndexOfPharmacyFax = _cursor.getColumnIndexOrThrow("pharmacy_fax");
      final int _cursorIndexOfPharmacyEmail = _cursor.getColumnIndexOrThrow("pharmacy_email");
      final int _cursorIndexOfPharmacyWeblink = _cursor.getColumnIndexOrThrow("pharmacy_weblink");
      final int _cursorIndexOfPharmacyAddressString = _cursor.getColumnIndexOrThrow("pharmacy_address_string");
      final int _cursorIndexOfPharmacyAddressCity = _cursor.getColumnIndexOrThrow("pharmacy_address_city");
      final int _cursorIndexOfPharmacyAddressState = _cursor.getColumnIndexOrThrow("pharmacy_address_state");
      final int _cursorIndexOfPharmacyAddressPostalzipcode = _cursor.getColumnIndexOrThrow("pharmacy_address_postalzipcode");
      final int _cursorIndexOfPharmacyAddressCountry = _cursor.getColumnIndexOrThrow("pharmacy_address_country");
      final int _cursorIndexOfPharmacyAddressGeolocation = _cursor.getColumnIndexOrThrow("pharmacy_address_geolocation");
      final int _cursorIndexOfPharmacyDeleteStatus = _cursor.getColumnIndexOrThrow("pharmacy_delete_status");
      final int _cursorIndexOfPharmacySyncTimestamp = _cursor.getColumnIndexOrThrow("pharmacy_sync_timestamp");
      final Pharmacy _result;
      // moveToFirst is false for an empty result, giving null; if several rows matched, only the
      // first is read and the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Pharmacy();
        final String _tmpPharmacyId;
        _tmpPharmacyId = _cursor.getString(_cursorIndexOfPharmacyId);
        _result.setPharmacyId(_tmpPharmacyId);
        final String _tmpPharmacyPatientId;
        _tmpPharmacyPatientId = _cursor.getString(_cursorIndexOfPharmacyPatientId);
        _result.setPharmacyPatientId(_tmpPharmacyPatientId);
        final String _tmpPharmacyName;
        _tmpPharmacyName = _cursor.getString(_cursorIndexOfPharmacyName);
        _result.setPharmacyName(_tmpPharmacyName);
        final String _tmpPharmacyTelephone;
        _tmpPharmacyTelephone = _cursor.getString(_cursorIndexOfPharmacyTelephone);
        _result.setPharmacyTelephone(_tmpPharmacyTelephone);
        final String _tmpPharmacyPhone;
        _tmpPharmacyPhone = _cursor.getString(_cursorIndexOfPharmacyPhone);
        _result.setPharmacyPhone(_tmpPharmacyPhone);
        final String _tmpPharmacyFax;
        _tmpPharmacyFax = _cursor.getString(_cursorIndexOfPharmacyFax);
        _result.setPharmacyFax(_tmpPharmacyFax);
        final String _tmpPharmacyEmail;
        _tmpPharmacyEmail = _cursor.getString(_cursorIndexOfPharmacyEmail);
        _result.setPharmacyEmail(_tmpPharmacyEmail);
        final String _tmpPharmacyWeblink;
        _tmpPharmacyWeblink = _cursor.getString(_cursorIndexOfPharmacyWeblink);
        _result.setPharmacyWeblink(_tmpPharmacyWeblink);
        final String _tmpPharmacyAddressString;
        _tmpPharmacyAddressString = _cursor.getString(_cursorIndexOfPharmacyAddressString);
        _result.setPharmacyAddressString(_tmpPharmacyAddressString);
        final String _tmpPharmacyAddressCity;
        _tmpPharmacyAddressCity = _cursor.getString(_cursorIndexOfPharmacyAddressCity);
        _result.setPharmacyAddressCity(_tmpPharmacyAddressCity);
        final String _tmpPharmacyAddressState;
        _tmpPharmacyAddressState = _cursor.getString(_cursorIndexOfPharmacyAddressState);
        _result.setPharmacyAddressState(_tmpPharmacyAddressState);
        final String _tmpPharmacyAddressPostalzipcode;
        _tmpPharmacyAddressPostalzipcode = _cursor.getString(_cursorIndexOfPharmacyAddressPostalzipcode);
        _result.setPharmacyAddressPostalzipcode(_tmpPharmacyAddressPostalzipcode);
        final String _tmpPharmacyAddressCountry;
        _tmpPharmacyAddressCountry = _cursor.getString(_cursorIndexOfPharmacyAddressCountry);
        _result.setPharmacyAddressCountry(_tmpPharmacyAddressCountry);
        final String _tmpPharmacyAddressGeolocation;
        _tmpPharmacyAddressGeolocation = _cursor.getString(_cursorIndexOfPharmacyAddressGeolocation);
        _result.setPharmacyAddressGeolocation(_tmpPharmacyAddressGeolocation);
        final String _tmpPharmacyDeleteStatus;
        _tmpPharmacyDeleteStatus = _cursor.getString(_cursorIndexOfPharmacyDeleteStatus);
        _result.setPharmacyDeleteStatus(_tmpPharmacyDeleteStatus);
        final String _tmpPharmacySyncTimestamp;
        _tmpPharmacySyncTimestamp = _cursor.getString(_cursorIndexOfPharmacySyncTimestamp);
        _result.setPharmacySyncTimestamp(_tmpPharmacySyncTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on both the found and not-found paths, and also if column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows whose sync timestamp is greater than lastSyncTime and whose patient_id differs
   * from patientID, as a raw Cursor instead of mapped objects.
   */
  @Override
  public Cursor getAllPharmacyForProvider(String lastSyncTime, String patientID) {
    // Both conditions must hold; a row with a NULL timestamp or NULL patient_id fails the
    // comparison and is left out.
    final String _sql = "SELECT * FROM cure_pill_pharmacy WHERE pharmacy_sync_timestamp > ? AND patient_id != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both arguments are bound as text; a null for either binds NULL, and every comparison against
    // NULL is false, so the cursor then has no rows.
    if (lastSyncTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastSyncTime);
    }
    _argIndex = 2;
    if (patientID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, patientID);
    }
    // The open cursor is handed straight to the caller, who becomes responsible for reading and
    // closing it.
    return db.query(_statement);
  }
}
