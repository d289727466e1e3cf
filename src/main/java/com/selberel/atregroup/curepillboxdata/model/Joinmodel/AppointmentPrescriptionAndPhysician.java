/*
 * Holds one prescription row joined with the physician's first and last names, all as plain
 * strings that callers fill through setters. Once filled, getAppointmentPrescriptionPhysicianName
 * builds a display name, isEligibleForQuery filters by text, and toAppointmentPrescription drops
 * the physician names and copies every other field into an AppointmentPrescription. The class is
 * Serializable, so a filled instance can be passed whole through Java serialization, and instances
 * share no state with each other.
 */
package com.selberel.atregroup.curepillboxdata.model.Joinmodel;

import com.selberel.atregroup.curepillboxdata.model.AppointmentPrescription;

import java.io.Serializable;

/**
 * Only the default constructor exists, so every field is null until its setter is called; the
 * derived methods below expect the fields they read to have been set first.
 */
public class AppointmentPrescriptionAndPhysician implements Serializable {
    /**
     * Patient and physician ids are strings that toAppointmentPrescription carries over unchanged.
     */
    private String mAppointmentPrescriptionPatientId;
    private String mAppointmentPrescritionPhysicianId;

    private String mAppointmentPrescritionId;
    /**
     * First and last names are stored apart and joined only by
     * getAppointmentPrescriptionPhysicianName; toAppointmentPrescription copies neither of them.
     */
    private String mAppointmentPrescritionPhysicianFirstName;
    private String mAppointmentPrescritionPhysicianLastName;

    /**
     * Date and time are kept as text, so isEligibleForQuery matches any substring of the stored
     * form rather than a parsed date.
     */
    private String mApointmentPrescriptionDateTime;
    private String mAppointmentPrescriptionPurpose;
    private String mAppointmentPrescriptionNote;
    private String mAppointmentPrescriptionOfflineImg;
    private String mAppointmentPrescriptionOnlineImg;
    private String mAppointmentPrescriptionDiagnosis;
    /**
     * Sync time and delete status are also strings, in whatever format the caller sets; this class
     * never reads them itself.
     */
    private String mAppointmentPrescritionSyncTime;
    private String mAppointmentPrecriptionDeleteStatus;

    public String getAppointmentPrescriptionPatientId() {
        return mAppointmentPrescriptionPatientId;
    }

    public void setAppointmentPrescriptionPatientId(String appointmentPrescriptionPatientId) {
        mAppointmentPrescriptionPatientId = appointmentPrescriptionPatientId;
    }

    public String getAppointmentPrescritionPhysicianId() {
        return mAppointmentPrescritionPhysicianId;
    }

    public void setAppointmentPrescritionPhysicianId(String appointmentPrescritionPhysicianId) {
        mAppointmentPrescritionPhysicianId = appointmentPrescritionPhysicianId;
    }

    public String getAppointmentPrescritionId() {
        return mAppointmentPrescritionId;
    }

    public void setAppointmentPrescritionId(String appointmentPrescritionId) {
        mAppointmentPrescritionId = appointmentPrescritionId;
    }

    public String getAppointmentPrescritionPhysicianFirstName() {
        return mAppointmentPrescritionPhysicianFirstName;
    }

    public void setAppointmentPrescritionPhysicianFirstName(String appointmentPrescritionPhysicianFirstName) {
        mAppointmentPrescritionPhysicianFirstName = appointmentPrescritionPhysicianFirstName;
    }

    public String getAppointmentPrescritionPhysicianLastName() {
        return mAppointmentPrescritionPhysicianLastName;
    }

    public void setAppointmentPrescritionPhysicianLastName(String appointmentPrescritionPhysicianLastName) {
        mAppointmentPrescritionPhysicianLastName = appointmentPrescritionPhysicianLastName;
    }

    public String getApointmentPrescriptionDateTime() {
        return mApointmentPrescriptionDateTime;
    }

    public void setApointmentPrescriptionDateTime(String apointmentPrescriptionDateTime) {
        mApointmentPrescriptionDateTime = apointmentPrescriptionDateTime;
    }

    public String getAppointmentPrescriptionPurpose() {
        return mAppointmentPrescriptionPurpose;
    }

    public void setAppointmentPrescriptionPurpose(String appointmentPrescriptionPurpose) {
        mAppointmentPrescriptionPurpose = appointmentPrescriptionPurpose;
    }

    public String getAppointmentPrescriptionNote() {
        return mAppointmentPrescriptionNote;
    }

    public void setAppointmentPrescriptionNote(String appointmentPrescriptionNote) {
        mAppointmentPrescriptionNote = appointmentPrescriptionNote;
    }

    public String getAppointmentPrescriptionOfflineImg() {
        return mAppointmentPrescriptionOfflineImg;
    }

    public void setAppointmentPrescriptionOfflineImg(String appointmentPrescriptionOfflineImg) {
        mAppointmentPrescriptionOfflineImg = appointmentPrescriptionOfflineImg;
    }

    public String getAppointmentPrescriptionOnlineImg() {
        return mAppointmentPrescriptionOnlineImg;
    }

    public void setAppointmentPrescriptionOnlineImg(String appointmentPrescriptionOnlineImg) {
        mAppointmentPrescriptionOnlineImg = appointmentPrescriptionOnlineImg;
    }

