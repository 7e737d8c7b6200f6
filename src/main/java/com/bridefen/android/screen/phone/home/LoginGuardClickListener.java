/*
 * Click handler that opens the reader from the home activity, ignoring clicks that ClickGuard
 * reports as double clicks.
 */
package com.bridefen.android.screen.phone.home;

import android.view.View;

import com.bridefen.android.screen.phone.ClickGuard;

class LoginGuardClickListener implements android.view.View.OnClickListener {

    final HomeActivity homeActivity;

    LoginGuardClickListener(HomeActivity activity) {
        homeActivity = activity;
    }

    public void onClick(View v)
    {
        if (!ClickGuard.isDoubleClick())
          homeActivity.openReader();
    }
}
