/*
 * Handles taps on the product-selection list only while it shows assist entries. The tapped
 * entry's name and the current search text are sent to activity.loadData, and taps under any other
 * adapter do nothing.
 */
package com.dornemex.zhihuiji.ui.invsa;

import android.view.View;
import android.widget.AdapterView;

import com.dornemex.zhihuiji.model.assist.Assist;
import com.dornemex.zhihuiji.ui.inventory.AssistListAdapter;

final class ProductItemClickListener implements AdapterView.OnItemClickListener {

    final SaleBillSelectProductActivity activity;

    ProductItemClickListener(SaleBillSelectProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The position is shifted down by one before the item lookup, so a tap reported at 3 reads
        // item 2.
        position -= 1;
        if (activity.selectGoods_lv.getWrappedAdapter() instanceof AssistListAdapter) {
            // When there is no title-bar search, the query is an empty string.
            String searchQuery = activity.titleBarSearch == null ? "" : activity.titleBarSearch.getSearchText();
            activity.loadData(searchQuery, ((Assist) activity.selectGoods_lv.getItemAtPosition(position)).getName());
        }
    }

}
