/*
 * Drives the sale bill, sale return, customer and product picker screens through Robolectric
 * against the database of a TestShop. Each test builds a screen with an intent and waits for its
 * background loading. Pickers are answered by handing back result intents. Saving or deleting is
 * triggered from menu items or dialog buttons. Stock, customer debt and stored bills are then
 * checked in the database. setUp makes a customer and two products with 10 in stock each. tearDown
 * releases the shop and clears the shared helper.
 */
package com.dornemex.zhihuiji.ui.invsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.internal.view.menu.MenuItemWrapper;
import com.dornemex.sdk.monitor.SdkConfig;
import com.dornemex.youshang.view.sortview.SortModel;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.business.TestShop;
import com.dornemex.zhihuiji.business.salereport.SaleInvoiceManager;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.model.invsa.InvSa;
import com.dornemex.zhihuiji.ui.view.ProductSelected;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sale bills, returns and their pickers, driven through the screens. */
@RunWith(RobolectricTestRunner.class)
public class SaleBillTest {
    /**
     * Every test gets these fields new from setUp, which runs before it.
     */
    private TestShop shop;
    private Contack customer;
    private Inventory shirt;
    private Inventory cap;

    @Before
    public void setUp() {
        SdkConfig.enabled = false;
        shop = new TestShop();
        // A default customer named 零售客户 is also in the data, so the customer picker starts with
        // two entries.
        customer = shop.customer();
        // Shirt is priced at 5 trade and 8 retail, and cap at 3 trade and 4 retail. Both start
        // with 10 in stock.
        shirt = product("衬衫", "5", "8");
        cap = product("帽子", "3", "4");
    }

    @After
    public void tearDown() {
        shop.release();
        // The screens built here are never destroyed, so their hold on the helper is dropped too.
        OpenHelperManager.setHelper(null);
    }

