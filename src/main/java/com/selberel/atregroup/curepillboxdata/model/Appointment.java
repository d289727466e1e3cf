/*
 * Holds one appointment together with its physician, and converts it between a database Cursor
 * row, an org.json JSONObject and the object itself. toJsonObject(Cursor) copies a row's
 * appointment columns under the same key names that toObject(JSONObject) reads back, so a row can
 * travel as JSON and be rebuilt. toObject(Cursor) instead reads a wider row that also carries
 * physician_* columns and builds a full Physician. isEligibleForQuery filters appointments by
 * text, and toString renders the object as pretty-printed JSON through Jackson.
 */
package com.selberel.atregroup.curepillboxdata.model;

import android.database.Cursor;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.Serializable;
import java.sql.Timestamp;

import org.json.JSONException;
import org.json.JSONObject;

public class Appointment implements Serializable {
    private String mAppointmentId;
    private String mAppointmentPatientId;
    /**
     * Starts as an empty Physician so getAppointmentPhysicianName can be called on a freshly built
     * object without dereferencing a null physician.
     */
    private Physician mAppointmentPhysician = new Physician();
    private String mAppointmentPhysicianName;
    private String mAppointmentTag;
    private Timestamp mAppointmentDateTime;
    private Timestamp mAppointmentSyncTimestamp;
    /**
     * Filled by the converters, which map the text "0" to false and any other text, including an
     * empty or null value, to true.
     */
    private Boolean mAppointmentDeleteStatus;

    /**
     * Used only by toString; being private and without a getter, Jackson does not write it into
     * the JSON.
     */
    private ObjectMapper mapper = new ObjectMapper();

    public String getAppointmentPatientId(){
        return mAppointmentPatientId;
    }

    public void setAppointmentPatientId(String appointmentPatientId) {
        this.mAppointmentPatientId = appointmentPatientId;
    }

    public String getAppointmentId() {
        return mAppointmentId;
    }

    public void setAppointmentId(String appointmentID) {
        this.mAppointmentId = appointmentID;
    }

    /**
     * Built on each call from the physician's first and last names joined by one space, e.g. "Ann"
     * and "Lee" give "Ann Lee"; a null part shows as the text null.
     */
    public String getAppointmentPhysicianName() {
        return getAppointmentPhysician().getPhysicianFirstName()+" "+getAppointmentPhysician().getPhysicianLastName();
    }

    public Physician getAppointmentPhysician() {
        return mAppointmentPhysician;
    }

    public void setAppointmentPhysician(Physician appointmentPhysician) {
        this.mAppointmentPhysician = appointmentPhysician;
    }

    public String getAppointmentTag() {
        return mAppointmentTag;
    }

    public void setAppointmentTag(String appointmentTag) {
        this.mAppointmentTag = appointmentTag;
    }

    public Timestamp getAppointmentDateTime() {
        return mAppointmentDateTime;
    }

    public void setAppointmentDateTime(Timestamp timeStamp) {
        this.mAppointmentDateTime = timeStamp;
    }

    public Timestamp getAppointmentSyncTimestamp() {
        return mAppointmentSyncTimestamp;
    }

    public void setAppointmentSyncTimestamp(Timestamp appointmentSyncTimestamp) {
        this.mAppointmentSyncTimestamp = appointmentSyncTimestamp;
    }

    public Boolean getAppointmentDeleteStatus() {
        return mAppointmentDeleteStatus;
    }

    public void setAppointmentDeleteStatus(Boolean appointmentDeleteStatus) {
        this.mAppointmentDeleteStatus = appointmentDeleteStatus;
    }

    /**
     * Reads the keys written by toJsonObject(Cursor). optString yields an empty string for an
     * absent key, so text fields become "" rather than null. Both timestamps must be present and
     * in JDBC escape form yyyy-[m]m-[d]d hh:mm:ss[.f...], or Timestamp.valueOf throws
     * IllegalArgumentException. Only the physician id is known from JSON; the other physician
     * fields stay unset.
     */
    public static Appointment toObject(JSONObject jsonObject){
        Appointment xAppointment = new Appointment();

        xAppointment.mAppointmentPhysician = new Physician();

        xAppointment.setAppointmentId(jsonObject.optString("appointment_id"));
        xAppointment.mAppointmentPhysician.setPhysicianId(jsonObject.optString("appointment_physician_id"));
        xAppointment.setAppointmentPatientId(jsonObject.optString("appointment_patient_id"));
        xAppointment.setAppointmentTag(jsonObject.optString("appointment_tag"));
        xAppointment.setAppointmentDateTime(Timestamp.valueOf(jsonObject.optString("appointment_date_time")));
        // "0" gives false, while "1", an empty string from a missing key, or any other text gives
        // true.
        xAppointment.setAppointmentDeleteStatus(!"0".equals(jsonObject.optString("appointment_delete_status")));
        xAppointment.setAppointmentSyncTimestamp(Timestamp.valueOf(jsonObject.optString("appointment_sync_timestamp")));

        return xAppointment;
    }

