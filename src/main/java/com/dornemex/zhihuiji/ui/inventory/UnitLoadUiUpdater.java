/*
 * Second half of unit loading: redraws the activity's list from the unitList that UnitLoadTask
 * just filled.
 */
package com.dornemex.zhihuiji.ui.inventory;

final class UnitLoadUiUpdater implements Runnable {

    final UnitLoadTask host;

    UnitLoadUiUpdater(UnitLoadTask unitLoadTask) {
        host = unitLoadTask;
    }

    @Override
    public final void run() {
        host.host.refreshListLayout();
    }
}
