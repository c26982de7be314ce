/*
 * Returns the tapped unit's name to the caller under the unitname extra with RESULT_OK, then
 * closes the unit chooser.
 */
package com.dornemex.zhihuiji.ui.inventory;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class UnitItemClickListener implements AdapterView.OnItemClickListener {

	private final ProductSelectUnitActivity activity;

	UnitItemClickListener(ProductSelectUnitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The position indexes the shared unit list directly, the same way the adapter fills its
		// rows.
		intent.putExtra("unitname", activity.unitList.get(position).getName());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
