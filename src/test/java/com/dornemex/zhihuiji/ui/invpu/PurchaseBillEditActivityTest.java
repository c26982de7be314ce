/*
 * Drives the purchase bill screens through Robolectric against the database of a TestShop. One
 * case saves a two-product bill with part payment and checks stock, supplier debt and the history
 * list. It then opens the bill from the history, deletes it, and checks that everything returns to
 * zero and the history row goes away. Product picking is simulated by answering the picker's
 * started intent with a productMap. Other cases cover adding a supplier from the supplier dialog
 * and the supplier debt list.
 */
package com.dornemex.zhihuiji.ui.invpu;

import static com.dornemex.zhihuiji.business.TestShop.assertAmount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.business.TestShop;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.model.contack.ContackType;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.model.invpu.InvPu;
import com.dornemex.zhihuiji.ui.view.ProductSelected;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PurchaseBillEditActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own shop, and that shop is
     * released in tearDown.
     */
    private final TestShop shop = new TestShop();

    @After
    public void tearDown() {
        shop.release();
    }

    /**
     * The amount is passed in as given and not worked out here, so callers keep it equal to
     * quantity times price: 5 × 4 gives "20".
     */
    private static ProductSelected picked(Inventory inv, String qty, String price, String amount) {
        ProductSelected selected = new ProductSelected();
        selected.setProduct(inv);
        selected.setSelectCounts(qty);
        selected.setSelectPrice(price);
        selected.setSelectAmount(amount);
        return selected;
    }

    @Test
    public void purchaseOfTwoProductsRaisesStockAndDebtShowsInHistoryAndDeletingUndoesIt() {
        Contack supplier = shop.contack("甲供应商", ContackType.SUPPLIER.value);
        // The products start with no stock, so the stock after saving equals the quantity bought.
        Inventory tea = shop.product("绿茶", "0", "4");
        Inventory coffee = shop.product("咖啡", "0", "10");

        ActivityController<PurchaseBillEditActivity> editing = Robolectric.buildActivity(PurchaseBillEditActivity.class)
                .setup();
        PurchaseBillEditActivity edit = editing.get();
        // A new bill starts with the default supplier 零散供应商 and a bill number beginning JHD-.
        assertEquals("零散供应商", edit.supplierTxv.getText().toString());
        assertTrue(edit.billNoTxv.getText().toString().startsWith("JHD-"));

        edit.findViewById(R.id.purchase_supplier_layout).performClick();
        AlertDialog suppliers = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] names = shadowOf(suppliers).getItems();
        // The supplier dialog is a plain item list, so the supplier is chosen by its position in
        // the items that match the name.
        for (int i = 0; i < names.length; i++) {
            if ("甲供应商".contentEquals(names[i])) {
                shadowOf(suppliers).clickOnItem(i);
            }
        }

        edit.findViewById(R.id.purchase_products_txv).performClick();
        // The product button opens the picker for a result and marks it as a purchase. The
        // picker's answer is faked with a map keyed by product id.
        Intent toPicker = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("purchase", toPicker.getStringExtra("billType"));
        HashMap<Long, ProductSelected> map = new HashMap<Long, ProductSelected>();
        map.put(tea.getId(), picked(tea, "5", "4", "20"));
        map.put(coffee.getId(), picked(coffee, "2", "10", "20"));
        shadowOf(edit).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putExtra("productMap", map));
        ((EditText) edit.findViewById(R.id.purchase_paid_edt)).setText("10");
        edit.findViewById(R.id.purchase_save_btn).performClick();
        editing.destroy();

        // Starting from 0, saving adds 5 tea and 2 coffee to stock.
        assertAmount("5", shop.qty(tea));
        assertAmount("2", shop.qty(coffee));
        assertAmount("30", shop.debt(supplier));

        ActivityController<PurchaseBillsHistoryActivity> listing = Robolectric.buildActivity(
                PurchaseBillsHistoryActivity.class).setup();
        PurchaseBillsHistoryActivity history = listing.get();
        ListView billLv = (ListView) history.findViewById(R.id.purchase_history_lv);
        assertEquals(1, billLv.getAdapter().getCount());
        InvPu listed = (InvPu) billLv.getAdapter().getItem(0);
        assertEquals("甲供应商", listed.getContactName());
        assertAmount("40", listed.getAmount());

        // Clicking the history row starts the edit screen for a result. Its intent is captured and
        // used to build the screen that reopens the bill.
        billLv.performItemClick(null, 0, 0);
        Intent toBill = shadowOf(history).getNextStartedActivityForResult().intent;
        ActivityController<PurchaseBillEditActivity> opening = Robolectric.buildActivity(
                PurchaseBillEditActivity.class, toBill).setup();
        PurchaseBillEditActivity opened = opening.get();
        // The reopened bill has loaded both product lines from the database.
        assertEquals(2, opened.selectMap.size());
        opened.findViewById(R.id.purchase_delete_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled so that work posted by the delete confirmation runs before the
        // results are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The result carries delete=true, and deleting reverses the stock and debt the save added.
        assertTrue(shadowOf(opened).getResultIntent().getBooleanExtra("delete", false));
        assertAmount("0", shop.qty(tea));
        assertAmount("0", shop.qty(coffee));
        assertAmount("0", shop.debt(supplier));
        // The delete result is handed back to the history screen, which then drops the bill from
        // its list.
        shadowOf(history).receiveResult(toBill, Activity.RESULT_OK, shadowOf(opened).getResultIntent());
        assertEquals(0, billLv.getAdapter().getCount());
        opening.destroy();
        listing.destroy();
    }

    @Test
    public void supplierChoiceAddsANewSupplierToTheBillButRefusesATakenName() {
        ActivityController<PurchaseBillEditActivity> editing = Robolectric.buildActivity(PurchaseBillEditActivity.class)
                .setup();
        PurchaseBillEditActivity edit = editing.get();
        edit.findViewById(R.id.purchase_supplier_layout).performClick();
        // The neutral button of the supplier dialog opens the form for a new supplier, and the
        // looper is idled so that the form is showing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog adding = ShadowAlertDialog.getLatestAlertDialog();
        // The form's view is a LinearLayout with the name field first and the phone field second.
        LinearLayout form = (LinearLayout) shadowOf(adding).getView();
        EditText nameEdt = (EditText) form.getChildAt(0);
        // 零散供应商 is the name of an existing supplier, so saving is refused with a toast and the
        // form stays open.
        nameEdt.setText("零散供应商");
        ((EditText) form.getChildAt(1)).setText("13800000000");
        adding.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("该名称已存在", ShadowToast.getTextOfLatestToast());
        assertTrue(adding.isShowing());

        nameEdt.setText("丙供应商");
        // With a name that is not taken, saving closes the form, sets the bill's supplier and
        // stores it as a supplier with the phone entered.
        adding.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(adding.isShowing());
        assertEquals("丙供应商", edit.supplierTxv.getText().toString());
        Contack saved = shop.helper.getContackDao().queryForId(edit.supplier.getId());
        assertEquals("13800000000", saved.getPhone());
        // The initial is made of the first pinyin letters of 丙供应商: bing, gong, ying, shang gives
        // BGYS.
        assertEquals("BGYS", saved.getInitial());
        assertEquals(ContackType.SUPPLIER.value, saved.getType().intValue());
        editing.destroy();
    }

    @Test
    public void supplierDebtsListWhatIsOwed() {
        Contack supplier = shop.contack("甲供应商", ContackType.SUPPLIER.value);
        // Buying 5 at 4 comes to 20. With 5 paid, 15 is owed, and that is the debt the list shows
        // for the supplier.
        shop.purchase(supplier, shop.product("绿茶", "0", "4"), "5", "4", "5", TestShop.day(0));

        ActivityController<PurchaseSupplierDebtListActivity> listing = Robolectric.buildActivity(
                PurchaseSupplierDebtListActivity.class).setup();
        ListView debtLv = (ListView) listing.get().findViewById(R.id.supplier_debt_lv);
        assertEquals(1, debtLv.getAdapter().getCount());
        Contack listed = (Contack) debtLv.getAdapter().getItem(0);
        assertEquals("甲供应商", listed.getName());
        assertAmount("15", listed.getDebt());
        listing.destroy();
    }
}
