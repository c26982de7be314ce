/*
 * Holds one row of a product report: product identity, unit and barcode, bill and contact details,
 * a share percent, quantities, an amount and dates, all set and read through plain getters and
 * setters on top of Report. It redeclares amount, qty, startDate and endDate and overrides their
 * accessors, so those four values live in this class's own fields, while the other Report
 * properties are still read from the base class.
 */
package com.dornemex.zhihuiji.model.report;

import java.math.BigDecimal;
import java.util.Date;

public class ProductReport extends Report {
	// 产品ID
	private long inventoryId;
	// 产品名称
	private String inventoryName;
	// 产品条码
	private String barCode;
	// 计量单位
	private String mainUnit;
	// 单据个数
	private int billCount;
	// 单据编号
	private String billNo;
	// 联系人ID
	private long contackId;
	// 联系人名称
	private String contackName;
	// 联系电话
	private String contackPhone;
	// 占比
	private BigDecimal percent;
	// 主数量
	private BigDecimal mainQty;
	// 产品数量
	private BigDecimal qty;
	// 金额
	private BigDecimal amount;
	// 日期
	private Date date;
	// 开始日期
	private Date startDate;
	// 结束日期
	private Date endDate;

	/**
	 * Same fixed UID value as Report, so the serialized form of a row stays stable across
	 * recompiles as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Returns this class's own amount field, not Report's. The field has no initializer, so a
	 * fresh ProductReport returns null here, where the base getter would have returned
	 * BigDecimal.ZERO.
	 */
	@Override
	public BigDecimal getAmount() {
		return amount;
	}

	public String getBarCode() {
		return barCode;
	}

	/**
	 * Primitive int, so a row whose bill count was never set reads as 0, not null.
	 */
	public int getBillCount() {
		return billCount;
	}

	public String getBillNo() {
		return billNo;
	}

	public long getContackId() {
		return contackId;
	}

	public String getContackName() {
		return contackName;
	}

	public String getContackPhone() {
		return contackPhone;
	}

	public Date getDate() {
		return date;
	}

	/**
	 * Because setEndDate is overridden as well, the private endDate in Report is never written for
	 * a ProductReport and stays null.
	 */
	@Override
	public Date getEndDate() {
		return endDate;
	}

	public long getInventoryId() {
		return inventoryId;
	}

	public String getInventoryName() {
		return inventoryName;
	}

	public BigDecimal getMainQty() {
		return mainQty;
	}

	public String getMainUnit() {
		return mainUnit;
	}

	public BigDecimal getPercent() {
		return percent;
	}

	/**
	 * Like getAmount, this reads the subclass qty, which starts as null rather than ZERO, so
	 * callers that add quantities must set it first or handle null.
	 */
	@Override
	public BigDecimal getQty() {
		return qty;
	}

	@Override
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * Writes only the subclass field; Report's amount keeps its ZERO default and is no longer
	 * reachable through getAmount.
	 */
	@Override
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public void setBillCount(int billCount) {
		this.billCount = billCount;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public void setContackId(long contackId) {
		this.contackId = contackId;
	}

	public void setContackName(String contackName) {
		this.contackName = contackName;
	}

	public void setContackPhone(String contackPhone) {
		this.contackPhone = contackPhone;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	@Override
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void setInventoryId(long inventoryId) {
		this.inventoryId = inventoryId;
	}

	public void setInventoryName(String inventoryName) {
		this.inventoryName = inventoryName;
	}

	public void setMainQty(BigDecimal mainQty) {
		this.mainQty = mainQty;
	}

	public void setMainUnit(String mainUnit) {
		this.mainUnit = mainUnit;
	}

	public void setPercent(BigDecimal percent) {
		this.percent = percent;
	}

	@Override
	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	@Override
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * Builds the text in a StringBuffer in a fixed field order. billNo, the contact fields and
	 * percent are left out, so two rows that differ only in those fields print the same text;
	 * unset objects print as "null", for example "qty=null".
	 */
	@Override
	public String toString() {
		StringBuffer toStringValue = new StringBuffer();
		toStringValue.append("ProductReport [");
		toStringValue.append("inventoryId=").append(inventoryId);
		toStringValue.append(", inventoryName=").append(inventoryName);
		toStringValue.append(", barCode=").append(barCode);
		toStringValue.append(", mainQty=").append(mainQty);
		toStringValue.append(", qty=").append(qty);
		toStringValue.append(", billCount=").append(billCount);
		toStringValue.append(", mainUnit=").append(mainUnit);
		// Each Date is appended through Date.toString, so it is printed in the JVM's default time
		// zone.
		toStringValue.append(", startDate=").append(startDate);
		toStringValue.append(", date=").append(date);
		toStringValue.append(", endDate=").append(endDate);
		toStringValue.append(", amount=").append(amount);
		toStringValue.append("]");
		return toStringValue.toString();
	}

}
