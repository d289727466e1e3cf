/*
 * Holds the user profile data for screens and forwards new profiles to the app's repository. The
 * constructor casts the Application to BasicApp, which must succeed, and asks the repository for
 * the profile LiveData once, so every getmUserProfile call returns that same LiveData instance
 * while insertUserProfile writes through the same repository.
 */
package com.selberel.curepillbox.profile.profileviewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.selberel.atregroup.curepillboxdata.BasicApp;
import com.selberel.atregroup.curepillboxdata.CurePillDataRepository;
import com.selberel.atregroup.curepillboxdata.model.UserProfile;

import java.util.List;

public class UserProfileViewModel extends AndroidViewModel
{


    private LiveData<List<UserProfile>> userProfileLiveData;
    private CurePillDataRepository mRepository;

    public UserProfileViewModel(@NonNull Application application)
    {
        super(application);
        mRepository = ((BasicApp) application).getRepository();
        userProfileLiveData = mRepository.getLiveUserProfile();

    }

    public LiveData<List<UserProfile>> getmUserProfile()
    {

        return userProfileLiveData;
    }

    public void insertUserProfile(UserProfile userProfileObj)
    {
        mRepository.insertUserProfile(userProfileObj);

    }


}
