/*
 * Adapts the sale history activity's billList to list rows, each showing the customer name,
 * creation date, absolute amount and bill number. A row view is inflated once and then recycled
 * through a BillViewHolder stored as the view's tag, so getView only rebinds text and colors.
 * Count and items are read from the activity's list on every call, so they always reflect that
 * list as it currently stands.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dornemex.zhihuiji.model.invsa.InvSa;

import java.text.SimpleDateFormat;

final class BillListAdapter extends BaseAdapter {
    final SaleHistoryActivity activity;

    private BillListAdapter(SaleHistoryActivity saleHistoryActivity) {
        this.activity = saleHistoryActivity;
    }

    /**
     * Package-level entry point: the byte argument is ignored and construction goes to the private
     * constructor.
     */
    BillListAdapter(SaleHistoryActivity saleHistoryActivity, byte unused) {
        this(saleHistoryActivity);
    }

    @Override
    public final int getCount() {
        return this.activity.billList.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.billList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Row ids are just positions, so an id changes when bills are added or removed ahead of
        // it.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        BillViewHolder billViewHolder;
        // A recycled view without a tag has no holder, so it is treated like no view and a fresh
        // row is inflated and tagged.
        if (convertView != null && convertView.getTag() != null) {
            view = convertView;
            billViewHolder = (BillViewHolder) convertView.getTag();
        } else {
            view = LayoutInflater.from(this.activity.getBaseContext()).inflate(
                    2130903136, null);
            billViewHolder = new BillViewHolder(this, view);
            view.setTag(billViewHolder);
        }
        billViewHolder.customerNameTxv.setText(((InvSa) this.activity.billList.get(position)).getContack()
                .getName());
        // A new formatter is made for each row and writes the creation date as year, month and day
        // joined by hyphens.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        billViewHolder.dateTxv.setText(sdf.format(((InvSa) this.activity.billList.get(position)).getCreateDate()));
        // abs() drops the sign, so an amount of -12.50 is shown as 12.50.
        billViewHolder.amountTxv.setText(((InvSa) this.activity.billList.get(position)).getAmount().abs()
                .toPlainString());
        // For type 150602 the bill number gets the three-character suffix (退) in its own color.
        // For bill number S001 the text is S001(退), with length 7, and the span covers indexes 4
        // to 7.
        if (150602L == ((InvSa) this.activity.billList.get(position)).getTransType()
                .longValue()) {
            billViewHolder.billNoTxv.setTextColor(this.activity.getResources().getColor(
                    2131296331));
            SpannableStringBuilder spn = new SpannableStringBuilder(((InvSa) this.activity.billList.get(
                    position)).getBillNo()
                    + "(退)");
            ForegroundColorSpan color = new ForegroundColorSpan(this.activity.getResources()
                    .getColor(2131296304));
            spn.setSpan(color, spn.length() - 3, spn.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            billViewHolder.billNoTxv.setText(spn);
        } else {
            // Both branches set the base text color, and setText replaces any earlier span, so a
            // recycled row that showed a suffix is reset to plain text.
            billViewHolder.billNoTxv.setTextColor(this.activity.getResources().getColor(
                    2131296331));
            billViewHolder.billNoTxv.setText(((InvSa) this.activity.billList.get(position)).getBillNo());
        }
        return view;
    }
}
