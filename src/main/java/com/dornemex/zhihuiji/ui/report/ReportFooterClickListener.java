/*
 * When the list footer is tapped, opens the full purchase list for the fragment's current date
 * range. report_type tells that screen whether to list products or contacts, and both values are
 * read from the fragment at click time.
 */
package com.dornemex.zhihuiji.ui.report;

import android.content.Intent;
import android.view.View;

final class ReportFooterClickListener implements View.OnClickListener {

    final PurchaseReportFragment fragment;

    ReportFooterClickListener(PurchaseReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), ReportInvPuListActivity.class);
        intent.putExtra("start_date", fragment.startDate);
        intent.putExtra("end_date", fragment.endDate);
        if (fragment.isProductReport) {
            intent.putExtra("report_type", true);
        } else {
            intent.putExtra("report_type", false);
        }
        fragment.startActivity(intent);
    }
}
