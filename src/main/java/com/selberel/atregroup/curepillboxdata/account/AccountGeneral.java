package com.selberel.atregroup.curepillboxdata.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.selberel.atregroup.curepillboxdata.sync.SyncAdapter;

/*
 * Account related basics
 */
public final class AccountGeneral {

    /**
     * Account name
     */
    private static final String ACCOUNT_NAME = "Sample Community Account";

    /**
     * ACCOUNT_TYPE
     */
    private static final String ACCOUNT_TYPE = "com.atregroup.syncaccount";

    /**
     * Provides an instance of the Account
     */
    public static Account getAccount() {
        // The same name and type are used on every call, so every caller refers to one single
        // account.
        final String accountName = ACCOUNT_NAME;
        return new Account(accountName, ACCOUNT_TYPE);
    }

    /*
     * Add an account as service, then make some basic settings
     */
    public static void createSyncAccount(Context context, boolean isAuto) {
        boolean newAccount = false;
        /*
         * Get reference to Account Manager
         */
        AccountManager accountManager =
                (AccountManager) context.getSystemService(
                        Context.ACCOUNT_SERVICE);
        Account account = getAccount();
        if (accountManager != null) {
            // addAccountExplicitly returns false if the account already exists. The sync settings
            // and first sync below therefore run only on first creation. If AccountManager is
            // null, nothing is set up.
            newAccount = accountManager.addAccountExplicitly(account, null, null);
        }

        if (newAccount) {
            /*
             * Make the account syncable for the provider authority
             */
            ContentResolver.setIsSyncable(account, "com.atregroup.curepillbox", 1);
            /*
             * Turn on automatic and hourly periodic syncing
             */
            ContentResolver.setSyncAutomatically(account, "com.atregroup.curepillbox", true);
            // The period is in seconds, so 3600L means one sync per hour, with no extras. The
            // authority string must match the one used just above.
            ContentResolver.addPeriodicSync(account, "com.atregroup.curepillbox", new Bundle(), 3600L);

            newAccount = true;
        }
        // isAuto is passed straight through to performSync.
        if (newAccount) {
            if (isAuto) {
                SyncAdapter.performSync(true);

            } else {
                SyncAdapter.performSync(false);

            }
        }
    }
}
