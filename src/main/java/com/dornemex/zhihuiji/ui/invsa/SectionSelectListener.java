/*
 * Scrolls the customer list when a letter on the side index is touched: the letter's first
 * character is mapped to a section position by the list's adapter.
 */
package com.dornemex.zhihuiji.ui.invsa;

import com.dornemex.youshang.view.sortview.OnTouchingLetterChangedListener;

final class SectionSelectListener implements OnTouchingLetterChangedListener {
    final SaleCustomerDebtActivity activity;

    SectionSelectListener(SaleCustomerDebtActivity saleCustomerDebtActivity) {
        this.activity = saleCustomerDebtActivity;
    }

    @Override
    public final void onTouchingLetterChanged(String str) {
        int positionForSection = ((CustomerListAdapter) this.activity.customerList_lv.getAdapter()).getPositionForSection(str.charAt(0));
        // A result of -1 means no section starts with that letter, and the list stays where it is.
        if (positionForSection != -1) {
            this.activity.customerList_lv.setSelection(positionForSection);
        }
    }
}
