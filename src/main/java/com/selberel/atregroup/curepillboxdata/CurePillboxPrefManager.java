/*
 * Stores and reads the signed-in patient's id, token, phone number and last sync time in one
 * private SharedPreferences file named by CUREPILL_PREF. Each setter opens that file through the
 * stored Context, writes its keys and saves them with apply(), and each getter reads back with a
 * fallback default.
 */
package com.selberel.atregroup.curepillboxdata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * CurePillbox APP
 */
public class CurePillboxPrefManager {
    public static final String PATIENT_ID = "member_id";
    public static final String PATIENT_TOKEN = "member_token";
    public static final String PATIENT_PHONE = "member_phone";
    public static final String PATIENT_LAST_SYNC_TIMESTAMP = "member_last_sync_timestamp";
    public static final String CUREPILL_PREF = "CurePillTemp";
    /**
     * Every method calls getSharedPreferences on this Context, so it must be non-null before any
     * call is made.
     */
    public Context mContext;

    public CurePillboxPrefManager(Context pContext) {
        mContext = pContext;
    }

    /**
     * Id and token are written through one editor, so both reach the file in a single apply().
     */
    public void setPatientDetail(String pPatiendId, String pPatientToken) {
        SharedPreferences pref;
        SharedPreferences.Editor editor;
        pref = mContext.getSharedPreferences(CUREPILL_PREF, 0); // 0 - for private mode
        editor = pref.edit();
        editor.putString(PATIENT_ID, pPatiendId);
        editor.putString(PATIENT_TOKEN, pPatientToken);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getPatientDetail() already sees the new values.
        editor.apply();
    }

    public void setLastSyncTime(String pSyncTime) {
        SharedPreferences pref;
        SharedPreferences.Editor editor;
        pref = mContext.getSharedPreferences(CUREPILL_PREF, 0); // 0 - for private mode
        editor = pref.edit();
        editor.putString(PATIENT_LAST_SYNC_TIMESTAMP, pSyncTime);
        editor.apply();
    }

    public void setPhoneNo(String pPhoneNo) {
        SharedPreferences pref;
        SharedPreferences.Editor editor;
        pref = mContext.getSharedPreferences(CUREPILL_PREF, 0); // 0 - for private mode
        editor = pref.edit();
        editor.putString(PATIENT_PHONE, pPhoneNo);
        editor.apply();
    }

    /**
     * Returns a new map in which both keys are always present; a value is null when
     * setPatientDetail() has not stored it yet.
     */
    public HashMap<String, String> getPatientDetail() {
        HashMap<String, String> dataMap;
        SharedPreferences sharedPrefs;
        sharedPrefs = mContext.getSharedPreferences(CUREPILL_PREF, 0);
        dataMap = new HashMap<>();
        dataMap.put(PATIENT_ID, sharedPrefs.getString(PATIENT_ID, null));
        dataMap.put(PATIENT_TOKEN, sharedPrefs.getString(PATIENT_TOKEN, null));
        return dataMap;
    }

    public String getLastSyncTime() {
        // Falls back to the zero timestamp string "0000-00-00 00:00:00" when setLastSyncTime() has
        // never been called.
        return mContext.getSharedPreferences(CUREPILL_PREF, 0).getString(PATIENT_LAST_SYNC_TIMESTAMP, "0000-00-00 00:00:00");
    }

    public String getPhoneNo() {
        // Returns null until setPhoneNo() has stored a value.
        return mContext.getSharedPreferences(CUREPILL_PREF, 0).getString(PATIENT_PHONE, null);
    }
}
