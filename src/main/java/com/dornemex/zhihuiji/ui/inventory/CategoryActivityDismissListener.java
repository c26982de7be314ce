/*
 * Dialog button listener for CategoryActivity that only dismisses the dialog it is attached to.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.DialogInterface;

final class CategoryActivityDismissListener implements DialogInterface.OnClickListener {

	final CategoryActivity host;

	CategoryActivityDismissListener(CategoryActivity categoryActivity) {
		host = categoryActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
