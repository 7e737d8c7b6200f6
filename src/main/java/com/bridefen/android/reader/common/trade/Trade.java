/*
 * Shows the web page named by the "url" intent extra in a window that is full screen height, 90%
 * of screen width and pinned to the right edge. The WebView's title callbacks go to a
 * TradeChromeClient that updates the title bar and the back/forward images. The close, forward and
 * back buttons each get their own listener, and the WebView is passed to the forward and back
 * listeners.
 */
package com.bridefen.android.reader.common.trade;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.bridefen.android.pad.test.DrawableIds;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.mainfile.ReaderInitializer;

public class Trade extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.trade);
		WindowManager.LayoutParams layoutParams=this.getWindow().getAttributes();
		layoutParams.height=ReaderInitializer.screenHeight;
		// The width is cast after scaling, so a 1280-pixel-wide screen gives 1152 and a 1001-pixel
		// one gives 900.
		layoutParams.width= (int)(ReaderInitializer.screenWidth*0.9);
		this.getWindow().setAttributes(layoutParams);
		this.getWindow().setGravity(Gravity.RIGHT);
		String url=getIntent().getExtras().getString("url");
		TextView titleBar=(TextView)findViewById(ViewIds2.tradeTitle);
		Button close=(Button)findViewById(ViewIds2.tradeClose);
		Button forward=(Button)findViewById(ViewIds2.tradeForward);
		Button back=(Button)findViewById(ViewIds2.back);
		WebView webPage=(WebView)findViewById(ViewIds2.tradeWebView);
		// Both arrows start with their disabled images; TradeChromeClient swaps them once the
		// first page title arrives.
		back.setBackgroundResource(DrawableIds.backDisabled);
		forward.setBackgroundResource(DrawableIds.forwardDisabled);
		webPage.getSettings().setBuiltInZoomControls(true);
		webPage.getSettings().setSupportZoom(true);
		webPage.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		webPage.getSettings().setJavaScriptEnabled(true);
		webPage.setInitialScale(100);
		webPage.setWebViewClient(new TradeWebViewClient(this,webPage));
		// These are the same button objects that get click listeners below, so image changes made
		// here show on the live controls.
		webPage.setWebChromeClient(new TradeChromeClient(this, titleBar, back, forward));
		webPage.loadUrl(url);
		close.setOnTouchListener(new TradeTouchListener(this,close));
		close.setOnClickListener(new TradeCloseListener(this));
		forward.setOnClickListener(new TradeForwardListener(this,webPage));
		back.setOnClickListener(new TradeBackListener(this,webPage));

	}

	
}
