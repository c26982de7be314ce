/*
 * Feeds the product picker list with one row per Inventory in products, using one of two row
 * layouts chosen by picMode. Each bind looks up the product id in the activity's selectedMap to
 * show or clear the selection mark and the count, price and amount summary. It then attaches
 * listeners for that position: CheckboxTouchListener to deselect and ProductEditTouchListener to
 * open the quantity dialog. Both listeners read this adapter's products, picMode and activity, so
 * changes to products or picMode reach a row only at its next bind.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.ui.view.ProductSelected;

import java.util.List;

final class ProductListAdapter2 extends BaseAdapter {
    final SaleBillProductSelListActivity activity;
    /**
     * Chooses the row layout and whether selection shows as the mark's selected state (true) or
     * its visibility (false).
     */
    boolean picMode;
    List<Inventory> products;

    public ProductListAdapter2(SaleBillProductSelListActivity saleBillProductSelListActivity, List<Inventory> list, boolean picMode) {
        this.activity = saleBillProductSelListActivity;
        this.picMode = picMode;
        this.products = list;
    }

    @Override
    public final int getCount() {
        return this.products.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.products.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Ids are list positions, not product ids, so they change whenever products is reordered.
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ProductItemHolder2 holder;
        View itemView;
        // A recycled view without a holder tag is treated as new, and a fresh row is inflated.
        if (view == null || view.getTag() == null) {
            if (this.picMode) {
                itemView = LayoutInflater.from(this.activity.getBaseContext()).inflate(2130903135, null);
            } else {
                itemView = LayoutInflater.from(this.activity.getBaseContext()).inflate(2130903137, null);
            }
            holder = new ProductItemHolder2(this.activity, itemView);
            // The holder is stored as the tag so later binds of this view skip the id lookups.
            itemView.setTag(holder);
            view = itemView;
        } else {
            itemView = view;
            holder = (ProductItemHolder2) view.getTag();
        }
        // Selection is matched by product id, not position, so it still applies after products is
        // reordered or filtered.
        if (this.activity.selectedMap.containsKey(((Inventory) this.products.get(i)).getId())) {
            if (this.picMode) {
                holder.checkBox.setSelected(true);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
            }
            holder.amountLayout.setVisibility(View.VISIBLE);
            // Each summary fills a format string with the stored text for count, price or amount.
            holder.countTxv.setText(this.activity.getString(2131165272, new Object[]{((ProductSelected) this.activity.selectedMap.get(((Inventory) this.products.get(i)).getId())).getSelectCounts()}));
            holder.priceTxv.setText(this.activity.getString(2131165273, new Object[]{((ProductSelected) this.activity.selectedMap.get(((Inventory) this.products.get(i)).getId())).getSelectPrice()}));
            holder.amountTxv.setText(this.activity.getString(2131165274, new Object[]{((ProductSelected) this.activity.selectedMap.get(((Inventory) this.products.get(i)).getId())).getSelectAmount()}));
        } else {
            if (this.picMode) {
                holder.checkBox.setSelected(false);
            } else {
                holder.checkBox.setVisibility(View.INVISIBLE);
            }
            // Both branches set the mark and summary explicitly, because a recycled view may still
            // show another product's selection.
            holder.amountLayout.setVisibility(View.GONE);
        }
        // New listeners are set on every bind because the position they capture changes when a
        // view is reused.
        holder.checkBox.setOnTouchListener(new CheckboxTouchListener(this, holder, i));
        holder.nameTxv.setText(((Inventory) this.products.get(i)).getName());
        // Stock is the plain quantity followed directly by the unit: 12.5 and unit kg give
        // "12.5kg".
        holder.qtyTxv.setText(new StringBuilder(String.valueOf(((Inventory) this.products.get(i)).getQty().toPlainString())).append(((Inventory) this.products.get(i)).getUnit()).toString());
        // All three prices are filled whatever the bill type; the holder has already hidden the
        // columns that do not apply.
        holder.purPriceTxv.setText("进:￥" + ((Inventory) this.products.get(i)).getPurPrice().toPlainString());
        holder.tradePriceTxv.setText("批:￥" + ((Inventory) this.products.get(i)).getTradePrice().toPlainString());
        holder.retailPriceTxv.setText("零:￥" + ((Inventory) this.products.get(i)).getRetailPrice().toPlainString());
        if (!this.picMode) {
            this.activity.doWhenPicMode(itemView, (Inventory) this.products.get(i), i);
        }
        // A release anywhere on the row opens the quantity dialog for this position.
        itemView.setOnTouchListener(new ProductEditTouchListener(this, i));
        return itemView;
    }
}
