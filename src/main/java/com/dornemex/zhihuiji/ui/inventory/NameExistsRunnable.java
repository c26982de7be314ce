/*
 * Runs on the UI thread and shows an error dialog saying the product name is already in use. Its
 * single OK button closes the dialog, and the save is not carried out.
 */
package com.dornemex.zhihuiji.ui.inventory;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.ui.widget.DialogBuilder;

final class NameExistsRunnable implements Runnable {

	private final SaveProductRunnable outer;

	NameExistsRunnable(SaveProductRunnable outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		DialogBuilder dialogBuilder = new DialogBuilder(outer.activity).setTitle(R.string.errormsg_dialog_title);
		dialogBuilder.message = outer.activity.getString(R.string.existname_error_msg, "商品名");
		dialogBuilder.setPositiveButton(R.string.dialog_ok, new NameExistsDismissListener(this))
				.show();
	}
}
