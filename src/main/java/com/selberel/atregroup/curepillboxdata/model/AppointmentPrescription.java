/*
 * Holds one appointment prescription for a patient: its time, purpose, note, diagnosis, local and
 * remote image paths, sync time and delete status. The same key strings name the Room columns of
 * cure_pill_appointment_prescription, the Gson serialized names and the keys used by the static
 * converters. Those converters move a record between a database cursor, a JSONObject and
 * ContentValues. Only the physician's id is stored in this table; the Physician object is built
 * from the same cursor row in toObject(Cursor), and otherwise stays a blank instance.
 * isEligibleForQuery filters records for search, and toString dumps the object as indented JSON
 * through Jackson.
 */
package com.selberel.atregroup.curepillboxdata.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@Entity(tableName = "cure_pill_appointment_prescription")
public class AppointmentPrescription implements Serializable {

    /**
     * Primary key, which Room requires to be non-null. The setter accepts any string, and
     * toObject(JSONObject) stores an empty string when the key is absent.
     */
    @PrimaryKey
    @ColumnInfo(name = "appointment_prescription_id")
    @Expose
    @SerializedName("appointment_prescription_id")
    @NonNull
    private String mAppointmentPrescritionId;

    @Expose
    @SerializedName("appointment_prescription_patient_id")
    @ColumnInfo(name = "appointment_prescription_patient_id")
    private String mAppointmentPrescriptionPatientId;


    @Expose
    @SerializedName("appointment_prescription_physician_id")
    @ColumnInfo(name = "appointment_prescription_physician_id")
    private String mAppointmentPrescritionPhysicianId;

    /**
     * Not a column: Room ignores it. It is filled only by toObject(Cursor) or by a direct setter
     * call. The constructor starts it as a new Physician, so a fresh record holds an object here
     * rather than null.
     */
    @Ignore
    private Physician mAppointmentPrescriptionPhysician;

    /**
     * Stored as plain text. isEligibleForQuery matches against this raw string, so searching on
     * part of a date works only in whatever format the value was saved.
     */
    @Expose
    @SerializedName("appointment_prescription_date_time")
    @ColumnInfo(name = "appointment_prescription_date_time")
    private String mApointmentPrescriptionDateTime;


    @Expose
    @SerializedName("appointment_prescription_purpose")
    @ColumnInfo(name = "appointment_prescription_purpose")
    private String mAppointmentPrescriptionPurpose;

    @Expose
    @SerializedName("appointment_prescription_note")
    @ColumnInfo(name = "appointment_prescription_note")
    private String mAppointmentPrescriptionNote;

    @Expose
    @SerializedName("appointment_prescription_offline_path")
    @ColumnInfo(name = "appointment_prescription_offline_path")
    private String mAppointmentPrescriptionOfflineImg;

    @Expose
    @SerializedName("appointment_prescription_remote_path")
    @ColumnInfo(name = "appointment_prescription_remote_path")
    private String mAppointmentPrescriptionOnlineImg;


    @Expose
    @SerializedName("appointment_prescription_diagnosis")
    @ColumnInfo(name = "appointment_prescription_diagnosis")
    private String mAppointmentPrescriptionDiagnosis;

    @Expose
    @SerializedName("appointment_prescription_sync_timestamp")
    @ColumnInfo(name = "appointment_prescription_sync_timestamp")
    private String mAppointmentPrescritionSyncTime;

    @Expose
    @SerializedName("appointment_prescription_delete_status")
    @ColumnInfo(name = "appointment_prescription_delete_status")
    private String mAppointmentPrecriptionDeleteStatus;


    /**
     * Excluded from the table by Ignore and used only by toString to serialize this instance.
     */
    @Ignore
    private ObjectMapper mapper = new ObjectMapper();

    public String getAppointmentPrescriptionPatientId() {
        return mAppointmentPrescriptionPatientId;
    }

    public void setAppointmentPrescriptionPatientId(String appointmentPrescriptionPatientId) {
        mAppointmentPrescriptionPatientId = appointmentPrescriptionPatientId;
    }

