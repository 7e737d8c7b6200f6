/*
 * Click handler that opens the book shelf through the home activity on any click on its view.
 */
package com.bridefen.android.screen.phone.home;

import android.view.View;

class SecondActionClickListener implements android.view.View.OnClickListener {

    final HomeActivity homeActivity;

    SecondActionClickListener(HomeActivity activity) {
        homeActivity = activity;
    }

    public void onClick(View arg0) {
        homeActivity.openShelf();
    }
}
