/*
 * Shows one news item in a full-screen WebView. The item arrives as the Serializable "newsContent"
 * extra and the header title comes from "titleName". NewsContentTask loads the page using the
 * item's URL and id, and drives the progress bar while it does.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridefen.android.models.NewsItem;
import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.util.NewsContentTask;

public class NewsContentActivity extends Activity {
	WebView webView = null;
	NewsItem newsContent = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		// Assumes extras and the newsContent item are present; either missing throws on use.
		newsContent = (NewsItem)bundle.getSerializable("newsContent");
		// Must run before setContentView, otherwise the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutIds.newsContentLayout);
		Button backButton = (Button) findViewById(ViewIds2.backButton);
		String titleName = bundle.getString("titleName");
		// The layout may lack a back button, so the listener is attached only when the button
		// exists.
		if (backButton != null) {
			backButton.setOnClickListener(new NewsBackListener(this));
		}
		TextView titleView = (TextView) findViewById(ViewIds2.titleView);
		titleView.setText(titleName);
		findViewById(ViewIds2.actionButton).setVisibility(View.GONE);
		findViewById(ViewIds2.editView).setVisibility(View.GONE);
		webView = (WebView) findViewById(ViewIds2.webView);
		// The cast requires the WebView's parent to supply margin layout params. Zeroing the
		// margins lets the page fill the whole area.
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
		lp.setMargins(0, 0, 0, 0);
		webView.setLayoutParams(lp);
		ProgressBar loadBar = (ProgressBar) findViewById(ViewIds2.progressBar);

		// Runs with an empty argument array; the URL and id are passed to the constructor instead.
		new NewsContentTask(this, webView, loadBar, null, newsContent.getUrl(),
				newsContent.getId()).execute(new String[0]);

	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// A back key release finishes the activity. Returning false still reports the event as
		// unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}
	
	@Override
	public void finish() {
		super.finish();
		// Applied after finish so that this activity leaves with exitAnim and no enter animation.
		overridePendingTransition(0,AnimIds.exitAnim);
	}
}
