/*
 * Bookshelf grid fragment that owns the adapter, the edit-mode flag and the download-progress
 * state. onCreate starts a DownloadMonitorThread, which is coordinated through the visible and
 * detached flags. Both flags change only while holding that thread's monitor, and every change
 * except the one in onPause is followed by notify. updateProgress and updateItemState repaint only
 * the grid cells currently on screen, matching them by book id. Delete, pause and restart requests
 * go to DownloadManager first, and reach DownloadService with action and id extras only when the
 * manager accepts them.
 */
package com.bridefen.android.screen.phone.shelf;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bridefen.android.ads.PageEvent;
import com.bridefen.android.ads.PageTracker;
import com.bridefen.android.down.DownloadManager;
import com.bridefen.android.down.DownloadService;
import com.bridefen.android.down.DownloadTask;
import com.bridefen.android.image.ImageLoader;
import com.bridefen.android.screen.phone.BaseFragment;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.resources.R;

import java.util.List;

/**
 * 书架上的所有图书
 * 
 * 
 */
public class ShelfFragment extends BaseFragment {
	/**
	 * Set true only in onDetach, under refreshThread's lock.
	 */
	boolean detached = false;
	boolean visible = false;
	boolean paused;
	/**
	 * When true, getView shows each cell's delete icon; only toggleEditMode flips it.
	 */
	boolean editMode = false;
	private GridView gridView;
	ShelfAdapter adapter;

	ImageLoader imageLoader;

	/**
	 * Equals 17, the literal RefreshHandler switches on.
	 */
	private static final int REFRESH_MESSAGE = 0x11;// 刷新进度显示
	/**
	 * Last online progress as "id;percent" text, for example "12;40"; hasProgress updates it and
	 * RefreshHandler passes it to updateProgress.
	 */
	String progressCache;
	/**
	 * A Handler built without a Looper binds to the Looper of the thread that creates this
	 * fragment.
	 */
	RefreshHandler handler = new RefreshHandler(this);
	private DownloadMonitorThread refreshThread = new DownloadMonitorThread(this);

