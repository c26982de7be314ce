/*
 * Rebuilds a StockCost record from each raw ORMLite row. It reads 28 columns by position, from the
 * id at index 0 to the user id at index 27, in the order the inline comments name them. Most
 * columns have a null check and stay unset when absent. Last count, last price, last amount,
 * IsSystem and IsCale are parsed without a check, so the query must supply them or parsing throws.
 * The create date is passed to StockCostService.parseDate even when null. All dates go through
 * that helper.
 */
package com.dornemex.zhihuiji.business.stockcost;

import com.j256.ormlite.dao.RawRowMapper;
import com.dornemex.zhihuiji.model.stockcost.StockCost;

import java.math.BigDecimal;

final class StockCostRowMapper implements RawRowMapper
{

    final StockCostService dao;

    StockCostRowMapper(StockCostService dao)
    {
        this.dao = dao;

    }

    @Override
    public final Object mapRow(String[] columnNames, String[] resultColumns)
    {
        // A fresh object per row; the mapper keeps no state between rows.
        StockCost stockCost = new StockCost();
        // Id
        if (resultColumns[0] != null)
        {
            // Ids use Long.parseLong, so "17" works and "17.0" throws NumberFormatException.
            stockCost.setId(Long.parseLong(resultColumns[0]));
        }
        // SortID
        if (resultColumns[1] != null)
        {
            stockCost.setSortID(Long.parseLong(resultColumns[1]));
        }
        // BillType
        if (resultColumns[2] != null)
        {
            stockCost.setBillType(resultColumns[2]);
        }
        // BillDate
        if (resultColumns[3] != null)
        {
            // The accepted date format is whatever StockCostService.parseDate handles; this mapper
            // applies no pattern of its own.
            stockCost.setBillDate(StockCostService.parseDate(resultColumns[3]));
        }
        // BillCode
        if (resultColumns[4] != null)
        {
            stockCost.setBillCode(resultColumns[4]);
        }
        // BillItemID
        if (resultColumns[5] != null)
        {
            stockCost.setBillItemID(Long.parseLong(resultColumns[5]));
        }
        // ProductID
        if (resultColumns[6] != null)
        {
            stockCost.setProductID(Long.parseLong(resultColumns[6]));
        }
        // CompanyID
        if (resultColumns[7] != null)
        {
            stockCost.setCompanyID(Long.parseLong(resultColumns[7]));
        }
        // UnitID
        if (resultColumns[8] != null)
        {
            stockCost.setUnitID(Long.parseLong(resultColumns[8]));
        }
        // InCount
        if (resultColumns[9] != null)
        {
            // Counts, prices and amounts keep the scale of their text, so "2.500" gives scale 3.
            stockCost.setInCount(new BigDecimal(resultColumns[9]));
        }
        // InPrice
        if (resultColumns[10] != null)
        {
            stockCost.setInPrice(new BigDecimal(resultColumns[10]));
        }
        // InAmount
        if (resultColumns[11] != null)
        {
            stockCost.setInAmount(new BigDecimal(resultColumns[11]));
        }
        // OutCount
        if (resultColumns[12] != null)
        {
            stockCost.setOutCount(new BigDecimal(resultColumns[12]));
        }
        // OutPrice
        if (resultColumns[13] != null)
        {
            stockCost.setOutPrice(new BigDecimal(resultColumns[13]));
        }
        // OutAmount
        if (resultColumns[14] != null)
        {
            stockCost.setOutAmount(new BigDecimal(resultColumns[14]));
        }
        // SalePrice
        if (resultColumns[15] != null)
        {
            // Sale price and sale amount are stored as given; nothing here checks them against the
            // in or out values.
            stockCost.setSalePrice(new BigDecimal(resultColumns[15]));
        }
        // SaleAmount
        if (resultColumns[16] != null)
        {
            stockCost.setSaleAmount(new BigDecimal(resultColumns[16]));
        }
        // LastCount
        stockCost.setLastCount(new BigDecimal(resultColumns[17]));

        // LastPrice
        stockCost.setLastPrice(new BigDecimal(resultColumns[18]));

        // LastAmount
        stockCost.setLastAmount(new BigDecimal(resultColumns[19]));

        // IsSystem
        stockCost.setIsSystem(Integer.parseInt(resultColumns[20]));

        // IsVirtual
        if (resultColumns[21] != null)
        {
            // Flag columns are read as int, so "1" parses but "true" would throw
            // NumberFormatException.
            stockCost.setIsVirtual(Integer.parseInt(resultColumns[21]));

        }

        // IsCale
        stockCost.setIsCale(Integer.parseInt(resultColumns[22]));

        // IsCale2
        if (resultColumns[23] != null)
        {
            stockCost.setIsCale2(Integer.parseInt(resultColumns[23]));
        }

        // SyncState
        if (resultColumns[24] != null)
        {
            // Sync state is optional and stays at the object's default when null.
            stockCost.setSyncState(Integer.parseInt(resultColumns[24]));

        }

        // CreateDate
        stockCost.setCreateDate(StockCostService.parseDate(resultColumns[25]));

        // LastUpdateDate
        if (resultColumns[26] != null)
        {
            // The last update date is optional, unlike the create date, which is parsed without a
            // null check.
            stockCost.setLastUpdateDate(StockCostService.parseDate(resultColumns[26]));

        }

        // UserID
        if (resultColumns[27] != null)
        {
            // UserID is read as an int while the other ids are longs, so a value above 2147483647
            // throws NumberFormatException.
            stockCost.setUserID(Integer.parseInt(resultColumns[27]));

        }

        // The result is returned as Object because the mapper uses the raw RawRowMapper type.
        return stockCost;
    }

}
