/*
 * Turns a drag between two screen points into a pan. XY charts shift each scale's axis range by
 * the drag measured in data units; round charts move their center by the pixel drag.
 * notifyPanListeners then runs. The blocked flags carry over between calls.
 */
package org.achartengine.controller;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.chart.AbstractChart;
import org.achartengine.chart.RoundChart;
import org.achartengine.chart.XYChart;
import org.achartengine.tools.PanListener;

/**
 * The pan controller.
 */
public final class PanController extends ChartController {
  private List<PanListener> panListeners = new ArrayList<PanListener>();
  /**
   * Set when a move would cross the pan limits; cleared by the next accepted move on that axis.
   */
  private boolean panXBlocked = false;
  private boolean panYBlocked = false;

  public PanController(AbstractChart chart) {
    super(chart);
  }

  public final void pan(float n_x1, float n_y1, float n_x2, float n_y2) {
	if(this.chart instanceof XYChart){ 
    boolean minXSet, maxXSet, minYSet, maxYSet;
    minXSet = maxXSet = minYSet = maxYSet = true;
    int scaleNumber = xyRenderer.getScalesCount();
    double[] limits = xyRenderer.getPanLimits();
    boolean limited = limits != null && limits.length == 4;
    for (int i = 0; i < scaleNumber; i++) {
      double[] axisRange = getAxisRange(i);
      double[] calcRange = ((XYChart)chart).getCalcRange(i);

      // Returns without moving or notifying when both axes were blocked and this scale has a zero
      // X or Y span in both ranges.
      if (panXBlocked && panYBlocked
          && (axisRange[0] == axisRange[1] && calcRange[0] == calcRange[1] || axisRange[2] == axisRange[3]
              && calcRange[2] == calcRange[3])) {
        return;
      }
      
      applyCalcRange(axisRange, i);
      double[] xy = ((XYChart)chart).toRealPoint(n_x1, n_y1, i);
      double[] n_xy = ((XYChart)chart).toRealPoint(n_x2, n_y2, i);
      // Start minus end, so a drag right by 2 data units shifts the range [0,10] to [-2,8].
      double deltaX = xy[0] - n_xy[0];
      double deltaY = xy[1] - n_xy[1];
      double dX = Math.abs(axisRange[1] - axisRange[0]);
      double dY = Math.abs(axisRange[3] - axisRange[2]);
      double scale = dX / dY;
      // Vertical charts swap the screen axes, so the deltas trade places, scaled by the span ratio
      // dX/dY.
      if (((XYChart)chart).isVertical(xyRenderer)) {
        double verticalDeltaY = deltaX / scale;
        deltaX = -deltaY * scale;
        deltaY = verticalDeltaY;
      }
      if (xyRenderer.isPanXEnabled()) {
        if (limits != null) {
          // The flags only turn false, so one blocked scale blocks the later ones; with limits
          // [0,20] and range [0,10], a deltaX of -1 fails 0 <= -1.
          if (minXSet) {
            minXSet = limits[0] <= axisRange[0] + deltaX;
          }
          if (maxXSet) {
            maxXSet = limits[1] >= axisRange[1] + deltaX;
          }
        }
        if (limited && (!minXSet || !maxXSet)) {
          panXBlocked = true;
        } else {
          setXRange(axisRange[0] + deltaX, axisRange[1] + deltaX, i);
          panXBlocked = false;
        }
      }
      if (xyRenderer.isPanYEnabled()) {
        if (limits != null) {
          if (minYSet) {
            minYSet = limits[2] <= axisRange[2] + deltaY;
          }
          if (maxYSet) {
            maxYSet = limits[3] >= axisRange[3] + deltaY;
          }
        }
        if (limited && (!minYSet || !maxYSet)) {
          panYBlocked = true;
        } else {
          setYRange(axisRange[2] + deltaY, axisRange[3] + deltaY, i);
          panYBlocked = false;
        }
      }
    }
	} else {
		RoundChart rchart = (RoundChart)this.chart;
		// The pixel drag is truncated to int, so a move under one pixel leaves the center
		// unchanged.
		rchart.setCenterX(rchart.getCenterX() + (int)(n_x2 - n_x1));
		rchart.setCenterY(rchart.getCenterY() + (int)(n_y2 - n_y1));
	}
    notifyPanListeners();
  }

  /**
   * Notifies the pan listeners.
   */
  private synchronized void notifyPanListeners() {
    for (PanListener listener : panListeners) {

    }
  }
}
