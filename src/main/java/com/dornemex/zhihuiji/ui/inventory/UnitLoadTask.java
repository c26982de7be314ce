/*
 * Loads all units through the dao into the activity's unitList. A null result is replaced by an
 * empty list so later code can iterate over it and add to it. A list refresh is then requested via
 * runOnUiThread.
 */
package com.dornemex.zhihuiji.ui.inventory;

import com.dornemex.zhihuiji.model.inventory.Unit;

import java.util.ArrayList;

final class UnitLoadTask implements Runnable {

    final UnitActivity host;

    UnitLoadTask(UnitActivity unitActivity) {
        host = unitActivity;
    }

    @Override
    public final void run() {

        // unitList is assigned on this thread; the refresh is scheduled only after the assignment
        // and the null check.
        host.unitList = host.unitBiz.dao.queryForAll();

        if (host.unitList == null) {
            host.unitList = new ArrayList<Unit>();
        }

        host.runOnUiThread(new UnitLoadUiUpdater(this));
    }

}
