package com.dornemex.zhihuiji.ui.report;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Action code 3 reloads the detail report with the current date range; returns false so default
 * handling continues.
 */
final class InvPuDetailEditorActionHandler implements TextView.OnEditorActionListener {
    final ReportInvPuListDetailActivity activity;

    InvPuDetailEditorActionHandler(ReportInvPuListDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if(actionId == 3) {
            activity.startReportThread(activity.mStartDate, activity.mEndDate);
        }

        return false;
    }
}
