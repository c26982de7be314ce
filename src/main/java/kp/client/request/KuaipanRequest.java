/*
 * Subclasses set the protected fields, and callers read them back unchanged through the getters.
 * target is exposed as getUrlArgument, and any field a subclass leaves unset comes back as null.
 */
package kp.client.request;

import java.util.Map;

/**
 * One call to the Kuaipan service: the API name, its parameters and, for the calls that need
 * them, the URL argument (target) and the local file (rev).
 */
public abstract class KuaipanRequest {

	protected String apiName;
	protected String target;
	protected String rev;

	protected Map<String, String> bodyParams;
	protected Map<String, String> queryParams;

	public String getApiName() {
		return apiName;
	}

	public Map<String, String> getBodyParams() {
		return bodyParams;
	}

	public Map<String, String> getQueryParams() {
		return queryParams;
	}

	public String getUrlArgument() {
		return target;
	}

	/**
	 * The local file that an upload reads or a download writes.
	 */
	public String getRev() {
		return rev;
	}
}
