/*
 * Writes the date chosen in a DatePickerDialog into the target TextView in year-month-day form,
 * padding month and day to two digits. DatePickerDialog counts months from 0, so monthOfYear 0 is
 * shown as 01, and a dayOfMonth of 7 is shown as 07.
 */
package com.dornemex.zhihuiji.ui.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

final class DatePickerDateSetListener implements DatePickerDialog.OnDateSetListener {
    private final TextView target;
    final DateRangeView owner;

    DatePickerDateSetListener(DateRangeView rangeView, TextView target) {
        this.owner = rangeView;
        this.target = target;
    }

    @Override
    public void onDateSet(DatePicker dp, int year, int monthOfYear, int dayOfMonth) {
        StringBuffer sb = new StringBuffer();
        sb.append(year).append("-");
        sb.append((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)).append("-");
        sb.append((dayOfMonth) > 9 ? (dayOfMonth) : "0" + (dayOfMonth));

        target.setText(sb.toString());
    }

}
