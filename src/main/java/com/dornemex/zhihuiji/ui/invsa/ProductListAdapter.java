/*
 * Binds products to rows of a sorted, letter-sectioned list, in list or picture layout. Each bind
 * reuses the row's ProductItemHolder through the view tag and shows the selection details kept in
 * the activity's selected map. It then writes name, stock and prices and adds section letters.
 * Finally it attaches new touch listeners: SelectToggleTouchListener to unselect and
 * ProductItemTouchListener to open the quantity dialog.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.view.LayoutInflater;
import android.view.View;

import com.dornemex.sdk.common.util.NumberUtils;
import com.dornemex.youshang.view.sortview.SortAdapter;
import com.dornemex.youshang.view.sortview.SortModel;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.model.inventory.Inventory;

import java.math.BigDecimal;
import java.util.List;

class ProductListAdapter extends SortAdapter {
    final SaleBillSelectProductActivity activity;
    /**
     * Picks the row layout when a row is inflated, and how the select box shows state: selected
     * state in list mode, visibility in picture mode.
     */
    boolean listMode;

    public ProductListAdapter(SaleBillSelectProductActivity activity, List infos, boolean listMode) {
        super(infos);
        this.activity = activity;
        activity.getContext();
        this.listMode = listMode;
    }

    @Override
    public final View getItemView(final int position, View convertView, Object object) {
        final Inventory inv = (Inventory) object;
        ProductItemHolder holder;
        // A row that already carries a holder tag is reused; otherwise one is inflated and tagged.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ProductItemHolder) convertView.getTag();
        } else {
            if (listMode) {
                convertView = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.product_list_item, null);
            } else {
                convertView = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.product_pic_item, null);
            }
            holder = new ProductItemHolder(activity, convertView);
            convertView.setTag(holder);
        }
        // 如果商品已加入“销售商品列表”，更改界面状态并显示具体信息
        if (activity.selectedMap.containsKey(inv.getId())) {
            if (listMode) {
                holder.selectCheckBox.setSelected(true);
            } else {
                holder.selectCheckBox.setVisibility(View.VISIBLE);
            }
            holder.selectedInfoLayout.setVisibility(View.VISIBLE);
            // The count is shown as stored; price and amount are formatted to at most two
            // decimals, and the amount is shown as an absolute value.
            holder.selectCountsText.setText(activity.getString(R.string.product_select_counts_more, activity.selectedMap.get(inv.getId()).getSelectCounts()));
            holder.selectPriceText.setText(activity.getString(R.string.product_select_price_more, NumberUtils.format(new BigDecimal(activity.selectedMap
                    .get(inv.getId()).getSelectPrice()), "0.##")));
            holder.selectAmountText.setText(activity.getString(R.string.product_select_amount_more, NumberUtils.format(
                    new BigDecimal(activity.selectedMap.get(inv.getId()).getSelectAmount()).abs(), "0.##")));
        } else {
            // Both branches set the state explicitly because a reused row may still show the
            // previous product's selection.
            if (listMode) {
                holder.selectCheckBox.setSelected(false);
            } else {
                holder.selectCheckBox.setVisibility(View.INVISIBLE);
            }
            holder.selectedInfoLayout.setVisibility(View.GONE);
        }
        // 设置商品点击事件
        holder.selectCheckBox.setOnTouchListener(new SelectToggleTouchListener(this, holder, inv));
        // 设置商品信息显示
        holder.productNameText.setText(inv.getName());
        // Stock is the plain quantity followed directly by the unit.
        holder.quantityText.setText(String.valueOf(inv.getQty().toPlainString()) + inv.getUnit());
        holder.purchasePriceText.setText("进:" + "￥" + inv.getPurPrice().toPlainString());
        holder.tradePriceText.setText("批:" + "￥" + inv.getTradePrice().toPlainString());
        holder.retailPriceText.setText("零:" + "￥" + inv.getRetailPrice().toPlainString());
        // 如果处于图片模式设置ImageView
        if (!listMode) {
            // In picture mode the activity fills the row's image for this product and position.
            activity.doWhenPicMode(convertView, inv, position);
        }
        // 分组的第一项显示首字母
        if (isSectionStart(position)) {
            holder.sortLetterText.setVisibility(View.VISIBLE);
            holder.sortDivider.setVisibility(View.VISIBLE);
            holder.sortLetterText.setText(((SortModel) getItem(position)).getSortLetters().toUpperCase().charAt(0) + "");
        } else {
            holder.sortLetterText.setVisibility(View.GONE);
            holder.sortDivider.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind so it holds the product now shown in this reused
        // row.
        convertView.setOnTouchListener(new ProductItemTouchListener(this, inv));
        return convertView;
    }

    public final boolean getListMode() {
        return listMode;
    }
}
