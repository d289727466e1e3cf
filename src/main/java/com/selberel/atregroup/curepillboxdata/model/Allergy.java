/*
 * Represents one allergy record for a patient, mapped both to the Room table cure_pill_allergy and
 * to JSON through Gson, with each field's column name and serialized name kept identical. toObject
 * rebuilds a record from a database row by looking columns up by those same names. Renaming a
 * column therefore means changing the ColumnInfo name, the SerializedName and the string in
 * toObject together.
 */
package com.selberel.atregroup.curepillboxdata.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity(tableName = "cure_pill_allergy")
public class Allergy implements Serializable {

    @Expose
    @SerializedName("allergy_name")
    @ColumnInfo(name = "allergy_name")
    private String mPatientAllergyName;

    /**
     * Primary key of the table. Room requires it to be non-null, so every allergy needs an id set
     * before it is inserted.
     */
    @PrimaryKey
    @Expose
    @SerializedName("cure_pill_allergy_id")
    @ColumnInfo(name = "cure_pill_allergy_id")
    @NonNull
    private String mAllergyId;

    @Expose
    @SerializedName("cure_pill_allergy_patient_id")
    @ColumnInfo(name = "cure_pill_allergy_patient_id")
    private String mAllergyPatientId;

    @Expose
    @SerializedName("allergy_timestamp")
    @ColumnInfo(name = "allergy_timestamp")
    private String mAllergySyncTimestamp;


    @Expose
    @SerializedName("allergy_delete_status")
    @ColumnInfo(name = "allergy_delete_status")
    private String mAllergyDeleteStatus;


    @NonNull
    public String getAllergyId() {
        return mAllergyId;
    }

    public void setAllergyId(@NonNull String allergyId) {
        mAllergyId = allergyId;
    }

    public String getAllergyPatientId() {
        return mAllergyPatientId;
    }

    public void setAllergyPatientId(@NonNull String allergyPatientId) {
        mAllergyPatientId = allergyPatientId;
    }

    public String getPatientAllergyName() {
        return mPatientAllergyName;
    }

    public void setPatientAllergyName(String patientAllergyName) {
        mPatientAllergyName = patientAllergyName;
    }

    public String getAllergySyncTimestamp() {
        return mAllergySyncTimestamp;
    }

    public void setAllergySyncTimestamp(String allergySyncTimestamp) {
        mAllergySyncTimestamp = allergySyncTimestamp;
    }

    public String getAllergyDeleteStatus() {
        return mAllergyDeleteStatus;
    }

    public void setAllergyDeleteStatus(String allergyDeleteStatus) {
        mAllergyDeleteStatus = allergyDeleteStatus;
    }


    /**
     * Lists every persisted field, id first, for logging. Fields that are unset print as the text
     * null.
     */
    @Override
    public String toString() {
        return "Allergy{" +
                "mAllergyId='" + mAllergyId + '\'' +
                ", mAllergyPatientId='" + mAllergyPatientId + '\'' +
                ", mPatientAllergyName='" + mPatientAllergyName + '\'' +
                ", mAllergySyncTimestamp='" + mAllergySyncTimestamp + '\'' +
                ", mAllergyDeleteStatus='" + mAllergyDeleteStatus + '\'' +
                '}';
    }

    /**
     * Copies the cursor's current row into a new Allergy without moving the cursor, so the caller
     * must position it first. Each of the five columns is found by name, so the query must select
     * all five, since getColumnIndex returns -1 for a column it cannot find. SQL NULL values
     * become null fields.
     */
    public static Allergy toObject(Cursor cursor) {
        Allergy object = new Allergy();
        object.setAllergyId(cursor.getString(cursor.getColumnIndex("cure_pill_allergy_id")));
        object.setAllergyPatientId(cursor.getString(cursor.getColumnIndex("cure_pill_allergy_patient_id")));
        object.setPatientAllergyName(cursor.getString(cursor.getColumnIndex("allergy_name")));
        object.setAllergySyncTimestamp(cursor.getString(cursor.getColumnIndex("allergy_timestamp")));
        object.setAllergyDeleteStatus(cursor.getString(cursor.getColumnIndex("allergy_delete_status")));
        return object;
    }
}
