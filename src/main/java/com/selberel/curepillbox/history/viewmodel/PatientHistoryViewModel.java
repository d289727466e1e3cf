/*
 * Holds the patient-history LiveData taken from the application's repository and forwards inserts
 * to that repository. The Application is cast to BasicApp to reach the repository. The LiveData is
 * fetched once at construction, and every getPaitientLiveData call returns that same instance.
 */
package com.selberel.curepillbox.history.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.selberel.atregroup.curepillboxdata.BasicApp;
import com.selberel.atregroup.curepillboxdata.CurePillDataRepository;
import com.selberel.atregroup.curepillboxdata.model.PatientHistory;

public class PatientHistoryViewModel extends AndroidViewModel {

    private final CurePillDataRepository mRepository;
    private LiveData<PatientHistory> PaitientLiveData;

    public PatientHistoryViewModel(@NonNull Application application) {
        super(application);
        mRepository = ((BasicApp) application).getRepository();
        PaitientLiveData = mRepository.getLivePatientHistoryData();

    }


    public LiveData<PatientHistory> getPaitientLiveData() {
        return PaitientLiveData;
    }

    public void insert(PatientHistory history) {

        mRepository.insertPatientHistory(history);


    }
}
