/*
 * Holds one caregiver company record tied to a patient and moves it between four forms: a Room
 * table row, Gson JSON, an org.json JSONObject, and Android Cursor or ContentValues rows. Every
 * field is a String, and each form uses the same key for a field, so the converters below share
 * one set of sixteen key strings. The static converters build fresh instances through the setters,
 * and toJsonObject turns a Cursor row straight into JSON without making an instance.
 * isEligibleForQuery does a case-insensitive substring search over the name and the free-text
 * address for list filtering.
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
 * Each field's Room column name and Gson serialized name are the same string, and the hand-written
 * converters repeat that string. Renaming a key in one place without the others would make that
 * field go missing in one of the formats. The class is Serializable, so whole instances can be
 * passed around as they are.
 */
@Entity(tableName = "cure_pill_caregiver_company")
public class CaregiverCompany implements Serializable
{
    /**
     * Room requires this key to be non-null, but no converter checks it. The JSONObject path gives
     * an empty string for a missing id. The Cursor and ContentValues paths can give null, so
     * callers must make sure an id is set before Room stores the row.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "caregiver_company_id")
    @SerializedName("caregiver_company_id")
    @Expose
    private String mCareGiverCompanyId;

    /**
     * Unlike the other fifteen keys, this column has no caregiver_company prefix, so any lookup,
     * JSON key or ContentValues entry for it must use plain "patient_id".
     */
    @ColumnInfo(name = "patient_id")
    @SerializedName("patient_id")
    @Expose
    private String mCareGiverCompanyPatientId;

    @ColumnInfo(name = "caregiver_company_name")
    @SerializedName("caregiver_company_name")
    @Expose
    private String mCareGiverCompanyName;

    @ColumnInfo(name = "caregiver_company_address_string")
    @SerializedName("caregiver_company_address_string")
    @Expose
    private String mCareGiverCompanyAddressString;

    @ColumnInfo(name = "caregiver_company_address_city")
    @SerializedName("caregiver_company_address_city")
    @Expose
    private String mCareGiverCompanyAddressCity;

    @ColumnInfo(name = "caregiver_company_address_state")
    @SerializedName("caregiver_company_address_state")
    @Expose
    private String mCareGiverCompanyAddressState;

    @ColumnInfo(name = "caregiver_company_address_postalzipcode")
    @SerializedName("caregiver_company_address_postalzipcode")
    @Expose
    private String mCareGiverCompanyAddressPostalzipcode;

    @ColumnInfo(name = "caregiver_company_address_country")
    @SerializedName("caregiver_company_address_country")
    @Expose
    private String mCareGiverCompanyAddressCountry;

    /**
     * The geolocation is kept as one opaque string, and every converter copies it as text with no
     * parsing or format check.
     */
    @ColumnInfo(name = "caregiver_company_address_geolocation")
    @SerializedName("caregiver_company_address_geolocation")
    @Expose
    private String mCareGiverCompanyAddressGeolocation;

    /**
     * Phone and telephone are separate columns with separate keys, and every converter keeps them
     * apart, so swapping their key strings would silently swap the values.
     */
    @ColumnInfo(name = "caregiver_company_phone")
    @SerializedName("caregiver_company_phone")
    @Expose
    private String mCareGiverCompanyPhone;

    @ColumnInfo(name = "caregiver_company_telephone")
    @SerializedName("caregiver_company_telephone")
    @Expose
    private String mCareGiverCompanyTelephone;

    /**
     * The field and its accessors say Website, but the column, the JSON key and every converter
     * use "caregiver_company_weblink", so searches for the data must use that key.
     */
    @ColumnInfo(name = "caregiver_company_weblink")
    @SerializedName("caregiver_company_weblink")
    @Expose
    private String mCareGiverCompanyWebsite;

    @ColumnInfo(name = "caregiver_company_fax")
    @SerializedName("caregiver_company_fax")
    @Expose
    private String mCareGiverCompanyFax;

    @ColumnInfo(name = "caregiver_company_email")
    @SerializedName("caregiver_company_email")
    @Expose
    private String mCareGiverCompanyEmail;

