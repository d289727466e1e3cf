/*
 * Maps CaregiverCompany objects to and from rows of the cure_pill_caregiver_company table in an
 * Android Room database. Writes go through three statement adapters built once in the constructor:
 * a replacing insert for one row, an ignoring insert for arrays, and an update keyed on
 * caregiver_company_id. Each write method runs inside its own transaction. Reads bind their
 * arguments into pooled RoomSQLiteQuery objects and copy each of the sixteen columns into a new
 * CaregiverCompany through its setters. One read returns LiveData that re-runs its query whenever
 * the table changes, one returns a raw open Cursor, and the other two return loaded objects
 * directly.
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

import com.selberel.atregroup.curepillboxdata.model.CaregiverCompany;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class CareGiverCompanyDao_Impl implements CareGiverCompanyDao {
  /**
   * Database that every method runs against; the adapters, transactions, queries and invalidation
   * tracker all come from this one instance, which the constructor receives.
   */
  private final RoomDatabase __db;

  /**
   * Backs insert(). Its statement uses INSERT OR REPLACE, so a row that clashes on a unique or
   * primary-key constraint is deleted and the new row is written in its place.
   */
  private final EntityInsertionAdapter<CaregiverCompany> __insertionAdapterOfCaregiverCompany;

  /**
   * Backs update(). It binds all sixteen columns into the SET list and binds the entity's id a
   * second time for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<CaregiverCompany> __updateAdapterOfCaregiverCompany;

  /**
   * Backs insertAll(). It uses the same column list and binding order as the single insert, but
   * with INSERT OR IGNORE, so a conflicting row is skipped and the stored row stays as it is.
   */
  private final EntityInsertionAdapter<CaregiverCompany> __insertionAdapterOfCaregiverCompany_1;

  /**
   * Builds the three write adapters once, so every write call reuses the same SQL text and binding
   * code instead of rebuilding them.
   */
  public CareGiverCompanyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCaregiverCompany = new EntityInsertionAdapter<CaregiverCompany>(__db) {
      @Override
      public String createQuery() {
        // The sixteen column names are listed in the same order as the sixteen placeholders, and
        // bind() fills positions 1 to 16 in that order. Adding or reordering a column means
        // changing both together.
        return "INSERT OR REPLACE INTO `cure_pill_caregiver_company`(`caregiver_company_id`,`patient_id`,`caregiver_company_name`,`caregiver_company_address_string`,`caregiver_company_address_city`,`caregiver_company_address_state`,`caregiver_company_address_postalzipcode`,`caregiver_company_address_country`,`caregiver_company_address_geolocation`,`caregiver_company_phone`,`caregiver_company_telephone`,`caregiver_company_weblink`,`caregiver_company_fax`,`caregiver_company_email`,`caregiver_company_sync_timestamp`,`caregiver_company_delete_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CaregiverCompany value) {
        // Each field is bound either as text or, when its getter returns null, as SQL NULL. The
        // framework statement rejects a null string in bindString, so every column needs this
        // check.
        if (value.getCareGiverCompanyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCareGiverCompanyId());
        }
        if (value.getCareGiverCompanyPatientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCareGiverCompanyPatientId());
        }
        if (value.getCareGiverCompanyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCareGiverCompanyName());
        }
        if (value.getCareGiverCompanyAddressString() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCareGiverCompanyAddressString());
        }
        if (value.getCareGiverCompanyAddressCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCareGiverCompanyAddressCity());
        }
        if (value.getCareGiverCompanyAddressState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCareGiverCompanyAddressState());
        }
        if (value.getCareGiverCompanyAddressPostalzipcode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCareGiverCompanyAddressPostalzipcode());
        }
        if (value.getCareGiverCompanyAddressCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCareGiverCompanyAddressCountry());
        }
        if (value.getCareGiverCompanyAddressGeolocation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCareGiverCompanyAddressGeolocation());
        }
        if (value.getCareGiverCompanyPhone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCareGiverCompanyPhone());
        }
        if (value.getCareGiverCompanyTelephone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCareGiverCompanyTelephone());
        }
        // Position 12 is the caregiver_company_weblink column, and it is filled from the website
        // getter; the column name and the field name differ.
        if (value.getCareGiverCompanyWebsite() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCareGiverCompanyWebsite());
        }
        if (value.getCareGiverCompanyFax() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCareGiverCompanyFax());
        }
        if (value.getCareGiverCompanyEmail() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCareGiverCompanyEmail());
        }
        // The sync timestamp is bound as text like every other field, so any ordering later
        // applied to it in SQL works on what was stored from this string.
        if (value.getCareGiverCompanySyncTimestamp() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCareGiverCompanySyncTimestamp());
        }
        // The delete status is also written as text; getAllCaregiverCompaniesList matches it by
        // binding its argument as text too.
        if (value.getCareGiverCompanyDeleteStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCareGiverCompanyDeleteStatus());
        }
      }
    };
    // Updates are keyed by the id the entity carries at call time. If an entity's id is changed
    // before update(), the statement targets whichever row has the new id, not the row it was
    // loaded from.
    this.__updateAdapterOfCaregiverCompany = new EntityDeletionOrUpdateAdapter<CaregiverCompany>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR ABORT, new values that break a constraint abort the statement with an
        // error. That error escapes update() as an exception, and the surrounding transaction is
        // rolled back.
        return "UPDATE OR ABORT `cure_pill_caregiver_company` SET `caregiver_company_id` = ?,`patient_id` = ?,`caregiver_company_name` = ?,`caregiver_company_address_string` = ?,`caregiver_company_address_city` = ?,`caregiver_company_address_state` = ?,`caregiver_company_address_postalzipcode` = ?,`caregiver_company_address_country` = ?,`caregiver_company_address_geolocation` = ?,`caregiver_company_phone` = ?,`caregiver_company_telephone` = ?,`caregiver_company_weblink` = ?,`caregiver_company_fax` = ?,`caregiver_company_email` = ?,`caregiver_company_sync_timestamp` = ?,`caregiver_company_delete_status` = ? WHERE `caregiver_company_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CaregiverCompany value) {
        if (value.getCareGiverCompanyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCareGiverCompanyId());
        }
        if (value.getCareGiverCompanyPatientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCareGiverCompanyPatientId());
        }
        if (value.getCareGiverCompanyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCareGiverCompanyName());
        }
        if (value.getCareGiverCompanyAddressString() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCareGiverCompanyAddressString());
        }
        if (value.getCareGiverCompanyAddressCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCareGiverCompanyAddressCity());
        }
        if (value.getCareGiverCompanyAddressState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCareGiverCompanyAddressState());
        }
        if (value.getCareGiverCompanyAddressPostalzipcode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCareGiverCompanyAddressPostalzipcode());
        }
        if (value.getCareGiverCompanyAddressCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCareGiverCompanyAddressCountry());
        }
        if (value.getCareGiverCompanyAddressGeolocation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCareGiverCompanyAddressGeolocation());
        }
        if (value.getCareGiverCompanyPhone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCareGiverCompanyPhone());
        }
        if (value.getCareGiverCompanyTelephone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCareGiverCompanyTelephone());
        }
        if (value.getCareGiverCompanyWebsite() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCareGiverCompanyWebsite());
        }
        if (value.getCareGiverCompanyFax() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCareGiverCompanyFax());
        }
        if (value.getCareGiverCompanyEmail() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCareGiverCompanyEmail());
        }
        if (value.getCareGiverCompanySyncTimestamp() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCareGiverCompanySyncTimestamp());
        }
        if (value.getCareGiverCompanyDeleteStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCareGiverCompanyDeleteStatus());
        }
        // Position 17 is the WHERE placeholder and takes the same id as position 1. A null id
        // binds NULL, and caregiver_company_id = NULL is never true, so no row matches and
        // handle() reports 0.
        if (value.getCareGiverCompanyId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCareGiverCompanyId());
        }
      }
    };
    // Binds exactly like the replacing insert; only the conflict clause in its SQL differs.
    this.__insertionAdapterOfCaregiverCompany_1 = new EntityInsertionAdapter<CaregiverCompany>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a conflicting row is dropped without raising an error. One duplicate in
        // a batch therefore does not abort or roll back the other elements.
        return "INSERT OR IGNORE INTO `cure_pill_caregiver_company`(`caregiver_company_id`,`patient_id`,`caregiver_company_name`,`caregiver_company_address_string`,`caregiver_company_address_city`,`caregiver_company_address_state`,`caregiver_company_address_postalzipcode`,`caregiver_company_address_country`,`caregiver_company_address_geolocation`,`caregiver_company_phone`,`caregiver_company_telephone`,`caregiver_company_weblink`,`caregiver_company_fax`,`caregiver_company_email`,`caregiver_company_sync_timestamp`,`caregiver_company_delete_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CaregiverCompany value) {
        if (value.getCareGiverCompanyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCareGiverCompanyId());
        }
        if (value.getCareGiverCompanyPatientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCareGiverCompanyPatientId());
        }
        if (value.getCareGiverCompanyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCareGiverCompanyName());
        }
        if (value.getCareGiverCompanyAddressString() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCareGiverCompanyAddressString());
        }
        if (value.getCareGiverCompanyAddressCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCareGiverCompanyAddressCity());
        }
        if (value.getCareGiverCompanyAddressState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCareGiverCompanyAddressState());
        }
        if (value.getCareGiverCompanyAddressPostalzipcode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCareGiverCompanyAddressPostalzipcode());
        }
        if (value.getCareGiverCompanyAddressCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCareGiverCompanyAddressCountry());
        }
        if (value.getCareGiverCompanyAddressGeolocation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCareGiverCompanyAddressGeolocation());
        }
        if (value.getCareGiverCompanyPhone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCareGiverCompanyPhone());
        }
        if (value.getCareGiverCompanyTelephone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCareGiverCompanyTelephone());
        }
        if (value.getCareGiverCompanyWebsite() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCareGiverCompanyWebsite());
        }
        if (value.getCareGiverCompanyFax() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCareGiverCompanyFax());
        }
        if (value.getCareGiverCompanyEmail() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCareGiverCompanyEmail());
        }
        if (value.getCareGiverCompanySyncTimestamp() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCareGiverCompanySyncTimestamp());
        }
        if (value.getCareGiverCompanyDeleteStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCareGiverCompanyDeleteStatus());
        }
      }
    };
  }

  /**
   * Inserts or replaces one company and returns the row id that insertAndReturnId reports for the
   * written row.
   */
  @Override
  public long insert(CaregiverCompany caregiverCompany) {
    // The transaction makes the write atomic. If the adapter throws, setTransactionSuccessful is
    // never reached, and endTransaction in the finally block rolls the insert back before the
    // exception propagates.
    __db.beginTransaction();
    try {
      // Binds the entity through the adapter's bind() and executes the statement in one step.
      long _result = __insertionAdapterOfCaregiverCompany.insertAndReturnId(caregiverCompany);
      // Must come after the write and before endTransaction. Without it, endTransaction would
      // discard the change even when the insert succeeded.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows have a caregiver_company_id equal to the entity's id and were rewritten.
   * The result is 0 when none match, which includes the case of a null id.
   */
  @Override
  public int update(CaregiverCompany caregiverCompany) {
    // Starts at 0 and adds the adapter's count for this one entity. For example, an entity whose
    // id matches no stored row leaves it at 0 + 0 = 0.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle() binds the entity, executes the update and returns the number of rows it changed.
      _total += __updateAdapterOfCaregiverCompany.handle(caregiverCompany);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes every element of the array in one transaction and skips elements that conflict with
   * stored rows. Nothing is returned, so callers cannot tell which elements were skipped.
   */
  @Override
  public void insertAll(CaregiverCompany[] caregivercompanies) {
    __db.beginTransaction();
    try {
      // The adapter binds and executes the statement once per element, so an empty array runs no
      // statement and the transaction commits with no change. An exception on any element rolls
      // back every element written before it.
      __insertionAdapterOfCaregiverCompany_1.insert(caregivercompanies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns LiveData holding the companies whose delete status equals the argument. The query
   * re-runs after writes to this table, so active observers receive a new list after each change.
   */
  @Override
  public LiveData<List<CaregiverCompany>> getAllCaregiverCompanies(int deleteStatus) {
    final String _sql = "SELECT * FROM cure_pill_caregiver_company where caregiver_company_delete_status = ?";
    // Takes a query object with one argument slot from RoomSQLiteQuery's shared pool. It stays in
    // use for the life of this LiveData because every recomputation runs it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once, before the LiveData exists, so every recomputation filters on this same value.
    _statement.bindLong(_argIndex, deleteStatus);
    // ComputableLiveData runs compute() when its LiveData becomes active and again after each
    // invalidate(); getLiveData() hands out that LiveData side.
    return new ComputableLiveData<List<CaregiverCompany>>() {
      // Created on the first compute() and kept in this field. The tracker holds observers only
      // weakly, so this field is what keeps the observer alive as long as this object.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<CaregiverCompany> compute() {
        // Registers the observer only once; later recomputations find it already set and skip
        // straight to the query.
        if (_observer == null) {
          // Listens only to the table the query reads, so writes to other tables never trigger a
          // recomputation.
          _observer = new InvalidationTracker.Observer("cure_pill_caregiver_company") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the current value stale, which makes ComputableLiveData call compute() again
              // and deliver the new list to observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Opens a fresh cursor on each run of compute(). The finally block closes it, while the
        // pooled statement is kept for the next run.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query instead of once per row.
          // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks one of these
          // columns.
          final int _cursorIndexOfCareGiverCompanyId = _cursor.getColumnIndexOrThrow("caregiver_company_id");
          final int _cursorIndexOfCareGiverCompanyPatientId = _cursor.getColumnIndexOrThrow("patient_id");
          final int _cursorIndexOfCareGiverCompanyName = _cursor.getColumnIndexOrThrow("caregiver_company_name");
          final int _cursorIndexOfCareGiverCompanyAddressString = _cursor.getColumnIndexOrThrow("caregiver_company_address_string");
          final int _cursorIndexOfCareGiverCompanyAddressCity = _cursor.getColumnIndexOrThrow("caregiver_company_address_city");
          final int _cursorIndexOfCareGiverCompanyAddressState = _cursor.getColumnIndexOrThrow("caregiver_company_address_state");
          final int _cursorIndexOfCareGiverCompanyAddressPostalzipcode = _cursor.getColumnIndexOrThrow("caregiver_company_address_postalzipcode");
          final int _cursorIndexOfCareGiverCompanyAddressCountry = _cursor.getColumnIndexOrThrow("caregiver_company_address_country");
          final int _cursorIndexOfCareGiverCompanyAddressGeolocation = _cursor.getColumnIndexOrThrow("caregiver_company_address_geolocation");
          final int _cursorIndexOfCareGiverCompanyPhone = _cursor.getColumnIndexOrThrow("caregiver_company_phone");
          final int _cursorIndexOfCareGiverCompanyTelephone = _cursor.getColumnIndexOrThrow("caregiver_company_telephone");
          // The caregiver_company_weblink column feeds the entity's website field, matching the
          // position-12 binding in the write adapters.
          final int _cursorIndexOfCareGiverCompanyWebsite = _cursor.getColumnIndexOrThrow("caregiver_company_weblink");
          final int _cursorIndexOfCareGiverCompanyFax = _cursor.getColumnIndexOrThrow("caregiver_company_fax");
          final int _cursorIndexOfCareGiverCompanyEmail = _cursor.getColumnIndexOrThrow("caregiver_company_email");
          final int _cursorIndexOfCareGiverCompanySyncTimestamp = _cursor.getColumnIndexOrThrow("caregiver_company_sync_timestamp");
          final int _cursorIndexOfCareGiverCompanyDeleteStatus = _cursor.getColumnIndexOrThrow("caregiver_company_delete_status");
          // Sized to the row count so that adding items does not grow the list. No matching rows
          // gives an empty list, never null.
          final List<CaregiverCompany> _result = new ArrayList<CaregiverCompany>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row, the first
          // included, exactly once. Each row gets its own CaregiverCompany.
          while(_cursor.moveToNext()) {
            final CaregiverCompany _item;
            _item = new CaregiverCompany();
            final String _tmpCareGiverCompanyId;
            // getString returns null for a NULL column, so a field that was null at insert time
            // comes back as null.
            _tmpCareGiverCompanyId = _cursor.getString(_cursorIndexOfCareGiverCompanyId);
            _item.setCareGiverCompanyId(_tmpCareGiverCompanyId);
            final String _tmpCareGiverCompanyPatientId;
            _tmpCareGiverCompanyPatientId = _cursor.getString(_cursorIndexOfCareGiverCompanyPatientId);
            _item.setCareGiverCompanyPatientId(_tmpCareGiverCompanyPatientId);
            final String _tmpCareGiverCompanyName;
            _tmpCareGiverCompanyName = _cursor.getString(_cursorIndexOfCareGiverCompanyName);
            _item.setCareGiverCompanyName(_tmpCareGiverCompanyName);
            final String _tmpCareGiverCompanyAddressString;
            _tmpCareGiverCompanyAddressString = _cursor.getString(_cursorIndexOfCareGiverCompanyAddressString);
            _item.setCareGiverCompanyAddressString(_tmpCareGiverCompanyAddressString);
            final String _tmpCareGiverCompanyAddressCity;
            _tmpCareGiverCompanyAddressCity = _cursor.getString(_cursorIndexOfCareGiverCompanyAddressCity);
            _item.setCareGiverCompanyAddressCity(_tmpCareGiverCompanyAddressCity);
            final String _tmpCareGiverCompanyAddressState;
            _tmpCareGiverCompanyAddressState = _cursor.getString(_cursorIndexOfCareGiverCompanyAddressState);
            _item.setCareGiverCompanyAddressState(_tmpCareGiverCompanyAddressState);
            final String _tmpCareGiverCompanyAddressPostalzipcode;
            _tmpCareGiverCompanyAddressPostalzipcode = _cursor.getString(_cursorIndexOfCareGiverCompanyAddressPostalzipcode);
            _item.setCareGiverCompanyAddressPostalzipcode(_tmpCareGiverCompanyAddressPostalzipcode);
            final String _tmpCareGiverCompanyAddressCountry;
            _tmpCareGiverCompanyAddressCountry = _cursor.getString(_cursorIndexOfCareGiverCompanyAddressCountry);
            _item.setCareGiverCompanyAddressCountry(_tmpCareGiverCompanyAddressCountry);
            final String _tmpCareGiverCompanyAddressGeolocation;
            _tmpCareGiverCompanyAddressGeolocation = _cursor.getString(_cursorIndexOfCareGiverCompanyAddressGeolocation);
            _item.setCareGiverCompanyAddressGeolocation(_tmpCareGiverCompanyAddressGeolocation);
            final String _tmpCareGiverCompanyPhone;
            _tmpCareGiverCompanyPhone = _cursor.getString(_cursorIndexOfCareGiverCompanyPhone);
            _item.setCareGiverCompanyPhone(_tmpCareGiverCompanyPhone);
            final String _tmpCareGiverCompanyTelephone;
            _tmpCareGiverCompanyTelephone = _cursor.getString(_cursorIndexOfCareGiverCompanyTelephone);
            _item.setCareGiverCompanyTelephone(_tmpCareGiverCompanyTelephone);
            final String _tmpCareGiverCompanyWebsite;
            _tmpCareGiverCompanyWebsite = _cursor.getString(_cursorIndexOfCareGiverCompanyWebsite);
            _item.setCareGiverCompanyWebsite(_tmpCareGiverCompanyWebsite);
            final String _tmpCareGiverCompanyFax;
            _tmpCareGiverCompanyFax = _cursor.getString(_cursorIndexOfCareGiverCompanyFax);
            _item.setCareGiverCompanyFax(_tmpCareGiverCompanyFax);
            final String _tmpCareGiverCompanyEmail;
            _tmpCareGiverCompanyEmail = _cursor.getString(_cursorIndexOfCareGiverCompanyEmail);
            _item.setCareGiverCompanyEmail(_tmpCareGiverCompanyEmail);
            final String _tmpCareGiverCompanySyncTimestamp;
            _tmpCareGiverCompanySyncTimestamp = _cursor.getString(_cursorIndexOfCareGiverCompanySyncTimestamp);
            _item.setCareGiverCompanySyncTimestamp(_tmpCareGiverCompanySyncTimestamp);
            final String _tmpCareGiverCompanyDeleteStatus;
            _tmpCareGiverCompanyDeleteStatus = _cursor.getString(_cursorIndexOfCareGiverCompanyDeleteStatus);
            _item.setCareGiverCompanyDeleteStatus(_tmpCareGiverCompanyDeleteStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement only when this object is finalized. Each compute() reruns the
      // statement, so it cannot be released after a single query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Loads one company whose caregiver_company_id equals the argument, or returns null when no row
   * has it.
   */
  @Override
  public CaregiverCompany getAllCaregiverCompanyByID(String caregiverId) {
    final String _sql = "SELECT * FROM cure_pill_caregiver_company where caregiver_company_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL. Since caregiver_company_id = NULL is never true, that call finds
    // no row and the method returns null.
    if (caregiverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, caregiverId);
    }
    // The statement serves only this one query, so it is released together with the cursor in the
    // finally block.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCareGiverCompanyId = _cursor.getColumnIndexOrThrow("caregiver_company_id");
      final int _cursorIndexOfCareGiverCompanyPatientId = _cursor.getColumnIndexOrThrow("patient_id");
      final int _cursorIndexOfCareGiverCompanyName = _cursor.getColumnIndexOrThrow("caregiver_company_name");
      final int _cursorIndexOfCareGiverCompanyAddressString = _cursor.getColumnIndexOrThrow("caregiver_company_address_string");
      final int _cursorIndexOfCareGiverCompanyAddressCity = _cursor.getColumnIndexOrThrow("caregiver_company_address_city");
      final int _cursorIndexOfCareGiverCompanyAddressState = _cursor.getColumnIndexOrThrow("caregiver_company_address_state");
      final int _cursorIndexOfCareGiverCompanyAddressPostalzipcode = _cursor.getColumnIndexOrThrow("caregiver_company_address_postalzipcode");
      final int _cursorIndexOfCareGiverCompanyAddressCountry = _cursor.getColumnIndexOrThrow("caregiver_company_address_country");
      final int _cursorIndexOfCareGiverCompanyAddressGeolocation = _cursor.getColumnIndexOrThrow("caregiver_company_address_geolocation");
      final int _cursorIndexOfCareGiverCompanyPhone = _cursor.getColumnIndexOrThrow("caregiver_company_phone");
      final int _cursorIndexOfCareGiverCompanyTelephone = _cursor.getColumnIndexOrThrow("caregiver_company_telephone");
      final int _cursorIndexOfCareGiverCompanyWebsite = _cursor.getColumnIndexOrThrow("caregiver_company_weblink");
      final int _cursorIndexOfCareGiverCompanyFax = _cursor.getColumnIndexOrThrow("caregiver_company_fax");
      final int _cursorIndexOfCareGiverCompanyEmail = _cursor.getColumnIndexOrThrow("caregiver_company_email");
      final int _cursorIndexOfCareGiverCompanySyncTimestamp = _cursor.getColumnIndexOrThrow("caregiver_company_sync_timestamp");
      final int _cursorIndexOfCareGiverCompanyDeleteStatus = _cursor.getColumnIndexOrThrow("caregiver_company_delete_status");
      final CaregiverCompany _result;
      // Only the first matching row is read. If several rows share the id, the rest are ignored,
      // and which row comes first is up to SQLite because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new CaregiverCompany();
        final String _tmpCareGiverCompanyId;
        _tmpCareGiverCompanyId = _cursor.getString(_cursorIndexOfCareGiverCompanyId);
        _result.setCareGiverCompanyId(_tmpCareGiverCompanyId);
        final String _tmpCareGiverCompanyPatientId;
        _tmpCareGiverCompanyPatientId = _cursor.getString(_cursorIndexOfCareGiverCompanyPatientId);
        _result.setCareGiverCompanyPatientId(_tmpCareGiverCompanyPatientId);
        final String _tmpCareGiverCompanyName;
        _tmpCareGiverCompanyName = _cursor.getString(_cursorIndexOfCareGiverCompanyName);
        _result.setCareGiverCompanyName(_tmpCareGiverCompanyName);
        final String _tmpCareGiverCompanyAddressString;
        _tmpCareGiverCompanyAddressString = _cursor.getString(_cursorIndexOfCareGiverCompanyAddressString);
        _result.setCareGiverCompanyAddressString(_tmpCareGiverCompanyAddressString);
        final String _tmpCareGiverCompanyAddressCity;
        _tmpCareGiverCompanyAddressCity = _cursor.getString(_cursorIndexOfCareGiverCompanyAddressCity);
        _result.setCareGiverCompanyAddressCity(_tmpCareGiverCompanyAddressCity);
        final String _tmpCareGiverCompanyAddressState;
        _tmpCareGiverCompanyAddressState = _cursor.getString(_cursorIndexOfCareGiverCompanyAddressState);
        _result.setCareGiverCompanyAddressState(_tmpCareGiverCompanyAddressState);
        final String _tmpCareGiverCompanyAddressPostalzipcode;
        _tmpCareGiverCompanyAddressPostalzipcode = _cursor.getString(_cursorIndexOfCareGiverCompanyAddressPostalzipcode);
        _result.setCareGiverCompanyAddressPostalzipcode(_tmpCareGiverCompanyAddressPostalzipcode);
        final String _tmpCareGiverCompanyAddressCountry;
        _tmpCareGiverCompanyAddressCountry = _cursor.getString(_cursorIndexOfCareGiverCompanyAddressCountry);
        _result.setCareGiverCompanyAddressCountry(_tmpCareGiverCompanyAddressCountry);
        final String _tmpCareGiverCompanyAddressGeolocation;
        _tmpCareGiverCompanyAddressGeolocation = _cursor.getString(_cursorIndexOfCareGiverCompanyAddressGeolocation);
        _result.setCareGiverCompanyAddressGeolocation(_tmpCareGiverCompanyAddressGeolocation);
        final String _tmpCareGiverCompanyPhone;
        _tmpCareGiverCompanyPhone = _cursor.getString(_cursorIndexOfCareGiverCompanyPhone);
        _result.setCareGiverCompanyPhone(_tmpCareGiverCompanyPhone);
        final String _tmpCareGiverCompanyTelephone;
        _tmpCareGiverCompanyTelephone = _cursor.getString(_cursorIndexOfCareGiverCompanyTelephone);
        _result.setCareGiverCompanyTelephone(_tmpCareGiverCompanyTelephone);
        final String _tmpCareGiverCompanyWebsite;
        _tmpCareGiverCompanyWebsite = _cursor.getString(_cursorIndexOfCareGiverCompanyWebsite);
        _result.setCareGiverCompanyWebsite(_tmpCareGiverCompanyWebsite);
        final String _tmpCareGiverCompanyFax;
        _tmpCareGiverCompanyFax = _cursor.getString(_cursorIndexOfCareGiverCompanyFax);
        _result.setCareGiverCompanyFax(_tmpCareGiverCompanyFax);
        final String _tmpCareGiverCompanyEmail;
        _tmpCareGiverCompanyEmail = _cursor.getString(_cursorIndexOfCareGiverCompanyEmail);
        _result.setCareGiverCompanyEmail(_tmpCareGiverCompanyEmail);
        final String _tmpCareGiverCompanySyncTimestamp;
        _tmpCareGiverCompanySyncTimestamp = _cursor.getString(_cursorIndexOfCareGiverCompanySyncTimestamp);
        _result.setCareGiverCompanySyncTimestamp(_tmpCareGiverCompanySyncTimestamp);
        final String _tmpCareGiverCompanyDeleteStatus;
        _tmpCareGiverCompanyDeleteStatus = _cursor.getString(_cursorIndexOfCareGiverCompanyDeleteStatus);
        _result.setCareGiverCompanyDeleteStatus(_tmpCareGiverCompanyDeleteStatus);
      } else {
        // No row matched, so callers must handle a null result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if mapping a row throws, so a failure
      // neither leaves the cursor open nor keeps the pooled statement.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Applies the same filter as getAllCaregiverCompanies but returns a plain list with no change
   * tracking, loaded during the call, and passes the status as text.
   */
  @Override
  public List<CaregiverCompany> getAllCaregiverCompaniesList(String deleteStatus) {
    final String _sql = "SELECT * FROM cure_pill_caregiver_company where caregiver_company_delete_status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null status binds NULL, and caregiver_company_delete_status = NULL matches no row. The
    // result is an empty list, not the rows whose status is NULL.
    if (deleteStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deleteStatus);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCareGiverCompanyId = _cursor.getColumnIndexOrThrow("caregiver_company_id");
      final int _cursorIndexOfCareGiverCompanyPatientId = _cursor.getColumnIndexOrThrow("patient_id");
      final int _cursorIndexOfCareGiverCompanyName = _cursor.getColumnIndexOrThrow("caregiver_company_name");
      final int _cursorIndexOfCareGiverCompanyAddressString = _cursor.getColumnIndexOrThrow("caregiver_company_address_string");
      final int _cursorIndexOfCareGiverCompanyAddressCity = _cursor.getColumnIndexOrThrow("caregiver_company_address_city");
      final int _cursorIndexOfCareGiverCompanyAddressState = _cursor.getColumnIndexOrThrow("caregiver_company_address_state");
      final int _cursorIndexOfCareGiverCompanyAddressPostalzipcode = _cursor.getColumnIndexOrThrow("caregiver_company_address_postalzipcode");
      final int _cursorIndexOfCareGiverCompanyAddressCountry = _cursor.getColumnIndexOrThrow("caregiver_company_address_country");
      final int _cursorIndexOfCareGiverCompanyAddressGeolocation = _cursor.getColumnIndexOrThrow("caregiver_company_address_geolocation");
      final int _cursorIndexOfCareGiverCompanyPhone = _cursor.getColumnIndexOrThrow("caregiver_company_phone");
      final int _cursorIndexOfCareGiverCompanyTelephone = _cursor.getColumnIndexOrThrow("caregiver_company_telephone");
      final int _cursorIndexOfCareGiverCompanyWebsite = _cursor.getColumnIndexOrThrow("caregiver_company_weblink");
      final int _cursorIndexOfCareGiverCompanyFax = _cursor.getColumnIndexOrThrow("caregiver_company_fax");
      final int _cursorIndexOfCareGiverCompanyEmail = _cursor.getColumnIndexOrThrow("caregiver_company_email");
      final int _cursorIndexOfCareGiverCompanySyncTimestamp = _cursor.getColumnIndexOrThrow("caregiver_company_sync_timestamp");
      final int _cursorIndexOfCareGiverCompanyDeleteStatus = _cursor.getColumnIndexOrThrow("caregiver_company_delete_status");
      // Sized to the row count; an empty result gives an empty list.
      final List<CaregiverCompany> _result = new ArrayList<CaregiverCompany>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CaregiverCompany _item;
        _item = new CaregiverCompany();
        final String _tmpCareGiverCompanyId;
        _tmpCareGiverCompanyId = _cursor.getString(_cursorIndexOfCareGiverCompanyId);
        _item.setCareGiverCompanyId(_tmpCareGiverCompanyId);
        final String _tmpCareGiverCompanyPatientId;
        _tmpCareGiverCompanyPatientId = _cursor.getString(_cursorIndexOfCareGiverCompanyPatientId);
        _item.setCareGiverCompanyPatientId(_tmpCareGiverCompanyPatientId);
        final String _tmpCareGiverCompanyName;
        _tmpCareGiverCompanyName = _cursor.getString(_cursorIndexOfCareGiverCompanyName);
        _item.setCareGiverCompanyName(_tmpCareGiverCompanyName);
        final String _tmpCareGiverCompanyAddressString;
        _tmpCareGiverCompanyAddressString = _cursor.getString(_cursorIndexOfCareGiverCompanyAddressString);
        _item.setCareGiverCompanyAddressString(_tmpCareGiverCompanyAddressString);
        final String _tmpCareGiverCompanyAddressCity;
        _tmpCareGiverCompanyAddressCity = _cursor.getString(_cursorIndexOfCareGiverCompanyAddressCity);
        _item.setCareGiverCompanyAddressCity(_tmpCareGiverCompanyAddressCity);
        final String _tmpCareGiverCompanyAddressState;
        _tmpCareGiverCompanyAddressState = _cursor.getString(_cursorIndexOfCareGiverCompanyAddressState);
        _item.setCareGiverCompanyAddressState(_tmpCareGiverCompanyAddressState);
        final String _tmpCareGiverCompanyAddressPostalzipcode;
        _tmpCareGiverCompanyAddressPostalzipcode = _cursor.getString(_cursorIndexOfCareGiverCompanyAddressPostalzipcode);
        _item.setCareGiverCompanyAddressPostalzipcode(_tmpCareGiverCompanyAddressPostalzipcode);
        final String _tmpCareGiverCompanyAddressCountry;
        _tmpCareGiverCompanyAddressCountry = _cursor.getString(_cursorIndexOfCareGiverCompanyAddressCountry);
        _item.setCareGiverCompanyAddressCountry(_tmpCareGiverCompanyAddressCountry);
        final String _tmpCareGiverCompanyAddressGeolocation;
        _tmpCareGiverCompanyAddressGeolocation = _cursor.getString(_cursorIndexOfCareGiverCompanyAddressGeolocation);
        _item.setCareGiverCompanyAddressGeolocation(_tmpCareGiverCompanyAddressGeolocation);
        final String _tmpCareGiverCompanyPhone;
        _tmpCareGiverCompanyPhone = _cursor.getString(_cursorIndexOfCareGiverCompanyPhone);
        _item.setCareGiverCompanyPhone(_tmpCareGiverCompanyPhone);
        final String _tmpCareGiverCompanyTelephone;
        _tmpCareGiverCompanyTelephone = _cursor.getString(_cursorIndexOfCareGiverCompanyTelephone);
        _item.setCareGiverCompanyTelephone(_tmpCareGiverCompanyTelephone);
        final String _tmpCareGiverCompanyWebsite;
        _tmpCareGiverCompanyWebsite = _cursor.getString(_cursorIndexOfCareGiverCompanyWebsite);
        _item.setCareGiverCompanyWebsite(_tmpCareGiverCompanyWebsite);
        final String _tmpCareGiverCompanyFax;
        _tmpCareGiverCompanyFax = _cursor.getString(_cursorIndexOfCareGiverCompanyFax);
        _item.setCareGiverCompanyFax(_tmpCareGiverCompanyFax);
        final String _tmpCareGiverCompanyEmail;
        _tmpCareGiverCompanyEmail = _cursor.getString(_cursorIndexOfCareGiverCompanyEmail);
        _item.setCareGiverCompanyEmail(_tmpCareGiverCompanyEmail);
        final String _tmpCareGiverCompanySyncTimestamp;
        _tmpCareGiverCompanySyncTimestamp = _cursor.getString(_cursorIndexOfCareGiverCompanySyncTimestamp);
        _item.setCareGiverCompanySyncTimestamp(_tmpCareGiverCompanySyncTimestamp);
        final String _tmpCareGiverCompanyDeleteStatus;
        _tmpCareGiverCompanyDeleteStatus = _cursor.getString(_cursorIndexOfCareGiverCompanyDeleteStatus);
        _item.setCareGiverCompanyDeleteStatus(_tmpCareGiverCompanyDeleteStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here because the statement backs only this one query.
      _statement.release();
    }
  }

  /**
   * Returns an open Cursor over rows synced after the given timestamp whose patient differs from
   * id. The caller owns the cursor and has to close it, and no columns are mapped to objects here.
   */
  @Override
  public Cursor getAllCaregiverCompanyForProvider(String timestamp, String id) {
    // Comparisons with NULL are unknown in SQL, so rows with a NULL sync timestamp or patient_id
    // are never returned. A null argument for either parameter makes the query return no rows at
    // all.
    final String _sql = "SELECT * FROM cure_pill_caregiver_company WHERE caregiver_company_sync_timestamp > ? AND patient_id != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (timestamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The timestamp is bound as text, so how the > test orders values follows SQLite's
      // comparison rules for the column's declared type.
      _statement.bindString(_argIndex, timestamp);
    }
    // Moves to the second placeholder, the patient id that the != test excludes.
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Handed back still open so the caller can read it at its own pace. It is not registered with
    // the invalidation tracker, so nothing recomputes it when the table changes.
    final Cursor _result = __db.query(_statement);
    return _result;
  }
}
