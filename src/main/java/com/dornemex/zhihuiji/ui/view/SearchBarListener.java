package com.dornemex.zhihuiji.ui.view;

/**
 * <p>Title: 商品控制搜索条监听</p><br>
 * <p>Description: 商品控制搜索条监听接口，包括搜索按钮点击监听和搜索内容改变监听</p>
 */
public interface SearchBarListener {
	/**
	 * 点击搜索按钮时触发该回调函数
	 */
	void onSearchClick();
	
	/**
	 * 搜索框文字内容变化时触发该回调函数
	 */
	void onSearchTextChanged();
}
