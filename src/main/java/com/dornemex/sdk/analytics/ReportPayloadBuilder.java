/*
 * Turns a StatRequest into the body that EventReporter.sendEvent posts. The product fields and the
 * per-day function usage become one JSON object, which is then joined with the request guid into a
 * guid=...&text=... string; the class keeps no state.
 */
package com.dornemex.sdk.analytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dornemex.sdk.analytics.agent.stat.FunctionUsage;
import com.dornemex.sdk.analytics.agent.stat.OperationDay;
import com.dornemex.sdk.analytics.agent.stat.ProductInfo;
import com.dornemex.sdk.analytics.agent.stat.StatRequest;

/**
 * <p>消息体内容构建类</p>
 */
public final class ReportPayloadBuilder {
	/**
	 * Expects a non-null request with a non-null productInfo, since both are dereferenced without
	 * checks.
	 */
	public static String encodeReport(final StatRequest request) {

        String guid = request.guid;
        ProductInfo productInfo = request.productInfo;

        // 把所有属性值设置为 json
        JSONObject json = new JSONObject();
        try {
            // Under org.json, putting a null value removes the key instead of writing null, so any
            // field left null is absent from the text.
            json.put("FProductID", productInfo.productId);
            json.put("FProductVer", productInfo.productVersion);
            json.put("FProductRegNO", productInfo.registrationNo);
            json.put("FAccountName", productInfo.accountName);
            json.put("FAccountUser", productInfo.accountUser);
            json.put("FYSUser", productInfo.ysUser);
            json.put("FUserRole", productInfo.userRole);
            json.put("FAdditionalInfo", productInfo.additionalInfo);
            json.put("FServerAdditionalInfo", productInfo.serverAdditionalInfo);
            json.put("FIndustry", productInfo.industry);
            json.put("FBusiness", productInfo.business);

            // operationDays
            JSONArray operationDaysArray = new JSONArray();
            OperationDay[] operationDays = productInfo.operationDays;
            // A null or empty operationDays still writes FOperationDays as an empty array [].
            if (null != operationDays) {
                if (operationDays.length > 0) {
                    for (int i = 0, l = operationDays.length; i < l; i++) {
                        // 每一天的统计数据
                        JSONObject dayObj = new JSONObject();
                        dayObj.put("FOperationDay", operationDays[i].day);
                        JSONArray functions = new JSONArray();
                        // Each day must carry a non-null functions array, since the for-each
                        // dereferences it directly.
                        for (FunctionUsage func : operationDays[i].functions) {
                            JSONObject funcObj = new JSONObject();
                            funcObj.put("FFunctionKey", func.functionKey);
                            funcObj.put("FOperationCount", func.operationCount);
                            funcObj.put("FAppVisitPos", func.appVisitPos);
                            functions.put(funcObj);
                        }
                        dayObj.put("FFunctions", functions);
                        operationDaysArray.put(dayObj);
                    }
                }
            }
            json.put("FOperationDays", operationDaysArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For one event, the result looks like
        // guid=G&text={...,"FOperationDays":[{"FOperationDay":"...","FFunctions":[{"FFunctionKey":"E","FOperationCount":"0","FAppVisitPos":"0"}]}]},
        // where G is the guid and E is the event name.
        StringBuffer buffer = new StringBuffer();
        buffer.append("guid").append("=").append(guid);
        buffer.append("&");
        buffer.append("text").append("=").append(json.toString());
        return buffer.toString();
    }
}
