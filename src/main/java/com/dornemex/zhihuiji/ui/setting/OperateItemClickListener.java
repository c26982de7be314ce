/*
 * Handles a tap in the sale-mode picker dialog. It records the chosen row on the owning
 * ShopInfoActivity, then shows and stores the matching BaseDictionary.saleModes entry, and then
 * closes the dialog.
 */
package com.dornemex.zhihuiji.ui.setting;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;

import com.dornemex.zhihuiji.business.base.BaseDictionary;

final class OperateItemClickListener implements OnItemClickListener {
	
	final ShopInfoActivity activity;
	private final Dialog dialog;
	private final BaseAdapter adapter;
	
	OperateItemClickListener(ShopInfoActivity activity,final BaseAdapter mAdapter,final Dialog dialog) {
		this.activity = activity;
		this.adapter = mAdapter;
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// This is set before the adapter refresh, so a redraw that reads selectedOperate sees the
		// new position; position must be a valid index into saleModes.
		activity.selectedOperate = position;
		adapter.notifyDataSetChanged();
		activity.operateTxv.setText(BaseDictionary.saleModes[position]);
		activity.mCompany.setOperate(BaseDictionary.saleModes[position]);
		dialog.dismiss();
	}
	

}
