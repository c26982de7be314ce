/*
 * Runs on the UI thread after a successful insert. It appends the new category to the activity's
 * shared list, then tells the list view's adapter to redraw so the new row appears.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.widget.BaseAdapter;

import com.dornemex.zhihuiji.model.assist.Assist;

final class AddCategoryUiRunnable implements Runnable {
	
	private final AddCategoryRunnable outer;
	
	private final Assist assist;

	AddCategoryUiRunnable(AddCategoryRunnable outer, Assist assist) {
		this.outer = outer;
		this.assist = assist;
	}

	@Override
	public void run() {
		outer.outer.activity.cateList.add(assist);
		((BaseAdapter) outer.outer.activity.cateListLv.getAdapter()).notifyDataSetChanged();
	}

}
