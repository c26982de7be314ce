// Stand-in for achartengine's XYSeries (org.achartengine.model.XYSeries): points on one scale,
// with their bounds.
package org.achartengine.model;

public class XYSeries {
    private int scaleNumber;
    private double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
    private double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;

    public int getScaleNumber() {
        return scaleNumber;
    }

    public double getMinX() {
        return minX;
    }

    public double getMaxX() {
        return maxX;
    }

    public double getMinY() {
        return minY;
    }

    public double getMaxY() {
        return maxY;
    }
}
