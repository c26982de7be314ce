package com.dornemex.zhihuiji.ui.view;

import android.widget.Adapter;

/**
 * <p>Title：自定义报表列表项点击接口</p><br>
 * <p>Description: 用来报表类的列表项点击回调<br>
 * </p><br>
 */
public interface AdapterItemClickListener {


    /**
     * onItemClick:(item on click callback). <br/>
     *
     * @param adapter  adapter of the list
     * @param position selectPosition
     */
    void onItemClick(Adapter adapter, int position);

}
