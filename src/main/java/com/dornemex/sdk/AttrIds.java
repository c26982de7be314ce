package com.dornemex.sdk;

/**
 * Attribute array holding exactly one resource id.
 */
public final class AttrIds {
	public static final int[] attrIds = { R.attr.perferencesLayout };
}
