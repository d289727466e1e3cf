/*
 * Models one row of the cure_pill_otc Room table and converts it between a JSONObject, a Cursor
 * row, a ContentValues set and the entity itself. Every stored field is a String whose Room column
 * name, Gson name and converter key are the same snake_case string, so renaming one means renaming
 * it in all of those places. The Cursor reader also fills the attached Medicine from the same row,
 * while the JSON and ContentValues readers keep the empty Medicine created with the object.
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

@Entity(tableName = "cure_pill_otc")
public class OTC implements Serializable{

    @ColumnInfo(name = "patient_id")
    @SerializedName("patient_id")
    @Expose
    private String mOTCPatientId;

    /**
     * The medicine id alone is the primary key, so inserting two entries with the same
     * otc_medicine_id targets the same row even if their patient_id differs.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "otc_medicine_id")
    @SerializedName("otc_medicine_id")
    @Expose
    private String mOTCMedicineId;

    @ColumnInfo(name = "otc_medicine_purpose_tag")
    @SerializedName("otc_medicine_purpose_tag")
    @Expose
    private String mOTCMedicinePurposeTag;

    @ColumnInfo(name = "otc_qty")
    @SerializedName("otc_qty")
    @Expose
    private String mOTCQuantity;

    @ColumnInfo(name = "otc_taken_instruction")
    @SerializedName("otc_taken_instruction")
    @Expose
    private String mOTCInstruction;

    @ColumnInfo(name = "otc_delete_status")
    @SerializedName("otc_delete_status")
    @Expose
    private String mOTCDeleteStatus;

    @ColumnInfo(name = "otc_sync_timestamp")
    @SerializedName("otc_sync_timestamp")
    @Expose
    private String mOTCSyncTimeStamp;

    @Ignore
    Medicine mOTCMedicine = new Medicine();

    public String getOTCPatientId() {
        return mOTCPatientId;
    }

    public void setOTCPatientId(String OTCPatientId) {
        mOTCPatientId = OTCPatientId;
    }

    public String getOTCMedicineId() {
        return mOTCMedicineId;
    }

    public void setOTCMedicineId(String OTCMedicineId) {
        mOTCMedicineId = OTCMedicineId;
    }

    public String getOTCMedicinePurposeTag() {
        return mOTCMedicinePurposeTag;
    }

    public void setOTCMedicinePurposeTag(String OTCMedicinePurposeTag) {
        mOTCMedicinePurposeTag = OTCMedicinePurposeTag;
    }

    public String getOTCQuantity() {
        return mOTCQuantity;
    }

    public void setOTCQuantity(String OTCQuantity) {
        mOTCQuantity = OTCQuantity;
    }

    public String getOTCInstruction() {
        return mOTCInstruction;
    }

    public void setOTCInstruction(String OTCInstruction) {
        mOTCInstruction = OTCInstruction;
    }

    public String getOTCDeleteStatus() {
        return mOTCDeleteStatus;
    }

    public void setOTCDeleteStatus(String OTCDeleteStatus) {
        mOTCDeleteStatus = OTCDeleteStatus;
    }

    public String getOTCSyncTimeStamp() {
        return mOTCSyncTimeStamp;
    }

    public void setOTCSyncTimeStamp(String OTCSyncTimeStamp) {
        mOTCSyncTimeStamp = OTCSyncTimeStamp;
    }

    public Medicine getOTCMedicine() {
        return mOTCMedicine;
    }

    public void setOTCMedicine(Medicine OTCMedicine) {
        mOTCMedicine = OTCMedicine;
    }

    /**
     * Reads each key with optString, which yields an empty string rather than null for a missing
     * key; a JSON object without otc_medicine_id therefore gives an OTC whose primary key is ""
     * rather than null. The Medicine is not touched here.
     */
    public static OTC toObject(JSONObject jsonObject) {
        OTC otc = new OTC();
        otc.setOTCPatientId(jsonObject.optString("patient_id"));
        otc.setOTCMedicineId(jsonObject.optString("otc_medicine_id"));
        otc.setOTCMedicinePurposeTag(jsonObject.optString("otc_medicine_purpose_tag"));
        otc.setOTCQuantity(jsonObject.optString("otc_qty"));
        otc.setOTCInstruction(jsonObject.optString("otc_taken_instruction"));
        otc.setOTCDeleteStatus(jsonObject.optString("otc_delete_status"));
        otc.setOTCSyncTimeStamp(jsonObject.optString("otc_sync_timestamp"));
        return otc;
    }

    /**
     * Reads the cursor's current row; the caller must have moved the cursor to a valid row first.
     * Column lookup is by name, so the query may return the columns in any order.
     */
    public static OTC toObject(Cursor cursor) {
        OTC otc = new OTC();
        // The same cursor row is handed to Medicine.toObject before the OTC columns are read, so
        // the row is expected to carry whatever columns that method reads as well.
        otc.setOTCMedicine(Medicine.toObject(cursor));
        otc.setOTCPatientId(cursor.getString(cursor.getColumnIndex("patient_id")));
        otc.setOTCMedicineId(cursor.getString(cursor.getColumnIndex("otc_medicine_id")));
        otc.setOTCMedicinePurposeTag(cursor.getString(cursor.getColumnIndex("otc_medicine_purpose_tag")));
        otc.setOTCQuantity(cursor.getString(cursor.getColumnIndex("otc_qty")));
        otc.setOTCInstruction(cursor.getString(cursor.getColumnIndex("otc_taken_instruction")));
        otc.setOTCDeleteStatus(cursor.getString(cursor.getColumnIndex("otc_delete_status")));
        otc.setOTCSyncTimeStamp(cursor.getString(cursor.getColumnIndex("otc_sync_timestamp")));
        return otc;
    }

    /**
     * Copies the current cursor row straight into JSON without building an OTC, so no Medicine
     * data is included. A column whose value is null is left out of the result, because put with a
     * null value removes the key instead of storing it.
     */
    public static JSONObject toJsonObject(Cursor cursor) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("patient_id", cursor.getString(cursor.getColumnIndex("patient_id")));
            jsonObject.put("otc_medicine_id", cursor.getString(cursor.getColumnIndex("otc_medicine_id")));
            jsonObject.put("otc_medicine_purpose_tag", cursor.getString(cursor.getColumnIndex("otc_medicine_purpose_tag")));
            jsonObject.put("otc_qty", cursor.getString(cursor.getColumnIndex("otc_qty")));
            jsonObject.put("otc_taken_instruction", cursor.getString(cursor.getColumnIndex("otc_taken_instruction")));
            jsonObject.put("otc_delete_status", cursor.getString(cursor.getColumnIndex("otc_delete_status")));
            jsonObject.put("otc_sync_timestamp", cursor.getString(cursor.getColumnIndex("otc_sync_timestamp")));
        } catch (JSONException e) {
            // On failure the partly filled object is still returned, keeping every key put before
            // the exception.
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Builds an OTC from ContentValues rather than producing them. getAsString returns null for an
     * absent key, so missing fields stay null here, unlike the empty strings the JSON reader
     * produces.
     */
    public static OTC toContentValue(ContentValues contentValues) {
        OTC otc = new OTC();
        otc.setOTCPatientId(contentValues.getAsString("patient_id"));
        otc.setOTCMedicineId(contentValues.getAsString("otc_medicine_id"));
        otc.setOTCMedicinePurposeTag(contentValues.getAsString("otc_medicine_purpose_tag"));
        otc.setOTCQuantity(contentValues.getAsString("otc_qty"));
        otc.setOTCInstruction(contentValues.getAsString("otc_taken_instruction"));
        otc.setOTCDeleteStatus(contentValues.getAsString("otc_delete_status"));
        otc.setOTCSyncTimeStamp(contentValues.getAsString("otc_sync_timestamp"));
        return otc;
    }
}
