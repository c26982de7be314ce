/*
 * Fills in the shop form, picks an industry by searching the industry list and an operating mode
 * from a dialog, and saves through the menu. It then opens a fresh form and checks that every
 * value is read back. The industry list and the reloaded form fill themselves later, so waitFor
 * runs the main looper in a loop until they do. The picked industry travels back as the list's
 * result intent. It is handed to the form together with the request intent, so it reaches the
 * matching request.
 */
package com.dornemex.zhihuiji.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.actionbarsherlock.internal.view.menu.MenuItemWrapper;
import com.dornemex.sdk.monitor.SdkConfig;
import com.dornemex.zhihuiji.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopInfoActivityTest {

    @Before
    public void setUp() {
        SdkConfig.enabled = false;
    }

    /** Runs the main looper until the worker threads have brought about the condition. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Five seconds of wall time rather than looper time, since the work runs on other threads.
        long deadline = System.currentTimeMillis() + 5000;
        // Idles before each check, so a condition met by posted work passes on the first round;
        // the loop runs at least once even past the deadline.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // A short pause gives the worker threads time to post their results before the next
            // idle.
            Thread.sleep(10);
        } while (System.currentTimeMillis() < deadline);
        // Reached only when the condition was still false at the last check; an exception from the
        // condition itself propagates instead.
        throw new AssertionError("timed out");
    }

    @Test
    public void savedShopInfoIsReadBack() throws Exception {
        final ShopInfoActivity shop = Robolectric.buildActivity(ShopInfoActivity.class).setup().get();
        // The text fields are set directly, not typed, so no key handling is involved.
        shop.shopNameEdt.setText("好运小店");
        shop.addressEdt.setText("人民路8号");
        shop.phoneEdt.setText("020-12345678");
        shop.qqEdt.setText("10001");

        // Industry: the row opens the list in select mode; a search keeps the matching names.
        shop.findViewById(R.id.ascsi_trade_lnlyt).performClick();
        // The start is read from the application's queue of started activities.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        IndustryListActivity industries = Robolectric.buildActivity(IndustryListActivity.class, pick).setup().get();
        final ListView list = (ListView) industries.findViewById(R.id.industry_list);
        // More than one row means the full list has loaded before the search narrows it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        EditText search = (EditText) industries.findViewById(R.id.industry_search);
        search.setText("服装");
        // The search is fired by sending the search editor action to the field.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Exactly one industry must match the search term.
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Intent picked = shadowOf(industries).getResultIntent();
        // Passing the original pick intent lets Robolectric find the request code it was started
        // with.
        shadowOf(shop).receiveResult(pick, Activity.RESULT_OK, picked);

        // Operating mode: the second row of the dialog.
        shop.findViewById(R.id.ascsi_operate_lnlyt).performClick();
        // Position 1 is the second mode, read back below as index 1 in selectedOperate.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ListView) dialog.findViewById(R.id.data_list)).performItemClick(null, 1, 1);

        // The menu item has id 0 and carries only the save title, wrapped for the
        // ActionBarSherlock handler.
        RoboMenuItem save = new RoboMenuItem(0);
        save.setTitle(shop.getString(R.string.action_save));
        shop.onOptionsItemSelected(new MenuItemWrapper(save));
        // Saving closes the form.
        assertTrue(shop.isFinishing());

        final ShopInfoActivity again = Robolectric.buildActivity(ShopInfoActivity.class).setup().get();
        // The new form loads its values later, so the other fields are asserted only after the
        // name shows.
        waitFor(() -> "好运小店".equals(again.shopNameEdt.getText().toString()));
        // The full name of the one industry the search kept.
        assertEquals("服装鞋帽", again.tradeTxv.getText().toString());
        assertEquals("批发", again.operateTxv.getText().toString());
        assertEquals(1, again.selectedOperate);
        assertEquals("人民路8号", again.addressEdt.getText().toString());
        assertEquals("020-12345678", again.phoneEdt.getText().toString());
        assertEquals("10001", again.qqEdt.getText().toString());
    }
}
