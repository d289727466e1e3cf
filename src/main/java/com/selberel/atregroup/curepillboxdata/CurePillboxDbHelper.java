/*
 * Defines the on-device SQLite schema for the pillbox data. A single process-wide helper opens the
 * database named by DATABASE_NAME, creates thirteen tables on first open, and rebuilds them all on
 * a version change. Android's SQLiteOpenHelper calls onCreate when the database file does not yet
 * exist and onUpgrade when the stored version is lower than DATABASE_VERSION. Callers can obtain
 * the helper only through getInstance, because the constructor is private. Every column is
 * declared TEXT, so numbers, flags and dates are stored as strings, and most tables key rows by a
 * TEXT id and carry a delete status and a sync timestamp column.
 */
package com.selberel.atregroup.curepillboxdata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CurePillboxDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "atregroup_apps_database";
    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade on the next open of an existing
     * database, which here drops and recreates every table and discards all stored rows.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Marked volatile so that a thread reading a non-null reference outside the lock also sees a
     * fully constructed helper, which the double-checked locking in getInstance depends on.
     */
    private static volatile CurePillboxDbHelper instance = null;

    /**
     * The member table is keyed by member_id and, unlike every other table here, has no cure_pill_
     * prefix, so the matching DROP statement below must use this exact name.
     */
    private static final String SQL_QUERY_CREATE_PATIENT_TABLE = "CREATE TABLE app_registered_members " +
            "(member_id TEXT PRIMARY KEY," +
            "member_token TEXT," +
            "member_signed_apps TEXT," +
            "is_supporter TEXT," +
            "member_supporter_password TEXT," +
            "member_profile_picture TEXT," +
            "member_phone_number TEXT," +
            "member_first_name TEXT," +
            "member_middle_name TEXT," +
            "member_last_name TEXT," +
            "member_gender TEXT," +
            "member_dob TEXT," +
            "member_email TEXT," +
            "member_address_string TEXT," +
            "member_address_geolocation TEXT," +
            "member_delete_status TEXT," +
            "member_sync_timestamp TEXT)";

    private static final String SQL_QUERY_CREATE_NEXT_OF_KIN_TABLE = "CREATE TABLE cure_pill_next_of_kin " +
            "(supporter_id TEXT PRIMARY KEY," +
            "supporter_patient_id TEXT," +
            "supporter_first_name TEXT," +
            "supporter_middle_name TEXT," +
            "supporter_last_name TEXT," +
            "supporter_phone_number TEXT," +
            "supporter_sync_timestamp TEXT," +
            "supporter_delete_status TEXT)";

    private static final String SQL_QUERY_CREATE_PHYSICIAN_TABLE = "CREATE TABLE cure_pill_physician " +
            "(physician_id TEXT PRIMARY KEY," +
            "patient_id TEXT," +
            "physician_first_name TEXT," +
            "physician_middle_name TEXT," +
            "physician_last_name TEXT," +
            "physician_qualification TEXT," +
            "physician_specialization TEXT," +
            "physician_email TEXT," +
            "physician_clinic_phone TEXT," +
            "physician_clinic_address_string TEXT," +
            "physician_clinic_address_geolocation TEXT," +
            "physician_hospital_phone TEXT," +
            "physician_hospital_address_string TEXT," +
            "physician_hospital_address_geolocation TEXT," +
            "physician_delete_status TEXT," +
            "physician_sync_timestamp TEXT)";

    /**
     * This is the one table tracked with a CRUD flag and a sync status instead of the delete
     * status and sync timestamp pair used by all the others.
     */
    private static final String SQL_QUERY_CREATE_PHARMACY_TABLE = "CREATE TABLE cure_pill_pharmacy " +
            "(pharmacy_id TEXT PRIMARY KEY," +
            "pharmacy_google_id TEXT," +
            "pharmacy_name TEXT," +
            "pharmacy_phone TEXT," +
            "pharmacy_address_string TEXT," +
            "pharmacy_address_geolocation TEXT," +
            "pharmacy_crud_flag TEXT," +
            "pharmacy_sync_status TEXT)";

    /**
     * Patient and physician ids are plain TEXT columns with no FOREIGN KEY clause, as in every
     * table here, so SQLite never checks that the referenced rows exist and deleting a physician
     * leaves matching appointments in place.
     */
    private static final String SQL_QUERY_CREATE_APPOINTMENT_TABLE = "CREATE TABLE cure_pill_appointment " +
            "(appointment_id TEXT PRIMARY KEY," +
            "appointment_patient_id TEXT," +
            "appointment_physician_id TEXT," +
            "appointment_tag TEXT," +
            "appointment_date_time TEXT," +
            "appointment_delete_status TEXT," +
            "appointment_sync_timestamp TEXT)";

    /**
     * The appointment link column is named appointment_id, exactly as the key in
     * cure_pill_appointment, so a join must qualify it with the table name to avoid an ambiguous
     * column.
     */
    private static final String SQL_QUERY_CREATE_PRESCRIPTION_TABLE = "CREATE TABLE cure_pill_prescription " +
            "(prescription_id TEXT PRIMARY KEY," +
            "prescription_patient_id TEXT," +
            "prescription_physician_id TEXT," +
            "appointment_id TEXT," +
            "prescription_tag TEXT," +
            "prescription_date_time TEXT," +
            "prescription_offline_path TEXT," +
            "prescription_remote_path TEXT," +
            "prescription_description TEXT," +
            "prescription_delete_status TEXT," +
            "prescription_sync_timestamp TEXT)";

    private static final String SQL_QUERY_CREATE_OTC_TABLE = "CREATE TABLE cure_pill_otc " +
            "(otc_id TEXT PRIMARY KEY," +
            "otc_medicine_id TEXT," +
            "otc_medicine_purpose_tag TEXT," +
            "otc_qty TEXT," +
            "otc_taken_timestamp TEXT," +
            "otc_taken_instruction TEXT," +
            "otc_delete_status TEXT," +
            "otc_sync_timestamp TEXT)";

    /**
     * medicine_id is the key even though patient_id is listed first; the order of columns in the
     * statement does not affect which column is the primary key.
     */
    private static final String SQL_QUERY_CREATE_MEDICINE_TABLE = "CREATE TABLE cure_pill_medicine " +
            "(patient_id TEXT," +
            "medicine_id TEXT PRIMARY KEY," +
            "medicine_name TEXT," +
            "medicine_form TEXT," +
            "medicine_manufacturer TEXT," +
            "medicine_delete_status TEXT," +
            "medicine_sync_timestamp TEXT)";

    /**
     * Declares no PRIMARY KEY, so rows are identified only by SQLite's implicit rowid and
     * inserting the same medicine and prescription pair twice stores two separate rows.
     */
    private static final String SQL_QUERY_CREATE_MEDICATION_SCHEDULE_TABLE = "CREATE TABLE cure_pill_medication_schedule " +
            "(medication_schedule_medicine_id TEXT," +
            "medication_schedule_prescription_id TEXT," +
            "medication_schedule_end_date TEXT," +
            "medication_schedule_purchased_qty TEXT," +
            "medication_schedule_routine TEXT," +
            "medication_schedule_start_date TEXT," +
            "medication_schedule_routine_time TEXT," +
            "medication_schedule_dosage_qty TEXT," +
            "medication_schedule_instr TEXT," +
            "medication_schedule_additional_instr TEXT," +
            "medication_schedule_delete_status TEXT," +
            "medication_schedule_sync_timestamp TEXT)";

    /**
     * Keyed by medication_id, and each row links to a prescription through prescription_id rather
     * than to a medicine id.
     */
    private static final String SQL_QUERY_CREATE_MEDICATION_STATUS_TABLE = "CREATE TABLE cure_pill_medication_status " +
            "(medication_id TEXT PRIMARY KEY," +
            "prescription_id TEXT," +
            "medication_reminder_timestamp TEXT," +
            "medication_taken_timestamp TEXT," +
            "medication_taken_status TEXT," +
            "medication_status_delete_status TEXT," +
            "medication_status_sync_timestamp TEXT)";

    private static final String SQL_QUERY_CREATE_LAB_TEST_REPORT_TABLE = "CREATE TABLE cure_pill_lab_test_report " +
            "(lab_test_report_id TEXT PRIMARY KEY," +
            "lab_test_report_patient_id TEXT," +
            "lab_test_report_prescription_id TEXT," +
            "lab_test_report_physician_id TEXT," +
            "lab_test_report_tag TEXT," +
            "lab_test_report_date TEXT," +
            "lab_test_report_offline_pages TEXT," +
            "lab_test_report_description TEXT," +
            "lab_test_report_remote_path TEXT," +
            "lab_test_report_delete_status TEXT," +
            "lab_test_report_sync_timestamp TEXT)";

    /**
     * insurance_coverage_amount is TEXT, so ORDER BY on it compares strings unless the query casts
     * it: '900' sorts after '1000' because '9' is greater than '1'.
     */
    private static final String SQL_QUERY_CREATE_INSURANCE_TABLE = "CREATE TABLE cure_pill_insurance " +
            "(insurance_id TEXT PRIMARY KEY," +
            "insurance_patient_id TEXT," +
            "insurance_policy_number TEXT," +
            "insurance_company_name TEXT," +
            "insurance_type TEXT," +
            "insurance_date TEXT," +
            "insurance_coverage_amount TEXT," +
            "insurance_renewal_date TEXT," +
            "insurance_delete_status TEXT," +
            "insurance_sync_timestamp TEXT)";

    private static final String SQL_QUERY_CREATE_SIDEEFFECTS_TABLE="CREATE TABLE cure_pill_sideeffects " +
            "(medication_side_effects_id TEXT PRIMARY KEY," +
            "medication_side_effects_medicine_id TEXT," +
            "medication_side_effects_patient_id TEXT," +
            "medication_side_effects_reaction TEXT," +
            "medication_side_effects_date TEXT," +
            "medication_side_effects_sync_timestamp TEXT," +
            "medication_side_effects_delete_status TEXT," +
            "medication_side_effects_prescription_id TEXT)";

    /**
     * Passes null as the CursorFactory, so queries return the default cursor type.
     */
    private CurePillboxDbHelper(Context context) {
        super(context,DATABASE_NAME,null, DATABASE_VERSION  );
    }

    /**
     * Returns the single shared helper and creates it on the first call. The unlocked null check
     * skips synchronization once the helper exists. The second check inside the lock stops two
     * threads that both passed the first check from each building a helper. The context passed on
     * the first call is the one the helper keeps, and contexts passed on later calls are ignored.
     */
    public static CurePillboxDbHelper getInstance(Context context) {
        if (instance == null) {

            // Code synchronized for thread safety
            synchronized (CurePillboxDbHelper.class) {
                if (instance == null) {
                    instance = new CurePillboxDbHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * These DROP statements cover the same thirteen tables; IF EXISTS lets onUpgrade run without
     * error when a table is absent.
     */
    private static final String SQL_QUERY_DELETE_PATIENT_TABLE = "DROP TABLE IF EXISTS app_registered_members";
    private static final String SQL_QUERY_DELETE_NEXT_OF_KIN_TABLE = "DROP TABLE IF EXISTS cure_pill_next_of_kin";
    private static final String SQL_QUERY_DELETE_PHYSICIAN_TABLE = "DROP TABLE IF EXISTS cure_pill_physician";
    private static final String SQL_QUERY_DELETE_PHARMACY_TABLE = "DROP TABLE IF EXISTS cure_pill_pharmacy";
    private static final String SQL_QUERY_DELETE_APPOINTMENT_TABLE = "DROP TABLE IF EXISTS cure_pill_appointment";
    private static final String SQL_QUERY_DELETE_PRESCRIPTION_TABLE = "DROP TABLE IF EXISTS cure_pill_prescription";
    private static final String SQL_QUERY_DELETE_OTC_TABLE = "DROP TABLE IF EXISTS cure_pill_otc";
    private static final String SQL_QUERY_DELETE_MEDICINE_TABLE = "DROP TABLE IF EXISTS cure_pill_medicine";
    private static final String SQL_QUERY_DELETE_MEDICATION_SCHEDULE_TABLE = "DROP TABLE IF EXISTS cure_pill_medication_schedule";
    private static final String SQL_QUERY_DELETE_MEDICATION_STATUS_TABLE = "DROP TABLE IF EXISTS cure_pill_medication_status";
    private static final String SQL_QUERY_DELETE_LAB_TEST_REPORT_TABLE = "DROP TABLE IF EXISTS cure_pill_lab_test_report";
    private static final String SQL_QUERY_DELETE_INSURANCE_TABLE = "DROP TABLE IF EXISTS cure_pill_insurance";
    private static final String SQL_QUERY_DELETE_SIDEEFFECTS_TABLE=" DROP TABLE IF EXISTS cure_pill_sideeffects";

    /**
     * SQLiteOpenHelper runs this once, inside a transaction, when the database file is new; if any
     * CREATE statement throws, none of the tables are kept.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(SQL_QUERY_CREATE_PATIENT_TABLE);
        sqLiteDatabase.execSQL(SQL_QUERY_CREATE_NEXT_OF_KIN_TABLE);
        sqLiteDatabase.execSQL(SQL_QUERY_CREATE_PHYSICIAN_TABLE);
        sqLiteDatabase.execSQL(SQL_QUERY_CREATE_PHARMACY_TABLE);
        sqLiteDatabase.execSQL(SQL_QUERY_CREATE_APPOINTMENT_TABLE);
        sqLiteDatabase.execSQL(SQL_QUERY_CREATE_PRESCRIPTION_TABLE);
        sqLiteDatabase.execSQL(SQL_QUERY_CREATE_OTC_TABLE);
        sqLiteDatabase.execSQL(SQL_QUERY_CREATE_MEDICINE_TABLE);
        sqLiteDatabase.execSQL(SQL_QUERY_CREATE_MEDICATION_SCHEDULE_TABLE);
        sqLiteDatabase.execSQL(SQL_QUERY_CREATE_MEDICATION_STATUS_TABLE);
        sqLiteDatabase.execSQL(SQL_QUERY_CREATE_LAB_TEST_REPORT_TABLE);
        sqLiteDatabase.execSQL(SQL_QUERY_CREATE_INSURANCE_TABLE);
        sqLiteDatabase.execSQL(SQL_QUERY_CREATE_SIDEEFFECTS_TABLE);
    }

    /**
     * Both version arguments are ignored. Any upgrade drops every table and then calls onCreate,
     * so the database ends up with empty tables in the current schema and all earlier rows are
     * gone.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL(SQL_QUERY_DELETE_PATIENT_TABLE);
        sqLiteDatabase.execSQL(SQL_QUERY_DELETE_NEXT_OF_KIN_TABLE);
        sqLiteDatabase.execSQL(SQL_QUERY_DELETE_PHYSICIAN_TABLE);
        sqLiteDatabase.execSQL(SQL_QUERY_DELETE_PHARMACY_TABLE);
        sqLiteDatabase.execSQL(SQL_QUERY_DELETE_APPOINTMENT_TABLE);
        sqLiteDatabase.execSQL(SQL_QUERY_DELETE_PRESCRIPTION_TABLE);
        sqLiteDatabase.execSQL(SQL_QUERY_DELETE_OTC_TABLE);
        sqLiteDatabase.execSQL(SQL_QUERY_DELETE_MEDICINE_TABLE);
        sqLiteDatabase.execSQL(SQL_QUERY_DELETE_MEDICATION_SCHEDULE_TABLE);
        sqLiteDatabase.execSQL(SQL_QUERY_DELETE_MEDICATION_STATUS_TABLE);
        sqLiteDatabase.execSQL(SQL_QUERY_DELETE_LAB_TEST_REPORT_TABLE);
        sqLiteDatabase.execSQL(SQL_QUERY_DELETE_INSURANCE_TABLE);
        sqLiteDatabase.execSQL(SQL_QUERY_DELETE_SIDEEFFECTS_TABLE);
        // This call must come after the drops, because the CREATE TABLE statements lack IF NOT
        // EXISTS and would fail on a table that still exists.
        onCreate(sqLiteDatabase);
    }
}
