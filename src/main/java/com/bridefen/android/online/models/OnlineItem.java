package com.bridefen.android.online.models;

import com.bridefen.android.models.DmmDetail;

import java.io.Serializable;

/**
 * A book read online as kept in the online cache: its detail and its key, with the account the
 * key was issued to.
 */
public class OnlineItem implements Serializable {

	/**
	 * Keep this value, or items serialized earlier no longer read back.
	 */
	private static final long serialVersionUID = 1L;

	private DmmDetail detail;
	private String key;
	private String accountId;

	public void setDetail(DmmDetail detail) {
		this.detail = detail;
	}

	/**
	 * The key and the account are set together, so a key is never stored without the account it
	 * was issued to.
	 */
	public void setSource(String key, String accountId) {
		this.key = key;
		this.accountId = accountId;
	}

	public String getKey() {
		return key;
	}
}
