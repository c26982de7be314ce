/*
 * Turns each row of a raw ORMLite query into a ProductReport that ties a product line to the
 * contact it was traded with, and stamps every report with the filter's start and end times.
 * mapRow ignores the column names and passes the positional values to buildProductReport. The
 * SELECT must therefore return nine columns in this order: product id, name, bar code, quantity,
 * amount, date, contact id, contact name and contact phone. A null column leaves its field unset.
 * A malformed number throws, while a malformed date is printed and left unset.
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
 * 往来单位的商品明细表
 * 
 */
public final class ProductContactRowMapper implements RawRowMapper
{

    final InvPuBiz reportDao;

    private final SearchFilter searchFilter;

    public ProductContactRowMapper(InvPuBiz reportDao, SearchFilter searchFilter)
    {

        this.reportDao = reportDao;
        this.searchFilter = searchFilter;
    }

    /**
     * Builds one report from one row by fixed index, so adding or reordering SELECT columns means
     * shifting every index after the change.
     */
    private ProductReport buildProductReport(String[] resultColumns)
    {
        ProductReport productReport = new ProductReport();
        // Date(long) reads the filter bounds as epoch milliseconds, so every row mapped by this
        // instance carries the same range.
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
            // new BigDecimal keeps the scale of the text, so "3.50" is stored with scale 2.
            productReport.setMainQty(new BigDecimal(resultColumns[3]));
        }
        // Amount
        if (resultColumns[4] != null)
        {
            productReport.setAmount(new BigDecimal(resultColumns[4]));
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
                // On a ParseException the trace is printed and the row is still returned, with a
                // null date.
                e.printStackTrace();
            }
        }
        // ContackId
        if (resultColumns[6] != null)
        {
            // Long.parseLong accepts only integer text, so "42" works and "42.0" throws
            // NumberFormatException.
            productReport.setContackId(Long.parseLong(resultColumns[6]));
        }
        // ContackName
        if (resultColumns[7] != null)
        {
            productReport.setContackName(resultColumns[7]);
        }
        // ContackPhone
        if (resultColumns[8] != null)
        {
            productReport.setContackPhone(resultColumns[8]);
        }

        return productReport;
    }

    /**
     * ORMLite calls this once per result row and the returned Object is a ProductReport.
     */
    @Override
    public final Object mapRow(String[] columnNames, String[] resultColumns)
    {
        return buildProductReport(resultColumns);
    }

}
