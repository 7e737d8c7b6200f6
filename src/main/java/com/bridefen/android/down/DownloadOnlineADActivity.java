/*
 * Screen that, on creation, may bind the ad engine service and starts an OnlineDownloadTask for
 * the Book passed in the intent extra "online_ad_content". It registers itself as the task's
 * DownloadListener and finishes on either outcome, so it stays open only until the download result
 * arrives. Through AdServiceProvider it hands out the current adService, and onDestroy undoes the
 * binding and clears the service fields.
 */
package com.bridefen.android.down;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.bridefen.android.ad.AdEngine;
import com.bridefen.android.ad.AdEngineService;
import com.bridefen.android.advertise.AdServiceProvider;
import com.bridefen.android.models.Book;
import com.bridefen.android.ads.PageTracker;
import com.bridefen.android.screen.phone.resources.R;

public class DownloadOnlineADActivity extends FragmentActivity implements
		AdServiceProvider, DownloadListener {
	private static final String TAG = "DownloadOnlineADActivity";

	public ServiceConnection serviceConnection;
	/**
	 * True only when bindService accepted the binding; onDestroy unbinds only in that case,
	 * because unbinding a connection that was never bound throws.
	 */
	public boolean serviceBound = false;
	public AdEngine adService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_ad_online);

		bindAdService();

		startDownloadTask();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.dispatchResume(this);
	}

	private void startDownloadTask() {

		// The extra must hold a Book with at least one key, since the OnlineDownloadTask
		// constructor reads the id of its first key.
		Book book = (Book) getIntent().getSerializableExtra("online_ad_content");

		OnlineDownloadTask down = new OnlineDownloadTask(book, this);
		down.setListener(this);
		down.execute();
	}
    
    private void bindAdService() {
        // Binds at most once, and only when the string resource is_bind_ad_for_start_reader holds
        // anything other than "false".
        if (adService == null 
                && !getString(R.string.is_bind_ad_for_start_reader).equals("false")) {
            Intent i = new Intent(this, AdEngineService.class);
            serviceConnection = new AdServiceConnection(this);
            serviceBound = bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }
    
    @Override
    protected void onDestroy() {
        if (serviceBound) {
            unbindService(serviceConnection);

            adService = null;
            serviceConnection = null;
            serviceBound = false;
            Log.d(TAG, "unbind service ad ...");
        }
        super.onDestroy();
    }
    
    @Override
    public AdEngine getAdService() {
        return adService;
    }
	@Override
	public void onSuccess() {
		finish();
	}
	@Override
	public void onFailure() {
		finish();
	}
}
