/*
 * Defines the fixed names that a content provider and its callers share: one authority string, a
 * base content URI built from it, and one static nested class per table. Each nested class
 * implements BaseColumns, so it inherits the _ID and _COUNT names. Each one pairs a TABLE_NAME
 * with a CONTENT_URI and two MIME type strings derived from it, then lists string constants that
 * name its columns. PATH always equals TABLE_NAME, so the URI segment that callers pass and the
 * table name are the same text. All String members are compile-time constants and are inlined into
 * any class compiled against them, while each CONTENT_URI is a Uri object created when its nested
 * class is initialized.
 */
package com.selberel.atregroup.curepillboxdata;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Declares only static constants and static nested classes, so every value is fixed once the class
 * is initialized and no instance is needed to read it.
 */
public class CurePillboxContract {

    // Content authority for the provider.
    public static final String CONTENT_AUTHORITY = "com.atregroup.curepillbox";

    // The base URI the provider uses
    static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Column names for the medicine table. The layout here repeats in every entry below, in order:
     * TABLE_NAME, CONTENT_URI, PATH, the two MIME types, then the column strings.
     */
    public static class MedicineEntry implements BaseColumns {

        /**
         * This string is both the table name and the single URI path segment, because PATH below
         * is assigned this same value.
         */
        public static final String TABLE_NAME = "cure_pill_medicine";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME)
                .build();
        /**
         * Equal to TABLE_NAME, so the URI path and the table name cannot drift apart unless this
         * line is edited. As a compile-time constant it is folded into the MIME strings below, and
         * callers compiled against it must be recompiled if it changes.
         */
        public static final String PATH = TABLE_NAME;


        /**
         * MIME type for a set of rows: the ContentResolver directory prefix, then the authority,
         * then the path, giving
         * vnd.android.cursor.dir/com.atregroup.curepillbox/cure_pill_medicine.
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY + '/' + PATH;
        /**
         * Same construction with the single-row prefix, giving
         * vnd.android.cursor.item/com.atregroup.curepillbox/cure_pill_medicine.
         */
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + CONTENT_AUTHORITY + '/' + PATH;

        //Fields
        public static final String MEDICINE_PATIENT_ID = "patient_id";
        /**
         * The patient column just above is the bare string patient_id, and nine other entries use
         * that same string. A query that combines two of these tables has to qualify it with
         * TABLE_NAME. This id column sits alongside the inherited _ID, and both names are
         * available to callers.
         */
        public static final String MEDICINE_ID = "medicine_id";
        public static final String MEDICINE_NAME = "medicine_name";
        public static final String MEDICINE_CATEGORY = "medicine_category";
        public static final String MEDICINE_FORM = "medicine_form";
        public static final String MEDICINE_STRENGTH = "medicine_strength";
        public static final String MEDICINE_SIDE_EFFECT = "medicine_side_effect";
        public static final String MEDICINE_MANUFACTURER = "medicine_manufacturer";
        /**
         * Every entry in this contract declares a delete-status column and a sync-timestamp
         * column. Each of those strings carries its own table's prefix, so the names never repeat
         * across tables.
         */
        public static final String MEDICINE_DELETE_STATUS = "medicine_delete_status";

