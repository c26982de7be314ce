// Stand-in for achartengine's DefaultRenderer (org.achartengine.renderer.DefaultRenderer): the
// drawing settings of a chart, with the members the chart controllers and CustomPieChart use.
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer {
    private final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();
    private float scale = 1;
    private float originalScale = 1;
    private boolean antialiasing = true;
    private float labelsTextSize = 10;
    private float startAngle = 0;
    private boolean displayValues = false;
    private int labelsColor = Color.LTGRAY;

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getOriginalScale() {
        return originalScale;
    }

    public boolean isAntialiasing() {
        return antialiasing;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public boolean isDisplayValues() {
        return displayValues;
    }

    public int getLabelsColor() {
        return labelsColor;
    }
}