    public String getAppointmentPrescritionPhysicianId() {
        return mAppointmentPrescritionPhysicianId;
    }

    public void setAppointmentPrescritionPhysicianId(String appointmentPrescritionPhysicianId) {
        mAppointmentPrescritionPhysicianId = appointmentPrescritionPhysicianId;
    }

    public String getAppointmentPrescritionId() {
        return mAppointmentPrescritionId;
    }

    public void setAppointmentPrescritionId(String appointmentPrescritionId) {
        mAppointmentPrescritionId = appointmentPrescritionId;
    }

    public String getApointmentPrescriptionDateTime() {
        return mApointmentPrescriptionDateTime;
    }

    public void setApointmentPrescriptionDateTime(String apointmentPrescriptionDateTime) {
        mApointmentPrescriptionDateTime = apointmentPrescriptionDateTime;
    }

    public String getAppointmentPrescriptionPurpose() {
        return mAppointmentPrescriptionPurpose;
    }

    public void setAppointmentPrescriptionPurpose(String appointmentPrescriptionPurpose) {
        mAppointmentPrescriptionPurpose = appointmentPrescriptionPurpose;
    }

    public String getAppointmentPrescriptionNote() {
        return mAppointmentPrescriptionNote;
    }

    public void setAppointmentPrescriptionNote(String appointmentPrescriptionNote) {
        mAppointmentPrescriptionNote = appointmentPrescriptionNote;
    }

    public String getAppointmentPrescriptionOfflineImg() {
        return mAppointmentPrescriptionOfflineImg;
    }

    public void setAppointmentPrescriptionOfflineImg(String appointmentPrescriptionOfflineImg) {
        mAppointmentPrescriptionOfflineImg = appointmentPrescriptionOfflineImg;
    }

    public String getAppointmentPrescriptionOnlineImg() {
        return mAppointmentPrescriptionOnlineImg;
    }

    public void setAppointmentPrescriptionOnlineImg(String appointmentPrescriptionOnlineImg) {
        mAppointmentPrescriptionOnlineImg = appointmentPrescriptionOnlineImg;
    }

    public String getAppointmentPrescriptionDiagnosis() {
        return mAppointmentPrescriptionDiagnosis;
    }

    public void setAppointmentPrescriptionDiagnosis(String appointmentPrescriptionDiagnosis) {
        mAppointmentPrescriptionDiagnosis = appointmentPrescriptionDiagnosis;
    }

    public String getAppointmentPrescritionSyncTime() {
        return mAppointmentPrescritionSyncTime;
    }

    public void setAppointmentPrescritionSyncTime(String appointmentPrescritionSyncTime) {
        mAppointmentPrescritionSyncTime = appointmentPrescritionSyncTime;
    }


    public String getAppointmentPrecriptionDeleteStatus() {
        return mAppointmentPrecriptionDeleteStatus;
    }

    public void setAppointmentPrecriptionDeleteStatus(String appointmentPrecriptionDeleteStatus) {
        mAppointmentPrecriptionDeleteStatus = appointmentPrecriptionDeleteStatus;
    }

    public Physician getAppointmentPrescriptionPhysician() {
        return mAppointmentPrescriptionPhysician;
    }

    public void setAppointmentPrescriptionPhysician(Physician appointmentPrescriptionPhysician) {
        mAppointmentPrescriptionPhysician = appointmentPrescriptionPhysician;
    }


    /**
     * Joins the first and last name with one space, so first name A and last name B give "A B".
     * Both names must be non-null, because String.concat throws on a null argument.
     */
    public String getAppointmentPrescriptionPhysicianName() {
        return getAppointmentPrescriptionPhysician().getPhysicianFirstName()
                .concat(" ")
                .concat(getAppointmentPrescriptionPhysician().getPhysicianLastName());
    }

    /**
     * Gives every new instance a Physician object before any converter or setter runs.
     */
    public AppointmentPrescription() {
        mAppointmentPrescriptionPhysician = new Physician();
    }

