/*
 * Keeps a per-product stock-cost ledger in the StockCost table through one shared DAO. A product
 * gets one opening-balance row built from its purchase price and initial quantity, and each
 * purchase or sale line adds one bill row. After every insert, update or delete, a raw SQL update
 * clears iscale and iscale2 on that product's rows from a given date onward. The formatter field
 * turns dates into the text used in that SQL. Each public method catches any exception, logs it
 * and returns false, and nothing here rolls back rows already written before the failure.
 */
package com.dornemex.zhihuiji.business.stockcost;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.dornemex.sdk.common.log.Logger;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.business.base.DatabaseHelper;
import com.dornemex.zhihuiji.business.core.BaseDao;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.model.invpu.InvEntryPu;
import com.dornemex.zhihuiji.model.invpu.InvPu;
import com.dornemex.zhihuiji.model.invsa.InvSa;
import com.dornemex.zhihuiji.model.invsa.InventrySa;
import com.dornemex.zhihuiji.model.stockcost.StockCost;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class StockCostService2 extends BaseDao<StockCost> {
    /**
     * Formats dates as "yyyy-MM-dd HH:mm:ss" with US digits; the reset statements compare this
     * text against createdate.
     */
    SimpleDateFormat dateFormat;
    public RuntimeExceptionDao<StockCost, Integer> stockCostDao;

    public StockCostService2(DatabaseHelper databaseHelper) {
        super(databaseHelper);
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        this.stockCostDao = databaseHelper.getStockCostDao();
    }

    /**
     * Returns the value ORMLite's create gives back, the number of rows written; callers here
     * ignore it.
     */
    private int insertCost(StockCost c) {
        return this.stockCostDao.create(c);
    }

    /**
     * Only delegates to BaseDao, so the count comes from the shared base implementation.
     */
    @Override
    public final long getTotalCount() {
        return super.getTotalCount();
    }

    /**
     * Writes the product's opening row, then clears the flags on its rows from the fixed 1970 date
     * onward. Returns false if any step throws, for example when the purchase price or initial
     * quantity is null.
     */
    public final boolean initBalance(Inventory inv) {
        boolean flag = true;
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at zero, so this sets 1 February 1970; the hour, minute and second
        // keep the current time.
        calendar.set(1970, 1, 1);
        Date date = new Date();
        try {
            StockCost stockcost = new StockCost();
            new String();
            // SortID 1 and IsSystem 1 set this row apart from purchase and sale rows, which use 0
            // for both.
            stockcost.setSortID(1L);
            stockcost.setBillType("\u671F\u521D");
            stockcost.setBillDate(calendar.getTime());
            stockcost.setBillCode("");
            stockcost.setBillItemID(0L);
            stockcost.setProductID(inv.getId());
            stockcost.setCompanyID(0L);
            stockcost.setUnitName(inv.getUnit());
            stockcost.setInPrice(BigDecimal.ZERO);
            stockcost.setInCount(BigDecimal.ZERO);
            stockcost.setInAmount(BigDecimal.ZERO);
            stockcost.setOutPrice(BigDecimal.ZERO);
            stockcost.setOutCount(BigDecimal.ZERO);
            stockcost.setOutAmount(BigDecimal.ZERO);
            stockcost.setLastPrice(inv.getPurPrice());
            stockcost.setLastCount(inv.getInitQty());
            // The opening amount is price times quantity, for example 2.50 × 4 = 10.00.
            stockcost.setLastAmount(inv.getPurPrice().multiply(inv.getInitQty()));
            stockcost.setIsSystem(1);
            stockcost.setIsVirtual(0);
            stockcost.setIsCale(0);
            stockcost.setIsCale2(0);
            // CreateDate uses the same instant that the reset below starts from, so that reset
            // also covers this row.
            stockcost.setCreateDate(calendar.getTime());
            stockcost.setLastUpdateDate(date);
            insertCost(stockcost);
            // mark the product's cost rows for recalculation
            String resetSql = "update StockCost set iscale=0,iscale2=0  where createdate>='" + dateFormat.format(calendar.getTime())
                    + "' and ProductID=" + inv.getId();
            stockCostDao.executeRaw(resetSql);
        } catch (Exception exception) {
            Logger.d("StockCostUpdate", "Create bill: " + exception.toString());
            exception.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * Adds one bill row per purchase line and clears the flags on that line's product from the
     * purchase date onward.
     */
    public final boolean addPurchase(InvPu invpu, List<InvEntryPu> inventPu) {
        boolean flag = true;
        try {
            Calendar.getInstance().set(1970, 1, 1);
            Date date = new Date();
            int j = inventPu.size();
            // An empty line list writes nothing and still returns true; a null list throws, which
            // is caught and returns false.
            if (j > 0) {
                for (int i = 0; i < j; i++) {
                    StockCost stockcost = new StockCost();
                    new String();
                    stockcost.setSortID(0L);
                    stockcost.setBillType("\u8FDB\u8D27");
                    // Formatting to "yyyy-MM-dd" and parsing back drops the time of day, so the
                    // bill date is midnight of the purchase day.
                    stockcost.setBillDate(DateUtils.parse(DateUtils.format(invpu.getDate(), "yyyy-MM-dd"), "yyyy-MM-dd"));
                    stockcost.setBillCode(invpu.getBillNo());
                    stockcost.setBillItemID(inventPu.get(i).getBillId());
                    stockcost.setProductID(inventPu.get(i).getInvId());
                    stockcost.setCompanyID(invpu.getBuId());
                    stockcost.setUnitName(inventPu.get(i).getMainUnit());
                    stockcost.setInPrice(inventPu.get(i).getPrice());
                    stockcost.setInCount(inventPu.get(i).getMainQty());
                    stockcost.setInAmount(inventPu.get(i).getAmount());
                    stockcost.setOutPrice(BigDecimal.ZERO);
                    stockcost.setOutCount(BigDecimal.ZERO);
                    stockcost.setOutAmount(BigDecimal.ZERO);
                    // Bill rows start with the Last fields at zero; only the opening row takes
                    // them from the product.
                    stockcost.setLastPrice(BigDecimal.ZERO);
                    stockcost.setLastCount(BigDecimal.ZERO);
                    stockcost.setLastAmount(BigDecimal.ZERO);
                    stockcost.setIsSystem(0);
                    stockcost.setIsVirtual(0);
                    stockcost.setIsCale(0);
                    stockcost.setIsCale2(0);
                    // CreateDate comes from the purchase's creation date, but the reset below
                    // starts from the purchase's bill date.
                    stockcost.setCreateDate(invpu.getCreateDate());
                    stockcost.setLastUpdateDate(date);
                    insertCost(stockcost);
                    // Runs once per line, so a product that appears on several lines is reset
                    // several times with the same statement.
                    String resetSql = "update StockCost set iscale=0,iscale2=0  where createdate>='" + dateFormat.format(invpu.getDate())
                            + "' and ProductID=" + inventPu.get(i).getInvId();
                    stockCostDao.executeRaw(resetSql);
                }
            }
        } catch (Exception exception2) {
            Logger.d("StockCostUpdate", "Create bill: " + exception2.toString());
            exception2.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * Adds one row per sale line, with the quantity as OutCount and the sale price and amount kept
     * apart from the cost fields.
     */
    public final boolean addSale(InvSa invsa, List<InventrySa> inventSa) {
        boolean flag = true;
        try {
            Calendar.getInstance().set(1970, 1, 1);
            Date date = new Date();
            int j = inventSa.size();
            if (j > 0) {
                for (int i = 0; i < j; i++) {
                    StockCost stockcost = new StockCost();
                    new String();
                    stockcost.setSortID(0L);
                    stockcost.setBillType("\u51FA\u8D27");
                    stockcost.setBillDate(invsa.getCreateDate());
                    stockcost.setBillCode(invsa.getBillNo());
                    stockcost.setBillItemID(inventSa.get(i).getInvSaId());
                    stockcost.setProductID(inventSa.get(i).getInvtryId());
                    // If the sale has no contact this throws, and the catch returns false after
                    // any earlier lines were already inserted.
                    stockcost.setCompanyID(invsa.getContack().getId());
                    stockcost.setUnitName("");
                    stockcost.setSaleAmount(inventSa.get(i).getAmount());
                    stockcost.setSalePrice(inventSa.get(i).getPrice());
                    // In and Out price and amount stay zero; the sale figures go only into
                    // SalePrice and SaleAmount.
                    stockcost.setInPrice(BigDecimal.ZERO);
                    stockcost.setInCount(BigDecimal.ZERO);
                    stockcost.setInAmount(BigDecimal.ZERO);
                    stockcost.setOutPrice(BigDecimal.ZERO);
                    stockcost.setOutAmount(BigDecimal.ZERO);
                    stockcost.setOutCount(inventSa.get(i).getQty());
                    stockcost.setLastPrice(BigDecimal.ZERO);
                    stockcost.setLastCount(BigDecimal.ZERO);
                    stockcost.setLastAmount(BigDecimal.ZERO);
                    stockcost.setIsSystem(0);
                    stockcost.setIsVirtual(0);
                    stockcost.setIsCale(0);
                    stockcost.setIsCale2(0);
                    stockcost.setCreateDate(invsa.getCreateDate());
                    stockcost.setLastUpdateDate(date);
                    insertCost(stockcost);
                    // Uses only the day part of the creation date, so the comparison starts at the
                    // beginning of that day.
                    String resetSql = "update StockCost set iscale=0,iscale2=0  where createdate>='"
                            + DateUtils.format(invsa.getCreateDate(), "yyyy-MM-dd") + "' and ProductID=" + inventSa.get(i).getInvtryId();
                    stockCostDao.executeRaw(resetSql);
                }
            }
        } catch (Exception exception3) {
            Logger.d("StockCostUpdate", "Create bill: " + exception3.toString());
            exception3.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * Rewrites the Last fields of the product's opening row from its current price and initial
     * quantity, then clears the flags on its rows from 1970 onward. With price 3 and quantity 5,
     * LastAmount becomes 15.
     */
    public final boolean updateInitBalance(Inventory inv) {
        boolean flag = true;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.set(1970, 1, 1);
            Date date = new Date();
            new String();
            String openingSql = "update StockCost set iscale=0,iscale2=0,lastprice=" + inv.getPurPrice() + ",LastCount="
                    + inv.getInitQty() + ",LastAmount=" + inv.getPurPrice().multiply(inv.getInitQty())
                    + ",LastUpdateDate='" + dateFormat.format(date) + "' where BillType='\u671F\u521D'  and  ProductID="
                    + inv.getId();
            stockCostDao.executeRaw(openingSql);
            String resetSql = "update StockCost set iscale=0,iscale2=0 where createdate>='" + dateFormat.format(calendar.getTime())
                    + "' and ProductID=" + inv.getId();
            stockCostDao.executeRaw(resetSql);
        } catch (Exception exception) {
            Logger.d("StockCostUpdate", "update bill: " + exception.toString());
            exception.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * Deletes the purchase's rows by bill code and clears the flags on each line's product from
     * the purchase date onward.
     */
    public final boolean removePurchase(InvPu invpu, List<InvEntryPu> inventPu) {
        boolean result = true;
        Calendar.getInstance().set(1970, 1, 1);
        new Date();
        try {
            int j = inventPu.size();
            if (j > 0) {
                for (int i = 0; i < j; i++) {
                    new String();
                    // Matches on bill code alone, so a single delete removes the rows for every
                    // product on the bill.
                    String deleteSql = "delete from StockCost where billcode=? ";
                    stockCostDao.executeRaw(deleteSql, invpu.getBillNo());
                    String resetSql = "update StockCost set iscale=0,iscale2=0  where createdate>='" + dateFormat.format(invpu.getDate())
                            + "' and ProductID=" + inventPu.get(i).getInvId();
                    stockCostDao.executeRaw(resetSql);
                }
            }
        } catch (Exception exception1) {
            Logger.d("StockCostUpdate", "Create bill: " + exception1.toString());
            exception1.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Deletes the sale's rows by bill code and clears the flags on each line's product from the
     * sale's creation day onward.
     */
    public final boolean removeSale(InvSa invsa, List<InventrySa> inventSa) {
        boolean result = true;
        try {
            int i = inventSa.size();
            if (i > 0) {
                for (int j = 0; j < i; j++) {
                    new String();
                    String deleteSql = "delete from StockCost where billcode=?";
                    stockCostDao.executeRaw(deleteSql, invsa.getBillNo());
                    // Filters on BillDate, which addSale set to the sale's creation date.
                    String resetSql = "update StockCost set iscale=0,iscale2=0  where BillDate>='"
                            + DateUtils.format(invsa.getCreateDate(), "yyyy-MM-dd") + "' and ProductID=" + inventSa.get(j).getInvtryId();
                    stockCostDao.executeRaw(resetSql);
                }
            }
        } catch (Exception exception) {
            Logger.d("StockCostUpdate", "Create bill: " + exception.toString());
            exception.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Removes every StockCost row for the product, the opening row and bill rows alike.
     */
    public final boolean deleteInitBalance(Inventory inv) {
        boolean result = true;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.set(1970, 1, 1);
            new Date();
            new String();
            String deleteSql = "delete from StockCost where  productid=" + inv.getId();
            stockCostDao.executeRaw(deleteSql);
            String resetSql = "update StockCost set iscale=0,iscale2=0 where createdate>='" + calendar.getTime()
                    + "' and ProductID=" + inv.getId();
            stockCostDao.executeRaw(resetSql);
        } catch (Exception exception) {
            Logger.d("StockCostUpdate", "delete bill: " + exception.toString());
            exception.printStackTrace();
            result = false;
        }
        return result;
    }
}
