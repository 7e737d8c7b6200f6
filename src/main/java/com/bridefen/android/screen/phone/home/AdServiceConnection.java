/*
 * Stores the ad service's binder on the home activity while bound and clears it on disconnect, so
 * adManager and adBound always change together.
 */
package com.bridefen.android.screen.phone.home;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.bridefen.android.ad.AdEngine;

class AdServiceConnection implements ServiceConnection {

    final HomeActivity homeActivity;

    AdServiceConnection(HomeActivity activity) {
        homeActivity = activity;
    }

    public void onServiceConnected(ComponentName componentName,
            IBinder iBinder) {
        // Casting the raw binder works only if the service returns an AdEngine object; otherwise
        // this line throws.
        homeActivity.adManager = (AdEngine) iBinder;
        homeActivity.adBound = true;
        Log.d("HomeActivity", "IAdService succeed ...");
    }

    public void onServiceDisconnected(ComponentName componentname) {
        homeActivity.adManager = null;
        homeActivity.adBound = false;
    }
}
