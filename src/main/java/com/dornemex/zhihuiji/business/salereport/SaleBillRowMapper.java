/*
 * Converts each raw ORMLite result row into a SaleReport for one sales bill, stamped with the
 * filter's start and end times. mapRow forwards the positional values to buildSaleReport. That
 * method reads amount, date, cost, profit and bill number from columns 0 to 4. Numeric columns
 * that are null stay unset rather than becoming zero. The bill number is copied without a null
 * check.
 */
package com.dornemex.zhihuiji.business.salereport;

import com.j256.ormlite.dao.RawRowMapper;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.report.SaleReport;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

final class SaleBillRowMapper implements RawRowMapper
{

    final SaleInvoiceManager reportDao;

    private final SearchFilter searchFilter;

    SaleBillRowMapper(SaleInvoiceManager reportDao, SearchFilter searchFilter)
    {

        this.reportDao = reportDao;
        this.searchFilter = searchFilter;
    }

    /**
     * Each call creates a new report, so rows share nothing except the filter interval.
     */
    private SaleReport buildSaleReport(String[] resultColumns)
    {
        SaleReport saleReport = new SaleReport();
        // Date(long) interprets the filter bounds as epoch milliseconds.
        saleReport.setStartDate(new Date(searchFilter.getTimeIntervalS()));
        saleReport.setEndDate(new Date(searchFilter.getTimeIntervalE()));

        // Amount
        if (resultColumns[0] != null)
        {
            saleReport.setAmount(new BigDecimal(resultColumns[0]));
        }
        // Date

        if (resultColumns[1] != null)
        {
            try
            {
                // If the text fails to parse, the trace is printed, the date stays null and the
                // row is still returned.
                saleReport.setDate(DateUtils.parse(resultColumns[1], "yyyy-MM-dd HH:mm:ss.SSS"));
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
        }
        // Cost
        if (resultColumns[2] != null)
        {
            // BigDecimal keeps the text's scale, so "8.50" and "8.5" are equal by compareTo but
            // not by equals.
            saleReport.setCost(new BigDecimal(resultColumns[2]));

        }

        // Profit
        if (resultColumns[3] != null)
        {
            saleReport.setProfit(new BigDecimal(resultColumns[3]));
        }
        // BillNo
        saleReport.setBillNo(resultColumns[4]);

        return saleReport;
    }

    /**
     * ORMLite invokes this once per row; the result is a SaleReport.
     */
    @SuppressWarnings({"unchecked"})
    @Override
    public final Object mapRow(String[] columnNames, String[] resultColumns)
    {
        return buildSaleReport(resultColumns);
    }
}
