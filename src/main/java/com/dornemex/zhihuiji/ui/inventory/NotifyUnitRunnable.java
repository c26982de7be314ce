/*
 * Refreshes the unit list view on the UI thread after the unit list has been reloaded.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.widget.BaseAdapter;

final class NotifyUnitRunnable implements Runnable {

	private final LoadUnitRunnable outer;

	NotifyUnitRunnable(LoadUnitRunnable outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		((BaseAdapter) outer.activity.unitListLv.getAdapter()).notifyDataSetChanged();
	}
}
