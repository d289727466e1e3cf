/*
 * Stores and reads insurance records in the cure_pill_insurance table through one shared
 * RoomDatabase. Writes go through two adapters that the constructor builds once: an insert adapter
 * and an update adapter, each binding the record's eleven fields as strings or NULLs in a fixed
 * order. Each write runs inside its own transaction. For reads, two methods return LiveData lists
 * that recompute whenever the tables they read change, one method runs a blocking join lookup by
 * id, and one returns an open Cursor over rows newer than a given sync timestamp.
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

import com.selberel.atregroup.curepillboxdata.model.Insurance;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.InsuranceAndInsuranceCompany;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields are declared without type arguments but used with Insurance values, so the
 * unchecked warnings this causes are suppressed for the whole class.
 */
@SuppressWarnings("unchecked")
public class InsuranceDao_Impl implements InsuranceDao {
  /**
   * The single database that every transaction, query and invalidation observer in this class goes
   * through.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert. Because its SQL is INSERT OR REPLACE, a new row that
   * conflicts with an existing row on a key or unique column replaces that row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfInsurance;

  /**
   * Built once and reused for every update. Its handle call returns the number of rows the
   * statement changed.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfInsurance;

  /**
   * Both adapters are tied to the same database that is passed in, so their statements run on the
   * connection and inside the transactions that the write methods below open.
   */
  public InsuranceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInsurance = new EntityInsertionAdapter<Insurance>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 11 in bind below. Index 8 is
        // insurance_image_server_path, which is fed from getInsuranceOnlinePage. Index 9 is
        // insurance_offline_pages, which is fed from getInsuranceOfflinePage.
        return "INSERT OR REPLACE INTO `cure_pill_insurance`(`insurance_id`,`insurance_company_id`,`insurance_patient_id`,`insurance_policy_number`,`insurance_type`,`insurance_date`,`insurance_renewal_date`,`insurance_image_server_path`,`insurance_offline_pages`,`insurance_sync_timestamp`,`insurance_delete_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Insurance value) {
        // Each field is checked for null so that a missing value is written as SQL NULL. Android's
        // bindString does not accept a null string. The same pattern repeats for all eleven
        // fields.
        if (value.getInsuranceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInsuranceId());
        }
        if (value.getInsuranceCompanyId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInsuranceCompanyId());
        }
        if (value.getInsurancePatientId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInsurancePatientId());
        }
        if (value.getInsurancePolicyNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInsurancePolicyNo());
        }
        if (value.getInsuranceType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInsuranceType());
        }
        if (value.getInsuranceDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInsuranceDate());
        }
        if (value.getInsuranceRenewDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInsuranceRenewDate());
        }
        // Index 8 holds the online page value, which this table stores under the column
        // insurance_image_server_path.
        if (value.getInsuranceOnlinePage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInsuranceOnlinePage());
        }
        if (value.getInsuranceOfflinePage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInsuranceOfflinePage());
        }
        // The sync timestamp is bound as text, like every other field, so it is stored exactly as
        // the string the entity holds.
        if (value.getInsuranceSyncTimestamp() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInsuranceSyncTimestamp());
        }
        if (value.getInsuranceDeleteStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInsuranceDeleteStatus());
        }
      }
    };
    this.__updateAdapterOfInsurance = new EntityDeletionOrUpdateAdapter<Insurance>(__db) {
      @Override
      public String createQuery() {
        // SET includes insurance_id itself, so the key column is rewritten with the same value
        // bound at index 1. OR REPLACE means that if the new values collide with another row's
        // unique column, that other row is removed instead of the update failing.
        return "UPDATE OR REPLACE `cure_pill_insurance` SET `insurance_id` = ?,`insurance_company_id` = ?,`insurance_patient_id` = ?,`insurance_policy_number` = ?,`insurance_type` = ?,`insurance_date` = ?,`insurance_renewal_date` = ?,`insurance_image_server_path` = ?,`insurance_offline_pages` = ?,`insurance_sync_timestamp` = ?,`insurance_delete_status` = ? WHERE `insurance_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Insurance value) {
        // Indexes 1 to 11 follow the same order as the insert adapter. Only index 12 below is
        // extra.
        if (value.getInsuranceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInsuranceId());
        }
        if (value.getInsuranceCompanyId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInsuranceCompanyId());
        }
        if (value.getInsurancePatientId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInsurancePatientId());
        }
        if (value.getInsurancePolicyNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInsurancePolicyNo());
        }
        if (value.getInsuranceType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInsuranceType());
        }
        if (value.getInsuranceDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInsuranceDate());
        }
        if (value.getInsuranceRenewDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInsuranceRenewDate());
        }
        if (value.getInsuranceOnlinePage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInsuranceOnlinePage());
        }
        if (value.getInsuranceOfflinePage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInsuranceOfflinePage());
        }
        if (value.getInsuranceSyncTimestamp() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInsuranceSyncTimestamp());
        }
        if (value.getInsuranceDeleteStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInsuranceDeleteStatus());
        }
        // Parameter 12 is the WHERE key and comes from the same getter as parameter 1. An entity
        // with id "A7" binds "A7" in both places and changes only the row whose insurance_id is
        // "A7". A null id binds WHERE insurance_id = NULL, which matches no row, so the update
        // reports 0.
        if (value.getInsuranceId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInsuranceId());
        }
      }
    };
  }

  @Override
  public long insert(Insurance insurance) {
    // The transaction is opened before the insert. It commits only if setTransactionSuccessful
    // runs. If the insert throws, endTransaction in the finally block rolls it back.
    __db.beginTransaction();
    try {
      // The returned number is SQLite's row id for the written row, not insurance_id, which is a
      // string column.
      long id = __insertionAdapterOfInsurance.insertAndReturnId(insurance);
      __db.setTransactionSuccessful();
      return id;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Insurance[] insurance) {
    // The whole array is written in one transaction, so an exception on any element rolls back the
    // elements already written. An empty array writes nothing and commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfInsurance.insert(insurance);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Insurance insurance) {
    // The result is accumulated with += so that it matches the count handle returns. For this
    // single entity that is 1 when a row with its id exists and 0 otherwise.
    int _result = 0;
    __db.beginTransaction();
    try {
      // handle binds the entity into the shared update statement and executes it. The count comes
      // from SQLite's changed-row total for that one statement.
      _result += __updateAdapterOfInsurance.handle(insurance);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<InsuranceAndInsuranceCompany>> getAllInsurance(String status) {
    // The LEFT JOIN keeps every insurance row even when no company row matches its
    // insurance_company_id. In that case the company name and phone come back as null. Every
    // column is aliased to the name looked up further down. A null status binds NULL, and "= NULL"
    // is never true in SQL, so a null status yields an empty list.
    final String _sql = "SELECT cure_pill_insurance.insurance_id as mInsuranceId, cure_pill_insurance.insurance_company_id as mInsuranceCompanyId, cure_pill_insurance.insurance_patient_id as mInsuranceCompanyPatientId, cure_pill_insurance.insurance_policy_number as mInsurancePoliceNumber,cure_pill_insurance.insurance_offline_pages as mInsuranceOfflinePage, cure_pill_insurance.insurance_image_server_path as mInsuranceOnlinePage, cure_pill_insurance.insurance_type as mInsuranceType, cure_pill_insurance.insurance_date as mInsuranceDate, cure_pill_insurance.insurance_renewal_date as mInsuranceRenewDate, cure_pill_insurance.insurance_delete_status as mInsuranceDeleteStatus, cure_pill_insurance.insurance_sync_timestamp as mInsuranceSyncTimestamp, cure_pill_insurance_company.insurance_company_name as mInsuranceCompanyName, cure_pill_insurance_company.insurance_company_phone as mInsuranceCompanyPhone FROM cure_pill_insurance LEFT JOIN cure_pill_insurance_company  ON cure_pill_insurance.insurance_company_id = cure_pill_insurance_company.insurance_company_id WHERE cure_pill_insurance.insurance_delete_status= ?";
    // The statement is taken from Room's pool with room for one argument. It stays bound and is
    // reused by every recompute until this LiveData's holder is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // ComputableLiveData calls compute on a background executor while the LiveData is active, and
    // again after each invalidate call. Observers receive the new list.
    return new ComputableLiveData<List<InsuranceAndInsuranceCompany>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<InsuranceAndInsuranceCompany> compute() {
        // The observer is created and registered only on the first compute, and the null check
        // stops it from being added again. It is registered weakly, so the tracker does not keep
        // this LiveData alive.
        if (_observer == null) {
          // Both tables are watched because the join reads both. A change to a company's name or
          // phone must refresh the list just as a change to an insurance row does.
          _observer = new InvalidationTracker.Observer("cure_pill_insurance","cure_pill_insurance_company") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound statement is run again on each compute, so every recompute reads the
        // current table contents into a new list.
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException when an alias is missing. Each
          // name here must therefore match an "as" alias in the SQL above.
          final int _cursorIndexOfInsuranceId = _cursor.getColumnIndexOrThrow("mInsuranceId");
          final int _cursorIndexOfInsuranceCompanyId = _cursor.getColumnIndexOrThrow("mInsuranceCompanyId");
          final int _cursorIndexOfInsuranceCompanyPatientId = _cursor.getColumnIndexOrThrow("mInsuranceCompanyPatientId");
          final int _cursorIndexOfInsurancePoliceNumber = _cursor.getColumnIndexOrThrow("mInsurancePoliceNumber");
          final int _cursorIndexOfInsuranceOfflinePage = _cursor.getColumnIndexOrThrow("mInsuranceOfflinePage");
          final int _cursorIndexOfInsuranceOnlinePage = _cursor.getColumnIndexOrThrow("mInsuranceOnlinePage");
          final int _cursorIndexOfInsuranceType = _cursor.getColumnIndexOrThrow("mInsuranceType");
          final int _cursorIndexOfInsuranceDate = _cursor.getColumnIndexOrThrow("mInsuranceDate");
          final int _cursorIndexOfInsuranceRenewDate = _cursor.getColumnIndexOrThrow("mInsuranceRenewDate");
          final int _cursorIndexOfInsuranceDeleteStatus = _cursor.getColumnIndexOrThrow("mInsuranceDeleteStatus");
          final int _cursorIndexOfInsuranceSyncTimestamp = _cursor.getColumnIndexOrThrow("mInsuranceSyncTimestamp");
          final int _cursorIndexOfInsuranceCompanyName = _cursor.getColumnIndexOrThrow("mInsuranceCompanyName");
          final int _cursorIndexOfInsuranceCompanyPhone = _cursor.getColumnIndexOrThrow("mInsuranceCompanyPhone");
          // The list is sized to the cursor's row count, so adding rows in the loop does not need
          // to grow it.
          final List<InsuranceAndInsuranceCompany> _result = new ArrayList<InsuranceAndInsuranceCompany>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InsuranceAndInsuranceCompany _item;
            _item = new InsuranceAndInsuranceCompany();
            final String _tmpInsuranceId;
            _tmpInsuranceId = _cursor.getString(_cursorIndexOfInsuranceId);
            _item.setInsuranceId(_tmpInsuranceId);
            final String _tmpInsuranceCompanyId;
            _tmpInsuranceCompanyId = _cursor.getString(_cursorIndexOfInsuranceCompanyId);
            _item.setInsuranceCompanyId(_tmpInsuranceCompanyId);
            final String _tmpInsuranceCompanyPatientId;
            // The alias mInsuranceCompanyPatientId carries insurance_patient_id, so the patient id
            // lands in setInsuranceCompanyPatientId.
            _tmpInsuranceCompanyPatientId = _cursor.getString(_cursorIndexOfInsuranceCompanyPatientId);
            _item.setInsuranceCompanyPatientId(_tmpInsuranceCompanyPatientId);
            final String _tmpInsurancePoliceNumber;
            _tmpInsurancePoliceNumber = _cursor.getString(_cursorIndexOfInsurancePoliceNumber);
            _item.setInsurancePoliceNumber(_tmpInsurancePoliceNumber);
            final String _tmpInsuranceOfflinePage;
            _tmpInsuranceOfflinePage = _cursor.getString(_cursorIndexOfInsuranceOfflinePage);
            _item.setInsuranceOfflinePage(_tmpInsuranceOfflinePage);
            final String _tmpInsuranceOnlinePage;
            // mInsuranceOnlinePage is read from insurance_image_server_path.
            _tmpInsuranceOnlinePage = _cursor.getString(_cursorIndexOfInsuranceOnlinePage);
            _item.setInsuranceOnlinePage(_tmpInsuranceOnlinePage);
            final String _tmpInsuranceType;
            _tmpInsuranceType = _cursor.getString(_cursorIndexOfInsuranceType);
            _item.setInsuranceType(_tmpInsuranceType);
            final String _tmpInsuranceDate;
            _tmpInsuranceDate = _cursor.getString(_cursorIndexOfInsuranceDate);
            _item.setInsuranceDate(_tmpInsuranceDate);
            final String _tmpInsuranceRenewDate;
            _tmpInsuranceRenewDate = _cursor.getString(_cursorIndexOfInsuranceRenewDate);
            _item.setInsuranceRenewDate(_tmpInsuranceRenewDate);
            final String _tmpInsuranceDeleteStatus;
            _tmpInsuranceDeleteStatus = _cursor.getString(_cursorIndexOfInsuranceDeleteStatus);
            _item.setInsuranceDeleteStatus(_tmpInsuranceDeleteStatus);
            final String _tmpInsuranceSyncTimestamp;
            _tmpInsuranceSyncTimestamp = _cursor.getString(_cursorIndexOfInsuranceSyncTimestamp);
            _item.setInsuranceSyncTimestamp(_tmpInsuranceSyncTimestamp);
            final String _tmpInsuranceCompanyName;
            // The name and phone come from the joined company table and are null for insurance
            // rows with no matching company.
            _tmpInsuranceCompanyName = _cursor.getString(_cursorIndexOfInsuranceCompanyName);
            _item.setInsuranceCompanyName(_tmpInsuranceCompanyName);
            final String _tmpInsuranceCompanyPhone;
            _tmpInsuranceCompanyPhone = _cursor.getString(_cursorIndexOfInsuranceCompanyPhone);
            _item.setInsuranceCompanyPhone(_tmpInsuranceCompanyPhone);
            _result.add(_item);
          }
          // When no rows match, the result is an empty list rather than null.
          return _result;
        } finally {
          // The cursor is closed after every compute, even if reading a column throws. The
          // statement is not released here because later recomputes reuse it.
          _cursor.close();
        }
      }

      // The pooled statement can only be given back once this holder is finalized, since compute
      // may run many times against it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Insurance>> getInsuranceByImagePath(String path) {
    // Returns rows whose insurance_offline_pages equals the argument exactly. A null path binds
    // NULL and matches no row.
    final String _sql = "SELECT * FROM cure_pill_insurance where insurance_offline_pages = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    return new ComputableLiveData<List<Insurance>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Insurance> compute() {
        if (_observer == null) {
          // Only cure_pill_insurance is watched because this query reads no other table.
          _observer = new InvalidationTracker.Observer("cure_pill_insurance") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each recompute runs the same bound statement again and builds a new list from the
        // current rows.
        final Cursor _cursor = __db.query(_statement);
        try {
          // SELECT * returns the table's own column names, so these lookups use those names
          // instead of aliases.
          final int _cursorIndexOfInsuranceId = _cursor.getColumnIndexOrThrow("insurance_id");
          final int _cursorIndexOfInsuranceCompanyId = _cursor.getColumnIndexOrThrow("insurance_company_id");
          final int _cursorIndexOfInsurancePatientId = _cursor.getColumnIndexOrThrow("insurance_patient_id");
          final int _cursorIndexOfInsurancePolicyNo = _cursor.getColumnIndexOrThrow("insurance_policy_number");
          final int _cursorIndexOfInsuranceType = _cursor.getColumnIndexOrThrow("insurance_type");
          final int _cursorIndexOfInsuranceDate = _cursor.getColumnIndexOrThrow("insurance_date");
          final int _cursorIndexOfInsuranceRenewDate = _cursor.getColumnIndexOrThrow("insurance_renewal_date");
          // insurance_image_server_path is copied into the online page field, mirroring the
          // mapping used when writing.
          final int _cursorIndexOfInsuranceOnlinePage = _cursor.getColumnIndexOrThrow("insurance_image_server_path");
          final int _cursorIndexOfInsuranceOfflinePage = _cursor.getColumnIndexOrThrow("insurance_offline_pages");
          final int _cursorIndexOfInsuranceSyncTimestamp = _cursor.getColumnIndexOrThrow("insurance_sync_timestamp");
          final int _cursorIndexOfInsuranceDeleteStatus = _cursor.getColumnIndexOrThrow("insurance_delete_status");
          // The list is sized to the row count, so adding each row does not need to grow it.
          final List<Insurance> _result = new ArrayList<Insurance>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Insurance _item;
            _item = new Insurance();
            final String _tmpInsuranceId;
            _tmpInsuranceId = _cursor.getString(_cursorIndexOfInsuranceId);
            _item.setInsuranceId(_tmpInsuranceId);
            final String _tmpInsuranceCompanyId;
            _tmpInsuranceCompanyId = _cursor.getString(_cursorIndexOfInsuranceCompanyId);
            _item.setInsuranceCompanyId(_tmpInsuranceCompanyId);
            final String _tmpInsurancePatientId;
            _tmpInsurancePatientId = _cursor.getString(_cursorIndexOfInsurancePatientId);
            _item.setInsurancePatientId(_tmpInsurancePatientId);
            final String _tmpInsurancePolicyNo;
            _tmpInsurancePolicyNo = _cursor.getString(_cursorIndexOfInsurancePolicyNo);
            _item.setInsurancePolicyNo(_tmpInsurancePolicyNo);
            final String _tmpInsuranceType;
            _tmpInsuranceType = _cursor.getString(_cursorIndexOfInsuranceType);
            _item.setInsuranceType(_tmpInsuranceType);
            final String _tmpInsuranceDate;
            _tmpInsuranceDate = _cursor.getString(_cursorIndexOfInsuranceDate);
            _item.setInsuranceDate(_tmpInsuranceDate);
            final String _tmpInsuranceRenewDate;
            _tmpInsuranceRenewDate = _cursor.getString(_cursorIndexOfInsuranceRenewDate);
            _item.setInsuranceRenewDate(_tmpInsuranceRenewDate);
            final String _tmpInsuranceOnlinePage;
            _tmpInsuranceOnlinePage = _cursor.getString(_cursorIndexOfInsuranceOnlinePage);
            _item.setInsuranceOnlinePage(_tmpInsuranceOnlinePage);
            final String _tmpInsuranceOfflinePage;
            _tmpInsuranceOfflinePage = _cursor.getString(_cursorIndexOfInsuranceOfflinePage);
            _item.setInsuranceOfflinePage(_tmpInsuranceOfflinePage);
            final String _tmpInsuranceSyncTimestamp;
            _tmpInsuranceSyncTimestamp = _cursor.getString(_cursorIndexOfInsuranceSyncTimestamp);
            _item.setInsuranceSyncTimestamp(_tmpInsuranceSyncTimestamp);
            final String _tmpInsuranceDeleteStatus;
            _tmpInsuranceDeleteStatus = _cursor.getString(_cursorIndexOfInsuranceDeleteStatus);
            _item.setInsuranceDeleteStatus(_tmpInsuranceDeleteStatus);
            // Each row becomes its own new Insurance object. A row with a null column leaves that
            // field null.
            _result.add(_item);
          }
          // An empty list is returned when no row has the given offline page value.
          return _result;
        } finally {
          // The cursor is closed even when reading a column throws. The statement stays bound for
          // the next compute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when this holder is finalized, because every
        // recompute reuses it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public InsuranceAndInsuranceCompany getAllInsuranceAndInsuranceCompany(String insuranceId) {
    // This is the same join and aliasing as getAllInsurance, filtered by insurance_id instead of
    // delete status. It runs on the calling thread and returns a single object, not LiveData.
    final String _sql = "SELECT cure_pill_insurance.insurance_id as mInsuranceId, cure_pill_insurance.insurance_company_id as mInsuranceCompanyId, cure_pill_insurance.insurance_patient_id as mInsuranceCompanyPatientId, cure_pill_insurance.insurance_policy_number as mInsurancePoliceNumber,cure_pill_insurance.insurance_offline_pages as mInsuranceOfflinePage, cure_pill_insurance.insurance_image_server_path as mInsuranceOnlinePage, cure_pill_insurance.insurance_type as mInsuranceType, cure_pill_insurance.insurance_date as mInsuranceDate, cure_pill_insurance.insurance_renewal_date as mInsuranceRenewDate, cure_pill_insurance.insurance_delete_status as mInsuranceDeleteStatus, cure_pill_insurance.insurance_sync_timestamp as mInsuranceSyncTimestamp, cure_pill_insurance_company.insurance_company_name as mInsuranceCompanyName, cure_pill_insurance_company.insurance_company_phone as mInsuranceCompanyPhone FROM cure_pill_insurance LEFT JOIN cure_pill_insurance_company  ON cure_pill_insurance.insurance_company_id = cure_pill_insurance_company.insurance_company_id WHERE cure_pill_insurance.insurance_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (insuranceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, insuranceId);
    }
    // The query runs directly, with no transaction and no invalidation observer, so the result is
    // a snapshot that will not update.
    final Cursor _cursor = __db.query(_statement);
    try {
      // These lookups use the same aliases as the LiveData join query, so each name must match an
      // "as" alias in the SQL.
      final int _cursorIndexOfInsuranceId = _cursor.getColumnIndexOrThrow("mInsuranceId");
      final int _cursorIndexOfInsuranceCompanyId = _cursor.getColumnIndexOrThrow("mInsuranceCompanyId");
      final int _cursorIndexOfInsuranceCompanyPatientId = _cursor.getColumnIndexOrThrow("mInsuranceCompanyPatientId");
      final int _cursorIndexOfInsurancePoliceNumber = _cursor.getColumnIndexOrThrow("mInsurancePoliceNumber");
      final int _cursorIndexOfInsuranceOfflinePage = _cursor.getColumnIndexOrThrow("mInsuranceOfflinePage");
      final int _cursorIndexOfInsuranceOnlinePage = _cursor.getColumnIndexOrThrow("mInsuranceOnlinePage");
      final int _cursorIndexOfInsuranceType = _cursor.getColumnIndexOrThrow("mInsuranceType");
      final int _cursorIndexOfInsuranceDate = _cursor.getColumnIndexOrThrow("mInsuranceDate");
      final int _cursorIndexOfInsuranceRenewDate = _cursor.getColumnIndexOrThrow("mInsuranceRenewDate");
      final int _cursorIndexOfInsuranceDeleteStatus = _cursor.getColumnIndexOrThrow("mInsuranceDeleteStatus");
      final int _cursorIndexOfInsuranceSyncTimestamp = _cursor.getColumnIndexOrThrow("mInsuranceSyncTimestamp");
      final int _cursorIndexOfInsuranceCompanyName = _cursor.getColumnIndexOrThrow("mInsuranceCompanyName");
      final int _cursorIndexOfInsuranceCompanyPhone = _cursor.getColumnIndexOrThrow("mInsuranceCompanyPhone");
      final InsuranceAndInsuranceCompany _result;
      // Only the first row is read. If the join produces several rows for one id, the rest are
      // ignored. If there are no rows, the else branch returns null.
      if(_cursor.moveToFirst()) {
        _result = new InsuranceAndInsuranceCompany();
        final String _tmpInsuranceId;
        _tmpInsuranceId = _cursor.getString(_cursorIndexOfInsuranceId);
        _result.setInsuranceId(_tmpInsuranceId);
        final String _tmpInsuranceCompanyId;
        _tmpInsuranceCompanyId = _cursor.getString(_cursorIndexOfInsuranceCompanyId);
        _result.setInsuranceCompanyId(_tmpInsuranceCompanyId);
        final String _tmpInsuranceCompanyPatientId;
        _tmpInsuranceCompanyPatientId = _cursor.getString(_cursorIndexOfInsuranceCompanyPatientId);
        _result.setInsuranceCompanyPatientId(_tmpInsuranceCompanyPatientId);
        final String _tmpInsurancePoliceNumber;
        _tmpInsurancePoliceNumber = _cursor.getString(_cursorIndexOfInsurancePoliceNumber);
        _result.setInsurancePoliceNumber(_tmpInsurancePoliceNumber);
        final String _tmpInsuranceOfflinePage;
        _tmpInsuranceOfflinePage = _cursor.getString(_cursorIndexOfInsuranceOfflinePage);
        _result.setInsuranceOfflinePage(_tmpInsuranceOfflinePage);
        final String _tmpInsuranceOnlinePage;
        _tmpInsuranceOnlinePage = _cursor.getString(_cursorIndexOfInsuranceOnlinePage);
        _result.setInsuranceOnlinePage(_tmpInsuranceOnlinePage);
        final String _tmpInsuranceType;
        _tmpInsuranceType = _cursor.getString(_cursorIndexOfInsuranceType);
        _result.setInsuranceType(_tmpInsuranceType);
        final String _tmpInsuranceDate;
        _tmpInsuranceDate = _cursor.getString(_cursorIndexOfInsuranceDate);
        _result.setInsuranceDate(_tmpInsuranceDate);
        final String _tmpInsuranceRenewDate;
        _tmpInsuranceRenewDate = _cursor.getString(_cursorIndexOfInsuranceRenewDate);
        _result.setInsuranceRenewDate(_tmpInsuranceRenewDate);
        final String _tmpInsuranceDeleteStatus;
        _tmpInsuranceDeleteStatus = _cursor.getString(_cursorIndexOfInsuranceDeleteStatus);
        _result.setInsuranceDeleteStatus(_tmpInsuranceDeleteStatus);
        final String _tmpInsuranceSyncTimestamp;
        _tmpInsuranceSyncTimestamp = _cursor.getString(_cursorIndexOfInsuranceSyncTimestamp);
        _result.setInsuranceSyncTimestamp(_tmpInsuranceSyncTimestamp);
        final String _tmpInsuranceCompanyName;
        _tmpInsuranceCompanyName = _cursor.getString(_cursorIndexOfInsuranceCompanyName);
        // The company name and phone are null when the insurance row has no matching company row.
        _result.setInsuranceCompanyName(_tmpInsuranceCompanyName);
        final String _tmpInsuranceCompanyPhone;
        _tmpInsuranceCompanyPhone = _cursor.getString(_cursorIndexOfInsuranceCompanyPhone);
        _result.setInsuranceCompanyPhone(_tmpInsuranceCompanyPhone);
      } else {
        // The caller receives null, not an empty object, when no insurance row has this id. A null
        // insuranceId always ends here, because "= NULL" matches nothing.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool on every path, including
      // exceptions, because this statement is used for one query only.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor getAllInsuranceForProvider(String syncTimestamp) {
    // Selects rows whose insurance_sync_timestamp is greater than the argument. A null argument
    // makes the comparison NULL, so no rows are returned.
    final String _sql = "SELECT * FROM cure_pill_insurance WHERE insurance_sync_timestamp > ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (syncTimestamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, syncTimestamp);
    }
    // The cursor is returned still open. The caller owns it and must close it. Its rows are the
    // raw table columns from SELECT *.
    final Cursor _result = __db.query(_statement);
    return _result;
  }
}
