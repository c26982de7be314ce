/*
 * Inserts the new Unit through unitBiz on its own thread. Only when insert returns 1 is the unit
 * handed to AddUnitUiUpdater via runOnUiThread; any other result does nothing.
 */
package com.dornemex.zhihuiji.ui.inventory;

import com.dornemex.zhihuiji.model.inventory.Unit;

final class AddUnitTask implements Runnable {

    final AddUnitDialogListener host;

    private final Unit unit;

    AddUnitTask(AddUnitDialogListener dialogListener, Unit unit) {
        host = dialogListener;
        this.unit = unit;
    }

    @Override
    public final void run() {

        if (host.host.unitBiz.insert(unit) == 1) {
            host.host.runOnUiThread(new AddUnitUiUpdater(this, unit));
        }

    }

}
