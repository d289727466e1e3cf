/*
 * Maps Physician objects to and from rows of the cure_pill_physician table through Room. Writes go
 * through two adapters built once in the constructor: the insertion adapter binds 25 columns for
 * INSERT OR IGNORE, and the update adapter binds the same 25 plus the id for an UPDATE OR IGNORE
 * keyed on physician_id. Each write method wraps its adapter call in a transaction on the shared
 * database. Reads bind their filter into a pooled RoomSQLiteQuery, resolve column indices once,
 * and copy every column into a new Physician through its setters. One read returns LiveData that
 * re-queries whenever the table is invalidated, and another hands a raw Cursor to the caller.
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

import com.selberel.atregroup.curepillboxdata.model.Physician;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapters are held as raw types and called with Physician values, so unchecked conversions
 * arise where they are used; this annotation silences those warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public class PhysicianDao_Impl implements PhysicianDao {
  /**
   * Database that every method reads from or writes to. The adapters, the transactions and the
   * invalidation tracker used by the LiveData query all come from this one instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes Physician rows with INSERT OR IGNORE. It is built once in the constructor and used by
   * both insert overloads.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPhysician;

  /**
   * Rewrites an existing row matched by physician_id. Only update uses it.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPhysician;

  /**
   * Needs an already built RoomDatabase. Nothing here opens or closes it. Both adapters are tied
   * to it at construction, so writes and reads go through the same database object.
   */
  public PhysicianDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery supplies the SQL and bind fills its placeholders for one Physician per call.
    // When an array is inserted, bind runs once per element against the same statement.
    this.__insertionAdapterOfPhysician = new EntityInsertionAdapter<Physician>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers that bind uses: physician_id is 1,
        // patient_id is 2, and so on up to physician_sync_timestamp at 25. Because of OR IGNORE, a
        // row that would break a uniqueness or primary-key constraint is skipped without an
        // exception, and the existing row is left unchanged rather than replaced.
        return "INSERT OR IGNORE INTO `cure_pill_physician`(`physician_id`,`patient_id`,`physician_first_name`,`physician_middle_name`,`physician_last_name`,`physician_qualification`,`physician_specialization`,`physician_email`,`physician_weblink`,`physician_office_phone`,`physician_office_address_string`,`physician_office_address_city`,`physician_office_address_state`,`physician_office_address_postalzipcode`,`physician_office_address_country`,`physician_office_address_geolocation`,`physician_hospital_phone`,`physician_hospital_address_string`,`physician_hospital_address_city`,`physician_hospital_address_state`,`physician_hospital_address_postalzipcode`,`physician_hospital_address_country`,`physician_hospital_address_geolocation`,`physician_delete_status`,`physician_sync_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each getter is tested for null because bindString does not accept null, so a null field is
      // stored as SQL NULL instead. Index n must match the nth column in createQuery, so adding or
      // reordering a column means changing both places in step. Every value, including the delete
      // status and the timestamp, is stored as text.
      @Override
      public void bind(SupportSQLiteStatement stmt, Physician value) {
        // Example: a Physician with id "p1" and no middle name binds "p1" at 1 and NULL at 4, and
        // the other fields follow the same pattern.
        if (value.getPhysicianId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPhysicianId());
        }
        if (value.getPhysicianPatientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhysicianPatientId());
        }
        if (value.getPhysicianFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhysicianFirstName());
        }
        if (value.getPhysicianMiddleName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhysicianMiddleName());
        }
        if (value.getPhysicianLastName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhysicianLastName());
        }
        if (value.getPhysicianQualification() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhysicianQualification());
        }
        if (value.getPhysicianSpecialization() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhysicianSpecialization());
        }
        if (value.getPhysicianEmail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhysicianEmail());
        }
        if (value.getPhysicianWeblink() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhysicianWeblink());
        }
        if (value.getPhysicianOfficePhone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhysicianOfficePhone());
        }
        if (value.getPhysicianOfficeAddressString() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPhysicianOfficeAddressString());
        }
        if (value.getPhysicianOfficeAddressCity() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPhysicianOfficeAddressCity());
        }
        if (value.getPhysicianOfficeAddressState() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPhysicianOfficeAddressState());
        }
        if (value.getPhysicianOfficeAddressPostalzipcode() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPhysicianOfficeAddressPostalzipcode());
        }
        if (value.getPhysicianOfficeAddressCountry() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPhysicianOfficeAddressCountry());
        }
        if (value.getPhysicianOfficeAddressGeolocation() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPhysicianOfficeAddressGeolocation());
        }
        if (value.getPhysicianHospitalPhone() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPhysicianHospitalPhone());
        }
        if (value.getPhysicianHospitalAddressString() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPhysicianHospitalAddressString());
        }
        if (value.getPhysicianHospitalAddressCity() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPhysicianHospitalAddressCity());
        }
        if (value.getPhysicianHospitalAddressState() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPhysicianHospitalAddressState());
        }
        if (value.getPhysicianHospitalAddressPostalzipcode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPhysicianHospitalAddressPostalzipcode());
        }
        if (value.getPhysicianHospitalAddressCountry() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPhysicianHospitalAddressCountry());
        }
        if (value.getPhysicianHospitalAddressGeolocation() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPhysicianHospitalAddressGeolocation());
        }
        // The delete status is bound as text. The two list queries below filter this column with
        // an integer argument and a string argument respectively, and SQLite's type affinity for
        // the column decides how each comparison matches.
        if (value.getPhysicianDeleteStatus() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPhysicianDeleteStatus());
        }
        // Bound as text. getAllPhysicianForProvider later compares this column against a text
        // argument with >, so the stored form decides which rows count as newer.
        if (value.getPhysicianSyncTimestamp() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPhysicianSyncTimestamp());
        }
      }
    };
    // Reuses the same 25-column binding as the insert and adds one more placeholder for the WHERE
    // clause. The row is found by its id, and every column, the id included, is overwritten from
    // the object.
    this.__updateAdapterOfPhysician = new EntityDeletionOrUpdateAdapter<Physician>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a constraint conflict skip the change instead of throwing. A
        // physician_id that matches nothing leaves the table alone. In both cases the changed-row
        // count passed back to update is 0.
        return "UPDATE OR IGNORE `cure_pill_physician` SET `physician_id` = ?,`patient_id` = ?,`physician_first_name` = ?,`physician_middle_name` = ?,`physician_last_name` = ?,`physician_qualification` = ?,`physician_specialization` = ?,`physician_email` = ?,`physician_weblink` = ?,`physician_office_phone` = ?,`physician_office_address_string` = ?,`physician_office_address_city` = ?,`physician_office_address_state` = ?,`physician_office_address_postalzipcode` = ?,`physician_office_address_country` = ?,`physician_office_address_geolocation` = ?,`physician_hospital_phone` = ?,`physician_hospital_address_string` = ?,`physician_hospital_address_city` = ?,`physician_hospital_address_state` = ?,`physician_hospital_address_postalzipcode` = ?,`physician_hospital_address_country` = ?,`physician_hospital_address_geolocation` = ?,`physician_delete_status` = ?,`physician_sync_timestamp` = ? WHERE `physician_id` = ?";
      }

      // Placeholders 1 to 25 follow the SET list in createQuery and match the insertion bind one
      // for one. Placeholder 26 is the WHERE key.
      @Override
      public void bind(SupportSQLiteStatement stmt, Physician value) {
        if (value.getPhysicianId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPhysicianId());
        }
        if (value.getPhysicianPatientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhysicianPatientId());
        }
        if (value.getPhysicianFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhysicianFirstName());
        }
        if (value.getPhysicianMiddleName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhysicianMiddleName());
        }
        if (value.getPhysicianLastName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhysicianLastName());
        }
        if (value.getPhysicianQualification() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhysicianQualification());
        }
        if (value.getPhysicianSpecialization() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhysicianSpecialization());
        }
        if (value.getPhysicianEmail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhysicianEmail());
        }
        if (value.getPhysicianWeblink() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhysicianWeblink());
        }
        if (value.getPhysicianOfficePhone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhysicianOfficePhone());
        }
        if (value.getPhysicianOfficeAddressString() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPhysicianOfficeAddressString());
        }
        if (value.getPhysicianOfficeAddressCity() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPhysicianOfficeAddressCity());
        }
        if (value.getPhysicianOfficeAddressState() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPhysicianOfficeAddressState());
        }
        if (value.getPhysicianOfficeAddressPostalzipcode() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPhysicianOfficeAddressPostalzipcode());
        }
        if (value.getPhysicianOfficeAddressCountry() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPhysicianOfficeAddressCountry());
        }
        if (value.getPhysicianOfficeAddressGeolocation() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPhysicianOfficeAddressGeolocation());
        }
        if (value.getPhysicianHospitalPhone() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPhysicianHospitalPhone());
        }
        if (value.getPhysicianHospitalAddressString() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPhysicianHospitalAddressString());
        }
        if (value.getPhysicianHospitalAddressCity() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPhysicianHospitalAddressCity());
        }
        if (value.getPhysicianHospitalAddressState() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPhysicianHospitalAddressState());
        }
        if (value.getPhysicianHospitalAddressPostalzipcode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPhysicianHospitalAddressPostalzipcode());
        }
        if (value.getPhysicianHospitalAddressCountry() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPhysicianHospitalAddressCountry());
        }
        if (value.getPhysicianHospitalAddressGeolocation() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPhysicianHospitalAddressGeolocation());
        }
        if (value.getPhysicianDeleteStatus() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPhysicianDeleteStatus());
        }
        if (value.getPhysicianSyncTimestamp() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPhysicianSyncTimestamp());
        }
        // The id is bound a second time for the WHERE clause. A null id binds NULL, and
        // physician_id = NULL is never true in SQL, so an object without an id updates no row and
        // update returns 0.
        if (value.getPhysicianId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getPhysicianId());
        }
      }
    };
  }

  /**
   * Inserts one Physician and returns the new row's rowid. When OR IGNORE skips the row, Android's
   * insert reports -1 instead, so callers can tell a fresh insert from an ignored one by checking
   * for -1.
   */
  @Override
  public long insert(Physician physician) {
    // The transaction is opened before the try, so the endTransaction in finally only runs for a
    // transaction that actually began.
    __db.beginTransaction();
    try {
      // The insert runs inside the transaction opened above. Its id is held in a local so it can
      // be returned after the transaction is marked successful.
      long _result = __insertionAdapterOfPhysician.insertAndReturnId(physician);
      // Marking success must come after the insert and before endTransaction. If insertAndReturnId
      // throws, this line is skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs both on success and on exception, so the transaction is closed either way. It commits
      // only when setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  /**
   * Inserts every element in one transaction, so either all rows that are not ignored are
   * committed together or, if any insert throws, none are. Rows skipped by OR IGNORE do not throw
   * and do not stop the loop. No row ids are returned, and an empty array commits an empty
   * transaction.
   */
  @Override
  public void insert(Physician[] physician) {
    __db.beginTransaction();
    try {
      // The adapter binds and executes the statement once per element, in array order.
      __insertionAdapterOfPhysician.insert(physician);
      // Reached only if every element was handled without an exception.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the row whose physician_id equals the object's id and returns how many rows changed.
   * For example, it returns 1 when one row with that id exists and was rewritten, and 0 when no
   * row matched, when the id was null or when OR IGNORE skipped a conflicting change.
   */
  @Override
  public int update(Physician physician) {
    __db.beginTransaction();
    try {
      // The count starts at 0 so that a single handle call's result is returned as is.
      int _total = 0;
      // handle binds the object, runs the UPDATE and returns the number of changed rows.
      _total += __updateAdapterOfPhysician.handle(physician);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns LiveData holding every Physician whose delete status equals the given integer. The
   * query runs on a background executor when the LiveData becomes active. It runs again whenever
   * cure_pill_physician is invalidated, so observers receive a fresh list after each write made
   * through this database.
   */
  @Override
  public LiveData<List<Physician>> getAllPhysician(int delete_status) {
    final String _sql = "SELECT * FROM cure_pill_physician where physician_delete_status = ?";
    // The statement is taken from Room's pool with room for one argument and is kept for the life
    // of the LiveData, because compute reuses it on every recomputation. It goes back to the pool
    // only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound once here, not in compute, so every recomputation repeats the same
    // filter.
    _statement.bindLong(_argIndex, delete_status);
    // getLiveData at the end exposes only the LiveData. This wrapper object stays reachable
    // through it, and with it the statement and the observer.
    return new ComputableLiveData<List<Physician>>() {
      // Held as a field so the observer stays strongly reachable as long as this object does. The
      // tracker keeps only a weak reference to it, so without this field the observer could be
      // collected and invalidations would no longer arrive.
      private InvalidationTracker.Observer _observer;

      // Runs each time the data is invalidated while the LiveData is active, and its return value
      // becomes the LiveData's value.
      @Override
      protected List<Physician> compute() {
        // The observer is registered lazily on the first compute and at most once, since later
        // runs find the field already set.
        if (_observer == null) {
          // Watches only cure_pill_physician, the single table this query reads.
          _observer = new InvalidationTracker.Observer("cure_pill_physician") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the cached list stale. ComputableLiveData then schedules compute again,
              // which re-queries and publishes the new list.
              invalidate();
            }
          };
          // The weak registration lets this LiveData be garbage collected even though the tracker
          // still lists the observer.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the shared statement on each computation. The cursor it yields is closed in the
        // finally block below, while the statement stays acquired for later runs.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are resolved once per query, before the loop, so each row is read by
          // index rather than by name. getColumnIndexOrThrow throws IllegalArgumentException if a
          // column is missing from the result.
          final int _cursorIndexOfPhysicianId = _cursor.getColumnIndexOrThrow("physician_id");
          final int _cursorIndexOfPhysicianPatientId = _cursor.getColumnIndexOrThrow("patient_id");
          final int _cursorIndexOfPhysicianFirstName = _cursor.getColumnIndexOrThrow("physician_first_name");
          final int _cursorIndexOfPhysicianMiddleName = _cursor.getColumnIndexOrThrow("physician_middle_name");
          final int _cursorIndexOfPhysicianLastName = _cursor.getColumnIndexOrThrow("physician_last_name");
          final int _cursorIndexOfPhysicianQualification = _cursor.getColumnIndexOrThrow("physician_qualification");
          final int _cursorIndexOfPhysicianSpecialization = _cursor.getColumnIndexOrThrow("physician_specialization");
          final int _cursorIndexOfPhysicianEmail = _cursor.getColumnIndexOrThrow("physician_email");
          final int _cursorIndexOfPhysicianWeblink = _cursor.getColumnIndexOrThrow("physician_weblink");
          final int _cursorIndexOfPhysicianOfficePhone = _cursor.getColumnIndexOrThrow("physician_office_phone");
          final int _cursorIndexOfPhysicianOfficeAddressString = _cursor.getColumnIndexOrThrow("physician_office_address_string");
          final int _cursorIndexOfPhysicianOfficeAddressCity = _cursor.getColumnIndexOrThrow("physician_office_address_city");
          final int _cursorIndexOfPhysicianOfficeAddressState = _cursor.getColumnIndexOrThrow("physician_office_address_state");
          final int _cursorIndexOfPhysicianOfficeAddressPostalzipcode = _cursor.getColumnIndexOrThrow("physician_office_address_postalzipcode");
          final int _cursorIndexOfPhysicianOfficeAddressCountry = _cursor.getColumnIndexOrThrow("physician_office_address_country");
          final int _cursorIndexOfPhysicianOfficeAddressGeolocation = _cursor.getColumnIndexOrThrow("physician_office_address_geolocation");
          final int _cursorIndexOfPhysicianHospitalPhone = _cursor.getColumnIndexOrThrow("physician_hospital_phone");
          final int _cursorIndexOfPhysicianHospitalAddressString = _cursor.getColumnIndexOrThrow("physician_hospital_address_string");
          final int _cursorIndexOfPhysicianHospitalAddressCity = _cursor.getColumnIndexOrThrow("physician_hospital_address_city");
          final int _cursorIndexOfPhysicianHospitalAddressState = _cursor.getColumnIndexOrThrow("physician_hospital_address_state");
          final int _cursorIndexOfPhysicianHospitalAddressPostalzipcode = _cursor.getColumnIndexOrThrow("physician_hospital_address_postalzipcode");
          final int _cursorIndexOfPhysicianHospitalAddressCountry = _cursor.getColumnIndexOrThrow("physician_hospital_address_country");
          final int _cursorIndexOfPhysicianHospitalAddressGeolocation = _cursor.getColumnIndexOrThrow("physician_hospital_address_geolocation");
          final int _cursorIndexOfPhysicianDeleteStatus = _cursor.getColumnIndexOrThrow("physician_delete_status");
          final int _cursorIndexOfPhysicianSyncTimestamp = _cursor.getColumnIndexOrThrow("physician_sync_timestamp");
          // getCount sizes the list up front. An empty table yields an empty list, never null.
          final List<Physician> _result = new ArrayList<Physician>(_cursor.getCount());
          // The cursor starts before the first row, so this loop visits each row once and does not
          // run at all when there are none.
          while(_cursor.moveToNext()) {
            final Physician _item;
            _item = new Physician();
            final String _tmpPhysicianId;
            // Cursor.getString returns null for SQL NULL, so empty columns arrive as null fields,
            // not as empty strings.
            _tmpPhysicianId = _cursor.getString(_cursorIndexOfPhysicianId);
            _item.setPhysicianId(_tmpPhysicianId);
            final String _tmpPhysicianPatientId;
            _tmpPhysicianPatientId = _cursor.getString(_cursorIndexOfPhysicianPatientId);
            _item.setPhysicianPatientId(_tmpPhysicianPatientId);
            final String _tmpPhysicianFirstName;
            _tmpPhysicianFirstName = _cursor.getString(_cursorIndexOfPhysicianFirstName);
            _item.setPhysicianFirstName(_tmpPhysicianFirstName);
            final String _tmpPhysicianMiddleName;
            _tmpPhysicianMiddleName = _cursor.getString(_cursorIndexOfPhysicianMiddleName);
            _item.setPhysicianMiddleName(_tmpPhysicianMiddleName);
            final String _tmpPhysicianLastName;
            _tmpPhysicianLastName = _cursor.getString(_cursorIndexOfPhysicianLastName);
            _item.setPhysicianLastName(_tmpPhysicianLastName);
            final String _tmpPhysicianQualification;
            _tmpPhysicianQualification = _cursor.getString(_cursorIndexOfPhysicianQualification);
            _item.setPhysicianQualification(_tmpPhysicianQualification);
            final String _tmpPhysicianSpecialization;
            _tmpPhysicianSpecialization = _cursor.getString(_cursorIndexOfPhysicianSpecialization);
            _item.setPhysicianSpecialization(_tmpPhysicianSpecialization);
            final String _tmpPhysicianEmail;
            _tmpPhysicianEmail = _cursor.getString(_cursorIndexOfPhysicianEmail);
            _item.setPhysicianEmail(_tmpPhysicianEmail);
            final String _tmpPhysicianWeblink;
            _tmpPhysicianWeblink = _cursor.getString(_cursorIndexOfPhysicianWeblink);
            _item.setPhysicianWeblink(_tmpPhysicianWeblink);
            final String _tmpPhysicianOfficePhone;
            _tmpPhysicianOfficePhone = _cursor.getString(_cursorIndexOfPhysicianOfficePhone);
            _item.setPhysicianOfficePhone(_tmpPhysicianOfficePhone);
            final String _tmpPhysicianOfficeAddressString;
            _tmpPhysicianOfficeAddressString = _cursor.getString(_cursorIndexOfPhysicianOfficeAddressString);
            _item.setPhysicianOfficeAddressString(_tmpPhysicianOfficeAddressString);
            final String _tmpPhysicianOfficeAddressCity;
            _tmpPhysicianOfficeAddressCity = _cursor.getString(_cursorIndexOfPhysicianOfficeAddressCity);
            _item.setPhysicianOfficeAddressCity(_tmpPhysicianOfficeAddressCity);
            final String _tmpPhysicianOfficeAddressState;
            _tmpPhysicianOfficeAddressState = _cursor.getString(_cursorIndexOfPhysicianOfficeAddressState);
            _item.setPhysicianOfficeAddressState(_tmpPhysicianOfficeAddressState);
            final String _tmpPhysicianOfficeAddressPostalzipcode;
            _tmpPhysicianOfficeAddressPostalzipcode = _cursor.getString(_cursorIndexOfPhysicianOfficeAddressPostalzipcode);
            _item.setPhysicianOfficeAddressPostalzipcode(_tmpPhysicianOfficeAddressPostalzipcode);
            final String _tmpPhysicianOfficeAddressCountry;
            _tmpPhysicianOfficeAddressCountry = _cursor.getString(_cursorIndexOfPhysicianOfficeAddressCountry);
            _item.setPhysicianOfficeAddressCountry(_tmpPhysicianOfficeAddressCountry);
            final String _tmpPhysicianOfficeAddressGeolocation;
            _tmpPhysicianOfficeAddressGeolocation = _cursor.getString(_cursorIndexOfPhysicianOfficeAddressGeolocation);
            _item.setPhysicianOfficeAddressGeolocation(_tmpPhysicianOfficeAddressGeolocation);
            final String _tmpPhysicianHospitalPhone;
            _tmpPhysicianHospitalPhone = _cursor.getString(_cursorIndexOfPhysicianHospitalPhone);
            _item.setPhysicianHospitalPhone(_tmpPhysicianHospitalPhone);
            final String _tmpPhysicianHospitalAddressString;
            _tmpPhysicianHospitalAddressString = _cursor.getString(_cursorIndexOfPhysicianHospitalAddressString);
            _item.setPhysicianHospitalAddressString(_tmpPhysicianHospitalAddressString);
            final String _tmpPhysicianHospitalAddressCity;
            _tmpPhysicianHospitalAddressCity = _cursor.getString(_cursorIndexOfPhysicianHospitalAddressCity);
            _item.setPhysicianHospitalAddressCity(_tmpPhysicianHospitalAddressCity);
            final String _tmpPhysicianHospitalAddressState;
            _tmpPhysicianHospitalAddressState = _cursor.getString(_cursorIndexOfPhysicianHospitalAddressState);
            _item.setPhysicianHospitalAddressState(_tmpPhysicianHospitalAddressState);
            final String _tmpPhysicianHospitalAddressPostalzipcode;
            _tmpPhysicianHospitalAddressPostalzipcode = _cursor.getString(_cursorIndexOfPhysicianHospitalAddressPostalzipcode);
            _item.setPhysicianHospitalAddressPostalzipcode(_tmpPhysicianHospitalAddressPostalzipcode);
            final String _tmpPhysicianHospitalAddressCountry;
            _tmpPhysicianHospitalAddressCountry = _cursor.getString(_cursorIndexOfPhysicianHospitalAddressCountry);
            _item.setPhysicianHospitalAddressCountry(_tmpPhysicianHospitalAddressCountry);
            final String _tmpPhysicianHospitalAddressGeolocation;
            _tmpPhysicianHospitalAddressGeolocation = _cursor.getString(_cursorIndexOfPhysicianHospitalAddressGeolocation);
            _item.setPhysicianHospitalAddressGeolocation(_tmpPhysicianHospitalAddressGeolocation);
            final String _tmpPhysicianDeleteStatus;
            _tmpPhysicianDeleteStatus = _cursor.getString(_cursorIndexOfPhysicianDeleteStatus);
            _item.setPhysicianDeleteStatus(_tmpPhysicianDeleteStatus);
            final String _tmpPhysicianSyncTimestamp;
            _tmpPhysicianSyncTimestamp = _cursor.getString(_cursorIndexOfPhysicianSyncTimestamp);
            _item.setPhysicianSyncTimestamp(_tmpPhysicianSyncTimestamp);
            // Each row produces a new Physician, so list entries are not shared between
            // recomputations.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. Releasing the statement would leave nothing for the
          // next recomputation, so that waits for finalize.
          _cursor.close();
        }
      }

      // Returns the reused statement to Room's pool when this object is garbage collected. No
      // earlier point marks the LiveData as finished with it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Looks up one Physician by id on the calling thread and returns it, or null when no row
   * matches. The query runs synchronously, so Room's main-thread check rejects it on the UI thread
   * unless the database allows main-thread queries.
   */
  @Override
  public Physician getAllPhysicianByID(String physician_id) {
    final String _sql = "SELECT * FROM cure_pill_physician where physician_id = ?";
    // A pooled statement is acquired per call and released in finally, unlike the LiveData query,
    // which keeps one for its whole life.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. physician_id = NULL matches no row in SQL, so passing null returns
    // null rather than a row whose id is null.
    if (physician_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, physician_id);
    }
    // The cursor holds the whole result of this one lookup and is read before the method returns.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPhysicianId = _cursor.getColumnIndexOrThrow("physician_id");
      final int _cursorIndexOfPhysicianPatientId = _cursor.getColumnIndexOrThrow("patient_id");
      final int _cursorIndexOfPhysicianFirstName = _cursor.getColumnIndexOrThrow("physician_first_name");
      final int _cursorIndexOfPhysicianMiddleName = _cursor.getColumnIndexOrThrow("physician_middle_name");
      final int _cursorIndexOfPhysicianLastName = _cursor.getColumnIndexOrThrow("physician_last_name");
      final int _cursorIndexOfPhysicianQualification = _cursor.getColumnIndexOrThrow("physician_qualification");
      final int _cursorIndexOfPhysicianSpecialization = _cursor.getColumnIndexOrThrow("physician_specialization");
      final int _cursorIndexOfPhysicianEmail = _cursor.getColumnIndexOrThrow("physician_email");
      final int _cursorIndexOfPhysicianWeblink = _cursor.getColumnIndexOrThrow("physician_weblink");
      final int _cursorIndexOfPhysicianOfficePhone = _cursor.getColumnIndexOrThrow("physician_office_phone");
      final int _cursorIndexOfPhysicianOfficeAddressString = _cursor.getColumnIndexOrThrow("physician_office_address_string");
      final int _cursorIndexOfPhysicianOfficeAddressCity = _cursor.getColumnIndexOrThrow("physician_office_address_city");
      final int _cursorIndexOfPhysicianOfficeAddressState = _cursor.getColumnIndexOrThrow("physician_office_address_state");
      final int _cursorIndexOfPhysicianOfficeAddressPostalzipcode = _cursor.getColumnIndexOrThrow("physician_office_address_postalzipcode");
      final int _cursorIndexOfPhysicianOfficeAddressCountry = _cursor.getColumnIndexOrThrow("physician_office_address_country");
      final int _cursorIndexOfPhysicianOfficeAddressGeolocation = _cursor.getColumnIndexOrThrow("physician_office_address_geolocation");
      final int _cursorIndexOfPhysicianHospitalPhone = _cursor.getColumnIndexOrThrow("physician_hospital_phone");
      final int _cursorIndexOfPhysicianHospitalAddressString = _cursor.getColumnIndexOrThrow("physician_hospital_address_string");
      final int _cursorIndexOfPhysicianHospitalAddressCity = _cursor.getColumnIndexOrThrow("physician_hospital_address_city");
      final int _cursorIndexOfPhysicianHospitalAddressState = _cursor.getColumnIndexOrThrow("physician_hospital_address_state");
      final int _cursorIndexOfPhysicianHospitalAddressPostalzipcode = _cursor.getColumnIndexOrThrow("physician_hospital_address_postalzipcode");
      final int _cursorIndexOfPhysicianHospitalAddressCountry = _cursor.getColumnIndexOrThrow("physician_hospital_address_country");
      final int _cursorIndexOfPhysicianHospitalAddressGeolocation = _cursor.getColumnIndexOrThrow("physician_hospital_address_geolocation");
      final int _cursorIndexOfPhysicianDeleteStatus = _cursor.getColumnIndexOrThrow("physician_delete_status");
      final int _cursorIndexOfPhysicianSyncTimestamp = _cursor.getColumnIndexOrThrow("physician_sync_timestamp");
      final Physician _result;
      // Only the first row is read, so if several rows shared this id the rest would be ignored.
      // An empty result takes the else branch.
      if(_cursor.moveToFirst()) {
        _result = new Physician();
        final String _tmpPhysicianId;
        _tmpPhysicianId = _cursor.getString(_cursorIndexOfPhysicianId);
        _result.setPhysicianId(_tmpPhysicianId);
        final String _tmpPhysicianPatientId;
        _tmpPhysicianPatientId = _cursor.getString(_cursorIndexOfPhysicianPatientId);
        _result.setPhysicianPatientId(_tmpPhysicianPatientId);
        final String _tmpPhysicianFirstName;
        _tmpPhysicianFirstName = _cursor.getString(_cursorIndexOfPhysicianFirstName);
        _result.setPhysicianFirstName(_tmpPhysicianFirstName);
        final String _tmpPhysicianMiddleName;
        _tmpPhysicianMiddleName = _cursor.getString(_cursorIndexOfPhysicianMiddleName);
        _result.setPhysicianMiddleName(_tmpPhysicianMiddleName);
        final String _tmpPhysicianLastName;
        _tmpPhysicianLastName = _cursor.getString(_cursorIndexOfPhysicianLastName);
        _result.setPhysicianLastName(_tmpPhysicianLastName);
        final String _tmpPhysicianQualification;
        _tmpPhysicianQualification = _cursor.getString(_cursorIndexOfPhysicianQualification);
        _result.setPhysicianQualification(_tmpPhysicianQualification);
        final String _tmpPhysicianSpecialization;
        _tmpPhysicianSpecialization = _cursor.getString(_cursorIndexOfPhysicianSpecialization);
        _result.setPhysicianSpecialization(_tmpPhysicianSpecialization);
        final String _tmpPhysicianEmail;
        _tmpPhysicianEmail = _cursor.getString(_cursorIndexOfPhysicianEmail);
        _result.setPhysicianEmail(_tmpPhysicianEmail);
        final String _tmpPhysicianWeblink;
        _tmpPhysicianWeblink = _cursor.getString(_cursorIndexOfPhysicianWeblink);
        _result.setPhysicianWeblink(_tmpPhysicianWeblink);
        final String _tmpPhysicianOfficePhone;
        _tmpPhysicianOfficePhone = _cursor.getString(_cursorIndexOfPhysicianOfficePhone);
        _result.setPhysicianOfficePhone(_tmpPhysicianOfficePhone);
        final String _tmpPhysicianOfficeAddressString;
        _tmpPhysicianOfficeAddressString = _cursor.getString(_cursorIndexOfPhysicianOfficeAddressString);
        _result.setPhysicianOfficeAddressString(_tmpPhysicianOfficeAddressString);
        final String _tmpPhysicianOfficeAddressCity;
        _tmpPhysicianOfficeAddressCity = _cursor.getString(_cursorIndexOfPhysicianOfficeAddressCity);
        _result.setPhysicianOfficeAddressCity(_tmpPhysicianOfficeAddressCity);
        final String _tmpPhysicianOfficeAddressState;
        _tmpPhysicianOfficeAddressState = _cursor.getString(_cursorIndexOfPhysicianOfficeAddressState);
        _result.setPhysicianOfficeAddressState(_tmpPhysicianOfficeAddressState);
        final String _tmpPhysicianOfficeAddressPostalzipcode;
        _tmpPhysicianOfficeAddressPostalzipcode = _cursor.getString(_cursorIndexOfPhysicianOfficeAddressPostalzipcode);
        _result.setPhysicianOfficeAddressPostalzipcode(_tmpPhysicianOfficeAddressPostalzipcode);
        final String _tmpPhysicianOfficeAddressCountry;
        _tmpPhysicianOfficeAddressCountry = _cursor.getString(_cursorIndexOfPhysicianOfficeAddressCountry);
        _result.setPhysicianOfficeAddressCountry(_tmpPhysicianOfficeAddressCountry);
        final String _tmpPhysicianOfficeAddressGeolocation;
        _tmpPhysicianOfficeAddressGeolocation = _cursor.getString(_cursorIndexOfPhysicianOfficeAddressGeolocation);
        _result.setPhysicianOfficeAddressGeolocation(_tmpPhysicianOfficeAddressGeolocation);
        final String _tmpPhysicianHospitalPhone;
        _tmpPhysicianHospitalPhone = _cursor.getString(_cursorIndexOfPhysicianHospitalPhone);
        _result.setPhysicianHospitalPhone(_tmpPhysicianHospitalPhone);
        final String _tmpPhysicianHospitalAddressString;
        _tmpPhysicianHospitalAddressString = _cursor.getString(_cursorIndexOfPhysicianHospitalAddressString);
        _result.setPhysicianHospitalAddressString(_tmpPhysicianHospitalAddressString);
        final String _tmpPhysicianHospitalAddressCity;
        _tmpPhysicianHospitalAddressCity = _cursor.getString(_cursorIndexOfPhysicianHospitalAddressCity);
        _result.setPhysicianHospitalAddressCity(_tmpPhysicianHospitalAddressCity);
        final String _tmpPhysicianHospitalAddressState;
        _tmpPhysicianHospitalAddressState = _cursor.getString(_cursorIndexOfPhysicianHospitalAddressState);
        _result.setPhysicianHospitalAddressState(_tmpPhysicianHospitalAddressState);
        final String _tmpPhysicianHospitalAddressPostalzipcode;
        _tmpPhysicianHospitalAddressPostalzipcode = _cursor.getString(_cursorIndexOfPhysicianHospitalAddressPostalzipcode);
        _result.setPhysicianHospitalAddressPostalzipcode(_tmpPhysicianHospitalAddressPostalzipcode);
        final String _tmpPhysicianHospitalAddressCountry;
        _tmpPhysicianHospitalAddressCountry = _cursor.getString(_cursorIndexOfPhysicianHospitalAddressCountry);
        _result.setPhysicianHospitalAddressCountry(_tmpPhysicianHospitalAddressCountry);
        final String _tmpPhysicianHospitalAddressGeolocation;
        _tmpPhysicianHospitalAddressGeolocation = _cursor.getString(_cursorIndexOfPhysicianHospitalAddressGeolocation);
        _result.setPhysicianHospitalAddressGeolocation(_tmpPhysicianHospitalAddressGeolocation);
        final String _tmpPhysicianDeleteStatus;
        _tmpPhysicianDeleteStatus = _cursor.getString(_cursorIndexOfPhysicianDeleteStatus);
        _result.setPhysicianDeleteStatus(_tmpPhysicianDeleteStatus);
        final String _tmpPhysicianSyncTimestamp;
        _tmpPhysicianSyncTimestamp = _cursor.getString(_cursorIndexOfPhysicianSyncTimestamp);
        _result.setPhysicianSyncTimestamp(_tmpPhysicianSyncTimestamp);
      } else {
        // Null means no row had this id, so callers must check the result before use.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even when mapping
      // the row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Synchronous counterpart of getAllPhysician. It takes the delete status as a string and returns
   * a plain list on the calling thread, and it does not react to later table changes.
   */
  @Override
  public List<Physician> getAllPhysicianList(String delete_status) {
    final String _sql = "SELECT * FROM cure_pill_physician where physician_delete_status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null status binds NULL, and physician_delete_status = NULL is never true, so null yields
    // an empty list rather than the rows whose status is NULL.
    if (delete_status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, delete_status);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPhysicianId = _cursor.getColumnIndexOrThrow("physician_id");
      final int _cursorIndexOfPhysicianPatientId = _cursor.getColumnIndexOrThrow("patient_id");
      final int _cursorIndexOfPhysicianFirstName = _cursor.getColumnIndexOrThrow("physician_first_name");
      final int _cursorIndexOfPhysicianMiddleName = _cursor.getColumnIndexOrThrow("physician_middle_name");
      final int _cursorIndexOfPhysicianLastName = _cursor.getColumnIndexOrThrow("physician_last_name");
      final int _cursorIndexOfPhysicianQualification = _cursor.getColumnIndexOrThrow("physician_qualification");
      final int _cursorIndexOfPhysicianSpecialization = _cursor.getColumnIndexOrThrow("physician_specialization");
      final int _cursorIndexOfPhysicianEmail = _cursor.getColumnIndexOrThrow("physician_email");
      final int _cursorIndexOfPhysicianWeblink = _cursor.getColumnIndexOrThrow("physician_weblink");
      final int _cursorIndexOfPhysicianOfficePhone = _cursor.getColumnIndexOrThrow("physician_office_phone");
      final int _cursorIndexOfPhysicianOfficeAddressString = _cursor.getColumnIndexOrThrow("physician_office_address_string");
      final int _cursorIndexOfPhysicianOfficeAddressCity = _cursor.getColumnIndexOrThrow("physician_office_address_city");
      final int _cursorIndexOfPhysicianOfficeAddressState = _cursor.getColumnIndexOrThrow("physician_office_address_state");
      final int _cursorIndexOfPhysicianOfficeAddressPostalzipcode = _cursor.getColumnIndexOrThrow("physician_office_address_postalzipcode");
      final int _cursorIndexOfPhysicianOfficeAddressCountry = _cursor.getColumnIndexOrThrow("physician_office_address_country");
      final int _cursorIndexOfPhysicianOfficeAddressGeolocation = _cursor.getColumnIndexOrThrow("physician_office_address_geolocation");
      final int _cursorIndexOfPhysicianHospitalPhone = _cursor.getColumnIndexOrThrow("physician_hospital_phone");
      final int _cursorIndexOfPhysicianHospitalAddressString = _cursor.getColumnIndexOrThrow("physician_hospital_address_string");
      final int _cursorIndexOfPhysicianHospitalAddressCity = _cursor.getColumnIndexOrThrow("physician_hospital_address_city");
      final int _cursorIndexOfPhysicianHospitalAddressState = _cursor.getColumnIndexOrThrow("physician_hospital_address_state");
      final int _cursorIndexOfPhysicianHospitalAddressPostalzipcode = _cursor.getColumnIndexOrThrow("physician_hospital_address_postalzipcode");
      final int _cursorIndexOfPhysicianHospitalAddressCountry = _cursor.getColumnIndexOrThrow("physician_hospital_address_country");
      final int _cursorIndexOfPhysicianHospitalAddressGeolocation = _cursor.getColumnIndexOrThrow("physician_hospital_address_geolocation");
      final int _cursorIndexOfPhysicianDeleteStatus = _cursor.getColumnIndexOrThrow("physician_delete_status");
      final int _cursorIndexOfPhysicianSyncTimestamp = _cursor.getColumnIndexOrThrow("physician_sync_timestamp");
      // The list is filled the same way as in getAllPhysician: indices resolved once, one new
      // Physician per row, and an empty list when nothing matches.
      final List<Physician> _result = new ArrayList<Physician>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Physician _item;
        _item = new Physician();
        final String _tmpPhysicianId;
        _tmpPhysicianId = _cursor.getString(_cursorIndexOfPhysicianId);
        _item.setPhysicianId(_tmpPhysicianId);
        final String _tmpPhysicianPatientId;
        _tmpPhysicianPatientId = _cursor.getString(_cursorIndexOfPhysicianPatientId);
        _item.setPhysicianPatientId(_tmpPhysicianPatientId);
        final String _tmpPhysicianFirstName;
        _tmpPhysicianFirstName = _cursor.getString(_cursorIndexOfPhysicianFirstName);
        _item.setPhysicianFirstName(_tmpPhysicianFirstName);
        final String _tmpPhysicianMiddleName;
        _tmpPhysicianMiddleName = _cursor.getString(_cursorIndexOfPhysicianMiddleName);
        _item.setPhysicianMiddleName(_tmpPhysicianMiddleName);
        final String _tmpPhysicianLastName;
        _tmpPhysicianLastName = _cursor.getString(_cursorIndexOfPhysicianLastName);
        _item.setPhysicianLastName(_tmpPhysicianLastName);
        final String _tmpPhysicianQualification;
        _tmpPhysicianQualification = _cursor.getString(_cursorIndexOfPhysicianQualification);
        _item.setPhysicianQualification(_tmpPhysicianQualification);
        final String _tmpPhysicianSpecialization;
        _tmpPhysicianSpecialization = _cursor.getString(_cursorIndexOfPhysicianSpecialization);
        _item.setPhysicianSpecialization(_tmpPhysicianSpecialization);
        final String _tmpPhysicianEmail;
        _tmpPhysicianEmail = _cursor.getString(_cursorIndexOfPhysicianEmail);
        _item.setPhysicianEmail(_tmpPhysicianEmail);
        final String _tmpPhysicianWeblink;
        _tmpPhysicianWeblink = _cursor.getString(_cursorIndexOfPhysicianWeblink);
        _item.setPhysicianWeblink(_tmpPhysicianWeblink);
        final String _tmpPhysicianOfficePhone;
        _tmpPhysicianOfficePhone = _cursor.getString(_cursorIndexOfPhysicianOfficePhone);
        _item.setPhysicianOfficePhone(_tmpPhysicianOfficePhone);
        final String _tmpPhysicianOfficeAddressString;
        _tmpPhysicianOfficeAddressString = _cursor.getString(_cursorIndexOfPhysicianOfficeAddressString);
        _item.setPhysicianOfficeAddressString(_tmpPhysicianOfficeAddressString);
        final String _tmpPhysicianOfficeAddressCity;
        _tmpPhysicianOfficeAddressCity = _cursor.getString(_cursorIndexOfPhysicianOfficeAddressCity);
        _item.setPhysicianOfficeAddressCity(_tmpPhysicianOfficeAddressCity);
        final String _tmpPhysicianOfficeAddressState;
        _tmpPhysicianOfficeAddressState = _cursor.getString(_cursorIndexOfPhysicianOfficeAddressState);
        _item.setPhysicianOfficeAddressState(_tmpPhysicianOfficeAddressState);
        final String _tmpPhysicianOfficeAddressPostalzipcode;
        _tmpPhysicianOfficeAddressPostalzipcode = _cursor.getString(_cursorIndexOfPhysicianOfficeAddressPostalzipcode);
        _item.setPhysicianOfficeAddressPostalzipcode(_tmpPhysicianOfficeAddressPostalzipcode);
        final String _tmpPhysicianOfficeAddressCountry;
        _tmpPhysicianOfficeAddressCountry = _cursor.getString(_cursorIndexOfPhysicianOfficeAddressCountry);
        _item.setPhysicianOfficeAddressCountry(_tmpPhysicianOfficeAddressCountry);
        final String _tmpPhysicianOfficeAddressGeolocation;
        _tmpPhysicianOfficeAddressGeolocation = _cursor.getString(_cursorIndexOfPhysicianOfficeAddressGeolocation);
        _item.setPhysicianOfficeAddressGeolocation(_tmpPhysicianOfficeAddressGeolocation);
        final String _tmpPhysicianHospitalPhone;
        _tmpPhysicianHospitalPhone = _cursor.getString(_cursorIndexOfPhysicianHospitalPhone);
        _item.setPhysicianHospitalPhone(_tmpPhysicianHospitalPhone);
        final String _tmpPhysicianHospitalAddressString;
        _tmpPhysicianHospitalAddressString = _cursor.getString(_cursorIndexOfPhysicianHospitalAddressString);
        _item.setPhysicianHospitalAddressString(_tmpPhysicianHospitalAddressString);
        final String _tmpPhysicianHospitalAddressCity;
        _tmpPhysicianHospitalAddressCity = _cursor.getString(_cursorIndexOfPhysicianHospitalAddressCity);
        _item.setPhysicianHospitalAddressCity(_tmpPhysicianHospitalAddressCity);
        final String _tmpPhysicianHospitalAddressState;
        _tmpPhysicianHospitalAddressState = _cursor.getString(_cursorIndexOfPhysicianHospitalAddressState);
        _item.setPhysicianHospitalAddressState(_tmpPhysicianHospitalAddressState);
        final String _tmpPhysicianHospitalAddressPostalzipcode;
        _tmpPhysicianHospitalAddressPostalzipcode = _cursor.getString(_cursorIndexOfPhysicianHospitalAddressPostalzipcode);
        _item.setPhysicianHospitalAddressPostalzipcode(_tmpPhysicianHospitalAddressPostalzipcode);
        final String _tmpPhysicianHospitalAddressCountry;
        _tmpPhysicianHospitalAddressCountry = _cursor.getString(_cursorIndexOfPhysicianHospitalAddressCountry);
        _item.setPhysicianHospitalAddressCountry(_tmpPhysicianHospitalAddressCountry);
        final String _tmpPhysicianHospitalAddressGeolocation;
        _tmpPhysicianHospitalAddressGeolocation = _cursor.getString(_cursorIndexOfPhysicianHospitalAddressGeolocation);
        _item.setPhysicianHospitalAddressGeolocation(_tmpPhysicianHospitalAddressGeolocation);
        final String _tmpPhysicianDeleteStatus;
        _tmpPhysicianDeleteStatus = _cursor.getString(_cursorIndexOfPhysicianDeleteStatus);
        _item.setPhysicianDeleteStatus(_tmpPhysicianDeleteStatus);
        final String _tmpPhysicianSyncTimestamp;
        _tmpPhysicianSyncTimestamp = _cursor.getString(_cursorIndexOfPhysicianSyncTimestamp);
        _item.setPhysicianSyncTimestamp(_tmpPhysicianSyncTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed. The returned list holds copied values and needs
      // neither of them.
      _statement.release();
    }
  }

  /**
   * Returns an open Cursor over physicians whose sync timestamp is greater than the given one and
   * whose patient_id differs from the given one. The rows are not copied into objects, and the
   * caller owns the cursor and must close it.
   */
  @Override
  public Cursor getAllPhysicianForProvider(String physician_last_sync_time_stamp,
      String patient_id) {
    // Both conditions must hold. Rows whose patient_id is NULL are excluded, because NULL != x is
    // not true in SQL, and rows with a NULL timestamp fail the > test the same way. Example: with
    // "1001" and patient "A", a row with timestamp "1002" and patient "B" is returned. A row with
    // patient "A", or one with timestamp "0999", is not.
    final String _sql = "SELECT * FROM cure_pill_physician WHERE physician_sync_timestamp > ? AND patient_id != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null timestamp binds NULL, and physician_sync_timestamp > NULL is never true, so passing
    // null gives an empty cursor rather than every row.
    if (physician_last_sync_time_stamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, physician_last_sync_time_stamp);
    }
    _argIndex = 2;
    // A null patient_id likewise makes patient_id != NULL never true, so the cursor comes back
    // empty whatever the timestamp.
    if (patient_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, patient_id);
    }
    // The cursor is returned unread. Moving through it and closing it are left to the caller.
    return __db.query(_statement);
  }
}
