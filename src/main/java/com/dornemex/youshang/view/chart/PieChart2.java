/*
 * Draws a pie chart from an array of values and hands back the computed slices. On each onDraw it
 * sums the values, rebuilds the PieSlice array held in the shared PieData (start angle, sweep,
 * rounded percentage and label), then paints the wedges in colours taken in turn from the colours
 * table. It then draws white divider lines and centred labels. A single slice shows only "100%",
 * and a zero total paints one full circle with a no-data message. getResult exposes the slices
 * from the last draw that had a non-zero total, so it returns null before such a draw. onMeasure
 * asks for a square where the parent allows it.
 */
package com.dornemex.youshang.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;

public final class PieChart2 extends View {



    /**
     * Labels are set to null here, so every slice label is just its percentage.
     */
    private PieChart2(Context context, double[] values) {
        super(context);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // ////////////////// 如果不需要饼图各个切快的名称，这里改成null/////////////////

        data.labels = null;
        // The caller's array is kept by reference, so changes to it show up at the next draw.
        data.values = values;
    }

    // 第三个参数未使用
    public PieChart2(Context context, double[] values, byte unused) {
        this(context, values);
    }

    // 需要自定义属性的话可以在此处添加成员变量

    Paint paint = new Paint();

    RectF rect = new RectF();

    PieData data = new PieData(this);

