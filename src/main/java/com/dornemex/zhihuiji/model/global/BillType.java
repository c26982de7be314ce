/*
 * Four bill kinds, each tied to a fixed string code that getValue returns.
 */
package com.dornemex.zhihuiji.model.global;

/**
 * 枚举类 BillType
 * 
 * 描述: 单据类型 包名: com.dornemex.zhihuiji.model.global
 */
public enum BillType {
    /**
     * Codes follow declaration order, so each code equals ordinal() + 1.
     */
    PURCHASE_IN("1"), PURCHASE_OUT("2"), SALE_IN("3"), SALE_OUT("4");

    private final String value;

    private BillType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

}
