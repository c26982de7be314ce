/*
 * Runs ProductSelectCategoryActivity and ProductSelectUnitActivity on their own, reading the lv
 * list's adapter to follow drill-down and additions made through the menu dialog. A tap on a final
 * item must set the result intent: "catename" for a category leaf, "unitname" for a unit. names()
 * joins the items, which are Assist objects in the category picker and Unit objects in the unit
 * picker.
 */
package com.dornemex.zhihuiji.ui.inventory;

import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.confirmDialog;
import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.category;
import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.helper;
import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.tapMenu;
import static com.dornemex.zhihuiji.ui.inventory.ProductsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.dornemex.sdk.monitor.SdkConfig;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.model.assist.Assist;
import com.dornemex.zhihuiji.model.inventory.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The product form's category and unit pickers. */
@RunWith(RobolectricTestRunner.class)
public class ProductPickerTest {

    @Before
    public void setUp() {
        SdkConfig.enabled = false;
    }

    @After
    public void tearDown() {
        ProductsTestSupport.closeDatabase();
    }

    private static String names(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            sb.append(sb.length() == 0 ? "" : ",")
                    .append(item instanceof Assist ? ((Assist) item).getName() : ((Unit) item).getName());
        }
        return sb.toString();
    }

    @Test
    public void theCategoryPickerDrillsDownAddsALeafAndReturnsIt() throws Exception {
        Assist drinks = category("饮料", -1L, 1);
        category("茶叶", drinks.getAssistId(), 2);
        final ProductSelectCategoryActivity picker = Robolectric.buildActivity(ProductSelectCategoryActivity.class).setup().get();
        final ListView list = (ListView) picker.findViewById(R.id.lv);
        // The top level lists 默认分类 then 饮料.
        waitFor(() -> "默认分类,饮料".equals(names(list)));

        // This list has no header, so position 1 is 饮料 itself.
        list.performItemClick(null, 1, 0);
        waitFor(() -> "茶叶".equals(names(list)));
        tapMenu(picker, R.string.ysf_add);
        confirmDialog(R.id.category_name_edt, "花茶");
        waitFor(() -> "茶叶,花茶".equals(names(list)));
        // A category added while 饮料 is open becomes its child.
        assertEquals(drinks.getAssistId(), helper().getAssistDao().queryForEq("name", "花茶").get(0).getParentId());

        // Position 1 is now 花茶, a leaf, so the tap returns it instead of drilling further.
        list.performItemClick(null, 1, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("花茶", shadowOf(picker).getResultIntent().getStringExtra("catename"));
    }

    @Test
    public void theUnitPickerAddsAUnitAndReturnsTheTappedOne() throws Exception {
        final ProductSelectUnitActivity picker = Robolectric.buildActivity(ProductSelectUnitActivity.class).setup().get();
        final ListView list = (ListView) picker.findViewById(R.id.lv);
        // Waits for the preset units, the first being 个, and takes the count only after they have
        // loaded.
        waitFor(() -> names(list).startsWith("个,"));
        final int count = list.getAdapter().getCount();

        tapMenu(picker, R.string.ysf_add);
        confirmDialog(R.id.unitName, "提");
        // The new unit is added at the end, so position count is 提.
        waitFor(() -> list.getAdapter().getCount() == count + 1);

        list.performItemClick(null, count, 0);
        assertEquals("提", shadowOf(picker).getResultIntent().getStringExtra("unitname"));
    }
}
