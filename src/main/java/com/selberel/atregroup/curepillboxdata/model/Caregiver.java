/*
 * Holds one caregiver record as a Room entity in the cure_pill_care_giver table, and converts it
 * to and from JSON objects, database cursors and ContentValues. The same snake_case key strings
 * serve as Room column names, Gson serialized names, JSON keys, cursor column names and
 * ContentValues keys, so renaming one means changing it in every annotation and converter here.
 * Data comes in through the toObject overloads or toContentValue, each building a fresh instance
 * through the setters. Data goes out through toJsonObject, which reads a cursor directly without
 * building a Caregiver. Only the cursor path fills in the nested company object.
 */
package com.selberel.atregroup.curepillboxdata.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@Entity(tableName = "cure_pill_care_giver")
public class Caregiver implements Serializable {

    @Expose
    @SerializedName(value = "care_giver_company_id")
    @ColumnInfo(name = "care_giver_company_id")
    private String mCaregiverCompanyId;
    @Expose
    @SerializedName(value = "care_giver_patient_id")
    @ColumnInfo(name = "care_giver_patient_id")
    private String mCaregiverPatientId;
    @Expose
    @SerializedName(value = "care_giver_first_name")
    @ColumnInfo(name = "care_giver_first_name")
    private String mCaregiverFirstName;
    @Expose
    @SerializedName(value = "care_giver_middle_name")
    @ColumnInfo(name = "care_giver_middle_name")
    private String mCaregiverMiddleName;
    @Expose
    @SerializedName(value = "care_giver_last_name")
    @ColumnInfo(name = "care_giver_last_name")
    private String mCaregiverLastName;
    /**
     * The phone number is the primary key and must be non-null, so two caregivers with the same
     * number cannot be stored as separate rows.
     */
    @Expose
    @SerializedName(value = "care_giver_phone_number")
    @ColumnInfo(name = "care_giver_phone_number")
    @PrimaryKey
    @NonNull
    private String mCaregiverPhoneNumber;
    @Expose
    @SerializedName(value = "care_giver_active_deactive_status")
    @ColumnInfo(name = "care_giver_active_deactive_status")
    private String mCaregiverActiveDeactiveStatus;
    @Expose
    @SerializedName(value = "care_giver_last_login_time")
    @ColumnInfo(name = "care_giver_last_login_time")
    private String mCaregiverLastLoginTime;
    @Expose
    @SerializedName(value = "care_giver_sync_timestamp")
    @ColumnInfo(name = "care_giver_sync_timestamp")
    private String mCaregiverSyncTimestamp;
    @Expose
    @SerializedName(value = "care_giver_delete_status")
    @ColumnInfo(name = "care_giver_delete_status")
    private String mCaregiverDeleteStatus;

    private String mLastLoginTime;

    @Ignore
    CaregiverCompany mCaregiverCompany = new CaregiverCompany();


  /**
   * This is the only constructor, so Room and every converter below build instances through it.
   * All string fields start as null, and the company starts as an empty object.
   */
  public Caregiver() {}

    public String getCaregiverCompanyId() {
        return mCaregiverCompanyId;
    }

    public void setCaregiverCompanyId(String mCaregiverCompanyId) {
        this.mCaregiverCompanyId = mCaregiverCompanyId;
    }

    public String getCaregiverPatientId() {
        return mCaregiverPatientId;
    }

    public void setCaregiverPatientId(String mCaregiverPatientId) {
        this.mCaregiverPatientId = mCaregiverPatientId;
    }

    public String getCaregiverFirstName() {
        return mCaregiverFirstName;
    }

    public void setCaregiverFirstName(String mCaregiverFirstName) {
        this.mCaregiverFirstName = mCaregiverFirstName;
    }

    public String getCaregiverMiddleName() {
        return mCaregiverMiddleName;
    }

    public void setCaregiverMiddleName(String mCaregiverMiddleName) {
        this.mCaregiverMiddleName = mCaregiverMiddleName;
    }

    public String getCaregiverLastName() {
        return mCaregiverLastName;
    }

    public void setCaregiverLastName(String mCaregiverLastName) {
        this.mCaregiverLastName = mCaregiverLastName;
    }

    public String getCaregiverPhoneNumber() {
        return mCaregiverPhoneNumber;
    }

