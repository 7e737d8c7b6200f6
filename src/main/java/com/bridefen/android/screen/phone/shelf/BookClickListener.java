/*
 * Click handler for a shelf book. It rejects double clicks, edit mode, a download button that is
 * not in the read or online state, and any click while the fragment's paused flag is set.
 * Otherwise it sets that flag, shows the row's loading bar for 500 ms and opens the book through
 * MyApplication.openContent, passing true only for online reading.
 */
package com.bridefen.android.screen.phone.shelf;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bridefen.android.models.Book;
import com.bridefen.android.screen.phone.ClickGuard;
import com.bridefen.android.screen.phone.MyApplication;

/**
 * 点击书籍响应监听器。点击后，显示进度并打开书籍。
 * 
 */
class BookClickListener implements View.OnClickListener {
    private final Context context;
    private final Book book;
    private final ViewHolder holder;
    final ShelfAdapter fragment;

    /**
     * 创建点击书籍响应监听器
     * 
     * @param book
     *            点击的书籍
     * @param context
     *            上下文环境
     * @param holder
     *            视图容器
     */
    BookClickListener(ShelfAdapter fragment, ViewHolder holder, Book book,
            Context context) {
        super();
        this.fragment = fragment;
        this.book = book;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        if (fragment.fragment.editMode) {
            return;
        }
        // The button's tag holds the row's DownloadState; pause, down and unzip all mean the book
        // cannot be opened yet.
        if (holder.downButton.getTag() != DownloadState.read
                && holder.downButton.getTag() != DownloadState.online) {
            return;
        }
        if (fragment.fragment.paused) {
            return;
        }
        // Setting paused before opening makes the check above reject further clicks until the flag
        // is cleared.
        fragment.fragment.paused = true;
        holder.loadingBar.setVisibility(View.VISIBLE);
        holder.loadingBar.postDelayed(new HideProgressTask(this, holder), 500);
        if (holder.downButton.getTag() == DownloadState.read) {
            // context must be an Activity, or this cast throws.
            MyApplication.openContent(this.book, (Activity) context, null, false);
        } else if (holder.downButton.getTag() == DownloadState.online) {
            MyApplication.openContent(this.book, (Activity) context, null, true);
        }
    }

}
