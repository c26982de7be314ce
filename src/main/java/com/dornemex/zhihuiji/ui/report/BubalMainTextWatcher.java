/*
 * Reloads the bubal main report after every edit of the watched text, with the activity's current
 * bubal type and dates. The other two callbacks are empty, so each change triggers one reload.
 */
package com.dornemex.zhihuiji.ui.report;

import android.text.Editable;
import android.text.TextWatcher;

final class BubalMainTextWatcher implements TextWatcher {

    final ReportBubalMainActivity activity;

    BubalMainTextWatcher(ReportBubalMainActivity a) {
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
