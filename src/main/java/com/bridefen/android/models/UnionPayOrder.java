package com.bridefen.android.models;

import java.io.Serializable;

/**
 * One order of a UnionPay payment request.
 */
public class UnionPayOrder implements Serializable {

	/**
	 * Carries no data; ApiClient adds one per element of the answer's orders.
	 */
	private static final long serialVersionUID = 1L;
}
