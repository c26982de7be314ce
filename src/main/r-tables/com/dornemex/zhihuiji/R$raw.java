/*
 * Holds the raw resource ids: type 0x05, entries 0 and 1.
 */
package com.dornemex.zhihuiji;

public final class R$raw {
	public static final int beep = 0x7f050000;
	public static final int ormlite_config = 0x7f050001;
}
