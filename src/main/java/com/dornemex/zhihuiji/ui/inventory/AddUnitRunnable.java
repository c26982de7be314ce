/*
 * Inserts the unit off the UI thread and posts the list refresh only when the insert reports
 * exactly one affected row.
 */
package com.dornemex.zhihuiji.ui.inventory;

import com.dornemex.zhihuiji.model.inventory.Unit;

final class AddUnitRunnable implements Runnable {

	final AddUnitClickListener outer;

	private final Unit unit;

	AddUnitRunnable(AddUnitClickListener outer, Unit unit) {
		this.outer = outer;
		this.unit = unit;
	}

	@Override
	public void run() {
		if (1 == outer.activity.unitBiz.insert(unit)) {
			outer.activity.runOnUiThread(new AddUnitUiRunnable(this, unit));
		}
	}
}
