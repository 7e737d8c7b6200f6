/*
 * Runs the home screen, where a sliding menu behind the content holds a ChannelFragment and the
 * content frame holds the store grid, with detail and comment fragments stacked on top of it. The
 * static currentPage records whether the store, detail or comment page is showing, and
 * setHeadState, updateDownloadIcon and the back key all read it to decide what to show and where
 * to go. onCreate binds the online reading service, which is stored on the application object, and
 * the ad engine service. It also registers two receivers for "down_finish" and may show an update
 * prompt, and onDestroy undoes the registrations and bindings. The shelf, paper reader, web and
 * settings screens open as separate activities with the same slide animation.
 */
package com.bridefen.android.screen.phone.home;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.slidingmenu.lib.SlidingMenu;
import com.bridefen.android.ad.AdEngine;
import com.bridefen.android.ad.AdEngineService;
import com.bridefen.android.advertise.AdServiceProvider;
import com.bridefen.android.operation.AppDataCache;
import com.bridefen.android.down.DownloadManager;
import com.bridefen.android.down.DownloadService;
import com.bridefen.android.models.Channel;
import com.bridefen.android.online.service.OnlineService;
import com.bridefen.android.screen.phone.AppConfig;
import com.bridefen.android.screen.phone.BaseSlidingActivity;
import com.bridefen.android.screen.phone.ClickGuard;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.NetworkUtils;
import com.bridefen.android.screen.phone.setting.SettingActivity;
import com.bridefen.android.screen.phone.shelf.ShelfActivity;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.screen.phone.resources.VersionUtils;
import com.bridefen.android.screen.phone.web.WebActivity;
import com.bridefen.android.ads.PageEvent;
import com.bridefen.android.ads.PageTracker;
import com.bridefen.android.vcpaper.PaperReader;
import com.bridefen.android.widget.AlertDialogBuilder;

