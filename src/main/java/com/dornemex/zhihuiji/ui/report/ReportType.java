/*
 * Kinds of report a screen can show; in the report code here only the four SALE_ kinds pick
 * layouts, hints and queries.
 */
package com.dornemex.zhihuiji.ui.report;

public enum ReportType {
	
	/** 按客户 */
	SALE_CUSTOMER,
	/** 按商品 */
	SALE_PRODUCT,
	/** 按客户的单据（前面已经选了客户） */
	SALE_CUSTOMER_DETAIL,
	/** 按商品的单据（前面已经选了商品） */
	SALE_PRODUCT_DETAIL,
	
	PURCHASE_SUPPLIER,
	
	PURCHASE_PRODUCT,
	
	PURCHASE_SUPPLIER_DETAIL,
	
	PURCHASE_PRODUCT_DETAIL,
	
	PRODUCT, PRODUCT_DETAIL,
	
	RECEIVABLE, PAYABLE, RECEIVABLE_DETAIL, PAYABLE_DETAIL;
	
}
