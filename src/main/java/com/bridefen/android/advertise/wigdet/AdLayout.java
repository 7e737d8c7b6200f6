/*
 * Shows one ad in a layout tagged with its id. Attaching starts an AdRequest thread, and
 * LayoutPoster later calls showAd, which reads the saved AdConfig and shows its first group as an
 * AdView. While attached, the layout watches every activity of the app but acts only for its own,
 * timing the view from show or resume until pause.
 */
package com.bridefen.android.advertise.wigdet;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bridefen.android.advertise.AdRequest;
import com.bridefen.android.advertise.AdRequestListener;
import com.bridefen.android.advertise.AdServiceProvider;
import com.bridefen.android.advertise.AdUtils;
import com.bridefen.android.models.AdConfig;
import com.bridefen.android.models.AdGroup;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.List;

/**
 * The place of an ad whose id is the layout's tag. Once attached it requests the ad's config from
 * the ad service (AdRequest, off the UI thread); LayoutPoster then shows the first ad group of the
 * config that AdConfigStore saved, as an AdView. The view's time is counted while its screen is
 * resumed and reported when it pauses; a click opens the ad's click URL and is counted.
 */
public class AdLayout extends FrameLayout
		implements View.OnClickListener, Application.ActivityLifecycleCallbacks {

	private static final String TAG = "AdLayout";

	private AdRequestListener listener;
	private AdRequest request;
	private AdView adView;

	public AdLayout(Context context) {
		super(context);
	}

	public AdLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdRequestListener(AdRequestListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns the request of the layout passed in, not of this one; it is null until that layout
	 * has been attached with a tag.
	 */
	public AdRequest getCurrentRequest(AdLayout layout) {
		return layout.request;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		((Application) getContext().getApplicationContext()).registerActivityLifecycleCallbacks(this);
		// A layout requests at most once: a later reattach keeps the first request, and a layout
		// without a tag never requests.
		if (getTag() != null && request == null) {
			request = new AdRequest(getContext(), String.valueOf(getTag()), this, listener);
			new Thread(request, TAG).start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		((Application) getContext().getApplicationContext()).unregisterActivityLifecycleCallbacks(this);
		super.onDetachedFromWindow();
	}

	public void onActivityResumed(Activity activity) {
		// Callbacks come for every activity of the app, so only this layout's own activity counts.
		if (activity == getContext() && adView != null) adView.markStart();
	}

	public void onActivityPaused(Activity activity) {
		// The context must be an activity implementing AdServiceProvider, and the view is reported
		// only while that service is bound.
		if (activity == getContext() && adView != null
				&& ((AdServiceProvider) getContext()).getAdService() != null) {
			adView.reportView();
		}
	}

	public void onActivityCreated(Activity activity, Bundle state) {
	}

	public void onActivityStarted(Activity activity) {
	}

	public void onActivityStopped(Activity activity) {
	}

	public void onActivitySaveInstanceState(Activity activity, Bundle state) {
	}

	public void onActivityDestroyed(Activity activity) {
	}

	void showAd() {
		String adId = String.valueOf(getTag());
		AdGroup group = null;
		try {
			// The saved config lives in the ad's folder under the ad id itself; a missing or
			// unreadable file lands in the catch and leaves group null.
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(
					AdUtils.ensureAdDirectory(getContext(), adId) + adId));
			List groups = ((AdConfig) in.readObject()).getGroups();
			in.close();
			if (!groups.isEmpty()) group = (AdGroup) groups.get(0);
		} catch (Exception e) {
			Log.w(TAG, "no saved config of ad " + adId, e);
		}
		AdView view = group == null ? null : new AdView(getContext(), group, adId);
		// No group, or a group whose view built no children, tells the listener onFilesNull and
		// keeps any ad already shown.
		if (view == null || view.getChildCount() == 0) {
			listener.onFilesNull();
			return;
		}
		removeAllViews();
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		view.setOnClickListener(this);
		adView = view;
		view.markStart();
	}

	public void onClick(View v) {
		String url = ((AdView) v).getClickUrl();
		if (url != null && !url.equals("")) {
			getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}
}
