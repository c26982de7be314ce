/*
 * Holds the single menu resource id: package 0x7f, type 0x0e, entry 0.
 */
package com.dornemex.zhihuiji;

public final class R$menu {
	public static final int home_menu = 0x7f0e0000;
}
