/*
 * Hosts a web-view login for one share target, chosen by the "key" int extra, and closes itself
 * once the share library reports an outcome. onCreate picks the phone or pad theme and layout,
 * creates the share object through ShareFactory, clears stored cookies and builds a progress
 * dialog. It then passes the web view to authorize in initWebView. The share library drives the
 * screen through the listener callbacks. onLoadStart and onLoadFinish post ShowLoadingRunnable and
 * HideLoadingRunnable to the UI thread, and each outcome callback ends in finish.
 */
package com.bridefen.android.reader.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.mainfile.ReaderConfig;
import com.bridefen.share.AuthViewListener;
import com.bridefen.share.ShareAbstract;
import com.bridefen.share.ShareFactory;
import com.bridefen.share.ShareListener;

public class AuthActivity extends Activity implements AuthViewListener,ShareListener{
	public static final String TAG = "AuthActivity";

	WebView webView;
	ProgressDialog progressDialog;
	private ShareAbstract shareAbstract;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// ReaderConfig is initialised before isPhone is read, and the theme is set before
		// super.onCreate so that it applies to this window.
		ReaderConfig.initFromResources(this);
		if(ReaderConfig.isPhone){
			setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		}
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if(ReaderConfig.isPhone){
			setContentView(LayoutIds.auth_phone);
		} else {
			setContentView(LayoutIds.auth_pad);
		}

		// A caller must supply the "key" int; ShareButtonListener passes the current
		// ShareActivity.shareId here.
		int mTag = getIntent().getExtras().getInt("key");
		shareAbstract = ShareFactory.getInstance().create(AuthActivity.this, mTag);
		
		// Removing all cookies means the login page cannot reuse an earlier web session.
		CookieSyncManager.createInstance(getApplicationContext());
		CookieManager.getInstance().removeAllCookie();
		
		progressDialog = new ProgressDialog(this);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setMessage("Loading...");
		progressDialog.setOnKeyListener(new AuthKeyListener(this));

		initWebView();
		((Button)findViewById(ViewIds2.back_button)).setOnClickListener(new AuthBackClickListener(this));
	}

	
	/**
	 * Called from AuthKeyListener. It dismisses the dialog and tears down the web view, dropping
	 * any exception, so finish still runs afterwards.
	 */
	final void closeAuth(){
		try {
			progressDialog.dismiss();
			if(webView!=null) {
				webView.stopLoading();
				webView.destroy();
			}
		} catch (Exception e) {
			// errors while closing are ignored
		}
		finish();
	}
	
	private void initWebView() {

		webView = (WebView) findViewById(ViewIds2.auth_web_view);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		 
		shareAbstract.authorize(webView, this, this);
		// The view stays hidden until HideLoadingRunnable makes it visible after a page finishes
		// loading.
		webView.setVisibility(View.INVISIBLE);
	}
 

	

	@Override
	public void onLoadStart() {
		runOnUiThread(new ShowLoadingRunnable(this));
	}

	@Override
	public void onLoadFinish() {
		runOnUiThread(new HideLoadingRunnable(this));
		
	}

	@Override
	public void onCancel() {
		finish();
		
	}

	@Override
	public void onComplete(Bundle values) {
		// Only this path reports RESULT_OK, which ShareActivity.onActivityResult uses to switch
		// its button into share mode.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onError(Exception e) {
		finish();
	}

	@Override
	public void onFailed() {
		finish();
	}

	@Override
	public void onClosed() {
		finish();
	}

	@Override
	public void finish() {
		// The exit animation is set right after super.finish so it replaces the default close
		// transition for the chosen device type.
		super.finish();
		if (ReaderConfig.isPhone) {
			overridePendingTransition(0, AnimIds.exit_phone);
		} else {
			overridePendingTransition(0, AnimIds.exit_pad);
		}
	}
}
