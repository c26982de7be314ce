/*
 * Reloads the list report after each text change, using the activity's stored start and end dates
 * rather than anything from the text. All three callbacks write debug log lines, and only
 * afterTextChanged triggers work.
 */
package com.dornemex.zhihuiji.ui.report;

import android.text.Editable;
import android.text.TextWatcher;

import com.dornemex.sdk.common.log.Logger;

final class InvPuTextWatcher implements TextWatcher {
    final ReportInvPuListActivity activity;

    InvPuTextWatcher(ReportInvPuListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Logger.debug("ReportInvPuListActivity", "EEEEE: afterTextChanged");
        // startReportThread is called once per change, so each typed character starts another
        // load.
        activity.startReportThread(activity.mStartDate, activity.mEndDate);
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        Logger.debug("ReportInvPuListActivity", "EEEEE: beforeTextChanged");
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        Logger.debug("ReportInvPuListActivity", "EEEEE: onTextChanged");
    }
}
