/*
 * Models a customer or supplier counterparty as a serializable, cloneable ORMLite record holding
 * contact details, category codes, name initials and receivable balances. Most fields are database
 * columns, while four values live only in memory. Callers work through plain getters and setters,
 * and clone() gives a shallow copy that keeps the runtime class.
 */
package com.dornemex.zhihuiji.model.contack;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.math.BigDecimal;

public class Contack implements Serializable,Cloneable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The database assigns the id on insert, so a new contact holds null here until ORMLite writes
	 * back the generated key.
	 */
	@DatabaseField(generatedId = true)
	private Long id;
	
	@DatabaseField
	private Long ysregid;
	
	/**
	 * This is a boxed Integer, so a contact whose type was never set stores null rather than 0.
	 */
	@DatabaseField
	private Integer type;// 类型：10供应商-10客户
	
	/**
	 * Has no default, so it stays null until set, unlike scategory below.
	 */
	@DatabaseField
	private Long ccategory;// 会员类别0:普通1:系统

	/**
	 * Starts at SupplierType.NORMAL's code, 0, on every new instance, including the blank one that
	 * clone returns on failure.
	 */
	@DatabaseField
	private Long scategory = SupplierType.NORMAL.getValue();// 会员类别0:普通1:系统
	
	@DatabaseField
	private Long bid;// 不用
	
	@DatabaseField
	private String number;// 编号

	@DatabaseField
	private String name;// 名称

	@DatabaseField
	private String linkMan;// 联系人
	
	@DatabaseField
	private String phone;// 电话
	
	@DatabaseField
	private String province;// 省
	
	@DatabaseField
	private String city;// 市
	
	@DatabaseField
	private String address;// 详细地址

	@DatabaseField
	private String weixin;// 微信
	
	@DatabaseField
	private String country;// 国家
	
	/**
	 * This is a boxed Boolean, so the flag can be null as well as true or false.
	 */
	@DatabaseField
	private Boolean isdelete; //是否被删除

	@DatabaseField
	private BigDecimal debt; // 应收款
	
	@DatabaseField
	private BigDecimal debtInit;// 期初应收款
	
	@DatabaseField
	private String remark;// 备注
	
	@DatabaseField
	private String image;   //头像二进制

	@DatabaseField
	private String currency;  //币别
	
	@DatabaseField
	private String initial;   //名称首字母

	/**
	 * Primitive char, so an unset letter is the zero character rather than null.
	 */
	@DatabaseField
	private char letter;   //字母
	
	@DatabaseField
	private String shortname; //简称
	
	@DatabaseField
	private String qq;   //QQ
	
	@DatabaseField
	private String trade;  //所属行业
	
	/**
	 * This field and the three below carry no column annotation, so they are not saved and come
	 * back as false or null after loading.
	 */
	private boolean isFirst;
	
	private BigDecimal totalAmount;//应收\应付总额

	private String tag;//标签
 
	private BigDecimal monthPayment;//月度应收\应付

	@Override
	public Object clone() {
		Contack obj = null;
		try {
			obj = (Contack) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			// On failure it returns a fresh Contack holding only field defaults instead of a copy,
			// so callers still get a non-null object.
			obj = new Contack();
		}
		return obj;
	}

	public String getAddress() {
		return address;
	}

	public Long getBid() {
		return bid;
	}

	public Long getCcategory() {
		return ccategory;
	}
	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getCurrency() {
		return currency;
	}

	public BigDecimal getDebt() {
		return debt;
	}

	public BigDecimal getDebtInit() {
		return debtInit;
	}

	public Long getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getInitial() {
		return initial;
	}

	public Boolean getIsdelete() {
		return isdelete;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public BigDecimal getMonthPayment() {
		return monthPayment;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	public String getPhone() {
		return phone;
	}

	public String getProvince() {
		return province;
	}

	public String getQq() {
		return qq;
	}

	public String getRemark() {
		return remark;
	}

	public Long getScategory() {
		return scategory;
	}

	public String getShortname() {
		return shortname;
	}

	public String getTag() {
		return tag;
	}

	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public String getTrade() {
		return trade;
	}

	public Integer getType() {
		return type;
	}

	public String getWeixin() {
		return weixin;
	}

	public Long getYsregid() {
		return ysregid;
	}

	public boolean isFirst() {
		return isFirst;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBid(Long bid) {
		this.bid = bid;
	}

	public void setCcategory(Long ccategory) {
		this.ccategory = ccategory;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setDebt(BigDecimal debt) {
		this.debt = debt;
	}

	public void setDebtInit(BigDecimal debtInit) {
		this.debtInit = debtInit;
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setInitial(String initial) {
		this.initial = initial;
	}

	public void setIsdelete(Boolean isdelete) {
		this.isdelete = isdelete;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public void setMonthPayment(BigDecimal monthPayment) {
		this.monthPayment = monthPayment;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setScategory(Long scategory) {
		this.scategory = scategory;
	}

	public void setShortname(String shortname) {
		this.shortname = shortname;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setTrade(String trade) {
		this.trade = trade;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public void setYsregid(Long ysregid) {
		this.ysregid = ysregid;
	}
}
