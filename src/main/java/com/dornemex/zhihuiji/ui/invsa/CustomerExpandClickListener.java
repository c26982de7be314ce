/*
 * Toggles the expandable area of a tapped customer row and records the customer's id in the
 * activity's expandSet. CustomerListAdapter reads that set to restore the same state when rows are
 * recycled.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.view.View;
import android.widget.AdapterView;

import com.dornemex.youshang.view.sortview.SortModel;
import com.dornemex.zhihuiji.model.contack.Contack;

final class CustomerExpandClickListener implements AdapterView.OnItemClickListener {
    final SaleCustomerDebtActivity activity;

    CustomerExpandClickListener(SaleCustomerDebtActivity saleCustomerDebtActivity) {
        this.activity = saleCustomerDebtActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        View expandLayout = view.findViewById(2131100083);
        // isShown is also false when an ancestor is hidden; in that case the row is expanded and
        // its id added.
        if (expandLayout.isShown()) {
            this.activity.expandSet.remove(((Contack) ((SortModel) this.activity.customerList_lv.getItemAtPosition(i)).getObj()).getId());
            expandLayout.setVisibility(View.GONE);
            return;
        }
        this.activity.expandSet.add(((Contack) ((SortModel) this.activity.customerList_lv.getItemAtPosition(i)).getObj()).getId());
        expandLayout.setVisibility(View.VISIBLE);
    }
}
