/*
 * Carries one medication reminder entry as eleven string fields with getters and setters, and is
 * Parcelable so it can be passed in Intents and Bundles. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor reads them back in that same order. The two must change
 * together, or values land in the wrong fields. Null fields survive the round trip because Parcel
 * string reads and writes accept null.
 */
package com.selberel.curepillbox.util.reminder;

import android.os.Parcel;
import android.os.Parcelable;

public class ReminderMed implements Parcelable {
    /**
     * The fields are package-private, so code in the same package can reach them directly as well
     * as through the accessors.
     */
    String physicainID;
    String medName;
    String medForm;
    String medID;
    String PrescriptionID;
    String scheduleID;
    String reminderMedTime;
    String medDosage;
    String medInstruction;
    String medTakenAt;
    String medTakenStatus;

    /**
     * Leaves every field null; callers fill them through the setters.
     */
    public ReminderMed() {
    }

    /**
     * Sets only the name and form; the other nine fields stay null.
     */
    public ReminderMed(String medName, String medForm) {
        this.medName = medName;
        this.medForm = medForm;
    }

    /**
     * Reads exactly eleven strings, in the order writeToParcel writes them.
     */
    protected ReminderMed(Parcel in) {
        physicainID = in.readString();
        medName = in.readString();
        medForm = in.readString();
        medID = in.readString();
        PrescriptionID = in.readString();
        scheduleID = in.readString();
        reminderMedTime = in.readString();
        medDosage = in.readString();
        medInstruction = in.readString();
        medTakenAt = in.readString();
        medTakenStatus = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild ReminderMed objects from a Parcel, so
     * it must stay public, static and named CREATOR.
     */
    public static final Creator<ReminderMed> CREATOR = new Creator<ReminderMed>() {
        @Override
        public ReminderMed createFromParcel(Parcel in) {
            return new ReminderMed(in);
        }

        @Override
        public ReminderMed[] newArray(int size) {
            // Allocates an array of null slots for the Parcel machinery to fill.
            return new ReminderMed[size];
        }
    };

    public String getPhysicainID() {
        return physicainID;
    }

    public void setPhysicainID(String physicanID) {
        this.physicainID = physicanID;
    }

    public String getMedName() {
        return medName;
    }

    public void setMedName(String medName) {
        this.medName = medName;
    }

    public String getMedForm() {
        return medForm;
    }

    public void setMedForm(String medForm) {
        this.medForm = medForm;
    }

    public String getMedID() {
        return medID;
    }

    public void setMedID(String medID) {
        this.medID = medID;
    }

    public String getPrescriptionID() {
        return PrescriptionID;
    }

    /**
     * No this prefix is needed because the parameter name differs from the field in case.
     */
    public void setPrescriptionID(String prescriptionID) {
        PrescriptionID = prescriptionID;
    }

    public String getScheduleID() {
        return scheduleID;
    }

    public void setScheduleID(String scheduleID) {
        this.scheduleID = scheduleID;
    }

    public String getReminderMedTime() {
        return reminderMedTime;
    }

    public void setReminderMedTime(String reminderMedTime) {
        this.reminderMedTime = reminderMedTime;
    }

    public String getMedDosage() {
        return medDosage;
    }

    public void setMedDosage(String medDosage) {
        this.medDosage = medDosage;
    }

    public String getMedInstruction() {
        return medInstruction;
    }

    public void setMedInstruction(String medInstruction) {
        this.medInstruction = medInstruction;
    }

    public String getMedTakenAt() {
        return medTakenAt;
    }

    public void setMedTakenAt(String medTakenAt) {
        this.medTakenAt = medTakenAt;
    }

    public String getMedTakenStatus() {
        return medTakenStatus;
    }

    public void setMedTakenStatus(String medTakenStatus) {
        this.medTakenStatus = medTakenStatus;
    }

    @Override
    public String toString() {
        // Lists all eleven fields with their values; string concatenation prints a null field as
        // the word null.
        return "ReminderMed{" +
                "physicanID='" + physicainID + '\'' +
                "medName='" + medName + '\'' +
                ", medForm='" + medForm + '\'' +
                ", medID='" + medID + '\'' +
                ", PrescriptionID='" + PrescriptionID + '\'' +
                ", scheduleID='" + scheduleID + '\'' +
                ", reminderMedTime='" + reminderMedTime + '\'' +
                ", medDosage='" + medDosage + '\'' +
                ", medInstruction='" + medInstruction + '\'' +
                ", medTakenAt='" + medTakenAt + '\'' +
                ", medTakenStatus='" + medTakenStatus + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero, because none of the contents are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor.
        dest.writeString(physicainID);
        dest.writeString(medName);
        dest.writeString(medForm);
        dest.writeString(medID);
        dest.writeString(PrescriptionID);
        dest.writeString(scheduleID);
        dest.writeString(reminderMedTime);
        dest.writeString(medDosage);
        dest.writeString(medInstruction);
        dest.writeString(medTakenAt);
        dest.writeString(medTakenStatus);
    }
}
