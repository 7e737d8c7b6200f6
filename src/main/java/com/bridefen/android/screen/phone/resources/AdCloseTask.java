/*
 * Delayed task that ends the ad screen: when its Timer fires, it posts message code 1 to the
 * layout's StartHandler, then cancels the layout's stored close task so that task cannot run
 * again.
 */
package com.bridefen.android.screen.phone.resources;

import android.os.Message;

import java.util.TimerTask;

/**
 * 关闭广告的延时任务
 */
class AdCloseTask extends TimerTask {
    final OpenAdLayout layout;

    /**
     * 创建关闭广告的延时任务
     * 
     * @param layout
     *            父布局
     */
    AdCloseTask(OpenAdLayout layout) {
        this.layout = layout;
    }

    /** 延时关闭广告界面 */
    @Override
    public void run() {
        // 发送消息，执行进入应用的动作
        Message message = new Message();
        message.what = 1;
        layout.callback.sendMessage(message);

        layout.closeTask.cancel();
    }
}
