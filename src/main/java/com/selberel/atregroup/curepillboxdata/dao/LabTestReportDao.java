/*
 * Declares the Room access contract for lab test reports stored in cure_pill_lab_test_report:
 * inserts that overwrite on key conflict, a full-row update, two reads that join each report with
 * its laboratory's name, and a raw cursor read of rows changed after a sync point. The joined
 * reads alias every column to an m-prefixed name so that Room can fill LabTestReportAndLaboratory
 * objects by matching those aliases.
 */
package com.selberel.atregroup.curepillboxdata.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;
import android.database.Cursor;

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.LabTestReportAndLaboratory;
import com.selberel.atregroup.curepillboxdata.model.LabTestReport;

import java.util.List;

@Dao
public interface LabTestReportDao {

    /**
     * REPLACE removes any stored row whose key clashes with an incoming report and writes the new
     * one, so re-inserting a report with an existing lab_test_report_id overwrites it instead of
     * failing; the whole array is written in one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LabTestReport[] labTestReports);

    /**
     * Returns only reports whose delete status equals the argument exactly. The LEFT JOIN keeps
     * reports with no matching laboratory and gives them a null laboratory name, and the LiveData
     * re-runs the query whenever either joined table changes.
     */
    @Query("SELECT cure_pill_lab_test_report.lab_test_report_id as mLabTestReportId, cure_pill_lab_test_report.lab_test_report_patient_id as mLabTestReportPatientId, cure_pill_lab_test_report.lab_test_report_laboratory_id as mLabTestReportLaboratoryId, cure_pill_lab_test_report.lab_test_report_reason as mLabTestReportReason, cure_pill_lab_test_report.lab_test_report_number as mLabTestReportNumber, cure_pill_lab_test_report.lab_test_report_date as mLabTestReportDate, cure_pill_lab_test_report.lab_test_report_offline_pages as mLabTestReportOfflinePages, cure_pill_lab_test_report.lab_test_report_remote_path as mLabTestReportRemotePages, cure_pill_lab_test_report.lab_test_report_description as mLabTestReportDescription, cure_pill_lab_test_report.lab_test_report_sync_timestamp as mLabTestReportSyncTimestamp, cure_pill_lab_test_report.lab_test_report_delete_status as mLabTestReportDeleteStatus,cure_pill_laboratories.laboratory_name as mLabTestReportLaboratoryName FROM cure_pill_lab_test_report LEFT JOIN cure_pill_laboratories ON cure_pill_lab_test_report.lab_test_report_laboratory_id = cure_pill_laboratories.laboratory_id where cure_pill_lab_test_report.lab_test_report_delete_status = :deleteStatus")
    LiveData<List<LabTestReportAndLaboratory>> getAllLabTastReportAndLaboratory(String deleteStatus);


    /**
     * Returns the SQLite row ID of the written row; under REPLACE, a stored row with the same key
     * is deleted first, so the ID can differ from the old row's.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(LabTestReport labTestReport);

    /**
     * Matches the stored row by lab_test_report_id and returns how many rows changed, so 0 means
     * no stored report had that id.
     */
    @Update
    int update(LabTestReport labTestReport);


    /**
     * Same join as the LiveData read but keyed by report id; it blocks the calling thread and
     * returns null when no report matches.
     */
    @Query("SELECT cure_pill_lab_test_report.lab_test_report_id as mLabTestReportId, cure_pill_lab_test_report.lab_test_report_patient_id as mLabTestReportPatientId, cure_pill_lab_test_report.lab_test_report_laboratory_id as mLabTestReportLaboratoryId, cure_pill_lab_test_report.lab_test_report_reason as mLabTestReportReason, cure_pill_lab_test_report.lab_test_report_number as mLabTestReportNumber, cure_pill_lab_test_report.lab_test_report_date as mLabTestReportDate, cure_pill_lab_test_report.lab_test_report_offline_pages as mLabTestReportOfflinePages, cure_pill_lab_test_report.lab_test_report_remote_path as mLabTestReportRemotePages, cure_pill_lab_test_report.lab_test_report_description as mLabTestReportDescription, cure_pill_lab_test_report.lab_test_report_sync_timestamp as mLabTestReportSyncTimestamp, cure_pill_lab_test_report.lab_test_report_delete_status as mLabTestReportDeleteStatus,cure_pill_laboratories.laboratory_name as mLabTestReportLaboratoryName FROM cure_pill_lab_test_report LEFT JOIN cure_pill_laboratories ON cure_pill_lab_test_report.lab_test_report_laboratory_id = cure_pill_laboratories.laboratory_id where cure_pill_lab_test_report.lab_test_report_id = :reportID")
    LabTestReportAndLaboratory getAllLabTastReportAndLaboratoryByID(String reportID);

    /**
     * Returns full rows whose sync timestamp is greater than the argument, which is bound as text;
     * the caller owns the returned cursor and must close it.
     */
    @Query("SELECT * FROM cure_pill_lab_test_report WHERE lab_test_report_sync_timestamp > :lastSyncTime")
    Cursor getAllLabTestReportForProvider(String lastSyncTime);
}
