/*
 * Orders Inventory items by search code, handing the comparison to SortLetterComparator's
 * compareLetters. Both arguments must be Inventory, or the casts throw ClassCastException.
 */
package com.dornemex.zhihuiji.ui.invsa;

import com.dornemex.youshang.view.sortview.SortLetterComparator;
import com.dornemex.zhihuiji.model.inventory.Inventory;

final class SearchCodeComparator extends SortLetterComparator {
    final SaleBillProductSelListActivity activity;

    SearchCodeComparator(SaleBillProductSelListActivity saleBillProductSelListActivity) {
        this.activity = saleBillProductSelListActivity;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Inventory inventory = (Inventory) obj;
        return compareLetters(inventory.getSearchCode(), ((Inventory) obj2).getSearchCode());
    }
}
