/*
 * Routes a tap on one of the five report home tiles to its report screen, choosing the target by
 * view id. Every intent carries the fragment's start and end dates. Payable and receivable share
 * ReportBubalMainActivity and are told apart by the ReportType extra; purchase and sale get no
 * ReportType.
 */
package com.dornemex.zhihuiji.ui.report;

import android.content.Intent;
import android.view.View;

import com.dornemex.zhihuiji.R;

final class ReportHomeClickListener implements View.OnClickListener {

    final ReportHomeFragment owner;

    ReportHomeClickListener(ReportHomeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent();
        // The dates are read at click time, so they are the range most recently passed to
        // loadReports.
        it.putExtra("start_date", owner.startDate);
        it.putExtra("end_date", owner.endDate);
        switch (v.getId()) {
            case R.id.purchase_report_item_view:
                it.setClass(owner.getActivity(), ReportPurchaseMainActivity.class);
                break;
            case R.id.sale_report_item_view:
                it.setClass(owner.getActivity(), ReportSaleMainActivity.class);
                break;
            case R.id.payable_report_item_view:
                it.setClass(owner.getActivity(), ReportBubalMainActivity.class);
                it.putExtra("ReportType", ReportType.PAYABLE);
                break;
            case R.id.receivable_report_item_view:
                it.setClass(owner.getActivity(), ReportBubalMainActivity.class);
                it.putExtra("ReportType", ReportType.RECEIVABLE);
                break;
            case R.id.product_report_item_view:
                it.setClass(owner.getActivity(), ReportProductListActivity.class);
                it.putExtra("ReportType", ReportType.PRODUCT);
                break;
        }
        owner.startActivity(it);
    }
}
