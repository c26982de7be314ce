package com.dornemex.zhihuiji.ui.backup;

import com.dornemex.zhihuiji.common.util.ProceedCallback;

/**
 * After the network check: shows the waiting dialog and starts the cloud restore on the worker.
 */
final class RestoreRunnable implements ProceedCallback {

    final KingsoftBackupActivity activity;

    RestoreRunnable(KingsoftBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void proceed() {
        activity.showWaitingDialog("正在还原……");
        activity.getProcHandler().sendEmptyMessage(KingsoftBackupActivity.MSG_RESTORE);
    }
}
