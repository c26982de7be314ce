/*
 * Drives the unit list screen end to end. It adds a unit through the menu dialog, renames a unit
 * in its row's inline editor, and deletes units, checking both the rows on screen and the unit
 * table. A second case gives the unit 个 to a product. Deleting that unit is then refused, and
 * renaming it changes the unit on the product too. Rows are found by the text they show, and the
 * list is loaded in the background, so each step waits before it looks.
 */
package com.dornemex.zhihuiji.ui.inventory;

import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.confirmDialog;
import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.helper;
import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.product;
import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.tapMenu;
import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.sdk.monitor.SdkConfig;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.business.inventory.InventoryDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UnitActivityTest {

    @Before
    public void setUp() {
        // This is switched off before any screen is built in the test.
        SdkConfig.enabled = false;
    }

    @After
    public void tearDown() {
        // Closing the database here keeps units added in one test out of the next test.
        ProductsTestSupport.closeDatabase();
    }

    /** The row showing the unit name (dividers skipped), or null. */
    private static View row(UnitActivity screen, String name) {
        // The list is a plain LinearLayout rather than an adapter view, so its children are
        // scanned one by one. A child with no txv view, such as a divider, is skipped.
        LinearLayout list = (LinearLayout) screen.findViewById(R.id.list_layout);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.txv);
            if (text != null && name.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean hasUnit(String name) {
        // The unit table is checked directly by its name column, apart from what the screen shows.
        return !helper().getUnitDao().queryForEq("name", name).isEmpty();
    }

    @Test
    public void addsRenamesAndDeletesAUnit() throws Exception {
        final UnitActivity screen = Robolectric.buildActivity(UnitActivity.class).setup().get();
        // The screen starts with the unit 个 already in the list, so its row showing up means the
        // first load has finished.
        waitFor(() -> row(screen, "个") != null);

        tapMenu(screen, R.string.ysf_add);
        confirmDialog(R.id.unitName, "打");
        waitFor(() -> row(screen, "打") != null);
        assertEquals(true, hasUnit("打"));

        View dozen = row(screen, "打");
        // Clicking a row opens its inline editor. That is where edit_name, the save button and the
        // delete button are used.
        dozen.performClick();
        ((EditText) dozen.findViewById(R.id.edit_name)).setText("提");
        dozen.findViewById(R.id.unit_save_txv).performClick();
        // Both are waited for: the rename reaching the database, and the row going back from
        // editing to showing.
        waitFor(() -> hasUnit("提") && dozen.findViewById(R.id.show_layout).getVisibility() == View.VISIBLE);
        assertEquals(false, hasUnit("打"));

        row(screen, "提").performClick();
        row(screen, "提").findViewById(R.id.unit_delete_txv).performClick();
        // Deleting a unit that no product uses removes the row and the record at once, so this
        // needs no wait.
        assertEquals(null, row(screen, "提"));
        assertEquals(false, hasUnit("提"));
    }

    @Test
    public void aUnitInUseIsKeptAndRenamingItRenamesItsProducts() throws Exception {
        // The fixture product uses the unit 个, so that unit is now in use.
        product("绿茶", "LC", "", "默认分类");
        final UnitActivity screen = Robolectric.buildActivity(UnitActivity.class).setup().get();
        waitFor(() -> row(screen, "个") != null);

        final View piece = row(screen, "个");
        piece.performClick();
        piece.findViewById(R.id.unit_delete_txv).performClick();
        // Even after the confirmation dialog is accepted, the unit in use stays in the table.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals(true, hasUnit("个"));

        ((EditText) piece.findViewById(R.id.edit_name)).setText("只");
        piece.findViewById(R.id.unit_save_txv).performClick();
        // Renaming 个 to 只 has to reach the product's stored unit. This waits until the product
        // read back from the database shows 只.
        waitFor(() -> "只".equals(new InventoryDao(helper()).findFirstBy("name", "绿茶").getUnit()));
    }
}
