/*
 * Orders UserProfile objects by phone number, then by sync timestamp, when built with flag 1; the
 * flag picks the comparison on every call.
 */
package com.selberel.atregroup.curepillboxdata;

import com.selberel.atregroup.curepillboxdata.model.UserProfile;

import java.util.Comparator;

public class CurePillboxObjectComparator implements Comparator {

    private int dataFlag = 0;

    public CurePillboxObjectComparator(int dataFlag) {
        this.dataFlag = dataFlag;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (dataFlag) {
            case 1:
                // Both arguments must be UserProfile instances, or the cast throws
                // ClassCastException.
                return userProfileComparator((UserProfile) o1, (UserProfile) o2);
        }
        // Any flag other than 1 returns -100 for every pair, whatever the arguments.
        return -100;
    }

    private int userProfileComparator(UserProfile userProfile1, UserProfile userProfile2) {
        //Same phone number: order by sync timestamp
        if (userProfile1.getUserPhoneNumber().equals(userProfile2.getUserPhoneNumber()))
            return userProfile1.getUserSyncTimestamp().compareTo(userProfile2.getUserSyncTimestamp());
        else return userProfile1.getUserPhoneNumber().compareTo(userProfile2.getUserPhoneNumber());
    }
}
