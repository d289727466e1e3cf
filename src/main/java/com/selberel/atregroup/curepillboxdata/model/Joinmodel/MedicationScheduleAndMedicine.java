/*
 * Carries one medication schedule together with its medicine and pharmacy details, every value
 * held as a String, and converts back to a bare MedicationSchedule. Callers fill an instance
 * through its setters, read it through the matching getters, and pass it to the static toObject
 * when only the schedule part is needed. toObject copies the schedule-side values and leaves out
 * the medicine name, form, manufacturer and strength and the pharmacy name. No method here checks
 * or parses a value, so formats are whatever the caller stores.
 */
package com.selberel.atregroup.curepillboxdata.model.Joinmodel;

import com.selberel.atregroup.curepillboxdata.model.MedicationSchedule;

import java.io.Serializable;

/**
 * Implements Serializable with only String fields, so the whole instance, including the sync
 * timestamp declared further down, can go through Java serialization; each field starts as null
 * and a getter returns null until its setter runs.
 */
public class MedicationScheduleAndMedicine implements Serializable {
    /**
     * Patient identifier; toObject copies it into the MedicationSchedule.
     */
    private String mMedicationSchedulePatientId;

    private String mMedicationSchedulePhysicianId;

    private String mMedicationScheduleAppointmentPrescriptionId;

    private String mMedicationScheduleId;

    /**
     * Medicine identifier, the only medicine value toObject carries over; the name, form,
     * manufacturer and strength below stay on this object alone.
     */
    private String mMedicationScheduleMedicineId;

    /**
     * toObject drops this field, along with the form, manufacturer and strength fields that
     * follow.
     */
    private String mMedicationScheduleMedicineName;

    private String mMedicationScheduleMedicineForm;

    private String mMedicationScheduleMedicineManufacturer;

    private String mMedicationScheduleMedicineStrength;

    /**
     * toObject copies the pharmacy identifier, but not the pharmacy name field after it.
     */
    private String mMedicationSchedulePharmacyId;

    private String mMedicationSchedulePharmacyName;

    /**
     * Start and end dates are plain Strings, so nothing here orders or compares them, and an end
     * date before the start date is stored as given.
     */
    private String mMedicationScheduleStartDate;

    private String mMedicationScheduleEndDate;

    /**
     * Dosage and purchased quantities are also Strings, so any arithmetic on them needs parsing by
     * the caller, and a non-numeric value is kept without complaint.
     */
    private String mMedicationScheduleDosageQuantity;

    private String mMedicationScheduleRoutine;

    /**
     * Routine and routine times are free Strings; this class gives no format for them and copies
     * both unchanged.
     */
    private String mMedicationScheduleRoutineTimes;

    /**
     * The reminder instruction and the additional instruction are separate fields and stay
     * separate in the converted schedule.
     */
    private String mMedicationScheduleReminderInstruction;

    private String mMedicationScheduleReminderAdditionalInstruction;

    private String mMedicationSchedulePurchasedQuantity;

    /**
     * Delete status is held as a String flag that toObject copies unchanged; this class does not
     * interpret it.
     */
    private String mMedicationScheduleDeleteStatus;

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

    public String getMedicationScheduleMedicineName() {
        return mMedicationScheduleMedicineName;
    }

    public void setMedicationScheduleMedicineName(String medicationScheduleMedicineName) {
        mMedicationScheduleMedicineName = medicationScheduleMedicineName;
    }

    public String getMedicationScheduleMedicineForm() {
        return mMedicationScheduleMedicineForm;
    }

    public void setMedicationScheduleMedicineForm(String medicationScheduleMedicineForm) {
        mMedicationScheduleMedicineForm = medicationScheduleMedicineForm;
    }

    public String getMedicationScheduleMedicineManufacturer() {
        return mMedicationScheduleMedicineManufacturer;
    }

    public void setMedicationScheduleMedicineManufacturer(String medicationScheduleMedicineManufacturer) {
        mMedicationScheduleMedicineManufacturer = medicationScheduleMedicineManufacturer;
    }

    public String getMedicationScheduleMedicineStrength() {
        return mMedicationScheduleMedicineStrength;
    }

    public void setMedicationScheduleMedicineStrength(String medicationScheduleMedicineStrength) {
        mMedicationScheduleMedicineStrength = medicationScheduleMedicineStrength;
    }