    public String getAppointmentPrescriptionDiagnosis() {
        return mAppointmentPrescriptionDiagnosis;
    }

    public void setAppointmentPrescriptionDiagnosis(String appointmentPrescriptionDiagnosis) {
        mAppointmentPrescriptionDiagnosis = appointmentPrescriptionDiagnosis;
    }

    public String getAppointmentPrescritionSyncTime() {
        return mAppointmentPrescritionSyncTime;
    }

    public void setAppointmentPrescritionSyncTime(String appointmentPrescritionSyncTime) {
        mAppointmentPrescritionSyncTime = appointmentPrescritionSyncTime;
    }

    public String getAppointmentPrecriptionDeleteStatus() {
        return mAppointmentPrecriptionDeleteStatus;
    }

    public void setAppointmentPrecriptionDeleteStatus(String appointmentPrecriptionDeleteStatus) {
        mAppointmentPrecriptionDeleteStatus = appointmentPrecriptionDeleteStatus;
    }

    /**
     * Joins first and last name with a single space. String concatenation renders a null part as
     * the text null, so first name "X" with no last name gives "X null"; the result itself is
     * never null.
     */
    public String getAppointmentPrescriptionPhysicianName() {
        return mAppointmentPrescritionPhysicianFirstName + " " + mAppointmentPrescritionPhysicianLastName;
    }

    /**
     * Static copy into a new AppointmentPrescription: each field except the physician first and
     * last names goes through its getter into the matching setter. The argument must not be null,
     * because its getters are called directly; the source stays unchanged and the two objects
     * share only the String references.
     */
    public static AppointmentPrescription toAppointmentPrescription(AppointmentPrescriptionAndPhysician prescription) {
        AppointmentPrescription temp = new AppointmentPrescription();
        temp.setAppointmentPrescriptionPatientId(prescription.getAppointmentPrescriptionPatientId());
        temp.setAppointmentPrescritionPhysicianId(prescription.getAppointmentPrescritionPhysicianId());
        temp.setAppointmentPrescritionId(prescription.getAppointmentPrescritionId());
        temp.setApointmentPrescriptionDateTime(prescription.getApointmentPrescriptionDateTime());
        temp.setAppointmentPrescriptionPurpose(prescription.getAppointmentPrescriptionPurpose());
        temp.setAppointmentPrescriptionNote(prescription.getAppointmentPrescriptionNote());
        temp.setAppointmentPrescriptionOfflineImg(prescription.getAppointmentPrescriptionOfflineImg());
        temp.setAppointmentPrescriptionOnlineImg(prescription.getAppointmentPrescriptionOnlineImg());
        temp.setAppointmentPrescriptionDiagnosis(prescription.getAppointmentPrescriptionDiagnosis());
        temp.setAppointmentPrecriptionDeleteStatus(prescription.getAppointmentPrecriptionDeleteStatus());
        temp.setAppointmentPrescritionSyncTime(prescription.getAppointmentPrescritionSyncTime());
        return temp;
    }

    /**
     * Case-insensitive substring search: the query is lowercased once, then tested against
     * date-time, the joined physician name and purpose in that order, stopping at the first hit.
     * For example, "SMI" becomes "smi" and matches the physician name "John Smith" through "john
     * smith". Because the joined name contains the space, "john smith" also matches across both
     * parts. An empty query matches whenever date-time is set. A null query, a null date-time or a
     * null purpose throws NullPointerException when it is reached; the name never does.
     */
    public boolean isEligibleForQuery(String tempQuery) {
        tempQuery = tempQuery.toLowerCase();
        return getApointmentPrescriptionDateTime().toLowerCase().contains(tempQuery)
                || getAppointmentPrescriptionPhysicianName().toLowerCase().contains(tempQuery)
                || getAppointmentPrescriptionPurpose().toLowerCase().contains(tempQuery);
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order except the prescription id, each in single quotes;
        // null fields print as null.
        return "AppointmentPrescriptionAndPhysician{" +
                "mAppointmentPrescriptionPatientId='" + mAppointmentPrescriptionPatientId + '\'' +
                ", mAppointmentPrescritionPhysicianId='" + mAppointmentPrescritionPhysicianId + '\'' +
                ", mAppointmentPrescritionPhysicianFirstName='" + mAppointmentPrescritionPhysicianFirstName + '\'' +
                ", mAppointmentPrescritionPhysicianLastName='" + mAppointmentPrescritionPhysicianLastName + '\'' +
                ", mApointmentPrescriptionDateTime='" + mApointmentPrescriptionDateTime + '\'' +
                ", mAppointmentPrescriptionPurpose='" + mAppointmentPrescriptionPurpose + '\'' +
                ", mAppointmentPrescriptionNote='" + mAppointmentPrescriptionNote + '\'' +
                ", mAppointmentPrescriptionOfflineImg='" + mAppointmentPrescriptionOfflineImg + '\'' +
                ", mAppointmentPrescriptionOnlineImg='" + mAppointmentPrescriptionOnlineImg + '\'' +
                ", mAppointmentPrescriptionDiagnosis='" + mAppointmentPrescriptionDiagnosis + '\'' +
                ", mAppointmentPrescritionSyncTime='" + mAppointmentPrescritionSyncTime + '\'' +
                ", mAppointmentPrecriptionDeleteStatus='" + mAppointmentPrecriptionDeleteStatus + '\'' +
                '}';
    }
}
