/*
 * Triggers a sync whenever a content URI it is registered on reports a change: each callback is
 * delivered on the main thread through a Handler and calls SyncAdapter.performSync with false.
 */
package com.selberel.atregroup.curepillboxdata;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.selberel.atregroup.curepillboxdata.sync.SyncAdapter;

public class CurePillboxContentObserver extends ContentObserver {

    public CurePillboxContentObserver() {
        super(new Handler(Looper.getMainLooper()));
    }

    // Gets called everytime data changes
    @Override
    public void onChange(boolean selfChange, Uri uri) {
        SyncAdapter.performSync(false);
    }
}
