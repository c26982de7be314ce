/*
 * On the UI thread, appends the inserted unit to the activity's shared list and refreshes the unit
 * list view.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.widget.BaseAdapter;

import com.dornemex.zhihuiji.model.inventory.Unit;

final class AddUnitUiRunnable implements Runnable {

	private final AddUnitRunnable outer;

	private final Unit unit;

	AddUnitUiRunnable(AddUnitRunnable outer, Unit unit) {
		this.outer = outer;
		this.unit = unit;
	}

	@Override
	public void run() {
		outer.outer.activity.unitList.add(unit);
		// The refresh is skipped when no adapter is attached yet, which avoids a cast on null.
		if(null != outer.outer.activity.unitListLv.getAdapter()) {
			((BaseAdapter) outer.outer.activity.unitListLv.getAdapter()).notifyDataSetChanged();
		}
	}
}
