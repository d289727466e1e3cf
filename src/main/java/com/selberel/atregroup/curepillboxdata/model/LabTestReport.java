/*
 * Maps one lab test report between four forms: a Room row in the table cure_pill_lab_test_report,
 * a Gson-annotated Java object, an org.json JSONObject, and Android Cursor or ContentValues data.
 * The same snake_case keys serve as the Gson names, the Room column names and the literal keys in
 * the static converters, so renaming a key means changing all of these together. Every stored
 * value is kept as a String, including the date, timestamp and delete status. The linked
 * laboratory is kept only in memory. Only the Cursor converter fills it.
 */
package com.selberel.atregroup.curepillboxdata.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Entity(tableName = "cure_pill_lab_test_report")
public class LabTestReport implements Serializable {

    @SerializedName("lab_test_report_id")
    @Expose
    @ColumnInfo(name = "lab_test_report_id")
    @PrimaryKey
    @NonNull
    private String mLabTestReportId;

    @SerializedName("lab_test_report_patient_id")
    @Expose
    @ColumnInfo(name = "lab_test_report_patient_id")
    private String mLabTestReportPatientId;

    @SerializedName("lab_test_report_laboratory_id")
    @Expose
    @ColumnInfo(name = "lab_test_report_laboratory_id")
    private String mLabTestReportLaboratoryId;

    /**
     * This field is not stored by Room and has no Gson annotations. It starts as a fresh
     * Laboratory, so the getter returns a non-null object unless the setter is given null.
     */
    @Ignore
    private Laboratory mLabTestReportLaboratory = new Laboratory();

    @SerializedName("lab_test_report_number")
    @Expose
    @ColumnInfo(name = "lab_test_report_number")
    private String mLabTestReportNumber;

    @SerializedName("lab_test_report_reason")
    @Expose
    @ColumnInfo(name = "lab_test_report_reason")
    private String mLabTestReportReason;

    @SerializedName("lab_test_report_date")
    @Expose
    @ColumnInfo(name = "lab_test_report_date")
    private String mLabTestReportDate;

    @SerializedName("lab_test_report_description")
    @Expose
    @ColumnInfo(name = "lab_test_report_description")
    private String mLabTestReportDescription;

    @SerializedName("lab_test_report_offline_pages")
    @Expose
    @ColumnInfo(name = "lab_test_report_offline_pages")
    private String mLabTestReportOfflinePages;

    /**
     * The field name says pages, but the column and JSON key are lab_test_report_remote_path.
     * Every converter below uses that key for this field.
     */
    @SerializedName("lab_test_report_remote_path")
    @Expose
    @ColumnInfo(name = "lab_test_report_remote_path")
    private String mLabTestReportRemotePages;

    /**
     * The delete status and sync timestamp are plain text that the converters copy unchanged.
     * Nothing in this class interprets them.
     */
    @SerializedName("lab_test_report_delete_status")
    @Expose
    @ColumnInfo(name = "lab_test_report_delete_status")
    private String mLabTestReportDeleteStatus;

    @SerializedName("lab_test_report_sync_timestamp")
    @Expose
    @ColumnInfo(name = "lab_test_report_sync_timestamp")
    private String mLabTestReportSyncTimestamp;

    public String getLabTestReportId() {
        return mLabTestReportId;
    }

    public void setLabTestReportId(String mLabTestReportId) {
        this.mLabTestReportId = mLabTestReportId;
    }

    public String getLabTestReportPatientId() {
        return mLabTestReportPatientId;
    }

    public void setLabTestReportPatientId(String mLabTestReportPatientId) {
        this.mLabTestReportPatientId = mLabTestReportPatientId;
    }

    public String getLabTestReportLaboratoryId() {
        return mLabTestReportLaboratoryId;
    }

    public void setLabTestReportLaboratoryId(String mLabTestReportLaboratoryId) {
        this.mLabTestReportLaboratoryId = mLabTestReportLaboratoryId;
    }

    public String getLabTestReportNumber() {
        return mLabTestReportNumber;
    }

    public void setLabTestReportNumber(String mLabTestReportNumber) {
        this.mLabTestReportNumber = mLabTestReportNumber;
    }

    public String getLabTestReportReason() {
        return mLabTestReportReason;
    }

    public void setLabTestReportReason(String mLabTestReportReason) {
        this.mLabTestReportReason = mLabTestReportReason;
    }

    public String getLabTestReportDate() {
        return mLabTestReportDate;
    }

    public void setLabTestReportDate(String mLabTestReportDate) {
        this.mLabTestReportDate = mLabTestReportDate;
    }

    public String getLabTestReportOfflinePages() {
        return mLabTestReportOfflinePages;
    }