public class HomeActivity extends BaseSlidingActivity implements
        AdServiceProvider {

    /**
     * Log tag used by the Log.d calls below.
     */
    private static final String TAG = "HomeActivity";

    public static final int REQUEST_NONE = 17;

    private ImageView channelButton;
    /**
     * Package-visible, and its tag holds the Channel set by updateOrderButton, which its click
     * listener reads back.
     */
    Button orderButton;
    private ImageView shelfButton;
    private ImageView newsButton;
    private ImageView webButton;
    private ImageView downloadButton;
    private ImageView settingButton;
    private TextView headText;
    private ImageView backButton;
    private ImageView reviewButton;

    /**
     * Tags for fragments in content_frame, which are also the values given to currentPage; only
     * STORE_TAB, DETAIL_TAB and COMMENT_TAB are assigned in this class.
     */
    public static final String REVIEW_TAB = "review";
    public static final String DETAIL_TAB = "detail";
    public static final String COMMENT_TAB = "comment";
    public static final String STORE_TAB = "store";
    public static final String DELETE_TAB = "delete";

    /**
     * Static, so it is shared by every instance; it stays null until showStore first runs, which
     * refreshChannel does during onCreate before any equals call on it from the back button or
     * back key.
     */
    public static String currentPage;

    /**
     * Argument key that showDetail reads from the detail fragment's arguments to fill the header
     * and currentTitle.
     */
    public static final String EXTRA_TITLE_NAME = "titlename";

    /**
     * Menu width in dp; the sliding menu's behind offset is the screen width minus this width
     * converted to pixels.
     */
    public static final int MENU_WIDTH_DP = 280;

    /**
     * False on creation and set to true by checkVersion only after the update dialog is shown;
     * onCreate calls checkVersion only while it is false.
     */
    private boolean adServiceBound = false;

    /**
     * Title saved by showDetail so that backFromComment can put it back in the header.
     */
    private String currentTitle;

    /**
     * Non-null only when this activity started the online binding, and onDestroy unbinds only in
     * that case.
     */
    private ServiceConnection onlineConnection;

    /**
     * News and web are enabled from AppConfig in initViews, and channel by
     * updateChannelVisibility; the setXVisible methods keep a disabled button GONE whatever the
     * header mode is.
     */
    private boolean newsEnabled = false;
    private boolean webEnabled = false;
    private boolean channelEnabled = false;

    /**
     * adManager is set when the ad service connects and cleared on disconnect or destroy, so
     * getAdService may return null; adBound holds the bindService result.
     */
    public ServiceConnection adConnection;
    public AdEngine adManager;
    public boolean adBound = false;

    /**
     * Registered for "down_finish" so that the download icon follows the download task list.
     */
    private BroadcastReceiver downFinishReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            updateDownloadIcon();
        }

    };

    /** Refreshes the store and the details on each download event, and shows its messages. */
    private BroadcastReceiver statusReceiver = new DownloadStatusReceiver(this);

    /**
     * The order of steps matters: both content views must be set before initViews looks up views
     * and configures the sliding menu, and initViews must run before bindClickListeners attaches
     * listeners to the fields it fills. refreshChannel then shows the store, which sets
     * currentPage.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setBehindContentView(R.layout.fragment_menu);
        initViews();
        bindClickListeners();
        refreshChannel();
        // One filter serves both receivers, so each "down_finish" broadcast reaches both of them.
        IntentFilter filter = new IntentFilter();
        filter.addAction("down_finish");
        registerReceiver(downFinishReceiver, filter);
        registerReceiver(statusReceiver, filter);

        if (!adServiceBound) {
            checkVersion();
        }

        bindOnlineService();
        bindAdService();

        // The "fragment" extra defaults to 2, which matches neither branch, so only the store
        // shows; 1 opens the shelf and 4 opens the paper reader on top of the store.
        int mFragment = getIntent().getIntExtra("fragment", 2);

        if (mFragment == 1) {
            openShelf();
        } else if (mFragment == 4) {
            openReader();
        }

    }

    /**
     * Binding is skipped when an ad engine is already held or when the is_bind_ad_for_banner
     * string resource is "false".
     */
    private void bindAdService() {
        if (adManager == null && !getString(R.string.is_bind_ad_for_banner).equals("false")) {

            Intent adIntent = new Intent(this, AdEngineService.class);
            adConnection = new ServiceConnection() {

                @Override
                public void onServiceConnected(ComponentName arg0,
                                               IBinder arg1) {
                    // The cast works only when the service returns its AdEngineBinder from onBind.
                    adManager = ((AdEngineService.AdEngineBinder) arg1).getService();
                }

                @Override
                public void onServiceDisconnected(ComponentName arg0) {
                    adManager = null;
                }

            };
            // onDestroy unbinds only when this is true.
            adBound = bindService(adIntent, adConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * The service reference lives on the application object, so other screens can use it; binding
     * happens only when it is not set yet, and otherwise onlineConnection stays null.
     */
    private void bindOnlineService() {

        final MyApplication myApp = (MyApplication) getApplicationContext();
        if (myApp.downloadService == null) {
            Intent onlineIntent = new Intent(HomeActivity.this,
                    OnlineService.class);
            onlineConnection = new ServiceConnection() {

                @Override
                public void onServiceConnected(ComponentName arg0,
                                               IBinder arg1) {
                    myApp.downloadService = ((OnlineService.OnlineReadBinder) arg1).getService();
                }

                @Override
                public void onServiceDisconnected(ComponentName arg0) {
                    myApp.downloadService = null;
                }

            };
            boolean stat = bindService(onlineIntent, onlineConnection,
                    Context.BIND_AUTO_CREATE);
            // Logs whether bindService accepted the request, not whether the service has connected
            // yet.
            Log.d(TAG, "在线阅读绑定成功：" + stat);
        }

    }

    /**
     * Acts only when the current user has update info with a non-empty version. The second segment
     * of that version is compared through VersionUtils.isOlderVersion against both the client
     * version string resource and the installed version name. The dialog appears only when both
     * checks pass.
     */
    private void checkVersion() {

        if (MyApplication.currentUser != null
                && MyApplication.currentUser.getUpdateInfo() != null
                && MyApplication.currentUser.getUpdateInfo().getVersion() != null
                && !MyApplication.currentUser.getUpdateInfo().getVersion().equals("")) {

            String newVersion = MyApplication.currentUser.getUpdateInfo().getVersion();
            newVersion = VersionUtils.getSecondSegment(newVersion);
            String curVersion = AppConfig.getVersionName(HomeActivity.this);

            if (VersionUtils.isOlderVersion(getString(R.string.Version_Num_Client),
                    newVersion) && VersionUtils.isOlderVersion(curVersion, newVersion)) {
                ClickGuard.showUpdateDialog(HomeActivity.this, curVersion,
                        newVersion);
                adServiceBound = true;
            }
        }
    }

    /**
     * Only an intent carrying the boolean extra "refresh" set to true reloads the channel and the
     * store; any other new intent changes nothing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null && extras.getBoolean("refresh")) {
            refreshChannel();
        }

    }

    /**
     * Looks up the header views, turns on the optional news and web buttons, and sizes the sliding
     * menu.
     */
    private void initViews() {
        headText = (TextView) findViewById(R.id.head_text);
        channelButton = (ImageView) findViewById(R.id.vc_frame_head_channel);
        orderButton = (Button) findViewById(R.id.vc_frame_head_order);
        shelfButton = (ImageView) findViewById(R.id.vc_frame_head_shelf);
        newsButton = (ImageView) findViewById(R.id.vc_frame_head_news);
        webButton = (ImageView) findViewById(R.id.vc_frame_head_web);

        settingButton = (ImageView) findViewById(R.id.vc_frame_head_setting);
        backButton = (ImageView) findViewById(R.id.vc_frame_head_back);
        reviewButton = (ImageView) findViewById(R.id.vc_frame_head_review);
        downloadButton = (ImageView) findViewById(R.id.vc_frame_head_down);

        // The enabled flags set here are what setNewsVisible and setWebVisible check later, so a
        // button left disabled stays GONE.
        if (AppConfig.isPaper) {
            newsEnabled = true;
            newsButton.setVisibility(View.VISIBLE);
        }

        if (AppConfig.isWebsite) {
            webEnabled = true;
            webButton.setVisibility(View.VISIBLE);
        }

        SlidingMenu menu = getSlidingMenu();

        // Menu offset in pixels is the screen width minus 280dp. For example, with a 720px width
        // and 320 dpi, that is 720 - 320*280/160 = 160.
        int width = NetworkUtils.screenWidth
                - (int) NetworkUtils.densityDpi * MENU_WIDTH_DP / 160;
        // For a 1080px screen at 480 dpi, this gives 1080 - 480*280/160 = 240 pixels of content
        // left visible when the menu is open.
        menu.setBehindOffset(width);
        menu.setFadeDegree(0.35f);
        // Swiping stays off until updateChannelVisibility decides whether there are enough
        // channels to make the menu useful.
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

        updateChannelVisibility();

    }

    /**
     * The channel menu is worth opening only when more than one channel is cached. With 3 channels
     * the button shows and a full-screen swipe opens the menu. With 0 or 1 channel, or no list at
     * all, the button is GONE and swiping is off.
     */
    private void updateChannelVisibility() {
        if (AppDataCache.getInstance().channels != null && AppDataCache.getInstance().channels.size() > 1) {
            channelEnabled = true;
            channelButton.setVisibility(View.VISIBLE);
            getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        } else {
            channelEnabled = false;
            channelButton.setVisibility(View.GONE);
            getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }
    }

    /**
     * A null channel leaves the button and its tag as they were; otherwise the channel is stored
     * as the tag before the visibility is set.
     */
    public void updateOrderButton(boolean show, Channel channel) {
        if (channel != null) {
            orderButton.setTag(channel);
            if (show) {
                orderButton.setVisibility(View.VISIBLE);
            } else {
                orderButton.setVisibility(View.GONE);
            }
        }
    }

    private void bindClickListeners() {
        channelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                toggle();
            }
        });

        /*
         * 跳转至书架
         */
        shelfButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                openShelf();
            }
        });

        newsButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                openReader();
            }
        });

        webButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                openWeb();
            }
        });

        settingButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                openSetting();
            }

        });

        // Acts only when currentPage is DETAIL_TAB; on the comment page this button does nothing,
        // and the back key handles that case.
        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (currentPage.equals(DETAIL_TAB)) {
                    backFromDetail();
                }
            }
        });

        // Opens WebActivity with the tagged channel passed as a serializable extra, but only when
        // the channel has a non-empty URL.
        orderButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Channel channel = (Channel) orderButton.getTag();
                if (channel != null) {
                    if (channel.getUrl() != null
                            && !channel.getUrl().equals("")) {
                        Intent intent = new Intent(HomeActivity.this,
                                WebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("channel", channel);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        overridePendingTransition(
                                R.anim.vc_fa_activity_right_in,
                                R.anim.vc_fa_activity_left_out);
                    }
                } else {
                    Log.d(TAG, "channel 为空");
                }
            }
        });
    }

    /**
     * Uses the first cached channel, or null when the cache is empty or missing. It puts a new
     * BookGridFragment in the content frame and a new ChannelFragment in the menu frame.
     */
    public void refreshChannel() {
        Channel ch = null;
        if (AppDataCache.getInstance().channels != null
                && AppDataCache.getInstance().channels.size() != 0) {
            ch = (Channel) AppDataCache.getInstance().channels.get(0);
        }
        showStore(BookGridFragment.newInstance(ch));
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.menu_frame, new ChannelFragment())
                .commit();
    }

    /**
     * True selects the detail and comment header, with only the back button visible. False selects
     * the store header with its navigation buttons. The order button is hidden in both modes, and
     * the review button is left for showComment and backFromComment to handle.
     */
    private void setHeadState(boolean mode) {
        if (mode) {
            backButton.setVisibility(View.VISIBLE);
            orderButton.setVisibility(View.GONE);
            settingButton.setVisibility(View.INVISIBLE);
            shelfButton.setVisibility(View.INVISIBLE);
            downloadButton.setVisibility(View.INVISIBLE);
            setNewsVisible(false);
            setWebVisible(false);
            setChannelVisible(false);
        } else {
            backButton.setVisibility(View.INVISIBLE);
            settingButton.setVisibility(View.VISIBLE);
            shelfButton.setVisibility(View.VISIBLE);
            orderButton.setVisibility(View.GONE);
            setNewsVisible(true);
            setWebVisible(true);
            setChannelVisible(true);
            updateDownloadIcon();
        }
    }

    /**
     * When enabled, the news button is hidden as INVISIBLE and keeps its space in the header,
     * while setWebVisible uses GONE.
     */
    private void setNewsVisible(boolean visible) {
        if (!newsEnabled) {
            newsButton.setVisibility(View.GONE);
        } else {
            if (visible) {
                newsButton.setVisibility(View.VISIBLE);
            } else {
                newsButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void setWebVisible(boolean visible) {
        if (!webEnabled) {
            webButton.setVisibility(View.GONE);
        } else {
            if (visible) {
                webButton.setVisibility(View.VISIBLE);
            } else {
                webButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ties the swipe mode to the channel button, so the menu can be swiped open only while that
     * button is visible.
     */
    private void setChannelVisible(boolean visible) {
        if (!channelEnabled) {
            channelButton.setVisibility(View.GONE);
            getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        } else {
            if (visible) {
                channelButton.setVisibility(View.VISIBLE);
                getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
            } else {
                channelButton.setVisibility(View.INVISIBLE);
                getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
            }
        }
    }

    /**
     * Hidden on the comment and detail pages; on the store page it is visible exactly when
     * DownloadManager holds at least one task. currentPage is compared by identity with the
     * constants that showDetail and showComment assign.
     */
    final void updateDownloadIcon() {
        if (currentPage == COMMENT_TAB
                || currentPage == DETAIL_TAB) {
            downloadButton.setVisibility(View.INVISIBLE);
        } else {
            DownloadManager dm = DownloadManager.getInstance(this);
            if (dm.getTasks().size() > 0) {
                downloadButton.setVisibility(View.VISIBLE);
            } else {
                downloadButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void openSetting() {
        startActivity(new Intent(this, SettingActivity.class));
        overridePendingTransition(R.anim.vc_fa_activity_right_in,
                R.anim.vc_fa_activity_left_out);

    }

    public void openShelf() {
        startActivity(new Intent(this, ShelfActivity.class));
        overridePendingTransition(R.anim.vc_fa_activity_right_in,
                R.anim.vc_fa_activity_left_out);

    }

    /**
     * Passes the current user and the cached channel name, and starts the reader for a result with
     * request code 0. onActivityResult acts only on result code 100.
     */
    public void openReader() {
        Intent intent = new Intent(this, PaperReader.class);
        Bundle extras = new Bundle();
        extras.putSerializable("user", MyApplication.currentUser);
        extras.putString("channel_code",
                AppDataCache.getInstance().channelName);
        intent.putExtras(extras);

        startActivityForResult(intent, 0);

        overridePendingTransition(R.anim.vc_fa_activity_right_in,
                R.anim.vc_fa_activity_left_out);

    }

    public void openWeb() {
        startActivity(new Intent(this, WebActivity.class));
        overridePendingTransition(R.anim.vc_fa_activity_right_in,
                R.anim.vc_fa_activity_left_out);

    }

    /**
     * Unregisters both receivers from onCreate. The application's downloadService is cleared only
     * when this activity made the binding, and the ad service is unbound only if bindService had
     * succeeded.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(downFinishReceiver);
        unregisterReceiver(statusReceiver);

        if (onlineConnection != null) {
            unbindService(onlineConnection);
            ((MyApplication) getApplicationContext()).downloadService = null;
        }
        if (adBound) {
            unbindService(adConnection);
            adManager = null;
            adConnection = null;
            adBound = false;
            Log.d(TAG, "unbind service ad ...");
        }
        super.onDestroy();
    }

    /**
     * currentPage is set before setHeadState so that updateDownloadIcon sees the store page. The
     * STORE_TAB tag lets showDetail find this fragment again.
     */
    public void showStore(Fragment f) {
        currentPage = STORE_TAB;
        setHeadState(false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, f, STORE_TAB).commit();
        // close the menu shortly after the content has been swapped
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                showContent();
            }
        }, 100L);
    }

    /**
     * Adds the detail fragment on top of the store with a back-stack entry, so popBackStack in
     * backFromDetail removes it. The header title comes from the fragment's EXTRA_TITLE_NAME
     * argument when it has arguments. Swiping the menu is turned off.
     */
    public void showDetail(Fragment f1) {
        currentPage = DETAIL_TAB;
        setHeadState(true);
        Bundle args = f1.getArguments();
        if (args != null) {
            currentTitle = args.getString(EXTRA_TITLE_NAME);
            headText.setText(currentTitle);
        }
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The four animations are enter, exit, pop enter and pop exit, so going back plays the
        // slide the other way.
        transaction.setCustomAnimations(R.anim.vc_fa_activity_right_in,
                R.anim.vc_fa_activity_left_out,
                R.anim.vc_fa_activity_left_in,
                R.anim.vc_fa_activity_right_out);
        transaction.add(R.id.content_frame, f1, DETAIL_TAB);
        transaction.addToBackStack(null);
        transaction.commit();

        transaction.hide(manager.findFragmentByTag(STORE_TAB));
    }

    /**
     * Adds the comment fragment on top of the detail page with its own back-stack entry and shows
     * the review button, which no other header mode turns on.
     */
    public void showComment(Fragment f2) {
        currentPage = COMMENT_TAB;
        setHeadState(true);
        reviewButton.setVisibility(View.VISIBLE);
        headText.setText(R.string.book_comment_user);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.vc_fa_activity_right_in,
                R.anim.vc_fa_activity_left_out,
                R.anim.vc_fa_activity_left_in,
                R.anim.vc_fa_activity_right_out);
        transaction.add(R.id.content_frame, f2, COMMENT_TAB);
        transaction.addToBackStack(null);
        transaction.commit();

        transaction.hide(manager.findFragmentByTag(DETAIL_TAB));
    }

    /**
     * Pops one back-stack entry, resets currentPage to the store page and clears the header title.
     */
    final void backFromDetail() {
        getSupportFragmentManager().popBackStack();
        currentPage = STORE_TAB;

        headText.setText("");
        setHeadState(false);
        updateDownloadIcon();
    }

    /**
     * Pops the comment entry and restores the detail header with the title that showDetail saved.
     * The review and download buttons are hidden again.
     */
    final void backFromComment() {
        getSupportFragmentManager().popBackStack();
        currentPage = DETAIL_TAB;
        headText.setText(currentTitle);
        setHeadState(true);
        reviewButton.setVisibility(View.INVISIBLE);
        downloadButton.setVisibility(View.INVISIBLE);
    }

    /**
     * The back key is handled on key up and always consumed. Priority runs from the detail page,
     * to the comment page, to closing an open menu, and finally to the exit prompt. Other keys
     * return false.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            ret = true;
            if (HomeActivity.currentPage.equals(DETAIL_TAB)) {
                backFromDetail();
            } else if (HomeActivity.currentPage.equals(COMMENT_TAB)) {
                backFromComment();
            } else if (getSlidingMenu().isMenuShowing()) {
                getSlidingMenu().showContent();
            } else {
                showExitDialog();
            }
        }
        return ret;
    }

    /**
     * Confirming calls exitApp, and cancelling only dismisses the dialog.
     */
    public void showExitDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setIcon(R.drawable.prompt);
        builder.setTitle(R.string.dialog_prompt);
        builder.setMessage(R.string.dialog_exit_app);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitApp();
            }
        });
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Stops the download service explicitly before finishing, so downloads do not go on after the
     * user exits from this screen.
     */
    final void exitApp() {
        Intent mIntent = new Intent(this, DownloadService.class);
        stopService(mIntent);
        finish();
    }

    /**
     * Screen metrics are reloaded first so that the offset uses the new width, for example after
     * rotation swaps the screen's width and height.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SlidingMenu menu = getSlidingMenu();
        NetworkUtils.loadScreenMetrics(this);
        int width = NetworkUtils.screenWidth
                - (int) NetworkUtils.densityDpi * MENU_WIDTH_DP / 160;
        menu.setBehindOffset(width);
    }

    /**
     * Result code 100 makes an open comment fragment reload its comments and passes the "score"
     * extra to an open detail fragment. Each fragment is found by tag and skipped if absent. Other
     * result codes go to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 100) {
            Fragment fragment = getSupportFragmentManager()
                    .findFragmentByTag(COMMENT_TAB);
            if (fragment != null) {
                ((CommentFragment) fragment).reloadComments();
            }

            fragment = getSupportFragmentManager().findFragmentByTag(
                    DETAIL_TAB);
            if (fragment != null && data != null) {
                float score = data.getExtras().getFloat("score");
                ((BookDetailsFragment) fragment).setScore(score);
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns null until the ad service connects, or when binding was skipped.
     */
    @Override
    public AdEngine getAdService() {
        return adManager;
    }

    /**
     * Paired with onPause so that PageTracker records a start and an end for the "HomeActivity"
     * page on each visit.
     */
    @Override
    public void onResume() {
        super.onResume();
        PageTracker.dispatchResume(this);
        PageEvent event = new PageEvent();
        event.setPageName("HomeActivity");
        PageTracker.dispatchPageStart(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.dispatchPause(this);
        PageEvent event = new PageEvent();
        event.setPageName("HomeActivity");
        PageTracker.dispatchPageEnd(event);
    }

}
