/*
 * Holds one line of a bill: the item id, the owning bill's id, and the quantity, price and amount.
 * invSaId is a plain column, not an ORMLite foreign field, so loading a line never loads its bill.
 */
package com.dornemex.zhihuiji.model.invsa;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 销售单 商品 表
 * 
 */
public class InventrySa implements Serializable {

	private static final long serialVersionUID = 1L;

	// ID
	@DatabaseField
	private Long id;

	// 关联 商品 的 ID
	@DatabaseField
	private Long invtryId;

	// 关联 销售单ID
	@DatabaseField
	private Long invSaId;

	// 事务类型
	@DatabaseField
	private Long transType;

	// 数量
	@DatabaseField
	private BigDecimal qty;

	// 价格
	@DatabaseField
	private BigDecimal price;

	// 总价
	@DatabaseField
	private BigDecimal amount;

	public BigDecimal getAmount() {
		return amount;
	}

	public Long getId() {
		return id;
	}

	public Long getInvSaId() {
		return invSaId;
	}

	public Long getInvtryId() {
		return invtryId;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public Long getTransType() {
		return transType;
	}

	/**
	 * Stored as given; nothing here multiplies qty by price, so the caller keeps amount in step
	 * with them.
	 */
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	/**
	 * id is an ordinary column here, not marked as the ORMLite id, so ORMLite neither generates it
	 * nor uses it as the row key.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public void setInvSaId(Long invSaId) {
		this.invSaId = invSaId;
	}

	public void setInvtryId(Long invtryId) {
		this.invtryId = invtryId;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public void setTransType(Long transType) {
		this.transType = transType;
	}
}
