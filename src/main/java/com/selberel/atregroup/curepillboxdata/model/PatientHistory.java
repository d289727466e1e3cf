/*
 * Models one row of the cure_pill_patient_history Room table, which holds a patient's chronic
 * issues, allergies, surgeries and diseases plus a sync timestamp and a delete status, all as
 * Strings. Static helpers build an instance from a Cursor row, from a JSONObject or from
 * ContentValues, and one turns a Cursor row directly into a JSONObject. Each helper uses the same
 * snake_case key that names the Room column and the Gson field, so those strings must stay
 * identical everywhere. No call order is required; each helper creates a fresh object.
 */
package com.selberel.atregroup.curepillboxdata.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@Entity(tableName = "cure_pill_patient_history")
public class PatientHistory implements Serializable {

    /**
     * patient_id is the primary key, so the table holds at most one history row per patient and a
     * second insert with the same id targets that same row.
     */
    @ColumnInfo(name = "patient_id")
    @SerializedName("patient_id")
    @Expose
    @PrimaryKey
    @NonNull
    private String mHistoryPatientId;

    @ColumnInfo(name = "history_chronic_medical_issue")
    @SerializedName("history_chronic_medical_issue")
    @Expose
    private String mPatientMedicalIssue;

    @ColumnInfo(name = "history_allergies")
    @SerializedName("history_allergies")
    @Expose
    private String mPatientAllergies;

    @ColumnInfo(name = "history_surgeries")
    @SerializedName("history_surgeries")
    @Expose
    private String mPatientSurgeries;

    @ColumnInfo(name = "history_diseases")
    @SerializedName("history_diseases")
    @Expose
    private String mPatientDiseases;

    @ColumnInfo(name = "history_sync_timestamp")
    @SerializedName("history_sync_timestamp")
    @Expose
    private String mHistoryTimeStamp;

    @ColumnInfo(name = "history_delete_status")
    @SerializedName("history_delete_status")
    @Expose
    private String mHistoryDeleteStatus;

    public String getHistoryPatientId() {
        return mHistoryPatientId;
    }

    public void setHistoryPatientId(String historyPatientId) {
        mHistoryPatientId = historyPatientId;
    }

    public String getPatientAllergies() {
        return mPatientAllergies;
    }

    public void setPatientAllergies(String patientAllergies) {
        mPatientAllergies = patientAllergies;
    }

    public String getPatientMedicalIssue() {
        return mPatientMedicalIssue;
    }

    public void setPatientMedicalIssue(String patientMedicalIssue) {
        mPatientMedicalIssue = patientMedicalIssue;
    }

    public String getPatientSurgeries() {
        return mPatientSurgeries;
    }

    public void setPatientSurgeries(String patientSurgeries) {
        mPatientSurgeries = patientSurgeries;
    }

    public String getPatientDiseases() {
        return mPatientDiseases;
    }

    public void setPatientDiseases(String patientDiseases) {
        mPatientDiseases = patientDiseases;
    }

    public String getHistoryTimeStamp() {
        return mHistoryTimeStamp;
    }

    public void setHistoryTimeStamp(String historyTimeStamp) {
        mHistoryTimeStamp = historyTimeStamp;
    }

    public String getHistoryDeleteStatus() {
        return mHistoryDeleteStatus;
    }

    public void setHistoryDeleteStatus(String historyDeleteStatus) {
        mHistoryDeleteStatus = historyDeleteStatus;
    }

    /**
     * Reads from the cursor's current row, which the caller must already have positioned. Columns
     * are found by name, so their order in the query does not matter. A SQL NULL column typically
     * comes back as a null String.
     */
    public static PatientHistory toObject (Cursor cursor) {
        PatientHistory patientHistory = new PatientHistory();
        patientHistory.setHistoryPatientId(cursor.getString(cursor.getColumnIndex("patient_id")));
        patientHistory.setPatientMedicalIssue(cursor.getString(cursor.getColumnIndex("history_chronic_medical_issue")));
        patientHistory.setPatientAllergies(cursor.getString(cursor.getColumnIndex("history_allergies")));
        patientHistory.setPatientSurgeries(cursor.getString(cursor.getColumnIndex("history_surgeries")));
        patientHistory.setPatientDiseases(cursor.getString(cursor.getColumnIndex("history_diseases")));
        patientHistory.setHistoryTimeStamp(cursor.getString(cursor.getColumnIndex("history_sync_timestamp")));
        patientHistory.setHistoryDeleteStatus(cursor.getString(cursor.getColumnIndex("history_delete_status")));
        return patientHistory;
    }

