// Stand-in for achartengine's RoundChart (org.achartengine.chart.RoundChart): a chart of one
// category series around a centre.
package org.achartengine.chart;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public abstract class RoundChart extends AbstractChart {
    protected CategorySeries mDataset;
    protected DefaultRenderer mRenderer;
    /** Integer.MAX_VALUE until the first draw places the centre. */
    protected int mCenterX = Integer.MAX_VALUE;
    protected int mCenterY = Integer.MAX_VALUE;

    public RoundChart(CategorySeries dataset, DefaultRenderer renderer) {
        mDataset = dataset;
        mRenderer = renderer;
    }

    public DefaultRenderer getRenderer() {
        return mRenderer;
    }

    public int getCenterX() {
        return mCenterX;
    }

    public void setCenterX(int centerX) {
        mCenterX = centerX;
    }

    public int getCenterY() {
        return mCenterY;
    }

    public void setCenterY(int centerY) {
        mCenterY = centerY;
    }
}
