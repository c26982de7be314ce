/*
 * Runnable started by EventReporter.login. If SdkConfig.enabled is set when it runs, it loads the
 * product info first and then sends the client.login record; otherwise it does nothing.
 */
package com.dornemex.sdk.analytics;

import android.content.Context;

import com.dornemex.sdk.monitor.SdkConfig;

final class LoginTask implements Runnable {

    private final Context context;

    LoginTask(Context context) {
        this.context = context;
    }
    
    @Override
    public final void run() {
        // 如果没有禁用 SDK，则向服务器发送登录记录
        if (SdkConfig.enabled) {
            // products
            EventReporter.initProductInfo(this.context);
            EventReporter.sendLoginInfo("client.login");
        }
    }

}
