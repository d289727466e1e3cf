/*
 * Holds one medication status record for a patient, pairing reminder and taken details with the
 * medicine name, form, manufacturer, strength, dosage and reminder instruction, every value as a
 * String. The Room @Entity annotation maps the class to the table cure_pill_medication_status, and
 * the fields are read and written only through their getter and setter pairs. It has no conversion
 * method and, unlike MedicationScheduleAndMedicine, OTCAndMedicine and ReactionAndMedicine, does
 * not implement Serializable.
 */
package com.selberel.atregroup.curepillboxdata.model.Joinmodel;

import android.arch.persistence.room.Entity;

@Entity(tableName = "cure_pill_medication_status")

public class MedicationStatusAndSchedule {
    /**
     * The patient, physician, appointment, schedule and medicine identifiers come first; all are
     * Strings, so any matching against other records compares text.
     */
    private String mMedicationStatusPatientId;

    private String mMedicationStatusPhysicianId;

    private String mMedicationStatusAppointmentID;

    private String mMedicationStatusScheduleID;

    private String mMedicationStatusMedicineId;

    /**
     * Reminder time and taken time are separate String timestamps, and nothing here checks that
     * the taken time comes after the reminder.
     */
    private String mMedicationStatusReminderTimeStamp;

    private String mMedicationStatusTakenTimeStamp;

    /**
     * Taken status is a String whose values this class neither defines nor checks.
     */
    private String mMedicationStatusTakenStatus;

    /**
     * Medicine name, form, manufacturer and strength are stored on the status record itself rather
     * than looked up, so they keep whatever values were set.
     */
    private String mMedicationStatusMedicineName;

    private String mMedicationStatusMedicineForm;

    private String mMedicationStatusMedicineManufacturer;

    private String mMedicationStatusMedicineStrength;

    /**
     * Dosage quantity and reminder instruction are likewise stored per status record as given.
     */
    private String mMedicationStatusDosageQuantity;

    private String mMedicationStatusReminderInstruction;

    /**
     * Delete status and sync timestamp are plain Strings with no logic attached here.
     */
    private String mMedicationStatusDeleteStatus;

    private String mMedicationStatusSyncTimeStamp;

    /**
     * A getter returns null for any field whose setter has not run.
     */
    public String getMedicationStatusPatientId() {
        return mMedicationStatusPatientId;
    }

    public void setMedicationStatusPatientId(String medicationStatusPatientId) {
        mMedicationStatusPatientId = medicationStatusPatientId;
    }

    public String getMedicationStatusPhysicianId() {
        return mMedicationStatusPhysicianId;
    }

    public void setMedicationStatusPhysicianId(String medicationStatusPhysicianId) {
        mMedicationStatusPhysicianId = medicationStatusPhysicianId;
    }

    public String getMedicationStatusAppointmentID() {
        return mMedicationStatusAppointmentID;
    }

    public void setMedicationStatusAppointmentID(String medicationStatusAppointmentID) {
        mMedicationStatusAppointmentID = medicationStatusAppointmentID;
    }

    public String getMedicationStatusScheduleID() {
        return mMedicationStatusScheduleID;
    }

    public void setMedicationStatusScheduleID(String medicationStatusScheduleID) {
        mMedicationStatusScheduleID = medicationStatusScheduleID;
    }

    public String getMedicationStatusMedicineId() {
        return mMedicationStatusMedicineId;
    }

    public void setMedicationStatusMedicineId(String medicationStatusMedicineId) {
        mMedicationStatusMedicineId = medicationStatusMedicineId;
    }

    public String getMedicationStatusReminderTimeStamp() {
        return mMedicationStatusReminderTimeStamp;
    }

    public void setMedicationStatusReminderTimeStamp(String medicationStatusReminderTimeStamp) {
        mMedicationStatusReminderTimeStamp = medicationStatusReminderTimeStamp;
    }

    public String getMedicationStatusTakenTimeStamp() {
        return mMedicationStatusTakenTimeStamp;
    }

    public void setMedicationStatusTakenTimeStamp(String medicationStatusTakenTimeStamp) {
        mMedicationStatusTakenTimeStamp = medicationStatusTakenTimeStamp;
    }

    public String getMedicationStatusTakenStatus() {
        return mMedicationStatusTakenStatus;
    }

    public void setMedicationStatusTakenStatus(String medicationStatusTakenStatus) {
        mMedicationStatusTakenStatus = medicationStatusTakenStatus;
    }

    public String getMedicationStatusMedicineName() {
        return mMedicationStatusMedicineName;
    }

    public void setMedicationStatusMedicineName(String medicationStatusMedicineName) {
        mMedicationStatusMedicineName = medicationStatusMedicineName;
    }

    public String getMedicationStatusMedicineForm() {
        return mMedicationStatusMedicineForm;
    }

    public void setMedicationStatusMedicineForm(String medicationStatusMedicineForm) {
        mMedicationStatusMedicineForm = medicationStatusMedicineForm;
    }

    public String getMedicationStatusMedicineManufacturer() {
        return mMedicationStatusMedicineManufacturer;
    }

    public void setMedicationStatusMedicineManufacturer(String medicationStatusMedicineManufacturer) {
        mMedicationStatusMedicineManufacturer = medicationStatusMedicineManufacturer;
    }

    public String getMedicationStatusMedicineStrength() {
        return mMedicationStatusMedicineStrength;
    }

    public void setMedicationStatusMedicineStrength(String medicationStatusMedicineStrength) {
        mMedicationStatusMedicineStrength = medicationStatusMedicineStrength;
    }

    public String getMedicationStatusDosageQuantity() {
        return mMedicationStatusDosageQuantity;
    }

    public void setMedicationStatusDosageQuantity(String medicationStatusDosageQuantity) {
        mMedicationStatusDosageQuantity = medicationStatusDosageQuantity;
    }

    public String getMedicationStatusReminderInstruction() {
        return mMedicationStatusReminderInstruction;
    }

    public void setMedicationStatusReminderInstruction(String medicationStatusReminderInstruction) {
        mMedicationStatusReminderInstruction = medicationStatusReminderInstruction;
    }

    public String getMedicationStatusDeleteStatus() {
        return mMedicationStatusDeleteStatus;
    }

    public void setMedicationStatusDeleteStatus(String medicationStatusDeleteStatus) {
        mMedicationStatusDeleteStatus = medicationStatusDeleteStatus;
    }

    public String getMedicationStatusSyncTimeStamp() {
        return mMedicationStatusSyncTimeStamp;
    }

    /**
     * Setters store the given reference without checks, so null or empty values are accepted.
     */
    public void setMedicationStatusSyncTimeStamp(String medicationStatusSyncTimeStamp) {
        mMedicationStatusSyncTimeStamp = medicationStatusSyncTimeStamp;
    }
}
