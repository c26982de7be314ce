/*
 * Confirms deleting one backup by posting message 4099 with its BackupInfo to the activity's proc
 * handler, then closes the dialog.
 */
package com.dornemex.zhihuiji.ui.backup;

import android.content.DialogInterface;
import android.os.Message;

import com.dornemex.zhihuiji.model.backup.BackupInfo;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    private final BackupInfo info;
    final BackupItemClickListener parent;

    DeleteConfirmListener(BackupItemClickListener parent, BackupInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The BackupInfo travels as the message object, so the code that handles 4099 has to cast
        // obj back to that type.
        Message msg = new Message();
        msg.what = 4099;
        msg.obj = info;
        parent.activity.getProcHandler().sendMessage(msg);

        dialog.dismiss();
    }
}
