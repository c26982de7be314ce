/*
 * Lays out a SideBar 30 by 270 px, so each of its 27 letters gets 10 px. It then drags a touch
 * over the bar and checks which letters the listener reports, and in what order.
 */
package com.dornemex.youshang.view.sortview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SideBarTest {

    private final List<String> letters = new ArrayList<String>();

    private static void touch(SideBar bar, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Every event uses x 15, the middle of the 30 px width, so only y decides the letter.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 15, y, 0));
    }

    @Test
    public void reportsTheTouchedLetterOncePerSlot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SideBar bar = new SideBar(activity);
        bar.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                letters.add(s);
            }
        });
        // 27 slots (A-Z, #) of 10 px each
        bar.measure(View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(270, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 30, 270);

        // Tracing the expected result: y 15 is slot 1 (B); 18 is still B and is not reported
        // again; 265 is slot 26 (#); 400 lies below the bar and reports nothing. The UP at 265
        // adds nothing, and a new DOWN at 5 reports A, giving [B, #, A].
        touch(bar, MotionEvent.ACTION_DOWN, 15);
        touch(bar, MotionEvent.ACTION_MOVE, 18);
        touch(bar, MotionEvent.ACTION_MOVE, 265);
        touch(bar, MotionEvent.ACTION_MOVE, 400);
        touch(bar, MotionEvent.ACTION_UP, 265);
        touch(bar, MotionEvent.ACTION_DOWN, 5);

        assertEquals("[B, #, A]", letters.toString());
    }
}
