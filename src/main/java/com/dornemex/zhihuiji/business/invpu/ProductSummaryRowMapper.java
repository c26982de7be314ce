/*
 * Converts each row of a raw ORMLite query into a ProductReport for a product summary, and sets
 * each report's start and end from the shared filter. mapRow forwards the row's values to
 * buildProductReport, which reads seven columns by position. These are product id, name, bar code,
 * quantity, bill count, date and amount. Null columns are skipped. Unparseable numbers throw
 * NumberFormatException, and an unparseable date is printed and left null.
 */
package com.dornemex.zhihuiji.business.invpu;

import com.j256.ormlite.dao.RawRowMapper;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.report.ProductReport;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

/**
 * 商品汇总报表的行映射类
 * 
 */
public final class ProductSummaryRowMapper implements RawRowMapper
{

    final InvPuBiz reportDao;

    private final SearchFilter searchFilter;

    public ProductSummaryRowMapper(InvPuBiz reportDao, SearchFilter searchFilter)
    {

        this.reportDao = reportDao;
        this.searchFilter = searchFilter;
    }

    /**
     * The query must keep the bill count at index 4 and the amount at index 6; a swap would feed a
     * decimal into Integer.parseInt and throw.
     */
    private ProductReport buildProductReport(String[] resultColumns)
    {
        ProductReport productReport = new ProductReport();
        // The interval values are epoch milliseconds passed to Date(long).
        productReport.setStartDate(new Date(searchFilter.getTimeIntervalS()));
        productReport.setEndDate(new Date(searchFilter.getTimeIntervalE()));
        // InventoryId
        if (resultColumns[0] != null)
        {
            productReport.setInventoryId(Long.parseLong(resultColumns[0]));
        }
        // InventoryName
        if (resultColumns[1] != null)
        {
            productReport.setInventoryName(resultColumns[1]);
        }
        // BarCode
        if (resultColumns[2] != null)
        {
            productReport.setBarCode(resultColumns[2]);
        }
        // MainQty
        if (resultColumns[3] != null)
        {
            productReport.setMainQty(new BigDecimal(resultColumns[3]));
        }
        // BillCount
        if (resultColumns[4] != null)
        {
            // A count such as "12" parses, but "12.0" throws, because Integer.parseInt rejects a
            // decimal point.
            productReport.setBillCount(Integer.parseInt(resultColumns[4]));
        }
        // Date
        if (resultColumns[5] != null)
        {
            try
            {
                productReport.setDate(DateUtils.parse(resultColumns[5], "yyyy-MM-dd HH:mm:ss.SSS"));
            }
            catch (ParseException e)
            {
                // A failed parse leaves the date null rather than dropping the row.
                e.printStackTrace();
            }
        }
        // Amount
        if (resultColumns[6] != null)
        {
            productReport.setAmount(new BigDecimal(resultColumns[6]));
        }
        return productReport;
    }

    /**
     * Called once per result row, returning a ProductReport as Object.
     */
    @Override
    public final Object mapRow(String[] columnNames, String[] resultColumns)
    {
        return buildProductReport(resultColumns);
    }

}
