package com.dornemex.zhihuiji.ui.setting;

import com.dornemex.sdk.common.log.Logger;
import com.dornemex.zhihuiji.R;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

final class SettingUpdateListener implements UmengUpdateListener
{

	final SettingActivity	activity;

	SettingUpdateListener(SettingActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onUpdateReturned(int arg0, UpdateResponse arg1)
	{
		// Status 1 (no update) and 3 (timeout) are shown, 2 (no Wi-Fi) is only logged; 0 (an
		// update) is left to the update agent.
		switch (arg0)
		{
		case 1:
			this.activity.showToast(R.string.promt_alter_version);
			break;
		case 2:
			Logger.log(this.activity.TAG, "" + this.activity.getString(R.string.promt_alter_noversion));
			break;
		case 3:
			this.activity.showToast(R.string.promt_alter_boringversion);
			break;
		default:
			break;
		}
	}

}
