/*
 * Cancel button of the in-use dialog from CategoryRemoveClickListener; it dismisses the dialog, so
 * nothing is deleted and the list stays as it is.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.DialogInterface;

final class CategoryRemoveCancelListener implements DialogInterface.OnClickListener {

	final CategoryRemoveClickListener host;

	CategoryRemoveCancelListener(
			CategoryRemoveClickListener categoryRemoveClickListener) {
		host = categoryRemoveClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
