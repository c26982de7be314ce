/*
 * Dialog button handler on the unit selection screen that only dismisses the dialog it was clicked
 * in.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.DialogInterface;

final class UnitDismissClickListener implements DialogInterface.OnClickListener {

	private final ProductSelectUnitActivity activity;

	UnitDismissClickListener(ProductSelectUnitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
