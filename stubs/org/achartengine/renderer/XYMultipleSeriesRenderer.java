// Stand-in for achartengine's XYMultipleSeriesRenderer (org.achartengine.renderer): per-scale
// axis ranges, pan and zoom settings, with the members the chart controllers use.
package org.achartengine.renderer;

public class XYMultipleSeriesRenderer extends DefaultRenderer {
    private final int scalesCount;
    private final double[] minX, maxX, minY, maxY;
    private final double[][] initialRange;
    private double[] panLimits;
    private double[] zoomLimits;
    private boolean panXEnabled = true, panYEnabled = true;
    private boolean zoomXEnabled = true, zoomYEnabled = true;
    private double zoomInLimitX = 0, zoomInLimitY = 0;

    public XYMultipleSeriesRenderer(int scalesCount) {
        this.scalesCount = scalesCount;
        minX = unset(scalesCount);
        maxX = unset(scalesCount);
        minY = unset(scalesCount);
        maxY = unset(scalesCount);
        initialRange = new double[scalesCount][];
    }

    private static double[] unset(int n) {
        double[] values = new double[n];
        java.util.Arrays.fill(values, Double.NaN);
        return values;
    }

    public int getScalesCount() {
        return scalesCount;
    }

    public void setXAxisMin(double value, int scale) {
        if (!isMinXSet(scale)) {
            initRange(scale);
        }
        minX[scale] = value;
    }

    public void setXAxisMax(double value, int scale) {
        if (!isMaxXSet(scale)) {
            initRange(scale);
        }
        maxX[scale] = value;
    }

    public void setYAxisMin(double value, int scale) {
        if (!isMinYSet(scale)) {
            initRange(scale);
        }
        minY[scale] = value;
    }

    public void setYAxisMax(double value, int scale) {
        if (!isMaxYSet(scale)) {
            initRange(scale);
        }
        maxY[scale] = value;
    }

    /** The first range set on a scale is kept as its initial range. */
    private void initRange(int scale) {
        if (initialRange[scale] == null) {
            initialRange[scale] = new double[] { minX[scale], maxX[scale], minY[scale], maxY[scale] };
        }
    }

    public double getXAxisMin(int scale) {
        return minX[scale];
    }

    public double getXAxisMax(int scale) {
        return maxX[scale];
    }

    public double getYAxisMin(int scale) {
        return minY[scale];
    }

    public double getYAxisMax(int scale) {
        return maxY[scale];
    }

    public boolean isMinXSet(int scale) {
        return !Double.isNaN(minX[scale]);
    }

    public boolean isMaxXSet(int scale) {
        return !Double.isNaN(maxX[scale]);
    }

    public boolean isMinYSet(int scale) {
        return !Double.isNaN(minY[scale]);
    }

    public boolean isMaxYSet(int scale) {
        return !Double.isNaN(maxY[scale]);
    }

    public void setRange(double[] range, int scale) {
        setXAxisMin(range[0], scale);
        setXAxisMax(range[1], scale);
        setYAxisMin(range[2], scale);
        setYAxisMax(range[3], scale);
    }

    public boolean isInitialRangeSet() {
        return isInitialRangeSet(0);
    }

    public boolean isInitialRangeSet(int scale) {
        return initialRange[scale] != null && !Double.isNaN(initialRange[scale][0]);
    }

    public double[] getInitialRange(int scale) {
        return initialRange[scale];
    }

    public double[] getPanLimits() {
        return panLimits;
    }

    public double[] getZoomLimits() {
        return zoomLimits;
    }

    public boolean isPanXEnabled() {
        return panXEnabled;
    }

    public boolean isPanYEnabled() {
        return panYEnabled;
    }

    public boolean isZoomXEnabled() {
        return zoomXEnabled;
    }

    public boolean isZoomYEnabled() {
        return zoomYEnabled;
    }

    public double getZoomInLimitX() {
        return zoomInLimitX;
    }

    public double getZoomInLimitY() {
        return zoomInLimitY;
    }
}
