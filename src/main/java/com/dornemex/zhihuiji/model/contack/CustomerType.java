/*
 * Holds long codes for the two customer categories; getValue boxes the primitive value back into a
 * Long.
 */
package com.dornemex.zhihuiji.model.contack;

/**
 * 描述:客户类别
 *
 * 在职汇记后台，客户以及供应商类别均是统一定义，和供应商共用。
 *
 */
public enum CustomerType {
    //  0：普通客户   1:系统客户
	
	NORMAL(0L),
	SYSTEM(1L);
	
    public long value;  
	
	private CustomerType(Long type){
	    this.value = type;
	}
	
	public final Long getValue() {
        return value;
    }

}
