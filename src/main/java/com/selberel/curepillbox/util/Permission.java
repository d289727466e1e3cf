/*
 * Holds Android permission names as private constants and returns each through a static getter, so
 * code can check or request a permission without typing the string. The values are the same
 * strings as the matching android.Manifest.permission constants; each permission still has to be
 * declared in the manifest, since the string grants nothing by itself.
 */
package com.selberel.curepillbox.util;

public class Permission {
    /**
     * Each value must match the platform string exactly, since permission checks compare names as
     * plain strings.
     */
    private static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    private static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    /**
     * Unlike the others this name has the com.android.voicemail.permission prefix, which is how
     * the platform spells it.
     */
    private static final String ADD_VOICEMAIL = "com.android.voicemail.permission.ADD_VOICEMAIL";
    private static final String BODY_SENSORS = "android.permission.BODY_SENSORS";
    private static final String CALL_PHONE = "android.permission.CALL_PHONE";
    private static final String CAMERA = "android.permission.CAMERA";
    private static final String GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";
    private static final String PROCESS_OUTGOING_CALLS = "android.permission.PROCESS_OUTGOING_CALLS";
    private static final String READ_CALENDAR = "android.permission.READ_CALENDAR";
    private static final String READ_CALL_LOG = "android.permission.READ_CALL_LOG";
    private static final String READ_CONTACTS = "android.permission.READ_CONTACTS";
    private static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    private static final String READ_SMS = "android.permission.READ_SMS";
    private static final String RECEIVE_MMS = "android.permission.RECEIVE_MMS";
    private static final String RECEIVE_SMS = "android.permission.RECEIVE_SMS";
    private static final String RECEIVE_WAP_PUSH = "android.permission.RECEIVE_WAP_PUSH";
    private static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    private static final String SEND_SMS = "android.permission.SEND_SMS";
    private static final String USE_SIP = "android.permission.USE_SIP";
    private static final String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";
    private static final String WRITE_CALL_LOG = "android.permission.WRITE_CALL_LOG";
    private static final String WRITE_CONTACTS = "android.permission.WRITE_CONTACTS";
    private static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Same string as SEND_SMS, so both name one permission.
     */
    private static final String SMS = "android.permission.SEND_SMS";

    /**
     * Each getter returns its constant unchanged; the String is the form
     * ContextCompat.checkSelfPermission and ActivityCompat.requestPermissions take.
     */
    public static String getAccessCoarseLocation() {
        return ACCESS_COARSE_LOCATION;
    }

    public static String getAccessFineLocation() {
        return ACCESS_FINE_LOCATION;
    }

    public static String getAddVoicemail() {
        return ADD_VOICEMAIL;
    }

    public static String getBodySensors() {
        return BODY_SENSORS;
    }

    public static String getCAMERA() {
        return CAMERA;
    }

    public static String getCallPhone() {
        return CALL_PHONE;
    }

    public static String getGetAccounts() {
        return GET_ACCOUNTS;
    }

    public static String getProcessOutgoingCalls() {
        return PROCESS_OUTGOING_CALLS;
    }

    public static String getReadCalendar() {
        return READ_CALENDAR;
    }

    public static String getReadCallLog() {
        return READ_CALL_LOG;
    }

    public static String getReadContacts() {
        return READ_CONTACTS;
    }

    public static String getReadExternalStorage() {
        return READ_EXTERNAL_STORAGE;
    }

    public static String getReadPhoneState() {
        return READ_PHONE_STATE;
    }

    public static String getReadSms() {
        return READ_SMS;
    }

    public static String getReceiveMms() {
        return RECEIVE_MMS;
    }

    public static String getReceiveSms() {
        return RECEIVE_SMS;
    }

    public static String getReceiveWapPush() {
        return RECEIVE_WAP_PUSH;
    }

    public static String getRecordAudio() {
        return RECORD_AUDIO;
    }

    /**
     * Gives the SEND_SMS value, which SMS also holds.
     */
    public static String getSendSms() {
        return SEND_SMS;
    }

    public static String getUseSip() {
        return USE_SIP;
    }

    public static String getWriteCalendar() {
        return WRITE_CALENDAR;
    }

    public static String getWriteCallLog() {
        return WRITE_CALL_LOG;
    }

    public static String getWriteContacts() {
        return WRITE_CONTACTS;
    }

    public static String getWriteExternalStorage() {
        return WRITE_EXTERNAL_STORAGE;
    }
}
