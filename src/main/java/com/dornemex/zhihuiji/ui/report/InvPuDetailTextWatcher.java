/*
 * Reloads the detail report whenever the watched text changes, using the activity's stored start
 * and end dates. The before and during callbacks are empty, so only afterTextChanged triggers a
 * reload.
 */
package com.dornemex.zhihuiji.ui.report;

import android.text.Editable;
import android.text.TextWatcher;

final class InvPuDetailTextWatcher implements TextWatcher {
    final ReportInvPuListDetailActivity activity;

    InvPuDetailTextWatcher(ReportInvPuListDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        activity.startReportThread(activity.mStartDate, activity.mEndDate);
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
