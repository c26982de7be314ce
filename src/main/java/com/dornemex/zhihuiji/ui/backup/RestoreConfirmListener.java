/*
 * Confirms restoring one backup by posting message code 1 with its BackupInfo to the activity's
 * proc handler, then dismisses the dialog.
 */
package com.dornemex.zhihuiji.ui.backup;

import android.content.DialogInterface;
import android.os.Message;

import com.dornemex.zhihuiji.model.backup.BackupInfo;

final class RestoreConfirmListener implements DialogInterface.OnClickListener {

    private final BackupInfo info;
    final BackupItemClickListener parent;

    RestoreConfirmListener(BackupItemClickListener parent, BackupInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A new Message is built on each click, because a Message that has been sent must not be
        // sent again while it is still queued.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = info;
        parent.activity.getProcHandler().sendMessage(msg);

        dialog.dismiss();
    }

}
