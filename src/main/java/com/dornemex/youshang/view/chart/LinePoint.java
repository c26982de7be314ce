/*
 * Maps one data value to a pixel row on a LineView chart and records the x position it is plotted
 * at.
 */
package com.dornemex.youshang.view.chart;

import android.graphics.Point;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 线点
 * 
 */
public final class LinePoint {
    public LinePoint(LineView view,double v , BigDecimal max,BigDecimal min,int chartHeight,int padding,int labelIndex){
        this.view = view;
        this.value = v;
        BigDecimal h = new BigDecimal(String.valueOf(chartHeight));
        // y = padding + h - round((value - min) * h / max), for example padding 10, height 100,
        // value 50, min 0, max 200 gives 10 + 100 - 25 = 85; a max of zero makes divide throw
        // ArithmeticException.
        this.y = (new BigDecimal(String.valueOf(padding))).add(h).subtract((new BigDecimal(String.valueOf(this.value))).subtract(min).multiply(h).divide(max, 0, RoundingMode.HALF_UP)).intValue();
        // Stores the entry of view.xPositions at the given index, not the index itself.
        this.labelIndex = this.view.xPositions[labelIndex];
    }
    
    final LineView view;
    Point point;
    double value;
    int y;
    int labelIndex;
}
