package com.dornemex.zhihuiji.ui.view;

import android.view.View;

/**
 * <p>Title：日期区间改变接口</p><br>
 * <p>Description: 日期区间改变,调用此函数，用传入的startTime和endTime刷新数据list<br>
 * </p><br>
 */
public interface DateChangedListener {

    /**
     * onDateChanged:(date changed callback).<br/>
     */
    void onDateChanged(View view, long startTime, long endTime);

}
