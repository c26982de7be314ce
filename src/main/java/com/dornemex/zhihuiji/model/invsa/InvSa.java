/*
 * Holds one bill row for ORMLite whose id is supplied by the caller rather than generated, so
 * setId must be called before the row is created. Unlike InvPu, every field is a boxed type and
 * reads as null when unset.
 */
package com.dornemex.zhihuiji.model.invsa;

import com.j256.ormlite.field.DatabaseField;
import com.dornemex.zhihuiji.model.contack.Contack;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class InvSa implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	// ID
	@DatabaseField(id = true)
	private Long id;

	// 事务类型
	@DatabaseField
	private Long transType;

	// 单据编号
	@DatabaseField
	private String billNo;

	// 时间
	@DatabaseField
	private Date createDate;

	// 关联到 联系人表
	@DatabaseField(foreign = true)
	private Contack contack;

	// 备注
	@DatabaseField
	private String description;

	// 销售总额
	@DatabaseField
	private BigDecimal totalAmount;

	// 应收款
	@DatabaseField
	private BigDecimal amount;

	// 实际回款
	@DatabaseField
	private BigDecimal rpAmount;

	@Override
	public Object clone() {
		InvSa invSa = null;
		try {
			invSa = (InvSa) super.clone();
			// contack must be non-null when clone() runs, since it is cloned without a check; the
			// copy gets its own Contack, while the Date and BigDecimal fields stay shared.
			invSa.contack = (Contack) contack.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return invSa;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public String getBillNo() {
		return billNo;
	}

	public Contack getContack() {
		return contack;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public String getDescription() {
		return description;
	}

	public Long getId() {
		return id;
	}

	public BigDecimal getRpAmount() {
		return rpAmount;
	}

	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public Long getTransType() {
		return transType;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	/**
	 * contack is a foreign field, so ORMLite stores only the linked contact's id in this row;
	 * after a plain query the Contack object holds that id and needs a refresh for its other
	 * fields.
	 */
	public void setContack(Contack contack) {
		this.contack = contack;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setRpAmount(BigDecimal rpAmount) {
		this.rpAmount = rpAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setTransType(Long transType) {
		this.transType = transType;
	}

}
