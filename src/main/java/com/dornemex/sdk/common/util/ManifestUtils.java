/*
 * Reads the app's own package through PackageManager: its version pair and a meta-data value of
 * the application element. Both return null instead of throwing when the package lookup fails.
 */
package com.dornemex.sdk.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dornemex.sdk.common.upgrade.VersionInfo;

/**
 * 读取 AndroidManifest 中的版本与 meta-data
 */
public final class ManifestUtils {

	/**
	 * Returns null when the package cannot be read.
	 */
	public static VersionInfo getVersionInfo(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return new VersionInfo(info.versionCode, info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * Returns the meta-data value of the application element, or null when absent.
	 */
	public static Object getMetaData(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// The metaData bundle is null when the manifest declares none, so it is tested before
			// get, which gives null for a missing name.
			return info.metaData == null ? null : info.metaData.get(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
