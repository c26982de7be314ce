/*
 * Caches the four text views of one bill row, looked up once when the row is inflated, so
 * BillListAdapter can rebind a recycled row without further findViewById calls.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.view.View;
import android.widget.TextView;

final class BillViewHolder {
    final BillListAdapter adapter;
    TextView amountTxv; // 金额
    TextView billNoTxv; // 单号
    TextView customerNameTxv; // 客户名称
    TextView dateTxv; // 日期

    public BillViewHolder(BillListAdapter billListAdapter, View view) {
        this.adapter = billListAdapter;
        this.customerNameTxv = (TextView) view.findViewById(2131100097);
        this.billNoTxv = (TextView) view.findViewById(2131100098);
        this.dateTxv = (TextView) view.findViewById(2131100099);
        this.amountTxv = (TextView) view.findViewById(2131100100);
    }
}
