/*
 * Handles the detail dialog's positive button: it calls the holder callback's onConfirm if a
 * callback is set, then dismisses the dialog; through BackupItemClickListener this opens the
 * restore confirmation.
 */
package com.dornemex.zhihuiji.ui.backup;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

    final BackupDialogHolder holder;

    ConfirmClickListener(BackupDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (holder.callback != null) {
            holder.callback.onConfirm();
        }
        dialog.dismiss();
    }

}
