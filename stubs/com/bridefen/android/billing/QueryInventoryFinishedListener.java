// Part of the stand-in for Google Play in-app billing (see IabHelper): hears the end of an inventory query.
package com.bridefen.android.billing;

public interface QueryInventoryFinishedListener {

	void onQueryInventoryFinished(IabResult result, Inventory inventory);
}
