/*
 * When the product quantity dialog appears, toggles the soft keyboard with SHOW_IMPLICIT, which
 * opens it if hidden; a toggle also hides it if it is already showing.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

final class DialogShowListener implements DialogInterface.OnShowListener {
    final ProductItemTouchListener owner;

    DialogShowListener(ProductItemTouchListener adapter) {
        owner = adapter;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        ((InputMethodManager) owner.adapter.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                -1);
    }
}
