/*
 * Plain holder of the client details carried in a LoginRequest; every field is a public string,
 * unchecked.
 */
package com.dornemex.sdk.analytics.agent.login;

/**
 * 登录请求中的客户端信息
 */
public final class ClientInfo {
    public String appCode;
    public String mainVersion;
    public String subVersion;
    public String androidAppCode;
    public String androidMainVersion;
    public String serialNumber;
    public String signature;
    public String from;
    public String os;
}
