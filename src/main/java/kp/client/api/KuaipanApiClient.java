package kp.client.api;

import java.io.IOException;
import java.util.Map;

import kp.client.exception.KuaipanApiException;
import kp.client.request.KuaipanRequest;
import kp.client.transfer.FileTransfer;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;
import org.scribe.model.Token;
import org.scribe.model.Verb;
import org.scribe.model.c;
import org.scribe.model.d;

/**
 * Builds Scribe requests from KuaipanRequest objects, signs each with the token and returns the
 * parsed JSON response.
 */
public final class KuaipanApiClient extends org.scribe.c.a {

	public KuaipanApiClient(KuaipanApi api, org.scribe.model.a config) {
		
		super(api, config);
	}
	
	/**
	 * Add the given parameters to the client request.
	 * 
	 * @param request The client request.
	 */
	private static void addParams(d request, Map<String, String> params) {
		
		// Body and query maps both go through this same call, so no distinction between them is
		// kept on the Scribe request.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			
			request.d(entry.getKey(), entry.getValue());
		}
	}
	
	/**
	 * Add the given request parameters to the client request.
	 * 
	 * @param request The Scribe request.
	 * @param kuaiRequest The given Kuaipan request.
	 */
	private static void addRequestParams(d request, KuaipanRequest kuaiRequest) {
		
		Map<String, String> bodyParams = kuaiRequest.getBodyParams();
		// Both maps must be non-null. Every request type creates them, possibly empty.
		if (!bodyParams.isEmpty()) {
			
			addParams(request, bodyParams);
		}
		
		Map<String, String> queryParams = kuaiRequest.getQueryParams();
		if (!queryParams.isEmpty()) {
			
			addParams(request, queryParams);
		}
	}
	
	/**
	 * Send the request to Kuaipan server.
	 * 
	 * @param token Application authorization token.
	 * @param request The Kuaipan request object.
	 * @throws KuaipanApiException
	 */
	public final org.json.b sendRequest(Token token, KuaipanRequest request) {
		
		try {
			org.json.b result = null;
			
			String method = request.getApiName();
			String reqUrl = b_3.a(method);
			// Download and thumbnail use the verb from b_3.d() and the unformatted URL. The
			// response is handled by FileTransfer.download.
			if ("download_file".equals(method) || "thumbnail".equals(method)) {
				
				c scribe_request = new c(b_3.d(), b_3.a(request.getApiName()));
				addRequestParams(scribe_request, request);
				// Parameters are added before a(token, ...) so that they are present when the
				// request is signed.
				a(token, scribe_request);
				result = FileTransfer.download(scribe_request, request);
			} else if ("upload_file".equals(method)) {
					
				String uploadMethod = request.getApiName();
				String uploadUrl = b_3.a(uploadMethod);
				// The upload URL is a format string filled with getUrlArgument(), and the request
				// is always sent as POST.
				String formattedUrl = String.format(uploadUrl, request.getUrlArgument());
				c uploadScribeRequest = new c(Verb.POST, formattedUrl);
				addRequestParams(uploadScribeRequest, request);
				a(token, uploadScribeRequest);
				String uploadResponse = FileTransfer.upload(uploadScribeRequest, request);
				result = new org.scribe.b.b().a(uploadResponse);
			} else {
				
				String formattedUrl = null;
				// Only metadata and shares fill a placeholder in the URL. Other methods use it
				// unchanged.
				if ("metadata".equals(method) || "shares".equals(method)) {
				
					formattedUrl = String.format(reqUrl, request.getUrlArgument());
				} else {
					
					formattedUrl = reqUrl;
				}
				c scribe_request = new c(b_3.d(), formattedUrl);
				addRequestParams(scribe_request, request);
				a(token, scribe_request);
				HttpResponse response = scribe_request.b();
				try {
					// The body is always decoded as UTF-8, whatever charset the response declares.
					String responseBody = EntityUtils.toString(response.getEntity(), "utf-8");
					result = new org.scribe.b.b().a(responseBody);
				} catch (ParseException e) {
					e.printStackTrace();
					throw new KuaipanApiException("响应解析错误", -1);
				} catch (IOException e) {
					e.printStackTrace();
					throw new KuaipanApiException("request timeout");
				}
			}
			
			return result;
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}
	
	/**
	 * Rethrows the given throwable, checked or not, without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		
		// The cast to T is erased, so the original throwable is thrown as is. The return type only
		// lets callers write "throw".
		throw (T) thrown;
	}
	
}
