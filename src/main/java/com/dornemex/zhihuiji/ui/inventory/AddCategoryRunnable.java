/*
 * Inserts the new category on a worker thread. Only when exactly one row was written does it post
 * the list update to the UI thread; a SQL failure is printed and the list is left as it was.
 */
package com.dornemex.zhihuiji.ui.inventory;

import com.dornemex.zhihuiji.model.assist.Assist;

import java.sql.SQLException;

final class AddCategoryRunnable implements Runnable {
	
	final AddCategoryClickListener outer;
	
	private final Assist assist;

	AddCategoryRunnable(AddCategoryClickListener outer, Assist assist) {
		this.outer = outer;
		this.assist = assist;
	}

	@Override
	public void run() {
		int rs;
		try {
			rs = outer.activity.assistBiz.createAssist(assist);
			if (rs != 1) {
				return;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return;
		}
		outer.activity.runOnUiThread(new AddCategoryUiRunnable(this, assist));
	}

}
