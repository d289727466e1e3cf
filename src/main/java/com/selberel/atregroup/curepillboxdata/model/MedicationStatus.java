/*
 * Holds one medication-status record and converts it between a Room table row, a Gson-serialisable
 * object, an org.json JSONObject and Android ContentValues. Each field uses one string as its JSON
 * key, Gson name and column name, and the static converters repeat those strings by hand, so
 * renaming a key means changing the annotations and all four converters together. A record is
 * identified by schedule id, medicine id and reminder timestamp together. The other fields are
 * plain strings that this class stores and copies without parsing or checking.
 */
package com.selberel.atregroup.curepillboxdata.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three-part key lets one schedule and medicine hold several rows, one per reminder timestamp:
 * (S1, M1, T1) and (S1, M1, T2) can both be stored, while a second (S1, M1, T1) cannot be stored
 * beside the first.
 */
@Entity(tableName = "cure_pill_medication_status", primaryKeys = {"medication_status_scheduleid", "medication_status_medicine_id", "medication_status_reminder_timestamp"})
public class MedicationStatus {
    // This key has no medication_status_ prefix, unlike the rest of the class, and it is the same
    // patient_id string that Medicine uses for its own column.
    @Expose
    @SerializedName("patient_id")
    @ColumnInfo(name = "patient_id")
    private String mMedicationStatusPatientId;


    @Expose
    @SerializedName("medication_status_physician_id")
    @ColumnInfo(name = "medication_status_physician_id")
    private String mMedicationStatusPhysicianId;


    @Expose
    @SerializedName("medication_status_appointmentid")
    @ColumnInfo(name = "medication_status_appointmentid")
    private String mMedicationStatusAppointmentID;

    // The three @NonNull fields form the primary key, which Room requires to be non-null, yet
    // their setters accept null, so a null from the cursor or ContentValues converters reaches
    // these fields unchecked.
    @Expose
    @SerializedName("medication_status_scheduleid")
    @ColumnInfo(name = "medication_status_scheduleid")
    @NonNull
    private String mMedicationStatusScheduleID;


    @Expose
    @SerializedName("medication_status_medicine_id")
    @ColumnInfo(name = "medication_status_medicine_id")
    @NonNull
    private String mMedicationStatusMedicineId;


    // Being a string, the timestamp is compared as text within the key, so the same instant
    // written in two formats counts as two separate reminders.
    @Expose
    @SerializedName("medication_status_reminder_timestamp")
    @ColumnInfo(name = "medication_status_reminder_timestamp")
    @NonNull
    private String mMedicationStatusReminderTimeStamp;


    @Expose
    @SerializedName("medication_status_taken_timestamp")
    @ColumnInfo(name = "medication_status_taken_timestamp")
    private String mMedicationStatusTakenTimeStamp;


    // Stored as free text; nothing in this class reads its value or limits it to a fixed set.
    @Expose
    @SerializedName("medication_status_taken_status")
    @ColumnInfo(name = "medication_status_taken_status")
    private String mMedicationStatusTakenStatus;

    @Expose
    @SerializedName("medication_status_delete_status")
    @ColumnInfo(name = "medication_status_delete_status")
    private String mMedicationStatusDeleteStatus;

    @Expose
    @SerializedName("medication_status_sync_timestamp")
    @ColumnInfo(name = "medication_status_sync_timestamp")
    private String mMedicationStatusSyncTimeStamp;


    // Every converter below starts from this empty object and fills it through setters, so a field
    // a converter forgets to set stays null.
    public MedicationStatus() {
    }

    public String getMedicationStatusPatientId() {
        return mMedicationStatusPatientId;
    }

    public void setMedicationStatusPatientId(String mMedicationStatusPatientId) {
        this.mMedicationStatusPatientId = mMedicationStatusPatientId;
    }

    public String getMedicationStatusPhysicianId() {
        return mMedicationStatusPhysicianId;
    }

    public void setMedicationStatusPhysicianId(String mMedicationStatusPhysicianId) {
        this.mMedicationStatusPhysicianId = mMedicationStatusPhysicianId;
    }

    public String getMedicationStatusAppointmentID() {
        return mMedicationStatusAppointmentID;
    }

    public void setMedicationStatusAppointmentID(String mMedicationStatusAppointmentID) {
        this.mMedicationStatusAppointmentID = mMedicationStatusAppointmentID;
    }

    public String getMedicationStatusScheduleID() {
        return mMedicationStatusScheduleID;
    }

    public void setMedicationStatusScheduleID(String mMedicationStatusScheduleID) {
        this.mMedicationStatusScheduleID = mMedicationStatusScheduleID;
    }

    public String getMedicationStatusMedicineId() {
        return mMedicationStatusMedicineId;
    }

