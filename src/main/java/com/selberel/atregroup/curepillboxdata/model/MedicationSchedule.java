/*
 * Converts one medication schedule record between a Room table row, a server JSON object, a Cursor
 * row, ContentValues and a pretty-printed Jackson string. Every persisted value is a String, and
 * the same snake_case keys serve as Room column names, Gson serialized names and the keys the
 * static converters read or write, so a renamed key has to change in every place at once. The
 * three factories create a fresh instance and fill it through its setters, while toJsonObject goes
 * straight from a cursor row to JSON without building an instance. Of the factories, only the
 * Cursor one also fills the attached Medicine.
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

/**
 * Each instance is one row of the schedule table, keyed by the schedule id, so two instances with
 * the same id map to the same row.
 */
@Entity(tableName = "cure_pill_medication_schedule")
public class MedicationSchedule implements Serializable {

    /**
     * Primary key, marked non-null for Room; the factories below copy it as given, so a source
     * lacking it yields null (Cursor, ContentValues) or an empty string (JSON).
     */
    @PrimaryKey
    @SerializedName("medication_schedule_id")
    @Expose
    @ColumnInfo(name = "medication_schedule_id")
    @NonNull
    private String mMedicationScheduleId;

    @SerializedName("medication_schedule_medicine_id")
    @Expose
    @ColumnInfo(name = "medication_schedule_medicine_id")
    private String mMedicationScheduleMedicineId;

    /**
     * Unlike every other field, the patient column and key have no medication_schedule_ prefix;
     * each converter below uses the bare patient_id key, so a rename must be matched in all of
     * them.
     */
    @SerializedName("patient_id")
    @Expose
    @ColumnInfo(name = "patient_id")
    private String mMedicationSchedulePatientId;

    @Expose
    @SerializedName("medication_schedule_physician_id")
    @ColumnInfo(name = "medication_schedule_physician_id")
    private String mMedicationSchedulePhysicianId;

    /**
     * The field and its accessors speak of an appointment prescription id, but the column, the
     * JSON key and every converter use medication_schedule_appointment_id.
     */
    @SerializedName("medication_schedule_appointment_id")
    @Expose
    @ColumnInfo(name = "medication_schedule_appointment_id")
    private String mMedicationScheduleAppointmentPrescriptionId;

    @SerializedName("medication_schedule_pharmacy_id")
    @Expose
    @ColumnInfo(name = "medication_schedule_pharmacy_id")
    private String mMedicationSchedulePharmacyId;

    /**
     * Start and end dates are plain strings; nothing in this class parses or compares them, so
     * their format is whatever the source supplied.
     */
    @SerializedName("medication_schedule_start_date")
    @Expose
    @ColumnInfo(name = "medication_schedule_start_date")
    private String mMedicationScheduleStartDate;

    @SerializedName("medication_schedule_end_date")
    @Expose
    @ColumnInfo(name = "medication_schedule_end_date")
    private String mMedicationScheduleEndDate;

    /**
     * Quantities are stored as text and no arithmetic is done on them here; a caller needing a
     * number must parse them and handle empty or null values.
     */
    @SerializedName("medication_schedule_dosage_qty")
    @Expose
    @ColumnInfo(name = "medication_schedule_dosage_qty")
    private String mMedicationScheduleDosageQuantity;

    /**
     * Routine and routine times are opaque strings in this class; no splitting or validation
     * happens before storing or converting them.
     */
    @SerializedName("medication_schedule_routine")
    @Expose
    @ColumnInfo(name = "medication_schedule_routine")
    private String mMedicationScheduleRoutine;

    @SerializedName("medication_schedule_routine_times")
    @Expose
    @ColumnInfo(name = "medication_schedule_routine_times")
    private String mMedicationScheduleRoutineTimes;

    @SerializedName("medication_schedule_instr")
    @Expose
    @ColumnInfo(name = "medication_schedule_instr")
    private String mMedicationScheduleReminderInstruction;

    @SerializedName("medication_schedule_additional_instr")
    @Expose
    @ColumnInfo(name = "medication_schedule_additional_instr")
    private String mMedicationScheduleReminderAdditionalInstruction;

    @SerializedName("medication_schedule_purchased_qty")
    @Expose
    @ColumnInfo(name = "medication_schedule_purchased_qty")
    private String mMedicationSchedulePurchasedQuantity;

