/*
 * Holds one medicine record keyed by medicine id and converts it between a Room row, a
 * Gson-serialisable object, a JSONObject and ContentValues. Each field's JSON key, Gson name and
 * column name are the same string, and the static converters repeat those strings by hand.
 * isEligibleForQuery narrows medicines by a case-insensitive match on the name alone. Missing
 * values are handled differently by each converter: the JSON reader gives empty strings, while the
 * cursor and ContentValues readers give null.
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

/**
 * Unlike MedicationStatus, medicine_id alone identifies a row, so two records that share it cannot
 * both be stored.
 */
@Entity(tableName = "cure_pill_medicine")
public class Medicine implements Serializable{

    /**
     * Room requires a non-null primary key, but the setter does not check, so toContentValue can
     * leave this null when the medicine_id key is absent.
     */
    @Expose
    @SerializedName("medicine_id")
    @ColumnInfo(name = "medicine_id")
    @PrimaryKey
    @NonNull
    private String mMedicineId;

    /**
     * This is the same patient_id column and JSON key string that MedicationStatus uses.
     */
    @Expose
    @SerializedName("patient_id")
    @ColumnInfo(name = "patient_id")
    private String mMedicinePatientId;

    @Expose
    @SerializedName("medicine_name")
    @ColumnInfo(name = "medicine_name")
    private String mMedicineName;

    @Expose
    @SerializedName("medicine_form")
    @ColumnInfo(name = "medicine_form")
    private String mMedicineForm;

    @Expose
    @SerializedName("medicine_manufacturer")
    @ColumnInfo(name = "medicine_manufacturer")
    private String mMedicineManufacturer;

    @Expose
    @SerializedName("medicine_strength")
    @ColumnInfo(name = "medicine_strength")
    private String mMedicineStrength;

    @Expose
    @SerializedName("medicine_category")
    @ColumnInfo(name = "medicine_category")
    private String mMedicineCategory;

    @Expose
    @SerializedName("medicine_side_effect")
    @ColumnInfo(name = "medicine_side_effect")
    private String mMedicineSideEffect;

    @Expose
    @SerializedName("medicine_delete_status")
    @ColumnInfo(name = "medicine_delete_status")
    private String mMedicineDeleteStatus;

    @Expose
    @SerializedName("medicine_sync_timestamp")
    @ColumnInfo(name = "medicine_sync_timestamp")
    private String mMedicineSyncTimestamp;


    public Medicine() {
    }


    public String getMedicineId() {
        return mMedicineId;
    }

    public void setMedicineId(String mMedicineId) {
        this.mMedicineId = mMedicineId;
    }

    public String getMedicinePatientId() {
        return mMedicinePatientId;
    }

    public void setMedicinePatientId(String mMedicinePatientId) {
        this.mMedicinePatientId = mMedicinePatientId;
    }

    public String getMedicineName() {
        return mMedicineName;
    }

    public void setMedicineName(String mMedicineName) {
        this.mMedicineName = mMedicineName;
    }

    public String getMedicineForm() {
        return mMedicineForm;
    }

    public void setMedicineForm(String mMedicineForm) {
        this.mMedicineForm = mMedicineForm;
    }

    public String getMedicineManufacturer() {
        return mMedicineManufacturer;
    }

    public void setMedicineManufacturer(String mMedicineManufacturer) {
        this.mMedicineManufacturer = mMedicineManufacturer;
    }

    public String getMedicineStrength() {
        return mMedicineStrength;
    }

    public void setMedicineStrength(String mMedicineStrength) {
        this.mMedicineStrength = mMedicineStrength;
    }

    public String getMedicineCategory() {
        return mMedicineCategory;
    }

    public void setMedicineCategory(String mMedicineCategory) {
        this.mMedicineCategory = mMedicineCategory;
    }

    public String getMedicineSideEffect() {
        return mMedicineSideEffect;
    }

    public void setMedicineSideEffect(String mMedicineSideEffect) {
        this.mMedicineSideEffect = mMedicineSideEffect;
    }

    public String getMedicineSyncTimestamp() {
        return mMedicineSyncTimestamp;
    }

    public void setMedicineSyncTimestamp(String mMedicineSyncTimestamp) {
        this.mMedicineSyncTimestamp = mMedicineSyncTimestamp;
    }

    public String getMedicineDeleteStatus() {
        return mMedicineDeleteStatus;
    }

    public void setMedicineDeleteStatus(String mMedicineDeleteStatus) {
        this.mMedicineDeleteStatus = mMedicineDeleteStatus;
    }

    /**
     * Case-insensitive substring match on the medicine name only. The query must be non-null; a
     * null name does not match. An empty query matches every named medicine, and "CET" matches
     * "Paracetamol".
     */
    public boolean isEligibleForQuery(String stringQuery){
        // The name is tested for null before lowering; the query is not. Both sides use
        // toLowerCase() with the device's default locale, so under a Turkish locale "IBUPROFEN"
        // lowers with a dotless i and does not match the query "ibu".
        if (getMedicineName() != null && getMedicineName().toLowerCase().contains(stringQuery.toLowerCase())){
            return true;
        }else {
            return false;
        }
    }

