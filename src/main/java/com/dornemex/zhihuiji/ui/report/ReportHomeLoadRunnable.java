/*
 * Builds one home tile's Report on a loader thread and hands it to the callback with its code.
 * Codes 1 and 2 pass the filter straight to the purchase and sale services, and code 5 asks the
 * stock cost service for the stock report. Codes 3 and 4 query the bubal service for suppliers or
 * customers, using a copy of the filter with the matching opening-balance transaction type added.
 */
package com.dornemex.zhihuiji.ui.report;

import com.dornemex.zhihuiji.model.bubal.BubalTransType;
import com.dornemex.zhihuiji.model.contack.ContackType;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.report.Report;

import java.text.ParseException;

final class ReportHomeLoadRunnable implements Runnable {

    final ReportHomeFragment owner;
    private final int reportType;
    private final SearchFilter filter;
    private final ReportResultListener callback;

    ReportHomeLoadRunnable(ReportHomeFragment fragment, int reportType,
                           SearchFilter filter, ReportResultListener callback){
        owner = fragment;
        this.reportType = reportType;
        this.filter = filter;
        this.callback = callback;
    }

    @Override
    public void run() {
        Report report = null;
        switch (reportType) {
            case 1:
                report = owner.purchaseReportService.buildReport(filter);       //采购
                break;
            case 2:
                report = owner.saleReportService.buildReport(filter);           //销售
                break;
            case 3: {                                                           //应付款
                // The new filter copies only the two interval bounds. The filter passed in is
                // shared by several loaders, so adding the transaction type here leaves it
                // unchanged.
                SearchFilter filterAdapted = new SearchFilter();
                filterAdapted.setTimeIntervalS(filter.getTimeIntervalS());
                filterAdapted.setTimeIntervalE(filter.getTimeIntervalE());
                filterAdapted.setTranstype(BubalTransType.PURCHASE_OPENING_BALANCE.toString());
                try {
                    report = owner.bubalReportService.buildReport(
                            ContackType.SUPPLIER.value,
                            filterAdapted);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4: {                                                           //应收款
                // Same copy as for payables, but with the sales opening-balance type and the
                // customer contact type.
                SearchFilter filterAdapted = new SearchFilter();
                filterAdapted.setTimeIntervalS(filter.getTimeIntervalS());
                filterAdapted.setTimeIntervalE(filter.getTimeIntervalE());
                filterAdapted.setTranstype(BubalTransType.SALES_OPENING_BALANCE.toString());
                try {
                    report = owner.bubalReportService.buildReport(
                            ContackType.CUSTOMER.value,
                            filterAdapted);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 5:
                report = owner.productReportService.buildStockReport(filter);   //商品
                break;
        }
        // Reached for every code. The report stays null when a ParseException is caught or the
        // code is outside 1 to 5, and the callback receives that null.
        callback.onReportResult(report, reportType);
    }
}
