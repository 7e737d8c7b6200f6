/*
 * Skip-button handler: when a listener is set, a click runs the ad-end action at once and cancels
 * any pending AdCloseTask; when no listener is set, the click does nothing.
 */
package com.bridefen.android.screen.phone.resources;

import android.view.View;

/**
 * 跳过广告界面
 */
class SkipButtonListener implements View.OnClickListener {
    final OpenAdLayout layout;

    /**
     * 创建跳过广告点击监听器
     * 
     * @param openAdLayout
     *            父布局
     */
    SkipButtonListener(OpenAdLayout openAdLayout) {
        this.layout = openAdLayout;
    }

    /**
     * 跳过广告界面
     * 
     * @param v
     *            点击的视图
     */
    @Override
    public void onClick(View v) {
        // 执行广告结束的动作
        if (layout.listener != null) {
            layout.listener.onAction();

            // 点击跳过后，取消关闭广告的延时任务
            if (layout.closeTask != null) {
                // Without this cancel, the scheduled task could still fire and post message 1
                // after the user has already left the ad.
                layout.closeTask.cancel();
            }
        }
    }

}
