/*
 * Maps each counterparty kind to a signed int code kept in the public value field.
 */
package com.dornemex.zhihuiji.model.contack;

/**
 * 往来单位的类型（供应商和客户）
 * 
 * 
 */
public enum ContackType {
	/**
	 * 客户
	 */
	CUSTOMER(-10),
	/**
	 * 供应商
	 */
	SUPPLIER(10),
	
	/**
	 * 供客
	 */
	BOTH(0);
	public int value;

	private ContackType(Integer value) {
		this.value = value;
	}

}
