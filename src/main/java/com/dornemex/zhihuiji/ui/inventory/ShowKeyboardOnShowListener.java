/*
 * Dialog show listener for UnitActivity. Once the dialog is shown it brings up the soft keyboard
 * for the given EditText through KeyboardUtil, using the activity's context.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dornemex.sdk.common.util.input.KeyboardUtil;

final class ShowKeyboardOnShowListener implements DialogInterface.OnShowListener {

    final UnitActivity host;

    private final EditText nameEdit;

    ShowKeyboardOnShowListener(UnitActivity unitActivity, EditText editText) {
        host = unitActivity;
        nameEdit = editText;
    }

    @Override
    public final void onShow(final DialogInterface dialog) {
        KeyboardUtil.showKeyboard(host.getContext(), nameEdit);
    }

}
