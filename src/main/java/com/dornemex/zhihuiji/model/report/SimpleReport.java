package com.dornemex.zhihuiji.model.report;

import java.math.BigDecimal;

/**
 * 饼图/列表的一行：名称、占比和颜色
 */
public class SimpleReport extends Report {

	private static final long serialVersionUID = 1L;

	// 联系人或商品ID
	private long id;
	// 名称
	private String text;
	// 占比(小数)
	private BigDecimal percent;
	// 颜色
	private int color;

	public int getColor() {
		return color;
	}

	public long getId() {
		return id;
	}

	public BigDecimal getPercent() {
		return percent;
	}

	public String getText() {
		return text;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setPercent(BigDecimal percent) {
		this.percent = percent;
	}

	public void setText(String text) {
		this.text = text;
	}
}
