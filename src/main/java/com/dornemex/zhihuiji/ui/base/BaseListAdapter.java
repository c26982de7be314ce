/*
 * Generic base for list adapters over items of type T, giving subclasses a refreshData entry point
 * that notifies observers of a change.
 */
package com.dornemex.zhihuiji.ui.base;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器的抽象类
 * @param <T> 数据列表中的数据的类型
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * 刷新数据
     *
     * @param list 新的数据列表
     */
    public void refreshData(List<T> list) {
        notifyDataSetChanged();
    }
}
