/*
 * Performs the splash screen's start-up work. It registers a config listener and a filled-in
 * session description with the monitoring SDK, counts launches to report a new-user event, and
 * logs in to analytics. If the backup table is empty, it rebuilds the records by scanning the
 * backup files. Only then does it post the activity's backup task to the processing handler and
 * its UI runnable to the UI handler, so any rebuilt records exist before the backup check looks
 * for the latest one.
 */
package com.dornemex.zhihuiji.ui.global;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.dornemex.sdk.analytics.EventReporter;
import com.dornemex.sdk.common.log.Logger;
import com.dornemex.sdk.common.upgrade.VersionInfo;
import com.dornemex.sdk.common.util.ManifestUtils;
import com.dornemex.sdk.monitor.ConfigListener;
import com.dornemex.sdk.monitor.ConfigStore;
import com.dornemex.sdk.monitor.SdkConfig;
import com.dornemex.sdk.monitor.SessionInfo;
import com.dornemex.zhihuiji.business.backup.BackupInfoStore;
import com.dornemex.zhihuiji.business.base.SystemDatabaseHelper;
import com.dornemex.zhihuiji.common.pref.LaunchCounter;
import com.dornemex.zhihuiji.model.backup.BackupInfo;

import java.io.File;
import java.util.List;

final class SplashInitTask implements Runnable {
	final SplashActivity activity;

	SplashInitTask(SplashActivity splashActivity) {
		activity = splashActivity;
	}

	@Override
	public final void run() {
		Context context = activity.getApplicationContext();
		VersionInfo versionInfo = ManifestUtils.getVersionInfo(context);

		// 初始化监控模块
		ConfigStore configStore = new ConfigStore(context);
		ConfigListener configListener = new ConfigListener(configStore, (byte) 0);
		SdkConfig sdkConfig = SdkConfig.getInstance();
		sdkConfig.registerListener(configListener);
		SessionInfo sessionInfo = new SessionInfo(context.getPackageName());

		sessionInfo.collectBaseInfo();
		sessionInfo.setDeviceModel(Build.MODEL); // 设置手机型号
		sessionInfo.setDeviceBrand(Build.MANUFACTURER); // 设置硬件制造商
		sessionInfo.setOsVersion(Build.VERSION.SDK_INT); // 设置系统版本

		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// getConnectionInfo can return null when Wi-Fi info is unavailable; the Mac address is
		// then left unset.
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo != null) {
			String macAddress = wifiInfo.getMacAddress();
			sessionInfo.setMacAddress(macAddress); // 设置Mac地址
		}
		sessionInfo.setProtocolVersion("1.2"); // 接入协议版本
		sessionInfo.setChannel("1"); // 设置渠道号
		// Without manifest version info the app version fields stay unset.
		if (versionInfo != null) {
			sessionInfo.setAppVersionCode(versionInfo.getVersionCode()); // 应用程序版本号
			sessionInfo.setAppVersionName(versionInfo.getVersionName()); // 应用程序版本名称
		}
		// Commit comes after every field is set and before the session is registered with
		// SdkConfig.
		sessionInfo.commit();
		sdkConfig.registerSession(sessionInfo);
		LaunchCounter.init();
		int count = LaunchCounter.getCount();
		// A stored count of zero marks the first launch and fires event_new_user; the count is
		// then incremented, e.g. 0 becomes 1, so later launches skip the event.
		if (count == 0) {
			EventReporter.onEvent(context, "event_new_user");
		}
		LaunchCounter.init();
		LaunchCounter.setCount(count + 1);
		EventReporter.login(context);
		SystemDatabaseHelper helper = new SystemDatabaseHelper(activity.getContext());
		BackupInfoStore infoStore = new BackupInfoStore(helper);
		long countOf = infoStore.backupDao.countOf();
		// rebuild the backup records from the backup files when the table is empty
		if (countOf <= 0){
			File[] array = infoStore.listBackupFiles();
			int length = 0;
			// A null file list counts as no files, so the scan runs only when at least one backup
			// file exists.
			if (array != null){
				length = array.length;
			}
			if (length > 0){
				Logger.debug("YS.SplashActivity", "At the beginning of loading backup info from backup files.");
				List<BackupInfo> times = infoStore.scanBackupFiles();
				int size = times.size();
				// Each scanned record is inserted one by one.
				for (int k = 0; k < size; k++) {
					infoStore.addBackup(times.get(k));
				}
				Logger.debug("YS.SplashActivity", "The end of backup loading.");
			}
		}
		activity.getProcHandler().post(activity.mBackup);
		activity.getUiHandler().post(activity.mUiRunnable);

	}

}
