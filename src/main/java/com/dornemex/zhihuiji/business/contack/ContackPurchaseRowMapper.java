/*
 * Turns one raw SQL result row, given as an array of strings, into a ContackReport by column
 * position: index 0 is a row date, 1 a count, 2 through 26 the contact's own columns, and 27 an
 * amount. The report's start and end dates come from the SearchFilter given at construction, not
 * from the row. Null cells leave their field unset, except the amount, which falls back to zero. A
 * non-null cell that does not parse as a number throws NumberFormatException out of mapRow.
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

public final class ContackPurchaseRowMapper implements RawRowMapper {

    /**
     * Supplies the report period; its interval bounds go straight to new Date(long), so they are
     * read as epoch milliseconds.
     */
    private final SearchFilter sFilter;

    final ContackService owner;

    public ContackPurchaseRowMapper(ContackService owner, SearchFilter sFilter) {
        this.owner = owner;
        this.sFilter = sFilter;
    }

    /**
     * Reads the array strictly by index, so it must hold at least 28 cells in the order above or
     * an ArrayIndexOutOfBoundsException is thrown.
     */
    private ContackReport buildReport(String[] strings) {
        ContackReport report = new ContackReport();
        report.setStartDate(new Date(sFilter.getTimeIntervalS()));
        report.setEndDate(new Date(sFilter.getTimeIntervalE()));
        if (strings[0] != null) {
            // A date that DateUtils.parse rejects is only printed; the date stays unset and
            // mapping goes on with the other cells.
            try {
                report.setDate(DateUtils.parse(strings[0], "yyyy-MM-dd HH:mm:ss.SSS"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (strings[1] != null) {
            report.setContackCount(new BigDecimal(strings[1]));
        }
        if (strings[2] != null) {
            report.setContackId(Long.parseLong(strings[2]));
        }
        if (strings[3] != null) {
            report.setNumber(strings[3]);
        }
        if (strings[4] != null) {
            report.setContackname(strings[4]);
        }
        if (strings[5] != null) {
            report.setInitial(strings[5]);
        }
        if (strings[6] != null) {
            report.setShortname(strings[6]);
        }
        if (strings[7] != null) {
            report.setLinkMan(strings[7]);
        }
        if (strings[8] != null) {
            report.setPhone(strings[8]);
        }
        if (strings[9] != null) {
            report.setQq(strings[9]);
        }
        if (strings[10] != null) {
            report.setWeixin(strings[10]);
        }
        if (strings[11] != null) {
            report.setImage(strings[11]);
        }
        if (strings[12] != null) {
            report.setYsregid(Long.parseLong(strings[12]));
        }
        if (strings[13] != null) {
            report.setBid(Long.parseLong(strings[13]));
        }
        if (strings[14] != null) {
            report.setType(Integer.parseInt(strings[14]));
        }
        // A category is set only when NumberUtils.isDigits accepts the string. Otherwise it stays unset.
        if (strings[15] != null && NumberUtils.isDigits(strings[15])) {
            report.setCcategory(Long.parseLong(strings[15]));
        }
        // Same rule for the second category: "7" becomes 7, while "-7" or an empty string fail
        // isDigits and leave the field unset.
        if (strings[16] != null && NumberUtils.isDigits(strings[16])) {
            report.setScategory(Long.parseLong(strings[16]));
        }
        if (strings[17] != null) {
            report.setTrade(strings[17]);
        }
        if (strings[18] != null) {
            report.setCurrency(strings[18]);
        }
        if (strings[19] != null) {
            report.setDebt(new BigDecimal(strings[19]));
        }
        if (strings[20] != null) {
            report.setDebtInit(new BigDecimal(strings[20]));
        }
        if (strings[21] != null) {
            // Counts as deleted for "1" or "true" in any letter case; "0", "false" or other text
            // give false.
            report.setIsdelete("1".equals(strings[21]) || Boolean.parseBoolean(strings[21]));
        }
        if (strings[22] != null) {
            report.setAddress(strings[22]);
        }
        if (strings[23] != null) {
            report.setCountry(strings[23]);
        }
        if (strings[24] != null) {
            report.setProvince(strings[24]);
        }
        if (strings[25] != null) {
            report.setCity(strings[25]);
        }
        if (strings[26] != null) {
            report.setRemark(strings[26]);
        }
        if (strings[27] != null) {
            // A missing amount becomes BigDecimal.ZERO, so this mapper never leaves the amount
            // null.
            report.setAmount(new BigDecimal(strings[27]));
        } else {
            report.setAmount(BigDecimal.ZERO);
        }

        return report;
    }

    @Override
    public final Object mapRow(String[] columnNames, String[] resultColumns) {
        return buildReport(resultColumns);
    }
}