    /**
     * The delete status is stored as free text; this class never reads it, and only copies it
     * between formats.
     */
    @ColumnInfo(name = "caregiver_company_delete_status")
    @SerializedName("caregiver_company_delete_status")
    @Expose
    private String mCareGiverCompanyDeleteStatus;

    /**
     * The sync timestamp is copied as a raw string by every converter, with no parsing or range
     * check.
     */
    @ColumnInfo(name = "caregiver_company_sync_timestamp")
    @SerializedName("caregiver_company_sync_timestamp")
    @Expose
    private String mCareGiverCompanySyncTimestamp;

    /**
     * The accessors are plain field reads and writes, and the setters accept null without a check,
     * so any field can be null unless the JSONObject converter built the instance.
     */
    public String getCareGiverCompanyId() {
        return mCareGiverCompanyId;
    }

    public void setCareGiverCompanyId(String mCareGiverCompanyId) {
        this.mCareGiverCompanyId = mCareGiverCompanyId;
    }

    public String getCareGiverCompanyPatientId() {
        return mCareGiverCompanyPatientId;
    }

    public void setCareGiverCompanyPatientId(String mCareGiverCompanyPatientId) {
        this.mCareGiverCompanyPatientId = mCareGiverCompanyPatientId;
    }

    public String getCareGiverCompanyName() {
        return mCareGiverCompanyName;
    }

    public void setCareGiverCompanyName(String mCareGiverCompanyName) {
        this.mCareGiverCompanyName = mCareGiverCompanyName;
    }

    public String getCareGiverCompanyAddressString() {
        return mCareGiverCompanyAddressString;
    }

    public void setCareGiverCompanyAddressString(String mCareGiverCompanyAddressString) {
        this.mCareGiverCompanyAddressString = mCareGiverCompanyAddressString;
    }

    public String getCareGiverCompanyAddressCity() {
        return mCareGiverCompanyAddressCity;
    }

    public void setCareGiverCompanyAddressCity(String mCareGiverCompanyAddressCity) {
        this.mCareGiverCompanyAddressCity = mCareGiverCompanyAddressCity;
    }

    public String getCareGiverCompanyAddressState() {
        return mCareGiverCompanyAddressState;
    }

    public void setCareGiverCompanyAddressState(String mCareGiverCompanyAddressState) {
        this.mCareGiverCompanyAddressState = mCareGiverCompanyAddressState;
    }

    public String getCareGiverCompanyAddressPostalzipcode() {
        return mCareGiverCompanyAddressPostalzipcode;
    }

    public void setCareGiverCompanyAddressPostalzipcode(String mCareGiverCompanyAddressPostalzipcode) {
        this.mCareGiverCompanyAddressPostalzipcode = mCareGiverCompanyAddressPostalzipcode;
    }

    public String getCareGiverCompanyAddressCountry() {
        return mCareGiverCompanyAddressCountry;
    }

    public void setCareGiverCompanyAddressCountry(String mCareGiverCompanyAddressCountry) {
        this.mCareGiverCompanyAddressCountry = mCareGiverCompanyAddressCountry;
    }

    public String getCareGiverCompanyAddressGeolocation() {
        return mCareGiverCompanyAddressGeolocation;
    }

    public void setCareGiverCompanyAddressGeolocation(String mCareGiverCompanyAddressGeolocation) {
        this.mCareGiverCompanyAddressGeolocation = mCareGiverCompanyAddressGeolocation;
    }

    public String getCareGiverCompanyPhone() {
        return mCareGiverCompanyPhone;
    }

    public void setCareGiverCompanyPhone(String mCareGiverCompanyPhone) {
        this.mCareGiverCompanyPhone = mCareGiverCompanyPhone;
    }

    public String getCareGiverCompanyTelephone() {
        return mCareGiverCompanyTelephone;
    }

    public void setCareGiverCompanyTelephone(String mCareGiverCompanyTelephone) {
        this.mCareGiverCompanyTelephone = mCareGiverCompanyTelephone;
    }

    public String getCareGiverCompanyWebsite() {
        return mCareGiverCompanyWebsite;
    }

