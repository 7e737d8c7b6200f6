/*
 * WebViewClient for ShareTwitter's authorization page. It intercepts navigation to the owner's
 * redirect URL, completes authorization synchronously, and reports either the stored token bundle
 * or an error to authListener. Page start, page finish and load errors go to the owner's
 * AuthViewListener when one is set.
 */
package com.bridefen.share;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TwitterWebViewClient extends WebViewClient{

	final ShareTwitter owner;
	
	TwitterWebViewClient(ShareTwitter owner){
		this.owner = owner;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("ShareTwitter","Redirect URL: " + url);
        
        // A prefix match, so a redirect carrying query parameters such as the verifier still
        // counts.
        if (url.startsWith(owner.getRedirectUrl())) {
        	view.stopLoading();

            // completeAuthorization blocks until the access-token task ends, so this callback
            // waits for that network step; authListener is used without a null check, so authorize
            // must receive one.
            if (owner.completeAuthorization(url)) {
            	owner.authListener.onComplete(owner.getTokenBundle());
            } else {
            	owner.authListener.onError(new Exception());
            }
            return false;
        }
            
            return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
        if (owner.listener != null) {
        	owner.listener.onFailed();
        }
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.d("ShareTwitter","onPageStarted URL: " + url);
        
        super.onPageStarted(view, url, favicon);
        
        if (owner.listener != null) {
           	owner.listener.onLoadStart();
        }
	}

	@Override
	public void onPageFinished(WebView view, String url) {
        Log.d("ShareTwitter","onPageFinished URL: " + url);
        
        super.onPageFinished(view, url);
        if (owner.listener != null) {
        	owner.listener.onLoadFinish();
        }
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Any certificate error cancels the load instead of proceeding to the page.
		handler.cancel(); 
	}
}
