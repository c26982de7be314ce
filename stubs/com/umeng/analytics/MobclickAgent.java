// Stand-in for Umeng's analytics agent (com.umeng.analytics.MobclickAgent): the Umeng service
// can't be had, so events are counted in memory and errors logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static final Map<String, Integer> eventCounts = new HashMap<String, Integer>();
    private static boolean activityDurationTrack = true;

    /**
     * This stub only stores the flag and nothing reads it, unlike Umeng's agent, where false turns
     * off automatic per-activity page tracking.
     */
    public static void openActivityDurationTrack(boolean track) {
        activityDurationTrack = track;
    }

    public static void onError(Context context) {
        Log.i(TAG, "error reporting on");
    }

    public static synchronized void onEvent(Context context, String eventId) {
        Integer count = eventCounts.get(eventId);
        eventCounts.put(eventId, count == null ? 1 : count + 1);
        Log.d(TAG, "event " + eventId + " x" + eventCounts.get(eventId));
    }

    public static void reportError(Context context, Throwable error) {
        Log.e(TAG, "error reported", error);
    }

    public static void onKillProcess(Context context) {
        Log.i(TAG, "process killed, " + eventCounts.size() + " event kinds counted");
    }
}
