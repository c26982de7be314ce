/*
 * Dismisses the delete confirmation dialog and does nothing else; the parent listener is only
 * stored.
 */
package com.dornemex.zhihuiji.ui.backup;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {

    final BackupItemClickListener parent;

    DeleteCancelListener(BackupItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
