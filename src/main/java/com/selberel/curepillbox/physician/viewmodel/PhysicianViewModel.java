/*
 * Exposes the repository's live physician list to observers and forwards new physicians to the
 * repository for insertion.
 */
package com.selberel.curepillbox.physician.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.selberel.atregroup.curepillboxdata.BasicApp;
import com.selberel.atregroup.curepillboxdata.CurePillDataRepository;
import com.selberel.atregroup.curepillboxdata.model.Physician;

import java.util.List;

public class PhysicianViewModel extends AndroidViewModel {
    private final CurePillDataRepository mRepository;
    private final LiveData<List<com.selberel.atregroup.curepillboxdata.model.Physician>> mDataPhysician;

    public PhysicianViewModel(@NonNull Application application) {
        super(application);
        // The repository comes from the application object, which must be a BasicApp or the cast
        // throws ClassCastException.
        mRepository = ((BasicApp)application).getRepository();
        mDataPhysician=mRepository.getLivePhysician();
    }
    public LiveData<List<com.selberel.atregroup.curepillboxdata.model.Physician>> getmPhysician() { return mDataPhysician; }

    public void insertPhysician(final com.selberel.atregroup.curepillboxdata.model.Physician physician) {
        // The view model does no validation, and the physician is passed to the repository as
        // given.
        mRepository.insertPhysician(physician);
    }
}
