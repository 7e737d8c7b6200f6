package com.bridefen.android.models;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to a UnionPay payment request: its orders and the data handed to the UnionPay app.
 */
public class UnionPayResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<UnionPayOrder> orders;
	private String payData;

	public UnionPayOrder getOrder(int index) {
		return orders.get(index);
	}

	public String getPayData() {
		return payData;
	}
}
