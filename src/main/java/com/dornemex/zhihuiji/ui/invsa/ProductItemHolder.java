/*
 * Caches the views of one row in the product-selection list and decides which price columns show.
 * ProductListAdapter creates one per inflated row, stores it as the row's tag and fills it on each
 * bind. SelectToggleTouchListener reads its select box and selected-info layout to undo a
 * selection.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.sdk.common.log.Logger;
import com.dornemex.zhihuiji.R;

final class ProductItemHolder {
   
    final SaleBillSelectProductActivity activity;
    // 商品名称
    TextView productNameText;
    // 商品数量
    TextView quantityText;
    // 商品选中状态按钮
    TextView selectCheckBox;
    // 商品进价
    TextView purchasePriceText;
    // 商品批发价
    TextView tradePriceText;
    // 商品零售价
    TextView retailPriceText;
    // 已选中-商品信息布局
    LinearLayout selectedInfoLayout;
    // 已选中-商品数量
    TextView selectCountsText;
    // 已选中-商品实际价格
    TextView selectPriceText;
    // 已选中-商品总额
    TextView selectAmountText;
    // 头部文字
    private TextView headerText;
    // 头部图标
    private ImageView headerIcon;
    // 分组字母
    TextView sortLetterText;
    // 分隔线
    View sortDivider;

    /**
     * Price visibility depends on the activity's bill type and is set only here, when the row is
     * first created; binding never changes it again.
     */
    public ProductItemHolder(SaleBillSelectProductActivity context, View convertView) {
        activity = context;
        productNameText = (TextView) convertView.findViewById(R.id.itemProductName);
        quantityText = (TextView) convertView.findViewById(R.id.itemProductQuantity);
        // In list mode a selection shows through this view's selected state, in picture mode
        // through its visibility.
        selectCheckBox = (TextView) convertView.findViewById(R.id.itemProductSelect);
        purchasePriceText = (TextView) convertView.findViewById(R.id.itemProductPurPrice);
        tradePriceText = (TextView) convertView.findViewById(R.id.itemProductTradePrice);
        retailPriceText = (TextView) convertView.findViewById(R.id.itemProductRetailPrice);
        selectedInfoLayout = (LinearLayout) convertView.findViewById(R.id.itemProductInfoLayout);
        selectCountsText = (TextView) convertView.findViewById(R.id.itemProductSelectCounts);
        selectPriceText = (TextView) convertView.findViewById(R.id.itemProductSelectPrice);
        selectAmountText = (TextView) convertView.findViewById(R.id.itemProductSelectAmount);
        headerText = (TextView) convertView.findViewById(R.id.headerText);
        headerIcon = (ImageView) convertView.findViewById(R.id.headerIcon);
        sortLetterText = (TextView) convertView.findViewById(R.id.sort_icon);
        sortDivider = convertView.findViewById(R.id.sort_divider);
        // A sale hides the purchase price, and a purchase hides the trade and retail prices. Any
        // other type is logged and leaves all three shown.
        if ("sale".equals(context.billType)) {
            purchasePriceText.setVisibility(View.GONE);
        } else if ("purchase".equals(context.billType)) {
            tradePriceText.setVisibility(View.GONE);
            retailPriceText.setVisibility(View.GONE);
        } else {
            Logger.d(SaleBillSelectProductActivity.TAG, "billType illegal");
        }
    }
}