    /**
     * Uses optString, so each key missing from the JSON becomes an empty string rather than null.
     * For example, a payload carrying only patient_id "7" yields allergies, surgeries, diseases,
     * timestamp and delete status all equal to "". The setters run in a different order from the
     * cursor reader, but each one writes only its own field, so the order has no effect.
     */
    public static PatientHistory toObject (JSONObject jsonObject) {
        PatientHistory patientHistory = new PatientHistory();
        patientHistory.setHistoryPatientId(jsonObject.optString("patient_id"));
        patientHistory.setPatientMedicalIssue(jsonObject.optString("history_chronic_medical_issue"));
        patientHistory.setPatientAllergies(jsonObject.optString("history_allergies"));
        patientHistory.setPatientDiseases(jsonObject.optString("history_diseases"));
        patientHistory.setPatientSurgeries(jsonObject.optString("history_surgeries"));
        patientHistory.setHistoryDeleteStatus(jsonObject.optString("history_delete_status"));
        patientHistory.setHistoryTimeStamp(jsonObject.optString("history_sync_timestamp"));
        return patientHistory;
    }

    /**
     * Builds the JSON straight from the cursor's current row, with keys matching the column names.
     * A column whose value is null is omitted, since put with a null value removes the key rather
     * than storing a JSON null.
     */
    public static JSONObject toJsonObject (Cursor cursor) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("patient_id", cursor.getString(cursor.getColumnIndex("patient_id")));
            jsonObject.put("history_chronic_medical_issue", cursor.getString(cursor.getColumnIndex("history_chronic_medical_issue")));
            jsonObject.put("history_allergies", cursor.getString(cursor.getColumnIndex("history_allergies")));
            jsonObject.put("history_surgeries", cursor.getString(cursor.getColumnIndex("history_surgeries")));
            jsonObject.put("history_diseases", cursor.getString(cursor.getColumnIndex("history_diseases")));
            jsonObject.put("history_sync_timestamp", cursor.getString(cursor.getColumnIndex("history_sync_timestamp")));
            jsonObject.put("history_delete_status", cursor.getString(cursor.getColumnIndex("history_delete_status")));

        } catch (JSONException e) {
            // If a put fails, the exception is only printed and the partial object is returned,
            // keeping the keys added before the failure.
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds a PatientHistory from ContentValues, the reverse of what the name might suggest.
     * getAsString returns null for an absent key, so any missing field stays null, unlike the JSON
     * reader, which gives "".
     */
    public static PatientHistory toContentValue(ContentValues contentValues) {
        PatientHistory patientHistory = new PatientHistory();
        patientHistory.setHistoryPatientId(contentValues.getAsString("patient_id"));
        patientHistory.setPatientMedicalIssue(contentValues.getAsString("history_chronic_medical_issue"));
        patientHistory.setPatientAllergies(contentValues.getAsString("history_allergies"));
        patientHistory.setPatientSurgeries(contentValues.getAsString("history_surgeries"));
        patientHistory.setPatientDiseases(contentValues.getAsString("history_diseases"));
        patientHistory.setHistoryTimeStamp(contentValues.getAsString("history_sync_timestamp"));
        patientHistory.setHistoryDeleteStatus(contentValues.getAsString("history_delete_status"));
        return patientHistory;
    }

    /**
     * Lists all seven fields with their values in single quotes. A null field prints as null
     * inside the quotes, so an empty string shows as '' and a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "PatientHistory{" +
                "mHistoryPatientId='" + mHistoryPatientId + '\'' +
                ", mPatientMedicalIssue='" + mPatientMedicalIssue + '\'' +
                ", mPatientAllergies='" + mPatientAllergies + '\'' +
                ", mPatientSurgeries='" + mPatientSurgeries + '\'' +
                ", mPatientDiseases='" + mPatientDiseases + '\'' +
                ", mHistoryTimeStamp='" + mHistoryTimeStamp + '\'' +
                ", mHistoryDeleteStatus='" + mHistoryDeleteStatus + '\'' +
                '}';
    }
}
