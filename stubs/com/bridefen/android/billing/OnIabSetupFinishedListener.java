// Part of the stand-in for Google Play in-app billing (see IabHelper): hears the end of the setup.
package com.bridefen.android.billing;

public interface OnIabSetupFinishedListener {

	void onIabSetupFinished(IabResult result);
}
