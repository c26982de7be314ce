package com.dornemex.zhihuiji.common.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.dornemex.zhihuiji.YSApplication;

/**
 * 应用启动次数，保存在 SharedPreferences 中
 */
public final class LaunchCounter {

    private static SharedPreferences prefs;

    public static void init() {
        prefs = YSApplication.getAppContext().getSharedPreferences("launch_counter", Context.MODE_PRIVATE);
    }

    public static int getCount() {
        return prefs.getInt("count", 0);
    }

    public static void setCount(int count) {
        prefs.edit().putInt("count", count).commit();
    }
}
