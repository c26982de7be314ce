/*
 * Cancel button of the save confirmation dialog shown by SaveConfirmRunnable. It only dismisses
 * the dialog, so doSaveNewProduct is not called.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.DialogInterface;

final class SaveConfirmCancelListener implements DialogInterface.OnClickListener {

    final SaveConfirmRunnable host;

    SaveConfirmCancelListener(SaveConfirmRunnable saveConfirmRunnable) {
        host = saveConfirmRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
