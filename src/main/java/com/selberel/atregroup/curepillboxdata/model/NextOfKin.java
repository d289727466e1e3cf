/*
 * Holds one next-of-kin contact for a patient and converts between it and a JSON form that uses
 * supporter_* keys. toObject(JSONObject) builds an instance from such JSON, and
 * toJsonObject(Cursor) turns the current database row into a JSONObject under supporter_* keys.
 */
package com.selberel.atregroup.curepillboxdata.model;

import android.database.Cursor;

import java.io.Serializable;
import java.sql.Timestamp;

import org.json.JSONException;
import org.json.JSONObject;

public class NextOfKin implements Serializable {
    private String mKinID, mKinPatientID;

    private String mKinFirstName, mKinMiddleName, mKinLastName;

    private String mKinPhoneNo;

    /**
     * Sync time of the record, filled from supporter_sync_timestamp.
     */
    private Timestamp TimeStamp;

    private Boolean mNextOfKinDeleteStatus;


    public String getKinID() {
        return mKinID;
    }

    public void setKinID(String kinID) {
        this.mKinID = kinID;
    }

    public String getKinPatientID() {
        return mKinPatientID;
    }

    public void setKinPatientID(String kinPatientID) {
        this.mKinPatientID = kinPatientID;
    }

    public String getKinFirstName() {
        return mKinFirstName;
    }

    public void setKinFirstName(String kinFirstName) {
        this.mKinFirstName = kinFirstName;
    }

    public String getKinMiddleName() {
        return mKinMiddleName;
    }

    public void setKinMiddleName(String kinMiddleName) {
        this.mKinMiddleName = kinMiddleName;
    }

    public String getKinLastName() {
        return mKinLastName;
    }

    public void setKinLastName(String kinLastName) {
        this.mKinLastName = kinLastName;
    }

    public String getKinPhoneNo() {
        return mKinPhoneNo;
    }

    public void setKinPhoneNo(String phoneNo) {
        this.mKinPhoneNo = phoneNo;
    }

    public Timestamp getTimeStamp() {
        return TimeStamp;
    }

    public Boolean getmNextOfKinDeleteStatus() {
        return mNextOfKinDeleteStatus;
    }

    public void setmNextOfKinDeleteStatus(Boolean mNextOfKinDeleteStatus) {
        this.mNextOfKinDeleteStatus = mNextOfKinDeleteStatus;
    }

    public void setTimeStamp(Timestamp mTimeStamp) {
        this.TimeStamp = mTimeStamp;
    }

    @Override
    public String toString() {
        return "NextOfKin{" +
                "Kin ID='" + mKinID + '\'' +
                ", Kin First Name='" + mKinFirstName + '\'' +
                ", Kin Middle Name='" + mKinMiddleName + '\'' +
                ", Kin Last Name='" + mKinLastName + '\'' +
                ", Kin Phone No='" + mKinPhoneNo + '\'' +
                ", Kin TimeStamp='" + TimeStamp + '\'' +
                ", Kin Phone No='" + mNextOfKinDeleteStatus + '\'' +
                '}';
    }

    /**
     * optString returns "" for an absent key, so missing names or phone number become empty
     * strings. The patient id is not read from the JSON and stays null. supporter_sync_timestamp
     * must be in JDBC escape form yyyy-[m]m-[d]d hh:mm:ss[.f...], or Timestamp.valueOf throws
     * IllegalArgumentException.
     */
    public static NextOfKin toObject(JSONObject jsonObject){
        NextOfKin mNextOfKin = new NextOfKin();
        mNextOfKin.setKinID(jsonObject.optString("supporter_id"));
        mNextOfKin.setKinFirstName(jsonObject.optString("supporter_first_name"));
        mNextOfKin.setKinMiddleName(jsonObject.optString("supporter_middle_name"));
        mNextOfKin.setKinLastName(jsonObject.optString("supporter_last_name"));
        mNextOfKin.setKinPhoneNo(jsonObject.optString("supporter_phone_number"));
        // "0" gives false, while "1", an empty string from a missing key, or any other text gives
        // true.
        mNextOfKin.setmNextOfKinDeleteStatus(!"0".equals(jsonObject.optString("supporter_delete_status")));
        mNextOfKin.setTimeStamp(Timestamp.valueOf(jsonObject.optString("supporter_sync_timestamp")));
        return mNextOfKin;

    }

    /**
     * Copies four supporter columns of the cursor's current row as text, without parsing, so the
     * cursor must be positioned on a row holding those columns. A JSONException is printed and
     * whatever was put so far is returned.
     */
    public static JSONObject toJsonObject(Cursor Cursor){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("supporter_patient_id", Cursor.getString(Cursor.getColumnIndex("supporter_patient_id")));
            jsonObject.put("supporter_phone_number", Cursor.getString(Cursor.getColumnIndex("supporter_phone_number")));
            jsonObject.put("supporter_delete_status", Cursor.getString(Cursor.getColumnIndex("supporter_delete_status")));
            jsonObject.put("supporter_sync_timestamp", Cursor.getString(Cursor.getColumnIndex("supporter_sync_timestamp")));
            } catch (JSONException jex){
            jex.printStackTrace();
            }
        return jsonObject;
    }
}
