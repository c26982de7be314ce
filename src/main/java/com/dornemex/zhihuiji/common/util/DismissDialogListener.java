/*
 * Confirm button of the no-backup notice; it only cancels the dialog.
 */
package com.dornemex.zhihuiji.common.util;

import android.content.DialogInterface;

/**
 * 确定关闭点击监听器
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {

	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
	}
}
