/*
 * Exposes the app's database records to other components through Android's ContentProvider
 * interface, using content URIs under one authority. A static UriMatcher turns each incoming URI
 * into an integer code, and query, getType, insert and update each switch on that code to pick the
 * matching DAO from CurepillDatabase or the matching CurePillboxContract MIME type. Reads call a
 * DAO method that returns a Cursor. Writes first convert the caller's ContentValues into a model
 * object with that model's static converter, then hand it to the DAO. Cursors are registered for
 * change notification on the queried URI, and insert and update notify that same URI, so observers
 * of a collection URI see writes made through it.
 */
package com.selberel.atregroup.curepillboxdata;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selberel.atregroup.curepillboxdata.model.AppointmentPrescription;
import com.selberel.atregroup.curepillboxdata.model.Caregiver;
import com.selberel.atregroup.curepillboxdata.model.CaregiverCompany;
import com.selberel.atregroup.curepillboxdata.model.Insurance;
import com.selberel.atregroup.curepillboxdata.model.InsuranceCompany;
import com.selberel.atregroup.curepillboxdata.model.LabTestReport;
import com.selberel.atregroup.curepillboxdata.model.Laboratory;
import com.selberel.atregroup.curepillboxdata.model.MedicationSchedule;
import com.selberel.atregroup.curepillboxdata.model.MedicationStatus;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.atregroup.curepillboxdata.model.OTC;
import com.selberel.atregroup.curepillboxdata.model.PatientHistory;
import com.selberel.atregroup.curepillboxdata.model.Pharmacy;
import com.selberel.atregroup.curepillboxdata.model.Physician;
import com.selberel.atregroup.curepillboxdata.model.Reaction;
import com.selberel.atregroup.curepillboxdata.model.UserProfile;

/**
 * Holds no instance fields; every operation fetches the database again through
 * CurepillDatabase.getDatabase with the provider's context, so the only state shared between calls
 * is the static matcher.
 */
public class CurePillboxProvider extends ContentProvider {

    /**
     * Match codes come in pairs per table: the xx001 value is returned for the bare collection
     * path and the xx002 value for that path followed by a numeric id. All values differ, which
     * the switches below need to tell the paths apart.
     */
    private static final int PATIENT = 1001;
    private static final int PATIENT_ID = 1002;

    /**
     * Example: cure_pill_physician makes match return 2001 (PHYSICIAN), and cure_pill_physician/12
     * makes it return 2002 (PHYSICIAN_ID).
     */
    private static final int PHYSICIAN = 2001;
    private static final int PHYSICIAN_ID = 2002;

    private static final int APPOINTMENTPRESCRIPTION = 3001;
    private static final int APPOINTMENTPRESCRIPTION_ID = 3002;

    private static final int MEDICINE = 5001;
    private static final int MEDICINE_HOS_ID = 5002;

    private static final int SCHEDULE_MEDICATION = 6001;
    private static final int SCHEDULE_MEDICATION_ID = 6002;

    private static final int STATUS_MEDICATION = 7001;
    private static final int STATUS_MEDICATION_ID = 7002;

    private static final int INSURANCE = 8001;
    private static final int INSURANCE_ID = 8002;

    private static final int LAB_TEST_REPORT = 9001;
    private static final int LAB_TEST_REPORT_ID = 9002;

    private static final int OTC_MEDICINE = 10001;
    private static final int OTC_MEDICINE_ID = 10002;


    private static final int REACTION = 12001;
    private static final int REACTION_ID = 12002;


    private static final int CAREGIVER = 14001;
    private static final int CAREGIVER_ID = 14002;

    private static final int LABORATORY = 15001;
    private static final int LABORATORY_ID = 15002;

    private static final int INSURANCE_COMPANY = 16001;
    private static final int INSURANCE_COMPANY_ID = 16002;

    private static final int CAREGIVERCOMPANY = 17001;
    private static final int CAREGIVERCOMPANY_ID = 17002;

