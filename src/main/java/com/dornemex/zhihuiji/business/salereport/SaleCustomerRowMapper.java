/*
 * Maps raw ORMLite rows into per-customer SaleReport totals, each carrying the filter's interval.
 * A null total, cost or profit becomes BigDecimal zero, so those three fields are set on every
 * returned report. The customer name is set only when present. The subject id in column 4 is
 * parsed without a check, so the query must supply it as integer text.
 */
package com.dornemex.zhihuiji.business.salereport;

import com.j256.ormlite.dao.RawRowMapper;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.report.SaleReport;

import java.math.BigDecimal;
import java.util.Date;

final class SaleCustomerRowMapper implements RawRowMapper
{

    final SaleInvoiceManager reportDao;

    private final SearchFilter searchFilter;

    SaleCustomerRowMapper(SaleInvoiceManager reportDao, SearchFilter searchFilter)
    {

        this.reportDao = reportDao;
        this.searchFilter = searchFilter;
    }

    /**
     * The positional order is: total at 0, name at 1, cost at 2, profit at 3 and subject id at 4.
     */
    private SaleReport buildSaleReport(String[] resultColumns)
    {
        SaleReport saleReport = new SaleReport();
        saleReport.setStartDate(new Date(searchFilter.getTimeIntervalS()));
        saleReport.setEndDate(new Date(searchFilter.getTimeIntervalE()));

        // TotalMoney
        if (resultColumns[0] != null)
        {
            saleReport.setAmount(new BigDecimal(resultColumns[0]));
        }
        else
        {
            // This zero has scale 0. A parsed "15.00" keeps scale 2, so compare amounts with
            // compareTo.
            saleReport.setAmount(new BigDecimal("0"));
        }

        // ContactName
        if (resultColumns[1] != null)
        {
            saleReport.setCustomerName(resultColumns[1]);
        }

        // Cost
        if (resultColumns[2] != null)
        {
            saleReport.setCost(new BigDecimal(resultColumns[2]));

        }
        else
        {
            // Defaulting cost to zero means profit and cost can be summed across customers without
            // null checks.
            saleReport.setCost(new BigDecimal("0"));
        }
        // Profit
        if (resultColumns[3] != null)
        {
            saleReport.setProfit(new BigDecimal(resultColumns[3]));
        }
        else
        {
            saleReport.setProfit(new BigDecimal("0"));
        }
        // SubjectId
        saleReport.setSubjectId(Long.parseLong(resultColumns[4]));

        // Long.parseLong(null) throws NumberFormatException, so a null subject id aborts mapping
        // of that row.
        return saleReport;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public final Object mapRow(String[] columnNames, String[] resultColumns)
    {
        return buildSaleReport(resultColumns);
    }
}
