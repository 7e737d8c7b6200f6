/*
 * Ad-end action for the start screen: onAction calls the activity's showInfoDialog, which shows
 * the user's notice dialog or opens the home screen.
 */
package com.bridefen.android.screen.phone.resources;

/**
 * 广告结束后，显示提示信息对话框或进入主界面
 */
class SkipAdCallback implements AdActionListener {
    final StartActivity activity;

    /**
     * 创建监听器
     * 
     * @param activity
     *            父活动
     */
    SkipAdCallback(StartActivity activity) {
        this.activity = activity;
    }

    /** 广告结束后，显示提示信息对话框或进入主界面 */
    @Override
    public void onAction() {
        activity.showInfoDialog();
    }
}