    private static final int PHARMACY = 18001;
    private static final int PHARMACY_ID = 18002;


    private static final int PATIENT_HISTORY = 19001;
    private static final int PATIENT_HISTORY_ID = 19002;

    /**
     * Built once when the class is initialized and read by query, getType, insert and update; a
     * table reaches those switches only after its paths are registered in buildUriMatcher.
     */
    private static final UriMatcher sUriMatcher = buildUriMatcher();

    /**
     * Registers every table path twice, once bare and once with a '#' segment. UriMatcher matches
     * '#' only against a run of digits, so cure_pill_pharmacy/7 yields PHARMACY_ID while
     * cure_pill_pharmacy/abc yields no match at all.
     */
    private static UriMatcher buildUriMatcher() {
        // NO_MATCH as the root code makes match return -1 for any URI not added below, which sends
        // it to the default branch of each switch.
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // A URI whose authority differs from this string never matches, whatever its path, and so
        // reaches each switch's default branch.
        final String authority = "com.atregroup.curepillbox";

        // The patient codes are bound to the app_registered_members path; the switches pair them
        // with PatientEntry, the UserProfile model and userProfileDao.
        matcher.addURI(authority, "app_registered_members", PATIENT);
        matcher.addURI(authority, "app_registered_members/#", PATIENT_ID);

        matcher.addURI(authority, "cure_pill_physician", PHYSICIAN);
        matcher.addURI(authority, "cure_pill_physician/#", PHYSICIAN_ID);

        matcher.addURI(authority, "cure_pill_laboratories", LABORATORY);
        matcher.addURI(authority, "cure_pill_laboratories/#", LABORATORY_ID);

        matcher.addURI(authority, "cure_pill_caregiver_company", CAREGIVERCOMPANY);
        matcher.addURI(authority, "cure_pill_caregiver_company/#", CAREGIVERCOMPANY_ID);

        matcher.addURI(authority, "cure_pill_appointment_prescription", APPOINTMENTPRESCRIPTION);
        matcher.addURI(authority, "cure_pill_appointment_prescription/#", APPOINTMENTPRESCRIPTION_ID);

        matcher.addURI(authority, "cure_pill_medicine", MEDICINE);
        matcher.addURI(authority, "cure_pill_medicine/#", MEDICINE_HOS_ID);

        matcher.addURI(authority, "cure_pill_medication_schedule", SCHEDULE_MEDICATION);
        matcher.addURI(authority, "cure_pill_medication_schedule/#", SCHEDULE_MEDICATION_ID);

        matcher.addURI(authority, "cure_pill_medication_status", STATUS_MEDICATION);
        matcher.addURI(authority, "cure_pill_medication_status/#", STATUS_MEDICATION_ID);

        // The insurance_company and insurance paths differ as whole segments, and UriMatcher
        // compares segments exactly, so the order of these two registrations does not change which
        // code a URI gets.
        matcher.addURI(authority, "cure_pill_insurance_company", INSURANCE_COMPANY);
        matcher.addURI(authority, "cure_pill_insurance_company/#", INSURANCE_COMPANY_ID);

        matcher.addURI(authority, "cure_pill_insurance", INSURANCE);
        matcher.addURI(authority, "cure_pill_insurance/#", INSURANCE_ID);

        matcher.addURI(authority, "cure_pill_lab_test_report", LAB_TEST_REPORT);
        matcher.addURI(authority, "cure_pill_lab_test_report/#", LAB_TEST_REPORT_ID);

        matcher.addURI(authority, "cure_pill_otc", OTC_MEDICINE);
        matcher.addURI(authority, "cure_pill_otc/#", OTC_MEDICINE_ID);

        matcher.addURI(authority, "cure_pill_reaction", REACTION);
        matcher.addURI(authority, "cure_pill_reaction/#", REACTION_ID);


        matcher.addURI(authority, "cure_pill_care_giver", CAREGIVER);
        matcher.addURI(authority, "cure_pill_care_giver/#", CAREGIVER_ID);


        matcher.addURI(authority, "cure_pill_pharmacy", PHARMACY);
        matcher.addURI(authority, "cure_pill_pharmacy/#", PHARMACY_ID);


        // A new table needs both its bare and '#' forms added here, plus a case in every switch
        // that is to serve it.
        matcher.addURI(authority, "cure_pill_patient_history", PATIENT_HISTORY);
        matcher.addURI(authority, "cure_pill_patient_history/#", PATIENT_HISTORY_ID);

        return matcher;
    }

