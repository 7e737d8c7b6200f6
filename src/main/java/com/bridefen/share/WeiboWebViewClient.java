/*
 * WebViewClient that ShareAbstract.authorize installs. It loads followed links in the same WebView
 * unless they contain "touch", and it watches page starts for the owner's redirect URL. The first
 * start of a given redirect URL stops loading and goes to handleAuthorizeRedirect, and lastUrl
 * keeps a repeated start of that same URL from being handled twice. Other page events reach the
 * owner's AuthViewListener when one is set.
 */
package com.bridefen.share;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WeiboWebViewClient extends WebViewClient{

	/**
	 * The last redirect URL handed to the owner; it starts empty, so the first redirect is never
	 * treated as a repeat.
	 */
	private String lastUrl = "";
	
	final ShareAbstract owner;

    WeiboWebViewClient(ShareAbstract owner){
		this.owner = owner;
	}
 
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("ShareAbstract","Redirect URL: " + url);  
           
        // 含有 touch 的地址不在此 WebView 中加载
           if (url.contains("touch")) {
               // Returning false lets the WebView continue with the URL itself, without the
               // explicit loadUrl below.
               return false;  
           }
           
           // Loads the URL explicitly in this WebView, then returns whatever the base class
           // decides.
           view.loadUrl(url);
                     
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
        Log.d("ShareAbstract","onPageStarted URL: " + url);
        
        super.onPageStarted(view, url, favicon);
        
        synchronized(this.lastUrl){
        	// If the redirect URL is R and a page R?code=1 starts, its first start stops loading,
        	// is recorded and is handled; a second start of R?code=1 only reports onLoadStart.
        	if(!this.lastUrl.equals(url)&&url.startsWith(owner.getRedirectUrl())){
        		view.stopLoading();
        		this.lastUrl = url;
        		owner.handleAuthorizeRedirect(url);
        	}else{
                if (owner.listener != null) {
                	owner.listener.onLoadStart();
                }
        	}
        }
        
	}

	@Override
	public void onPageFinished(WebView view, String url) {
        Log.d("ShareAbstract","onPageFinished URL: " + url);
        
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
