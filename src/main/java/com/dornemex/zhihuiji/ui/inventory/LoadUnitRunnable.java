/*
 * Reads every unit into the activity's shared list off the UI thread. A null result becomes an
 * empty list, so the adapter's size call still works, and a refresh is then posted.
 */
package com.dornemex.zhihuiji.ui.inventory;

import com.dornemex.zhihuiji.model.inventory.Unit;

import java.util.ArrayList;

final class LoadUnitRunnable implements Runnable {

	final ProductSelectUnitActivity activity;


	LoadUnitRunnable(ProductSelectUnitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.unitList = activity.unitBiz.dao.queryForAll();
		if (null == activity.unitList) {
			activity.unitList = new ArrayList<Unit>();
		}
		activity.runOnUiThread(new NotifyUnitRunnable(this));
	}
}