    private Inventory product(String name, String tradePrice, String retailPrice) {
        // The shop creates the product with its own arguments first. The two prices are then
        // overwritten and written back through the inventory DAO.
        Inventory inv = shop.product(name, "10", "2");
        inv.setTradePrice(new BigDecimal(tradePrice));
        inv.setRetailPrice(new BigDecimal(retailPrice));
        shop.helper.getInventoryDao().update(inv);
        return inv;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // This version waits at most five seconds. The condition is always checked at least once,
        // and the loop throws when the deadline passes instead of asserting.
        long deadline = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        } while (System.currentTimeMillis() < deadline);
        throw new AssertionError("timed out");
    }

    private static void menu(SherlockFragmentActivity activity, int title) {
        // Only the title is set, with item id 0. Wrapping the item in MenuItemWrapper turns it
        // into the menu type that the Sherlock activity's onOptionsItemSelected takes.
        RoboMenuItem item = new RoboMenuItem(0);
        item.setTitle(activity.getString(title));
        activity.onOptionsItemSelected(new MenuItemWrapper(item));
    }

    /** A finger's tap on the list's row: down, then up, at the row's middle. */
    private static void tap(ListView list, int position) {
        // The looper is idled first so that the list has laid out its rows. The child index is the
        // adapter position minus the first visible position.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // The tap is a real down and up, 50 ms apart, sent through the list's own touch handling
        // rather than performItemClick.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The action bar's items that show this title. */
    private static ArrayList<View> actionItems(Activity activity, int title) {
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<View>();
        // The whole window is searched for views whose text matches the title. An empty result
        // means the action bar does not show that item.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(title), View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    private static ProductSelected selected(Inventory inv, String counts, String price, String amount) {
        ProductSelected selected = new ProductSelected();
        selected.setProduct(inv);
        selected.setSelectCounts(counts);
        selected.setSelectPrice(price);
        selected.setSelectAmount(amount);
        return selected;
    }

    /** Clicks the row, checks what it starts and answers with data. */
    private static Intent answer(Activity activity, int rowId, int requestCode, Intent data) {
        activity.findViewById(rowId).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The request code checks which picker the row opened: 600 for products and 601 for
        // customers in these tests.
        assertEquals(requestCode, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        return started.intent;
    }

    private Intent products(ProductSelected... items) {
        HashMap<Long, ProductSelected> map = new HashMap<Long, ProductSelected>();
        for (ProductSelected item : items) {
            // Items are keyed by product id, so a product given twice keeps only the last item.
            map.put(item.getProduct().getId(), item);
        }
        return new Intent().putExtra("productMap", map);
    }

    private SaleBillUpdateActivity openBill(InvSa bill) throws Exception {
        // With no bill the screen opens as pagetype add. Otherwise it opens as pagetype edit with
        // the bill.
        Intent intent = new Intent().putExtra("pagetype", bill == null ? "add" : "edit").putExtra("bill", bill);
        final SaleBillUpdateActivity activity = Robolectric.buildActivity(SaleBillUpdateActivity.class, intent).setup().get();
        // Loading is finished once a customer is set and the bill number is filled in. For an
        // existing bill, its product lines must also be loaded.
        waitFor(() -> activity.selectContack != null && activity.billNoTxv.getText().length() > 0
                && (bill == null || !activity.selectMap.isEmpty()));
        return activity;
    }

    private InvSa onlySale() {
        // All sales are listed with no date bounds, and exactly one is expected.
        List<InvSa> sales = new SaleInvoiceManager(shop.helper).listSales("全部", null, null);
        assertEquals(1, sales.size());
        return sales.get(0);
    }

    @Test
    public void saleOfTwoProductsWithPartPayment() throws Exception {
        final SaleBillUpdateActivity bill = openBill(null);
        assertEquals("零售客户", ((TextView) bill.findViewById(R.id.sale_customer_txv)).getText().toString());
        // Since this is the first bill in a new database, its number ends in -001.
        assertTrue(bill.billNoTxv.getText().toString().endsWith("-001"));

        answer(bill, R.id.customer_title, 601, new Intent().putExtra("selectcustomer", customer));
        Intent picker = answer(bill, R.id.product_title, 600,
                products(selected(shirt, "2", "5", "10"), selected(cap, "3", "4", "12")));
        assertEquals("sale", picker.getStringExtra("billType"));
        // Since a real customer was chosen first, the picker is told the contact is not the
        // default one.
        assertFalse(picker.getBooleanExtra("is_contack_default", true));
        assertEquals("22", bill.amountEdt.getText().toString());
        assertEquals("22", bill.incomeEdt.getText().toString());
        bill.incomeEdt.setText("15");
        assertEquals("7", ((TextView) bill.findViewById(R.id.sale_debt_txv)).getText().toString());

        menu(bill, R.string.sale_save);
        waitFor(bill::isFinishing);
        // Stock drops from 10 to 8 and from 10 to 7, and the 7 left unpaid is added to the
        // customer's debt.
        TestShop.assertAmount("8", shop.qty(shirt));
        TestShop.assertAmount("7", shop.qty(cap));
        TestShop.assertAmount("7", shop.debt(customer));
        InvSa saved = onlySale();
        assertEquals(bill.billNoTxv.getText().toString(), saved.getBillNo());
        assertEquals(customer.getId(), saved.getContack().getId());
        TestShop.assertAmount("22", saved.getAmount());
        TestShop.assertAmount("15", saved.getRpAmount());
    }

    @Test
    public void editingASaleRedoesStockAndDebt() throws Exception {
        // The existing sale is 2 shirts at 5, so 10, with 4 received. That puts stock at 8 and
        // debt at 6.
        shop.sale(customer, shirt, "2", "5", "4", TestShop.day(0));
        final SaleBillUpdateActivity bill = openBill(onlySale());
        // The amount may be shown with trailing zeros after the point, so those are cut off before
        // comparing.
        assertEquals("10", bill.amountEdt.getText().toString().replaceAll("\\.0+$", ""));

        answer(bill, R.id.product_title, 600, products(selected(shirt, "4", "5", "20")));
        // A lone minus sign in the amount is refused on save.
        bill.amountEdt.setText("-");
        menu(bill, R.string.sale_save);
        // The refusal shows the sale_amount_tip text and leaves the screen open, so the same
        // screen can save again.
        assertEquals(bill.getString(R.string.sale_amount_tip), ShadowToast.getTextOfLatestToast());
        bill.amountEdt.setText("20");
        bill.incomeEdt.setText("12");
        menu(bill, R.string.sale_save);
        waitFor(bill::isFinishing);

        // Saving the edit undoes the old sale before applying the new one. Stock is 10 − 4 = 6,
        // not 8 − 4, and debt is 20 − 12 = 8, not 6 + 8.
        TestShop.assertAmount("6", shop.qty(shirt));
        TestShop.assertAmount("8", shop.debt(customer));
        TestShop.assertAmount("20", onlySale().getAmount());
    }

    @Test
    public void deletingASaleRestoresStockAndDebt() throws Exception {
        shop.sale(customer, shirt, "2", "5", "4", TestShop.day(0));
        final SaleBillUpdateActivity bill = openBill(onlySale());

        // The delete button asks for confirmation first. Pressing positive deletes the bill and
        // finishes the screen with no waiting needed.
        bill.findViewById(R.id.sale_member_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positive).performClick();

        assertTrue(bill.isFinishing());
        assertTrue(shadowOf(bill).getResultIntent().getBooleanExtra("delete", false));
        // Stock goes back to 10 and the customer's debt back to 0.
        TestShop.assertAmount("10", shop.qty(shirt));
        TestShop.assertAmount("0", shop.debt(customer));
        assertTrue(new SaleInvoiceManager(shop.helper).listSales("全部", null, null).isEmpty());
    }

    @Test
    public void returnPutsStockBackAndItsDeleteTakesItOut() throws Exception {
        final SaleReturnUpdateActivity ret = Robolectric.buildActivity(SaleReturnUpdateActivity.class,
                new Intent().putExtra("pagetype", "add")).setup().get();
        waitFor(() -> ret.selectContack != null && ret.billNoTxv.getText().length() > 0);

        // The return is 3 shirts at 8, so 24. The return screen keeps the default customer, and
        // the picker is told so.
        Intent picker = answer(ret, R.id.return_products_layout, 600, products(selected(shirt, "3", "8", "24")));
        assertTrue(picker.getBooleanExtra("is_contack_default", false));
        menu(ret, R.string.sale_save);
        waitFor(ret::isFinishing);

        // A return adds stock, so 10 + 3 = 13.
        TestShop.assertAmount("13", shop.qty(shirt));
        InvSa saved = onlySale();
        assertEquals(150602L, saved.getTransType().longValue());
        // The return is stored as a sale with a negative amount, and the customer's debt stays at
        // 0.
        TestShop.assertAmount("-24", saved.getAmount());
        TestShop.assertAmount("0", shop.helper.getContackDao().queryForId(saved.getContack().getId()).getDebt());

        // Deleting the return takes back exactly what saving it put in.
        final SaleReturnUpdateActivity edit = Robolectric.buildActivity(SaleReturnUpdateActivity.class,
                new Intent().putExtra("pagetype", "edit").putExtra("bill", saved)).setup().get();
        // The edit screen has loaded once the returned lines appear in its selection.
        waitFor(() -> !edit.selectMap.isEmpty());
        edit.findViewById(R.id.return_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertTrue(edit.isFinishing());
        // Deleting the return takes the 3 shirts back out, leaving 10.
        TestShop.assertAmount("10", shop.qty(shirt));
        assertTrue(new SaleInvoiceManager(shop.helper).listSales("全部", null, null).isEmpty());
    }

    @Test
    public void editingAndDeletingACustomerFromItsDetail() throws Exception {
        SaleCustomerDetailActivity retail = Robolectric.buildActivity(SaleCustomerDetailActivity.class,
                new Intent().putExtra("customer", shop.helper.getContackDao().queryForEq("name", "零售客户").get(0))).setup().get();
        // The default customer's detail screen shows no edit item in its action bar.
        assertTrue(actionItems(retail, R.string.edit).isEmpty());

        SaleCustomerDetailActivity detail = Robolectric.buildActivity(SaleCustomerDetailActivity.class,
                new Intent().putExtra("customer", customer)).setup().get();
        // The edit item starts the edit screen for a result, and that intent is used to build the
        // edit screen.
        actionItems(detail, R.string.edit).get(0).performClick();
        ShadowActivity.IntentForResult toEdit = shadowOf(detail).getNextStartedActivityForResult();
        final SaleCustomerEditActivity edit = Robolectric.buildActivity(SaleCustomerEditActivity.class, toEdit.intent).setup().get();
        edit.phoneEdt.setText("13900000000");
        menu(edit, R.string.sale_save);
        waitFor(edit::isFinishing);
        // Handing the edit screen's result back to the detail screen makes the detail screen show
        // the new phone number.
        shadowOf(detail).receiveResult(toEdit.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("13900000000", ((TextView) detail.findViewById(R.id.detail_phone_txv)).getText().toString());
        assertEquals("13900000000", shop.helper.getContackDao().queryForId(customer.getId()).getPhone());

        actionItems(detail, R.string.edit).get(0).performClick();
        toEdit = shadowOf(detail).getNextStartedActivityForResult();
        SaleCustomerEditActivity delete = Robolectric.buildActivity(SaleCustomerEditActivity.class, toEdit.intent).setup().get();
        delete.findViewById(R.id.customer_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        // Only the delete screen's result code is passed back, with no data. On that result the
        // detail screen finishes, and the customer record is gone.
        shadowOf(detail).receiveResult(toEdit.intent, shadowOf(delete).getResultCode(), null);
        assertTrue(detail.isFinishing());
        assertEquals(null, shop.helper.getContackDao().queryForId(customer.getId()));
    }

    @Test
    public void addingACustomerFromThePicker() throws Exception {
        final SaleBillSelectCustomerActivity picker = Robolectric.buildActivity(SaleBillSelectCustomerActivity.class).setup().get();
        // The picker has loaded once it lists both customers: the default one and the one from
        // setUp.
        waitFor(() -> picker.customerList_lv.getAdapter().getCount() == 2);

        menu(picker, R.string.sale_customer_add);
        ShadowActivity.IntentForResult add = shadowOf(picker).getNextStartedActivityForResult();
        final SaleCustomerEditActivity edit = Robolectric.buildActivity(SaleCustomerEditActivity.class, add.intent).setup().get();
        edit.customerNameEdt.setText("张三");
        edit.phoneEdt.setText("13800000000");
        edit.debtEdt.setText("30");
        menu(edit, R.string.sale_save);
        waitFor(edit::isFinishing);

        Contack saved = (Contack) shadowOf(edit).getResultIntent().getSerializableExtra("customer");
        Contack stored = shop.helper.getContackDao().queryForId(saved.getId());
        assertEquals("13800000000", stored.getPhone());
        // The debt typed on the new-customer form is stored as the customer's initial debt.
        TestShop.assertAmount("30", stored.getDebtInit());

        shadowOf(picker).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // Handing the result back makes the picker reload, now with three customers.
        waitFor(() -> picker.customerList_lv.getAdapter().getCount() == 3);
        int position = 0;
        // The new customer's position is looked up in contackList, and that position is used for
        // the list's item click.
        while (!"张三".equals(((Contack) picker.contackList.get(position).getObj()).getName())) {
            position++;
        }
        picker.customerList_lv.performItemClick(null, position, position);
        // Choosing a customer ends the picker with that customer in the selectcustomer extra.
        assertEquals(saved.getId(), ((Contack) shadowOf(picker).getResultIntent().getSerializableExtra("selectcustomer")).getId());
    }

    @Test
    public void pickingProductsWithQuantityAndPrice() throws Exception {
        // The picker starts with an empty selection, for a sale to a contact that is not the
        // default one.
        Intent intent = new Intent().putExtra("billType", "sale").putExtra("is_contack_default", false)
                .putExtra("productMap", new HashMap<Long, ProductSelected>());
        final SaleBillSelectProductActivity picker = Robolectric.buildActivity(SaleBillSelectProductActivity.class, intent).setup().get();
        final ListView list = picker.selectGoods_lv;
        // The adapter has three entries: the header row and the two products.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        // A tap on the 帽子 row (the list's header is row 0) opens the dialog at the trade price.
        int position = 1;
        // The loop stops at the 帽子 row, or at any row that holds no object.
        while (((SortModel) list.getAdapter().getItem(position)).getObj() != null
                && !"帽子".equals(((Inventory) ((SortModel) list.getAdapter().getItem(position)).getObj()).getName())) {
            position++;
        }
        // The search hint counts only the products, which is 2, and leaves out the header.
        assertEquals("在2件商品中搜索", picker.titleBarSearch.getSearchView().getHint().toString());
        tap(list, position);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText price = (EditText) dialog.findViewById(R.id.productPriceEdit);
        // Cap's trade price is 3, and it may be shown with trailing zeros after the point.
        assertEquals("3", price.getText().toString().replaceAll("\\.0+$", ""));
        EditText count = (EditText) dialog.findViewById(R.id.productCountEdit);
        // A lone minus sign leaves the amount alone and is refused on confirm.
        count.setText("-");
        dialog.findViewById(R.id.positive).performClick();
        // After the refused confirm, cap is still not in the selection.
        assertFalse(picker.selectedMap.containsKey(cap.getId()));
        // A pasted number with a leading point and too many digits is undone.
        count.setText(".1234567890123");
        // The invalid text is replaced by the previous "-" rather than kept.
        assertEquals("-", count.getText().toString());
        count.setText("4");
        price.setText("2.5");
        // The amount follows count and price: 4 × 2.5 gives 10.0.
        assertEquals("10.0", ((EditText) dialog.findViewById(R.id.productAmountEdit)).getText().toString());
        dialog.findViewById(R.id.positive).performClick();

        ProductSelected picked = picker.selectedMap.get(cap.getId());
        assertEquals("4", picked.getSelectCounts());
        assertEquals("2.5", picked.getSelectPrice());

        // The selected list changes the count through the same tap on its row.
        picker.findViewById(R.id.select_product_total_txv).performClick();
        // The selected-products screen opens for a result and starts from the picker's intent.
        Intent toList = shadowOf(picker).getNextStartedActivityForResult().intent;
        SaleBillProductSelListActivity selList = Robolectric.buildActivity(SaleBillProductSelListActivity.class, toList).setup().get();
        tap((ListView) selList.findViewById(R.id.selected_products_lv), 0);
        dialog = ShadowDialog.getLatestDialog();
        count = (EditText) dialog.findViewById(R.id.dialog_count_edt);
        count.setText("-");
        dialog.findViewById(R.id.positive).performClick();
        // A lone minus sign is refused here too, and the count stays at 4.
        assertEquals("4", selList.selectedMap.get(cap.getId()).getSelectCounts());
        count.setText("6");
        dialog.findViewById(R.id.positive).performClick();
        // Confirming ends the list screen with the selection. Handing that result back makes the
        // picker finish with the same map: one product, cap, with a count of 6.
        selList.findViewById(R.id.select_product_confirm).performClick();
        shadowOf(picker).receiveResult(toList, Activity.RESULT_OK, shadowOf(selList).getResultIntent());
        HashMap<?, ?> result = (HashMap<?, ?>) shadowOf(picker).getResultIntent().getSerializableExtra("productMap");
        assertEquals(1, result.size());
        assertEquals("6", ((ProductSelected) result.get(cap.getId())).getSelectCounts());
    }
}
