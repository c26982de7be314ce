/*
 * Keeps a per-product moving-average stock ledger in the StockCost table and reads report figures
 * from it. For each product, recalculateProduct recomputes the rows not marked IsCale=1 in SortID
 * order, carrying the running LastCount, LastAmount and LastPrice from row to row and marking the
 * rows it finishes. When stock is negative before an incoming row, it moves that purchase back as
 * a temporary IsSystem=2 row and starts another pass. The public report methods run recalculateAll
 * before their SQL sums, so the sums read current balances. The trend path groups rows by day,
 * week or month in SQL, labels each group, then spreads the points over fixed slots for the
 * period.
 */
package com.dornemex.zhihuiji.business.stockcost;

import android.database.Cursor;
import android.text.TextUtils;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.dornemex.sdk.common.log.Logger;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.business.base.DatabaseHelper;
import com.dornemex.zhihuiji.business.core.BaseDao;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.global.TrendDataset;
import com.dornemex.zhihuiji.model.global.TrendType;
import com.dornemex.zhihuiji.model.report.StockReport;
import com.dornemex.zhihuiji.model.stockcost.StockCost;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The cost calculation keeps its state in the StockCost table's flags rather than in fields:
 * IsCale marks calculated rows, IsSystem=1 is the row the opening balance is read from, IsSystem=2
 * marks temporary virtual rows and IsVirtual=1 marks an incoming row already moved back.
 */
public final class StockCostService extends BaseDao<StockCost> {
  /**
   * Taken from the helper once in the constructor; the queries and updates below go through it,
   * except buildCostBefore's total query, which uses the helper's readable database, and
   * getTotalCount.
   */
  public RuntimeExceptionDao<StockCost, Integer> stockCostDao;
  /**
   * Formats the BillDate and CreateDate of inserted virtual rows; Locale.US fixes the digits the
   * pattern produces whatever the device locale.
   */
  SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

  public StockCostService(DatabaseHelper helper) {
    super(helper);
    this.stockCostDao = this.databaseHelper.getStockCostDao();
  }

  /**
   * Finds a fallback unit price from the rows before sortID, nearest first. If the nearest earlier
   * row has LastCount >= 0, its LastPrice is returned at once. Otherwise the walk, starting with
   * that same row, returns the OutPrice of the first 出货 row or the LastPrice of the first 期初 row.
   * Example: nearest row an in row with LastCount -3, next an 出货 row with OutPrice 5.2, gives 5.2.
   * No earlier rows, no matching row, or an exception give zero.
   */
  private BigDecimal findPriceBeforeSort(long productID, long sortID)
  {
    BigDecimal price = BigDecimal.ZERO;
    try {
      List<StockCost> list = queryCosts(" where ProductID = " + productID + " and SortID<" + sortID
          + " order by SortID desc ");
      // Set only from the nearest row and never updated, so the >= 0 test below either fires on
      // that first row or on none.
      BigDecimal firstLastCount = BigDecimal.ZERO;
      if (list != null) {
        long size = list.size();
        long index = 0L;
        for (int j = 0; j < size; ++j) {
          StockCost cost = list.get(j);

          String billType = cost.getBillType();

          BigDecimal outPrice = cost.getOutPrice();
          BigDecimal lastPrice = cost.getLastPrice();

          if (index == 0L)
            firstLastCount = cost.getLastCount();
          if (firstLastCount.compareTo(BigDecimal.ZERO) >= 0) {
            return lastPrice;
          }
          if (billType.equals("出货")) {
            return outPrice;
          }
          if (billType.equals("期初")) {
            return lastPrice;
          }
          ++index;
        }
      }
    } catch (Exception e) {
      Logger.d("StockCostUpdate", "Create bill: " + e.toString());
      e.printStackTrace();
    }
    return price;
  }

  /**
   * Parses a date-time in the same pattern as dateFormat but with the default locale; returns null
   * when the text does not match, after printing the stack trace.
   */
  public static Date parseDate(String text)
  {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date date = null;
    try {
      date = format.parse(text);
    }
    catch (ParseException e) {
      e.printStackTrace();
    }
    return date;
  }

  /**
   * Writes a row's computed fields by id and sets iscale=1, which isAllCalculated, renumberSortIds
   * and recalculateAll test to know the row is done. The BigDecimal values enter the SQL text in
   * their toString form.
   */
  private void updateCostFields(long id, BigDecimal inCount, BigDecimal inPrice, BigDecimal inAmount, BigDecimal outCount, BigDecimal outPrice, BigDecimal outAmount, BigDecimal lastCount, BigDecimal lastPrice, BigDecimal lastAmount)
  {
    String sql = "update StockCost set iscale=1,   inCount=" + inCount + ", inPrice=" + inPrice + ", inAmount="
        + inAmount + ", outCount=" + outCount + ", outPrice=" + outPrice + ", outAmount=" + outAmount
        + ", lastCount=" + lastCount + ", lastPrice=" + lastPrice + ", lastAmount=" + lastAmount + "  where id ="
        + id;

    this.stockCostDao.executeRaw(sql, new String[0]);
  }

