/*
 * Holds the inputs for one LineView line chart: x-axis labels, series names, value arrays, colours
 * and computed point sets.
 */
package com.dornemex.youshang.view.chart;

import java.util.List;

public final class LineChartData {
    
    public LineChartData(LineView view){
        this.view = view;
    }
    final LineView view;
    public String[] xLabels;
    public List<String> labels;
    public List<double[]> values;
    public int[]  colors;
    public List<LinePoint[]> pointSets;
}
