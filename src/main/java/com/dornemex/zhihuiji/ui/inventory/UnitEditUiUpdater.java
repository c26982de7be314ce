/*
 * Runs after a successful unit edit save. It returns the row view at position to its normal state
 * with UnitActivity.toggleNormal, reached through the task and listener hosts.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.view.View;

final class UnitEditUiUpdater implements Runnable {

    final UnitEditSaveTask host;

    private final View view;

    private final int position;

    UnitEditUiUpdater(UnitEditSaveTask unitEditSaveTask, View itemView, int mPosition) {
        host = unitEditSaveTask;
        view = itemView;
        position = mPosition;
    }

    @Override
    public final void run() {
        host.host.host.toggleNormal(view, position);
    }
}
