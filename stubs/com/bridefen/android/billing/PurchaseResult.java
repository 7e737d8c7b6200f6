// Part of the stand-in for Google Play in-app billing (see IabHelper): one purchase, with its
// token (the receipt) and its purchase data (the receipt data sent to the server).
package com.bridefen.android.billing;

public class PurchaseResult {

	private final String sku;
	private final String token;

	PurchaseResult(String sku, String token) {
		this.sku = sku;
		this.token = token;
	}

	public String getSku() {
		return sku;
	}

	public String getReceipt() {
		return token;
	}

	public String getReceiptData() {
		return "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\"}";
	}

	@Override
	public String toString() {
		return getReceiptData();
	}
}
