/*
 * Thin wrappers over android.util.Log, one per level, passing the tag and message through
 * unchanged. The short names only forward: d and log go to debug and i goes to info, so changing a
 * level method changes them too.
 */
package com.dornemex.sdk.common.log;

import android.util.Log;

/**
 * SDK 日志输出，经 android.util.Log 打印
 */
public final class Logger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }
}
