package com.bridefen.android.screen.phone.resources;

/**
 * 广告相关动作的监听器，在广告结束时回调。
 */
public interface AdActionListener {
    /** 指定广告结束后的动作 */
    public abstract void onAction();
}