    /**
     * Expects the cursor positioned on a row that contains all seven appointment columns, since
     * getColumnIndex returns -1 for an absent column and getString rejects that index. Values are
     * copied as text without parsing. A JSONException is printed and the partly filled object is
     * returned.
     */
    public static JSONObject toJsonObject(Cursor xCursor){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appointment_id", xCursor.getString(xCursor.getColumnIndex("appointment_id")));
            jsonObject.put("appointment_patient_id", xCursor.getString(xCursor.getColumnIndex("appointment_patient_id")));
            jsonObject.put("appointment_physician_id", xCursor.getString(xCursor.getColumnIndex("appointment_physician_id")));
            jsonObject.put("appointment_tag", xCursor.getString(xCursor.getColumnIndex("appointment_tag")));
            jsonObject.put("appointment_date_time", xCursor.getString(xCursor.getColumnIndex("appointment_date_time")));
            jsonObject.put("appointment_delete_status", xCursor.getString(xCursor.getColumnIndex("appointment_delete_status")));
            jsonObject.put("appointment_sync_timestamp", xCursor.getString(xCursor.getColumnIndex("appointment_sync_timestamp")));

        } catch (JSONException jex){
            jex.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Needs a row that carries both the appointment columns and the physician_* columns; the
     * physician id comes from physician_id, not from appointment_physician_id. Timestamps go
     * through Timestamp.valueOf, so a null or badly formatted column throws
     * IllegalArgumentException.
     */
    public static Appointment toObject(Cursor xCursor){
        Appointment xAppointment = new Appointment();
        xAppointment.setAppointmentId(xCursor.getString(xCursor.getColumnIndex("appointment_id")));
        xAppointment.setAppointmentPatientId(xCursor.getString(xCursor.getColumnIndex("appointment_patient_id")));
        Physician xPhysician = new Physician();
        xPhysician.setPhysicianId(xCursor.getString(xCursor.getColumnIndex("physician_id")));
        xPhysician.setPhysicianFirstName(xCursor.getString(xCursor.getColumnIndex("physician_first_name")));
        xPhysician.setPhysicianMiddleName(xCursor.getString(xCursor.getColumnIndex("physician_middle_name")));
        xPhysician.setPhysicianLastName(xCursor.getString(xCursor.getColumnIndex("physician_last_name")));
        xPhysician.setPhysicianClinicAddressGeolocation(xCursor.getString(xCursor.getColumnIndex("physician_clinic_address_geolocation")));
        xPhysician.setPhysicianClinicAddressString(xCursor.getString(xCursor.getColumnIndex("physician_clinic_address_string")));
        xPhysician.setPhysicianClinicPhone(xCursor.getString(xCursor.getColumnIndex("physician_clinic_phone")));
        xPhysician.setPhysicianDeleteStatus(!"0".equals(xCursor.getString(xCursor.getColumnIndex("physician_delete_status"))));
        xPhysician.setPhysicianEmail(xCursor.getString(xCursor.getColumnIndex("physician_email")));
        xPhysician.setPhysicianHospitalAddressGeolocation(xCursor.getString(xCursor.getColumnIndex("physician_hospital_address_geolocation")));
        xPhysician.setPhysicianHospitalAddressString(xCursor.getString(xCursor.getColumnIndex("physician_hospital_address_string")));
        xPhysician.setPhysicianHospitalPhone(xCursor.getString(xCursor.getColumnIndex("physician_hospital_phone")));
        xPhysician.setPhysicianQualification(xCursor.getString(xCursor.getColumnIndex("physician_qualification")));
        xPhysician.setPhysicianSpecialization(xCursor.getString(xCursor.getColumnIndex("physician_specialization")));
        xPhysician.setPhysicianDeleteStatus(!"0".equals(xCursor.getString(xCursor.getColumnIndex("physician_delete_status"))));
        xAppointment.setAppointmentPhysician(xPhysician);
        xAppointment.setAppointmentTag(xCursor.getString(xCursor.getColumnIndex("appointment_tag")));
        xAppointment.setAppointmentDateTime(Timestamp.valueOf(xCursor.getString(xCursor.getColumnIndex("appointment_date_time"))));
        xAppointment.setAppointmentDeleteStatus(!"0".equals(xCursor.getString(xCursor.getColumnIndex("appointment_delete_status"))));
        xAppointment.setAppointmentSyncTimestamp(Timestamp.valueOf(xCursor.getString(xCursor.getColumnIndex("appointment_sync_timestamp"))));

        return xAppointment;
    }

    /**
     * Case-insensitive substring match against the date-time text, the physician name and the tag;
     * true if any one contains the query. For query "LEE" and physician "Ann Lee", the lowercased
     * "lee" is found in "ann lee". The date-time and tag must be non-null, and an empty query
     * matches every appointment because every string contains "".
     */
    public boolean isEligibleForQuery(String query){
        String mQuery = query.toLowerCase();
        return this.getAppointmentDateTime().toString().toLowerCase().contains(mQuery)
                || this.getAppointmentPhysicianName().toLowerCase().contains(mQuery)
                || this.getAppointmentTag().toLowerCase().contains(mQuery);
    }

    /**
     * Serialises the getter properties, including the computed physician name, as indented JSON;
     * returns null if Jackson fails.
     */
    @Override
    public String toString(){
        try
        {
            return this.mapper.writerWithDefaultPrettyPrinter().writeValueAsString(this);
        }
        catch (JsonProcessingException e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
