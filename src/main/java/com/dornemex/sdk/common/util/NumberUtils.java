/*
 * Formats decimals for display with a DecimalFormat pattern and half-up rounding.
 */
package com.dornemex.sdk.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 数字格式化
 */
public final class NumberUtils {

    /**
     * Formats with a DecimalFormat pattern, e.g. 12.345 with "0.00" gives "12.35" and 12.5 with
     * "0.##" gives "12.5" (halves round up, as money does); null counts as zero.
     */
    public static String format(BigDecimal number, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern);
        // Set on each fresh instance, because DecimalFormat defaults to half-even rounding.
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(number == null ? BigDecimal.ZERO : number);
    }
}