    @Override
    public boolean onCreate() {
        // Reports a successful start without touching the database; the database is first reached
        // when query, insert or update calls CurepillDatabase.getDatabase.
        return true;
    }

    /**
     * Only the collection code of each table is served. Projection, selection and sortOrder are
     * not passed on, and selectionArgs is read by position as the DAO method's parameters.
     * Physician, caregiver company, laboratory, insurance company and pharmacy read two elements,
     * the rest read one. A null array therefore throws NullPointerException, and a shorter array
     * throws ArrayIndexOutOfBoundsException, before any database call.
     */
    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        Cursor cursor;
        // Id URIs such as cure_pill_medicine/3 are registered but have no case here. They fall to
        // default along with unknown paths and raise UnsupportedOperationException.
        switch (sUriMatcher.match(uri)) {
            case PATIENT:
                // Example: a query on app_registered_members with selectionArgs {"x", "y"} passes
                // only "x" to getProfileForProvider, and "y" is ignored.
                cursor = CurepillDatabase.getDatabase(getContext()).userProfileDao().getProfileForProvider(selectionArgs[0]);
                break;
            case PHYSICIAN:
                // Both positions are forwarded in order. Callers must therefore supply
                // selectionArgs[0] and selectionArgs[1] in the order the DAO method declares its
                // parameters.
                cursor = CurepillDatabase.getDatabase(getContext()).physicianDao().getAllPhysicianForProvider(selectionArgs[0], selectionArgs[1]);
                break;

            case CAREGIVER:
                cursor = CurepillDatabase.getDatabase(getContext()).careGiverDao().getAllCaregiverForProvider(selectionArgs[0]);
                break;

            case CAREGIVERCOMPANY:
                // Caregiver company reads two arguments while caregiver, in the case above, reads
                // one. A caller moving between the two URIs must change the array length to match.
                cursor = CurepillDatabase.getDatabase(getContext()).careGiverCompanyDao().getAllCaregiverCompanyForProvider(selectionArgs[0], selectionArgs[1]);
                break;
            case APPOINTMENTPRESCRIPTION:
                cursor = CurepillDatabase.getDatabase(getContext()).appointmentPrescriptionDao().getAllAppointmentForProvider(selectionArgs[0]);
                break;
            case MEDICINE:
                cursor = CurepillDatabase.getDatabase(getContext()).medicineDao().getAllMMedicineForProvider(selectionArgs[0]);
                break;

            case LABORATORY:
                cursor = CurepillDatabase.getDatabase(getContext()).laboratoryDao().getAllLeboratotyForProvider(selectionArgs[0], selectionArgs[1]);
                break;

            case SCHEDULE_MEDICATION:
                cursor = CurepillDatabase.getDatabase(getContext()).medicationScheduleDao().getAllMedicationScheduleForProvider(selectionArgs[0]);
                break;
            case STATUS_MEDICATION:
                cursor = CurepillDatabase.getDatabase(getContext()).medicationStatusDao().getAllMedicationStatusForProvider(selectionArgs[0]);
                break;
            case INSURANCE:
                cursor = CurepillDatabase.getDatabase(getContext()).insuranceDao().getAllInsuranceForProvider(selectionArgs[0]);
                break;

            case INSURANCE_COMPANY:
                cursor = CurepillDatabase.getDatabase(getContext()).insuranceCompanyDao().getAllInsuranceCompanyForProvider(selectionArgs[0], selectionArgs[1]);
                break;
            case LAB_TEST_REPORT:
                cursor = CurepillDatabase.getDatabase(getContext()).labTestReportDao().getAllLabTestReportForProvider(selectionArgs[0]);
                break;
            case OTC_MEDICINE:
                cursor = CurepillDatabase.getDatabase(getContext()).otcDao().getAllOTCForProvider(selectionArgs[0]);
                break;
            case REACTION:
                cursor = CurepillDatabase.getDatabase(getContext()).reactionDao().getAllReactionForProvider(selectionArgs[0]);
                break;

            case PHARMACY:
                cursor = CurepillDatabase.getDatabase(getContext()).pharmacyDao().getAllPharmacyForProvider(selectionArgs[0], selectionArgs[1]);
                break;

            case PATIENT_HISTORY:
                cursor = CurepillDatabase.getDatabase(getContext()).patientHistoryDao().getAllPatientHistoryForProvider(selectionArgs[0]);
                break;

            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // Registering the cursor on the request URI lets the notifyChange calls in insert and
        // update, made on the same collection URI, tell this cursor's observers that the data
        // changed.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * Unlike query, getType covers both forms of every path. Collection codes map to the entry's
     * CONTENT_TYPE and id codes to its CONTENT_ITEM_TYPE. Unknown URIs throw
     * IllegalArgumentException here, whereas query throws UnsupportedOperationException for the
     * same input.
     */
    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        switch (sUriMatcher.match(uri)) {

            case PATIENT:
                return CurePillboxContract.PatientEntry.CONTENT_TYPE;
            case PATIENT_ID:
                return CurePillboxContract.PatientEntry.CONTENT_ITEM_TYPE;
            case PHYSICIAN:
                return CurePillboxContract.PhysicianEntry.CONTENT_TYPE;
            case PHYSICIAN_ID:
                return CurePillboxContract.PhysicianEntry.CONTENT_ITEM_TYPE;
            case APPOINTMENTPRESCRIPTION:
                return CurePillboxContract.AppointmentPrescriptionEntry.CONTENT_TYPE;
            case APPOINTMENTPRESCRIPTION_ID:
                return CurePillboxContract.AppointmentPrescriptionEntry.CONTENT_ITEM_TYPE;
            case MEDICINE:
                return CurePillboxContract.MedicineEntry.CONTENT_TYPE;
            // MEDICINE_HOS_ID is the id form of cure_pill_medicine and pairs with MedicineEntry,
            // like the other id codes.
            case MEDICINE_HOS_ID:
                return CurePillboxContract.MedicineEntry.CONTENT_ITEM_TYPE;
            case SCHEDULE_MEDICATION:
                return CurePillboxContract.MedicationScheduleEntry.CONTENT_TYPE;
            case SCHEDULE_MEDICATION_ID:
                return CurePillboxContract.MedicationScheduleEntry.CONTENT_ITEM_TYPE;
            case STATUS_MEDICATION:
                return CurePillboxContract.MedicationStatusEntry.CONTENT_TYPE;
            case STATUS_MEDICATION_ID:
                return CurePillboxContract.MedicationStatusEntry.CONTENT_ITEM_TYPE;
            case INSURANCE:
                return CurePillboxContract.InsuranceEntry.CONTENT_TYPE;
            case INSURANCE_ID:
                return CurePillboxContract.InsuranceEntry.CONTENT_ITEM_TYPE;
            case LAB_TEST_REPORT:
                return CurePillboxContract.LabTestReportEntry.CONTENT_TYPE;
            case LAB_TEST_REPORT_ID:
                return CurePillboxContract.LabTestReportEntry.CONTENT_ITEM_TYPE;
            case OTC_MEDICINE:
                return CurePillboxContract.OTCEntry.CONTENT_TYPE;
            case OTC_MEDICINE_ID:
                return CurePillboxContract.OTCEntry.CONTENT_ITEM_TYPE;
            case REACTION:
                return CurePillboxContract.ReactionEntry.CONTENT_TYPE;
            case REACTION_ID:
                return CurePillboxContract.ReactionEntry.CONTENT_ITEM_TYPE;
            case CAREGIVER:
                return CurePillboxContract.CareGiverEntry.CONTENT_TYPE;
            case CAREGIVER_ID:
                return CurePillboxContract.CareGiverEntry.CONTENT_ITEM_TYPE;
            case LABORATORY:
                return CurePillboxContract.LaboratoryEntry.CONTENT_TYPE;
            case LABORATORY_ID:
                return CurePillboxContract.LaboratoryEntry.CONTENT_ITEM_TYPE;
            case INSURANCE_COMPANY:
                return CurePillboxContract.InsuranceCompanyEntry.CONTENT_TYPE;
            case INSURANCE_COMPANY_ID:
                return CurePillboxContract.InsuranceCompanyEntry.CONTENT_ITEM_TYPE;
            case CAREGIVERCOMPANY:
                return CurePillboxContract.CareGiverCompanyEntry.CONTENT_TYPE;
            case CAREGIVERCOMPANY_ID:
                return CurePillboxContract.CareGiverCompanyEntry.CONTENT_ITEM_TYPE;
            case PHARMACY:
                return CurePillboxContract.PharmacyEntry.CONTENT_TYPE;
            case PHARMACY_ID:
                return CurePillboxContract.PharmacyEntry.CONTENT_ITEM_TYPE;
            case PATIENT_HISTORY:
                return CurePillboxContract.PatientHistoryEntry.CONTENT_TYPE;
            case PATIENT_HISTORY_ID:
                return CurePillboxContract.PatientHistoryEntry.CONTENT_ITEM_TYPE;
            default:
                throw new IllegalArgumentException("Invalid URI!");
        }
    }

