/*
 * Runs the app lock through its activities: setting a password, the splash screen demanding it,
 * closing the lock from settings, and resetting a forgotten password through the email screen.
 * Robolectric starts nothing on its own, so next() reads each started intent and the test builds
 * that activity from it. The lock state lives in default SharedPreferences under "app_pwd",
 * "app_pwd_enable" and "app_pwd_email". The tests assert on those keys directly.
 */
package com.dornemex.zhihuiji.ui.setting.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.GridView;

import com.dornemex.sdk.monitor.SdkConfig;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.ui.global.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LockViewActivityTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        SdkConfig.enabled = false;
        // The same preferences the activities read and write, so assertions see their changes at
        // once.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static Intent next() {
        // Runs pending main-looper work first, so that any start posted there is recorded. The
        // result is null if nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Types the digits on the keypad (1-9 are its first nine keys, 0 the eleventh). */
    private static void type(LockViewActivity activity, String digits) {
        GridView keypad = (GridView) activity.findViewById(R.id.gv_number);
        for (char c : digits.toCharArray()) {
            // For example, '4' - '1' = 3, the fourth key. '0' maps to 10. The item id passed
            // equals the position.
            int position = c == '0' ? 10 : c - '1';
            keypad.performItemClick(null, position, position);
        }
        // Lets the handlers the activity posted while typing run before the caller checks the
        // outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void submitEmail(EmailActivity activity, String email) {
        ((EditText) activity.findViewById(R.id.et_password_email_email)).setText(email);
        activity.findViewById(R.id.btn_password_submit).performClick();
    }

    @Test
    public void setAPasswordThenTheLaunchAsksForItAndAcceptsItThenCloseIt() {
        LockViewActivity encode = Robolectric.buildActivity(LockViewActivity.class,
                new Intent(LockViewActivity.ACTION_LOCK_ENCODE)).setup().get();
        type(encode, "1234");
        // The second entry confirms the first, and only then is "1234" stored.
        type(encode, "1234");
        assertEquals("1234", prefs.getString("app_pwd", null));
        Intent emailIntent = next();
        assertEquals(EmailActivity.ACTION_EMAIL_CREATE, emailIntent.getAction());
        ActivityController<EmailActivity> email = Robolectric.buildActivity(EmailActivity.class, emailIntent).setup();
        // Checks that leaving and returning to the email screen before submitting does not break
        // the flow.
        email.pause().resume(); // briefly away from the screen before the email is given
        submitEmail(email.get(), "shop@example.com");
        email.pause().stop();
        // The lock is on once the email has been given, and the stored password is unchanged.
        assertTrue(prefs.getBoolean("app_pwd_enable", false));
        assertEquals("1234", prefs.getString("app_pwd", null));

        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent decodeIntent = next();
        assertEquals(LockViewActivity.ACTION_LOCK_DECODE, decodeIntent.getAction());
        LockViewActivity decode = Robolectric.buildActivity(LockViewActivity.class, decodeIntent).setup().get();
        type(decode, "1111");
        // A wrong code starts nothing.
        assertNull(next());
        type(decode, "1234");
        Intent back = next();
        assertEquals(SplashActivity.class.getName(), back.getComponent().getClassName());
        // The lock screen returns to the splash screen with the action that skips the lock check.
        assertEquals(SplashActivity.ACTION_UNCHECK_LOCK, back.getAction());

        LockModifiedActivity settings = Robolectric.buildActivity(LockModifiedActivity.class).setup().get();
        settings.findViewById(R.id.ll_password_state).performClick();
        Intent closeIntent = next();
        assertEquals(LockViewActivity.ACTION_LOCK_CLOSE, closeIntent.getAction());
        LockViewActivity close = Robolectric.buildActivity(LockViewActivity.class, closeIntent).setup().get();
        type(close, "1234");
        // Closing removes the password key entirely, not just the enable flag.
        assertFalse(prefs.contains("app_pwd"));
        assertFalse(prefs.getBoolean("app_pwd_enable", false));
    }

    @Test
    public void forgottenPasswordIsResetThroughTheEmailAndTheLockScreenTakesTheNewOne() {
        // commit() writes synchronously, so the activities read these values immediately.
        prefs.edit().putString("app_pwd", "1234").putBoolean("app_pwd_enable", true)
                .putString("app_pwd_email", "shop@example.com").commit();
        ActivityController<LockViewActivity> decode = Robolectric.buildActivity(LockViewActivity.class,
                new Intent(LockViewActivity.ACTION_LOCK_DECODE)).setup();
        decode.get().findViewById(R.id.tv_forget_password).performClick();
        Intent resetIntent = next();
        assertEquals(EmailActivity.ACTION_EMAIL_PWD_RESET, resetIntent.getAction());
        // Puts the lock screen in the background, as it would be while the reset screens are in
        // front.
        decode.pause().stop();

        EmailActivity email = Robolectric.buildActivity(EmailActivity.class, resetIntent).setup().get();
        submitEmail(email, "other@example.com");
        // An email that doesn't match the saved one leaves the password in place.
        assertEquals("1234", prefs.getString("app_pwd", null));
        submitEmail(email, "shop@example.com");
        assertFalse(prefs.contains("app_pwd"));
        Intent encodeIntent = next();
        assertEquals(LockViewActivity.ACTION_LOCK_ENCODE, encodeIntent.getAction());

        LockViewActivity encode = Robolectric.buildActivity(LockViewActivity.class, encodeIntent).setup().get();
        type(encode, "5678");
        type(encode, "5678");
        assertEquals("5678", prefs.getString("app_pwd", null));
        // The set-password screen finishes once the new password is confirmed.
        assertTrue(encode.isFinishing());

        // Brings back the same lock screen built before the reset; it must now accept the new
        // password.
        decode.restart().start().resume();
        type(decode.get(), "5678");
        Intent back = next();
        assertEquals(SplashActivity.ACTION_UNCHECK_LOCK, back.getAction());
    }
}
