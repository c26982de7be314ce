/*
 * Draws a pie chart in which each slice is nudged slightly outward along the middle of its arc,
 * with an optional rounded percentage label. draw sums the values and sizes the pie to the smaller
 * side of the box. It then walks the items in order, advancing a running start angle by each
 * slice's share of 360 degrees. The center and the PieMapper are kept between draws.
 */
package com.dornemex.zhihuiji.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.chart.PieChart;
import org.achartengine.chart.PieMapper;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class CustomPieChart extends PieChart {

    private PieMapper pieMapper;

    public CustomPieChart(CategorySeries dataset, DefaultRenderer renderer) {
        super(dataset, renderer);
        pieMapper = new PieMapper();
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        paint.setAntiAlias(mRenderer.isAntialiasing());
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(mRenderer.getLabelsTextSize());
        int right = x + width;

        int cnt = mDataset.getItemCount();
        String[] categories = new String[cnt];

        double total = 0;

        for (int i = 0; i < cnt; i++) {
            total += mDataset.getValue(i);
            categories[i] = mDataset.getCategory(i);
        }

        int bottom = y + height;

        drawBackground(mRenderer, canvas, x, y, width, height, paint, false, 0);

        float currentAngle = mRenderer.getStartAngle();
        // Radius is 49% of the smaller side times the scale, e.g. a 400x300 box at scale 1 gives
        // 300 * 0.49 = 147.
        int pieRadius = (int) (Math.min(Math.abs(right - x), Math.abs(bottom - y)) * 0.49 * mRenderer.getScale());
        // Integer.MAX_VALUE marks an unset center, so a center set earlier is kept on later draws.
        if (mCenterX == Integer.MAX_VALUE) {
            mCenterX = (x + right) / 2;
        }
        if (mCenterY == Integer.MAX_VALUE) {
            mCenterY = (bottom + y) / 2;
        }
        pieMapper.setDimensions(pieRadius, mCenterX, mCenterY);

        // Segments are rebuilt only when the mapper does not already hold one per item.
        boolean insertInMapper = (pieMapper.areAllSegmentPresent(cnt)) ? false : true;
        if (insertInMapper) {
            pieMapper.clearPieSegments();
        }

        float radiusCriterion = pieRadius * 0.9f;
        float outsideRadiusCriterion = pieRadius * 1.1f;

        RectF oval = new RectF(mCenterX - pieRadius, mCenterY - pieRadius, mCenterX + pieRadius, mCenterY + pieRadius);

        List<RectF> drawnLabels = new ArrayList<RectF>();
        for (int i = 0; i < cnt; i++) {
            SimpleSeriesRenderer seriesRenderer = mRenderer.getSeriesRendererAt(i);
            paint.setColor(seriesRenderer.getColor());
            float value = (float) mDataset.getValue(i);
            // Values 1 and 3 give total 4, so slices of 90 and 270 degrees.
            float angle = (float) (value / total * 360.0);

            // shift each slice slightly outward along the middle of its arc
            double radians = Math.toRadians(90.0f - (angle / 2.0f + currentAngle));
            // 90 minus the mid-angle swaps sin and cos, so the shift is 1% of the radius toward
            // the slice's middle in canvas coordinates.
            float lineX = (float) (pieRadius * 0.01 * Math.sin(radians));
            float lineY = (float) (Math.cos(radians) * (pieRadius * 0.01));
            oval.offset(lineX, lineY);

            canvas.drawArc(oval, currentAngle, angle, true, paint);
            // Undoing the offset keeps each slice's shift relative to the centered oval.
            oval.offset(-lineX, -lineY);

            // change color to the slice color
            paint.setColor(seriesRenderer.getColor());
            paint.setShader(null);

            if (mRenderer.isDisplayValues()) { // display values?
                // Values 1 and 3 label as 25% and 75%; per-slice rounding need not sum to 100.
                String label = String.valueOf(Math.round(mDataset.getValue(i) * 100.0 / total)) + "%";

                // Labels are placed between 0.54 and 0.66 of the radius, i.e. three fifths of the
                // 0.9 and 1.1 criteria.
                drawLabel(canvas, label, mRenderer, drawnLabels, mCenterX, mCenterY, 3.0f * radiusCriterion / 5.0f,
                        3.0f * outsideRadiusCriterion / 5.0f, currentAngle, angle, x, right, mRenderer.getLabelsColor(),
                        paint, false, true);
            }

            if (insertInMapper) {
                pieMapper.addPieSegment(i, value, currentAngle, angle);
            }
            currentAngle += angle;
        }
        // free up the stuff
        drawnLabels.clear();
    }
}
