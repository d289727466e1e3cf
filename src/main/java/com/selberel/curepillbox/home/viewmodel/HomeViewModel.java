/*
 * Supplies the home screen with the live list of upcoming appointments joined with prescription
 * and physician data for one patient, read through the repository held by the application object.
 */
package com.selberel.curepillbox.home.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.selberel.atregroup.curepillboxdata.BasicApp;
import com.selberel.atregroup.curepillboxdata.CurePillDataRepository;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.AppointmentPrescriptionAndPhysician;

import java.util.List;

public class HomeViewModel extends AndroidViewModel {
    private final CurePillDataRepository mRepository;

    private LiveData<List<AppointmentPrescriptionAndPhysician>> mAppointmentPrescriptionAndPhysicianLiveData;

    /**
     * Requires the running Application to be a BasicApp, or the cast throws ClassCastException.
     */
    public HomeViewModel(@NonNull Application application) {
        super(application);
        mRepository = ((BasicApp)application).getRepository();
    }

    /**
     * Each call asks the repository for a new LiveData keyed only by the patient id and replaces
     * the stored one before returning it.
     */
    public LiveData<List<AppointmentPrescriptionAndPhysician>>getAllUpcomingHomeAppoinmentPrescription(String appointmentPatId, String sortByDate){
        mAppointmentPrescriptionAndPhysicianLiveData = mRepository.getLiveUpcomingAppointmentPrescriptionAndPhysicianData(appointmentPatId);

        return mAppointmentPrescriptionAndPhysicianLiveData;
    }
}
