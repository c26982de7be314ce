/*
 * Reloads the bubal list detail report when the keyboard's search action fires. It passes the
 * activity's current bubal type and date range back to the activity's report thread.
 */
package com.dornemex.zhihuiji.ui.report;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class BubalListEditorActionListener implements TextView.OnEditorActionListener {
    
    final ReportBubalListDetailActivity activity;

    BubalListEditorActionListener(ReportBubalListDetailActivity a) {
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
        // False tells the text view the action was not consumed, so its default handling still
        // runs.
        return false;
    }
}
