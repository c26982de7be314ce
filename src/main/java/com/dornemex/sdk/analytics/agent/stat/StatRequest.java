/*
 * Top-level statistics request: a guid string and the nested product details.
 */
package com.dornemex.sdk.analytics.agent.stat;

/**
 * 统计请求
 */
public final class StatRequest {
    public String guid;
    public ProductInfo productInfo;
}
