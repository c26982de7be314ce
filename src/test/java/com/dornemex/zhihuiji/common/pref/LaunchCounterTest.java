package com.dornemex.zhihuiji.common.pref;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first launch reads 0 (the splash reports a new user then), and the count survives a
 * new init, as on the next launch.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchCounterTest {

    @Test
    public void countStartsAtZeroAndIsKeptAcrossLaunches() {
        LaunchCounter.init();
        assertEquals(0, LaunchCounter.getCount());
        LaunchCounter.setCount(LaunchCounter.getCount() + 1);
        LaunchCounter.init();
        LaunchCounter.setCount(LaunchCounter.getCount() + 1);
        LaunchCounter.init();
        assertEquals(2, LaunchCounter.getCount());
    }
}
