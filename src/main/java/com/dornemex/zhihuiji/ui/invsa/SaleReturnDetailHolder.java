/*
 * Caches the name, quantity, price and amount text views of one detail row by id, along with the
 * row view itself, so the row can be rebound without repeated lookups. It uses the same view ids
 * as SaleReturnUpdateHolder.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.view.View;
import android.widget.TextView;

final class SaleReturnDetailHolder {
    final SaleReturnDetaileActivity activity;
    TextView amountTxv;
    View itemView;
    TextView nameTxv;
    TextView priceTxv;
    TextView qtyTxv;

    public SaleReturnDetailHolder(SaleReturnDetaileActivity saleReturnDetaileActivity, View view) {
        this.activity = saleReturnDetaileActivity;
        this.nameTxv = view.findViewById(2131100072);
        this.qtyTxv = view.findViewById(2131100073);
        this.priceTxv = view.findViewById(2131100074);
        this.amountTxv = view.findViewById(2131100075);
        this.itemView = view;
    }
}