    public void setCareGiverCompanyWebsite(String mCareGiverCompanyWebsite) {
        this.mCareGiverCompanyWebsite = mCareGiverCompanyWebsite;
    }

    public String getCareGiverCompanyFax() {
        return mCareGiverCompanyFax;
    }

    public void setCareGiverCompanyFax(String mCareGiverCompanyFax) {
        this.mCareGiverCompanyFax = mCareGiverCompanyFax;
    }

    public String getCareGiverCompanyEmail() {
        return mCareGiverCompanyEmail;
    }

    public void setCareGiverCompanyEmail(String mCareGiverCompanyEmail) {
        this.mCareGiverCompanyEmail = mCareGiverCompanyEmail;
    }

    public String getCareGiverCompanySyncTimestamp() {
        return mCareGiverCompanySyncTimestamp;
    }

    public void setCareGiverCompanySyncTimestamp(String mCareGiverCompanySyncTimestamp) {
        this.mCareGiverCompanySyncTimestamp = mCareGiverCompanySyncTimestamp;
    }

    public String getCareGiverCompanyDeleteStatus() {
        return mCareGiverCompanyDeleteStatus;
    }

    public void setCareGiverCompanyDeleteStatus(String mCareGiverCompanyDeleteStatus) {
        this.mCareGiverCompanyDeleteStatus = mCareGiverCompanyDeleteStatus;
    }

