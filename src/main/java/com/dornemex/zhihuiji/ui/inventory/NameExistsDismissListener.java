/*
 * OK button of the duplicate product name dialog; it only closes the dialog.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.DialogInterface;

final class NameExistsDismissListener implements DialogInterface.OnClickListener {

	private final NameExistsRunnable outer;

	NameExistsDismissListener(NameExistsRunnable outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
