package com.dornemex.zhihuiji.ui.widget;

/**
 * A fixed palette of colors.
 */
public final class ColorPalette {

	/**
	 * Opaque ARGB colours; the array is public and mutable, so writes change it for every user.
	 */
	public static final int[] colors = new int[] { 0xFFBADB73,
	0xFF80BFF5,
	0xFFC8AFD6,
	0xFF5CD7AB,
	0xFFEC8576,
	0xFFFDBF67 };

}
