/*
 * Lifecycle-aware holder that passes appointment, physician, pharmacy, medicine and medication
 * schedule requests straight to the application's shared repository, with no caching or logic of
 * its own. Reads come back as LiveData, except the lookup by id that returns the record itself.
 * Writes are calls with no result. Because it extends AndroidViewModel, one instance survives
 * configuration changes for its owner.
 */
package com.selberel.curepillbox.appointment.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.selberel.atregroup.curepillboxdata.BasicApp;
import com.selberel.atregroup.curepillboxdata.CurePillDataRepository;
import com.selberel.atregroup.curepillboxdata.model.AppointmentPrescription;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.AppointmentPrescriptionAndPhysician;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.MedicationScheduleAndMedicine;
import com.selberel.atregroup.curepillboxdata.model.MedicationSchedule;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.atregroup.curepillboxdata.model.Pharmacy;
import com.selberel.atregroup.curepillboxdata.model.Physician;

import java.util.List;

/**
 * Appointment data for the UI. The upcoming and old lists are asked for with the time they are
 * shown, so they split at that time.
 */
public class AppointmentViewModel extends AndroidViewModel {

    /**
     * Obtained once in the constructor and used by every method, so all reads and writes go
     * through this single repository.
     */
    private final CurePillDataRepository mRepository;

    public AppointmentViewModel(@NonNull Application application) {
        super(application);
        // The application must be a BasicApp, or this cast throws ClassCastException when the
        // ViewModel is created.
        mRepository = ((BasicApp)application).getRepository();
    }

    /**
     * Returns the record directly instead of LiveData, so the caller gets what the repository
     * gives at call time and receives no later updates.
     */
    public AppointmentPrescriptionAndPhysician getAppointmentPrescriptionForMEdicationFragByID(String appoint_id){
        return mRepository.getAppointmentPrescriptionForMEdicationFragByID(appoint_id);
    }
    /**
     * Like the two lists, each call asks the repository again for this id.
     */
    public LiveData<AppointmentPrescriptionAndPhysician> getAppointmentPrescriptionAndPhysicianByAppointmentId(String appointment_id) {
        return mRepository.getAppointmentPrescriptionAndPhysicianByAppointmentID(appointment_id);
    }

    public LiveData<List<AppointmentPrescriptionAndPhysician>> getAllUpcomingAppointmentPrescriptionAndPhysicianData(String currentTime) {
        return mRepository.getLiveUpcomingAppointmentPrescriptionAndPhysicianData(currentTime);
    }
    public LiveData<List<AppointmentPrescriptionAndPhysician>> getAllOldAppointmentPrescriptionAndPhysicianData(String currentTime) {
        return mRepository.getLiveOldAppointmentPrescriptionAndPhysicianData(currentTime);
    }

    /**
     * Keyed by appointment id, like the single-appointment reads above.
     */
    public LiveData<List<MedicationScheduleAndMedicine>> getMedicationScheduleByAppointment(String appointment_id){
        return mRepository.getLiveMedicationScheduleDataByAppointment(appointment_id);
    }
    /**
     * None of the insert methods returns a result, so the caller cannot see success or failure
     * here.
     */
    public void insertAppointmentPrescriptionAndPhysicianData(AppointmentPrescription appointmenObj){
        mRepository.insertAppointmentPrescriptionAndPhysician(appointmenObj);
    }
    public void insertPhysician(Physician physician){
         mRepository.insertPhysician(physician);
    }
    public void insertPharmacy(Pharmacy pharmacy){
        mRepository.insertPharmacy(pharmacy);
    }
    public void insertMedicine(Medicine medicine){
        mRepository.insertMedicine(medicine);
    }
    public void insertMedicationSchedule(MedicationSchedule schedule){
        mRepository.insertMedicationSchedule(schedule);
    }

}
