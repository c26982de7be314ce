/*
 * Reads the app's versionCode and keeps a random per-install guid in a private preferences file.
 */
package com.dornemex.sdk.monitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.UUID;

/**
 * SDK 配置存储：应用版本号与设备标识(guid)
 */
public final class ConfigStore {

    private final Context context;
    private final SharedPreferences prefs;

    public ConfigStore(Context context) {
        // The application context is kept instead of the caller's, so the store never holds an
        // Activity alive.
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("sdk_config", Context.MODE_PRIVATE);
    }

    /**
     * The app's versionCode, or 0 when it cannot be read.
     */
    public int getVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Made once and kept, so it stays the same across launches.
     */
    public String getGuid() {
        String guid = prefs.getString("guid", null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            // commit writes synchronously, so the guid is stored before it is returned and the
            // same value is read on later launches.
            prefs.edit().putString("guid", guid).commit();
        }
        return guid;
    }
}
