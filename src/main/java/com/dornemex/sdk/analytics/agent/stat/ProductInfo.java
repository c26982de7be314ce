/*
 * Plain holder of product and account details for a statistics request, with per-day usage records
 * nested under operationDays; every other field is a string.
 */
package com.dornemex.sdk.analytics.agent.stat;

/**
 * 统计请求中的产品信息
 */
public final class ProductInfo {
    public String productId;
    public String productVersion;
    public String registrationNo;
    public String accountName;
    public String accountUser;
    public String ysUser;
    public String userRole;
    public String additionalInfo;
    public String serverAdditionalInfo;
    public String industry;
    public String business;
    public OperationDay[] operationDays;
}
