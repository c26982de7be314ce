/*
 * Builds shop data for the Robolectric tests on the app's real ORMLite database by saving
 * contacts, products, sales and purchases through the same business classes the screens use. Those
 * classes then write the stock, debt, ledger and cost rows as side effects. qty and debt re-read
 * rows by id so the tests see those effects rather than the stale in-memory objects. Each instance
 * takes the shared DatabaseHelper when it is built. release must be called once per instance, as
 * every test's @After does, to hand that helper back. Products, sale bills and sale lines get
 * hand-assigned ids, while purchases take their ids and bill numbers from InvPuBiz.
 */
package com.dornemex.zhihuiji.business;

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

import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/** A fresh zhihuiji.db with bills entered the way the screens enter them. */
public final class TestShop {
    public final DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
    /**
     * One counter feeds the ids of products, sale bills and sale lines, so within one shop no two
     * of these share an id.
     */
    private long nextId = 1000;

    /** Compares numbers by value: "15" equals 15.00000000. */
    public static void assertAmount(String expected, BigDecimal actual) {
        // compareTo ignores scale where equals would not, so "15" matches 15.00000000. A null
        // actual fails the assertion instead of throwing, and a non-numeric expected string throws
        // NumberFormatException.
        if (actual == null || new BigDecimal(expected).compareTo(actual) != 0) {
            throw new AssertionError("expected " + expected + " but was " + actual);
        }
    }

    public void release() {
        // Gives back the helper taken in the field initializer; call it once per TestShop, after
        // the last use of helper.
        OpenHelperManager.releaseHelper();
    }

    /** Noon of today plus offset days. */
    public static Date day(int offset) {
        Calendar c = Calendar.getInstance();
        // Only the hour is forced to 12, so day(0) always falls inside
        // DateUtils.getTodayStart..getTodayEnd whatever time the test runs, and day(-21) is noon
        // three weeks back.
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.add(Calendar.DATE, offset);
        return c.getTime();
    }

    public Contack contack(String name, int type) {
        // Debt and opening debt start at zero, so a new contact's balance comes only from the
        // bills entered later.
        Contack c = new Contack();
        c.setName(name);
        c.setType(type);
        c.setDebt(BigDecimal.ZERO);
        c.setDebtInit(BigDecimal.ZERO);
        new ContackService(helper).saveContack(c);
        return c;
    }

    public Contack customer() {
        // Every call makes a new contact with the same name; two calls give two separate
        // customers.
        return contack("乙客户", ContackType.CUSTOMER.value);
    }

    /** A product with an opening stock, through InventoryDao.insertWithCost. */
    public Inventory product(String name, String qty, String purPrice) {
        Inventory inv = new Inventory();
        // Stock and opening stock both start at the given quantity, so product("绿茶", "10", "2")
        // has 10 on hand at a purchase price of 2, which the sale reports use as cost.
        inv.setId(nextId++);
        inv.setName(name);
        inv.setUnit("个");
        inv.setPurPrice(new BigDecimal(purPrice));
        inv.setInitQty(new BigDecimal(qty));
        inv.setQty(new BigDecimal(qty));
        new InventoryDao(helper).insertWithCost(inv);
        return inv;
    }

    public BigDecimal qty(Inventory inv) {
        // Re-reads the row, because sales and purchases change the stored quantity and leave the
        // passed object unchanged.
        return helper.getInventoryDao().queryForId(inv.getId()).getQty();
    }

    public BigDecimal debt(Contack c) {
        // Re-reads the row, since the business calls write debt to the stored contact and leave
        // the caller's object unchanged.
        return helper.getContackDao().queryForId(c.getId()).getDebt();
    }

    /**
     * A sale (qty > 0) or return (qty < 0) of one line, saved as SaleBillUpdateActivity does:
     * the customer's debt takes amount - paid before insertWithDetails.
     */
    public InvSa sale(Contack customer, Inventory inv, String qty, String price, String paid, Date date) {
        InvSa bill = new InvSa();
        bill.setId(nextId++);
        // Date plus counter id, e.g. id 1001 gives XSD-<yyyyMMdd>-1001; tests find the bill's
        // ledger and cost rows by this number.
        bill.setBillNo("XSD-" + new SimpleDateFormat("yyyyMMdd").format(date) + "-" + bill.getId());
        bill.setCreateDate(date);
        // Only the sign of the qty text picks the code: "-2" takes 150602, while "3" and even "0"
        // take 150601.
        bill.setTransType(qty.startsWith("-") ? 150602L : 150601L);
        // Negative for a return: -2 × 5 gives -10.
        BigDecimal amount = new BigDecimal(qty).multiply(new BigDecimal(price));
        bill.setAmount(amount);
        bill.setTotalAmount(amount);
        bill.setRpAmount(new BigDecimal(paid));
        // A fresh row is needed because earlier bills changed the stored debt. For example, a sale
        // of 3 × 5 paid 10 adds 5, and a return of -10 paid 0 takes that 5 down to -5.
        Contack c = helper.getContackDao().queryForId(customer.getId());
        c.setDebt(c.getDebt().add(amount.subtract(bill.getRpAmount())));
        bill.setContack(c);
        InventrySa line = new InventrySa();
        line.setId(nextId++);
        line.setInvSaId(bill.getId());
        line.setInvtryId(inv.getId());
        line.setQty(new BigDecimal(qty));
        line.setPrice(new BigDecimal(price));
        line.setAmount(amount);
        line.setTransType(bill.getTransType());
        // The single line is wrapped in an ArrayList so insertWithDetails gets a modifiable list;
        // any result other than 1 fails the test at once.
        if (new SaleInvoiceManager(helper).insertWithDetails(bill, new ArrayList<InventrySa>(Collections.singletonList(line))) != 1) {
            throw new AssertionError("sale not saved");
        }
        return bill;
    }

    /** A purchase into stock of one line through InvPuBiz.save; arrears = amount - paid. */
    public InvPu purchase(Contack supplier, Inventory inv, String qty, String price, String paid, Date date) {
        // Unlike sale, this sets no id and leaves the supplier's debt alone; InvPuBiz.save assigns
        // both, as InvPuBizTest sees debt 8 after 5 × 4 paid 12.
        InvPuBiz biz = new InvPuBiz(helper);
        InvPu bill = new InvPu();
        // nextBillNo counts within the day: the first two purchases today are JHD-<today>-001 and
        // -002.
        bill.setBillNo(biz.nextBillNo(date));
        bill.setDate(date);
        bill.setCreateDate(date);
        bill.setBillType(BillType.PURCHASE_IN.getValue());
        bill.setBuId(supplier.getId());
        BigDecimal amount = new BigDecimal(qty).multiply(new BigDecimal(price));
        bill.setAmount(amount);
        bill.setTotalAmount(amount);
        bill.setRpAmount(new BigDecimal(paid));
        // For example, 5 × 4 = 20 with 12 paid leaves arrears of 8.
        bill.setArrears(amount.subtract(bill.getRpAmount()));
        InvEntryPu line = new InvEntryPu();
        line.setInvId(inv.getId());
        line.setMainQty(new BigDecimal(qty));
        line.setMainUnit(inv.getUnit());
        line.setPrice(new BigDecimal(price));
        line.setAmount(amount);
        biz.save(bill, new ArrayList<InvEntryPu>(Collections.singletonList(line)));
        return bill;
    }
}
