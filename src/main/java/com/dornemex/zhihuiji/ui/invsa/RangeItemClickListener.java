/*
 * Records a date range picked from a dialog list. The clicked position becomes selectedRange and
 * indexes DATERANGE for the label shown, then the dialog closes.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

final class RangeItemClickListener implements AdapterView.OnItemClickListener {
    final SaleHistoryFiltraActivity activity;
    private final BaseAdapter adapter;
    private final Dialog dialog;

    RangeItemClickListener(SaleHistoryFiltraActivity saleHistoryFiltraActivity, BaseAdapter baseAdapter, Dialog dialog) {
        this.activity = saleHistoryFiltraActivity;
        this.adapter = baseAdapter;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position is used as an index into DATERANGE, so the list must offer the same entries
        // in the same order.
        this.activity.selectedRange = position;
        this.activity.rangeTxv.setText(this.activity.DATERANGE[this.activity.selectedRange]);
        // Notifies the adapter so its rows rebind after selectedRange changes.
        this.adapter.notifyDataSetChanged();
        this.dialog.dismiss();
    }
}
