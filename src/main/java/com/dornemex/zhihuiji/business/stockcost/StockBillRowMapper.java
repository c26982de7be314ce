/*
 * Turns each raw ORMLite row into a StockReport for one stock bill. The report holds in and out
 * counts and amounts, end count and amount, bill number and bill date. Null in or out values stay
 * unset, but a null end count or end amount becomes zero. The bill date is parsed from day-only
 * "yyyy-MM-dd" text; a failure is printed and leaves the date null.
 */
package com.dornemex.zhihuiji.business.stockcost;

import com.j256.ormlite.dao.RawRowMapper;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.model.report.StockReport;

import java.math.BigDecimal;
import java.text.ParseException;

public final class StockBillRowMapper implements RawRowMapper
{

    final StockCostService dao;

    public StockBillRowMapper(StockCostService dao)
    {
        this.dao = dao;

    }

    @Override
    public final Object mapRow(String[] columnNames, String[] resultColumns)
    {
        return buildStockReport(resultColumns);
    }

    /**
     * Static because it touches no instance state; it reads columns 0 to 7 by fixed position.
     */
    private static StockReport buildStockReport(String[] resultColumns)
    {
        StockReport report = new StockReport();
        if (resultColumns[0] != null)
        {
            report.setInCount(new BigDecimal(resultColumns[0]));
        }
        if (resultColumns[1] != null)
        {
            report.setOutCount(new BigDecimal(resultColumns[1]));
        }
        if (resultColumns[2] != null)
        {
            report.setInAmount(new BigDecimal(resultColumns[2]));
        }
        if (resultColumns[3] != null)
        {
            report.setOutAmount(new BigDecimal(resultColumns[3]));
        }
        if (resultColumns[4] != null)
        {
            report.setEndCount(new BigDecimal(resultColumns[4]));
        }
        else
        {
            // Zero, not null, so the end balance can be used directly even when the query returns
            // NULL.
            report.setEndCount(new BigDecimal("0"));
        }

        if (resultColumns[5] != null)
        {
            report.setEndAmount(new BigDecimal(resultColumns[5]));
        }
        else
        {
            report.setEndAmount(new BigDecimal("0"));
        }

        // Copied without a null check, so a null column leaves the bill number null.
        report.setBillNo(resultColumns[6]);

        if (resultColumns[7] != null)
        {
            try
            {
                // Unlike the sale mappers, this pattern has no time part, so the bill date is read
                // as a day only.
                report.setBillDate(DateUtils.parse(resultColumns[7], "yyyy-MM-dd"));
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
        }

        return report;
    }

}
