package com.bridefen.android.screen.phone.resources;

/**
 * 配置应用功能开关
 * 
 */
public final class AppConfig {
    /** 是否启用DEBUG */
    public static final boolean DEBUG = false;
}
