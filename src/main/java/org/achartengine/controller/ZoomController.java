package org.achartengine.controller;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.controller.e;
import org.achartengine.chart.AbstractChart;
import org.achartengine.chart.RoundChart;
import org.achartengine.chart.XYChart;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.tools.ZoomListener;

/**
 * The zoom controller.
 */
public final class ZoomController extends ChartController {
  /** the zoom in flag */
  private boolean zoomIn;
  /** the zoom rate */
  public float zoomRate;
  /** the zoom listeners */
  private List<ZoomListener> zoomListeners = new ArrayList<ZoomListener>();
  private boolean zoomXAtLimit = false;
  private boolean zoomYAtLimit = false;

  /**
   * Creates a controller for a zoom in / zoom out tool.
   * 
   * @param chart the abstract chart
   * @param zoomIn if we zoom in or out
   * @param zoomRate the zoom rate
   */
  public ZoomController(AbstractChart chart, boolean zoomIn, float zoomRate) {
    super(chart);
    this.zoomIn = zoomIn;
    this.zoomRate = zoomRate;
  }

  /**
   * Does the zoom computation.
   * 
   * @param zoomAxis
   *            0 for both axes, 1 for X, 2 for Y
   */
  public final void zoom(int zoomAxis) {
	if (this.chart instanceof XYChart) { 
    int scaleNumber = xyRenderer.getScalesCount();
    for (int i = 0; i < scaleNumber; i++) {
      double[] axisRange = getAxisRange(i);
      applyCalcRange(axisRange,i);
      double[] limits = xyRenderer.getZoomLimits();
      // Center and half-span give back the current bounds, which are used for the limit check.
      double xCenter = (axisRange[0] + axisRange[1]) / 2; // get X center
      double yCenter = (axisRange[2] + axisRange[3]) / 2; // get Y center
      double xDalta = axisRange[1] - axisRange[0];
      double yDalta = axisRange[3] - axisRange[2];
      double mx, my, xMax, yMax;

      mx = xCenter - xDalta / 2;
      xMax = xCenter + xDalta / 2;
      my = yCenter - yDalta / 2;
      yMax = yCenter + yDalta / 2;
      // Limit flags come from scale 0 only and are reused for all other scales.
      if (i == 0) {
        zoomXAtLimit = limits != null && (mx <= limits[0] || xMax >= limits[1]);
        zoomYAtLimit = limits != null && (my <= limits[2] || yMax >= limits[3]);
      }
      if (zoomIn) {
        if (xyRenderer.isZoomXEnabled() && (zoomAxis == 1 || zoomAxis == 0)) {
          // When at a limit, a rate below 1, which would widen the span, is skipped. For example,
          // a span of 10 at rate 2 becomes 5.
          if (!zoomXAtLimit || !(zoomRate < 1)) { // lets not shrink again when
                                                  // at limit
            xDalta /= zoomRate;
          }
        }
        if (xyRenderer.isZoomYEnabled() && (zoomAxis == 2 || zoomAxis == 0)) {
          if (!zoomYAtLimit || !(zoomRate < 1)) {
            yDalta /= zoomRate;
          }
        }
      } else {
        // Zooming out is skipped entirely on an axis already at its limit.
        if (xyRenderer.isZoomXEnabled() && !zoomXAtLimit && (zoomAxis == 1 || zoomAxis == 0)) {
          xDalta *= zoomRate;
        }
        if (xyRenderer.isZoomYEnabled() && !zoomYAtLimit && (zoomAxis == 2 || zoomAxis == 0)) {
          yDalta *= zoomRate;
        }
      }

      // adjust minimum dalta so that we cannot zoom in too much/infinitely
      double minDeltaX, minDeltaY;
      // With limits, the minimum span is the smaller of the zoom-in limit and the full limit
      // width. For example, limit 1 and width 0.5 give 0.5.
      if (limits != null) {
        // adjust minimum dalta
        minDeltaX = Math.min(xyRenderer.getZoomInLimitX(), limits[1] - limits[0]);
        minDeltaY = Math.min(xyRenderer.getZoomInLimitY(), limits[3] - limits[2]);
      } else {
        minDeltaX = xyRenderer.getZoomInLimitX();
        minDeltaY = xyRenderer.getZoomInLimitY();
      }
      xDalta = Math.max(xDalta, minDeltaX);
      yDalta = Math.max(yDalta, minDeltaY);

      if (xyRenderer.isZoomXEnabled() && (zoomAxis == 1 || zoomAxis == 0)) {
        // The new range stays centered on the old center. For example, center 5 with span 4 gives
        // 3 to 7.
        mx = xCenter - xDalta / 2;
        xMax = xCenter + xDalta / 2;
        setXRange(mx, xMax, i);
      }
      if (xyRenderer.isZoomYEnabled() && (zoomAxis == 2 || zoomAxis == 0)) {
        my = yCenter - yDalta / 2;
        yMax = yCenter + yDalta / 2;
        setYRange(my, yMax, i);
      }
    }}
	 else {
		DefaultRenderer renderer = ((RoundChart) this.chart).getRenderer();
		if (zoomIn) {
			// For round charts the direction is reversed: zoom in multiplies the scale by
			// zoomRate.
			renderer.setScale(renderer.getScale()* zoomRate);  
		} else {
			renderer.setScale(renderer.getScale()/ zoomRate);  
		}
    }
    new e(zoomIn, zoomRate);
    notifyZoomComplete();
  }

  /**
   * Notifies the zoom listeners.
   */
  public final synchronized void notifyZoomListeners() {
    for (ZoomListener listener : zoomListeners) {

    }
  }

  /**
   * Notifies the zoom listeners that the zooming finished.
   */
  private synchronized void notifyZoomComplete() {
    for (ZoomListener listener : zoomListeners) {

    }
  }
}
