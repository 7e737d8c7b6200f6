/*
 * Runnable that BookClickListener posts 500 ms after a book click; it hides the row's loading bar
 * with GONE, so the bar also gives up its layout space.
 */
package com.bridefen.android.screen.phone.shelf;

import android.view.View;

/**
 * 点击书籍后延时隐藏进度条的任务
 */
class HideProgressTask implements Runnable {
    private final ViewHolder holder;
    final BookClickListener clickListener;

    /**
     * 创建隐藏进度条的操作
     * 
     * @param holder
     *            视图容器
     */
    HideProgressTask(BookClickListener clickListener, ViewHolder holder) {
        this.clickListener = clickListener;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.loadingBar.setVisibility(View.GONE);
    }
}
