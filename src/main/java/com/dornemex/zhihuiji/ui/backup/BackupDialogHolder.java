/*
 * Bundles one backup entry with its context and the callback that the detail dialog's buttons
 * forward to; the callback starts out null.
 */
package com.dornemex.zhihuiji.ui.backup;

import android.content.Context;

import com.dornemex.zhihuiji.model.backup.BackupInfo;

public final class BackupDialogHolder {

    DialogCallback callback;

    Context context;

    BackupInfo info;

    public BackupDialogHolder(Context context, BackupInfo info) {
        this.context = context;
        this.info = info;
    }
}
