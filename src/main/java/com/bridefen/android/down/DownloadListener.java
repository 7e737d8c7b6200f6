/*
 * Callback through which OnlineDownloadTask tells its owner whether the content was opened or the
 * attempt failed.
 */
package com.bridefen.android.down;

public interface DownloadListener {
	void onSuccess();
	void onFailure();
}
