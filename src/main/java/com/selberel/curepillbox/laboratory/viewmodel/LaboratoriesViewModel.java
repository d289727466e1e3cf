/*
 * Exposes laboratory data from the repository held by the application to the UI. The list is
 * fetched once as LiveData when the view model is built, while single lookups and inserts go
 * straight to the repository on each call.
 */
package com.selberel.curepillbox.laboratory.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.selberel.atregroup.curepillboxdata.BasicApp;
import com.selberel.atregroup.curepillboxdata.CurePillDataRepository;
import com.selberel.atregroup.curepillboxdata.model.Laboratory;

import java.util.List;

public class LaboratoriesViewModel extends AndroidViewModel {

    private final CurePillDataRepository mRepository;
    private Laboratory mLaboratoryObj;

    private LiveData<List<Laboratory>> laboratoryLiveData;

    public LaboratoriesViewModel(@NonNull Application application) {
        super(application);
        // The Application must be a BasicApp or this cast throws ClassCastException; the
        // repository comes from it rather than being created here.
        mRepository = ((BasicApp) application).getRepository();
        laboratoryLiveData = mRepository.getLiveLaboratoryData();
    }

    //For specific Bind
    public Laboratory getLaboratoryByID(String labID) {
        mLaboratoryObj = mRepository.getLaboratoryDataByID(labID);
        return mLaboratoryObj;
    }

    //For Multiple bin
    public LiveData<List<Laboratory>> getLaboratoryList() {
        return laboratoryLiveData;
    }

    public void insert(Laboratory laboratory) {
        mRepository.insertLaboratory(laboratory);
    }
}