    public void setCaregiverPhoneNumber(String mCaregiverPhoneNumber) {
        this.mCaregiverPhoneNumber = mCaregiverPhoneNumber;
    }

    public String getCaregiverActiveDeactiveStatus() {
        return mCaregiverActiveDeactiveStatus;
    }

    public void setCaregiverActiveDeactiveStatus(String mCaregiverActiveDeactiveStatus) {
        this.mCaregiverActiveDeactiveStatus = mCaregiverActiveDeactiveStatus;
    }

    public String getCaregiverLastLoginTime() {
        return mCaregiverLastLoginTime;
    }

    public void setCaregiverLastLoginTime(String mCaregiverLastLoginTime) {
        this.mCaregiverLastLoginTime = mCaregiverLastLoginTime;
    }

    public String getCaregiverSyncTimestamp() {
        return mCaregiverSyncTimestamp;
    }

    public void setCaregiverSyncTimestamp(String mCaregiverSyncTimestamp) {
        this.mCaregiverSyncTimestamp = mCaregiverSyncTimestamp;
    }

    public String getCaregiverDeleteStatus() {
        return mCaregiverDeleteStatus;
    }

    public void setCaregiverDeleteStatus(String mCaregiverDeleteStatus) {
        this.mCaregiverDeleteStatus = mCaregiverDeleteStatus;
    }

    public String getLastLoginTime() {
        return mLastLoginTime;
    }

    public void setLastLoginTime(String mLastLoginTime) {
        this.mLastLoginTime = mLastLoginTime;
    }

    public CaregiverCompany getCaregiverCompany() {
        return mCaregiverCompany;
    }

    /**
     * Passing null here makes getCaregiverCompany return null, which undoes the non-null default
     * set on the field.
     */
    public void setCaregiverCompany(CaregiverCompany mCaregiverCompany) {
        this.mCaregiverCompany = mCaregiverCompany;
    }

    public static Caregiver toObject(JSONObject jsonObject) {
        Caregiver careGiver =new Caregiver();
        careGiver.setCaregiverCompanyId(jsonObject.optString("care_giver_company_id"));
        careGiver.setCaregiverPatientId(jsonObject.optString("care_giver_patient_id"));
        careGiver.setCaregiverFirstName(jsonObject.optString("care_giver_first_name"));
        careGiver.setCaregiverMiddleName(jsonObject.optString("care_giver_middle_name"));
        careGiver.setCaregiverLastName(jsonObject.optString("care_giver_last_name"));
        careGiver.setCaregiverPhoneNumber(jsonObject.optString("care_giver_phone_number"));
        careGiver.setCaregiverLastLoginTime(jsonObject.optString("care_giver_last_login_time"));
        careGiver.setCaregiverActiveDeactiveStatus(jsonObject.optString("care_giver_active_deactive_status"));
        careGiver.setCaregiverSyncTimestamp(jsonObject.optString("care_giver_sync_timestamp"));
        careGiver.setCaregiverDeleteStatus(jsonObject.optString("care_giver_delete_status"));
        return careGiver;
    }

