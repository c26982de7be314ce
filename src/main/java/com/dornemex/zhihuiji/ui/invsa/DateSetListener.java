package com.dornemex.zhihuiji.ui.invsa;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Writes the picked date into dateTxv as yyyy-MM-dd.
 */
final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final SaleDebtCollectActivity activity;

    DateSetListener(SaleDebtCollectActivity saleDebtCollectActivity) {
        this.activity = saleDebtCollectActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        // DatePicker months start at 0, so 1 is added: 0 becomes 01.
        int i4 = i2 + 1;
        SaleDebtCollectActivity saleDebtCollectActivity = this.activity;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(i).append("-");
        if (i4 < 10) {
            stringBuilder.append("0" + i4);
        } else {
            stringBuilder.append(Integer.valueOf(i4));
        }
        stringBuilder.append("-");
        // Days are zero-padded too; for example, 2024, 2, 5 gives 2024-03-05.
        if (i3 < 10) {
            stringBuilder.append("0" + i3);
        } else {
            stringBuilder.append(Integer.valueOf(i3));
        }
        saleDebtCollectActivity.dateTxv.setText(stringBuilder.toString());
    }
}
