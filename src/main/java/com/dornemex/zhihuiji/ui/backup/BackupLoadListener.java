/*
 * Receives a finished backup, puts it at the head of the activity's backup list, then sends
 * message 4097 to the UI handler.
 */
package com.dornemex.zhihuiji.ui.backup;

import com.dornemex.zhihuiji.business.backup.BackupCompletionListener;
import com.dornemex.zhihuiji.model.backup.BackupInfo;

final class BackupLoadListener implements BackupCompletionListener {

    final BackupLocalActivity activity;

    private BackupLoadListener(BackupLocalActivity activity) {
        this.activity = activity;
    }

    BackupLoadListener(BackupLocalActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onBackupFinished(BackupInfo backup) {
        // A null result is ignored: nothing is added and no message is sent.
        if (backup != null) {
            activity.mBackupInfos.add(0, backup);
            activity.getUiHandler().sendEmptyMessage(4097);
        }
    }

}
