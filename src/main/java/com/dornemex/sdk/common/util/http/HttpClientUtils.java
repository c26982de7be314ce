/*
 * Sends text as an HTTP POST and turns the reply into an HttpRequestResult. postText hands off to
 * postTextRequest, which checks the URL scheme, wraps non-empty text in a UTF-8 entity and passes
 * the request to execute. execute builds a new client for each call, runs the request and lets
 * toHttpResult copy the status, headers and body. Failures while building or executing are logged
 * and rethrown as HttpRequestException, and the client's connection manager is shut down on every
 * path out of execute.
 */
package com.dornemex.sdk.common.util.http;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.dornemex.sdk.common.log.Logger;
import com.dornemex.sdk.monitor.SdkConfig;

import java.io.IOException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public final class HttpClientUtils
{
  private static final List<NameValuePair> pendingParams = new ArrayList<NameValuePair>();

  public enum ContentType
  {
    TEXT, JSON, XML, IMAGE;
  }

  /**
   * A null response gives an empty result whose statusCode is 0, so isSuccess is false. A body
   * that fails to decode is only printed, which leaves content null but keeps the status and
   * headers.
   */
  private static HttpRequestResult toHttpResult(HttpResponse httpResponse) {
    if (httpResponse == null) {
      Logger.warn("HttpClientUtils", "responseToHttpResult: httpResponse is null.");
      return new HttpRequestResult();
    }
    HttpRequestResult result = new HttpRequestResult();
    result.statusCode = httpResponse.getStatusLine().getStatusCode();
    result.headers = httpResponse.getAllHeaders();
    HttpEntity httpEntity = httpResponse.getEntity();
    if (httpEntity != null) {
      try {
        result.content = EntityUtils.toString(httpEntity, "UTF-8");
      } catch (ParseException e) {
        e.printStackTrace();
      }
      catch (IOException e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  /**
   * Redirects are turned off, so a 3xx reply comes back as its own status code rather than being
   * followed. The connect timeout is 20 s and the socket read timeout is 18 s.
   */
  private static HttpRequestResult execute(HttpUriRequest uriRequest)
  {
    HttpClient httpClient = null;
    try {
      try {
        BasicHttpParams httpParams = new BasicHttpParams();
        HttpClientParams.setRedirecting(httpParams, false);

        HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
        HttpConnectionParams.setSoTimeout(httpParams, 18000);
        HttpProtocolParams.setContentCharset(httpParams, "UTF-8");

        httpClient = new DefaultHttpClient(httpParams);

        // The cookie policy goes on the client's own params, after construction, rather than on
        // httpParams.
        HttpClientParams.setCookiePolicy(httpClient.getParams(), CookiePolicy.BROWSER_COMPATIBILITY);

        if (SdkConfig.debug) {
          Logger.debug("HttpClientUtils", "Enter doHttpUriRequest: HTTP " + uriRequest.getMethod());
        }
        HttpResponse httpResponse = httpClient.execute(uriRequest);
        if (SdkConfig.debug) {
          Logger.debug("HttpClientUtils", "Exit doHttpUriRequest: HTTP " + uriRequest.getMethod());
        }
        return toHttpResult(httpResponse);
      } catch (Exception e) {
        // The original exception reaches only the log; the thrown exception carries just the HTTP
        // method in its message.
        Logger.error("HttpClientUtils", "doHttpUriRequest: HTTP " + uriRequest.getMethod() + " failed.", e);
        throw new HttpRequestException("HTTP " + uriRequest.getMethod() + " failed.");
      }
    } finally {
      // This runs after toHttpResult has read the entity, so the body is already consumed before
      // the connections close.
      if (httpClient != null)
        httpClient.getConnectionManager().shutdown();
    }
  }

  public static HttpRequestResult postText(String requestUrl, String requestText)
  {
    return postTextRequest(requestUrl, requestText);
  }

  private static HttpRequestResult postTextRequest(String requestUrl, String requestText)
  {
    if ((!URLUtil.isHttpUrl(requestUrl)) && (!URLUtil.isHttpsUrl(requestUrl))) {
      throw new HttpRequestException(3, "It is a wrong http url.\n" + requestUrl);
    }

    if (SdkConfig.debug) Logger.debug("HttpClientUtils", "Enter doHttpTextPost && requestUrl: " + requestUrl);

    HttpPost httpPost = new HttpPost(requestUrl);
    // Null or empty text sends a POST with no body.
    if (!TextUtils.isEmpty(requestText)) {
      try {
        StringEntity stringEntity = new StringEntity(requestText, "UTF-8");
        // The text is not encoded here; it is sent as given under a form-urlencoded content type.
        stringEntity.setContentType("application/x-www-form-urlencoded");

        httpPost.setEntity(stringEntity);
      } catch (UnsupportedCharsetException e) {
        Logger.error("HttpClientUtils", "doHttpTextPost: Unsupported encoding text.", e);
        throw new HttpRequestException("Unsupported encoding text.");
      }

    }

    // The result is returned whatever its status code, so callers check isSuccess themselves.
    HttpRequestResult requestResult = execute(httpPost);
    if (SdkConfig.debug) Logger.debug("HttpClientUtils", "Exit doHttpTextPost && HttpRequestResult: " + requestResult);

    return requestResult;
  }
}
