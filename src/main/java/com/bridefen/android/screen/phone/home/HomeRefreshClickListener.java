/*
 * Click handler that passes any click on its view to the home activity's ad service as an ad
 * click.
 */
package com.bridefen.android.screen.phone.home;

import android.view.View;

class HomeRefreshClickListener implements android.view.View.OnClickListener {

    final HomeActivity homeActivity;

    HomeRefreshClickListener(HomeActivity activity) {
        homeActivity = activity;
    }

    public void onClick(View view)
    {
        homeActivity.getAdService().handleAdClick();
    }
}
