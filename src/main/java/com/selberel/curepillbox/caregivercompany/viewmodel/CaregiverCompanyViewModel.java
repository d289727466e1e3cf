/*
 * Exposes the caregiver company list as LiveData taken from the application's repository and
 * passes inserts to that same repository. The LiveData is fetched once in the constructor, so
 * every observer of this ViewModel shares one instance for its lifetime. The Application handed in
 * must be a BasicApp, or the cast in the constructor throws.
 */
package com.selberel.curepillbox.caregivercompany.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.selberel.atregroup.curepillboxdata.BasicApp;
import com.selberel.atregroup.curepillboxdata.CurePillDataRepository;
import com.selberel.atregroup.curepillboxdata.model.CaregiverCompany;

import java.util.List;

public class CaregiverCompanyViewModel extends AndroidViewModel {

    private final LiveData<List<CaregiverCompany>> caregiverCompanyLiveData;

    private final CurePillDataRepository mRepository;

    public CaregiverCompanyViewModel(@NonNull Application application) {
        super(application);
        mRepository = ((BasicApp) application).getRepository();
        caregiverCompanyLiveData = mRepository.getLiveCaregiverCompanyData();
    }

    public LiveData<List<CaregiverCompany>> getCaregiverCompanyList() {
        return caregiverCompanyLiveData;
    }

    public void insert(CaregiverCompany caregiverCompany) {
        mRepository.insertCaregiverCompany(caregiverCompany);
    }
}
