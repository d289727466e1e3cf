/*
 * Gives screens lifecycle-aware access to caregiver data through the repository held by the
 * application object. The combined caregiver-and-company LiveData is fetched once in the
 * constructor and the same instance is returned to every caller, so observers share it across
 * configuration changes. The other methods pass straight through to the repository.
 */
package com.selberel.curepillbox.caretaker.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.selberel.atregroup.curepillboxdata.BasicApp;
import com.selberel.atregroup.curepillboxdata.CurePillDataRepository;
import com.selberel.atregroup.curepillboxdata.model.Caregiver;
import com.selberel.atregroup.curepillboxdata.model.CaregiverCompany;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.CaregiverAndCaregiverCompany;
import com.selberel.atregroup.curepillboxdata.model.UserProfile;

import java.util.List;

public class CaregiverViewModel extends AndroidViewModel {

    private LiveData<List<CaregiverAndCaregiverCompany>> caregiverLiveData;

    private final CurePillDataRepository mRepository;

    public CaregiverViewModel(@NonNull Application application) {
        super(application);

        // The application must be a BasicApp; any other Application subclass makes this cast throw
        // ClassCastException.
        mRepository = ((BasicApp) application).getRepository();

        caregiverLiveData = mRepository.getLiveCaregiverAndCaregiverCompanyData();

    }

    public LiveData<List<CaregiverAndCaregiverCompany>> getCareGiverList() {
        return caregiverLiveData;
    }

    public Caregiver getcaregiverByPhone(String phone){return mRepository.getcaregiverByPhone(phone);
    }
    public UserProfile getAllMemberDetailsByID(String userID){return mRepository.getAllMemberDetailsByID(userID);
    }
    public void insert(Caregiver caregiver){
        mRepository.insertCaregiverAndCaregiverCompany(caregiver);
    }
    public void insertCaregiverCompany(CaregiverCompany caregiverCompany){
        mRepository.insertCaregiverCompany(caregiverCompany);
    }

}
