/*
 * Follows the feedback path from the settings screen. A click on the feedback row must start the
 * feedback conversation screen, which is then built from that very intent. Sending with an empty
 * field must only show a toast, and sending text must add one entry to the sent list. A second
 * screen built from the same intent must list the entry again, so the entry outlives the first
 * screen.
 */
package com.dornemex.zhihuiji.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dornemex.sdk.monitor.SdkConfig;
import com.dornemex.zhihuiji.R;
import com.umeng.fb.ConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** The stand-in's feedback screen, built in code: text field, send button, sent messages. */
    private static ViewGroup feedbackScreen(Intent open) {
        Activity screen = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        // The content frame holds the view given to setContentView, so its first child is the
        // screen's own root, whose children are then picked by position.
        return (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void feedbackIsSentKeptAndShown() {
        SdkConfig.enabled = false;
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_feedback).performClick();
        // The started intent is taken off the queue here and kept, because the screen is built
        // from it twice.
        Intent open = shadowOf(setting).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), open.getComponent().getClassName());
        ViewGroup screen = feedbackScreen(open);

        screen.getChildAt(1).performClick();
        // The list is not checked after this click, but the count of one further down shows the
        // empty send added nothing.
        assertEquals(setting.getString(R.string.umeng_fb_content_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.getChildAt(0)).setText("希望能导出报表");
        screen.getChildAt(1).performClick();
        assertEquals(1, ((ListView) screen.getChildAt(2)).getCount());

        // Kept: the screen opened again lists it.
        ListView sent = (ListView) feedbackScreen(open).getChildAt(2);
        assertEquals(1, sent.getCount());
        // String equality only holds for a String, so the entry comes back as the plain typed
        // text.
        assertEquals("希望能导出报表", sent.getItemAtPosition(0));
    }
}
