/*
 * Holds one prescription with its physician, linked appointment, image paths and description, and
 * converts it between a database Cursor row, an org.json JSONObject and the object.
 * toJsonObject(Cursor) copies a row's prescription columns under the same keys that
 * toObject(JSONObject) reads back. toObject(Cursor) reads a wider row that also carries
 * physician_* columns and a local image path, and returns null on an empty cursor.
 * isEligibleForQuery filters by tag, and toString emits pretty-printed JSON via Jackson.
 */
package com.selberel.atregroup.curepillboxdata.model;

import android.database.Cursor;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.Serializable;
import java.sql.Timestamp;

import org.json.JSONException;
import org.json.JSONObject;

public class Prescription implements Serializable {
    /**
     * The fields without a modifier are package-private, so other classes in the model package can
     * set them directly and bypass the setters.
     */
    String mPrescriptionId;
    String mPrescriptionPatientId;
    String mPrescriptionAppointmentId;
    /**
     * Starts as an empty Physician so getPrescriptionPhysicianName can run before a physician is
     * assigned without a null dereference of mPhysician.
     */
    Physician mPhysician = new Physician();
    String mPrescriptionTag;
    private Timestamp mPrescriptionDateTime;
    /**
     * The online image holds the remote path; the offline image holds a local path when read from
     * a cursor.
     */
    String mPrescriptionOnlineImage;
    String mPrescriptionOfflineImage;
    String mPrescriptionDescription;
    private Timestamp mPrescriptionSyncTimestamp;
    private Boolean mPrescriptionDeleteStatus;

    /**
     * Used only by toString; being private and without a getter, it is not written into the JSON.
     */
    private ObjectMapper mapper = new ObjectMapper();
    public String getPrescriptionAppointmentId() {
        return mPrescriptionAppointmentId;
    }

    public void setPrescriptionAppointmentId(String appointmentID) {
        this.mPrescriptionAppointmentId = appointmentID;
    }

    public String getPrescriptionPatientId() {
        return mPrescriptionPatientId;
    }

    public void setPrescriptionPatientId(String prescriptionPatientId) {
        this.mPrescriptionPatientId = prescriptionPatientId;
    }

    public String getPrescriptionId() {
        return mPrescriptionId;
    }

    public void setPrescriptionId(String prescriptionID) {
        this.mPrescriptionId = prescriptionID;
    }

    /**
     * First and last name joined by one space, e.g. "Ann" and "Lee" give "Ann Lee"; a null part
     * shows as the text null.
     */
    public String getPrescriptionPhysicianName() {
        return getPhysician().getPhysicianFirstName() + " " + getPhysician().getPhysicianLastName();
    }

    public Physician getPhysician() {
        return mPhysician;
    }

    public void setPhysician(Physician physician) {
        this.mPhysician = physician;
    }

    public String getPrescriptionTag() {
        return mPrescriptionTag;
    }

    public void setPrescriptionTag(String prescriptionTag) {
        this.mPrescriptionTag = prescriptionTag;
    }

    public Timestamp getPrescriptionDateTime() {
        return mPrescriptionDateTime;
    }

    public void setPrescriptionDateTime(Timestamp prescriptionDateTime) {
        this.mPrescriptionDateTime = prescriptionDateTime;
    }

    public String getPrescriptionOfflineImage() {
        return mPrescriptionOfflineImage;
    }

    public void setPrescriptionOfflineImage(String prescriptionOfflineImage) {
        this.mPrescriptionOfflineImage = prescriptionOfflineImage;
    }

    public String getPrescriptionOnlineImage() {
        return mPrescriptionOnlineImage;
    }

    public void setPrescriptionOnlineImage(String prescriptionOnlineImage) {
        this.mPrescriptionOnlineImage = prescriptionOnlineImage;
    }

    public String getPrescriptionDescription() {
        return mPrescriptionDescription;
    }

    public void setPrescriptionDescription(String prescriptionDescription) {
        this.mPrescriptionDescription = prescriptionDescription;
    }

    public Timestamp getPrescriptionSyncTimestamp() {
        return mPrescriptionSyncTimestamp;
    }

    public void setPrescriptionSyncTimestamp(Timestamp prescriptionSyncTimestamp) {
        this.mPrescriptionSyncTimestamp = prescriptionSyncTimestamp;
    }

    public Boolean getPrescriptionDeleteStatus() {
        return mPrescriptionDeleteStatus;
    }

    public void setPrescriptionDeleteStatus(Boolean prescriptionDeleteStatus) {
        this.mPrescriptionDeleteStatus = prescriptionDeleteStatus;
    }

    /**
     * Matches only the tag, case-insensitively, e.g. query "FLU" matches tag "Flu shot". The tag
     * must be non-null, and an empty query matches every prescription.
     */
    public boolean isEligibleForQuery(String query){
        return getPrescriptionTag().toLowerCase().contains(query.toLowerCase());

    }

