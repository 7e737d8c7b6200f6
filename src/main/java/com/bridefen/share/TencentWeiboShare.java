/*
 * Handles Tencent Weibo sharing with the OAuth 2 implicit grant. getAuthorizeUrl creates the
 * OAuthV2 client, and handleAuthorizeRedirect parses the token from the redirect and saves it with
 * an absolute expiry time. isAuthorized reloads the saved token into the client before each send.
 * Each send is checked for authorization and a 140-unit text limit, then runs on AddStatusThread
 * or AddPicStatusThread, which return the raw JSON reply to handleApiResult. That method turns the
 * reply's ret and errcode into success or a localized error message, then notifies the callback
 * and posts a toast.
 */
package com.bridefen.share;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.weibo.oauthv2.OAuthV2;
import com.tencent.weibo.oauthv2.OAuthV2Client;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentWeiboShare extends ShareAbstract {

	/**
	 * Shared with the send threads, which pass it to TAPI; isAuthorized refills its token fields
	 * from the store each time it runs.
	 */
	OAuthV2 oauthClient;
	/** 腾讯微博字数计数时微博字数的最大值（以腾讯微博字数统计为准） */
	private static final int MAX_TEXT_LENGTH = 140;
	
	public TencentWeiboShare(Context context) {
		super(context);
		this.consumerKey = context.getString(ResourceIds.qqweibo_app_key);
		this.consumerSecret = context.getString(ResourceIds.qqweibo_app_secret);
		this.redirectUrl = context.getString(ResourceIds.qqweibo_redirect_uri);
	}

	@Override
	public String getAuthorizeUrl() {
		// Each call starts with a new client, so token fields from a stored session are dropped
		// until isAuthorized reloads them.
		oauthClient = new OAuthV2(consumerKey, consumerSecret, redirectUrl);
		return OAuthV2Client.generateImplicitGrantUrl(oauthClient);
	}

	@Override
	public void handleAuthorizeRedirect(String redirectUrl) {
		// The parser reads the substring starting at "access_token=". A URL without it is not
		// parsed, and the status left on the client decides the branch below.
		if (redirectUrl.indexOf("access_token=") != -1) {
			OAuthV2Client.parseAccessTokenAndOpenId(redirectUrl.substring(redirectUrl.indexOf("access_token=")), oauthClient);
		}

		// Status 0 is taken as a successful parse; any other status is reported as a cancel, not
		// an error.
		if (oauthClient.getStatus() == 0) {
			Bundle bundle = new Bundle();
			// The whole client is put in the bundle given to onComplete.
			bundle.putSerializable("vc_share_qqweibo", oauthClient);
			
			// expires_in is treated as seconds: "7200" becomes 7,200,000 ms, and limitTime is now
			// plus that, the absolute deadline that isAuthorized compares against.
			long expireTime = Long.parseLong(oauthClient.getExpiresIn()) * 1000;
			long limitTime = System.currentTimeMillis() + expireTime;
			
			// The token, deadline, refresh token, openid and openkey are saved before the listener
			// runs, so a listener calling isAuthorized already sees them.
			ShareTokenStore.saveQqToken(context, oauthClient.getAccessToken(), limitTime, oauthClient.getRefreshToken(), oauthClient.getOpenid(), oauthClient.getOpenkey());
			authListener.onComplete(bundle);
			
			handler.post(new ToastRunnable(this, ResourceIds.share_auth_success));
		} else {
			authListener.onCancel();
			
			handler.post(new ToastRunnable(this, ResourceIds.share_auth_cancel));
		}
	}

	@Override
	public boolean isAuthorized() {
		// Created lazily so a send can work from a stored token without an earlier getAuthorizeUrl
		// call.
		if (oauthClient == null) {
			oauthClient = new OAuthV2(consumerKey, consumerSecret, redirectUrl);
		}

		// The stored values overwrite the client's fields on every call, so a token held only in
		// memory is replaced by what the store holds.
		Bundle bundle = ShareTokenStore.getQqBundle(context);
		
		oauthClient.setAccessToken(bundle.getString("oauth_token"));
		oauthClient.setOpenid(bundle.getString("openid"));
		oauthClient.setOpenkey(bundle.getString("openkey"));
		oauthClient.setRefreshToken(bundle.getString("refresh_token"));

		// A missing limit_time reads as 0 and counts as unauthorized. For example, a limitTime
		// 1000 ms in the future passes now, but the same value read two seconds later fails.
		long limitTime = bundle.getLong("limit_time");
		return !TextUtils.isEmpty(oauthClient.getAccessToken())
				&& limitTime > 0 && System.currentTimeMillis() < limitTime;
	}

	@Override
	public void sendStatus(String text, ShareCallback listener) {
		// Authorization is checked before length, so an unauthorized long text yields
		// onShareCancel, not the too-long error.
		if(!isAuthorized()){
			listener.onShareCancel();
			
			handler.post(new ToastRunnable(this, ResourceIds.share_not_authorized));
			return;
		}
		// Length is measured by TextLengthUtil rather than String.length(), and a text over 140
		// units is rejected before any thread starts.
		if (TextLengthUtil.getLength(text) > MAX_TEXT_LENGTH) {
			listener.onShareError(null);
			
			handler.post(new ToastRunnable(this, ResourceIds.share_text_too_long));
			return;
		}
		new AddStatusThread(this, text, listener).start();
	}

	@Override
	public void sendStatusWithPic(String text, String imagePath, ShareCallback listener) {
		if(!isAuthorized()){
			listener.onShareCancel();
			
			handler.post(new ToastRunnable(this,  ResourceIds.share_not_authorized));
			return;
		}
		if (TextLengthUtil.getLength(text) > MAX_TEXT_LENGTH) {
			listener.onShareError(null);
			
			handler.post(new ToastRunnable(this, ResourceIds.share_text_too_long));
			return;
		}
		new AddPicStatusThread(this, text, imagePath, listener).start();
	}

	/**
	 * Called from the send threads, so the callback runs on that worker thread while toasts go
	 * through the handler. There are four outcomes: an empty reply, an unparseable or unmapped
	 * reply, "ok", or a mapped error message.
	 */
	final void handleApiResult(String apiResult, ShareCallback listener){
		if (TextUtils.isEmpty(apiResult)) {
			listener.onShareError(new Exception(context.getResources().getString(ResourceIds.share_empty_response)));
			
			handler.post(new ToastRunnable(this, ResourceIds.share_empty_response));
		} else {
			// parseApiResponse returns null on JSON problems and "" for unmapped codes; both fall
			// into the generic failure branch.
			String errorMessage = parseApiResponse(apiResult);
			if(TextUtils.isEmpty(errorMessage)){
				listener.onShareError(new Exception(context.getResources().getString(ResourceIds.share_failed)));
				
				handler.post(new ToastRunnable(this, ResourceIds.share_failed));
			} else if(errorMessage.equals("ok")){
				listener.onShareComplete(apiResult);
				
				handler.post(new ToastRunnable(this, ResourceIds.share_success));
			} else {
				// The error message is also used as the toast text.
				listener.onShareError(new Exception(errorMessage));
				
				handler.post(new ToastRunnable(this, errorMessage));
			}
		}
	}
	
	/**
	 * 解析API返回结果
	 * 
	 * @return ok:操作成功 否则返回错误信息
	 */
	private String parseApiResponse(String response) {
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				int ret = json.getInt("ret");
				int errcode = json.getInt("errcode");
				// Success only if both fields are 0; e.g. ret=0 with errcode=5 is a failure. A
				// missing "ret" or "errcode" throws JSONException and gives null.
				if (ret == 0 && errcode == 0) {
					return "ok";
				} else {
					return getErrorMessage(ret, errcode);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 根据错误代码返回对应的错误信息
	 */
	private String getErrorMessage(int ret, int errcode) {
		// Starts empty and stays empty for ret 0 or for any ret without a branch, such as 2 or 6;
		// the caller then reports the generic failure.
		String errorMessage = "";
		if (ret == 0) {
			// no error
		} else if (ret == 1) {
			// Within ret 1, 3 and 4, each listed errcode maps to its own string, and any other
			// errcode falls to the default generic failure text; for example, ret=4, errcode=7
			// gives share_failed.
			switch (errcode) {
			case 1:
				errorMessage = getStringById(ResourceIds.qqweibo_error_1_1);
				break;
			case 2:
				errorMessage = getStringById(ResourceIds.qqweibo_error_1_2);
				break;
			case 3:
				errorMessage = getStringById(ResourceIds.qqweibo_error_1_3);
				break;
			case 4:
				errorMessage = getStringById(ResourceIds.qqweibo_error_1_4);
				break;
			case 9:
				errorMessage = getStringById(ResourceIds.qqweibo_error_1_9);
				break;
			case 10:
				errorMessage = getStringById(ResourceIds.qqweibo_error_1_10);
				break;
			default:
				errorMessage = getStringById(ResourceIds.share_failed);
				break;
			}
		} else if (ret == 3) {
			switch (errcode) {
			case 30:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_30);
				break;
			case 31:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_31);
				break;
			case 32:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_32);
				break;
			case 33:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_33);
				break;
			case 34:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_34);
				break;
			case 35:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_35);
				break;
			case 36:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_36);
				break;
			case 37:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_37);
				break;
			case 38:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_38);
				break;
			case 39:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_39);
				break;
			case 40:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_40);
				break;
			case 41:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_41);
				break;
			case 10001:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10001);
				break;
			case 10002:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10002);
				break;
			case 10003:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10003);
				break;
			case 10004:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10004);
				break;
			case 10005:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10005);
				break;
			case 10006:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10006);
				break;
			case 10007:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10007);
				break;
			case 10008:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10008);
				break;
			case 10009:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10009);
				break;
			case 10010:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10010);
				break;
			case 10011:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10011);
				break;
			case 10012:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10012);
				break;
			case 10013:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10013);
				break;
			case 10014:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10014);
				break;
			case 10015:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10015);
				break;
			case 10016:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10016);
				break;
			case 10017:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10017);
				break;
			case 10018:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10018);
				break;
			case 10019:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10019);
				break;
			case 10020:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10020);
				break;
			case 10021:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10021);
				break;
			case 10022:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10022);
				break;
			case 10036:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10036);
				break;
			case 10037:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10037);
				break;
			case 10038:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10038);
				break;
			case 10039:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10039);
				break;
			case 10040:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10040);
				break;
			case 10041:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10041);
				break;
			case 10042:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10042);
				break;
			case 10043:
				errorMessage = getStringById(ResourceIds.qqweibo_error_3_10043);
				break;
			default:
				errorMessage = getStringById(ResourceIds.share_failed);
				break;
			}
		} else if (ret == 4) {
			switch (errcode) {
			case 3:
				errorMessage = getStringById(ResourceIds.qqweibo_error_4_3);
				break;
			case 4:
				errorMessage = getStringById(ResourceIds.qqweibo_error_4_4);
				break;
			case 5:
				errorMessage = getStringById(ResourceIds.qqweibo_error_4_5);
				break;
			case 6:
				errorMessage = getStringById(ResourceIds.qqweibo_error_4_6);
				break;
			case 8:
				errorMessage = getStringById(ResourceIds.qqweibo_error_4_8);
				break;
			case 9:
				errorMessage = getStringById(ResourceIds.qqweibo_error_4_9);
				break;
			case 10:
				errorMessage = getStringById(ResourceIds.qqweibo_error_4_10);
				break;
			case 11:
				errorMessage = getStringById(ResourceIds.qqweibo_error_4_11);
				break;
			case 12:
				errorMessage = getStringById(ResourceIds.qqweibo_error_4_12);
				break;
			case 13:
				errorMessage = getStringById(ResourceIds.qqweibo_error_4_13);
				break;
			case 14:
				errorMessage = getStringById(ResourceIds.qqweibo_error_4_14);
				break;
			case 16:
				errorMessage = getStringById(ResourceIds.qqweibo_error_4_16);
				break;
			case 67:
				errorMessage = getStringById(ResourceIds.qqweibo_error_4_67);
				break;
			case 70:
				errorMessage = getStringById(ResourceIds.qqweibo_error_4_70);
				break;
			case 1001:
				errorMessage = getStringById(ResourceIds.qqweibo_error_4_1001);
				break;
			case 1002:
				errorMessage = getStringById(ResourceIds.qqweibo_error_4_1002);
				break;
			case 1003:
				errorMessage = getStringById(ResourceIds.qqweibo_error_4_1003);
				break;
			case 1004:
				errorMessage = getStringById(ResourceIds.qqweibo_error_4_1004);
				break;
			case 1472:
				errorMessage = getStringById(ResourceIds.qqweibo_error_4_1472);
				break;
			default:
				errorMessage = getStringById(ResourceIds.share_failed);
				break;
			}
		} else if (ret == 5) {
			// ret 5 and ret 7 map to one message each, whatever the errcode.
			errorMessage = getStringById(ResourceIds.qqweibo_error_5);
		} else if (ret == 7) {
			errorMessage = getStringById(ResourceIds.qqweibo_error_7);
		}
		
		// The returned strings come from resources, so they follow the device locale.
		return errorMessage;
	}

	@Override
	public Bundle getTokenBundle() {
		// Returns the same stored bundle that isAuthorized reads.
		return ShareTokenStore.getQqBundle(context);
	}

	@Override
	public boolean logout() {
		// Logout only clears the stored token; the in-memory client keeps its fields until the
		// next isAuthorized reloads them from the cleared store.
		return ShareTokenStore.clearQq(context);
	}

	/**
	 * Resolves a string resource through the context given at construction.
	 */
	private String getStringById(int id){
		return context.getResources().getString(id);
	}
}
