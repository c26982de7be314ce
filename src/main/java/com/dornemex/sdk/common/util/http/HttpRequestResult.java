/*
 * Holds the status code, headers and decoded body of one response. statusCode and headers are
 * package-private and are filled in by HttpClientUtils.
 */
package com.dornemex.sdk.common.util.http;

import java.util.Arrays;

import org.apache.http.Header;

public final class HttpRequestResult
{
  int statusCode;
  Header[] headers;
  public String content;

  /**
   * Only exactly 200 counts as success; 201, 204 and the default 0 do not.
   */
  public final boolean isSuccess()
  {
    return this.statusCode == 200;
  }

  @Override
  public final String toString()
  {
    return "HttpRequestResult [statusCode=" + this.statusCode + ", headers=" + Arrays.toString(this.headers) + ", content=" + this.content + "]";
  }
}