    /**
     * dp转px
     */
    private int dpToPx(float dp) {
        // Multiplying by density and adding 0.5 before truncation rounds to the nearest pixel, for
        // example 1dp at density 2.75 gives 3.25 and then 3.
        return (int) (dp * this.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 获得饼图切块分布（各个切快的开始的角度、延伸角度、尺寸、百分比、颜色、名称）
     */
    public final PieSlice[] getResult() {
        // Holds the slices with their colours as built by the last onDraw, so call it only after
        // the view has drawn.
        return this.data.slices;
    }

    /**
     * Twenty entries, where the second ten repeat the first ten; slice i uses entry i modulo the
     * length.
     */
    final int[] colors = {-4531341,
            -8339467,
            -3625002,
            -10692693,
            -1276554,
            -147609,
            -1087332,
            -284283,
            -7888135,
            -201570,

            -4531341,
            -8339467,
            -3625002,
            -10692693,
            -1276554,
            -147609,
            -1087332,
            -284283,
            -7888135,
            -201570,

    };

    /**
     * 绘制
     */
    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 计算饼图切块及各个参数
        data.total = 0.0;
        // The total is recomputed on every draw, so edits to the values array are picked up.
        for (int i = 0; i < data.values.length; i++) {
            data.total = data.total + data.values[i];
        }
        // A zero total skips slice building, which avoids dividing by zero; slices keeps whatever
        // an earlier draw left in it.
        if (0 != data.total) {
            data.slices = new PieSlice[data.values.length];

            float startAngle = 0;
            for (int i = 0; i < data.values.length; i++) {
                double v = data.values[i];

                // Values {1, 3} give a total of 4, sweeps of 90 and 270 degrees, and percentages
                // of 25.00 and 75.00.
                float sweep = (float) (v * 360 / data.total);

                // 计算百分比
                BigDecimal per = new BigDecimal(Double.toString((v * 100 / data.total)));
                // Rounds half up to two places, so 1 of 3 gives 33.333… and then 33.33.
                per = per.setScale(2, BigDecimal.ROUND_HALF_UP);

                String label = "";
                if (null != data.labels) {
                    // A labels array shorter than values leaves the extra slices with an empty
                    // name.
                    if ((data.labels.length - 1) >= i) {
                        label = data.labels[i];
                    } 
                } 
                // 饼图切块属性赋值
                if ("".equals(label)) {
                    // An empty name gives "33.33%", and a name gives "name:33.33%".
                    label = label + per.toString() + "%";
                } else {
                    label = label + ":" + per.toString() + "%";
                }
                data.slices[i] = new PieSlice(this, v, startAngle, sweep, per, label);

                // Angles build up from 0, which Canvas puts at three o'clock, running clockwise.
                startAngle += sweep;
            }
        }

        // 画布设置
        canvas.drawColor(Color.TRANSPARENT);
        paint.setAntiAlias(true);// 抗锯齿
        paint.setStrokeWidth(this.dpToPx(1));// 线条宽度
        paint.setTextSize(this.dpToPx(10));// 字号
        paint.setTextAlign(Paint.Align.RIGHT);// 对齐方式：右对齐

        // 画饼图
        float left = this.dpToPx(2);
        float top = this.dpToPx(2);
        // The diameter comes from the shorter side, so the pie is a square at the top-left with a
        // 2dp margin.
        float right = (this.getWidth() > this.getHeight()) ? this.getHeight() : this.getWidth();
        right = right - this.dpToPx(2);
        float bottom = (this.getWidth() > this.getHeight()) ? this.getHeight() : this.getWidth();
        bottom = bottom - this.dpToPx(2);

        rect.set(left, top, right, bottom);

        float cx = rect.centerX();// 圆心x
        float cy = rect.centerY();// 圆心y

        // 如果数据全为0，就画一个单色的整圆并提示无数据
        if (0 != data.total) {
            // 循环画出饼图切块
            for (int i = 0; i < data.slices.length; i++) {
                PieSlice slice = data.slices[i];
                paint.setColor(this.colors[i % this.colors.length]);
                // The colour is saved on the slice so that getResult reports what was drawn.
                slice.color = colors[i % colors.length];
                // useCenter true fills a wedge back to the centre rather than a bare arc.
                canvas.drawArc(rect, slice.startAngle, slice.sweepAngle, true, paint);
            }

            // 如果饼图只有一个切块，就显示切块百分比，为了美观，返回为空
            if (1 == data.slices.length) {
                paint.setColor(Color.WHITE);
                canvas.drawText("100%", cx, cy, paint);
                return;
            }

            // 循环画切块之间的分界线和切块详细信息
            for (int i = 0; i < data.slices.length; i++) {
                PieSlice slice = data.slices[i];
                // 画分界线
                double length = (right - left);
                float startAngle = slice.startAngle + slice.sweepAngle;

                // The end angle is turned from degrees to radians. (1dp + diameter) / 2 reaches
                // just past the rim. For a 200px pie at density 1 and an angle of 90, the point is
                // cx, cy + 100 after int truncation.
                float lineX = (int) (cx + (this.dpToPx(1) + length) * Math.cos((double) (startAngle * Math.PI * 2) / 360)
                        / 2);
                float lineY = (int) (cy + (this.dpToPx(1) + length) * Math.sin((double) (startAngle * Math.PI * 2) / 360) / 2);
                paint.setColor(Color.WHITE);
                int strokeW = this.dpToPx(1);
                paint.setStrokeWidth(strokeW);
                canvas.drawLine(rect.centerX(), rect.centerY(), lineX, lineY, paint);

                // 写切块文字
                length = (right - left) - this.dpToPx(45);
                startAngle = slice.startAngle + slice.sweepAngle;
                // The label sits on the slice's mid-angle: its end angle minus half its sweep.
                startAngle = startAngle - slice.sweepAngle / 2;

                float textX = (int) (cx + length * Math.cos((double) (startAngle * Math.PI * 2) / 360) * 0.4);
                float textY = (int) (cy + length * Math.sin((double) (startAngle * Math.PI * 2) / 360) * 0.4);
                // CENTER alignment lasts only until the next draw resets it to RIGHT.
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(this.dpToPx(10));
                canvas.drawText(slice.label, textX, textY, paint);
            }
        } else {
            // The no-data text also uses RIGHT alignment, so it ends at the centre of the circle.
            paint.setColor(this.colors[0]);
            canvas.drawArc(rect, 0, 360, true, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText("无交易数据", cx, cy, paint);
        }
    }

    /**
     * 计算图表大小
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under AT_MOST or UNSPECIFIED a side takes the smaller of the offered sizes, ignoring an
        // UNSPECIFIED one unless both are, to lean toward a square; an EXACTLY side keeps its given size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // With width AT_MOST 1080 and height UNSPECIFIED, side is 1080 and both measured sides
        // become 1080. When both sides are UNSPECIFIED, side falls back to the smaller given size.
        int side = Math.min(widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize,
                heightMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : heightSize);
        if (side == Integer.MAX_VALUE) {
            side = Math.min(widthSize, heightSize);
        }

        int width = 0, height = 0;
        switch (widthMode) {
        case MeasureSpec.EXACTLY:
            width = widthSize;
            break;
        case MeasureSpec.AT_MOST:
        case MeasureSpec.UNSPECIFIED:
            width = side;
            break;
        }
        switch (heightMode) {
        case MeasureSpec.EXACTLY:
            height = heightSize;
            break;
        case MeasureSpec.AT_MOST:
        case MeasureSpec.UNSPECIFIED:
            height = side;
            break;
        }
        this.setMeasuredDimension(width, height);
    }
}
