/*
 * Lists the filter screen's DATERANGE labels as rows of the range dialog and marks the row whose
 * index equals the activity's selectedRange. Count, items and labels are read from the activity's
 * array on every call, and item ids are the indexes.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class RangeListAdapter extends BaseAdapter {
    final SaleHistoryFiltraActivity activity;

    RangeListAdapter(SaleHistoryFiltraActivity saleHistoryFiltraActivity) {
        this.activity = saleHistoryFiltraActivity;
    }

    @Override
    public final int getCount() {
        return this.activity.DATERANGE.length;
    }

    @Override
    public final Object getItem(int i) {
        return this.activity.DATERANGE[i];
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        RangeViewHolder rangeViewHolder;
        View view2 = view;
        // Views without a holder tag are inflated fresh and tagged; tagged views are reused with
        // their holder.
        if (view2 == null || view2.getTag() == null) {
            View inflate = LayoutInflater.from(this.activity.getBaseContext()).inflate(2130903126, null);
            rangeViewHolder = new RangeViewHolder(this, inflate);
            inflate.setTag(rangeViewHolder);
            view2 = inflate;
        } else {
            rangeViewHolder = (RangeViewHolder) view2.getTag();
        }
        rangeViewHolder.labelTxv.setText(this.activity.DATERANGE[i]);
        // The mark's pressed state is set in both cases, so a recycled row never keeps another
        // row's selection. With selectedRange 2, only the third row is marked.
        if (this.activity.selectedRange == i) {
            rangeViewHolder.selectMark.setPressed(true);
        } else {
            rangeViewHolder.selectMark.setPressed(false);
        }
        return view2;
    }
}
