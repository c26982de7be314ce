package com.dornemex.zhihuiji.ui.backup;

import com.dornemex.zhihuiji.common.util.ProceedCallback;
import com.dornemex.zhihuiji.ui.widget.LoadingDialog;

/**
 * After the network check: shows the waiting dialog and starts the sign-in on the worker.
 */
final class ExistsDialogRunnable implements ProceedCallback {

    final KingsoftAuthActivity activity;

    ExistsDialogRunnable(KingsoftAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void proceed() {
        activity.dialog = new LoadingDialog(activity);
        activity.dialog.setMessage("正在登录……");
        activity.dialog.show();
        activity.getProcHandler().sendEmptyMessage(KingsoftAuthActivity.MSG_AUTH_PROC);
    }
}
