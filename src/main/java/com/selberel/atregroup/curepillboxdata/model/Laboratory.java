/*
 * Holds one laboratory record with sixteen String fields and maps it across four forms: a Room row
 * in table cure_pill_laboratories, Gson JSON through the annotations, org.json objects, and
 * Android Cursor and ContentValues data. The private key constants repeat the column and
 * serialized names, so every converter reads and writes the same keys Room uses for columns.
 * Server JSON enters through toObject(JSONObject), stored rows leave through toObject(Cursor) or
 * toJsonObject(Cursor), and ContentValues enter through toContentValue. Serializable lets a whole
 * record be passed where Java serialization is used, and isEligibleForQuery filters records by a
 * search string.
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
 * Room creates one column per field from its ColumnInfo name; the Cursor converters below find
 * columns by the matching constants, so a query feeding them must select columns under exactly
 * these names.
 */
@Entity(tableName = "cure_pill_laboratories")
public class Laboratory implements Serializable {

    /**
     * Each constant must stay equal to the ColumnInfo and SerializedName strings on its field;
     * renaming only one side makes the converters read a missing column or key.
     */
    private static final String LABORATORY_ID = "laboratory_id";
    private static final String PATIENT_ID = "patient_id";
    private static final String LABORATORY_NAME = "laboratory_name";
    private static final String LABORATORY_ADDRESS_STRING = "laboratory_address_string";
    private static final String LABORATORY_ADDRESS_CITY = "laboratory_address_city";
    private static final String LABORATORY_ADDRESS_STATE = "laboratory_address_state";
    private static final String LABORATORY_ADDRESS_POSTALZIPCODE = "laboratory_address_postalzipcode";
    private static final String LABORATORY_ADDRESS_COUNTRY = "laboratory_address_country";
    private static final String LABORATORY_ADDRESS_GEOLOCATION = "laboratory_address_geolocation";
    private static final String LABORATORY_PHONE = "laboratory_phone";
    private static final String LABORATORY_TELEPHONE = "laboratory_telephone";
    private static final String LABORATORY_FAX = "laboratory_fax";
    private static final String LABORATORY_EMAIL = "laboratory_email";
    private static final String LABORATORY_WEBLINK = "laboratory_weblink";
    private static final String LABORATORY_SYNC_TIMESTAMP = "laboratory_sync_timestamp";
    private static final String LABORATORY_DELETE_STATUS = "laboratory_delete_status";

