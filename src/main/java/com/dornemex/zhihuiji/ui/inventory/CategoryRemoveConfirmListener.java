/*
 * Confirm button for removing an in-use category. It deletes the entry at position; the list
 * refresh and the dismiss both happen only when deleteCategory returns true.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.DialogInterface;

final class CategoryRemoveConfirmListener implements DialogInterface.OnClickListener {

	final CategoryRemoveClickListener host;

	private final int position;

	CategoryRemoveConfirmListener(
			CategoryRemoveClickListener categoryRemoveClickListener,
			int position) {
		host = categoryRemoveClickListener;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (host.host.deleteCategory(host.host.catelist.get(position))) {
			host.host.refreshListLayout();
			dialog.dismiss();
		}

	}
}
