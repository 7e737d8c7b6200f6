/*
 * Click handler that calls the home activity's openWeb unless ClickGuard reports the click as a
 * double click.
 */
package com.bridefen.android.screen.phone.home;

import android.view.View;

import com.bridefen.android.screen.phone.ClickGuard;

class ProtectedClickListener implements android.view.View.OnClickListener {

    final HomeActivity homeActivity;

    ProtectedClickListener(HomeActivity activity) {
        homeActivity = activity;
    }

    public void onClick(View arg0) {
        if (!ClickGuard.isDoubleClick())
          homeActivity.openWeb();
    }
}
