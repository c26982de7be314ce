/*
 * Reloads the bubal list detail report after every edit of the watched text, using the activity's
 * current bubal type and dates. The other two callbacks are empty, so each change triggers exactly
 * one reload after it is applied.
 */
package com.dornemex.zhihuiji.ui.report;

import android.text.Editable;
import android.text.TextWatcher;

final class BubalListTextWatcher implements TextWatcher {
    
    final ReportBubalListDetailActivity activity;

    BubalListTextWatcher(ReportBubalListDetailActivity a) {
        activity = a;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reload report data.
        activity.startReportThread(activity.mBubalType, activity.mStartDate, activity.mEndDate);
    }
}
