package com.dornemex.sdk;

/**
 * Gathers the SDK's layout resource ids in one place for lookup.
 */
public final class LayoutIds {
	public static final int pageLayoutId = R.layout.sdk_preferences_list;
	public static final int itemLayoutId = R.layout.sdk_preferences_item;
	public static final int dialogLayoutId = R.layout.sdk_dialog_plugin;

}
