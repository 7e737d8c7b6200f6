/*
 * Start screen. onCreate sets the view, picks the start image for the orientation, runs initApp,
 * then binds the ad service unless the is_bind_ad_for_start string is "false". initApp halts at a
 * storage dialog when storage is unavailable. Otherwise it prepares directories, config, the shelf
 * list and the download manager, then either loads the current user and starts a PageLoadTask or,
 * when offline, shows a toast and opens home at once. showInfoDialog shows the user's notice
 * before home when there is one. HomeActivity is started only from openHome, which also finishes
 * this activity.
 */
package com.bridefen.android.screen.phone.resources;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bridefen.android.ad.AdEngine;
import com.bridefen.android.ad.AdEngineService;
import com.bridefen.android.advertise.AdServiceProvider;
import com.bridefen.android.database.BookDatabase;
import com.bridefen.android.down.DownloadManager;
import com.bridefen.android.screen.phone.AppConfig;
import com.bridefen.android.screen.phone.BaseActivity;
import com.bridefen.android.screen.phone.ClickGuard;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.NetworkUtils;
import com.bridefen.android.screen.phone.home.HomeActivity;
import com.bridefen.android.ads.AdConfig;
import com.bridefen.android.ads.PageEvent;
import com.bridefen.android.ads.PageTracker;
import com.bridefen.android.storage.StorageChecker;

/**
 * 应用启动界面。检查网络连接、加载账号信息和配置，然后跳转到主界面或展示广告。
 */
public class StartActivity extends BaseActivity implements AdServiceProvider {
    /** 输出调试信息的标记 */
    private static final String TAG = "StartActivity";

    /** 广告引擎 */
    public AdEngine adService;

    /** 广告服务绑定监听器 */
    public ServiceConnection adConnection;

    /** 广告服务绑定状态指示位 */
    public boolean adBound = false;

    /*========= 业务变量：布局、对话框 =========*/

    /** 启动图片 */
    private ImageView startImage;

    /** 启动界面主布局 */
    private RelativeLayout startLayout;

    /** 提示信息对话框 */
    private Dialog dialog;

