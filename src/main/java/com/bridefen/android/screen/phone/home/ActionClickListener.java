/*
 * Click handler that forwards any click on its view to the home activity's settings screen opener.
 */
package com.bridefen.android.screen.phone.home;

import android.view.View;

class ActionClickListener implements android.view.View.OnClickListener {

    final HomeActivity homeActivity;

    ActionClickListener(HomeActivity activity) {
        homeActivity = activity;
    }

    public void onClick(View arg0) {
        homeActivity.openSetting();
    }
}
