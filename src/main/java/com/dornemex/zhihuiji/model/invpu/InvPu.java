/*
 * Holds one bill row for ORMLite: each annotated field maps to a column, and because id is marked
 * generatedId the database assigns it when the row is created. The line items in invEntryPus are
 * held beside the columns rather than in them. clone() builds a copy with its own list and its own
 * line objects, while the Date and BigDecimal values stay shared between the two objects. Every
 * other method just reads or writes one field, with no checks.
 */
package com.dornemex.zhihuiji.model.invpu;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 单据表
 * 
 */
public class InvPu implements Serializable, Cloneable {
	/**
	 * Fixed, so Java serialization keeps accepting stored copies after fields change; writing an
	 * InvPu that has lines also needs every InvEntryPu in the list to be Serializable.
	 */
	private static final long serialVersionUID = 1L;

	// 单据ID
	@DatabaseField(generatedId = true)
	private long id;

	// 询价单ID 没有0
	@DatabaseField
	private long invoiceId;

	// 询价单号 没有||
	@DatabaseField
	private String invoiceNo;

	/**
	 * A primitive long, like the other ids here, reads as 0 when never set, both in memory and in
	 * the column ORMLite writes.
	 */
	@DatabaseField
	private long accountId;

	// 供应商名称
	@DatabaseField
	private String contactName;

	// 单据日期
	@DatabaseField
	private Date date;

	// 单据编号
	@DatabaseField
	private String billNo;

	// 备注
	@DatabaseField
	private String description;

	// 事务类型
	@DatabaseField
	private long transType;

	// 结算账户
	@DatabaseField
	private long caAccountId;

	/**
	 * BigDecimal fields such as this one start as null, unlike the long fields, so a caller must
	 * check them before doing arithmetic.
	 */
	@DatabaseField
	private BigDecimal curRate;

	// 销售总额
	@DatabaseField
	private BigDecimal totalAmount;

	// 折扣率
	@DatabaseField
	private BigDecimal disRate;

	// 折扣额
	@DatabaseField
	private BigDecimal disAmount;

	// 应付金额
	@DatabaseField
	private BigDecimal amount;

	// 本次付款
	@DatabaseField
	private BigDecimal rpAmount;

	// 未结算余额
	@DatabaseField
	private BigDecimal arrears;

	// 进货总数量
	@DatabaseField
	private BigDecimal totalQty;

	@DatabaseField
	private long deliveryId;

	// 运货方式
	@DatabaseField
	private int deliveryMethod;

	// 收款条件（付款条件）
	@DatabaseField
	private long payTermId;

	// 经手人
	@DatabaseField
	private long empId;

	// 供货部门ID
	@DatabaseField
	private long deptId;

	// 采购系统的 单据ID
	@DatabaseField
	private long buId;

	// 凭证号
	@DatabaseField
	private String voucherNo;

	// 凭证ID
	@DatabaseField
	private long voucherId;

	// 期初进货单
	@DatabaseField
	private boolean initial;

	/**
	 * This class never fills the fields from here through modifyName; the code that saves the bill
	 * must set them, or the columns stay null or 0.
	 */
	@DatabaseField
	private Date createDate;

	@DatabaseField
	private long creatorId;

	@DatabaseField
	private String userName;

	@DatabaseField
	private Date modifyTime;

	@DatabaseField
	private String modifyName;

	// 单据类型
	@DatabaseField
	private String billType;

	// 结算方式
	@DatabaseField
	private String paymentMode;

	// 币别
	@DatabaseField
	private String cur;

	// 会计期间
	@DatabaseField
	private int yearPeriod;

	// 开票状态
	@DatabaseField
	private int invoiceStatus;

	private List<InvEntryPu> invEntryPus;

	/**
	 * The copy keeps the same id as this bill, because super.clone() copies every field as it
	 * stands.
	 */
	@Override
	public Object clone() {
		InvPu invPu = null;
		try {
			invPu = (InvPu) super.clone();
			// A fresh list is needed because super.clone() copies only the reference, which would
			// leave both objects sharing one list.
			// The copy keeps a null list when invEntryPus was never set, as on a row just read
			// from the database.
			if (invEntryPus != null) {
				invPu.invEntryPus = new ArrayList<>();
				for (InvEntryPu invEntryPu : invEntryPus) {
					// Each line is cloned too, so edits to the copy's lines leave this bill's
					// lines untouched; a null element in the list would make this call throw
					// NullPointerException.
					invPu.invEntryPus.add(invEntryPu.clone());
				}
			}
		} catch (CloneNotSupportedException e) {
			// Since InvPu implements Cloneable, super.clone() does not throw here; if it did,
			// invPu would still be null and the method would return null.
			e.printStackTrace();
		}
		return invPu;
	}