    /**
     * The cursor must already be on a row, because it is never moved. Every named column must
     * exist, since getColumnIndex gives -1 for a missing one and getString then fails. A SQL NULL
     * reaches put as null, which leaves that key out of the JSON.
     */
    public static JSONObject toJsonObject(Cursor cursor) {
        // The keys match those read by toObject(JSONObject), so a row turned into JSON here can be
        // read back into a Caregiver. A column that was SQL NULL and was left out comes back as an
        // empty string, not null. The company columns are not copied.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("care_giver_company_id", cursor.getString(cursor.getColumnIndex("care_giver_company_id")));
            jsonObject.put("care_giver_patient_id", cursor.getString(cursor.getColumnIndex("care_giver_patient_id")));
            jsonObject.put("care_giver_phone_number", cursor.getString(cursor.getColumnIndex("care_giver_phone_number")));
            jsonObject.put("care_giver_first_name", cursor.getString(cursor.getColumnIndex("care_giver_first_name")));
            jsonObject.put("care_giver_middle_name", cursor.getString(cursor.getColumnIndex("care_giver_middle_name")));
            jsonObject.put("care_giver_last_name", cursor.getString(cursor.getColumnIndex("care_giver_last_name")));
            jsonObject.put("care_giver_last_login_time", cursor.getString(cursor.getColumnIndex("care_giver_last_login_time")));
            jsonObject.put("care_giver_active_deactive_status", cursor.getString(cursor.getColumnIndex("care_giver_active_deactive_status")));
            jsonObject.put("care_giver_sync_timestamp", cursor.getString(cursor.getColumnIndex("care_giver_sync_timestamp")));
            jsonObject.put("care_giver_delete_status", cursor.getString(cursor.getColumnIndex("care_giver_delete_status")));
        } catch (JSONException ex) {
            // On a JSONException the keys put so far stay in the object, which is still returned.
            // Callers therefore get a possibly partial object instead of an exception.
            ex.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * This needs the same cursor state as toJsonObject. The same row is also handed to
     * CaregiverCompany.toObject, so it must carry whatever columns that method reads as well as
     * the caregiver columns. Unlike toObject(JSONObject), a SQL NULL stays null here, the phone
     * number included.
     */
    public static Caregiver toObject(Cursor cursor) {
        Caregiver careGiver =new Caregiver();
        careGiver.setCaregiverCompanyId(cursor.getString(cursor.getColumnIndex("care_giver_company_id")));
        // The company is built before the remaining caregiver columns are read, but the cursor is
        // not advanced in between. Every value therefore comes from the same row, as long as
        // CaregiverCompany.toObject does not move the cursor.
        careGiver.setCaregiverCompany(CaregiverCompany.toObject(cursor));
        careGiver.setCaregiverPatientId(cursor.getString(cursor.getColumnIndex("care_giver_patient_id")));
        careGiver.setCaregiverFirstName(cursor.getString(cursor.getColumnIndex("care_giver_first_name")));
        careGiver.setCaregiverMiddleName(cursor.getString(cursor.getColumnIndex("care_giver_middle_name")));
        careGiver.setCaregiverLastName(cursor.getString(cursor.getColumnIndex("care_giver_last_name")));
        careGiver.setCaregiverPhoneNumber(cursor.getString(cursor.getColumnIndex("care_giver_phone_number")));
        careGiver.setCaregiverLastLoginTime(cursor.getString(cursor.getColumnIndex("care_giver_last_login_time")));
        careGiver.setCaregiverActiveDeactiveStatus(cursor.getString(cursor.getColumnIndex("care_giver_active_deactive_status")));
        careGiver.setCaregiverSyncTimestamp(cursor.getString(cursor.getColumnIndex("care_giver_sync_timestamp")));
        careGiver.setCaregiverDeleteStatus(cursor.getString(cursor.getColumnIndex("care_giver_delete_status")));
        return careGiver;
    }

    /**
     * Despite the name, this reads a ContentValues into a new Caregiver rather than producing one.
     * getAsString returns null for an absent key and converts other value types to text, so an
     * Integer 5 under care_giver_delete_status becomes "5". The company is not filled and keeps
     * its empty default.
     */
    public static Caregiver toContentValue(ContentValues contentValues) {
        Caregiver careGiver =new Caregiver();
        careGiver.setCaregiverCompanyId(contentValues.getAsString("care_giver_company_id"));
        careGiver.setCaregiverPatientId(contentValues.getAsString("care_giver_patient_id"));
        careGiver.setCaregiverFirstName(contentValues.getAsString("care_giver_first_name"));
        careGiver.setCaregiverMiddleName(contentValues.getAsString("care_giver_middle_name"));
        careGiver.setCaregiverLastName(contentValues.getAsString("care_giver_last_name"));
        careGiver.setCaregiverPhoneNumber(contentValues.getAsString("care_giver_phone_number"));
        careGiver.setCaregiverLastLoginTime(contentValues.getAsString("care_giver_last_login_time"));
        careGiver.setCaregiverActiveDeactiveStatus(contentValues.getAsString("care_giver_active_deactive_status"));
        careGiver.setCaregiverSyncTimestamp(contentValues.getAsString("care_giver_sync_timestamp"));
        careGiver.setCaregiverDeleteStatus(contentValues.getAsString("care_giver_delete_status"));
        return careGiver;
    }
}
