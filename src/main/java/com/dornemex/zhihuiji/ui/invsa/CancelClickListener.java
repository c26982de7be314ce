/*
 * Dismisses the dialog on click without touching the selection map, so whatever was typed is
 * dropped.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    final ProductEditTouchListener owner;

    CancelClickListener(ProductEditTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
