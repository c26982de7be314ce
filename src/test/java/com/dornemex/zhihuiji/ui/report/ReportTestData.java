/*
 * Seeds bills through the app's own services and DAOs, so the report screens read real rows. It
 * also offers helpers for day-based ranges, starting and recreating the one screen under test,
 * finding views by text or header tag, and polling the main looper until background loads settle.
 * Each instance takes the OpenHelperManager helper when it is built, and release() must be called
 * once to return it.
 */
package com.dornemex.zhihuiji.ui.report;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dornemex.zhihuiji.business.base.DatabaseHelper;
import com.dornemex.zhihuiji.business.contack.ContackService;
import com.dornemex.zhihuiji.business.inventory.InventoryDao;
import com.dornemex.zhihuiji.business.invpu.InvPuBiz;
import com.dornemex.zhihuiji.business.salereport.SaleInvoiceManager;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.model.contack.ContackType;
import com.dornemex.zhihuiji.model.global.BillType;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.model.invpu.InvEntryPu;
import com.dornemex.zhihuiji.model.invpu.InvPu;
import com.dornemex.zhihuiji.model.invsa.InvSa;
import com.dornemex.zhihuiji.model.invsa.InventrySa;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A small shop entered through the data layer (one supplier, one customer, bills today and
 * yesterday) and the report screen a test opens on it; release() closes both.
 */
final class ReportTestData {
    static final long DAY = 24L * 3600 * 1000;

    /**
     * Fields initialise in order, so the helper exists before the contact and product fields below
     * are saved through it.
     */
    final DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
    final Contack supplier = contack("甲供应商", ContackType.SUPPLIER.value);
    final Contack customer = contack("乙客户", ContackType.CUSTOMER.value);
    final Inventory tea = product("绿茶");
    final Inventory cup = product("茶杯");
    /**
     * One counter is shared by purchases and sales; a sale advances it twice, once for its id and
     * once for its number.
     */
    private int billNo;
    /**
     * The last screen start() opened; release() and turnAndCountFragments() act only on it.
     */
    private ActivityController<? extends Activity> screen;

    static long todayStart() {
        // Midnight at the start of today in the default time zone, as epoch milliseconds.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static long todayEnd() {
        // The last millisecond of today, so a range ending here includes every bill dated today.
        return todayStart() + DAY - 1;
    }

    /** Noon of today (0) or of an earlier day (-1 = yesterday). */
    static Date day(int offset) {
        // Noon lies DAY / 2 after midnight, well inside the day's range. day(-1) is todayStart -
        // DAY + DAY / 2, and offset * DAY is computed as a long because DAY is long.
        return new Date(todayStart() + offset * DAY + DAY / 2);
    }

    /** Extras for today's range. */
    static Intent today() {
        return new Intent().putExtra("start_date", todayStart()).putExtra("end_date", todayEnd());
    }

