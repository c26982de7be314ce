/*
 * Handles clicks on the sale history filter screen by view id. One id opens the customer selection
 * screen with request code 300, another shows the date range dialog, and any other view is
 * ignored.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.content.Intent;
import android.view.View;

final class FiltraClickListener implements View.OnClickListener {
    final SaleHistoryFiltraActivity activity;

    FiltraClickListener(SaleHistoryFiltraActivity saleHistoryFiltraActivity) {
        this.activity = saleHistoryFiltraActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case 2131099912:
                intent = new Intent(this.activity.getBaseContext(), SaleBillSelectCustomerActivity.class);
                this.activity.startActivityForResult(intent, 300);
                return;
            case 2131099910:
                this.activity.showRangeDialog();
                return;
            default:
                return;
        }
    }
}
