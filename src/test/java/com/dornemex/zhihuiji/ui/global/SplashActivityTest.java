/*
 * Launches SplashActivity twice and checks that the first run starts WelcomeActivity and the
 * second HomeActivity, whose FragmentTabHost then shows three fragments in order. launch() builds
 * the splash screen and keeps pumping the main looper, jumping ahead to scheduled tasks, until a
 * started activity is recorded. Both launches run in one test and share the application, so the
 * second launch sees whatever the first one stored.
 */
package com.dornemex.zhihuiji.ui.global;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;

import com.dornemex.sdk.monitor.SdkConfig;
import com.dornemex.zhihuiji.ui.inventory.ProductHomeFragment;
import com.dornemex.zhihuiji.ui.report.ReportHomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        SdkConfig.enabled = false;
    }

    /** Starts the splash screen and runs it (worker thread and two-second timer) until it moves on. */
    static Intent launch(Intent intent) throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Gives up after 10 s and returns null, so the caller's getComponent() fails with a
        // NullPointerException.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            // Runs the tasks due now, including any the splash's worker thread has posted since
            // the last pass.
            main.idle();
            // getNextStartedActivity consumes the recorded intent, so the second launch cannot see
            // the first one's start.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            // A zero time means nothing is scheduled; otherwise runToNextTask advances the clock
            // to the delayed task, so the two-second timer fires without waiting two real seconds.
            if (!main.getNextScheduledTaskTime().isZero()) {
                main.runToNextTask();
            }
            // Gives the worker thread time to make progress between passes.
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void firstLaunchShowsWelcomeAndTheNextOneHomeWithThreeTabs() throws Exception {
        Intent first = launch(new Intent());
        assertEquals(WelcomeActivity.class.getName(), first.getComponent().getClassName());

        Intent second = launch(new Intent());
        assertEquals(HomeActivity.class.getName(), second.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, second).setup().get();
        // Lets the tab host's initial fragment transaction run.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTabHost tabHost = (FragmentTabHost) home.findViewById(android.R.id.tabhost);
        Class<?>[] tabs = {BusinessHomeFragment.class, ProductHomeFragment.class, ReportHomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tabHost.setCurrentTab(i);
            shadowOf(Looper.getMainLooper()).idle();
            // Finds the fragment by the current tab's tag; each switch is followed by idle() so
            // that tab's transaction has been committed first.
            Fragment shown = home.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
            assertEquals(tabs[i], shown.getClass());
        }
    }
}
