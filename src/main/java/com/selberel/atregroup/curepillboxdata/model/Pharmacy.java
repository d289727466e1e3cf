/*
 * Holds one pharmacy record as a Room entity and as a Gson-serializable object, with sixteen
 * String fields that each map to one column and one JSON name. Static converters build a Pharmacy
 * from a JSONObject, from the current row of a Cursor, or from ContentValues, and turn a Cursor
 * row into a JSONObject. All of them rely on one fixed set of key strings shared by the
 * annotations and the converters. The sources differ in how they report a missing value: the JSON
 * path gives empty strings, while the Cursor and ContentValues paths pass through whatever null
 * the source returns. isEligibleForQuery filters records by a case-insensitive substring of the
 * name or address.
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
 * Room maps the class to the table cure_pill_pharmacy. Implementing Serializable lets an instance
 * go through Java serialization, which works here because every field is a String.
 */
@Entity(tableName = "cure_pill_pharmacy")
    public class Pharmacy implements Serializable{

    /**
     * This is the primary key and the only field marked NonNull. For every field, the column name
     * and the serialized name are the same string. The converters below use that string as the
     * JSON key, the cursor column and the ContentValues key. Renaming one place without the others
     * makes that field come back as "" or null after a conversion, with no error.
     */
    @PrimaryKey
    @ColumnInfo(name = "pharmacy_id")
    @Expose
    @NonNull
    @SerializedName("pharmacy_id")
    private String mPharmacyId;

    /**
     * This is the one key without the pharmacy_ prefix, so every converter reads and writes it as
     * patient_id.
     */
    @ColumnInfo(name = "patient_id")
    @Expose
    @SerializedName("patient_id")
    private String mPharmacyPatientId;

    @ColumnInfo(name = "pharmacy_name")
    @Expose
    @SerializedName("pharmacy_name")
    private String mPharmacyName;

    @ColumnInfo(name = "pharmacy_telephone")
    @Expose
    @SerializedName("pharmacy_telephone")
    private String mPharmacyTelephone;

    /**
     * Telephone and phone are stored in two separate columns, and each converter fills them
     * independently. Setting one never changes the other.
     */
    @ColumnInfo(name = "pharmacy_phone")
    @Expose
    @SerializedName("pharmacy_phone")
    private String mPharmacyPhone;

    @ColumnInfo(name = "pharmacy_fax")
    @Expose
    @SerializedName("pharmacy_fax")
    private String mPharmacyFax;

    @ColumnInfo(name = "pharmacy_email")
    @Expose
    @SerializedName("pharmacy_email")
    private String mPharmacyEmail;

    @ColumnInfo(name = "pharmacy_weblink")
    @Expose
    @SerializedName("pharmacy_weblink")
    private String mPharmacyWeblink;

    @ColumnInfo(name = "pharmacy_address_string")
    @Expose
    @SerializedName("pharmacy_address_string")
    private String mPharmacyAddressString;

    @ColumnInfo(name = "pharmacy_address_city")
    @Expose
    @SerializedName("pharmacy_address_city")
    private String mPharmacyAddressCity;

    @ColumnInfo(name = "pharmacy_address_state")
    @Expose
    @SerializedName("pharmacy_address_state")
    private String mPharmacyAddressState;

    @ColumnInfo(name = "pharmacy_address_postalzipcode")
    @Expose
    @SerializedName("pharmacy_address_postalzipcode")
    private String mPharmacyAddressPostalzipcode;

    @ColumnInfo(name = "pharmacy_address_country")
    @Expose
    @SerializedName("pharmacy_address_country")
    private String mPharmacyAddressCountry;

    /**
     * Geolocation is kept as one String. Nothing in this class parses or checks it, so its format
     * is whatever the source supplies.
     */
    @ColumnInfo(name = "pharmacy_address_geolocation")
    @Expose
    @SerializedName("pharmacy_address_geolocation")
    private String mPharmacyAddressGeolocation;

    /**
     * Delete status and sync timestamp are Strings too. Every converter copies them verbatim, and
     * nothing here compares or parses them.
     */
    @ColumnInfo(name = "pharmacy_delete_status")
    @Expose
    @SerializedName("pharmacy_delete_status")
    private String mPharmacyDeleteStatus;

    @ColumnInfo(name = "pharmacy_sync_timestamp")
    @Expose
    @SerializedName("pharmacy_sync_timestamp")
    private String mPharmacySyncTimestamp;

    public String getPharmacyId() {
        return mPharmacyId;
    }

    /**
     * There is no null check. toContentValue passes null here when pharmacy_id is absent, while
     * toObject(JSONObject) passes "" instead.
     */
    public void setPharmacyId(String _id) {
        mPharmacyId = _id;
    }

    public String getPharmacyPatientId() {
        return mPharmacyPatientId;
    }

    public void setPharmacyPatientId(String _patienid) {
        mPharmacyPatientId = _patienid;
    }

    public String getPharmacyName() {
        return mPharmacyName;
    }

    public void setPharmacyName(String _name) {
        mPharmacyName = _name;
    }

    public String getPharmacyTelephone() {
        return mPharmacyTelephone;
    }

    public void setPharmacyTelephone(String _telephone) {
        mPharmacyTelephone = _telephone;
    }

    public String getPharmacyPhone() {
        return mPharmacyPhone;
    }

    public void setPharmacyPhone(String _phone) {
        mPharmacyPhone = _phone;
    }

    public String getPharmacyFax() {
        return mPharmacyFax;
    }

    public void setPharmacyFax(String _fax) {
        mPharmacyFax = _fax;
    }

    public String getPharmacyEmail() {
        return mPharmacyEmail;
    }

    public void setPharmacyEmail(String _email) {
        mPharmacyEmail = _email;
    }

    public String getPharmacyWeblink() {
        return mPharmacyWeblink;
    }

    public void setPharmacyWeblink(String _weblink) {
        mPharmacyWeblink = _weblink;
    }

    public String getPharmacyAddressString() {
        return mPharmacyAddressString;
    }

    public void setPharmacyAddressString(String _address) {
        mPharmacyAddressString = _address;
    }

    public String getPharmacyAddressCity() {
        return mPharmacyAddressCity;
    }

    public void setPharmacyAddressCity(String _city) {
        mPharmacyAddressCity = _city;
    }

    public String getPharmacyAddressState() {
        return mPharmacyAddressState;
    }

    public void setPharmacyAddressState(String _state) {
        mPharmacyAddressState = _state;
    }

    public String getPharmacyAddressPostalzipcode() {
        return mPharmacyAddressPostalzipcode;
    }

    public void setPharmacyAddressPostalzipcode(String _zip) {
        mPharmacyAddressPostalzipcode = _zip;
    }

    public String getPharmacyAddressCountry() {
        return mPharmacyAddressCountry;
    }

    public void setPharmacyAddressCountry(String _country) {
        mPharmacyAddressCountry = _country;
    }

    public String getPharmacyAddressGeolocation() {
        return mPharmacyAddressGeolocation;
    }

    public void setPharmacyAddressGeolocation(String _geo) {
        mPharmacyAddressGeolocation = _geo;
    }

    public String getPharmacyDeleteStatus() {
        return mPharmacyDeleteStatus;
    }

    public void setPharmacyDeleteStatus(String _delete) {
        mPharmacyDeleteStatus = _delete;
    }

    public String getPharmacySyncTimestamp() {
        return mPharmacySyncTimestamp;
    }

    public void setPharmacySyncTimestamp(String _synctimestamp) {
        mPharmacySyncTimestamp = _synctimestamp;
    }

    /**
     * optString returns "" for an absent key, so every field is non-null after this call,
     * including the id. Example: {"pharmacy_id":"7"} yields id "7" and name "". With both name and
     * address "", isEligibleForQuery("") is true because neither is null, but
     * isEligibleForQuery("a") is false.
     */
    public static Pharmacy toObject(JSONObject jsonObject){
        Pharmacy pharmacy = new Pharmacy();
        pharmacy.setPharmacyPatientId(jsonObject.optString("patient_id"));
        pharmacy.setPharmacyId(jsonObject.optString("pharmacy_id"));
        pharmacy.setPharmacyName(jsonObject.optString("pharmacy_name"));
        pharmacy.setPharmacyAddressString(jsonObject.optString("pharmacy_address_string"));
        pharmacy.setPharmacyAddressCity(jsonObject.optString("pharmacy_address_city"));
        pharmacy.setPharmacyAddressState(jsonObject.optString("pharmacy_address_state"));
        pharmacy.setPharmacyAddressPostalzipcode(jsonObject.optString("pharmacy_address_postalzipcode"));
        pharmacy.setPharmacyAddressCountry(jsonObject.optString("pharmacy_address_country"));
        pharmacy.setPharmacyAddressGeolocation(jsonObject.optString("pharmacy_address_geolocation"));
        pharmacy.setPharmacyTelephone(jsonObject.optString("pharmacy_telephone"));
        pharmacy.setPharmacyPhone(jsonObject.optString("pharmacy_phone"));
        pharmacy.setPharmacyFax(jsonObject.optString("pharmacy_fax"));
        pharmacy.setPharmacyEmail(jsonObject.optString("pharmacy_email"));
        pharmacy.setPharmacyWeblink(jsonObject.optString("pharmacy_weblink"));
        pharmacy.setPharmacyDeleteStatus(jsonObject.optString("pharmacy_delete_status"));
        pharmacy.setPharmacySyncTimestamp(jsonObject.optString("pharmacy_sync_timestamp"));
        return pharmacy;
    }
    /**
     * Reads only the row the cursor is currently positioned on. The caller must move it onto a row
     * first, and the method neither advances nor closes it. The keys written match those read by
     * toObject(JSONObject), so the result can be turned back into a Pharmacy.
     */
    public static JSONObject toJsonObject(Cursor cursorObject){
        JSONObject jsonObject = new JSONObject();
        try {
            // When getString yields null, JSONObject.put removes the key instead of storing a
            // null. A later toObject(JSONObject) on this output then reads that field back as "",
            // not null.
            jsonObject.put("patient_id",cursorObject.getString(cursorObject.getColumnIndex("patient_id")));
            jsonObject.put("pharmacy_id",cursorObject.getString(cursorObject.getColumnIndex("pharmacy_id")));
            jsonObject.put("pharmacy_name",cursorObject.getString(cursorObject.getColumnIndex("pharmacy_name")));
            jsonObject.put("pharmacy_address_string",cursorObject.getString(cursorObject.getColumnIndex("pharmacy_address_string")));
            jsonObject.put("pharmacy_address_city",cursorObject.getString(cursorObject.getColumnIndex("pharmacy_address_city")));
            jsonObject.put("pharmacy_address_state",cursorObject.getString(cursorObject.getColumnIndex("pharmacy_address_state")));
            jsonObject.put("pharmacy_address_postalzipcode",cursorObject.getString(cursorObject.getColumnIndex("pharmacy_address_postalzipcode")));
            jsonObject.put("pharmacy_address_country",cursorObject.getString(cursorObject.getColumnIndex("pharmacy_address_country")));
            jsonObject.put("pharmacy_address_geolocation",cursorObject.getString(cursorObject.getColumnIndex("pharmacy_address_geolocation")));
            jsonObject.put("pharmacy_telephone",cursorObject.getString(cursorObject.getColumnIndex("pharmacy_telephone")));
            jsonObject.put("pharmacy_phone",cursorObject.getString(cursorObject.getColumnIndex("pharmacy_phone")));
            jsonObject.put("pharmacy_fax",cursorObject.getString(cursorObject.getColumnIndex("pharmacy_fax")));
            jsonObject.put("pharmacy_email",cursorObject.getString(cursorObject.getColumnIndex("pharmacy_email")));
            jsonObject.put("pharmacy_weblink",cursorObject.getString(cursorObject.getColumnIndex("pharmacy_weblink")));
            jsonObject.put("pharmacy_delete_status",cursorObject.getString(cursorObject.getColumnIndex("pharmacy_delete_status")));
            jsonObject.put("pharmacy_sync_timestamp",cursorObject.getString(cursorObject.getColumnIndex("pharmacy_sync_timestamp")));
        } catch (JSONException e) {
            // On a JSONException the stack trace is printed and the method still returns the
            // object. It holds only the keys put before the failing line.
            e.printStackTrace();
        }

        return jsonObject;
    }
    /**
     * Like toJsonObject, this needs the cursor already positioned on a row and leaves it there.
     * Values are stored exactly as getString returns them, so a null column stays null here,
     * unlike the empty string from the JSON path.
     */
    public static Pharmacy toObject(Cursor cursorObject){
        Pharmacy pharmacy = new Pharmacy();
        pharmacy.setPharmacyPatientId(cursorObject.getString(cursorObject.getColumnIndex("patient_id")));
        pharmacy.setPharmacyId(cursorObject.getString(cursorObject.getColumnIndex("pharmacy_id")));
        pharmacy.setPharmacyName(cursorObject.getString(cursorObject.getColumnIndex("pharmacy_name")));
        pharmacy.setPharmacyAddressString(cursorObject.getString(cursorObject.getColumnIndex("pharmacy_address_string")));
        pharmacy.setPharmacyAddressCity(cursorObject.getString(cursorObject.getColumnIndex("pharmacy_address_city")));
        pharmacy.setPharmacyAddressState(cursorObject.getString(cursorObject.getColumnIndex("pharmacy_address_state")));
        pharmacy.setPharmacyAddressPostalzipcode(cursorObject.getString(cursorObject.getColumnIndex("pharmacy_address_postalzipcode")));
        pharmacy.setPharmacyAddressCountry(cursorObject.getString(cursorObject.getColumnIndex("pharmacy_address_country")));
        pharmacy.setPharmacyAddressGeolocation(cursorObject.getString(cursorObject.getColumnIndex("pharmacy_address_geolocation")));
        pharmacy.setPharmacyTelephone(cursorObject.getString(cursorObject.getColumnIndex("pharmacy_telephone")));
        pharmacy.setPharmacyPhone(cursorObject.getString(cursorObject.getColumnIndex("pharmacy_phone")));
        pharmacy.setPharmacyFax(cursorObject.getString(cursorObject.getColumnIndex("pharmacy_fax")));
        pharmacy.setPharmacyEmail(cursorObject.getString(cursorObject.getColumnIndex("pharmacy_email")));
        pharmacy.setPharmacyWeblink(cursorObject.getString(cursorObject.getColumnIndex("pharmacy_weblink")));
        pharmacy.setPharmacyDeleteStatus(cursorObject.getString(cursorObject.getColumnIndex("pharmacy_delete_status")));
        pharmacy.setPharmacySyncTimestamp(cursorObject.getString(cursorObject.getColumnIndex("pharmacy_sync_timestamp")));
        return pharmacy;
    }
    /**
     * Reads a ContentValues map into a new Pharmacy. getAsString returns null for an absent key
     * and converts a non-String value with toString. Example: an Integer 5 under pharmacy_id
     * becomes the id "5", and a map with no patient_id leaves that field null.
     */
    public static Pharmacy toContentValue(ContentValues contentValues){
        Pharmacy pharmacy = new Pharmacy();
        pharmacy.setPharmacyPatientId(contentValues.getAsString("patient_id"));
        pharmacy.setPharmacyId(contentValues.getAsString("pharmacy_id"));
        pharmacy.setPharmacyName(contentValues.getAsString("pharmacy_name"));
        pharmacy.setPharmacyAddressString(contentValues.getAsString("pharmacy_address_string"));
        pharmacy.setPharmacyAddressCity(contentValues.getAsString("pharmacy_address_city"));
        pharmacy.setPharmacyAddressState(contentValues.getAsString("pharmacy_address_state"));
        pharmacy.setPharmacyAddressPostalzipcode(contentValues.getAsString("pharmacy_address_postalzipcode"));
        pharmacy.setPharmacyAddressCountry(contentValues.getAsString("pharmacy_address_country"));
        pharmacy.setPharmacyAddressGeolocation(contentValues.getAsString("pharmacy_address_geolocation"));
        pharmacy.setPharmacyTelephone(contentValues.getAsString("pharmacy_telephone"));
        pharmacy.setPharmacyPhone(contentValues.getAsString("pharmacy_phone"));
        pharmacy.setPharmacyFax(contentValues.getAsString("pharmacy_fax"));
        pharmacy.setPharmacyEmail(contentValues.getAsString("pharmacy_email"));
        pharmacy.setPharmacyWeblink(contentValues.getAsString("pharmacy_weblink"));
        pharmacy.setPharmacyDeleteStatus(contentValues.getAsString("pharmacy_delete_status"));
        pharmacy.setPharmacySyncTimestamp(contentValues.getAsString("pharmacy_sync_timestamp"));
        return pharmacy;
    }

    /**
     * A null name or address does not match. The argument is lowercased again, so mixed-case
     * input works despite the parameter name. An empty query matches every pharmacy with a name or
     * address, since every string contains "". Example: "MAIN" matches an address "12 main st".
     */
    public boolean isEligibleForQuery(String lowerCase) {
        // Case-insensitive match on name or address
         boolean isEligible = (getPharmacyName() != null && getPharmacyName().toLowerCase().contains(lowerCase.toLowerCase()))||(getPharmacyAddressString() != null && getPharmacyAddressString().toLowerCase().contains(lowerCase.toLowerCase()));
        // The name is tested first, and the address only when the name is null or doesn't match. A
        // null query throws NullPointerException as soon as a non-null name or address reaches
        // lowerCase.toLowerCase(). False comes back without touching the query only when both are
        // null.
        return isEligible;
    }
}
