/*
 * Negative button of the in-use delete dialog built by CategoryDeleteClickListener; it closes the
 * dialog and leaves the category and the activity unchanged.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.DialogInterface;

final class CategoryDeleteCancelListener implements DialogInterface.OnClickListener {

	final CategoryDeleteClickListener host;

	CategoryDeleteCancelListener(
			CategoryDeleteClickListener categoryDeleteClickListener) {
		host = categoryDeleteClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
