// Part of the stand-in for Google Play in-app billing (see IabHelper): hears the end of a purchase flow.
package com.bridefen.android.billing;

public interface OnIabPurchaseFinishedListener {

	void onIabPurchaseFinished(IabResult result, PurchaseResult purchase);
}
