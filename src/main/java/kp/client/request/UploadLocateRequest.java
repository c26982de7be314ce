/*
 * An upload_locate request with no parameters, sent to the unformatted URL with empty maps.
 */
package kp.client.request;

import java.util.HashMap;

public final class UploadLocateRequest extends KuaipanRequest {

	public UploadLocateRequest() {
		
		apiName = "upload_locate";
		bodyParams = new HashMap<String, String>();
		queryParams = new HashMap<String, String>();
	}
}
