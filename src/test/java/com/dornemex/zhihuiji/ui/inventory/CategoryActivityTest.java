/*
 * Walks CategoryActivity through adding, renaming and deleting a top category and a sub-category,
 * and checks the rows shown, the action bar title and the stored Assist and Inventory rows.
 * Screens nest: open() taps a row and builds the child screen from the for-result intent (request
 * 804), and back() hands the finished child's result code to its parent, which then reloads its
 * rows. Rows load asynchronously, so every check polls with waitFor. The database is closed after
 * each test.
 */
package com.dornemex.zhihuiji.ui.inventory;

import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.confirmDialog;
import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.helper;
import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.product;
import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.tapMenu;
import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @Before
    public void setUp() {
        SdkConfig.enabled = false;
    }

    @After
    public void tearDown() {
        ProductsTestSupport.closeDatabase();
    }

    /** The shown rows' names (dividers skipped). */
    private static String rows(CategoryActivity screen) {
        LinearLayout list = (LinearLayout) screen.findViewById(R.id.list_layout);
        StringBuilder sb = new StringBuilder();
        // The list interleaves category rows with dividers; only children that contain a txv view
        // count. For example, children row, divider, row give "默认分类,饮料".
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.txv);
            if (name != null) {
                sb.append(sb.length() == 0 ? "" : ",").append(name.getText());
            }
        }
        return sb.toString();
    }

    private static void waitForRows(final CategoryActivity screen, final String expected) throws Exception {
        // Compares the whole joined string, so both the rows and their order must match.
        waitFor(() -> expected.equals(rows(screen)));
    }

    private static void add(CategoryActivity screen, String name) {
        tapMenu(screen, R.string.ysf_add);
        confirmDialog(R.id.category_name_edt, name);
    }

    /** Taps a category row: it opens that category's own screen, whose row 0 is the category. */
    private static CategoryActivity open(CategoryActivity screen, int row, String expectedRows) throws Exception {
        LinearLayout list = (LinearLayout) screen.findViewById(R.id.list_layout);
        // row * 2 skips the divider after each earlier row, so row 1 is child 2.
        list.getChildAt(row * 2).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // The tap must start a CategoryActivity for result with request code 804.
        assertEquals(804, started.requestCode);
        CategoryActivity child = Robolectric.buildActivity(CategoryActivity.class, started.intent).setup().get();
        waitForRows(child, expectedRows);
        return child;
    }

    /** Edits row 0 (the screen's own category): rename it, or delete it. */
    private static void editOwnRow(CategoryActivity screen, String newName) {
        LinearLayout list = (LinearLayout) screen.findViewById(R.id.list_layout);
        // The first click switches row 0 to its edit controls; the code then reaches edit_name,
        // category_save_txv and category_delete_txv inside that same row. A null newName means
        // delete.
        list.getChildAt(0).performClick();
        if (newName != null) {
            ((EditText) list.getChildAt(0).findViewById(R.id.edit_name)).setText(newName);
            list.getChildAt(0).findViewById(R.id.category_save_txv).performClick();
        } else {
            list.getChildAt(0).findViewById(R.id.category_delete_txv).performClick();
        }
    }

    /** Hands a closed child screen's result back to the screen that opened it (request 804). */
    private static void back(CategoryActivity parent, CategoryActivity child) {
        // A new intent naming CategoryActivity is used to match the pending request; only the
        // child's result code is passed back, with no data.
        shadowOf(parent).receiveResult(new Intent(parent, CategoryActivity.class), shadowOf(child).getResultCode(), null);
    }

    private static String title(CategoryActivity screen) {
        // String.valueOf turns a null title into "null" instead of throwing.
        return String.valueOf(screen.getSupportActionBar().getTitle());
    }

    @Test
    public void addsRenamesAndDeletesACategoryAndASubCategory() throws Exception {
        // The product is filed under 茶 before any category of that name exists.
        product("绿茶", "LC", "", "茶");
        CategoryActivity top = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        waitForRows(top, "默认分类");
        add(top, "饮料");
        waitForRows(top, "默认分类,饮料");

        final CategoryActivity drinks = open(top, 1, "饮料");
        add(drinks, "茶");
        waitForRows(drinks, "饮料,茶");
        // A category added on the 饮料 screen is stored at level 2.
        assertEquals(2, helper().getAssistDao().queryForEq("name", "茶").get(0).getLevel());

        // rename the sub-category on its own screen; its products follow the new name
        final CategoryActivity teaScreen = open(drinks, 1, "茶");
        editOwnRow(teaScreen, "茶叶");
        waitFor(() -> "茶叶".equals(title(teaScreen)));
        // The existing 绿茶 product now carries the new category name.
        assertEquals("茶叶", new InventoryDao(helper()).findFirstBy("name", "绿茶").getAssistName());
        teaScreen.onBackPressed();
        back(drinks, teaScreen);
        waitForRows(drinks, "饮料,茶叶");

        // delete the sub-category: it is in use, so it asks first; its products go to 默认分类
        CategoryActivity teaScreen2 = open(drinks, 1, "茶叶");
        editOwnRow(teaScreen2, null);
        // 茶叶 still has 绿茶 in it, so deleting raises a dialog, confirmed here with no field to
        // fill.
        confirmDialog(0, null);
        assertEquals(true, teaScreen2.isFinishing());
        assertEquals("默认分类", new InventoryDao(helper()).findFirstBy("name", "绿茶").getAssistName());
        back(drinks, teaScreen2);
        waitForRows(drinks, "饮料");

        // rename, then delete the top category
        editOwnRow(drinks, "酒水");
        waitFor(() -> "酒水".equals(title(drinks)));
        // 饮料 has no products, so deleting finishes at once with no dialog to confirm.
        editOwnRow(drinks, null);
        assertEquals(true, drinks.isFinishing());
        back(top, drinks);
        waitForRows(top, "默认分类");
        // Only 默认分类 is left in the Assist table.
        assertEquals(1L, helper().getAssistDao().countOf());
    }
}
