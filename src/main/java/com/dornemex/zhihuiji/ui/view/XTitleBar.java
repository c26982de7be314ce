/*
 * Extends TitleBar with a date selector strip that is created on demand and added below the bar's
 * first child. The right button toggles the strip through DatePickerToggleListener. A range set
 * before the strip exists is kept in pendingStart and pendingEnd and applied when the strip is
 * created. The date listener and the filter labels are stored here and handed to each new strip,
 * and a later listener change also reaches an existing strip. The left button finishes the
 * Activity only when its text equals string 2131165423.
 */
package com.dornemex.zhihuiji.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dornemex.sdk.common.log.Logger;
import com.dornemex.zhihuiji.ui.widget.DividerUtils;

/**
 * <p>Title：自定义TitleBar</p><br>
 * <p>Description: 继承自TitleBar，这里完成一些时间控件的定制</p><br>
 */
public class XTitleBar extends TitleBar {

    /**
     * Starts with the five default labels. showDatePicker reads this field only when it creates
     * the strip, so replacing it later does not change a strip that already exists.
     */
    private DateSelectorFilter[] dateSelectorFilters = null;
    private DateChangedListener dateChangedListener;

    public XTitleBar(Context context, AttributeSet attrs) {

        super(context, attrs);
        String now = getResources().getString(2131165355);
        String back = getResources().getString(2131165423);

        dateSelectorFilters = getDefaultDateSelectorFilter();
        // rightButton and leftButton are inherited from TitleBar.
        rightButton.setOnClickListener(new DatePickerToggleListener(this));
        // Compared ignoring case; when the text differs, no listener is attached to the left
        // button here.
        if (back.equalsIgnoreCase(leftButton.getText().toString())) {
            leftButton.setOnClickListener(new ActivityFinishClickListener(this, context));
        }
    }

    /**
     * showDatePicker:(弹出日期控件). <br/>
     */
    public final void showDatePicker() {
        ViewGroup viewGroup = (ViewGroup) getChildAt(0);
        datePicker = new DateSelectorView(getContext());
        datePicker.setData(dateSelectorFilters);
        datePicker.setOnDateChangedListener(dateChangedListener);
        viewGroup.addView(datePicker);
        DividerUtils.addHorizontalDivider(getContext(), viewGroup);
    }

    /**
     * setDateRange:(设置日期范围). <br/>
     */

    long pendingStart;
    /**
     * Both stay 0 until setDateRange is called while no strip exists.
     */
    long pendingEnd;

    /**
     * Without a picker the range is kept in pendingStart and pendingEnd; setDatePicker and the
     * toggle listener apply it right after creating the picker.
     */
    public final void setDateRange(long startTime, long endTime) {
        if (datePicker == null) {
            Logger.warn("XTitleBar", "Set up date picker view first.");

            this.pendingStart = startTime;
            this.pendingEnd = endTime;
            return;
        }
        // The strip then highlights the column whose label matches the range.
        datePicker.setDateRange(startTime, endTime);
    }

    /**
     * Null until showDatePicker runs; DatePickerToggleListener reads it to decide between creating
     * and toggling.
     */
    DateSelectorView datePicker;

    /**
     * @return dateSelectorFilters
     */
    public DateSelectorFilter[] getDateSelectorFilter() {
        return dateSelectorFilters;
    }

    /**
     * getDefaultDateSelectorFilter:(get default DateSelectorFilters). <br/>
     * 
     * @return DateSelectorFilter[] date selector filter
     */
    public DateSelectorFilter[] getDefaultDateSelectorFilter() {
        // The order matches the order of getRangeLabel's tests and gives the first and last
        // columns their end drawables.
        String[] dateSelector = new String[5];
        dateSelector[0] = getResources().getString(2131165470);
        dateSelector[1] = getResources().getString(2131165471);
        dateSelector[2] = getResources().getString(2131165464);
        dateSelector[3] = getResources().getString(2131165468);

        dateSelector[4] = getResources().getString(2131165472);

        DateSelectorFilter[] dateSelectorFilter = new DateSelectorFilter[dateSelector.length];
        for (int i = 0; i < dateSelectorFilter.length; i++) {
            dateSelectorFilter[i] = new DateSelectorFilter();
            // Each value is the label's index as a string, "0" to "4".
            dateSelectorFilter[i].value = "" + i;
            dateSelectorFilter[i].label = dateSelector[i];
        }
        return dateSelectorFilter;
    }

    /**
     * Creates the date picker if it has not been created yet; the type is not used.
     */
    public void setDatePicker(int datePickerType) {
        if (datePicker == null) {
            showDatePicker();
            // A stored pair of 0 and 0 counts as no range and is skipped here, whereas
            // DatePickerToggleListener applies the stored values without this check.
            if (pendingStart != 0 || pendingEnd != 0) {
                datePicker.setDateRange(pendingStart, pendingEnd);
            }
        }
    }

    /**
     * @param dateSelectorFilters the dateSelectorFilters to set
     */
    public void setDateSelectorFilter(DateSelectorFilter[] dateSelectorFilters) {
        this.dateSelectorFilters = dateSelectorFilters;
    }

    /**
     * setOnDateChangedListener:(set on date changed listener). <br/>
     * 
     * @param dateChangedListener the dateChangedListener to set
     */
    public void setOnDateChangedListener(DateChangedListener dateChangedListener) {
        this.dateChangedListener = dateChangedListener;
        // Keeps an existing strip in step; a strip created later gets the listener in
        // showDatePicker.
        if (datePicker != null) {
            datePicker.setOnDateChangedListener(this.dateChangedListener);
        }
    }
}