    /**
     * 创建应用引导页
     * 
     * @param savedInstanceState
     *            运行的实例状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the lookups below, and both views must be found before
        // applyOrientation uses startImage.
        setContentView(R.layout.activity_start);

        // 获取屏幕布局
        startLayout = (RelativeLayout) findViewById(R.id.vc_fa_start_layout);
        // 获取启动图片
        startImage = (ImageView) findViewById(R.id.start_img);

        // 应用屏幕方向样式
        Configuration configuration = getResources().getConfiguration();
        applyOrientation(configuration);

        // 初始化应用
        initApp();

        // 绑定广告服务
        bindAdService();
    }

    /**
     * 应用屏幕方向样式
     * 
     * @param configuration
     *            运行中的配置
     */
    private void applyOrientation(Configuration configuration) {
        // Only the image differs between the branches; any orientation other than landscape,
        // including portrait and undefined, gets homemark_v.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startImage.setImageResource(R.drawable.homemark);
            NetworkUtils.loadScreenMetrics(this);
        } else {
            startImage.setImageResource(R.drawable.homemark_v);
            NetworkUtils.loadScreenMetrics(this);
        }
    }

    /**
     * 初始化应用
     */
    private void initApp() {
        // 判断当前手机是否为大屏手机
        NetworkUtils.checkLargeScreen(this);

        // 检查存储是否可用
        if (!StorageChecker.isAvailable()) {
            // 显示存储不可用的对话框
            ClickGuard.showSdCardMissingDialog(this);
            // This return leaves only initApp, so no user is loaded and home is not opened from
            // here, though onCreate still goes on to bindAdService.
            return;
        }

        // 创建应用所需的目录
        NetworkUtils.createAppDirs();

        // 初始化配置
        AdConfig adConfig = AdConfig.getInstance(this);
        // When getInstance returns null, config initialization is skipped and startup goes on.
        if (adConfig != null) {
            adConfig.initialize(this);
        }

        // 初始化待执行的任务
        MyApplication.pendingTasks = new BookDatabase(this).listShelf();

        // 初始化下载管理器
        DownloadManager.getInstance(this);

        // 检查当前网络是否可连接
        // 从网络下载首页数据，同时进入首页
        if (NetworkUtils.isNetworkAvailable(this)) {
            // 加载当前用户
            MyApplication.currentUser = com.bridefen.android.AppConfig.loadUser(this);
            // currentUser is assigned only on this online branch; it is what the PageLoadTask
            // receives, and showInfoDialog reads it later.
            new PageLoadTask(this).execute(MyApplication.currentUser);
            Log.e("网络连接成功", "应该进入到HomeActivity");
        } else {
            Toast.makeText(this, getString(R.string.network_not_available),
                    Toast.LENGTH_SHORT).show();
            // Offline startup skips the ad and the notice: fragment 1 goes to HomeActivity
            // unchanged, whatever the paper flags, and this activity finishes.
            openHome(1);
        }
    }

    /**
     * 显示提示信息对话框，没有信息时直接进入主界面
     */
    final void showInfoDialog() {
        // 显示提示信息的对话框
        if (dialog == null || !dialog.isShowing()) {
            // A null currentUser throws here; it is not loaded on the offline path.
            String info = MyApplication.currentUser.getNotice().getMessage();
            // This point is reached only when no dialog exists or the last one is no longer
            // showing, so calls made while it is up do nothing. TextUtils.isEmpty treats a null
            // message and "" alike, and both go straight to home.
            if (!TextUtils.isEmpty(info)) {
                DialogInterface.OnClickListener onConfirmClickListener = new DismissClickListener(
                        this);
                dialog = ClickGuard.createConfirmDialog(this,
                        getString(R.string.dialog_info), info,
                        onConfirmClickListener, null);
                dialog.setOnKeyListener(new BackKeyListener(this));
                dialog.show();
            }
            // 如果没有需要显示的信息，则直接进入主界面
            else {
                // Fragment 2 here becomes 4 inside openHome when both paper flags are set.
                openHome(2);
            }
        }
    }

    /**
     * 提示信息对话框关闭后进入主界面
     * 
     * @param number
     *            要加载的fragment
     */
    final void sendMessage(int number) {
        // Despite its name, this sends no message; it calls openHome directly with the given
        // fragment number.
        openHome(number);
    }

    /**
     * 通过StartHandler在主线程处理消息
     * 
     * @param what
     *            消息代码
     */
    final void sendHandlerMessage(int what) {
        new StartHandler(this).sendEmptyMessage(what);
    }

    /**
     * 当屏幕方向发生变化时，重新设定窗口样式
     * 
     * @param configuration
     *            新配置
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        applyOrientation(configuration);
    }

    /**
     * 销毁时释放对话框引用并解绑广告服务
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dialog = null;

        // adBound is true only when bindService returned true, so the unbind happens only for a
        // real binding; clearing the fields makes getAdService return null afterwards.
        if (adBound) {
            unbindService(adConnection);
            adService = null;
            adConnection = null;
            adBound = false;
            Log.d(TAG, ": IAdService onDestroy ...");
        }
        Log.d(TAG, ": activity onDestroy ...");
    }

    /**
     * 打开Home界面
     * 
     * @param number
     *            要加载的fragment
     */
    private void openHome(int number) {
        Intent intent = new Intent();
        // Number 1 always maps to fragment 1. Any other number becomes 4 when AppConfig.isPaper
        // and isPaperFirst are both true and otherwise passes through, so openHome(2) opens
        // fragment 4 or fragment 2.
        if (number == 1) {
            intent.setClass(this, HomeActivity.class);
            intent.putExtra("fragment", number);
        } else {
            if (AppConfig.isPaper && AppConfig.isPaperFirst) {
                intent.setClass(this, HomeActivity.class);
                intent.putExtra("fragment", 4);
            } else {
                intent.setClass(this, HomeActivity.class);
                intent.putExtra("fragment", number);
            }
        }
        startActivity(intent);
        // finish removes the start screen from the back stack, so Back from home does not return
        // here.
        finish();
    }

    /**
     * 如果启用了广告功能，则设置并显示广告，否则显示提示信息
     */
    final void startAdOrDialog() {
        // The check is an exact, case-sensitive match with "false", and any other value, such as
        // "FALSE", turns the start ad on. The ad id string must then parse as a decimal int, or
        // parseInt throws.
        if (getString(R.string.is_bind_ad_for_start).equals("false")) {
            showInfoDialog();
        } else {
            // 创建AD视图
            OpenAdLayout openAdLayout = new OpenAdLayout(this,
                    new StartHandler(this));
            // 初始化视图
            openAdLayout.setAdId(Integer.parseInt(this
                    .getString(R.string.ad_id_for_start)));
            // 监听要显示的动作
            openAdLayout.setOpenAdListener(new SkipAdCallback(this));
            // The ad view fills the start layout and, because it is added last, is drawn over the
            // earlier children.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            startLayout.addView(openAdLayout, params);
        }
    }

    /**
     * 绑定广告服务
     */
    private void bindAdService() {
        if (adService == null) {
            // This uses the same string test as startAdOrDialog, so binding follows the same
            // switch as the start ad; the adService null check avoids a second bind, and adBound
            // keeps bindService's result for onDestroy.
            if (!getString(R.string.is_bind_ad_for_start).equals("false")) {
                Intent intent = new Intent(this, AdEngineService.class);
                adConnection = new AdServiceConnection(this);
                adBound = this.bindService(intent, adConnection,
                        Context.BIND_AUTO_CREATE);
            }
        }
    }

    /** 获取已绑定的广告引擎 */
    @Override
    public AdEngine getAdService() {
        return adService;
    }

    /**
     * 设置启动界面显示事件
     */
    @Override
    public void onResume() {
        super.onResume();
        PageTracker.dispatchResume(this);
        PageEvent pageEvent = new PageEvent();
        pageEvent.setPageName("StartActivity");
        // Resume and page-start events go out under the fixed page name "StartActivity" and are
        // paired with the pause and page-end events in onPause.
        PageTracker.dispatchPageStart(pageEvent);
    }

    /**
     * 设置启动界面退出事件
     */
    @Override
    public void onPause() {
        super.onPause();
        PageTracker.dispatchPause(this);
        PageEvent pageEvent = new PageEvent();
        pageEvent.setPageName("StartActivity");
        PageTracker.dispatchPageEnd(pageEvent);
    }
}
