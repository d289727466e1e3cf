/*
 * Callback for a tapped report card, given the report id and list position.
 */
package com.selberel.curepillbox.report;

public interface ReportAdapterListener
{
    void OnViewReport(String report_id, int position);
}
