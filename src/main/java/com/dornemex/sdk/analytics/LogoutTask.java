/*
 * Runnable started, and briefly waited for, by EventReporter.logout. If the SDK is enabled when it
 * runs, it loads the product info and then sends the client.logout record; otherwise it does
 * nothing.
 */
package com.dornemex.sdk.analytics;

import android.content.Context;

import com.dornemex.sdk.monitor.SdkConfig;

final class LogoutTask implements Runnable {

    private final Context context;

    LogoutTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        // 如果没有禁用 SDK，则向服务器发送登出记录
        if (SdkConfig.enabled) {
            // products
            EventReporter.initProductInfo(this.context);
            EventReporter.sendLoginInfo("client.logout");
        }
    }
}
