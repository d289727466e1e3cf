/*
 * Exposes the repository's insurance company list to the UI as LiveData and forwards new entries
 * to the repository. The list LiveData is fetched once in the constructor, so every call to the
 * getter returns that same instance.
 */
package com.selberel.curepillbox.insurancecompany.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.selberel.atregroup.curepillboxdata.BasicApp;
import com.selberel.atregroup.curepillboxdata.CurePillDataRepository;
import com.selberel.atregroup.curepillboxdata.model.InsuranceCompany;

import java.util.List;

public class InsuranceCompanyViewModel extends AndroidViewModel {

    private final CurePillDataRepository mRepository;
    private LiveData<List<InsuranceCompany>> insuranceCompanyLiveData;

    public InsuranceCompanyViewModel(@NonNull Application application) {
        super(application);
        // The cast requires the app's Application class to be a BasicApp; any other class throws
        // ClassCastException here.
        mRepository = ((BasicApp)application).getRepository();

        insuranceCompanyLiveData = mRepository.getLiveInsuranceCompanyData();
    }

    public LiveData<List<InsuranceCompany>> getinsuranceCompanyList() {
        return insuranceCompanyLiveData;
    }

    public void insert(InsuranceCompany insuranceCompany) {
        mRepository.insertInsuranceCompany(insuranceCompany);
    }
}