    public void setLabTestReportOfflinePages(String mLabTestReportOfflinePages) {
        this.mLabTestReportOfflinePages = mLabTestReportOfflinePages;
    }

    public String getLabTestReportRemotePages() {
        return mLabTestReportRemotePages;
    }

    public void setLabTestReportRemotePages(String mLabTestReportRemotePages) {
        this.mLabTestReportRemotePages = mLabTestReportRemotePages;
    }

    public String getLabTestReportDescription() {
        return mLabTestReportDescription;
    }

    public void setLabTestReportDescription(String mLabTestReportDescription) {
        this.mLabTestReportDescription = mLabTestReportDescription;
    }

    public String getLabTestReportSyncTimestamp() {
        return mLabTestReportSyncTimestamp;
    }

    public void setLabTestReportSyncTimestamp(String mLabTestReportSyncTimestamp) {
        this.mLabTestReportSyncTimestamp = mLabTestReportSyncTimestamp;
    }

    public String getLabTestReportDeleteStatus() {
        return mLabTestReportDeleteStatus;
    }

    public void setLabTestReportDeleteStatus(String mLabTestReportDeleteStatus) {
        this.mLabTestReportDeleteStatus = mLabTestReportDeleteStatus;
    }

    /**
     * This returns the default empty Laboratory for reports built by toObject(JSONObject) or
     * toContentValue, since only toObject(Cursor) replaces it.
     */
    public Laboratory getLabTestReportLaboratory() {
        return mLabTestReportLaboratory;
    }

    public void setLabTestReportLaboratory(Laboratory mLabTestReportLaboratory) {
        this.mLabTestReportLaboratory = mLabTestReportLaboratory;
    }

    /**
     * This builds a report from server-style JSON. It reads each key with optString, so a missing
     * key becomes empty text rather than null. For example, a JSON object holding only
     * lab_test_report_id gives a report whose other ten String fields are all empty.
     */
    public static LabTestReport toObject(JSONObject jsonObject) {
        LabTestReport object = new LabTestReport();

        object.setLabTestReportId(jsonObject.optString("lab_test_report_id"));
        object.setLabTestReportPatientId(jsonObject.optString("lab_test_report_patient_id"));
        object.setLabTestReportLaboratoryId(jsonObject.optString("lab_test_report_laboratory_id"));
        object.setLabTestReportReason(jsonObject.optString("lab_test_report_reason"));
        object.setLabTestReportNumber(jsonObject.optString("lab_test_report_number"));
        object.setLabTestReportDate(jsonObject.optString("lab_test_report_date"));
        object.setLabTestReportDescription(jsonObject.optString("lab_test_report_description"));
        object.setLabTestReportOfflinePages(jsonObject.optString("lab_test_report_offline_pages"));
        object.setLabTestReportRemotePages(jsonObject.optString("lab_test_report_remote_path"));
        object.setLabTestReportDeleteStatus(jsonObject.optString("lab_test_report_delete_status"));
        // The laboratory is not read from the JSON, so the object keeps the blank Laboratory from
        // its field initializer.
        object.setLabTestReportSyncTimestamp(jsonObject.optString("lab_test_report_sync_timestamp"));

        return object;
    }

