/*
 * Runnable that hides the ad view and the fragment's ad container layout, then logs a debug line
 * under the BookGridFragment tag.
 */
package com.bridefen.android.screen.phone.home;

import android.util.Log;
import android.view.View;

class AdHideTask implements Runnable {

    AdHideTask(AdListener adListener, com.teltara.AdView.a_2 adView) {
    	super();
        this.adView = adView;
        parent = adListener;
    }

    @Override
	public void run() {
        adView.setVisibility(View.GONE);
        // Hiding the container too collapses the space that setupAd sized and made visible for the
        // ad.
        parent.fragment.rootLayout.setVisibility(View.GONE);
        Log.d("BookGridFragment", "AD Cancels...");
    }

    final AdListener parent;
    private final com.teltara.AdView.a_2 adView;
}