    /**
     * Builds a model from a JSON object, such as one produced by toJsonObject. optString returns
     * an empty string for a missing key, so absent fields become "" rather than null. That keeps
     * the date and purpose checks in isEligibleForQuery from meeting null. Only the physician id
     * is read; the Physician stays a new instance, and no physician details come from the JSON.
     */
    public static AppointmentPrescription toObject(JSONObject object) {
        AppointmentPrescription model = new AppointmentPrescription();
        model.setAppointmentPrescriptionPhysician(new Physician());
        model.setAppointmentPrescritionId(object.optString("appointment_prescription_id"));
        model.setAppointmentPrescriptionPatientId(object.optString("appointment_prescription_patient_id"));
        model.setAppointmentPrescritionPhysicianId(object.optString("appointment_prescription_physician_id"));
        model.setApointmentPrescriptionDateTime(object.optString("appointment_prescription_date_time"));
        model.setAppointmentPrescriptionPurpose(object.optString("appointment_prescription_purpose"));
        model.setAppointmentPrescriptionNote(object.optString("appointment_prescription_note"));
        model.setAppointmentPrescriptionOfflineImg(object.optString("appointment_prescription_offline_path"));
        model.setAppointmentPrescriptionOnlineImg(object.optString("appointment_prescription_remote_path"));
        model.setAppointmentPrescriptionDiagnosis(object.optString("appointment_prescription_diagnosis"));
        model.setAppointmentPrecriptionDeleteStatus(object.optString("appointment_prescription_delete_status"));
        model.setAppointmentPrescritionSyncTime(object.optString("appointment_prescription_sync_timestamp"));
        return model;
    }