    /**
     * Delete status is copied like any other text field; this class gives none of its values a
     * meaning.
     */
    @SerializedName("medication_schedule_delete_status")
    @Expose
    @ColumnInfo(name = "medication_schedule_delete_status")
    private String mMedicationScheduleDeleteStatus;

    /**
     * Sync timestamp is text as well and is only passed between the forms handled below.
     */
    @SerializedName("medication_schedule_sync_timestamp")
    @Expose
    @ColumnInfo(name = "medication_schedule_sync_timestamp")
    private String mMedicationScheduleSyncTimeStamp;

    @Ignore
    private ObjectMapper mapper = new ObjectMapper();

    public String getMedicationSchedulePatientId() {
        return mMedicationSchedulePatientId;
    }

    public void setMedicationSchedulePatientId(String medicationSchedulePatientId) {
        mMedicationSchedulePatientId = medicationSchedulePatientId;
    }

    public String getMedicationSchedulePhysicianId() {
        return mMedicationSchedulePhysicianId;
    }

    public void setMedicationSchedulePhysicianId(String medicationSchedulePhysicianId) {
        mMedicationSchedulePhysicianId = medicationSchedulePhysicianId;
    }

    public String getMedicationScheduleAppointmentPrescriptionId() {
        return mMedicationScheduleAppointmentPrescriptionId;
    }

    public void setMedicationScheduleAppointmentPrescriptionId(String medicationScheduleAppointmentPrescriptionId) {
        mMedicationScheduleAppointmentPrescriptionId = medicationScheduleAppointmentPrescriptionId;
    }

    public String getMedicationScheduleId() {
        return mMedicationScheduleId;
    }

    public void setMedicationScheduleId(String medicationScheduleId) {
        mMedicationScheduleId = medicationScheduleId;
    }

    public String getMedicationScheduleMedicineId() {
        return mMedicationScheduleMedicineId;
    }

    public void setMedicationScheduleMedicineId(String medicationScheduleMedicineId) {
        mMedicationScheduleMedicineId = medicationScheduleMedicineId;
    }

    public String getMedicationSchedulePharmacyId() {
        return mMedicationSchedulePharmacyId;
    }

    public void setMedicationSchedulePharmacyId(String medicationSchedulePharmacyId) {
        mMedicationSchedulePharmacyId = medicationSchedulePharmacyId;
    }

    public String getMedicationScheduleStartDate() {
        return mMedicationScheduleStartDate;
    }

    public void setMedicationScheduleStartDate(String medicationScheduleStartDate) {
        mMedicationScheduleStartDate = medicationScheduleStartDate;
    }

    public String getMedicationScheduleEndDate() {
        return mMedicationScheduleEndDate;
    }

    public void setMedicationScheduleEndDate(String medicationScheduleEndDate) {
        mMedicationScheduleEndDate = medicationScheduleEndDate;
    }

    public String getMedicationScheduleDosageQuantity() {
        return mMedicationScheduleDosageQuantity;
    }

    public void setMedicationScheduleDosageQuantity(String medicationScheduleDosageQuantity) {
        mMedicationScheduleDosageQuantity = medicationScheduleDosageQuantity;
    }

    public String getMedicationScheduleRoutine() {
        return mMedicationScheduleRoutine;
    }

    public void setMedicationScheduleRoutine(String medicationScheduleRoutine) {
        mMedicationScheduleRoutine = medicationScheduleRoutine;
    }

    public String getMedicationScheduleRoutineTimes() {
        return mMedicationScheduleRoutineTimes;
    }

    public void setMedicationScheduleRoutineTimes(String medicationScheduleRoutineTimes) {
        mMedicationScheduleRoutineTimes = medicationScheduleRoutineTimes;
    }

    public String getMedicationScheduleReminderInstruction() {
        return mMedicationScheduleReminderInstruction;
    }

    public void setMedicationScheduleReminderInstruction(String medicationScheduleReminderInstruction) {
        mMedicationScheduleReminderInstruction = medicationScheduleReminderInstruction;
    }

    public String getMedicationScheduleReminderAdditionalInstruction() {
        return mMedicationScheduleReminderAdditionalInstruction;
    }

