/*
 * Opens the quantity dialog for one product when its row is released. It inflates the dialog
 * layout and fills count, price and amount from an existing selection or from the product's
 * default price. It then wires the three calculation watchers and shows a dialog whose confirm
 * button saves through ConfirmSelectListener. Each release builds a new dialog with new fields.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dornemex.sdk.common.log.Logger;
import com.dornemex.sdk.common.util.NumberUtils;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.ui.widget.DialogBuilder;

import java.math.BigDecimal;

final class ProductItemTouchListener implements View.OnTouchListener {
    final ProductListAdapter adapter;
    private final Inventory inventory;

    ProductItemTouchListener(ProductListAdapter adapter, Inventory inventory) {
        this.adapter = adapter;
        this.inventory = inventory;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP is handled and consumed; other actions return false.
        boolean result = false;
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
        	// 获取自定义布局文件
            View viewContainer = LayoutInflater.from(adapter.activity.getBaseContext()).inflate(R.layout.product_dialog_item, null);
            EditText countEdit = (EditText) viewContainer.findViewById(R.id.productCountEdit);
            EditText priceEdit = (EditText) viewContainer.findViewById(R.id.productPriceEdit);
            EditText amountEdit = (EditText) viewContainer.findViewById(R.id.productAmountEdit);
            TextView countUnitText = (TextView) viewContainer.findViewById(R.id.productUnitText);
            // 如果已选择的产品列表已包含该产品，则获取已有信息
            if (adapter.activity.selectedMap.containsKey(inventory.getId())) {
            	// 获取产品数量
                countEdit.setText(adapter.activity.selectedMap.get(inventory.getId()).getSelectCounts());
                // 设置产品销售价格或进货价格，最多保留两位小数
                priceEdit.setText(NumberUtils.format(
                		new BigDecimal(adapter.activity.selectedMap.get(inventory.getId()).getSelectPrice()), "0.##"));
                // 获取产品销售总额或进货总额
                amountEdit.setText(NumberUtils.format(
                		new BigDecimal(adapter.activity.selectedMap.get(inventory.getId()).getSelectAmount()), "0.##"));
            } else {
            	// 如果已选择的产品列表中不包含该产品
            	// 如果是销售页面
            	if ("sale".equals(adapter.activity.billType)) {
                    // For a sale, the retail price is used when the activity's isContackDf flag is
                    // set and the trade price otherwise; a purchase uses the purchase price. Count
                    // and amount stay empty for a product not yet selected.
                    if (adapter.activity.isContackDf) {
                        priceEdit.setText(inventory.getRetailPrice().toPlainString());
                    } else {
                        priceEdit.setText(inventory.getTradePrice().toPlainString());
                    }
            	// 如果是进货页面
                } else if ("purchase".equals(adapter.activity.billType)) {
                    priceEdit.setText(inventory.getPurPrice().toPlainString());
                } else {
                	// 单据类型非法
                    Logger.d(SaleBillSelectProductActivity.TAG, "billType illegal");
                }
            }
            // 设置单位
            countUnitText.setText(inventory.getUnit());
            // 获取商品名称
            String productName = inventory.getName();
            // 获取焦点
            adapter.activity.focusOn(countEdit);
            // 添加Watcher进行计算
            priceEdit.addTextChangedListener(new PriceChangeWatcher(this, amountEdit, countEdit, priceEdit));
            // Count and price edits recompute the amount while the amount field lacks focus, and a
            // typed amount recomputes the price. Because the fields are new for each dialog,
            // watchers never pile up on one field.
            countEdit.addTextChangedListener(new CountChangeWatcher(this, amountEdit, countEdit, priceEdit));
            amountEdit.addTextChangedListener(new AmountChangeWatcher(this, amountEdit, countEdit, priceEdit));
            // 创建对话框
            DialogBuilder builder = new DialogBuilder(adapter.activity.getContext());
            builder.title = productName;
            builder.customView = viewContainer;
            // Cancel sits on the neutral button; both button listeners get this object as owner.
            builder.setPositiveButton(R.string.dialog_btn_ok, new ConfirmSelectListener(this, countEdit, priceEdit, amountEdit, inventory))
                    .setNeutralButton(R.string.dialog_btn_cancel, new CancelSelectListener(this));
            Dialog dialog = builder.create();
            dialog.setOnShowListener(new DialogShowListener(this));
            dialog.setOnDismissListener(new DialogDismissListener(this));
            // 显示对话框
            dialog.show();
            
            // Consumes the release so the row does no further handling of it.
            result = true;
        }
        return result;
    }

}
