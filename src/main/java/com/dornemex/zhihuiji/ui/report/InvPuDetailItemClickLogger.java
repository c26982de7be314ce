/*
 * Handles taps on rows of the detail list by only logging the tapped position. Nothing opens and
 * nothing reloads, and the held activity reference is never read.
 */
package com.dornemex.zhihuiji.ui.report;

import android.widget.AdapterView;

import com.dornemex.sdk.common.log.Logger;
import com.dornemex.zhihuiji.ui.view.AdapterItemClickListener2;

final class InvPuDetailItemClickLogger extends AdapterItemClickListener2 {
    final ReportInvPuListDetailActivity activity;

    InvPuDetailItemClickLogger(ReportInvPuListDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleItemClick(AdapterView<?> adapterView, int position) {
        Logger.log("ReportInvPuListActivity", "position: " + position);
    }
}
