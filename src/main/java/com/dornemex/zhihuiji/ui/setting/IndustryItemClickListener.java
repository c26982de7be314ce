/*
 * Handles a tap in the industry list: in select mode it returns the tapped name under the
 * industry_info extra with RESULT_OK and closes the list, and ShopInfoActivity.onActivityResult
 * reads that name into its trade field; in view mode a tap does nothing.
 */
package com.dornemex.zhihuiji.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class IndustryItemClickListener implements AdapterView.OnItemClickListener {

	final IndustryListActivity activity;

	IndustryItemClickListener(IndustryListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String item = (String) parent.getItemAtPosition(position);
		if (activity.mSelectMode) {
			Intent intent = new Intent();
			// 回传选中的行业
			intent.putExtra("industry_info", item);
            activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

}
