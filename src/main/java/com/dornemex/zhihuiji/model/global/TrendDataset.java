/*
 * One chart series held as parallel arrays, where labels[i] names values[i]; the constructor sizes
 * both arrays equally.
 */
package com.dornemex.zhihuiji.model.global;

/**
 * 报表数据集cell
 * 
 * 描述: 包名: com.dornemex.zhihuiji.model.global
 */
public class TrendDataset {
    public String[] labels;

    public double[] values;

    public String legend = "";

    public TrendDataset(int dataSize) {
        values = new double[dataSize];
        labels = new String[dataSize];
    }
}