    /**
     * Turns the cursor's current row into JSON, using the same keys as the table and
     * toObject(JSONObject). org.json's put removes the key when the value is null. So a NULL
     * column, for example an empty note, leaves no note key at all, and reading that JSON back
     * with toObject(JSONObject) gives "" for the note, not null. A JSONException is printed, and
     * the object built so far is returned.
     */
    public static JSONObject toJsonObject(Cursor cursor) {
        JSONObject object = new JSONObject();
        try {
            object.put("appointment_prescription_id", cursor.getString(cursor.getColumnIndex("appointment_prescription_id")));
            object.put("appointment_prescription_patient_id", cursor.getString(cursor.getColumnIndex("appointment_prescription_patient_id")));
            object.put("appointment_prescription_physician_id", cursor.getString(cursor.getColumnIndex("appointment_prescription_physician_id")));
            object.put("appointment_prescription_date_time", cursor.getString(cursor.getColumnIndex("appointment_prescription_date_time")));
            object.put("appointment_prescription_purpose", cursor.getString(cursor.getColumnIndex("appointment_prescription_purpose")));
            object.put("appointment_prescription_note", cursor.getString(cursor.getColumnIndex("appointment_prescription_note")));
            object.put("appointment_prescription_offline_path", cursor.getString(cursor.getColumnIndex("appointment_prescription_offline_path")));
            object.put("appointment_prescription_remote_path", cursor.getString(cursor.getColumnIndex("appointment_prescription_remote_path")));
            object.put("appointment_prescription_diagnosis", cursor.getString(cursor.getColumnIndex("appointment_prescription_diagnosis")));
            object.put("appointment_prescription_delete_status", cursor.getString(cursor.getColumnIndex("appointment_prescription_delete_status")));
            object.put("appointment_prescription_sync_timestamp", cursor.getString(cursor.getColumnIndex("appointment_prescription_sync_timestamp")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Fills every stored column from the cursor's current row. It also builds the Physician from
     * that same row through Physician.toObject, so the query must supply whatever columns that
     * method reads as well as this table's own. Unlike the JSON path, NULL columns stay null here.
     */
    public static AppointmentPrescription toObject(Cursor cursor) {
        AppointmentPrescription object = new AppointmentPrescription();
        object.setAppointmentPrescritionId(cursor.getString(cursor.getColumnIndex("appointment_prescription_id")));
        object.setAppointmentPrescriptionPatientId(cursor.getString(cursor.getColumnIndex("appointment_prescription_patient_id")));
        object.setAppointmentPrescritionPhysicianId(cursor.getString(cursor.getColumnIndex("appointment_prescription_physician_id")));
        object.setAppointmentPrescriptionPhysician(Physician.toObject(cursor));
        object.setApointmentPrescriptionDateTime(cursor.getString(cursor.getColumnIndex("appointment_prescription_date_time")));
        object.setAppointmentPrescriptionPurpose(cursor.getString(cursor.getColumnIndex("appointment_prescription_purpose")));
        object.setAppointmentPrescriptionNote(cursor.getString(cursor.getColumnIndex("appointment_prescription_note")));
        object.setAppointmentPrescriptionOnlineImg(cursor.getString(cursor.getColumnIndex("appointment_prescription_remote_path")));
        object.setAppointmentPrescriptionOfflineImg(cursor.getString(cursor.getColumnIndex("appointment_prescription_offline_path")));
        object.setAppointmentPrescriptionDiagnosis(cursor.getString(cursor.getColumnIndex("appointment_prescription_diagnosis")));
        object.setAppointmentPrecriptionDeleteStatus(cursor.getString(cursor.getColumnIndex("appointment_prescription_delete_status")));
        object.setAppointmentPrescritionSyncTime(cursor.getString(cursor.getColumnIndex("appointment_prescription_sync_timestamp")));
        return object;
    }

    /**
     * Reads a ContentValues map into a new model, using the same keys as the table. getAsString
     * returns null for a key that is not present. No physician data is read, so the constructor's
     * blank Physician is kept.
     */
    public static AppointmentPrescription toContentValue(ContentValues values) {
        AppointmentPrescription object = new AppointmentPrescription();
        object.setAppointmentPrescritionId(values.getAsString("appointment_prescription_id"));
        object.setAppointmentPrescriptionPatientId(values.getAsString("appointment_prescription_patient_id"));
        object.setAppointmentPrescritionPhysicianId(values.getAsString("appointment_prescription_physician_id"));
        object.setApointmentPrescriptionDateTime(values.getAsString("appointment_prescription_date_time"));
        object.setAppointmentPrescriptionPurpose(values.getAsString("appointment_prescription_purpose"));
        object.setAppointmentPrescriptionNote(values.getAsString("appointment_prescription_note"));
        object.setAppointmentPrescriptionOnlineImg(values.getAsString("appointment_prescription_remote_path"));
        object.setAppointmentPrescriptionOfflineImg(values.getAsString("appointment_prescription_offline_path"));
        object.setAppointmentPrescriptionDiagnosis(values.getAsString("appointment_prescription_diagnosis"));
        object.setAppointmentPrecriptionDeleteStatus(values.getAsString("appointment_prescription_delete_status"));
        object.setAppointmentPrescritionSyncTime(values.getAsString("appointment_prescription_sync_timestamp"));
        return object;
    }

    /**
     * Searches three fields without regard to case: date/time, physician full name, then purpose,
     * stopping at the first hit. For example, the query "CARD" becomes "card" and matches a
     * purpose of "Cardiology follow-up". An empty query matches every record, because any string
     * contains "". The query and all three values must be non-null, and lowercasing uses the
     * device's default locale.
     */
    public boolean isEligibleForQuery(String query) {
        query = query.toLowerCase();
        return getApointmentPrescriptionDateTime().toLowerCase().contains(query) ||
                getAppointmentPrescriptionPhysicianName().toLowerCase().contains(query) ||
                getAppointmentPrescriptionPurpose().toLowerCase().contains(query);

    }

    /**
     * Serializes this object to indented JSON through Jackson, which by default picks up public
     * getters. The output therefore includes the nested Physician and the derived physician name.
     * Returns null after printing the stack trace if Jackson fails.
     */
    @Override
    public String toString() {
        try {
            return mapper.writerWithDefaultPrettyPrinter().writeValueAsString(this);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return null;

    }
}
