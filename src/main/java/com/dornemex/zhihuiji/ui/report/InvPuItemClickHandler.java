/*
 * Opens ReportInvPuListDetailActivity for a tapped row of the list screen and carries over its
 * start and end dates so the detail covers the same period. The activity's mReportByProduct flag
 * decides how the row is read. That flag travels as report_product_type beside the row's id and
 * name.
 */
package com.dornemex.zhihuiji.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;

import com.dornemex.zhihuiji.model.report.ContackReport;
import com.dornemex.zhihuiji.model.report.ProductReport;
import com.dornemex.zhihuiji.ui.view.AdapterItemClickListener2;

final class InvPuItemClickHandler extends AdapterItemClickListener2 {
    final ReportInvPuListActivity activity;

    InvPuItemClickHandler(ReportInvPuListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleItemClick(AdapterView<?> adapterView, int position) {
        Intent intent = new Intent();
        intent.setClass(activity.getContext(), ReportInvPuListDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("start_date", activity.mStartDate);
        bundle.putLong("end_date", activity.mEndDate);
        // When reporting by product the adapter must hold ProductReport rows, otherwise
        // ContackReport rows, so this cast has to match the current mode.
        if(activity.mReportByProduct) {
            ProductReport item = (ProductReport) adapterView.getItemAtPosition(position);
            bundle.putBoolean("report_product_type", true);
            bundle.putLong("id", item.getInventoryId());
            bundle.putString("name", item.getInventoryName());
        }
        else {
            ContackReport item = (ContackReport) adapterView.getItemAtPosition(position);
            bundle.putBoolean("report_product_type", false);
            bundle.putLong("id", item.getContackId());
            bundle.putString("name", item.getContackname());
        }

        // All values travel as one Bundle of extras on an explicit intent to the detail screen.
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
