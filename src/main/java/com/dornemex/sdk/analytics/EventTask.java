/*
 * Runnable that EventReporter.onEvent runs on its own thread. It reads SdkConfig.enabled when the
 * thread runs; if the SDK is enabled it loads the product info and then sends the named event, and
 * otherwise it does nothing.
 */
package com.dornemex.sdk.analytics;

import android.content.Context;

import com.dornemex.sdk.monitor.SdkConfig;

/**
 * <p>SDK 统计事件任务</p>
 */
final class EventTask implements Runnable {

    private final Context context;
    private final String eventName;

    EventTask(Context context, String eventName) {
        this.context = context;
        this.eventName = eventName;
    }

    @Override
    public final void run() {
        // 如果没有禁用 SDK，则向服务器发送事件统计记录
        if (SdkConfig.enabled) {
            // products
            EventReporter.initProductInfo(this.context);
            EventReporter.sendEvent(eventName);
        }
    }
}
