// Stand-in for achartengine's XYChart (org.achartengine.chart.XYChart): a chart of XY series on
// per-scale axes, with the members the chart controllers use.
package org.achartengine.chart;

import android.graphics.Rect;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public abstract class XYChart extends AbstractChart {
    protected XYMultipleSeriesDataset mDataset;
    protected XYMultipleSeriesRenderer mRenderer;
    /** The plot area of the last draw; subclasses set it. */
    protected Rect mScreenR = new Rect();

    public XYChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        mDataset = dataset;
        mRenderer = renderer;
    }

    public XYMultipleSeriesRenderer getRenderer() {
        return mRenderer;
    }

    public XYMultipleSeriesDataset getDataset() {
        return mDataset;
    }

    /**
     * The bounds {minX, maxX, minY, maxY} of the series on the scale, or null when none is on it.
     */
    public double[] getCalcRange(int scale) {
        double[] range = null;
        for (XYSeries s : mDataset.getSeries()) {
            if (s.getScaleNumber() != scale) {
                continue;
            }
            if (range == null) {
                range = new double[] { s.getMinX(), s.getMaxX(), s.getMinY(), s.getMaxY() };
            } else {
                range[0] = Math.min(range[0], s.getMinX());
                range[1] = Math.max(range[1], s.getMaxX());
                range[2] = Math.min(range[2], s.getMinY());
                range[3] = Math.max(range[3], s.getMaxY());
            }
        }
        return range;
    }

    /**
     * Maps a screen point in the plot area to axis values on the scale.
     */
    public double[] toRealPoint(float screenX, float screenY, int scale) {
        double minX = mRenderer.getXAxisMin(scale);
        double maxX = mRenderer.getXAxisMax(scale);
        double minY = mRenderer.getYAxisMin(scale);
        double maxY = mRenderer.getYAxisMax(scale);
        double x = minX + (screenX - mScreenR.left) * (maxX - minX) / Math.max(1, mScreenR.width());
        double y = minY + (mScreenR.bottom - screenY) * (maxY - minY) / Math.max(1, mScreenR.height());
        return new double[] { x, y };
    }

    /**
     * The stand-in lays charts out horizontally only.
     */
    public boolean isVertical(XYMultipleSeriesRenderer renderer) {
        return false;
    }
}
