/*
 * Orders sort-view entries by customer name using a Chinese-locale Collator rather than plain
 * String comparison.
 */
package com.dornemex.zhihuiji.ui.invsa;

import com.dornemex.youshang.view.sortview.SortModel;
import com.dornemex.zhihuiji.model.contack.Contack;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

final class ContactNameComparator implements Comparator {
    final SaleCustomerDebtActivity activity;

    ContactNameComparator(SaleCustomerDebtActivity saleCustomerDebtActivity) {
        this.activity = saleCustomerDebtActivity;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be SortModel objects wrapping a Contack; anything else fails the
        // casts with ClassCastException.
        SortModel sortModel = (SortModel) obj;
        SortModel sortModel2 = (SortModel) obj2;
        // A Collator is fetched on every comparison, and names are compared as the collator ranks
        // them for that locale.
        return Collator.getInstance(Locale.CHINESE).compare(((Contack) sortModel.getObj()).getName(), ((Contack) sortModel2.getObj()).getName());
    }
}
