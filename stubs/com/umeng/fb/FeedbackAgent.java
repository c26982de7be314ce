// Stand-in for Umeng's feedback agent (com.umeng.fb.FeedbackAgent): the feedback service can't be
// had, so startFeedbackActivity opens the stand-in's ConversationActivity, which keeps the sent
// messages on this machine; there are no replies to sync, so sync only logs.
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;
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
        context.startActivity(new Intent(context, ConversationActivity.class));
    }
}
