/*
 * Drives the customer-debt list and the collect screen end to end on a seeded shop. One sale
 * leaves the customer owing 100, and the list's collect button launches the collect screen. Saving
 * 30 there is then checked against the stored debt, the ledger and the refreshed list. The collect
 * screen is built from the intent the list actually started, and its result intent is handed back
 * to the list.
 */
package com.dornemex.zhihuiji.ui.invsa;

import static com.dornemex.zhihuiji.business.TestShop.assertAmount;
import static com.dornemex.zhihuiji.business.TestShop.day;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dornemex.youshang.view.sortview.SortModel;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.business.TestShop;
import com.dornemex.zhihuiji.model.bubal.Bubal;
import com.dornemex.zhihuiji.model.bubal.BubalTransType;
import com.dornemex.zhihuiji.model.bubal.BubalType;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.model.inventory.Inventory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SaleDebtCollectActivityTest {
    /**
     * A new shop for each test instance; tearDown releases it so the next test starts from
     * nothing.
     */
    private final TestShop shop = new TestShop();

    @After
    public void tearDown() {
        shop.release();
    }

    /** Waits for SearchRunnable's thread to list the customer with the given debt; returns the row. */
    private View rowOf(SaleCustomerDebtActivity list, Contack customer, String debt) throws InterruptedException {
        ListView listView = (ListView) list.findViewById(R.id.customer_lv);
        // The list is filled off the main thread, so this polls up to 100 times, 20 ms apart.
        // Idling the main looper before each scan lets posted results reach the adapter.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int p = 0; p < listView.getAdapter().getCount(); p++) {
                Contack c = (Contack) ((SortModel) listView.getAdapter().getItem(p)).getObj();
                // Uses compareTo rather than equals, so "100" matches a debt stored as 100.00. A
                // row for the right customer that shows another debt keeps the polling going.
                if (c.getId().equals(customer.getId()) && c.getDebt().compareTo(new BigDecimal(debt)) == 0) {
                    // Passing null builds a fresh row view for the match, whatever the ListView
                    // has laid out.
                    return listView.getAdapter().getView(p, null, listView);
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("customer not listed with debt " + debt);
    }

    @Test
    public void collectingPartOfTheDebtLowersItAndAddsTheLedgerRow() throws Exception {
        Contack customer = shop.customer();
        Inventory tea = shop.product("绿茶", "10", "2");
        shop.sale(customer, tea, "10", "10", "0", day(0));

        ActivityController<SaleCustomerDebtActivity> listing = Robolectric.buildActivity(
                SaleCustomerDebtActivity.class).setup();
        SaleCustomerDebtActivity list = listing.get();
        View row = rowOf(list, customer, "100");
        assertEquals(View.VISIBLE, row.findViewById(R.id.customer_debt_txv).getVisibility());
        // The click must start the collect screen for a result. The captured intent is used both
        // to build that screen and to deliver its result back to the list.
        row.findViewById(R.id.customer_collect_btn).performClick();
        Intent toCollect = shadowOf(list).getNextStartedActivityForResult().intent;

        ActivityController<SaleDebtCollectActivity> collecting = Robolectric.buildActivity(
                SaleDebtCollectActivity.class, toCollect).setup();
        SaleDebtCollectActivity collect = collecting.get();
        ((EditText) collect.findViewById(R.id.collect_amount_edt)).setText("30");
        collect.findViewById(R.id.collect_save_btn).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(collect).getResultCode());
        assertAmount("70", shop.debt(customer));
        List<Bubal> ledger = shop.helper.getBubalDao().queryForEq("buId", customer.getId());
        Bubal collected = null;
        // Keeps the last REDUCE entry for the customer. Collecting 30 of the 100 should leave 70
        // owed and record 30 in this entry.
        for (Bubal b : ledger) {
            if (b.getType() == BubalType.REDUCE.value) {
                collected = b;
            }
        }
        assertAmount("30", collected.getAmount());
        assertEquals(BubalTransType.SALES_OPENING_BALANCE.toString(), collected.getTranstype());

        // Handing the result to the list makes it reload; rowOf then waits until the same customer
        // shows 70.
        shadowOf(list).receiveResult(toCollect, Activity.RESULT_OK, shadowOf(collect).getResultIntent());
        rowOf(list, customer, "70");
        collecting.destroy();
        listing.destroy();
    }
}
