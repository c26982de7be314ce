/*
 * Opens the date-setting dialog of the debt collection screen when the view with the matching id
 * is clicked; clicks on any other view do nothing.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.view.View;

final class DatePickerClickListener implements View.OnClickListener {
    final SaleDebtCollectActivity activity;

    DatePickerClickListener(SaleDebtCollectActivity saleDebtCollectActivity) {
        this.activity = saleDebtCollectActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case 2131099902:
                this.activity.showSetDatetimeDialog();
            default:
                return;
        }
    }
}
