/*
 * Holds fixed lists of product categories, sale modes and measurement units as public static
 * arrays; DatabaseHelper seeds its unit table from the units list.
 */
package com.dornemex.zhihuiji.business.base;

public final class BaseDictionary {
	public	static final	String	[]	categories = new String[] {
		"数码电器",
		"服装鞋帽",
		"美容配饰",
		"母婴用品",
		"文体用品",
		"食品饮料",
		"医药器械",
		"工业材料",
		"安防电子",
		"包装印刷",
		"精细化工"
	};
	
	public	static final	String []	saleModes = new String [] {
		"零售",
		"批发",
		"批发兼零"
	};
	
	public	static final	String []	units = new String[] {
		"个",
		"包",
		"本",
		"把",
		"袋",
		"KG",
		"克",
		"斤",
		"盒",
		"箱",
		"件",
		"瓶",
		"双",
		"套",
		"台"
	};
}
