/*
 * Holds one stock detail row per product and bill: opening, incoming, outgoing and ending counts
 * and amounts, plus an average price. It adds only plain getters and setters over Report and does
 * not override toString, so its text form shows just the base date range, title and medule.
 */
package com.dornemex.zhihuiji.model.report;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 库存明细表model
 */
public class StockReport extends Report {
    
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Primitive long, so an unset product id reads as 0; every other field added here is an object
     * that stays null until set.
     */
    private long productId;
    private String productName;
    private String billNo;
    private Date billDate;
    /**
     * These counts and amounts have no ZERO default, unlike the BigDecimal fields inherited from
     * Report, so adding them into the ReportDataset totals needs a null check.
     */
    private BigDecimal openCount;
    private BigDecimal inCount;
    private BigDecimal outCount;
    private BigDecimal endCount;
    /**
     * Stored exactly as given. Nothing in this class derives it from the amounts and counts, so it
     * matches them only if the caller sets every one of them.
     */
    private BigDecimal avgPrice;
    private BigDecimal openAmount;
    private BigDecimal inAmount;
    private BigDecimal outAmount;
    private BigDecimal endAmount;
    
    public BigDecimal getAvgPrice() {
        return avgPrice;
    }
    public Date getBillDate() {
        return billDate;
    }
    public String getBillNo() {
        return billNo;
    }
    public BigDecimal getEndAmount() {
        return endAmount;
    }
    public BigDecimal getEndCount() {
        return endCount;
    }
    public BigDecimal getInAmount() {
        return inAmount;
    }
    public BigDecimal getInCount() {
        return inCount;
    }
    public BigDecimal getOpenAmount() {
        return openAmount;
    }
    public BigDecimal getOpenCount() {
        return openCount;
    }
    public BigDecimal getOutAmount() {
        return outAmount;
    }
    public BigDecimal getOutCount() {
        return outCount;
    }
    public long getProductId() {
        return productId;
    }
    public String getProductName() {
        return productName;
    }
    public void setAvgPrice(BigDecimal avgPrice) {
        this.avgPrice = avgPrice;
    }
    
    public void setBillDate(Date billDate) {
        this.billDate = billDate;
    }
    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }
    public void setEndAmount(BigDecimal endAmount) {
        this.endAmount = endAmount;
    }
    public void setEndCount(BigDecimal endCount) {
        this.endCount = endCount;
    }
    public void setInAmount(BigDecimal inAmount) {
        this.inAmount = inAmount;
    }
    public void setInCount(BigDecimal inCount) {
        this.inCount = inCount;
    }
    public void setOpenAmount(BigDecimal openAmount) {
        this.openAmount = openAmount;
    }
    public void setOpenCount(BigDecimal openCount) {
        this.openCount = openCount;
    }
    public void setOutAmount(BigDecimal outAmount) {
        this.outAmount = outAmount;
    }
    public void setOutCount(BigDecimal outCount) {
        this.outCount = outCount;
    }
    public void setProductId(long productId) {
        this.productId = productId;
    }
    public void setProductName(String productName) {
        this.productName = productName;
    }
    

    
}
