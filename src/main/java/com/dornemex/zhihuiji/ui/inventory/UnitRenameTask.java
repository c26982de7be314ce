/*
 * Background half of a unit rename. update is called with the renamed list entry, re-read by
 * position, and with the clone holding the old values. UnitRenameUiUpdater is scheduled through
 * runOnUiThread only when update returns 1.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.view.View;

import com.dornemex.zhihuiji.model.inventory.Unit;

final class UnitRenameTask implements Runnable {

    final UnitRenameClickListener host;

    private final int position;

    private final Unit unit;

    private final View view;

    UnitRenameTask(UnitRenameClickListener unitRenameClickListener, int mPosition, Unit updatedUnit, View itemView) {
        host = unitRenameClickListener;
        position = mPosition;
        unit = updatedUnit;
        view = itemView;
    }

    @Override
    public final void run() {

        if (host.host.unitBiz.update(host.host.unitList.get(position), unit) == 1) {
            host.host.runOnUiThread(new UnitRenameUiUpdater(this, view, position));
        }

    }

}
