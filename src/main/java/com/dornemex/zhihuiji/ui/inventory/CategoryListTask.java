/*
 * Extends InventoryListAdapter so that each data-change notification, after the adapter's own
 * handling, also tells the owning fragment's product list view that loading has completed.
 */
package com.dornemex.zhihuiji.ui.inventory;

import com.dornemex.zhihuiji.ui.base.BaseFragment;

import java.util.List;

final class CategoryListTask extends InventoryListAdapter {
	
	final ProductHomeFragment owner;
	
CategoryListTask(ProductHomeFragment owner, BaseFragment mContext, List list, boolean enableCheck){
	super(mContext, list, enableCheck);
	this.owner = owner;
}

@Override
public final void onDataChanged(){
	super.onDataChanged();
	owner.productListView.onLoadComplete();
}

}
