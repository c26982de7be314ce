/*
 * Dispatches clicks on the bill screen's controls by view id. One id opens the date dialog, one
 * asks to delete the bill, and two launch picker screens whose results return to the activity
 * under request codes 601 (SaleBillSelectCustomerActivity) and 600
 * (SaleBillSelectProductActivity). Unmatched ids do nothing.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dornemex.sdk.analytics.event.EventTracker;

final class BillActionClickListener implements View.OnClickListener {
    final SaleReturnUpdateActivity activity;

    BillActionClickListener(SaleReturnUpdateActivity saleReturnUpdateActivity) {
        this.activity = saleReturnUpdateActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case 2131099925:
                this.activity.showSetDatetimeDialog();
                return;
            case 2131099927:
                intent = new Intent(this.activity.getBaseContext(), SaleBillSelectCustomerActivity.class);
                this.activity.startActivityForResult(intent, 601);
                EventTracker.trackEvent(this.activity.getContext(), "event_customer_select");
                return;
            case 2131099929:
                intent = new Intent(this.activity.getBaseContext(), SaleBillSelectProductActivity.class);
                Bundle bundle = new Bundle();
                // The selection goes out under "productMap", the same key
                // ProductSelectConfirmListener uses when it returns a selection.
                bundle.putSerializable("productMap", this.activity.selectMap);
                intent.putExtras(bundle);
                intent.putExtra("billType", "sale");
                // Calling equals on the literal means a null contact name gives false instead of
                // throwing.
                intent.putExtra("is_contack_default", "零售客户".equals(this.activity.selectContack.getName()));
                this.activity.startActivityForResult(intent, 600);
                EventTracker.trackEvent(this.activity.getContext(), "event_commondity_select");
                return;
            case 2131099933:
                this.activity.tipDeleteBill();
                return;
            default:
                return;
        }
    }
}
