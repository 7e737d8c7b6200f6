/*
 * Click listener for ReviewActivity that finishes the activity. It then sets a left-in, right-out
 * transition, called right after finish as the platform requires for the exit animation.
 */
package com.bridefen.android.screen.phone.home;

import android.view.View;

import com.bridefen.android.screen.phone.resources.R;

class BackClickListener implements android.view.View.OnClickListener {

    final ReviewActivity activity;

    BackClickListener(ReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        (activity).finish();
        (activity).overridePendingTransition(R.anim.vc_fa_activity_left_in,
                R.anim.vc_fa_activity_right_out);
    }
}
