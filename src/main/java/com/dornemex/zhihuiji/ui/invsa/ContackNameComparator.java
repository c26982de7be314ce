/*
 * Sorts customer list entries by the name of the Contack each one wraps, using a Collator for the
 * Chinese locale so names follow that locale's collation rather than raw character codes.
 */
package com.dornemex.zhihuiji.ui.invsa;

import com.dornemex.youshang.view.sortview.SortModel;
import com.dornemex.zhihuiji.model.contack.Contack;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

final class ContackNameComparator implements Comparator {

    final SaleBillSelectCustomerActivity activity;

    ContackNameComparator(SaleBillSelectCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        SortModel o1 = (SortModel) lhs;
        SortModel o2 = (SortModel) rhs;
        // Each SortModel must carry a Contack, or the cast throws ClassCastException.
        Contack contack1 = (Contack) o1.getObj();
        Contack contack2 = (Contack) o2.getObj();
        return Collator.getInstance(Locale.CHINESE).compare(contack1.getName(), contack2.getName());
    }
}
