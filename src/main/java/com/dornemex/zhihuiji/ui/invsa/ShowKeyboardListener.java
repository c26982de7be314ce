/*
 * Asks the input method service to show the soft keyboard for the given EditText as soon as the
 * dialog appears.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class ShowKeyboardListener implements DialogInterface.OnShowListener {

    final ProductEditTouchListener owner;

    private final EditText input;

    ShowKeyboardListener(ProductEditTouchListener owner, EditText input) {
        this.owner = owner;

        this.input = input;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        InputMethodManager imm;
        imm = (InputMethodManager) owner.adapter.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not made by the user, so HideKeyboardListener's
        // HIDE_NOT_ALWAYS can close the keyboard again.
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }
}
