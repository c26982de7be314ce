/*
 * Exit button handler that closes every activity, reports logout to the analytics reporter, then
 * kills the app's own process and exits the JVM.
 */
package com.dornemex.zhihuiji.ui.global;

import android.content.Context;
import android.content.DialogInterface;

import com.dornemex.sdk.analytics.EventReporter;
import com.dornemex.sdk.common.log.Logger;
import com.dornemex.sdk.monitor.SdkConfig;
import com.dornemex.zhihuiji.YSApplication;

final class ExitClickListener implements DialogInterface.OnClickListener {
	final HomeActivity activity;

	ExitClickListener(HomeActivity homeActivity) {
		activity = homeActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		Context context = activity.getApplicationContext();
		if (SdkConfig.debug) {
			Logger.debug("ZhiHuiJiManager", "----------------------------- Stop service start -----------------------------");
		}
		if (SdkConfig.debug) {
			Logger.debug("ZhiHuiJiManager", "----------------------------- Stop service end -------------------------------");
		}
		// Activities are finished and logout is reported before killProcess, which ends this
		// process.
		YSApplication.finishAllActivities();
		EventReporter.logout(context);
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
		Logger.debug("ZhiHuiJiManager", "Exit ZhiHuiJi successful.");
		dialog.dismiss();
		activity.finish();
	}
}
