/*
 * Broadcast receiver that turns download service notices into home screen updates. Each id extra
 * (start, complete, pause, unzip, cancel, password, restart, delete) is checked on its own, so one
 * intent can trigger several refreshes; an id counts only when greater than zero, and the -1
 * default means the extra is absent. Each refresh updates the activity's download icon and asks
 * the store grid and detail fragments, when attached, to redraw. Start and password notices first
 * reload the shelf list into the shared pending task list.
 */
package com.bridefen.android.screen.phone.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.bridefen.android.database.BookDatabase;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.resources.R;

class DownloadStatusReceiver extends BroadcastReceiver {

    final HomeActivity homeActivity;

    DownloadStatusReceiver(HomeActivity activity) {
        homeActivity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        int startId = intent.getIntExtra("start_id", -1);
        int pwdId;
        // A new download changes the shelf, so the shared pending task list is reloaded from the
        // database before the views refresh.
        if (startId > 0) {
            BookDatabase bookDatabase = new BookDatabase(context);
            MyApplication.pendingTasks = bookDatabase.listShelf();
            refreshFragments(DownloadAction.start, startId);
        }
        int completeId = intent.getIntExtra("complet_id", -1);
        if (completeId > 0) {
            String completeName = intent.getStringExtra("complete_name");
            // Null and empty names are both skipped, so the toast appears only with a real name;
            // the refresh below still runs.
            if (completeName != null && !"".equals(completeName)) {
                // The message is the name followed by the finished text.
                Toast.makeText(context,
                        (new StringBuilder(String.valueOf(completeName)))
                                .append(context
                                        .getString(R.string.down_finish))
                                .toString(), Toast.LENGTH_LONG).show();
            }
            refreshFragments(DownloadAction.read, completeId);
        }
        int pauseId = intent.getIntExtra("pause_id", -1);
        if (pauseId > 0) {
            String pauseReason = intent.getStringExtra("pause_reason");
            // The toast needs a non-empty reason; the pause refresh runs either way.
            if (pauseReason != null && !"".equals(pauseReason)) {
                Toast.makeText(context, pauseReason, Toast.LENGTH_LONG).show();
            }
            refreshFragments(DownloadAction.pause, pauseId);
        }
        int unzipId = intent.getIntExtra("unzip_id", -1);
        if (unzipId > 0) {
            refreshFragments(DownloadAction.unzip, unzipId);
        }
        int cancelId = intent.getIntExtra("cancel_id", -1);
        if (cancelId > 0) {
            refreshFragments(DownloadAction.cancel, cancelId);
        }
        // Password notices are handled like start notices: shelf reload, then a start refresh.
        pwdId = intent.getIntExtra("pwd_id", -1);
        if (pwdId > 0) {
            BookDatabase bookDatabase = new BookDatabase(context);
            MyApplication.pendingTasks = bookDatabase.listShelf();
            refreshFragments(DownloadAction.start, pwdId);
        }
        int restartId = intent.getIntExtra("restart_id", -1);
        if (restartId > 0) {
            refreshFragments(DownloadAction.restart, restartId);
        }
        // A delete notice triggers a start-type refresh.
        int delete = intent.getIntExtra("delete", -1);
        if (delete > 0) {
            refreshFragments(DownloadAction.start, pwdId);
        }
        // Shown regardless of any id extra.
        String pwdDownloadError = intent.getStringExtra("pwd_download_error");
        if (pwdDownloadError != null && !"".equals(pwdDownloadError)) {
            Toast.makeText(context, pwdDownloadError, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Fragments are looked up by their tags, store and detail, and skipped when not attached, so
     * the receiver works whichever page is shown.
     */
    private void refreshFragments(DownloadAction restart, int restartId) {
        homeActivity.updateDownloadIcon();
        BookGridFragment bookGridFragment = (BookGridFragment) homeActivity.getSupportFragmentManager()
                .findFragmentByTag("store");
        if (bookGridFragment != null)
            bookGridFragment.refreshGrid();
        BookDetailsFragment bookDetailsFragment2 = (BookDetailsFragment) homeActivity.getSupportFragmentManager()
                .findFragmentByTag("detail");
        if (bookDetailsFragment2 != null) {
          bookDetailsFragment2.refreshDownloadState();
        }
    }
}
