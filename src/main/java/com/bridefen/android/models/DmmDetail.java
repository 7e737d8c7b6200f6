package com.bridefen.android.models;

import java.io.Serializable;

/**
 * The detail of a book read online; code is its key as the server sends it.
 */
public class DmmDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;

	public String getCode() {
		return code;
	}
}
