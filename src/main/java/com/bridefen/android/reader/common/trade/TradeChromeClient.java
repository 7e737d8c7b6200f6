/*
 * Each time the WebView reports a page title, the title is shown in the title bar. The back and
 * forward buttons then get enabled or disabled images to match the WebView's history.
 */
package com.bridefen.android.reader.common.trade;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.bridefen.android.pad.test.DrawableIds;

class TradeChromeClient extends WebChromeClient{
	final Trade activity;
	
	private final TextView titleView;
	private final Button backButton;
	private final Button forwardButton;
	
	TradeChromeClient(Trade activity,TextView titleView,Button back,Button forward){
		this.activity=activity;
		this.titleView=titleView;
		this.backButton=back;
		this.forwardButton=forward;
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		titleView.setText(title);
		// Only the image changes; the buttons stay clickable whichever image is shown.
		if(view.canGoBack())
		{
			backButton.setBackgroundResource(DrawableIds.backEnabled);
		}
		else
		{
			backButton.setBackgroundResource(DrawableIds.backDisabled);
		}
		if(view.canGoForward())
			forwardButton.setBackgroundResource(DrawableIds.forwardEnabled);
		else
		{
			forwardButton.setBackgroundResource(DrawableIds.forwardDisabled);
		}
	}
	
	
}
