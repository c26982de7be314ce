/*
 * Stores a company's profile as one ORMLite table row: its names, contact details, logo string and
 * trade range. The class is serializable, so the whole object can be passed between components.
 * Every field is a column, read and written only through plain getters and setters with no checks
 * or defaults.
 */
package com.dornemex.zhihuiji.model.company;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 描述:公司信息
 * 
 */

@DatabaseTable
public class Company  implements Serializable {

	/**
	 * Fixed at 1, so Java serialization treats every build of this class as compatible with stored
	 * copies.
	 */
	private static final long serialVersionUID = 1L;
	@DatabaseField
	private String website;
	@DatabaseField
	private String telphone;
	@DatabaseField
	private String fax;
	@DatabaseField
	private String qq;
	@DatabaseField
	private String email;
	@DatabaseField
	private String address;
	@DatabaseField
	private String operate;
	@DatabaseField
	private String logo;
	@DatabaseField
	private Long bid;
	/**
	 * This primary key is not generated by the database, so the caller must set it before saving,
	 * and two rows cannot share an id.
	 */
	@DatabaseField(id = true)
	private Long id;
	@DatabaseField
	private Long ysregid;
	@DatabaseField
	private String name;
	@DatabaseField
	private String enName;
	@DatabaseField
	private String shortName;
	@DatabaseField
	private String tradeRange;

	public String getAddress() {
		return address;
	}

	public Long getBid() {
		return bid;
	}

	public String getEmail() {
		return email;
	}

	public String getEnName() {
		return enName;
	}

	public String getFax() {
		return fax;
	}

	/**
	 * Returns null until an id is set, since the field is a boxed Long.
	 */
	public Long getId() {
		return id;
	}
 
	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public String getOperate() {
		return operate;
	}

	public String getQq() {
		return qq;
	}

	public String getShortName() {
		return shortName;
	}

	public String getTelphone() {
		return telphone;
	}

	public String getTradeRange() {
		return tradeRange;
	}

	public String getWebsite() {
		return website;
	}

	public Long getYsregid() {
		return ysregid;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBid(Long bid) {
		this.bid = bid;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	/**
	 * Changing the id of a saved object makes later updates target a different row.
	 */
	public void setId(Long id) {
		this.id = id;
	}
 
	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOperate(String operate) {
		this.operate = operate;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public void setTradeRange(String tradeRange) {
		this.tradeRange = tradeRange;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public void setYsregid(Long ysregid) {
		this.ysregid = ysregid;
	}

}
