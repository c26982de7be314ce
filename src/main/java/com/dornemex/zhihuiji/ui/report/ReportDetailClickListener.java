/*
 * Opens the full sale list for the fragment's report type and date range when the detail view is
 * clicked. The title is the customer label for SALE_CUSTOMER and the product label for any other
 * type.
 */
package com.dornemex.zhihuiji.ui.report;

import android.content.Intent;
import android.view.View;

final class ReportDetailClickListener implements View.OnClickListener {

    final SaleReportFragment owner;

    ReportDetailClickListener(SaleReportFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent it = new Intent(owner.getContext(), ReportSaleListActivity.class);
        it.putExtra("start_date", owner.startDate);
        it.putExtra("end_date", owner.endDate);
        it.putExtra("ReportType",owner.reportType);
        it.putExtra("titleName", owner.reportType==ReportType.SALE_CUSTOMER?"客户":"商品");
        owner.startActivity(it);
    }
}
