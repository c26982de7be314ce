/*
 * Drills from a sales summary into a detail list. A tap on a customer or product row restarts
 * ReportSaleListActivity in the matching detail type for the same date range. The new screen is
 * titled with the row's customer or product name and keyed by its subject id. In any other report
 * type the tap does nothing, so detail lists go no further.
 */
package com.dornemex.zhihuiji.ui.report;

import android.content.Intent;
import android.widget.AdapterView;

import com.dornemex.zhihuiji.model.report.SaleReport;
import com.dornemex.zhihuiji.ui.view.AdapterItemClickListener2;

final class SaleReportItemClickListener extends AdapterItemClickListener2 {

    // 信息统计-销售统计列表的Item点击事件，进入客户或商品的明细列表。

    final ReportSaleListActivity activity;

    SaleReportItemClickListener(ReportSaleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleItemClick(AdapterView<?> parent, int position) {
        if (activity.reportType == ReportType.SALE_CUSTOMER
                || activity.reportType == ReportType.SALE_PRODUCT) {
                Intent intent = new Intent(activity.getContext(), ReportSaleListActivity.class);
                intent.putExtra("start_date", activity.mStartDate);
                intent.putExtra("end_date", activity.mEndDate);
                // SALE_CUSTOMER maps to SALE_CUSTOMER_DETAIL and SALE_PRODUCT maps to
                // SALE_PRODUCT_DETAIL; the title below follows the same choice.
                intent.putExtra("ReportType",
                		activity.reportType == ReportType.SALE_CUSTOMER ? ReportType.SALE_CUSTOMER_DETAIL
                                : ReportType.SALE_PRODUCT_DETAIL);   
                intent.putExtra("titleName",
                		activity.reportType == ReportType.SALE_CUSTOMER ? ((SaleReport) activity.reportView.getAdapter().getItem(
                          position)).getCustomerName()
                : ((SaleReport) activity.reportView.getAdapter().getItem(
                          position)).getProductName());
                // The item is read from the activity's report view adapter at the tapped position
                // and must be a SaleReport for these casts to succeed.
                intent.putExtra("id_detail", ((SaleReport) activity.reportView.getAdapter().getItem(
                          position)).getSubjectId());
                activity.startActivity(intent);
        }
    }
}
