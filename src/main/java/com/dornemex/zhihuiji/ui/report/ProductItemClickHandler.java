/*
 * Drills from the product summary into one product's stock detail by reopening
 * ReportProductListActivity in PRODUCT_DETAIL mode with the same date range. Taps made while any
 * other report type is showing, including PRODUCT_DETAIL, do nothing.
 */
package com.dornemex.zhihuiji.ui.report;

import android.content.Intent;
import android.widget.AdapterView;

import com.dornemex.zhihuiji.model.report.StockReport;
import com.dornemex.zhihuiji.ui.view.AdapterItemClickListener2;

final class ProductItemClickHandler extends AdapterItemClickListener2 {
    final ReportProductListActivity activity;

    ProductItemClickHandler(ReportProductListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleItemClick(AdapterView<?> adapterView, int position) {
        if(activity.reportType == ReportType.PRODUCT) {
            Intent intent = new Intent(activity.getContext(), ReportProductListActivity.class);
            intent.putExtra("start_date", activity.mStartDate);
            intent.putExtra("end_date", activity.mEndDate);
            intent.putExtra("ReportType", ReportType.PRODUCT_DETAIL);
            // The row is read from reportView's adapter, not the clicked adapterView. Its product
            // id becomes id_detail, which ProductReportLoader reads back as the commodity id.
            intent.putExtra("id_detail", ((StockReport)activity.reportView.getAdapter().getItem(position)).getProductId());
            activity.startActivity(intent);
        }
    }
}
