/*
 * Refreshes the category list view on the UI thread after a reload has replaced the shared list.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.widget.BaseAdapter;

final class NotifyCategoryRunnable implements Runnable {

	private final LoadCategoryRunnable outer;

	NotifyCategoryRunnable(LoadCategoryRunnable outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		((BaseAdapter)outer.activity.cateListLv.getAdapter()).notifyDataSetChanged();
	}
}
