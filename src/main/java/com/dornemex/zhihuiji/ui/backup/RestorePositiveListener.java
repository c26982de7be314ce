package com.dornemex.zhihuiji.ui.backup;

import android.content.DialogInterface;

import com.dornemex.zhihuiji.common.util.KuaipanBackupHelper;

/**
 * The restore is confirmed: after the network check it runs.
 */
final class RestorePositiveListener implements DialogInterface.OnClickListener {

    final KingsoftBackupActivity activity;

    RestorePositiveListener(KingsoftBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        KuaipanBackupHelper.syncWithNetworkCheck(activity, new RestoreRunnable(activity));
    }
}
