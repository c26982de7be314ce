/*
 * Caches one simple report row's container, name and value views in the row's tag.
 */
package com.dornemex.zhihuiji.ui.view;

import android.view.View;
import android.widget.TextView;

final class SimpleReportHolder {
    final SimpleReportAdapter adapter;
    View container;
    TextView nameText;
    TextView valueText;

    SimpleReportHolder(SimpleReportAdapter adapter) {
        this.adapter = adapter;
    }
}
