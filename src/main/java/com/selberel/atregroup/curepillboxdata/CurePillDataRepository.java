/*
 * Gives the app one shared gateway to the database DAOs. getInstance builds the single repository
 * on its first call. Its constructor creates one MediatorLiveData per list and attaches one DAO
 * query to each, and each query's callback reposts every value it emits. Screens then read those
 * shared observables through the getLive methods. Appointment lists, lookups by id and every
 * insert go straight to the DAO on each call, and no getter caches a lookup result.
 */
package com.selberel.atregroup.curepillboxdata;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import com.selberel.atregroup.curepillboxdata.model.AppointmentPrescription;
import com.selberel.atregroup.curepillboxdata.model.Caregiver;
import com.selberel.atregroup.curepillboxdata.model.CaregiverCompany;
import com.selberel.atregroup.curepillboxdata.model.Insurance;
import com.selberel.atregroup.curepillboxdata.model.InsuranceCompany;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.AppointmentPrescriptionAndPhysician;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.CaregiverAndCaregiverCompany;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.InsuranceAndInsuranceCompany;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.LabTestReportAndLaboratory;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.MedicationScheduleAndMedicine;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.OTCAndMedicine;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.ReactionAndMedicine;
import com.selberel.atregroup.curepillboxdata.model.LabTestReport;
import com.selberel.atregroup.curepillboxdata.model.Laboratory;
import com.selberel.atregroup.curepillboxdata.model.MedicationSchedule;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.atregroup.curepillboxdata.model.OTC;
import com.selberel.atregroup.curepillboxdata.model.PatientHistory;
import com.selberel.atregroup.curepillboxdata.model.Pharmacy;
import com.selberel.atregroup.curepillboxdata.model.Physician;
import com.selberel.atregroup.curepillboxdata.model.Reaction;
import com.selberel.atregroup.curepillboxdata.model.UserProfile;

import java.util.List;

/**
 * Single entry point for database reads and writes. Each list query is wrapped once in a
 * long-lived MediatorLiveData, so every screen observes the same instance instead of opening its
 * own query. The upcoming and old appointment lists are the exception: they split at the time
 * they are asked for.
 */
public class CurePillDataRepository {
    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully built repository,
     * not a half-set reference.
     */
    private static volatile CurePillDataRepository sInstance;
    /**
     * Set once in the constructor and used by every query and insert below, so the repository
     * stays bound to the database passed on first creation.
     */
    private final CurepillDatabase mDatabase;
    private MediatorLiveData<List<Laboratory>> mObservableLaboratory;
    private MediatorLiveData<List<LabTestReportAndLaboratory>> mObservableLabTestReport;
    private MediatorLiveData<List<Physician>> mObservablePhysician;
    private MediatorLiveData<List<CaregiverCompany>> mObservableCaregiverCompany;
    private MediatorLiveData<List<InsuranceCompany>> mObservableInsuranceCompany;
    private MediatorLiveData<List<InsuranceAndInsuranceCompany>> mObservableInsuranceAndInsuranceCompany;
    private MediatorLiveData<List<Medicine>> mObservableMedicine;
    /**
     * Unlike the other mediators, this one holds a single PatientHistory to match getAllHistory,
     * so observers get one record rather than a list.
     */
    private MediatorLiveData<PatientHistory> mObservableHistory;
    private MediatorLiveData<List<CaregiverAndCaregiverCompany>>mObservableCaregiverAndCaregiverCompany;
    private MediatorLiveData<List<UserProfile>> mObservableUserProfile;
    private MediatorLiveData<List<ReactionAndMedicine>> mObservableReaction;
    private MediatorLiveData<List<OTCAndMedicine>> mObservableOTCMedicine;
    private MediatorLiveData<List<Pharmacy>> mObservablePharmacy;

