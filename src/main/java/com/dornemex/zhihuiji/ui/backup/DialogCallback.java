/*
 * Two actions that a dialog's buttons forward to: confirm and cancel.
 */
package com.dornemex.zhihuiji.ui.backup;

public interface DialogCallback {
    void onConfirm();

    void onCancel();
}
