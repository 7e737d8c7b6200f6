// Part of the stand-in for Google Play in-app billing (see IabHelper): the purchases held.
package com.bridefen.android.billing;

import java.util.Map;

public class Inventory {

	private final Map<String, PurchaseResult> purchases;

	Inventory(Map<String, PurchaseResult> purchases) {
		this.purchases = purchases;
	}

	public PurchaseResult getPurchase(String sku) {
		return purchases.get(sku);
	}
}
