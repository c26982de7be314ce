/*
 * Maps confirm and cancel to showing one of two prepared dialogs; it creates no dialogs itself,
 * and the parent reference is only stored.
 */
package com.dornemex.zhihuiji.ui.backup;

import android.app.Dialog;

final class DialogPairCallback implements DialogCallback {
    private final Dialog primaryDialog;
    private final Dialog secondaryDialog;
    final BackupItemClickListener parent;

    DialogPairCallback(BackupItemClickListener parent, Dialog primaryDialog,
            Dialog secondaryDialog) {
        this.parent = parent;
        this.primaryDialog = primaryDialog;
        this.secondaryDialog = secondaryDialog;
    }

    @Override
    public final void onConfirm() {
        // Shows the primary dialog; BackupItemClickListener passes its restore confirmation here.
        primaryDialog.show();
    }

    @Override
    public final void onCancel() {
        secondaryDialog.show();
    }

}
