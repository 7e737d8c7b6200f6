package com.bridefen.android.models;

import java.io.Serializable;

/**
 * The answer to a virtual-currency payment: "Success", "Failure" or "NotEnough".
 */
public class VcPayStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	private String status;

	public String getStatus() {
		return status;
	}
}