    /**
     * Accepts collection URIs only; an id URI such as cure_pill_otc/4 reaches default and throws
     * IllegalArgumentException. Each case turns the ContentValues into that table's model object
     * through the model's static converter and stores it with the DAO. It then builds the returned
     * URI from the row id the DAO reports.
     */
    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // Assigned exactly once in each case, and the default branch throws, so the compiler can
        // prove it is set before the return below; a new case that forgets to assign it fails to
        // compile.
        final Uri returnUri ;
        long recordId;
        switch (sUriMatcher.match(uri)) {

            case PATIENT:
                // Example: if the DAO reports row id 42, returnUri becomes
                // PatientEntry.CONTENT_URI with a /42 segment appended by
                // ContentUris.withAppendedId.
                recordId = CurepillDatabase.getDatabase(getContext()).userProfileDao().insert(UserProfile.toContentValue(values));
                returnUri = ContentUris.withAppendedId(CurePillboxContract.PatientEntry.CONTENT_URI, recordId);
                break;
            case PHYSICIAN:
                recordId = CurepillDatabase.getDatabase(getContext()).physicianDao().insert(Physician.toContentValue(values));
                returnUri = ContentUris.withAppendedId(CurePillboxContract.PhysicianEntry.CONTENT_URI, recordId);
                break;
            case APPOINTMENTPRESCRIPTION:
                recordId = CurepillDatabase.getDatabase(getContext()).appointmentPrescriptionDao().insert(AppointmentPrescription.toContentValue(values));
                returnUri = ContentUris.withAppendedId(CurePillboxContract.AppointmentPrescriptionEntry.CONTENT_URI, recordId);
                break;
            case MEDICINE:
                recordId = CurepillDatabase.getDatabase(getContext()).medicineDao().insert(Medicine.toContentValue(values));
                returnUri = ContentUris.withAppendedId(CurePillboxContract.MedicineEntry.CONTENT_URI, recordId);
                break;
            case SCHEDULE_MEDICATION:
                recordId = CurepillDatabase.getDatabase(getContext()).medicationScheduleDao().insert(MedicationSchedule.toContentValue(values));
                returnUri = ContentUris.withAppendedId(CurePillboxContract.MedicationScheduleEntry.CONTENT_URI, recordId);
                break;
            case STATUS_MEDICATION:
                recordId = CurepillDatabase.getDatabase(getContext()).medicationStatusDao().insert(MedicationStatus.toContentValue(values));
                returnUri = ContentUris.withAppendedId(CurePillboxContract.MedicationStatusEntry.CONTENT_URI, recordId);
                break;
            case INSURANCE:
                recordId = CurepillDatabase.getDatabase(getContext()).insuranceDao().insert(Insurance.toContentValue(values));
                returnUri = ContentUris.withAppendedId(CurePillboxContract.InsuranceEntry.CONTENT_URI, recordId);
                break;
            case LAB_TEST_REPORT:
                recordId = CurepillDatabase.getDatabase(getContext()).labTestReportDao().insert(LabTestReport.toContentValue(values));
                returnUri = ContentUris.withAppendedId(CurePillboxContract.LabTestReportEntry.CONTENT_URI, recordId);
                break;
            case OTC_MEDICINE:
                recordId = CurepillDatabase.getDatabase(getContext()).otcDao().insert(OTC.toContentValue(values));
                returnUri = ContentUris.withAppendedId(CurePillboxContract.OTCEntry.CONTENT_URI, recordId);
                break;
            case REACTION:
                recordId = CurepillDatabase.getDatabase(getContext()).reactionDao().insert(Reaction.toContentValue(values));
                returnUri = ContentUris.withAppendedId(CurePillboxContract.ReactionEntry.CONTENT_URI, recordId);
                break;
            case CAREGIVER:
                recordId = CurepillDatabase.getDatabase(getContext()).careGiverDao().insert(Caregiver.toContentValue(values));
                returnUri = ContentUris.withAppendedId(CurePillboxContract.CareGiverEntry.CONTENT_URI, recordId);
                break;
            case LABORATORY:
                recordId = CurepillDatabase.getDatabase(getContext()).laboratoryDao().insert(Laboratory.toContentValue(values));
                returnUri = ContentUris.withAppendedId(CurePillboxContract.LaboratoryEntry.CONTENT_URI, recordId);
                break;
            case INSURANCE_COMPANY:
                recordId = CurepillDatabase.getDatabase(getContext()).insuranceCompanyDao().insert(InsuranceCompany.toContetValue(values));
                returnUri = ContentUris.withAppendedId(CurePillboxContract.InsuranceCompanyEntry.CONTENT_URI, recordId);
                break;
            case CAREGIVERCOMPANY:
                recordId = CurepillDatabase.getDatabase(getContext()).careGiverCompanyDao().insert(CaregiverCompany.toContentValue(values));
                returnUri = ContentUris.withAppendedId(CurePillboxContract.CareGiverCompanyEntry.CONTENT_URI, recordId);
                break;
            case PHARMACY:
                recordId = CurepillDatabase.getDatabase(getContext()).pharmacyDao().insert(Pharmacy.toContentValue(values));
                returnUri = ContentUris.withAppendedId(CurePillboxContract.PharmacyEntry.CONTENT_URI, recordId);
                break;
            case PATIENT_HISTORY:
                recordId = CurepillDatabase.getDatabase(getContext()).patientHistoryDao().insert(PatientHistory.toContentValue(values));
                returnUri = ContentUris.withAppendedId(CurePillboxContract.PatientHistoryEntry.CONTENT_URI, recordId);
                break;
            default:
                throw new IllegalArgumentException("Invalid URI!");
        }

