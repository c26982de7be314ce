// Stand-in for achartengine's AbstractChart (org.achartengine.chart.AbstractChart): a chart drawn
// on a canvas, with the background and pie-label helpers CustomPieChart uses.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.achartengine.renderer.DefaultRenderer;

import java.util.List;

public abstract class AbstractChart {

    public abstract void draw(Canvas canvas, int x, int y, int width, int height, Paint paint);

    /**
     * Fills the area with the given colour when newColor is set; otherwise leaves it as it is.
     */
    protected void drawBackground(DefaultRenderer renderer, Canvas canvas, int x, int y, int width, int height,
            Paint paint, boolean newColor, int color) {
        if (newColor) {
            int old = paint.getColor();
            paint.setColor(color);
            canvas.drawRect(x, y, x + width, y + height, paint);
            paint.setColor(old);
        }
    }

    /**
     * Draws the label at the middle of the slice's arc, between the two radii (or just outside
     * the long radius when line is set), and records where it went.
     */
    protected void drawLabel(Canvas canvas, String labelText, DefaultRenderer renderer, List<RectF> prevLabelsBounds,
            int centerX, int centerY, float shortRadius, float longRadius, float currentAngle, float angle,
            int left, int right, int color, Paint paint, boolean line, boolean display) {
        if (!display) {
            return;
        }
        double rad = Math.toRadians(currentAngle + angle / 2);
        float radius = line ? longRadius : (shortRadius + longRadius) / 2;
        float xLabel = (float) (centerX + radius * Math.cos(rad));
        float yLabel = (float) (centerY + radius * Math.sin(rad));
        float width = paint.measureText(labelText);
        xLabel = Math.max(left, Math.min(right - width, xLabel - width / 2));
        int old = paint.getColor();
        paint.setColor(color);
        canvas.drawText(labelText, xLabel, yLabel, paint);
        paint.setColor(old);
        prevLabelsBounds.add(new RectF(xLabel, yLabel - paint.getTextSize(), xLabel + width, yLabel));
    }
}
