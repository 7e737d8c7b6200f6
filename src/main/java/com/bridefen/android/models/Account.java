/*
 * Holds one account as a serializable bean whose accessors map the server's several field names
 * onto fewer fields, so a value set under one name is read back under any of its names.
 */
package com.bridefen.android.models;

import java.io.Serializable;

/**
 * A user account as the server returns it and AppConfig stores it. The account id is read as
 * userId, accountId or user code; the session token as token or session key; the kept device
 * (guest) id as perUid or display name; the third-party id and type also as tUserId and tType.
 * uid is apart from the account id: the paper's log-in keeps the stored account's, its log-out
 * returns the account id to it.
 */
public class Account implements Serializable {

	/**
	 * Kept fixed so that accounts stored by AppConfig stay readable through compatible changes to
	 * the fields.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Also set and read as accountId and set as user code; it is separate from uid.
	 */
	private String userId;
	private String uid;
	/**
	 * Also read as userName and set as loginName.
	 */
	private String username;
	private String password;
	/**
	 * Also read as session key; it is set only through setToken.
	 */
	private String token;
	/**
	 * Also read and written as display name.
	 */
	private String perUid;
	/**
	 * Shared with the tUserId accessors.
	 */
	private String thirdPartyId;
	private String thirdPartyToken;
	/**
	 * Shared with the tType accessors, so a third-party type and a separate extra cannot both be
	 * kept.
	 */
	private String thirdPartyExtra;
	private String tUsername;
	private String authKey;
	private String email;
	private String nickname;
	private String avatar;
	private String level;
	/**
	 * Has a setter only; nothing shown here reads it back.
	 */
	private float balance;
	private String role;
	/**
	 * Starts as an empty Notice, so getNotice returns non-null unless setNotice(null) was called.
	 */
	private Notice notice = new Notice();
	/**
	 * Has no setter here, so it keeps the value restored by deserialization, or null.
	 */
	private UpdateInfo updateInfo;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAccountId() {
		return userId;
	}

	public void setAccountId(String accountId) {
		this.userId = accountId;
	}

	/**
	 * Kept apart from userId; setting one never changes the other.
	 */
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * A third name for the account id: the last call among setUserId, setAccountId and setUserCode
	 * wins.
	 */
	public void setUserCode(String userCode) {
		this.userId = userCode;
	}

	public String getUsername() {
		return username;
	}

	public String getUserName() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setLoginName(String loginName) {
		this.username = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getToken() {
		return token;
	}

	public String getSessionKey() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getPerUid() {
		return perUid;
	}

	public void setPerUid(String perUid) {
		this.perUid = perUid;
	}

	public String getDisplayName() {
		return perUid;
	}

	public void setDisplayName(String displayName) {
		this.perUid = displayName;
	}

	public String getThirdPartyId() {
		return thirdPartyId;
	}

	public void setThirdPartyId(String thirdPartyId) {
		this.thirdPartyId = thirdPartyId;
	}

	public String getTUserId() {
		return thirdPartyId;
	}

	public void setTUserId(String tUserId) {
		this.thirdPartyId = tUserId;
	}

	public String getThirdPartyToken() {
		return thirdPartyToken;
	}

	public void setThirdPartyToken(String thirdPartyToken) {
		this.thirdPartyToken = thirdPartyToken;
	}

	public String getThirdPartyExtra() {
		return thirdPartyExtra;
	}

	public void setThirdPartyExtra(String thirdPartyExtra) {
		this.thirdPartyExtra = thirdPartyExtra;
	}

	public String getTType() {
		return thirdPartyExtra;
	}

	public void setTType(String tType) {
		this.thirdPartyExtra = tType;
	}

	public String getTUsername() {
		return tUsername;
	}

	public void setTUsername(String tUsername) {
		this.tUsername = tUsername;
	}

	public String getAuthKey() {
		return authKey;
	}

	public void setAuthKey(String authKey) {
		this.authKey = authKey;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setBalance(float balance) {
		this.balance = balance;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public Notice getNotice() {
		return notice;
	}

	public void setNotice(Notice notice) {
		this.notice = notice;
	}

	public UpdateInfo getUpdateInfo() {
		return updateInfo;
	}
}
