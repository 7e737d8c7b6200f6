package com.bridefen.android.models;

import java.io.Serializable;

/**
 * The newest client version the server offers with an account.
 */
public class UpdateInfo implements Serializable {

	/**
	 * Changing this breaks reading instances serialized under the old value.
	 */
	private static final long serialVersionUID = 1L;
	private String version;

	public String getVersion() {
		return version;
	}
}
