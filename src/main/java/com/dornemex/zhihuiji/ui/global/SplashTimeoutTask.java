/*
 * Measures how long the splash has been visible and posts SplashNavigationTask after the remainder
 * of a two-second minimum.
 */
package com.dornemex.zhihuiji.ui.global;

import android.os.Handler;
import android.os.SystemClock;

import com.dornemex.sdk.common.log.Logger;

final class SplashTimeoutTask implements Runnable {
	final SplashActivity activity;

	SplashTimeoutTask(SplashActivity splashActivity) {
		activity = splashActivity;
	}

	@Override
	public final void run() {
		long delayMillis = 0;
		activity.mEndTime = SystemClock.elapsedRealtime();
		// keep the splash screen visible for at least two seconds
		long timeOut = activity.mEndTime - activity.mStartTime - 2000l;
		Logger.info("YS.SplashActivity", "Timeout: " + timeOut);
		// E.g. 500 ms elapsed gives timeOut -1500, so navigation waits 1500 ms; 2500 ms elapsed
		// gives 500 and no delay.
		if (timeOut < 0) {
			delayMillis = Math.abs(timeOut);
		}
		Logger.info("YS.SplashActivity", "DelayMillis: " + delayMillis);
		// The handler is bound to the looper of the thread running this task.
		Handler handler = new Handler();
		handler.postDelayed(new SplashNavigationTask(this), delayMillis);
	}
}
