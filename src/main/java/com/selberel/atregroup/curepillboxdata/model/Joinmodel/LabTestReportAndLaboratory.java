/*
 * Holds one lab test report row joined with the laboratory name, as strings read and written
 * through paired getters and setters. No method derives or checks anything. There is no toString,
 * so printing an instance gives the default Object form. The class implements Serializable, so an
 * instance can be passed whole through Java serialization.
 */
package com.selberel.atregroup.curepillboxdata.model.Joinmodel;

import java.io.Serializable;

/**
 * Every field is null until its setter is called.
 */
public class LabTestReportAndLaboratory implements Serializable {
    /**
     * Report, patient and laboratory ids are independent strings; this class does not link the
     * laboratory id to the laboratory name stored beside it.
     */
    private String mLabTestReportId;
    private String mLabTestReportPatientId;
    private String mLabTestReportLaboratoryId;
    private String mLabTestReportLaboratoryName;
    /**
     * Reason, number and description are free text, with no length or format rule here.
     */
    private String mLabTestReportReason;
    private String mLabTestReportNumber;
    /**
     * The report date is a string, so any date comparison must parse it elsewhere.
     */
    private String mLabTestReportDate;
    /**
     * Offline and remote pages are separate fields, each set on its own, and nothing here keeps
     * them in step.
     */
    private String mLabTestReportOfflinePages;
    private String mLabTestReportRemotePages;
    private String mLabTestReportDescription;
    /**
     * Sync timestamp and delete status are held as strings and never interpreted by this class.
     */
    private String mLabTestReportSyncTimestamp;
    private String mLabTestReportDeleteStatus;

    public String getLabTestReportId() {
        return mLabTestReportId;
    }

    public void setLabTestReportId(String labTestReportId) {
        mLabTestReportId = labTestReportId;
    }

    public String getLabTestReportPatientId() {
        return mLabTestReportPatientId;
    }

    public void setLabTestReportPatientId(String labTestReportPatientId) {
        mLabTestReportPatientId = labTestReportPatientId;
    }

    public String getLabTestReportLaboratoryId() {
        return mLabTestReportLaboratoryId;
    }

    public void setLabTestReportLaboratoryId(String labTestReportLaboratoryId) {
        mLabTestReportLaboratoryId = labTestReportLaboratoryId;
    }

    public String getLabTestReportLaboratoryName() {
        return mLabTestReportLaboratoryName;
    }

    public void setLabTestReportLaboratoryName(String labTestReportLaboratoryName) {
        mLabTestReportLaboratoryName = labTestReportLaboratoryName;
    }

    public String getLabTestReportReason() {
        return mLabTestReportReason;
    }

    public void setLabTestReportReason(String labTestReportReason) {
        mLabTestReportReason = labTestReportReason;
    }

    public String getLabTestReportNumber() {
        return mLabTestReportNumber;
    }

    public void setLabTestReportNumber(String labTestReportNumber) {
        mLabTestReportNumber = labTestReportNumber;
    }

    public String getLabTestReportDate() {
        return mLabTestReportDate;
    }

    public void setLabTestReportDate(String labTestReportDate) {
        mLabTestReportDate = labTestReportDate;
    }

    public String getLabTestReportOfflinePages() {
        return mLabTestReportOfflinePages;
    }

    public void setLabTestReportOfflinePages(String labTestReportOfflinePages) {
        mLabTestReportOfflinePages = labTestReportOfflinePages;
    }

    public String getLabTestReportRemotePages() {
        return mLabTestReportRemotePages;
    }

    public void setLabTestReportRemotePages(String labTestReportRemotePages) {
        mLabTestReportRemotePages = labTestReportRemotePages;
    }

    public String getLabTestReportDescription() {
        return mLabTestReportDescription;
    }

    public void setLabTestReportDescription(String labTestReportDescription) {
        mLabTestReportDescription = labTestReportDescription;
    }

    public String getLabTestReportSyncTimestamp() {
        return mLabTestReportSyncTimestamp;
    }

    public void setLabTestReportSyncTimestamp(String labTestReportSyncTimestamp) {
        mLabTestReportSyncTimestamp = labTestReportSyncTimestamp;
    }

    public String getLabTestReportDeleteStatus() {
        return mLabTestReportDeleteStatus;
    }

    public void setLabTestReportDeleteStatus(String labTestReportDeleteStatus) {
        mLabTestReportDeleteStatus = labTestReportDeleteStatus;
    }
}
