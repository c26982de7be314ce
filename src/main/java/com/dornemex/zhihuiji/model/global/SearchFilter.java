/*
 * Gathers the criteria of one search as a serializable bean: two pairs of time values, a contact
 * and a commodity each given as id plus name, an amount, free-text fields and a trend grouping.
 * Every field starts at 0 or null and is set one at a time through its setter, with no validation
 * or cross-field checks. Only toString reads several fields together, and it prints a subset of
 * them.
 */
package com.dornemex.zhihuiji.model.global;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Title: 搜索过滤条件字段集 
 *
 */
public class SearchFilter implements Serializable {

    /**
     * Fixed so that serialized filters stay readable across recompiles while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * timeIntervalS/timeIntervalE and timeS/timeE are two separate pairs; no method compares them
     * or fills one from the other, and all four default to 0.
     */
    private long timeIntervalS;

    private long timeIntervalE;

    private long timeS;

    private long timeE;

    /**
     * Text kept alongside the interval values; nothing here derives it from them, so a caller that
     * sets the values must set this too.
     */
    private String timeIntervalDesc;

    /**
     * contackId and contackName are set independently, and no lookup keeps them consistent; 0 and
     * null are the defaults.
     */
    private long contackId;

    private String contackName;

    private long commodityId;

    private String commodityName;

    /**
     * Null by default, unlike the long fields, so readers must check it before comparing.
     */
    private BigDecimal amount;

    private String remark;

    private String barCode;

    private String transtype;

    private String keyword;

    private String type;

    /**
     * Null until setTrendType is called; otherwise one of the TrendType constants.
     */
    private TrendType trendType;

    /**
     * @return the amount
     */
    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * @return the barCode
     */
    public String getBarCode() {
        return barCode;
    }

    public long getCommodityId() {
        return commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public long getContackId() {
        return contackId;
    }

    public String getContackName() {
        return contackName;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * @return the remark
     */
    public String getRemark() {
        return remark;
    }

    public long getTimeE() {
        return timeE;
    }

    public String getTimeIntervalDesc() {
        return timeIntervalDesc;
    }

    public long getTimeIntervalE() {
        return timeIntervalE;
    }

    public long getTimeIntervalS() {
        return timeIntervalS;
    }

    public long getTimeS() {
        return timeS;
    }

    /**
     * @return the transtype
     */
    public String getTranstype() {
        return transtype;
    }

    public TrendType getTrendType() {
        return trendType;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param amount
     *            the amount to set
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * @param barCode
     *            the barCode to set
     */
    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setCommodityId(long commodityId) {
        this.commodityId = commodityId;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setContackId(long contackId) {
        this.contackId = contackId;
    }

    public void setContackName(String contackName) {
        this.contackName = contackName;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * @param remark
     *            the remark to set
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTimeE(long timeE) {
        this.timeE = timeE;
    }

    public void setTimeIntervalDesc(String timeIntervalDesc) {
        this.timeIntervalDesc = timeIntervalDesc;
    }

    public void setTimeIntervalE(long timeIntervalE) {
        this.timeIntervalE = timeIntervalE;
    }

    public void setTimeIntervalS(long timeIntervalS) {
        this.timeIntervalS = timeIntervalS;
    }

    public void setTimeS(long timeS) {
        this.timeS = timeS;
    }

    /**
     * @param transtype
     *            the transtype to set
     */
    public void setTranstype(String transtype) {
        this.transtype = transtype;
    }

    public void setTrendType(TrendType trendType) {
        this.trendType = trendType;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Prints only the four time fields, contackId and contackName under the labels buId and
     * buName, commodityName, amount and remark; commodityId, barCode, transtype, keyword, type,
     * trendType and timeIntervalDesc are left out. Null fields print as "null".
     */
    @Override
    public String toString() {
        return new StringBuffer().append("SearchFilter [timeIntervalS=").append(timeIntervalS).append(", timeIntervalE=").append(timeIntervalE).append(", timeS=")
                .append(timeS).append(", timeE=").append(timeE).append(", buId=").append(contackId).append(", buName=").append(contackName).append(", commodityName=")
                .append(commodityName).append(", amount=").append(amount).append(", remark=").append(remark).append("]").toString();
    }

}
