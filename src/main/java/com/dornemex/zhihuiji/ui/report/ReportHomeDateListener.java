/*
 * Reacts to a new date range picked in the home title bar. The title is rewritten with the range
 * label, and the home reports are reloaded for the new start and end times.
 */
package com.dornemex.zhihuiji.ui.report;

import android.view.View;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.ui.view.DateChangedListener;
import com.dornemex.zhihuiji.ui.view.DateSelectorView;

final class ReportHomeDateListener implements DateChangedListener {

    final ReportHomeFragment owner;

    ReportHomeDateListener(ReportHomeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onDateChanged(View source, long startTime, long endTime){
        String dateRange = DateSelectorView.getRangeLabel(owner.getContext(), startTime, endTime);
        owner.titleBar.setTitle(owner.getString(R.string.x_report, dateRange));
        owner.loadReports(startTime, endTime);
    }
}
