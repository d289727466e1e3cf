/*
 * Gives the insurance screens access to the app repository. It reads one insurance joined with its
 * company directly, exposes the joined list as LiveData, and forwards inserts of insurances and
 * companies.
 */
package com.selberel.curepillbox.insurance.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.selberel.atregroup.curepillboxdata.BasicApp;
import com.selberel.atregroup.curepillboxdata.CurePillDataRepository;
import com.selberel.atregroup.curepillboxdata.model.Insurance;
import com.selberel.atregroup.curepillboxdata.model.InsuranceCompany;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.InsuranceAndInsuranceCompany;

import java.util.List;

public class InsuranceViewModel extends AndroidViewModel {

    private final CurePillDataRepository mRepository;
    private LiveData<List<InsuranceAndInsuranceCompany>> insuranceLiveData;
    private InsuranceAndInsuranceCompany mInsuranceAndInsuranceCompany;

    public InsuranceViewModel(@NonNull Application application) {
        super(application);

        // The Application must be a BasicApp; the repository is taken from it, and the list
        // LiveData is fetched once here.
        mRepository = ((BasicApp) application).getRepository();
        insuranceLiveData = mRepository.getLiveInsuranceAndInsuranceCompanyData();
    }

    public InsuranceAndInsuranceCompany getInsuranceAndInsuranceCompany(String insuranceId) {
        // This is a direct repository call, and its result is also kept in
        // mInsuranceAndInsuranceCompany; InsuranceViewFragment calls it from onResume.
        mInsuranceAndInsuranceCompany = mRepository.getInsuranceAndInsuranceCompanyDataByInsuranceId(insuranceId);
        return mInsuranceAndInsuranceCompany;

    }

    public LiveData<List<InsuranceAndInsuranceCompany>> getInsuranceList(String insuranceId) {
        // Every call returns the instance fetched in the constructor, whatever id is passed.
        return insuranceLiveData;
    }

    public void insert(Insurance insurance) {
        mRepository.insertInsurance(insurance);
    }

    public void insertInsuranceComapny(InsuranceCompany insuranceCompany) {
        mRepository.insertInsuranceCompany(insuranceCompany);
    }

}
