/*
 * Confirm button of the mobile-data warning: it cancels the dialog first, then runs the
 * ProceedCallback so the pending sync continues on the UI thread.
 */
package com.dornemex.zhihuiji.common.util;

import android.content.DialogInterface;

/**
 * 同步确定点击监听器
 */
final class SyncConfirmListener implements DialogInterface.OnClickListener {

	private final ProceedCallback callback;

	SyncConfirmListener(ProceedCallback callback) {
		this.callback = callback;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
		callback.proceed();
	}

}
