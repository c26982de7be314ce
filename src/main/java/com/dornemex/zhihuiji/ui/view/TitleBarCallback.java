/*
 * An empty marker interface with no methods to implement.
 */
package com.dornemex.zhihuiji.ui.view;

public interface TitleBarCallback {
}
