/*
 * Cancel button of the mobile-data warning; the ProceedCallback is not called, so the pending
 * action does not run.
 */
package com.dornemex.zhihuiji.common.util;

import android.content.DialogInterface;

/**
 * 同步取消点击监听器
 */
final class SyncCancelListener implements DialogInterface.OnClickListener {

	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
	}

}
