/*
 * Recomputes the amount as count times price when the count field changes, unless the amount field
 * holds the input focus. In that case AmountChangeWatcher2 is deriving the price, and no update
 * loop forms.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.text.TextUtils;
import android.widget.EditText;

import com.dornemex.zhihuiji.common.DecimalTextWatcher;

import java.math.BigDecimal;

final class CountChangeWatcher2 extends DecimalTextWatcher {
    final ProductEditTouchListener outer;
    private final EditText amountTxv;
    private final EditText countTxv;
    private final EditText priceTxv;

    CountChangeWatcher2(ProductEditTouchListener productEditTouchListener, EditText amountEdt, EditText countEdt, EditText priceEdt) {
        super(true, 12);
        this.outer = productEditTouchListener;
        this.amountTxv = amountEdt;
        this.countTxv = countEdt;
        this.priceTxv = priceEdt;
    }

    @Override
    public final void onChangeDone() {
        super.onChangeDone();
        if (!this.amountTxv.isInputMethodTarget() && !TextUtils.isEmpty(this.countTxv.getText().toString()) && !TextUtils.isEmpty(this.priceTxv.getText().toString())) {
            // The product keeps full scale with no rounding: count 1.5 and price 2.25 give 3.375.
            this.amountTxv.setText(new BigDecimal(this.countTxv.getText().toString()).multiply(new BigDecimal(this.priceTxv.getText().toString())).toPlainString());
        }
    }
}
