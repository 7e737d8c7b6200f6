/*
 * Performs account actions through ApiClient and keeps the saved user from AppConfig,
 * MyApplication.currentUser and, on switch or logout, the static ReportType fields in step.
 * Passwords are trimmed and hashed by md5 before being sent or saved. Each network action returns
 * an int: 200 on success, 1 for a NetworkException whose message is "No Signal" in any case, 2 for
 * a ConnectionException, the ApiException status code, and -1 otherwise. logout and ensureLogon
 * both end in logon, whose server call depends on the account passed in.
 */
package com.bridefen.android.operation;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.Account;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.stats.ReportType;
import com.bridefen.android.screen.phone.MyApplication;

import java.security.MessageDigest;

public class AccountApi {

	/**
	 * SharedPreferences file into which the guest path of logon writes the new account id under
	 * "uid".
	 */
	private static final String PREFS_NAME = "pre_uid";

	/**
	 * Returns the one instance created when AccountOperationHolder is first loaded.
	 */
	public static AccountApi getInstance() {
		return AccountOperationHolder.instance;
	}

	AccountApi() {

	}

	/**
	 * Skips the network and returns 200 when the current user has a non-empty session key;
	 * otherwise the saved user goes to logon, so a missing or blank key forces a fresh login.
	 */
	public int ensureLogon(final Context context) {
		int status = -1;
		if (MyApplication.currentUser == null
				|| MyApplication.currentUser.getSessionKey() == null
				|| "".equals(MyApplication.currentUser.getSessionKey())) {
			status = logon(context, com.bridefen.android.AppConfig.loadUser(context));
		} else {
			status = 200;
		}
		return status;
	}
	
	

	/**
	 * Same as switchAccount, including its status codes.
	 */
	public int loginWithPassword(final Context context,String uname,String upwd) {
		int status = switchAccount(context,uname,upwd);
		return status;
	}

	/**
	 * Registers with the md5 of the trimmed password; on a non-null account it copies account id,
	 * username and hash into the saved user's user code, login name and password and saves it. A
	 * null account leaves the status at -1 with nothing saved.
	 */
	public int registerWithPassword(final Context context, String uname,
			String upwd, String email) {
		int status = -1;
		ApiClient api = ApiClient.from(context);
		Account acct = null;
		try {
			acct = api.register(uname,
					md5(upwd.toString().trim()), email);
			if (acct != null) {
				status = 200;
				acct.setPassword(md5(upwd.toString().trim()));
				MyApplication.currentUser = acct;
				Account current = com.bridefen.android.AppConfig.loadUser(context);

				current.setUserCode(acct.getAccountId());
				current.setLoginName(acct.getUsername());
				current.setPassword(acct.getPassword());
				com.bridefen.android.AppConfig.saveUser(context,
						current);
				// Cleared only after the hash has been copied into the saved user, since acct and
				// the current user are the same object.
				MyApplication.currentUser.setPassword(null);
			}
		} catch (NetworkException e) {
			Log.e("AccountOperation_Register_namepwd",
					e.getLocalizedMessage());
			// Any other NetworkException message keeps the status at -1.
			if ("No Signal".equalsIgnoreCase(e.getMessage())) {
				status = 1;
			}
		} catch (ConnectionException e) {
			Log.e("AccountOperation_Register_namepwd",
					e.getLocalizedMessage());
			status = 2;
		} catch (ApiException e) {
			status = e.getStatusCode();
		}
		return status;
	}

	/**
	 * Logs in as another user and saves the returned account with the saved user's display name
	 * and third-party id, token and extra carried over. acct is the current user when it receives
	 * the hash, so the in-memory user keeps the hash here.
	 */
	public int switchAccount(final Context context,String uname, String upwd) {
		int status = -1;
		ApiClient api = ApiClient.from(context);
		try {
			// Read before the server call so the old user's values can be copied onto the new
			// account.
			Account current = com.bridefen.android.AppConfig
					.loadUser(context);
			String md5 = md5(upwd.toString().trim());
			Account acct = api.switchUser(
					uname.toString().trim(), md5);

			ReportType.accountId = acct.getAccountId();
			ReportType.username = acct.getUsername();
			MyApplication.currentUser = acct;
			acct.setPassword(md5);
			String name = current.getDisplayName();
			String thirdparty_id = current.getThirdPartyId();
			String thirdparty_token = current.getThirdPartyToken();
			String thirdparty_extra = current.getThirdPartyExtra();
			acct.setDisplayName(name);
			acct.setThirdPartyId(thirdparty_id);
			acct.setThirdPartyToken(thirdparty_token);
			acct.setThirdPartyExtra(thirdparty_extra);
			com.bridefen.android.AppConfig.saveUser(context, acct);

			status = 200;
		} catch (NetworkException e) {
			Log.e("AccountOperation_Switch", e.getLocalizedMessage());
			if ("No Signal".equalsIgnoreCase(e.getMessage())) {
				status = 1;
			}
		} catch (ConnectionException e) {
			Log.e("AccountOperation_Switch", e.getLocalizedMessage());
			status = 2;
		} catch (ApiException e) {
			status = e.getStatusCode();
		}
		return status;
	}

