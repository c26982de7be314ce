/*
 * Dialog button handler for the customer edit screen that closes the dialog and takes no other
 * action.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final SaleCustomerEditActivity activity;

    DismissDialogListener(SaleCustomerEditActivity saleCustomerEditActivity) {
        this.activity = saleCustomerEditActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
