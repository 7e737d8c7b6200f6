/*
 * Persists platform OAuth tokens in SharedPreferences, one preference file per platform, and reads
 * them back as Bundles under the public KEY_ constants. Save methods write several keys through
 * one editor and return commit's success flag. Get methods substitute an empty string or 0 for
 * absent keys, so callers test for emptiness rather than null. Clear methods wipe a platform's
 * whole file. Renren data is only read: its file and keys use their own names and its limit time
 * is computed.
 */
package com.bridefen.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * 分享平台认证的Token存储
 */
public class ShareTokenStore {

	/**
	 * These names serve both as preference keys and as Bundle keys, so callers such as
	 * ShareTwitter read the Bundles with the same constants.
	 */
	public final static String KEY_TOKEN = "oauth_token";
	public final static String KEY_TOKEN_SECRET = "oauth_token_secret";
	public final static String KEY_LIMIT_TIME = "limit_time";
	public final static String KEY_REFRESH_TOKEN = "refresh_token";
	public final static String KEY_UID = "uid";
	public final static String KEY_NAME = "name";

	public final static String KEY_OPENID = "openid";
	public final static String KEY_OPENKEY = "openkey";

	/**
	 * Each platform has its own file, so equal key names never collide between platforms.
	 */
	private final static String PREF_TWITTER = "token_store_twitter";
	private final static String PREF_FACEBOOK = "token_store_facebook";
	private final static String PREF_SINA = "token_store_sina";
	private final static String PREF_QQ = "token_store_qq";
	private final static String PREF_RENREN = "renren_sdk_config";

	/**
	 * Used only by getRenrenBundle; no method in this class writes them.
	 */
	private  final static String RENREN_KEY_ACCESS_TOKEN = "renren_sdk_config_prop_access_token";
	private  final static String RENREN_KEY_EXPIRE_SECONDS = "renren_sdk_config_prop_expire_secends";
	private  final static String RENREN_KEY_CREATE_TIME = "renren_sdk_config_prop_create_time";

