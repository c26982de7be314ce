/*
 * Sends usage-statistics events and login or logout records to the SDK server over HTTP, each one
 * from a background thread. The public onEvent, login and logout methods only start a thread
 * running EventTask, LoginTask or LogoutTask. Those tasks call initProductInfo first and then
 * sendEvent or sendLoginInfo, so the static product fields are loaded before any request is built.
 * sendEvent wraps one event in a StatRequest, encodes it with ReportPayloadBuilder and posts it to
 * /log.do, then reads a '#'-separated reply. sendLoginInfo posts an action and an XML client
 * description to /api/portal.do and parses the returnCode out of an XML reply. Checked HTTP,
 * encoding and parsing failures are caught and printed rather than passed to callers.
 */
package com.dornemex.sdk.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.dornemex.sdk.analytics.agent.stat.FunctionUsage;
import com.dornemex.sdk.analytics.agent.stat.OperationDay;
import com.dornemex.sdk.analytics.agent.stat.ProductInfo;
import com.dornemex.sdk.analytics.agent.stat.StatRequest;
import com.dornemex.sdk.analytics.agent.login.ClientInfo;
import com.dornemex.sdk.analytics.agent.login.LoginRequest;
import com.dornemex.sdk.monitor.SdkConfig;
import com.dornemex.sdk.monitor.SessionInfo;
import com.dornemex.sdk.common.log.Logger;
import com.dornemex.sdk.common.util.DateUtils;
import com.dornemex.sdk.common.util.ManifestUtils;
import com.dornemex.sdk.common.util.http.HttpClientUtils;
import com.dornemex.sdk.common.util.http.HttpRequestException;
import com.dornemex.sdk.common.util.http.HttpRequestResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class EventReporter {

    /**
     * These are shared by every task thread and stay null until initProductInfo runs; sendEvent
     * and sendLoginInfo read whatever the latest load left here.
     */
    protected static String productId = null;
    protected static String productVersion = null;

    /**
     * Loads both values from the manifest meta-data only while either one is null or empty, so
     * later calls reuse the cached pair. The "" + prefix turns whatever getMetaData returns into a
     * String. A null result becomes the text "null", which is non-empty and is therefore not
     * re-read.
     */
    protected static void initProductInfo(Context context) {
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(productVersion)) {
            productId = "" + ManifestUtils.getMetaData(context, "KINGDEE_PRODUCT_ID");
            productVersion = "" + ManifestUtils.getMetaData(context, "KINGDEE_PRODUCT_VERSION");
        }
    }

    /**
     * Returns at once, because each call starts a new thread named after the event. The send
     * result is only logged and is never reported back to the caller.
     */
    public static void onEvent(Context context, String eventName) {
        new Thread(new EventTask(context, eventName), "onEvent: " + eventName).start();
    }

    /**
     * Expects initProductInfo to have run first, as EventTask does; otherwise the product fields
     * are taken while still null. Builds a request for exactly one day that holds exactly one
     * function entry, keyed by the event name.
     */
    protected static void sendEvent(String eventName) {

        // 封装 StatRequest
        StatRequest request = new StatRequest();
        // The session guid is used twice: as the request guid here and again as the product's
        // additionalInfo below.
        request.guid = SdkConfig.getInstance().getSessionInfo().getGuid();

        // 封装 ProductInfo
        ProductInfo productInfo = new ProductInfo();
        productInfo.productId = productId;
        productInfo.productVersion = productVersion;
        // These identity fields are sent as empty strings rather than null, so each one still
        // appears as a key in the encoded JSON.
        productInfo.registrationNo = "";
        productInfo.accountName = "";
        productInfo.accountUser = "";
        productInfo.ysUser = "";
        productInfo.userRole = "";
        productInfo.additionalInfo = SdkConfig.getInstance().getSessionInfo().getGuid();
        productInfo.serverAdditionalInfo = "";
        productInfo.industry = "";
        productInfo.business = "";

        // 封装 OperationDay
        OperationDay[] operationDays = {new OperationDay()};
        // Stamps the event with the current day from the device clock, as an eight-digit yyyyMMdd
        // string.
        operationDays[0].day = DateUtils.format(new Date(), "yyyyMMdd");
        FunctionUsage[] functions = {new FunctionUsage()};
        functions[0].functionKey = eventName;
        // Both counters are sent as the string "0", whatever the event is.
        functions[0].operationCount = "0";
        functions[0].appVisitPos = "0";
        operationDays[0].functions = functions;

        productInfo.operationDays = operationDays;

        request.productInfo = productInfo;

        // Produces a body of the form guid=...&text=<json>; ReportPayloadBuilder builds it.
        String submitInfo = ReportPayloadBuilder.encodeReport(request);
        try {
            HttpRequestResult result = HttpClientUtils.postText(SdkConfig.serverUrl + "/log.do", submitInfo);
            // A null or unsuccessful result ends the method quietly, and nothing is logged.
            if (result != null && result.isSuccess()) {
                // 返回内容以 "#" 分隔，第二段为结果码：1 表示完成，0 表示失败
                String ret = result.content;
                // An empty reply body is always warned about, even when debug is off.
                if (TextUtils.isEmpty(ret)) {
                    Logger.warn("KdMobclickAgent", "onEvent: " + eventName + " failed.");
                }
                else {
                    // Only the second '#' field is checked. A reply such as "x#1" splits into
                    // ["x", "1"], so code is "1" and it logs completed in debug mode. "x#0" logs
                    // failed, and any other code logs the whole reply as unknown. A reply with no
                    // '#', or one like "x#" whose trailing empty field split drops, gives one
                    // element and reaches the warning below.
                    String[] arr = ret.split("#");
                    if (arr.length > 1) {
                        String code = arr[1];
                        if ("1".equals(code)) {
                            if (SdkConfig.debug) {
                                Logger.info("KdMobclickAgent", "onEvent: " + eventName + " completed.");
                            }
                        }
                        else if ("0".equals(code)) {
                            if (SdkConfig.debug) {
                                Logger.info("KdMobclickAgent", "onEvent: " + eventName + " failed.");
                            }
                        }
                        else {
                            if (SdkConfig.debug) {
                                Logger.warn("KdMobclickAgent", "onEvent: " + eventName + ", unknown: " + ret);
                            }
                        }
                    }
                    else {
                        Logger.warn("KdMobclickAgent", "onEvent: " + eventName + " failed.");
                    }

                }
            }
        }
        catch (HttpRequestException e) {
            // A transport failure is only printed; the event is not retried or queued.
            e.printStackTrace();
        }
    }

    /**
     * Like onEvent, this returns immediately and leaves the outcome to the log; LoginTask sends
     * the action client.login.
     */
    public static void login(Context context) {
        new Thread(new LoginTask(context), "onEvent: client.login").start();
    }

    /**
     * Returns true only when the server answers returnCode 0.
     */
    protected static boolean sendLoginInfo(String action) {

        // Starts false and becomes true only on the returnCode "0" branch, so every early return
        // and every caught exception yields false.
        boolean succ = false;

        SessionInfo gsi = SdkConfig.getInstance().getSessionInfo();

        // 封装 LoginRequest
        LoginRequest request = new LoginRequest();
        request.action = action;
        // A fresh random UUID is made on each call and later wrapped in braces as updateNumber.
        request.updateNumber = UUID.randomUUID().toString();

        // 封装 ClientInfo
        ClientInfo clientInfo = new ClientInfo();
        // appCode comes from the cached productId, so initProductInfo must run first. The
        // versions, the signature (the session guid) and the OS string come from the shared
        // SessionInfo.
        clientInfo.appCode = productId;
        clientInfo.mainVersion = gsi.getMainVersion();
        clientInfo.subVersion = gsi.getSubVersion();
        clientInfo.signature = gsi.getGuid();
        clientInfo.os = "Android-" + gsi.getOsVersion();

        request.clientInfo = clientInfo;

        // 封装消息体
        ClientInfo ci = request.clientInfo;
        // Builds a form-style body of three name=value pairs joined by '&': action, then
        // clientInfo carrying an inline XML document, then updateNumber as {uuid}. The
        // androidAppCode, androidMainVersion, serialNumber and from fields are not set above, so
        // they carry whatever ClientInfo holds by default.
        String xml = new StringBuffer()
                .append("action").append("=").append(request.action)
                .append("&")
                .append("clientInfo").append("=")
                .append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>")
                .append("<clientInfo>")
                .append("<gAppCode>").append(ci.appCode).append("</gAppCode>")
                .append("<gMainVersion>").append(ci.mainVersion).append("</gMainVersion>")
                .append("<gSubVersion>").append(ci.subVersion).append("</gSubVersion>")
                .append("<aAppCode>").append(ci.androidAppCode).append("</aAppCode>")
                .append("<aMainVersion>").append(ci.androidMainVersion).append("</aMainVersion>")
                .append("<serialNumber>").append(ci.serialNumber).append("</serialNumber>")
                .append("<signature>").append(ci.signature).append("</signature>")
                .append("<from>").append(ci.from).append("</from>")
                .append("<os>").append(ci.os).append("</os>")
                .append("</clientInfo>")
                .append("&")
                .append("updateNumber").append("=").append("{").append(request.updateNumber).append("}")
                .toString();

        try {
            // This posts to a different endpoint than sendEvent does, and the reply is read as XML
            // instead of a '#'-separated string.
            HttpRequestResult result = HttpClientUtils.postText(SdkConfig.serverUrl + "/api/portal.do", xml);
            if (result != null && result.isSuccess()) {
                String ret = result.content;
                if (TextUtils.isEmpty(ret)) {
                    Logger.warn("KdMobclickAgent", action + " failed, response nothing.");
                    return succ;
                }
                // 解析接收的数据
                InputStream instream = null;
                try {
                    String returnCode = "";
                    String reqAction = "";
                    // Turns the reply into UTF-8 bytes so the pull parser can read it as a stream;
                    // the finally block below closes that stream.
                    instream = new ByteArrayInputStream(ret.getBytes("UTF-8"));
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(instream, "UTF-8");
                    int event = parser.getEventType();
                    // Walks every parse event to the end of the document. The root client element
                    // is skipped, and only the action and returnCode tags are read, matched
                    // without regard to case. If a tag repeats, the last value wins.
                    while (event != XmlPullParser.END_DOCUMENT) {
                        switch (event) {
                            case XmlPullParser.START_DOCUMENT:
                            case XmlPullParser.END_DOCUMENT:
                                break;
                            case XmlPullParser.START_TAG:
                                if ("client".equalsIgnoreCase(parser.getName())) {
                                    // 根节点，无需处理
                                }
                                else {
                                    if ("action".equalsIgnoreCase(parser.getName())) {
                                        // Moves to the next event, normally the tag's text, and
                                        // takes its text as the value.
                                        parser.next();
                                        reqAction = parser.getText();
                                    }
                                    else if ("returnCode".equalsIgnoreCase(parser.getName())) {
                                        parser.next();
                                        returnCode = parser.getText();
                                    }
                                }
                                break;
                            // Does nothing of its own and falls through to the break under
                            // default.
                            case XmlPullParser.END_TAG:
                                if ("client".equalsIgnoreCase(parser.getName())) {
                                }
                            default:
                                break;
                        }
                        event = parser.next();
                    }
                    // For example,
                    // <client><action>client.login</action><returnCode>0</returnCode></client>
                    // sets returnCode to "0" and returns true. A code of "1" logs a failure, and
                    // anything else, including a missing tag left as "", logs an unknown code;
                    // both of those return false. These logs appear only in debug mode.
                    if ("0".equalsIgnoreCase(returnCode)) {
                        if (SdkConfig.debug) {
                            Logger.info("KdMobclickAgent", reqAction + " successful.");
                        }
                        succ = true;
                    }
                    else if ("1".equalsIgnoreCase(returnCode)) {
                        if (SdkConfig.debug) {
                            Logger.warn("KdMobclickAgent", reqAction + " failed.");
                        }
                    }
                    else {
                        if (SdkConfig.debug) {
                            Logger.warn("KdMobclickAgent", "Unknown returnCode: " + returnCode);
                        }
                    }
                }
                catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                finally {
                    // Runs whether parsing succeeded or threw, so the byte stream is always
                    // released.
                    if (null != instream)
                        try {
                            instream.close();
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                        }
                }
            }
        }
        catch (HttpRequestException e) {
            // A transport failure leaves succ false.
            e.printStackTrace();
        }
        return succ;
    }

    /**
     * Sends the logout record on its own background thread and waits for it a short while, since
     * the caller ends the process right after.
     */
    public static void logout(Context context) {
        // Unlike onEvent and login, this method joins the thread it starts.
        Thread thread = new Thread(new LogoutTask(context), "onEvent: client.logout");
        thread.start();
        try {
            // Waits at most 3000 ms; if the send takes longer, the method returns while the thread
            // keeps running.
            thread.join(3000);
        } catch (InterruptedException e) {
            // Catching InterruptedException clears the interrupt flag, so this sets it again for
            // the caller to see.
            Thread.currentThread().interrupt();
        }
    }
}
