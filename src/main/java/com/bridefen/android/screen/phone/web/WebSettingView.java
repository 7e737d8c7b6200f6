/*
 * Inflates the browser control bar of back, forward, refresh and share buttons and gives each a
 * listener that works through the navigator field. The refresh button's tag holds a Boolean busy
 * flag: it is false after inflation, true while the spin runs and false again when the spin stops,
 * and RefreshListener ignores clicks while it is true. setNavigator must be called first, because
 * the back, forward and refresh listeners do nothing while navigator is null.
 */
package com.bridefen.android.screen.phone.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bridefen.android.screen.phone.resources.R;

/**
 * 
 * 类名：WebSettingView 功能：网页设置控制布局
 */
public class WebSettingView extends LinearLayout {
	/**
	 * 返回，前进和分享按钮
	 */
	private ImageView goBackButton, goForwardButton, shareButton;
	/**
	 * 刷新按钮
	 */
	ImageView refreshWebViewButton;
	/**
	 * 浏览器导航
	 */
	WebNavigator navigator;

	public WebSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public WebSettingView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * 
	 * 方法名：initView 功能：布局初始化 参数 当前Activity上下文 返回类型 void
	 */
	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.layout_web_setting, this);
		goBackButton = (ImageView) findViewById(R.id.webview_control_back);
		goForwardButton = (ImageView) findViewById(R.id.webview_control_forward);
		refreshWebViewButton = (ImageView) findViewById(R.id.webview_control_refresh);
		// The tag must start as a Boolean, because RefreshListener casts and unboxes it and a null
		// tag would throw.
		refreshWebViewButton.setTag(false);
		shareButton = (ImageView) findViewById(R.id.webview_control_share);
		bindListeners(context);
	}

	/**
	 * 绑定监听
	 */
	private void bindListeners(Context context) {
		goBackButton.setOnClickListener(new GoBackListener(this));
		goForwardButton.setOnClickListener(new GoForwardListener(this));
		refreshWebViewButton.setOnClickListener(new RefreshListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this, context));
	}

	/**
	 * 
	 * 方法名：setBackEnabled 功能：启用或者禁用 参数 true 启用 false 禁用 返回类型 void
	 */
	public void setBackEnabled(boolean isEnabled) {
		// Only the drawable changes and the button stays clickable. A click on a disabled-looking
		// back image still calls goBack, which returns false when there is no history.
		if (isEnabled) {
			goBackButton.setImageResource(R.drawable.webview_back);
		} else {
			goBackButton.setImageResource(R.drawable.webview_back_disable);
		}
	}

	/**
	 * 
	 * 方法名：setForwardEnabled 功能：启用或禁用 参数：boolean true 启用前进按钮 false 不启用前进按钮 返回类型：void
	 */
	public void setForwardEnabled(boolean isEnabled) {
		if (isEnabled) {
			goForwardButton.setImageResource(R.drawable.webview_forward);
		} else {
			goForwardButton.setImageResource(R.drawable.webview_forward_disable);
		}
	}

	/**
	 * 
	 * 方法名：startRefreshAnimation 功能：启动刷新动画 返回类型 void
	 */
	public void startRefreshAnimation() {
		// Spins the icon 360 degrees about its centre every 800 ms at linear speed, repeating
		// without end (-1) until stopRefreshAnimation calls clearAnimation.
		RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(800);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setRepeatCount(-1);
		refreshWebViewButton.startAnimation(rotateAnimation);
		refreshWebViewButton.setTag(true);
	}

	/**
	 * 
	 * 方法名：stopRefreshAnimation 功能：停止刷新动画 返回类型 void
	 */
	public void stopRefreshAnimation() {
		refreshWebViewButton.clearAnimation();
		refreshWebViewButton.setImageResource(R.drawable.webview_refresh_click);
		refreshWebViewButton.setTag(false);
	}

	/**
	 * 
	 * 方法名：setNavigator 功能：设置导航 参数 WebNavigator 返回类型 void
	 */
	public void setNavigator(WebNavigator navigator) {
		this.navigator = navigator;
	}

}
