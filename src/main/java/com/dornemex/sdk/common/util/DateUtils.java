/*
 * Formats and parses dates and gives the millisecond bounds of the current day, week, month and
 * year in the default time zone that Calendar.getInstance uses. A start is found by cutting to
 * midnight and stepping back; an end is the next period's start less one millisecond, so
 * neighbouring ranges meet with no gap or overlap. The report default range is the current month.
 */
package com.dornemex.sdk.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：格式化、解析与常用时间区间(起止毫秒)
 */
public final class DateUtils {

    /** SQL 中 datetime() 使用的格式 */
    private static final String SQL_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static long now() {
        return System.currentTimeMillis();
    }

    public static String format(Date date, String pattern) {
        // A fresh formatter per call, since a SimpleDateFormat keeps mutable state; Locale.US
        // keeps the digits ASCII whatever the device language.
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    public static String formatCurrentTime(String pattern) {
        return format(new Date(), pattern);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss", the form the SQL datetime() calls take.
     */
    public static String formatDateTime(long millis) {
        return format(new Date(millis), SQL_FORMAT);
    }

    /**
     * "yyyy-MM-dd", the day alone, as the report tips show a range.
     */
    public static String formatDate(long millis) {
        return format(new Date(millis), "yyyy-MM-dd");
    }

    public static Date parse(String text, String pattern) throws ParseException {
        // Throws ParseException when the text does not fit the pattern; unlike format, it reads in
        // the device locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    /** 当天 00:00:00.000 */
    public static long getStartOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /** 当天 23:59:59.999 */
    public static long getEndOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        // Adding one calendar day instead of 86,400,000 ms keeps the end right on days that a
        // daylight-saving change lengthens or shortens.
        cal.setTimeInMillis(getStartOfDay(date));
        cal.add(Calendar.DAY_OF_MONTH, 1);
        return cal.getTimeInMillis() - 1;
    }

    public static long getTodayStart() {
        return getStartOfDay(new Date());
    }

    public static long getTodayEnd() {
        return getEndOfDay(new Date());
    }

    /** 本周一 00:00:00.000 */
    public static long getWeekStart() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getTodayStart());
        // Monday is the first day: Sunday (1) goes back 6 days, Monday (2) none.
        int offset = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // A Wednesday (4) gives offset 2, two days back to Monday, still at midnight.
        cal.add(Calendar.DAY_OF_MONTH, -offset);
        return cal.getTimeInMillis();
    }

    /** 本周日 23:59:59.999 */
    public static long getWeekEnd() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getWeekStart());
        // Seven days after Monday midnight is the next Monday; one millisecond less is Sunday
        // 23:59:59.999.
        cal.add(Calendar.DAY_OF_MONTH, 7);
        return cal.getTimeInMillis() - 1;
    }

    public static long getMonthStart() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getTodayStart());
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTimeInMillis();
    }

    public static long getMonthEnd() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getMonthStart());
        // Calendar supplies the month length, so a 28-, 30- or 31-day month each ends on its own
        // last day.
        cal.add(Calendar.MONTH, 1);
        return cal.getTimeInMillis() - 1;
    }

    public static long getYearStart() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getMonthStart());
        // Starting from the first of the month means day 1 is valid when the month is set to
        // January.
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        return cal.getTimeInMillis();
    }

    public static long getYearEnd() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getYearStart());
        cal.add(Calendar.YEAR, 1);
        return cal.getTimeInMillis() - 1;
    }

    /** 报表默认区间：本月 */
    public static long getDefaultStartDate() {
        return getMonthStart();
    }

    public static long getDefaultEndDate() {
        return getMonthEnd();
    }
}
