/*
 * Holds one insurance company record tied to a patient and converts it between a Room table row,
 * Gson-mapped JSON, org.json objects, Cursor rows and ContentValues. Every field is a String whose
 * Room column name, Gson serialized name and hand-written converter key are the same text. Because
 * of that, a row written out by toJsonObject(Cursor) reads back through toObject(JSONObject) under
 * identical keys. Each static converter creates a fresh instance and fills it through the setters,
 * and no state is shared between calls. isEligibleForQuery provides case-insensitive text search
 * over a record.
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
 * Room maps each annotated field to a column of this table. Every field is a String, so Java
 * serialization through Serializable carries all of them.
 */
@Entity(tableName = "cure_pill_insurance_company")
public class InsuranceCompany implements Serializable
{
    @ColumnInfo(name = "insurance_company_id")
    @PrimaryKey
    @NonNull
    @SerializedName("insurance_company_id")
    @Expose
    private String mInsuranceCompanyId;
    /**
     * Links the company to a patient. Unlike the other columns, its column name and JSON key are
     * the unprefixed "patient_id", and every converter below uses that same key.
     */
    @ColumnInfo(name = "patient_id")
    @SerializedName("patient_id")
    @Expose
    private String mInsuranceCompanyPatientId;
    @ColumnInfo(name = "insurance_company_name")
    @SerializedName("insurance_company_name")
    @Expose
    private String mInsuranceCompanyName;
    /**
     * Free-text address line. Together with the name, it is the only field that isEligibleForQuery
     * searches.
     */
    @ColumnInfo(name = "insurance_company_address_string")
    @SerializedName("insurance_company_address_string")
    @Expose
    private String mInsuranceCompanyAddressString;
    @ColumnInfo(name = "insurance_company_address_city")
    @SerializedName("insurance_company_address_city")
    @Expose
    private String mInsuranceCompanyAddressCity;
    /**
     * The field, getter and setter keep the spelling Addres, while the column, JSON key and
     * converter keys use insurance_company_address_state. Code that touches this value must use
     * each spelling in its own place.
     */
    @ColumnInfo(name = "insurance_company_address_state")
    @SerializedName("insurance_company_address_state")
    @Expose
    private String mInsuranceCompanyAddresState;
    @ColumnInfo(name = "insurance_company_address_postalzipcode")
    @SerializedName("insurance_company_address_postalzipcode")
    @Expose
    private String mInsuranceCompanyAddressPostalZipcode;
    @ColumnInfo(name = "insurance_company_address_country")
    @SerializedName("insurance_company_address_country")
    @Expose
    private String mInsuranceCompanyAddressCountry;
    @ColumnInfo(name = "insurance_company_address_geolocation")
    @SerializedName("insurance_company_address_geolocation")
    @Expose
    private String mInsuranceCompanyAddressGeolocation;
    /**
     * Phone and telephone are two separate columns, and every converter fills each one from its
     * own key.
     */
    @ColumnInfo(name = "insurance_company_phone")
    @SerializedName("insurance_company_phone")
    @Expose
    private String mInsuranceCompanyPhone;
    @ColumnInfo(name = "insurance_company_telephone")
    @SerializedName("insurance_company_telephone")
    @Expose
    private String mInsuranceCompanyTelephone;
    @ColumnInfo(name = "insurance_company_weblink")
    @SerializedName("insurance_company_weblink")
    @Expose
    private String mInsuranceCompanyWeblink;
    @ColumnInfo(name = "insurance_company_fax")
    @SerializedName("insurance_company_fax")
    @Expose
    private String mInsuranceCompanyFax;
    @ColumnInfo(name = "insurance_company_email")
    @SerializedName("insurance_company_email")
    @Expose
    private String mInsuranceCompanyEmail;
    /**
     * Delete status and sync timestamp are plain Strings. No code here parses or compares them, so
     * their format is set entirely by whatever writes them.
     */
    @ColumnInfo(name = "insurance_company_delete_status")
    @SerializedName("insurance_company_delete_status")
    @Expose
    private String mInsuranceCompanyDeleteStatus;
    @ColumnInfo(name = "insurance_company_sync_timestamp")
    @SerializedName("insurance_company_sync_timestamp")
    @Expose
    private String mInsuranceCompanySyncTimestamp;

    /**
     * No-argument constructor. Every converter below starts from it and then fills fields through
     * the setters, and Room and Gson can build instances the same way.
     */
    public InsuranceCompany() {
    }

