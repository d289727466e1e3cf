/*
 * Gives the UI the repository's LiveData list of OTCAndMedicine records and forwards OTC and
 * Medicine inserts to the same repository.
 */
package com.selberel.curepillbox.otc.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.selberel.atregroup.curepillboxdata.BasicApp;
import com.selberel.atregroup.curepillboxdata.CurePillDataRepository;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.OTCAndMedicine;
import com.selberel.atregroup.curepillboxdata.model.Medicine;
import com.selberel.atregroup.curepillboxdata.model.OTC;

import java.util.List;

public class OTCViewModel extends AndroidViewModel {

    private final CurePillDataRepository mRepository;

    private final LiveData<List<OTCAndMedicine>> mOTCandMedicine;

    public OTCViewModel(@NonNull Application application) {
        super(application);

        // The cast requires the Application to be a BasicApp, or it throws ClassCastException. The
        // LiveData is fetched once here, and the getter returns that same instance on every call.
        mRepository = ((BasicApp)application).getRepository();
        mOTCandMedicine = mRepository.getLiveOTCAndMedicine();

    }

    public LiveData<List<OTCAndMedicine>> getmOTCandMedicine(){return mOTCandMedicine;}


    public void insertOTC(OTC otc){ mRepository.insertOTCAndMedicine(otc);}

    public void insertMedicine(Medicine medicine){ mRepository.insertMedicine(medicine);}





}
