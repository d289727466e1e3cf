/*
 * Holds one caregiver joined with the caregiver company name, as strings read and written through
 * paired getters and setters with no other logic. Unlike the other three classes shown, it does
 * not implement Serializable, and it has no toString of its own, so printing an instance gives the
 * default Object form.
 */
package com.selberel.atregroup.curepillboxdata.model.Joinmodel;

/**
 * Every field starts null and stays null until it is set; nothing checks or converts the values.
 */
public class CaregiverAndCaregiverCompany {
    /**
     * The company id and mCaregiverCompanyName are set independently, so nothing in this class
     * keeps the id and the name consistent.
     */
    private String mCaregiverCompanyId;
    private String mCaregiverPatientId;
    /**
     * The name is split into three parts with no combined getter, so callers join them themselves
     * and must handle any part that is null.
     */
    private String mCaregiverFirstName;
    private String mCaregiverMiddleName;
    private String mCaregiverLastName;
    private String mCaregiverPhoneNumber;
    /**
     * Status, last login time and sync timestamp are strings; any parsing or comparison of them
     * happens outside this class.
     */
    private String mCaregiverActiveDeactiveStatus;
    private String mCaregiverLastLoginTime;
    private String mCaregiverSyncTimestamp;
    private String mCaregiverDeleteStatus;
    private String mCaregiverCompanyName;

    public String getCaregiverCompanyId() {
        return mCaregiverCompanyId;
    }

    public void setCaregiverCompanyId(String caregiverCompanyId) {
        mCaregiverCompanyId = caregiverCompanyId;
    }

    public String getCaregiverPatientId() {
        return mCaregiverPatientId;
    }

    public void setCaregiverPatientId(String caregiverPatientId) {
        mCaregiverPatientId = caregiverPatientId;
    }

    public String getCaregiverFirstName() {
        return mCaregiverFirstName;
    }

    public void setCaregiverFirstName(String caregiverFirstName) {
        mCaregiverFirstName = caregiverFirstName;
    }

    public String getCaregiverMiddleName() {
        return mCaregiverMiddleName;
    }

    public void setCaregiverMiddleName(String caregiverMiddleName) {
        mCaregiverMiddleName = caregiverMiddleName;
    }

    public String getCaregiverLastName() {
        return mCaregiverLastName;
    }

    public void setCaregiverLastName(String caregiverLastName) {
        mCaregiverLastName = caregiverLastName;
    }

    public String getCaregiverPhoneNumber() {
        return mCaregiverPhoneNumber;
    }

    public void setCaregiverPhoneNumber(String caregiverPhoneNumber) {
        mCaregiverPhoneNumber = caregiverPhoneNumber;
    }

    public String getCaregiverActiveDeactiveStatus() {
        return mCaregiverActiveDeactiveStatus;
    }

    public void setCaregiverActiveDeactiveStatus(String caregiverActiveDeactiveStatus) {
        mCaregiverActiveDeactiveStatus = caregiverActiveDeactiveStatus;
    }

    public String getCaregiverLastLoginTime() {
        return mCaregiverLastLoginTime;
    }

    public void setCaregiverLastLoginTime(String caregiverLastLoginTime) {
        mCaregiverLastLoginTime = caregiverLastLoginTime;
    }

    public String getCaregiverSyncTimestamp() {
        return mCaregiverSyncTimestamp;
    }

    public void setCaregiverSyncTimestamp(String caregiverSyncTimestamp) {
        mCaregiverSyncTimestamp = caregiverSyncTimestamp;
    }

    public String getCaregiverDeleteStatus() {
        return mCaregiverDeleteStatus;
    }

    public void setCaregiverDeleteStatus(String caregiverDeleteStatus) {
        mCaregiverDeleteStatus = caregiverDeleteStatus;
    }

    public String getCaregiverCompanyName() {
        return mCaregiverCompanyName;
    }

    public void setCaregiverCompanyName(String caregiverCompanyName) {
        mCaregiverCompanyName = caregiverCompanyName;
    }
}