    /**
     * optString yields an empty string for a missing key and the text of a non-string value. A
     * JSON object without medicine_id therefore produces a Medicine whose key is an empty string,
     * not null.
     */
    public static Medicine toObject(JSONObject jsonObject) {
        Medicine medicine = new Medicine();
        medicine.setMedicineId(jsonObject.optString("medicine_id"));
        medicine.setMedicinePatientId(jsonObject.optString("patient_id"));
        medicine.setMedicineName(jsonObject.optString("medicine_name"));
        medicine.setMedicineForm(jsonObject.optString("medicine_form"));
        medicine.setMedicineManufacturer(jsonObject.optString("medicine_manufacturer"));
        medicine.setMedicineStrength(jsonObject.optString("medicine_strength"));
        medicine.setMedicineCategory(jsonObject.optString("medicine_category"));
        medicine.setMedicineSideEffect(jsonObject.optString("medicine_side_effect"));
        medicine.setMedicineDeleteStatus(jsonObject.optString("medicine_delete_status"));
        medicine.setMedicineSyncTimestamp(jsonObject.optString("medicine_sync_timestamp"));
        return medicine;
    }


    /**
     * Reads the cursor's current row by column name, so the cursor must be on a row and must
     * include every listed column. A null value makes put remove the key, so SQL NULL columns are
     * absent from the result.
     */
    public static JSONObject toJsonObject(Cursor cursor) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("medicine_id", cursor.getString(cursor.getColumnIndex("medicine_id")));
            jsonObject.put("patient_id", cursor.getString(cursor.getColumnIndex("patient_id")));
            jsonObject.put("medicine_name", cursor.getString(cursor.getColumnIndex("medicine_name")));
            jsonObject.put("medicine_form", cursor.getString(cursor.getColumnIndex("medicine_form")));
            jsonObject.put("medicine_manufacturer", cursor.getString(cursor.getColumnIndex("medicine_manufacturer")));
            jsonObject.put("medicine_strength", cursor.getString(cursor.getColumnIndex("medicine_strength")));
            jsonObject.put("medicine_category", cursor.getString(cursor.getColumnIndex("medicine_category")));
            jsonObject.put("medicine_side_effect", cursor.getString(cursor.getColumnIndex("medicine_side_effect")));
            jsonObject.put("medicine_delete_status", cursor.getString(cursor.getColumnIndex("medicine_delete_status")));
            jsonObject.put("medicine_sync_timestamp", cursor.getString(cursor.getColumnIndex("medicine_sync_timestamp")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Same current-row rule as toJsonObject, but SQL NULL columns stay null here instead of being
     * dropped.
     */
    public static Medicine toObject(Cursor cursor) {
        Medicine medicine = new Medicine();
        medicine.setMedicineId(cursor.getString(cursor.getColumnIndex("medicine_id")));
        medicine.setMedicinePatientId(cursor.getString(cursor.getColumnIndex("patient_id")));
        medicine.setMedicineName(cursor.getString(cursor.getColumnIndex("medicine_name")));
        medicine.setMedicineForm(cursor.getString(cursor.getColumnIndex("medicine_form")));
        medicine.setMedicineManufacturer(cursor.getString(cursor.getColumnIndex("medicine_manufacturer")));
        medicine.setMedicineStrength(cursor.getString(cursor.getColumnIndex("medicine_strength")));
        medicine.setMedicineCategory(cursor.getString(cursor.getColumnIndex("medicine_category")));
        medicine.setMedicineSideEffect(cursor.getString(cursor.getColumnIndex("medicine_side_effect")));
        medicine.setMedicineDeleteStatus(cursor.getString(cursor.getColumnIndex("medicine_delete_status")));
        medicine.setMedicineSyncTimestamp(cursor.getString(cursor.getColumnIndex("medicine_sync_timestamp")));
        return medicine;
    }


    /**
     * Builds a Medicine from ContentValues despite its name. An absent key leaves its field null,
     * including medicine_id, whereas toObject(JSONObject) would give an empty string.
     */
    public static Medicine toContentValue(ContentValues contentValues) {
        Medicine medicine = new Medicine();
        medicine.setMedicineId(contentValues.getAsString("medicine_id"));
        medicine.setMedicinePatientId(contentValues.getAsString("patient_id"));
        medicine.setMedicineName(contentValues.getAsString("medicine_name"));
        medicine.setMedicineForm(contentValues.getAsString("medicine_form"));
        medicine.setMedicineManufacturer(contentValues.getAsString("medicine_manufacturer"));
        medicine.setMedicineStrength(contentValues.getAsString("medicine_strength"));
        medicine.setMedicineCategory(contentValues.getAsString("medicine_category"));
        medicine.setMedicineSideEffect(contentValues.getAsString("medicine_side_effect"));
        medicine.setMedicineDeleteStatus(contentValues.getAsString("medicine_delete_status"));
        medicine.setMedicineSyncTimestamp(contentValues.getAsString("medicine_sync_timestamp"));

        return medicine;
    }

}
