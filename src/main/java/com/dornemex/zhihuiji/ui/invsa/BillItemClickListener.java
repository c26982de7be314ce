/*
 * Handles taps on the sale history list. It reads the tapped bill from the activity's billList,
 * opens a detail screen chosen by the bill's transaction type, and passes the bill as the
 * serializable extra "bill".
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dornemex.zhihuiji.model.invsa.InvSa;

final class BillItemClickListener implements AdapterView.OnItemClickListener {
    final SaleHistoryActivity activity;

    BillItemClickListener(SaleHistoryActivity saleHistoryActivity) {
        this.activity = saleHistoryActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        InvSa invSa = (InvSa) this.activity.billList.get(i);
        Intent intent;
        if (invSa.getTransType().longValue() == 150601) {
            intent = new Intent(this.activity.getBaseContext(), SaleBillDetailActivity.class);
        } else if (invSa.getTransType().longValue() == 150602) {
            intent = new Intent(this.activity.getBaseContext(), SaleReturnDetaileActivity.class);
        } else {
            // Any other transaction type ignores the tap, so no position is recorded and nothing
            // is launched.
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("bill", invSa);
        intent.putExtras(bundle);
        // The tapped position is stored on the activity before the launch, so it is already set
        // when request 301 returns.
        this.activity.selectPosition = i;
        this.activity.startActivityForResult(intent, 301);
    }
}
