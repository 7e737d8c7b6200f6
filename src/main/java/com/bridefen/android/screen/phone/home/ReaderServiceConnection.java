/*
 * Connection to the online reading service that stores its interface on the application, registers
 * a ReaderServiceCallback and then submits queued tasks for the home activity.
 */
package com.bridefen.android.screen.phone.home;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.bridefen.android.online.service.OnlineServiceStub;
import com.bridefen.android.screen.phone.MyApplication;

class ReaderServiceConnection implements ServiceConnection {

    final HomeActivity homeActivity;

    ReaderServiceConnection(HomeActivity activity, MyApplication application) {
        homeActivity = activity;
        app = application;
    }

    /**
     * A disconnect leaves the stored service reference in place.
     */
    public void onServiceDisconnected(ComponentName arg0) {

    }

    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

        app.downloadService = OnlineServiceStub.asInterface(iBinder);
        Log.d("HomeActivity", "在线阅读服务绑定成功...");
        try {
            // The callback is registered before tasks are submitted; a remote failure in either
            // call is only printed and leaves downloadService set.
            app.downloadService.registerCallback(new ReaderServiceCallback(
                    ReaderServiceConnection.this));
            MyApplication.submitTasks(homeActivity);
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
    }
    private final MyApplication app;
}
