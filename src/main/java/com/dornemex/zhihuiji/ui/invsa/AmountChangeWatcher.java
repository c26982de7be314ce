/*
 * Keeps a product dialog's unit price in step with a typed total amount by dividing the amount by
 * the count after each edit and writing the result into the price field. It shares the three
 * fields with CountChangeWatcher and PriceChangeWatcher. It acts only while the amount field holds
 * input focus, so their writes into the amount field never feed back into a price rewrite.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.text.TextUtils;
import android.widget.EditText;

import com.dornemex.zhihuiji.common.DecimalTextWatcher;

import java.math.BigDecimal;
import java.math.RoundingMode;

final class AmountChangeWatcher extends DecimalTextWatcher {
    final ProductItemTouchListener owner;
    private final EditText amountEdit;
    private final EditText countEdit;
    private final EditText priceEdit;

    AmountChangeWatcher(ProductItemTouchListener owner, EditText amountEdit, EditText countEdit, EditText priceEdit) {
        super(true, 25);
        this.owner = owner;
        this.amountEdit = amountEdit;
        this.countEdit = countEdit;
        this.priceEdit = priceEdit;
    }

    @Override
    public final void onChangeDone() {
        super.onChangeDone();
        // Nothing happens unless the amount field is being typed into and the count is a
        // non-empty, non-zero number; the zero check keeps the division below from failing.
        if (!amountEdit.isInputMethodTarget() || TextUtils.isEmpty(countEdit.getText().toString())
                || new BigDecimal(countEdit.getText().toString()).compareTo(BigDecimal.ZERO) == 0) {
            return;
        }
        // 金额为空时单价置为0.00
        if (TextUtils.isEmpty(amountEdit.getText().toString())) {
            priceEdit.setText("0.00");
        } else {
            // Rounds up to two decimals, so amount 10 with count 3 gives 3.333... and becomes
            // 3.34.
            priceEdit.setText(new BigDecimal(amountEdit.getText().toString()).divide(new BigDecimal(countEdit.getText().toString()), 2, RoundingMode.CEILING)
                    .toPlainString());
        }
        return;
    }
}
