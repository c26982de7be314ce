/*
 * Click handler shared by the six entry buttons of BusinessHomeFragment. onClick maps the clicked
 * view's id to a purchase or sale activity and records the same event name with both EventTracker
 * and EventReporter. It then starts that activity through the fragment. An id it does not know is
 * logged as a warning, and nothing is started.
 */
package com.dornemex.zhihuiji.ui.global;

import android.content.Intent;
import android.view.View;

import com.dornemex.sdk.analytics.EventReporter;
import com.dornemex.sdk.analytics.event.EventTracker;
import com.dornemex.sdk.common.log.Logger;
import com.dornemex.zhihuiji.R;
import com.dornemex.zhihuiji.ui.invpu.PurchaseBillEditActivity;
import com.dornemex.zhihuiji.ui.invpu.PurchaseBillsHistoryActivity;
import com.dornemex.zhihuiji.ui.invpu.PurchaseSupplierDebtListActivity;
import com.dornemex.zhihuiji.ui.invsa.SaleBillUpdateActivity;
import com.dornemex.zhihuiji.ui.invsa.SaleCustomerDebtActivity;
import com.dornemex.zhihuiji.ui.invsa.SaleHistoryActivity;

/**
 * Function: listen for the click event happening in the fragment of BusinessHomeFragment <br/>
 */
public final class BusinessHomeClickListener implements View.OnClickListener {
  /**
   * Supplies the context for the intents and the analytics calls, and launches the chosen
   * activity.
   */
  final BusinessHomeFragment fragment;

  public BusinessHomeClickListener(BusinessHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    // Built empty here; each case only sets its target class, so the single startActivity call
    // after the switch serves every case.
    Intent intent = new Intent();
    switch (v.getId()) {
    case R.id.purchase_create_button:
      intent.setClass(fragment.getContext(), PurchaseBillEditActivity.class);
      EventTracker.trackEvent(fragment.getContext(), "medule_purchase_bill_create");
      EventReporter.onEvent(fragment.getContext(), "medule_purchase_bill_create");
      break;
    case R.id.purchase_history_button:
      intent.setClass(fragment.getContext(), PurchaseBillsHistoryActivity.class);
      EventTracker.trackEvent(fragment.getContext(), "medule_purchase_bill_history");
      EventReporter.onEvent(fragment.getContext(), "medule_purchase_bill_history");
      break;
    case R.id.purchase_debt_button:
      intent.setClass(fragment.getContext(), PurchaseSupplierDebtListActivity.class);
      EventTracker.trackEvent(fragment.getContext(), "medule_purchase_supplier_debt");
      EventReporter.onEvent(fragment.getContext(), "medule_purchase_supplier_debt");
      break;
    case R.id.sale_create_button:
      intent.setClass(fragment.getContext(), SaleBillUpdateActivity.class);
      // Only this entry adds an extra: key pagetype with value add. The other entries send no
      // extras.
      intent.putExtra("pagetype", "add");
      EventTracker.trackEvent(fragment.getContext(), "medule_sale_bill_create");
      EventReporter.onEvent(fragment.getContext(), "medule_sale_bill_create");
      break;
    case R.id.sale_history_button:
      intent.setClass(fragment.getContext(), SaleHistoryActivity.class);
      EventTracker.trackEvent(fragment.getContext(), "medule_sale_bill_history");
      EventReporter.onEvent(fragment.getContext(), "medule_sale_bill_history");
      break;
    case R.id.sale_debt_button:
      intent.setClass(fragment.getContext(), SaleCustomerDebtActivity.class);
      EventTracker.trackEvent(fragment.getContext(), "medule_sale_customer_debt");
      EventReporter.onEvent(fragment.getContext(), "medule_sale_customer_debt");
      break;
    default:
      // Returning here skips startActivity, so an unknown id never launches an intent with no
      // target class.
      Logger.warn("YS.BusinessHomeFragment", "Invalid request...");
      return;
    }
    // Launched through the fragment's own startActivity rather than through its context.
    fragment.startActivity(intent);
  }
}
