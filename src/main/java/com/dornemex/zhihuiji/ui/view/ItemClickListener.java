package com.dornemex.zhihuiji.ui.view;

/**
 * <p>Title：日期选择条点击事件回调接口</p><br>
 * <p>Description: 日期选择条点击事件回调接口，如果要使用日期刷新数据请使用DateChangedListener<br>
 * </p><br>
 */
public interface ItemClickListener {

}
