/*
 * Opens the purchase detail screen for a tapped chart row. It passes the fragment's current date
 * range, the row's id and label, and report_product_type, which tells whether the row is a product
 * or a contact. The fragment's fields are read at click time, so the detail follows the report
 * most recently rendered.
 */
package com.dornemex.zhihuiji.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Adapter;

import com.dornemex.zhihuiji.model.report.SimpleReport;
import com.dornemex.zhihuiji.ui.view.AdapterItemClickListener;
import com.dornemex.zhihuiji.ui.view.SimpleReportAdapter;

final class PurchaseReportItemClickListener implements AdapterItemClickListener {

    final PurchaseReportFragment fragment;

    PurchaseReportItemClickListener(PurchaseReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Adapter adapter, int position) {
        // The cast relies on the list holding the SimpleReportAdapter that drawPieChart installs.
        SimpleReport report = ((SimpleReportAdapter) adapter)
                .getReport(position);
        Intent intent = new Intent();
        intent.setClass(fragment.getContext(), ReportInvPuListDetailActivity.class);
        Bundle bdl = new Bundle();
        bdl.putLong("start_date", fragment.startDate);
        bdl.putLong("end_date", fragment.endDate);
        bdl.putLong("id", report.getId());
        bdl.putString("name", report.getText());
        if (fragment.isProductReport) {
            bdl.putBoolean("report_product_type", true);
        } else {
            bdl.putBoolean("report_product_type", false);
        }
        intent.putExtras(bdl);
        fragment.startActivity(intent);
    }
}
