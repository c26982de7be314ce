/*
 * Writes the picked date into the debt collection screen's date text as year, month and day joined
 * by hyphens, with month and day padded to two digits.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final SaleDebtCollectActivity activity;

    DateSetListener(SaleDebtCollectActivity saleDebtCollectActivity) {
        this.activity = saleDebtCollectActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months start at 0, so 1 is added: month 2 and day 5 become -03-05 after the
        // year.
        int shownMonth = month + 1;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(year).append("-");
        if (shownMonth < 10) {
            stringBuilder.append("0" + shownMonth);
        } else {
            stringBuilder.append(shownMonth);
        }
        stringBuilder.append("-");
        if (day < 10) {
            stringBuilder.append("0" + day);
        } else {
            stringBuilder.append(day);
        }
        this.activity.dateTxv.setText(stringBuilder.toString());
    }
}
