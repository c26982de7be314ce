/*
 * Returns the tapped customer to the calling screen. It takes the Contack wrapped by the clicked
 * entry, puts it in the result Intent under "selectcustomer" with RESULT_OK, and finishes the
 * activity.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dornemex.youshang.view.sortview.SortModel;
import com.dornemex.zhihuiji.model.contack.Contack;

final class CustomerItemClickListener2 implements AdapterView.OnItemClickListener {

    final SaleBillSelectCustomerActivity activity;

    CustomerItemClickListener2(SaleBillSelectCustomerActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The click index is used directly on activity.contackList, so that list must be in the
        // same order as the rows shown.
        Contack contack = (Contack) ((SortModel) activity.contackList.get(i)).getObj();
        bundle.putSerializable("selectcustomer", contack);
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
