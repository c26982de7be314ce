/*
 * Holds one sales report row: date, subject id, product, bill number, unit, customer, quantity,
 * amount, cost and profit. It redeclares amount, cost and profit and overrides their accessors, so
 * these values live in its own fields, which start as null instead of the ZERO defaults in Report.
 */
package com.dornemex.zhihuiji.model.report;

import java.math.BigDecimal;
import java.util.Date;

public class SaleReport extends Report {
    private static final long serialVersionUID = 1L;

    private Date date;
    /**
     * Boxed Long, so an unset subject id is null rather than 0.
     */
    private Long subjectId;
    private String productName;
    private String billNo;
    private String unit;
    private String customerName;
    /**
     * Kept apart from the inherited qty: setQuantity does not touch qty, which stays
     * BigDecimal.ZERO unless setQty is called.
     */
    private BigDecimal quantity;
    private BigDecimal amount;
    private BigDecimal cost;
    private BigDecimal profit;
    
    public SaleReport() {
        super();
    }

    /**
     * Reads the subclass field; the base amount keeps its ZERO default and can no longer be
     * reached through getAmount.
     */
    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    public String getBillNo() {
        return billNo;
    }

    @Override
    public BigDecimal getCost() {
        return cost;
    }


    public String getCustomerName() {
        return customerName;
    }


    public Date getDate() {
        return date;
    }

    public String getProductName() {
        return productName;
    }

    @Override
    public BigDecimal getProfit() {
        return profit;
    }


    public BigDecimal getQuantity() {
        return quantity;
    }

    public Long getSubjectId() {
        return subjectId;
    }

    public String getUnit() {
        return unit;
    }

    @Override
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    @Override
    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Override
    public void setProfit(BigDecimal profit) {
        this.profit = profit;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }
    
    public void setSubjectId(Long subjectId) {
        this.subjectId = subjectId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
