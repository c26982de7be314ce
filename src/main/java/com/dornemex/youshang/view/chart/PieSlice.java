/*
 * One wedge of a PieChart2 as built in onDraw. It holds the value, start and sweep angles in
 * degrees, a two-place percentage and a display label.
 */
package com.dornemex.youshang.view.chart;

import java.math.BigDecimal;

/**
 * 饼图切块
 *
 */
public final class PieSlice {
    
    /**
     * color is not set here; it stays 0 until onDraw assigns the colour it paints.
     */
    public PieSlice(PieChart2 view,Double v,float startAngle, float sweep,BigDecimal per,String label){
        this.owner = view;
        this.value = v;
        this.startAngle = startAngle;
        this.sweepAngle = sweep;
        this.percent = per;
        this.label = label;
    }
    
    final PieChart2 owner;
    
    /**
     * 切块名称
     */
    String label;

    /**
     * 切块数值
     */
    private Double value;

    /**
     * 数值比率
     */
    private BigDecimal percent;

    /**
     * 开始角度
     */
    float startAngle;

    /**
     * 延伸角度
     */
    float sweepAngle;
    
    /**
     * 切块颜色
     */
    int color;
}
