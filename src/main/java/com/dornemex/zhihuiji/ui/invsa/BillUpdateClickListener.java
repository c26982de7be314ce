/*
 * Routes taps on the sale-bill screen by view id. It starts the sale-return screen in "add" mode,
 * opens the date dialog, launches customer or product selection for a result, or asks to delete
 * the bill. Customer and product picks use request codes 601 and 600 and are recorded as analytics
 * events; any other id is ignored.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dornemex.sdk.analytics.event.EventTracker;
import com.dornemex.zhihuiji.R;

// 销售单界面点击事件监听器
final class BillUpdateClickListener implements android.view.View.OnClickListener {
    final SaleBillUpdateActivity activity;

    BillUpdateClickListener(SaleBillUpdateActivity context) {
        activity = context;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            // 销售退货
            case R.id.return_type_title :
                Intent returnIntent = new Intent(activity.getBaseContext(), SaleReturnUpdateActivity.class);
                // setClass names the same target class as the constructor, this time resolved
                // against the activity's own context.
                returnIntent.setClass(activity.getContext(), SaleReturnUpdateActivity.class);
                returnIntent.putExtra("pagetype", "add");
                activity.startActivity(returnIntent);
                break;
            // 选择时间
            case R.id.sale_date_title :
            	activity.showSetDatetimeDialog();
                break;
            // 选择客户
            case R.id.customer_title :
                Intent customerIntent = new Intent(activity.getBaseContext(), SaleBillSelectCustomerActivity.class);
                // 跳转到客户列表页面
                activity.startActivityForResult(customerIntent, 601);
                // The event is recorded right after the launch request, before any customer has
                // actually been chosen.
                EventTracker.trackEvent(activity.getContext(), "event_customer_select");
                break;
            // 选择商品
            case R.id.product_title :
                // The product screen also gets a flag that is true only when the chosen customer's
                // name equals the retail-customer literal exactly.
                Intent productIntent = new Intent(activity.getBaseContext(), SaleBillSelectProductActivity.class);
                Bundle productBundle = new Bundle();
                // 将上一页选择的商品数据传递过去
                productBundle.putSerializable("productMap", activity.selectMap);
                productIntent.putExtras(productBundle);
                // 将销售标识传入
                productIntent.putExtra("billType", "sale");
                // 传入当前客户是否为零售客户
                productIntent.putExtra("is_contack_default","零售客户".equals(activity.selectContack.getName()));
                // 跳转到商品列表页面
                activity.startActivityForResult(productIntent, 600);
                EventTracker.trackEvent(activity.getContext(), "event_commondity_select");
                break;
            // 删除
            case R.id.sale_member_delete :
                activity.tipDeleteBill();
                break;
            default :
                break;
        }
    }
}
