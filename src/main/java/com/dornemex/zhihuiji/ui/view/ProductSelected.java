/*
 * Serializable holder for a selected inventory item together with its chosen count, price and
 * amount, all kept as strings exactly as set. Serializing it with a product set requires Inventory
 * to be Serializable as well.
 */
package com.dornemex.zhihuiji.ui.view;

import com.dornemex.zhihuiji.model.inventory.Inventory;

import java.io.Serializable;

public class ProductSelected implements Serializable{

	/**
	 * This fixed version is checked when serialized copies are read back.
	 */
	private static final long serialVersionUID = 1L;
	private Inventory product;
	private String selectCounts;
	private String selectPrice;
	private String selectAmount;
	
    
	public Inventory getProduct() {
		return product;
	}
	public String getSelectAmount() {
		return selectAmount;
	}
	public String getSelectCounts() {
		return selectCounts;
	}
	public String getSelectPrice() {
		return selectPrice;
	}
	public void setProduct(Inventory product) {
		this.product = product;
	}
	public void setSelectAmount(String selectAmount) {
		this.selectAmount = selectAmount;
	}
	public void setSelectCounts(String selectCounts) {
		this.selectCounts = selectCounts;
	}
	public void setSelectPrice(String selectPrice) {
		this.selectPrice = selectPrice;
	}

}
