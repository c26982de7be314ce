/*
 * Checks the sale history list and its customer filter. Two sales to different customers both
 * list; then the filter screen, fed a faked picker result for the first customer, returns an
 * intent that narrows the history to that customer's single sale. Each hop uses the intent the
 * previous screen actually started for a result, so the test follows the chain history, filter,
 * picker.
 */
package com.dornemex.zhihuiji.ui.invsa;

import static com.dornemex.zhihuiji.business.TestShop.day;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.business.TestShop;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.model.contack.ContackType;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.model.invsa.InvSa;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SaleHistoryActivityTest {
    private final TestShop shop = new TestShop();

    @After
    public void tearDown() {
        shop.release();
    }

    @Test
    public void listsTheSalesAndTheCustomerFilterNarrowsThem() {
        Contack first = shop.contack("甲客户", ContackType.CUSTOMER.value);
        Contack second = shop.customer();
        Inventory tea = shop.product("绿茶", "10", "2");
        // Both customers buy today, so only the customer filter can tell their sales apart.
        shop.sale(first, tea, "1", "5", "5", day(0));
        shop.sale(second, tea, "2", "5", "10", day(0));

        ActivityController<SaleHistoryActivity> listing = Robolectric.buildActivity(SaleHistoryActivity.class).setup();
        SaleHistoryActivity history = listing.get();
        ListView billLv = (ListView) history.findViewById(R.id.history_lv);
        assertEquals(2, billLv.getAdapter().getCount());

        history.findViewById(R.id.history_filter_txv).performClick();
        ShadowActivity.IntentForResult toFilter = shadowOf(history).getNextStartedActivityForResult();
        ActivityController<SaleHistoryFiltraActivity> filtering = Robolectric.buildActivity(
                SaleHistoryFiltraActivity.class, toFilter.intent).setup();
        SaleHistoryFiltraActivity filtra = filtering.get();
        filtra.findViewById(R.id.filtra_customer_layout).performClick();
        Intent toPicker = shadowOf(filtra).getNextStartedActivityForResult().intent;
        // The picker is never started; its result is faked with the first customer under the
        // "selectcustomer" key.
        shadowOf(filtra).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putExtra("selectcustomer", first));
        filtra.findViewById(R.id.filtra_confirm_btn).performClick();

        // The filter's result intent, set by its confirm button, goes back to the history screen.
        // That screen must requery in place, since billLv is the same view that was counted
        // before.
        shadowOf(history).receiveResult(toFilter.intent, Activity.RESULT_OK, shadowOf(filtra).getResultIntent());
        assertEquals(1, billLv.getAdapter().getCount());
        assertEquals("甲客户", ((InvSa) billLv.getAdapter().getItem(0)).getContack().getName());
        filtering.destroy();
        listing.destroy();
    }
}
