/*
 * Holds the views of one product row, found by id once when the row is inflated, so
 * ProductListAdapter2 can rebind a reused row without more lookups. The constructor also hides the
 * price columns that do not apply to the bill type: the purchase price on sale bills, and the
 * trade and retail prices on purchase bills. This runs only on creation, so a holder keeps the
 * columns of the bill type that was current when it was built.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.sdk.common.log.Logger;

final class ProductItemHolder2 {
    final SaleBillProductSelListActivity activity;
    TextView amountTxv;
    /**
     * Visible only for selected products; holds the count, price and amount summaries.
     */
    LinearLayout amountLayout;
    /**
     * A TextView used as the selection mark. Depending on the adapter's picMode, its selected
     * state or its visibility shows whether the product is chosen.
     */
    TextView checkBox;
    TextView countTxv;
    private ImageView imageView;
    TextView nameTxv;
    TextView priceTxv;
    TextView purPriceTxv;
    private TextView expandTxv;
    private View expandView;
    TextView qtyTxv;
    TextView retailPriceTxv;
    TextView tradePriceTxv;
    private TextView unitTxv;

    public ProductItemHolder2(SaleBillProductSelListActivity saleBillProductSelListActivity, View view) {
        this.activity = saleBillProductSelListActivity;
        this.nameTxv = (TextView) view.findViewById(2131100089);
        this.qtyTxv = (TextView) view.findViewById(2131100088);
        this.checkBox = (TextView) view.findViewById(2131100086);
        this.purPriceTxv = (TextView) view.findViewById(2131100090);
        this.tradePriceTxv = (TextView) view.findViewById(2131100091);
        this.retailPriceTxv = (TextView) view.findViewById(2131100092);
        this.amountLayout = (LinearLayout) view.findViewById(2131100093);
        this.countTxv = (TextView) view.findViewById(2131100094);
        this.priceTxv = (TextView) view.findViewById(2131100095);
        this.amountTxv = (TextView) view.findViewById(2131100096);
        // These two ids are the same ones ProductImageCallback looks up in a row view.
        this.unitTxv = (TextView) view.findViewById(2131100037);
        this.imageView = (ImageView) view.findViewById(2131100036);
        this.expandTxv = (TextView) view.findViewById(2131100029);
        this.expandView = view.findViewById(2131100030);
        if ("sale".equals(saleBillProductSelListActivity.billType)) {
            this.purPriceTxv.setVisibility(View.GONE);
        } else if ("purchase".equals(saleBillProductSelListActivity.billType)) {
            this.tradePriceTxv.setVisibility(View.GONE);
            this.retailPriceTxv.setVisibility(View.GONE);
        } else {
            Logger.d(SaleBillProductSelListActivity.TAG, "billType illegal");
        }
    }
}
