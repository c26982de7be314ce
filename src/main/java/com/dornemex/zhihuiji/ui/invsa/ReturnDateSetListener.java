/*
 * Applies a date picked in the date dialog to the bill. It stores the date in createDate, shows it
 * as year-month-day with zero padding, and asks for a new bill number when the current one does
 * not belong to that day.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class ReturnDateSetListener implements DatePickerDialog.OnDateSetListener {
    final SaleReturnUpdateActivity activity;

    ReturnDateSetListener(SaleReturnUpdateActivity saleReturnUpdateActivity) {
        this.activity = saleReturnUpdateActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        this.activity.createDate.set(Calendar.YEAR, year);
        this.activity.createDate.set(Calendar.MONTH, month);
        this.activity.createDate.set(Calendar.DAY_OF_MONTH, day);
        // The picker and Calendar count months from zero, so the month is raised by one only after
        // createDate is set; the label and the bill-number check use the one-based month.
        month++;
        // Single digits get a leading zero: month 3 and day 5 show as "03" and "05".
        Object monthText = month < 10 ? "0" + month : Integer.valueOf(month);
        Object dayText = day < 10 ? "0" + day : Integer.valueOf(day);
        this.activity.dateTxv.setText(new StringBuilder(String.valueOf(year)).append("-").append(monthText).append("-").append(dayText));
        if (!this.activity.isTheDayBillNumber(this.activity.billNoTxv.getText().toString(), year, month, day)) {
            this.activity.refreshBillNumber(year, month, day);
        }
    }
}
