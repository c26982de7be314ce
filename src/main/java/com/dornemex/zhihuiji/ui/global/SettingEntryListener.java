/*
 * Title bar action handler for the business home fragment: the right action opens SettingActivity
 * through an explicit intent built from the fragment's host activity, and the left action does
 * nothing.
 */
package com.dornemex.zhihuiji.ui.global;

import android.content.Intent;
import android.view.View;

import com.dornemex.zhihuiji.ui.setting.SettingActivity;
import com.dornemex.zhihuiji.ui.view.TitleBarActionListener;

final class SettingEntryListener implements TitleBarActionListener {
	final BusinessHomeFragment fragment;

	SettingEntryListener(BusinessHomeFragment businessHomeFragment) {
		this.fragment = businessHomeFragment;
	}

	/**
	 * The byte argument is ignored; this constructor only delegates to the one-argument form.
	 */
	SettingEntryListener(BusinessHomeFragment businessHomeFragment, byte unused) {
		this(businessHomeFragment);
	}

	@Override
	public final void onLeftClick(View v) {
	}

	@Override
	public final void onRightClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), SettingActivity.class);
		fragment.startActivity(intent);
	}
}