    /**
     * Expose fields are kept only by a Gson built with excludeFieldsWithoutExposeAnnotation, and
     * every field here carries it, so such a Gson serializes all sixteen. Room needs a non-null
     * String primary key, hence NonNull; rows with the same id replace or conflict, depending on
     * the DAO's insert strategy.
     */
    @Expose
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "laboratory_id")
    @SerializedName(value = "laboratory_id")
    private String mLaboratoryId;

    /**
     * The column is named patient_id without the laboratory_ prefix, and the PATIENT_ID constant
     * follows that name, not the Java field name.
     */
    @Expose
    @ColumnInfo(name = "patient_id")
    @SerializedName(value = "patient_id")
    private String mLaboratoryPatientId;

    @Expose
    @ColumnInfo(name = "laboratory_name")
    @SerializedName(value = "laboratory_name")
    private String mLaboratoryName;

    @Expose
    @ColumnInfo(name = "laboratory_address_string")
    @SerializedName(value = "laboratory_address_string")
    private String mLaboratoryAddressString;

    @Expose
    @ColumnInfo(name = "laboratory_address_city")
    @SerializedName(value = "laboratory_address_city")
    private String mLaboratoryAddressCity;

    @Expose
    @ColumnInfo(name = "laboratory_address_state")
    @SerializedName(value = "laboratory_address_state")
    private String mLaboratoryAddressState;

    @Expose
    @ColumnInfo(name = "laboratory_address_postalzipcode")
    @SerializedName(value = "laboratory_address_postalzipcode")
    private String mLaboratoryAddressPostalZipcode;

    @Expose
    @ColumnInfo(name = "laboratory_address_country")
    @SerializedName(value = "laboratory_address_country")
    private String mLaboratoryAddressCountry;

    /**
     * Kept as one opaque String; nothing in this class splits or parses it into coordinates.
     */
    @Expose
    @ColumnInfo(name = "laboratory_address_geolocation")
    @SerializedName(value = "laboratory_address_geolocation")
    private String mLaboratoryAddressGeolocation;

    @Expose
    @ColumnInfo(name = "laboratory_phone")
    @SerializedName(value = "laboratory_phone")
    private String mLaboratoryPhone;

    /**
     * A separate column from laboratory_phone; every converter copies the two independently, so a
     * value in one is never copied into the other.
     */
    @Expose
    @ColumnInfo(name = "laboratory_telephone")
    @SerializedName(value = "laboratory_telephone")
    private String mLaboratoryTelePhone;

    @Expose
    @ColumnInfo(name = "laboratory_fax")
    @SerializedName(value = "laboratory_fax")
    private String mLaboratoryFax;

    @Expose
    @ColumnInfo(name = "laboratory_email")
    @SerializedName(value = "laboratory_email")
    private String mLaboratoryEmail;

    @Expose
    @ColumnInfo(name = "laboratory_weblink")
    @SerializedName(value = "laboratory_weblink")
    private String mLaboratoryWebLink;

    /**
     * Stored and exchanged as text; no method here parses or compares it, so its format is
     * whatever the producer sends.
     */
    @Expose
    @ColumnInfo(name = "laboratory_sync_timestamp")
    @SerializedName(value = "laboratory_sync_timestamp")
    private String mLaboratorySyncTimestamp;

    /**
     * Also plain text; this class never reads it, and records with any status still pass
     * isEligibleForQuery.
     */
    @Expose
    @ColumnInfo(name = "laboratory_delete_status")
    @SerializedName(value = "laboratory_delete_status")
    private String mLaboratoryDeleteStatus;

    /**
     * Room, Gson and the static factories below all start from this empty object and then fill it
     * through setters, so every field is null until set.
     */
    public Laboratory() {
    }

    /**
     * Accessors copy no values and validate nothing; a caller can store null in any field,
     * including the id that Room requires non-null.
     */
    public String getLaboratoryId() {
        return mLaboratoryId;
    }

    public void setLaboratoryId(String mLaboratoryId) {
        this.mLaboratoryId = mLaboratoryId;
    }

    public String getLaboratoryPatientId() {
        return mLaboratoryPatientId;
    }

    public void setLaboratoryPatientId(String mLaboratoryPatientId) {
        this.mLaboratoryPatientId = mLaboratoryPatientId;
    }

    public String getLaboratoryName() {
        return mLaboratoryName;
    }

    public void setLaboratoryName(String mLaboratoryName) {
        this.mLaboratoryName = mLaboratoryName;
    }

    public String getLaboratoryAddressString() {
        return mLaboratoryAddressString;
    }

    public void setLaboratoryAddressString(String mLaboratoryAddressString) {
        this.mLaboratoryAddressString = mLaboratoryAddressString;
    }

    public String getLaboratoryAddressCity() {
        return mLaboratoryAddressCity;
    }

    public void setLaboratoryAddressCity(String mLaboratoryAddressCity) {
        this.mLaboratoryAddressCity = mLaboratoryAddressCity;
    }

    public String getLaboratoryAddressState() {
        return mLaboratoryAddressState;
    }

    public void setLaboratoryAddressState(String mLaboratoryAddressState) {
        this.mLaboratoryAddressState = mLaboratoryAddressState;
    }

    public String getLaboratoryAddressPostalZipcode() {
        return mLaboratoryAddressPostalZipcode;
    }

    public void setLaboratoryAddressPostalZipcode(String mLaboratoryAddressPostalZipcode) {
        this.mLaboratoryAddressPostalZipcode = mLaboratoryAddressPostalZipcode;
    }

    public String getLaboratoryAddressCountry() {
        return mLaboratoryAddressCountry;
    }

    public void setLaboratoryAddressCountry(String mLaboratoryAddressCountry) {
        this.mLaboratoryAddressCountry = mLaboratoryAddressCountry;
    }

    public String getLaboratoryAddressGeolocation() {
        return mLaboratoryAddressGeolocation;
    }

    public void setLaboratoryAddressGeolocation(String mLaboratoryAddressGeolocation) {
        this.mLaboratoryAddressGeolocation = mLaboratoryAddressGeolocation;
    }

    public String getLaboratoryPhone() {
        return mLaboratoryPhone;
    }

    public void setLaboratoryPhone(String mLaboratoryPhone) {
        this.mLaboratoryPhone = mLaboratoryPhone;
    }

    public String getLaboratoryTelePhone() {
        return mLaboratoryTelePhone;
    }

    public void setLaboratoryTelePhone(String mLaboratoryTelePhone) {
        this.mLaboratoryTelePhone = mLaboratoryTelePhone;
    }

    public String getLaboratoryFax() {
        return mLaboratoryFax;
    }

    public void setLaboratoryFax(String mLaboratoryFax) {
        this.mLaboratoryFax = mLaboratoryFax;
    }

    public String getLaboratoryEmail() {
        return mLaboratoryEmail;
    }

    public void setLaboratoryEmail(String mLaboratoryEmail) {
        this.mLaboratoryEmail = mLaboratoryEmail;
    }

    public String getLaboratoryWebLink() {
        return mLaboratoryWebLink;
    }

    public void setLaboratoryWebLink(String mLaboratoryWebLink) {
        this.mLaboratoryWebLink = mLaboratoryWebLink;
    }

    public String getLaboratorySyncTimestamp() {
        return mLaboratorySyncTimestamp;
    }

    public void setLaboratorySyncTimestamp(String mLaboratorySyncTimestamp) {
        this.mLaboratorySyncTimestamp = mLaboratorySyncTimestamp;
    }

    public String getLaboratoryDeleteStatus() {
        return mLaboratoryDeleteStatus;
    }

    public void setLaboratoryDeleteStatus(String mLaboratoryDeleteStatus) {
        this.mLaboratoryDeleteStatus = mLaboratoryDeleteStatus;
    }

    /**
     * optString returns "" for an absent key, so a missing field ends up as an empty string, not
     * null. A non-string value is turned into its string form, so a numeric laboratory_id of 42
     * becomes "42".
     */
    public static Laboratory toObject(JSONObject jsonObject) {
        Laboratory laboratory = new Laboratory();

        laboratory.setLaboratoryId(jsonObject.optString(LABORATORY_ID));
        laboratory.setLaboratoryPatientId(jsonObject.optString(PATIENT_ID));
        laboratory.setLaboratoryName(jsonObject.optString(LABORATORY_NAME));
        laboratory.setLaboratoryAddressString(jsonObject.optString(LABORATORY_ADDRESS_STRING));
        laboratory.setLaboratoryAddressCity(jsonObject.optString(LABORATORY_ADDRESS_CITY));
        laboratory.setLaboratoryAddressState(jsonObject.optString(LABORATORY_ADDRESS_STATE));
        laboratory.setLaboratoryAddressPostalZipcode(jsonObject.optString(LABORATORY_ADDRESS_POSTALZIPCODE));
        laboratory.setLaboratoryAddressCountry(jsonObject.optString(LABORATORY_ADDRESS_COUNTRY));
        laboratory.setLaboratoryAddressGeolocation(jsonObject.optString(LABORATORY_ADDRESS_GEOLOCATION));
        laboratory.setLaboratoryPhone(jsonObject.optString(LABORATORY_PHONE));
        laboratory.setLaboratoryTelePhone(jsonObject.optString(LABORATORY_TELEPHONE));
        laboratory.setLaboratoryFax(jsonObject.optString(LABORATORY_FAX));
        laboratory.setLaboratoryEmail(jsonObject.optString(LABORATORY_EMAIL));
        laboratory.setLaboratoryWebLink(jsonObject.optString(LABORATORY_WEBLINK));
        laboratory.setLaboratorySyncTimestamp(jsonObject.optString(LABORATORY_SYNC_TIMESTAMP));
        laboratory.setLaboratoryDeleteStatus(jsonObject.optString(LABORATORY_DELETE_STATUS));

        return laboratory;
    }

    /**
     * Reads the row the cursor is currently on, so the caller must move it to a valid row first.
     * getColumnIndex returns -1 when a name is not in the projection, so every one of the sixteen
     * columns must be selected.
     */
    public static JSONObject toJsonObject(Cursor cursor) {

        JSONObject jsonObject = new JSONObject();

        try {
            // With Android's JSONObject, putting a null value removes the key, so a SQL NULL
            // column yields no key at all. Fed back to toObject(JSONObject), that field then reads
            // as "".
            jsonObject.put(LABORATORY_ID, cursor.getString(cursor.getColumnIndex(LABORATORY_ID)));
            jsonObject.put(PATIENT_ID, cursor.getString(cursor.getColumnIndex(PATIENT_ID)));
            jsonObject.put(LABORATORY_NAME, cursor.getString(cursor.getColumnIndex(LABORATORY_NAME)));
            jsonObject.put(LABORATORY_ADDRESS_STRING, cursor.getString(cursor.getColumnIndex(LABORATORY_ADDRESS_STRING)));
            jsonObject.put(LABORATORY_ADDRESS_CITY, cursor.getString(cursor.getColumnIndex(LABORATORY_ADDRESS_CITY)));
            jsonObject.put(LABORATORY_ADDRESS_STATE, cursor.getString(cursor.getColumnIndex(LABORATORY_ADDRESS_STATE)));
            jsonObject.put(LABORATORY_ADDRESS_POSTALZIPCODE, cursor.getString(cursor.getColumnIndex(LABORATORY_ADDRESS_POSTALZIPCODE)));
            jsonObject.put(LABORATORY_ADDRESS_COUNTRY, cursor.getString(cursor.getColumnIndex(LABORATORY_ADDRESS_COUNTRY)));
            jsonObject.put(LABORATORY_ADDRESS_GEOLOCATION, cursor.getString(cursor.getColumnIndex(LABORATORY_ADDRESS_GEOLOCATION)));
            jsonObject.put(LABORATORY_PHONE, cursor.getString(cursor.getColumnIndex(LABORATORY_PHONE)));
            jsonObject.put(LABORATORY_TELEPHONE, cursor.getString(cursor.getColumnIndex(LABORATORY_TELEPHONE)));
            jsonObject.put(LABORATORY_FAX, cursor.getString(cursor.getColumnIndex(LABORATORY_FAX)));
            jsonObject.put(LABORATORY_EMAIL, cursor.getString(cursor.getColumnIndex(LABORATORY_EMAIL)));
            jsonObject.put(LABORATORY_WEBLINK, cursor.getString(cursor.getColumnIndex(LABORATORY_WEBLINK)));
            // Delete status goes in before the sync timestamp, unlike the field order; lookups by
            // key are unaffected, only the order of keys in the serialized text changes.
            jsonObject.put(LABORATORY_DELETE_STATUS, cursor.getString(cursor.getColumnIndex(LABORATORY_DELETE_STATUS)));
            jsonObject.put(LABORATORY_SYNC_TIMESTAMP, cursor.getString(cursor.getColumnIndex(LABORATORY_SYNC_TIMESTAMP)));
        } catch (JSONException exception) {
            // The exception is only logged, and the object built so far is returned. A caller can
            // get a JSON object missing later keys and has no way to tell.
            exception.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Same column lookup as toJsonObject, so the same precondition holds: the cursor must be on a
     * row and all sixteen columns must be in the projection. A SQL NULL stays a Java null here,
     * unlike the "" produced by the JSON path.
     */
    public static Laboratory toObject(Cursor cursor) {
        Laboratory laboratory = new Laboratory();

        laboratory.setLaboratoryId(cursor.getString(cursor.getColumnIndex(LABORATORY_ID)));
        laboratory.setLaboratoryPatientId(cursor.getString(cursor.getColumnIndex(PATIENT_ID)));
        laboratory.setLaboratoryName(cursor.getString(cursor.getColumnIndex(LABORATORY_NAME)));
        laboratory.setLaboratoryAddressString(cursor.getString(cursor.getColumnIndex(LABORATORY_ADDRESS_STRING)));
        laboratory.setLaboratoryAddressCity(cursor.getString(cursor.getColumnIndex(LABORATORY_ADDRESS_CITY)));
        laboratory.setLaboratoryAddressState(cursor.getString(cursor.getColumnIndex(LABORATORY_ADDRESS_STATE)));
        laboratory.setLaboratoryAddressPostalZipcode(cursor.getString(cursor.getColumnIndex(LABORATORY_ADDRESS_POSTALZIPCODE)));
        laboratory.setLaboratoryAddressCountry(cursor.getString(cursor.getColumnIndex(LABORATORY_ADDRESS_COUNTRY)));
        laboratory.setLaboratoryAddressGeolocation(cursor.getString(cursor.getColumnIndex(LABORATORY_ADDRESS_GEOLOCATION)));
        laboratory.setLaboratoryPhone(cursor.getString(cursor.getColumnIndex(LABORATORY_PHONE)));
        laboratory.setLaboratoryTelePhone(cursor.getString(cursor.getColumnIndex(LABORATORY_TELEPHONE)));
        laboratory.setLaboratoryFax(cursor.getString(cursor.getColumnIndex(LABORATORY_FAX)));
        laboratory.setLaboratoryEmail(cursor.getString(cursor.getColumnIndex(LABORATORY_EMAIL)));
        laboratory.setLaboratoryWebLink(cursor.getString(cursor.getColumnIndex(LABORATORY_WEBLINK)));
        laboratory.setLaboratorySyncTimestamp(cursor.getString(cursor.getColumnIndex(LABORATORY_SYNC_TIMESTAMP)));
        laboratory.setLaboratoryDeleteStatus(cursor.getString(cursor.getColumnIndex(LABORATORY_DELETE_STATUS)));

        return laboratory;
    }

    /**
     * Builds a Laboratory from ContentValues, the reverse of what the name suggests. getAsString
     * returns null for an absent key and converts other stored types to text, so an Integer 5
     * under laboratory_id becomes "5".
     */
    public static Laboratory toContentValue(ContentValues contentValues) {

        Laboratory laboratory = new Laboratory();

        laboratory.setLaboratoryId(contentValues.getAsString(LABORATORY_ID));
        laboratory.setLaboratoryPatientId(contentValues.getAsString(PATIENT_ID));
        laboratory.setLaboratoryName(contentValues.getAsString(LABORATORY_NAME));
        laboratory.setLaboratoryAddressString(contentValues.getAsString(LABORATORY_ADDRESS_STRING));
        laboratory.setLaboratoryAddressCity(contentValues.getAsString(LABORATORY_ADDRESS_CITY));
        laboratory.setLaboratoryAddressState(contentValues.getAsString(LABORATORY_ADDRESS_STATE));
        laboratory.setLaboratoryAddressPostalZipcode(contentValues.getAsString(LABORATORY_ADDRESS_POSTALZIPCODE));
        laboratory.setLaboratoryAddressCountry(contentValues.getAsString(LABORATORY_ADDRESS_COUNTRY));
        laboratory.setLaboratoryAddressGeolocation(contentValues.getAsString(LABORATORY_ADDRESS_GEOLOCATION));
        laboratory.setLaboratoryPhone(contentValues.getAsString(LABORATORY_PHONE));
        laboratory.setLaboratoryTelePhone(contentValues.getAsString(LABORATORY_TELEPHONE));
        laboratory.setLaboratoryFax(contentValues.getAsString(LABORATORY_FAX));
        laboratory.setLaboratoryEmail(contentValues.getAsString(LABORATORY_EMAIL));
        laboratory.setLaboratoryWebLink(contentValues.getAsString(LABORATORY_WEBLINK));
        laboratory.setLaboratorySyncTimestamp(contentValues.getAsString(LABORATORY_SYNC_TIMESTAMP));
        laboratory.setLaboratoryDeleteStatus(contentValues.getAsString(LABORATORY_DELETE_STATUS));

        return laboratory;
    }

    // Case-insensitive match of the query against the name or the address
    public boolean isEligibleForQuery(String query) {
        // Lowercasing both the query and the fields gives the case-insensitive match; with query
        // "LAB" and name "Central Lab", "central lab".contains("lab") is true. The query must be
        // non-null or toLowerCase throws. An empty query matches every record whose name or
        // address is non-null, because "" is contained in any string. The default locale is used,
        // so letters whose case mapping differs by locale may not match as expected.
        query = query.toLowerCase();

        // A null name or address does not match. Objects built from a Cursor or ContentValues can
        // carry null in either field, while objects from toObject(JSONObject) carry "" instead.
        if ((getLaboratoryName() != null && getLaboratoryName().toLowerCase().contains(query))
                || (getLaboratoryAddressString() != null && getLaboratoryAddressString().toLowerCase().contains(query)))
            return true;
        else
            return false;
    }
}
