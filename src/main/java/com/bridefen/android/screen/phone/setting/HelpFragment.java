/*
 * Builds the help screen as a bare WebView that starts loading the help address at once. A client
 * keeps its links inside the view, and the screen title is set through the optional TitleSetter.
 */
package com.bridefen.android.screen.phone.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bridefen.android.screen.phone.BaseFragment;
import com.bridefen.android.screen.phone.resources.R;

/**
 * Help page: a WebView on R.string.help_url whose links stay inside it (HelpWebViewClient).
 */
@SuppressLint("ValidFragment")
public class HelpFragment extends BaseFragment {
	WebView webView;
	private TitleSetter callback;

	/**
	 * With this constructor there is no callback, so the title is left as it was.
	 */
	public HelpFragment() {
	}

	public HelpFragment(TitleSetter callback) {
		this.callback = callback;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without a container, no view is made and no page is loaded.
		if (container == null) return null;
		if (callback != null) callback.setTitle(getString(R.string.setting_help));
		webView = new WebView(getActivity());
		webView.setWebViewClient(new HelpWebViewClient(this));
		webView.loadUrl(getString(R.string.help_url));
		return webView;
	}
}
