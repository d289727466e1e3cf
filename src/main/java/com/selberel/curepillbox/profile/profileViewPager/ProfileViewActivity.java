/*
 * Shows the user's profile screen: a collapsing header with the profile picture above three tabs
 * supplied by ProfileAdapter. The picture comes from a UserProfileViewModel observer that takes
 * the first profile in the list and builds a file path from it. A floating button, shown while the
 * profile tab is at the start of the pager, replaces ProfileViewContainer with a profile edit
 * fragment. The physician and pharmacy tabs call back into this activity to put their own edit
 * fragments in the same container, after the app bar is collapsed and hidden. A content observer
 * on patient entries is registered in onStart and removed in onStop.
 */
package com.selberel.curepillbox.profile.profileViewPager;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.selberel.atregroup.curepillboxdata.CurePillboxContentObserver;
import com.selberel.atregroup.curepillboxdata.CurePillboxContract;
import com.selberel.atregroup.curepillboxdata.model.Pharmacy;
import com.selberel.atregroup.curepillboxdata.model.Physician;
import com.selberel.atregroup.curepillboxdata.model.UserProfile;
import com.selberel.curepillbox.R;
import com.selberel.curepillbox.home.menu.BottomNavigationPositionSingleton;
import com.selberel.curepillbox.pharmacy.PharmacyCreateEditFragment;
import com.selberel.curepillbox.physician.PhysicianCreateEditFragment;
import com.selberel.curepillbox.profile.ProfileCreateEditFragment;
import com.selberel.curepillbox.profile.profileViewPager.PharmaceyViewPagerTab.PharmacyViewPagerFragment;
import com.selberel.curepillbox.profile.profileViewPager.PhysicianViewPagerTab.PhysicianViewPagerFragment;
import com.selberel.curepillbox.profile.profileviewmodel.UserProfileViewModel;
import com.selberel.curepillbox.util.MainFragmentManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ProfileViewActivity extends AppCompatActivity implements
        PhysicianViewPagerFragment.onPhysicianListIntractionListener,
        PharmacyViewPagerFragment.onPharmacyListIntractionListener {

    // Declaring other objects
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private ProfileAdapter mProfileAdapter;

    MainFragmentManager fragmentManager;
    private boolean IsAlreadyMember = false;
    private static final String ARG_DATA_OBJECT = "objectToBeEdited";
    private static final String ARG_PROCESS_TYPE = "isEdit";

    View mView;
    private int process_type = 0;
    private UserProfile userProfileObj;

    Toolbar mToolbar;
    private ActionBar actionBar;
    Drawable upArrow;

    FloatingActionButton mEditProfile;

    private ProfileCreateEditFragment mProfileCreateEditFragment;

    CircleImageView mImageView;
    private CurePillboxContentObserver mCurePillboxContentObserver;

    private CollapsingToolbarLayout mCollapsingToolbarLayout;

    private AppBarLayout mAppBarLayout;
    private UserProfileViewModel mUserProfileViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Using layout resource to load the layout
        setContentView(R.layout.cutom_tab);
        mCurePillboxContentObserver = new CurePillboxContentObserver();

        // initialize assigns mToolbar, which the next call installs as the action bar, so it has
        // to run first.
        initialize();

        setSupportActionBar(mToolbar);

        // Add Back Button To Tool Bar
        if (getSupportActionBar() != null) {

            actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // java object of UserProfile
        mUserProfileViewModel = ViewModelProviders.of(this).get(UserProfileViewModel.class);
        mUserProfileViewModel.getmUserProfile().observe(this, new Observer<List<UserProfile>>() {
            @Override
            public void onChanged(@Nullable List<UserProfile> userProfiles) {
                // A null or empty result leaves the previous profile and picture in place; only
                // the first entry is ever shown.
                if (userProfiles == null || userProfiles.isEmpty())
                    return;
                userProfileObj = userProfiles.get(0);

                Log.e("USerProfile", "" + userProfileObj);

                if (userProfileObj != null)
                    updateUI();
            }
        });
        // The adapter does not exist yet at this point; the TabLayout picks it up when it is set
        // next and takes the tab titles from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
        mProfileAdapter = new ProfileAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mProfileAdapter);
        mViewPager.setCurrentItem(0);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e("FAB", " " + position);
                switch (position) {
                    case 0:
                        mEditProfile.show();
                        break;
                    case 1:
                        mEditProfile.hide();
                        break;
                    case 2:
                        mEditProfile.hide();
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mEditProfile.show();
                        break;
                    case 1:
                        mEditProfile.hide();
                        break;
                    case 2:
                        mEditProfile.hide();
                        break;
                    // Any position beyond the three tabs also hides the button.
                    default:
                        mEditProfile.hide();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is hidden while the edit fragment covers the screen; onResume makes
                // it visible again.
                mEditProfile.setVisibility(View.GONE);
                fragmentManager = new MainFragmentManager(ProfileViewActivity.this);
                fragmentManager.setReplaceFragment(ProfileCreateEditFragment.newInstance(2, userProfileObj),
                        R.id.ProfileViewContainer, "FrahgmentProfile");

            }
        });
    }

    private void updateUI() {

        String profilePicString = userProfileObj.getUserProfilePicture();
        String userId = userProfileObj.getUserId();
        // Nothing is set when the picture name is null or empty, so the image view keeps what it
        // showed before. For example, user id u1 and picture p.jpg give the public Pictures folder
        // followed by /CurePillBox/u1/User_Profile_Pictures/u1/p.jpg.
        if (profilePicString != null && (profilePicString.length() > 0)) {
            mImageView.setImageURI(Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                    + "/CurePillBox/" + userId + "/User_Profile_Pictures/" + userId + "/" + profilePicString));
        }


    }

    private void initialize() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        mEditProfile = (FloatingActionButton) findViewById(R.id.fab_edit_profile);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appBar);
        // Add tabs dynamically
        mTabLayout.setupWithViewPager(mViewPager);
        mImageView = (CircleImageView) findViewById(R.id.memberprofileImageView);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        mCollapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.CollapsedAppBar);
        mToolbar = (Toolbar) findViewById(R.id.toolbar_profile);
        // At offset 0 the header is fully expanded and the tab strip is transparent; at the full
        // scroll range it is fully collapsed and the strip takes the primary color. Offsets in
        // between change nothing, so the strip keeps the last color set. The listener uses
        // actionBar, which onCreate assigns before any offset change arrives.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    mTabLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp);
                } else if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp);
                    mTabLayout.setBackgroundColor(getResources().getColor(R.color.primaryColor));
                }


            }
        });
        if (getSupportActionBar() != null) {
            setSupportActionBar(mToolbar);
            actionBar = getSupportActionBar();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            // The toolbar's up arrow arrives as android.R.id.home and finishes this activity.
            case android.R.id.home:

                finish();
                break;


        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mEditProfile != null) {
            mEditProfile.setVisibility(View.VISIBLE);
        }

        mEditProfile.setVisibility(View.VISIBLE);
        // Records menu position 4 in the shared singleton each time this screen comes to the
        // foreground.
        BottomNavigationPositionSingleton.getInstance().setMenuPosition(4);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The true flag also reports changes on URIs below the patient content URI. Registering
        // here and unregistering in onStop limits notifications to the time the activity is
        // visible.
        getContentResolver().
                registerContentObserver(CurePillboxContract.PatientEntry.CONTENT_URI, true, mCurePillboxContentObserver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mCurePillboxContentObserver != null) {
            getContentResolver().unregisterContentObserver(mCurePillboxContentObserver);
        }
    }

    @Override
    public void onPhysicianListFragFabInteraction(Physician physician, int processType) {

        // Only process type 0 acts; other values are ignored. The app bar is collapsed and hidden
        // so the edit form has the screen, and the fragment replaces the container's content under
        // its tag.
        if (processType == 0) {

            mAppBarLayout.setExpanded(false);
            mAppBarLayout.setVisibility(View.GONE);
            fragmentManager = new MainFragmentManager(this);
            fragmentManager.setReplaceFragment(PhysicianCreateEditFragment.newInstance(
                    2, physician), R.id.ProfileViewContainer,
                    "FragCreateEditPhysician");
        }
    }

    @Override
    public void onPharmacyListIntractionListener(Pharmacy pharmacy, int processType) {

        // Follows the same steps as the physician callback, using the pharmacy edit fragment and
        // its own tag.
        if (processType == 0) {

            mAppBarLayout.setExpanded(false);
            mAppBarLayout.setVisibility(View.GONE);
            fragmentManager = new MainFragmentManager(this);
            fragmentManager.setReplaceFragment(PharmacyCreateEditFragment.newInstance(
                    2, pharmacy), R.id.ProfileViewContainer,
                    "FragCreateEditPharmacy");
        }
    }
}
