/*
 * Callback that BookGridFragment.setupAd attaches to the ad view. When a() is called, it posts an
 * AdHideTask with zero delay on a new Handler bound to the calling thread's Looper.
 */
package com.bridefen.android.screen.phone.home;

import android.os.Handler;

class AdListener implements com.teltara.a.a_2 {

    AdListener(BookGridFragment bookGridFragment, com.teltara.AdView.a_2 adView) {
    	super();
        this.adView = adView;
        fragment = bookGridFragment;
    }

    @Override
    public void a() {
        Handler handler = new Handler();
        handler.postDelayed(new AdHideTask(this,adView), 0L);
    }
    
    final BookGridFragment fragment;
    private final com.teltara.AdView.a_2 adView;
}
