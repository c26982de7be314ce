/*
 * Holds one stock cost record for ORMLite to map to a table: identifiers of product, unit, sort
 * and bill, the bill's code, type and date, three count-price-amount groups named In, Out and
 * Last, sale price and amount, and bookkeeping dates and int markers. Every persisted field
 * carries @DatabaseField, but UnitName does not, so it lives only on the object. The class only
 * stores values through plain getters and setters. Nothing here computes an amount from a count
 * and a price or checks any field, so a caller that wants these groups consistent must set each
 * value itself.
 */
package com.dornemex.zhihuiji.model.stockcost;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

@DatabaseTable
public class StockCost implements Serializable {
	/**
	 * The serial version is fixed, so Java serialization does not reject a stream when the class
	 * changes; fields added or removed later are defaulted or dropped instead.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The database assigns this key when ORMLite creates the row, and ORMLite writes the new value
	 * back into the field, so it stays 0 until then.
	 */
	@DatabaseField(generatedId = true)
	private long id;
	/**
	 * ProductID, SortID and BillDate share the index name stocks_index, so ORMLite builds one
	 * composite index over these three columns.
	 */
	@DatabaseField(indexName="stocks_index")
	private long ProductID;
	@DatabaseField
	private long UnitID;
	/**
	 * This field has no annotation, so ORMLite never stores or reads the unit name; it stays null
	 * on loaded rows unless a caller sets it.
	 */
	private String UnitName;
	@DatabaseField(indexName="stocks_index")
	private long SortID;
	@DatabaseField
	private String BillCode;
	@DatabaseField
	private String BillType;
	@DatabaseField(indexName="stocks_index")
	private Date BillDate;
	/**
	 * BigDecimal keeps counts, prices and amounts as exact decimals. Any of these fields may be
	 * null when not set, and the getters return that null unchanged.
	 */
	@DatabaseField
	private BigDecimal InCount;
	@DatabaseField
	private BigDecimal InPrice;
	@DatabaseField
	private BigDecimal InAmount;
	
	@DatabaseField
	private BigDecimal OutCount;
	@DatabaseField
	private BigDecimal OutPrice;
	@DatabaseField
	private BigDecimal OutAmount;
	
	@DatabaseField
	private BigDecimal LastCount;
	@DatabaseField
	private BigDecimal LastPrice;
	@DatabaseField
	private BigDecimal LastAmount;
	@DatabaseField
	private BigDecimal SaleAmount;
	@DatabaseField
	  private long BillItemID;

	  @DatabaseField
	  private java.math.BigDecimal SalePrice;

	  @DatabaseField
	  private long UserID;

	  @DatabaseField
	  private java.util.Date CreateDate;

	  @DatabaseField
	  private java.util.Date LastUpdateDate;

	  /**
	   * The Is... markers and SyncState are plain ints with no range enforced here, and any that
	   * are never set default to 0.
	   */
	  @DatabaseField
	  private int IsVirtual;

	  @DatabaseField
	  private long CompanyID;

	  @DatabaseField
	  private int IsCale2;

	  @DatabaseField
	  private int IsSystem;
	  
	  @DatabaseField
	  private int IsCale;
	  
	  @DatabaseField
	  private int SyncState;

	public long getId() {
		return id;
	}

	public long getProductID() {
		return ProductID;
	}

	public long getUnitID() {
		return UnitID;
	}

	public String getUnitName() {
		return UnitName;
	}

	public long getSortID() {
		return SortID;
	}

	public String getBillCode() {
		return BillCode;
	}

	public String getBillType() {
		return BillType;
	}

	public Date getBillDate() {
		return BillDate;
	}

	public BigDecimal getInCount() {
		return InCount;
	}

	public BigDecimal getInPrice() {
		return InPrice;
	}

	public BigDecimal getInAmount() {
		return InAmount;
	}

	public BigDecimal getOutCount() {
		return OutCount;
	}

	public BigDecimal getOutPrice() {
		return OutPrice;
	}

	public BigDecimal getOutAmount() {
		return OutAmount;
	}

	public BigDecimal getLastCount() {
		return LastCount;
	}

	public BigDecimal getLastPrice() {
		return LastPrice;
	}

	public BigDecimal getLastAmount() {
		return LastAmount;
	}
	
	public BigDecimal getSaleAmount() {
		return SaleAmount;
	}

	public long getBillItemID() {
		return BillItemID;
	}

	public BigDecimal getSalePrice() {
		return SalePrice;
	}

	public long getUserID() {
		return UserID;
	}

	public Date getCreateDate() {
		return CreateDate;
	}

	public Date getLastUpdateDate() {
		return LastUpdateDate;
	}

	public int getIsVirtual() {
		return IsVirtual;
	}

	public long getCompanyID() {
		return CompanyID;
	}

	public int getIsCale2() {
		return IsCale2;
	}

	public int getIsSystem() {
		return IsSystem;
	}

	public int getIsCale() {
		return IsCale;
	}

	/**
	 * This static accessor returns the serialization constant and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getSyncState() {
		return SyncState;
	}

	/**
	 * Changing the id changes which row ORMLite updates or deletes for this object.
	 */
	public void setId(long id) {
		this.id = id;
	}

	public void setProductID(long productID) {
		ProductID = productID;
	}

	public void setUnitID(long unitID) {
		UnitID = unitID;
	}

	public void setUnitName(String unitName) {
		UnitName = unitName;
	}

	public void setSortID(long sortID) {
		SortID = sortID;
	}

	public void setBillCode(String billCode) {
		BillCode = billCode;
	}

	public void setBillType(String billType) {
		BillType = billType;
	}

	public void setBillDate(Date billDate) {
		BillDate = billDate;
	}

	public void setInCount(BigDecimal inCount) {
		InCount = inCount;
	}

	public void setInPrice(BigDecimal inPrice) {
		InPrice = inPrice;
	}

	public void setInAmount(BigDecimal inAmount) {
		InAmount = inAmount;
	}

	public void setOutCount(BigDecimal outCount) {
		OutCount = outCount;
	}

	public void setOutPrice(BigDecimal outPrice) {
		OutPrice = outPrice;
	}

	public void setOutAmount(BigDecimal outAmount) {
		OutAmount = outAmount;
	}

	public void setLastCount(BigDecimal lastCount) {
		LastCount = lastCount;
	}

	public void setLastPrice(BigDecimal lastPrice) {
		LastPrice = lastPrice;
	}

	public void setLastAmount(BigDecimal lastAmount) {
		LastAmount = lastAmount;
	}
	public void setSaleAmount(BigDecimal saleAmount) {
		SaleAmount = saleAmount;
	}

	public void setBillItemID(long billItemID) {
		BillItemID = billItemID;
	}

	public void setSalePrice(BigDecimal salePrice) {
		SalePrice = salePrice;
	}

	public void setUserID(long userID) {
		UserID = userID;
	}

	public void setCreateDate(Date createDate) {
		CreateDate = createDate;
	}

	public void setLastUpdateDate(Date lastUpdateDate) {
		LastUpdateDate = lastUpdateDate;
	}

	public void setIsVirtual(int isVirtual) {
		IsVirtual = isVirtual;
	}

	public void setCompanyID(long companyID) {
		CompanyID = companyID;
	}

	public void setIsCale2(int isCale2) {
		IsCale2 = isCale2;
	}

	public void setIsSystem(int isSystem) {
		IsSystem = isSystem;
	}

	public void setIsCale(int isCale) {
		IsCale = isCale;
	}

	public void setSyncState(int syncState) {
		SyncState = syncState;
	}
	  
	  
}
