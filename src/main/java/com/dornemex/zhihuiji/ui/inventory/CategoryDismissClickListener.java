/*
 * Dialog button handler on the category selection screen that only dismisses the dialog it was
 * clicked in.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.DialogInterface;

final class CategoryDismissClickListener implements DialogInterface.OnClickListener {

	private final ProductSelectCategoryActivity activity;

	CategoryDismissClickListener(ProductSelectCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
