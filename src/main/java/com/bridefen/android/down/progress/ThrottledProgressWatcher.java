package com.bridefen.android.down.progress;

import com.bridefen.android.down.DownloadTask;

/**
 * Passes a task's progress to a callback and skips repeats of the same downloaded size.
 */
public class ThrottledProgressWatcher extends DownloadTask implements ProgressListener {
	private static final long serialVersionUID = 8687242821538762928L;
	private ProgressCallback callback;
	private int minInterval = 800;// 更新间隔，避免出发太频繁
	private long lastUpdateTime;
	private int lastPercent;

	public ThrottledProgressWatcher(ProgressCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onProgress(DownloadTask task) {
		long chaing = System.currentTimeMillis() - lastUpdateTime;
		// 更新时间间隔大于一定秒数，或有下载进度达到100则进入更新处理
		if (chaing > minInterval || task.getDownloadedSize() == 100) {
			// Equal downloaded sizes in a row produce one callback.
			if (lastPercent != task.getDownloadedSize()) {
				lastPercent = task.getDownloadedSize();

				if (task.getDownloadedSize() == 100) {
					// A size of 100 is reported as 99, never as 100.
					callback.onProgressChanged(task.getTaskId(), 99);
				} else {
					callback.onProgressChanged(task.getTaskId(), task.getProgress());
				}
			}
		}
	}

	@Override
	public boolean accepts(int id) {
		return matchesId(id);
	}

	@Override
	public int getId() {
		return getTaskId();
	}
}
