/*
 * Describes the running device and app for a session. Setters fill in device, system and version
 * details, collectBaseInfo pulls the guid from the store registered in SdkConfig, and commit
 * derives the main and sub version from the version name. commit must follow setAppVersionName:
 * before it getMainVersion and getSubVersion return null, and they keep stale values if the name
 * changes without another commit.
 */
package com.dornemex.sdk.monitor;

/**
 * 会话信息：设备、系统与应用版本
 */
public final class SessionInfo {

    private final String packageName;
    private String guid;
    private String deviceModel;
    private String deviceBrand;
    private int osVersion;
    private String macAddress;
    private String protocolVersion;
    private String channel;
    private int appVersionCode;
    private String appVersionName;
    private String mainVersion;
    private String subVersion;

    public SessionInfo(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Takes the guid from the registered config store, so the listener must be registered first.
     */
    public void collectBaseInfo() {
        ConfigStore store = SdkConfig.getInstance().getConfig();
        // With no registered store the guid stays as it was, null at first.
        if (store != null) {
            guid = store.getGuid();
        }
    }

    /**
     * Splits the version name at its first dot: "2.1.0" gives main "2" and sub "1.0".
     */
    public void commit() {
        // A null name leaves both parts unchanged.
        if (appVersionName != null) {
            int dot = appVersionName.indexOf('.');
            mainVersion = dot < 0 ? appVersionName : appVersionName.substring(0, dot);
            // With no dot the whole name is the main version and the sub version is "0", so "3"
            // gives "3" and "0".
            subVersion = dot < 0 ? "0" : appVersionName.substring(dot + 1);
        }
    }

    public String getGuid() {
        return guid;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public int getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(int osVersion) {
        this.osVersion = osVersion;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getVersionName() {
        return appVersionName;
    }

    public String getMainVersion() {
        return mainVersion;
    }

    public String getSubVersion() {
        return subVersion;
    }
}
