package com.bridefen.android.down.progress;

/**
 * Called while ProgressManager holds its lock.
 */
public interface ProgressCallback {

	/**
	 * 下载进度变化
	 * 
	 * @param id
	 *            下载项 Id
	 * @param progress
	 *            进度
	 */
	void onProgressChanged(int id, int progress);

}
