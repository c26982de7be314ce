package com.dornemex.sdk;

/**
 * Exposes the SDK's single icon resource id.
 */
public final class IconIds {
	public static final int iconId = R.drawable.cmcloud;

}