    public String getMedicationSchedulePharmacyId() {
        return mMedicationSchedulePharmacyId;
    }

    public void setMedicationSchedulePharmacyId(String medicationSchedulePharmacyId) {
        mMedicationSchedulePharmacyId = medicationSchedulePharmacyId;
    }

    public String getMedicationSchedulePharmacyName() {
        return mMedicationSchedulePharmacyName;
    }

    public void setMedicationSchedulePharmacyName(String medicationSchedulePharmacyName) {
        mMedicationSchedulePharmacyName = medicationSchedulePharmacyName;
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

    /**
     * Returns the field declared below its accessors; Java allows a field to be declared after the
     * methods that use it.
     */
    public String getMedicationScheduleSyncTimeStamp() {
        return mMedicationScheduleSyncTimeStamp;
    }

    public void setMedicationScheduleSyncTimeStamp(String medicationScheduleSyncTimeStamp) {
        mMedicationScheduleSyncTimeStamp = medicationScheduleSyncTimeStamp;
    }

    /**
     * Although it is declared after its accessors, it is still part of the instance state,
     * serialized with the rest and copied by toObject as its last step.
     */
    private String mMedicationScheduleSyncTimeStamp;

    //Convert MedicationScheduleAndMedicine object to MedicationSchedule object
    public static MedicationSchedule toObject(MedicationScheduleAndMedicine medicationScheduleAndMedicine){
        // Builds a fresh MedicationSchedule on each call, so no two results share an object; a
        // null argument throws NullPointerException at the first getter call below.
        MedicationSchedule medicationSchedule = new MedicationSchedule();
        // Copies 16 of the 21 fields one at a time; because String is immutable, sharing the same
        // String references means a later setter call on either object does not change the other.
        medicationSchedule.setMedicationScheduleAppointmentPrescriptionId(medicationScheduleAndMedicine.getMedicationScheduleAppointmentPrescriptionId());
        medicationSchedule.setMedicationScheduleId(medicationScheduleAndMedicine.getMedicationScheduleId());
        medicationSchedule.setMedicationSchedulePatientId(medicationScheduleAndMedicine.getMedicationSchedulePatientId());
        medicationSchedule.setMedicationSchedulePhysicianId(medicationScheduleAndMedicine.getMedicationSchedulePhysicianId());
        medicationSchedule.setMedicationScheduleMedicineId(medicationScheduleAndMedicine.getMedicationScheduleMedicineId());
        medicationSchedule.setMedicationSchedulePharmacyId(medicationScheduleAndMedicine.getMedicationSchedulePharmacyId());
        medicationSchedule.setMedicationScheduleStartDate(medicationScheduleAndMedicine.getMedicationScheduleStartDate());
        medicationSchedule.setMedicationScheduleEndDate(medicationScheduleAndMedicine.getMedicationScheduleEndDate());
        medicationSchedule.setMedicationScheduleDosageQuantity(medicationScheduleAndMedicine.getMedicationScheduleDosageQuantity());
        medicationSchedule.setMedicationScheduleRoutine(medicationScheduleAndMedicine.getMedicationScheduleRoutine());
        medicationSchedule.setMedicationScheduleRoutineTimes(medicationScheduleAndMedicine.getMedicationScheduleRoutineTimes());
        medicationSchedule.setMedicationScheduleReminderInstruction(medicationScheduleAndMedicine.getMedicationScheduleReminderInstruction());
        medicationSchedule.setMedicationScheduleReminderAdditionalInstruction(medicationScheduleAndMedicine.getMedicationScheduleReminderAdditionalInstruction());
        medicationSchedule.setMedicationSchedulePurchasedQuantity(medicationScheduleAndMedicine.getMedicationSchedulePurchasedQuantity());
        // Delete status and sync timestamp come through unchanged, so the produced schedule keeps
        // the same values this object had.
        medicationSchedule.setMedicationScheduleDeleteStatus(medicationScheduleAndMedicine.getMedicationScheduleDeleteStatus());
        medicationSchedule.setMedicationScheduleSyncTimeStamp(medicationScheduleAndMedicine.getMedicationScheduleSyncTimeStamp());
        // Returns the new schedule and leaves the source object as it was, since only its getters
        // are called.
        return medicationSchedule;
    }
}
