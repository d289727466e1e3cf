// Stand-in for the internet availability checker library (not served): reads the connectivity
// from ConnectivityManager, tells a new listener the current state (posted to the main thread)
// and tells every listener of each CONNECTIVITY_ACTION broadcast until it is removed.
package com.treebo.internetavailabilitychecker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class InternetAvailabilityChecker {

    private static InternetAvailabilityChecker sInstance;
    private final Context mContext;
    private final List<WeakReference<InternetConnectivityListener>> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private InternetAvailabilityChecker(Context context) {
        mContext = context.getApplicationContext();
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                notifyListeners(isConnected());
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void init(Context context) {
        if (sInstance == null) sInstance = new InternetAvailabilityChecker(context);
    }

    public static InternetAvailabilityChecker getInstance() {
        if (sInstance == null) throw new IllegalStateException("call init(Context) first");
        return sInstance;
    }

    public void addInternetConnectivityListener(final InternetConnectivityListener listener) {
        mListeners.add(new WeakReference<>(listener));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInternetConnectivityChanged(isConnected());
            }
        });
    }

    public void removeInternetConnectivityChecker(InternetConnectivityListener listener) {
        for (WeakReference<InternetConnectivityListener> ref : new ArrayList<>(mListeners)) {
            if (ref.get() == null || ref.get() == listener) mListeners.remove(ref);
        }
    }

    private boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void notifyListeners(boolean connected) {
        for (WeakReference<InternetConnectivityListener> ref : new ArrayList<>(mListeners)) {
            InternetConnectivityListener listener = ref.get();
            if (listener == null) mListeners.remove(ref);
            else listener.onInternetConnectivityChanged(connected);
        }
    }
}
