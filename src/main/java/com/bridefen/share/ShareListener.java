package com.bridefen.share;

/**
 * 分享监听
 */
public interface ShareListener
{
    /**
     * These are three outcomes a share flow reports, each as a separate callback.
     */
    void onComplete();

    void onCancel();

    void onRequestToken();
}
