package com.bridefen.android.image;

/**
 * 图片的加载来源
 *
 *
 */
public enum ImageSource {
    /**
     * 从sdcard加载
     */
    SDcard,
    /**
     * 从网上下载
     */
    NetWork,
    /**
     * 从书架加载，书架图片的来源是sdcard和pic
     */
    Shelf
}
