/*
 * Exposes a single drawable resource id read from the app's generated R class.
 */
package com.dornemex.sdk;

import com.dornemex.zhihuiji.R;

public final class IconIds {
	public static final int iconId = R.drawable.sidebar_background;

}
