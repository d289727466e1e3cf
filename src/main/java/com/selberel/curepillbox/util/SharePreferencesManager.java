/*
 * Reads and writes the patient's id, token, last sync timestamp and phone number as strings in one
 * private SharedPreferences file named by CUREPILL_PREF. Every setter writes with apply, and every
 * getter returns null for a key that was never written.
 */
package com.selberel.curepillbox.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SharePreferencesManager {

    /**
     * Any Context works, since only getSharedPreferences is called on it; every method reopens the
     * file through it.
     */
    public Context mContext;
    public static final String CUREPILL_PREF = "CurePillTemp";
    public static final String PATIENT_ID = "member_id";
    public static final String PATIENT_TOKEN = "member_token";
    public static final String PATIENT_LAST_SYNC_TIMESTAMP = "member_last_sync_timestamp";
    public static final String PATIENT_PHONE = "member_phone";



    public SharePreferencesManager(Context context) {
        this.mContext = context;
    }


    /**
     * Both values go into one editor, so they are committed together; apply updates the in-memory
     * values at once and writes to disk in the background.
     */
    public void setPatientDetail(String id, String token) {
        SharedPreferences pref = mContext.getSharedPreferences(CUREPILL_PREF, 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(PATIENT_ID, id);
        editor.putString(PATIENT_TOKEN, token);
        editor.apply();
    }

    /**
     * Stored exactly as given; the format of the timestamp is not checked.
     */
    public void setLastSyncTime(String timestamp) {
        SharedPreferences pref = mContext.getSharedPreferences(CUREPILL_PREF, 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PATIENT_LAST_SYNC_TIMESTAMP, timestamp);
        editor.apply();
    }


    public void setPhoneNo(String phoneNo) {
        SharedPreferences pref = mContext.getSharedPreferences(CUREPILL_PREF, 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PATIENT_PHONE, phoneNo);
        editor.apply();
    }

    /**
     * The map always holds the two keys PATIENT_ID and PATIENT_TOKEN, each mapped to null if that
     * value was never stored.
     */
    public HashMap<String, String> getPatientDetail() {
        //Use hashmap to store user credentials
        HashMap<String, String> user;

        SharedPreferences pref = mContext.getSharedPreferences(CUREPILL_PREF, 0); // 0 - for private mode
        user = new HashMap<String, String>();
        user.put(PATIENT_ID, pref.getString(PATIENT_ID, null));
        user.put(PATIENT_TOKEN, pref.getString(PATIENT_TOKEN, null));
        return user;

    }

    public String getLastSyncTime() {

        SharedPreferences pref = mContext.getSharedPreferences(CUREPILL_PREF, 0); // 0 - for private mode
        return pref.getString(PATIENT_LAST_SYNC_TIMESTAMP, null);
    }


    public String getPhoneNo() {

        SharedPreferences pref = mContext.getSharedPreferences(CUREPILL_PREF, 0); // 0 - for private mode
        return pref.getString(PATIENT_PHONE, null);
    }

    /**
     * Reads the same key that setPatientDetail writes and getPatientDetail returns, without
     * loading the token.
     */
    public String getPatientId() {

        SharedPreferences pref = mContext.getSharedPreferences(CUREPILL_PREF, 0); // 0 - for private mode
        return pref.getString(PATIENT_ID, null);
    }

}
