package com.selberel.atregroup.curepillboxdata.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/*
 * The sync service: hands the system the binder of a SyncAdapter for the sync account's authority
 * (manifest: action android.content.SyncAdapter, @xml/syncadapter). The adapter reads the member and
 * the last sync time when it is built, so each instance of the service builds its own.
 */
public class SyncService extends Service {
    private SyncAdapter mSyncAdapter;

    @Override
    public void onCreate() {
        mSyncAdapter = new SyncAdapter(getApplicationContext(), true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mSyncAdapter.getSyncAdapterBinder();
    }
}
