/*
 * Runs one-call fragment transactions on the held activity's support FragmentManager: replace or
 * add, with or without a back-stack entry, optionally setting arguments first. Methods without a
 * container argument that add to the back stack name the entry MainBackStack, so a back press pops
 * them one at a time. Screens share one instance through getInstance, though the public
 * constructor also allows separate ones, and the static field keeps the last Activity referenced
 * until another replaces it.
 */
package com.selberel.curepillbox.util;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.selberel.curepillbox.R;

/**
 * Swaps fragments in R.id.fragMainContainer, or in a container and with a tag that the caller
 * picks, of the held Activity, which must be an AppCompatActivity. commit() runs later and throws
 * IllegalStateException after the activity has saved its state.
 */
public class MainFragmentManager {

    private Activity activity;

    public MainFragmentManager(Activity activity) {
        this.activity = activity;
    }

    private static MainFragmentManager mInstance;

    /**
     * The instance holds the Activity of the latest call. A call with a different Activity
     * replaces the instance.
     */
    public static synchronized MainFragmentManager getInstance(Activity activity) {
        // Compares by reference, so the same Activity object reuses the instance and a recreated
        // Activity gets a new one.
        if (null == mInstance || mInstance.activity != activity) {
            mInstance = new MainFragmentManager(activity);
        }
        return mInstance;
    }

    /**
     * replace removes every fragment already in the container before adding this one; the
     * back-stack entry lets a back press restore them.
     */
    public void setReplaceFragment(Fragment fragment) {
        ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction().replace(R.id.fragMainContainer, fragment).addToBackStack("MainBackStack").commit();
    }

    /**
     * Arguments go on before the transaction, as the support library refuses setArguments once the
     * fragment is added and its state saved.
     */
    public void setReplaceFragment(Fragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction().replace(R.id.fragMainContainer, fragment).addToBackStack("MainBackStack").commit();
    }

    /**
     * With no back-stack entry a back press does not bring back the replaced fragment.
     */
    public void setReplaceFragmentWithNoBackStack(Fragment fragment) {
        ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction().replace(R.id.fragMainContainer, fragment).commit();
    }

    public void setReplaceFragmentWithNoBackStack(Fragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction().replace(R.id.fragMainContainer, fragment).commit();
    }

    /**
     * add keeps the fragments already in the container, so this one is drawn over them.
     */
    public void setAddFragment(Fragment fragment) {
        ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction().add(R.id.fragMainContainer, fragment).addToBackStack("MainBackStack").commit();
    }

    public void setAddFragmentNoBackStack(Fragment fragment) {
        ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction().add(R.id.fragMainContainer, fragment).commit();
    }

    public void setAddFragment(Fragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction().add(R.id.fragMainContainer, fragment).addToBackStack("MainBackStack").commit();
    }

    public void setAddFragmentNoBackStack(Fragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction().add(R.id.fragMainContainer, fragment).commit();
    }

    public FragmentManager getFragmentManager() {
        return ((AppCompatActivity) activity).getSupportFragmentManager();

    }

    /**
     * The tag here names only the back-stack entry; the fragment itself gets no tag, so
     * findFragmentByTag(tag) does not find it, unlike the replace overloads below.
     */
    public void setAddFragment(Fragment fragment, int containerId, String tag) {
        ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction().add(containerId, fragment).addToBackStack(tag).commit();
    }

    public void setReplaceFragment(Fragment fragment, int containerId, String tag) {
        ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).addToBackStack(tag).commit();
    }
    public void setReplaceFragmentWithNoBackStack(Fragment fragment, int containerId, String tag) {
        ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).commit();

    }


}
