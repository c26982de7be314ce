/*
 * OK button of the save confirmation. It dismisses the dialog first, then calls doSaveNewProduct
 * on the activity reached through SaveConfirmRunnable and SaveProductRunnable.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.DialogInterface;

final class SaveConfirmOkListener implements DialogInterface.OnClickListener {

    final SaveConfirmRunnable host;

    SaveConfirmOkListener(SaveConfirmRunnable saveConfirmRunnable) {
        host = saveConfirmRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        host.host.activity.doSaveNewProduct();
    }
}
