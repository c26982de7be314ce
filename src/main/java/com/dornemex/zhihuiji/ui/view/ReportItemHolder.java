/*
 * Holds one report row's layout and its five cell views. ReportAdapter stores it as the row view's
 * tag.
 */
package com.dornemex.zhihuiji.ui.view;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ReportItemHolder {

    public ReportItemHolder(ReportAdapter adapter) {
        this.adapter = adapter;
    }

    final ReportAdapter adapter;
    LinearLayout row;
    TextView cell1;
    TextView cell2;
    TextView cell3;
    TextView cell4;
    TextView cell5;
}
