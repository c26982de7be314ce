/*
 * Raises the soft keyboard for the given EditText as soon as the dialog this listener is attached
 * to is shown, using the CategoryActivity's context to reach the keyboard.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dornemex.sdk.common.util.input.KeyboardUtil;

final class CategoryDialogShowListener2 implements DialogInterface.OnShowListener
{
    final CategoryActivity activity;
    private final EditText editText;

	CategoryDialogShowListener2(CategoryActivity activity, EditText editText)
    {
        this.activity = activity;
        this.editText = editText;
    }
    
    @Override
    public final void onShow(DialogInterface dialog)
    {
        KeyboardUtil.showKeyboard(this.activity.getContext(), this.editText);
    }
}
