/*
 * Base for title bar callbacks: scan mode, more and settings clicks must be handled, while title
 * clicks are optional and ignored by default.
 */
package com.dornemex.zhihuiji.ui.view;

public abstract class TitleBarClickHandler {
	final TitleBarProductNormal titleBar;

	public TitleBarClickHandler(TitleBarProductNormal titleBar) {
		this.titleBar = titleBar;
	}

	public abstract void onScanModeClick();

	public abstract void onMoreClick();

	public abstract void onSettingsClick();
	
	public void onTitleClick(){ }
}
