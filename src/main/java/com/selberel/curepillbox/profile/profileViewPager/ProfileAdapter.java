/*
 * Feeds the profile screen's ViewPager a fixed set of three tabs: profile, physicians and
 * pharmacies, in that order. getItem returns the same three fragment instances that were created
 * with the adapter, getCount fixes the page count at 3, and getPageTitle names each position. The
 * three methods therefore have to keep the same order.
 */
package com.selberel.curepillbox.profile.profileViewPager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selberel.curepillbox.profile.profileViewPager.PharmaceyViewPagerTab.PharmacyViewPagerFragment;
import com.selberel.curepillbox.profile.profileViewPager.PhysicianViewPagerTab.PhysicianViewPagerFragment;
import com.selberel.curepillbox.profile.profileViewPager.ProfileViewPagerTab.ProfileViewPagerFragment;

import java.util.ArrayList;

public class ProfileAdapter extends FragmentStatePagerAdapter {
    // Count number of tabs
    private int numOfTabs;
    Context mContext;
    ArrayList<Fragment> arrayList = new ArrayList<>();
    ArrayList<String> arrayList_name =new ArrayList<>();

    private PhysicianViewPagerFragment mPhysician = new PhysicianViewPagerFragment();
    private PharmacyViewPagerFragment mPharmacyListFragment = new PharmacyViewPagerFragment();
    private ProfileViewPagerFragment mProfileViewPagerFragment = new ProfileViewPagerFragment();
    public ProfileAdapter(FragmentManager fm) {
        super(fm);


    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 2 map to the three fields; any other value falls through to null, and the
        // fixed count of 3 keeps the pager from asking for one.
        switch (position) {
            case 0:
                return mProfileViewPagerFragment;

            case 1:
                return mPhysician;

            case 2:
                return mPharmacyListFragment;
        }
        return null;
    }

    public void addFragment(Fragment fragment, String title){

        arrayList.add(fragment);
        arrayList_name.add(title);

    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        //Set the title of each tab correspond to its fragment
        return position == 0 ?"Profile" : position == 1 ?"Physician" :position == 2 ?"Pharmacy" : null;
    }
}
