/*
 * Confirm button of the delete-bill dialog. It turns each entry of the activity's selected-product
 * map into an InventrySa line and passes the bill and the lines to deleteWithDetails. A result of
 * 1 records an analytics event, returns RESULT_OK with a "delete" flag and closes the screen; any
 * other result shows a failure toast.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.dornemex.sdk.analytics.event.EventTracker;
import com.dornemex.zhihuiji.model.invsa.InventrySa;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

// 删除对话框确认按钮监听器
final class DeleteBillConfirmListener implements DialogInterface.OnClickListener {
    final SaleBillUpdateActivity activity;

    DeleteBillConfirmListener(SaleBillUpdateActivity context) {
        activity = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
		// Builds one line per selected product to pass to deleteWithDetails along with the bill.
		List<InventrySa> items = new ArrayList<InventrySa>();
	    // 遍历“已选择的产品列表”，组装单据商品信息
        for (Long id : activity.selectMap.keySet()) {
            // Quantity, price and amount are parsed from the strings stored for each selected
            // product.
            InventrySa venSaInfo = new InventrySa();
            // 以时间戳作为ID
            venSaInfo.setId(System.currentTimeMillis());
            // 销售ID
            venSaInfo.setInvSaId(activity.bill.getId());
            // 商品ID
            venSaInfo.setInvtryId(activity.selectMap.get(id).getProduct().getId());
            // 销售数量
            venSaInfo.setQty(new BigDecimal(activity.selectMap.get(id).getSelectCounts()));
            // 销售价格
            venSaInfo.setPrice(new BigDecimal(activity.selectMap.get(id).getSelectPrice()));
            // 销售总额
            venSaInfo.setAmount(new BigDecimal(activity.selectMap.get(id).getSelectAmount()));
            // 交易类型
            venSaInfo.setTransType(150601L);
            items.add(venSaInfo);
		}
        // 删除单据及所选商品
        if (activity.invSaBiz.deleteWithDetails(activity.bill, items) == 1) {
        	EventTracker.trackEvent(activity.getBaseContext(), "event_sale_bill_delete");
        	// 向上一页传入Intent
	        Intent calIntent = new Intent();
	        // The caller can read this extra to tell that the bill was removed rather than edited.
	        calIntent.putExtra("delete", true);
	        activity.setResult(Activity.RESULT_OK, calIntent);
            activity.finish();
        } else {
            activity.showToast("删除失败");
        }
        // The dialog is dismissed on both outcomes, after finish() on success.
        dialogInterface.dismiss();
    }
}
