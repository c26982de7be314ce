package com.dornemex.zhihuiji.ui.invsa;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.dornemex.sdk.analytics.event.EventTracker;
import com.dornemex.zhihuiji.model.invsa.InventrySa;
import com.dornemex.zhihuiji.ui.view.ProductSelected;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Confirms deletion of a return bill, building one line record per selected product so deleteWithDetails
 * receives the bill's lines.
 */
final class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
    final SaleReturnUpdateActivity activity;

    DeleteConfirmListener2(SaleReturnUpdateActivity saleReturnUpdateActivity) {
        this.activity = saleReturnUpdateActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        List<InventrySa> items = new ArrayList<InventrySa>();
        for (Long l : this.activity.selectMap.keySet()) {
            InventrySa inventrySa = new InventrySa();
            // Ids come from the clock, so lines built within the same millisecond share one id.
            inventrySa.setId(System.currentTimeMillis());
            inventrySa.setInvSaId(this.activity.bill.getId());
            inventrySa.setInvtryId(((ProductSelected) this.activity.selectMap.get(l)).getProduct().getId());
            // BigDecimal(String) throws on a blank or non-numeric count, price or amount.
            // The screen shows a return's lines as positive; they are stored negative.
            inventrySa.setQty(new BigDecimal(((ProductSelected) this.activity.selectMap.get(l)).getSelectCounts()).negate());
            inventrySa.setPrice(new BigDecimal(((ProductSelected) this.activity.selectMap.get(l)).getSelectPrice()));
            inventrySa.setAmount(new BigDecimal(((ProductSelected) this.activity.selectMap.get(l)).getSelectAmount()).negate());
            inventrySa.setTransType(150601L);
            items.add(inventrySa);
        }
        // Any result other than 1 counts as failure and keeps the screen open.
        if (this.activity.invSaBiz.deleteWithDetails(this.activity.bill, items) != 1) {
            this.activity.showToast("删除失败");
        } else {
            EventTracker.trackEvent(this.activity.getBaseContext(), "event_sale_bill_return_delete");
            Intent intent = new Intent();
            intent.putExtra("delete", true);
            // The "delete" extra tells the caller the bill is gone.
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
        dialogInterface.dismiss();
    }
}
