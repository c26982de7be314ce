/*
 * Handles a click by closing the screen: when the context given at construction is an Activity it
 * calls finish on it, and for any other context the click does nothing.
 */
package com.dornemex.zhihuiji.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

final class ActivityFinishClickListener implements View.OnClickListener {
    final XTitleBar bar;

    /**
     * The Activity of the TitleBar
     */
    private final Context activityContext;


    ActivityFinishClickListener(XTitleBar titleBar, Context context) {
        this.bar = titleBar;
        this.activityContext = context;
    }

    @Override
    public void onClick(View v) {
        if (activityContext instanceof Activity) {
            Activity activity = (Activity) activityContext;
            activity.finish();
        }

    }
}
