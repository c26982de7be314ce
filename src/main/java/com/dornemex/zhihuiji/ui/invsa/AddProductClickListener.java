/*
 * Saves the quantity, unit price and amount entered in a product dialog as the selection for one
 * product, once the dialog is clicked. It checks that all three fields are filled and that the
 * quantity parses as a number, and shows a toast and returns on the first failure. It then builds
 * a ProductSelected, stores it in the activity's selection map under the product's id, refreshes
 * the running total and the list, and dismisses the dialog. The adapter and activity are reached
 * through the owning ProductEditTouchListener.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.common.util.ViewTextUtil;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.ui.view.ProductSelected;

import java.math.BigDecimal;

final class AddProductClickListener implements DialogInterface.OnClickListener {

    final ProductEditTouchListener owner;
    private final EditText countInput;
    private final EditText priceInput;
    private final EditText amountInput;
    private final int position;

    AddProductClickListener(ProductEditTouchListener owner, EditText countInput, EditText priceInput,
                                   EditText amountInput, int position) {
        this.owner = owner;

        this.countInput = countInput;
        this.priceInput = priceInput;
        this.amountInput = amountInput;
        this.position = position;

    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Checks run in field order, so only the first failing field is reported and the dialog
        // stays open for correction.
        if (ViewTextUtil.isTextEmpty(countInput)) {
            owner.adapter.activity.showToast(owner.adapter.activity.getString(R.string.not_null, "数量"));
            return;
        }
        if (ViewTextUtil.isTextEmpty(priceInput)) {
            owner.adapter.activity.showToast(owner.adapter.activity.getString(R.string.not_null, "单价"));
            return;
        }
        if (ViewTextUtil.isTextEmpty(amountInput)) {
            owner.adapter.activity.showToast(owner.adapter.activity.getString(R.string.not_null, "金额"));
            return;
        }
        // A quantity such as "1.5" parses, while "abc" throws and gets the same toast as an empty
        // quantity.
        try {
            new BigDecimal(countInput.getText().toString());
        } catch (NumberFormatException e) {
            owner.adapter.activity.showToast(owner.adapter.activity.getString(R.string.not_null, "数量"));
            return;
        }
        ProductSelected selected = new ProductSelected();
        selected.setSelectCounts(countInput.getText().toString());
        selected.setSelectPrice(priceInput.getText().toString());
        selected.setSelectAmount(amountInput.getText().toString());

        // The product is read from the adapter by the position captured when the dialog was built.
        selected.setProduct((Inventory) owner.adapter.products.get(position));
        // Keyed by product id, so confirming the same product again replaces its earlier selection
        // instead of adding a second one.
        owner.adapter.activity.selectedMap.put(((Inventory) owner.adapter.products.get(position)).getId(), selected);
        owner.adapter.activity.refreshTotal();
        // The list is redrawn after the map update, so rows can reflect the new selection.
        owner.adapter.notifyDataSetChanged();
        dialogInterface.dismiss();
    }
}
