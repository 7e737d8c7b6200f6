/*
 * Shows a configured web page in an embedded WebView and acts as the WebNavigator that the
 * WebSettingView buttons call. onCreate must find the views before wiring listeners and loading,
 * because loading already uses the progress bar and the setting view. Each navigation passes
 * through startLoading, which shows the bar and spins the refresh icon; onPageFinished hides the
 * bar, stops the spin and recomputes the back and forward images.
 */
package com.bridefen.android.screen.phone.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridefen.android.screen.phone.BaseActivity;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.storage.StringUtils;

/**
 * 
 * 类名：WebActivity 功能：网页浏览
 */
public class WebActivity extends BaseActivity implements WebNavigator {

	/**
	 * 头部返回按钮
	 */
	private ImageView go_back;

	/**
	 * 网页控制器
	 */
	WebSettingView webSettingView;

	/**
	 * 网页显示标题
	 */
	TextView webTitle;

	/**
	 * WebView组件
	 */
	private WebView webView;

	/**
	 * 加载进度条
	 */
	ProgressBar webProgressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		init();
		event();
		initWebSetting();
	}

	/**
	 * 方法名：init 功能：视图初始化 参数： void 返回类型
	 */
	private void init() {
		go_back = (ImageView) findViewById(R.id.vc_frame_head_back_web);
		webSettingView = (WebSettingView) findViewById(R.id.vc_frame_web_view_setting);
		webTitle = (TextView) findViewById(R.id.head_text_web);
		webView = (WebView) findViewById(R.id.vc_frame_web_view);
		webProgressBar = (ProgressBar) findViewById(R.id.vc_frame_web_progress);
	}

	/**
	 * 方法名：event 功能：事件绑定 参数：void 返回类型
	 */
	private void event() {
		go_back.setOnClickListener(new BackToHomeListener(WebActivity.this));
		// Until this runs, the setting view's navigator is null and its back, forward and refresh
		// buttons do nothing.
		webSettingView.setNavigator(this);
	}

	/**
	 * 方法名：initWebSetting 功能：浏览器参数初始化 返回类型
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebSetting() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		settings.setDisplayZoomControls(false);
		settings.setLoadWithOverviewMode(true);
		// Wide viewport with overview mode lays pages out at their viewport width, zoomed out to
		// fit, and zooming is turned off.
		settings.setUseWideViewPort(true);
		openDefaultUrl();
	}

	/**
	 * 方法名：openDefaultUrl 功能：加载默认url 返回类型 void
	 */
	private void openDefaultUrl() {
		String defaultUrl = this.getResources().getString(R.string.web);
		webView.loadUrl(appendMarkingParam(defaultUrl));
		startLoading();
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Each link loads inside this WebView. Returning true stops the system from
				// handling the URL, and startLoading restarts the progress display.
				view.loadUrl(url);
				startLoading();
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// 处理返回按钮和前进按钮的disable/enable状态
				updateBackButton();
				updateForwardButton();
				webProgressBar.setVisibility(View.GONE);
				webSettingView.stopRefreshAnimation();
			}
		});
		webView.setWebChromeClient(new WebProgressClient(this));
	}

	/**
	 * 方法名：goBack 功能：WebView实现返回操作 返回类型 boolean 参数 true 后退后仍可继续后退 false 无法后退或已无上级页面
	 */
	@Override
	public boolean goBack() {
		// Returns true only if history remains behind the page just stepped to. With history A, B,
		// C and C showing, the step to B returns true and the listener shows an enabled back
		// image; from B, the step to A returns false and the image turns disabled. The forward
		// image is refreshed here only on the true path; otherwise onPageFinished does it.
		if (webView.canGoBack()) {
			webView.goBack();
			startLoading();
			if (webView.canGoBack()) {
				updateForwardButton();
			} else {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * 方法名：goForward 功能：WebView实现前进操作 返回类型 boolean 参数 true 前进后仍可继续前进 false 无法前进或已无下级页面
	 */
	@Override
	public boolean goForward() {
		// Mirrors goBack: it returns true only if more pages lie ahead after the step, and the
		// back image is refreshed only on that path.
		if (webView.canGoForward()) {
			webView.goForward();
			startLoading();
			if (webView.canGoForward()) {
				updateBackButton();
			} else {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * 方法名：reload 功能：WebView实现刷新页面 返回类型 void
	 */
	@Override
	public void reload() {
		webView.reload();
		startLoading();
	}

	/**
	 * 实现点击分享信息（标题+课程访问地址）
	 */
	@Override
	public String getShareContent() {
		// Joins title and URL with a newline, so title T and URL U give T, a newline, then U. With
		// only one present that one is returned alone; with neither the result is null.
		String content = null;
		if (!StringUtils.isEmpty(webTitle.getText().toString())) {
			content = webTitle.getText().toString();
		}
		if (!StringUtils.isEmpty(webView.getUrl())) {
			content = (content == null ? "" : content + "\n") + webView.getUrl();
		}
		return content;
	}

	/**
	 * 方法名：updateBackButton 功能：更改goBackButton按钮状态 返回类型 void
	 */
	final void updateBackButton() {
		// 处理goBackButton的按钮状态
		if (webView.canGoBack()) {
			webSettingView.setBackEnabled(true);
		} else {
			webSettingView.setBackEnabled(false);
		}
	}

	/**
	 * 方法名：updateForwardButton 功能：更改updateForwardButton的按钮状态 返回类型 void
	 */
	final void updateForwardButton() {
		// 处理goForwardButton的按钮状态
		if (webView.canGoForward()) {
			webSettingView.setForwardEnabled(true);
		} else {
			webSettingView.setForwardEnabled(false);
		}
	}

	/**
	 * 方法名：startLoading 功能：启动刷新动画 返回类型 void
	 */
	final void startLoading() {
		webSettingView.startRefreshAnimation();
		webProgressBar.setProgress(0);// 重置为0
		webProgressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * 增长页面统计渠道标记参数
	 * 
	 * @param url
	 *            初始化加载的url
	 * @return 返回增加参数以后的url
	 */
	private String appendMarkingParam(String url) {
		// An empty marking resource leaves the URL as it is. Otherwise the marking goes after ?
		// when the URL has no ? yet, else after &, so base?x=1 with marking m becomes base?x=1&m.
		String marking = this.getResources().getString(R.string.web_marking);
		if (!StringUtils.isEmpty(marking)) {
			if (url.indexOf("?") == -1)
				url += "?" + marking;
			else
				url += "&" + marking;
		}
		return url;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean ret = true;
		// Releasing Back closes the browser with the header back button's transition instead of
		// stepping through WebView history. Other keys go to the superclass's onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			this.finish();
			this.overridePendingTransition(R.anim.vc_fa_activity_left_in, R.anim.vc_fa_activity_right_out);
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