    public void setMedicationStatusMedicineId(String mMedicationStatusMedicineId) {
        this.mMedicationStatusMedicineId = mMedicationStatusMedicineId;
    }

    public String getMedicationStatusReminderTimeStamp() {
        return mMedicationStatusReminderTimeStamp;
    }

    public void setMedicationStatusReminderTimeStamp(String mMedicationStatusReminderTimeStamp) {
        this.mMedicationStatusReminderTimeStamp = mMedicationStatusReminderTimeStamp;
    }

    public String getMedicationStatusTakenTimeStamp() {
        return mMedicationStatusTakenTimeStamp;
    }

    public void setMedicationStatusTakenTimeStamp(String mMedicationStatusTakenTimeStamp) {
        this.mMedicationStatusTakenTimeStamp = mMedicationStatusTakenTimeStamp;
    }

    public String getMedicationStatusTakenStatus() {
        return mMedicationStatusTakenStatus;
    }

    public void setMedicationStatusTakenStatus(String mMedicationStatusTakenStatus) {
        this.mMedicationStatusTakenStatus = mMedicationStatusTakenStatus;
    }

    public String getMedicationStatusDeleteStatus() {
        return mMedicationStatusDeleteStatus;
    }

    public void setMedicationStatusDeleteStatus(String mMedicationStatusDeleteStatus) {
        this.mMedicationStatusDeleteStatus = mMedicationStatusDeleteStatus;
    }

    public String getMedicationStatusSyncTimeStamp() {
        return mMedicationStatusSyncTimeStamp;
    }

    public void setMedicationStatusSyncTimeStamp(String mMedicationStatusSyncTimeStamp) {
        this.mMedicationStatusSyncTimeStamp = mMedicationStatusSyncTimeStamp;
    }

    // optString turns a missing key into an empty string rather than null, and it turns a
    // non-string value into its text, so 5 becomes "5". As a result, every field of an object
    // built here is non-null, including the three key fields, even when the JSON lacks them.
    public static MedicationStatus toObject(JSONObject jsonObject) {
        MedicationStatus medicationStatus = new MedicationStatus();
        medicationStatus.setMedicationStatusPatientId(jsonObject.optString("patient_id"));
        medicationStatus.setMedicationStatusPhysicianId(jsonObject.optString("medication_status_physician_id"));
        medicationStatus.setMedicationStatusAppointmentID(jsonObject.optString("medication_status_appointmentid"));
        medicationStatus.setMedicationStatusScheduleID(jsonObject.optString("medication_status_scheduleid"));
        medicationStatus.setMedicationStatusMedicineId(jsonObject.optString("medication_status_medicine_id"));
        medicationStatus.setMedicationStatusReminderTimeStamp(jsonObject.optString("medication_status_reminder_timestamp"));
        medicationStatus.setMedicationStatusTakenTimeStamp(jsonObject.optString("medication_status_taken_timestamp"));
        medicationStatus.setMedicationStatusTakenStatus(jsonObject.optString("medication_status_taken_status"));
        medicationStatus.setMedicationStatusDeleteStatus(jsonObject.optString("medication_status_delete_status"));
        medicationStatus.setMedicationStatusSyncTimeStamp(jsonObject.optString("medication_status_sync_timestamp"));
        return medicationStatus;
    }