        // The notification goes to the collection URI the caller used, not to returnUri, and is
        // sent after every insert that returns from its DAO. Cursors registered on that URI in
        // query are among the observers notified. If the converter or DAO throws, this line is
        // never reached and no change is announced.
        getContext().getContentResolver().notifyChange(uri, null);

        return returnUri;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection,
                      @Nullable String[] selectionArgs) {

        return 0;
    }

    /**
     * selection and selectionArgs are not forwarded, so which rows change can depend only on the
     * object built from values and on the DAO method itself. Like insert, update serves collection
     * URIs only; id URIs and unknown paths throw IllegalArgumentException.
     */
    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values,
                      @Nullable String selection, @Nullable String[] selectionArgs) {

        // Assigned once per case, as in insert, so every branch that returns normally has set it.
        final int rowsUpdated;
        switch (sUriMatcher.match(uri)) {
            case PATIENT:
                // The int the DAO returns is used as the count of changed rows. It decides below
                // whether observers hear about the change.
                rowsUpdated = CurepillDatabase.getDatabase(getContext()).userProfileDao().update(UserProfile.toContentValue(values));
                break;
            case PHYSICIAN:
                rowsUpdated = CurepillDatabase.getDatabase(getContext()).physicianDao().update(Physician.toContentValue(values));
                break;
            case APPOINTMENTPRESCRIPTION:
                rowsUpdated = CurepillDatabase.getDatabase(getContext()).appointmentPrescriptionDao().update(AppointmentPrescription.toContentValue(values));
                break;
            case MEDICINE:
                rowsUpdated = CurepillDatabase.getDatabase(getContext()).medicineDao().update(Medicine.toContentValue(values));
                break;
            case SCHEDULE_MEDICATION:
                rowsUpdated = CurepillDatabase.getDatabase(getContext()).medicationScheduleDao().update(MedicationSchedule.toContentValue(values));
                break;
            case STATUS_MEDICATION:
                rowsUpdated = CurepillDatabase.getDatabase(getContext()).medicationStatusDao().update(MedicationStatus.toContentValue(values));
                break;
            case INSURANCE:
                rowsUpdated = CurepillDatabase.getDatabase(getContext()).insuranceDao().update(Insurance.toContentValue(values));
                break;
            case LAB_TEST_REPORT:
                rowsUpdated = CurepillDatabase.getDatabase(getContext()).labTestReportDao().update(LabTestReport.toContentValue(values));
                break;
            case OTC_MEDICINE:
                rowsUpdated = CurepillDatabase.getDatabase(getContext()).otcDao().update(OTC.toContentValue(values));
                break;
            case REACTION:
                rowsUpdated = CurepillDatabase.getDatabase(getContext()).reactionDao().update(Reaction.toContentValue(values));
                break;
            case CAREGIVER:
                rowsUpdated = CurepillDatabase.getDatabase(getContext()).careGiverDao().update(Caregiver.toContentValue(values));
                break;
            case LABORATORY:
                rowsUpdated = CurepillDatabase.getDatabase(getContext()).laboratoryDao().update(Laboratory.toContentValue(values));
                break;
            case INSURANCE_COMPANY:
                rowsUpdated = CurepillDatabase.getDatabase(getContext()).insuranceCompanyDao().update(InsuranceCompany.toContetValue(values));
                break;
            case CAREGIVERCOMPANY:
                rowsUpdated = CurepillDatabase.getDatabase(getContext()).careGiverCompanyDao().update(CaregiverCompany.toContentValue(values));
                break;
            case PHARMACY:
                rowsUpdated = CurepillDatabase.getDatabase(getContext()).pharmacyDao().update(Pharmacy.toContentValue(values));
                break;
            case PATIENT_HISTORY:
                rowsUpdated = CurepillDatabase.getDatabase(getContext()).patientHistoryDao().update(PatientHistory.toContentValue(values));
                break;
            default:
                throw new IllegalArgumentException("Invalid URI!");
        }
        // if 1 or more rows were updated, then notify
        // change.
        if (rowsUpdated != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        // The caller gets the DAO's count unchanged, including zero, in which case no notification
        // was sent.
        return rowsUpdated;
    }
}
