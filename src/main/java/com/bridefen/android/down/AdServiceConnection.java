/*
 * Binds DownloadOnlineADActivity to its ad service by casting the received binder to AdEngine into
 * the activity's adService field and raising serviceBound; a disconnect clears both, so
 * serviceBound tells whether adService may be used.
 */
package com.bridefen.android.down;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.bridefen.android.ad.AdEngine;

class AdServiceConnection implements ServiceConnection {

    final DownloadOnlineADActivity activity;

    AdServiceConnection(DownloadOnlineADActivity a) {
        activity = a;
    }

    // 当绑定到service时，service端会传递一个IBinder接口过来，我们需要拿到这个接口对象来与service端通信
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast only succeeds if the binder the service returns is an AdEngine; any other
        // binder throws ClassCastException here.
        activity.adService = (AdEngine) service;
        activity.serviceBound = true;
        Log.d("DownloadOnlineADActivity", "IAdService succeed ...");

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.adService = null;
        activity.serviceBound = false;
    }
}
