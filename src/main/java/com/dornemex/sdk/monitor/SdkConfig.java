/*
 * Process-wide settings: public static switches read directly by callers such as EventTracker, and
 * an eager singleton holding the registered ConfigListener and SessionInfo. registerListener must
 * come before SessionInfo.collectBaseInfo, because getConfig returns null until then and the guid
 * would stay unset.
 */
package com.dornemex.sdk.monitor;

/**
 * SDK 全局配置：开关、会话与配置存储
 */
public final class SdkConfig {

    /** 是否向统计服务器发送记录 */
    public static boolean enabled = true;

    /** 是否启用友盟统计 */
    public static boolean umengEnabled = true;

    /** 调试模式 */
    public static boolean debug = false;

    /** 统计服务器地址，由系统属性 sdk.server.url 指定，默认指向本机 */
    public static String serverUrl = System.getProperty("sdk.server.url", "http://127.0.0.1:18086");

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final SdkConfig instance = new SdkConfig();

    private ConfigListener configListener;
    private SessionInfo sessionInfo;

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return instance;
    }

    public void registerListener(ConfigListener listener) {
        this.configListener = listener;
    }

    public void registerSession(SessionInfo session) {
        this.sessionInfo = session;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    /**
     * The store of the registered listener; null before registerListener.
     */
    public ConfigStore getConfig() {
        return configListener == null ? null : configListener.getConfigStore();
    }
}
