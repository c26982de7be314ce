/*
 * Final step of a successful unit rename. It calls toggleNormal on UnitActivity, three host hops
 * away, to put the row view at position back into its normal state.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.view.View;

final class UnitRenameUiUpdater implements Runnable {

    final UnitRenameTask host;

    private final View view;

    private final int position;

    UnitRenameUiUpdater(UnitRenameTask unitRenameTask, View itemView, int mPosition) {
        host = unitRenameTask;
        view = itemView;
        position = mPosition;
    }

    @Override
    public final void run() {
        host.host.host.toggleNormal(view, position);
    }
}
