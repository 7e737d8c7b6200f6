// Stand-in for Google Play in-app billing (the IabHelper family, which no registry serves), written
// from OrderActivity and its listeners. Billing services are not rebuilt: setup succeeds, the
// inventory holds only what was bought through this helper, and a purchase flow ends with "User
// canceled" unless a test has called approveNextPurchase(). Nothing but that test call buys.
package com.bridefen.android.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class IabHelper {

	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;

	private static boolean approveNext;

	private final Map<String, PurchaseResult> purchases = new HashMap<String, PurchaseResult>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean disposed;

	public IabHelper(Context context) {
	}

	/** Test-side only: the next purchase flow is paid. */
	public static synchronized void approveNextPurchase() {
		approveNext = true;
	}

	private static synchronized boolean takeApproval() {
		boolean approved = approveNext;
		approveNext = false;
		return approved;
	}

	/** Starts the setup; the listener hears that billing is available. */
	public void setCallback(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(RESULT_OK, "Setup successful."));
	}

	public void queryInventoryAsync(boolean querySkuDetails, final QueryInventoryFinishedListener listener) {
		final Inventory inventory = new Inventory(new HashMap<String, PurchaseResult>(purchases));
		handler.post(new Runnable() {
			public void run() {
				if (!disposed) listener.onQueryInventoryFinished(new IabResult(RESULT_OK, "Inventory refresh successful."), inventory);
			}
		});
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		if (!takeApproval()) {
			listener.onIabPurchaseFinished(new IabResult(RESULT_USER_CANCELED, "User canceled."), null);
			return;
		}
		PurchaseResult purchase = new PurchaseResult(sku, "token-" + sku + "-" + System.currentTimeMillis());
		purchases.put(sku, purchase);
		listener.onIabPurchaseFinished(new IabResult(RESULT_OK, "Success"), purchase);
	}

	/** No purchase flow goes through an activity here, so no result is the helper's. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Google's IabHelper returns true for its own request code and finishes the purchase from
		// that result. This stub always returns false, because launchPurchaseFlow has already
		// answered the listener.
		return false;
	}

	public void dispose() {
		disposed = true;
	}

	/** "CODE:Description" of a response code. */
	public static String getResponseDesc(int code) {
		String[] descriptions = {"OK", "User canceled", "Unknown", "Billing unavailable", "Item unavailable",
				"Developer error", "Error", "Item already owned", "Item not owned"};
		return code >= 0 && code < descriptions.length ? code + ":" + descriptions[code] : code + ":Unknown error";
	}
}
