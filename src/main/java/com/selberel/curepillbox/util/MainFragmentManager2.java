package com.selberel.curepillbox.util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Like MainFragmentManager, but the caller picks the container and tag. It is not a singleton and
 * uses the Activity it is given.
 */
public class MainFragmentManager2 {

    private Activity activity;

    public MainFragmentManager2(Activity activity) {
        this.activity = activity;
    }


    public FragmentManager getFragmentManager() {
        return ((AppCompatActivity) activity).getSupportFragmentManager();

    }

    /**
     * The tag names only the back stack entry; the fragment itself is added without a tag.
     */
    public void setAddFragment(Fragment fragment, int containerId, String tag) {
        ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction().add(containerId, fragment).addToBackStack(tag).commit();
    }

    /**
     * The tag names both the fragment, for lookup, and its back stack entry.
     */
    public void setReplaceFragment(Fragment fragment, int containerId, String tag) {
        ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).addToBackStack(tag).commit();
    }
    public void setReplaceFragmentWithNoBackStack(Fragment fragment, int containerId, String tag) {
        ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).commit();

    }


}
