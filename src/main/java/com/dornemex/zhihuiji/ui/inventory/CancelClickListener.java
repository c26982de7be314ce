/*
 * Dialog button handler for the product edit screen that only dismisses the dialog it was clicked
 * in.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	private final ProductUpdateActivity activity;

	CancelClickListener(ProductUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
