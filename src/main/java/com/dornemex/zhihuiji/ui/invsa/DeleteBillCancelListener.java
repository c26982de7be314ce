/*
 * Cancel button of the delete-bill dialog; it only dismisses the dialog.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.content.DialogInterface;

// 删除对话框取消按钮监听器
final class DeleteBillCancelListener implements DialogInterface.OnClickListener {
    final SaleBillUpdateActivity activity;

    DeleteBillCancelListener(SaleBillUpdateActivity context) {
        activity = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
