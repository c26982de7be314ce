/*
 * Shows a stored sale return read-only through BaseSaleBillDetailActivity, which is given this
 * layout, this title and the SaleReturnUpdateActivity class. The two overrides negate the stored
 * total, quantities and amounts so they read as positive.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.model.inventory.Inventory;
import com.dornemex.zhihuiji.model.invsa.InventrySa;

/**
 * 销售退货单详情（只读，数量与金额按正数显示）
 */
public class SaleReturnDetaileActivity extends BaseSaleBillDetailActivity {

    public SaleReturnDetaileActivity() {
        super(R.layout.activity_sale_return_detail, R.string.sale_return_detail_title, SaleReturnUpdateActivity.class);
    }

    @Override
    void showAmounts() {
        ((TextView) findViewById(R.id.detail_total_txv)).setText("￥" + bill.getAmount().negate().toPlainString());
    }

    @Override
    View productRow(LayoutInflater inflater, Inventory product, InventrySa item) {
        SaleReturnDetailHolder holder = new SaleReturnDetailHolder(this, inflater.inflate(R.layout.item_sale_return_products_lv, productsLnlyt, false));
        holder.nameTxv.setText(product.getName());
        // Quantity and amount are negated but the price is not; for example, a stored qty of -2
        // and amount of -30 show as 2 and ￥30 beside a price of ￥15. toPlainString keeps the
        // figures out of exponent form.
        holder.qtyTxv.setText(item.getQty().negate().toPlainString() + product.getUnit());
        holder.priceTxv.setText("￥" + item.getPrice().toPlainString());
        holder.amountTxv.setText("￥" + item.getAmount().negate().toPlainString());
        return holder.itemView;
    }
}
