/*
 * Holds the text views of one product row on the sale-bill detail screen. The views are looked up
 * once from the row view, so an adapter can reuse them without searching the layout again, and
 * rootView keeps the row itself.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.view.View;
import android.widget.TextView;

import com.dornemex.zhihuiji.R;

final class DetailHolder {
    final SaleBillDetailActivity activity;
    // 商品名称
    TextView nameText;
    // 商品编号
    TextView codeText;
    // 商品数量
    TextView quantityText;
    // 商品小计
    TextView totalText;    
    // 根布局
    View rootView;

    public DetailHolder(SaleBillDetailActivity context, View convertView) {
        activity = context;
        nameText = (TextView) convertView.findViewById(R.id.itemProductNameDetail);
        codeText = (TextView) convertView.findViewById(R.id.itemProductCode);
        quantityText = (TextView) convertView.findViewById(R.id.itemProductQuantityDetail);
        totalText = (TextView) convertView.findViewById(R.id.itemProductTotal);
        rootView = convertView;
    }
}
