/*
 * Leaves the splash screen. When the stored app_version is below the config version from
 * SdkConfig, it opens WelcomeActivity with the lock_encode action and stores the new version;
 * otherwise it opens HomeActivity with CLEAR_TOP. Either way the splash then finishes with its own
 * transition animation.
 */
package com.dornemex.zhihuiji.ui.global;

import android.content.Intent;
import android.os.Bundle;

import com.dornemex.sdk.monitor.SdkConfig;
import com.dornemex.zhihuiji.R;

final class SplashNavigationTask implements Runnable {
	final SplashTimeoutTask task;

	SplashNavigationTask(SplashTimeoutTask timeoutTask) {
		task = timeoutTask;
	}

	@Override
	public final void run() {
		int version = task.activity.getInt("app_version");
		int currentVersion = SdkConfig.getInstance().getConfig().getVersion();
		if (version < currentVersion) {
			Intent intent = new Intent(task.activity, WelcomeActivity.class);
			intent.setAction("com.dornemex.zhihuiji.action.lock_encode");
			task.activity.startActivity(intent);
			// Storing the version after the welcome screen starts shows it once per version
			// increase, e.g. stored 3 and config 4 show it and store 4.
			task.activity.putInt("app_version", currentVersion);
		} else {
			Bundle extras = new Bundle();
			Intent intent = new Intent(task.activity, HomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(extras);
			task.activity.startActivity(intent);
		}
		task.activity.finish();
		task.activity.overridePendingTransition(R.anim.splash_enter_animation, R.anim.splash_exit_animation);
	}
}