  /**
   * Called when stock is negative just before a real incoming row at billSortID. It moves that
   * row's quantity and amount back, as an IsSystem=2 virtual row, behind the nearest earlier row
   * that qualifies, so that rows carried on from it start from a LastPrice blended with this
   * purchase. The virtual row stores the earlier row's own LastCount and LastAmount, so quantities
   * after it are unchanged and only the blended price flows on. The incoming row is then flagged
   * IsVirtual=1, so the next pass costs it normally instead of moving it again.
   */
  private void recalcInBill(BigDecimal inCount, BigDecimal inPrice, BigDecimal inAmount, long billSortID, long productID)
  {
    try {
      String where = " where ProductID = " + productID + " and SortID< " + billSortID + " order by SortID desc ";
      List<StockCost> list = queryCosts(where);

      if (list != null) {
        long size = list.size();
        for (int j = 0; j < size; ++j) {
          StockCost cost = list.get(j);
          long sortID = cost.getSortID();
          String billType = cost.getBillType();
          BigDecimal lastCount = cost.getLastCount();
          cost.getLastPrice();
          BigDecimal lastAmount = cost.getLastAmount();
          // Any nonzero IsSystem counts here, so the IsSystem=1 row and earlier virtual rows are
          // passed over unless their type is 期初; a LastCount within 1e-7 of zero counts as not
          // negative.
          long isSystem = cost.getIsSystem();
          // The virtual row takes this row's BillDate as both its BillDate and its CreateDate.
          Date billDate = cost.getBillDate();
          // the virtual in-bill goes after the nearest real bill without negative stock, or after the opening bill
          if (((isSystem != 0L) ||
            ((lastCount.compareTo(BigDecimal.ZERO) <= 0) &&
            (Math.abs(lastCount.doubleValue()) >= 1.0E-007D))) &&
            (!billType.equals("期初")))
            continue;
          // Renumbering spaces SortIDs by 2, so sortID+1 is the free slot right after the chosen
          // row. After the next pass renumbers, a virtual row placed here sits at sortID+2, which
          // is where virtualWhere looks for one left by an earlier move.
          long newSortID = sortID + 1L;
          String virtualWhere = " where ProductID = " + productID + " and SortID<" + billSortID + " and SortID="
              + (sortID + 2L) + " and IsSystem=2 ";
          BigDecimal newLastPrice;
          // Blended price as if the purchase came right after this row:
          // (LastAmount+inAmount)/(LastCount+inCount), 8 places, HALF_UP, or zero when the summed
          // count is within 1e-7 of zero. Example: LastCount 10, LastAmount 50, inCount 5,
          // inAmount 40 gives 90/15 = 6.00000000.
          if (Math.abs(lastCount.add(inCount).doubleValue()) < 1.0E-007D)
            newLastPrice = BigDecimal.ZERO;
          else {
            newLastPrice = lastAmount.add(inAmount).divide(lastCount.add(inCount), 8, RoundingMode.HALF_UP);
          }
          List<StockCost> virtualList = queryCosts(virtualWhere);
          if ((virtualList != null) &&
            (virtualList.size() > 0)) {
            StockCost virtualCost = virtualList.get(0);
            BigDecimal virtualInCount = virtualCost.getInCount();
            BigDecimal virtualInAmount = virtualCost.getInAmount();
            BigDecimal mergedPrice;
            // The same blend with the existing virtual row's InCount and InAmount added. Example:
            // the numbers above plus a virtual row of 5 for 30 give 120/20 = 6.00000000.
            if (Math.abs(lastCount.add(inCount).add(virtualInCount).doubleValue()) < 1.0E-007D) {
              mergedPrice = BigDecimal.ZERO;
            }
            else {
              mergedPrice = lastAmount.add(inAmount).add(virtualInAmount).divide(lastCount.add(inCount).add(virtualInCount), 8, RoundingMode.HALF_UP);
            }

            // An existing virtual row after this bill absorbs the incoming quantity and amount and
            // takes the merged price, so no second virtual row is inserted.
            String addSql = "update StockCost set  InCount=InCount+" + inCount + ",inAmount=inAmount+"
                + inAmount + ",LastPrice=? where ProductID=" + productID + " and  sortID =" + (sortID + 2L)
                + "  and IsSystem=2 ";
            this.stockCostDao.executeRaw(addSql, mergedPrice.toPlainString());

            // sortID+4 is the slot after that virtual row, so the row following it is recalculated
            // against the new price.
            String resetSql = "update StockCost set  IsCale=0,IsCale2=0 where ProductID=" + productID
                + " and SortID =" + (sortID + 2L + 2L);
            this.stockCostDao.executeRaw(resetSql, new String[0]);

            break;
          }

          // Typed 进货 with IsSystem=2 and IsCale=0. The next pass's renumbering therefore resets
          // every row from this one onward, and recalculateProduct copies this row's stored values
          // unchanged. LastCount and LastAmount are the chosen row's; only LastPrice carries the
          // blend.
          String insertSql = "insert into StockCost(productID,billType,BillDate,SortID,InCount,InPrice,InAmount,LastCount,LastPrice,LastAmount,IsSystem,IsCale,CreateDate) values( "
              + productID + ", '进货',  '" + this.dateFormat.format(Long.valueOf(billDate.getTime())) + "' ," + newSortID
              + "," + inCount + "," + inPrice + "," + inAmount + "," + lastCount + "," + newLastPrice
              + "," + lastAmount + ",2,0,  '" + this.dateFormat.format(Long.valueOf(billDate.getTime())) + "'  ) ";

          this.stockCostDao.executeRaw(insertSql, new String[0]);

          // sortID+2 is the real row that followed the chosen row before the insert.
          String resetSql = "update StockCost set  IsCale=0,IsCale2=0 where ProductID=" + productID + " and SortID ="
              + (sortID + 2L);
          this.stockCostDao.executeRaw(resetSql, new String[0]);
          break;
        }
      }
      // Set even when no earlier row qualified and nothing was inserted, so the next pass does not
      // come back here for this row.
      String virtualSql = "update StockCost set  IsVirtual=1 where ProductID=" + productID + " and sortID =" + billSortID;
      this.stockCostDao.executeRaw(virtualSql, new String[0]);
    } catch (Exception e) {
      Logger.d("StockCostUpdate", "Create bill: " + e.toString());
      e.printStackTrace();
    }
  }

