/*
 * Shares text, or text with an image, to Sina Weibo on top of ShareAbstract: it builds the OAuth2
 * authorize URL, reads the token out of the redirect, and posts through the Weibo SDK. The token,
 * expiry, refresh token, uid and screen name are kept in ShareTokenStore. Every send first reloads
 * the token from there through checkSession, so authorization outlasts a single instance. The
 * object is also the RequestListener for its own posts: sendStatus and sendStatusWithPic keep the
 * caller's callback in a field, and onComplete, onError and onIOException turn the SDK's answer
 * into callback calls and a toast posted through handler. getErrorMessage maps numeric Weibo error
 * codes to localized strings.
 */
package com.bridefen.share;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.api.UsersAPI;
import com.weibo.sdk.android.net.RequestListener;
import com.weibo.sdk.android.util.Utility;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareWeibo extends ShareAbstract implements RequestListener {

	/**
	 * Set by sendStatus and sendStatusWithPic just before their request, and read by the three
	 * RequestListener methods. There is one field per instance, so a second post sent before the
	 * first answers replaces the callback that both responses report to. fetchUserInfo leaves it
	 * alone and uses its own WeiboUserListener.
	 */
	private ShareCallback callback;

	/**
	 * Created lazily by handleAuthorizeRedirect or checkSession and then refilled in place. It is
	 * null until one of them runs, and getAuthorizeUrl allows for that.
	 */
	private Oauth2AccessToken accessToken;

	public ShareWeibo(Context context) {
		super(context);

		// The redirect URI has to match the one the authorize page sends back to, since
		// handleAuthorizeRedirect parses that redirect.
		this.redirectUrl = context.getString(ResourceIds.weibo_redirect_uri);
		// consumerKey is sent as the client_id parameter of the authorize URL.
		this.consumerKey = context.getString(ResourceIds.weibo_client_id);
		this.consumerSecret = context.getString(ResourceIds.weibo_client_secret);
	}

	@Override
	public String getAuthorizeUrl() {

		// response_type=token is the OAuth2 implicit grant, so the access token itself comes back
		// in the redirect and handleAuthorizeRedirect reads it without a second token request.
		WeiboParameters weiboparameters = new WeiboParameters();
		weiboparameters.add("client_id", this.consumerKey);
		weiboparameters.add("response_type", "token");
		weiboparameters.add("redirect_uri", this.redirectUrl);
		weiboparameters.add("display", "mobile");

		// A current valid token is sent along; a missing or expired one is left out.
		if (accessToken != null && accessToken.isSessionValid()) {
			weiboparameters.add("access_token", accessToken.getToken());
		}

		// Only the language part of the default locale is compared, so en_US and en_GB both add
		// language=en, and every other locale omits the parameter.
		if (Locale.getDefault().getLanguage()
				.equals(Locale.ENGLISH.getLanguage()))
			weiboparameters.add("language", "en");

		// The result is the SDK's authorize endpoint, then "?", then the parameters encoded by
		// Utility.encodeUrl: client_id, response_type, redirect_uri and display, plus access_token
		// and language when they were added above.
		String s = (new StringBuilder(
				String.valueOf(Weibo.URL_OAUTH2_ACCESS_AUTHORIZE)))
				.append("?").append(Utility.encodeUrl(weiboparameters))
				.toString();
		return s;
	}

	@Override
	public void handleAuthorizeRedirect(String uri) {
		// Utility.parseUrl turns the redirect's parameters into a Bundle. Four outcomes follow:
		// success when neither error nor error_code is present, a cancel on access_denied, and two
		// failure branches that differ only in the code given to WeiboException.
		Bundle bundle = Utility.parseUrl(uri);
		String error = bundle.getString("error");
		String error_code = bundle.getString("error_code");
		// Success needs both keys absent, so a redirect carrying error_code without error still
		// goes to a failure branch.
		if (error == null && error_code == null) {
			if (accessToken == null) {
				accessToken = new Oauth2AccessToken();
			}
			accessToken.setToken(bundle.getString("access_token"));
			// The redirect gives expires_in, but getExpiresTime is the value stored below, and
			// checkSession restores it with setExpiresTime.
			accessToken.setExpiresIn(bundle.getString("expires_in"));
			accessToken.setRefreshToken(bundle.getString("refresh_token"));
			// Success is decided by isSessionValid even when no error was reported, so a redirect
			// whose values do not make a valid session is handled as a failure.
			if (accessToken.isSessionValid()) {
				Log.d("Weibo-authorize",
						(new StringBuilder("Login Success! expires="))
								.append(accessToken.getExpiresTime())
								.toString());
				// The token is persisted before any listener runs, so an isAuthorized call made
				// from onComplete already sees it. The uid is saved separately because getUid and
				// fetchUserInfo read it back.
				ShareTokenStore.saveSinaToken(this.context, accessToken.getToken(),
						accessToken.getExpiresTime(),
						accessToken.getRefreshToken());
				ShareTokenStore.saveSinaUid(this.context, bundle.getString("uid"));
				// authListener receives the whole redirect bundle, including uid and any other
				// returned parameter.
				authListener.onComplete(bundle);
				handler.post(new ToastRunnable(this, ResourceIds.auth_success));
			} else {
				Log.d("Weibo-authorize", "Failed to receive access token");
				// The failure message is fixed text; none of the redirect's values are included.
				authListener.onError(new WeiboException("Failed to receive access token."));
				handler.post(new ToastRunnable(this, ResourceIds.auth_failed));
			}
		} else if ("access_denied".equals(error)) {
			authListener.onCancel();
			handler.post(new ToastRunnable(this, ResourceIds.auth_canceled));
		} else if (error_code == null) {
			authListener.onError(new WeiboException((new StringBuilder(String
					.valueOf(error))).toString(), 0));
			handler.post(new ToastRunnable(this, ResourceIds.auth_failed));
		} else {
			// error_code must parse as an int, or NumberFormatException leaves the method before
			// any listener is called. Its value becomes the exception code, e.g. error_code=21327
			// gives WeiboException(error, 21327).
			int i1 = Integer.parseInt(error_code);
			authListener.onError(new WeiboException((new StringBuilder(String
					.valueOf(error))).toString(), i1));
			handler.post(new ToastRunnable(this, ResourceIds.auth_failed));
		}
	}

	/**
	 * Reloads the token from ShareTokenStore on every call, overwriting whatever the in-memory
	 * token held, and reports whether it is currently valid. It gates isAuthorized, both sends and
	 * fetchUserInfo.
	 */
	public boolean checkSession() {
		if (accessToken == null)
			accessToken = new Oauth2AccessToken();
		Bundle bundle = ShareTokenStore.getSinaBundle(this.context);
		// Stored keys differ from the redirect's: oauth_token instead of access_token, and
		// limit_time read as an absolute time through setExpiresTime instead of a relative
		// expires_in. Missing keys come back as null strings and a 0 time.
		accessToken.setToken(bundle.getString("oauth_token"));
		accessToken.setExpiresTime(bundle.getLong("limit_time"));
		accessToken.setRefreshToken(bundle.getString("refresh_token"));
		return accessToken.isSessionValid();
	}

	@Override
	public boolean isAuthorized() {
		return checkSession();
	}

	/**
	 * Share text
	 */

	@Override
	public void sendStatus(String message, ShareCallback callback) {
		// An unauthorized send is reported as a cancel rather than an error, and no request is
		// made.
		if (!checkSession()) {
			callback.onShareCancel();
			handler.post(new ToastRunnable(this, ResourceIds.not_authorized));
			return;
		}

		// Length is measured by TextLengthUtil against the 140 limit. An over-long message calls
		// onShareError with a null exception, so callers can't read a message from it here.
		if (TextLengthUtil.getLength(message) > MAX_TEXT_LENGTH) {
			callback.onShareError((Exception) null);
			handler.post(new ToastRunnable(this, ResourceIds.weibo_text_too_long));
			return;
		}

		// Assigned only after both checks pass, so an early return never replaces the callback of
		// a request still in flight.
		this.callback = callback;
		StatusesAPI api = new StatusesAPI(accessToken);
		// The SDK answers through this object's onComplete, onError or onIOException, which report
		// to the callback stored just above.
		api.update(message, "0.0", "0.0", this);
	}

	/**
	 * Share text and image
	 */

	@Override
	public void sendStatusWithPic(String message, String imgpath,
			ShareCallback callback) {
		if (!checkSession()) {
			callback.onShareCancel();
			handler.post(new ToastRunnable(this, ResourceIds.not_authorized));
			return;
		}

		if (TextLengthUtil.getLength(message) > MAX_TEXT_LENGTH) {
			callback.onShareError((Exception) null);
			handler.post(new ToastRunnable(this, ResourceIds.weibo_text_too_long));
			return;
		}

		this.callback = callback;
		StatusesAPI statusesapi = new StatusesAPI(accessToken);
		// Same gate and callback handling as sendStatus; only the SDK call differs, uploading the
		// file at imgpath with the text.
		statusesapi.upload(message, imgpath, "0.0", "0.0", this);
	}

	/**
	 * Retrieve user info from sina weibo.
	 */

	public void fetchUserInfo(ShareCallback callback) {
		// The uid saved at authorization is needed as well as a valid token. An empty uid is
		// reported as a cancel, the same as a missing session.
		String uid = getUid();
		if (!checkSession() || TextUtils.isEmpty(uid)) {
			callback.onShareCancel();
			handler.post(new ToastRunnable(this, ResourceIds.not_authorized));
			return;
		}

		UsersAPI usersapi = new UsersAPI(accessToken);
		// The uid must be numeric for Long.parseLong. The answer goes to a WeiboUserListener bound
		// to this callback, not to this object, so a pending post's callback is not affected.
		usersapi.show(Long.parseLong(uid), new WeiboUserListener(this, callback));
	}

	public String getUid() {
		return ShareTokenStore.getSinaUid(this.context);
	}

	/**
	 * 获取当前登陆用户的用户名
	 * 
	 * @return
	 */

	public String getUserName() {
		// Returns the screen name that WeiboUserListener stores after fetchUserInfo succeeds.
		return ShareTokenStore.getSinaName(this.context);
	}

	@Override
	public Bundle getTokenBundle() {
		// This is the same stored bundle that checkSession reads its oauth_token, limit_time and
		// refresh_token from.
		return ShareTokenStore.getSinaBundle(this.context);
	}

	@Override
	public boolean logout() {
		// Only stored data is cleared. The in-memory accessToken keeps its values until the next
		// checkSession reloads it from the store.
		return ShareTokenStore.clearSina(this.context);
	}

	/**
	 * Maps a Weibo error_code to a localized string resource. Any code without a case, including
	 * gaps such as 10004, 10015 or 20004, falls to request_failed. Code 20012 reuses
	 * weibo_text_too_long, so the user sees the same text as for the local length check.
	 */
	private String getErrorMessage(int code) {
		String msg;

		switch (code) {
		case 10001:
			msg = getStringRes(ResourceIds.weibo_error_10001);
			break;
		case 10002:
			msg = getStringRes(ResourceIds.weibo_error_10002);
			break;
		case 10003:
			msg = getStringRes(ResourceIds.weibo_error_10003);
			break;

		case 10005:
			msg = getStringRes(ResourceIds.weibo_error_10005);
			break;
		case 10006:
			msg = getStringRes(ResourceIds.weibo_error_10006);
			break;
		case 10007:
			msg = getStringRes(ResourceIds.weibo_error_10007);
			break;
		case 10008:
			msg = getStringRes(ResourceIds.weibo_error_10008);
			break;
		case 10009:
			msg = getStringRes(ResourceIds.weibo_error_10009);
			break;
		case 10010:
			msg = getStringRes(ResourceIds.weibo_error_10010);
			break;
		case 10011:
			msg = getStringRes(ResourceIds.weibo_error_10011);
			break;
		case 10012:
			msg = getStringRes(ResourceIds.weibo_error_10012);
			break;
		case 10013:
			msg = getStringRes(ResourceIds.weibo_error_10013);
			break;
		case 10014:
			msg = getStringRes(ResourceIds.weibo_error_10014);
			break;
		case 10016:
			msg = getStringRes(ResourceIds.weibo_error_10016);
			break;
		case 10017:
			msg = getStringRes(ResourceIds.weibo_error_10017);
			break;
		case 10018:
			msg = getStringRes(ResourceIds.weibo_error_10018);
			break;
		case 10020:
			msg = getStringRes(ResourceIds.weibo_error_10020);
			break;
		case 10021:
			msg = getStringRes(ResourceIds.weibo_error_10021);
			break;
		case 10022:
			msg = getStringRes(ResourceIds.weibo_error_10022);
			break;
		case 10023:
			msg = getStringRes(ResourceIds.weibo_error_10023);
			break;
		case 10024:
			msg = getStringRes(ResourceIds.weibo_error_10024);
			break;
		case 10025:
			msg = getStringRes(ResourceIds.weibo_error_10025);
			break;

		case 20001:
			msg = getStringRes(ResourceIds.weibo_error_20001);
			break;
		case 20002:
			msg = getStringRes(ResourceIds.weibo_error_20002);
			break;
		case 20003:
			msg = getStringRes(ResourceIds.weibo_error_20003);
			break;
		case 20005:
			msg = getStringRes(ResourceIds.weibo_error_20005);
			break;
		case 20006:
			msg = getStringRes(ResourceIds.weibo_error_20006);
			break;
		case 20007:
			msg = getStringRes(ResourceIds.weibo_error_20007);
			break;
		case 20008:
			msg = getStringRes(ResourceIds.weibo_error_20008);
			break;
		case 20009:
			msg = getStringRes(ResourceIds.weibo_error_20009);
			break;
		case 20012:
			msg = getStringRes(ResourceIds.weibo_text_too_long);
			break;
		case 20013:
			msg = getStringRes(ResourceIds.weibo_error_20013);
			break;
		case 20014:
			msg = getStringRes(ResourceIds.weibo_error_20014);
			break;
		case 20016:
			msg = getStringRes(ResourceIds.weibo_error_20016);
			break;
		case 20017:
			msg = getStringRes(ResourceIds.weibo_error_20017);
			break;
		case 20019:
			msg = getStringRes(ResourceIds.weibo_error_20019);
			break;
		case 20023:
			msg = getStringRes(ResourceIds.weibo_error_20023);
			break;
		case 20031:
			msg = getStringRes(ResourceIds.weibo_error_20031);
			break;
		case 20032:
			msg = getStringRes(ResourceIds.weibo_error_20032);
			break;
		case 20033:
			msg = getStringRes(ResourceIds.weibo_error_20033);
			break;

		case 20101:
			msg = getStringRes(ResourceIds.weibo_error_20101);
			break;
		case 20102:
			msg = getStringRes(ResourceIds.weibo_error_20102);
			break;
		case 20103:
			msg = getStringRes(ResourceIds.weibo_error_20103);
			break;
		case 20109:
			msg = getStringRes(ResourceIds.weibo_error_20109);
			break;
		case 20111:
			msg = getStringRes(ResourceIds.weibo_error_20111);
			break;
		case 20112:
			msg = getStringRes(ResourceIds.weibo_error_20112);
			break;
		case 20114:
			msg = getStringRes(ResourceIds.weibo_error_20114);
			break;
		case 20115:
			msg = getStringRes(ResourceIds.weibo_error_20115);
			break;
		case 20116:
			msg = getStringRes(ResourceIds.weibo_error_20116);
			break;
		case 20117:
			msg = getStringRes(ResourceIds.weibo_error_20117);
			break;
		case 20118:
			msg = getStringRes(ResourceIds.weibo_error_20118);
			break;
		case 20119:
			msg = getStringRes(ResourceIds.weibo_error_20119);
			break;
		case 20120:
			msg = getStringRes(ResourceIds.weibo_error_20120);
			break;
		case 20121:
			msg = getStringRes(ResourceIds.weibo_error_20121);
			break;
		case 20122:
			msg = getStringRes(ResourceIds.weibo_error_20122);
			break;
		case 20123:
			msg = getStringRes(ResourceIds.weibo_error_20123);
			break;
		case 20124:
			msg = getStringRes(ResourceIds.weibo_error_20124);
			break;
		case 20125:
			msg = getStringRes(ResourceIds.weibo_error_20125);
			break;
		case 20126:
			msg = getStringRes(ResourceIds.weibo_error_20126);
			break;
		case 20127:
			msg = getStringRes(ResourceIds.weibo_error_20127);
			break;
		case 20128:
			msg = getStringRes(ResourceIds.weibo_error_20128);
			break;
		case 20129:
			msg = getStringRes(ResourceIds.weibo_error_20129);
			break;
		case 20130:
			msg = getStringRes(ResourceIds.weibo_error_20130);
			break;

		case 20201:
			msg = getStringRes(ResourceIds.weibo_error_20201);
			break;
		case 20203:
			msg = getStringRes(ResourceIds.weibo_error_20203);
			break;
		case 20204:
			msg = getStringRes(ResourceIds.weibo_error_20204);
			break;
		case 20206:
			msg = getStringRes(ResourceIds.weibo_error_20206);
			break;
		case 20207:
			msg = getStringRes(ResourceIds.weibo_error_20207);
			break;

		case 20401:
			msg = getStringRes(ResourceIds.weibo_error_20401);
			break;
		case 20402:
			msg = getStringRes(ResourceIds.weibo_error_20402);
			break;
		case 20403:
			msg = getStringRes(ResourceIds.weibo_error_20403);
			break;
		case 20404:
			msg = getStringRes(ResourceIds.weibo_error_20404);
			break;
		case 20405:
			msg = getStringRes(ResourceIds.weibo_error_20405);
			break;
		case 20406:
			msg = getStringRes(ResourceIds.weibo_error_20406);
			break;
		case 20407:
			msg = getStringRes(ResourceIds.weibo_error_20407);
			break;
		case 20408:
			msg = getStringRes(ResourceIds.weibo_error_20408);
			break;

		case 20501:
			msg = getStringRes(ResourceIds.weibo_error_20501);
			break;
		case 20502:
			msg = getStringRes(ResourceIds.weibo_error_20502);
			break;
		case 20503:
			msg = getStringRes(ResourceIds.weibo_error_20503);
			break;
		case 20504:
			msg = getStringRes(ResourceIds.weibo_error_20504);
			break;
		case 20505:
			msg = getStringRes(ResourceIds.weibo_error_20505);
			break;
		case 20506:
			msg = getStringRes(ResourceIds.weibo_error_20506);
			break;
		case 20507:
			msg = getStringRes(ResourceIds.weibo_error_20507);
			break;
		case 20508:
			msg = getStringRes(ResourceIds.weibo_error_20508);
			break;
		case 20509:
			msg = getStringRes(ResourceIds.weibo_error_20509);
			break;
		case 20510:
			msg = getStringRes(ResourceIds.weibo_error_20510);
			break;
		case 20511:
			msg = getStringRes(ResourceIds.weibo_error_20511);
			break;
		case 20512:
			msg = getStringRes(ResourceIds.weibo_error_20512);
			break;
		case 20513:
			msg = getStringRes(ResourceIds.weibo_error_20513);
			break;

		case 20521:
			msg = getStringRes(ResourceIds.weibo_error_20521);
			break;
		case 20522:
			msg = getStringRes(ResourceIds.weibo_error_20522);
			break;
		case 20523:
			msg = getStringRes(ResourceIds.weibo_error_20523);
			break;
		case 20524:
			msg = getStringRes(ResourceIds.weibo_error_20524);
			break;

		case 20601:
			msg = getStringRes(ResourceIds.weibo_error_20601);
			break;
		case 20602:
			msg = getStringRes(ResourceIds.weibo_error_20602);
			break;
		case 20603:
			msg = getStringRes(ResourceIds.weibo_error_20603);
			break;
		case 20604:
			msg = getStringRes(ResourceIds.weibo_error_20604);
			break;
		case 20605:
			msg = getStringRes(ResourceIds.weibo_error_20605);
			break;
		case 20606:
			msg = getStringRes(ResourceIds.weibo_error_20606);
			break;
		case 20607:
			msg = getStringRes(ResourceIds.weibo_error_20607);
			break;
		case 20608:
			msg = getStringRes(ResourceIds.weibo_error_20608);
			break;
		case 20610:
			msg = getStringRes(ResourceIds.weibo_error_20610);
			break;
		case 20611:
			msg = getStringRes(ResourceIds.weibo_error_20611);
			break;
		case 20612:
			msg = getStringRes(ResourceIds.weibo_error_20612);
			break;
		case 20613:
			msg = getStringRes(ResourceIds.weibo_error_20613);
			break;
		case 20614:
			msg = getStringRes(ResourceIds.weibo_error_20614);
			break;
		case 20615:
			msg = getStringRes(ResourceIds.weibo_error_20615);
			break;
		case 20616:
			msg = getStringRes(ResourceIds.weibo_error_20616);
			break;
		case 20617:
			msg = getStringRes(ResourceIds.weibo_error_20617);
			break;
		case 20618:
			msg = getStringRes(ResourceIds.weibo_error_20618);
			break;

		case 20701:
			msg = getStringRes(ResourceIds.weibo_error_20701);
			break;
		case 20702:
			msg = getStringRes(ResourceIds.weibo_error_20702);
			break;
		case 20704:
			msg = getStringRes(ResourceIds.weibo_error_20704);
			break;
		case 20705:
			msg = getStringRes(ResourceIds.weibo_error_20705);
			break;
		case 20706:
			msg = getStringRes(ResourceIds.weibo_error_20706);
			break;

		case 20801:
			msg = getStringRes(ResourceIds.weibo_error_20801);
			break;
		case 20802:
			msg = getStringRes(ResourceIds.weibo_error_20802);
			break;

		case 21001:
			msg = getStringRes(ResourceIds.weibo_error_21001);
			break;
		case 21002:
			msg = getStringRes(ResourceIds.weibo_error_21002);
			break;

		case 21101:
			msg = getStringRes(ResourceIds.weibo_error_21101);
			break;
		case 21102:
			msg = getStringRes(ResourceIds.weibo_error_21102);
			break;
		case 21103:
			msg = getStringRes(ResourceIds.weibo_error_21103);
			break;
		case 21104:
			msg = getStringRes(ResourceIds.weibo_error_21104);
			break;
		case 21105:
			msg = getStringRes(ResourceIds.weibo_error_21105);
			break;
		case 21108:
			msg = getStringRes(ResourceIds.weibo_error_21108);
			break;
		case 21109:
			msg = getStringRes(ResourceIds.weibo_error_21109);
			break;
		case 21110:
			msg = getStringRes(ResourceIds.weibo_error_21110);
			break;
		case 21111:
			msg = getStringRes(ResourceIds.weibo_error_21111);
			break;
		case 21112:
			msg = getStringRes(ResourceIds.weibo_error_21112);
			break;
		case 21113:
			msg = getStringRes(ResourceIds.weibo_error_21113);
			break;
		case 21114:
			msg = getStringRes(ResourceIds.weibo_error_21114);
			break;
		case 21115:
			msg = getStringRes(ResourceIds.weibo_error_21115);
			break;
		case 21116:
			msg = getStringRes(ResourceIds.weibo_error_21116);
			break;
		case 21117:
			msg = getStringRes(ResourceIds.weibo_error_21117);
			break;
		case 21118:
			msg = getStringRes(ResourceIds.weibo_error_21118);
			break;
		case 21119:
			msg = getStringRes(ResourceIds.weibo_error_21119);
			break;
		case 21120:
			msg = getStringRes(ResourceIds.weibo_error_21120);
			break;
		case 21121:
			msg = getStringRes(ResourceIds.weibo_error_21121);
			break;
		case 21122:
			msg = getStringRes(ResourceIds.weibo_error_21122);
			break;
		case 21123:
			msg = getStringRes(ResourceIds.weibo_error_21123);
			break;

		case 21301:
			msg = getStringRes(ResourceIds.weibo_error_21301);
			break;
		case 21302:
			msg = getStringRes(ResourceIds.weibo_error_21302);
			break;
		case 21303:
			msg = getStringRes(ResourceIds.weibo_error_21303);
			break;
		case 21304:
			msg = getStringRes(ResourceIds.weibo_error_21304);
			break;
		case 21305:
			msg = getStringRes(ResourceIds.weibo_error_21305);
			break;
		case 21306:
			msg = getStringRes(ResourceIds.weibo_error_21306);
			break;
		case 21307:
			msg = getStringRes(ResourceIds.weibo_error_21307);
			break;
		case 21308:
			msg = getStringRes(ResourceIds.weibo_error_21308);
			break;
		case 21309:
			msg = getStringRes(ResourceIds.weibo_error_21309);
			break;
		case 21310:
			msg = getStringRes(ResourceIds.weibo_error_21310);
			break;
		case 21311:
			msg = getStringRes(ResourceIds.weibo_error_21311);
			break;
		case 21312:
			msg = getStringRes(ResourceIds.weibo_error_21312);
			break;
		case 21313:
			msg = getStringRes(ResourceIds.weibo_error_21313);
			break;
		case 21314:
			msg = getStringRes(ResourceIds.weibo_error_21314);
			break;
		case 21315:
			msg = getStringRes(ResourceIds.weibo_error_21315);
			break;
		case 21316:
			msg = getStringRes(ResourceIds.weibo_error_21316);
			break;
		case 21317:
			msg = getStringRes(ResourceIds.weibo_error_21317);
			break;
		case 21318:
			msg = getStringRes(ResourceIds.weibo_error_21318);
			break;
		case 21319:
			msg = getStringRes(ResourceIds.weibo_error_21319);
			break;
		case 21320:
			msg = getStringRes(ResourceIds.weibo_error_21320);
			break;
		case 21321:
			msg = getStringRes(ResourceIds.weibo_error_21321);
			break;
		case 21322:
			msg = getStringRes(ResourceIds.weibo_error_21322);
			break;
		case 21323:
			msg = getStringRes(ResourceIds.weibo_error_21323);
			break;
		case 21324:
			msg = getStringRes(ResourceIds.weibo_error_21324);
			break;
		case 21325:
			msg = getStringRes(ResourceIds.weibo_error_21325);
			break;
		case 21326:
			msg = getStringRes(ResourceIds.weibo_error_21326);
			break;
		case 21327:
			msg = getStringRes(ResourceIds.weibo_error_21327);
			break;
		case 21328:
			msg = getStringRes(ResourceIds.weibo_error_21328);
			break;
		case 21329:
			msg = getStringRes(ResourceIds.weibo_error_21329);
			break;
		case 21330:
			msg = getStringRes(ResourceIds.weibo_error_21330);
			break;
		case 21331:
			msg = getStringRes(ResourceIds.weibo_error_21331);
			break;

		case 21501:
			msg = getStringRes(ResourceIds.weibo_error_21501);
			break;
		case 21502:
			msg = getStringRes(ResourceIds.weibo_error_21502);
			break;
		case 21503:
			msg = getStringRes(ResourceIds.weibo_error_21503);
			break;
		case 21504:
			msg = getStringRes(ResourceIds.weibo_error_21504);
			break;

		case 21601:
			msg = getStringRes(ResourceIds.weibo_error_21601);
			break;
		case 21602:
			msg = getStringRes(ResourceIds.weibo_error_21602);
			break;
		case 21603:
			msg = getStringRes(ResourceIds.weibo_error_21603);
			break;
		case 21604:
			msg = getStringRes(ResourceIds.weibo_error_21604);
			break;
		case 21605:
			msg = getStringRes(ResourceIds.weibo_error_21605);
			break;
		case 21610:
			msg = getStringRes(ResourceIds.weibo_error_21610);
			break;
		case 21611:
			msg = getStringRes(ResourceIds.weibo_error_21611);
			break;
		case 21612:
			msg = getStringRes(ResourceIds.weibo_error_21612);
			break;
		case 21613:
			msg = getStringRes(ResourceIds.weibo_error_21613);
			break;
		case 21620:
			msg = getStringRes(ResourceIds.weibo_error_21620);
			break;
		case 21650:
			msg = getStringRes(ResourceIds.weibo_error_21650);
			break;
		case 21651:
			msg = getStringRes(ResourceIds.weibo_error_21651);
			break;
		case 21652:
			msg = getStringRes(ResourceIds.weibo_error_21652);
			break;
		case 21653:
			msg = getStringRes(ResourceIds.weibo_error_21653);
			break;
		case 21654:
			msg = getStringRes(ResourceIds.weibo_error_21654);
			break;
		case 21655:
			msg = getStringRes(ResourceIds.weibo_error_21655);
			break;
		case 21656:
			msg = getStringRes(ResourceIds.weibo_error_21656);
			break;

		case 21701:
			msg = getStringRes(ResourceIds.weibo_error_21701);
			break;
		case 21702:
			msg = getStringRes(ResourceIds.weibo_error_21702);
			break;
		case 21703:
			msg = getStringRes(ResourceIds.weibo_error_21703);
			break;

		default:
			msg = getStringRes(ResourceIds.request_failed);
			break;
		}

		return msg;
	}

	/**
	 * Loads a string resource through the context. An unknown id makes Resources throw
	 * NotFoundException.
	 */
	private String getStringRes(int id) {
		return context.getResources().getString(id);
	}

	/**
	 * Compared against TextLengthUtil.getLength, not String.length().
	 */
	private final static int MAX_TEXT_LENGTH = 140;

	/**
	 * Package-private so that WeiboUserListener can use it too. It returns null for empty input or
	 * text that isn't a JSON object, and "ok" when the text has no "error_code" substring.
	 * Otherwise it returns getErrorMessage's text for the code: {"id":1} gives "ok", and
	 * {"error_code":20019} gives the weibo_error_20019 string.
	 */
	final String parseResponse(String data) {
		if (!TextUtils.isEmpty(data)) {
			try {
				JSONObject json = new JSONObject(data);

				// This is a substring search over the raw text, not a key lookup. If the top-level
				// object then has no error_code key, getInt throws and the method returns null.
				if (data.indexOf("error_code") < 0) {
					return "ok";
				} else {
					return getErrorMessage(json.getInt("error_code"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	@Override
	public void onComplete(String response) {
		try {
			String msg = parseResponse(response);

			// parseResponse returns null for an empty body, so this branch is the empty-response
			// case, reported as a network error.
			if (TextUtils.isEmpty(response) && TextUtils.isEmpty(msg)) {
				callback.onShareError(new Exception(context.getResources().getString(ResourceIds.network_error)));
				handler.post(new ToastRunnable(this, ResourceIds.network_error));
				return;
			}

			// A non-empty body that isn't JSON leaves msg null. equals then throws, and the catch
			// below reports request_failed.
			if (msg.equals("ok")) {
				callback.onShareComplete(response);

				handler.post(new ToastRunnable(this, ResourceIds.share_success));

			} else {
				// The mapped text is used both as the exception message and as the toast.
				callback.onShareError(new Exception(msg));

				handler.post(new ToastRunnable(this, msg));
			}

		} catch (Exception e) {
			callback.onShareError(e);

			handler.post(new ToastRunnable(this, ResourceIds.request_failed));

			e.printStackTrace();
		}
	}

	@Override
	public void onError(WeiboException e) {
		// The callback receives the SDK exception unchanged; the parsed message only chooses the
		// toast.
		callback.onShareError(e);

		// The exception message is read as a Weibo JSON error body. When it yields text, that text
		// is shown; otherwise the generic request_failed appears and the trace is printed.
		final String msg = parseResponse(e.getMessage());

		if (!TextUtils.isEmpty(msg)) {
			handler.post(new ToastRunnable(this, msg));
		} else {
			handler.post(new ToastRunnable(this, ResourceIds.request_failed));
			e.printStackTrace();
		}
	}

	@Override
	public void onIOException(IOException e) {
		callback.onShareError(e);

		// I/O failures always show network_error, whatever the exception says.
		handler.post(new ToastRunnable(this, ResourceIds.network_error));

		e.printStackTrace();
	}
}
