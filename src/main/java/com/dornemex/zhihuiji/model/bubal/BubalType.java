/*
 * Pairs each document status with a signed int code, 1 or -1.
 */
package com.dornemex.zhihuiji.model.bubal;

/**
 * 底账单据的类型
 * 
 * 
 */
public enum BubalType {
	/**
	 * 正常
	 */
	ADD(1),
	/**
	 * 已作废
	 */
	REDUCE(-1);
	
	public int value;

	private BubalType(int i) {
		this.value = i;
	}

}
