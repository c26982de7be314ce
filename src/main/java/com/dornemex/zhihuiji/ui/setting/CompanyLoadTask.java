/*
 * Reads the single company record (id 1) off the UI thread, on the thread started by
 * ShopInfoActivity.initData; a found record is handed to CompanyFillTask on the UI thread,
 * otherwise the keyboard opens on the shop name field so a first record can be typed.
 */
package com.dornemex.zhihuiji.ui.setting;

import com.dornemex.sdk.common.util.input.KeyboardUtil;
import com.dornemex.zhihuiji.model.company.Company;

final class CompanyLoadTask implements Runnable
{

	final ShopInfoActivity	activity;

	CompanyLoadTask(ShopInfoActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		// Returns with the form left empty when initBiz has not yet set the service.
		if (this.activity.companyBiz == null)
		{
			return;
		}
        final Company company = this.activity.companyBiz.companyDao.queryForId(1L);
		if (company != null)
		{
            this.activity.runOnUiThread(new CompanyFillTask(this, company));
		} else
		{
			KeyboardUtil.showKeyboard(this.activity.getUiHandler(), this.activity.getContext(), this.activity.shopNameEdt);
		}
	}

}
