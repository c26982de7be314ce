/*
 * Holds one opening-balance document as a serializable ORMLite-mapped record. Every field except
 * the counterparty name maps to a database column, and that name is kept only in memory. Callers
 * fill and read the record through plain setters and getters, and nothing here computes, checks or
 * converts a value.
 */
package com.dornemex.zhihuiji.model.bubal;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 所有的底账数据，包销售和采购两种
 * 
 */
public class Bubal implements Serializable {
	/**
	 * Fixed at 1, so Java serialization treats every build of this class as compatible with stored
	 * copies.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The database assigns the id on insert, so a new object holds null until ORMLite writes the
	 * generated key back after creation.
	 */
	@DatabaseField(generatedId = true)
	private Long id;
	/**
	 * 单据号码
	 * */
	@DatabaseField
	private String number;
	/**
	 * 单据日期
	 * */
	@DatabaseField
	private Date date;
	/**
	 * 币别
	 * */
	@DatabaseField
	private String cur;
	/**
	 * 往来单位Id
	 * */
	@DatabaseField
	private Long buId;
	
	/**
	 * 往来单位名称
	 * */
	private String buName;
	/**
	 * 金额
	 * */
	@DatabaseField
	private BigDecimal amount;
	/**
	 * 单据类型，底账销售或底账采购
	 * */
	@DatabaseField
	private String transtype;
	/**
	 * 作废还是编辑未保存
	 * */
	@DatabaseField
	private int type;
	/**
	 * 创建时间
	 * */
	@DatabaseField
	private Date createDate;
	/**
	 * 修改人名称
	 * */
	@DatabaseField
	private String modifyName;
	/**
	 * 最后修改时间
	 * */
	@DatabaseField
	private Date modifyTime;

	@DatabaseField
	private String remark;
 

	public BigDecimal getAmount() {
		return amount;
	}

	public Long getBuId() {
		return buId;
	}

	/**
	 * The name has no column annotation, so a record loaded from the database returns null here
	 * until a caller sets it.
	 */
	public String getBuName() {
		return buName;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public String getCur() {
		return cur;
	}

	public Date getDate() {
		return date;
	}

	public Long getId() {
		return id;
	}

	public String getModifyName() {
		return modifyName;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public String getNumber() {
		return number;
	}

	public String getRemark() {
		return remark;
	}

 
	public String getTranstype() {
		return transtype;
	}

	public int getType() {
		return type;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public void setBuId(Long buId) {
		this.buId = buId;
	}

	public void setBuName(String buName) {
		this.buName = buName;
	}

	/**
	 * A second spelling of setBuId; both write the same buId field.
	 */
	public void setBuid(Long buId) {
		this.buId = buId;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public void setCur(String cur) {
		this.cur = cur;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

 

	public void setTranstype(String transtype) {
		this.transtype = transtype;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Shows only id, buId and transtype, so other fields are left out of log output.
		return "Bubal [id=" + id + ", buid=" + buId + ", transtype=" + transtype
				+ "]";
	}

}
