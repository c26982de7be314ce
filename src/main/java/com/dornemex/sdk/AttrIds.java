/*
 * Exposes a one-element attribute-id array read from the app's generated R class.
 */
package com.dornemex.sdk;

import com.dornemex.zhihuiji.R;

public final class AttrIds {
	public static final int[] attrIds = { R.attr.isStartArrow };
}
