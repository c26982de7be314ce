package com.dornemex.zhihuiji.ui.view;

/**
 * <p>Title：日期选择控件实体类</p><br>
 * <p>Description: 用于填充日期选择,包括日期区间的title和时间用于显示的时间value，如日期结构:<br>
 * [
 *      {"label":"今", "value":"0"},
 *      ]<br>
 * </p><br>
 */
public final class DateSelectorFilter {

    /**
     * label:日期选择条区域的标签和数值（即选择哪个标签的label）<br/>
     */
    public String label;
    /**
     * value:日期选择条区域的标签和数值（即选择哪个标签的value）<br/>
     */
    public String value;

}
