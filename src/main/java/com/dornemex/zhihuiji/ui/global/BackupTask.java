/*
 * Decides on a background run whether an automatic backup is due and, if so, schedules
 * BackupService through a repeating AlarmManager alarm. It reads the auto flag and the period
 * index from the splash activity's preferences and compares the age of the newest stored backup
 * with that period. The result receiver and pending intent are stored on the activity, so they
 * outlive this task.
 */
package com.dornemex.zhihuiji.ui.global;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;

import com.dornemex.sdk.common.log.Logger;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.business.backup.BackupInfoStore;
import com.dornemex.zhihuiji.business.backup.BackupResultReceiver;
import com.dornemex.zhihuiji.business.backup.BackupService;
import com.dornemex.zhihuiji.business.base.SystemDatabaseHelper;
import com.dornemex.zhihuiji.common.BackupCountTable;
import com.dornemex.zhihuiji.model.backup.BackupInfo;
import com.dornemex.zhihuiji.model.backup.BackupMode;

final class BackupTask implements Runnable {
	final SplashActivity activity;

	BackupTask(SplashActivity splashActivity) {
		activity = splashActivity;
	}

	@Override
	public final void run() {
		Logger.debug("YS.SplashActivity", "Database start backup...");
		boolean bkIsAuto = activity.mPref.getBoolean("bkisauto", true);
		// The flag defaults to true and is written straight back, so the first run persists the
		// default.
		activity.mPref.edit().putBoolean("bkisauto", bkIsAuto).commit();
		if (!bkIsAuto) {
			Logger.warn("YS.SplashActivity", "backup not automatic");
		} else {
			SystemDatabaseHelper helper = new SystemDatabaseHelper(activity.getApplicationContext());
			BackupInfoStore infoStore = new BackupInfoStore(helper);
			BackupInfo backupInfo = infoStore.findLatestBackup();
			int bkPeriodIndex = activity.mPref.getInt("bkperiod", 0);
			// The stored index must be within periods or this throws.
			int bkPeriod = BackupCountTable.periods[bkPeriodIndex];

			// Converts the period in days to milliseconds, e.g. 7 days gives 7*24*60*60*1000 =
			// 604,800,000; the 24L makes the product long so it cannot overflow int.
			long triggerAtMillis = bkPeriod * 24L * 60 * 60 * 1000;
			boolean needUpBackup = true;
			// With no recorded backup a backup is always due; otherwise it is skipped while the
			// newest backup is younger than one period.
			if (backupInfo != null) {
				long currentTimeMillis = DateUtils.now() - backupInfo.getCreateDate().getTime();
				if (currentTimeMillis < triggerAtMillis) {
					Logger.warn("YS.SplashActivity", "It is not need backup this time.");
					needUpBackup = false;
				}
			}
			if (needUpBackup) {
				activity.mResultReceiver = new BackupResultReceiver(new Handler());
				activity.mResultReceiver.setCompletionListener(new BackupCompleteListener(this));
				BackupInfo bkInfo = new BackupInfo();
				// Tags the request with mode ZD; the info and the receiver reach the service as
				// intent extras.
				bkInfo.setBackupMode(BackupMode.ZD.toString());

				Intent intent = new Intent();
				intent.putExtra("result_receiver", activity.mResultReceiver);
				intent.putExtra("backup_info", bkInfo);
				intent.setClass(activity.getApplicationContext(), BackupService.class);
				activity.mAlarmSender = PendingIntent.getService(activity.getApplicationContext(), 0, intent,
						PendingIntent.FLAG_IMMUTABLE);

				// The first trigger is the current elapsed time, so the service starts at once and
				// then repeats every period; ELAPSED_REALTIME_WAKEUP counts from boot and wakes
				// the device.
				long firstTime = SystemClock.elapsedRealtime();
				AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
				alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime, triggerAtMillis,
						activity.mAlarmSender);
			}
		}
	}
}
