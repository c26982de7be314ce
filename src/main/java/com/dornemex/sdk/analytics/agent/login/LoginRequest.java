/*
 * Plain holder of a login or logout request and its client details.
 */
package com.dornemex.sdk.analytics.agent.login;

/**
 * 登录/登出请求
 */
public final class LoginRequest {
    public String action;
    public String updateNumber;
    public ClientInfo clientInfo;
}
