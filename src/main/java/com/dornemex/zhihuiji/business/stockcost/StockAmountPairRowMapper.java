/*
 * Reads the first two columns of each raw ORMLite row into a two-element BigDecimal array. A null
 * column leaves its slot null rather than zero.
 */
package com.dornemex.zhihuiji.business.stockcost;

import com.j256.ormlite.dao.RawRowMapper;

import java.math.BigDecimal;

public final class StockAmountPairRowMapper implements RawRowMapper<BigDecimal[]>
{

    final StockCostService dao;

    public StockAmountPairRowMapper(StockCostService dao)
    {
        this.dao = dao;

    }

    @Override
    public final BigDecimal[] mapRow(String[] columnNames, String[] resultColumns)
    {
        // Index 0 holds column 0 and index 1 holds column 1. Callers must check each entry for
        // null.
        BigDecimal[] pair = new BigDecimal[2];

        if (resultColumns[0] != null)
        {
            pair[0] = new BigDecimal(resultColumns[0]);
        }

        if (resultColumns[1] != null)
        {
            pair[1] = new BigDecimal(resultColumns[1]);
        }

        return pair;
    }

}
