/*
 * Holds one patient's reaction to a medicine as a Room row in the cure_pill_reaction table and as
 * a Gson-serialisable object. Static converters build it from a JSONObject, a database Cursor or
 * ContentValues, and turn a Cursor row into a JSONObject. Every converter uses the same key
 * strings as the @ColumnInfo and @SerializedName names, so renaming a column means changing each
 * of them. Only the Cursor reader also fills the attached Medicine, reading it from the same row.
 */
package com.selberel.atregroup.curepillboxdata.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@Entity(tableName = "cure_pill_reaction")
public class Reaction implements Serializable {

    @SerializedName("reaction_patient_id")
    @NonNull
    @ColumnInfo(name = "reaction_patient_id")
    @Expose
    private String mReactionPatientId;

    /**
     * The primary key is the medicine id alone, so the table holds at most one row per medicine
     * id, whatever the patient id.
     */
    @NonNull
    @PrimaryKey
    @SerializedName("reaction_medicine_id")
    @ColumnInfo(name = "reaction_medicine_id")
    @Expose
    private String mReactionMedicineId;

    @SerializedName("reaction_reaction")
    @ColumnInfo(name = "reaction_reaction")
    @Expose
    private String mReactionAction;

    @SerializedName("reaction_date")
    @ColumnInfo(name = "reaction_date")
    @Expose
    private String mReactionDate;

    @SerializedName("reaction_sync_timestamp")
    @ColumnInfo(name = "reaction_sync_timestamp")
    @Expose
    private String mReactionSyncTimestamp;

    @SerializedName("reaction_delete_status")
    @ColumnInfo(name = "reaction_delete_status")
    @Expose
    private String mReactionDeleteStatus;

    @Ignore
    Medicine mReactionMedicine;

    /**
     * Room ignores this field; each Reaction builds its own ObjectMapper when constructed.
     */
    @Ignore
    private ObjectMapper mapper = new ObjectMapper();


    public String getReactionPatientId() {
        return mReactionPatientId;
    }

    public void setReactionPatientId(String mReactionPatientId) {
        this.mReactionPatientId = mReactionPatientId;
    }

    public String getReactionMedicineId() {
        return mReactionMedicineId;
    }

    public void setReactionMedicineId(String mReactionMedicineId) {
        this.mReactionMedicineId = mReactionMedicineId;
    }

    public String getReactionAction() {
        return mReactionAction;
    }

    public void setReactionAction(String mReactionAction) {
        this.mReactionAction = mReactionAction;
    }

    public String getReactionDate() {
        return mReactionDate;
    }

    public void setReactionDate(String mReactionDate) {
        this.mReactionDate = mReactionDate;
    }

    public String getReactionSyncTimestamp() {
        return mReactionSyncTimestamp;
    }

    public void setReactionSyncTimestamp(String mReactionSyncTimestamp) {
        this.mReactionSyncTimestamp = mReactionSyncTimestamp;
    }

    public String getReactionDeleteStatus() {
        return mReactionDeleteStatus;
    }

    public void setReactionDeleteStatus(String mReactionDeleteStatus) {
        this.mReactionDeleteStatus = mReactionDeleteStatus;
    }

    public Medicine getReactionMedicine() {
        return mReactionMedicine;
    }

    public void setReactionMedicine(Medicine mReactionMedicine) {
        this.mReactionMedicine = mReactionMedicine;
    }

    /**
     * Includes the nested Medicine's own toString and the mapper, so the output grows with the
     * Medicine's fields.
     */
    @Override
    public String toString() {
        return "Reaction{" +
                "mReactionPatientId='" + mReactionPatientId + '\'' +
                ", mReactionMedicineId='" + mReactionMedicineId + '\'' +
                ", mReactionAction='" + mReactionAction + '\'' +
                ", mReactionDate='" + mReactionDate + '\'' +
                ", mReactionSyncTimestamp='" + mReactionSyncTimestamp + '\'' +
                ", mReactionDeleteStatus='" + mReactionDeleteStatus + '\'' +
                ", mReactionMedicine=" + mReactionMedicine +
                ", mapper=" + mapper +
                '}';
    }

    /**
     * optString returns an empty string for a missing key, so absent fields become "" rather than
     * null. The Medicine is not set here.
     */
    public static Reaction toObject(JSONObject object) {

        Reaction obj = new Reaction();

        obj.setReactionMedicineId(object.optString("reaction_medicine_id"));
        obj.setReactionPatientId(object.optString("reaction_patient_id"));
        obj.setReactionAction(object.optString("reaction_reaction"));
        obj.setReactionDate(object.optString("reaction_date"));
        obj.setReactionSyncTimestamp(object.optString("reaction_sync_timestamp"));
        obj.setReactionDeleteStatus(object.optString("reaction_delete_status"));
        return obj;
    }



    /**
     * Reads the row the cursor is currently on, so the caller must position it first.
     * JSONObject.put with a null value removes the key, so a NULL column leaves its key out. For
     * example, a NULL reaction_date gives no "reaction_date" key, and toObject(JSONObject) then
     * turns it into "".
     */
    public static JSONObject toJsonObject(Cursor cursor) {

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("reaction_medicine_id", cursor.getString(cursor.getColumnIndex("reaction_medicine_id")));
            jsonObject.put("reaction_patient_id", cursor.getString(cursor.getColumnIndex("reaction_patient_id")));
            jsonObject.put("reaction_reaction", cursor.getString(cursor.getColumnIndex("reaction_reaction")));
            jsonObject.put("reaction_date", cursor.getString(cursor.getColumnIndex("reaction_date")));
            jsonObject.put("reaction_sync_timestamp", cursor.getString(cursor.getColumnIndex("reaction_sync_timestamp")));
            jsonObject.put("reaction_delete_status", cursor.getString(cursor.getColumnIndex("reaction_delete_status")));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds the Medicine first from the same cursor row, then reads the reaction columns. Unlike
     * the JSON path, NULL columns stay null here.
     */
    public static Reaction toObject(Cursor cursor) {

        Reaction obj = new Reaction();

        obj.setReactionMedicine(Medicine.toObject(cursor));
        obj.setReactionMedicineId(cursor.getString(cursor.getColumnIndex("reaction_medicine_id")));
        obj.setReactionPatientId(cursor.getString(cursor.getColumnIndex("reaction_patient_id")));
        obj.setReactionAction(cursor.getString(cursor.getColumnIndex("reaction_reaction")));
        obj.setReactionDate(cursor.getString(cursor.getColumnIndex("reaction_date")));
        obj.setReactionSyncTimestamp(cursor.getString(cursor.getColumnIndex("reaction_sync_timestamp")));
        obj.setReactionDeleteStatus(cursor.getString(cursor.getColumnIndex("reaction_delete_status")));

        return obj;
    }


    /**
     * Builds a Reaction from ContentValues rather than producing them. getAsString returns null
     * for a missing key, and the Medicine stays null.
     */
    public static Reaction toContentValue(ContentValues contentValues){

        Reaction obj = new Reaction();

        obj.setReactionMedicineId(contentValues.getAsString("reaction_medicine_id"));
        obj.setReactionPatientId(contentValues.getAsString("reaction_patient_id"));
        obj.setReactionAction(contentValues.getAsString("reaction_reaction"));
        obj.setReactionDate(contentValues.getAsString("reaction_date"));
        obj.setReactionSyncTimestamp(contentValues.getAsString("reaction_sync_timestamp"));
        obj.setReactionDeleteStatus(contentValues.getAsString("reaction_delete_status"));

        return obj;
    }

}
