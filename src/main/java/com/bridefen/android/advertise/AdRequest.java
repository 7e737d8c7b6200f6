package com.bridefen.android.advertise;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.bridefen.android.ad.AdEngine;
import com.bridefen.android.advertise.wigdet.AdLayout;
import com.bridefen.android.advertise.wigdet.LayoutPoster;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Requests an ad's configuration from the ad service and, on success, posts an update to its layout.
 */
public class AdRequest implements Runnable {

	/**
	 * Default logcat Tag
	 */
	private static final String TAG = "AdRequest";

	/**
	 * delay between tries to get the ad service, in ms
	 */
	private static final int RETRY_DELAY_MS = 300;

	/**
	 * AdLayout as weak ref
	 */
	private final WeakReference layoutRef;

	private Context context;

	String adId;

	private AdRequestListener listener;

	/**
	 * Class Constructor
	 *
	 * @param adLayout  layout that shows the requested ad
	 * @param listener  notified whether the request succeeded
	 */
	public AdRequest(Context context, String adId, AdLayout adLayout, AdRequestListener listener) {
		this.context = context;
		this.adId = adId;
		// A weak reference, so a pending request does not keep the layout alive.
		this.layoutRef = new WeakReference(adLayout);
		this.listener = listener;
	}

	/**
	 * Status 0 means success. The listener gets exactly one callback per run, so it must not be
	 * null.
	 */
	public void run() {
		Log.d(TAG, "run requestAd: " + adId);
		int cfCode = fetchConfigCode(context);
		Log.d(TAG, "run get config code: " + cfCode);
		if (cfCode == 0) {
			// success
			AdLayout adLayout = getCurrentLayout();
			// The fetch succeeded, but the layout is gone or has moved on to another request, so
			// this counts as a failure.
			if (adLayout == null) {
				listener.onFailure();
			} else {
				adLayout.post(new LayoutPoster(Objects.requireNonNull(adLayout)));
				listener.onSuccess();
			}
		} else {
			// error
			listener.onFailure();
		}

	}

	// ////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Implementation
	//
	// ////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Tries to retreive the current layout from the weak reference. If the ref has been discarded, or the layout reports that this request
	 * is stale, then null is returned.
	 *
	 * @return The layout, or null if it is missing or stale
	 */
	private AdLayout getCurrentLayout() {
		final AdLayout adLayout = (AdLayout) layoutRef.get();
		// This is an identity check. Once the layout starts a newer request, this one is stale and
		// its result is dropped.
		if (adLayout == null || this != adLayout.getCurrentRequest(adLayout)) {
			return null;
		}
		return adLayout;
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////////
	// fetch ad
	// /////////////////////////////////////////////////////////////////////////////////////////////////
	private int fetchConfigCode(Context context) {
		AdEngine service = obtainAdService(context);
		// -1 is returned when no service is available, and also when the remote call throws.
		int statusCode = -1;
		if (service == null) {
			return statusCode;
		}
		try {
			statusCode = service.fetchConfig(adId, true);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return statusCode;
	}

	private void waitRetryDelay() {
		try {
			// This catch clears the interrupt status and the retry loop carries on.
			TimeUnit.MILLISECONDS.sleep(RETRY_DELAY_MS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private AdEngine obtainAdService(Context context) {
		AdEngine adService = null;
		int tryCount = 0;
		Log.d(TAG, "context class: " + context.getClass());
		// Only a context that implements AdServiceProvider is asked. Any other context yields null
		// at once, without waiting.
		if (AdServiceProvider.class.isAssignableFrom(context.getClass())) {
			Log.d(TAG, "is ad service mng ...");
			final AdServiceProvider adServiceMng = (AdServiceProvider) context;
			// Up to 5 tries, sleeping 300 ms after each miss, which can block for about 1.5 s. Run
			// this off the UI thread.
			do {
				adService = adServiceMng.getAdService();
				if (null == adService) {
					tryCount++;
					waitRetryDelay();
				} else {
					break;
				}
			} while (tryCount < 5);
		}
		Log.d(TAG, "getAdService tryCount: " + tryCount);
		return adService;
	}

}
