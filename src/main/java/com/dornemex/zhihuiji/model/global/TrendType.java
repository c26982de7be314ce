package com.dornemex.zhihuiji.model.global;

/**
 * 描述: 首页-经营视图-需要的对图表的操作相关的定义枚举类：趋势线时间分组类型定义 包名:
 * com.dornemex.zhihuiji.model.global
 */
public enum TrendType {
    /**
     * Custom is the one grouping without a fixed period length; the other constants run from
     * shortest to longest.
     */
    Date, Week, Month, Season, Year, Custom // 自定义
}
