/*
 * Holds one medication side-effect record and converts it between three forms: a database Cursor
 * row, a JSONObject with medication_side_effects_* keys, and a pretty-printed JSON string made by
 * Jackson. toJsonObject(Cursor) writes exactly the seven keys that toObject(JSONObject) reads, so
 * a row can go from Cursor to JSON to object. toObject(Cursor) instead needs a row that carries
 * both medicine_* and medication_side_effects_* columns, and it fills the nested Medicine in full.
 * Delete flags arrive as text and become booleans, and sync timestamps arrive as JDBC-format text
 * that Timestamp.valueOf parses.
 */
package com.selberel.atregroup.curepillboxdata.model;

import android.database.Cursor;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.Serializable;
import java.sql.Timestamp;

import org.json.JSONException;
import org.json.JSONObject;

public class SideEffects implements Serializable {
    private String mSideEffectsId;
    private String mSideEffectsPatientId;
    private String mSideEffectsPrescriptionId;
    private String mReaction;
    /**
     * Neither toObject method sets this, so it stays null unless setSideEffectDate is called.
     */
    Timestamp mSideEffectDate;
    /**
     * Built from JSON, the medicine carries only its id; built from a cursor, it carries id, name,
     * form, manufacturer and delete status.
     */
    Medicine mSideEffectMedicine;
    boolean mSideEffectDeleteStatus;
    Timestamp mSideEffectSyncTimestamp;
    /**
     * Only toString uses this; Jackson serializes the properties exposed by the public getters, so
     * the mapper itself does not appear in the output.
     */
    private ObjectMapper   mapper      = new ObjectMapper();

    public String getSideEffectsId() {
        return mSideEffectsId;
    }

    public void setSideEffectsId(String mSideEffectsId) {
        this.mSideEffectsId = mSideEffectsId;
    }

    public Timestamp getSideEffectDate() {
        return mSideEffectDate;
    }

    public void setSideEffectDate(Timestamp mSideEffectsDate) {
        this.mSideEffectDate = mSideEffectsDate;
    }

    public String getSideEffectsPatientId() {
        return mSideEffectsPatientId;
    }

    public void setSideEffectsPatientId(String mSideEffectsPatientId) {
        this.mSideEffectsPatientId = mSideEffectsPatientId;
    }

    public String getReaction() {
        return mReaction;
    }

    public void setReaction(String mReaction) {
        this.mReaction = mReaction;
    }

    public Medicine getSideEffectMedicine() {
        return mSideEffectMedicine;
    }

    public void setSideEffectMedicine(Medicine mSideEffectMedicine) {
        this.mSideEffectMedicine = mSideEffectMedicine;
    }

    public String getSideEffectsPrescriptionId() {
        return mSideEffectsPrescriptionId;
    }

    public void setSideEffectsPrescriptionId(String mSideEffectsPrescriptionId) {
        this.mSideEffectsPrescriptionId = mSideEffectsPrescriptionId;
    }

    public boolean isSideEffectDeleteStatus() {
        return mSideEffectDeleteStatus;
    }

    public void setSideEffectDeleteStatus(boolean mSideEffectDeleteStatus) {
        this.mSideEffectDeleteStatus = mSideEffectDeleteStatus;
    }

    public Timestamp getSideEffectSyncTimestamp() {
        return mSideEffectSyncTimestamp;
    }

    public void setSideEffectSyncTimestamp(Timestamp mSideEffectSyncTimestamp) {
        this.mSideEffectSyncTimestamp = mSideEffectSyncTimestamp;
    }

