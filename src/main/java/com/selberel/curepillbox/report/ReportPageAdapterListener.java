/*
 * Callback for a page's delete tap, given that page's entry and position.
 */
package com.selberel.curepillbox.report;

public interface ReportPageAdapterListener
{
    void OnDeleteReportPage(String data, int position);
}
