// Stand-in for Umeng's feedback agent (com.umeng.fb.FeedbackAgent): the feedback service can't be
// had, so there are no replies to sync and no feedback screen to open; both are logged.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public final class FeedbackAgent {

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void sync() {
        Log.i("FeedbackAgent", "sync: no feedback service for " + context.getPackageName());
    }

    public void startFeedbackActivity() {
        Log.i("FeedbackAgent", "startFeedbackActivity: no feedback service for " + context.getPackageName());
    }
}
