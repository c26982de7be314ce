/*
 * Opens the quantity dialog for a product row when the row is released after a touch. The count,
 * price and amount fields get three watchers that keep the amount equal to count times price, or
 * derive the price from the amount. The fields are then prefilled, either from an existing
 * selection or from a default price chosen by bill type. The positive button passes the three
 * fields and the row position to AddProductClickListener, and show and dismiss listeners are
 * attached before the dialog appears.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dornemex.sdk.common.log.Logger;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.ui.view.ProductSelected;
import com.dornemex.zhihuiji.ui.widget.DialogBuilder;

final class ProductEditTouchListener implements View.OnTouchListener {
    final ProductListAdapter2 adapter;
    private final int position;

    ProductEditTouchListener(ProductListAdapter2 productListAdapter2, int i) {
        this.adapter = productListAdapter2;
        this.position = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP opens the dialog; every other action returns false and is not consumed.
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        LayoutInflater inflater = LayoutInflater.from(this.adapter.activity.getBaseContext());
        View dialogView = inflater.inflate(2130903116, null);
        EditText countEdt = (EditText) dialogView.findViewById(2131100008);
        EditText priceEdt = (EditText) dialogView.findViewById(2131100010);
        EditText amountEdt = (EditText) dialogView.findViewById(2131100011);
        TextView unitTxv = (TextView) dialogView.findViewById(2131100009);
        // Watchers are attached before the fields are prefilled, so the setText calls below pass
        // through them. For a stored selection, the amount is set last and replaces any amount the
        // price watcher computes from count and price.
        priceEdt.addTextChangedListener(new PriceChangeWatcher2(this, amountEdt, countEdt, priceEdt));
        countEdt.addTextChangedListener(new CountChangeWatcher2(this, amountEdt, countEdt, priceEdt));
        amountEdt.addTextChangedListener(new AmountChangeWatcher2(this, amountEdt, countEdt, priceEdt));
        // An already selected product reopens with its stored count, price and amount text.
        if (this.adapter.activity.selectedMap.containsKey(((Inventory) this.adapter.products.get(this.position)).getId())) {
            countEdt.setText(((ProductSelected) this.adapter.activity.selectedMap.get(((Inventory) this.adapter.products.get(this.position)).getId())).getSelectCounts());
            priceEdt.setText(((ProductSelected) this.adapter.activity.selectedMap.get(((Inventory) this.adapter.products.get(this.position)).getId())).getSelectPrice());
            amountEdt.setText(((ProductSelected) this.adapter.activity.selectedMap.get(((Inventory) this.adapter.products.get(this.position)).getId())).getSelectAmount());
        } else {
            // A new product gets only a default price, and because the count stays empty no amount
            // is computed yet. Sale bills use the retail price when isContackDf is set and the
            // trade price otherwise; purchase bills use the purchase price.
            if ("sale".equals(this.adapter.activity.billType)) {
                if (this.adapter.activity.isContackDf) {
                    priceEdt.setText(((Inventory) this.adapter.products.get(this.position)).getRetailPrice().toPlainString());
                } else {
                    priceEdt.setText(((Inventory) this.adapter.products.get(this.position)).getTradePrice().toPlainString());
                }
            } else if ("purchase".equals(this.adapter.activity.billType)) {
                priceEdt.setText(((Inventory) this.adapter.products.get(this.position)).getPurPrice().toPlainString());
            } else {
                // Any other bill type leaves all three fields empty and only logs.
                Logger.d(SaleBillProductSelListActivity.TAG, "billType illegal");
            }
        }
        unitTxv.setText(((Inventory) this.adapter.products.get(this.position)).getUnit());
        String name = ((Inventory) this.adapter.products.get(this.position)).getName();
        // Count gets the focus, so while it or price is edited the amount field is not the input
        // target and the count and price watchers do the recomputing.
        this.adapter.activity.focusOn(countEdt);
        DialogBuilder dialogBuilder = new DialogBuilder(this.adapter.activity.getContext());
        dialogBuilder.title = name;
        dialogBuilder.customView = dialogView;
        dialogBuilder.setPositiveButton(2131165424, new AddProductClickListener(this, countEdt, priceEdt, amountEdt, this.position)).setNeutralButton(2131165426, new CancelClickListener(this));
        Dialog dialog = dialogBuilder.create();
        dialog.setOnShowListener(new ShowKeyboardListener(this, countEdt));
        dialog.setOnDismissListener(new HideKeyboardListener(this));
        dialog.show();
        // Consumes the release so the row does not also handle it.
        return true;
    }
}
