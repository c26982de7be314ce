package org.achartengine.controller;

import org.achartengine.chart.AbstractChart;
import org.achartengine.chart.XYChart;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * The abstract chart controller.
 */
public abstract class ChartController {

  /** the chart */
  protected AbstractChart chart;
  /** the chart renderer */
  protected XYMultipleSeriesRenderer xyRenderer;

  /**
   * xyRenderer is set only for an XYChart. The range methods below need it, so they apply only to
   * XY charts.
   */
  public ChartController(AbstractChart chart) {
    super();
    this.chart = chart;
    if(chart instanceof XYChart) {
      this.xyRenderer = ((XYChart) this.chart).getRenderer();
    }
  }

  /**
   * Sets the x axis range.
   * 
   * @param min
   *            the minimum value of the X axis for the displayed chart
   * @param max
   *            the maximum value of the X axis for the displayed chart
   * @param scale
   *            the scale index (used for example for the second Y scale)
   */
  protected final void setXRange(double min, double max, int scale) {
    // Sets min then max for the given scale index.
    xyRenderer.setXAxisMin(min, scale);
    xyRenderer.setXAxisMax(max, scale);
  }

  /**
   * Applies the calculated range for the current visible chart.
   * 
   * @param axisRange
   *            the axis range
   * @param scale
   *            the scale index (used for example for the second Y scale)
   */
  public final void applyCalcRange(double[] axisRange, int scale) {
    
    // axisRange is [minX, maxX, minY, maxY]. Only bounds the renderer has not explicitly set are
    // replaced, in both the array and the renderer. Nothing changes for non-XY charts or when
    // getCalcRange returns null.
    if(chart instanceof XYChart) {
    double[] range = ((XYChart)chart).getCalcRange(scale);
    if (range != null) {
      if (!xyRenderer.isMinXSet(scale)) {
        axisRange[0] = range[0];
        xyRenderer.setXAxisMin(axisRange[0], scale);
      }
      if (!xyRenderer.isMaxXSet(scale)) {
        axisRange[1] = range[1];
        xyRenderer.setXAxisMax(axisRange[1], scale);
      }
      if (!xyRenderer.isMinYSet(scale)) {
        axisRange[2] = range[2];
        xyRenderer.setYAxisMin(axisRange[2], scale);
      }
      if (!xyRenderer.isMaxYSet(scale)) {
        axisRange[3] = range[3];
        xyRenderer.setYAxisMax(axisRange[3], scale);
      }
    }
  }
  }

  /**
   * Returns the axis range.
   * 
   * @param scale
   *            the scale index (used for example for the second Y scale)
   * @return the axis range
   */
  public final double[] getAxisRange(int scale) {
    // Same index order as applyCalcRange and setRange: minX, maxX, minY, maxY.
    double[] range = new double[4];
    range[0] = xyRenderer.getXAxisMin(scale);
    range[1] = xyRenderer.getXAxisMax(scale);
    range[2] = xyRenderer.getYAxisMin(scale);
    range[3] = xyRenderer.getYAxisMax(scale);
    return range;
  }

  /**
   * Sets the y axis range.
   * 
   * @param min
   *            the minimum value of the Y axis for the displayed chart
   * @param max
   *            the maximum value of the Y axis for the displayed chart
   * @param scale
   *            the scale index (used for example for the second Y scale)
   */
  protected final void setYRange(double min, double max, int scale) {
    xyRenderer.setYAxisMin(min, scale);
    xyRenderer.setYAxisMax(max, scale);
  }
}
