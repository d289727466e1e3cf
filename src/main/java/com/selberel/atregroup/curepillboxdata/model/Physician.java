/*
 * Holds one physician record in three forms at once: a Room row in table cure_pill_physician, a
 * Gson object, and a Java Serializable, all using the same snake_case keys. Four static converters
 * copy those 25 string values between this class and a JSONObject, a Cursor row, and
 * ContentValues. One converter goes straight from a Cursor to a JSONObject without building a
 * Physician. No converter validates or trims anything, so the source type alone decides whether
 * absent values arrive as empty strings or as nulls. isEligibleForQuery filters physicians with a
 * case-insensitive substring match on first or last name.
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

@Entity(tableName = "cure_pill_physician")

public class Physician implements Serializable
{

    /**
     * This is the table's only key, and Room requires it to be non-null. The setter still accepts
     * anything. toObject from a JSONObject gives an empty string here when physician_id is absent,
     * while the Cursor and ContentValues converters pass a null straight through.
     */
    @PrimaryKey
    @NonNull
    @SerializedName("physician_id")
    @Expose
    @ColumnInfo(name = "physician_id")
    private String mPhysicianId;

    /**
     * Column and JSON key are patient_id, not physician_patient_id. This is the one name that
     * breaks the physician_ prefix used by every other field, so watch for it when copying keys.
     */
    @SerializedName("patient_id")
    @Expose
    @ColumnInfo(name = "patient_id")
    private String mPhysicianPatientId;

    /**
     * First and last name are the only fields isEligibleForQuery searches. The middle name below
     * is stored and converted but never searched.
     */
    @SerializedName("physician_first_name")
    @Expose
    @ColumnInfo(name = "physician_first_name")
    private String mPhysicianFirstName;

    @SerializedName("physician_middle_name")
    @Expose
    @ColumnInfo(name = "physician_middle_name")
    private String mPhysicianMiddleName;

    @SerializedName("physician_last_name")
    @Expose
    @ColumnInfo(name = "physician_last_name")
    private String mPhysicianLastName;

    @SerializedName("physician_qualification")
    @Expose
    @ColumnInfo(name = "physician_qualification")
    private String mPhysicianQualification;

    @SerializedName("physician_specialization")
    @Expose
    @ColumnInfo(name = "physician_specialization")
    private String mPhysicianSpecialization;

    @SerializedName("physician_email")
    @Expose
    @ColumnInfo(name = "physician_email")
    private String mPhysicianEmail;

    @SerializedName("physician_weblink")
    @Expose
    @ColumnInfo(name = "physician_weblink")
    private String mPhysicianWeblink;

    @SerializedName("physician_office_phone")
    @Expose
    @ColumnInfo(name = "physician_office_phone")
    private String mPhysicianOfficePhone;

    /**
     * The office address is split into a free-form string plus city, state, postal code, country
     * and geolocation. Each part is kept as plain text, so nothing here parses or checks it. The
     * hospital block below mirrors this layout field for field.
     */
    @SerializedName("physician_office_address_string")
    @Expose
    @ColumnInfo(name = "physician_office_address_string")
    private String mPhysicianOfficeAddressString;

    @SerializedName("physician_office_address_city")
    @Expose
    @ColumnInfo(name = "physician_office_address_city")
    private String mPhysicianOfficeAddressCity;

    @SerializedName("physician_office_address_state")
    @Expose
    @ColumnInfo(name = "physician_office_address_state")
    private String mPhysicianOfficeAddressState;

    @SerializedName("physician_office_address_postalzipcode")
    @Expose
    @ColumnInfo(name = "physician_office_address_postalzipcode")
    private String mPhysicianOfficeAddressPostalzipcode;

    @SerializedName("physician_office_address_country")
    @Expose
    @ColumnInfo(name = "physician_office_address_country")
    private String mPhysicianOfficeAddressCountry;

    @SerializedName("physician_office_address_geolocation")
    @Expose
    @ColumnInfo(name = "physician_office_address_geolocation")
    private String mPhysicianOfficeAddressGeolocation;

    /**
     * The hospital contact fields use the same seven-part structure as the office fields, with
     * hospital_ in place of office_ in every key.
     */
    @SerializedName("physician_hospital_phone")
    @Expose
    @ColumnInfo(name = "physician_hospital_phone")
    private String mPhysicianHospitalPhone;

    @SerializedName("physician_hospital_address_string")
    @Expose
    @ColumnInfo(name = "physician_hospital_address_string")
    private String mPhysicianHospitalAddressString;

    @SerializedName("physician_hospital_address_city")
    @Expose
    @ColumnInfo(name = "physician_hospital_address_city")
    private String mPhysicianHospitalAddressCity;

    @SerializedName("physician_hospital_address_state")
    @Expose
    @ColumnInfo(name = "physician_hospital_address_state")
    private String mPhysicianHospitalAddressState;

    @SerializedName("physician_hospital_address_postalzipcode")
    @Expose
    @ColumnInfo(name = "physician_hospital_address_postalzipcode")
    private String mPhysicianHospitalAddressPostalzipcode;

    @SerializedName("physician_hospital_address_country")
    @Expose
    @ColumnInfo(name = "physician_hospital_address_country")
    private String mPhysicianHospitalAddressCountry;

    @SerializedName("physician_hospital_address_geolocation")
    @Expose
    @ColumnInfo(name = "physician_hospital_address_geolocation")
    private String mPhysicianHospitalAddressGeolocation;

    /**
     * Delete status and sync timestamp are stored as text like every other field. Nothing in this
     * class reads or compares them, so their meaning comes from the code that sets them.
     */
    @SerializedName("physician_delete_status")
    @Expose
    @ColumnInfo(name = "physician_delete_status")
    private String mPhysicianDeleteStatus;

    @SerializedName("physician_sync_timestamp")
    @Expose
    @ColumnInfo(name = "physician_sync_timestamp")
    private String mPhysicianSyncTimestamp;

    /**
     * The accessors below do no copying, trimming or null checks. A value set here reaches Room,
     * Gson and Serializable output exactly as given.
     */
    public String getPhysicianId() {
        return mPhysicianId;
    }

    public void setPhysicianId(String physicianId) {
        mPhysicianId = physicianId;
    }

    /**
     * Reads the patient_id column. Its accessor pair uses the PhysicianPatientId name even though
     * the stored key has no physician prefix.
     */
    public String getPhysicianPatientId() {
        return mPhysicianPatientId;
    }

    public void setPhysicianPatientId(String physicianPatientId) {
        mPhysicianPatientId = physicianPatientId;
    }

    public String getPhysicianFirstName() {
        return mPhysicianFirstName;
    }

    public void setPhysicianFirstName(String physicianFirstName) {
        mPhysicianFirstName = physicianFirstName;
    }

    public String getPhysicianMiddleName() {
        return mPhysicianMiddleName;
    }

    public void setPhysicianMiddleName(String physicianMiddleName) {
        mPhysicianMiddleName = physicianMiddleName;
    }

    public String getPhysicianLastName() {
        return mPhysicianLastName;
    }

    public void setPhysicianLastName(String physicianLastName) {
        mPhysicianLastName = physicianLastName;
    }

    public String getPhysicianQualification() {
        return mPhysicianQualification;
    }

    public void setPhysicianQualification(String physicianQualification) {
        mPhysicianQualification = physicianQualification;
    }

    public String getPhysicianSpecialization() {
        return mPhysicianSpecialization;
    }

    public void setPhysicianSpecialization(String physicianSpecialization) {
        mPhysicianSpecialization = physicianSpecialization;
    }

    public String getPhysicianEmail() {
        return mPhysicianEmail;
    }

    public void setPhysicianEmail(String physicianEmail) {
        mPhysicianEmail = physicianEmail;
    }

    public String getPhysicianWeblink() {
        return mPhysicianWeblink;
    }

    public void setPhysicianWeblink(String physicianWeblink) {
        mPhysicianWeblink = physicianWeblink;
    }

    public String getPhysicianOfficePhone() {
        return mPhysicianOfficePhone;
    }

    public void setPhysicianOfficePhone(String physicianOfficePhone) {
        mPhysicianOfficePhone = physicianOfficePhone;
    }

    public String getPhysicianOfficeAddressString() {
        return mPhysicianOfficeAddressString;
    }

    public void setPhysicianOfficeAddressString(String physicianOfficeAddressString) {
        mPhysicianOfficeAddressString = physicianOfficeAddressString;
    }

    public String getPhysicianOfficeAddressCity() {
        return mPhysicianOfficeAddressCity;
    }

    public void setPhysicianOfficeAddressCity(String physicianOfficeAddressCity) {
        mPhysicianOfficeAddressCity = physicianOfficeAddressCity;
    }

    public String getPhysicianOfficeAddressState() {
        return mPhysicianOfficeAddressState;
    }

    public void setPhysicianOfficeAddressState(String physicianOfficeAddressState) {
        mPhysicianOfficeAddressState = physicianOfficeAddressState;
    }

    public String getPhysicianOfficeAddressPostalzipcode() {
        return mPhysicianOfficeAddressPostalzipcode;
    }

    public void setPhysicianOfficeAddressPostalzipcode(String physicianOfficeAddressPostalzipcode) {
        mPhysicianOfficeAddressPostalzipcode = physicianOfficeAddressPostalzipcode;
    }

    public String getPhysicianOfficeAddressCountry() {
        return mPhysicianOfficeAddressCountry;
    }

    public void setPhysicianOfficeAddressCountry(String physicianOfficeAddressCountry) {
        mPhysicianOfficeAddressCountry = physicianOfficeAddressCountry;
    }

    public String getPhysicianOfficeAddressGeolocation() {
        return mPhysicianOfficeAddressGeolocation;
    }

    public void setPhysicianOfficeAddressGeolocation(String physicianOfficeAddressGeolocation) {
        mPhysicianOfficeAddressGeolocation = physicianOfficeAddressGeolocation;
    }

    public String getPhysicianHospitalPhone() {
        return mPhysicianHospitalPhone;
    }

    public void setPhysicianHospitalPhone(String physicianHospitalPhone) {
        mPhysicianHospitalPhone = physicianHospitalPhone;
    }

    public String getPhysicianHospitalAddressString() {
        return mPhysicianHospitalAddressString;
    }

    public void setPhysicianHospitalAddressString(String physicianHospitalAddressString) {
        mPhysicianHospitalAddressString = physicianHospitalAddressString;
    }

    public String getPhysicianHospitalAddressCity() {
        return mPhysicianHospitalAddressCity;
    }

    public void setPhysicianHospitalAddressCity(String physicianHospitalAddressCity) {
        mPhysicianHospitalAddressCity = physicianHospitalAddressCity;
    }

    public String getPhysicianHospitalAddressState() {
        return mPhysicianHospitalAddressState;
    }

    public void setPhysicianHospitalAddressState(String physicianHospitalAddressState) {
        mPhysicianHospitalAddressState = physicianHospitalAddressState;
    }

    public String getPhysicianHospitalAddressPostalzipcode() {
        return mPhysicianHospitalAddressPostalzipcode;
    }

    public void setPhysicianHospitalAddressPostalzipcode(String physicianHospitalAddressPostalzipcode) {
        mPhysicianHospitalAddressPostalzipcode = physicianHospitalAddressPostalzipcode;
    }

    public String getPhysicianHospitalAddressCountry() {
        return mPhysicianHospitalAddressCountry;
    }

    public void setPhysicianHospitalAddressCountry(String physicianHospitalAddressCountry) {
        mPhysicianHospitalAddressCountry = physicianHospitalAddressCountry;
    }

    public String getPhysicianHospitalAddressGeolocation() {
        return mPhysicianHospitalAddressGeolocation;
    }

    public void setPhysicianHospitalAddressGeolocation(String physicianHospitalAddressGeolocation) {
        mPhysicianHospitalAddressGeolocation = physicianHospitalAddressGeolocation;
    }


    public String getPhysicianDeleteStatus() {
        return mPhysicianDeleteStatus;
    }

    public void setPhysicianDeleteStatus(String mPhysicianDeleteStatus) {
        // The parameter shares the field's name, so this. is what makes the assignment reach the
        // field. Without it the parameter would be assigned to itself and the field would stay
        // unchanged.
        this.mPhysicianDeleteStatus = mPhysicianDeleteStatus;
    }

    public String getPhysicianSyncTimestamp() {
        return mPhysicianSyncTimestamp;
    }

    public void setPhysicianSyncTimestamp(String mPhysicianSyncTimestamp) {
        // Same shadowing as the delete status setter: this. targets the field rather than the
        // like-named parameter.
        this.mPhysicianSyncTimestamp = mPhysicianSyncTimestamp;
    }

    /*
     *  Physician Object from JsonObject
     * */
    public static Physician toObject(JSONObject jsonObjectPhysician) {
        // optString returns an empty string for a missing key and the text form of a non-string
        // value. For example, {"physician_id":7,"physician_first_name":"Ana"} yields id "7", first
        // name "Ana", and every other field "". A null argument throws on the first optString
        // call.
        Physician physician = new Physician();
        // The id comes out as an empty string rather than null when absent, so the non-null rule
        // on the key is met even for input that has no physician_id.
        physician.setPhysicianId(jsonObjectPhysician.optString("physician_id"));
        physician.setPhysicianPatientId(jsonObjectPhysician.optString("patient_id"));
        physician.setPhysicianFirstName(jsonObjectPhysician.optString("physician_first_name"));
        physician.setPhysicianMiddleName(jsonObjectPhysician.optString("physician_middle_name"));
        physician.setPhysicianLastName(jsonObjectPhysician.optString("physician_last_name"));
        physician.setPhysicianQualification(jsonObjectPhysician.optString("physician_qualification"));
        physician.setPhysicianSpecialization(jsonObjectPhysician.optString("physician_specialization"));
        physician.setPhysicianEmail(jsonObjectPhysician.optString("physician_email"));
        physician.setPhysicianWeblink(jsonObjectPhysician.optString("physician_weblink"));
        physician.setPhysicianOfficePhone(jsonObjectPhysician.optString("physician_office_phone"));
        physician.setPhysicianOfficeAddressString(jsonObjectPhysician.optString("physician_office_address_string"));
        physician.setPhysicianOfficeAddressCity(jsonObjectPhysician.optString("physician_office_address_city"));
        physician.setPhysicianOfficeAddressState(jsonObjectPhysician.optString("physician_office_address_state"));
        physician.setPhysicianOfficeAddressPostalzipcode(jsonObjectPhysician.optString("physician_office_address_postalzipcode"));
        physician.setPhysicianOfficeAddressCountry(jsonObjectPhysician.optString("physician_office_address_country"));
        physician.setPhysicianOfficeAddressGeolocation(jsonObjectPhysician.optString("physician_office_address_geolocation"));
        physician.setPhysicianHospitalPhone(jsonObjectPhysician.optString("physician_hospital_phone"));
        physician.setPhysicianHospitalAddressString(jsonObjectPhysician.optString("physician_hospital_address_string"));
        physician.setPhysicianHospitalAddressCity(jsonObjectPhysician.optString("physician_hospital_address_city"));
        physician.setPhysicianHospitalAddressState(jsonObjectPhysician.optString("physician_hospital_address_state"));
        physician.setPhysicianHospitalAddressPostalzipcode(jsonObjectPhysician.optString("physician_hospital_address_postalzipcode"));
        physician.setPhysicianHospitalAddressCountry(jsonObjectPhysician.optString("physician_hospital_address_country"));
        physician.setPhysicianHospitalAddressGeolocation(jsonObjectPhysician.optString("physician_hospital_address_geolocation"));
        // Sync timestamp is set before delete status here, but after it in toJsonObject. The order
        // does not matter, since each setter touches only its own field.
        physician.setPhysicianSyncTimestamp(jsonObjectPhysician.optString("physician_sync_timestamp"));
        physician.setPhysicianDeleteStatus(jsonObjectPhysician.optString("physician_delete_status"));
        // A new Physician is returned on each call, and the JSONObject is only read, never
        // changed.
        return physician;
    }

    /*
     *  Physician JsonObject from cursor
     * */
    public static JSONObject toJsonObject(Cursor cursor) {
        // Reads the row the cursor currently points at, so the caller must move it onto a row
        // first. Columns are looked up by name, so the query behind the cursor must include all 25
        // columns, such as a select of the whole cure_pill_physician table.
        JSONObject jsonObjectPhysician = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when given a null value instead of storing
            // JSON null. A NULL column is therefore simply absent from the result, and fed back
            // into toObject(JSONObject) that field comes out as "" rather than null.
            jsonObjectPhysician.put("physician_id", cursor.getString(cursor.getColumnIndex("physician_id")));
            jsonObjectPhysician.put("patient_id", cursor.getString(cursor.getColumnIndex("patient_id")));
            jsonObjectPhysician.put("physician_first_name", cursor.getString(cursor.getColumnIndex("physician_first_name")));
            jsonObjectPhysician.put("physician_middle_name", cursor.getString(cursor.getColumnIndex("physician_middle_name")));
            jsonObjectPhysician.put("physician_last_name", cursor.getString(cursor.getColumnIndex("physician_last_name")));
            jsonObjectPhysician.put("physician_qualification", cursor.getString(cursor.getColumnIndex("physician_qualification")));
            jsonObjectPhysician.put("physician_specialization", cursor.getString(cursor.getColumnIndex("physician_specialization")));
            jsonObjectPhysician.put("physician_email", cursor.getString(cursor.getColumnIndex("physician_email")));
            jsonObjectPhysician.put("physician_weblink", cursor.getString(cursor.getColumnIndex("physician_weblink")));
            jsonObjectPhysician.put("physician_office_phone", cursor.getString(cursor.getColumnIndex("physician_office_phone")));
            jsonObjectPhysician.put("physician_office_address_string", cursor.getString(cursor.getColumnIndex("physician_office_address_string")));
            jsonObjectPhysician.put("physician_office_address_city", cursor.getString(cursor.getColumnIndex("physician_office_address_city")));
            jsonObjectPhysician.put("physician_office_address_state", cursor.getString(cursor.getColumnIndex("physician_office_address_state")));
            jsonObjectPhysician.put("physician_office_address_postalzipcode", cursor.getString(cursor.getColumnIndex("physician_office_address_postalzipcode")));
            jsonObjectPhysician.put("physician_office_address_country", cursor.getString(cursor.getColumnIndex("physician_office_address_country")));
            jsonObjectPhysician.put("physician_office_address_geolocation", cursor.getString(cursor.getColumnIndex("physician_office_address_geolocation")));
            jsonObjectPhysician.put("physician_hospital_phone", cursor.getString(cursor.getColumnIndex("physician_hospital_phone")));
            jsonObjectPhysician.put("physician_hospital_address_string", cursor.getString(cursor.getColumnIndex("physician_hospital_address_string")));
            jsonObjectPhysician.put("physician_hospital_address_city", cursor.getString(cursor.getColumnIndex("physician_hospital_address_city")));
            jsonObjectPhysician.put("physician_hospital_address_state", cursor.getString(cursor.getColumnIndex("physician_hospital_address_state")));
            jsonObjectPhysician.put("physician_hospital_address_postalzipcode", cursor.getString(cursor.getColumnIndex("physician_hospital_address_postalzipcode")));
            jsonObjectPhysician.put("physician_hospital_address_country", cursor.getString(cursor.getColumnIndex("physician_hospital_address_country")));
            jsonObjectPhysician.put("physician_hospital_address_geolocation", cursor.getString(cursor.getColumnIndex("physician_hospital_address_geolocation")));
            // Delete status and sync timestamp are included, so a receiver of this JSON gets the
            // same 25 keys that toObject(JSONObject) reads back.
            jsonObjectPhysician.put("physician_delete_status", cursor.getString(cursor.getColumnIndex("physician_delete_status")));
            jsonObjectPhysician.put("physician_sync_timestamp", cursor.getString(cursor.getColumnIndex("physician_sync_timestamp")));
        } catch (JSONException e) {
            // If a put throws, the remaining puts are skipped and the partly filled object is
            // still returned. The caller gets no signal beyond the printed stack trace.
            e.printStackTrace();
        }

        // The cursor is not moved or closed here, so iterating rows and closing the cursor stay
        // with the caller.
        return jsonObjectPhysician;
    }

    /*
    *  Physician Object From Cursor
    * */
    public static Physician toObject(Cursor cursor) {
        // Used when a full Physician is needed from a query result. Because nulls are kept,
        // callers must null-check before string operations.
        Physician physician = new Physician();
        // Each setter repeats getColumnIndex by name on the current row, so all 25 names must
        // exist in the cursor's projection. The row must already be selected, as in toJsonObject.
        physician.setPhysicianId(cursor.getString(cursor.getColumnIndex("physician_id")));
        physician.setPhysicianPatientId(cursor.getString(cursor.getColumnIndex("patient_id")));
        physician.setPhysicianFirstName(cursor.getString(cursor.getColumnIndex("physician_first_name")));
        physician.setPhysicianMiddleName(cursor.getString(cursor.getColumnIndex("physician_middle_name")));
        physician.setPhysicianLastName(cursor.getString(cursor.getColumnIndex("physician_last_name")));
        physician.setPhysicianQualification(cursor.getString(cursor.getColumnIndex("physician_qualification")));
        physician.setPhysicianSpecialization(cursor.getString(cursor.getColumnIndex("physician_specialization")));
        physician.setPhysicianEmail(cursor.getString(cursor.getColumnIndex("physician_email")));
        physician.setPhysicianWeblink(cursor.getString(cursor.getColumnIndex("physician_weblink")));
        physician.setPhysicianOfficePhone(cursor.getString(cursor.getColumnIndex("physician_office_phone")));
        physician.setPhysicianOfficeAddressString(cursor.getString(cursor.getColumnIndex("physician_office_address_string")));
        physician.setPhysicianOfficeAddressCity(cursor.getString(cursor.getColumnIndex("physician_office_address_city")));
        physician.setPhysicianOfficeAddressState(cursor.getString(cursor.getColumnIndex("physician_office_address_state")));
        physician.setPhysicianOfficeAddressPostalzipcode(cursor.getString(cursor.getColumnIndex("physician_office_address_postalzipcode")));
        physician.setPhysicianOfficeAddressCountry(cursor.getString(cursor.getColumnIndex("physician_office_address_country")));
        physician.setPhysicianOfficeAddressGeolocation(cursor.getString(cursor.getColumnIndex("physician_office_address_geolocation")));
        physician.setPhysicianHospitalPhone(cursor.getString(cursor.getColumnIndex("physician_hospital_phone")));
        physician.setPhysicianHospitalAddressString(cursor.getString(cursor.getColumnIndex("physician_hospital_address_string")));
        physician.setPhysicianHospitalAddressCity(cursor.getString(cursor.getColumnIndex("physician_hospital_address_city")));
        physician.setPhysicianHospitalAddressState(cursor.getString(cursor.getColumnIndex("physician_hospital_address_state")));
        physician.setPhysicianHospitalAddressPostalzipcode(cursor.getString(cursor.getColumnIndex("physician_hospital_address_postalzipcode")));
        physician.setPhysicianHospitalAddressCountry(cursor.getString(cursor.getColumnIndex("physician_hospital_address_country")));
        physician.setPhysicianHospitalAddressGeolocation(cursor.getString(cursor.getColumnIndex("physician_hospital_address_geolocation")));
        physician.setPhysicianSyncTimestamp(cursor.getString(cursor.getColumnIndex("physician_sync_timestamp")));
        physician.setPhysicianDeleteStatus(cursor.getString(cursor.getColumnIndex("physician_delete_status")));

        // Returns a new Physician and leaves the cursor at the same position, so the caller can
        // call this once per row inside its own moveToNext loop.
        return physician;
    }

    /*
     *Physician Object From Content Value
     * */
    public static Physician toContentValue(ContentValues contentValues) {
        // Despite its name, this reads a ContentValues into a new Physician rather than building
        // ContentValues. getAsString returns null for a missing key and the toString of any other
        // stored type. For example, a Long 7 under physician_id becomes "7", and a ContentValues
        // with no physician_id leaves the id null.
        Physician physician = new Physician();
        // No check here keeps the id non-null. Room's non-null rule on the key applies only when
        // such an object is written to the table, not when it is built.
        physician.setPhysicianId(contentValues.getAsString("physician_id"));
        physician.setPhysicianPatientId(contentValues.getAsString("patient_id"));
        physician.setPhysicianFirstName(contentValues.getAsString("physician_first_name"));
        physician.setPhysicianMiddleName(contentValues.getAsString("physician_middle_name"));
        physician.setPhysicianLastName(contentValues.getAsString("physician_last_name"));
        physician.setPhysicianQualification(contentValues.getAsString("physician_qualification"));
        physician.setPhysicianSpecialization(contentValues.getAsString("physician_specialization"));
        physician.setPhysicianEmail(contentValues.getAsString("physician_email"));
        physician.setPhysicianWeblink(contentValues.getAsString("physician_weblink"));
        physician.setPhysicianOfficePhone(contentValues.getAsString("physician_office_phone"));
        physician.setPhysicianOfficeAddressString(contentValues.getAsString("physician_office_address_string"));
        physician.setPhysicianOfficeAddressCity(contentValues.getAsString("physician_office_address_city"));
        physician.setPhysicianOfficeAddressState(contentValues.getAsString("physician_office_address_state"));
        physician.setPhysicianOfficeAddressPostalzipcode(contentValues.getAsString("physician_office_address_postalzipcode"));
        physician.setPhysicianOfficeAddressCountry(contentValues.getAsString("physician_office_address_country"));
        physician.setPhysicianOfficeAddressGeolocation(contentValues.getAsString("physician_office_address_geolocation"));
        physician.setPhysicianHospitalPhone(contentValues.getAsString("physician_hospital_phone"));
        physician.setPhysicianHospitalAddressString(contentValues.getAsString("physician_hospital_address_string"));
        physician.setPhysicianHospitalAddressCity(contentValues.getAsString("physician_hospital_address_city"));
        physician.setPhysicianHospitalAddressState(contentValues.getAsString("physician_hospital_address_state"));
        physician.setPhysicianHospitalAddressPostalzipcode(contentValues.getAsString("physician_hospital_address_postalzipcode"));
        physician.setPhysicianHospitalAddressCountry(contentValues.getAsString("physician_hospital_address_country"));
        physician.setPhysicianHospitalAddressGeolocation(contentValues.getAsString("physician_hospital_address_geolocation"));
        // Like the other converters, this copies sync timestamp and delete status as plain strings
        // without interpreting them.
        physician.setPhysicianSyncTimestamp(contentValues.getAsString("physician_sync_timestamp"));
        physician.setPhysicianDeleteStatus(contentValues.getAsString("physician_delete_status"));

        // Every field of the result comes from the ContentValues, and nothing is read from any
        // existing row.
        return physician;
    }

    /**
     * This is a case-insensitive substring match on first or last name only. For example, query
     * "SMI" lowers to "smi". A last name "Smith" lowers to "smith", which contains "smi", so the
     * result is true. A physician whose only match is the middle name "Smith" gives false.
     */
    public boolean isEligibleForQuery(String query) {
        // toLowerCase() with no argument uses the default locale for both the query and the names,
        // so both sides fold the same way. Reassigning the parameter changes only the local copy,
        // not the caller's string.
        query = query.toLowerCase();
        // A null query throws NullPointerException; a null first or last name does not match.
        // Objects built from a JSONObject carry strings, because optString yields them. Objects
        // built from a Cursor or ContentValues can carry null names. An empty query matches every
        // physician with a name, since every string contains "".
        return (this.getPhysicianFirstName() != null && this.getPhysicianFirstName().toLowerCase().contains(query)) || (this.getPhysicianLastName() != null && this.getPhysicianLastName().toLowerCase().contains(query));
    }
}
