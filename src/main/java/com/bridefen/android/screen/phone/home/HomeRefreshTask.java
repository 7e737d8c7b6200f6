/*
 * Runnable that, when run, asks the home activity's ad service to refresh.
 */
package com.bridefen.android.screen.phone.home;

class HomeRefreshTask implements Runnable {

    final HomeActivity homeActivity;

    HomeRefreshTask(HomeActivity activity) {
        homeActivity = activity;
    }

    public void run()
    {
        homeActivity.getAdService().refresh();
    }
}