    public static SideEffects toObject(JSONObject jsonObject) {
        SideEffects sideEffects = new SideEffects();
        // The Medicine must exist before the medicine id is written straight into it below,
        // bypassing the setter.
        sideEffects.mSideEffectMedicine = new Medicine();
        sideEffects.setSideEffectsId(jsonObject.optString("medication_side_effects_id"));
        sideEffects.setSideEffectsPatientId(jsonObject.optString("medication_side_effects_patient_id"));
        sideEffects.setSideEffectsPrescriptionId(jsonObject.optString("medication_side_effects_prescription_id"));
        sideEffects.mSideEffectMedicine.setMedId(jsonObject.optString("medication_side_effects_medicine_id"));
        sideEffects.setReaction(jsonObject.optString("medication_side_effects_reaction"));
        // Any value other than the text "0" counts as deleted: "0" gives false, "1" gives true,
        // and a missing key (optString returns an empty string) also gives true.
        sideEffects.setSideEffectDeleteStatus(!"0".equals(jsonObject.optString("medication_side_effects_delete_status")));
        // Timestamp.valueOf needs yyyy-mm-dd hh:mm:ss[.fffffffff] text; anything else, including
        // the empty string optString gives for a missing key, throws IllegalArgumentException,
        // which is not caught here.
        sideEffects.setSideEffectSyncTimestamp(Timestamp.valueOf(jsonObject.optString("medication_side_effects_sync_timestamp")));
        return sideEffects;
    }

    /**
     * Copies the seven side-effect columns of the cursor's current row into a JSONObject as
     * strings, reusing the column names as keys; the cursor must already be positioned on a row.
     */
    public static JSONObject toJsonObject(Cursor cursor) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("medication_side_effects_id", cursor.getString(cursor.getColumnIndex("medication_side_effects_id")));
            jsonObject.put("medication_side_effects_patient_id", cursor.getString(cursor.getColumnIndex("medication_side_effects_patient_id")));
            jsonObject.put("medication_side_effects_medicine_id", cursor.getString(cursor.getColumnIndex("medication_side_effects_medicine_id")));
            jsonObject.put("medication_side_effects_prescription_id", cursor.getString(cursor.getColumnIndex("medication_side_effects_prescription_id")));
            jsonObject.put("medication_side_effects_reaction", cursor.getString(cursor.getColumnIndex("medication_side_effects_reaction")));
            jsonObject.put("medication_side_effects_delete_status", cursor.getString(cursor.getColumnIndex("medication_side_effects_delete_status")));
            jsonObject.put("medication_side_effects_sync_timestamp", cursor.getString(cursor.getColumnIndex("medication_side_effects_sync_timestamp")));
        } catch (JSONException e) {
            // After a JSONException the remaining puts are skipped, and the object is still
            // returned with whatever keys were already added.
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Reads the current row, which must hold the medicine columns as well as the side-effect
     * columns; every column is looked up by name, so the column order in the query does not
     * matter.
     */
    public static SideEffects toObject(Cursor cursor) {
        SideEffects sideEffects = new SideEffects();
        Medicine medicine = new Medicine();
        medicine.setMedId(cursor.getString(cursor.getColumnIndex("medicine_id")));
        medicine.setMedName(cursor.getString(cursor.getColumnIndex("medicine_name")));
        medicine.setMedForm(cursor.getString(cursor.getColumnIndex("medicine_form")));
        medicine.setMedManufacturer(cursor.getString(cursor.getColumnIndex("medicine_manufacturer")));
        // Only the text "0" means not deleted; any other value, or a null column, gives true.
        medicine.setMedDeleteStatus(!"0".equals(cursor.getString(cursor.getColumnIndex("medicine_delete_status"))));
        sideEffects.setSideEffectMedicine(medicine);
        sideEffects.setSideEffectsId(cursor.getString(cursor.getColumnIndex("medication_side_effects_id")));
        sideEffects.setSideEffectsPatientId(cursor.getString(cursor.getColumnIndex("medication_side_effects_patient_id")));
        sideEffects.setSideEffectsPrescriptionId(cursor.getString(cursor.getColumnIndex("medication_side_effects_prescription_id")));
        sideEffects.setReaction(cursor.getString(cursor.getColumnIndex("medication_side_effects_reaction")));
        sideEffects.setSideEffectDeleteStatus(!"0".equals(cursor.getString(cursor.getColumnIndex("medication_side_effects_delete_status"))));
        // Text outside JDBC timestamp format throws IllegalArgumentException, which is not caught
        // here.
        sideEffects.setSideEffectSyncTimestamp(Timestamp.valueOf(cursor.getString(cursor.getColumnIndex("medication_side_effects_sync_timestamp"))));
        return sideEffects;
    }

    @Override
    public String toString(){
        try {
            // Pretty-printed JSON of the getter-exposed properties; on a JsonProcessingException
            // the stack trace is printed and null is returned instead.
            return mapper.writerWithDefaultPrettyPrinter().writeValueAsString(this);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
