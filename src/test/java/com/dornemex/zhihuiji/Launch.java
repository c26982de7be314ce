/*
 * Drives the app from its launcher entry under Robolectric. launch resolves the MAIN/LAUNCHER
 * activity and loops: show starts an activity, settle runs the main looper until that activity
 * starts the next one, and snapshot pictures the screen. shown is the back stack that show,
 * snapshot and closeAll share. closeAll tears it down and reports a logout between the two starts.
 * The two empty shadow classes replace Robolectric's TabHost shadows so the real tab code runs and
 * draws.
 */
package com.dornemex.zhihuiji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import com.dornemex.sdk.analytics.EventReporter;
import com.dornemex.sdk.analytics.server.AnalyticsServer;
import com.dornemex.sdk.monitor.SdkConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The start command (README): starts the app as the host does, the Application from the manifest
 * and then its MAIN/LAUNCHER activity, follows the activities it starts, prints each one and
 * writes its picture to target/screens/. It starts the app twice: a fresh install
 * (splash, welcome, home) and a second start (splash, home). The analytics stand-in runs on this
 * machine meanwhile, and what it received is printed at the end.
 *
 * mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = {Launch.PlainTabHost.class, Launch.PlainTabSpec.class})
public class Launch {

    /** Lets the real TabHost run, so the tab bar is drawn as on a device (Robolectric's own shadow keeps tabs aside). */
    @Implements(TabHost.class)
    public static class PlainTabHost extends ShadowViewGroup {
    }

    // Empty like PlainTabHost, so TabSpec's real methods run as well.
    @Implements(TabHost.TabSpec.class)
    public static class PlainTabSpec {
    }

    // A relative path, resolved against the working directory of the test run.
    private final File screens = new File("target/screens");
    // Controllers of the activities still alive, bottom first; the last one is the screen in
    // front.
    private final List<ActivityController<? extends Activity>> shown = new ArrayList<>();
    // Numbers the pictures across both starts, so the file names sort in the order the screens
    // appeared.
    private int count;

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        // The app posts its login, events and logout to SdkConfig.serverUrl: the stand-in takes them.
        AnalyticsServer analytics = AnalyticsServer.start(0);
        // Set before the first launch, because the app posts its login, events and logout to this
        // address.
        SdkConfig.serverUrl = "http://127.0.0.1:" + analytics.getPort();
        // Robolectric has already made the manifest's Application and run its onCreate.
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());

        System.out.println("== First start (fresh install)");
        launch(app);
        // Every activity is destroyed here, but the application object and whatever the app stored
        // carry over into the second start.
        closeAll();

        System.out.println("== Second start");
        launch(app);
        closeAll();

        // getPosts stays readable after stop, so the full record is printed below.
        analytics.stop();
        System.out.println("== Analytics stand-in received");
        for (String post : analytics.getPosts()) {
            System.out.println("   " + post);
        }
    }

    private void launch(Application app) throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Asks the package manager for the launcher activity declared in the manifest, the same
        // lookup a home screen makes.
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app.getPackageName(), info.activityInfo.name);
        // A start from outside an activity needs FLAG_ACTIVITY_NEW_TASK, as a launcher start has.
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent next = main;
        // Each round shows the intent, lets it run and pictures it; the loop ends when a screen
        // starts nothing within settle's quiet time.
        while (next != null) {
            Activity activity = show(next);
            next = settle();
            snapshot();
            // Only the welcome screen needs a tap; any other screen that starts nothing ends the
            // launch.
            if (next == null && activity.getClass().getSimpleName().equals("WelcomeActivity")) {
                // The welcome screen waits for the user: tap "以后再说" (set a password later).
                System.out.println("   tap: " + app.getString(R.string.start_welcome_later));
                activity.findViewById(R.id.tv_pwd_later).performClick();
                // The activity started by the tap, if any, becomes next; otherwise the loop ends.
                next = settle();
            }
        }
    }

    /** Starts the activity of the intent, pausing the one below it or closing it if it finished. */
    private Activity show(Intent intent) throws Exception {
        // Pauses and stops the screen below, as the system would. A screen that has finished
        // itself is destroyed and dropped, so snapshot and closeAll never see it.
        if (!shown.isEmpty()) {
            ActivityController<? extends Activity> below = shown.get(shown.size() - 1);
            below.pause().stop();
            if (below.get().isFinishing()) {
                below.destroy();
                shown.remove(below);
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                intent.getComponent().getClassName());
        // setup runs create, start, post-create, resume and visible, and the activity sees this
        // intent through getIntent.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        shown.add(controller);
        return controller.get();
    }

    /**
     * Runs the main looper (and its clock) until the screen starts another activity or stays
     * quiet for a while; worker threads run for real in between.
     */
    private Intent settle() throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long quietSince = System.currentTimeMillis();
        // settle gives up after 20 s of real time and returns null.
        long deadline = quietSince + 20000;
        while (System.currentTimeMillis() < deadline) {
            main.idle();
            // Takes the next start recorded by Robolectric and removes it from the record, so each
            // start is seen once.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            // getNextScheduledTaskTime is zero only when nothing is scheduled. Without the jump, a
            // screen driven by a timer would never hand over, because the paused looper's clock
            // does not advance by itself.
            if (!main.getNextScheduledTaskTime().isZero()) {
                // A delayed task (the splash timer): move the clock on to it.
                main.runToNextTask();
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1500) {
                break;
            }
            // A short real sleep lets background threads run and post to the looper before the
            // next idle.
            Thread.sleep(20);
        }
        return null;
    }

    /** Prints the activity on screen and writes its picture. */
    private void snapshot() throws Exception {
        ActivityController<? extends Activity> top = shown.get(shown.size() - 1);
        Activity activity = top.get();
        View decor = activity.getWindow().getDecorView();
        // The display size comes from the w360dp-h640dp qualifiers in the Config annotation.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // The decor is measured and laid out by hand at the full display size, then drawn into an
        // ARGB bitmap; NATIVE graphics mode makes that drawing real.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        count++;
        // For example, count 3 on WelcomeActivity gives 03-WelcomeActivity.png; %02d keeps the
        // names in order up to 99.
        File file = new File(screens, String.format("%02d-%s.png", count, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(count + ". " + activity.getClass().getName() + " -> " + file.getPath());
    }

    private void closeAll() {
        // Destroyed from the top down, skipping any activity already destroyed.
        for (int i = shown.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = shown.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        shown.clear();
        // Runs whatever the destroys posted before the logout is reported.
        shadowOf(Looper.getMainLooper()).idle();
        // The exit dialog's 确定 (ExitClickListener) reports the logout and then ends the process,
        // which would end this run too; closing the app here reports it the same way.
        EventReporter.logout(RuntimeEnvironment.getApplication());
    }
}
