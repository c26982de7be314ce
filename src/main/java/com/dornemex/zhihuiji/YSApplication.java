/*
 * Application subclass that holds process-wide static state: a list of activities that screens
 * register and unregister, the application context, and an analytics flag. onCreate captures the
 * context first, then initialises AppConstants and registers the crash handler, and applies
 * MobclickAgent settings only when SdkConfig.umengEnabled is set.
 */
package com.dornemex.zhihuiji;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dornemex.sdk.monitor.SdkConfig;
import com.dornemex.zhihuiji.common.config.AppConstants;
import com.dornemex.zhihuiji.common.crash.CrashHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class YSApplication extends Application{

	/**
	 * ActivityStack for collect the activities
	 */
	private static List<Activity> activityStack;

	/**
	 * Null until onCreate runs, so getAppContext returns null before then.
	 */
	private static Context appContext;
	
	private static boolean analyticsEnabled = true;

	static {
		activityStack = new ArrayList<Activity>();
	}


	/**
	 * Calls finish on each registered activity but leaves every entry in the list; entries leave
	 * only through removeActivity.
	 */
	public static void finishAllActivities(){
		for(Activity activity : activityStack){
			activity.finish();
		}
	}

	public static void addActivity(Activity activity) {
		activityStack.add(activity);
	}


	public static Context getAppContext() {
		return appContext;
	}
	
	public static void removeActivity(Activity activity){
		activityStack.remove(activity);
	}
	
	public static boolean isAnalyticsEnabled() {
		return analyticsEnabled;
	}

	/**
	 * One-way switch: nothing shown sets the flag back to true.
	 */
	public static void disableAnalytics() {
		analyticsEnabled = false;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Stored before AppConstants.init so that code reached from there can use getAppContext.
		appContext = getApplicationContext();
		AppConstants.init(appContext);
		CrashHandler.getInstance(this).register();
		if (SdkConfig.umengEnabled) {
			MobclickAgent.openActivityDurationTrack(false);
		}
		if (SdkConfig.umengEnabled) {
			MobclickAgent.onError(appContext);
		}
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
