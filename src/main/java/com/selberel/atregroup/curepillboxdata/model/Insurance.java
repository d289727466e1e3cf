/*
 * Holds one insurance policy record as a Room entity in table cure_pill_insurance, and uses the
 * same snake_case keys for its Gson names, Room columns, JSON keys and ContentValues keys. Static
 * factories build an Insurance from a JSONObject, from the current row of a Cursor, or from a
 * ContentValues map. A separate static method copies a Cursor row straight into a JSONObject
 * without building an Insurance first. The Cursor factory also passes the same cursor to
 * InsuranceCompany.toObject to fill the attached company. toString prints the object as indented
 * JSON through a Jackson mapper held by each instance.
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

@Entity(tableName = "cure_pill_insurance")
public class Insurance implements Serializable {

    /**
     * Primary key of the table, so it identifies a single stored record; Room treats it as
     * non-null, so a value must be set before the entity is written.
     */
    @SerializedName("insurance_id")
    @Expose
    @ColumnInfo(name = "insurance_id")
    @PrimaryKey
    @NonNull
    private String mInsuranceId;

    /**
     * Declared non-null for Room; it holds the company's id as a plain string, separate from the
     * mInsuranceCompany object below.
     */
    @SerializedName("insurance_company_id")
    @Expose
    @ColumnInfo(name = "insurance_company_id")
    @NonNull
    private String mInsuranceCompanyId;

    @SerializedName("insurance_patient_id")
    @Expose
    @ColumnInfo(name = "insurance_patient_id")
    private String mInsurancePatientId;

    /**
     * Also declared non-null for Room, so it needs a value before the record is written.
     */
    @SerializedName("insurance_policy_number")
    @Expose
    @ColumnInfo(name = "insurance_policy_number")
    @NonNull
    private String mInsurancePolicyNo;

    /**
     * The column and JSON key is insurance_image_server_path, while the accessors call this value
     * the online page; the conversion methods below use the key name.
     */
    @SerializedName("insurance_image_server_path")
    @Expose
    @ColumnInfo(name = "insurance_image_server_path")
    private String mInsuranceOnlinePage;

    @SerializedName("insurance_offline_pages")
    @Expose
    @ColumnInfo(name = "insurance_offline_pages")
    private String mInsuranceOfflinePage;

    @SerializedName("insurance_type")
    @Expose
    @ColumnInfo(name = "insurance_type")
    private String mInsuranceType;

    @SerializedName("insurance_date")
    @Expose
    @ColumnInfo(name = "insurance_date")
    private String mInsuranceDate;

    @SerializedName("insurance_renewal_date")
    @Expose
    @ColumnInfo(name = "insurance_renewal_date")
    private String mInsuranceRenewDate;

    @SerializedName("insurance_delete_status")
    @Expose
    @ColumnInfo(name = "insurance_delete_status")
    private String mInsuranceDeleteStatus;

    @SerializedName("insurance_sync_timestamp")
    @Expose
    @ColumnInfo(name = "insurance_sync_timestamp")
    private String mInsuranceSyncTimestamp;

    @Ignore
    private ObjectMapper mapper = new ObjectMapper();

    /**
     * Not stored by Room. It starts as an empty InsuranceCompany, so getInsuranceCompany returns a
     * non-null object unless a caller sets null. toObject(Cursor) replaces it, but the JSON and
     * ContentValues factories leave the empty default in place.
     */
    @Ignore
    private InsuranceCompany mInsuranceCompany = new InsuranceCompany();

    public String getInsuranceId() {
        return mInsuranceId;
    }

    public void setInsuranceId(String mInsuranceId) {
        this.mInsuranceId = mInsuranceId;
    }

    public String getInsuranceCompanyId() {
        return mInsuranceCompanyId;
    }

    public void setInsuranceCompanyId(String mInsuranceCompanyId) {
        this.mInsuranceCompanyId = mInsuranceCompanyId;
    }

    public String getInsurancePatientId() {
        return mInsurancePatientId;
    }

    public void setInsurancePatientId(String mInsurancePatientId) {
        this.mInsurancePatientId = mInsurancePatientId;
    }

    public String getInsurancePolicyNo() {
        return mInsurancePolicyNo;
    }

    public void setInsurancePolicyNo(String mInsurancePolicyNo) {
        this.mInsurancePolicyNo = mInsurancePolicyNo;
    }

    public String getInsuranceType() {
        return mInsuranceType;
    }

    public void setInsuranceType(String mInsuranceType) {
        this.mInsuranceType = mInsuranceType;
    }

    public String getInsuranceDate() {
        return mInsuranceDate;
    }

    public void setInsuranceDate(String mInsuranceDate) {
        this.mInsuranceDate = mInsuranceDate;
    }

    public String getInsuranceRenewDate() {
        return mInsuranceRenewDate;
    }

    public void setInsuranceRenewDate(String mInsuranceRenewDate) {
        this.mInsuranceRenewDate = mInsuranceRenewDate;
    }

    public String getInsuranceOnlinePage() {
        return mInsuranceOnlinePage;
    }

    public void setInsuranceOnlinePage(String mInsuranceOnlinePage) {
        this.mInsuranceOnlinePage = mInsuranceOnlinePage;
    }

    public String getInsuranceOfflinePage() {
        return mInsuranceOfflinePage;
    }

    public void setInsuranceOfflinePage(String mInsuranceOfflinePage) {
        this.mInsuranceOfflinePage = mInsuranceOfflinePage;
    }

    public String getInsuranceSyncTimestamp() {
        return mInsuranceSyncTimestamp;
    }

    public void setInsuranceSyncTimestamp(String mInsuranceSyncTimestamp) {
        this.mInsuranceSyncTimestamp = mInsuranceSyncTimestamp;
    }

    public String getInsuranceDeleteStatus() {
        return mInsuranceDeleteStatus;
    }

    public void setInsuranceDeleteStatus(String mInsuranceDeleteStatus) {
        this.mInsuranceDeleteStatus = mInsuranceDeleteStatus;
    }

    public InsuranceCompany getInsuranceCompany() {
        return mInsuranceCompany;
    }

    public void setInsuranceCompany(InsuranceCompany mInsuranceCompany) {
        this.mInsuranceCompany = mInsuranceCompany;
    }

    /**
     * optString returns an empty string for a missing key instead of throwing. For example,
     * {"insurance_id":"7"} gives an id of "7" and "" for the other ten fields. The company object
     * is not filled here.
     */
    public static Insurance toObject(JSONObject jsonObject) {
        Insurance insurance = new Insurance();
        insurance.setInsuranceId(jsonObject.optString("insurance_id"));
        insurance.setInsuranceCompanyId(jsonObject.optString("insurance_company_id"));
        insurance.setInsurancePatientId(jsonObject.optString("insurance_patient_id"));
        insurance.setInsurancePolicyNo(jsonObject.optString("insurance_policy_number"));
        insurance.setInsuranceOfflinePage(jsonObject.optString("insurance_offline_pages"));
        insurance.setInsuranceOnlinePage(jsonObject.optString("insurance_image_server_path"));
        insurance.setInsuranceType(jsonObject.optString("insurance_type"));
        insurance.setInsuranceDate(jsonObject.optString("insurance_date"));
        insurance.setInsuranceRenewDate(jsonObject.optString("insurance_renewal_date"));
        insurance.setInsuranceDeleteStatus(jsonObject.optString("insurance_delete_status"));
        insurance.setInsuranceSyncTimestamp(jsonObject.optString("insurance_sync_timestamp"));
        return insurance;
    }

    /**
     * Reads whatever row the cursor is on now, so the caller must move the cursor to a row first.
     * JSONObject.put with a null value removes the key, so a NULL column is left out of the result
     * rather than written as null.
     */
    public static JSONObject toJsonObject(Cursor cursor) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("insurance_id", cursor.getString(cursor.getColumnIndex("insurance_id")));
            jsonObject.put("insurance_company_id", cursor.getString(cursor.getColumnIndex("insurance_company_id")));
            jsonObject.put("insurance_patient_id", cursor.getString(cursor.getColumnIndex("insurance_patient_id")));
            jsonObject.put("insurance_policy_number", cursor.getString(cursor.getColumnIndex("insurance_policy_number")));
            jsonObject.put("insurance_offline_pages", cursor.getString(cursor.getColumnIndex("insurance_offline_pages")));
            jsonObject.put("insurance_image_server_path", cursor.getString(cursor.getColumnIndex("insurance_image_server_path")));
            jsonObject.put("insurance_type", cursor.getString(cursor.getColumnIndex("insurance_type")));
            jsonObject.put("insurance_date", cursor.getString(cursor.getColumnIndex("insurance_date")));
            jsonObject.put("insurance_renewal_date", cursor.getString(cursor.getColumnIndex("insurance_renewal_date")));
            jsonObject.put("insurance_delete_status", cursor.getString(cursor.getColumnIndex("insurance_delete_status")));
            jsonObject.put("insurance_sync_timestamp", cursor.getString(cursor.getColumnIndex("insurance_sync_timestamp")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Reads the cursor's current row. The company is built first from the same cursor, and then
     * each insurance column is copied. A NULL column gives a null field here, unlike the empty
     * string the JSON factory gives.
     */
    public static Insurance toObject(Cursor cursor) {
        Insurance insurance = new Insurance();
        // The same cursor position is shared with InsuranceCompany.toObject, so this call and the
        // reads below all see one row.
        insurance.setInsuranceCompany(InsuranceCompany.toObject(cursor));
        insurance.setInsuranceId(cursor.getString(cursor.getColumnIndex("insurance_id")));
        insurance.setInsuranceCompanyId(cursor.getString(cursor.getColumnIndex("insurance_company_id")));
        insurance.setInsurancePatientId(cursor.getString(cursor.getColumnIndex("insurance_patient_id")));
        insurance.setInsurancePolicyNo(cursor.getString(cursor.getColumnIndex("insurance_policy_number")));
        insurance.setInsuranceOnlinePage(cursor.getString(cursor.getColumnIndex("insurance_image_server_path")));
        insurance.setInsuranceOfflinePage(cursor.getString(cursor.getColumnIndex("insurance_offline_pages")));
        insurance.setInsuranceType(cursor.getString(cursor.getColumnIndex("insurance_type")));
        insurance.setInsuranceDate(cursor.getString(cursor.getColumnIndex("insurance_date")));
        insurance.setInsuranceRenewDate(cursor.getString(cursor.getColumnIndex("insurance_renewal_date")));
        insurance.setInsuranceDeleteStatus(cursor.getString(cursor.getColumnIndex("insurance_delete_status")));
        insurance.setInsuranceSyncTimestamp(cursor.getString(cursor.getColumnIndex("insurance_sync_timestamp")));
        return insurance;
    }

    /**
     * Despite its name, this reads from the given ContentValues into a new Insurance and does not
     * produce ContentValues. getAsString returns null for an absent key and converts a non-string
     * value with toString, so a Long id of 5 becomes "5".
     */
    public static Insurance toContentValue(ContentValues values) {
        Insurance insurance = new Insurance();
        // The company object is not filled from ContentValues; only the eleven column fields are
        // copied.
        insurance.setInsuranceId(values.getAsString("insurance_id"));
        insurance.setInsuranceCompanyId(values.getAsString("insurance_company_id"));
        insurance.setInsurancePatientId(values.getAsString("insurance_patient_id"));
        insurance.setInsurancePolicyNo(values.getAsString("insurance_policy_number"));
        insurance.setInsuranceOnlinePage(values.getAsString("insurance_image_server_path"));
        insurance.setInsuranceOfflinePage(values.getAsString("insurance_offline_pages"));
        insurance.setInsuranceType(values.getAsString("insurance_type"));
        insurance.setInsuranceDate(values.getAsString("insurance_date"));
        insurance.setInsuranceRenewDate(values.getAsString("insurance_renewal_date"));
        insurance.setInsuranceDeleteStatus(values.getAsString("insurance_delete_status"));
        insurance.setInsuranceSyncTimestamp(values.getAsString("insurance_sync_timestamp"));
        return insurance;
    }

    @Override
    public String toString() {
        try {
            // Jackson finds properties through the public getters and ignores the Gson
            // annotations. The output therefore uses bean names such as insuranceId instead of
            // insurance_id, and it includes the nested insuranceCompany from getInsuranceCompany.
            return mapper.writerWithDefaultPrettyPrinter().writeValueAsString(this);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        // Reached only after a serialization failure. In that case toString returns null instead
        // of text, so string concatenation shows "null" and a direct call on the result throws
        // NullPointerException.
        return null;
    }
}
