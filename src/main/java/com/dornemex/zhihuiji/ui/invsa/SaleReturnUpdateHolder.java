/*
 * Caches one line row's name, quantity, price and amount views and the row view for the bill edit
 * screen. Its fields and view ids match SaleReturnDetailHolder's.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.view.View;
import android.widget.TextView;

final class SaleReturnUpdateHolder {
    final SaleReturnUpdateActivity activity;
    TextView amountTxv;
    View itemView;
    TextView nameTxv;
    TextView priceTxv;
    TextView qtyTxv;

    public SaleReturnUpdateHolder(SaleReturnUpdateActivity saleReturnUpdateActivity, View view) {
        this.activity = saleReturnUpdateActivity;
        this.nameTxv = view.findViewById(2131100072);
        this.qtyTxv = view.findViewById(2131100073);
        this.priceTxv = view.findViewById(2131100074);
        this.amountTxv = view.findViewById(2131100075);
        this.itemView = view;
    }
}
