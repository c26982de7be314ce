/*
 * Sole button of the in-use warning from UnitDeleteClickListener; pressing it only dismisses the
 * dialog, so the unit is kept.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.DialogInterface;

final class UnitDeleteCancelListener implements DialogInterface.OnClickListener {

    final UnitDeleteClickListener host;

    UnitDeleteCancelListener(UnitDeleteClickListener unitDeleteClickListener) {
        host = unitDeleteClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
