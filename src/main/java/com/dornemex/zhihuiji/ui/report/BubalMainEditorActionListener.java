/*
 * Reloads the bubal main report when the keyboard's search action fires, with the activity's
 * current bubal type and date range.
 */
package com.dornemex.zhihuiji.ui.report;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class BubalMainEditorActionListener implements TextView.OnEditorActionListener {

    final ReportBubalMainActivity activity;

    BubalMainEditorActionListener(ReportBubalMainActivity a) {
        activity = a;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
        case EditorInfo.IME_ACTION_SEARCH:
            // Reload report data.
            activity.startReportThread(activity.mBubalType, activity.mStartDate, activity.mEndDate);
            break;
        }
        // Returning false leaves the action unconsumed, so the text view's default handling still
        // runs.
        return false;
    }
}
