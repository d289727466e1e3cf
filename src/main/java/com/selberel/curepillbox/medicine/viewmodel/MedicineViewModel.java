/*
 * Gives medicine screens the repository's medicine LiveData, fetched once in the constructor, and
 * forwards inserts to the same repository taken from the BasicApp application.
 */
package com.selberel.curepillbox.medicine.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.selberel.atregroup.curepillboxdata.BasicApp;
import com.selberel.atregroup.curepillboxdata.CurePillDataRepository;
import com.selberel.atregroup.curepillboxdata.model.Medicine;

import java.util.List;

public class MedicineViewModel extends AndroidViewModel {

    private final CurePillDataRepository mRepository;


    private LiveData<List<Medicine>> medicineLiveData;

    public MedicineViewModel(@NonNull Application application) {
        super(application);
        mRepository = ((BasicApp) application).getRepository();
        medicineLiveData = mRepository.getLiveMedicineData();
    }

    //For Multiple bin
    public LiveData<List<Medicine>> getMedicineList(String patientId) {
        // Returns the LiveData built in the constructor, the same object on each call whatever
        // patientId is passed.
        return medicineLiveData;
    }

    public void insert(Medicine medicine) {
        mRepository.insertMedicine(medicine);
    }
}
