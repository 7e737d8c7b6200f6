package com.bridefen.share;

/**
 * Events of the authorisation web page: a page starts or finishes loading, a page fails to load,
 * or the page is closed.
 */
public interface AuthViewListener {

	void onLoadStart();

	void onLoadFinish();

	void onFailed();

	void onClosed();
}
