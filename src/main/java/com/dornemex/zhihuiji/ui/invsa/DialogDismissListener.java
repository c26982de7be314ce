/*
 * Dismiss listener of the product quantity dialog; its callback does nothing.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final ProductItemTouchListener owner;

    DialogDismissListener(ProductItemTouchListener adapter) {
        owner = adapter;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
