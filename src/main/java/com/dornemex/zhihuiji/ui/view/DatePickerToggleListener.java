/*
 * Handles the title bar's right button. On the first click it creates the date selector and
 * applies the range stored while no selector existed. Later clicks switch the selector between
 * VISIBLE and GONE.
 */
package com.dornemex.zhihuiji.ui.view;

import android.view.View;

final class DatePickerToggleListener implements View.OnClickListener {
    final XTitleBar bar;
    DatePickerToggleListener(XTitleBar dateSelectorTopBar) {
        this.bar = dateSelectorTopBar;
    }

    @Override
    public void onClick(View v) {
        if (bar.datePicker == null) {
            bar.showDatePicker();
            bar.setDateRange(bar.pendingStart, bar.pendingEnd);
        } else {
            if (bar.datePicker.getVisibility() != View.VISIBLE) bar.datePicker.setVisibility(View.VISIBLE);
            else bar.datePicker.setVisibility(View.GONE);
        }
    }
}
