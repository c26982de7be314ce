/*
 * Looks up a selection row's title and indicator views once, so CountAdapter can rebind a recycled
 * row from its tag; the adapter reference is only stored.
 */
package com.dornemex.zhihuiji.ui.backup;

import android.view.View;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;

final class CountViewHolder {
    TextView titleTxv;
    TextView checkTxv;

    final CountAdapter adapter;

    public CountViewHolder(CountAdapter adapter, View convertView) {
        this.adapter = adapter;
        titleTxv = (TextView) convertView.findViewById(R.id.itemSelTitle);
        checkTxv = (TextView) convertView.findViewById(R.id.itemSelIndicator);
    }
}
