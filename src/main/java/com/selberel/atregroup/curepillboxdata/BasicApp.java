/*
 * Hands out the database and the shared repository by asking their static factories on each call,
 * and keeps no state of its own.
 */
package com.selberel.atregroup.curepillboxdata;

import android.app.Application;

public class BasicApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
    public CurepillDatabase getDatabase() {
        return CurepillDatabase.getDatabase(this);
    }
    public CurePillDataRepository getRepository() {
        return CurePillDataRepository.getInstance(getDatabase());
    }
}