    /**
     * The accessors below only read or write their field, with no validation, trimming or null
     * checks. Converters therefore store exactly what they read.
     */
    public String getInsuranceCompanyId() {
        return mInsuranceCompanyId;
    }

    public void setInsuranceCompanyId(String mInsuranceCompanyId) {
        this.mInsuranceCompanyId = mInsuranceCompanyId;
    }
    public String getInsuranceCompanyPatientId() {
        return mInsuranceCompanyPatientId;
    }

    public void setInsuranceCompanyPatientId(String mInsuranceCompanyPatientId) {
        this.mInsuranceCompanyPatientId = mInsuranceCompanyPatientId;
    }

    public String getInsuranceCompanyName() {
        return mInsuranceCompanyName;
    }

    public void setInsuranceCompanyName(String mInsuranceCompanyName) {
        this.mInsuranceCompanyName = mInsuranceCompanyName;
    }

    public String getInsuranceCompanyAddressString() {
        return mInsuranceCompanyAddressString;
    }

    public void setInsuranceCompanyAddressString(String mInsuranceCompanyAddressString) {
        this.mInsuranceCompanyAddressString = mInsuranceCompanyAddressString;
    }

    public String getInsuranceCompanyAddressCity() {
        return mInsuranceCompanyAddressCity;
    }

    public void setInsuranceCompanyAddressCity(String mInsuranceCompanyAddressCity) {
        this.mInsuranceCompanyAddressCity = mInsuranceCompanyAddressCity;
    }

    public String getInsuranceCompanyAddresState() {
        return mInsuranceCompanyAddresState;
    }

    public void setInsuranceCompanyAddresState(String mInsuranceCompanyAddresState) {
        this.mInsuranceCompanyAddresState = mInsuranceCompanyAddresState;
    }

    public String getInsuranceCompanyAddressPostalZipcode() {
        return mInsuranceCompanyAddressPostalZipcode;
    }

    public void setInsuranceCompanyAddressPostalZipcode(String mInsuranceCompanyAddressPostalZipcode) {
        this.mInsuranceCompanyAddressPostalZipcode = mInsuranceCompanyAddressPostalZipcode;
    }

    public String getInsuranceCompanyAddressCountry() {
        return mInsuranceCompanyAddressCountry;
    }

    public void setInsuranceCompanyAddressCountry(String mInsuranceCompanyAddressCountry) {
        this.mInsuranceCompanyAddressCountry = mInsuranceCompanyAddressCountry;
    }

    public String getInsuranceCompanyAddressGeolocation() {
        return mInsuranceCompanyAddressGeolocation;
    }

    public void setInsuranceCompanyAddressGeolocation(String mInsuranceCompanyAddressGeolocation) {
        this.mInsuranceCompanyAddressGeolocation = mInsuranceCompanyAddressGeolocation;
    }

    public String getInsuranceCompanyPhone() {
        return mInsuranceCompanyPhone;
    }

    public void setInsuranceCompanyPhone(String mInsuranceCompanyPhone) {
        this.mInsuranceCompanyPhone = mInsuranceCompanyPhone;
    }

    public String getInsuranceCompanyTelephone() {
        return mInsuranceCompanyTelephone;
    }

    public void setInsuranceCompanyTelephone(String mInsuranceCompanyTelephone) {
        this.mInsuranceCompanyTelephone = mInsuranceCompanyTelephone;
    }

    public String getInsuranceCompanyWeblink() {
        return mInsuranceCompanyWeblink;
    }

    public void setInsuranceCompanyWeblink(String mInsuranceCompanyWeblink) {
        this.mInsuranceCompanyWeblink = mInsuranceCompanyWeblink;
    }

    public String getInsuranceCompanySyncTimestamp() {
        return mInsuranceCompanySyncTimestamp;
    }

    public void setInsuranceCompanySyncTimestamp(String mInsuranceCompanySyncTimestamp) {
        this.mInsuranceCompanySyncTimestamp = mInsuranceCompanySyncTimestamp;
    }

    public String getInsuranceCompanyDeleteStatus() {
        return mInsuranceCompanyDeleteStatus;
    }

    public void setInsuranceCompanyDeleteStatus(String mInsuranceCompanyDeleteStatus) {
        this.mInsuranceCompanyDeleteStatus = mInsuranceCompanyDeleteStatus;
    }

    public String getInsuranceCompanyFax() {
        return mInsuranceCompanyFax;
    }

