package com.dornemex.youshang.view.sortview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dornemex.zhihuiji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SideBarTest {

    private final List<String> letters = new ArrayList<String>();

    private SideBar layOut(SideBar bar, int slots) {
        bar.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                letters.add(s);
            }
        });
        bar.measure(View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(slots * 10, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 30, slots * 10);
        return bar;
    }

    private static void touch(SideBar bar, int action, float y) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 15, y, 0));
    }

    @Test
    public void reportsTheTouchedLetterOncePerSlot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SideBar bar = layOut(new SideBar(activity), 27);

        touch(bar, MotionEvent.ACTION_DOWN, 15);
        touch(bar, MotionEvent.ACTION_MOVE, 18);
        touch(bar, MotionEvent.ACTION_MOVE, 265);
        touch(bar, MotionEvent.ACTION_MOVE, 400);
        touch(bar, MotionEvent.ACTION_UP, 265);
        touch(bar, MotionEvent.ACTION_DOWN, 5);

        assertEquals("[B, #, A]", letters.toString());
    }

    @Test
    public void startArrowAttributeAddsTheArrowSlotFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SideBar bar = layOut(new SideBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.isStartArrow, "true").build()), 28);

        touch(bar, MotionEvent.ACTION_DOWN, 5);
        touch(bar, MotionEvent.ACTION_MOVE, 15);

        assertEquals("[↑, A]", letters.toString());
    }
}