	public long getAccountId() {
		return accountId;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public BigDecimal getArrears() {
		return arrears;
	}

	public String getBillNo() {
		return billNo;
	}

	public String getBillType() {
		return billType;
	}

	public long getBuId() {
		return buId;
	}

	public long getCaAccountId() {
		return caAccountId;
	}

	public String getContactName() {
		return contactName;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public long getCreatorId() {
		return creatorId;
	}

	public String getCur() {
		return cur;
	}

	public BigDecimal getCurRate() {
		return curRate;
	}

	public Date getDate() {
		return date;
	}

	public long getDeliveryId() {
		return deliveryId;
	}

	public int getDeliveryMethod() {
		return deliveryMethod;
	}

	public long getDeptId() {
		return deptId;
	}

	public String getDescription() {
		return description;
	}

	public BigDecimal getDisAmount() {
		return disAmount;
	}

	public BigDecimal getDisRate() {
		return disRate;
	}

	public long getEmpId() {
		return empId;
	}

	public long getId() {
		return id;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing lines through it changes
	 * this bill.
	 */
	public List<InvEntryPu> getInvEntryPus() {
		return invEntryPus;
	}

	public long getInvoiceId() {
		return invoiceId;
	}

	public String getInvoiceNo() {
		return invoiceNo;
	}

	public int getInvoiceStatus() {
		return invoiceStatus;
	}

	public String getModifyName() {
		return modifyName;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public long getPayTermId() {
		return payTermId;
	}

	public String getPaymentMode() {
		return paymentMode;
	}

	public BigDecimal getRpAmount() {
		return rpAmount;
	}

	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public BigDecimal getTotalQty() {
		return totalQty;
	}

	public long getTransType() {
		return transType;
	}

	public String getUserName() {
		return userName;
	}

	public long getVoucherId() {
		return voucherId;
	}

	public String getVoucherNo() {
		return voucherNo;
	}

	public int getYearPeriod() {
		return yearPeriod;
	}

	public boolean isInitial() {
		return initial;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	/**
	 * No code here relates totalAmount, disRate, disAmount, amount, rpAmount and arrears; each is
	 * stored as given, so the caller must keep them consistent.
	 */
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public void setArrears(BigDecimal arrears) {
		this.arrears = arrears;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	public void setBuId(long buId) {
		this.buId = buId;
	}

	public void setCaAccountId(long caAccountId) {
		this.caAccountId = caAccountId;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public void setCreatorId(long creatorId) {
		this.creatorId = creatorId;
	}

	public void setCur(String cur) {
		this.cur = cur;
	}

	public void setCurRate(BigDecimal curRate) {
		this.curRate = curRate;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setDeliveryId(long deliveryId) {
		this.deliveryId = deliveryId;
	}

	public void setDeliveryMethod(int deliveryMethod) {
		this.deliveryMethod = deliveryMethod;
	}

	public void setDeptId(long deptId) {
		this.deptId = deptId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDisAmount(BigDecimal disAmount) {
		this.disAmount = disAmount;
	}

	public void setDisRate(BigDecimal disRate) {
		this.disRate = disRate;
	}

	public void setEmpId(long empId) {
		this.empId = empId;
	}

	/**
	 * Because id is a generated id, ORMLite overwrites it with the key the database assigns when
	 * the row is created.
	 */
	public void setId(long id) {
		this.id = id;
	}

	public void setInitial(boolean initial) {
		this.initial = initial;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show up in
	 * this bill.
	 */
	public void setInvEntryPus(List<InvEntryPu> invEntryPus) {
		this.invEntryPus = invEntryPus;
	}

	public void setInvoiceId(long invoiceId) {
		this.invoiceId = invoiceId;
	}

	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	public void setInvoiceStatus(int invoiceStatus) {
		this.invoiceStatus = invoiceStatus;
	}

	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setPayTermId(long payTermId) {
		this.payTermId = payTermId;
	}

	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	public void setRpAmount(BigDecimal rpAmount) {
		this.rpAmount = rpAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setTotalQty(BigDecimal totalQty) {
		this.totalQty = totalQty;
	}

	public void setTransType(long transType) {
		this.transType = transType;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setVoucherId(long voucherId) {
		this.voucherId = voucherId;
	}

	public void setVoucherNo(String voucherNo) {
		this.voucherNo = voucherNo;
	}

	public void setYearPeriod(int yearPeriod) {
		this.yearPeriod = yearPeriod;
	}

	@Override
	public String toString() {
		// Prints only id, buId and billNo; amounts and lines are left out, and a null billNo
		// prints as null.
		return "InvPu [id=" + id + ", buId=" + buId + ", billNo=" + billNo
				+ "]";
	}
}
