/*
 * Stores an edited unit name off the click thread. unitBiz.update gets the renamed list entry and
 * the pre-edit clone. Only a return of 1 schedules UnitEditUiUpdater through runOnUiThread.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.view.View;

import com.dornemex.zhihuiji.model.inventory.Unit;

final class UnitEditSaveTask implements Runnable {

    final UnitEditClickListener host;

    private final int position;

    private final Unit unit;

    private final View view;

    UnitEditSaveTask(UnitEditClickListener unitEditClickListener, int mPosition, Unit updatedUnit,
            View itemView) {
        host = unitEditClickListener;
        position = mPosition;
        unit = updatedUnit;
        view = itemView;
    }

    @Override
    public final void run() {
        // Any other return value schedules nothing, so the row is not toggled back to normal.
        if (host.host.unitBiz.update(host.host.unitList.get(position), unit) == 1) {
            // local update success
            host.host.runOnUiThread(new UnitEditUiUpdater(this, view, position));
        }
    }

}
