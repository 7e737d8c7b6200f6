package com.bridefen.android.screen.phone.resources;

import android.util.Log;

import java.util.Timer;

import com.bridefen.android.advertise.AdRequestListener;

/**
 * 监听打开广告事件。广告成功响应后，启动任务关闭广告界面。
 */
class OpenAdEventListener implements AdRequestListener {
    final OpenAdLayout layout;

    /**
     * 创建打开广告事件监听器
     * 
     * @param openAdLayout
     *            父布局
     */
    OpenAdEventListener(OpenAdLayout openAdLayout) {
        this.layout = openAdLayout;
    }

    /** 广告请求成功后，延时关闭广告界面 */
    @Override
    public void onSuccess() {
        // The close timer is scheduled only when an end listener is set.
        if (layout.listener != null) {
            // 如果广告存在，则延时关闭广告界面
            Log.d("OpenLayoutAD", "open ad success ... ");
            layout.closeTask = new AdCloseTask(layout);
            layout.timer = new Timer();
            // Same 5000 ms as AUTO_CLOSE_DELAY but written as a literal; changing one does not
            // change the other.
            layout.timer.schedule(layout.closeTask, 5000L);
        }
    }

    /** 广告加载失败 */
    @Override
    public void onFailure() {
        // A failure starts no timer and moves on at once, through the handler, as the request
        // runs on its own thread.
        Log.d("OpenLayoutAD", "open ad failed ... ");
        if (layout.listener != null) {
            layout.callback.sendEmptyMessage(1);
        }
    }

    /** 广告文件不存在 */
    @Override
    public void onFilesNull() {
        if (layout.listener != null) {
            Log.d("OpenLayoutAD", "open ad files null ... ");
            // Missing ad files move on at once, with no timer.
            layout.listener.onAction();
        }
    }
}