	/**
	 * Sends both hashes; only when the server accepts does the saved user get the new hash and
	 * become the current user with its password cleared. On failure the saved hash is unchanged.
	 */
	public int changePassword(final Context context,String oldPassword, String newPwd) {
		int status = -1;
		ApiClient api = ApiClient.from(context);
		String md5Old = md5(oldPassword.toString().trim());
		String md5New = md5(newPwd.toString().trim());
		Account current = com.bridefen.android.AppConfig
				.loadUser(context);

		try {
			api.changePassword(md5Old, md5New);
			current.setPassword(md5New);
			com.bridefen.android.AppConfig.saveUser(context, current);
			MyApplication.currentUser = current;
			MyApplication.currentUser.setPassword(null);
			status = 200;
		} catch (NetworkException e) {
			Log.e("AccountOperation_Switch", e.getLocalizedMessage());
			if ("No Signal".equalsIgnoreCase(e.getMessage())) {
				status = 1;
			}
		} catch (ConnectionException e) {
			Log.e("AccountOperation_Switch", e.getLocalizedMessage());
			status = 2;
		} catch (ApiException e) {
			status = e.getStatusCode();
		}
		return status;
	}

	/**
	 * Saves the server's account with the saved display name and the third-party values given by
	 * the caller, not those the server returned.
	 */
	public int bindThirdParty(final Context context, String thirdparty_id, String thirdparty_token, String thirdparty_extra) {
		int status = -1;
		ApiClient api = ApiClient.from(context);
		Account current = com.bridefen.android.AppConfig
				.loadUser(context);
		Account acct;
		try {
			acct = api.bindThirdParty(thirdparty_id,
					thirdparty_token,thirdparty_extra);
			acct.setDisplayName(current.getDisplayName());
			acct.setThirdPartyId(thirdparty_id);
			acct.setThirdPartyToken(thirdparty_token);
			acct.setThirdPartyExtra(thirdparty_extra);
			com.bridefen.android.AppConfig.saveUser(context, acct);
			MyApplication.currentUser = acct;
			MyApplication.currentUser.setPassword(null);
			status = 200;
		} catch (NetworkException e) {
			Log.e("AccountOperation_thridBind", e.getLocalizedMessage());
			if ("No Signal".equalsIgnoreCase(e.getMessage())) {
				status = 1;
			}
		} catch (ConnectionException e) {
			Log.e("AccountOperation_thridBind", e.getLocalizedMessage());
			status = 2;
		} catch (ApiException e) {
			status = e.getStatusCode();
		}
		return status;
	}

	/**
	 * The returned account keeps the saved display name, then is saved and made current with its
	 * password cleared.
	 */
	public int loginThirdParty(final Context context, String thirdparty_id,String thirdparty_token,
			String thirdparty_extra) {
		int status = -1;
		ApiClient api = ApiClient.from(context);
		Account acct;
		try {
			acct = api.loginThirdParty(thirdparty_id,
					thirdparty_extra);
			acct.setDisplayName(com.bridefen.android.AppConfig
					.loadUser(context).getDisplayName());
			com.bridefen.android.AppConfig.saveUser(context, acct);
			MyApplication.currentUser = acct;
			MyApplication.currentUser.setPassword(null);
			status = 200;
		} catch (NetworkException e) {
			Log.e("AccountOperation_thirdLogin", e.getLocalizedMessage());
			if ("No Signal".equalsIgnoreCase(e.getMessage())) {
				status = 1;
			}
		} catch (ConnectionException e) {
			Log.e("AccountOperation_thirdLogin", e.getLocalizedMessage());
			status = 2;
		} catch (ApiException e) {
			status = e.getStatusCode();
		}
		return status;
	}