  /**
   * Recomputes one product's ledger until no row of it has IsCale=0. Each pass renumbers SortIDs,
   * then walks the rows in SortID order from the balance of the IsSystem=1 row, or zero when there
   * is none. Uncalculated rows get new balances and IsCale=1; calculated rows just pass their
   * stored balances on. A pass ends early when recalcInBill moves a purchase, and the while loop
   * starts over. Afterwards virtual rows are deleted, IsVirtual flags cleared and resetCaleFlag
   * run. Returns false only when an exception reaches the catch.
   */
  private boolean recalculateProduct(long productID)
  {
    try
    {
      BigDecimal openingCount = BigDecimal.ZERO; BigDecimal openingPrice = BigDecimal.ZERO; BigDecimal openingAmount = BigDecimal.ZERO;

      List<StockCost> list = queryCosts(" where ProductID = " + productID + " and IsSystem=1 ");
      if (list != null) {
        if (list.size() > 0) {
          StockCost systemCost = list.get(0);
          openingCount = systemCost.getLastCount();
          openingPrice = systemCost.getLastPrice();
          openingAmount = systemCost.getLastAmount();
        }

        while (!isAllCalculated(productID))
        {
          // Renumbering first also resets IsCale from the first uncalculated row onward, so a
          // virtual row inserted in the last pass makes every row after it recalculate.
          renumberSortIds(productID);

          List<StockCost> costs = queryCosts(" where productId = " + productID + " order by SortID ");
          if (costs != null) {
            long size = costs.size();
            BigDecimal prevAmount = openingAmount;
            BigDecimal prevPrice = openingPrice;
            BigDecimal prevCount = openingCount;
            for (int n = 0; n < size; ++n) {
              StockCost cost = costs.get(n);
              long isCale = cost.getIsCale();
              long id = cost.getId();
              long sortID = cost.getSortID();
              String billType = cost.getBillType();
              BigDecimal inCount = cost.getInCount();
              BigDecimal inPrice = cost.getInPrice();
              BigDecimal inAmount = cost.getInAmount();
              BigDecimal outCount = cost.getOutCount();
              BigDecimal outPrice = cost.getOutPrice();
              BigDecimal outAmount = cost.getOutAmount();
              BigDecimal lastCount = cost.getLastCount();
              BigDecimal lastPrice = cost.getLastPrice();
              BigDecimal lastAmount = cost.getLastAmount();

              long isVirtual = cost.getIsVirtual();
              cost.getBillDate();
              long isSystem = cost.getIsSystem();
              // The branches below split on the previous LastCount: positive, within 1e-6 of zero,
              // or negative (at or below -1e-6).
              if (isCale != 1L) {
                // Virtual and 期初 rows keep their stored values; rewriting them only sets IsCale=1,
                // and their stored balance becomes the running one.
                if ((isSystem == 2L) ||
                  (billType.equals("期初"))) {
                  updateCostFields(id, inCount, inPrice, inAmount, outCount, outPrice, outAmount, lastCount, lastPrice, lastAmount);
                }
                else if (prevCount.compareTo(BigDecimal.ZERO) > 0) {
                  // OutPrice is replaced by prevPrice and OutAmount by outCount*prevPrice.
                  // Example: a previous balance of 10 for 60 (price 6) with outCount 4 gives
                  // costAmount 24, LastCount 6, LastAmount 36 and LastPrice 6.00000000. An in row
                  // of 5 for 45 instead gives 15 for 105, price 7.
                  if ((billType.equals("出货")) || (
                    (billType.equals("进货")) &&
                    (inCount.compareTo(BigDecimal.ZERO) > 0)))
                  {
                    // outgoing goods are costed at the previous average price
                    BigDecimal costAmount = outCount.multiply(prevPrice);

                    lastCount = prevCount.add(inCount).subtract(outCount);
                    lastAmount = prevAmount.add(inAmount).subtract(costAmount);
                    // A zero balance leaves nothing to divide, so the fallback price from earlier
                    // rows becomes LastPrice.
                    if (lastCount.compareTo(BigDecimal.ZERO) != 0) {
                      lastPrice = lastAmount.divide(lastCount, 8, BigDecimal.ROUND_HALF_UP);
                    }
                    else {
                      lastPrice = findPriceBeforeSort(productID, sortID);
                    }
                    updateCostFields(id, inCount, inPrice, inAmount, outCount, prevPrice, costAmount, lastCount, lastPrice, lastAmount);
                  }
                  else
                  {
                    // Other row types, and 进货 rows with InCount <= 0, keep their stored OutPrice
                    // and OutAmount; only the running balance is updated.
                    lastCount = prevCount.add(inCount).subtract(outCount);
                    lastAmount = prevAmount.add(inAmount).subtract(outAmount);

                    if (lastCount.compareTo(BigDecimal.ZERO) != 0) {
                      lastPrice = lastAmount.divide(lastCount, 8, BigDecimal.ROUND_HALF_UP);
                    }
                    else {
                      lastPrice = findPriceBeforeSort(productID, sortID);
                    }
                    updateCostFields(id, inCount, inPrice, inAmount, outCount, outPrice, outAmount, lastCount, lastPrice, lastAmount);
                  }
                } else if (Math.abs(prevCount.doubleValue()) < 1.0E-006D) {
                  // With a zero balance there is no running price, so outgoing and positive
                  // incoming rows are costed at findPriceBeforeSort's price. Here LastPrice is
                  // divided to 10 places with HALF_EVEN rather than 8 with HALF_UP.
                  if ((billType.equals("出货")) || (
                    (billType.equals("进货")) &&
                    (inCount.compareTo(BigDecimal.ZERO) > 0)))
                  {
                    BigDecimal earlierPrice = findPriceBeforeSort(productID, sortID);

                    BigDecimal costAmount = outCount.multiply(earlierPrice);

                    lastCount = prevCount.add(inCount).subtract(outCount);
                    lastAmount = prevAmount.add(inAmount).subtract(costAmount);
                    if (lastCount.compareTo(BigDecimal.ZERO) != 0) {
                      lastPrice = lastAmount.divide(lastCount, 10, BigDecimal.ROUND_HALF_EVEN);
                    }
                    else {
                      lastPrice = findPriceBeforeSort(productID, sortID);
                    }

                    updateCostFields(id, inCount, inPrice, inAmount, outCount, earlierPrice, costAmount, lastCount, lastPrice, lastAmount);
                  }
                  else
                  {
                    lastCount = prevCount.add(inCount).subtract(outCount);
                    lastAmount = prevAmount.add(inAmount).subtract(outAmount);
                    if (lastCount.compareTo(BigDecimal.ZERO) != 0) {
                      lastPrice = lastAmount.divide(lastCount, 8, RoundingMode.HALF_UP);
                    }
                    else {
                      lastPrice = findPriceBeforeSort(productID, sortID);
                    }
                    updateCostFields(id, inCount, inPrice, inAmount, outCount, outPrice, outAmount, lastCount, lastPrice, lastAmount);
                  }
                } else if (billType.equals("出货")) {
                  // Negative balance: an outgoing row is costed at the fallback price, as with a
                  // zero balance.
                  BigDecimal earlierPrice = findPriceBeforeSort(productID, sortID);

                  BigDecimal costAmount = outCount.multiply(earlierPrice);

                  lastCount = prevCount.add(inCount).subtract(outCount);
                  lastAmount = prevAmount.add(inAmount).subtract(costAmount);
                  if (lastCount.compareTo(BigDecimal.ZERO) != 0)
                    lastPrice = lastAmount.divide(lastCount, 8, RoundingMode.HALF_UP);
                  else {
                    lastPrice = findPriceBeforeSort(productID, sortID);
                  }
                  updateCostFields(id, inCount, inPrice, inAmount, outCount, earlierPrice, costAmount, lastCount, lastPrice, lastAmount);
                } else {
                  if ((billType.equals("进货")) && (inCount.compareTo(BigDecimal.ZERO) > 0) && (isVirtual == 0L))
                  {
                    // stock is negative before this in-bill: move it earlier and start a new pass
                    recalcInBill(inCount, inPrice, inAmount, sortID, productID);
                    // The row is not marked calculated, which keeps isAllCalculated false, so the
                    // while loop runs another pass.
                    break;
                  }
                  // A row already moved back is costed with its own stored amounts against the
                  // negative balance.
                  if ((billType.equals("进货")) && (inCount.compareTo(BigDecimal.ZERO) > 0) && (isVirtual == 1L))
                  {
                    lastCount = prevCount.add(inCount).subtract(outCount);
                    lastAmount = prevAmount.add(inAmount).subtract(outAmount);
                    if (lastCount.compareTo(BigDecimal.ZERO) != 0)
                      lastPrice = lastAmount.divide(lastCount, 8, RoundingMode.HALF_UP);
                    else {
                      lastPrice = findPriceBeforeSort(productID, sortID);
                    }
                    updateCostFields(id, inCount, inPrice, inAmount, outCount, outPrice, outAmount, lastCount, lastPrice, lastAmount);
                  } else // a return (InCount<0), a zero-quantity line or another type: plain update
                  {
                    lastCount = prevCount.add(inCount).subtract(outCount);
                    lastAmount = prevAmount.add(inAmount).subtract(outAmount);
                    if (lastCount.compareTo(BigDecimal.ZERO) != 0)
                      lastPrice = lastAmount.divide(lastCount, 8, RoundingMode.HALF_UP);
                    else
                      lastPrice = findPriceBeforeSort(productID, sortID);
                    updateCostFields(id, inCount, inPrice, inAmount, outCount, outPrice, outAmount, lastCount, lastPrice, lastAmount);
                  }
                }
              }
              // Rows already calculated still pass their stored values on to the next row.
              prevAmount = lastAmount;
              prevPrice = lastPrice;
              prevCount = lastCount;
            }
          }
        }
      }
      // Virtual rows only steer prices during the passes; the balances they produced stay written
      // in the real rows after the delete.
      String deleteSql = "delete from StockCost where IsSystem=2 and  productID= " + productID;
      this.stockCostDao.executeRaw(deleteSql, new String[0]);

      String virtualSql = "update StockCost set IsVirtual=0 where IsVirtual=1 and  productID= " + productID;
      this.stockCostDao.executeRaw(virtualSql, new String[0]);
      // Marks the start of a trailing run of negative stock as uncalculated, so the next
      // recalculateAll picks this product up again.
      resetCaleFlag(productID);
      return true;
    }
    catch (Exception e)
    {
      Logger.d("StockCostUpdate", "Create bill: " + e.toString());
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Runs the shared 28-column select with whereClause appended as raw SQL, which may also carry an
   * ORDER BY. Each row is mapped through StockCostRowMapper, which receives these columns in this
   * order, and the raw results are closed before the list is returned.
   */
  private List<StockCost> queryCosts(String whereClause)
    throws SQLException
  {
    String sql = new String("select " +
      "id" + "," +
      "SortID" + "," +
      "BillType" + "," +
      "BillDate" + "," +
      "BillCode" + "," +
      "BillItemID" + "," +
      "ProductID" + "," +
      "CompanyID" + "," +
      "UnitID" + "," +
      "InCount" + "," +
      "InPrice" + "," +
      "InAmount" + "," +
      "OutCount" + "," +
      "OutPrice" + "," +
      "OutAmount" + "," +
      "SalePrice" + "," +
      "SaleAmount" + "," +
      "LastCount" + "," +
      "LastPrice" + "," +
      "LastAmount" + "," +
      "IsSystem" + "," +
      "IsVirtual" + "," +
      "IsCale" + "," +
      "IsCale2" + "," +
      "SyncState" + "," +
      "CreateDate" + "," +
      "LastUpdateDate" + "," +
      "UserID" +
      " from StockCost ");
    sql = sql + whereClause;

    GenericRawResults<StockCost> results = this.stockCostDao.queryRaw(sql, new StockCostRowMapper(this));
    List<StockCost> list = results.getResults();
    results.close();
    return list;
  }

  /**
   * Scans from the latest SortID back. If the latest row has LastCount >= 0, nothing is picked;
   * otherwise the first non-negative row ends the walk, and the row just after it, the start of
   * the negative tail, gets IsCale=0. Example: A 5, B -2, C -4 in SortID order walks C, B, stops
   * at A and resets B. If every row is negative, resetId stays 0 and the update runs with id 0.
   */
  private void resetCaleFlag(long productID)
  {
    try
    {
      long resetId = 0L;
      List<StockCost> list = queryCosts(" where productId = " + productID + " order by SortID desc ");

      if (list != null) {
        long size = list.size();
        long index = 0L;
        long candidateId = 0L;
        // walk back over the trailing rows with negative stock
        for (int j = 0; j < size; ++j) {
          StockCost cost = list.get(j);
          long id = cost.getId();

          BigDecimal lastCount = cost.getLastCount();
          if ((index == 0L) &&
            (lastCount.compareTo(BigDecimal.ZERO) >= 0)) {
            break;
          }
          if ((index > 0L) &&
            (lastCount.compareTo(BigDecimal.ZERO) >= 0)) {
            resetId = candidateId;
            break;
          }
          ++index;
          candidateId = id;
        }
      }

      String sql = "update StockCost set  IsCale=0,IsCale2=0 where ProductID=" + productID + " and id =" + resetId;

      this.stockCostDao.executeRaw(sql, new String[0]);
    } catch (Exception e) {
      Logger.d("StockCostUpdate", "Create bill: " + e.toString());
      e.printStackTrace();
    }
  }

  /**
   * Returns true when the product has any IsSystem=2 virtual row; returns false when it has none
   * or the query fails.
   */
  private boolean hasInitialBill(long productID)
  {
    boolean found = false;
    try {
      List<StockCost> list = queryCosts(" where ProductID = " + productID + " and IsSystem=2 ");
      if (list.size() > 0)
        found = true;
    }
    catch (Exception e) {
      Logger.d("StockCostUpdate", "Create bill: " + e.toString());
      e.printStackTrace();
    }
    return found;
  }

  /**
   * Rewrites the product's SortIDs as 1, 3, 5, ... so that recalcInBill can put a virtual row in
   * the even slot after any row. With virtual rows present, the current SortID order is kept,
   * since their place is the SortID recalcInBill gave them; otherwise rows are ordered by
   * BillDate, BillType, BillCode and id. Example: IsCale flags 1, 1, 0, 1 reset rows three and
   * four to 0, and the four rows get SortIDs 1, 3, 5, 7.
   */
  private void renumberSortIds(long productID)
  {
    try
    {
      List<StockCost> list;

      if (hasInitialBill(productID)) {
        list = queryCosts(" where ProductID = " + productID + " order by SortID");
      } else {
        list = queryCosts(" where ProductID = " + productID + " order by BillDate,BillType,BillCode,id ");
      }

      if (list != null) {
        long size = list.size();

        long nextSortID = 1L;
        // once an uncalculated row is met, it and every row after it must be recalculated
        boolean resetFollowing = false;
        for (int l = 0; l < size; ++l) {
          StockCost cost = list.get(l);
          long id = cost.getId();
          long isCale = cost.getIsCale();
          long sortID = cost.getSortID();

          if ((isCale != 1L) &&
            (!resetFollowing)) {
            resetFollowing = true;
          }

          // A row with SortID <= 0 has never been placed, so it is recalculated even before the
          // first uncalculated row.
          if ((sortID <= 0L) ||
            (resetFollowing)) {
            String resetSql = "update StockCost set iscale=0,  iscale2=0 where id =" + id;
            this.stockCostDao.executeRaw(resetSql, new String[0]);
          }

          String sortSql = "update StockCost set SortID=" + nextSortID + " where id =" + id;

          this.stockCostDao.executeRaw(sortSql, new String[0]);
          nextSortID += 2L;
        }
      }
    }
    catch (Exception e) {
      Logger.d("StockCostUpdate", "Create bill: " + e.toString());
      e.printStackTrace();
    }
  }

  /**
   * Builds a StockCost holding stock quantity and value as of the filter's end time, counting only
   * rows with BillDate strictly before it. LastCount comes from sumLastCountBefore; LastAmount
   * comes from the same per-product latest-row sum taken over LastAmount. SQLite's total() gives
   * 0.0 rather than NULL when there are no rows, and the value passes through a double before it
   * becomes a BigDecimal.
   */
  private StockCost buildCostBefore(SearchFilter filter)
  {
    StockCost cost = new StockCost();
    cost.setLastCount(sumLastCountBefore(filter));

    long endTime = filter.getTimeIntervalE();
    String total = null;

    recalculateAll();

    // sums the latest LastAmount of every product before the end time; max(SortID) makes SQLite take
    // the bare column from the last row, which a GROUP BY alone does not promise
    Cursor cursor = this.databaseHelper.getReadableDatabase().rawQuery("select total(ss.a)  from (SELECT s.LastAmount a, max(s.SortID)  from (select ProductID,LastAmount,SortID  from stockcost  where BillDate < datetime('" + DateUtils.formatDateTime(endTime) + "')  ORDER BY ProductID,BillDate asc ) s  GROUP BY s.ProductID) ss", new String[0]);

    // The aggregate yields one row; the loop keeps the last value it reads.
    while (cursor.moveToNext()) {
      total = String.valueOf(cursor.getDouble(0));
    }

    cursor.close();

    total = total == null ? "0" : total;

    cost.setLastAmount(new BigDecimal(total));
    return cost;
  }

  /**
   * True when no row of the product has IsCale equal to 0; false when such a row exists or the
   * query throws.
   */
  private boolean isAllCalculated(long productID)
  {
    boolean done = false;
    try {
      List<StockCost> list = this.stockCostDao.queryBuilder().where().eq("ProductID", Long.valueOf(productID)).and().eq("IsCale", 0).query();
      if (list.size() <= 0)
        done = true;
    }
    catch (Exception e) {
      Logger.d("StockCostUpdate", "Create bill: " + e.toString());
      e.printStackTrace();
    }
    return done;
  }

  /**
   * Uses sum() rather than total(), so the absence of earlier rows gives NULL, which the fallback
   * below turns into 0; a failed query also gives 0.
   */
  private BigDecimal sumLastCountBefore(SearchFilter filter)
  {
    long endTime = filter.getTimeIntervalE();
    String[] firstResult = null;
    try {
      recalculateAll();

      // sums the latest LastCount of every product before the end time (last row by max(SortID))
      String sql = "select sum(ss.c)  from (SELECT s.LastCount c, max(s.SortID)  from (select ProductID,LastCount,SortID  from stockcost  where BillDate < datetime('" + DateUtils.formatDateTime(endTime) + "')  ORDER BY ProductID,BillDate asc ) s  GROUP BY s.ProductID) ss";

      GenericRawResults<String[]> results = this.stockCostDao.queryRaw(sql);
      firstResult = (String[])results.getFirstResult();
    } catch (SQLException e) {
      e.printStackTrace();
    }

    String count = firstResult != null ? firstResult[0] : null;
    count = count == null ? "0" : count;
    return new BigDecimal(count);
  }

  /**
   * Returns the grouping column, aliased mdate, for the trend type: one group per day for Date and
   * Week, per year and Monday-based week (%W) for Month, and per month number for Year. Any other
   * type gives null, which buildTrendDataset treats as having no trend.
   */
  private static String getGroupExpression(SearchFilter filter)
  {
    String str = null;

    if ((TrendType.Date.equals(filter.getTrendType())) ||
      (TrendType.Week.equals(filter.getTrendType())))
    {
      str = " strftime('%Y-%m-%d', BillDate) mdate ";
    }
    else if (TrendType.Month.equals(filter.getTrendType())) {
      str = " strftime('%Y-%W', BillDate) mdate ";
    }
    else if (TrendType.Year.equals(filter.getTrendType())) {
      str = " strftime('%m', BillDate) mdate ";
    }

    return str;
  }

  @Override
  public final long getTotalCount() {
    return super.getTotalCount();
  }

  /**
   * Returns {sum of OutAmount, sum of SaleAmount} over rows whose BillDate lies in the filter's
   * range, both ends included by BETWEEN, after recalculating so that OutAmount holds current
   * costs. Each sum is 0 when there are no rows or the query fails.
   */
  public final BigDecimal[] sumOutAndSaleAmounts(SearchFilter filter)
  {
    String start = DateUtils.formatDateTime(filter.getTimeIntervalS());
    String end = DateUtils.formatDateTime(filter.getTimeIntervalE());

    String[] firstResult = null;
    try {
      recalculateAll();

      String sql = "select sum(stockcost.OutAmount),sum(stockcost.SaleAmount)  from stockcost  where BillDate between datetime('"
          + start + "') and datetime('" + end + "') ";

      GenericRawResults<String[]> results = this.stockCostDao.queryRaw(sql);
      firstResult = (String[])results.getFirstResult();
    } catch (SQLException e) {
      e.printStackTrace();
    }

    String outAmount = firstResult != null ? firstResult[0] : null;
    outAmount = outAmount == null ? "0" : outAmount;
    BigDecimal outTotal = new BigDecimal(outAmount);

    String saleAmount = firstResult != null ? firstResult[1] : null;
    saleAmount = saleAmount == null ? "0" : saleAmount;
    BigDecimal saleTotal = new BigDecimal(saleAmount);
    return new BigDecimal[] { outTotal, saleTotal };
  }

  /**
   * Takes two snapshots, one as of the filter's start and one as of its end, each from a new
   * SearchFilter carrying only an end time. Quantity and amount come from the end snapshot; the
   * growth rate comes from calcChangeRate of the end quantity against the start quantity. Each
   * buildCostBefore runs recalculateAll twice, and later runs only touch products that still have
   * a row with IsCale other than 1.
   */
  public final StockReport buildStockReport(SearchFilter filter)
  {
    SearchFilter startFilter = new SearchFilter();
    startFilter.setTimeIntervalE(filter.getTimeIntervalS());
    StockCost startCost = buildCostBefore(startFilter);

    SearchFilter endFilter = new SearchFilter();
    endFilter.setTimeIntervalE(filter.getTimeIntervalE());
    StockCost endCost = buildCostBefore(endFilter);

    StockReport report = new StockReport();
    report.setTotalQty(endCost.getLastCount());
    report.setGrowthRate(calcChangeRate(endCost.getLastCount(), startCost.getLastCount()));
    report.setAmount(endCost.getLastAmount());
    return report;
  }

  /**
   * Runs recalculateProduct for each distinct product that has a row with IsCale <> 1, in
   * ProductID order. A product's own failure is caught inside recalculateProduct and does not stop
   * the others. Returns false only when the product query or the parsing of an id throws.
   */
  public final boolean recalculateAll()
  {
    try
    {
      Calendar calendar = Calendar.getInstance();
      calendar.set(1970, 1, 1);
      new Date();

      String sql = "select distinct ProductID from StockCost where IsCale <> 1 order by ProductID";

      GenericRawResults<String[]> results = this.stockCostDao.queryRaw(sql);
      List<String[]> rows = results.getResults();
      int size = rows.size();
      if (size > 0) {
        for (int j = 0; j < size; ++j) {
          recalculateProduct(Long.parseLong(rows.get(j)[0]));
        }
      }
      results.close();
      return true;
    }
    catch (Exception e)
    {
      Logger.d("StockCostUpdate", "Create bill: " + e.toString());
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Builds chart points for the filter's report type. The sale types use the sum of SaleAmount
   * minus OutAmount over 出货 rows; the purchase types use the sum of InAmount over 进货 rows, in some
   * types narrowed to one product (getCommodityId) or one company (getContackId), grouped by
   * getGroupExpression within the window. Each group gives one value and a label from its
   * BillDate, and alignTrendDataset lays the points over the period's slots. Returns null when the
   * type is empty, the trend type is null or the trend type has no grouping.
   */
  public final TrendDataset buildTrendDataset(SearchFilter filter)
    throws SQLException, ParseException
  {
    // A custom range has no grouping and so no trend.
    if ((!TextUtils.isEmpty(filter.getType())) && (filter.getTrendType() != null) && (getGroupExpression(filter) != null)) {
      StockCostService service = new StockCostService(this.databaseHelper);
      service.recalculateAll();
      RuntimeExceptionDao<StockCost, Integer> dao = this.stockCostDao;

      String start = DateUtils.formatDateTime(filter.getTimeIntervalS());
      String end = DateUtils.formatDateTime(filter.getTimeIntervalE());

      // Week, Month and Year trends keep the filter's own start and end; a Date trend is narrowed
      // to a single week.
      if (TrendType.Date.equals(filter.getTrendType())) {
        if (filter.getTimeIntervalE() < DateUtils.getWeekStart()) {
          // The window is the Monday-based week holding the end, as the slots of
          // alignTrendDataset. It ends 1 ms before the following week begins.
          Calendar calendar = trendWeekStart(filter);
          start = DateUtils.formatDateTime(calendar.getTimeInMillis());
          calendar.add(Calendar.DATE, 7);
          end = DateUtils.formatDateTime(calendar.getTimeInMillis() - 1L);
        } else {
          start = DateUtils.formatDateTime(DateUtils.getWeekStart());
          end = DateUtils.formatDateTime(DateUtils.getWeekEnd());
        }
      }

      StringBuffer buffer = new StringBuffer();

      // OutAmount here is the cost that recalculateAll wrote for each 出货 row, so each point is
      // sales less that cost.
      if (("SALE_PRODUCT".equals(filter.getType())) || ("SALE_CUSTOMER".equals(filter.getType())))
      {
        buffer.append("select sum(SaleAmount)-sum(OutAmount),BillDate, ");
        buffer.append(getGroupExpression(filter));
        buffer.append(" from stockcost  where BillType='出货'  and BillDate  BETWEEN datetime('" + start
            + "')  AND datetime('" + end + "')  group by mdate order by mdate asc");
      }
      else if ("SALE_PRODUCT_DETAIL".equals(filter.getType()))
      {
        buffer.append("select sum(SaleAmount)-sum(OutAmount),BillDate, ");
        buffer.append(getGroupExpression(filter));
        buffer.append(" from stockcost  where BillType='出货'  and ProductID="
            + filter.getCommodityId() + " and BillDate  BETWEEN datetime('" + start + "')  AND datetime('"
            + end + "')  group by mdate order by mdate asc");
      }
      else if ("SALE_CUSTOMER_DETAIL".equals(filter.getType()))
      {
        buffer.append("select sum(SaleAmount)-sum(OutAmount),BillDate, ");
        buffer.append(getGroupExpression(filter));
        buffer.append(" from stockcost  where BillType='出货'  and CompanyID="
            + filter.getContackId() + " and BillDate  BETWEEN datetime('" + start + "')  AND datetime('"
            + end + "')  group by mdate order by mdate asc");
      }
      else if ("PURCHASE".equals(filter.getType()))
      {
        buffer.append("select sum(InAmount),BillDate, ");
        buffer.append(getGroupExpression(filter));
        buffer.append(" from stockcost  where BillType='进货'  and BillDate  BETWEEN datetime('" + start
            + "')  AND datetime('" + end + "')  group by mdate order by mdate asc");
      }
      else if ("PURCHASE_PRODUCT".equals(filter.getType()))
      {
        buffer.append("select sum(InAmount),BillDate, ");
        buffer.append(getGroupExpression(filter));
        buffer.append(" from stockcost  where BillType='进货'  and ProductID="
            + filter.getCommodityId() + " and BillDate  BETWEEN datetime('" + start + "')  AND datetime('"
            + end + "')  group by mdate order by mdate asc");
      }
      else if ("PURCHASE_SUPPLIER".equals(filter.getType()))
      {
        buffer.append("select sum(InAmount),BillDate, ");
        buffer.append(getGroupExpression(filter));
        buffer.append(" from stockcost  where BillType='进货'  and CompanyID="
            + filter.getContackId() + " and BillDate  BETWEEN datetime('" + start + "')  AND datetime('"
            + end + "')  group by mdate order by mdate asc");
      }

      GenericRawResults<String[]> results = dao.queryRaw(buffer.toString());
      TrendDataset dataset = null;
      if (results != null) {
        List<String[]> rows = results.getResults();

        if (rows != null) {
          int size = rows.size();
          dataset = new TrendDataset(size);
          for (int j = 0; j < size; ++j) {
            // Column 0 is the group's sum, parsed from text, and column 1 the group's BillDate, of
            // which formatTrendLabel reads only the date part.
            dataset.values[j] = Double.valueOf(rows.get(j)[0]);
            dataset.labels[j] = formatTrendLabel(filter.getTrendType(), rows.get(j)[1]);
          }
          dataset.legend = getCurrentPeriodLabel(filter);
        }
      }

      // Alignment also runs when the query gave no rows, so the chart still gets its full set of
      // zero slots.
      return alignTrendDataset(filter, dataset);
    }
    return null;
  }

  /**
   * First day of the week the Date trend shows: this week, or for an earlier end the week holding
   * it, as buildTrendDataset picks its window.
   */
  private static Calendar trendWeekStart(SearchFilter filter)
  {
    Calendar calendar = Calendar.getInstance();
    // Math.min picks the end when it falls before this week's start, and this week's start
    // otherwise.
    calendar.setTimeInMillis(Math.min(filter.getTimeIntervalE(), DateUtils.getWeekStart()));
    // back to Monday, as DateUtils.getWeekStart
    calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
    // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so (d+5)%7 above steps back 0 days for Monday,
    // 2 for Wednesday and 6 for Sunday; the fields below then move the time to midnight.
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar;
  }

  /**
   * Label of one trend point from its BillDate: "MM-dd" for a day, "第N周" for a week of the month
   * (weeks start on Monday, as strftime %W), "N月" for a month.
   */
  private static String formatTrendLabel(TrendType trendType, String billDate)
    throws ParseException
  {
    Calendar calendar = Calendar.getInstance();
    // The yyyy-MM-dd pattern reads the leading date of a full BillDate; parse ignores the time
    // text after it.
    calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(billDate));
    if (TrendType.Month.equals(trendType)) {
      calendar.setFirstDayOfWeek(Calendar.MONDAY);
      // With Monday first and one minimal day, the days up to the first Sunday form week 1: in a
      // month starting on Wednesday, days 1 to 5 are week 1 and day 6 opens week 2.
      calendar.setMinimalDaysInFirstWeek(1);
      return "第" + calendar.get(Calendar.WEEK_OF_MONTH) + "周";
    }
    if (TrendType.Year.equals(trendType)) {
      return (calendar.get(Calendar.MONTH) + 1) + "月";
    }
    return new SimpleDateFormat("MM-dd").format(calendar.getTime());
  }

  /**
   * Legend of the trend: the week's dates, the month or the year shown.
   */
  private static String getCurrentPeriodLabel(SearchFilter filter)
  {
    if (TrendType.Month.equals(filter.getTrendType())) {
      return new SimpleDateFormat("yyyy年M月").format(new Date(filter.getTimeIntervalS()));
    }
    if (TrendType.Year.equals(filter.getTrendType())) {
      return new SimpleDateFormat("yyyy年").format(new Date(filter.getTimeIntervalS()));
    }
    // Every other trend type, Date and Week included, is labelled as the Monday-to-Sunday week
    // from trendWeekStart, its first and seventh day joined by a dash.
    Calendar calendar = trendWeekStart(filter);
    SimpleDateFormat format = new SimpleDateFormat("M月d日");
    String first = format.format(calendar.getTime());
    calendar.add(Calendar.DATE, 6);
    return first + "-" + format.format(calendar.getTime());
  }

  /**
   * Spreads the points over the whole period, 7 days, the weeks of the month or 12 months, with 0
   * where there is no data. A null dataset gives an all-zero one.
   */
  private static TrendDataset alignTrendDataset(SearchFilter filter, TrendDataset dataset)
    throws ParseException
  {
    List<String> slots = new ArrayList<String>();
    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    if (TrendType.Year.equals(filter.getTrendType())) {
      for (int month = 1; month <= 12; ++month)
        slots.add(month + "月");
    } else if (TrendType.Month.equals(filter.getTrendType())) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(filter.getTimeIntervalS());
      // The Month slots are the distinct week-of-month labels of the days of the start's month, in
      // order: a 31-day month starting on Wednesday gives weeks 1 to 5, and a 30-day month
      // starting on Sunday gives weeks 1 to 6.
      int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
      for (int day = 1; day <= days; ++day) {
        calendar.set(Calendar.DAY_OF_MONTH, day);
        String label = formatTrendLabel(TrendType.Month, dayFormat.format(calendar.getTime()));
        if (!slots.contains(label))
          slots.add(label);
      }
    } else {
      // Seven day labels from Monday, in the MM-dd form that formatTrendLabel gives the points.
      Calendar calendar = trendWeekStart(filter);
      for (int day = 0; day < 7; ++day) {
        slots.add(formatTrendLabel(TrendType.Date, dayFormat.format(calendar.getTime())));
        calendar.add(Calendar.DATE, 1);
      }
    }

    TrendDataset aligned = new TrendDataset(slots.size());
    aligned.legend = getCurrentPeriodLabel(filter);
    for (int j = 0; j < slots.size(); ++j)
      aligned.labels[j] = slots.get(j);
    // Points whose label matches no slot are dropped, and points sharing a label are added
    // together.
    if (dataset != null) {
      for (int j = 0; j < dataset.labels.length; ++j) {
        int index = slots.indexOf(dataset.labels[j]);
        if (index >= 0)
          aligned.values[index] += dataset.values[j];
      }
    }
    return aligned;
  }
}
