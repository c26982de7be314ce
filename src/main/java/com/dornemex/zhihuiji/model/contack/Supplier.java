/*
 * Extends the counterparty record with its own totalAmount, tag and monthPayment fields and
 * overrides their accessors to use them. These values therefore live in the subclass, and the
 * inherited copies stay untouched. Persisted columns and clone behaviour come unchanged from
 * Contack.
 */
package com.dornemex.zhihuiji.model.contack;

import java.math.BigDecimal;

public class Supplier extends Contack {

	private static final long serialVersionUID = 1L;
	private BigDecimal totalAmount;//应收\应付总额
    private String tag;//标签
    private BigDecimal monthPayment;//月度应收\应付
    
    @Override
    public BigDecimal getMonthPayment() {
        return monthPayment;
    }
    @Override
    public String getTag() {
        return tag;
    }
    @Override
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }
    @Override
    public void setMonthPayment(BigDecimal monthPayment) {
        this.monthPayment = monthPayment;
    }
    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }
    @Override
    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }
    @Override
    public String toString() {
        // Reads id and name through getters because Contack keeps those fields private.
        return "Supplier [id=" + getId() + ", name=" + getName() + "]";
    }   
    
}
