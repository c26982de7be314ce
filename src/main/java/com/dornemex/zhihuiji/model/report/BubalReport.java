/*
 * Carries one row of a report: per-contact amounts plus the values used to pick rows, such as the
 * date range, bubalType and contact categories. None of the fields is mapped for ORMLite; the
 * class only carries values. It extends Report and overrides its start and end date accessors, so
 * a caller holding a Report reference reads and writes this class's own startDate and endDate.
 */
package com.dornemex.zhihuiji.model.report;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 应收报表
 * 
 */
public class BubalReport extends Report {
	private static final long serialVersionUID = 1L;

	/**
	 * bubalId and contackId are primitive longs that read as 0 when unset, while type, ccategory,
	 * scategory and ysregid are boxed and read as null.
	 */
	private long bubalId;

	// 应收单编号
	private String bubalNo;

	// 事务类型
	private String transtype;

	// 日期
	private Date date;

	private Date startDate;

	private Date endDate;

	// 联系人ID
	private long contackId;

	// 联系人名称
	private String contackName;

	// 期初应收款
	private BigDecimal openingBalance;

	// 期末应收款
	private BigDecimal endingBalance;

	// 本期应收款
	private BigDecimal addAmount;

	// 本次回款
	private BigDecimal payment;

	// 应收单类型：0 涵盖所有， 1 出库单， 2 预收单， 3 往来期初， 4 预收单 其中出库单不包含 实时生成的 :
	private int bubalType;

	// 联系人详情类型 numeric(18,0)
	private Integer type;

	// 客户 类别
	private Long ccategory;

	// 供应 商类别
	private Long scategory;

	// 联系人电话
	private String phone;

	// 预收单 ID
	private Long ysregid;

	public BigDecimal getAddAmount() {
		return addAmount;
	}

	public long getBubalId() {
		return bubalId;
	}

	public String getBubalNo() {
		return bubalNo;
	}

	public int getBubalType() {
		return bubalType;
	}

	public Long getCcategory() {
		return ccategory;
	}

	public long getContackId() {
		return contackId;
	}

	public String getContackName() {
		return contackName;
	}

	public Date getDate() {
		return date;
	}

	@Override
	public Date getEndDate() {
		return endDate;
	}

	public BigDecimal getEndingBalance() {
		return endingBalance;
	}

	public BigDecimal getOpeningBalance() {
		return openingBalance;
	}

	public BigDecimal getPayment() {
		return payment;
	}

	public String getPhone() {
		return phone;
	}

	public Long getScategory() {
		return scategory;
	}

	@Override
	public Date getStartDate() {
		return startDate;
	}

	public String getTranstype() {
		return transtype;
	}

	public Integer getType() {
		return type;
	}

	public Long getYsregid() {
		return ysregid;
	}

	public void setAddAmount(BigDecimal addAmount) {
		this.addAmount = addAmount;
	}

	public void setBubalId(long bubalId) {
		this.bubalId = bubalId;
	}

	public void setBubalNo(String bubalNo) {
		this.bubalNo = bubalNo;
	}

	/**
	 * bubalType is an int, so a new report starts at 0, which the field's note gives as covering
	 * all kinds; any other code must be set here.
	 */
	public void setBubalType(int bubalType) {
		this.bubalType = bubalType;
	}

	public void setCcategory(Long ccategory) {
		this.ccategory = ccategory;
	}

	public void setContackId(long contackId) {
		this.contackId = contackId;
	}

	public void setContackName(String contackName) {
		this.contackName = contackName;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	@Override
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * Stored as given; this class does not derive endingBalance from openingBalance, addAmount and
	 * payment.
	 */
	public void setEndingBalance(BigDecimal endingBalance) {
		this.endingBalance = endingBalance;
	}

	public void setOpeningBalance(BigDecimal openingBalance) {
		this.openingBalance = openingBalance;
	}

	public void setPayment(BigDecimal payment) {
		this.payment = payment;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setScategory(Long scategory) {
		this.scategory = scategory;
	}

	@Override
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setTranstype(String transtype) {
		this.transtype = transtype;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setYsregid(Long ysregid) {
		this.ysregid = ysregid;
	}

	/**
	 * Shows only contackName and the four amounts; a BigDecimal left unset prints as null.
	 */
	@Override
	public String toString() {
		return "BubalReport [contackName=" + contackName + ", openingBalance="
				+ openingBalance + ", endingBalance=" + endingBalance
				+ ", addAmount=" + addAmount + ", payment=" + payment + "]";
	}
}
