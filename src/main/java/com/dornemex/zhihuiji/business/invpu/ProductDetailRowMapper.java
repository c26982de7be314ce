/*
 * Maps each row of a raw ORMLite query into a ProductReport for a product detail listing, and
 * copies the filter's start and end times onto each one. mapRow hands only the positional values
 * to buildProductReport. That method expects seven columns: product id, name, bar code, quantity,
 * bill count, date and amount. Null columns leave their fields unset. Malformed numbers throw,
 * whereas a malformed date is printed and skipped.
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
 * 商品明细报表的行映射类
 * 
 */
public final class ProductDetailRowMapper implements RawRowMapper
{

    final InvPuBiz reportDao;

    private final SearchFilter searchFilter;

    public ProductDetailRowMapper(InvPuBiz reportDao, SearchFilter searchFilter)
    {

        this.reportDao = reportDao;
        this.searchFilter = searchFilter;
    }

    /**
     * Indices are positional, and the amount comes last at index 6, after the date at index 5.
     */
    private ProductReport buildProductReport(String[] resultColumns)
    {
        ProductReport productReport = new ProductReport();
        // Date(long) treats the filter bounds as epoch milliseconds.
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
            // Integer.parseInt accepts only whole numbers within int range. A count of "3" works,
            // but "3.0" or a value above 2147483647 throws NumberFormatException.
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
                // The report is still returned when parsing fails; only its date stays null.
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
     * Invoked by ORMLite for each row; the column names are not consulted.
     */
    @Override
    public final Object mapRow(String[] columnNames, String[] resultColumns)
    {
        return buildProductReport(resultColumns);
    }

}
