/*
 * Builds each API URL as the server setting plus a fixed path looked up by API name; upload_file
 * alone is a format string whose host the caller supplies.
 */
package kp.client.api;

import java.util.HashMap;
import java.util.Map;

import org.scribe.model.Verb;

/**
 * The URL of each Kuaipan API. The server is a setting, the system property "kuaipan.server"
 * (scheme, host and port), which points at this machine.
 */
final class KuaipanUrls {

	private static final Map<String, String> PATHS = new HashMap<String, String>();

	static {
		PATHS.put("request_token", "/open/requestToken");
		PATHS.put("access_token", "/open/accessToken");
		PATHS.put("authorize", "/api.kuaipan.cn/authorize");
		// The %s stays in the returned URL for the caller to fill with String.format.
		PATHS.put("metadata", "/1/metadata/app_folder%s");
		PATHS.put("upload_locate", "/1/fileops/upload_locate");
		PATHS.put("download_file", "/1/fileops/download_file");
		PATHS.put("thumbnail", "/1/fileops/thumbnail");
		PATHS.put("shares", "/1/shares/app_folder%s");
	}

	private KuaipanUrls() {
	}

	static String get(String apiName) {
		if ("upload_file".equals(apiName)) {
			// The upload host comes from upload_locate and is filled in by the caller.
			return "%s/1/fileops/upload_file";
		}
		// Without the property a local default server is used. A name missing from PATHS appends
		// the text null, since concatenating a null map value gives that word.
		return System.getProperty("kuaipan.server", "http://localhost:18765") + PATHS.get(apiName);
	}

	static Verb verb() {
		// Every API is sent as GET here.
		return Verb.GET;
	}
}