    public void setMedicationScheduleReminderAdditionalInstruction(String medicationScheduleReminderAdditionalInstruction) {
        mMedicationScheduleReminderAdditionalInstruction = medicationScheduleReminderAdditionalInstruction;
    }

    public String getMedicationSchedulePurchasedQuantity() {
        return mMedicationSchedulePurchasedQuantity;
    }

    public void setMedicationSchedulePurchasedQuantity(String medicationSchedulePurchasedQuantity) {
        mMedicationSchedulePurchasedQuantity = medicationSchedulePurchasedQuantity;
    }

    public String getMedicationScheduleDeleteStatus() {
        return mMedicationScheduleDeleteStatus;
    }

    public void setMedicationScheduleDeleteStatus(String medicationScheduleDeleteStatus) {
        mMedicationScheduleDeleteStatus = medicationScheduleDeleteStatus;
    }

    public String getMedicationScheduleSyncTimeStamp() {
        return mMedicationScheduleSyncTimeStamp;
    }

    public void setMedicationScheduleSyncTimeStamp(String medicationScheduleSyncTimeStamp) {
        mMedicationScheduleSyncTimeStamp = medicationScheduleSyncTimeStamp;
    }

    /**
     * Medicine attached to this schedule, ignored by Room so it is not stored in this table. It
     * starts as an empty Medicine and only toObject(Cursor) replaces it, so instances built from
     * JSON or ContentValues keep that empty default. Unlike the other fields it is
     * package-private.
     */
    @Ignore
    Medicine mMedicationScheduleMedicine = new Medicine();

    public Medicine getMedicationScheduleMedicine() {
        return mMedicationScheduleMedicine;
    }

    /**
     * Accepts null, which then replaces the empty default; toString would render the property as
     * null.
     */
    public void setMedicationScheduleMedicine(Medicine medicationScheduleMedicine) {
        mMedicationScheduleMedicine = medicationScheduleMedicine;
    }

    /**
     * Builds an instance from a server JSON object. optString turns a missing key into an empty
     * string, so absent fields become "" rather than null, and the Medicine stays the empty
     * default.
     */
    public static MedicationSchedule toObject(JSONObject object) {
        MedicationSchedule medicationSchedule = new MedicationSchedule();
        // These keys must match the @SerializedName values above; a misspelt key silently gives an
        // empty string instead of an error.
        medicationSchedule.setMedicationScheduleAppointmentPrescriptionId(object.optString("medication_schedule_appointment_id"));
        medicationSchedule.setMedicationScheduleId(object.optString("medication_schedule_id"));
        medicationSchedule.setMedicationSchedulePatientId(object.optString("patient_id"));
        medicationSchedule.setMedicationSchedulePhysicianId(object.optString("medication_schedule_physician_id"));
        medicationSchedule.setMedicationScheduleMedicineId(object.optString("medication_schedule_medicine_id"));
        medicationSchedule.setMedicationSchedulePharmacyId(object.optString("medication_schedule_pharmacy_id"));
        medicationSchedule.setMedicationScheduleStartDate(object.optString("medication_schedule_start_date"));
        medicationSchedule.setMedicationScheduleEndDate(object.optString("medication_schedule_end_date"));
        medicationSchedule.setMedicationScheduleDosageQuantity(object.optString("medication_schedule_dosage_qty"));
        medicationSchedule.setMedicationScheduleRoutine(object.optString("medication_schedule_routine"));
        medicationSchedule.setMedicationScheduleRoutineTimes(object.optString("medication_schedule_routine_times"));
        medicationSchedule.setMedicationScheduleReminderInstruction(object.optString("medication_schedule_instr"));
        medicationSchedule.setMedicationScheduleReminderAdditionalInstruction(object.optString("medication_schedule_additional_instr"));
        medicationSchedule.setMedicationSchedulePurchasedQuantity(object.optString("medication_schedule_purchased_qty"));
        medicationSchedule.setMedicationScheduleDeleteStatus(object.optString("medication_schedule_delete_status"));
        medicationSchedule.setMedicationScheduleSyncTimeStamp(object.optString("medication_schedule_sync_timestamp"));
        return medicationSchedule;
    }

