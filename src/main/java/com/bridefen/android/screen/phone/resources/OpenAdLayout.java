/*
 * Full-screen start-ad view. Construction inflates the ad layout into this RelativeLayout and
 * passes this view to an OpenAdEventListener on the AdLayout and to a SkipButtonListener on the
 * skip button. Those listeners share the package fields here. A successful ad request stores a new
 * Timer and AdCloseTask, and after 5000 ms that task posts message 1 through callback. A skip
 * click runs listener's onAction and cancels closeTask. Each path acts only when listener is set,
 * so setOpenAdListener must be called before the ad responds or skip is tapped.
 */
package com.bridefen.android.screen.phone.resources;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bridefen.android.advertise.wigdet.AdLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动广告展示界面，广告展示一段时间后或点击跳过后处理事件
 */
public class OpenAdLayout extends RelativeLayout {
    /** 广告关闭延时，单位为毫秒 */
    private static final int AUTO_CLOSE_DELAY = 5000;

    /** 广告布局 */
    private AdLayout adLayout;
    /** 跳过按钮 */
    private Button skipButton;
    /** 关闭广告的计时器 */
    Timer timer;
    /** 关闭广告延时任务 */
    TimerTask closeTask;

    /** 指示广告相关动作的监听器 */
    AdActionListener listener;
    /** 指示关闭广告的回调消息发送器 */
    StartHandler callback;

    /** 输出调试信息的标签 */
    private static final String TAG = "OpenLayoutAD";

    /**
     * 创建广告展示界面，没有相应的回调函数，不能在广告展示结束时进入应用
     * 
     * @param context
     *            上下文环境
     */
    public OpenAdLayout(Context context) {
        super(context);
        this.initViews(context);
    }

    /**
     * 创建显示广告的界面，指定一个回调函数
     * 
     * @param context
     *            上下文环境
     * @param callback
     *            接收回调消息的Handler
     */
    public OpenAdLayout(Context context, StartHandler callback) {
        super(context);
        this.callback = callback;
        this.initViews(context);
    }

    /**
     * 初始化视图，包括广告布局，跳过按钮，和监听器
     * 
     * @param context
     *            上下文环境
     */
    private void initViews(Context context) {
        // 初始化布局
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the children here, which the two lookups below
        // need; the layout must supply an AdLayout and a Button under those ids, or the casts
        // throw.
        inflater.inflate(R.layout.layout_ad_open, this);
        adLayout = (AdLayout) this.findViewById(R.id.vc_fa_ad_open);
        skipButton = (Button) this.findViewById(R.id.vc_fa_ad_open_go);

        // 监听广告请求事件
        adLayout.setAdRequestListener(new OpenAdEventListener(this));
        // 点击跳过按钮，进入应用
        skipButton.setOnClickListener(new SkipButtonListener(this));
    }

    /**
     * 设置启动广告的ID
     * 
     * @param adId
     *            广告id
     */
    public void setAdId(int adId) {
        adLayout.setTag(Integer.valueOf(adId));
    }

    /**
     * 设置广告结束动作监听器
     * 
     * @param listener
     *            关闭广告后回调函数
     */
    public void setOpenAdListener(AdActionListener listener) {
        this.listener = listener;
    }
}
