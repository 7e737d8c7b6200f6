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
    ProgressBar progressBar;

    /** 书名，任务名 */
    TextView title;

    /** 按钮：暂停和下载 */
    ImageView actionButton;

    /** 进度图标 */
    ProgressBar downloadProgress;

    /** 容器 */
    RelativeLayout container;

    /** 进度百分比 */
    TextView progressText;

    /**
     * 显示进度
     * 
     * @param currentProgress
     *            字符串表示的百分比值
     * @param context
     *            上下文环境
     */
    public void showProgress(String currentProgress, Context context) {
        // Nothing is shown unless the title view is bound.
        if (title != null) {
            // Only the exact string "100" hides the text; a null value throws
            // NullPointerException.
            if (currentProgress.equals("100")) {
                progressText.setVisibility(View.GONE);
            } else {
                progressText.setVisibility(View.VISIBLE);
                // For "42" this shows the down_size text followed by "42%".
                progressText.setText(new StringBuilder(context
                        .getString(R.string.down_size))
                        .append(currentProgress).append("%").toString());
            }
        }
    }

}