    /**
     * Builds an instance from a JSONObject, which must be non-null. optString returns an empty
     * string for an absent key, so a field missing from the JSON becomes "" rather than null. For
     * example, {"caregiver_company_id":"7"} gives id "7" and "" for the other fifteen fields. This
     * is the only converter whose output can still be searched by isEligibleForQuery without
     * hitting nulls.
     */
    public static CaregiverCompany toObject(JSONObject result)
    {
        CaregiverCompany careGiverCompany=new CaregiverCompany();
        careGiverCompany.setCareGiverCompanyId(result.optString("caregiver_company_id"));
        careGiverCompany.setCareGiverCompanyPatientId(result.optString("patient_id"));
        careGiverCompany.setCareGiverCompanyName(result.optString("caregiver_company_name"));
        careGiverCompany.setCareGiverCompanyAddressString(result.optString("caregiver_company_address_string"));
        careGiverCompany.setCareGiverCompanyAddressCity(result.optString("caregiver_company_address_city"));
        careGiverCompany.setCareGiverCompanyAddressState(result.optString("caregiver_company_address_state"));
        careGiverCompany.setCareGiverCompanyAddressPostalzipcode(result.optString("caregiver_company_address_postalzipcode"));
        careGiverCompany.setCareGiverCompanyAddressCountry(result.optString("caregiver_company_address_country"));
        careGiverCompany.setCareGiverCompanyAddressGeolocation(result.optString("caregiver_company_address_geolocation"));
        careGiverCompany.setCareGiverCompanyPhone(result.optString("caregiver_company_phone"));
        careGiverCompany.setCareGiverCompanyTelephone(result.optString("caregiver_company_telephone"));
        careGiverCompany.setCareGiverCompanyWebsite(result.optString("caregiver_company_weblink"));
        careGiverCompany.setCareGiverCompanyFax(result.optString("caregiver_company_fax"));
        careGiverCompany.setCareGiverCompanyEmail(result.optString("caregiver_company_email"));
        careGiverCompany.setCareGiverCompanyDeleteStatus(result.optString("caregiver_company_delete_status"));
        careGiverCompany.setCareGiverCompanySyncTimestamp(result.optString("caregiver_company_sync_timestamp"));
        return careGiverCompany;
    }
    /**
     * Reads the row the cursor currently points at, so the caller must move the cursor to a valid
     * row first. The cursor's projection must include all sixteen columns, because getColumnIndex
     * returns -1 for an absent column. JSONObject.put with a null value removes that key, so null
     * columns are left out of the result. Feeding that JSON back through toObject(JSONObject)
     * turns them into "", not null: a row with a null fax comes back with fax "".
     */
    public static JSONObject toJsonObject(Cursor cursor)
    {
        JSONObject result=new JSONObject();
        try
        {
            result.put("caregiver_company_id", cursor.getString(cursor.getColumnIndex("caregiver_company_id")));
            result.put("patient_id", cursor.getString(cursor.getColumnIndex("patient_id")));
            result.put("caregiver_company_name", cursor.getString(cursor.getColumnIndex("caregiver_company_name")));
            result.put("caregiver_company_address_string", cursor.getString(cursor.getColumnIndex("caregiver_company_address_string")));
            result.put("caregiver_company_address_city", cursor.getString(cursor.getColumnIndex("caregiver_company_address_city")));
            result.put("caregiver_company_address_state", cursor.getString(cursor.getColumnIndex("caregiver_company_address_state")));
            result.put("caregiver_company_address_postalzipcode", cursor.getString(cursor.getColumnIndex("caregiver_company_address_postalzipcode")));
            result.put("caregiver_company_address_country", cursor.getString(cursor.getColumnIndex("caregiver_company_address_country")));
            result.put("caregiver_company_address_geolocation", cursor.getString(cursor.getColumnIndex("caregiver_company_address_geolocation")));
            result.put("caregiver_company_phone", cursor.getString(cursor.getColumnIndex("caregiver_company_phone")));
            result.put("caregiver_company_telephone", cursor.getString(cursor.getColumnIndex("caregiver_company_telephone")));
            result.put("caregiver_company_weblink", cursor.getString(cursor.getColumnIndex("caregiver_company_weblink")));
            result.put("caregiver_company_fax", cursor.getString(cursor.getColumnIndex("caregiver_company_fax")));
            result.put("caregiver_company_email", cursor.getString(cursor.getColumnIndex("caregiver_company_email")));
            result.put("caregiver_company_delete_status", cursor.getString(cursor.getColumnIndex("caregiver_company_delete_status")));
            result.put("caregiver_company_sync_timestamp", cursor.getString(cursor.getColumnIndex("caregiver_company_sync_timestamp")));
        }
        catch (JSONException e)
        {
            // On failure the stack trace is printed and the partly filled object is still
            // returned, so the caller gets no signal and may receive fewer keys than expected.
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Copies the current cursor row into a new instance, using the same column keys and the same
     * positioning and projection rules as toJsonObject. It does not move the cursor, so the caller
     * must loop over the rows. A null column stays null here, unlike the JSON round trip, which
     * yields "".
     */
    public static CaregiverCompany toObject(Cursor cursor)
    {
        CaregiverCompany summary=new CaregiverCompany();
        summary.setCareGiverCompanyId(cursor.getString(cursor.getColumnIndex("caregiver_company_id")));
        summary.setCareGiverCompanyPatientId(cursor.getString(cursor.getColumnIndex("patient_id")));
        summary.setCareGiverCompanyName(cursor.getString(cursor.getColumnIndex("caregiver_company_name")));
        summary.setCareGiverCompanyAddressString(cursor.getString(cursor.getColumnIndex("caregiver_company_address_string")));
        summary.setCareGiverCompanyAddressCity(cursor.getString(cursor.getColumnIndex("caregiver_company_address_city")));
        summary.setCareGiverCompanyAddressState(cursor.getString(cursor.getColumnIndex("caregiver_company_address_state")));
        summary.setCareGiverCompanyAddressPostalzipcode(cursor.getString(cursor.getColumnIndex("caregiver_company_address_postalzipcode")));
        summary.setCareGiverCompanyAddressCountry(cursor.getString(cursor.getColumnIndex("caregiver_company_address_country")));
        summary.setCareGiverCompanyAddressGeolocation(cursor.getString(cursor.getColumnIndex("caregiver_company_address_geolocation")));
        summary.setCareGiverCompanyPhone(cursor.getString(cursor.getColumnIndex("caregiver_company_phone")));
        summary.setCareGiverCompanyTelephone(cursor.getString(cursor.getColumnIndex("caregiver_company_telephone")));
        summary.setCareGiverCompanyWebsite(cursor.getString(cursor.getColumnIndex("caregiver_company_weblink")));
        summary.setCareGiverCompanyFax(cursor.getString(cursor.getColumnIndex("caregiver_company_fax")));
        summary.setCareGiverCompanyEmail(cursor.getString(cursor.getColumnIndex("caregiver_company_email")));
        summary.setCareGiverCompanyDeleteStatus(cursor.getString(cursor.getColumnIndex("caregiver_company_delete_status")));
        summary.setCareGiverCompanySyncTimestamp(cursor.getString(cursor.getColumnIndex("caregiver_company_sync_timestamp")));
        return summary;
    }
    /**
     * Despite its name, this builds an instance from a ContentValues map keyed by column names
     * rather than producing ContentValues. getAsString returns null for an absent key and converts
     * a non-string value to its string form, so a missing entry leaves that field null.
     */
    public static CaregiverCompany toContentValue(ContentValues summary)
    {
        CaregiverCompany careGiverCompany=new CaregiverCompany();
        careGiverCompany.setCareGiverCompanyId(summary.getAsString("caregiver_company_id"));
        careGiverCompany.setCareGiverCompanyPatientId(summary.getAsString("patient_id"));
        careGiverCompany.setCareGiverCompanyName(summary.getAsString("caregiver_company_name"));
        careGiverCompany.setCareGiverCompanyAddressString(summary.getAsString("caregiver_company_address_string"));
        careGiverCompany.setCareGiverCompanyAddressCity(summary.getAsString("caregiver_company_address_city"));
        careGiverCompany.setCareGiverCompanyAddressState(summary.getAsString("caregiver_company_address_state"));
        careGiverCompany.setCareGiverCompanyAddressPostalzipcode(summary.getAsString("caregiver_company_address_postalzipcode"));
        careGiverCompany.setCareGiverCompanyAddressCountry(summary.getAsString("caregiver_company_address_country"));
        careGiverCompany.setCareGiverCompanyAddressGeolocation(summary.getAsString("caregiver_company_address_geolocation"));
        careGiverCompany.setCareGiverCompanyPhone(summary.getAsString("caregiver_company_phone"));
        careGiverCompany.setCareGiverCompanyTelephone(summary.getAsString("caregiver_company_telephone"));
        careGiverCompany.setCareGiverCompanyWebsite(summary.getAsString("caregiver_company_weblink"));
        careGiverCompany.setCareGiverCompanyFax(summary.getAsString("caregiver_company_fax"));
        careGiverCompany.setCareGiverCompanyEmail(summary.getAsString("caregiver_company_email"));
        careGiverCompany.setCareGiverCompanyDeleteStatus(summary.getAsString("caregiver_company_delete_status"));
        careGiverCompany.setCareGiverCompanySyncTimestamp(summary.getAsString("caregiver_company_sync_timestamp"));
        return careGiverCompany;
    }

    public boolean isEligibleForQuery(String query)
    {
        // The query must be non-null, because it is lowercased before any check. Both sides are
        // lowercased with the default locale, which makes the match case-insensitive.
        String lowercaseQuery=query.toLowerCase();
        // Instances built from a Cursor or ContentValues can carry a null name or address; a null
        // one is read as empty, so the other field can still match.
        String companyName=getCareGiverCompanyName()==null?"":getCareGiverCompanyName().toLowerCase();
        // Because of short-circuiting, the address is read only when the name does not match.
        // Example: query "Care" against the name "Home CareWorks" compares "care" with
        // "home careworks", finds it, and returns true without touching the address.
        if(companyName.contains(lowercaseQuery) || (getCareGiverCompanyAddressString()!=null && getCareGiverCompanyAddressString().toLowerCase().contains(lowercaseQuery)))
        {
            // An empty query matches every company, even one with both name and address null,
            // because the null name becomes "" and "".contains("") is true.
            return true;
        }
        // This point is reached only when the query appears in neither the name nor the address.
        // Example: query "oak" against name "Home CareWorks" and address "12 Elm Road" fails both
        // checks and returns false. City, state, country and the other fields are never searched.
        return false;
    }
}
