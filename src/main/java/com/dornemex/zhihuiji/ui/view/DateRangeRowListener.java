/*
 * Handles the DateRangeView title bar. The left action calls the view's row click listener, which
 * DateItemClickListener sets so that it closes the popup. The right action parses both date texts
 * as yyyy-MM-dd and sends the resulting range to the view's date listener.
 */
package com.dornemex.zhihuiji.ui.view;

import android.view.View;

import com.dornemex.sdk.common.util.DateUtils;

import java.text.ParseException;
import java.util.Date;

final class DateRangeRowListener implements TitleBarActionListener {

    final DateRangeView owner;

    DateRangeRowListener(DateRangeView rangeView) {
        this.owner = rangeView;

    }

    @Override
    public void onLeftClick(View v) {
        if (this.owner.clickListener != null)
            this.owner.clickListener.onClick(v);
    }

    @Override
    public void onRightClick(View v) {
        if (this.owner.dateChangedListener != null) {
            try {
                Date startDate = DateUtils.parse(this.owner.startText.getText().toString(),
                        "yyyy-MM-dd");
                Date endDate = DateUtils.parse(this.owner.endText.getText().toString(),
                        "yyyy-MM-dd");

                // Start is taken from the start date through DateUtils.getStartOfDay and end from the end date
                // through DateUtils.getEndOfDay.
                long start = DateUtils.getStartOfDay(startDate);
                long end = DateUtils.getEndOfDay(endDate);
                // A range whose end comes before its start is dropped without any callback. A
                // start and end on the same day pass, since the end of a day comes after its
                // start.
                if (end - start >= 0) {
                    this.owner.dateChangedListener.onDateChanged(v, start, end);
                }
            } catch (ParseException e) {
                // If either text fails to parse, nothing is reported and the popup stays open.
                e.printStackTrace();
            }

        }
    }

}
