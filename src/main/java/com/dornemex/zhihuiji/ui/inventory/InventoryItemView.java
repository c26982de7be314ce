/*
 * Row view for an inventory list. The constructor inflates inventory_item_layout into this
 * LinearLayout and keeps its four TextViews; each setter writes text into one of them. A caller
 * fills a row by calling the setters for name, quantity with unit, price and amount.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;

public final class InventoryItemView extends LinearLayout {

    private TextView commodityNameView;

    private TextView numberUnitView;

    private TextView unitPriceView;

    private TextView amountView;

    public InventoryItemView(Context context) {
        super(context);
        LayoutInflater inflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children to this view and returns this
        // view, so the lookups below search this row.
        View layout = inflator.inflate(R.layout.inventory_item_layout, this);
        commodityNameView = (TextView) layout
                .findViewById(R.id.shop_item_name);
        numberUnitView = (TextView) layout.findViewById(R.id.number_unit);
        // The unit-price field is bound to the view with id selling_price, and the amount field to
        // stock_amount.
        unitPriceView = (TextView) layout.findViewById(R.id.selling_price);
        amountView = (TextView) layout.findViewById(R.id.stock_amount);
    }

    public void setAmount(CharSequence amount) {
        // Each setter relies on the constructor having found its id; a missing id leaves the field
        // null, and the setter then throws a NullPointerException.
        amountView.setText(amount);
    }

    public void setCommodityName(CharSequence commodityName) {
        commodityNameView.setText(commodityName);
    }

    public void setNumberUnit(CharSequence numberUnit) {
        numberUnitView.setText(numberUnit);
    }

    public void setUnitPrice(CharSequence unitPrice) {
        unitPriceView.setText(unitPrice);
    }

}
