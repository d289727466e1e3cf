/*
 * Exposes reaction data to the UI by passing every call to the app-wide repository, which it takes
 * from the Application. That Application must be a BasicApp, or the cast fails. The reaction list
 * is fetched once as LiveData in the constructor, so all observers of this ViewModel share that
 * one stream across configuration changes.
 */
package com.selberel.curepillbox.reaction.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.selberel.atregroup.curepillboxdata.BasicApp;
import com.selberel.atregroup.curepillboxdata.CurePillDataRepository;
import com.selberel.atregroup.curepillboxdata.model.Joinmodel.ReactionAndMedicine;
import com.selberel.atregroup.curepillboxdata.model.Reaction;

import java.util.List;

public class ReactionViewModel extends AndroidViewModel {
    private final CurePillDataRepository mRepository;

    private final LiveData<List<ReactionAndMedicine>> mReaction;

    // Constructor
    public ReactionViewModel(@NonNull Application application) {
        super(application);
        mRepository = ((BasicApp) application).getRepository();
        mReaction = mRepository.getLiveReaction();
    }

    public LiveData<List<ReactionAndMedicine>> getmReaction() {
        return mReaction;
    }

    // Insert Reaction
    public void insertReaction(Reaction reaction) {
        mRepository.insertReaction(reaction);
    }


    //Get Reaction by medication id
    public Reaction getReactionByMedicationID(String medicationId) {
        // Returns the Reaction directly rather than as LiveData, so the result comes back on the
        // calling thread.
        return mRepository.getReactionByMedicaition(medicationId);
    }


}
