/*
 * Shows the stored user profile in read-only text fields and keeps the activity's edit button
 * visible. onCreate reads a process type from the arguments and, for types 1, 2 and 3, a
 * serialized UserProfile, then shows the activity's edit button. onViewCreated binds the text
 * views and subscribes to the profile LiveData held by the activity-scoped UserProfileViewModel.
 * Each non-empty emission replaces the held profile with the first list element and refreshes the
 * fields through updateUI. Because the view model is scoped to the activity, other fragments in
 * the same activity share this profile data.
 */
package com.selberel.curepillbox.profile.profileViewPager.ProfileViewPagerTab;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selberel.atregroup.curepillboxdata.model.UserProfile;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.profile.profileviewmodel.UserProfileViewModel;

import java.util.List;

public class ProfileViewPagerFragment extends Fragment {

    // the fragment initialization parameters
    private static final String ARG_PROCESS_TYPE = "isEdit";
    private static final String ARG_DATA_OBJECT = "objectToBeEdited";
    Context mContext;
    TextView mTextName, mTextEmail, mTextAddress, mTextPhoneNumber, mTextDob;
    FloatingActionButton mEditProfile;
    /**
     * Stays 0 when there are no arguments, and then no profile is read from the bundle.
     */
    private int process_type = 0;
    private UserProfile userProfileObj;
    private UserProfileViewModel mUserProfileViewModel;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
        {
            process_type = getArguments().getInt(ARG_PROCESS_TYPE);

            if (process_type == 2)
            {
                userProfileObj = (UserProfile) getArguments().getSerializable(ARG_DATA_OBJECT);
            }
            if (process_type == 1 && getArguments() != null)
            {
                userProfileObj = (UserProfile) getArguments().getSerializable(ARG_DATA_OBJECT);
            }
            if (process_type == 3 && getArguments() != null)
            {
                userProfileObj = (UserProfile) getArguments().getSerializable(ARG_DATA_OBJECT);
            }
        }
        // The button is looked up in the activity's layout, not the fragment's, so the host
        // activity must already have set a content view that contains fab_edit_profile by the time
        // onCreate runs.
        mEditProfile = (FloatingActionButton) getActivity().findViewById(R.id.fab_edit_profile);
        mEditProfile.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View viewProfile = inflater.inflate(R.layout.fragment_profile_details, container, false);
        return viewProfile;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initialize(view);

        mUserProfileViewModel = ViewModelProviders.of(getActivity()).get(UserProfileViewModel.class);
        // Observers this fragment registered earlier are removed first, so a recreated view leaves
        // exactly one observer attached instead of stacking them.
        mUserProfileViewModel.getmUserProfile().removeObservers(this);
        mUserProfileViewModel.getmUserProfile().observe(this, new Observer<List<UserProfile>>()
        {
            @Override
            public void onChanged(@Nullable List<UserProfile> userProfileList)
            {
                // no stored profile yet
                if (userProfileList == null || userProfileList.isEmpty())
                {
                    return;
                }
                // Only the first profile is shown. With two stored profiles, the second is
                // ignored.
                userProfileObj = userProfileList.get(0);
                Log.e("USerProfile",""+userProfileObj );
                if (userProfileObj != null)
                {
                    updateUI();
                }
            }
        });
    }


    private void updateUI()
    {
        // First and last names are joined with one space, so "Ann" and "Lee" become "Ann Lee".
        // Java string concatenation turns a null part into the text "null".
        mTextName.setText(userProfileObj.getUserFirstName() + " " + userProfileObj.getUserLastName());
        mTextEmail.setText(userProfileObj.getUserEmail());
        mTextPhoneNumber.setText(userProfileObj.getUserPhoneNumber());
        mTextAddress.setText(userProfileObj.getUserAddressString());
        mTextDob.setText(userProfileObj.getUserDob());

    }

    private void initialize(View view)
    {
        // The button is fetched again here, so the field points at the current activity view every
        // time the fragment's view is created.
        mEditProfile = (FloatingActionButton) getActivity().findViewById(R.id.fab_edit_profile);
        mTextName = (TextView) view.findViewById(R.id.txtProfileName);
        mTextEmail = (TextView) view.findViewById(R.id.txtProfileEmail);
        mTextAddress = (TextView) view.findViewById(R.id.txtProfileAddress);
        mTextPhoneNumber = (TextView) view.findViewById(R.id.txtProfilePhone);
        mTextDob = (TextView) view.findViewById(R.id.txtProfileDOB);


    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Visibility is restored on every resume, not only at creation.
        mEditProfile.setVisibility(View.VISIBLE);
    }
}
