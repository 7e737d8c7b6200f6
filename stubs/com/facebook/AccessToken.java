// Stand-in for the Facebook SDK 3.x access token (not served as a plain jar): a token string and
// its expiry, made by FacebookShare from its redirect.
package com.facebook;

import java.util.Date;
import java.util.List;

public final class AccessToken {

	private final String token;
	private final Date expires;

	private AccessToken(String token, Date expires) {
		this.token = token;
		this.expires = expires;
	}

	/** The refresh time, source and permissions are not kept: no call reads them. */
	public static AccessToken createFromExistingAccessToken(String token, Date expires,
			Date lastRefresh, String source, List<String> permissions) {
		return new AccessToken(token, expires == null ? new Date(0) : expires);
	}

	public String getToken() {
		return token;
	}

	public Date getExpires() {
		return expires;
	}
}
