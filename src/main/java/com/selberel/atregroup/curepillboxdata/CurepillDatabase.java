/*
 * Defines the app's single Room database: seventeen entity tables, one abstract accessor per DAO,
 * and a lazily built instance shared across the process. Callers get the instance through
 * getDatabase and then reach tables only through the DAO accessors, so every DAO works on the same
 * open connection and invalidation tracker. A file left at version 1 passes through an empty
 * migration to version 2, and DAO calls are allowed on the main thread.
 */
package com.selberel.atregroup.curepillboxdata;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.selberel.atregroup.curepillboxdata.dao.AllergyDao;
import com.selberel.atregroup.curepillboxdata.dao.AppointmentPrescriptionDao;
import com.selberel.atregroup.curepillboxdata.dao.CareGiverCompanyDao;
import com.selberel.atregroup.curepillboxdata.dao.CareGiverDao;
import com.selberel.atregroup.curepillboxdata.dao.InsuranceCompanyDao;
import com.selberel.atregroup.curepillboxdata.dao.InsuranceDao;
import com.selberel.atregroup.curepillboxdata.dao.LabTestReportDao;
import com.selberel.atregroup.curepillboxdata.dao.LaboratoryDao;
import com.selberel.atregroup.curepillboxdata.dao.MedicationScheduleDao;
import com.selberel.atregroup.curepillboxdata.dao.MedicationStatusDao;
import com.selberel.atregroup.curepillboxdata.dao.MedicineDao;
import com.selberel.atregroup.curepillboxdata.dao.OTCDao;
import com.selberel.atregroup.curepillboxdata.dao.PatientHistoryDao;
import com.selberel.atregroup.curepillboxdata.dao.PharmacyDao;
import com.selberel.atregroup.curepillboxdata.dao.PhysicianDao;
import com.selberel.atregroup.curepillboxdata.dao.ReactionDao;
import com.selberel.atregroup.curepillboxdata.dao.UserProfileDao;
import com.selberel.atregroup.curepillboxdata.model.Allergy;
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
 * Each listed class maps to one table, so changing a field in any of them changes the schema and
 * needs a higher version and a matching Migration. Because exportSchema is false, no schema file
 * is written during the build.
 */
@Database(entities = {
        Pharmacy.class,
        Laboratory.class,
        Physician.class,
        UserProfile.class,
        CaregiverCompany.class,
        InsuranceCompany.class,
        Medicine.class,
        PatientHistory.class,
        Caregiver.class,
        Reaction.class,
        LabTestReport.class,
        Insurance.class,
        Allergy.class,
        AppointmentPrescription.class,
        OTC.class,
        MedicationSchedule.class,
        MedicationStatus.class},
        version = 2, exportSchema = false)
public abstract class CurepillDatabase extends RoomDatabase {
    // Room supplies the body of each abstract accessor and returns an implementation built around
    // this database, such as AllergyDao_Impl.
    public abstract PharmacyDao pharmacyDao();

    public abstract LaboratoryDao laboratoryDao();

    public abstract PhysicianDao physicianDao();

    public abstract UserProfileDao userProfileDao();

    public abstract CareGiverCompanyDao careGiverCompanyDao();

    public abstract InsuranceCompanyDao insuranceCompanyDao();

    public abstract MedicineDao medicineDao();

    public abstract PatientHistoryDao patientHistoryDao();

    public abstract CareGiverDao careGiverDao();

    public abstract ReactionDao reactionDao();

    public abstract LabTestReportDao labTestReportDao();

    public abstract InsuranceDao insuranceDao();

    public abstract AllergyDao allergyDao();

    public abstract AppointmentPrescriptionDao appointmentPrescriptionDao();

    public abstract OTCDao otcDao();

    public abstract MedicationScheduleDao medicationScheduleDao();

    public abstract MedicationStatusDao medicationStatusDao();

    // This is the file name in the app's database directory, and renaming it makes Room open a
    // new, empty file.
    private static final String DB_NAME = "curepilldb.db";

    // volatile makes a thread that reads INSTANCE outside the lock see either null or a fully
    // built database, never a half-initialized one.
    private static volatile CurepillDatabase INSTANCE;

    public static CurepillDatabase getDatabase(final Context context) {
        // The outer check skips locking once the database exists. The inner check, inside the
        // lock, stops two threads that both saw null from each building a database.
        if (INSTANCE == null) {
            synchronized (CurepillDatabase.class) {
                if (INSTANCE == null) {
                    // Schema did not change between version 1 and 2
                    Migration MIGRATION_1_2 = new Migration(1, 2) {
                        // The empty body only lets Room move the stored version from 1 to 2.
                        // Without a migration registered for that step, opening a version-1 file
                        // would fail, since no destructive fallback is set.
                        @Override
                        public void migrate(SupportSQLiteDatabase database) {
                        }
                    };

                    // The application context keeps the singleton from holding a shorter-lived
                    // Activity. allowMainThreadQueries stops Room from throwing when a DAO is
                    // called on the UI thread.
                    INSTANCE =
                            Room.databaseBuilder(context.getApplicationContext(), CurepillDatabase.class, DB_NAME)
                                    .allowMainThreadQueries()
                                    .addMigrations(MIGRATION_1_2)
                                    .addCallback(new Callback() {
                                        @Override
                                        public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                            // This runs only when the database file is first
                                            // created, not on later opens or migrations. Here it
                                            // only logs, so new installs start with empty tables.
                                            super.onCreate(db);
                                            Log.d("MoviesDatabase", "populating with data...");
                                        }
                                    })
                                    .build();
                }
            }

        }
        return INSTANCE;
    }
}