    /** Starts the screen with the intent. */
    <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        screen = controller;
        return controller.get();
    }

    /** Turns the screen, which is made again from its saved state, and counts its fragments. */
    int turnAndCountFragments() {
        // The cast means only FragmentActivity screens can be counted.
        return ((FragmentActivity) screen.recreate().get()).getSupportFragmentManager().getFragments().size();
    }

    void release() {
        if (screen != null) {
            // Only the last started screen is closed; screens a test builds directly with
            // Robolectric must be closed by that test.
            screen.pause().stop().destroy();
        }
        OpenHelperManager.releaseHelper();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Contack contack(String name, int type) {
        Contack c = new Contack();
        c.setName(name);
        c.setType(type);
        c.setDebt(BigDecimal.ZERO);
        new ContackService(helper).saveContack(c);
        return c;
    }

    private Inventory product(String name) {
        Inventory inv = new Inventory();
        inv.setId(System.nanoTime());
        inv.setName(name);
        inv.setUnit("个");
        inv.setPurPrice(BigDecimal.ZERO);
        inv.setInitQty(BigDecimal.ZERO);
        inv.setQty(BigDecimal.ZERO);
        // Purchase price and both quantities start at zero, so every stock figure in a report
        // comes from the bills.
        new InventoryDao(helper).insertWithCost(inv);
        return inv;
    }

    /** A purchase of qty at price; amount - paid stays owed to the supplier. */
    void purchase(Date date, Inventory inv, int qty, int price, int paid) {
        // qty * price is int arithmetic. For 3 at 10 the amount is 30, and paying 10 leaves
        // arrears of 20.
        BigDecimal amount = new BigDecimal(qty * price);
        InvPu bill = new InvPu();
        bill.setBillNo("CG-" + (++billNo));
        bill.setBillType(BillType.PURCHASE_IN.getValue());
        bill.setDate(date);
        bill.setCreateDate(date);
        bill.setBuId(supplier.getId());
        bill.setAmount(amount);
        bill.setTotalAmount(amount);
        bill.setRpAmount(new BigDecimal(paid));
        bill.setArrears(amount.subtract(new BigDecimal(paid)));
        InvEntryPu line = new InvEntryPu();
        line.setInvId(inv.getId());
        line.setMainQty(new BigDecimal(qty));
        line.setQty(new BigDecimal(qty));
        line.setPrice(new BigDecimal(price));
        line.setAmount(amount);
        line.setMainUnit(inv.getUnit());
        // The single line is wrapped in a modifiable ArrayList rather than passed as the immutable
        // singleton list.
        new InvPuBiz(helper).save(bill, new ArrayList<InvEntryPu>(Collections.singletonList(line)));
    }

    /** A sale of qty at price to the customer; amount - paid stays owed by the customer. */
    void sale(Date date, Inventory inv, int qty, int price, int paid) {
        BigDecimal amount = new BigDecimal(qty * price);
        InvSa bill = new InvSa();
        // The id is the bill date in milliseconds plus the counter, so two sales on the same day
        // still differ. The line reuses this value as its own id.
        bill.setId(date.getTime() + (++billNo));
        bill.setTransType(150601L);
        bill.setBillNo("XS-" + (++billNo));
        bill.setCreateDate(date);
        bill.setContack(customer);
        bill.setAmount(amount);
        bill.setTotalAmount(amount);
        bill.setRpAmount(new BigDecimal(paid));
        InventrySa line = new InventrySa();
        line.setId(bill.getId());
        line.setInvSaId(bill.getId());
        line.setTransType(150601L);
        line.setInvtryId(inv.getId());
        line.setQty(new BigDecimal(qty));
        line.setPrice(new BigDecimal(price));
        line.setAmount(amount);
        List<InventrySa> lines = new ArrayList<InventrySa>(Collections.singletonList(line));
        // insertWithDetails must report 1; otherwise the test fails here rather than on a missing
        // report row.
        if (new SaleInvoiceManager(helper).insertWithDetails(bill, lines) != 1) {
            throw new AssertionError("sale not saved");
        }
    }

    /** The first TextView under root showing text. */
    static TextView findText(android.view.View root, String text) {
        // contentEquals compares the text as a CharSequence, so styled text matches too. The
        // search is depth-first and returns the first hit in child order.
        if (root instanceof TextView
                && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing under root shows the text; callers that click the result rely
        // on it being present.
        return null;
    }

    /** Text of the header cell tagged item_i of a report list (its header is adapter position 0). */
    static String headerItem(android.widget.ListView list, int i) {
        // A fresh header view is built on each call, so it reflects the adapter's current data
        // rather than the header already laid out.
        android.view.View header = list.getAdapter().getView(0, null, list);
        return ((TextView) header.findViewWithTag("item_" + i)).getText().toString();
    }

    /** Runs the main looper until the check holds (worker threads answer through it), at most 10 s. */
    static void await(Callable<Boolean> check) throws Exception {
        // The deadline is 10 s from now. After a slow pass, the check still runs once more before
        // timing out.
        long until = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs everything posted to the main looper before each check, including
            // results handed over by worker threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (check.call()) {
                return;
            }
            if (System.currentTimeMillis() > until) {
                throw new AssertionError("timed out");
            }
            // The 20 ms pause gives worker threads time to finish and post their results.
            Thread.sleep(20);
        }
    }
}
