/*
 * On any click, opens the debt collection screen for the customer shown on the detail screen,
 * passing the activity's contack as the "customer" extra and launching with request code 602.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class DetailDebtCollectClickListener implements View.OnClickListener {
    final SaleCustomerDetailActivity activity;

    DetailDebtCollectClickListener(SaleCustomerDetailActivity saleCustomerDetailActivity) {
        this.activity = saleCustomerDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.getBaseContext(), SaleDebtCollectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("customer", this.activity.contack);
        intent.putExtras(bundle);
        this.activity.startActivityForResult(intent, 602);
    }
}
