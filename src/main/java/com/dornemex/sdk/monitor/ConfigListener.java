/*
 * Holds the ConfigStore it was built with; SdkConfig.getConfig reads it back after
 * registerListener.
 */
package com.dornemex.sdk.monitor;

/**
 * Hands the config store to SdkConfig.
 */
public final class ConfigListener {

    private final ConfigStore configStore;

    public ConfigListener(ConfigStore configStore, byte flag) {
        this.configStore = configStore;
    }

    public ConfigStore getConfigStore() {
        return configStore;
    }
}
