/*
 * Handles the confirm button of the delete dialog on the customer edit screen.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final SaleCustomerEditActivity activity;
    private final boolean readOnly;

    DeleteConfirmListener(SaleCustomerEditActivity saleCustomerEditActivity, boolean readOnly) {
        this.activity = saleCustomerEditActivity;
        this.readOnly = readOnly;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // In read-only mode the button only dismisses the dialog.
        if (!this.readOnly) {
            // Success means exactly one row was deleted; then result code 601 is set and the
            // screen closes. Any other count shows a failure toast and keeps the screen open.
            if (this.activity.contackBiz.contackDao.deleteById(Long.valueOf(this.activity.existId)) != 1) {
                this.activity.showToast("删除失败");
            } else {
                this.activity.setResult(601);
                this.activity.finish();
            }
        }
        // The dialog is dismissed in every case.
        dialogInterface.dismiss();
    }
}
