/*
 * Checks the DateUtils period bounds against the current date, each running from its first to its
 * last millisecond. It also checks that DateSelectorView.getTrendType recognises exactly those
 * bounds. Then it covers a parse-and-format round trip, pinyin initials and two-decimal number
 * formatting.
 */
package com.dornemex.sdk.common.util;

import static org.junit.Assert.assertEquals;

import com.dornemex.zhihuiji.model.global.TrendType;
import com.dornemex.zhihuiji.ui.view.DateSelectorView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The date ranges and formats, pinyin initials and number format that the reports, search codes
 * and backups rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkUtilsTest {

    private static final SimpleDateFormat MILLIS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    @Test
    public void rangesAreWholeCalendarPeriodsThatTheDateSelectorRecognises() {
        Calendar cal = Calendar.getInstance();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // Day bounds run from 00:00:00.000 to 23:59:59.999 of today, so consecutive days neither
        // overlap nor leave a gap.
        assertEquals(today + " 00:00:00.000", MILLIS.format(new Date(DateUtils.getTodayStart())));
        assertEquals(today + " 23:59:59.999", MILLIS.format(new Date(DateUtils.getTodayEnd())));

        String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
        assertEquals(month + "-01 00:00:00.000", MILLIS.format(new Date(DateUtils.getMonthStart())));
        // One millisecond after the month end must be midnight on the 1st, which proves the end is
        // the month's last millisecond whatever the month's length.
        cal.setTimeInMillis(DateUtils.getMonthEnd() + 1);
        assertEquals(1, cal.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, cal.get(Calendar.HOUR_OF_DAY));

        String year = new SimpleDateFormat("yyyy", Locale.US).format(new Date());
        assertEquals(year + "-01-01 00:00:00.000", MILLIS.format(new Date(DateUtils.getYearStart())));
        assertEquals(year + "-12-31 23:59:59.999", MILLIS.format(new Date(DateUtils.getYearEnd())));

        cal.setTimeInMillis(DateUtils.getWeekStart());
        assertEquals(Calendar.MONDAY, cal.get(Calendar.DAY_OF_WEEK));
        // A week spans seven days less 1 ms: 604,800,000 - 1 = 604,799,999.
        assertEquals(7L * 24 * 60 * 60 * 1000 - 1, DateUtils.getWeekEnd() - DateUtils.getWeekStart());

        // The selector maps ranges back to its labels by exact equality, the default range included.
        assertEquals(TrendType.Month,
                DateSelectorView.getTrendType(DateUtils.getDefaultStartDate(), DateUtils.getDefaultEndDate()));
        assertEquals(TrendType.Year, DateSelectorView.getTrendType(DateUtils.getYearStart(), DateUtils.getYearEnd()));
        // Yesterday is built as a range as long as today's, ending 1 ms before today starts, which
        // getTrendType reads as Date.
        long yesterdayEnd = DateUtils.getTodayStart() - 1;
        assertEquals(TrendType.Date, DateSelectorView.getTrendType(
                yesterdayEnd - (DateUtils.getTodayEnd() - DateUtils.getTodayStart()), yesterdayEnd));
        // Today's start to the first millisecond of next month matches no whole period, so it is
        // Custom.
        assertEquals(TrendType.Custom, DateSelectorView.getTrendType(DateUtils.getTodayStart(), DateUtils.getMonthEnd() + 1));
    }

    @Test
    public void sqlFormatAndParsingRoundTrip() throws Exception {
        Date date = DateUtils.parse("2014-03-09 17:05:42", "yyyy-MM-dd HH:mm:ss");
        assertEquals("2014-03-09 17:05:42", DateUtils.formatDateTime(date.getTime()));
    }

    @Test
    public void pinyinInitialsAndNumberFormat() {
        // Chinese characters give their pinyin initials, Latin letters are upper-cased and digits
        // are kept, so 张三abc1 becomes ZSABC1; null gives an empty result.
        assertEquals("ZSABC1", PinyinUtils.getInitials("张三abc1"));
        assertEquals("", PinyinUtils.getInitials(null));

        // 12.345 becomes 12.35, so the halfway digit rounds up; null formats as zero with the
        // pattern's two decimals.
        assertEquals("12.35", NumberUtils.format(new BigDecimal("12.345"), "0.00"));
        assertEquals("0.00", NumberUtils.format(null, "0.00"));
    }
}
