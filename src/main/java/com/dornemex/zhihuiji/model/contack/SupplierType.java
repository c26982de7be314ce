/*
 * Holds long codes for the two supplier categories; NORMAL's 0 is the default scategory of every
 * new Contack.
 */
package com.dornemex.zhihuiji.model.contack;

/**
 * 描述:供应商类别
 *
 * 在职汇记后台，客户以及供应商类别均是统一定义，和客户共用。
 *
 */
public enum SupplierType {

    //  0：普通供应商  1:系统供应商

    NORMAL(0L),
    SYSTEM(1L);

    public long value;  
    
    private SupplierType(Long type){
        this.value = type;
    }
    
    public final Long getValue() {
        return value;
    }

}
