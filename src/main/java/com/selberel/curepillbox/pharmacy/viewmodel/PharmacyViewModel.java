/*
 * Exposes the repository's live pharmacy list to the UI and forwards new pharmacies to the
 * repository for insertion; the view model keeps no data of its own.
 */
package com.selberel.curepillbox.pharmacy.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.selberel.atregroup.curepillboxdata.BasicApp;
import com.selberel.atregroup.curepillboxdata.CurePillDataRepository;
import com.selberel.atregroup.curepillboxdata.model.Pharmacy;

import java.util.List;

public class PharmacyViewModel extends AndroidViewModel {
    private final CurePillDataRepository mRepository;
    private final LiveData<List<Pharmacy>> mPharmacy;

    public PharmacyViewModel(@NonNull Application application) {
        super(application);
        mRepository = ((BasicApp)application).getRepository();
        // The LiveData is fetched once at construction, so every observer of getmPharmacy shares
        // this one instance for the view model's lifetime.
        mPharmacy=mRepository.getLivePharmacy();
    }
    public LiveData<List<Pharmacy>> getmPharmacy() { return mPharmacy; }

    public void insertPharmacy(final com.selberel.atregroup.curepillboxdata.model.Pharmacy pharmacy) {
        mRepository.insertPharmacy(pharmacy);
    }
}
