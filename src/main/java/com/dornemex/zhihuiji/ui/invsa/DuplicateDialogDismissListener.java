/*
 * Positive-button handler of the duplicate-name dialog built by DuplicateNameDialogRunnable.
 * Pressing it only closes the dialog, which leaves the edit screen open for a different name.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.content.DialogInterface;

final class DuplicateDialogDismissListener implements DialogInterface.OnClickListener {
    final DuplicateNameDialogRunnable parent;

    DuplicateDialogDismissListener(DuplicateNameDialogRunnable duplicateNameDialogRunnable) {
        this.parent = duplicateNameDialogRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