	/**
	 * A display name equal to the account id marks a guest saved by logon, so the whole record is
	 * cleared; otherwise identity and third-party fields are wiped, balance set to 0 and user code
	 * set to the display name. Either way logon gets an account with no username or account id, so
	 * it takes the guest path.
	 */
	public int logout(final Context context) {
		Account current = com.bridefen.android.AppConfig
				.loadUser(context);
		Account labelAccount = null;
		if (current.getDisplayName().equals(current.getAccountId())) {
			com.bridefen.android.AppConfig.clearUser(context);
		} else {
			current.setLoginName(null);
			current.setPassword(null);
			current.setAccountId(null);
			current.setUsername(null);
			current.setBalance(0f);
			current.setThirdPartyId(null);
			current.setThirdPartyToken(null);
			current.setThirdPartyExtra(null);
			current.setUserCode(current.getDisplayName());;
			com.bridefen.android.AppConfig.saveUser(context, current);
			labelAccount = current;
		}

		ReportType.reportId = null;
		ReportType.accountId = null;
		ReportType.username = null;
		ReportType.reportToken = null;

		int status = logon(context, labelAccount);
		return status;
	}

	/**
	 * Picks the server call from the given user: username and password go to login, an account id
	 * alone to loginWithDevice, anything else, null included, to a guest login. The first two copy
	 * display name and third-party fields from the saved user without saving; only the guest path
	 * saves.
	 */
	public int logon(final Context context, Account user) {
		// validate user
		int status = -1;

		ApiClient api = ApiClient.from(context);
		try {
			Account temp = com.bridefen.android.AppConfig
					.loadUser(context);
			// a cached user with a name but no password is discarded
			if (!TextUtils.isEmpty(temp.getUsername())
					&& TextUtils.isEmpty(temp.getPassword())) {
				com.bridefen.android.AppConfig.clearUser(context);
				// Nulling user sends control to the guest branch even when the caller passed
				// credentials.
				user = null;
			}
			Account acct = null;
			if (user != null && !TextUtils.isEmpty(user.getUsername())
					&& !TextUtils.isEmpty(user.getPassword())) {
				Account current = com.bridefen.android.AppConfig
						.loadUser(context);
				acct = api.login(user.getUsername(), user.getPassword());
				String thirdparty_id = current.getThirdPartyId();
				String thirdparty_token = current.getThirdPartyToken();
				String thirdparty_extra = current.getThirdPartyExtra();
				acct.setThirdPartyId(thirdparty_id);
				acct.setThirdPartyToken(thirdparty_token);
				acct.setThirdPartyExtra(thirdparty_extra);
				String nickname = current.getDisplayName();
				acct.setDisplayName(nickname);

			} else if (user != null && user.getAccountId() != null
					&& user.getAccountId().length() > 0) {
				Account current = com.bridefen.android.AppConfig
						.loadUser(context);

				acct = api.loginWithDevice();
				String thirdparty_id = current.getThirdPartyId();
				String thirdparty_token = current.getThirdPartyToken();
				String thirdparty_extra = current.getThirdPartyExtra();
				acct.setThirdPartyId(thirdparty_id);
				acct.setThirdPartyToken(thirdparty_token);
				acct.setThirdPartyExtra(thirdparty_extra);
				String nickname = current.getDisplayName();
				acct.setDisplayName(nickname);
			} else {
				acct = api.loginAsGuest();
				// Guests get their account id as display name, which logout uses to recognise
				// them.
				acct.setDisplayName(acct.getAccountId());
				com.bridefen.android.AppConfig.saveUser(context, acct);
				SharedPreferences preferences = context
						.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("uid", acct.getAccountId());
				editor.commit();

			}

			if (acct != null) {
				status = 200;
				MyApplication.currentUser = acct;
				// The password comes from the saved copy read at the start, before any clearing
				// above.
				MyApplication.currentUser.setPassword(temp.getPassword());
			}
		} catch (NetworkException e) {
			Log.e("AccountOperation_logon", e.getLocalizedMessage());
			if ("No Signal".equalsIgnoreCase(e.getMessage())) {
				status = 1;
			}
		} catch (ConnectionException e) {
			Log.e("AccountOperation_logon", e.getLocalizedMessage());
			status = 2;
		} catch (ApiException e) {
			status = e.getStatusCode();
		}
		return status;
	}

	/**
	 * Hex-encodes the MD5 digest with two lowercase digits per byte, 32 characters in all. 0xFF &
	 * turns a signed byte into 0..255, e.g. -1 becomes 255, "ff"; a byte of 10 gives "a", padded
	 * to "0a".
	 */
	public String md5(String password) {
		MessageDigest digester = null;
		try {
			digester = MessageDigest.getInstance("MD5");
			digester.reset();
			digester.update(password.getBytes("UTF-8"));
		} catch (Exception e) {

		}
		byte[] digest = digester.digest();
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < digest.length; ++i) {
			if (Integer.toHexString(0xFF & digest[i]).length() == 1) {
				buffer.append("0").append(
						Integer.toHexString(0xFF & digest[i]));
			} else {
				buffer.append(Integer.toHexString(0xFF & digest[i]));
			}
		}
		return buffer.toString();
	}

}
