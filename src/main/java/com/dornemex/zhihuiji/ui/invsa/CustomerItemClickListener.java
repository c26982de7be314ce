/*
 * Handles the two buttons inside an expanded customer row, and each instance is bound to one row's
 * position and contact. Both buttons store the position in the activity's detailPosition and then
 * open a screen with the contact as the "customer" extra. Request 302 opens debt collection and
 * 301 opens the customer detail; any other view is ignored.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dornemex.zhihuiji.model.contack.Contack;

final class CustomerItemClickListener implements View.OnClickListener {
    final CustomerListAdapter adapter;
    private final int position;
    private final Contack contact;

    CustomerItemClickListener(CustomerListAdapter customerListAdapter, int i, Contack contack) {
        this.adapter = customerListAdapter;
        this.position = i;
        this.contact = contack;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case 2131100084:
                // The position is set before the launch, so it is in place when the result for
                // this row comes back.
                this.adapter.activity.detailPosition = this.position;
                intent = new Intent(this.adapter.activity.getBaseContext(), SaleDebtCollectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("customer", this.contact);
                intent.putExtras(bundle);
                this.adapter.activity.startActivityForResult(intent, 302);
                return;
            case 2131100085:
                this.adapter.activity.detailPosition = this.position;
                intent = new Intent(this.adapter.activity.getBaseContext(), SaleCustomerDetailActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("customer", this.contact);
                intent.putExtras(bundle2);
                this.adapter.activity.startActivityForResult(intent, 301);
                return;
            default:
                return;
        }
    }
}
