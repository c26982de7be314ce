/*
 * Maps raw ORMLite rows into SaleReport entries for per-product sales quantities. Each entry holds
 * quantity, amount, product name, cost, profit, unit name and subject id, read by position from
 * columns 0 to 6. Nulls in the four numeric columns become zero, so those fields are set on every
 * returned report. Product name and unit are copied as they are, possibly null. The subject id at
 * column 6 must be non-null integer text, or Long.parseLong throws NumberFormatException.
 */
package com.dornemex.zhihuiji.business.salereport;

import com.j256.ormlite.dao.RawRowMapper;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.report.SaleReport;

import java.math.BigDecimal;
import java.util.Date;

final class SaleQuantityRowMapper implements RawRowMapper
{

    final SaleInvoiceManager reportDao;

    private final SearchFilter searchFilter;

    SaleQuantityRowMapper(SaleInvoiceManager reportDao, SearchFilter searchFilter)
    {

        this.reportDao = reportDao;
        this.searchFilter = searchFilter;
    }

    /**
     * Column order matters: the product name sits between amount and cost, and the unit sits
     * between profit and subject id.
     */
    private SaleReport buildSaleReport(String[] resultColumns)
    {
        SaleReport saleReport = new SaleReport();
        saleReport.setStartDate(new Date(searchFilter.getTimeIntervalS()));
        saleReport.setEndDate(new Date(searchFilter.getTimeIntervalE()));

        // Quantity
        if (resultColumns[0] != null)
        {
            saleReport.setQuantity(new BigDecimal(resultColumns[0]));
        }
        else
        {
            // Zero here has scale 0. A parsed "12.000" keeps scale 3, so callers should compare
            // with compareTo.
            saleReport.setQuantity(new BigDecimal("0"));
        }
        // Amount
        if (resultColumns[1] != null)
        {
            saleReport.setAmount(new BigDecimal(resultColumns[1]));
        }
        else
        {
            saleReport.setAmount(new BigDecimal("0"));
        }
        // ProductName
        saleReport.setProductName(resultColumns[2]);
        // Cost
        if (resultColumns[3] != null)
        {
            saleReport.setCost(new BigDecimal(resultColumns[3]));

        }
        else
        {
            saleReport.setCost(new BigDecimal("0"));
        }
        // Profit
        if (resultColumns[4] != null)
        {
            saleReport.setProfit(new BigDecimal(resultColumns[4]));
        }
        else
        {
            // A missing profit becomes zero instead of being derived from amount minus cost; no
            // arithmetic happens in this mapper.
            saleReport.setProfit(new BigDecimal("0"));
        }
        // UnitName 单位
        saleReport.setUnit(resultColumns[5]);
        // SubjectId 科目ID
        saleReport.setSubjectId(Long.parseLong(resultColumns[6]));

        // The subject id has already been parsed by this point, so a returned report always has
        // one.
        return saleReport;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public final Object mapRow(String[] columnNames, String[] resultColumns)
    {
        return buildSaleReport(resultColumns);
    }
}