    public void setInsuranceCompanyFax(String mInsuranceCompanyFax) {
        this.mInsuranceCompanyFax = mInsuranceCompanyFax;
    }

    public String getInsuranceCompanyEmail() {
        return mInsuranceCompanyEmail;
    }

    public void setInsuranceCompanyEmail(String mInsuranceCompanyEmail) {
        this.mInsuranceCompanyEmail = mInsuranceCompanyEmail;
    }

    /**
     * Builds a record from a parsed JSON object, reading every key with optString, so a missing
     * key yields an empty string rather than an exception. For example, an object holding only
     * insurance_company_id "7" gives id "7" and fifteen empty fields. A non-string JSON value,
     * such as the number 7, is stored as its text form "7".
     */
    public static InsuranceCompany toObject(JSONObject resultObj) {
        InsuranceCompany insuranceComapny = new InsuranceCompany();
        insuranceComapny.setInsuranceCompanyId(resultObj.optString("insurance_company_id"));
        insuranceComapny.setInsuranceCompanyPatientId(resultObj.optString("patient_id"));
        insuranceComapny.setInsuranceCompanyName(resultObj.optString("insurance_company_name"));
        insuranceComapny.setInsuranceCompanyAddressString(resultObj.optString("insurance_company_address_string"));
        insuranceComapny.setInsuranceCompanyAddresState(resultObj.optString("insurance_company_address_state"));
        insuranceComapny.setInsuranceCompanyAddressCity(resultObj.optString("insurance_company_address_city"));
        insuranceComapny.setInsuranceCompanyAddressCountry(resultObj.optString("insurance_company_address_country"));
        insuranceComapny.setInsuranceCompanyAddressPostalZipcode(resultObj.optString("insurance_company_address_postalzipcode"));
        insuranceComapny.setInsuranceCompanyAddressGeolocation(resultObj.optString("insurance_company_address_geolocation"));
        insuranceComapny.setInsuranceCompanyPhone(resultObj.optString("insurance_company_phone"));
        insuranceComapny.setInsuranceCompanyTelephone(resultObj.optString("insurance_company_telephone"));
        insuranceComapny.setInsuranceCompanyWeblink(resultObj.optString("insurance_company_weblink"));
        insuranceComapny.setInsuranceCompanyFax(resultObj.optString("insurance_company_fax"));
        insuranceComapny.setInsuranceCompanyEmail(resultObj.optString("insurance_company_email"));

        insuranceComapny.setInsuranceCompanySyncTimestamp(resultObj.optString("insurance_company_sync_timestamp"));
        insuranceComapny.setInsuranceCompanyDeleteStatus(resultObj.optString("insurance_company_delete_status"));
        return insuranceComapny;
    }


