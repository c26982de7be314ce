/*
 * A metadata request with no parameters; sendRequest formats the metadata URL with target.
 */
package kp.client.request;

import java.util.HashMap;

public final class MetadataRequest extends KuaipanRequest {
	
	public MetadataRequest(String root) {
		
		target = root;
		apiName = "metadata";
		
		bodyParams = new HashMap<String, String>();
		queryParams = new HashMap<String, String>();
	}
}
