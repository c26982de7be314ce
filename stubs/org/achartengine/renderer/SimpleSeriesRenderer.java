// Stand-in for achartengine's SimpleSeriesRenderer (org.achartengine.renderer): one series' colour.
package org.achartengine.renderer;

public class SimpleSeriesRenderer {
    private int color;

    public int getColor() {
        return color;
    }
}
