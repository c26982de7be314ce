package org.achartengine.controller;

import org.achartengine.chart.AbstractChart;
import org.achartengine.chart.RoundChart;
import org.achartengine.chart.XYChart;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;

/**
 * The auto range controller.
 */
public final class AutoRangeController extends ChartController {
  public AutoRangeController(AbstractChart chart) {
    super(chart);
  }

  /**
   * Auto fit the range to fit the visible area according to chart points
   */
  public final void autoFitRange() {
	  if(chart instanceof XYChart){ 
    if (((XYChart)chart).getDataset() == null) {
      return;
    }
    int scaleNumber = xyRenderer.getScalesCount();
    // Explicit initial ranges take priority. Scales without one are left unchanged.
    if (xyRenderer.isInitialRangeSet()) {
      // using the minimum, maximum X and Y values previously set
      for (int i = 0; i < scaleNumber; i++) {
        if (xyRenderer.isInitialRangeSet(i)) {
          xyRenderer.setRange(xyRenderer.getInitialRange(i), i);
        }
      }
    } else {
      // use the minimal and maximum values from all of the data points + a small gap
      XYSeries[] series = ((XYChart)chart).getDataset().getSeries();
      int length = series.length;
      if (length > 0) {
        for (int i = 0; i < scaleNumber; i++) {
          // Bounds start at the extremes so that the first series on this scale replaces them.
          double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
          for (int j = 0; j < length; j++) {
            if (i == series[j].getScaleNumber()) {
              minX = Math.min(minX, series[j].getMinX());
              maxX = Math.max(maxX, series[j].getMaxX());
              minY = Math.min(minY, series[j].getMinY());
              maxY = Math.max(maxY, series[j].getMaxY());
            }
          }
          // The margin is 1/40 of the span on each side. For example, data from 0 to 80 gives a
          // margin of 2 and a range from -2 to 82.
          double marginx = Math.abs(maxX - minX) / 40;
          double marginy = Math.abs(maxY - minY) / 40;
          xyRenderer.setRange(new double[] { minX - marginx, maxX + marginx, minY - marginy, maxY + marginy }, i);
        }
      }
    }
	  } else {
		 // Any non-XY chart is treated as a RoundChart, and its scale is reset to the original
		 // scale.
		 DefaultRenderer renderer = ((RoundChart) this.chart).getRenderer();
		 renderer.setScale(renderer.getOriginalScale());
	  }	  
  }
  	
}
