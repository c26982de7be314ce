/*
 * Cancel button of the authorization-expired dialog; it only cancels the dialog, and the saved
 * credentials stay cleared.
 */
package com.dornemex.zhihuiji.common.util;

import android.content.DialogInterface;

/**
 * 金山快盘授权界面取消点击监听器
 */
final class AuthCancelListener implements DialogInterface.OnClickListener {

	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
	}

}
