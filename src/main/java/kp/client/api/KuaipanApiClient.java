package kp.client.api;

import java.util.Map;

import kp.client.exception.KuaipanApiException;
import kp.client.request.KuaipanRequest;
import kp.client.transfer.FileTransfer;

import org.json.JSONException;
import org.json.JSONObject;
import org.scribe.exceptions.OAuthConnectionException;
import org.scribe.model.OAuthConfig;
import org.scribe.model.OAuthRequest;
import org.scribe.model.Request;
import org.scribe.model.Response;
import org.scribe.model.Token;
import org.scribe.model.Verb;
import org.scribe.oauth.OAuth10aServiceImpl;

/**
 * Builds Scribe requests from KuaipanRequest objects, signs each with the token and returns the
 * parsed JSON response.
 */
public final class KuaipanApiClient extends OAuth10aServiceImpl {

	public KuaipanApiClient(KuaipanApi api, OAuthConfig config) {
		
		super(api, config);
	}
	
	/**
	 * Add the given parameters to the client request.
	 * 
	 * @param request The client request.
	 */
	private static void addParams(Request request, Map<String, String> params) {
		
		// Body and query maps both go through this same call, so no distinction between them is
		// kept on the Scribe request.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			
			request.addQuerystringParameter(entry.getKey(), entry.getValue());
		}
	}
	
	/**
	 * Add the given request parameters to the client request.
	 * 
	 * @param request The Scribe request.
	 * @param kuaiRequest The given Kuaipan request.
	 */
	private static void addRequestParams(Request request, KuaipanRequest kuaiRequest) {
		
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
	public final JSONObject sendRequest(Token token, KuaipanRequest request) {
		
		try {
			JSONObject result = null;
			
			String method = request.getApiName();
			String reqUrl = KuaipanUrls.get(method);
			// Download and thumbnail use the verb from KuaipanUrls.verb() and the unformatted URL. The
			// response is handled by FileTransfer.download.
			if ("download_file".equals(method) || "thumbnail".equals(method)) {
				
				OAuthRequest scribe_request = new OAuthRequest(KuaipanUrls.verb(), KuaipanUrls.get(request.getApiName()));
				addRequestParams(scribe_request, request);
				// Parameters are added before signRequest so that they are present when the
				// request is signed.
				signRequest(token, scribe_request);
				result = FileTransfer.download(scribe_request, request);
			} else if ("upload_file".equals(method)) {
					
				String uploadMethod = request.getApiName();
				String uploadUrl = KuaipanUrls.get(uploadMethod);
				// The upload URL is a format string filled with getUrlArgument(), and the request
				// is always sent as POST.
				String formattedUrl = String.format(uploadUrl, request.getUrlArgument());
				OAuthRequest uploadScribeRequest = new OAuthRequest(Verb.POST, formattedUrl);
				addRequestParams(uploadScribeRequest, request);
				signRequest(token, uploadScribeRequest);
				String uploadResponse = FileTransfer.upload(uploadScribeRequest, request);
				result = new JSONObject(uploadResponse);
			} else {
				
				String formattedUrl = null;
				// Only metadata and shares fill a placeholder in the URL. Other methods use it
				// unchanged.
				if ("metadata".equals(method) || "shares".equals(method)) {
				
					formattedUrl = String.format(reqUrl, request.getUrlArgument());
				} else {
					
					formattedUrl = reqUrl;
				}
				OAuthRequest scribe_request = new OAuthRequest(KuaipanUrls.verb(), formattedUrl);
				addRequestParams(scribe_request, request);
				signRequest(token, scribe_request);
				try {
					Response response = scribe_request.send();
					result = new JSONObject(response.getBody());
					if (!response.isSuccessful()) {
						throw new KuaipanApiException(result.optString("msg"), response.getCode());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					throw new KuaipanApiException("响应解析错误", -1);
				} catch (OAuthConnectionException e) {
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
	 * Signs in with the user's account (xAuth) and returns the access token.
	 * 
	 * @param username Kuaipan user name.
	 * @param password Kuaipan password.
	 * @throws KuaipanApiException when the server refuses the account
	 */
	public final Token login(String username, String password) throws KuaipanApiException {
		
		OAuthRequest request = new OAuthRequest(Verb.POST, KuaipanUrls.get("access_token"));
		request.addQuerystringParameter("x_auth_mode", "client_auth");
		request.addQuerystringParameter("x_auth_username", username);
		request.addQuerystringParameter("x_auth_password", password);
		signRequest(new Token("", ""), request);
		try {
			Response response = request.send();
			JSONObject json = new JSONObject(response.getBody());
			if (!response.isSuccessful()) {
				throw new KuaipanApiException(json.optString("msg"), response.getCode());
			}
			return new Token(json.getString("oauth_token"), json.getString("oauth_token_secret"));
		} catch (JSONException e) {
			throw new KuaipanApiException("响应解析错误", -1);
		} catch (OAuthConnectionException e) {
			throw new KuaipanApiException("request timeout");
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
