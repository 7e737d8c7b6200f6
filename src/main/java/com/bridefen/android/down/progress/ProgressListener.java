/*
 * Contract for progress observers: ProgressManager calls accepts with each task id before calling
 * onProgress.
 */
package com.bridefen.android.down.progress;

import com.bridefen.android.down.DownloadTask;

public interface ProgressListener {
	/**
	 * 下载进度变化
	 * 
	 */
	public void onProgress(DownloadTask task);

	/**
	 * 判断是否监听该下载项
	 * 
	 */
	public boolean accepts(int id);

	public int getId();
}
