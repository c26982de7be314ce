/*
 * Scrolls the customer list to the first row of the section for the letter touched on the index
 * bar.
 */
package com.dornemex.zhihuiji.ui.invsa;

import com.dornemex.youshang.view.sortview.OnTouchingLetterChangedListener;

final class LetterSelectListener implements OnTouchingLetterChangedListener {

    final SaleBillSelectCustomerActivity activity;

    LetterSelectListener(SaleBillSelectCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTouchingLetterChanged(String s) {
        CustomerAdapter adapter = (CustomerAdapter) activity.customerList_lv.getAdapter();
        // Only the first character of the touched string is used.
        int position = adapter.getPositionForSection(s.charAt(0));
        // -1 means no section for that letter, and the list then keeps its current position.
        if(position!=-1) {
            activity.customerList_lv.setSelection(position);
        }
    }
}
