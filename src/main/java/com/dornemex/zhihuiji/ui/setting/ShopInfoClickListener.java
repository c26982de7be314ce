/*
 * Routes taps on ShopInfoActivity's two form rows by view id: the trade row opens the industry
 * list for a result, and the operate row opens the sale-mode dialog.
 */
package com.dornemex.zhihuiji.ui.setting;

import android.view.View;

import com.dornemex.zhihuiji.R;

final class ShopInfoClickListener implements View.OnClickListener
{

	final ShopInfoActivity	activity;

	ShopInfoClickListener(ShopInfoActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ascsi_trade_lnlyt:
			this.activity.selectIndustry();
			break;
		case R.id.ascsi_operate_lnlyt:
			this.activity.showOperateChoose();
			break;
		default:
			break;
		}
	}

}