	public static ShelfFragment newInstance(final String xpath) {
		final ShelfFragment fragment = new ShelfFragment();
		final Bundle bundle = new Bundle();
		bundle.putString("titlename", xpath);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The monitor thread starts once per fragment instance; onDetach later sets detached and
		// notifies it.
		refreshThread.start();
	}

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_shelf, null);
		return mView;
	}

	public void wakeRefreshThread() {
		synchronized (refreshThread) {
			visible = true;
			refreshThread.notify();
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		imageLoader = new ImageLoader(getActivity());
		gridView = (GridView) getActivity().findViewById(R.id.shelf_book_grid);
		adapter = new ShelfAdapter(this,getActivity());
		gridView.setAdapter(adapter);
		gridView.setNumColumns(getResources().getInteger(R.integer.book_grid_col));
		// 设置SelectItem
		gridView.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// Stops the grid's parent from intercepting touch events, so the grid handles its own
		// gestures.
		gridView.getParent().requestDisallowInterceptTouchEvent(true);
	}

	void updateProgress(String progress) {
		System.out.println("Online progress："+progress);
		if (progress != null) {
			String[] _progress = progress.split(";");
			// A visible cell whose item id equals the id before ';' shows the text after it. Cell
			// i is child i minus the first visible position.
			for (int i = gridView.getFirstVisiblePosition(); i <= gridView.getLastVisiblePosition(); i++) {
				if ((int) adapter.getItemId(i) == Integer.parseInt(_progress[0])) {
					((ViewHolder) gridView.getChildAt(i - gridView.getFirstVisiblePosition()).getTag()).showOnlineProgress(_progress[1], getActivity());
				}
			}
		}
		SparseIntArray dMap = new SparseIntArray();
		List<DownloadTask> tasks = DownloadManager.getInstance(getActivity()).getTasks();
		for (DownloadTask task : tasks) {
			// Percent is downloaded/total*100, so 3 MB of 12 MB gives 25. A zero total gives NaN
			// (cast to 0) or Infinity (cast to Integer.MAX_VALUE).
			int progres = (int) (((float) task.getDownloadedSize() / task.getTotalSize()) * 100);
			dMap.append(task.getTaskId(), progres);
		}

		for (int i = gridView.getFirstVisiblePosition(); i <= gridView.getLastVisiblePosition(); i++) {
			int bookId=(int) adapter.getItemId(i);
			int p = dMap.get(bookId, -1);
			// Cells without a task get -1 from the map and keep their current bar.
			if (p != -1 ) {
				((ViewHolder) gridView.getChildAt(i - gridView.getFirstVisiblePosition()).getTag()).progressBar.setProgress(p);
			}
		}
	}

	/**
	 * 更新可见图书项的状态
	 */
	public void updateItemState(DownloadState down, int positions) {
		for (int i = gridView.getFirstVisiblePosition(); i <= gridView.getLastVisiblePosition(); i++) {
			if (positions == (int) adapter.getItemId(i)) {
				ViewHolder holder = (ViewHolder) gridView.getChildAt(i - gridView.getFirstVisiblePosition()).getTag();
				switch (down) {
				case read:
					holder.downButton.setTag(DownloadState.read);
					holder.downButton.setVisibility(View.INVISIBLE);
					holder.progressBar.setVisibility(View.INVISIBLE);
					break;
				case pause:
					holder.downButton.setTag(DownloadState.pause);
					holder.downButton.setBackgroundResource(R.drawable.vc_frame_shelf_pause);
					break;
				case down:
					holder.downButton.setTag(DownloadState.down);
					holder.downButton.setBackgroundResource(R.drawable.vc_frame_shelf_down);
					// A start wakes the monitor thread in the same way wakeRefreshThread does.
					synchronized (refreshThread) {
						visible = true;
						refreshThread.notify();
					}
					break;
				case unzip:
					holder.downButton.setVisibility(View.VISIBLE);
					holder.progressBar.setVisibility(View.VISIBLE);
					holder.downButton.setTag(DownloadState.unzip);
					holder.downButton.setBackgroundResource(R.drawable.vc_frame_shelf_down);
					// Disables the button, matching the priority-4 branch in
					// ShelfAdapter.bindDownloadState.
					holder.downButton.setClickable(false);
					break;
				default:
					break;
				}
			}
		}
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	/**
	 * True when the service reports any active download. A RemoteException is logged and reported
	 * as false.
	 */
	final boolean isDownloading() {
		try {
			if (((MyApplication) (getActivity().getApplicationContext())).downloadService.getActiveCount() != 0) {
				return true;
			}
		} catch (RemoteException e) {
			e.printStackTrace();

		}
		return false;
	}

	/**
	 * Merges the service's current progress into progressCache and returns whether its percent is
	 * nonzero. If getActivity is null the cache is left as it is.
	 */
	public boolean hasProgress() {
		if (getActivity() != null) {
			// Get online progress
			try {
				MyApplication ma = (MyApplication) getActivity().getApplicationContext();
				if (ma == null) {
					return false;
				}
				String p = ma.downloadService.getCurrentProgress();
				if (progressCache == null) {
					progressCache = p;
				} else {
					// If the cached book hasn't reached 100 and the service now reports another
					// book, the cached book is first marked done. For example, cache "5;80" and
					// new "6;10" give "5;100", and the next call replaces it with the new "6;..."
					// value.
					String[] l = progressCache.split(";");
					if (l[1].equals("100")) {
						progressCache = p;
					} else {
						String[] cl = p.split(";");
						if (!(l[0].equals(cl[0]))) {
							progressCache = l[0] + ";" + "100";
						} else {
							progressCache = p;
						}
					}
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		// False while the cache is null or its percent is "0".
		return progressCache != null && !progressCache.split(";")[1].equals("0");
	}

	@Override
	public void onResume() {
		super.onResume();
		paused = false;
		// The adapter is null until onActivityCreated has run.
		if (adapter != null) {
			// Rebinds every cell from the current data, then wakes the monitor thread.
			adapter.notifyDataSetChanged();
		}
		synchronized (refreshThread) {
			visible = true;
			refreshThread.notify();
		}
		// Page and event statistics
		PageEvent pageEvent = new PageEvent();
		pageEvent.setPageName("BaseFragment");
		PageTracker.dispatchPageStart(pageEvent);

	}

	@Override
	public void onPause() {
		super.onPause();
		synchronized (refreshThread) {
			// Clears visible without notify.
			visible = false;
		}
		// Page and event statistics
		PageEvent pageEvent = new PageEvent();
		pageEvent.setPageName("BaseFragment");
		PageTracker.dispatchPageEnd(pageEvent);

	}

	@Override
	public void onDetach() {
		// Signals the monitor thread before super.onDetach runs.
		synchronized (refreshThread) {
			visible = false;
			detached = true;
			refreshThread.notify();
		}
		super.onDetach();
	}

	void deleteBook(int bookId) {
		// DownloadService is told to delete only when DownloadManager actually removed a task; a
		// book with no task gets no service call.
		if (DownloadManager.getInstance(getActivity()).removeTask(bookId)) {// 删除
			Intent i = new Intent(getActivity(), DownloadService.class);
			i.putExtra("action", "delete");
			i.putExtra("id", bookId);
			getActivity().startService(i);
		}
	}


	void pauseBook(int bookId) {
		// Same pattern as deleteBook, with the "pause" action.
		if (DownloadManager.getInstance(getActivity()).pauseTask(bookId)) {// 暂停
			Intent i = new Intent(getActivity(), DownloadService.class);
			i.putExtra("action", "pause");
			i.putExtra("id", bookId);
			getActivity().startService(i);
		}
	}

	final void restartBook(int bookId) {
		// Same pattern as deleteBook, with the "restart" action.
		if (DownloadManager.getInstance(getActivity()).resumeTask(bookId)) {// 重启
			Intent i = new Intent(getActivity(), DownloadService.class);
			i.putExtra("action", "restart");
			i.putExtra("id", bookId);
			getActivity().startService(i);
		}
	}

	public void toggleEditMode() {
		editMode = !editMode;
		// Rebinds all cells so the delete icons appear or disappear.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Both orientations reload the column count from resources, which can hold a different
		// value per orientation. Other orientation values change nothing.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			gridView.setNumColumns(getResources().getInteger(R.integer.book_grid_col));
			adapter.notifyDataSetChanged();
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			gridView.setNumColumns(getResources().getInteger(R.integer.book_grid_col));
			adapter.notifyDataSetChanged();
		}
	}
}
