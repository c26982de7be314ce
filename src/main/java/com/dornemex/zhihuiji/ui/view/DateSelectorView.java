/*
 * Shows a horizontal strip of equally weighted TextView columns, one per DateSelectorFilter, with
 * a divider before every column after the first. A click on a column is handled by
 * DateItemClickListener. setDateRange highlights the column whose label getRangeLabel gives for a
 * range, and notifyDateChanged sends that stored range to the listener again. The static helpers
 * sort a start and end pair into today, the day-length range just before today, this month, this
 * year, or anything else. Highlight drawables depend on position, first, last or middle, in both
 * setData and setDateRange, so the two must stay in step.
 */
package com.dornemex.zhihuiji.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.model.global.TrendType;
import com.dornemex.zhihuiji.ui.widget.DividerUtils;

/**
 * <p>Title：自定义日期选择控件</p><br>
 * <p>Description: 自定义日期选择控件</p><br>
 */
public final class DateSelectorView extends LinearLayout {

    /**
     * Array last passed to setData; it stays null until then.
     */
    DateSelectorFilter[] data = null;
    /**
     * Called by DateItemClickListener, PopupDateChangedListener and notifyDateChanged.
     */
    DateChangedListener dateChangedListener;
    /**
     * Holds the columns and the dividers. Code that scans its children skips any child that is not
     * a TextView.
     */
    LinearLayout container;
    private int columnWidth = 0;
    private int margin = 0;
    /**
     * Length of the last data array.
     */
    private int itemCount = 0;
    ItemClickListener itemClickListener;

    public DateSelectorView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(2130903145, this);
        container = (LinearLayout) view.findViewById(R.id.container);

