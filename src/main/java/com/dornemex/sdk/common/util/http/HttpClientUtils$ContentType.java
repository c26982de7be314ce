package com.dornemex.sdk.common.util.http;

/**
 * Kinds of request content.
 */
public enum HttpClientUtils$ContentType
{
  TEXT, JSON, XML, IMAGE;
}