    /**
     * Private so that instances come only from getInstance. Every mediator is created before any
     * addSource call below, because addSource is invoked on the field and would throw on null;
     * moving a creation after its addSource breaks construction.
     */
    private CurePillDataRepository(final CurepillDatabase database) {
        this.mDatabase = database;
        mObservableOTCMedicine = new MediatorLiveData<>();
        mObservablePharmacy = new MediatorLiveData<>();
        mObservableReaction = new MediatorLiveData<>();
        mObservablePhysician = new MediatorLiveData<>();
        mObservableLabTestReport = new MediatorLiveData<>();
        mObservableUserProfile = new MediatorLiveData<>();
        mObservableCaregiverCompany = new MediatorLiveData<>();
        mObservableHistory = new MediatorLiveData<>();
        mObservableInsuranceAndInsuranceCompany = new MediatorLiveData<>();
        mObservableInsuranceCompany = new MediatorLiveData<>();
        mObservableLaboratory = new MediatorLiveData<>();
        mObservableMedicine=new MediatorLiveData<>();
        mObservableCaregiverAndCaregiverCompany=new MediatorLiveData<>();

        // Each source is a DAO query called with a fixed argument: a string "0" for some DAOs and
        // an int 0 for others, so the parameter types differ per DAO. A mediator observes its
        // source only while it has an active observer. postValue hands each value to the main
        // thread, so the value arrives after the callback returns, and several quick emissions may
        // collapse into the last one.
        mObservableOTCMedicine.addSource(mDatabase.otcDao().getAllOTCMedicine("0"),
                otcMedicines -> mObservableOTCMedicine.postValue(otcMedicines));
        mObservablePharmacy.addSource(mDatabase.pharmacyDao().getAllPharmacy(0),
                pharmacies -> mObservablePharmacy.postValue(pharmacies));
        mObservableReaction.addSource(mDatabase.reactionDao().getAllReaction("0"),
                reaction -> mObservableReaction.postValue(reaction));
        mObservablePhysician.addSource(mDatabase.physicianDao().getAllPhysician(0),
                physicianList -> mObservablePhysician.postValue(physicianList));
        mObservableLabTestReport.addSource(mDatabase.labTestReportDao().getAllLabTastReportAndLaboratory("0"),
                labTestReportAndLaboratories -> mObservableLabTestReport.postValue(labTestReportAndLaboratories));
        mObservableUserProfile.addSource(mDatabase.userProfileDao().getAllPatientDetails(0),
                userProfiles -> mObservableUserProfile.postValue(userProfiles));
        mObservableCaregiverCompany.addSource(mDatabase.careGiverCompanyDao().getAllCaregiverCompanies(0),
                caregiverCompanies -> mObservableCaregiverCompany.postValue(caregiverCompanies));
        mObservableHistory.addSource(mDatabase.patientHistoryDao().getAllHistory(0),
                history -> mObservableHistory.postValue(history));
        mObservableInsuranceAndInsuranceCompany.addSource(mDatabase.insuranceDao().getAllInsurance("0"),
                insuranceAndInsuranceCompanies -> mObservableInsuranceAndInsuranceCompany.postValue(insuranceAndInsuranceCompanies)); // for insuranceobjects
        mObservableInsuranceCompany.addSource(mDatabase.insuranceCompanyDao().getAllInsuranceCompany("0"),
                insuranceCompanies -> mObservableInsuranceCompany.postValue(insuranceCompanies));
        mObservableLaboratory.addSource(mDatabase.laboratoryDao().getAllLaboartory("0"),
                laboratory -> mObservableLaboratory.postValue(laboratory));
        mObservableMedicine.addSource(mDatabase.medicineDao().getAllMedicine("0"),
                medicines -> mObservableMedicine.postValue(medicines));
        // This caregiver source feeds the joined caregiver-and-company list, so
        // getLiveCaregiverAndCaregiverCompanyData and getLiveCaregiverCompanyData come from two
        // separate queries.
        mObservableCaregiverAndCaregiverCompany.addSource(mDatabase.careGiverDao().getAllCaregiver(0),
                caregivers -> mObservableCaregiverAndCaregiverCompany.postValue(caregivers));
    }

