// Stand-in for the Tencent Weibo SDK's OAuth2 credentials (not served by any registry), written
// from TencentWeiboShare: the app's key and redirect address (the secret is not needed by the
// implicit grant), and what the sign-in redirect gave. Status 0 means a token was received.
package com.tencent.weibo.oauthv2;

import java.io.Serializable;

public class OAuthV2 implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String clientId;
	private final String redirectUri;
	private int status = 1;
	private String accessToken;
	private String expiresIn;
	private String refreshToken;
	private String openid;
	private String openkey;

	public OAuthV2(String clientId, String clientSecret, String redirectUri) {
		// The secret is dropped in this stub, unlike the SDK's class, which keeps it.
		this.clientId = clientId;
		this.redirectUri = redirectUri;
	}

	public String getClientId() {
		return clientId;
	}

	public String getRedirectUri() {
		return redirectUri;
	}

	public int getStatus() {
		return status;
	}

	void setStatus(int status) {
		this.status = status;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getExpiresIn() {
		return expiresIn;
	}

	void setExpiresIn(String expiresIn) {
		this.expiresIn = expiresIn;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getOpenkey() {
		return openkey;
	}

	public void setOpenkey(String openkey) {
		this.openkey = openkey;
	}
}
