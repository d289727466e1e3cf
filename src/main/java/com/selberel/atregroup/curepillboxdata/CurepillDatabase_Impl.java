/*
 * Backs the abstract CurepillDatabase with seventeen SQLite tables, all with TEXT columns, and
 * hands out one DAO object per entity. createOpenHelper gives a RoomOpenHelper a delegate that
 * creates, drops and checks those tables. Room calls createAllTables on a new file,
 * validateMigration after running migrations on an existing one, and onOpen each time the file is
 * opened. createInvalidationTracker lists the same seventeen table names so observers hear about
 * writes, and clearAllTables empties all of them in one transaction. Each DAO getter builds its
 * object on first use, locking on this instance, and passes the database to it.
 */
package com.selberel.atregroup.curepillboxdata;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.selberel.atregroup.curepillboxdata.dao.AllergyDao;
import com.selberel.atregroup.curepillboxdata.dao.AllergyDao_Impl;
import com.selberel.atregroup.curepillboxdata.dao.AppointmentPrescriptionDao;
import com.selberel.atregroup.curepillboxdata.dao.AppointmentPrescriptionDao_Impl;
import com.selberel.atregroup.curepillboxdata.dao.CareGiverCompanyDao;
import com.selberel.atregroup.curepillboxdata.dao.CareGiverCompanyDao_Impl;
import com.selberel.atregroup.curepillboxdata.dao.CareGiverDao;
import com.selberel.atregroup.curepillboxdata.dao.CareGiverDao_Impl;
import com.selberel.atregroup.curepillboxdata.dao.InsuranceCompanyDao;
import com.selberel.atregroup.curepillboxdata.dao.InsuranceCompanyDao_Impl;
import com.selberel.atregroup.curepillboxdata.dao.InsuranceDao;
import com.selberel.atregroup.curepillboxdata.dao.InsuranceDao_Impl;
import com.selberel.atregroup.curepillboxdata.dao.LabTestReportDao;
import com.selberel.atregroup.curepillboxdata.dao.LabTestReportDao_Impl;
import com.selberel.atregroup.curepillboxdata.dao.LaboratoryDao;
import com.selberel.atregroup.curepillboxdata.dao.LaboratoryDao_Impl;
import com.selberel.atregroup.curepillboxdata.dao.MedicationScheduleDao;
import com.selberel.atregroup.curepillboxdata.dao.MedicationScheduleDao_Impl;
import com.selberel.atregroup.curepillboxdata.dao.MedicationStatusDao;
import com.selberel.atregroup.curepillboxdata.dao.MedicationStatusDao_Impl;
import com.selberel.atregroup.curepillboxdata.dao.MedicineDao;
import com.selberel.atregroup.curepillboxdata.dao.MedicineDao_Impl;
import com.selberel.atregroup.curepillboxdata.dao.OTCDao;
import com.selberel.atregroup.curepillboxdata.dao.OTCDao_Impl;
import com.selberel.atregroup.curepillboxdata.dao.PatientHistoryDao;
import com.selberel.atregroup.curepillboxdata.dao.PatientHistoryDao_Impl;
import com.selberel.atregroup.curepillboxdata.dao.PharmacyDao;
import com.selberel.atregroup.curepillboxdata.dao.PharmacyDao_Impl;
import com.selberel.atregroup.curepillboxdata.dao.PhysicianDao;
import com.selberel.atregroup.curepillboxdata.dao.PhysicianDao_Impl;
import com.selberel.atregroup.curepillboxdata.dao.ReactionDao;
import com.selberel.atregroup.curepillboxdata.dao.ReactionDao_Impl;
import com.selberel.atregroup.curepillboxdata.dao.UserProfileDao;
import com.selberel.atregroup.curepillboxdata.dao.UserProfileDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete RoomDatabase for the schema below. The parent calls createOpenHelper and
 * createInvalidationTracker during its own setup, and application code reaches the tables through
 * the DAO getters at the end of the class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class CurepillDatabase_Impl extends CurepillDatabase {
  // Lazily built DAO cache: null until pharmacyDao() first runs, then fixed for the life of this
  // database object. Every DAO field below follows the same rule. Being volatile lets a getter's
  // unlocked null check see an object that another thread finished constructing under the lock.
  private volatile PharmacyDao _pharmacyDao;

  private volatile LaboratoryDao _laboratoryDao;

  private volatile PhysicianDao _physicianDao;

  private volatile UserProfileDao _userProfileDao;

  private volatile CareGiverCompanyDao _careGiverCompanyDao;

  private volatile InsuranceCompanyDao _insuranceCompanyDao;

  private volatile MedicineDao _medicineDao;

  private volatile CareGiverDao _careGiverDao;

  private volatile ReactionDao _reactionDao;

  private volatile LabTestReportDao _labTestReportDao;

  private volatile AppointmentPrescriptionDao _appointmentPrescriptionDao;

  private volatile MedicationScheduleDao _medicationScheduleDao;

  private volatile MedicationStatusDao _medicationStatusDao;

  private volatile InsuranceDao _insuranceDao;

  // Backs otcDao(); the getter's name is cased differently from this field, so search for both
  // spellings when renaming.
  private volatile OTCDao _oTCDao;

  private volatile AllergyDao _allergyDao;

  private volatile PatientHistoryDao _patientHistoryDao;

  // Builds the helper that owns the database file. The anonymous delegate supplies schema
  // creation, dropping and checking. RoomOpenHelper decides which of these to run from the stored
  // version and identity hash. The factory from the configuration wraps it all in a
  // SupportSQLiteOpenHelper.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2 is passed to the delegate, so a file at a lower version is upgraded through
    // the builder's migrations and then checked by validateMigration. The two strings after the
    // delegate's closing brace go to RoomOpenHelper for its identity check against
    // room_master_table. The first of them is the same literal that createAllTables writes into
    // that table, so the two must be kept identical.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs on a new, empty file, and again after dropAllTables when Room rebuilds the schema.
      // The table statements use IF NOT EXISTS, so a same-named table already present is left as
      // it is and its columns are not checked here. No statement declares a foreign key, so their
      // order does not matter.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Pharmacy rows: pharmacy_id is the key and the only NOT NULL column, so every other
        // field, patient_id included, may be NULL. Any column added, removed or retyped here must
        // be mirrored in the pharmacy column map of validateMigration, or a migrated file fails
        // that check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cure_pill_pharmacy` (`pharmacy_id` TEXT NOT NULL, `patient_id` TEXT, `pharmacy_name` TEXT, `pharmacy_telephone` TEXT, `pharmacy_phone` TEXT, `pharmacy_fax` TEXT, `pharmacy_email` TEXT, `pharmacy_weblink` TEXT, `pharmacy_address_string` TEXT, `pharmacy_address_city` TEXT, `pharmacy_address_state` TEXT, `pharmacy_address_postalzipcode` TEXT, `pharmacy_address_country` TEXT, `pharmacy_address_geolocation` TEXT, `pharmacy_delete_status` TEXT, `pharmacy_sync_timestamp` TEXT, PRIMARY KEY(`pharmacy_id`))");
        // Same sixteen-column shape as the pharmacy table with laboratory_ names, though here sync
        // timestamp comes before delete status. Column order in a CREATE does not matter to
        // validateMigration, which compares columns as a map keyed by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cure_pill_laboratories` (`laboratory_id` TEXT NOT NULL, `patient_id` TEXT, `laboratory_name` TEXT, `laboratory_address_string` TEXT, `laboratory_address_city` TEXT, `laboratory_address_state` TEXT, `laboratory_address_postalzipcode` TEXT, `laboratory_address_country` TEXT, `laboratory_address_geolocation` TEXT, `laboratory_phone` TEXT, `laboratory_telephone` TEXT, `laboratory_fax` TEXT, `laboratory_email` TEXT, `laboratory_weblink` TEXT, `laboratory_sync_timestamp` TEXT, `laboratory_delete_status` TEXT, PRIMARY KEY(`laboratory_id`))");
        // Physician rows carry two parallel contact groups, office and hospital, each with a phone
        // and six address fields, for twenty-five columns in all. physician_id is the only
        // required value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cure_pill_physician` (`physician_id` TEXT NOT NULL, `patient_id` TEXT, `physician_first_name` TEXT, `physician_middle_name` TEXT, `physician_last_name` TEXT, `physician_qualification` TEXT, `physician_specialization` TEXT, `physician_email` TEXT, `physician_weblink` TEXT, `physician_office_phone` TEXT, `physician_office_address_string` TEXT, `physician_office_address_city` TEXT, `physician_office_address_state` TEXT, `physician_office_address_postalzipcode` TEXT, `physician_office_address_country` TEXT, `physician_office_address_geolocation` TEXT, `physician_hospital_phone` TEXT, `physician_hospital_address_string` TEXT, `physician_hospital_address_city` TEXT, `physician_hospital_address_state` TEXT, `physician_hospital_address_postalzipcode` TEXT, `physician_hospital_address_country` TEXT, `physician_hospital_address_geolocation` TEXT, `physician_delete_status` TEXT, `physician_sync_timestamp` TEXT, PRIMARY KEY(`physician_id`))");
        // Member rows are keyed by member_id and, unlike most tables here, have no patient id
        // column. All twenty-two columns except the key are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_registered_members` (`member_id` TEXT NOT NULL, `member_token` TEXT, `member_phone_number` TEXT, `member_signed_apps` TEXT, `member_allergy` TEXT, `member_profile_picture` TEXT, `member_first_name` TEXT, `member_middle_name` TEXT, `member_last_name` TEXT, `member_gender` TEXT, `member_dob` TEXT, `member_email` TEXT, `member_address_string` TEXT, `member_address_city` TEXT, `member_address_state` TEXT, `member_address_postalzipcode` TEXT, `member_address_country` TEXT, `member_address_geolocation` TEXT, `member_supporter_password` TEXT, `member_sync_timestamp` TEXT, `member_delete_status` TEXT, `is_member_supporter` TEXT, PRIMARY KEY(`member_id`))");
        // Makes member_phone_number unique: a second row with a phone number already stored fails
        // with a constraint error. Rows with NULL phone numbers do not clash, because SQLite
        // treats NULLs as distinct in unique indexes. Unlike the table statements this has no IF
        // NOT EXISTS, so it expects the index to be absent. Its name must match the index that
        // validateMigration expects.
        _db.execSQL("CREATE UNIQUE INDEX `index_app_registered_members_member_phone_number` ON `app_registered_members` (`member_phone_number`)");
        // Caregiver company rows: sixteen columns keyed by caregiver_company_id. The table is
        // spelled cure_pill_caregiver_company, while the caregiver table created below is
        // cure_pill_care_giver; keep the two apart when editing SQL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cure_pill_caregiver_company` (`caregiver_company_id` TEXT NOT NULL, `patient_id` TEXT, `caregiver_company_name` TEXT, `caregiver_company_address_string` TEXT, `caregiver_company_address_city` TEXT, `caregiver_company_address_state` TEXT, `caregiver_company_address_postalzipcode` TEXT, `caregiver_company_address_country` TEXT, `caregiver_company_address_geolocation` TEXT, `caregiver_company_phone` TEXT, `caregiver_company_telephone` TEXT, `caregiver_company_weblink` TEXT, `caregiver_company_fax` TEXT, `caregiver_company_email` TEXT, `caregiver_company_sync_timestamp` TEXT, `caregiver_company_delete_status` TEXT, PRIMARY KEY(`caregiver_company_id`))");
        // Insurance company rows mirror the caregiver company layout column for column, with
        // insurance_company_ names. cure_pill_insurance also has an insurance_company_id column,
        // but no foreign key ties the two tables together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cure_pill_insurance_company` (`insurance_company_id` TEXT NOT NULL, `patient_id` TEXT, `insurance_company_name` TEXT, `insurance_company_address_string` TEXT, `insurance_company_address_city` TEXT, `insurance_company_address_state` TEXT, `insurance_company_address_postalzipcode` TEXT, `insurance_company_address_country` TEXT, `insurance_company_address_geolocation` TEXT, `insurance_company_phone` TEXT, `insurance_company_telephone` TEXT, `insurance_company_weblink` TEXT, `insurance_company_fax` TEXT, `insurance_company_email` TEXT, `insurance_company_sync_timestamp` TEXT, `insurance_company_delete_status` TEXT, PRIMARY KEY(`insurance_company_id`))");
        // Medicine rows: ten columns keyed by medicine_id. The reaction, OTC, schedule and status
        // tables hold medicine ids as plain TEXT with no foreign key, so deleting a medicine row
        // leaves their rows untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cure_pill_medicine` (`medicine_id` TEXT NOT NULL, `patient_id` TEXT, `medicine_name` TEXT, `medicine_form` TEXT, `medicine_manufacturer` TEXT, `medicine_strength` TEXT, `medicine_category` TEXT, `medicine_side_effect` TEXT, `medicine_sync_timestamp` TEXT, `medicine_delete_status` TEXT, PRIMARY KEY(`medicine_id`))");
        // patient_id is the primary key, so the table holds at most one history row per patient
        // id. A plain INSERT of a second row for "P1" fails on the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cure_pill_patient_history` (`patient_id` TEXT NOT NULL, `history_chronic_medical_issue` TEXT, `history_allergies` TEXT, `history_surgeries` TEXT, `history_diseases` TEXT, `history_sync_timestamp` TEXT, `history_delete_status` TEXT, PRIMARY KEY(`patient_id`))");
        // Caregivers are keyed by care_giver_phone_number, which is NOT NULL, so each phone number
        // identifies one row and a caregiver cannot be stored without one. Company and patient ids
        // are optional. The table has both care_giver_last_login_time and mLastLoginTime columns,
        // and validateMigration expects both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cure_pill_care_giver` (`care_giver_company_id` TEXT, `care_giver_patient_id` TEXT, `care_giver_first_name` TEXT, `care_giver_middle_name` TEXT, `care_giver_last_name` TEXT, `care_giver_phone_number` TEXT NOT NULL, `care_giver_active_deactive_status` TEXT, `care_giver_last_login_time` TEXT, `care_giver_sync_timestamp` TEXT, `care_giver_delete_status` TEXT, `mLastLoginTime` TEXT, PRIMARY KEY(`care_giver_phone_number`))");
        // Only reaction_medicine_id forms the key, so at most one reaction row exists per medicine
        // id. Recording reactions to medicine "M1" for patients "P1" and "P2" would need two rows
        // with the same key, so a plain INSERT of the second fails. reaction_patient_id must still
        // be non-null even though it is outside the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cure_pill_reaction` (`reaction_patient_id` TEXT NOT NULL, `reaction_medicine_id` TEXT NOT NULL, `reaction_reaction` TEXT, `reaction_date` TEXT, `reaction_sync_timestamp` TEXT, `reaction_delete_status` TEXT, PRIMARY KEY(`reaction_medicine_id`))");
        // Lab report rows: eleven columns keyed by lab_test_report_id. The laboratory id is
        // optional TEXT, and nothing enforces a link to cure_pill_laboratories.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cure_pill_lab_test_report` (`lab_test_report_id` TEXT NOT NULL, `lab_test_report_patient_id` TEXT, `lab_test_report_laboratory_id` TEXT, `lab_test_report_reason` TEXT, `lab_test_report_number` TEXT, `lab_test_report_date` TEXT, `lab_test_report_offline_pages` TEXT, `lab_test_report_remote_path` TEXT, `lab_test_report_description` TEXT, `lab_test_report_sync_timestamp` TEXT, `lab_test_report_delete_status` TEXT, PRIMARY KEY(`lab_test_report_id`))");
        // This table has three NOT NULL columns: insurance_id, which is the key, plus
        // insurance_company_id and insurance_policy_number. An insert with either of the latter
        // two NULL fails with a constraint error, even though neither is part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cure_pill_insurance` (`insurance_id` TEXT NOT NULL, `insurance_company_id` TEXT NOT NULL, `insurance_patient_id` TEXT, `insurance_policy_number` TEXT NOT NULL, `insurance_type` TEXT, `insurance_date` TEXT, `insurance_renewal_date` TEXT, `insurance_image_server_path` TEXT, `insurance_offline_pages` TEXT, `insurance_sync_timestamp` TEXT, `insurance_delete_status` TEXT, PRIMARY KEY(`insurance_id`))");
        // Smallest table, with five columns. The key and patient columns carry a
        // cure_pill_allergy_ prefix while the rest use allergy_, and the column map in
        // validateMigration must use these exact names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cure_pill_allergy` (`cure_pill_allergy_id` TEXT NOT NULL, `cure_pill_allergy_patient_id` TEXT, `allergy_name` TEXT, `allergy_timestamp` TEXT, `allergy_delete_status` TEXT, PRIMARY KEY(`cure_pill_allergy_id`))");
        // The key, appointment_prescription_id, is the third column. Key position counts within
        // the PRIMARY KEY clause, not the column list, so validateMigration still expects it at
        // position 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cure_pill_appointment_prescription` (`appointment_prescription_patient_id` TEXT, `appointment_prescription_physician_id` TEXT, `appointment_prescription_id` TEXT NOT NULL, `appointment_prescription_date_time` TEXT, `appointment_prescription_purpose` TEXT, `appointment_prescription_note` TEXT, `appointment_prescription_offline_path` TEXT, `appointment_prescription_remote_path` TEXT, `appointment_prescription_diagnosis` TEXT, `appointment_prescription_sync_timestamp` TEXT, `appointment_prescription_delete_status` TEXT, PRIMARY KEY(`appointment_prescription_id`))");
        // OTC rows are keyed by otc_medicine_id, so each medicine id has at most one OTC entry.
        // patient_id is nullable and not part of the key. otc_qty is TEXT, so any arithmetic on it
        // has to parse the string first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cure_pill_otc` (`patient_id` TEXT, `otc_medicine_id` TEXT NOT NULL, `otc_medicine_purpose_tag` TEXT, `otc_qty` TEXT, `otc_taken_instruction` TEXT, `otc_delete_status` TEXT, `otc_sync_timestamp` TEXT, PRIMARY KEY(`otc_medicine_id`))");
        // Schedule rows: sixteen columns keyed by medication_schedule_id. Dates, dosage and
        // purchased quantity are TEXT, so sorting or comparing them in SQL follows string order,
        // not numeric or calendar order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cure_pill_medication_schedule` (`patient_id` TEXT, `medication_schedule_physician_id` TEXT, `medication_schedule_appointment_id` TEXT, `medication_schedule_id` TEXT NOT NULL, `medication_schedule_medicine_id` TEXT, `medication_schedule_pharmacy_id` TEXT, `medication_schedule_start_date` TEXT, `medication_schedule_end_date` TEXT, `medication_schedule_dosage_qty` TEXT, `medication_schedule_routine` TEXT, `medication_schedule_routine_times` TEXT, `medication_schedule_instr` TEXT, `medication_schedule_additional_instr` TEXT, `medication_schedule_purchased_qty` TEXT, `medication_schedule_delete_status` TEXT, `medication_schedule_sync_timestamp` TEXT, PRIMARY KEY(`medication_schedule_id`))");
        // Status rows use a three-column key in the order schedule id, medicine id, reminder
        // timestamp, and all three are NOT NULL. Schedule "S1" with medicine "M1" at reminders
        // "08:00" and "20:00" gives two rows, while a second row with the same triple conflicts.
        // The order in this clause fixes key positions 1, 2 and 3, which validateMigration
        // expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cure_pill_medication_status` (`patient_id` TEXT, `medication_status_physician_id` TEXT, `medication_status_appointmentid` TEXT, `medication_status_scheduleid` TEXT NOT NULL, `medication_status_medicine_id` TEXT NOT NULL, `medication_status_reminder_timestamp` TEXT NOT NULL, `medication_status_taken_timestamp` TEXT, `medication_status_taken_status` TEXT, `medication_status_delete_status` TEXT, `medication_status_sync_timestamp` TEXT, PRIMARY KEY(`medication_status_scheduleid`, `medication_status_medicine_id`, `medication_status_reminder_timestamp`))");
        // Room's own bookkeeping table. It is not among the entity tables, so dropAllTables,
        // clearAllTables and the invalidation tracker leave it alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at the fixed id, so running this again overwrites
        // rather than duplicates. The string must stay identical to the first hash passed to
        // RoomOpenHelper after the delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7f928c26bc3079163b80946f0feb2a64\")");
      }

      // Called when Room rebuilds the schema instead of migrating, for instance under destructive
      // fallback, and followed by createAllTables. Every table that createAllTables makes must be
      // listed here. One left out would survive with its old columns, and IF NOT EXISTS would then
      // skip recreating it.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets each drop pass when the file lacks that table, so a partial schema can
        // still be cleared.
        _db.execSQL("DROP TABLE IF EXISTS `cure_pill_pharmacy`");
        _db.execSQL("DROP TABLE IF EXISTS `cure_pill_laboratories`");
        _db.execSQL("DROP TABLE IF EXISTS `cure_pill_physician`");
        // Dropping this table also removes index_app_registered_members_member_phone_number. That
        // lets createAllTables recreate the index with its plain CREATE UNIQUE INDEX.
        _db.execSQL("DROP TABLE IF EXISTS `app_registered_members`");
        _db.execSQL("DROP TABLE IF EXISTS `cure_pill_caregiver_company`");
        _db.execSQL("DROP TABLE IF EXISTS `cure_pill_insurance_company`");
        _db.execSQL("DROP TABLE IF EXISTS `cure_pill_medicine`");
        _db.execSQL("DROP TABLE IF EXISTS `cure_pill_patient_history`");
        _db.execSQL("DROP TABLE IF EXISTS `cure_pill_care_giver`");
        _db.execSQL("DROP TABLE IF EXISTS `cure_pill_reaction`");
        _db.execSQL("DROP TABLE IF EXISTS `cure_pill_lab_test_report`");
        _db.execSQL("DROP TABLE IF EXISTS `cure_pill_insurance`");
        _db.execSQL("DROP TABLE IF EXISTS `cure_pill_allergy`");
        _db.execSQL("DROP TABLE IF EXISTS `cure_pill_appointment_prescription`");
        _db.execSQL("DROP TABLE IF EXISTS `cure_pill_otc`");
        _db.execSQL("DROP TABLE IF EXISTS `cure_pill_medication_schedule`");
        _db.execSQL("DROP TABLE IF EXISTS `cure_pill_medication_status`");
      }

      // Runs after createAllTables on a newly created file only, not on later opens. It forwards
      // to each RoomDatabase.Callback registered with the builder, in list order. mCallbacks is a
      // parent field that can be null when no callbacks were added, hence the check.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // The size is read once before looping, so a callback appended to the list during the
          // loop is not visited.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after RoomOpenHelper has checked the identity hash, so by now the
      // schema matches what this class expects.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the parent's field before the tracker setup and callbacks
        // below run, so both find it in place.
        mDatabase = _db;
        // Prepares invalidation tracking on this connection before any user callback runs, so the
        // tracker is ready by the time a callback touches the tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called after migrations have run on an existing file. For each of the seventeen tables, in
      // creation order, it builds the expected TableInfo and compares it with the live schema. The
      // first mismatch throws IllegalStateException and opening stops, so later tables go
      // unchecked. Nothing in the database is changed here.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column takes a name, a type, whether it is NOT NULL, and its position in the
        // primary key, where 0 means not part of it. pharmacy_id is the sole key column, at
        // position 1. The 16 given to HashMap is only an initial capacity matching the column
        // count, not a limit.
        final HashMap<String, TableInfo.Column> _columnsCurePillPharmacy = new HashMap<String, TableInfo.Column>(16);
        _columnsCurePillPharmacy.put("pharmacy_id", new TableInfo.Column("pharmacy_id", "TEXT", true, 1));
        _columnsCurePillPharmacy.put("patient_id", new TableInfo.Column("patient_id", "TEXT", false, 0));
        _columnsCurePillPharmacy.put("pharmacy_name", new TableInfo.Column("pharmacy_name", "TEXT", false, 0));
        _columnsCurePillPharmacy.put("pharmacy_telephone", new TableInfo.Column("pharmacy_telephone", "TEXT", false, 0));
        _columnsCurePillPharmacy.put("pharmacy_phone", new TableInfo.Column("pharmacy_phone", "TEXT", false, 0));
        _columnsCurePillPharmacy.put("pharmacy_fax", new TableInfo.Column("pharmacy_fax", "TEXT", false, 0));
        _columnsCurePillPharmacy.put("pharmacy_email", new TableInfo.Column("pharmacy_email", "TEXT", false, 0));
        _columnsCurePillPharmacy.put("pharmacy_weblink", new TableInfo.Column("pharmacy_weblink", "TEXT", false, 0));
        _columnsCurePillPharmacy.put("pharmacy_address_string", new TableInfo.Column("pharmacy_address_string", "TEXT", false, 0));
        _columnsCurePillPharmacy.put("pharmacy_address_city", new TableInfo.Column("pharmacy_address_city", "TEXT", false, 0));
        _columnsCurePillPharmacy.put("pharmacy_address_state", new TableInfo.Column("pharmacy_address_state", "TEXT", false, 0));
        _columnsCurePillPharmacy.put("pharmacy_address_postalzipcode", new TableInfo.Column("pharmacy_address_postalzipcode", "TEXT", false, 0));
        _columnsCurePillPharmacy.put("pharmacy_address_country", new TableInfo.Column("pharmacy_address_country", "TEXT", false, 0));
        _columnsCurePillPharmacy.put("pharmacy_address_geolocation", new TableInfo.Column("pharmacy_address_geolocation", "TEXT", false, 0));
        _columnsCurePillPharmacy.put("pharmacy_delete_status", new TableInfo.Column("pharmacy_delete_status", "TEXT", false, 0));
        _columnsCurePillPharmacy.put("pharmacy_sync_timestamp", new TableInfo.Column("pharmacy_sync_timestamp", "TEXT", false, 0));
        // Both sets are empty, and equals compares them too, so the live table must have no
        // foreign keys and no separately created indexes for the check to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurePillPharmacy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurePillPharmacy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurePillPharmacy = new TableInfo("cure_pill_pharmacy", _columnsCurePillPharmacy, _foreignKeysCurePillPharmacy, _indicesCurePillPharmacy);
        final TableInfo _existingCurePillPharmacy = TableInfo.read(_db, "cure_pill_pharmacy");
        // Equality covers the table name, each column's type, NOT NULL flag and key position, and
        // the foreign key and index sets. An extra, missing, renamed or retyped column makes it
        // fail.
        if (! _infoCurePillPharmacy.equals(_existingCurePillPharmacy)) {
          // The message names the model class and prints both schemas side by side, which is the
          // quickest way to see which column a migration got wrong.
          throw new IllegalStateException("Migration didn't properly handle cure_pill_pharmacy(com.selberel.atregroup.curepillboxdata.model.Pharmacy).\n"
                  + " Expected:\n" + _infoCurePillPharmacy + "\n"
                  + " Found:\n" + _existingCurePillPharmacy);
        }
        // Laboratory check: sixteen columns, with only laboratory_id required at key position 1.
        // The map must name exactly the columns in the laboratory CREATE statement, in any order.
        final HashMap<String, TableInfo.Column> _columnsCurePillLaboratories = new HashMap<String, TableInfo.Column>(16);
        _columnsCurePillLaboratories.put("laboratory_id", new TableInfo.Column("laboratory_id", "TEXT", true, 1));
        _columnsCurePillLaboratories.put("patient_id", new TableInfo.Column("patient_id", "TEXT", false, 0));
        _columnsCurePillLaboratories.put("laboratory_name", new TableInfo.Column("laboratory_name", "TEXT", false, 0));
        _columnsCurePillLaboratories.put("laboratory_address_string", new TableInfo.Column("laboratory_address_string", "TEXT", false, 0));
        _columnsCurePillLaboratories.put("laboratory_address_city", new TableInfo.Column("laboratory_address_city", "TEXT", false, 0));
        _columnsCurePillLaboratories.put("laboratory_address_state", new TableInfo.Column("laboratory_address_state", "TEXT", false, 0));
        _columnsCurePillLaboratories.put("laboratory_address_postalzipcode", new TableInfo.Column("laboratory_address_postalzipcode", "TEXT", false, 0));
        _columnsCurePillLaboratories.put("laboratory_address_country", new TableInfo.Column("laboratory_address_country", "TEXT", false, 0));
        _columnsCurePillLaboratories.put("laboratory_address_geolocation", new TableInfo.Column("laboratory_address_geolocation", "TEXT", false, 0));
        _columnsCurePillLaboratories.put("laboratory_phone", new TableInfo.Column("laboratory_phone", "TEXT", false, 0));
        _columnsCurePillLaboratories.put("laboratory_telephone", new TableInfo.Column("laboratory_telephone", "TEXT", false, 0));
        _columnsCurePillLaboratories.put("laboratory_fax", new TableInfo.Column("laboratory_fax", "TEXT", false, 0));
        _columnsCurePillLaboratories.put("laboratory_email", new TableInfo.Column("laboratory_email", "TEXT", false, 0));
        _columnsCurePillLaboratories.put("laboratory_weblink", new TableInfo.Column("laboratory_weblink", "TEXT", false, 0));
        _columnsCurePillLaboratories.put("laboratory_sync_timestamp", new TableInfo.Column("laboratory_sync_timestamp", "TEXT", false, 0));
        _columnsCurePillLaboratories.put("laboratory_delete_status", new TableInfo.Column("laboratory_delete_status", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurePillLaboratories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurePillLaboratories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurePillLaboratories = new TableInfo("cure_pill_laboratories", _columnsCurePillLaboratories, _foreignKeysCurePillLaboratories, _indicesCurePillLaboratories);
        final TableInfo _existingCurePillLaboratories = TableInfo.read(_db, "cure_pill_laboratories");
        if (! _infoCurePillLaboratories.equals(_existingCurePillLaboratories)) {
          throw new IllegalStateException("Migration didn't properly handle cure_pill_laboratories(com.selberel.atregroup.curepillboxdata.model.Laboratory).\n"
                  + " Expected:\n" + _infoCurePillLaboratories + "\n"
                  + " Found:\n" + _existingCurePillLaboratories);
        }
        // The physician map is sized for its twenty-five columns. Only physician_id is NOT NULL,
        // so a migration that tightens any office or hospital field to NOT NULL fails here.
        final HashMap<String, TableInfo.Column> _columnsCurePillPhysician = new HashMap<String, TableInfo.Column>(25);
        _columnsCurePillPhysician.put("physician_id", new TableInfo.Column("physician_id", "TEXT", true, 1));
        _columnsCurePillPhysician.put("patient_id", new TableInfo.Column("patient_id", "TEXT", false, 0));
        _columnsCurePillPhysician.put("physician_first_name", new TableInfo.Column("physician_first_name", "TEXT", false, 0));
        _columnsCurePillPhysician.put("physician_middle_name", new TableInfo.Column("physician_middle_name", "TEXT", false, 0));
        _columnsCurePillPhysician.put("physician_last_name", new TableInfo.Column("physician_last_name", "TEXT", false, 0));
        _columnsCurePillPhysician.put("physician_qualification", new TableInfo.Column("physician_qualification", "TEXT", false, 0));
        _columnsCurePillPhysician.put("physician_specialization", new TableInfo.Column("physician_specialization", "TEXT", false, 0));
        _columnsCurePillPhysician.put("physician_email", new TableInfo.Column("physician_email", "TEXT", false, 0));
        _columnsCurePillPhysician.put("physician_weblink", new TableInfo.Column("physician_weblink", "TEXT", false, 0));
        _columnsCurePillPhysician.put("physician_office_phone", new TableInfo.Column("physician_office_phone", "TEXT", false, 0));
        _columnsCurePillPhysician.put("physician_office_address_string", new TableInfo.Column("physician_office_address_string", "TEXT", false, 0));
        _columnsCurePillPhysician.put("physician_office_address_city", new TableInfo.Column("physician_office_address_city", "TEXT", false, 0));
        _columnsCurePillPhysician.put("physician_office_address_state", new TableInfo.Column("physician_office_address_state", "TEXT", false, 0));
        _columnsCurePillPhysician.put("physician_office_address_postalzipcode", new TableInfo.Column("physician_office_address_postalzipcode", "TEXT", false, 0));
        _columnsCurePillPhysician.put("physician_office_address_country", new TableInfo.Column("physician_office_address_country", "TEXT", false, 0));
        _columnsCurePillPhysician.put("physician_office_address_geolocation", new TableInfo.Column("physician_office_address_geolocation", "TEXT", false, 0));
        _columnsCurePillPhysician.put("physician_hospital_phone", new TableInfo.Column("physician_hospital_phone", "TEXT", false, 0));
        _columnsCurePillPhysician.put("physician_hospital_address_string", new TableInfo.Column("physician_hospital_address_string", "TEXT", false, 0));
        _columnsCurePillPhysician.put("physician_hospital_address_city", new TableInfo.Column("physician_hospital_address_city", "TEXT", false, 0));
        _columnsCurePillPhysician.put("physician_hospital_address_state", new TableInfo.Column("physician_hospital_address_state", "TEXT", false, 0));
        _columnsCurePillPhysician.put("physician_hospital_address_postalzipcode", new TableInfo.Column("physician_hospital_address_postalzipcode", "TEXT", false, 0));
        _columnsCurePillPhysician.put("physician_hospital_address_country", new TableInfo.Column("physician_hospital_address_country", "TEXT", false, 0));
        _columnsCurePillPhysician.put("physician_hospital_address_geolocation", new TableInfo.Column("physician_hospital_address_geolocation", "TEXT", false, 0));
        _columnsCurePillPhysician.put("physician_delete_status", new TableInfo.Column("physician_delete_status", "TEXT", false, 0));
        _columnsCurePillPhysician.put("physician_sync_timestamp", new TableInfo.Column("physician_sync_timestamp", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurePillPhysician = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurePillPhysician = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurePillPhysician = new TableInfo("cure_pill_physician", _columnsCurePillPhysician, _foreignKeysCurePillPhysician, _indicesCurePillPhysician);
        final TableInfo _existingCurePillPhysician = TableInfo.read(_db, "cure_pill_physician");
        if (! _infoCurePillPhysician.equals(_existingCurePillPhysician)) {
          throw new IllegalStateException("Migration didn't properly handle cure_pill_physician(com.selberel.atregroup.curepillboxdata.model.Physician).\n"
                  + " Expected:\n" + _infoCurePillPhysician + "\n"
                  + " Found:\n" + _existingCurePillPhysician);
        }
        // Member check: twenty-two columns, with member_id the only NOT NULL one.
        // member_phone_number stays nullable here; its uniqueness comes from the index, not the
        // column definition.
        final HashMap<String, TableInfo.Column> _columnsAppRegisteredMembers = new HashMap<String, TableInfo.Column>(22);
        _columnsAppRegisteredMembers.put("member_id", new TableInfo.Column("member_id", "TEXT", true, 1));
        _columnsAppRegisteredMembers.put("member_token", new TableInfo.Column("member_token", "TEXT", false, 0));
        _columnsAppRegisteredMembers.put("member_phone_number", new TableInfo.Column("member_phone_number", "TEXT", false, 0));
        _columnsAppRegisteredMembers.put("member_signed_apps", new TableInfo.Column("member_signed_apps", "TEXT", false, 0));
        _columnsAppRegisteredMembers.put("member_allergy", new TableInfo.Column("member_allergy", "TEXT", false, 0));
        _columnsAppRegisteredMembers.put("member_profile_picture", new TableInfo.Column("member_profile_picture", "TEXT", false, 0));
        _columnsAppRegisteredMembers.put("member_first_name", new TableInfo.Column("member_first_name", "TEXT", false, 0));
        _columnsAppRegisteredMembers.put("member_middle_name", new TableInfo.Column("member_middle_name", "TEXT", false, 0));
        _columnsAppRegisteredMembers.put("member_last_name", new TableInfo.Column("member_last_name", "TEXT", false, 0));
        _columnsAppRegisteredMembers.put("member_gender", new TableInfo.Column("member_gender", "TEXT", false, 0));
        _columnsAppRegisteredMembers.put("member_dob", new TableInfo.Column("member_dob", "TEXT", false, 0));
        _columnsAppRegisteredMembers.put("member_email", new TableInfo.Column("member_email", "TEXT", false, 0));
        _columnsAppRegisteredMembers.put("member_address_string", new TableInfo.Column("member_address_string", "TEXT", false, 0));
        _columnsAppRegisteredMembers.put("member_address_city", new TableInfo.Column("member_address_city", "TEXT", false, 0));
        _columnsAppRegisteredMembers.put("member_address_state", new TableInfo.Column("member_address_state", "TEXT", false, 0));
        _columnsAppRegisteredMembers.put("member_address_postalzipcode", new TableInfo.Column("member_address_postalzipcode", "TEXT", false, 0));
        _columnsAppRegisteredMembers.put("member_address_country", new TableInfo.Column("member_address_country", "TEXT", false, 0));
        _columnsAppRegisteredMembers.put("member_address_geolocation", new TableInfo.Column("member_address_geolocation", "TEXT", false, 0));
        _columnsAppRegisteredMembers.put("member_supporter_password", new TableInfo.Column("member_supporter_password", "TEXT", false, 0));
        _columnsAppRegisteredMembers.put("member_sync_timestamp", new TableInfo.Column("member_sync_timestamp", "TEXT", false, 0));
        _columnsAppRegisteredMembers.put("member_delete_status", new TableInfo.Column("member_delete_status", "TEXT", false, 0));
        _columnsAppRegisteredMembers.put("is_member_supporter", new TableInfo.Column("is_member_supporter", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppRegisteredMembers = new HashSet<TableInfo.ForeignKey>(0);
        // This is the only table expected to carry an index, so its set is sized for one entry.
        final HashSet<TableInfo.Index> _indicesAppRegisteredMembers = new HashSet<TableInfo.Index>(1);
        // The index must exist with exactly this name, be unique, and cover only
        // member_phone_number. Renaming it in createAllTables without changing this entry makes
        // every migrated file fail the check.
        _indicesAppRegisteredMembers.add(new TableInfo.Index("index_app_registered_members_member_phone_number", true, Arrays.asList("member_phone_number")));
        final TableInfo _infoAppRegisteredMembers = new TableInfo("app_registered_members", _columnsAppRegisteredMembers, _foreignKeysAppRegisteredMembers, _indicesAppRegisteredMembers);
        final TableInfo _existingAppRegisteredMembers = TableInfo.read(_db, "app_registered_members");
        if (! _infoAppRegisteredMembers.equals(_existingAppRegisteredMembers)) {
          throw new IllegalStateException("Migration didn't properly handle app_registered_members(com.selberel.atregroup.curepillboxdata.model.UserProfile).\n"
                  + " Expected:\n" + _infoAppRegisteredMembers + "\n"
                  + " Found:\n" + _existingAppRegisteredMembers);
        }
        // Caregiver company check: sixteen nullable columns besides caregiver_company_id at key
        // position 1, mirroring its CREATE statement one to one.
        final HashMap<String, TableInfo.Column> _columnsCurePillCaregiverCompany = new HashMap<String, TableInfo.Column>(16);
        _columnsCurePillCaregiverCompany.put("caregiver_company_id", new TableInfo.Column("caregiver_company_id", "TEXT", true, 1));
        _columnsCurePillCaregiverCompany.put("patient_id", new TableInfo.Column("patient_id", "TEXT", false, 0));
        _columnsCurePillCaregiverCompany.put("caregiver_company_name", new TableInfo.Column("caregiver_company_name", "TEXT", false, 0));
        _columnsCurePillCaregiverCompany.put("caregiver_company_address_string", new TableInfo.Column("caregiver_company_address_string", "TEXT", false, 0));
        _columnsCurePillCaregiverCompany.put("caregiver_company_address_city", new TableInfo.Column("caregiver_company_address_city", "TEXT", false, 0));
        _columnsCurePillCaregiverCompany.put("caregiver_company_address_state", new TableInfo.Column("caregiver_company_address_state", "TEXT", false, 0));
        _columnsCurePillCaregiverCompany.put("caregiver_company_address_postalzipcode", new TableInfo.Column("caregiver_company_address_postalzipcode", "TEXT", false, 0));
        _columnsCurePillCaregiverCompany.put("caregiver_company_address_country", new TableInfo.Column("caregiver_company_address_country", "TEXT", false, 0));
        _columnsCurePillCaregiverCompany.put("caregiver_company_address_geolocation", new TableInfo.Column("caregiver_company_address_geolocation", "TEXT", false, 0));
        _columnsCurePillCaregiverCompany.put("caregiver_company_phone", new TableInfo.Column("caregiver_company_phone", "TEXT", false, 0));
        _columnsCurePillCaregiverCompany.put("caregiver_company_telephone", new TableInfo.Column("caregiver_company_telephone", "TEXT", false, 0));
        _columnsCurePillCaregiverCompany.put("caregiver_company_weblink", new TableInfo.Column("caregiver_company_weblink", "TEXT", false, 0));
        _columnsCurePillCaregiverCompany.put("caregiver_company_fax", new TableInfo.Column("caregiver_company_fax", "TEXT", false, 0));
        _columnsCurePillCaregiverCompany.put("caregiver_company_email", new TableInfo.Column("caregiver_company_email", "TEXT", false, 0));
        _columnsCurePillCaregiverCompany.put("caregiver_company_sync_timestamp", new TableInfo.Column("caregiver_company_sync_timestamp", "TEXT", false, 0));
        _columnsCurePillCaregiverCompany.put("caregiver_company_delete_status", new TableInfo.Column("caregiver_company_delete_status", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurePillCaregiverCompany = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurePillCaregiverCompany = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurePillCaregiverCompany = new TableInfo("cure_pill_caregiver_company", _columnsCurePillCaregiverCompany, _foreignKeysCurePillCaregiverCompany, _indicesCurePillCaregiverCompany);
        final TableInfo _existingCurePillCaregiverCompany = TableInfo.read(_db, "cure_pill_caregiver_company");
        if (! _infoCurePillCaregiverCompany.equals(_existingCurePillCaregiverCompany)) {
          throw new IllegalStateException("Migration didn't properly handle cure_pill_caregiver_company(com.selberel.atregroup.curepillboxdata.model.CaregiverCompany).\n"
                  + " Expected:\n" + _infoCurePillCaregiverCompany + "\n"
                  + " Found:\n" + _existingCurePillCaregiverCompany);
        }
        // Insurance company check: same layout as the caregiver company check with the
        // insurance_company_ prefix, and insurance_company_id as the lone key column.
        final HashMap<String, TableInfo.Column> _columnsCurePillInsuranceCompany = new HashMap<String, TableInfo.Column>(16);
        _columnsCurePillInsuranceCompany.put("insurance_company_id", new TableInfo.Column("insurance_company_id", "TEXT", true, 1));
        _columnsCurePillInsuranceCompany.put("patient_id", new TableInfo.Column("patient_id", "TEXT", false, 0));
        _columnsCurePillInsuranceCompany.put("insurance_company_name", new TableInfo.Column("insurance_company_name", "TEXT", false, 0));
        _columnsCurePillInsuranceCompany.put("insurance_company_address_string", new TableInfo.Column("insurance_company_address_string", "TEXT", false, 0));
        _columnsCurePillInsuranceCompany.put("insurance_company_address_city", new TableInfo.Column("insurance_company_address_city", "TEXT", false, 0));
        _columnsCurePillInsuranceCompany.put("insurance_company_address_state", new TableInfo.Column("insurance_company_address_state", "TEXT", false, 0));
        _columnsCurePillInsuranceCompany.put("insurance_company_address_postalzipcode", new TableInfo.Column("insurance_company_address_postalzipcode", "TEXT", false, 0));
        _columnsCurePillInsuranceCompany.put("insurance_company_address_country", new TableInfo.Column("insurance_company_address_country", "TEXT", false, 0));
        _columnsCurePillInsuranceCompany.put("insurance_company_address_geolocation", new TableInfo.Column("insurance_company_address_geolocation", "TEXT", false, 0));
        _columnsCurePillInsuranceCompany.put("insurance_company_phone", new TableInfo.Column("insurance_company_phone", "TEXT", false, 0));
        _columnsCurePillInsuranceCompany.put("insurance_company_telephone", new TableInfo.Column("insurance_company_telephone", "TEXT", false, 0));
        _columnsCurePillInsuranceCompany.put("insurance_company_weblink", new TableInfo.Column("insurance_company_weblink", "TEXT", false, 0));
        _columnsCurePillInsuranceCompany.put("insurance_company_fax", new TableInfo.Column("insurance_company_fax", "TEXT", false, 0));
        _columnsCurePillInsuranceCompany.put("insurance_company_email", new TableInfo.Column("insurance_company_email", "TEXT", false, 0));
        _columnsCurePillInsuranceCompany.put("insurance_company_sync_timestamp", new TableInfo.Column("insurance_company_sync_timestamp", "TEXT", false, 0));
        _columnsCurePillInsuranceCompany.put("insurance_company_delete_status", new TableInfo.Column("insurance_company_delete_status", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurePillInsuranceCompany = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurePillInsuranceCompany = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurePillInsuranceCompany = new TableInfo("cure_pill_insurance_company", _columnsCurePillInsuranceCompany, _foreignKeysCurePillInsuranceCompany, _indicesCurePillInsuranceCompany);
        final TableInfo _existingCurePillInsuranceCompany = TableInfo.read(_db, "cure_pill_insurance_company");
        if (! _infoCurePillInsuranceCompany.equals(_existingCurePillInsuranceCompany)) {
          throw new IllegalStateException("Migration didn't properly handle cure_pill_insurance_company(com.selberel.atregroup.curepillboxdata.model.InsuranceCompany).\n"
                  + " Expected:\n" + _infoCurePillInsuranceCompany + "\n"
                  + " Found:\n" + _existingCurePillInsuranceCompany);
        }
        // Medicine check: ten columns, medicine_id at key position 1 and everything else optional,
        // including patient_id.
        final HashMap<String, TableInfo.Column> _columnsCurePillMedicine = new HashMap<String, TableInfo.Column>(10);
        _columnsCurePillMedicine.put("medicine_id", new TableInfo.Column("medicine_id", "TEXT", true, 1));
        _columnsCurePillMedicine.put("patient_id", new TableInfo.Column("patient_id", "TEXT", false, 0));
        _columnsCurePillMedicine.put("medicine_name", new TableInfo.Column("medicine_name", "TEXT", false, 0));
        _columnsCurePillMedicine.put("medicine_form", new TableInfo.Column("medicine_form", "TEXT", false, 0));
        _columnsCurePillMedicine.put("medicine_manufacturer", new TableInfo.Column("medicine_manufacturer", "TEXT", false, 0));
        _columnsCurePillMedicine.put("medicine_strength", new TableInfo.Column("medicine_strength", "TEXT", false, 0));
        _columnsCurePillMedicine.put("medicine_category", new TableInfo.Column("medicine_category", "TEXT", false, 0));
        _columnsCurePillMedicine.put("medicine_side_effect", new TableInfo.Column("medicine_side_effect", "TEXT", false, 0));
        _columnsCurePillMedicine.put("medicine_sync_timestamp", new TableInfo.Column("medicine_sync_timestamp", "TEXT", false, 0));
        _columnsCurePillMedicine.put("medicine_delete_status", new TableInfo.Column("medicine_delete_status", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurePillMedicine = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurePillMedicine = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurePillMedicine = new TableInfo("cure_pill_medicine", _columnsCurePillMedicine, _foreignKeysCurePillMedicine, _indicesCurePillMedicine);
        final TableInfo _existingCurePillMedicine = TableInfo.read(_db, "cure_pill_medicine");
        if (! _infoCurePillMedicine.equals(_existingCurePillMedicine)) {
          throw new IllegalStateException("Migration didn't properly handle cure_pill_medicine(com.selberel.atregroup.curepillboxdata.model.Medicine).\n"
                  + " Expected:\n" + _infoCurePillMedicine + "\n"
                  + " Found:\n" + _existingCurePillMedicine);
        }
        // Patient history check: seven columns.
        final HashMap<String, TableInfo.Column> _columnsCurePillPatientHistory = new HashMap<String, TableInfo.Column>(7);
        // Here patient_id is the key at position 1, whereas in the pharmacy, laboratory and other
        // tables patient_id is a plain nullable column at position 0.
        _columnsCurePillPatientHistory.put("patient_id", new TableInfo.Column("patient_id", "TEXT", true, 1));
        _columnsCurePillPatientHistory.put("history_chronic_medical_issue", new TableInfo.Column("history_chronic_medical_issue", "TEXT", false, 0));
        _columnsCurePillPatientHistory.put("history_allergies", new TableInfo.Column("history_allergies", "TEXT", false, 0));
        _columnsCurePillPatientHistory.put("history_surgeries", new TableInfo.Column("history_surgeries", "TEXT", false, 0));
        _columnsCurePillPatientHistory.put("history_diseases", new TableInfo.Column("history_diseases", "TEXT", false, 0));
        _columnsCurePillPatientHistory.put("history_sync_timestamp", new TableInfo.Column("history_sync_timestamp", "TEXT", false, 0));
        _columnsCurePillPatientHistory.put("history_delete_status", new TableInfo.Column("history_delete_status", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurePillPatientHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurePillPatientHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurePillPatientHistory = new TableInfo("cure_pill_patient_history", _columnsCurePillPatientHistory, _foreignKeysCurePillPatientHistory, _indicesCurePillPatientHistory);
        final TableInfo _existingCurePillPatientHistory = TableInfo.read(_db, "cure_pill_patient_history");
        if (! _infoCurePillPatientHistory.equals(_existingCurePillPatientHistory)) {
          throw new IllegalStateException("Migration didn't properly handle cure_pill_patient_history(com.selberel.atregroup.curepillboxdata.model.PatientHistory).\n"
                  + " Expected:\n" + _infoCurePillPatientHistory + "\n"
                  + " Found:\n" + _existingCurePillPatientHistory);
        }
        // Caregiver check: eleven columns.
        final HashMap<String, TableInfo.Column> _columnsCurePillCareGiver = new HashMap<String, TableInfo.Column>(11);
        _columnsCurePillCareGiver.put("care_giver_company_id", new TableInfo.Column("care_giver_company_id", "TEXT", false, 0));
        _columnsCurePillCareGiver.put("care_giver_patient_id", new TableInfo.Column("care_giver_patient_id", "TEXT", false, 0));
        _columnsCurePillCareGiver.put("care_giver_first_name", new TableInfo.Column("care_giver_first_name", "TEXT", false, 0));
        _columnsCurePillCareGiver.put("care_giver_middle_name", new TableInfo.Column("care_giver_middle_name", "TEXT", false, 0));
        _columnsCurePillCareGiver.put("care_giver_last_name", new TableInfo.Column("care_giver_last_name", "TEXT", false, 0));
        // care_giver_phone_number is the key at position 1 even though it is the sixth column. The
        // company id, listed first, is outside the key at 0.
        _columnsCurePillCareGiver.put("care_giver_phone_number", new TableInfo.Column("care_giver_phone_number", "TEXT", true, 1));
        _columnsCurePillCareGiver.put("care_giver_active_deactive_status", new TableInfo.Column("care_giver_active_deactive_status", "TEXT", false, 0));
        _columnsCurePillCareGiver.put("care_giver_last_login_time", new TableInfo.Column("care_giver_last_login_time", "TEXT", false, 0));
        _columnsCurePillCareGiver.put("care_giver_sync_timestamp", new TableInfo.Column("care_giver_sync_timestamp", "TEXT", false, 0));
        _columnsCurePillCareGiver.put("care_giver_delete_status", new TableInfo.Column("care_giver_delete_status", "TEXT", false, 0));
        // mLastLoginTime is expected as a real column alongside care_giver_last_login_time. A
        // migration that drops either one fails this check.
        _columnsCurePillCareGiver.put("mLastLoginTime", new TableInfo.Column("mLastLoginTime", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurePillCareGiver = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurePillCareGiver = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurePillCareGiver = new TableInfo("cure_pill_care_giver", _columnsCurePillCareGiver, _foreignKeysCurePillCareGiver, _indicesCurePillCareGiver);
        final TableInfo _existingCurePillCareGiver = TableInfo.read(_db, "cure_pill_care_giver");
        if (! _infoCurePillCareGiver.equals(_existingCurePillCareGiver)) {
          throw new IllegalStateException("Migration didn't properly handle cure_pill_care_giver(com.selberel.atregroup.curepillboxdata.model.Caregiver).\n"
                  + " Expected:\n" + _infoCurePillCareGiver + "\n"
                  + " Found:\n" + _existingCurePillCareGiver);
        }
        // Reaction check: six columns, two of them required.
        final HashMap<String, TableInfo.Column> _columnsCurePillReaction = new HashMap<String, TableInfo.Column>(6);
        // NOT NULL with key position 0: reaction_patient_id must be non-null but is not part of
        // the key, matching the CREATE statement where only reaction_medicine_id is the key.
        _columnsCurePillReaction.put("reaction_patient_id", new TableInfo.Column("reaction_patient_id", "TEXT", true, 0));
        _columnsCurePillReaction.put("reaction_medicine_id", new TableInfo.Column("reaction_medicine_id", "TEXT", true, 1));
        _columnsCurePillReaction.put("reaction_reaction", new TableInfo.Column("reaction_reaction", "TEXT", false, 0));
        _columnsCurePillReaction.put("reaction_date", new TableInfo.Column("reaction_date", "TEXT", false, 0));
        _columnsCurePillReaction.put("reaction_sync_timestamp", new TableInfo.Column("reaction_sync_timestamp", "TEXT", false, 0));
        _columnsCurePillReaction.put("reaction_delete_status", new TableInfo.Column("reaction_delete_status", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurePillReaction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurePillReaction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurePillReaction = new TableInfo("cure_pill_reaction", _columnsCurePillReaction, _foreignKeysCurePillReaction, _indicesCurePillReaction);
        final TableInfo _existingCurePillReaction = TableInfo.read(_db, "cure_pill_reaction");
        if (! _infoCurePillReaction.equals(_existingCurePillReaction)) {
          throw new IllegalStateException("Migration didn't properly handle cure_pill_reaction(com.selberel.atregroup.curepillboxdata.model.Reaction).\n"
                  + " Expected:\n" + _infoCurePillReaction + "\n"
                  + " Found:\n" + _existingCurePillReaction);
        }
        // Lab report check: eleven columns, with lab_test_report_id the only required one, at key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsCurePillLabTestReport = new HashMap<String, TableInfo.Column>(11);
        _columnsCurePillLabTestReport.put("lab_test_report_id", new TableInfo.Column("lab_test_report_id", "TEXT", true, 1));
        _columnsCurePillLabTestReport.put("lab_test_report_patient_id", new TableInfo.Column("lab_test_report_patient_id", "TEXT", false, 0));
        _columnsCurePillLabTestReport.put("lab_test_report_laboratory_id", new TableInfo.Column("lab_test_report_laboratory_id", "TEXT", false, 0));
        _columnsCurePillLabTestReport.put("lab_test_report_reason", new TableInfo.Column("lab_test_report_reason", "TEXT", false, 0));
        _columnsCurePillLabTestReport.put("lab_test_report_number", new TableInfo.Column("lab_test_report_number", "TEXT", false, 0));
        _columnsCurePillLabTestReport.put("lab_test_report_date", new TableInfo.Column("lab_test_report_date", "TEXT", false, 0));
        _columnsCurePillLabTestReport.put("lab_test_report_offline_pages", new TableInfo.Column("lab_test_report_offline_pages", "TEXT", false, 0));
        _columnsCurePillLabTestReport.put("lab_test_report_remote_path", new TableInfo.Column("lab_test_report_remote_path", "TEXT", false, 0));
        _columnsCurePillLabTestReport.put("lab_test_report_description", new TableInfo.Column("lab_test_report_description", "TEXT", false, 0));
        _columnsCurePillLabTestReport.put("lab_test_report_sync_timestamp", new TableInfo.Column("lab_test_report_sync_timestamp", "TEXT", false, 0));
        _columnsCurePillLabTestReport.put("lab_test_report_delete_status", new TableInfo.Column("lab_test_report_delete_status", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurePillLabTestReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurePillLabTestReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurePillLabTestReport = new TableInfo("cure_pill_lab_test_report", _columnsCurePillLabTestReport, _foreignKeysCurePillLabTestReport, _indicesCurePillLabTestReport);
        final TableInfo _existingCurePillLabTestReport = TableInfo.read(_db, "cure_pill_lab_test_report");
        if (! _infoCurePillLabTestReport.equals(_existingCurePillLabTestReport)) {
          throw new IllegalStateException("Migration didn't properly handle cure_pill_lab_test_report(com.selberel.atregroup.curepillboxdata.model.LabTestReport).\n"
                  + " Expected:\n" + _infoCurePillLabTestReport + "\n"
                  + " Found:\n" + _existingCurePillLabTestReport);
        }
        // Insurance check: eleven columns, three of them required.
        final HashMap<String, TableInfo.Column> _columnsCurePillInsurance = new HashMap<String, TableInfo.Column>(11);
        _columnsCurePillInsurance.put("insurance_id", new TableInfo.Column("insurance_id", "TEXT", true, 1));
        // insurance_company_id and, below, insurance_policy_number are NOT NULL but outside the
        // key at position 0. A migration that leaves either nullable fails here.
        _columnsCurePillInsurance.put("insurance_company_id", new TableInfo.Column("insurance_company_id", "TEXT", true, 0));
        _columnsCurePillInsurance.put("insurance_patient_id", new TableInfo.Column("insurance_patient_id", "TEXT", false, 0));
        _columnsCurePillInsurance.put("insurance_policy_number", new TableInfo.Column("insurance_policy_number", "TEXT", true, 0));
        _columnsCurePillInsurance.put("insurance_type", new TableInfo.Column("insurance_type", "TEXT", false, 0));
        _columnsCurePillInsurance.put("insurance_date", new TableInfo.Column("insurance_date", "TEXT", false, 0));
        _columnsCurePillInsurance.put("insurance_renewal_date", new TableInfo.Column("insurance_renewal_date", "TEXT", false, 0));
        _columnsCurePillInsurance.put("insurance_image_server_path", new TableInfo.Column("insurance_image_server_path", "TEXT", false, 0));
        _columnsCurePillInsurance.put("insurance_offline_pages", new TableInfo.Column("insurance_offline_pages", "TEXT", false, 0));
        _columnsCurePillInsurance.put("insurance_sync_timestamp", new TableInfo.Column("insurance_sync_timestamp", "TEXT", false, 0));
        _columnsCurePillInsurance.put("insurance_delete_status", new TableInfo.Column("insurance_delete_status", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurePillInsurance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurePillInsurance = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurePillInsurance = new TableInfo("cure_pill_insurance", _columnsCurePillInsurance, _foreignKeysCurePillInsurance, _indicesCurePillInsurance);
        final TableInfo _existingCurePillInsurance = TableInfo.read(_db, "cure_pill_insurance");
        if (! _infoCurePillInsurance.equals(_existingCurePillInsurance)) {
          throw new IllegalStateException("Migration didn't properly handle cure_pill_insurance(com.selberel.atregroup.curepillboxdata.model.Insurance).\n"
                  + " Expected:\n" + _infoCurePillInsurance + "\n"
                  + " Found:\n" + _existingCurePillInsurance);
        }
        // Allergy check: five columns, with cure_pill_allergy_id as the key. The mixed
        // cure_pill_allergy_ and allergy_ prefixes must match the live column names exactly.
        final HashMap<String, TableInfo.Column> _columnsCurePillAllergy = new HashMap<String, TableInfo.Column>(5);
        _columnsCurePillAllergy.put("cure_pill_allergy_id", new TableInfo.Column("cure_pill_allergy_id", "TEXT", true, 1));
        _columnsCurePillAllergy.put("cure_pill_allergy_patient_id", new TableInfo.Column("cure_pill_allergy_patient_id", "TEXT", false, 0));
        _columnsCurePillAllergy.put("allergy_name", new TableInfo.Column("allergy_name", "TEXT", false, 0));
        _columnsCurePillAllergy.put("allergy_timestamp", new TableInfo.Column("allergy_timestamp", "TEXT", false, 0));
        _columnsCurePillAllergy.put("allergy_delete_status", new TableInfo.Column("allergy_delete_status", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurePillAllergy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurePillAllergy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurePillAllergy = new TableInfo("cure_pill_allergy", _columnsCurePillAllergy, _foreignKeysCurePillAllergy, _indicesCurePillAllergy);
        final TableInfo _existingCurePillAllergy = TableInfo.read(_db, "cure_pill_allergy");
        if (! _infoCurePillAllergy.equals(_existingCurePillAllergy)) {
          throw new IllegalStateException("Migration didn't properly handle cure_pill_allergy(com.selberel.atregroup.curepillboxdata.model.Allergy).\n"
                  + " Expected:\n" + _infoCurePillAllergy + "\n"
                  + " Found:\n" + _existingCurePillAllergy);
        }
        // Appointment prescription check: eleven columns.
        final HashMap<String, TableInfo.Column> _columnsCurePillAppointmentPrescription = new HashMap<String, TableInfo.Column>(11);
        _columnsCurePillAppointmentPrescription.put("appointment_prescription_patient_id", new TableInfo.Column("appointment_prescription_patient_id", "TEXT", false, 0));
        _columnsCurePillAppointmentPrescription.put("appointment_prescription_physician_id", new TableInfo.Column("appointment_prescription_physician_id", "TEXT", false, 0));
        // Listed third but at key position 1, since it is the only column in the PRIMARY KEY
        // clause.
        _columnsCurePillAppointmentPrescription.put("appointment_prescription_id", new TableInfo.Column("appointment_prescription_id", "TEXT", true, 1));
        _columnsCurePillAppointmentPrescription.put("appointment_prescription_date_time", new TableInfo.Column("appointment_prescription_date_time", "TEXT", false, 0));
        _columnsCurePillAppointmentPrescription.put("appointment_prescription_purpose", new TableInfo.Column("appointment_prescription_purpose", "TEXT", false, 0));
        _columnsCurePillAppointmentPrescription.put("appointment_prescription_note", new TableInfo.Column("appointment_prescription_note", "TEXT", false, 0));
        _columnsCurePillAppointmentPrescription.put("appointment_prescription_offline_path", new TableInfo.Column("appointment_prescription_offline_path", "TEXT", false, 0));
        _columnsCurePillAppointmentPrescription.put("appointment_prescription_remote_path", new TableInfo.Column("appointment_prescription_remote_path", "TEXT", false, 0));
        _columnsCurePillAppointmentPrescription.put("appointment_prescription_diagnosis", new TableInfo.Column("appointment_prescription_diagnosis", "TEXT", false, 0));
        _columnsCurePillAppointmentPrescription.put("appointment_prescription_sync_timestamp", new TableInfo.Column("appointment_prescription_sync_timestamp", "TEXT", false, 0));
        _columnsCurePillAppointmentPrescription.put("appointment_prescription_delete_status", new TableInfo.Column("appointment_prescription_delete_status", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurePillAppointmentPrescription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurePillAppointmentPrescription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurePillAppointmentPrescription = new TableInfo("cure_pill_appointment_prescription", _columnsCurePillAppointmentPrescription, _foreignKeysCurePillAppointmentPrescription, _indicesCurePillAppointmentPrescription);
        final TableInfo _existingCurePillAppointmentPrescription = TableInfo.read(_db, "cure_pill_appointment_prescription");
        if (! _infoCurePillAppointmentPrescription.equals(_existingCurePillAppointmentPrescription)) {
          throw new IllegalStateException("Migration didn't properly handle cure_pill_appointment_prescription(com.selberel.atregroup.curepillboxdata.model.AppointmentPrescription).\n"
                  + " Expected:\n" + _infoCurePillAppointmentPrescription + "\n"
                  + " Found:\n" + _existingCurePillAppointmentPrescription);
        }
        // OTC check: seven columns.
        final HashMap<String, TableInfo.Column> _columnsCurePillOtc = new HashMap<String, TableInfo.Column>(7);
        _columnsCurePillOtc.put("patient_id", new TableInfo.Column("patient_id", "TEXT", false, 0));
        // otc_medicine_id is the key at position 1, while patient_id, listed first, is a nullable
        // non-key column.
        _columnsCurePillOtc.put("otc_medicine_id", new TableInfo.Column("otc_medicine_id", "TEXT", true, 1));
        _columnsCurePillOtc.put("otc_medicine_purpose_tag", new TableInfo.Column("otc_medicine_purpose_tag", "TEXT", false, 0));
        _columnsCurePillOtc.put("otc_qty", new TableInfo.Column("otc_qty", "TEXT", false, 0));
        _columnsCurePillOtc.put("otc_taken_instruction", new TableInfo.Column("otc_taken_instruction", "TEXT", false, 0));
        _columnsCurePillOtc.put("otc_delete_status", new TableInfo.Column("otc_delete_status", "TEXT", false, 0));
        _columnsCurePillOtc.put("otc_sync_timestamp", new TableInfo.Column("otc_sync_timestamp", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurePillOtc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurePillOtc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurePillOtc = new TableInfo("cure_pill_otc", _columnsCurePillOtc, _foreignKeysCurePillOtc, _indicesCurePillOtc);
        final TableInfo _existingCurePillOtc = TableInfo.read(_db, "cure_pill_otc");
        if (! _infoCurePillOtc.equals(_existingCurePillOtc)) {
          throw new IllegalStateException("Migration didn't properly handle cure_pill_otc(com.selberel.atregroup.curepillboxdata.model.OTC).\n"
                  + " Expected:\n" + _infoCurePillOtc + "\n"
                  + " Found:\n" + _existingCurePillOtc);
        }
        // Schedule check: sixteen columns, with medication_schedule_id the sole required one. The
        // medicine, pharmacy, physician and appointment ids are all nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsCurePillMedicationSchedule = new HashMap<String, TableInfo.Column>(16);
        _columnsCurePillMedicationSchedule.put("patient_id", new TableInfo.Column("patient_id", "TEXT", false, 0));
        _columnsCurePillMedicationSchedule.put("medication_schedule_physician_id", new TableInfo.Column("medication_schedule_physician_id", "TEXT", false, 0));
        _columnsCurePillMedicationSchedule.put("medication_schedule_appointment_id", new TableInfo.Column("medication_schedule_appointment_id", "TEXT", false, 0));
        _columnsCurePillMedicationSchedule.put("medication_schedule_id", new TableInfo.Column("medication_schedule_id", "TEXT", true, 1));
        _columnsCurePillMedicationSchedule.put("medication_schedule_medicine_id", new TableInfo.Column("medication_schedule_medicine_id", "TEXT", false, 0));
        _columnsCurePillMedicationSchedule.put("medication_schedule_pharmacy_id", new TableInfo.Column("medication_schedule_pharmacy_id", "TEXT", false, 0));
        _columnsCurePillMedicationSchedule.put("medication_schedule_start_date", new TableInfo.Column("medication_schedule_start_date", "TEXT", false, 0));
        _columnsCurePillMedicationSchedule.put("medication_schedule_end_date", new TableInfo.Column("medication_schedule_end_date", "TEXT", false, 0));
        _columnsCurePillMedicationSchedule.put("medication_schedule_dosage_qty", new TableInfo.Column("medication_schedule_dosage_qty", "TEXT", false, 0));
        _columnsCurePillMedicationSchedule.put("medication_schedule_routine", new TableInfo.Column("medication_schedule_routine", "TEXT", false, 0));
        _columnsCurePillMedicationSchedule.put("medication_schedule_routine_times", new TableInfo.Column("medication_schedule_routine_times", "TEXT", false, 0));
        _columnsCurePillMedicationSchedule.put("medication_schedule_instr", new TableInfo.Column("medication_schedule_instr", "TEXT", false, 0));
        _columnsCurePillMedicationSchedule.put("medication_schedule_additional_instr", new TableInfo.Column("medication_schedule_additional_instr", "TEXT", false, 0));
        _columnsCurePillMedicationSchedule.put("medication_schedule_purchased_qty", new TableInfo.Column("medication_schedule_purchased_qty", "TEXT", false, 0));
        _columnsCurePillMedicationSchedule.put("medication_schedule_delete_status", new TableInfo.Column("medication_schedule_delete_status", "TEXT", false, 0));
        _columnsCurePillMedicationSchedule.put("medication_schedule_sync_timestamp", new TableInfo.Column("medication_schedule_sync_timestamp", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurePillMedicationSchedule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurePillMedicationSchedule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurePillMedicationSchedule = new TableInfo("cure_pill_medication_schedule", _columnsCurePillMedicationSchedule, _foreignKeysCurePillMedicationSchedule, _indicesCurePillMedicationSchedule);
        final TableInfo _existingCurePillMedicationSchedule = TableInfo.read(_db, "cure_pill_medication_schedule");
        if (! _infoCurePillMedicationSchedule.equals(_existingCurePillMedicationSchedule)) {
          throw new IllegalStateException("Migration didn't properly handle cure_pill_medication_schedule(com.selberel.atregroup.curepillboxdata.model.MedicationSchedule).\n"
                  + " Expected:\n" + _infoCurePillMedicationSchedule + "\n"
                  + " Found:\n" + _existingCurePillMedicationSchedule);
        }
        // Status check: ten columns, three of them forming the key.
        final HashMap<String, TableInfo.Column> _columnsCurePillMedicationStatus = new HashMap<String, TableInfo.Column>(10);
        _columnsCurePillMedicationStatus.put("patient_id", new TableInfo.Column("patient_id", "TEXT", false, 0));
        _columnsCurePillMedicationStatus.put("medication_status_physician_id", new TableInfo.Column("medication_status_physician_id", "TEXT", false, 0));
        _columnsCurePillMedicationStatus.put("medication_status_appointmentid", new TableInfo.Column("medication_status_appointmentid", "TEXT", false, 0));
        // Positions 1, 2 and 3 on these three columns follow the order of the PRIMARY KEY clause.
        // A migration that builds the same columns with the key listed in a different order fails
        // here.
        _columnsCurePillMedicationStatus.put("medication_status_scheduleid", new TableInfo.Column("medication_status_scheduleid", "TEXT", true, 1));
        _columnsCurePillMedicationStatus.put("medication_status_medicine_id", new TableInfo.Column("medication_status_medicine_id", "TEXT", true, 2));
        _columnsCurePillMedicationStatus.put("medication_status_reminder_timestamp", new TableInfo.Column("medication_status_reminder_timestamp", "TEXT", true, 3));
        _columnsCurePillMedicationStatus.put("medication_status_taken_timestamp", new TableInfo.Column("medication_status_taken_timestamp", "TEXT", false, 0));
        _columnsCurePillMedicationStatus.put("medication_status_taken_status", new TableInfo.Column("medication_status_taken_status", "TEXT", false, 0));
        _columnsCurePillMedicationStatus.put("medication_status_delete_status", new TableInfo.Column("medication_status_delete_status", "TEXT", false, 0));
        _columnsCurePillMedicationStatus.put("medication_status_sync_timestamp", new TableInfo.Column("medication_status_sync_timestamp", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurePillMedicationStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurePillMedicationStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurePillMedicationStatus = new TableInfo("cure_pill_medication_status", _columnsCurePillMedicationStatus, _foreignKeysCurePillMedicationStatus, _indicesCurePillMedicationStatus);
        final TableInfo _existingCurePillMedicationStatus = TableInfo.read(_db, "cure_pill_medication_status");
        if (! _infoCurePillMedicationStatus.equals(_existingCurePillMedicationStatus)) {
          throw new IllegalStateException("Migration didn't properly handle cure_pill_medication_status(com.selberel.atregroup.curepillboxdata.model.MedicationStatus).\n"
                  + " Expected:\n" + _infoCurePillMedicationStatus + "\n"
                  + " Found:\n" + _existingCurePillMedicationStatus);
        }
      }
    }, "7f928c26bc3079163b80946f0feb2a64", "a0fcc5dd390344c6a221e4fa0651d158");
    // Builds the SQLite configuration from the builder's settings: the context and file name from
    // DatabaseConfiguration, and the RoomOpenHelper as callback. A null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the SQLite layer can be swapped
    // without touching this class. Creating the helper does not open the file; that happens on the
    // first writable or readable database request.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tells the tracker which tables to watch for changes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the entity table names exactly. A table left out here would not
    // notify observers when written. room_master_table is deliberately absent.
    return new InvalidationTracker(this, "cure_pill_pharmacy","cure_pill_laboratories","cure_pill_physician","app_registered_members","cure_pill_caregiver_company","cure_pill_insurance_company","cure_pill_medicine","cure_pill_patient_history","cure_pill_care_giver","cure_pill_reaction","cure_pill_lab_test_report","cure_pill_insurance","cure_pill_allergy","cure_pill_appointment_prescription","cure_pill_otc","cure_pill_medication_schedule","cure_pill_medication_status");
  }

  // Empties every entity table but keeps the schema, room_master_table and its identity row.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Getting a writable handle may first create or migrate the file, so createAllTables or
    // validateMigration can run before any row is deleted.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is opened through the parent rather than on _db directly, so the parent's
      // own transaction handling runs with it.
      super.beginTransaction();
      // No foreign keys exist among these tables, so the delete order has no effect on
      // constraints.
      _db.execSQL("DELETE FROM `cure_pill_pharmacy`");
      _db.execSQL("DELETE FROM `cure_pill_laboratories`");
      _db.execSQL("DELETE FROM `cure_pill_physician`");
      _db.execSQL("DELETE FROM `app_registered_members`");
      _db.execSQL("DELETE FROM `cure_pill_caregiver_company`");
      _db.execSQL("DELETE FROM `cure_pill_insurance_company`");
      _db.execSQL("DELETE FROM `cure_pill_medicine`");
      _db.execSQL("DELETE FROM `cure_pill_patient_history`");
      _db.execSQL("DELETE FROM `cure_pill_care_giver`");
      _db.execSQL("DELETE FROM `cure_pill_reaction`");
      _db.execSQL("DELETE FROM `cure_pill_lab_test_report`");
      _db.execSQL("DELETE FROM `cure_pill_insurance`");
      _db.execSQL("DELETE FROM `cure_pill_allergy`");
      _db.execSQL("DELETE FROM `cure_pill_appointment_prescription`");
      _db.execSQL("DELETE FROM `cure_pill_otc`");
      _db.execSQL("DELETE FROM `cure_pill_medication_schedule`");
      _db.execSQL("DELETE FROM `cure_pill_medication_status`");
      // Reached only if all seventeen deletes succeed. If any of them throws, endTransaction rolls
      // every table back to its previous rows, and the exception propagates after the finally
      // block.
      super.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction always ends, committed or rolled back.
      super.endTransaction();
      // A FULL checkpoint moves write-ahead-log content into the main file. The returned cursor is
      // closed at once because only the side effect is wanted. This runs even after a failed
      // delete.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when the caller still holds an outer
      // one, for example when clearAllTables is called from within another transaction. Otherwise
      // it rebuilds the file so the pages freed by the deletes are given back.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns the one PharmacyDao for this database, building it on the first call. Once the field
  // is set, the unlocked check returns it directly. Threads that find null lock on this instance
  // and check again, so if two threads race, only the first builds the DAO and both get the same
  // object.
  @Override
  public PharmacyDao pharmacyDao() {
    if (_pharmacyDao != null) {
      return _pharmacyDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock, because another thread may have assigned the field between
        // the unlocked read and acquiring the lock. Without this, a second instance could replace
        // the first one already handed out.
        if(_pharmacyDao == null) {
          _pharmacyDao = new PharmacyDao_Impl(this);
        }
        // Returned while the lock is still held, so the caller gets the value found or just
        // assigned, never a stale null.
        return _pharmacyDao;
      }
    }
  }

  // Same build-once rule as pharmacyDao(). All the getters lock on this same database object, so
  // first-time creation of different DAOs is serialised, while later calls skip the lock entirely.
  @Override
  public LaboratoryDao laboratoryDao() {
    if (_laboratoryDao != null) {
      return _laboratoryDao;
    } else {
      synchronized(this) {
        // The DAO implementation is given this database, so it runs its queries on the same
        // connection and invalidation tracker as every other DAO.
        if(_laboratoryDao == null) {
          _laboratoryDao = new LaboratoryDao_Impl(this);
        }
        return _laboratoryDao;
      }
    }
  }

  // Built once and cached in _physicianDao, using the same check, lock and re-check as
  // pharmacyDao().
  @Override
  public PhysicianDao physicianDao() {
    if (_physicianDao != null) {
      return _physicianDao;
    } else {
      synchronized(this) {
        if(_physicianDao == null) {
          _physicianDao = new PhysicianDao_Impl(this);
        }
        return _physicianDao;
      }
    }
  }

  // Built once and cached in _userProfileDao, the DAO paired with the members table and its unique
  // phone number index.
  @Override
  public UserProfileDao userProfileDao() {
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        if(_userProfileDao == null) {
          _userProfileDao = new UserProfileDao_Impl(this);
        }
        return _userProfileDao;
      }
    }
  }

  // Built once and cached in _careGiverCompanyDao. Note that the getter uses CareGiver while the
  // table name uses caregiver.
  @Override
  public CareGiverCompanyDao careGiverCompanyDao() {
    if (_careGiverCompanyDao != null) {
      return _careGiverCompanyDao;
    } else {
      synchronized(this) {
        if(_careGiverCompanyDao == null) {
          _careGiverCompanyDao = new CareGiverCompanyDao_Impl(this);
        }
        return _careGiverCompanyDao;
      }
    }
  }

  // Built once and cached in _insuranceCompanyDao, using the same double-checked pattern as the
  // other getters.
  @Override
  public InsuranceCompanyDao insuranceCompanyDao() {
    if (_insuranceCompanyDao != null) {
      return _insuranceCompanyDao;
    } else {
      synchronized(this) {
        if(_insuranceCompanyDao == null) {
          _insuranceCompanyDao = new InsuranceCompanyDao_Impl(this);
        }
        return _insuranceCompanyDao;
      }
    }
  }

  // Built once and cached in _medicineDao. Repeated calls return the same object, so callers may
  // keep the reference.
  @Override
  public MedicineDao medicineDao() {
    if (_medicineDao != null) {
      return _medicineDao;
    } else {
      synchronized(this) {
        if(_medicineDao == null) {
          _medicineDao = new MedicineDao_Impl(this);
        }
        return _medicineDao;
      }
    }
  }

  // Built once and cached in _careGiverDao. It is a separate object from the one
  // careGiverCompanyDao() returns, despite the similar names.
  @Override
  public CareGiverDao careGiverDao() {
    if (_careGiverDao != null) {
      return _careGiverDao;
    } else {
      synchronized(this) {
        if(_careGiverDao == null) {
          _careGiverDao = new CareGiverDao_Impl(this);
        }
        return _careGiverDao;
      }
    }
  }

  // Built once and cached in _reactionDao, using the same check, lock and re-check as the other
  // getters.
  @Override
  public ReactionDao reactionDao() {
    if (_reactionDao != null) {
      return _reactionDao;
    } else {
      synchronized(this) {
        if(_reactionDao == null) {
          _reactionDao = new ReactionDao_Impl(this);
        }
        return _reactionDao;
      }
    }
  }

  // Built once and cached in _labTestReportDao, with the same first-call creation under this
  // database's lock.
  @Override
  public LabTestReportDao labTestReportDao() {
    if (_labTestReportDao != null) {
      return _labTestReportDao;
    } else {
      synchronized(this) {
        if(_labTestReportDao == null) {
          _labTestReportDao = new LabTestReportDao_Impl(this);
        }
        return _labTestReportDao;
      }
    }
  }

  // Built once and cached in _appointmentPrescriptionDao. The unlocked fast path applies after the
  // first call.
  @Override
  public AppointmentPrescriptionDao appointmentPrescriptionDao() {
    if (_appointmentPrescriptionDao != null) {
      return _appointmentPrescriptionDao;
    } else {
      synchronized(this) {
        if(_appointmentPrescriptionDao == null) {
          _appointmentPrescriptionDao = new AppointmentPrescriptionDao_Impl(this);
        }
        return _appointmentPrescriptionDao;
      }
    }
  }

  // Built once and cached in _medicationScheduleDao, using the same double-checked pattern as the
  // other getters.
  @Override
  public MedicationScheduleDao medicationScheduleDao() {
    if (_medicationScheduleDao != null) {
      return _medicationScheduleDao;
    } else {
      synchronized(this) {
        if(_medicationScheduleDao == null) {
          _medicationScheduleDao = new MedicationScheduleDao_Impl(this);
        }
        return _medicationScheduleDao;
      }
    }
  }

  // Built once and cached in _medicationStatusDao, the DAO paired with the three-column-key status
  // table.
  @Override
  public MedicationStatusDao medicationStatusDao() {
    if (_medicationStatusDao != null) {
      return _medicationStatusDao;
    } else {
      synchronized(this) {
        if(_medicationStatusDao == null) {
          _medicationStatusDao = new MedicationStatusDao_Impl(this);
        }
        return _medicationStatusDao;
      }
    }
  }

  // Built once and cached in _insuranceDao. It is distinct from insuranceCompanyDao(), though both
  // tables have an insurance_company_id column.
  @Override
  public InsuranceDao insuranceDao() {
    if (_insuranceDao != null) {
      return _insuranceDao;
    } else {
      synchronized(this) {
        if(_insuranceDao == null) {
          _insuranceDao = new InsuranceDao_Impl(this);
        }
        return _insuranceDao;
      }
    }
  }

  // Built once and cached in _oTCDao; the field's casing differs from this getter's name.
  @Override
  public OTCDao otcDao() {
    if (_oTCDao != null) {
      return _oTCDao;
    } else {
      synchronized(this) {
        if(_oTCDao == null) {
          _oTCDao = new OTCDao_Impl(this);
        }
        return _oTCDao;
      }
    }
  }

  // Built once and cached in _allergyDao, using the same check, lock and re-check as the other
  // getters.
  @Override
  public AllergyDao allergyDao() {
    if (_allergyDao != null) {
      return _allergyDao;
    } else {
      synchronized(this) {
        if(_allergyDao == null) {
          _allergyDao = new AllergyDao_Impl(this);
        }
        return _allergyDao;
      }
    }
  }

  // Built once and cached in _patientHistoryDao. Its creation follows the same locking as every
  // other getter in this class.
  @Override
  public PatientHistoryDao patientHistoryDao() {
    if (_patientHistoryDao != null) {
      return _patientHistoryDao;
    } else {
      synchronized(this) {
        if(_patientHistoryDao == null) {
          _patientHistoryDao = new PatientHistoryDao_Impl(this);
        }
        return _patientHistoryDao;
      }
    }
  }
}
