/*
 * Opens the bubal detail list for a tapped row of the bubal main report. The row's contact id and
 * name go into a Bundle together with the owner's report type, start date and end date.
 */
package com.dornemex.zhihuiji.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;

import com.dornemex.zhihuiji.model.report.BubalReport;
import com.dornemex.zhihuiji.ui.view.AdapterItemClickListener2;

final class BubalMainItemClickListener extends AdapterItemClickListener2 {

    final ReportBubalMainActivity owner;
    
    BubalMainItemClickListener(ReportBubalMainActivity a) {
        owner = a;
    }

    @Override
    public void handleItemClick(AdapterView<?> parent, int position) {
        Intent it = new Intent();
        it.setClass(owner.getContext(), ReportBubalListDetailActivity.class);
        // getItemAtPosition returns the adapter's item, so the adapter must hold BubalReport
        // objects or this cast fails.
        BubalReport report = (BubalReport) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ReportType", owner.reportType);
        bundle.putLong("start_date", owner.mStartDate);
        bundle.putLong("end_date", owner.mEndDate);
        bundle.putLong("id", report.getContackId());
        bundle.putString("name", report.getContackName());
        it.putExtras(bundle);
        owner.startActivity(it);
    }
}
