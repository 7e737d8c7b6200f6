package com.bridefen.android.screen.phone.web;

/**
 * 
 * 接口名：WebNavigator 功能：网页操作接口
 */
public interface WebNavigator {

	/**
	 * 
	 * 方法名：goBack 功能：浏览器后退 返回类型 boolean true 后退后仍可继续后退 false 无法继续后退
	 */
	boolean goBack();

	/**
	 * 
	 * 方法名：goForward 功能：浏览器前进 返回类型 boolean true 前进后仍可继续前进 false 无法继续前进
	 */
	boolean goForward();

	/**
	 * 
	 * 方法名：reload 功能：浏览器刷新 返回类型 void
	 */
	void reload();

	/**
	 * 
	 * 方法名：getShareContent 功能：获取分享内容（页面标题+地址） 返回String 分享内容
	 */
	String getShareContent();

}
