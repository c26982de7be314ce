/*
 * Supplies scribe's OAuth 1.0a flow with the three endpoints, all looked up in KuaipanUrls, and
 * makes createService return a KuaipanApiClient built on this API and the given config.
 */
package kp.client.api;

import org.scribe.builder.api.DefaultApi10a;
import org.scribe.model.OAuthConfig;
import org.scribe.model.Token;
import org.scribe.oauth.OAuthService;

/**
 * The Kuaipan OAuth 1.0a provider: its endpoints and the app's consumer key, and the client that
 * signs the app's requests.
 */
public final class KuaipanApi extends DefaultApi10a {

	public static final String CONSUMER_KEY = "zhihuiji";
	public static final String CONSUMER_SECRET = "zhihuiji";

	@Override
	public String getRequestTokenEndpoint() {
		return KuaipanUrls.get("request_token");
	}

	@Override
	public String getAccessTokenEndpoint() {
		return KuaipanUrls.get("access_token");
	}

	@Override
	public String getAuthorizationUrl(Token requestToken) {
		// The request token is appended as the oauth_token query parameter; for example, token abc
		// gives the authorize URL followed by ?oauth_token=abc.
		return KuaipanUrls.get("authorize") + "?oauth_token=" + requestToken.getToken();
	}

	@Override
	public OAuthService createService(OAuthConfig config) {
		return new KuaipanApiClient(this, config);
	}
}