    /**
     * Reads the keys written by toJsonObject(Cursor). Absent text keys become "" through
     * optString. Both timestamps must be present in JDBC escape form, or Timestamp.valueOf throws
     * IllegalArgumentException. Only the physician id is filled on the physician.
     */
    public static Prescription toObject(JSONObject jsonObject) {
        Prescription xPrescription = new Prescription();
        xPrescription.mPhysician = new Physician();
        xPrescription.setPrescriptionId(jsonObject.optString("prescription_id"));
        xPrescription.setPrescriptionPatientId(jsonObject.optString("prescription_patient_id"));
        xPrescription.mPhysician.setPhysicianId(jsonObject.optString("prescription_physician_id"));
        // The appointment link uses the key appointment_id rather than a prescription_ prefixed
        // key, matching what toJsonObject writes.
        xPrescription.setPrescriptionAppointmentId(jsonObject.optString("appointment_id"));
        xPrescription.setPrescriptionTag(jsonObject.optString("prescription_tag"));
        // Both image fields are taken from prescription_remote_path, the only path key
        // toJsonObject writes, so after a JSON round trip the offline and online images are equal.
        xPrescription.setPrescriptionOfflineImage(jsonObject.optString("prescription_remote_path"));
        xPrescription.setPrescriptionOnlineImage(jsonObject.optString("prescription_remote_path"));
        xPrescription.setPrescriptionDateTime(Timestamp.valueOf(jsonObject.optString("prescription_date_time")));
        xPrescription.setPrescriptionDescription(jsonObject.optString("prescription_description"));
        // "0" gives false, while "1", an empty string from a missing key, or any other text gives
        // true.
        xPrescription.setPrescriptionDeleteStatus(!"0".equals(jsonObject.optString("prescription_delete_status")));
        xPrescription.setPrescriptionSyncTimestamp(Timestamp.valueOf(jsonObject.optString("prescription_sync_timestamp")));
        return xPrescription;
    }

    /**
     * Needs the cursor positioned on a row holding all ten columns; values are copied as unparsed
     * text, and of the two image paths only the remote one is copied. A JSONException is printed
     * and the partly built object is returned.
     */
    public static JSONObject toJsonObject(Cursor xCursor) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("prescription_id", xCursor.getString(xCursor.getColumnIndex("prescription_id")));
            jsonObject.put("prescription_physician_id", xCursor.getString(xCursor.getColumnIndex("prescription_physician_id")));
            jsonObject.put("prescription_patient_id", xCursor.getString(xCursor.getColumnIndex("prescription_patient_id")));
            jsonObject.put("appointment_id", xCursor.getString(xCursor.getColumnIndex("appointment_id")));
            jsonObject.put("prescription_tag", xCursor.getString(xCursor.getColumnIndex("prescription_tag")));
            jsonObject.put("prescription_date_time", xCursor.getString(xCursor.getColumnIndex("prescription_date_time")));
            jsonObject.put("prescription_remote_path", xCursor.getString(xCursor.getColumnIndex("prescription_remote_path")));
            jsonObject.put("prescription_description", xCursor.getString(xCursor.getColumnIndex("prescription_description")));
            jsonObject.put("prescription_delete_status", xCursor.getString(xCursor.getColumnIndex("prescription_delete_status")));
            jsonObject.put("prescription_sync_timestamp", xCursor.getString(xCursor.getColumnIndex("prescription_sync_timestamp")));
        } catch (JSONException jex) {
            jex.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns null when the cursor has no rows, so callers must check the result. Otherwise it
     * reads the current row, which must already be positioned and must carry the prescription
     * columns plus the physician_* columns. The physician id comes from physician_id rather than
     * from prescription_physician_id.
     */
    public static Prescription toObject(Cursor xCursor){
        if(xCursor.getCount() > 0){
            Prescription xPrescription = new Prescription();
            xPrescription.setPrescriptionId(xCursor.getString(xCursor.getColumnIndex("prescription_id")));
            xPrescription.setPrescriptionPatientId(xCursor.getString(xCursor.getColumnIndex("prescription_patient_id")));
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
            xPrescription.setPhysician(xPhysician);
            xPrescription.setPrescriptionAppointmentId(xCursor.getString(xCursor.getColumnIndex("appointment_id")));
            xPrescription.setPrescriptionTag(xCursor.getString(xCursor.getColumnIndex("prescription_tag")));
            // A null or badly formatted date-time column makes Timestamp.valueOf throw
            // IllegalArgumentException.
            xPrescription.setPrescriptionDateTime(Timestamp.valueOf(xCursor.getString(xCursor.getColumnIndex("prescription_date_time"))));
            // Unlike the JSON path, the offline image comes from its own prescription_offline_path
            // column.
            xPrescription.setPrescriptionOfflineImage(xCursor.getString(xCursor.getColumnIndex("prescription_offline_path")));
            xPrescription.setPrescriptionOnlineImage(xCursor.getString(xCursor.getColumnIndex("prescription_remote_path")));
            xPrescription.setPrescriptionDescription(xCursor.getString(xCursor.getColumnIndex("prescription_description")));
            xPrescription.setPrescriptionDeleteStatus(!"0".equals(xCursor.getString(xCursor.getColumnIndex("prescription_delete_status"))));
            xPrescription.setPrescriptionSyncTimestamp(Timestamp.valueOf(xCursor.getString(xCursor.getColumnIndex("prescription_sync_timestamp"))));
            return xPrescription;

        } else {return null;}
    }

    /**
     * Serialises the getter properties, including the computed physician name, as indented JSON;
     * returns null if Jackson fails.
     */
    @Override
    public String toString()
    {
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
