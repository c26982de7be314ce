/*
 * Maps each raw ORMLite row into a per-product StockReport summary. Each summary holds the name,
 * the product id and then nine numeric columns. These are the in and out counts and amounts, the
 * opening and ending counts and amounts, and the average price. Each numeric field defaults to
 * zero when its column is null, so every returned report has all nine set. The name and id stay
 * unset when null.
 */
package com.dornemex.zhihuiji.business.stockcost;

import com.j256.ormlite.dao.RawRowMapper;
import com.dornemex.zhihuiji.model.report.StockReport;

import java.math.BigDecimal;

public final class StockReportRowMapper implements RawRowMapper
{

    final StockCostService dao;

    public StockReportRowMapper(StockCostService dao)
    {
        this.dao = dao;

    }

    @Override
    public final Object mapRow(String[] columnNames, String[] resultColumns)
    {
        // The layout runs counts then amounts for in and out (2 to 5), then opening and end counts
        // (6, 7), opening and end amounts (8, 9) and the average price (10). Inserting a column
        // shifts every index after it.
        StockReport report = new StockReport();
        if (resultColumns[0] != null)
        {
            report.setProductName(resultColumns[0]);
        }
        if (resultColumns[1] != null)
        {
            // Long.parseLong throws NumberFormatException on non-integer text such as "5.0".
            report.setProductId(Long.parseLong(resultColumns[1]));
        }
        if (resultColumns[2] != null)
        {
            report.setInCount((new BigDecimal(resultColumns[2])));
        }
        else
        {
            // A null column is stored as BigDecimal zero with scale 0, so sums over many reports
            // need no null checks.
            report.setInCount(new BigDecimal("0"));
        }
        if (resultColumns[3] != null)
        {
            report.setOutCount((new BigDecimal(resultColumns[3])));
        }
        else
        {
            report.setOutCount(new BigDecimal("0"));
        }

        if (resultColumns[4] != null)
        {
            report.setInAmount(new BigDecimal(resultColumns[4]));
        }
        else
        {
            report.setInAmount(new BigDecimal("0"));
        }

        if (resultColumns[5] != null)
        {
            report.setOutAmount(new BigDecimal(resultColumns[5]));
        }
        else
        {
            report.setOutAmount(new BigDecimal("0"));
        }
        if (resultColumns[6] != null)
        {
            report.setOpenCount(new BigDecimal(resultColumns[6]));
        }
        else
        {
            report.setOpenCount(new BigDecimal("0"));
        }
        if (resultColumns[7] != null)
        {
            report.setEndCount(new BigDecimal(resultColumns[7]));
        }
        else
        {
            report.setEndCount(new BigDecimal("0"));
        }
        if (resultColumns[8] != null)
        {
            report.setOpenAmount(new BigDecimal(resultColumns[8]));
        }
        else
        {
            report.setOpenAmount(new BigDecimal("0"));
        }
        if (resultColumns[9] != null)
        {
            report.setEndAmount(new BigDecimal(resultColumns[9]));
        }
        else
        {
            report.setEndAmount(new BigDecimal("0"));
        }

        if (resultColumns[10] != null)
        {
            // The average price is taken straight from the query. It is not recomputed here; for
            // example, an end amount of 30 over an end count of 4 is not divided in this mapper.
            report.setAvgPrice(new BigDecimal(resultColumns[10]));
        }
        else
        {
            report.setAvgPrice(new BigDecimal("0"));
        }

        return report;
    }

}
