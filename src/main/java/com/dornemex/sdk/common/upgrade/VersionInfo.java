/*
 * Immutable pair of an app's versionCode and versionName, as ManifestUtils reads them from the
 * package.
 */
package com.dornemex.sdk.common.upgrade;

/**
 * 应用版本号与版本名称
 */
public final class VersionInfo {
	private final int versionCode;
	private final String versionName;

	public VersionInfo(int versionCode, String versionName) {
		this.versionCode = versionCode;
		this.versionName = versionName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}
}
