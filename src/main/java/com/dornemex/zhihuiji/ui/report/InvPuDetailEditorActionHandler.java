package com.dornemex.zhihuiji.ui.report;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search action reloads the detail report with the current date range; returns false so default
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
        if(actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.startReportThread(activity.mStartDate, activity.mEndDate);
        }

        return false;
    }
}
