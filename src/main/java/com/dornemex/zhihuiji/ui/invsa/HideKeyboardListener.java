/*
 * Hides the soft keyboard through the activity's input method service when the dialog is
 * dismissed.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardListener implements DialogInterface.OnDismissListener {

    final ProductEditTouchListener owner;

    HideKeyboardListener(ProductEditTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        InputMethodManager imm = (InputMethodManager) owner.adapter.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides a keyboard that was shown implicitly, which is how
        // ShowKeyboardListener requests it, but not one forced open.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
