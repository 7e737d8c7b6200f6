/*
 * Turns download broadcasts into updates of the visible shelf cells. onReceive reads each id extra
 * on its own, so one intent can carry several. It ignores absent or non-positive ids, since -1 is
 * the default. Each remaining id goes to dispatchAction, which finds the shelf fragment by tag and
 * maps the action to a DownloadState for that book's cell. The start_id and pwd_id extras are
 * handled the same way: both reload MyApplication.pendingTasks from the shelf database before
 * marking the book as downloading, so a newly added book is in the list first.
 */
package com.bridefen.android.screen.phone.shelf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bridefen.android.database.BookDatabase;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.home.DownloadAction;

class DownloadReceiver extends BroadcastReceiver {
	final ShelfActivity activity;

	DownloadReceiver(final ShelfActivity a) {
		this.activity = a;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		int downId = intent.getIntExtra("start_id", -1);
		if (downId > 0) {
			// 从本地数据库重新加载书架缓存
			BookDatabase database = new BookDatabase(context);
			MyApplication.pendingTasks = database.listShelf();
			this.dispatchAction(DownloadAction.start, downId);
		}

		int completId = intent.getIntExtra("complet_id", -1);
		if (completId > 0) {
			this.dispatchAction(DownloadAction.read, completId);
		}

		int pauseId = intent.getIntExtra("pause_id", -1);
		if (pauseId > 0) {
			this.dispatchAction(DownloadAction.pause, pauseId);
		}
		int unzipId = intent.getIntExtra("unzip_id", -1);
		if (unzipId > 0) {
			this.dispatchAction(DownloadAction.unzip, unzipId);
		}

		int devId = intent.getIntExtra("cancel_id", -1);
		if (devId > 0) {
			this.dispatchAction(DownloadAction.cancel, devId);
		}
		int pwdId = intent.getIntExtra("pwd_id", -1);
		if (pwdId > 0) {
			// 从本地数据库重新加载书架缓存
			BookDatabase database = new BookDatabase(context);
			MyApplication.pendingTasks = database.listShelf();
			this.dispatchAction(DownloadAction.start, pwdId);
		}

	}

	/**
	 * Does nothing when no fragment tagged "ShelfActivity" is found. DownloadAction.cancel has no
	 * case here and reaches default, so a cancel_id broadcast changes no cell.
	 */
	private void dispatchAction(DownloadAction action, int id) {
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("ShelfActivity");
		if (fragment != null) {
			switch (action) {
				case start:
					((ShelfFragment) fragment).updateItemState(DownloadState.down, id);
					break;
				case pause:
					((ShelfFragment) fragment).updateItemState(DownloadState.pause, id);
					break;
				case read:
					((ShelfFragment) fragment).updateItemState(DownloadState.read, id);
					break;
				case unzip:
					((ShelfFragment) fragment).updateItemState(DownloadState.unzip, id);
					break;
				default:
					break;
			}
		}

	}
}
