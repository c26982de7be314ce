/*
 * Maps raw ORMLite rows into SaleReport objects that each describe one customer sale, and copies
 * the filter's interval onto each one. Columns are read by position: total money into the amount,
 * then date, customer name, cost and profit. Null values leave their fields unset. Unparseable
 * numbers throw NumberFormatException, while a bad date is printed and left null.
 */
package com.dornemex.zhihuiji.business.salereport;

import com.j256.ormlite.dao.RawRowMapper;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.report.SaleReport;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

final class SaleCustomerDetailRowMapper implements RawRowMapper
{

    final SaleInvoiceManager reportDao;

    private final SearchFilter searchFilter;

    SaleCustomerDetailRowMapper(SaleInvoiceManager reportDao, SearchFilter searchFilter)
    {

        this.reportDao = reportDao;
        this.searchFilter = searchFilter;
    }

    /**
     * Column indices are fixed from 0 to 4, so the SELECT order must match them exactly.
     */
    private SaleReport buildSaleReport(String[] resultColumns)
    {
        SaleReport saleReport = new SaleReport();
        saleReport.setStartDate(new Date(searchFilter.getTimeIntervalS()));
        saleReport.setEndDate(new Date(searchFilter.getTimeIntervalE()));

        // TotalMoney
        if (resultColumns[0] != null)
        {
            // The total money column feeds setAmount, so callers read it back through the amount
            // field.
            saleReport.setAmount(new BigDecimal(resultColumns[0]));
        }
        // Date
        if (resultColumns[1] != null)
        {
            try
            {
                saleReport.setDate(DateUtils.parse(resultColumns[1], "yyyy-MM-dd HH:mm:ss.SSS"));
            }
            catch (ParseException e)
            {
                // The row is kept with a null date when parsing fails.
                e.printStackTrace();
            }
        }
        // ContactName
        if (resultColumns[2] != null)
        {
            // The contact name in column 2 is stored as the customer name.
            saleReport.setCustomerName(resultColumns[2]);
        }

        // Cost
        if (resultColumns[3] != null)
        {
            saleReport.setCost(new BigDecimal(resultColumns[3]));

        }

        // Profit
        if (resultColumns[4] != null)
        {
            saleReport.setProfit(new BigDecimal(resultColumns[4]));
        }

        return saleReport;
    }

    /**
     * Called for each result row with its values as strings; the column names are unused in the
     * mapping.
     */
    @SuppressWarnings({"unchecked"})
    @Override
    public final Object mapRow(String[] columnNames, String[] resultColumns)
    {
        return buildSaleReport(resultColumns);
    }
}
