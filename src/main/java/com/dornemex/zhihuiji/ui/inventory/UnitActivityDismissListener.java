/*
 * Button listener for dialogs in UnitActivity that dismisses the dialog and does nothing else.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.DialogInterface;

final class UnitActivityDismissListener implements DialogInterface.OnClickListener {

    final UnitActivity host;

    UnitActivityDismissListener(UnitActivity unitActivity) {
        host = unitActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