    /**
     * Copies the row the cursor currently points at into a new JSONObject, keyed by the table's
     * column names. The cursor must already be positioned on a row, and its projection must
     * include all sixteen columns. The method neither moves nor closes the cursor, so the caller
     * handles iteration and release.
     */
    public static JSONObject toJsonObject(Cursor cursor) {
        JSONObject obj = new JSONObject();
        try {
            // A column holding SQL NULL comes back from getString as null. JSONObject.put with a
            // null value removes the key instead of storing it, so null columns are absent from
            // the result. If that JSON is later passed to toObject(JSONObject), those absent keys
            // become empty strings.
            obj.put("insurance_company_id", cursor.getString(cursor.getColumnIndex("insurance_company_id")));
            obj.put("patient_id", cursor.getString(cursor.getColumnIndex("patient_id")));
            obj.put("insurance_company_name", cursor.getString(cursor.getColumnIndex("insurance_company_name")));
            obj.put("insurance_company_address_string", cursor.getString(cursor.getColumnIndex("insurance_company_address_string")));
            obj.put("insurance_company_address_city", cursor.getString(cursor.getColumnIndex("insurance_company_address_city")));
            obj.put("insurance_company_address_state", cursor.getString(cursor.getColumnIndex("insurance_company_address_state")));
            obj.put("insurance_company_address_postalzipcode", cursor.getString(cursor.getColumnIndex("insurance_company_address_postalzipcode")));
            obj.put("insurance_company_address_country", cursor.getString(cursor.getColumnIndex("insurance_company_address_country")));
            obj.put("insurance_company_address_geolocation", cursor.getString(cursor.getColumnIndex("insurance_company_address_geolocation")));
            obj.put("insurance_company_phone", cursor.getString(cursor.getColumnIndex("insurance_company_phone")));
            obj.put("insurance_company_telephone", cursor.getString(cursor.getColumnIndex("insurance_company_telephone")));
            obj.put("insurance_company_weblink", cursor.getString(cursor.getColumnIndex("insurance_company_weblink")));
            obj.put("insurance_company_fax", cursor.getString(cursor.getColumnIndex("insurance_company_fax")));
            obj.put("insurance_company_email", cursor.getString(cursor.getColumnIndex("insurance_company_email")));
            obj.put("insurance_company_delete_status", cursor.getString(cursor.getColumnIndex("insurance_company_delete_status")));
            obj.put("insurance_company_sync_timestamp", cursor.getString(cursor.getColumnIndex("insurance_company_sync_timestamp")));
        } catch (JSONException e) {
            // On a JSONException the stack trace is printed, and the object is still returned
            // holding only the keys put before the failure.
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Reads the current cursor row directly into a new record by column name. It has the same
     * positioning and projection requirements as toJsonObject(Cursor). Unlike the JSON path, a
     * NULL column stays null in the resulting field.
     */
    public static InsuranceCompany toObject(Cursor resultObj) {
        InsuranceCompany insuranceComapny = new InsuranceCompany();
        insuranceComapny.setInsuranceCompanyId(resultObj.getString(resultObj.getColumnIndex("insurance_company_id")));
        insuranceComapny.setInsuranceCompanyPatientId(resultObj.getString(resultObj.getColumnIndex("patient_id")));
        insuranceComapny.setInsuranceCompanyName(resultObj.getString(resultObj.getColumnIndex("insurance_company_name")));
        insuranceComapny.setInsuranceCompanyAddressString(resultObj.getString(resultObj.getColumnIndex("insurance_company_address_string")));
        insuranceComapny.setInsuranceCompanyAddresState(resultObj.getString(resultObj.getColumnIndex("insurance_company_address_state")));
        insuranceComapny.setInsuranceCompanyAddressCity(resultObj.getString(resultObj.getColumnIndex("insurance_company_address_city")));
        insuranceComapny.setInsuranceCompanyAddressCountry(resultObj.getString(resultObj.getColumnIndex("insurance_company_address_country")));
        insuranceComapny.setInsuranceCompanyAddressPostalZipcode(resultObj.getString(resultObj.getColumnIndex("insurance_company_address_postalzipcode")));
        insuranceComapny.setInsuranceCompanyAddressGeolocation(resultObj.getString(resultObj.getColumnIndex("insurance_company_address_geolocation")));
        insuranceComapny.setInsuranceCompanyPhone(resultObj.getString(resultObj.getColumnIndex("insurance_company_phone")));
        insuranceComapny.setInsuranceCompanyTelephone(resultObj.getString(resultObj.getColumnIndex("insurance_company_telephone")));
        insuranceComapny.setInsuranceCompanyWeblink(resultObj.getString(resultObj.getColumnIndex("insurance_company_weblink")));
        insuranceComapny.setInsuranceCompanyFax(resultObj.getString(resultObj.getColumnIndex("insurance_company_fax")));
        insuranceComapny.setInsuranceCompanyEmail(resultObj.getString(resultObj.getColumnIndex("insurance_company_email")));

        insuranceComapny.setInsuranceCompanySyncTimestamp(resultObj.getString(resultObj.getColumnIndex("insurance_company_sync_timestamp")));
        insuranceComapny.setInsuranceCompanyDeleteStatus(resultObj.getString(resultObj.getColumnIndex("insurance_company_delete_status")));
        return insuranceComapny;
    }


    /**
     * Builds a record from a ContentValues map keyed by the column names. getAsString returns null
     * for an absent key and the text form of a non-String value. For example, a map holding only
     * insurance_company_name leaves the other fifteen fields null.
     */
    public static InsuranceCompany toContetValue(ContentValues value) {
        InsuranceCompany insuranceComapny = new InsuranceCompany();
        insuranceComapny.setInsuranceCompanyId(value.getAsString("insurance_company_id"));
        insuranceComapny.setInsuranceCompanyPatientId(value.getAsString("patient_id"));
        insuranceComapny.setInsuranceCompanyName(value.getAsString("insurance_company_name"));
        insuranceComapny.setInsuranceCompanyAddressString(value.getAsString("insurance_company_address_string"));
        insuranceComapny.setInsuranceCompanyAddresState(value.getAsString("insurance_company_address_state"));
        insuranceComapny.setInsuranceCompanyAddressCity(value.getAsString("insurance_company_address_city"));
        insuranceComapny.setInsuranceCompanyAddressCountry(value.getAsString("insurance_company_address_country"));
        insuranceComapny.setInsuranceCompanyAddressPostalZipcode(value.getAsString("insurance_company_address_postalzipcode"));
        insuranceComapny.setInsuranceCompanyAddressGeolocation(value.getAsString("insurance_company_address_geolocation"));
        insuranceComapny.setInsuranceCompanyPhone(value.getAsString("insurance_company_phone"));
        insuranceComapny.setInsuranceCompanyTelephone(value.getAsString("insurance_company_telephone"));
        insuranceComapny.setInsuranceCompanyWeblink(value.getAsString("insurance_company_weblink"));
        insuranceComapny.setInsuranceCompanyFax(value.getAsString("insurance_company_fax"));
        insuranceComapny.setInsuranceCompanyEmail(value.getAsString("insurance_company_email"));
        insuranceComapny.setInsuranceCompanySyncTimestamp(value.getAsString("insurance_company_sync_timestamp"));
        insuranceComapny.setInsuranceCompanyDeleteStatus(value.getAsString("insurance_company_delete_status"));
        return insuranceComapny;
    }

    /**
     * Case-insensitive substring search over the name and the address line only; city, phone and
     * the other fields are ignored. For example, query "HEALTH" lowercases to "health" and matches
     * a name of "North Health Plan", and "Main St" matches an address of "12 main street". An
     * empty query matches every record, because every string contains the empty string.
     */
    public boolean isEligibleForQuery(String query) {
        // toLowerCase() without an argument follows the default locale, so the query and the
        // fields are folded by the same rules on any one device.
        String queryLowerCase = query.toLowerCase();
        // Both the name and the address are lowercased before either is tested. A null name or
        // address is treated as empty, so the other field can still match; a null query throws. Objects built
        // from a Cursor or ContentValues can carry nulls here, while toObject(JSONObject) cannot.
        String insuranceCompanyNameLowerCase = this.getInsuranceCompanyName() == null ? "" : this.getInsuranceCompanyName().toLowerCase();
        String insuranceCompanyAddressLowerCase = this.getInsuranceCompanyAddressString() == null ? "" : this.getInsuranceCompanyAddressString().toLowerCase();
        // The name is tested first, and the address only when the name does not match. Either
        // match alone makes the result true.
        return insuranceCompanyNameLowerCase.contains(queryLowerCase) ||
                insuranceCompanyAddressLowerCase.contains(queryLowerCase);

    }

    /**
     * Lists all sixteen fields by their Java names in a fixed order. A null field prints as the
     * text null inside the quotes, which distinguishes it from an empty string, shown as ''.
     */
    @Override
    public String toString() {
        return "InsuranceCompany{" +
                "mInsuranceCompanyId='" + mInsuranceCompanyId + '\'' +
                ", mInsuranceCompanyPatientId='" + mInsuranceCompanyPatientId + '\'' +
                ", mInsuranceCompanyName='" + mInsuranceCompanyName + '\'' +
                ",mInsuranceCompanyAddressString='" + mInsuranceCompanyAddressString + '\'' +
                ", mInsuranceCompanyAddressCity='" + mInsuranceCompanyAddressCity + '\'' +
                ", mInsuranceCompanyAddresState='" + mInsuranceCompanyAddresState + '\'' +
                ", mInsuranceCompanyAddressPostalZipcode='" + mInsuranceCompanyAddressPostalZipcode + '\'' +
                ", mInsuranceCompanyAddressCountry='" + mInsuranceCompanyAddressCountry + '\'' +
                ", mInsuranceCompanyAddressGeolocation='" + mInsuranceCompanyAddressGeolocation + '\'' +
                ", mInsuranceCompanyPhone='" + mInsuranceCompanyPhone + '\'' +
                ", mInsuranceCompanyTelephone='" + mInsuranceCompanyTelephone + '\'' +
                ", mInsuranceCompanyWeblink='" + mInsuranceCompanyWeblink + '\'' +
                ", mInsuranceCompanyFax='" + mInsuranceCompanyFax + '\'' +
                ", mInsuranceCompanyEmail='" + mInsuranceCompanyEmail + '\'' +
                ", mInsuranceCompanySyncTimestamp='" + mInsuranceCompanySyncTimestamp + '\'' +
                ", mInsuranceCompanyDeleteStatus='" + mInsuranceCompanyDeleteStatus + '\'' +
                '}';
    }
}
