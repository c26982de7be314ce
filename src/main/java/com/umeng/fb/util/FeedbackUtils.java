/*
 * Builds IDs for a reply and for a feedback entry by joining a prefix, the current time in
 * milliseconds and a four-digit random number. It also gathers device and application details into
 * a JSON object from values supplied by b.
 */
package com.umeng.fb.util;

import android.content.Context;
import android.os.Build;

import com.umeng.common.b;

import org.json.JSONObject;

public class FeedbackUtils {

	private static final String TAG = FeedbackUtils.class.getName();
	
	/**
	 * @return replyId
	 * RP + 时间戳 + 四位随机数
	 */
	public static String createReplyId() {
		String delim = "RP";
		
		long nowLong = System.currentTimeMillis();
		String timestamp = String.valueOf(nowLong);
		
		// Math.random() lies in [0,1), so 1000 + it * 9000 lies in [1000,10000), and the cast
		// truncates it to 1000..9999, always four digits.
		String random_int = String.valueOf((int)(1000 + Math.random() * 9000));
		
		String replyId = delim + timestamp + random_int;
		return replyId;
	}
	
	/**
	 * @return contentId
	 * FB + [appkey_idmd5] + 时间戳 + 四位随机数
	 */
	public static String createFeedbackId(Context context) {
		String delim_feedbackId = "FB[";
		
		long now = System.currentTimeMillis();
		String timestamp_feedbackId = String.valueOf(now);
	
		String random_int_feedbackId = String.valueOf((int)(1000 + Math.random() * 9000));
		
		// The layout is FB[, two values from b joined by an underscore, then ], then the timestamp
		// and the random digits with no separator between them.
		String feedbackId = delim_feedbackId + b.q(context) + "_" 
						+ b.h(context) + "]"+ timestamp_feedbackId + random_int_feedbackId;
		
		return feedbackId;
	}

	/**
	 * 返回设备及应用信息
	 */
	public static JSONObject getDeviceInfo(Context context) {
		JSONObject object = new JSONObject();
		// If any call throws, the remaining keys are skipped and the partly filled object is still
		// returned.
		try {
			object.put("device_id", b.g(context));
			object.put("idmd5", b.h(context));
			object.put("device_model", android.os.Build.MODEL);
			object.put("appkey", b.q(context));
			object.put("channel", b.u(context));
			object.put("app_version", b.e(context));
			object.put("version_code", b.d(context));
			object.put("sdk_type", "Android");
			object.put("sdk_version", "4.3.1.20130620");
			object.put("os", "Android");
			object.put("os_version", Build.VERSION.RELEASE);
			object.put("country", b.p(context)[0]);
			object.put("language", b.p(context)[1]);
			object.put("timezone", b.o(context));
			object.put("resolution", b.s(context));
			object.put("access", b.k(context)[0]);
			object.put("access_subtype", b.k(context)[1]);
			object.put("carrier", b.i(context));
			object.put("cpu", b.a());
			object.put("package", b.v(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
}
