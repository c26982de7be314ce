package com.dornemex.zhihuiji.ui.backup;

import android.content.DialogInterface;

/**
 * The restore is not wanted: the question closes.
 */
final class RestoreNeutralListener implements DialogInterface.OnClickListener {

    final KingsoftBackupActivity activity;

    RestoreNeutralListener(KingsoftBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
