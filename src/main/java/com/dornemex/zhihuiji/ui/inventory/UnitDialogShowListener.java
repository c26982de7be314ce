/*
 * Once the unit dialog is visible, asks the keyboard helper to open the soft keyboard for the name
 * field, so typing can start without tapping the field first.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dornemex.sdk.common.util.input.KeyboardUtil;

final class UnitDialogShowListener implements DialogInterface.OnShowListener {

	private final ProductSelectUnitActivity activity;

	private final EditText input;

	UnitDialogShowListener(ProductSelectUnitActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		KeyboardUtil.showKeyboard(activity.getContext(), input);
	}
}
