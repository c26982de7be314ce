/*
 * Appends the inserted unit to the activity's unitList and refreshes the list layout, scheduled
 * through runOnUiThread by AddUnitTask.
 */
package com.dornemex.zhihuiji.ui.inventory;

import com.dornemex.zhihuiji.model.inventory.Unit;

final class AddUnitUiUpdater implements Runnable {

    final AddUnitTask host;

    private final Unit unit;

    AddUnitUiUpdater(AddUnitTask addUnitTask, Unit unit) {
        host = addUnitTask;
        this.unit = unit;
    }

    @Override
    public final void run() {
        // The three host hops are AddUnitTask, then AddUnitDialogListener, then UnitActivity.
        host.host.host.unitList.add(unit);
        host.host.host.refreshListLayout();
    }
}
