/*
 * OK button of the in-use delete dialog. It deletes the category at position; on success it sets
 * hasUpdateParent, finishes with a result and dismisses the dialog. On failure this method does
 * not dismiss the dialog.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.DialogInterface;

final class CategoryDeleteConfirmListener implements DialogInterface.OnClickListener {

	final CategoryDeleteClickListener host;

	private final int position;

	CategoryDeleteConfirmListener(
			CategoryDeleteClickListener categoryDeleteClickListener, int position) {
		host = categoryDeleteClickListener;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		if (host.host.deleteCategory(host.host.catelist.get(position))) {
			host.host.hasUpdateParent = true;
			host.host.setResultAndFinish();
			dialog.dismiss();
		}
	}
}
