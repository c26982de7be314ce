/*
 * Serves as the shared base for report rows. It carries a date range, descriptive strings such as
 * title, payment mode, remark and currency, and BigDecimal money, quantity, rate, cost and profit
 * values, each with a getter and setter. Every BigDecimal except curRate starts at
 * BigDecimal.ZERO, so a row with nothing set still adds up as zero. ProductReport and SaleReport
 * redeclare some of these fields and override their accessors, which bypasses the matching base
 * fields.
 */
package com.dornemex.zhihuiji.model.report;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 报表基类
 */
public class Report implements Serializable {
    /**
     * An explicit UID keeps the serialized form stable across recompiles as long as the fields
     * stay compatible; subclasses declare the same value.
     */
    private static final long serialVersionUID = 1L;
    
    /** 通用属性 */
    //日期
    private Date startDate;
    private Date endDate;
    
    //字段
    private String title;
    /**
     * Printed by toString together with title. Both are null until set and then appear as "null"
     * in the text.
     */
    private String medule;
    private String paymentMode;
    private String remark;
    private String cur;
    /**
     * Unlike the other BigDecimal fields, curRate has no default and stays null until set, so
     * arithmetic on getCurRate() needs a value assigned first.
     */
    private BigDecimal curRate;
  //优惠金额
    private BigDecimal disAmount = BigDecimal.ZERO;
    //金额
    private BigDecimal amount = BigDecimal.ZERO;
    //合计金额
    private BigDecimal totalAmount = BigDecimal.ZERO;
    private BigDecimal rpAmount = BigDecimal.ZERO;
    //数量
    private BigDecimal qty = BigDecimal.ZERO;
    //合计数量
    private BigDecimal totalQty = BigDecimal.ZERO;
  //优惠率
    private BigDecimal disRate = BigDecimal.ZERO;
    private BigDecimal growthRate = BigDecimal.ZERO;
    //成本
    private BigDecimal cost = BigDecimal.ZERO;
    //合计成本
    private BigDecimal totalCost = BigDecimal.ZERO;
    //毛利润
    private BigDecimal profit = BigDecimal.ZERO;
    //合计毛利润
    private BigDecimal totalProfit = BigDecimal.ZERO;

    
    /**
     * BigDecimal is immutable, so callers cannot change the stored amount through the returned
     * value; a new sum has to go back in through setAmount.
     */
    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getCost() {
        return cost;
    }
   
    
    public String getCur() {
        return cur;
    }
    
    public BigDecimal getCurRate() {
        return curRate;
    }
    public BigDecimal getDisAmount() {
        return disAmount;
    }
    public BigDecimal getDisRate() {
        return disRate;
    }
    public Date getEndDate() {
        return endDate;
    }
    public BigDecimal getGrowthRate() {
        return growthRate;
    }
    public String getMedule() {
        return medule;
    }
    public String getPaymentMode() {
        return paymentMode;
    }
    public BigDecimal getProfit() {
        return profit;
    }
    public BigDecimal getQty() {
        return qty;
    }
    public String getRemark() {
        return remark;
    }
    public BigDecimal getRpAmount() {
        return rpAmount;
    }
    /**
     * ProductReport overrides this getter and keeps its own startDate, so for that class this base
     * field is never read.
     */
    public Date getStartDate() {
        return startDate;
    }
    public String getTitle() {
        return title;
    }
    
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }
    public BigDecimal getTotalCost() {
        return totalCost;
    }
    public BigDecimal getTotalProfit() {
        return totalProfit;
    }
    public BigDecimal getTotalQty() {
        return totalQty;
    }
    /**
     * There is no null check here. Passing null replaces the ZERO default, and any later add on
     * getAmount() then throws NullPointerException.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }
    public void setCur(String cur) {
        this.cur = cur;
    }
    public void setCurRate(BigDecimal curRate) {
        this.curRate = curRate;
    }
    public void setDisAmount(BigDecimal disAmount) {
        this.disAmount = disAmount;
    }
    public void setDisRate(BigDecimal disRate) {
        this.disRate = disRate;
    }
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
    public void setGrowthRate(BigDecimal growthRate) {
        this.growthRate = growthRate;
    }
    public void setMedule(String medule) {
        this.medule = medule;
    }
    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }
    public void setProfit(BigDecimal profit) {
        this.profit = profit;
    }
    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public void setRpAmount(BigDecimal rpAmount) {
        this.rpAmount = rpAmount;
    }
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }
    public void setTotalCost(BigDecimal totalCost) {
        this.totalCost = totalCost;
    }
    public void setTotalProfit(BigDecimal totalProfit) {
        this.totalProfit = totalProfit;
    }
    public void setTotalQty(BigDecimal totalQty) {
        this.totalQty = totalQty;
    }
    /**
     * Shows only the date range, title and medule, for example "Report [startDate=null,
     * endDate=null, title=null, medule=null]". StockReport and SaleReport do not override this
     * method, so their text uses the same "Report [" form.
     */
    @Override
    public String toString() {
        return "Report [startDate=" + startDate + ", endDate=" + endDate + ", title=" + title + ", medule=" + medule
                + "]";
    }
    
    
    

}
