/*
 * Plain holder pairing a day string with the function usages recorded on it.
 */
package com.dornemex.sdk.analytics.agent.stat;

/**
 * 一天的功能使用记录
 */
public final class OperationDay {
    public String day;
    public FunctionUsage[] functions;
}
