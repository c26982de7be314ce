/*
 * Turns each raw SQL result row into a ContackReport that carries a contact's details, a contact
 * count and quantity and amount totals, and stamps it with the search filter's date range. ORMLite
 * calls mapRow per row, and mapRow hands only the values to toReport. toReport reads fields by
 * position 0 to 28, so the select list must keep that order. Null columns leave fields unset, and
 * bad numbers in numeric columns other than 15 and 16 throw out of mapRow.
 */
package com.dornemex.zhihuiji.business.contack;

import com.j256.ormlite.dao.RawRowMapper;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.model.global.SearchFilter;
import com.dornemex.zhihuiji.model.report.ContackReport;

import org.apache.commons.lang3.math.NumberUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

/**
 * A single instance maps every row of one query, so every report shares the filter's start and end
 * dates.
 */
final class ContackReportMapper implements RawRowMapper {
    final ContackService source;
    private final SearchFilter filter;

    ContackReportMapper(ContackService source, SearchFilter filter) {
        this.source = source;
        this.filter = filter;
    }

    /**
     * Needs at least 29 values. Column 1 holds a count where ContackBillReportMapper expects a
     * bill id, so the two mappers can't read the same query.
     */
    private ContackReport toReport(String[] resultColumns) {
        ContackReport report = new ContackReport();
        report.setStartDate(new Date(filter.getTimeIntervalS()));
        report.setEndDate(new Date(filter.getTimeIntervalE()));

        // A ParseException is only printed: a value lacking the milliseconds or time part leaves
        // date unset, and the row still maps.
        if (resultColumns[0] != null) {
            try {
                report.setDate(DateUtils.parse(resultColumns[0], "yyyy-MM-dd HH:mm:ss.SSS"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // BigDecimal accepts fractional text, so a count arriving as '3' or '3.0' parses either
        // way, unlike the Long columns that follow.
        if (resultColumns[1] != null) {
            report.setContackCount(new BigDecimal(resultColumns[1]));
        }

        if (resultColumns[2] != null) {
            report.setContackId(Long.parseLong(resultColumns[2]));
        }

        if (resultColumns[3] != null) {
            report.setNumber(resultColumns[3]);
        }
        if (resultColumns[4] != null) {
            report.setContackname(resultColumns[4]);
        }
        if (resultColumns[5] != null) {
            report.setInitial(resultColumns[5]);
        }
        if (resultColumns[6] != null) {
            report.setShortname(resultColumns[6]);
        }
        if (resultColumns[7] != null) {
            report.setLinkMan(resultColumns[7]);
        }
        if (resultColumns[8] != null) {
            report.setPhone(resultColumns[8]);
        }
        if (resultColumns[9] != null) {
            report.setQq(resultColumns[9]);
        }
        if (resultColumns[10] != null) {
            report.setWeixin(resultColumns[10]);
        }
        if (resultColumns[11] != null) {
            report.setImage(resultColumns[11]);
        }
        // Long.parseLong throws NumberFormatException on any non-integer text, which aborts
        // mapping of the whole row.
        if (resultColumns[12] != null) {
            report.setYsregid(Long.parseLong(resultColumns[12]));
        }
        if (resultColumns[13] != null) {
            report.setBid(Long.parseLong(resultColumns[13]));
        }
        if (resultColumns[14] != null) {
            report.setType(Integer.parseInt(resultColumns[14]));
        }
        // Columns 15 and 16 are also checked with NumberUtils.isDigits before parsing, so text in these
        // two columns is skipped instead of throwing.
        if (resultColumns[15] != null && NumberUtils.isDigits(resultColumns[15])) {
            report.setCcategory(Long.parseLong(resultColumns[15]));
        }
        if (resultColumns[16] != null && NumberUtils.isDigits(resultColumns[16])) {
            report.setScategory(Long.parseLong(resultColumns[16]));
        }
        if (resultColumns[17] != null) {
            report.setTrade(resultColumns[17]);
        }
        if (resultColumns[18] != null) {
            report.setCurrency(resultColumns[18]);
        }
        if (resultColumns[19] != null) {
            report.setDebt(new BigDecimal(resultColumns[19]));
        }
        if (resultColumns[20] != null) {
            report.setDebtInit(new BigDecimal(resultColumns[20]));
        }
        // '1' or 'true' in any letter case gives true; anything else, including '0', gives false.
        if (resultColumns[21] != null) {
            // SQLite stores the boolean as 0/1.
            report.setIsdelete("1".equals(resultColumns[21]) || Boolean.parseBoolean(resultColumns[21]));
        }
        if (resultColumns[22] != null) {
            report.setAddress(resultColumns[22]);
        }
        if (resultColumns[23] != null) {
            report.setCountry(resultColumns[23]);
        }
        if (resultColumns[24] != null) {
            report.setProvince(resultColumns[24]);
        }
        if (resultColumns[25] != null) {
            report.setCity(resultColumns[25]);
        }
        if (resultColumns[26] != null) {
            report.setRemark(resultColumns[26]);
        }
        if (resultColumns[27] != null) {
            report.setTotalQty(new BigDecimal(resultColumns[27]));
        }
        if (resultColumns[28] != null) {
            report.setTotalAmount(new BigDecimal(resultColumns[28]));
        }

        return report;
    }

    /**
     * Field order, not columnNames, decides where each value lands.
     */
    @Override
    public final Object mapRow(String[] columnNames, String[] resultColumns) {
        return toReport(resultColumns);

    }
}
