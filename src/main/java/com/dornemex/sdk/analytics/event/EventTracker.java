/*
 * Counts one use of a function as an event through Umeng's MobclickAgent, but only while
 * SdkConfig.umengEnabled is set; otherwise the call does nothing.
 */
package com.dornemex.sdk.analytics.event;

import android.content.Context;

import com.dornemex.sdk.monitor.SdkConfig;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能使用统计，经友盟计数
 */
public final class EventTracker {

    public static void trackEvent(Context context, String eventId) {
        if (SdkConfig.umengEnabled) {
            MobclickAgent.onEvent(context, eventId);
        }
    }
}
