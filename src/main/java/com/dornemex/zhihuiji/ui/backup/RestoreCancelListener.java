/*
 * Dismisses the restore confirmation dialog and does nothing else; the stored parent listener is
 * never read.
 */
package com.dornemex.zhihuiji.ui.backup;

import android.content.DialogInterface;

final class RestoreCancelListener implements DialogInterface.OnClickListener {

    final BackupItemClickListener parent;

    RestoreCancelListener(BackupItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
