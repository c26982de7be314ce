package com.dornemex.sdk;

import com.dornemex.zhihuiji.R;

/**
 * Gathers the SDK's sidebar animation ids in one place for lookup: at rest, on touch and on
 * release.
 */
public final class LayoutIds {
	public static final int pageLayoutId = R.anim.fade_out_sidebar;
	public static final int itemLayoutId = R.anim.fade_in_sidebar;
	public static final int dialogLayoutId = R.anim.fade_disappear_sidebar;

}
