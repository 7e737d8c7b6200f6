/*
 * Caches one shelf row's views so they are looked up only once; showOnlineProgress updates the
 * row's percent label from a percentage string.
 */
package com.bridefen.android.screen.phone.shelf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridefen.android.screen.phone.resources.R;

/**
 * 视图容器，减少findViewById的依赖
 * 
 */
class ViewHolder {
    /** 封面 */
    ImageView cover;

    /** 打开图标 */
    ImageView openIcon;

    /** 点击的加载进度 */
    ProgressBar loadingBar;

    /** 书名，任务名 */
    TextView title;

    /** 按钮：暂停和下载 */
    ImageView downButton;

    /** 编辑时的删除按钮 */
    ImageView deleteButton;

    /** 进度图标 */
    ProgressBar progressBar;

    /** 容器 */
    RelativeLayout layout;

    /** 进度百分比 */
    TextView onlineProgress;

    /**
     * 显示进度
     * 
     * @param currentProgress
     *            字符串表示的百分比值
     * @param context
     *            上下文环境
     */
    public void showOnlineProgress(String currentProgress, Context context) {
        // When title is null, the label is left as it is.
        if (title != null) {
            // Only the exact string "100" hides the label. "45" shows the down_size text followed
            // by "45%", and "100.0" still shows. currentProgress must be non-null.
            if (currentProgress.equals("100")) {
                onlineProgress.setVisibility(View.GONE);
            } else {
                onlineProgress.setVisibility(View.VISIBLE);
                onlineProgress.setText(new StringBuilder(context
                        .getString(R.string.down_size))
                        .append(currentProgress).append("%").toString());
            }
        }
    }

}
