/*
 * Recomputes the unit price from the amount and count whenever the amount field of the product
 * quantity dialog changes. CountChangeWatcher2 and PriceChangeWatcher2 compute the amount the
 * other way, and the input-focus checks keep the two directions from feeding each other.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.text.TextUtils;
import android.widget.EditText;

import com.dornemex.zhihuiji.common.DecimalTextWatcher;

import java.math.BigDecimal;
import java.math.RoundingMode;

final class AmountChangeWatcher2 extends DecimalTextWatcher {
    final ProductEditTouchListener outer;
    private final EditText amountTxv;
    private final EditText countTxv;
    private final EditText priceTxv;

    AmountChangeWatcher2(ProductEditTouchListener productEditTouchListener, EditText amountEdt, EditText countEdt, EditText priceEdt) {
        super(true, 25);
        this.outer = productEditTouchListener;
        this.amountTxv = amountEdt;
        this.countTxv = countEdt;
        this.priceTxv = priceEdt;
    }

    @Override
    public final void onChangeDone() {
        super.onChangeDone();
        // Acts only while the amount field holds the input focus and the count is non-empty and
        // nonzero, which rules out division by zero.
        if (this.amountTxv.isInputMethodTarget() && !TextUtils.isEmpty(this.countTxv.getText().toString()) && new BigDecimal(this.countTxv.getText().toString()).compareTo(BigDecimal.ZERO) != 0) {
            if (!TextUtils.isEmpty(this.amountTxv.getText().toString())) {
                // Price is amount over count at two decimal places, rounded up: amount 10 and
                // count 3 give 3.34.
                this.priceTxv.setText(new BigDecimal(this.amountTxv.getText().toString()).divide(new BigDecimal(this.countTxv.getText().toString()), 2, RoundingMode.CEILING).toPlainString());
            } else {
                // An emptied amount resets the price to a two-decimal zero.
                this.priceTxv.setText("0.00");
            }
        }
    }
}
