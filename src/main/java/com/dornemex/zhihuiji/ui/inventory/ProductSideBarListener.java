/*
 * Scrolls the product list to the first row under the letter touched on the side bar.
 */
package com.dornemex.zhihuiji.ui.inventory;

import com.dornemex.youshang.view.sortview.OnTouchingLetterChangedListener;

final class ProductSideBarListener implements OnTouchingLetterChangedListener
{
	final ProductHomeFragment fragment;

	ProductSideBarListener(ProductHomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onTouchingLetterChanged(String letter)
    {
        // Only the first character is looked up; -1 means no product falls under it and the list
        // stays put. The +1 matches the row ProductItemClickListener subtracts.
        int position = ((InventoryListAdapter)this.fragment.productListView.getWrappedAdapter()).getPositionForSection(letter.charAt(0));
        if (position != -1)
        	this.fragment.productListView.setSelection(position + 1);
    }
}