    /**
     * Double-checked locking: the unsynchronized null test avoids taking the lock once the
     * instance exists, and the second test inside the lock stops two racing threads from both
     * constructing it. The database argument is used only on the first call; later calls return
     * the existing instance and ignore the database they pass.
     */
    public static CurePillDataRepository getInstance(final CurepillDatabase database) {
        if (sInstance == null) {
            synchronized (CurePillDataRepository.class) {
                if (sInstance == null) {
                    sInstance = new CurePillDataRepository(database);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the shared mediator typed as LiveData, so callers can observe it but cannot post
     * values through this type.
     */
    public LiveData<List<Medicine>> getLiveMedicineData() {
        return mObservableMedicine;
    }
    public LiveData<List<Laboratory>> getLiveLaboratoryData() {
        return mObservableLaboratory;
    }
    public LiveData<PatientHistory> getLivePatientHistoryData() {
        return mObservableHistory;
    }
    public LiveData<List<InsuranceAndInsuranceCompany>> getLiveInsuranceAndInsuranceCompanyData() {
        return mObservableInsuranceAndInsuranceCompany;
    }
    public LiveData<List<InsuranceCompany>> getLiveInsuranceCompanyData() {
        return mObservableInsuranceCompany;
    }
    /**
     * Not cached: each call builds a new DAO query for the given currentTime. Two screens calling
     * with different times therefore see different splits, and a screen must call again with a
     * later time for the split to reflect it.
     */
    public LiveData<List<AppointmentPrescriptionAndPhysician>> getLiveUpcomingAppointmentPrescriptionAndPhysicianData(String currentTime) {
        return mDatabase.appointmentPrescriptionDao().getAllUpcomingAppointmentPrescription("0", currentTime);
    }
    public LiveData<List<CaregiverCompany>> getLiveCaregiverCompanyData() {
        return mObservableCaregiverCompany;
    }

    /**
     * Follows the same pattern as the upcoming query, with the same fixed "0" first argument and a
     * caller-supplied currentTime string passed straight to the DAO.
     */
    public LiveData<List<AppointmentPrescriptionAndPhysician>> getLiveOldAppointmentPrescriptionAndPhysicianData(String currentTime) {
        return mDatabase.appointmentPrescriptionDao().getAllOldAppointmentPrescription("0", currentTime);
    }
    public LiveData<List<CaregiverAndCaregiverCompany>> getLiveCaregiverAndCaregiverCompanyData() {
        return mObservableCaregiverAndCaregiverCompany;
    }

    /**
     * Returns the row directly rather than as LiveData, so the result is ready when the call
     * returns and the caller waits for the query. Unlike
     * getAppointmentPrescriptionAndPhysicianByAppointmentID below, it will not update if the row
     * changes later.
     */
    public AppointmentPrescriptionAndPhysician getAppointmentPrescriptionForMEdicationFragByID(String appointID) {
        return mDatabase.appointmentPrescriptionDao().getAppointmentPrescriptionByID(appointID);
    }

    public LiveData<AppointmentPrescriptionAndPhysician> getAppointmentPrescriptionAndPhysicianByAppointmentID(String appointID) {
        return mDatabase.appointmentPrescriptionDao().getAppointmentPrescriptionAndPhysicianByAppointmentID(appointID);
    }
    public LiveData<List<MedicationScheduleAndMedicine>> getLiveMedicationScheduleDataByAppointment(String appointID) {
        return mDatabase.medicationScheduleDao().getAllMedicationScheduleByAppointment(appointID);
    }

    /**
     * Plain-object lookups by id, such as this one and
     * getInsuranceAndInsuranceCompanyDataByInsuranceId, are one-time reads: the caller waits on
     * them and gets a snapshot.
     */
    public Laboratory getLaboratoryDataByID(String labID) {
        return mDatabase.laboratoryDao().getAllLaboratoryByLabID(labID);
    }
    public InsuranceAndInsuranceCompany getInsuranceAndInsuranceCompanyDataByInsuranceId(String insuranceId) {
        return mDatabase.insuranceDao().getAllInsuranceAndInsuranceCompany(insuranceId);
    }


    /**
     * Writes only the AppointmentPrescription; the physician half of the joined result is written
     * separately through insertPhysician.
     */
    public void insertAppointmentPrescriptionAndPhysician(AppointmentPrescription appointmentPrescriptions) {
        mDatabase.appointmentPrescriptionDao().insert(appointmentPrescriptions);
    }
    /**
     * The insert and the update are two separate DAO calls with no transaction around them. A
     * return of -1 from insert selects the update path, and any other return skips the update.
     */
    public void insertPhysician(Physician physicians) {
        // The physician insert ignores a known id, so an edit or a soft delete is written as an update.
        if (mDatabase.physicianDao().insert(physicians) == -1) {
            mDatabase.physicianDao().update(physicians);
        }
    }

    public LiveData<List<OTCAndMedicine>> getLiveOTCAndMedicine() {
        return mObservableOTCMedicine;
    }

    /**
     * Writes only the OTC row. The OTCAndMedicine pairing seen through getLiveOTCAndMedicine comes
     * from that query, so the medicine is written separately via insertMedicine.
     */
    public void insertOTCAndMedicine(OTC otc) {
        mDatabase.otcDao().insert(otc);
    }
    public void insertMedicine(Medicine medicine) {
        mDatabase.medicineDao().insert(medicine);
    }
    public LiveData<List<Pharmacy>> getLivePharmacy() {
        return mObservablePharmacy;
    }
    public void insertPharmacy(Pharmacy pharmacies) {
        mDatabase.pharmacyDao().insert(pharmacies);
    }

    public LiveData<List<ReactionAndMedicine>> getLiveReaction() {
        return mObservableReaction;
    }
    public void insertReaction(Reaction reactions) {
        mDatabase.reactionDao().insert(reactions);
    }

    /**
     * Synchronous lookup by phone number that returns the bare Caregiver without its company,
     * unlike the caregiver list mediator.
     */
    public Caregiver getcaregiverByPhone(String phoneNo){
        return mDatabase.careGiverDao().getcaregiverByPhone(phoneNo);
    }
    public UserProfile getAllMemberDetailsByID(String memberId) {
        return mDatabase.userProfileDao().getAllMemberDetailsByID(memberId);
    }
    public Reaction getReactionByMedicaition(String medicationID) {
        return mDatabase.reactionDao().getAllReactionByID(medicationID);
    }

    public LiveData<List<Physician>> getLivePhysician() {
        return mObservablePhysician;
    }
    public LiveData<List<LabTestReportAndLaboratory>> getLiveLabTestReport() {
        return mObservableLabTestReport;
    }
    /**
     * Inserts like this one return nothing and never touch the mediators directly; a shared list
     * reflects the write only when its DAO source emits again.
     */
    public void insertLabTestReport(LabTestReport labTestReports) {
        mDatabase.labTestReportDao().insert(labTestReports);
    }
    public void insertLaboratory(Laboratory laboratories) {
        mDatabase.laboratoryDao().insert(laboratories);
    }
    public LabTestReportAndLaboratory getLabotestReportByID(String LabId){
        return mDatabase.labTestReportDao().getAllLabTastReportAndLaboratoryByID(LabId);
    }
    public LiveData<List<UserProfile>> getLiveUserProfile() {
        return mObservableUserProfile;
    }

    public void insertUserProfile(UserProfile userProfiles) {
        mDatabase.userProfileDao().insert(userProfiles);
    }
    public void insertMedicationSchedule(MedicationSchedule medicationSchedules) {
        mDatabase.medicationScheduleDao().insert(medicationSchedules);
    }
    public void insertCaregiverCompany(CaregiverCompany caregiverCompanies) {
        mDatabase.careGiverCompanyDao().insert(caregiverCompanies);
    }
    /**
     * Takes only a Caregiver; the company it is joined with in
     * mObservableCaregiverAndCaregiverCompany is written through insertCaregiverCompany.
     */
    public void insertCaregiverAndCaregiverCompany(Caregiver caregivers) {
        mDatabase.careGiverDao().insert(caregivers);
    }
    /**
     * Because the history mediator carries one PatientHistory, observers of
     * getLivePatientHistoryData see whichever single record getAllHistory emits after this insert.
     */
    public void insertPatientHistory(PatientHistory patientHistoryItems) {
        mDatabase.patientHistoryDao().insert(patientHistoryItems);
    }
    public void insertInsurance(Insurance insuranceObject) {
        mDatabase.insuranceDao().insert(insuranceObject);
    }
    public void insertInsuranceCompany(InsuranceCompany insuranceCompany) {
        mDatabase.insuranceCompanyDao().insert(insuranceCompany);
    }


}
