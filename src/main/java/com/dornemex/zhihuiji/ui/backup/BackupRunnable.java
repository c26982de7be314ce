package com.dornemex.zhihuiji.ui.backup;

import com.dornemex.zhihuiji.common.util.ProceedCallback;

/**
 * After the network check: shows the waiting dialog and starts the cloud backup on the worker.
 */
final class BackupRunnable implements ProceedCallback {

    final KingsoftBackupActivity activity;

    BackupRunnable(KingsoftBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void proceed() {
        activity.showWaitingDialog("正在上传……");
        activity.getProcHandler().sendEmptyMessage(KingsoftBackupActivity.MSG_BACKUP);
    }
}
