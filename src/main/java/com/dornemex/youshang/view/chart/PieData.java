/*
 * Shared drawing state of a PieChart2: input labels and values, their sum, and the slices onDraw
 * computes from them.
 */
package com.dornemex.youshang.view.chart;

/**
 * 饼图属性
 * 
 */
public final class PieData {
    
    
    public PieData(PieChart2 view){
        this.owner = view;
        this.total = 0.0;
    }
    
    final PieChart2 owner;

    /**
     * 切块名称
     */
    public String[] labels;

    /**
     * 切块数值
     */
    public double[] values;

    /**
     * 数值之和
     */
    public Double total;
    
    /**
     * 饼图切块
     */
    public PieSlice[] slices;
}
