package com.dornemex.zhihuiji.model.bubal;

/**
 * 底账单据的类型
 *
 */
public enum BubalTransType {
	/**
	 * 销售底账
	 */
	SALES_OPENING_BALANCE,
	/**
	 * 采购底账
	 */
	PURCHASE_OPENING_BALANCE
}
