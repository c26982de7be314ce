/*
 * Turns a click on a report row into an onItemClick call carrying the list's adapter and the
 * stored position. The listener is read at click time and skipped when null.
 */
package com.dornemex.zhihuiji.ui.view;

import android.view.View;

final class ReportItemClickListener implements View.OnClickListener {
    final ReportListView list;
    private final View view;
    private final int position;
    private final long itemId;

    ReportItemClickListener(ReportListView listView, View view, int position, long id) {
        this.list = listView;
        this.view = view;
        this.position = position;
        this.itemId = id;
    }

    @Override
    public void onClick(View v) {
        if (list.itemClickListener != null) {
            list.itemClickListener.onItemClick(list.adapter, this.position);
        }
    }
}
