/*
 * Callback that receives a report together with its integer report type.
 */
package com.dornemex.zhihuiji.ui.report;

import com.dornemex.zhihuiji.model.report.Report;

interface ReportResultListener {
    void onReportResult(Report report, int reportType);
}
