/*
 * Cancel button of the product quantity dialog; it only dismisses the dialog and leaves the
 * selected map untouched.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.content.DialogInterface;

final class CancelSelectListener implements DialogInterface.OnClickListener {
    final ProductItemTouchListener owner;

    CancelSelectListener(ProductItemTouchListener adapter) {
        owner = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