        /**
         * The quoted strings are what the store sees, and the Java names are only aliases.
         * Renaming a constant leaves the data untouched, but changing its string changes which
         * column every caller reads or writes.
         */
        public static final String MEDICINE_SYNC_TIMESTAMP = "medicine_sync_timestamp";

    }

    /**
     * Laboratory records, holding five contact columns (email, phone, telephone, fax, weblink) and
     * six address columns (string, city, state, postal code, country, geolocation). The insurance
     * company, caregiver company and pharmacy entries repeat this exact set under their own
     * prefixes.
     */
    public static class LaboratoryEntry implements BaseColumns {

        public static final String TABLE_NAME = "cure_pill_laboratories";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME)
                .build();
        public static final String PATH = TABLE_NAME;


        /**
         * Gives vnd.android.cursor.dir/com.atregroup.curepillbox/cure_pill_laboratories; the item
         * type below differs only in its prefix.
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY + '/' + PATH;
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + CONTENT_AUTHORITY + '/' + PATH;

        //Fields
        public static final String LABORATORY_PATIENT_ID = "patient_id";
        /**
         * A separate column from _ID. LabTestReportEntry names its laboratory column
         * lab_test_report_laboratory_id, so the two tables do not share this column name.
         */
        public static final String LABORATORY_ID = "laboratory_id";
        public static final String LABORATORY_NAME = "laboratory_name";
        public static final String LABORATORY_EMAIL = "laboratory_email";
        public static final String LABORATORY_PHONE = "laboratory_phone";
        public static final String LABORATORY_TELEPHONE = "laboratory_telephone";
        public static final String LABORATORY_FAX = "laboratory_fax";
        public static final String LABORATORY_WEBLINK = "laboratory_weblink";
        public static final String LABORATORY_ADDRESS_STRING = "laboratory_address_string";
        public static final String LABORATORY_ADDRESS_CITY = "laboratory_address_city";
        public static final String LABORATORY_ADDRESS_STATE = "laboratory_address_state";
        public static final String LABORATORY_ADDRESS_POSTALZIPCODE = "laboratory_address_postalzipcode";
        public static final String LABORATORY_ADDRESS_COUNTRY = "laboratory_address_country";
        public static final String LABORATORY_ADDRESS_GEOLOCATION = "laboratory_address_geolocation";
        public static final String LABORATORY_DELETE_STATUS = "laboratory_delete_status";

        public static final String LABORATORY_SYNC_TIMESTAMP = "laboratory_sync_timestamp";

    }

    /**
     * Insurance company records with the same contact and address columns as LaboratoryEntry, each
     * string prefixed insurance_company_.
     */
    public static class InsuranceCompanyEntry implements BaseColumns {

        public static final String TABLE_NAME = "cure_pill_insurance_company";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME)
                .build();
        public static final String PATH = TABLE_NAME;


        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY + '/' + PATH;
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + CONTENT_AUTHORITY + '/' + PATH;

        //Fields
        public static final String INSURANCE_COMPANY_PATIENT_ID = "patient_id";
        /**
         * The same string, insurance_company_id, is also InsuranceEntry.INSURANCE_COMPANY_ID. Both
         * tables therefore have a column with this name, and a join must qualify it by table.
         */
        public static final String INSURANCE_COMPANY_ID = "insurance_company_id";
        public static final String INSURANCE_COMPANY_NAME = "insurance_company_name";
        public static final String INSURANCE_COMPANY_EMAIL = "insurance_company_email";
        public static final String INSURANCE_COMPANY_PHONE = "insurance_company_phone";
        public static final String INSURANCE_COMPANY_TELEPHONE = "insurance_company_telephone";
        public static final String INSURANCE_COMPANY_FAX = "insurance_company_fax";
        public static final String INSURANCE_COMPANY_WEBLINK = "insurance_company_weblink";
        public static final String INSURANCE_COMPANY_ADDRESS_STRING = "insurance_company_address_string";
        public static final String INSURANCE_COMPANY_ADDRESS_CITY = "insurance_company_address_city";
        public static final String INSURANCE_COMPANY_ADDRESS_STATE = "insurance_company_address_state";
        public static final String INSURANCE_COMPANY_ADDRESS_POSTALZIPCODE = "insurance_company_address_postalzipcode";
        public static final String INSURANCE_COMPANY_ADDRESS_COUNTRY = "insurance_company_address_country";
        public static final String INSURANCE_COMPANY_ADDRESS_GEOLOCATION = "insurance_company_address_geolocation";
        public static final String INSURANCE_COMPANY_DELETE_STATUS = "insurance_company_delete_status";

        /**
         * Follows the per-table naming rule for sync columns: insurance_company_sync_timestamp is
         * unique in this contract.
         */
        public static final String INSURANCE_COMPANY_SYNC_TIMESTAMP= "insurance_company_sync_timestamp";

    }

    /**
     * Caregiver company records with the same contact and address set as LaboratoryEntry. The
     * strings are prefixed caregiver_company_, written with no underscore inside caregiver.
     */
    public static class CareGiverCompanyEntry implements BaseColumns {

        public static final String TABLE_NAME = "cure_pill_caregiver_company";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME)
                .build();
        public static final String PATH = TABLE_NAME;


        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY + '/' + PATH;
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + CONTENT_AUTHORITY + '/' + PATH;

        //Fields
        public static final String CAREGIVER_COMPANY_PATIENT_ID = "patient_id";
        /**
         * Spelled caregiver_company_id, while CareGiverEntry.CARE_GIVER_COMPANY_ID is
         * care_giver_company_id. The two columns have different names even though the constant
         * names look alike.
         */
        public static final String CAREGIVER_COMPANY_ID = "caregiver_company_id";
        public static final String CAREGIVER_COMPANY_NAME = "caregiver_company_name";
        public static final String CAREGIVER_COMPANY_EMAIL = "caregiver_company_email";
        public static final String CAREGIVER_COMPANY_PHONE = "caregiver_company_phone";
        public static final String CAREGIVER_COMPANY_TELEPHONE = "caregiver_company_telephone";
        public static final String CAREGIVER_COMPANY_FAX = "caregiver_company_fax";
        public static final String CAREGIVER_COMPANY_WEBLINK = "caregiver_company_weblink";
        public static final String CAREGIVER_COMPANY_ADDRESS_STRING = "caregiver_company_address_string";
        public static final String CAREGIVER_COMPANY_ADDRESS_CITY = "caregiver_company_address_city";
        public static final String CAREGIVER_COMPANY_ADDRESS_STATE = "caregiver_company_address_state";
        public static final String CAREGIVER_COMPANY_ADDRESS_POSTALZIPCODE = "caregiver_company_address_postalzipcode";
        public static final String CAREGIVER_COMPANY_ADDRESS_COUNTRY = "caregiver_company_address_country";
        public static final String CAREGIVER_COMPANY_ADDRESS_GEOLOCATION = "caregiver_company_address_geolocation";
        public static final String CAREGIVER_COMPANY_DELETE_STATUS = "caregiver_company_delete_status";

        public static final String CAREGIVER_COMPANY_SYNC_TIMESTAMP = "caregiver_company_sync_timestamp";

    }

    /**
     * Pharmacy records with the same contact and address set as LaboratoryEntry, each string
     * prefixed pharmacy_.
     */
    public static class PharmacyEntry implements BaseColumns {

        public static final String TABLE_NAME = "cure_pill_pharmacy";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME)
                .build();
        public static final String PATH = TABLE_NAME;


        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY + '/' + PATH;
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + CONTENT_AUTHORITY + '/' + PATH;

        //Fields
        public static final String PHARMACY_PATIENT_ID = "patient_id";
        /**
         * MedicationScheduleEntry's pharmacy column is medication_schedule_pharmacy_id, so it does
         * not share this name.
         */
        public static final String PHARMACY_ID = "pharmacy_id";
        public static final String PHARMACY_NAME = "pharmacy_name";
        public static final String PHARMACY_EMAIL = "pharmacy_email";
        public static final String PHARMACY_PHONE = "pharmacy_phone";
        public static final String PHARMACY_TELEPHONE = "pharmacy_telephone";
        public static final String PHARMACY_FAX = "pharmacy_fax";
        public static final String PHARMACY_WEBLINK = "pharmacy_weblink";
        public static final String PHARMACY_ADDRESS_STRING = "pharmacy_address_string";
        public static final String PHARMACY_ADDRESS_CITY = "pharmacy_address_city";
        public static final String PHARMACY_ADDRESS_STATE = "pharmacy_address_state";
        public static final String PHARMACY_ADDRESS_POSTALZIPCODE = "pharmacy_address_postalzipcode";
        public static final String PHARMACY_ADDRESS_COUNTRY = "pharmacy_address_country";
        public static final String PHARMACY_ADDRESS_GEOLOCATION = "pharmacy_address_geolocation";
        public static final String PHARMACY_DELETE_STATUS = "pharmacy_delete_status";

        public static final String PHARMACY_SYNC_TIMESTAMP = "pharmacy_sync_timestamp";

    }

    /**
     * Physician records with a three-part name, email, qualification, specialization and weblink.
     * After those come two address groups, hospital and office, and each group has a phone column
     * plus the six address columns.
     */
    public static class PhysicianEntry implements BaseColumns {

        public static final String TABLE_NAME = "cure_pill_physician";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME)
                .build();
        public static final String PATH = TABLE_NAME;


        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY + '/' + PATH;
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + CONTENT_AUTHORITY + '/' + PATH;

        //Fields
        public static final String PHYSICIAN_PATIENT_ID = "patient_id";
        public static final String PHYSICIAN_ID = "physician_id";
        public static final String PHYSICIAN_FIRST_NAME = "physician_first_name";
        public static final String PHYSICIAN_MIDDLE_NAME = "physician_middle_name";
        public static final String PHYSICIAN_LAST_NAME = "physician_last_name";
        public static final String PHYSICIAN_EMAIL = "physician_email";
        public static final String PHYSICIAN_QUALIFICATION = "physician_qualification";
        public static final String PHYSICIAN_SPECIALIZATION = "physician_specialization";
        public static final String PHYSICIAN_WEBLINK = "physician_weblink";
        public static final String PHYSICIAN_HOSPITAL_PHONE = "physician_hospital_phone";
        /**
         * The constants abbreviate ADDR, but the strings spell out address, as in
         * PHYSICIAN_HOSPITAL_ADDR_CITY becoming physician_hospital_address_city. Searching for the
         * string, not the constant name, finds raw SQL uses.
         */
        public static final String PHYSICIAN_HOSPITAL_ADDR_STRING = "physician_hospital_address_string";
        public static final String PHYSICIAN_HOSPITAL_ADDR_CITY = "physician_hospital_address_city";
        public static final String PHYSICIAN_HOSPITAL_ADDR_STATE = "physician_hospital_address_state";
        public static final String PHYSICIAN_HOSPITAL_ADDR_POSTALZIPCODE = "physician_hospital_address_postalzipcode";
        public static final String PHYSICIAN_HOSPITAL_ADDR_COUNTRY= "physician_hospital_address_country";
        public static final String PHYSICIAN_HOSPITAL_ADDR_GEOLOCATION= "physician_hospital_address_geolocation";
        /**
         * The office group mirrors the hospital group column for column, with office in place of
         * hospital in each string.
         */
        public static final String PHYSICIAN_OFFICE_PHONE = "physician_office_phone";
        public static final String PHYSICIAN_OFFICE_ADDR_STRING = "physician_office_address_string";
        public static final String PHYSICIAN_OFFICE_ADDR_CITY = "physician_office_address_city";
        public static final String PHYSICIAN_OFFICE_ADDR_STATE = "physician_office_address_state";
        public static final String PHYSICIAN_OFFICE_ADDR_POSTALZIPCODE = "physician_office_address_postalzipcode";
        public static final String PHYSICIAN_OFFICE_ADDR_COUNTRY= "physician_office_address_country";
        public static final String PHYSICIAN_OFFICE_ADDR_GEOLOCATION= "physician_office_address_geolocation";
        public static final String PHYSICIAN_DELETE_STATUS = "physician_delete_status";

        public static final String PHYSICIAN_SYNC_TIMESTAMP = "physician_sync_timestamp";

    }

    /**
     * Over-the-counter items, with fewer columns than the other entries: the shared patient_id, a
     * medicine id, quantity, purpose tag and taken instructions.
     */
    public static class OTCEntry implements BaseColumns {

        public static final String TABLE_NAME = "cure_pill_otc";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME)
                .build();
        public static final String PATH = TABLE_NAME;


        /**
         * From this entry on, the separators are char literals. Because the left operand is
         * already a String, + appends the character itself, and the result matches the "/" form
         * above: vnd.android.cursor.dir/com.atregroup.curepillbox/cure_pill_otc. The chain must
         * keep starting with a String, since adding two chars together would sum them as numbers.
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + '/' + CONTENT_AUTHORITY + '/' + PATH;
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + '/' + CONTENT_AUTHORITY + '/' + PATH;

        //Fields
        public static final String OTC_PATIENT_ID = "patient_id";
        /**
         * These constant names mix cases (OTCMedicine_ID, OTCQuantity), but every string is
         * lowercase and prefixed otc_. Here that gives otc_medicine_id.
         */
        public static final String OTCMedicine_ID = "otc_medicine_id";
        /**
         * Maps to the shortened column otc_qty.
         */
        public static final String OTCQuantity = "otc_qty";
        public static final String OTCMedicinePurposeTag = "otc_medicine_purpose_tag";
        public static final String OTCTakenInstructions = "otc_taken_instruction";
        public static final String OTC_DELETE_STATUS = "otc_delete_status";

        public static final String OTC_SYNC_TIMESTAMP = "otc_sync_timestamp";

    }

    /**
     * Medication schedules, with columns named for appointment, medicine, physician and pharmacy
     * ids, start and end dates, dosage, routine, instructions and purchased quantity. Each string
     * is prefixed medication_schedule_.
     */
    public static class MedicationScheduleEntry implements BaseColumns {

        public static final String TABLE_NAME = "cure_pill_medication_schedule";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME)
                .build();
        public static final String PATH = TABLE_NAME;


        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + '/' + CONTENT_AUTHORITY + '/' + PATH;
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + '/' + CONTENT_AUTHORITY + '/' + PATH;

        //Fields
        public static final String SCHEDULE_MEDICATION_PATIENT_ID = "patient_id";
        public static final String SCHEDULE_MEDICATION_ID = "medication_schedule_id";
        /**
         * The constant runs APPOINTMENTID together, while the string separates it as
         * appointment_id.
         */
        public static final String SCHEDULE_MEDICATION_APPOINTMENTID= "medication_schedule_appointment_id";
        public static final String SCHEDULE_MEDICATION_MEDICINE_ID= "medication_schedule_medicine_id";
        public static final String SCHEDULE_MEDICATION_PHYSICIAN_ID= "medication_schedule_physician_id";
        public static final String SCHEDULE_MEDICATION_PHARMACY_ID= "medication_schedule_pharmacy_id";
        public static final String SCHEDULE_MEDICATION_START_DATE = "medication_schedule_start_date";
        public static final String SCHEDULE_MEDICATION_END_DATE = "medication_schedule_end_date";
        public static final String SCHEDULE_MEDICATION_DOSAGE_QUANTITY = "medication_schedule_dosage_qty";
        public static final String SCHEDULE_MEDICATION_ROUTINE= "medication_schedule_routine";
        public static final String SCHEDULE_MEDICATION_ROUTINE_TIMES= "medication_schedule_routine_times";
        public static final String SCHEDULE_MEDICATION_REMINDER_INSTRUCTION= "medication_schedule_instr";
        public static final String SCHEDULE_MEDICATION_REMINDER_ADDITIONAL_INSTRUCTION= "medication_schedule_additional_instr";
        public static final String SCHEDULE_MEDICATION_DELETE_STATUS= "medication_schedule_delete_status";
        /**
         * Declared after the delete-status column but otherwise named like the rest, as
         * medication_schedule_purchased_qty.
         */
        public static final String SCHEDULE_MEDICATION_PURCHASED_QUANTITY = "medication_schedule_purchased_qty";

        public static final String SCHEDULE_MEDICATION_SYNC_TIMESTAMP = "medication_schedule_sync_timestamp";
    }

    /**
     * Medication status rows, with no id column of their own beyond the inherited _ID. They carry
     * appointment, medicine, physician and schedule id columns plus a taken status and two
     * timestamps.
     */
    public static class MedicationStatusEntry implements BaseColumns {

        public static final String TABLE_NAME = "cure_pill_medication_status";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME)
                .build();
        public static final String PATH = TABLE_NAME;


        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + '/' + CONTENT_AUTHORITY + '/' + PATH;
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + '/' + CONTENT_AUTHORITY + '/' + PATH;

        //Fields
        public static final String STATUS_MEDICATION_PATIENT_ID = "patient_id";
        /**
         * Written appointmentid without an underscore, unlike medication_schedule_appointment_id
         * in MedicationScheduleEntry.
         */
        public static final String STATUS_MEDICATION_APPOINTMENTID= "medication_status_appointmentid";
        public static final String STATUS_MEDICATION_MEDICINE_ID= "medication_status_medicine_id";
        public static final String STATUS_MEDICATION_PHYSICIAN_ID= "medication_status_physician_id";
        /**
         * Named medication_status_scheduleid, while MedicationScheduleEntry.SCHEDULE_MEDICATION_ID
         * is medication_schedule_id. The two column names differ.
         */
        public static final String STATUS_MEDICATION_SCHEDULEID= "medication_status_scheduleid";
        public static final String STATUS_MEDICATION_TAKEN_STATUS = "medication_status_taken_status";
        public static final String STATUS_MEDICATION_REMINDER_TIMESTAMP = "medication_status_reminder_timestamp";
        public static final String STATUS_MEDICATION_TAKEN_TIMESTAMP = "medication_status_taken_timestamp";
        public static final String STATUS_MEDICATION_DELETE_STATUS = "medication_status_delete_status";
        public static final String STATUS_MEDICATION_SYNC_TIMESTAMP = "medication_status_sync_timestamp";


    }

    /**
     * Appointment and prescription records. Their patient column is prefixed,
     * appointment_prescription_patient_id, instead of the bare patient_id used by the entries
     * above.
     */
    public static class AppointmentPrescriptionEntry implements BaseColumns {

        public static final String TABLE_NAME = "cure_pill_appointment_prescription";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME)
                .build();
        public static final String PATH = TABLE_NAME;


        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + '/' + CONTENT_AUTHORITY + '/' + PATH;
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + '/' + CONTENT_AUTHORITY + '/' + PATH;

        //Fields
        public static final String APPOINTMENT_PRESCRIPTION_PATIENT_ID = "appointment_prescription_patient_id";
        public static final String APPOINTMENT_PRESCRIPTION_ID = "appointment_prescription_id";
        public static final String APPOINTMENT_PRESCRIPTION_PHYSICIAN_ID= "appointment_prescription_physician_id";
        public static final String APPOINTMENT_PRESCRIPTION_DATE_TIME = "appointment_prescription_date_time";
        public static final String APPOINTMENT_PRESCRIPTION_DIAGNOSIS = "appointment_prescription_diagnosis";
        public static final String APPOINTMENT_PRESCRIPTION_PURPOSE = "appointment_prescription_purpose";
        public static final String APPOINTMENT_PRESCRIPTION_NOTE= "appointment_prescription_note";
        /**
         * The constant says ONLINE_PATH, but the string says remote_path; the OFFLINE_PATH
         * constant that follows keeps offline in both.
         */
        public static final String APPOINTMENT_PRESCRIPTION_ONLINE_PATH= "appointment_prescription_remote_path";
        public static final String APPOINTMENT_PRESCRIPTION_OFFLINE_PATH= "appointment_prescription_offline_path";
        public static final String APPOINTMENT_PRESCRIPTION_DELETE_STATUS= "appointment_prescription_delete_status";
        public static final String APPOINTMENT_PRESCRIPTION_SYNC_TIMESTAMP= "appointment_prescription_sync_timestamp";

    }

    /**
     * Insurance policies. The patient column is insurance_patient_id, and the company column
     * reuses the string insurance_company_id from InsuranceCompanyEntry.
     */
    public static class InsuranceEntry implements BaseColumns {

        public static final String TABLE_NAME = "cure_pill_insurance";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME)
                .build();
        public static final String PATH = TABLE_NAME;


        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + '/' + CONTENT_AUTHORITY + '/' + PATH;
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + '/' + CONTENT_AUTHORITY + '/' + PATH;

        //Fields
        public static final String INSURANCE_PATIENT_ID = "insurance_patient_id";
        public static final String INSURANCE_ID = "insurance_id";
        public static final String INSURANCE_COMPANY_ID= "insurance_company_id";
        public static final String INSURANCE_DATE = "insurance_date";
        public static final String INSURANCE_RENEW_DATE = "insurance_renewal_date";
        public static final String INSURANCE_TYPE = "insurance_type";
        public static final String INSURANCE_POLICY_NO = "insurance_policy_number";
        /**
         * REMOTE_PATH maps to insurance_image_server_path. The next constant is the singular
         * OFFLINE_PAGE, while its string is the plural insurance_offline_pages.
         */
        public static final String INSURANCE_REMOTE_PATH= "insurance_image_server_path";
        public static final String INSURANCE_OFFLINE_PAGE= "insurance_offline_pages";
        public static final String INSURANCE_DELETE_STATUS= "insurance_delete_status";
        public static final String INSURANCE_SYNC_TIMESTAMP= "insurance_sync_timestamp";

    }

    /**
     * Lab test reports, laid out like InsuranceEntry: a prefixed patient column, an id, a linked
     * laboratory column, a date and a number, then text fields, a remote path and offline pages.
     */
    public static class LabTestReportEntry implements BaseColumns {

        public static final String TABLE_NAME = "cure_pill_lab_test_report";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME)
                .build();
        public static final String PATH = TABLE_NAME;


        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + '/' + CONTENT_AUTHORITY + '/' + PATH;
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + '/' + CONTENT_AUTHORITY + '/' + PATH;

        //Fields
        public static final String LAB_TEST_REPORT_PATIENT_ID = "lab_test_report_patient_id";
        public static final String LAB_TEST_REPORT_ID = "lab_test_report_id";
        /**
         * Uses lab_test_report_laboratory_id, not LaboratoryEntry's laboratory_id, so the two
         * names differ.
         */
        public static final String LAB_TEST_REPORT_LABORATORY_ID= "lab_test_report_laboratory_id";
        public static final String LAB_TEST_REPORT_DATE = "lab_test_report_date";
        public static final String LAB_TEST_REPORT_NUMBER = "lab_test_report_number";
        public static final String LAB_TEST_REPORT_REASON = "lab_test_report_reason";
        public static final String LAB_TEST_REPORT_DESCRIPTION = "lab_test_report_description";
        public static final String LAB_TEST_REPORT_REMOTE_PATH= "lab_test_report_remote_path";
        public static final String LAB_TEST_REPORT_OFFLINE_PAGES= "lab_test_report_offline_pages";
        public static final String LAB_TEST_REPORT_DELETE_STATUS= "lab_test_report_delete_status";
        public static final String LAB_TEST_REPORT_SYNC_TIMESTAMP= "lab_test_report_sync_timestamp";

    }

    /**
     * Reaction records with no id column besides _ID, holding a patient column, a medicine column,
     * reaction_reaction, a date, and the usual delete-status and sync columns.
     */
    public static class ReactionEntry implements BaseColumns {

        // Table name
        public static final String TABLE_NAME = "cure_pill_reaction";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();
        public static final String PATH = TABLE_NAME;


        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + '/' + CONTENT_AUTHORITY + '/' + PATH;
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + '/' + CONTENT_AUTHORITY + '/' + PATH;

        // Columns
        public static final String REACTION_PATIENT_ID = "reaction_patient_id";
        public static final String REACTION_MEDICINE_ID = "reaction_medicine_id";
        public static final String REACTION_REACTION = "reaction_reaction";
        public static final String REACTION_DATE = "reaction_date";
        public static final String REACTION_DELETE_STATUS = "reaction_delete_status";
        public static final String REACTION_SYNC_TIMESTAMP = "reaction_sync_timestamp";


    }

    /**
     * Allergy rows. The patient and id strings carry the cure_pill_allergy_ prefix, while the
     * name, delete-status and timestamp strings use allergy_ only.
     */
    public static class AllergyEntry implements BaseColumns {

        public static final String TABLE_NAME = "cure_pill_allergy";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME)
                .build();
        public static final String PATH = TABLE_NAME;


        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + '/' + CONTENT_AUTHORITY + '/' + PATH;
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + '/' + CONTENT_AUTHORITY + '/' + PATH;

        //Fields
        public static final String ALLERGY_PATIENT_ID = "cure_pill_allergy_patient_id";
        public static final String ALLERGY_ID = "cure_pill_allergy_id";
        public static final String ALLERGY = "allergy_name";
        public static final String ALLERGY_SYNC_DELETE_STATUS = "allergy_delete_status";
        /**
         * ALLERGY_SYNC_TIMESTAMP maps to allergy_timestamp, without sync in the string, just as
         * ALLERGY_SYNC_DELETE_STATUS maps to allergy_delete_status.
         */
        public static final String ALLERGY_SYNC_TIMESTAMP = "allergy_timestamp";

    }

    /**
     * Patient history rows. This entry declares PATH first and derives TABLE_NAME from it, the
     * reverse of the other entries, but both end up as the same string.
     */
    public static class PatientHistoryEntry implements BaseColumns {

        // Table name
        public static final String PATH = "cure_pill_patient_history";
        /**
         * Both PATH and TABLE_NAME are compile-time constants, so their declaration order does not
         * affect initialization.
         */
        public static final String TABLE_NAME = PATH;

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME)
                .build();


        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + '/' + CONTENT_AUTHORITY + '/' + PATH;
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + '/' + CONTENT_AUTHORITY + '/' + PATH;

        // Columns
        public static final String HISTORY_PATIENT_ID = "patient_id";
        /**
         * This entry uses the bare patient_id column and has no id column beyond _ID.
         */
        public static final String HISTORY_DISEASES = "history_diseases";
        public static final String HISTORY_SURGERIES = "history_surgeries";
        /**
         * An allergy-named column exists here, in AllergyEntry and in
         * PatientEntry.PATIENT_ALLERGY. Changing how allergies are stored means checking all
         * three.
         */
        public static final String HISTORY_ALLERGIES = "history_allergies";
        public static final String HISTORY_CHRONIC_MEDICAL_ISSUE = "history_chronic_medical_issue";
        public static final String HISTORY_SYNC_DELETE_STATUS = "history_delete_status";
        public static final String HISTORY_SYNC_TIMESTAMP = "history_sync_timestamp";

    }

    /**
     * Individual caregivers, with a prefixed patient column, a company column, a three-part name,
     * a phone number, last login time, an active status column, and the delete-status and sync
     * columns.
     */
    public static class CareGiverEntry implements BaseColumns {

        public static final String TABLE_NAME = "cure_pill_care_giver";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME)
                .build();
        public static final String PATH = TABLE_NAME;


        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + '/' + CONTENT_AUTHORITY + '/' + PATH;
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + '/' + CONTENT_AUTHORITY + '/' + PATH;

        //Fields
        public static final String CARE_GIVER_PATIENT_ID = "care_giver_patient_id";
        /**
         * The string is care_giver_company_id, with an underscore inside care_giver, so it differs
         * from CareGiverCompanyEntry's caregiver_company_id.
         */
        public static final String CARE_GIVER_COMPANY_ID = "care_giver_company_id";
        public static final String CARE_GIVER_FIRST_NAME = "care_giver_first_name";
        public static final String CARE_GIVER_MIDDLE_NAME = "care_giver_middle_name";
        public static final String CARE_GIVER_LAST_NAME = "care_giver_last_name";
        public static final String CARE_GIVER_PHONE_NUMBER = "care_giver_phone_number";
        public static final String CARE_GIVER_LAST_LOGIN_TIME= "care_giver_last_login_time";
        public static final String CARE_GIVER_ACTIVE_DEACTIVE_STATUS= "care_giver_active_deactive_status";
        public static final String CARE_GIVER_DELETE_STATUS= "care_giver_delete_status";
        public static final String CARE_GIVER_SYNC_TIMESTAMP= "care_giver_sync_timestamp";
    }

    /**
     * Registered members, stored in the table app_registered_members. The constants are named
     * PATIENT_ while their strings start with member_.
     */
    public static class PatientEntry implements BaseColumns {

        public static final String TABLE_NAME = "app_registered_members";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME)
                .build();
        public static final String PATH = TABLE_NAME;


        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + '/' + CONTENT_AUTHORITY + '/' + PATH;
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + '/' + CONTENT_AUTHORITY + '/' + PATH;

        //Fields
        public static final String PATIENT_TOKEN= "member_token";
        /**
         * The id column is member_id. No other entry uses this string, because their patient
         * columns are named patient_id or carry a table prefix.
         */
        public static final String PATIENT_ID = "member_id";
        public static final String PATIENT_IMG = "member_profile_picture";
        public static final String PATIENT_FIRST_NAME = "member_first_name";
        public static final String PATIENT_MIDDLE_NAME = "member_middle_name";
        public static final String PATIENT_LAST_NAME = "member_last_name";
        public static final String PATIENT_EMAIL = "member_email";
        public static final String PATIENT_PHONE = "member_phone_number";
        public static final String PATIENT_DOB = "member_dob";
        public static final String PATIENT_GENDER = "member_gender";
        public static final String PATIENT_ADDR_STRING = "member_address_string";
        public static final String PATIENT_ADDR_CITY = "member_address_city";
        public static final String PATIENT_ADDR_STATE = "member_address_state";
        public static final String PATIENT_ADDR_POSTALZIPCODE = "member_address_postalzipcode";
        public static final String PATIENT_ADDR_COUNTRY= "member_address_country";
        public static final String PATIENT_ADDR_GEOLOCATION= "member_address_geolocation";
        public static final String PATIENT_DELETE_STATUS = "member_delete_status";
        public static final String PATIENT_SIGNED_APPS= "member_signed_apps";
        /**
         * Maps to is_member_supporter, the only string in this entry that does not start with
         * member_.
         */
        public static final String PATIENT_IS_SUPPORTER= "is_member_supporter";
        public static final String PATIENT_SUPPORTER_PASSWORD= "member_supporter_password";
        public static final String PATIENT_SYNC_TIMESTAMP= "member_sync_timestamp";
        /**
         * Declared after the sync-timestamp column and stored as member_allergy, one of the three
         * allergy-named columns in this contract.
         */
        public static final String PATIENT_ALLERGY= "member_allergy";

    }
}
