/*
 * Computes evenly spaced tick values for a chart axis. The step is rounded up to 1, 2, 5 or 10
 * times a power of ten, and the range is widened outward to whole multiples of that step.
 */
package com.dornemex.youshang.view;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public final class AxisTicks
{
  private static final NumberFormat numberFormat = NumberFormat.getNumberInstance();

  // Splits the range between the two bounds into about four intervals of a rounded 1-2-5 step.
  public static List<BigDecimal> computeTicks(BigDecimal first, BigDecimal second)
  {
    List<BigDecimal> ticks = new ArrayList<BigDecimal>();
    BigDecimal[] range;
    // Equal bounds get a zero step, which later yields a single tick.
    if (first.compareTo(second) == 0) {
      range = new BigDecimal[] { first, first, BigDecimal.ZERO };
    }
    else {
      boolean descending;
      BigDecimal upper;
      BigDecimal lower;
      if (first.compareTo(second) > 0) {
        descending = true;
        upper = first;
        lower = second;
      }
      else {
        descending = false;
        upper = second;
        lower = first;
      }
      BigDecimal rawStep = upper.subtract(lower).divide(new BigDecimal(String.valueOf(4)), 8, RoundingMode.HALF_UP);
      // For example, bounds 3 and 40 give rawStep 9.25, exponent 0 and mantissa 9.25. The mantissa
      // is rounded up to 10, so the step is 10. A mantissa of exactly 1 stays unchanged.
      int exponent = (int)Math.floor(Math.log10(rawStep.doubleValue()));
      BigDecimal mantissa = rawStep.multiply(new BigDecimal(String.valueOf(Math.pow(10.0D, -exponent))));

      // round the leading digits up to 2, 5 or 10
      if (mantissa.compareTo(new BigDecimal(5)) > 0)
      {
        mantissa = new BigDecimal(10);
      }
      else if (mantissa.compareTo(new BigDecimal(2)) > 0)
      {
        mantissa = new BigDecimal(5);
      }
      else if (mantissa.compareTo(new BigDecimal(1)) > 0)
      {
        mantissa = new BigDecimal(2);
      }

      BigDecimal step = mantissa.multiply(new BigDecimal(String.valueOf(Math.pow(10.0D, exponent))));
      // With step 10, upper 40 stays at top 40 and lower 3 floors to bottom 0.
      BigDecimal top = upper.divide(step).setScale(0, RoundingMode.CEILING).multiply(step);
      BigDecimal bottom = lower.divide(step).setScale(0, RoundingMode.FLOOR).multiply(step);

      // Ascending input lists ticks from bottom upward; descending input lists them from top
      // downward with a negative step.
      if (descending)
      {
        range = new BigDecimal[] { bottom, top, step.negate() };
      }
      else
      {
        range = new BigDecimal[] { top, bottom, step };
      }
    }
    if (range[2].compareTo(BigDecimal.ZERO) != 0) {
      // For range {40, 0, 10}, (40 - 0) / 10 = 4, so there are 5 ticks: 0, 10, 20, 30 and 40.
      int count = range[0].subtract(range[1]).divide(range[2]).setScale(0, RoundingMode.HALF_UP).intValue() + 1;
      for (int i = 0; i < count; i++) {
        ticks.add(range[1].add(range[2].multiply(new BigDecimal(i))));
      }
      return ticks;
    }
    ticks.add(range[0]);
    return ticks;
  }
}
