/*
 * Receives left and right click events, each with the clicked view.
 */
package com.dornemex.zhihuiji.ui.view;

import android.view.View;

public interface TitleBarActionListener {
	void onLeftClick(View view);
	void onRightClick(View view);
}