    /**
     * Copies the cursor's current row straight into JSON using the same keys toObject(JSONObject)
     * reads, so its output can be fed back there. The caller must already have moved the cursor
     * onto a row. JSONObject.put removes a key when the value is null, so NULL columns are left
     * out: a row with no end date produces JSON without medication_schedule_end_date, which
     * toObject(JSONObject) then reads back as "".
     */
    public static JSONObject toJsonObject(Cursor cursor) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Columns are looked up by name, so their order in the query does not matter, but each
            // named column has to be present in the result.
            jsonObject.put("medication_schedule_id", cursor.getString(cursor.getColumnIndex("medication_schedule_id")));
            jsonObject.put("medication_schedule_appointment_id", cursor.getString(cursor.getColumnIndex("medication_schedule_appointment_id")));
            jsonObject.put("patient_id", cursor.getString(cursor.getColumnIndex("patient_id")));
            jsonObject.put("medication_schedule_physician_id", cursor.getString(cursor.getColumnIndex("medication_schedule_physician_id")));
            jsonObject.put("medication_schedule_medicine_id", cursor.getString(cursor.getColumnIndex("medication_schedule_medicine_id")));
            jsonObject.put("medication_schedule_pharmacy_id", cursor.getString(cursor.getColumnIndex("medication_schedule_pharmacy_id")));
            jsonObject.put("medication_schedule_start_date", cursor.getString(cursor.getColumnIndex("medication_schedule_start_date")));
            jsonObject.put("medication_schedule_end_date", cursor.getString(cursor.getColumnIndex("medication_schedule_end_date")));
            jsonObject.put("medication_schedule_dosage_qty", cursor.getString(cursor.getColumnIndex("medication_schedule_dosage_qty")));
            jsonObject.put("medication_schedule_routine", cursor.getString(cursor.getColumnIndex("medication_schedule_routine")));
            jsonObject.put("medication_schedule_routine_times", cursor.getString(cursor.getColumnIndex("medication_schedule_routine_times")));
            jsonObject.put("medication_schedule_instr", cursor.getString(cursor.getColumnIndex("medication_schedule_instr")));
            jsonObject.put("medication_schedule_additional_instr", cursor.getString(cursor.getColumnIndex("medication_schedule_additional_instr")));
            jsonObject.put("medication_schedule_purchased_qty", cursor.getString(cursor.getColumnIndex("medication_schedule_purchased_qty")));
            jsonObject.put("medication_schedule_delete_status", cursor.getString(cursor.getColumnIndex("medication_schedule_delete_status")));
            jsonObject.put("medication_schedule_sync_timestamp", cursor.getString(cursor.getColumnIndex("medication_schedule_sync_timestamp")));

        } catch (JSONException e) {
            // A JSONException is only printed; the object built so far is returned and may lack
            // the keys after the failing one.
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Reads the cursor's current row into a new instance; NULL columns become null fields here,
     * unlike the empty strings of the JSON factory. The same row is also handed to
     * Medicine.toObject, so the query is expected to carry the medicine's columns next to the
     * schedule's, as a joined query would.
     */
    public static MedicationSchedule toObject(Cursor cursor) {
        MedicationSchedule medicationSchedule = new MedicationSchedule();
        medicationSchedule.setMedicationScheduleAppointmentPrescriptionId(cursor.getString(cursor.getColumnIndex("medication_schedule_appointment_id")));
        medicationSchedule.setMedicationScheduleId(cursor.getString(cursor.getColumnIndex("medication_schedule_id")));
        medicationSchedule.setMedicationSchedulePatientId(cursor.getString(cursor.getColumnIndex("patient_id")));
        medicationSchedule.setMedicationSchedulePhysicianId(cursor.getString(cursor.getColumnIndex("medication_schedule_physician_id")));
        medicationSchedule.setMedicationScheduleMedicineId(cursor.getString(cursor.getColumnIndex("medication_schedule_medicine_id")));
        // The only place the Medicine is filled; it reads the same current row as the schedule
        // fields around it, so the cursor must stay on that row throughout.
        medicationSchedule.setMedicationScheduleMedicine(Medicine.toObject(cursor));
        medicationSchedule.setMedicationSchedulePharmacyId(cursor.getString(cursor.getColumnIndex("medication_schedule_pharmacy_id")));
        medicationSchedule.setMedicationScheduleStartDate(cursor.getString(cursor.getColumnIndex("medication_schedule_start_date")));
        medicationSchedule.setMedicationScheduleEndDate(cursor.getString(cursor.getColumnIndex("medication_schedule_end_date")));
        medicationSchedule.setMedicationScheduleDosageQuantity(cursor.getString(cursor.getColumnIndex("medication_schedule_dosage_qty")));
        medicationSchedule.setMedicationScheduleRoutine(cursor.getString(cursor.getColumnIndex("medication_schedule_routine")));
        medicationSchedule.setMedicationScheduleRoutineTimes(cursor.getString(cursor.getColumnIndex("medication_schedule_routine_times")));
        medicationSchedule.setMedicationScheduleReminderInstruction(cursor.getString(cursor.getColumnIndex("medication_schedule_instr")));
        medicationSchedule.setMedicationScheduleReminderAdditionalInstruction(cursor.getString(cursor.getColumnIndex("medication_schedule_additional_instr")));
        medicationSchedule.setMedicationSchedulePurchasedQuantity(cursor.getString(cursor.getColumnIndex("medication_schedule_purchased_qty")));
        medicationSchedule.setMedicationScheduleDeleteStatus(cursor.getString(cursor.getColumnIndex("medication_schedule_delete_status")));
        medicationSchedule.setMedicationScheduleSyncTimeStamp(cursor.getString(cursor.getColumnIndex("medication_schedule_sync_timestamp")));
        return medicationSchedule;
    }

    /**
     * Builds an instance from ContentValues rather than producing them, despite its name and the
     * parameter name. getAsString returns null for an absent key, so missing entries give null
     * fields, and the Medicine keeps its empty default.
     */
    public static MedicationSchedule toContentValue(ContentValues cursor) {
        MedicationSchedule medicationSchedule = new MedicationSchedule();
        // Keys are the same column names used by the Cursor factory, so ContentValues prepared for
        // an insert into this table can be read back here.
        medicationSchedule.setMedicationScheduleAppointmentPrescriptionId(cursor.getAsString("medication_schedule_appointment_id"));
        medicationSchedule.setMedicationScheduleId(cursor.getAsString("medication_schedule_id"));
        medicationSchedule.setMedicationSchedulePatientId(cursor.getAsString("patient_id"));
        medicationSchedule.setMedicationSchedulePhysicianId(cursor.getAsString("medication_schedule_physician_id"));
        medicationSchedule.setMedicationScheduleMedicineId(cursor.getAsString("medication_schedule_medicine_id"));
        medicationSchedule.setMedicationSchedulePharmacyId(cursor.getAsString("medication_schedule_pharmacy_id"));
        medicationSchedule.setMedicationScheduleStartDate(cursor.getAsString("medication_schedule_start_date"));
        medicationSchedule.setMedicationScheduleEndDate(cursor.getAsString("medication_schedule_end_date"));
        medicationSchedule.setMedicationScheduleDosageQuantity(cursor.getAsString("medication_schedule_dosage_qty"));
        medicationSchedule.setMedicationScheduleRoutine(cursor.getAsString("medication_schedule_routine"));
        medicationSchedule.setMedicationScheduleRoutineTimes(cursor.getAsString("medication_schedule_routine_times"));
        medicationSchedule.setMedicationScheduleReminderInstruction(cursor.getAsString("medication_schedule_instr"));
        medicationSchedule.setMedicationScheduleReminderAdditionalInstruction(cursor.getAsString("medication_schedule_additional_instr"));
        medicationSchedule.setMedicationSchedulePurchasedQuantity(cursor.getAsString("medication_schedule_purchased_qty"));
        medicationSchedule.setMedicationScheduleDeleteStatus(cursor.getAsString("medication_schedule_delete_status"));
        medicationSchedule.setMedicationScheduleSyncTimeStamp(cursor.getAsString("medication_schedule_sync_timestamp"));
        return medicationSchedule;
    }

    /**
     * Renders the instance as indented JSON through Jackson. Jackson finds properties through the
     * public getters, not the Gson annotations, so keys come out as getter-derived names such as
     * medicationScheduleId rather than medication_schedule_id, and the attached Medicine appears
     * as a nested property through its getter.
     */
    @Override
    public String toString() {
        try {
            // The private mapper field has no getter, so it is not part of the output.
            return mapper.writerWithDefaultPrettyPrinter().writeValueAsString(this);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        // On a serialization failure the stack trace is printed and null is returned instead of
        // text.
        return null;
    }

}
