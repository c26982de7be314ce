/*
 * Handles a date picked for a sale bill. It stores the date in the activity's createDate calendar
 * and shows it as year-month-day with two-digit month and day. It then has the activity regenerate
 * the bill number when the current number does not belong to the new day.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

// 更改时间监听器
final class BillDateSetListener implements DatePickerDialog.OnDateSetListener {
    final SaleBillUpdateActivity activity;

    BillDateSetListener(SaleBillUpdateActivity context) {
        activity = context;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The month stays zero-based here.
        activity.createDate.set(Calendar.YEAR, year);
        // DatePicker and Calendar both count months from zero, so the value is stored without
        // adjustment.
        activity.createDate.set(Calendar.MONTH, month);
        activity.createDate.set(Calendar.DAY_OF_MONTH, day);
        StringBuilder dateBuilder = new StringBuilder();
        dateBuilder.append(year);
        dateBuilder.append("-");
        // Converted to one-based for the text, so month 0 and day 5 appear as "-01-05"; the
        // bill-number check and refresh below also receive this one-based month.
        month = month + 1;
        if (month < 10) {
            dateBuilder.append("0");
        }
        dateBuilder.append(month);
        dateBuilder.append("-");
        if (day < 10) {
            dateBuilder.append("0");
        }
        dateBuilder.append(day);
        activity.dateTxv.setText(dateBuilder.toString());
        // 单号不属于所选日期时重新生成单号
        if (!activity.isTheDayBillNumber(activity.billNoTxv.getText().toString(), year, month, day)) {
            activity.refreshBillNumber(year, month, day);
        }
    }
}
