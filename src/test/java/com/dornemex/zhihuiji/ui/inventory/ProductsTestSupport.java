/*
 * Test helpers for the inventory screens, all working against the database helper that OrmLite's
 * OpenHelperManager shares with the screens. The helpers drive a screen the way a user would: they
 * wait for its background work, tap menu items, fill in and confirm dialogs, and type into fields.
 * They also create categories and products directly in the database as fixtures. Each test should
 * call closeDatabase when it ends so that the next test gets a new helper.
 */
package com.dornemex.zhihuiji.ui.inventory;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.actionbarsherlock.internal.view.menu.ActionMenuItem;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.business.assist.AssistBusiness;
import com.dornemex.zhihuiji.business.base.DatabaseHelper;
import com.dornemex.zhihuiji.business.inventory.InventoryDao;
import com.dornemex.zhihuiji.model.assist.Assist;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.concurrent.Callable;

/** Waiting for the screens' worker threads, menu taps and dialog buttons, and product and category fixtures. */
final class ProductsTestSupport {

    /** Idles the main looper until the condition holds (worker threads run for real). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The limit is ten seconds of wall-clock time, because the condition usually waits on a
        // real worker thread rather than on the simulated clock.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper is idled before each check so that results the worker threads posted to
            // the main thread are delivered before the condition reads them.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The deadline is checked only after a failed check, so a condition that is already
            // true passes even when the deadline has gone by.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    /** Taps the action-bar item whose title is the given string, as the screens match by title. */
    static void tapMenu(com.actionbarsherlock.app.SherlockFragmentActivity activity, int titleId) {
        // The item's id, group and order are all zero, so the title is the only thing that tells
        // the screen which item was tapped.
        activity.onOptionsItemSelected(new ActionMenuItem(activity, 0, 0, 0, 0, activity.getString(titleId)));
    }

    /** Types into the latest dialog's text field (if given) and presses its OK button. */
    static void confirmDialog(int editId, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passing zero means the dialog has no field to fill in, and the OK button is pressed
        // straight away.
        if (editId != 0) {
            ((EditText) dialog.findViewById(editId)).setText(text);
        }
        dialog.findViewById(R.id.positive).performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static DatabaseHelper helper() {
        return OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
    }

    /** Closes this test's database, so the next test starts on a new one (screens left open keep it counted). */
    static void closeDatabase() {
        helper().close();
        // Clearing the shared instance makes the next getHelper call build a new helper instead of
        // handing back the one that was just closed.
        OpenHelperManager.setHelper(null);
    }

    static Assist category(String name, long parentId, int level) throws SQLException {
        Assist assist = new Assist();
        assist.setName(name);
        assist.setParentId(parentId);
        assist.setLevel(level);
        // The category is written through the business layer, and the same object is returned so
        // the test can use it afterwards.
        new AssistBusiness(helper()).createAssist(assist);
        return assist;
    }

    static Inventory product(String name, String searchCode, String barCode, String category) {
        Inventory inv = new Inventory();
        inv.setName(name);
        inv.setSearchCode(searchCode);
        inv.setBarCode(barCode);
        inv.setAssistName(category);
        // Every product gets the unit 个, 10 in stock and every price set to 1, so tests only
        // supply the name, codes and category.
        inv.setUnit("个");
        inv.setQty(BigDecimal.TEN);
        inv.setLowQty(BigDecimal.ZERO);
        inv.setPurPrice(BigDecimal.ONE);
        inv.setTradePrice(BigDecimal.ONE);
        inv.setRetailPrice(BigDecimal.ONE);
        inv.setInitQty(BigDecimal.TEN);
        inv.setInitCost(BigDecimal.ONE);
        // The id is set here from System.nanoTime instead of being left to the database, and it is
        // what insertWithCost stores.
        inv.setId(System.nanoTime());
        new InventoryDao(helper()).insertWithCost(inv);
        return inv;
    }
}
