/*
 * Any editor action other than search is ignored. Returning false leaves the keyboard's default
 * handling in place. The reload uses the activity's stored date range, not anything read from the
 * text view.
 */
package com.dornemex.zhihuiji.ui.report;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Reloads the report on the keyboard's search action.
 */
final class InvPuEditorActionHandler implements TextView.OnEditorActionListener {
    final ReportInvPuListActivity activity;

    InvPuEditorActionHandler(ReportInvPuListActivity activity) {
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
