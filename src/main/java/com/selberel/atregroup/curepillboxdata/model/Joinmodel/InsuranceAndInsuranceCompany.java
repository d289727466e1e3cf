/*
 * Holds one insurance policy row joined with its company's name and phone, all as strings moved in
 * and out through paired getters and setters. Nothing is validated or converted. toString is the
 * only method with logic, and it builds a one-line text form of the fields. The class is
 * Serializable, so a filled instance can be passed whole through Java serialization.
 */
package com.selberel.atregroup.curepillboxdata.model.Joinmodel;

import java.io.Serializable;

/**
 * Only the default constructor exists, so every field is null until its setter runs.
 */
public class InsuranceAndInsuranceCompany implements Serializable {
    /**
     * The row id of the policy itself, kept apart from mInsuranceCompanyId, which identifies the
     * company.
     */
    private String mInsuranceId;
    private String mInsuranceCompanyId;
    /**
     * Company name and phone sit next to the company id, but this class does not check that they
     * belong together.
     */
    private String mInsuranceCompanyName;
    private String mInsuranceCompanyPhone;
    private String mInsuranceCompanyPatientId;
    private String mInsurancePoliceNumber;
    private String mInsuranceType;
    /**
     * Start and renew dates are plain strings, so any ordering or expiry check must parse them
     * outside this class.
     */
    private String mInsuranceDate;
    private String mInsuranceRenewDate;
    /**
     * The online and offline page values are stored as given, and nothing ties one to the other.
     */
    private String mInsuranceOnlinePage;
    private String mInsuranceOfflinePage;
    private String mInsuranceSyncTimestamp;
    private String mInsuranceDeleteStatus;

    public String getInsuranceId() {
        return mInsuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        mInsuranceId = insuranceId;
    }

    public String getInsuranceCompanyId() {
        return mInsuranceCompanyId;
    }

    public void setInsuranceCompanyId(String insuranceCompanyId) {
        mInsuranceCompanyId = insuranceCompanyId;
    }

    public String getInsuranceCompanyName() {
        return mInsuranceCompanyName;
    }

    public void setInsuranceCompanyName(String insuranceCompanyName) {
        mInsuranceCompanyName = insuranceCompanyName;
    }

    public String getInsuranceCompanyPhone() {
        return mInsuranceCompanyPhone;
    }

    public void setInsuranceCompanyPhone(String insuranceCompanyPhone) {
        mInsuranceCompanyPhone = insuranceCompanyPhone;
    }

    public String getInsuranceCompanyPatientId() {
        return mInsuranceCompanyPatientId;
    }

    public void setInsuranceCompanyPatientId(String insuranceCompanyPatientId) {
        mInsuranceCompanyPatientId = insuranceCompanyPatientId;
    }

    public String getInsurancePoliceNumber() {
        return mInsurancePoliceNumber;
    }

    public void setInsurancePoliceNumber(String insurancePoliceNumber) {
        mInsurancePoliceNumber = insurancePoliceNumber;
    }

    public String getInsuranceType() {
        return mInsuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        mInsuranceType = insuranceType;
    }

    public String getInsuranceDate() {
        return mInsuranceDate;
    }

    public void setInsuranceDate(String insuranceDate) {
        mInsuranceDate = insuranceDate;
    }

    public String getInsuranceRenewDate() {
        return mInsuranceRenewDate;
    }

    public void setInsuranceRenewDate(String insuranceRenewDate) {
        mInsuranceRenewDate = insuranceRenewDate;
    }

    public String getInsuranceOnlinePage() {
        return mInsuranceOnlinePage;
    }

    public void setInsuranceOnlinePage(String insuranceOnlinePage) {
        mInsuranceOnlinePage = insuranceOnlinePage;
    }

    public String getInsuranceOfflinePage() {
        return mInsuranceOfflinePage;
    }

    public void setInsuranceOfflinePage(String insuranceOfflinePage) {
        mInsuranceOfflinePage = insuranceOfflinePage;
    }

    public String getInsuranceSyncTimestamp() {
        return mInsuranceSyncTimestamp;
    }

    public void setInsuranceSyncTimestamp(String insuranceSyncTimestamp) {
        mInsuranceSyncTimestamp = insuranceSyncTimestamp;
    }

    public String getInsuranceDeleteStatus() {
        return mInsuranceDeleteStatus;
    }

    public void setInsuranceDeleteStatus(String insuranceDeleteStatus) {
        mInsuranceDeleteStatus = insuranceDeleteStatus;
    }

    /**
     * Prints the fields in declaration order except mInsuranceId, each wrapped in single quotes;
     * null fields print as null.
     */
    @Override
    public String toString() {
        return "InsuranceAndInsuranceCompany{" +
                "mInsuranceCompanyId='" + mInsuranceCompanyId + '\'' +
                ", mInsuranceCompanyName='" + mInsuranceCompanyName + '\'' +
                ", mInsuranceCompanyPhone='" + mInsuranceCompanyPhone + '\'' +
                ", mInsuranceCompanyPatientId='" + mInsuranceCompanyPatientId + '\'' +
                ", mInsurancePoliceNumber='" + mInsurancePoliceNumber + '\'' +
                ", mInsuranceType='" + mInsuranceType + '\'' +
                ", mInsuranceDate='" + mInsuranceDate + '\'' +
                ", mInsuranceRenewDate='" + mInsuranceRenewDate + '\'' +
                ", mInsuranceOnlinePage='" + mInsuranceOnlinePage + '\'' +
                ", mInsuranceOfflinePage='" + mInsuranceOfflinePage + '\'' +
                ", mInsuranceSyncTimestamp='" + mInsuranceSyncTimestamp + '\'' +
                ", mInsuranceDeleteStatus='" + mInsuranceDeleteStatus + '\'' +
                '}';
    }
}
