/*
 * Callback that hands over one report to be opened for editing.
 */
package com.selberel.curepillbox.report;

import com.selberel.atregroup.curepillboxdata.model.Joinmodel.LabTestReportAndLaboratory;

public interface ReportEditListener
{
    void editReport(LabTestReportAndLaboratory labTestReportAndLaboratory);
}
