/*
 * Adds a category in the background: it inserts the Assist through assistBiz and reloads the
 * category data when exactly one row is reported. Any other count, or an SQLException, shows a
 * failure toast instead.
 */
package com.dornemex.zhihuiji.ui.inventory;

import com.dornemex.zhihuiji.model.assist.Assist;

import java.sql.SQLException;

final class AddCategoryTask implements Runnable {

	final AddCategoryDialogListener host;

	private final Assist assist;

	AddCategoryTask(AddCategoryDialogListener dialogListener, Assist assist) {
		host = dialogListener;
		this.assist = assist;
	}

	@Override
	public final void run() {
		try {
			// Only a return of 1 counts as success; 0 or any other value takes the failure path.
			if (host.host.assistBiz.createAssist(assist) != 1) {
				host.host.showToastOnUiThread("添加失败");
				return;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			host.host.showToastOnUiThread("添加失败");
			return;
		}
		host.host.loadCateData();
	}
}
