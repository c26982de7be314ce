/*
 * Confirm button of the authorization-expired dialog: cancels the dialog, opens
 * KingsoftAuthActivity and finishes the activity that showed the prompt.
 */
package com.dornemex.zhihuiji.common.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.dornemex.zhihuiji.ui.backup.KingsoftAuthActivity;

/**
 * 金山快盘授权界面点击监听器
 */
final class AuthActivityClickListener implements DialogInterface.OnClickListener {

	private final Activity activity;

	AuthActivityClickListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
		activity.startActivity(new Intent(activity, KingsoftAuthActivity.class));
		activity.finish();
	}

}
