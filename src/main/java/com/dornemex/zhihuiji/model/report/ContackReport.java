/*
 * Carries one row of a contact statement: the contact's details, the bill or opening-balance
 * record behind the row, and its amounts. Different kinds of row reuse several fields, as the
 * notes on billId, number, type, amount and ysregid show, so a reader must know the row's kind
 * from recordType before trusting them. It extends Report and overrides the remark, date range,
 * amount and rpAmount accessors with fields of its own. Only scategory, amount and contackCount
 * start with a value; every other object field starts as null.
 */
package com.dornemex.zhihuiji.model.report;

import com.dornemex.zhihuiji.model.contack.SupplierType;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 对账单
 * 
 */
public class ContackReport extends Report {
	private static final long serialVersionUID = 1L;

	// 联系人 ID
	private Long contackId;

	// 事务类型 期初报应收 期初 报预收 期初 报应付 期初 报预付 ，出库单 采购单 预付单 ， 预收单
	private String recordType;
	
	// 账单编号
	private String billNo;
	
	// 账单 ID	// 往来 ID
	private long billId;	

	// 联系人电话
	private String phone;

	// 时间
	private Date date;

	private Date startDate;

	private Date endDate;

	// 联系人名称
	private String contackname;

	// 联系人地址
	private String address;

	private String qq;

	private String weixin;

	// 备注
	private String remark;

	/**
	 * Sits among the fields but is an ordinary accessor; through a Report reference it reads this
	 * class's remark field.
	 */
	@Override
	public String getRemark() { return remark; }
	@Override
	public void setRemark(String remark) { this.remark = remark; }

	// 行业
	private String trade;

	// 国家
	private String country;

	// 客户邀请码
	private Long bid;

	// 联系人 // 往来期初 ID
	private String number;

	// 本位币
	private String currency;

	// 供应商 0 ， 客户 1 ， 个人 2 // 预付单 ID // 往来期初 类型
	private Integer type;

	// 联系人 类别
	private Long ccategory;

	// 供应商 类别
	private Long scategory = SupplierType.NORMAL.getValue();

	// 应收余额
	private BigDecimal debt;
	
	// 应收款 -- 期初
	private BigDecimal debtInit;

	// 往来期初 // 单据金额
	private BigDecimal amount = BigDecimal.ZERO;

	// 预收单年份 // 预付单 ID // 往来期初 年份
	private Long ysregid;

	// 是否删除
	private Boolean isdelete;

	// 店铺头像
	private String image;

	// 简称
	private String shortname;

	// 县
	private String city;

	// 省
	private String province;

	// 联系人
	private String linkMan;

	// 首字母
	private String initial;

	// 联系人记录数
	private BigDecimal contackCount = BigDecimal.ZERO;

	/**
	 * percent is only stored; nothing in this class computes it from debt or amount.
	 */
	private BigDecimal percent;

	// 收付金额
	private BigDecimal rpAmount;

	/**
	 * Boxed, so an unset type returns null; a caller unboxing it to int without a check would
	 * throw NullPointerException.
	 */
	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getInitial() {
		return initial;
	}

	public void setInitial(String initial) {
		this.initial = initial;
	}

	public String getShortname() {
		return shortname;
	}

	public void setShortname(String shortname) {
		this.shortname = shortname;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public String getContackname() {
		return contackname;
	}

	public void setContackname(String contackname) {
		this.contackname = contackname;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * Prints only the name, phone, contact person and initial; ids, amounts and dates are left
	 * out.
	 */
	@Override
	public String toString() {
		return "ContackReport [contackname=" + contackname + ", phone=" + phone
				+ ", linkMan=" + linkMan + ", initial=" + initial + "]";
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public Long getContackId() {
		return contackId;
	}

	public void setContackId(Long contackId) {
		this.contackId = contackId;
	}

	public BigDecimal getDebt() {
		return debt;
	}

	public void setDebt(BigDecimal debt) {
		this.debt = debt;
	}

	public BigDecimal getContackCount() {
		return contackCount;
	}

	/**
	 * contackCount starts at BigDecimal.ZERO, but this setter accepts null, after which
	 * getContackCount returns null.
	 */
	public void setContackCount(BigDecimal contackCount) {
		this.contackCount = contackCount;
	}

	public Boolean getIsdelete() {
		return isdelete;
	}

	public void setIsdelete(Boolean isdelete) {
		this.isdelete = isdelete;
	}

	public Long getCcategory() {
		return ccategory;
	}

	public void setCcategory(Long ccategory) {
		this.ccategory = ccategory;
	}

	public Long getScategory() {
		return scategory;
	}

	/**
	 * scategory starts at SupplierType.NORMAL's value, so a row never given a supplier category
	 * still reports that one; passing null here clears it.
	 */
	public void setScategory(Long scategory) {
		this.scategory = scategory;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getWeixin() {
		return weixin;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public String getTrade() {
		return trade;
	}

	public void setTrade(String trade) {
		this.trade = trade;
	}

	public Long getBid() {
		return bid;
	}

	public void setBid(Long bid) {
		this.bid = bid;
	}

	public BigDecimal getPercent() {
		return percent;
	}

	public void setPercent(BigDecimal percent) {
		this.percent = percent;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Long getYsregid() {
		return ysregid;
	}

	public void setYsregid(Long ysregid) {
		this.ysregid = ysregid;
	}

	/**
	 * recordType is a free String; the field's note lists its kinds, but no check here limits it
	 * to them.
	 */
	public String getRecordType() {
		return recordType;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public BigDecimal getDebtInit() {
		return debtInit;
	}

	public void setDebtInit(BigDecimal debtInit) {
		this.debtInit = debtInit;
	}

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	/**
	 * billId is a primitive long and reads 0 when unset, whereas contackId is boxed and reads
	 * null.
	 */
	public long getBillId() {
		return billId;
	}

	public void setBillId(long billId) {
		this.billId = billId;
	}

	@Override
	public Date getStartDate() {
		return startDate;
	}

	@Override
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	@Override
	public Date getEndDate() {
		return endDate;
	}

	@Override
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	@Override
	public BigDecimal getRpAmount() {
		return rpAmount;
	}

	/**
	 * rpAmount has no default, unlike amount, so it stays null until set.
	 */
	@Override
	public void setRpAmount(BigDecimal rpAmount) {
		this.rpAmount = rpAmount;
	}

	@Override
	public BigDecimal getAmount() {
		return amount;
	}

	/**
	 * amount starts at BigDecimal.ZERO, so adding to it on a new row works, but this setter also
	 * accepts null, which getAmount would then return.
	 */
	@Override
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
}