        // set layout
        margin = (int) getResources().getDimension(2131361820);
        int height = (int) getResources().getDimension(2131361958);
        // RelativeLayout params are used, so the vertical-centre rule and the margins only work
        // while the container sits in a RelativeLayout in the inflated layout.
        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        linearLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        linearLayoutParams.setMargins(margin, margin, margin, margin);
        container.setLayoutParams(linearLayoutParams);
        // Screen width minus the margin on both sides, for example 1080 px with a 24 px margin
        // gives 1032.
        columnWidth = getResources().getDisplayMetrics().widthPixels - 2 * margin;
    }

    /**
     * Tests are exact equality and run in a fixed order, so a range that is off by one unit from
     * every DateUtils boundary falls through to the last label. The returned strings are the same
     * resources XTitleBar uses as its default labels, which lets setDateRange find the column by
     * comparing text.
     */
    public static String getRangeLabel(Context ctx, long startTime, long endTime) {
        if (DateUtils.getTodayStart() == startTime && DateUtils.getTodayEnd() == endTime) {
            return ctx.getResources().getString(2131165470);
        }
        // Matches the range that ends 1 ms before DateUtils.getTodayStart() and has the same length as
        // today's range.
        if (DateUtils.getTodayStart() - endTime == 1 && DateUtils.getTodayEnd() - DateUtils.getTodayStart() == endTime - startTime) {
            return ctx.getResources().getString(2131165471);
        }
        if (DateUtils.getMonthStart() == startTime && DateUtils.getMonthEnd() == endTime) {
            return ctx.getResources().getString(2131165464);
        }
        if (DateUtils.getYearStart() == startTime && DateUtils.getYearEnd() == endTime) {
            return ctx.getResources().getString(2131165468);
        }
        return ctx.getResources().getString(2131165472);
    }

    /**
     * Uses the same tests as getRangeLabel, except that both day ranges map to Date. Changes to
     * one method should be made in the other too.
     */
    public static TrendType getTrendType(long startTime, long endTime) {

        if (DateUtils.getTodayStart() == startTime && DateUtils.getTodayEnd() == endTime) {
            return TrendType.Date;
        }
        if (DateUtils.getTodayStart() - endTime == 1 && DateUtils.getTodayEnd() - DateUtils.getTodayStart() == endTime - startTime) {
            return TrendType.Date;
        }
        if (DateUtils.getMonthStart() == startTime && DateUtils.getMonthEnd() == endTime) {
            return TrendType.Month;
        }
        if (DateUtils.getYearStart() == startTime && DateUtils.getYearEnd() == endTime) {
            return TrendType.Year;
        }
        return TrendType.Custom;
    }

    /**
     * notifyDateChanged:(notify date changed). <br/>
     */
    public final void notifyDateChanged() {
        if (dateChangedListener != null) {
            dateChangedListener.onDateChanged(selectedView, startTime, endTime);
        }
    }

    private long startTime, endTime;
    /**
     * Only updated on a match, so a range with no matching column leaves the previous column here.
     */
    private TextView selectedView;

    /**
     * setDateRange: set date range and highlight the column.<br/>
     */
    public final void setDateRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;

        String rangeLabel = getRangeLabel(getContext(), startTime, endTime);
        // make selection
        for (int i = 0, size = container.getChildCount(); i < size; i++) {
            if (container.getChildAt(i) instanceof TextView) {
                TextView childAt = (TextView) container.getChildAt(i);
                if (rangeLabel.equalsIgnoreCase(childAt.getText().toString())) {
                    childAt.setTextColor(getResources().getColor(android.R.color.white));
                    // The child index counts the dividers too. Because setData adds a divider only
                    // before columns after the first, the first and last children are still the
                    // first and last columns.
                    if (i == 0) {
                        childAt.setBackgroundResource(2130837707);
                    } else if (i == size - 1) {
                        childAt.setBackgroundResource(2130837711);
                    } else {
                        childAt.setBackgroundResource(2130837709);
                    }
                    selectedView = childAt;
                } else {
                    childAt.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    childAt.setTextColor(getResources().getColor(android.R.color.black));
                }
            }
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * setData:(set data). <br/>
     * 
     * @param data the data to set
     */
    public final void setData(DateSelectorFilter[] data) {
        System.out.println("setData");
        if (data == null) {
            return;
        }
        this.data = data;
        // init container
        this.itemCount = this.data.length;

        ViewGroup parent = container;
        DateSelectorFilter[] dateSelectorFilters = data;
        TextView textView = null;
        // One LayoutParams instance is shared by every column.
        LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f);
        float textSize = getResources().getDimension(2131361957);

        for (int i = 0, size = dateSelectorFilters.length; i < size; i++) {
            // set TextView
            textView = new TextView(getContext());
            textView.setLayoutParams(layoutParams);
            textView.setText(dateSelectorFilters[i].label);
            // getDimension returns pixels, so the size is applied in pixel units.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, 0, 0, 0);
            textView.setTag(i);
            textView.setTextColor(getResources().getColor(android.R.color.black));

            // set Listener
            if (i == 0) {
                textView.setOnClickListener(new DateItemClickListener(this, i,
                        2130837707));
            } else if (i == size - 1) {
                textView.setOnClickListener(new DateItemClickListener(this, i,
                        2130837711));
                // The divider is added before the column, so the container order is column,
                // divider, column, and so on.
                DividerUtils.addVerticalDivider(getContext(), parent);
            } else {
                textView.setOnClickListener(new DateItemClickListener(this, i,
                        2130837709));
                DividerUtils.addVerticalDivider(getContext(), parent);
            }
            // attach textview to linearlayout
            parent.addView(textView);
        }

        this.postInvalidate();
    }

    /**
     * setOnDateChangedListener:(set on date changed listener). <br/>
     * 
     * @param dateChangedListener the dateChangedListener to set
     */
    public final void setOnDateChangedListener(DateChangedListener dateChangedListener) {
        this.dateChangedListener = dateChangedListener;
    }

    /**
     * DateItemClickListener reads this field on each click.
     */
    public final void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