	/**
	 * Stores limitTime exactly as given; commit writes synchronously and returns false if the
	 * write fails.
	 */
	public static boolean saveSinaToken(Context context, String accessToken,
			long limitTime, String refreshToken) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_SINA,
				Context.MODE_APPEND).edit();
		editor.putString(KEY_TOKEN, accessToken);
		editor.putLong(KEY_LIMIT_TIME, limitTime);
		editor.putString(KEY_REFRESH_TOKEN, refreshToken);
		return editor.commit();
	}

	/**
	 * Builds a new Bundle on each call, so changes to it never reach the stored preferences.
	 */
	public static Bundle getSinaBundle(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_SINA,
				Context.MODE_APPEND);
		Bundle bundle = new Bundle();
		bundle.putString(KEY_TOKEN, pref.getString(KEY_TOKEN, ""));
		bundle.putLong(KEY_LIMIT_TIME, pref.getLong(KEY_LIMIT_TIME, 0l));
		bundle.putString(KEY_REFRESH_TOKEN, pref.getString(KEY_REFRESH_TOKEN, ""));
		return bundle;
	}
	
	/**
	 * Overwrites only these five keys; any other keys already in the QQ file are kept.
	 */
	public static boolean saveQqToken(Context context, String accessToken,
			long limitTime, String refreshToken,String openId,String openKey) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_QQ,
				Context.MODE_APPEND).edit();
		editor.putString(KEY_TOKEN, accessToken);
		editor.putLong(KEY_LIMIT_TIME, limitTime);
		editor.putString(KEY_REFRESH_TOKEN, refreshToken);
		editor.putString(KEY_OPENID, openId);
		editor.putString(KEY_OPENKEY, openKey);
		return editor.commit();
	}

	public static Bundle getQqBundle(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_QQ,
				Context.MODE_APPEND);
		Bundle bundle = new Bundle();
		bundle.putString(KEY_TOKEN, pref.getString(KEY_TOKEN, ""));
		bundle.putLong(KEY_LIMIT_TIME, pref.getLong(KEY_LIMIT_TIME, 0l));
		bundle.putString(KEY_REFRESH_TOKEN, pref.getString(KEY_REFRESH_TOKEN, ""));
		bundle.putString(KEY_OPENID, pref.getString(KEY_OPENID, ""));
		bundle.putString(KEY_OPENKEY, pref.getString(KEY_OPENKEY, ""));
		return bundle;
	}

	/**
	 * Stores no refresh token, so getFacebookBundle returns only the token and limit time.
	 */
	public static boolean saveFacebookToken(Context context, String accessToken,
			long limitTime) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_FACEBOOK,
				Context.MODE_APPEND).edit();
		editor.putString(KEY_TOKEN, accessToken);
		editor.putLong(KEY_LIMIT_TIME, limitTime);
		return editor.commit();
	}

	public static Bundle getFacebookBundle(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_FACEBOOK,
				Context.MODE_APPEND);
		Bundle bundle = new Bundle();
		bundle.putString(KEY_TOKEN, pref.getString(KEY_TOKEN, ""));
		bundle.putLong(KEY_LIMIT_TIME, pref.getLong(KEY_LIMIT_TIME, 0l));
		return bundle;
	}

	/**
	 * Stores a token and secret pair with no limit time; ShareTwitter.isAuthorized treats the pair
	 * as valid whenever both are non-empty.
	 */
	public static boolean saveTwitterToken(Context context, String oauthToken,
			String oauthTokenSecret) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_TWITTER,
				Context.MODE_APPEND).edit();
		editor.putString(KEY_TOKEN, oauthToken);
		editor.putString(KEY_TOKEN_SECRET, oauthTokenSecret);
		return editor.commit();
	}

	public static Bundle getTwitterBundle(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_TWITTER,
				Context.MODE_APPEND);

		Bundle bundle = new Bundle();
		bundle.putString(KEY_TOKEN, pref.getString(KEY_TOKEN, ""));
		bundle.putString(KEY_TOKEN_SECRET, pref.getString(KEY_TOKEN_SECRET, ""));
		return bundle;
	}
	
	/**
	 * The limit time is the sum of the two stored numbers in whatever unit they hold: a create
	 * time of 1000 and 3600 expire seconds give 4600, and if neither is stored the result is 0.
	 */
	public static Bundle getRenrenBundle(Context context){
   	 	SharedPreferences prefs = context.getSharedPreferences(PREF_RENREN, Context.MODE_APPEND); 
   	 	long createTime = prefs.getLong(RENREN_KEY_CREATE_TIME, 0);
   	 	long expireSeconds = prefs.getLong(RENREN_KEY_EXPIRE_SECONDS, 0);
   	 	
		Bundle bundle = new Bundle();
		bundle.putString(KEY_TOKEN, prefs.getString(RENREN_KEY_ACCESS_TOKEN, ""));
		bundle.putLong(KEY_LIMIT_TIME, createTime+expireSeconds);
      	return bundle; 
	}

	/**
	 * Removes every key in the Sina file, so the uid and name saved by saveSinaUid and
	 * saveSinaName go as well.
	 */
	public static boolean clearSina(Context context) {
		return context
				.getSharedPreferences(PREF_SINA, Context.MODE_APPEND)
				.edit().clear().commit();
	}

	public static boolean clearQq(Context context) {
		return context
				.getSharedPreferences(PREF_QQ, Context.MODE_APPEND)
				.edit().clear().commit();
	}
	
	public static boolean clearFacebook(Context context) {
		return context
				.getSharedPreferences(PREF_FACEBOOK, Context.MODE_APPEND)
				.edit().clear().commit();
	}

	public static boolean clearTwitter(Context context) {
		return context
				.getSharedPreferences(PREF_TWITTER, Context.MODE_APPEND)
				.edit().clear().commit();
	}

	/**
	 * Commits separately from saveSinaToken and leaves the token keys untouched.
	 */
	public static boolean saveSinaUid(Context context, String uid) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_SINA,
				Context.MODE_APPEND).edit();
		editor.putString(KEY_UID, uid);
		return editor.commit();
	}

	public static boolean saveSinaName(Context context, String name) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_SINA,
				Context.MODE_APPEND).edit();
		editor.putString(KEY_NAME, name);
		return editor.commit();
	}

	/**
	 * Returns an empty string when no uid has been saved or after clearSina.
	 */
	public static String getSinaUid(Context context) {
		return context.getSharedPreferences(PREF_SINA,
				Context.MODE_APPEND).getString(KEY_UID, "");
	}

	public static String getSinaName(Context context) {
		return context.getSharedPreferences(PREF_SINA,
				Context.MODE_APPEND).getString(KEY_NAME, "");
	}

}
