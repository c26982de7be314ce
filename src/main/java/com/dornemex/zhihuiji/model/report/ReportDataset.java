/*
 * Bundles a typed result set, a trend dataset and a date range with running totals for one report
 * view. Every field is public and mutable, so callers fill and read the fields directly. The
 * BigDecimal totals start at ZERO, which lets callers add to them without a null check.
 */
package com.dornemex.zhihuiji.model.report;

import com.dornemex.zhihuiji.model.global.ResultSet;
import com.dornemex.zhihuiji.model.global.TrendDataset;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 统一报表对象
 */
public class ReportDataset<M> {
    /**
     * Parameterised by the class's M, so one ReportDataset carries rows of a single type.
     */
    public ResultSet<M> resultSet;
    public TrendDataset trendSet;
    /**
     * Unlike the totals, the dates, resultSet and trendSet have no defaults and stay null until a
     * caller assigns them.
     */
    public Date startDate;
    public Date endDate;
    
    /**以下数据根据使用需求扩展*/
    
    //品牌、往来单位、联系人
    //主数量：产品、品牌、往来单位的合计数量
    public BigDecimal qty = BigDecimal.ZERO;
    //往来单位的合计主数量
    public BigDecimal totalQty = BigDecimal.ZERO;
    //联系人数量
    public BigDecimal contackQty = BigDecimal.ZERO;
    //联系人合计数量
    public BigDecimal contackTotalQty = BigDecimal.ZERO;
    //优惠金额
    public BigDecimal disAmount = BigDecimal.ZERO;
    //金额
    public BigDecimal amount = BigDecimal.ZERO;
    // 发生额合计
    public BigDecimal totalAmount = BigDecimal.ZERO;
    /**
     * BigDecimal is immutable, so adding to any of these totals means reassigning the field. For
     * example, total = total.add(value) takes 0 plus 12.50 to 12.50.
     */
    public BigDecimal rpAmount = BigDecimal.ZERO;
    //增长率
    public BigDecimal growthRate = BigDecimal.ZERO;
    //成本
    public BigDecimal cost = BigDecimal.ZERO;
    //合计成本
    public BigDecimal totalCost = BigDecimal.ZERO;
    //合计毛利润
    public BigDecimal totalProfit = BigDecimal.ZERO;
    //期初余额
    public BigDecimal totalOpeningBalance= BigDecimal.ZERO;
    //结存余额
    public BigDecimal totalEndingBalance = BigDecimal.ZERO;
    // 本年累计增加 
    public BigDecimal totalAddAmount = BigDecimal.ZERO;
    // 本年累计付款额
    public BigDecimal totalPayment = BigDecimal.ZERO;
    
    // 库存 
    // 期初合计
    public BigDecimal openCountTotal = BigDecimal.ZERO;
    // 结存合计
    public BigDecimal endCountTotal = BigDecimal.ZERO;
    // 入库合计
    public BigDecimal inCountTotal  = BigDecimal.ZERO;
    //出库合计
    public BigDecimal outCountTotal = BigDecimal.ZERO;

    // 期初合计
    public BigDecimal openAmountTotal = BigDecimal.ZERO;
    // 结存合计
    public BigDecimal endAmountTotal = BigDecimal.ZERO;
    // 入库合计
    public BigDecimal inAmountTotal  = BigDecimal.ZERO;
    //出库合计
    public BigDecimal outAmountTotal = BigDecimal.ZERO;
    
}
