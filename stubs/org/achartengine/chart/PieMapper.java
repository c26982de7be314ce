// Stand-in for achartengine's PieMapper (org.achartengine.chart.PieMapper): the drawn slices of a
// pie and its size, kept for later lookups.
package org.achartengine.chart;

import java.util.ArrayList;
import java.util.List;

public class PieMapper {
    private final List<float[]> segments = new ArrayList<float[]>();
    private int pieRadius, centerX, centerY;

    public void setDimensions(int pieRadius, int centerX, int centerY) {
        this.pieRadius = pieRadius;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public boolean areAllSegmentPresent(int datasetSize) {
        return segments.size() == datasetSize;
    }

    public void clearPieSegments() {
        segments.clear();
    }

    public void addPieSegment(int dataIndex, float value, float startAngle, float angle) {
        segments.add(new float[] { dataIndex, value, startAngle, angle });
    }
}