    /**
     * This turns the cursor's current row into a JSONObject, apparently for upload. The caller
     * must have moved the cursor onto a valid row first.
     */
    public static JSONObject toJsonObject(Cursor cursor) {

        JSONObject jsonObject = new JSONObject();

        try {

            // With org.json on Android, putting a null value removes the key instead of storing
            // JSON null. A NULL column therefore leaves its key out of the result.
            jsonObject.put("lab_test_report_id", cursor.getString(cursor.getColumnIndex("lab_test_report_id")));
            jsonObject.put("lab_test_report_patient_id", cursor.getString(cursor.getColumnIndex("lab_test_report_patient_id")));
            jsonObject.put("lab_test_report_laboratory_id", cursor.getString(cursor.getColumnIndex("lab_test_report_laboratory_id")));
            jsonObject.put("lab_test_report_reason", cursor.getString(cursor.getColumnIndex("lab_test_report_reason")));
            jsonObject.put("lab_test_report_number", cursor.getString(cursor.getColumnIndex("lab_test_report_number")));
            jsonObject.put("lab_test_report_date", cursor.getString(cursor.getColumnIndex("lab_test_report_date")));
            jsonObject.put("lab_test_report_description", cursor.getString(cursor.getColumnIndex("lab_test_report_description")));
            // The offline pages column holds JSON array text, which is re-parsed here so the JSON
            // carries a real array, not a quoted string. Text that is not a valid array, such as
            // the empty text of a report that came from the server without pages, is put as it is
            // stored, and the later puts still run.
            String offlinePages = cursor.getString(cursor.getColumnIndex("lab_test_report_offline_pages"));
            // This inner catch handles only the array parse. A failure here does not reach the
            // outer catch, so the remaining three keys are still written.
            try {
                jsonObject.put("lab_test_report_offline_pages", new JSONArray(offlinePages));
            } catch (JSONException e) {
                jsonObject.put("lab_test_report_offline_pages", offlinePages);
            }
            jsonObject.put("lab_test_report_remote_path", cursor.getString(cursor.getColumnIndex("lab_test_report_remote_path")));
            jsonObject.put("lab_test_report_delete_status", cursor.getString(cursor.getColumnIndex("lab_test_report_delete_status")));
            jsonObject.put("lab_test_report_sync_timestamp", cursor.getString(cursor.getColumnIndex("lab_test_report_sync_timestamp")));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * This reads the cursor's current row into a report. Unlike the other converters, it also
     * fills the laboratory, so the cursor must be positioned before the call.
     */
    public static LabTestReport toObject(Cursor cursor) {

        LabTestReport labTestReport = new LabTestReport();

        labTestReport.setLabTestReportId(cursor.getString(cursor.getColumnIndex("lab_test_report_id")));
        labTestReport.setLabTestReportPatientId(cursor.getString(cursor.getColumnIndex("lab_test_report_patient_id")));
        labTestReport.setLabTestReportLaboratoryId(cursor.getString(cursor.getColumnIndex("lab_test_report_laboratory_id")));
        // The same cursor, at the same row, is passed on to Laboratory.toObject. The laboratory
        // data therefore comes from that row, for example a query that joins the report table with
        // the laboratory table.
        labTestReport.setLabTestReportLaboratory(Laboratory.toObject(cursor));
        labTestReport.setLabTestReportReason(cursor.getString(cursor.getColumnIndex("lab_test_report_reason")));
        labTestReport.setLabTestReportNumber(cursor.getString(cursor.getColumnIndex("lab_test_report_number")));
        labTestReport.setLabTestReportDate(cursor.getString(cursor.getColumnIndex("lab_test_report_date")));
        labTestReport.setLabTestReportDescription(cursor.getString(cursor.getColumnIndex("lab_test_report_description")));
        labTestReport.setLabTestReportRemotePages(cursor.getString(cursor.getColumnIndex("lab_test_report_remote_path")));
        // The offline pages are kept as the raw stored text here. They are not parsed into an
        // array as in toJsonObject, so callers that need the pages must parse the text themselves.
        labTestReport.setLabTestReportOfflinePages(cursor.getString(cursor.getColumnIndex("lab_test_report_offline_pages")));
        labTestReport.setLabTestReportDeleteStatus(cursor.getString(cursor.getColumnIndex("lab_test_report_delete_status")));
        labTestReport.setLabTestReportSyncTimestamp(cursor.getString(cursor.getColumnIndex("lab_test_report_sync_timestamp")));

        return labTestReport;
    }

    /**
     * Despite its name, this reads a ContentValues into a new report and does not produce one.
     * getAsString returns null for an absent key, so fields missing from the ContentValues stay
     * null. Compare toObject(JSONObject), which gives empty text instead.
     */
    public static LabTestReport toContentValue(ContentValues contentValues) {

        LabTestReport labTestReport = new LabTestReport();

        labTestReport.setLabTestReportId(contentValues.getAsString("lab_test_report_id"));
        labTestReport.setLabTestReportPatientId(contentValues.getAsString("lab_test_report_patient_id"));
        labTestReport.setLabTestReportLaboratoryId(contentValues.getAsString("lab_test_report_laboratory_id"));
        labTestReport.setLabTestReportReason(contentValues.getAsString("lab_test_report_reason"));
        labTestReport.setLabTestReportNumber(contentValues.getAsString("lab_test_report_number"));
        labTestReport.setLabTestReportDate(contentValues.getAsString("lab_test_report_date"));
        labTestReport.setLabTestReportDescription(contentValues.getAsString("lab_test_report_description"));
        labTestReport.setLabTestReportRemotePages(contentValues.getAsString("lab_test_report_remote_path"));
        // As in toObject(Cursor), the offline pages are kept as the stored text and not parsed.
        labTestReport.setLabTestReportOfflinePages(contentValues.getAsString("lab_test_report_offline_pages"));
        labTestReport.setLabTestReportDeleteStatus(contentValues.getAsString("lab_test_report_delete_status"));
        labTestReport.setLabTestReportSyncTimestamp(contentValues.getAsString("lab_test_report_sync_timestamp"));

        // The laboratory is not set, so the report carries the default empty Laboratory, as with
        // the JSON converter.
        return labTestReport;
    }
}
