/*
 * Dismisses the dialog and does nothing else. It keeps the activity reference but changes nothing
 * on it.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    final SaleReturnUpdateActivity activity;

    DialogCancelListener(SaleReturnUpdateActivity saleReturnUpdateActivity) {
        this.activity = saleReturnUpdateActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
