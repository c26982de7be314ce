/*
 * Checks that a message with what 4097 sent to BaseFragmentOrmLiteActivity's proc handler runs off
 * the main thread, and that a message the worker sends to the ui handler is handled on the main
 * looper's thread. LoadingActivity's crudRetrieve records the worker thread, and its
 * uiHandlerCallback records the ui thread and the payload. The test polls until the worker has
 * run, then drains the main looper so the queued ui message is delivered before the assertions.
 * The volatile fields are shared between the worker, the main looper and the test thread.
 */
package com.dornemex.zhihuiji.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.dornemex.sdk.monitor.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentOrmLiteActivityTest {

    /** Loads on the proc handler (what 4097) and shows the result through the ui handler. */
    public static class LoadingActivity extends BaseFragmentOrmLiteActivity {
        /**
         * Volatile because the worker writes these fields and the test thread polls them; without
         * it the polling loop might never see the write.
         */
        volatile Thread procThread;
        volatile Thread uiThread;
        volatile Object shown;

        @Override
        protected int crudRetrieve(Message msg) {
            // The ui message is posted before procThread is set, so once the test sees procThread
            // non-null the message is already queued and one idle() delivers it.
            getUiHandler().sendMessage(Message.obtain(getUiHandler(), 1, getHelper()));
            procThread = Thread.currentThread();
            // Delegates so the base class's own retrieve still runs and its return value is kept.
            return super.crudRetrieve(msg);
        }

        @Override
        protected boolean uiHandlerCallback(Message msg) {
            uiThread = Thread.currentThread();
            shown = msg.obj;
            // Returning true reports the message as handled.
            return true;
        }
    }

    @Test
    public void retrieveRunsOnTheWorkerAndItsResultOnTheMainThread() throws Exception {
        // Turned off before setup() so the activity is created with it off.
        SdkConfig.enabled = false;
        ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class).setup();
        LoadingActivity activity = controller.get();

        activity.getProcHandler().sendEmptyMessage(4097);
        long deadline = System.currentTimeMillis() + 5000;
        // Polls in 10 ms steps for up to 5 s; if the worker never runs, the loop ends and
        // assertNotNull fails instead of hanging.
        while (activity.procThread == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        // Runs everything queued on the main looper, including the worker's message, on the test
        // thread.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.procThread);
        assertNotSame(Looper.getMainLooper().getThread(), activity.procThread);
        assertSame(Looper.getMainLooper().getThread(), activity.uiThread);
        assertEquals(activity.getHelper(), activity.shown);
        // assertEquals alone would pass if both were null, so this rules that case out.
        assertNotNull(activity.shown);
        controller.pause().stop().destroy();
    }
}
