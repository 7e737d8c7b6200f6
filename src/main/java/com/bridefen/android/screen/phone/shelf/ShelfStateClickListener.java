/*
 * Toggles a shelf row between downloading and paused. A pause tag means the book is paused, so a
 * click marks it down, swaps the icon, restarts the book at this row's position and wakes the
 * refresh thread. A down tag pauses the book instead, and other states are ignored.
 */
package com.bridefen.android.screen.phone.shelf;

import android.view.View;

import com.bridefen.android.screen.phone.resources.R;

/**
 * 书架书籍暂停和下载的监听器
 * 
 */
class ShelfStateClickListener implements View.OnClickListener {
    private final ViewHolder holder;
    private final int position;
    final ShelfAdapter fragment;

    /**
     * 创建监听器
     * 
     * @param holder
     *            包含感兴趣视图的容器
     * @param position
     *            书籍在书架列表中的位置
     */
    ShelfStateClickListener(ShelfAdapter fragment, ViewHolder holder,
            int position) {
        this.fragment = fragment;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The clicked view's tag must be a non-null DownloadState, or the cast or the switch
        // throws; the new tag is written to holder.downButton, so this listener belongs on that
        // button.
        DownloadState tag = (DownloadState) view.getTag();
        switch (tag) {
        case pause:
            holder.downButton.setTag(DownloadState.down);
            holder.downButton.setBackgroundResource(R.drawable.vc_frame_shelf_down);
            fragment.fragment.restartBook(position);
            fragment.fragment.wakeRefreshThread();
            break;
        case down:
            holder.downButton.setTag(DownloadState.pause);
            holder.downButton.setBackgroundResource(R.drawable.vc_frame_shelf_pause);
            fragment.fragment.pauseBook(position);
            break;
        default:
            break;
        }
    }
}
