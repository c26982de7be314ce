/*
 * Plain holder of one function's usage, its count kept as a string.
 */
package com.dornemex.sdk.analytics.agent.stat;

/**
 * 单个功能的使用次数
 */
public final class FunctionUsage {
    public String functionKey;
    public String operationCount;
    public String appVisitPos;
}
