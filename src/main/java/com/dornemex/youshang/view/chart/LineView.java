/*
 * Draws one series of values as a line chart. It shows a vertical grid line for each x label, a
 * horizontal line for each y tick, the line with circle markers, value labels, an optional title
 * and a legend. setData stores the labels and values in LineChartData and invalidates. onDraw gets
 * tick values from AxisTicks, rebuilds data.pointSets as LinePoint arrays and picks palette
 * colours, then draws lines, points and labels in that order. onLayout must run before drawing to
 * fill the padding fields, which onDraw uses throughout.
 */
package com.dornemex.youshang.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dornemex.youshang.view.AxisTicks;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class LineView extends View
{
  private Rect textBounds = new Rect();
  private Paint paint = new Paint();
  private LineChartData data;
  private Path path;
  private int paddingLeft;
  private int paddingRight;
  private int paddingTop;
  private int paddingBottom;
  private String title;
  /**
   * Holds the pixel x of each vertical grid line. setData sizes it and onDraw fills it.
   */
  int[] xPositions;
  /**
   * Series colours, taken in order and wrapping back to the start after the last.
   */
  final int[] palette = { -1087332, -8339467, -147604, -16777216, -65536, -7888135, -201570, -3625002, -10692693, -1276554, -147609, -1087332, -284283, -4531341, -8339467 };
  /**
   * onLayout reads index 0 as left, 1 as top, 2 as right and 3 as bottom.
   */
  private final int[] defaultPadding = { 0, 30, 52, 30 };

  public LineView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.path = new Path();
  }

  public LineView(Context context)
  {
    super(context);
    this.path = new Path();
  }

  private int dpToPx(float dp)
  {
    // The result is truncated; at density 2.0, 6 dp becomes 12 px.
    return (int)(dp * getContext().getResources().getDisplayMetrics().density);
  }

  /**
   * Joins the points in array order with straight segments, using labelIndex as x. An empty array
   * draws nothing.
   */
  private static void drawLines(Canvas canvas, Paint paint, LinePoint[] points, int color) {
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.STROKE);
    Path linePath = new Path();
    
    for (int linePoint = 0; linePoint < points.length; linePoint++)
    {
      LinePoint point = points[linePoint];
      if (linePoint == 0) linePath.moveTo(point.labelIndex, point.y); else
        linePath.lineTo(point.labelIndex, point.y);
    }
    paint.setColor(color);
    canvas.drawPath(linePath, paint);
  }

  /**
   * Draws each value rounded to two decimals near its point and stores where it went in
   * linePoint.point. Series 1 checks against series 0's stored positions, so series 0 must be
   * labelled first.
   */
  private void drawLabels(Canvas canvas, Paint paint, LinePoint[] points, int lineColor, int currentLineNum)
  {
    paint.setAntiAlias(true);
    paint.setColor(lineColor);
    // An x of -1 marks a neighbour that does not exist.
    Point previous = new Point(-1, -1);
    Point current = new Point(-1, -1);
    Point next = new Point(-1, -1);
    int i = 0;

    LinePoint linePoint;
    while (i < points.length)
    {
      linePoint = points[i];
      Point firstLineLabel;
      if (i != 0)
      {
        previous.set(points[(i - 1)].labelIndex, points[(i - 1)].y);
      }
      current.set(linePoint.labelIndex, linePoint.y);
      if (i != points.length - 1)
        next.set(points[(i + 1)].labelIndex, points[(i + 1)].y);
      else {
        next.set(-1, -1);
      }

      // labels of the second line are kept apart from those of the first line
      firstLineLabel = null;
      if ((currentLineNum == 1) && (i < this.data.pointSets.get(0).length)) {
        firstLineLabel = ((LinePoint[])this.data.pointSets.get(0))[i].point;
      }

      Point labelPoint = new Point(current);
      // By default the first label aligns left, the last aligns right and the rest are centred.
      if (previous.x == -1) paint.setTextAlign(Paint.Align.LEFT); else if (next.x == -1) paint.setTextAlign(Paint.Align.RIGHT); else
        paint.setTextAlign(Paint.Align.CENTER);

      // If the next point is higher on screen, the label goes below and to the right. For example,
      // current y 100 and next y 80 put it at x + 8 dp, y + 11 dp. If the previous point is
      // higher, the label goes below and to the left; otherwise it goes 11 dp above.
      if (isAscending(current, next)) {
        paint.setTextAlign(Paint.Align.LEFT);
        labelPoint.y += dpToPx(11.0F);
        labelPoint.x += dpToPx(8.0F);
      }
      else if (isAscending(current, previous)) {
        paint.setTextAlign(Paint.Align.RIGHT);
        labelPoint.x -= dpToPx(10.0F);
        labelPoint.y += dpToPx(11.0F);
      }
      else {
        labelPoint.y -= dpToPx(11.0F);
      }
      // When the scaled vertical gap to series 0's label at the same index is under 13 dp, this
      // label moves another 13 dp away, upward if it already sits above that label and downward
      // otherwise.
      if ((firstLineLabel != null) && (dpToPx(Math.abs(labelPoint.y - firstLineLabel.y)) < dpToPx(13.0F))) {
        if (labelPoint.y < firstLineLabel.y) labelPoint.y -= dpToPx(13.0F); else
          labelPoint.y += dpToPx(13.0F);
      }
      linePoint.point = labelPoint;
      canvas.drawText(new BigDecimal(String.valueOf(linePoint.value)).setScale(2, RoundingMode.HALF_UP).toPlainString(), labelPoint.x, labelPoint.y, paint);

      i++;
    }
  }

  /**
   * Screen y grows downward, so true means other is drawn above point. Either x being -1 gives
   * false.
   */
  private static boolean isAscending(Point point, Point other) {
    return (point.x != -1) && (other.x != -1) && (other.y < point.y);
  }

  private void drawPoints(Canvas canvas, Paint paint, LinePoint[] points, int color) {
    paint.setAntiAlias(true);
    for (int i = 0; i < points.length; i++)
    {
      LinePoint linePoint = points[i];
      // The outline uses whatever colour the paint already has; for the first point that is the
      // colour drawLines left set.
      paint.setStyle(Paint.Style.STROKE);
      canvas.drawCircle(linePoint.labelIndex, linePoint.y, dpToPx(6.0F), paint);
      paint.setColor(-1);
      paint.setStyle(Paint.Style.FILL);
      // At density 3, 18 - 15 = 3 > 1, so the white disc has radius 17 px. At density 1 the
      // difference is 1, so the radius is 5 px.
      int j = dpToPx(6.0F) - dpToPx(5.0F) > 1 ? dpToPx(6.0F) - 1 : dpToPx(5.0F);
      canvas.drawCircle(linePoint.labelIndex, linePoint.y, j, paint);
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(color);
      canvas.drawCircle(linePoint.labelIndex, linePoint.y, dpToPx(3.0F), paint);
    }
    paint.setColor(color);
  }

  public final void setData(String[] xLabels, double[] val, String label)
  {
    setBackgroundColor(-1);
    // onDraw divides the width by the label count minus one, so at least two labels are needed.
    if (xLabels.length < 2) {
      throw new IllegalArgumentException("labels size less than 2");
    }
    
    this.data = new LineChartData(this);

    this.data.xLabels = xLabels;
    ArrayList<double[]> values = new ArrayList<double[]>();
    values.add(val);
    this.data.values = values;
    
    ArrayList<String> labels = new ArrayList<String>();
    labels.add(label);
    this.data.labels = labels;
    
    this.xPositions = new int[xLabels.length];
    invalidate();
  }

  public String getTitle()
  {
    return this.title;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);

    // Leaves a 35 dp margin on the left for the tick texts.
    int pl = this.paddingLeft + dpToPx(35.0F);
    int plotWidth = getWidth() - pl - this.paddingRight;
   
    if (this.title != null) {
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setStrokeWidth(0.0F);
      this.paint.setTextSize(dpToPx(14.0F));
      this.paint.setTextAlign(Paint.Align.CENTER);
      this.paint.setColor(-11711155);
      canvas.drawText(this.title, plotWidth / 2 + pl, this.paddingTop + dpToPx(14.0F), this.paint);
    }
    if (this.data == null) {
      return;
    }
    int labelLength = this.data.xLabels.length;
    int xStep = plotWidth / (labelLength - 1);
    

    this.paint.setStrokeWidth(dpToPx(1.0F));
    this.paint.setAntiAlias(true);
    this.paint.setColor(-2697514);
    this.paint.setTextSize(dpToPx(10.0F));
    
    // top of the plot area, below the title if there is one
    int indicatorPaddingTop = this.paddingTop + dpToPx((this.title == null ? 0 : 14) + 10);
    
    int plotStartY = indicatorPaddingTop;
    int xStartIndex = pl;
    int bottomOffset = this.paddingBottom + dpToPx(30.0F);
    int xEndY = getHeight() - bottomOffset;
    
    for (int m = 0; m < labelLength; m++)
    {
      this.path.moveTo(xStartIndex, plotStartY);
      this.path.lineTo(xStartIndex, xEndY);
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setTextAlign(Paint.Align.LEFT);
      canvas.drawPath(this.path, this.paint);
      this.xPositions[m] = xStartIndex;
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setTextAlign(Paint.Align.CENTER);
      canvas.drawText(this.data.xLabels[m], xStartIndex, xEndY + dpToPx(5.0F) + dpToPx(10.0F), this.paint);
      
      xStartIndex += xStep;
    }
    
    int yStartIndex = indicatorPaddingTop + dpToPx(1.0F);
    dpToPx(10.0F);
    int plotHeight = xEndY - yStartIndex;
    // Because the max starts at 0, all-negative data still stretches the axis up to 0. For
    // example, {-3, -1} gives min -3 and max 0.
    double valuesMax = 0.0D;
    double valuesMin = Double.MAX_VALUE;
    for (double[] values : this.data.values) {
      for (int m = 0; m < values.length; m++) {
        valuesMax = Math.max(valuesMax, values[m]);
        valuesMin = Math.min(valuesMin, values[m]);
      }
    }
    List<BigDecimal> ticks = AxisTicks.computeTicks(new BigDecimal(valuesMin), new BigDecimal(valuesMax));
    BigDecimal tickRange = ((BigDecimal)ticks.get(ticks.size() - 1)).subtract((BigDecimal)ticks.get(0));
    // Equal min and max give one tick and a zero range, which is replaced with Integer.MAX_VALUE
    // so LinePoint never gets a zero range.
    if (tickRange.compareTo(BigDecimal.ZERO) == 0) {
      tickRange = new BigDecimal(String.valueOf(Integer.MAX_VALUE));
    }
    
    this.data.pointSets = new ArrayList<LinePoint[]>();
    
    for (double[] values : this.data.values) {
      LinePoint[] points = new LinePoint[values.length];
      for (int m = 0; m < values.length; m++) {
        points[m] = new LinePoint(this, values[m], tickRange, (BigDecimal)ticks.get(0), plotHeight, yStartIndex, m);
      }
      this.data.pointSets.add(points);
    }

    int ticksLength = ticks.size();
    // A single tick uses 88 as the divisor. Otherwise, for example, 400 px and 5 ticks give 100 px
    // per tick, drawn from the bottom upward.
    int yStep = plotHeight / (ticksLength - 1 == 0 ? 88 : ticksLength - 1);
    for (int m = 0; m < ticksLength; m++) {
      this.path.moveTo(pl, xEndY);
      this.path.lineTo(pl + plotWidth, xEndY);
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setTextAlign(Paint.Align.CENTER);
      canvas.drawPath(this.path, this.paint);
      this.paint.setTextAlign(Paint.Align.RIGHT);
      this.paint.setStyle(Paint.Style.FILL);
      // Tick text is truncated to an integer, so 2.5 shows as "2".
      canvas.drawText("" + ((BigDecimal)ticks.get(m)).intValue(), pl - dpToPx(5.0F), xEndY, this.paint);
      xEndY -= yStep;
    }
    this.paint.setStrokeWidth(dpToPx(1.0F));
    this.data.colors = new int[this.data.pointSets.size()];
    int onlyOnce = -1;
    
    for (int m = 0; m < this.data.pointSets.size(); m++) {
      LinePoint[] points = this.data.pointSets.get(m);
      // The index runs 0, 1, ..., 14 and then wraps to 0, so series beyond the palette size reuse
      // colours.
      if (onlyOnce >= this.palette.length - 1) onlyOnce = 0; else
        onlyOnce++;
      this.data.colors[m] = this.palette[onlyOnce];
      drawLines(canvas, this.paint, points, this.palette[onlyOnce]);
      drawPoints(canvas, this.paint, points, this.palette[onlyOnce]);
    }
    

    // Labels are drawn in a second pass so they sit above every line, in series order for the
    // overlap check.
    for (int m = 0; m < this.data.pointSets.size(); m++) {
      LinePoint[] points = this.data.pointSets.get(m);
      drawLabels(canvas, this.paint, points, this.data.colors[m], m);
    }
    int legendY = getHeight() - this.paddingBottom;
    int x = getWidth() - this.paddingRight;
    int charWidth = dpToPx(10.0F) / 2;
    int lineLength = dpToPx(10.0F);
    int gap = dpToPx(5.0F);
    this.paint.setTextAlign(Paint.Align.RIGHT);
    this.paint.setTextSize(dpToPx(10.0F));

    // legend entries are laid out from right to left
    for (int s = 0; s < this.data.labels.size(); s++) {
      String label = this.data.labels.get(s);
      this.paint.setStrokeWidth(1.0F);
      this.paint.setColor(-2697514);
      canvas.drawText(label, x, legendY, this.paint);
      // Label width is estimated from its byte count. At density 1, "Sales" has 5 bytes,
      // round(3.33) = 3, so x moves 3 × 5 + 5 = 20 px before the colour line is drawn.
      x -= Math.round(label.getBytes().length * 2 / 3.0F) * charWidth + gap;
      this.paint.setStrokeWidth(dpToPx(2.0F));
      this.paint.setColor(this.data.colors[s]);
      canvas.drawLine(x, legendY, x - lineLength, legendY, this.paint);
      x -= gap * 2 + lineLength;
    }
    // The shared path gathers every grid line during the draw; resetting it stops the next draw
    // from repeating them.
    this.path.reset();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    // A padding of 0 falls back to the default, so an explicit zero padding cannot be set.
    this.paddingLeft = ((getPaddingLeft() == 0) ? this.defaultPadding[0] : getPaddingLeft());
    this.paddingRight = ((getPaddingRight() == 0) ? this.defaultPadding[2] : getPaddingRight());
    this.paddingTop = ((getPaddingTop() == 0) ? this.defaultPadding[1] : getPaddingTop());
    this.paddingBottom = ((getPaddingBottom() == 0) ? this.defaultPadding[3] : getPaddingBottom());
  }

  public void setTitle(String title)
  {
    this.title = title;
  }
}
