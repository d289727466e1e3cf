/*
 * Bound service that creates one AccountAuthenticator in onCreate and returns that authenticator's
 * binder from onBind, so the system's account framework can reach it.
 */
package com.selberel.atregroup.curepillboxdata.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;


public class AuthenticatorService extends Service {
    private AccountAuthenticator authenticator;

    public AuthenticatorService() {
    }


    @Override
    public void onCreate() {
        authenticator = new AccountAuthenticator(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
