/*
 * Opens the sale detail list for a tapped row of the sale report fragment. Customer reports map to
 * SALE_CUSTOMER_DETAIL and every other type to SALE_PRODUCT_DETAIL. The row's SimpleReport text
 * becomes the title, and its id goes in id_detail.
 */
package com.dornemex.zhihuiji.ui.report;

import android.content.Intent;
import android.widget.Adapter;

import com.dornemex.zhihuiji.model.report.SimpleReport;
import com.dornemex.zhihuiji.ui.view.AdapterItemClickListener;

final class ReportItemClickListener implements AdapterItemClickListener {

    final SaleReportFragment owner;

    ReportItemClickListener(SaleReportFragment fragment) {
        owner  = fragment;
    }

    @Override
    public void onItemClick(Adapter adapter, int i) {
        Intent it = new Intent(owner.getContext(), ReportSaleListActivity.class);
        it.putExtra("start_date", owner.startDate);
        it.putExtra("end_date", owner.endDate);
        it.putExtra("ReportType",owner.reportType==ReportType.SALE_CUSTOMER?ReportType.SALE_CUSTOMER_DETAIL:ReportType.SALE_PRODUCT_DETAIL);
        // The row is read from owner.reportListView's adapter rather than the adapter argument, so
        // position i must index that list.
        it.putExtra("titleName", ((SimpleReport) owner.reportListView.getAdapter().getItem(i)).getText());
        it.putExtra("id_detail", ((SimpleReport) owner.reportListView.getAdapter().getItem(i)).getId());
        owner.startActivity(it);
    }

}
