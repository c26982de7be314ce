/*
 * Handles the detail dialog's neutral button: it calls the holder callback's onCancel if a
 * callback is set, then dismisses the dialog; through BackupItemClickListener this opens the
 * delete confirmation.
 */
package com.dornemex.zhihuiji.ui.backup;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    final BackupDialogHolder holder;

    CancelClickListener(BackupDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (holder.callback != null) {
            holder.callback.onCancel();
        }
        dialog.dismiss();
    }

}