    // Reads the cursor's current row, so the caller must first move the cursor onto a row. Columns
    // are found by name, so their order in the query does not matter, but every listed column must
    // be present. JSONObject.put removes the key when the value is null, so a SQL NULL column is
    // left out of the result; passing that result to toObject(JSONObject) then yields an empty
    // string for that field.
    public static JSONObject toJsonObject(Cursor cursor) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("patient_id", cursor.getString(cursor.getColumnIndex("patient_id")));
            jsonObject.put("medication_status_scheduleid", cursor.getString(cursor.getColumnIndex("medication_status_scheduleid")));
            jsonObject.put("medication_status_physician_id", cursor.getString(cursor.getColumnIndex("medication_status_physician_id")));
            jsonObject.put("medication_status_appointmentid", cursor.getString(cursor.getColumnIndex("medication_status_appointmentid")));
            jsonObject.put("medication_status_medicine_id", cursor.getString(cursor.getColumnIndex("medication_status_medicine_id")));
            jsonObject.put("medication_status_reminder_timestamp", cursor.getString(cursor.getColumnIndex("medication_status_reminder_timestamp")));
            jsonObject.put("medication_status_taken_timestamp", cursor.getString(cursor.getColumnIndex("medication_status_taken_timestamp")));
            jsonObject.put("medication_status_taken_status", cursor.getString(cursor.getColumnIndex("medication_status_taken_status")));
            jsonObject.put("medication_status_delete_status", cursor.getString(cursor.getColumnIndex("medication_status_delete_status")));
            jsonObject.put("medication_status_sync_timestamp", cursor.getString(cursor.getColumnIndex("medication_status_sync_timestamp")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    // Follows the same current-row rule as toJsonObject, but a SQL NULL column stays null here.
    // The same NULL column therefore becomes null through this method and an empty string through
    // toJsonObject followed by toObject(JSONObject).
    public static MedicationStatus toObject(Cursor cursor) {
        MedicationStatus medicationStatus = new MedicationStatus();
        medicationStatus.setMedicationStatusPatientId(cursor.getString(cursor.getColumnIndex("patient_id")));
        medicationStatus.setMedicationStatusPhysicianId(cursor.getString(cursor.getColumnIndex("medication_status_physician_id")));
        medicationStatus.setMedicationStatusAppointmentID(cursor.getString(cursor.getColumnIndex("medication_status_appointmentid")));
        medicationStatus.setMedicationStatusMedicineId(cursor.getString(cursor.getColumnIndex("medication_status_medicine_id")));
        medicationStatus.setMedicationStatusScheduleID(cursor.getString(cursor.getColumnIndex("medication_status_scheduleid")));
        medicationStatus.setMedicationStatusReminderTimeStamp(cursor.getString(cursor.getColumnIndex("medication_status_reminder_timestamp")));
        medicationStatus.setMedicationStatusTakenTimeStamp(cursor.getString(cursor.getColumnIndex("medication_status_taken_timestamp")));
        medicationStatus.setMedicationStatusTakenStatus(cursor.getString(cursor.getColumnIndex("medication_status_taken_status")));
        medicationStatus.setMedicationStatusDeleteStatus(cursor.getString(cursor.getColumnIndex("medication_status_delete_status")));
        medicationStatus.setMedicationStatusSyncTimeStamp(cursor.getString(cursor.getColumnIndex("medication_status_sync_timestamp")));
        return medicationStatus;
    }


    // Builds a MedicationStatus from ContentValues despite its name. getAsString returns null for
    // an absent key and the text of a non-string value, so missing keys, including the three key
    // fields, leave fields null, unlike toObject(JSONObject).
    public static MedicationStatus toContentValue(ContentValues contentValues) {
        MedicationStatus medicationStatus = new MedicationStatus();
        medicationStatus.setMedicationStatusPatientId(contentValues.getAsString("patient_id"));
        medicationStatus.setMedicationStatusPhysicianId(contentValues.getAsString("medication_status_physician_id"));
        medicationStatus.setMedicationStatusAppointmentID(contentValues.getAsString("medication_status_appointmentid"));
        medicationStatus.setMedicationStatusScheduleID(contentValues.getAsString("medication_status_scheduleid"));
        medicationStatus.setMedicationStatusMedicineId(contentValues.getAsString("medication_status_medicine_id"));
        medicationStatus.setMedicationStatusReminderTimeStamp(contentValues.getAsString("medication_status_reminder_timestamp"));
        medicationStatus.setMedicationStatusTakenTimeStamp(contentValues.getAsString("medication_status_taken_timestamp"));
        medicationStatus.setMedicationStatusTakenStatus(contentValues.getAsString("medication_status_taken_status"));
        medicationStatus.setMedicationStatusDeleteStatus(contentValues.getAsString("medication_status_delete_status"));
        medicationStatus.setMedicationStatusSyncTimeStamp(contentValues.getAsString("medication_status_sync_timestamp"));

        return medicationStatus;
    }


    @Override
    public String toString() {
        // Prints all ten fields, with a null field shown as the text null; nothing in this class
        // parses the result back.
        return "MedicationStatus{" +
                "mMedicationStatusPatientId='" + mMedicationStatusPatientId + '\'' +
                ", mMedicationStatusPhysicianId='" + mMedicationStatusPhysicianId + '\'' +
                ", mMedicationStatusAppointmentID='" + mMedicationStatusAppointmentID + '\'' +
                ", mMedicationStatusScheduleID='" + mMedicationStatusScheduleID + '\'' +
                ", mMedicationStatusMedicineId='" + mMedicationStatusMedicineId + '\'' +
                ", mMedicationStatusReminderTimeStamp='" + mMedicationStatusReminderTimeStamp + '\'' +
                ", mMedicationStatusTakenTimeStamp='" + mMedicationStatusTakenTimeStamp + '\'' +
                ", mMedicationStatusTakenStatus='" + mMedicationStatusTakenStatus + '\'' +
                ", mMedicationStatusDeleteStatus='" + mMedicationStatusDeleteStatus + '\'' +
                ", mMedicationStatusSyncTimeStamp='" + mMedicationStatusSyncTimeStamp + '\'' +
                '}';
    }
}
