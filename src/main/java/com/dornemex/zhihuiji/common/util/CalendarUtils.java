/*
 * Returns a Calendar set to the first day of the current quarter, keeping the current time of day.
 */
package com.dornemex.zhihuiji.common.util;

import java.util.Calendar;

/**
 * 日历工具类
 */
public final class CalendarUtils {

    /**
     * 获取当前季度的第一天日历
     */
    public static Calendar getQuarterStart() {
        int currentMonth;
        Calendar quarterStart = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12. Example: 15 August gives 8, so
        // MONTH is set to 6 (July) and DATE to 1, giving 1 July at the current time.
        currentMonth = quarterStart.get(Calendar.MONTH) + 1;
        if (currentMonth >= 1 && currentMonth <= 3) {
            try {
                quarterStart.set(Calendar.MONTH, 0);
            } catch (Exception e) {
                e.printStackTrace();
                return quarterStart;
            }
        } else if (currentMonth >= 4 && currentMonth <= 6)
            try {
                quarterStart.set(Calendar.MONTH, 3);
            } catch (Exception e) {
                e.printStackTrace();
                return quarterStart;
            }
        else if (currentMonth >= 7 && currentMonth <= 9)
            try {
                quarterStart.set(Calendar.MONTH, 6);
            } catch (Exception e) {
                e.printStackTrace();
                return quarterStart;
            }
        else if (currentMonth >= 10 && currentMonth <= 12)
            try {
                quarterStart.set(Calendar.MONTH, 9);
            } catch (Exception e) {
                e.printStackTrace();
                return quarterStart;
            }
        try {
            // No field is read between setting the month and setting the day, so Calendar
            // recomputes only after both are set. A current day of 31 in May therefore gives 1
            // April and does not roll over into May.
            quarterStart.set(Calendar.DATE, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return quarterStart;
    }
}
