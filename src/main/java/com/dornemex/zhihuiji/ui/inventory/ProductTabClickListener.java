/*
 * Switches the product screen between its all-products view, its category view and a barcode scan,
 * choosing by the clicked view's id.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.dornemex.sdk.analytics.event.EventTracker;
import com.dornemex.zhihuiji.common.barcode.CaptureActivity;

final class ProductTabClickListener implements View.OnClickListener {
    final ProductHomeFragment fragment;

    ProductTabClickListener(ProductHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId())
        {
            case 2131099874:
                this.fragment.allTab.setSelected(true);
                this.fragment.categoryTab.setSelected(false);
                // Searches with an empty keyword and no category filter.
                this.fragment.searchProducts("", null);
                break;
            case 2131099875:
                this.fragment.allTab.setSelected(false);
                this.fragment.categoryTab.setSelected(true);
                // Asks background case 2 for the assists whose parentId is -1, which UI case 2
                // then shows.
                Message message = new Message();
                message.what = 2;
                message.obj = Integer.valueOf(-1);
                this.fragment.backgroundHandler.sendMessage(message);

                EventTracker.trackEvent(fragment.getContext(), "event_commondity_category_search");

                break;
            case 2131099876:
                EventTracker.trackEvent(fragment.getContext(), "event_commondity_barcode_search");

                // The scan's answer returns to onActivityResult under request 502 in the "RESULT"
                // extra.
                this.fragment.startActivityForResult(new Intent(this.fragment.getActivity(), CaptureActivity.class), 502);
        }

    }
}
