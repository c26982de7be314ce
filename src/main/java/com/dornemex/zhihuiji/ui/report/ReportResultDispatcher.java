/*
 * Implements ReportResultListener by wrapping each result in a Message and sending it to the
 * owning fragment's handler. The message's what is the report type and its obj is the report, so
 * the handler can tell results apart by type.
 */
package com.dornemex.zhihuiji.ui.report;

import android.os.Message;

import com.dornemex.sdk.common.log.Logger;
import com.dornemex.zhihuiji.model.report.Report;

final class ReportResultDispatcher implements ReportResultListener {
	final ReportHomeFragment owner;
	
    ReportResultDispatcher(ReportHomeFragment owner) {
        super();
        this.owner = owner;
    }
    
    /**
     * The byte argument is ignored.
     */
    ReportResultDispatcher(ReportHomeFragment owner, byte unused) {
        this(owner);
    }

	@Override
	public final void onReportResult(Report report, int reportType) {
		// Only the report type is logged; the report itself is not printed.
		Logger.log("YS.ReportHome", "reportResult-->report: , reportType: " + reportType);
        Message message = new Message();
        message.what = reportType;
        message.obj = report;
        owner.getHandler().sendMessage(message);
	}
}
