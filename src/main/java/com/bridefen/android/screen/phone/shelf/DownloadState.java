package com.bridefen.android.screen.phone.shelf;

/**
 * 书籍下载状态
 * 
 */
public enum DownloadState {

    /** 读 */
    read,
    /** 暂停 */
    pause,
    /** 下载 */
    down,
    /** 解压 */
    unzip,
    /** 在线浏览 */
    online

};
