/*
 * Caches the label and selection mark of one date range row, looked up once per inflated row, so
 * RangeListAdapter can rebind recycled rows.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.view.View;
import android.widget.TextView;

final class RangeViewHolder {
    final RangeListAdapter adapter;
    TextView labelTxv; // 日期
    TextView selectMark; // 标记

    public RangeViewHolder(RangeListAdapter rangeListAdapter, View view) {
        this.adapter = rangeListAdapter;
        this.labelTxv = (TextView) view.findViewById(2131100038);
        this.selectMark = (TextView) view.findViewById(2131100039);
    }
}
