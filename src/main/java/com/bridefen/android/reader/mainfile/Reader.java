/*
 * An Android activity that opens a book from external storage or the app assets, lays its pages
 * into a pager of vertically scrolling screen stacks, and fills each screen with ad, hotspot,
 * text, video and other interactive elements. onCreate reads the launch extras into static and
 * instance fields, chooses the book directory and encryption flag, loads the book through the
 * shared ReaderInitializer, and then either hands off to a NetworkLoader or calls setupReader
 * directly. switchPage, goBackPage and the main path of selectPage first call releaseCurrentPage,
 * which reports view time and element stats, and then refill the target page and its neighbours
 * through loadPageLayout, preparePage and getPageLayout. Hidden pages form a stack in hiddenPages;
 * while it is non-empty, paging and vertical scrolling are switched off. The lifecycle callbacks
 * pause, resume and tear down the shared PageMediaManager, AdStatsReporter and ImageCache
 * singletons.
 */
package com.bridefen.android.reader.mainfile;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.slidingmenu.lib.SlidingMenu;
import com.bridefen.android.ad.AdEngineService;
import com.bridefen.android.advertise.AdServiceProvider;
import com.bridefen.android.stats.ReportType;
import com.bridefen.android.models.Account;
import com.bridefen.android.models.ChannelList;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.reader.common.CacheEntry;
import com.bridefen.android.reader.common.ImageCache;
import com.bridefen.android.reader.common.binder.AdBinder;
import com.bridefen.android.reader.model.BookChapter;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.FloatItem;
import com.bridefen.android.reader.model.AdNestedItem;
import com.bridefen.android.reader.model.AdItem;
import com.bridefen.android.reader.model.VideoElement;
import com.bridefen.android.reader.model.PageAdInfo;
import com.bridefen.android.reader.model.PageAdEntry;
import com.bridefen.android.reader.model.HotspotData;
import com.bridefen.android.reader.model.AdNestedSlot;
import com.bridefen.android.reader.model.ProgressTracker;
import com.bridefen.android.reader.model.HotArea;
import com.bridefen.android.reader.model.DynamicItem;
import com.bridefen.android.reader.model.TextItem;
import com.bridefen.android.reader.model.VideoItem;
import com.bridefen.android.reader.layout.ActionItem;
import com.bridefen.android.reader.layout.AdLayoutItem;
import com.bridefen.android.reader.layout.LinkLayoutBuilder;
import com.bridefen.android.reader.layout.BackgroundUtils;
import com.bridefen.android.reader.layout.MediaLayoutItem;
import com.bridefen.android.reader.layout.SlipAdChecker;
import com.bridefen.android.reader.layout.FloatAdItem;
import com.bridefen.android.reader.layout.BannerAdItem;
import com.bridefen.android.reader.layout.HotspotController;
import com.bridefen.android.reader.layout.HistoryItem;
import com.bridefen.android.reader.layout.ImageElement;
import com.bridefen.android.reader.layout.StyleLayoutItem;
import com.bridefen.android.reader.layout.PageDecorator;
import com.bridefen.android.reader.layout.FloatLayoutItem;
import com.bridefen.android.reader.layout.TextLayoutItem;
import com.bridefen.android.reader.layout.VideoLayoutItem;
import com.bridefen.android.reader.layout.ControllerPanel;
import com.bridefen.android.reader.layout.DynamicLayoutItem;
import com.bridefen.android.reader.layout.PageElement;
import com.bridefen.android.reader.layout.PageMetrics;
import com.bridefen.android.reader.layout.ProgressDialogHolder;
import com.bridefen.android.reader.stats.ReaderStats;
import com.bridefen.android.reader.common.StoragePaths;
import com.bridefen.android.reader.util.ActionTypeResolver;
import com.bridefen.android.reader.util.AdStatsReporter;
import com.bridefen.android.reader.util.FileCleaner;
import com.bridefen.android.reader.util.ImageLoader;
import com.bridefen.android.reader.util.NetworkLoader;
import com.bridefen.android.reader.util.PageMediaManager;
import com.bridefen.android.reader.util.PlaybackListener;
import com.bridefen.android.reader.util.ShareUtils;
import com.bridefen.android.reader.view.AbsoluteLayout;
import android.widget.ImageView;
import com.bridefen.android.reader.view.MyViewPager;
import com.bridefen.android.reader.view.ScrollLayout;
import com.bridefen.android.reader.view.VideoPanel;
import com.bridefen.android.reader.view.textview.SelectionToolbar;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the gesture and touch listeners so page layouts can register this activity as their
 * touch handler, as getPageLayout does, with touches forwarded to gestureDetector; the
 * AdServiceProvider side simply hands out the static adService.
 */
public class Reader extends Activity implements GestureDetector.OnGestureListener,
		View.OnTouchListener, AdServiceProvider {
	/**
	 * 广告相关start
	 */
	public static String userId;
	/**
	 * Static, so these outlive a single activity instance; a non-empty channelCode forces
	 * sdcardMode 0, selects the plain layout without the menu, and skips the double-tap menu in
	 * setupReader.
	 */
	public static String channelCode, bookName;
	/**
	 * Read by onResume, which reports an ad duration only when this is above zero and both
	 * adService and adRecord are non-null.
	 */
	public long adStartTime;
	public String  bookKey;
	/**
	 * Set to null in onCreate when ads are disabled; onResume and clearPendingStats test it for
	 * null before using it.
	 */
	public static com.bridefen.android.ad.AdEngine adService = null;
	/**
	 * 广告相关end
	 */
	protected static int pageCursor;
	static String TAG = "Reader";
	/**
	 * Taken from the FROM extra only while still null, so a value from an earlier launch is kept
	 * until goBack clears it on its non-empty branch.
	 */
	public static String fromClass = null;
	/**
	 * 当前页数
	 */
	protected int currentIndex = 0;
	/**
	 * 总页数
	 */
	protected int pageCount = 0;
	/**
	 * 书籍的目录
	 */
	public String bookDir;
	public MyViewPager viewPager;
	/**
	 * Holds the catalog and page lookup; getPage is how every page id in this class becomes a
	 * BookChapter.
	 */
	public PageMetrics document;

	/**
	 * 当前页面对象
	 */
	public BookChapter currentPage;
	/**
	 * 上一个页面对象
	 */
	public BookChapter previousPage;
	/**
	 * Static screen layout that currently receives rendering; selectPage, selectSubPage and
	 * syncCurrentPage move it, and several methods shadow it with a parameter of the same name.
	 */
	public static AbsoluteLayout pageLayout;
	public static Account user;
	/**
	 * Set to currentIndex by showCurrentPage, and only when that index is not 0.
	 */
	protected static int counter;
	/**
	 * 根目录地址
	 */
	public static String rootPath;
	/**
	 * One ScrollLayout per catalog page, indexed like currentIndex; child 0 is the page's top
	 * screen and addSubViews appends one extra child per sub-page.
	 */
	protected ArrayList scrollLayouts;
	public ScrollLayout currentScroll;
	public GestureDetector gestureDetector;
	/**
	 * Each add below is preceded by a clear or a new list, so this list and slipLayouts hold at
	 * most the last qualifying ad of the page; both are reported and emptied in
	 * releaseCurrentPage.
	 */
	protected List textLayouts = null;
	protected List slipLayouts = null;
	public ProgressTracker leftCache;
	public ProgressTracker rightCache;

	/**
	 * PageAdEntry records whose slot-map values onResume overwrites with the resume time;
	 * flushRecords reports them and clearPendingStats empties them.
	 */
	public List pendingRecords;
	/**
	 * Stats URLs gathered while rendering; reportPageView sends them with startTime and endTime,
	 * and only releaseCurrentPage clears them.
	 */
	protected List linkUrls;
	protected long startTime;
	protected long endTime;
	/**
	 * Reset to "" whenever a page is released or its sub-pages are refreshed.
	 */
	public String lastRendered = "";
	protected ControllerPanel menuHelper;
	public SlidingMenu slidingMenu;
	/**
	 * Id of the page that was showing before the first hidden page opened; selectPage and
	 * goBackPage return to it once the hidden stack empties.
	 */
	protected String hiddenPageId;
	public List hiddenPages;
	public ChannelList book;
	/**
	 * 内容id
	 */
	public String contentId;
	protected ServiceConnection adConnection;
	public AdItem adRecord;
	/**
	 * Replaced from the comma-separated shareTypes extra, e.g. "1,3" becomes {"1", "3"}.
	 */
	public static String[] shareTypes = { "1", "2" };
	/**
	 * Set by selectPage during a jump to a sub-page, and cleared again when the parent page turns
	 * out to be at the same index.
	 */
	protected boolean inPageJump = false;
	public NetworkLoader networkLoader;
    
	/**
	 * Must run before anything that touches these collections; onCreate calls it before
	 * bindService because adConnection has to exist at that point. The gesture detector is built
	 * with this activity as its listener.
	 */
	public void initState() {
		Log.v(TAG, "start.......");
		currentPage = new BookChapter();
		gestureDetector = new GestureDetector(this);
		linkUrls = new ArrayList();
		pendingRecords = new ArrayList();
		leftCache = new ProgressTracker();
		rightCache = new ProgressTracker();
		adConnection = new AdServiceConnection(this);
		hiddenPages = new ArrayList();
	}

	/**
	 * 初始化, 各种监听器,动画监听器等等
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.v(TAG, "onCreate...");
		super.onCreate(savedInstanceState);
		// 全屏设置，隐藏窗口所有装饰, 在setContentView()之前调用.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Installs a process-wide handler each time an instance is created, replacing any earlier
		// one.
		Thread.setDefaultUncaughtExceptionHandler(new ReaderCrashHandler(this));

		// Resource values are loaded first so that the launch extras and the test JSON below can
		// override them, sdcardMode in particular.
		ReaderConfig.initFromResources(this);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		boolean netWork = false;

		Log.e(TAG, "Reader Initialization ...");
		if (bundle != null) {
			if (fromClass == null) {
				fromClass = bundle.getString("FROM");
			}

			bookKey = bundle.getString("key");
			rootPath = bundle.getString("rootPath");

			bookName = bundle.getString("NAME");
			channelCode = bundle.getString("channel_code");
			netWork = bundle.getBoolean("online");

			// Of these three checks the later ones win: bookName sets mode 1, but a "singlenews"
			// rootPath or a non-empty channel_code then sets 0, e.g. NAME "x" together with
			// channel_code "c" ends in mode 0.
			if (bookName != null) {
				// 单独阅读一本书
				ReaderConfig.sdcardMode = 1;
			}
			if (rootPath != null
					&& rootPath.equalsIgnoreCase("singlenews")) {
				// 单独阅读一篇文章
				ReaderConfig.sdcardMode = 0;
			}
			if (!TextUtils.isEmpty(channelCode)) {
				// 单独阅读一篇文章
				ReaderConfig.sdcardMode = 0;
			}
			String types = bundle.getString("shareTypes");
			if (types != null) {
				shareTypes = types.split(",");
			}

			contentId = bundle.getString("CONTENTID");

			// Start page index; Bundle.getInt yields 0 when the key is missing, and setupReader
			// clamps values past the last page.
			currentIndex = bundle.getInt("next");
			userId = bundle.getString("uid");

			user = (Account) bundle.getSerializable("user");

			// The JSON options are applied only for a test launch and after the resource config,
			// so they override it.
			if (bundle.getBoolean("isReadTest")) {
				String json = bundle.getString("readerOption");
				ReaderConfig.loadFromJson(json);
			}

		} else {
			ReaderConfig.sdcardMode = 0;
		}

		// The initializer is a singleton shared with setupReader, onDestroy and
		// clearAdjacentPages, which reads its isDoublePage flag.
		ReaderInitializer engine = ReaderInitializer.getInstance();
		engine.initCacheDirectory(Reader.this);
		initState();
		// 绑定广告服务
		if (ReaderConfig.adEnabled) {
			Log.v(TAG, "guang gao qi dong ...");
			bindService(new Intent(this, AdEngineService.class), adConnection,
					Service.BIND_AUTO_CREATE);
		} else {
			adService = null;
		}

		// 删除缓存目录
		deleteTempFolder();
		if (ReaderConfig.logEnabled) {
			String bookPath;
			// With no rootPath, the log folder is named after the last segment of the package
			// name. For example, package "a.b.reader" logs under
			// <external>/bridefen/reader/<logPath>.
			if (rootPath == null || "".equals(rootPath)) {
				String appFile = getPackageName();
				String appTitel = appFile;
				if (appTitel.indexOf(".") > 0) {
					appTitel = appFile.substring(appFile.lastIndexOf(".") + 1);
				}
				bookPath = Environment.getExternalStorageDirectory()
						+ "/bridefen/" + appTitel + File.separator
						+ ReaderConfig.logPath;
			} else {
				// rootPath is joined to logPath without a separator, so with a rootPath of
				// "/sdcard/books/" and a logPath of "log" the result is "/sdcard/books/log".
				bookPath = rootPath + ReaderConfig.logPath;
			}
			ReaderStats.getInstance().setBookPath(bookPath);
			ReaderStats.getInstance().init();
			ReaderStats.getInstance().setTitle(
					getString(ResourceIds.statsTitle));
		}

		// 设置显示菜单按钮
		if (ReaderConfig.menuVisible && channelCode == null) {
			engine.setContentView(getLayoutInflater().inflate(
					LayoutIds.readerMenuLayout, null));
		} else {
			engine.setContentView(getLayoutInflater().inflate(
					LayoutIds.readerLayout, null));
		}
		// Captured only after every override above, so the directory choice and the encryption
		// check see the final mode.
		int sdcardMode = ReaderConfig.sdcardMode;
		// Three layouts: "singlebook" reads either the configured SD-card path or "default/" in
		// assets; a rootPath plus bookName reads "<rootDir><bookName>/" on storage; anything else
		// takes the asset folder chosen by the engine.
		if (rootPath != null && rootPath != ""
				&& rootPath.equalsIgnoreCase("singlebook")) {
			// 单本访问 SDcard
			if (sdcardMode == 1) {
				bookDir = ReaderConfig.bookPath;
			} else {
				// 单本访问 Assets文件夹
				bookDir = "default/";
			}
			engine.createDirectories();
		} else if (null != rootPath && null != bookName) {
			// 访问SDCard 书在SD 卡上
			StoragePaths.init(rootPath);
			bookDir = StoragePaths.rootDir + bookName + "/";

		} else {
			// 多本访问assets文件夹 书在asset上
			bookDir = engine.getAssetFolder(this);
			engine.createDirectories();
		}
		// StoragePaths.outputDir is extended in place with a per-book segment on each onCreate.
		StoragePaths.outputDir = StoragePaths.outputDir + bookName + "/";

		// A book counts as encrypted when encryption.xml is present in its directory; in asset
		// mode the file is only opened to test for it, and a failed open leaves 0.
		int isEncrypted = 0;
		if (sdcardMode == 1) {
			if ((new File(bookDir + "encryption.xml")).exists()) {
				isEncrypted = 1;
			}
		} else {
			AssetManager assets = getAssets();
			InputStream inputStream = null;
			try {
				inputStream = assets.open(bookDir + "encryption.xml");
				isEncrypted = 1;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// An existing document is reused; otherwise one is created before the book metadata is
		// copied into it.
		if (document == null) {
			document = new PageMetrics();
		}
		document.setBookName(bookName);
		
		document.setBookKey(bookKey);
		document.setEncrypted(isEncrypted);
		document.setSdcardMode(sdcardMode);
		document.setChannelList(book);
		// On failure the method only logs, setupReader is not called, and viewPager and
		// scrollLayouts stay unset.
		boolean isLoaded = engine.loadBook(this, bookDir,
				document);
		// 判断加载是否成功true、false
		if (isLoaded) {

			// The online path does not call setupReader here; it builds a NetworkLoader with a
			// completion listener tied to this activity.
			if (netWork) {

				networkLoader = new NetworkLoader(
						this, new ReaderCompletionListener(this));
			} else {
				setupReader();
			}
		} else {
			Log.d(TAG, "Init Reader return false");
		}

	}

	/**
	 * Requires a successful loadBook, since the pager, page count and scroll layouts all come from
	 * the same engine state.
	 */
	public void setupReader() {
		ReaderInitializer engine = ReaderInitializer.getInstance();
		viewPager = engine.getViewPager();
		viewPager
				.setOnPageChangeListener(new ReaderPageChangeListener(this));
		pageCount = engine.getPageCount();

		// Clamps the requested start page, e.g. "next" 12 in a 10-page book becomes 9; with zero
		// pages it becomes -1.
		if (currentIndex >= pageCount) {
			currentIndex = pageCount - 1;
		}
		// showCurrentPage replaces this through syncCurrentPage with the page at currentIndex, so
		// the ad key set below belongs to that page.
		currentPage = document.getPage(this, (String) document
				.getCatalog().getPages().get(0));
		scrollLayouts = engine.getScrollLayouts();
		showCurrentPage();
		// The pages are filled before the content view is attached.
		setContentView(engine.getContentView());
		if (ReaderConfig.firstAppearMenu) {
			// Posted so that it runs only after the content view has been attached and laid out.
			engine.getContentView().post(
					new ContentReadyRunnable(this));
		}
		if (currentPage.getAdInfo() != null) {
			ImageCache.getInstance()
					.setCurrentKey(currentPage.getAdInfo().getKey());
		}

		gestureDetector.setIsLongpressEnabled(true);
		if (ReaderConfig.menuVisible && channelCode == null) {
			gestureDetector
					.setOnDoubleTapListener(new DoubleTapListener(this));
			menuHelper = new ControllerPanel(this, document);
		}
	}

	/**
	 * 在页面布局上添加当前页面的各类元素
	 */
	protected void renderPageContent(final BookChapter parent,
			final AbsoluteLayout currentLayout) {
		// Renders only when parent is the page in currentPage (ids compared case-insensitively),
		// so neighbours bound through getPageLayout get no elements; startTime is restarted here
		// as the page-view timer.
		Log.d("PaperReader", "updatePage parent :" + parent.getPageId());
		if (null != currentPage && null != currentLayout
				&& null != parent.getPageId()
				&& parent.getPageId().equalsIgnoreCase(currentPage.getPageId())) {

			ChannelFilter channelFilter;

			startTime = System.currentTimeMillis();

			channelFilter = new ChannelFilter();
			channelFilter.setPageId(parent.getPageId());
			if (null != parent.getAdInfo()) {
				if (null != parent.getAdInfo().getStats()) {
					linkUrls.add(parent.getAdInfo().getStats()
							.getValue());
				}
			}
			if (null != parent.getNestedSlots()
					&& parent.getNestedSlots().size() > 0) {
				for (final AdNestedSlot adNestedSlot : (List<AdNestedSlot>) parent
						.getNestedSlots()) {
					if (null != adNestedSlot.getStats()) {
						linkUrls.add(adNestedSlot.getStats()
								.getValue());
					}
					ImageElement adNested = new ImageElement(
							adNestedSlot);
					// When the layout already carries a listener, it is handed to the element so
					// that the existing listener stays in effect.
					if (currentLayout.getListener() == null) {
						adNested.addHotArea(this, currentLayout, document,
								channelFilter);
					} else {
						adNested.attachWithListener(this, currentLayout,
								document, channelFilter,
								currentLayout.getListener());
					}
				}
			}

			if (parent.getNestedItems() != null
					&& parent.getNestedItems().size() > 0) {
				for (final AdNestedItem adNestedItem : (List<AdNestedItem>) parent
						.getNestedItems()) {
					if (adNestedItem.getStats() != null) {
						linkUrls.add(adNestedItem.getStats().getValue());
					}
					TextLayoutItem textLayoutItem = new TextLayoutItem(
							adNestedItem);
					textLayoutItem.addHotArea(this, currentLayout,
							document, channelFilter);
				}
			}
			// getCommentParams is expected to return a list, because only its size is checked.
			if (parent != null && parent.getCommentParams().size() > 0) {
				for (VideoElement vc : (List<VideoElement>) parent
						.getCommentParams()) {
					VideoLayoutItem adItem = new VideoLayoutItem(vc);
					adItem.addHotArea(this, currentLayout, document,
							channelFilter);
				}
			}
			// Ads without a style are skipped. Slip-style ads detected by SlipAdChecker become
			// enabled BannerAdItems, type "slip" becomes a BannerAdItem without that call, and all
			// others become FloatAdItems; only ads that have an entry are recorded for the
			// element-count stats.
			if (parent.getPageAds() != null && parent.getPageAds().size() > 0) {
				for (final PageAdInfo pageAdInfo : (List<PageAdInfo>) parent
						.getPageAds()) {
					if (null != pageAdInfo.getStyle()) {
						if (SlipAdChecker.isSlipAd(pageAdInfo)) {
							BannerAdItem adItem = new BannerAdItem(pageAdInfo);
							adItem.setEnabled(true);
							adItem.addHotArea(this, currentLayout, document,
									channelFilter);
							if (null != pageAdInfo.getEntry()) {
								if (null != slipLayouts) {
									slipLayouts.clear();
									slipLayouts.add(adItem);
								} else {
									slipLayouts = new ArrayList();
									slipLayouts.add(adItem);
								}
							}
						} else if ("slip".equals(pageAdInfo.getType())) {
							BannerAdItem adItem = new BannerAdItem(pageAdInfo);
							adItem.addHotArea(this, currentLayout, document,
									channelFilter);
							if (null != pageAdInfo.getEntry()) {
								if (null != slipLayouts) {
									slipLayouts.clear();
									slipLayouts.add(adItem);
								} else {
									slipLayouts = new ArrayList();
									slipLayouts.add(adItem);
								}
							}
						} else {
							FloatAdItem adItem = new FloatAdItem(pageAdInfo);
							adItem.addHotArea(this, currentLayout, document,
									channelFilter);
							if (null != pageAdInfo.getEntry()) {
								if (null != textLayouts) {
									textLayouts.clear();
									textLayouts.add(adItem);
								} else {
									textLayouts = new ArrayList();
									textLayouts.add(adItem);
								}
							}
						}
					}
				}
			}

			if (parent.getHotspots() != null
					&& parent.getHotspots().size() > 0) {
				for (HotspotData hotspot : (List<HotspotData>) parent
						.getHotspots()) {
					HotspotController hotspotController = new HotspotController(
							hotspot);
					hotspotController.addHotArea(this, currentLayout,
							document, channelFilter);
				}
			}

			// A resolved type of 0 marks an action the resolver does not know, and it gets no
			// view.
			if (parent.getActions() != null && parent.getActions().size() > 0) {
				ActionTypeResolver converter = new ActionTypeResolver();
				for (HotArea actionData : (List<HotArea>) parent
						.getActions()) {
					int actionType = converter.resolve(actionData);
					if (actionType != 0) {
						ActionItem actionItem = new ActionItem(actionData,
								actionType);
						actionItem.addHotArea(this, currentLayout, document,
								channelFilter);
					}
				}
			}

			if (parent.getDynamicItems() != null
					&& parent.getDynamicItems().size() > 0) {
				for (DynamicItem dynamicItem : (List<DynamicItem>) parent
						.getDynamicItems()) {
					DynamicLayoutItem dynamicLayoutItem = new DynamicLayoutItem(
							dynamicItem);
					dynamicLayoutItem.addHotArea(this, currentLayout,
							document, channelFilter);
				}
			}

			if (parent.getTextItems() != null
					&& parent.getTextItems().size() > 0) {
				for (TextItem textItem : (List<TextItem>) parent
						.getTextItems()) {
					StyleLayoutItem styleLayoutItem = new StyleLayoutItem(
							textItem);
					styleLayoutItem.addHotArea(this,
							currentLayout, document, channelFilter);
				}
			}
			if (parent.getVideoItems() != null
					&& parent.getVideoItems().size() > 0) {
				for (VideoItem videoItem : (List<VideoItem>) parent
						.getVideoItems()) {
					MediaLayoutItem mediaLayoutItem = new MediaLayoutItem(
							videoItem);
					mediaLayoutItem.addHotArea(this, currentLayout,
							document, channelFilter);
				}
			}
			if (parent.getFloatItems() != null
					&& parent.getFloatItems().size() > 0) {
				for (FloatItem floatItem : (List<FloatItem>) parent
						.getFloatItems()) {
					FloatLayoutItem floatLayout = new FloatLayoutItem(
							floatItem);
					floatLayout.addHotArea(this, currentLayout, document,
							channelFilter);
				}
			}

			// The bottom decoration is added after every other element of the page.
			if (ReaderConfig.bottomMenu) {

				PageDecorator pageDecorator = new PageDecorator();
				pageDecorator.addDecoration(this, currentLayout, document);
			}
		}

	}

	/**
	 * Binds the given page into its layout and reports position to PageMediaManager. A hidden page
	 * counts one more history level than the current hiddenPages size. Returns the same layout it
	 * was given.
	 */
	public AbsoluteLayout getPageLayout(BookChapter parent, ScrollLayout sl,
			AbsoluteLayout pageLayout) {

		if (null != parent) {
			Log.d("PaperReader",
					"updatePage getPageLayout :" + parent.getPageId());
			// Opening a non-hidden page ends any hidden stack, so the level reported below is 0; a
			// hidden page reports the stack size plus one, e.g. 3 for a stack of 2.
			if (!parent.getMimeType().equalsIgnoreCase(
					"Application/x-BrideFen-Hidden")) {
				hiddenPages.clear();
				hiddenPageId = null;
				PageMediaManager.getInstance().updateProgress(currentIndex,
						sl.getCurrentScreen(), hiddenPages.size());
			} else {
				PageMediaManager.getInstance().updateProgress(currentIndex,
						sl.getCurrentScreen(), hiddenPages.size() + 1);
			}
			// For online, unlocked pages the NetworkLoader fills the page; a hidden page is
			// requested with index -1 and pauses the loader, while a normal page resumes it.
			if (networkLoader != null && !parent.isLocked()) {
				if (parent.getMimeType().equalsIgnoreCase(
						"Application/x-BrideFen-Hidden")) {
					networkLoader.loadPage(-1, sl.getCurrentScreen(),
							parent.getHref());
					networkLoader.pause();
				} else {
					networkLoader.loadPage(currentIndex,
							sl.getCurrentScreen(), parent.getHref());
					networkLoader.resume();
				}
			} else {
				// When the image cache is not suspended, the first child is dropped and rebuilt
				// from the page ad, and the newest cache entry gets apply(1) only if the ad view
				// was added.
				if (!ImageCache.getInstance().isSuspended()
						&& pageLayout.getChildCount() > 0) {
					pageLayout.removeViewAt(0);
					ChannelFilter channelFilter = new ChannelFilter();
					channelFilter.setPageId(parent.getPageId());
					if (null != parent.getAdInfo()) {
						AdLayoutItem adLayoutItem = new AdLayoutItem(
								parent.getAdInfo());
						if (adLayoutItem.addHotArea(this, pageLayout,
								document, channelFilter)) {
							if (!ImageCache.getInstance().getItems().isEmpty()) {
								((CacheEntry) ImageCache.getInstance()
										.getItems().lastElement()).apply(1);
							}
						}
					}
				}
				// Re-enables the paging and scrolling that selectPage switches off while a hidden
				// page is open.
				viewPager.setPagingEnabled(true);
				sl.setScrollEnabled(true);
				pageLayout.setOnTouchListener(this);
				// The ad binder receives the same history level that was reported to
				// PageMediaManager above.
				if (parent.getAdSlot() != null) {
					AdBinder adBinder = new AdBinder();
					adBinder.setPageIndex(currentIndex);
					adBinder.setScrollIndex(sl.getCurrentScreen());
					if (parent.getMimeType().equalsIgnoreCase(
							"Application/x-BrideFen-Hidden"))
						adBinder.bind(Reader.this, document,
								parent.getAdSlot(), pageLayout,
								hiddenPages.size() + 1);
					else
						adBinder.bind(Reader.this, document,
								parent.getAdSlot(), pageLayout,
								hiddenPages.size());
				}
				renderPageContent(parent, pageLayout);
			}
		}

		return pageLayout;
	}

	/**
	 * Returns the top screen for a valid index, or null when the index is out of range or has no
	 * scroll layout; opening a page this way always empties the hidden stack.
	 */
	public AbsoluteLayout preparePage(int index) {
		AbsoluteLayout layout;
		if (index >= 0 && index <= pageCount - 1) {
			hiddenPages.clear();
			if (scrollLayouts != null && index >= scrollLayouts.size()) {
				layout = null;
			} else {
				ScrollLayout scrollLayout = (ScrollLayout) scrollLayouts
						.get(index);
				layout = (AbsoluteLayout) scrollLayout.getChildAt(0);
				// A screen that already has more than one child only gets its sub-page containers;
				// otherwise the page is fully bound and recorded in the stats under currentIndex.
				if (layout.getChildCount() > 1) {
					BookChapter page = document.getPage(this,
							(String) document.getCatalog().getPages()
									.get(index));
					if (page != null) {
						addSubViews(page);
					}
				} else {
					BookChapter page;
					if (index != pageCount) {
						page = document.getPage(this, (String) document
								.getCatalog().getPages().get(index));
						// A page missing from the document returns the empty screen before any
						// stats are recorded.
						if (page == null) {
							return layout;
						}
						addSubViews(page);
						getPageLayout(page, scrollLayout, layout);
					} else {
						page = null;
					}
					ReaderStats.getInstance().recordPage(currentIndex, page);
					layout.setFocusable(true);
					layout.setLongClickable(true);
					gestureDetector.setIsLongpressEnabled(true);
				}
			}
		} else {
			layout = null;
		}
		return layout;
	}

	/**
	 * 退出阅读返回
	 */
	public void exitReader() {
		// Runs in order: stop the network loader, stop image loading, report view time and pending
		// records, clear temp files and media, reset the cursor and image cache, then leave
		// through goBack, which finishes the activity.
		if (networkLoader != null) {
			networkLoader.cancel();
		}
		// The shared image executor stops its queued loads; the next reader gets a new one.
		ImageLoader.getInstance().executor.shutdown();
		endTime = System.currentTimeMillis();
		AdStatsReporter.getInstance().reportPageView(linkUrls, startTime,
				endTime, currentPage.getPageId(), Reader.this);
		flushRecords();
		clearPendingStats();
		deleteTempFolder();
		PageMediaManager.getInstance().stopTracking();
		PageMediaManager.getInstance().clear();
		pageCursor = 0;
		ImageCache.getInstance().clear();
		goBack();
	}

	/**
	 * Back closes an open drawer or, if none is open, exits the reader; it is consumed in both
	 * cases, and other keys go to the default handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean consummed = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (menuHelper != null && menuHelper.drawer != null
					&& menuHelper.drawer.isOpen()) {
				menuHelper.drawer.close();
			} else {
				exitReader();
			}
			consummed = true;
			break;

		default:
			consummed = super.onKeyUp(keyCode, event);
			break;
		}
		return consummed;
	}

	/**
	 * Only RESULT_OK is handled: request 2 shares the current page id, request 3 shares using the
	 * returned data, and a failed share shows a toast.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 2:
				if (!ShareUtils.share(currentPage.getPageId())) {
					Toast.makeText(this, getString(ResourceIds.shareFailed),
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 3:
				if (!ShareUtils.shareWithData(Reader.this, data,
						currentPage.getPageId())) {
					Toast.makeText(this, getString(ResourceIds.shareFailed),
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A NullPointerException from the detector is treated as an unconsumed event.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (gestureDetector != null && event != null) {
			try {
				return gestureDetector.onTouchEvent(event);
			} catch (NullPointerException e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * Returning true on the down event lets the view keep delivering the rest of the gesture,
	 * which onFling needs.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	/**
	 * Active only with pageZoomIn on API 11 or later; the dominant axis decides, e.g. a fling from
	 * (300,200) to (100,220) has dx -200 against dy 20 and goes to the next page unless on the
	 * last one. It returns true whenever the mode is on, even if no move happened.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean isBackOrForward = false;
		if (ReaderConfig.pageZoomIn
				&& (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)) {

			if (Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY())) {
				if (e2.getX() - e1.getX() > 0 && currentIndex > 0) {
					switchPage(currentIndex - 1);
				} else if (e2.getX() - e1.getX() < 0
						&& currentIndex + 1 < pageCount) {
					switchPage(currentIndex + 1);
				}

			} else {
				if (e2.getY() - e1.getY() > 0
						&& currentScroll.getCurrentScreen() > 0) {
					// A downward fling moves to the previous screen of the current stack and an
					// upward one to the next, within 0 and childCount - 1.
					currentScroll.setCurrentScreen(currentScroll
							.getCurrentScreen() - 1);
					currentScroll.snapToNearestScreen();

				} else if (e2.getY() - e1.getY() < 0
						&& currentScroll.getCurrentScreen() + 1 < currentScroll
								.getChildCount()) {
					currentScroll.setCurrentScreen(currentScroll
							.getCurrentScreen() + 1);
					currentScroll.snapToNearestScreen();

				}

			}
			isBackOrForward = true;
		}

		return isBackOrForward;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Returns null when the asset cannot be opened.
	 */
	public AssetFileDescriptor openAssetFd(String fileName) {
		AssetManager am = getAssets();
		AssetFileDescriptor fileDescriptor = null;
		try {
			fileDescriptor = am.openFd(fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return fileDescriptor;
	}

	/**
	 * Does nothing for the current index; otherwise releases the current page, moves the pager and
	 * fills the target and its in-range neighbours.
	 */
	public void switchPage(int pageIndex) {
		if (currentIndex != pageIndex) {
			releaseCurrentPage();
			currentIndex = pageIndex;
			viewPager.setCurrentItem(currentIndex);
			loadPageLayout(pageIndex);
			if (pageIndex < pageCount - 1) {
				loadPageLayout(pageIndex + 1);
			}
			if (pageIndex > 0) {
				loadPageLayout(pageIndex - 1);
			}
		}
	}

	/**
	 * The argument is a page id, matched case-insensitively against the catalog; nothing happens
	 * when it names the current page.
	 */
	public void selectPage(String pageIndex) {
		int sub_1 = 0, sub_2;
		if (!currentPage.getPageId().equalsIgnoreCase(
				document.getPage(this, pageIndex)
						.getPageId())) {
			int i;
			// Returning to the page the hidden stack started from: this restores paging, closes
			// every history entry and clears the stack without releasing the page or moving the
			// pager.
			if (!TextUtils.isEmpty(hiddenPageId)
					&& hiddenPageId.equalsIgnoreCase(pageIndex)) {
				viewPager.setPagingEnabled(true);
				currentScroll.setScrollEnabled(true);
				currentPage = document.getPage(this,
						hiddenPageId);

				for (HistoryItem item : (List<HistoryItem>) hiddenPages) {
					item.close();
				}
				hiddenPages.clear();
				hiddenPageId = null;
				if (ProgressDialogHolder.dialog != null
						&& ProgressDialogHolder.dialog.isShowing()) {
					ProgressDialogHolder.dialog.dismiss();
				}
				return;
			}

			// When no catalog entry matches, currentIndex keeps its previous value.
			for (i = 0; i < document.getCatalog().getPages()
					.size(); i++) {
				if (((String) document.getCatalog().getPages().get(i))
						.equalsIgnoreCase(pageIndex)) {
					currentIndex = i;
					break;
				}
			}
			releaseCurrentPage();

			if (document.getPage(this, pageIndex) != null) {
				currentPage = document.getPage(this, pageIndex);
				// Points the image cache at the target page's ad key, or at "" when it has none.
				if (currentPage.getAdInfo() != null) {
					ImageCache.getInstance()
							.setCurrentKey(
									document.getPage(
											Reader.this, pageIndex)
											.getAdInfo().getKey());
				} else {
					ImageCache.getInstance()
							.setCurrentKey("");
				}

				// Hidden target already in the stack: it and every entry above it are closed and
				// removed, e.g. target B in [A,B,C] removes two entries to leave [A], and B is
				// pushed again as [A,B]. With an empty stack the released page, kept in
				// previousPage, becomes the return point.
				if ("Application/x-BrideFen-Hidden"
						.equalsIgnoreCase(currentPage.getMimeType())) {
					if (hiddenPages.size() > 0) {
						int s = hiddenPages.size();
						for (int hp = 0; hp < s; hp++) {
							HistoryItem temp = (HistoryItem) hiddenPages
									.get(hp);
							if (temp.getPageId()
									.equalsIgnoreCase(
											pageIndex)) {
								int index = hiddenPages.lastIndexOf(temp);
								s = hiddenPages.size();
								for (int index_s = index + 1; index_s <= s; index_s++) {
									((HistoryItem) hiddenPages
											.remove(hp)).close();
								}
								break;
							}
						}
					} else {
						hiddenPageId = previousPage.getPageId();
					}
					HistoryItem item = new HistoryItem(Reader.this,
							pageLayout, document, currentPage);
					hiddenPages.add(item);
					// Paging and scrolling stay locked until the stack empties; neighbour loading
					// is skipped by returning here.
					viewPager.setPagingEnabled(false);
					currentScroll.setScrollEnabled(false);
					return;
				}

				// Every screen of the target stack is emptied, and pageLayout becomes the screen
				// at the stack's current scroll position.
				currentScroll = (ScrollLayout) scrollLayouts
						.get(currentIndex);

				for (i = 0; i < currentScroll.getChildCount(); i++) {
					AbsoluteLayout parent = (AbsoluteLayout) currentScroll
							.getChildAt(i);
					parent.removeAllViews();
					if (currentScroll.getCurrentScreen() == i) {
						pageLayout = parent;
					}
				}
				clearAdjacentPages(currentIndex - 1);
				clearAdjacentPages(currentIndex + 1);

				// For a sub-page, the screen index comes from getSubPageCount and the page index
				// from its parent's catalog position; inPageJump stays true only when that parent
				// lies at a different index.
				if (currentPage.getSubPageCount() > 0) {
					sub_1 = currentPage.getSubPageCount();
					inPageJump = true;
					// 在线跳至指定目录
					for (i = 0; i < document.getCatalog().getPages()
							.size(); i++) {
						if (((String) document
								.getCatalog()
								.getPages()
								.get(i))
								.equalsIgnoreCase(
										currentPage.getParent()
												.getPageId())) {
							sub_2 = currentIndex;
							currentIndex = i;
							if (sub_2 == currentIndex) {
								inPageJump = false;
							}
							break;
						}
					}
					currentScroll = (ScrollLayout) scrollLayouts
							.get(currentIndex);
					if (currentPage.getParent() != null) {
						addSubViews(currentPage.getParent());
					}
					pageLayout = (AbsoluteLayout) currentScroll
							.getChildAt(sub_1);
					clearAdjacentPages(currentIndex);
					refreshSubPages(sub_1);
					selectSubPage(sub_1);
					loadSubPage(sub_1 - 1);
					loadSubPage(sub_1 + 1);
				} else {
					loadPageLayout(currentIndex);
					addSubViews(currentPage);
				}
				loadPageLayout(currentIndex + 1);
				loadPageLayout(currentIndex - 1);
				if (currentPage.getSubPages() != null) {
					loadSubPage(1);
				}
				viewPager.setCurrentItem(currentIndex);
				// sub_1 starts at 0 and is only ever set to the sub-page count, so this snap runs
				// on every non-hidden jump, to screen 0 for ordinary pages.
				if (sub_1 != -1) {
					currentScroll.snapToScreen(sub_1);
				}
			}
		}

	}

	/**
	 * Stops and detaches media, then stamps endTime and reports view time, element counts and
	 * pending records for the current page.
	 */
	@Override
	protected void onPause() {

		Log.v(TAG, "onPause");
		endTime = System.currentTimeMillis();
		PageMediaManager.getInstance().pausePlayback();
		PageMediaManager.getInstance().releaseAudio();
		if (PageMediaManager.player != null) {
			PageMediaManager.player.pause();
		}
		PageMediaManager.getInstance().setPlaybackListener((PlaybackListener) null);
		PageMediaManager.getInstance().setVideoView((VideoPanel) null);
		AdStatsReporter.getInstance().reportPageView(linkUrls, startTime,
				endTime, currentPage.getPageId(), Reader.this);
		AdStatsReporter.getInstance().reportElementCounts(slipLayouts,
				textLayouts, startTime, endTime, currentPage.getPageId(),
				Reader.this);
		flushRecords();
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.v(TAG, "onResume");

		// Every pending record's slot times are reset to the resume time, so measuring starts
		// again from here.
		startTime = System.currentTimeMillis();
		if (!pendingRecords.isEmpty()) {
			for (PageAdEntry pageAdInfo : (List<PageAdEntry>) pendingRecords) {
				for (Map.Entry entry : (Set<Map.Entry>) pageAdInfo.getSlotMap()
						.entrySet()) {
					entry.setValue(String.valueOf(startTime));
					Log.v(TAG, String.valueOf(startTime));
				}
			}
		}

		// 上报广告耗时
		if (adService != null && adStartTime > 0 && adRecord != null) {
			try {
				adService.reportAdEvent(ReportType.PAGE_VIEW,
						"1",
						adRecord.getAdId(), adStartTime, System
								.currentTimeMillis()
								- adStartTime, contentId,
						currentPage.getPageId());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			adRecord = null;
		}
		PageMediaManager.getInstance().resumeAutoStartTracking();
		PageMediaManager.getInstance().setResumeListener((PlaybackListener) null);
		PageMediaManager.getInstance().resumeAudio();

		if (PageMediaManager.player != null) {
			PageMediaManager.player.start();
		}

		PageMediaManager.getInstance().setResumedVideoView((VideoPanel) null);
	}

	/**
	 * Unbinds under the same adEnabled condition that onCreate used to bind, then stops media and
	 * clears the initializer's caches.
	 */
	@Override
	public void onDestroy() {
		Log.v(TAG, "onDestry...???");
		PageMediaManager.getInstance().stopTracking();
		PageMediaManager.getInstance().setReleaseListener((PlaybackListener) null);
		PageMediaManager.getInstance().reset();

		PageMediaManager.getInstance().clear();
		if (ReaderConfig.adEnabled) {
			Log.v(TAG, "广告服务解除绑定");
			unbindService(adConnection);
		}
		PageMediaManager.getInstance().reset();
		PageMediaManager.getInstance().stopAll();
		ReaderInitializer.getInstance().clearCaches();

		super.onDestroy();

	}

	/**
	 * 获取当前页码
	 * 
	 * @return
	 */
	public int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * Only logs the new orientation.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.d("isRun", "onConfigurationChanged");
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.d("isRun", "当前屏幕切换成横屏显示");
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.d("isRun", "当前屏幕切换成竖屏显示");
		}
	}

	/**
	 * Screen 0 is the parent page itself: an index of 0 or less returns to the parent and rebinds
	 * its top screen. Screen k shows sub-page k - 1, e.g. index 2 shows subPages.get(1) on child
	 * 2.
	 */
	public void selectSubPage(int subPageIndex) {
		if (subPageIndex <= 0) {
			if (currentPage.getParent() != null) {
				currentPage = currentPage.getParent();
			}
			pageLayout = preparePage(currentIndex);
		} else {
			if (currentPage == null
					|| (currentPage.getParent() == null && (currentPage
							.getSubPages() == null || currentPage.getSubPages()
							.size() < 1))) {
				// Gives up when there is no current page, or when the page has neither a parent
				// nor any sub-pages.
				return;
			} else {
				if (currentPage.getParent() == null) {
					if (currentPage.getSubPages().get(subPageIndex - 1) != null) {
						currentPage = (BookChapter) currentPage.getSubPages().get(
								subPageIndex - 1);
					}
				} else {
					currentPage = (BookChapter) currentPage.getParent().getSubPages()
							.get(subPageIndex - 1);
				}
				pageLayout = (AbsoluteLayout) currentScroll
						.getChildAt(subPageIndex);
				ReaderStats.getInstance().recordPage(currentIndex, currentPage);
				getPageLayout(currentPage, currentScroll,
						pageLayout);
				pageLayout.setFocusable(true);
				pageLayout.setLongClickable(true);
				gestureDetector.setIsLongpressEnabled(true);
			}
		}

	}

	/**
	 * Fills a screen without changing currentPage; indexes past the sub-page count leave pageId
	 * null, e.g. index 4 with 3 sub-pages loads nothing.
	 */
	public void loadSubPage(int subPageIndex) {

		AbsoluteLayout parent = (AbsoluteLayout) currentScroll
				.getChildAt(subPageIndex);
		String pageId = null;

		if (subPageIndex <= 0) {
			loadPageLayout(currentIndex);
		} else {
			if (currentPage.getParent() == null
					&& subPageIndex <= currentPage.getSubPages().size()) {
				if (currentPage.getSubPages().get(subPageIndex - 1) != null) {
					pageId = ((BookChapter) currentPage.getSubPages()
							.get(subPageIndex - 1)).getPageId();
				}
			} else if (subPageIndex <= currentPage.getParent().getSubPages()
					.size()) {
				pageId = ((BookChapter) currentPage.getParent().getSubPages()
						.get(subPageIndex - 1)).getPageId();
			}

			if (pageId != null) {
				BookChapter page = document.getPage(this,
						pageId);
				loadPageContent(page, parent);
			}
		}

	}

	/**
	 * Acts on currentScroll and adds one empty screen per sub-page only while the stack has just
	 * its top screen, so repeated calls add no duplicates.
	 */
	public void addSubViews(final BookChapter parent) {
		if (parent.getSubPages() != null
				&& currentScroll.getChildCount() == 1) {
			for (int i = 0; i < parent.getSubPages().size(); i++) {
				AbsoluteLayout parentLayout = new AbsoluteLayout(this);
				currentScroll.addView(parentLayout);
			}
		}
	}

	/**
	 * Refreshes the screens above and below the given sub-page and the neighbouring page stacks.
	 */
	public void refreshAround(int index) {
		loadSubPage(index + 1);
		loadSubPage(index - 1);
		loadPageLayout(currentIndex + 1);
		loadPageLayout(currentIndex - 1);
	}

	/**
	 * The image cache key moves to the chosen sub-page's ad key, or to the parent's (or "") for
	 * index 0; a sub-page without an ad leaves the key unchanged.
	 */
	public void refreshSubPages(int pageIndex) {
		lastRendered = "";
		deleteTempFolder();
		BookChapter parentPage = document
				.getPage(this, (String) document.getCatalog()
						.getPages().get(currentIndex));
		String adKey = "";
		if (parentPage.getSubPages() != null && pageIndex > 0) {
			BookChapter bc = (BookChapter) parentPage.getSubPages().get(pageIndex - 1);
			if (bc.getAdInfo() != null) {
				adKey = bc.getAdInfo().getKey();
				ImageCache.getInstance().setCurrentKey(adKey);
				ImageCache.getInstance().markKey(adKey);

			}
		}
		if (0 == pageIndex) {
			if (null != parentPage.getAdInfo()) {
				adKey = parentPage.getAdInfo().getKey();
			}
			ImageCache.getInstance().setCurrentKey(adKey);
			ImageCache.getInstance().markKey(adKey);
		}
		clearAdjacentPages(currentIndex - 1);
		clearAdjacentPages(currentIndex + 1);

		// Adjacent screens are emptied so that they are rebuilt on the next load.
		if (pageIndex + 1 < currentScroll.getChildCount()) {
			AbsoluteLayout nextParent = (AbsoluteLayout) currentScroll
					.getChildAt(pageIndex + 1);

			nextParent.removeAllViews();
		}

		if (pageIndex - 1 > -1) {
			AbsoluteLayout prevParent = (AbsoluteLayout) currentScroll
					.getChildAt(pageIndex - 1);

			prevParent.removeAllViews();
		}

		if (!ImageCache.getInstance().isSuspended()) {
			loadSubPage(pageIndex);
		}
	}

	/**
	 * Index pageCount is the extra final screen built by LinkLayoutBuilder, and any exception
	 * while building it is ignored.
	 */
	public void loadPageLayout(final int index) {
		if (index <= pageCount && index >= 0) {
			if (index == pageCount) {

				try {
					ScrollLayout sl = (ScrollLayout) scrollLayouts.get(index);
					AbsoluteLayout pl = (AbsoluteLayout) sl.getChildAt(0);
					LinkLayoutBuilder builder = new LinkLayoutBuilder();
					builder.buildLinkLayout(Reader.this, pl, document,
							bookName);

				} catch (Exception e) {

				}

			} else {
				BookChapter parentPage = document.getPage(this,
						(String) document.getCatalog().getPages()
								.get(index));

				if (scrollLayouts == null || scrollLayouts.size() > index) {
					ScrollLayout scrollLayout = (ScrollLayout) scrollLayouts
							.get(index);
					AbsoluteLayout parentLayout = (AbsoluteLayout) scrollLayout
							.getChildAt(0);

					// Rebuilds when the top screen is empty, or when its first child is neither a
					// page-ad view nor an image on an unlocked page, e.g. a TAG_IMAGE child is
					// kept for an unlocked page but rebuilt once the page is locked.
					if (parentLayout.getChildCount() < 1
							|| (parentLayout.getChildAt(0).getTag() == null
									|| !((String) parentLayout.getChildAt(0)
											.getTag())
											.equalsIgnoreCase(AdLayoutItem.TAG_PAGE))
							&& (parentLayout.getChildAt(0).getTag() == null
									|| !((String) parentLayout.getChildAt(0)
											.getTag())
											.equalsIgnoreCase(AdLayoutItem.TAG_IMAGE)
									|| parentPage.isLocked())) {

						BackgroundUtils.applyBackground(this, parentLayout);
						// The page id is stored on the screen under ViewIds2.pageIdTag.
						parentLayout.setTag(ViewIds2.pageIdTag,
								parentPage.getPageId());

						// Online, unlocked pages with an image path are shown as one full-page
						// image instead of their ad view.
						if (networkLoader != null
								&& !parentPage.isLocked()
								&& !TextUtils
										.isEmpty(parentPage.getImagePath())) {
							loadImagePage(parentLayout,
									parentPage.getImagePath());
						} else {
							ChannelFilter channelFilter = new ChannelFilter();
							channelFilter.setPageId(parentPage.getPageId());
							if (null != parentPage.getAdInfo()) {
								AdLayoutItem adLayoutItem = new AdLayoutItem(
										parentPage.getAdInfo());
								if (adLayoutItem.addHotArea(this,
										parentLayout, document,
										channelFilter)) {
									if (!ImageCache.getInstance().getItems()
											.isEmpty()) {
										((CacheEntry) ImageCache
												.getInstance()
												.getItems()
												.lastElement())
												.apply(1);
									}
								}

							} else {
								// A hidden page without an ad gets a transparent background
								// instead of the one applied above.
								if ("Application/x-BrideFen-Hidden"
										.equalsIgnoreCase(parentPage
												.getMimeType())) {
									parentLayout
											.setBackgroundColor(Color.TRANSPARENT);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Uses the same rebuild rule as loadPageLayout, but for any given screen; apply(1) runs on the
	 * newest cache entry whether or not the ad view was added.
	 */
	public void loadPageContent(BookChapter currentChapter,
			AbsoluteLayout absoluteLayout) {
		if (absoluteLayout.getChildCount() < 1
				|| (absoluteLayout.getChildAt(0).getTag() == null
						|| !((String) absoluteLayout.getChildAt(0).getTag())
								.equalsIgnoreCase(AdLayoutItem.TAG_PAGE))
				&& (absoluteLayout.getChildAt(0).getTag() == null
						|| !((String) absoluteLayout.getChildAt(0).getTag())
								.equalsIgnoreCase(AdLayoutItem.TAG_IMAGE)
						|| currentChapter.isLocked())) {
			BackgroundUtils.applyBackground(this, absoluteLayout);

			if (networkLoader != null && !currentChapter.isLocked()
					&& !TextUtils.isEmpty(currentChapter.getImagePath())) {
				loadImagePage(absoluteLayout, currentChapter.getImagePath());
			} else {
				ChannelFilter channelFilter = new ChannelFilter();
				channelFilter.setPageId(currentChapter.getPageId());
				if (null != currentChapter.getAdInfo()) {
					AdLayoutItem adLayoutItem = new AdLayoutItem(
							currentChapter.getAdInfo());
					adLayoutItem.addHotArea(this, absoluteLayout,
							document, channelFilter);
					if (!ImageCache.getInstance().getItems()
							.isEmpty()) {
						((CacheEntry) ImageCache
								.getInstance().getItems().lastElement())
								.apply(1);
					}
				} else {
					if ("Application/x-BrideFen-Hidden".equalsIgnoreCase(currentChapter.getMimeType())) {
						absoluteLayout.setBackgroundColor(Color.TRANSPARENT);
					}
				}
			}
		}
	}

	/**
	 * The image fills the whole page area and carries TAG_IMAGE, which is what lets the rebuild
	 * checks recognize an already filled page.
	 */
	public void loadImagePage(AbsoluteLayout pageLayout, String imageName) {
		ImageView imageView = new ImageView(this);
		android.widget.AbsoluteLayout.LayoutParams params = PageElement
				.createLayoutParams(document, 0, 0,
						document.getPageWidth(), document.getPageHeight());
		ImageLoader.getInstance()
				.displayImage(imageView, this, document, imageName, null,
						params, null);
		imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
		imageView.setTag(AdLayoutItem.TAG_IMAGE);
		pageLayout.addView(imageView, params);

	}

	/**
	 * Both branches of this check test the same thing, so any index at or beyond pageCount
	 * returns, e.g. 10 with 10 pages; negative indexes and an empty layout list return as well.
	 */
	protected void clearAdjacentPages(int index) {
		if ((ReaderInitializer.isDoublePage && index + 1 > pageCount)
				|| (!ReaderInitializer.isDoublePage && index + 1 > pageCount)) {
			return;
		}
		if (index < 0 || index == pageCount
				|| (scrollLayouts != null && scrollLayouts.size() == 0)) {
			return;
		}
		ScrollLayout layout = (ScrollLayout) scrollLayouts
				.get(index);
		for (int i = 0; i < layout.getChildCount(); i++) {
			AbsoluteLayout pageLayout = (AbsoluteLayout) layout
					.getChildAt(i);

			pageLayout.removeAllViews();
		}

		// After clearing, the image cache is pointed at the current page's id, or cleared when
		// that id is empty.
		if (currentIndex < pageCount) {
			BookChapter parent = document.getPage(this,
					(String) document.getCatalog().getPages().get(currentIndex));
			if (parent != null && parent.getPageId() != null
					&& !parent.getPageId().equalsIgnoreCase("")) {
				ImageCache.getInstance().setPageId(
						parent.getPageId());
			} else {
				ImageCache.getInstance().clear();
			}
		}
	}

	/**
	 * Works from pageCursor rather than currentIndex.
	 */
	public void loadNeighbors() {

		loadPageLayout(pageCursor + 1);
		loadPageLayout(pageCursor - 1);
	}

	/**
	 * Page 0 only preloads the next page and does not move the pager; other indexes load both
	 * neighbours, move the pager and update counter.
	 */
	public void showCurrentPage() {
		syncCurrentPage();
		loadPageLayout(currentIndex);
		preparePage(currentIndex);

		if(currentIndex == 0){
			loadPageLayout(currentIndex + 1);
		}else{
			loadPageLayout(currentIndex + 1);
			loadPageLayout(currentIndex - 1);
			viewPager.setCurrentItem(currentIndex);
			counter = currentIndex;
		}

		if (currentIndex != pageCount) {
			if (currentPage.getSubPages() != null) {
				loadSubPage(1);
			}
		}
	}

	/**
	 * currentPage becomes null when currentIndex is past the catalog; scrollLayouts must still
	 * have an entry at that index.
	 */
	public void syncCurrentPage() {

		if (document.getCatalog().getPages().size() > currentIndex) {
			currentPage = document.getPage(this, (String) document.getCatalog()
					.getPages().get(currentIndex));
		} else {
			currentPage = null;
		}
		
		currentScroll = (ScrollLayout) scrollLayouts.get(currentIndex);
		pageLayout = (AbsoluteLayout) currentScroll.getChildAt(0);
	}

	/**
	 * Does nothing when there is no current page. The page is kept in previousPage for hidden-page
	 * return, and the view time is reported before linkUrls is cleared, just as the element counts
	 * are reported before their lists are emptied.
	 */
	public void releaseCurrentPage() {
		if (currentPage != null) {
			previousPage = null;
			previousPage = currentPage;
			PageMediaManager.getInstance().reset();
			PageMediaManager.getInstance().stopAll();
			PageMediaManager.getInstance().setReleaseListener((PlaybackListener) null);
			PageMediaManager.getInstance().stopPlayback();
			PageMediaManager.getInstance().clear();
			endTime = System.currentTimeMillis();
			AdStatsReporter.getInstance().reportPageView(linkUrls,
					startTime, endTime, currentPage.getPageId(),
					Reader.this);
			linkUrls.clear();
			flushRecords();
			clearPendingStats();
			AdStatsReporter.getInstance().reportElementCounts(slipLayouts,
					textLayouts, startTime, endTime,
					currentPage.getPageId(), Reader.this);
			if (textLayouts != null) {
				textLayouts.clear();
			}
			if (slipLayouts != null) {
				slipLayouts.clear();
			}

			lastRendered = "";
			deleteTempFolder();

			PageMediaManager.getInstance().setSwitchedVideoView((VideoPanel) null);
			PageMediaManager.getInstance().saveVideoBookmark();
			PageMediaManager.getInstance().saveVideoDuration();
			currentScroll.resetZoom();
			if (ProgressDialogHolder.dialog != null
					&& ProgressDialogHolder.dialog.isShowing()) {
				ProgressDialogHolder.dialog.dismiss();
			}
			SelectionToolbar.getInstance(this).hide();

		}
	}

	public void onPageCleared() {

	}

	/**
	 * Reports the pending records against the current page without removing them;
	 * clearPendingStats does that.
	 */
	public void flushRecords() {
		AdStatsReporter.getInstance().reportElements(pendingRecords,
				currentPage.getPageId(), Reader.this);
	}

	/**
	 * Reports the tracker's progress against the current page.
	 */
	public void saveNotes(ProgressTracker tracker) {

		AdStatsReporter.getInstance().reportVideo(tracker,
				currentPage.getPageId(), Reader.this);

	}

	/**
	 * Clears the records only while an ad service is bound.
	 */
	public void clearPendingStats() {
		if (adService != null && pendingRecords.size() > 0) {
			pendingRecords.clear();
		}
	}

	/**
	 * Pops the top hidden page and needs a non-empty stack, because remove(-1) throws
	 * IndexOutOfBoundsException; once the stack empties, paging resumes at hiddenPageId.
	 */
	public void goBackPage() {
		releaseCurrentPage();
		hiddenPages.remove(hiddenPages.size() - 1);

		if (hiddenPages.size() == 0) {
			viewPager.setPagingEnabled(true);
			currentScroll.setScrollEnabled(true);
			currentPage = document.getPage(this, hiddenPageId);
		} else {
			currentPage = document.getPage(this,
					((HistoryItem) hiddenPages.get(hiddenPages.size() - 1)).getPageId());
		}
		PageMediaManager.getInstance().updateProgress(currentIndex,
				currentScroll.getCurrentScreen(), hiddenPages.size());
	}

	// 删除缓存文件
	public void deleteTempFolder() {
		// Recursively deletes StoragePaths.tempDir, passing bookDir to the cleaner once it is set.
		Log.v(TAG, "shan chu wen jia temp");
		FileCleaner fc = new FileCleaner();
		if (!TextUtils.isEmpty(bookDir)) {
			fc.setDir(bookDir);
		}
		fc.deleteRecursive(new File(StoragePaths.tempDir));
	}

	/**
	 * 返回到之前的activity
	 */
	public void goBack() {
		// Without fromClass, the launch intent is returned to the caller with the bookmark index
		// and user, but only when it has extras; otherwise the named class is started. A freshly
		// built Intent has no extras, so the user is not attached on that branch.
		Intent intent;
		System.out.println("Reader goBack from :" + fromClass);
		if (fromClass == null || fromClass.equals("")) {
			intent = getIntent();
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				bundle.putInt("defaultBookMark", currentIndex);
				bundle.putSerializable("user", user);
				intent.putExtras(bundle);
				setResult(Activity.RESULT_OK, intent);
			}
			Reader.this.finish();
		} else {
			try {
				intent = new Intent(Reader.this, Class.forName(fromClass));
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				intent = null;
			}
			if (intent != null) {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					bundle.putSerializable("user", user);
					intent.putExtras(bundle);
				}
				this.startActivity(intent);
			}
			fromClass = null;
			Reader.this.finish();
		}
		overridePendingTransition(0, android.R.anim.fade_out);
	}

	/**
	 * Returns the static service, which is null when ads are disabled.
	 */
	@Override
	public com.bridefen.android.ad.AdEngine getAdService() {

		return adService;
	}

	// 重新加载当前页面
	public void refreshCurrentPage() {
		// Empties the three stacks around pageCursor and the image cache, then refills and rebinds
		// pageLayout for the current page.
		clearAdjacentPages(pageCursor - 1);
		clearAdjacentPages(pageCursor);
		clearAdjacentPages(pageCursor + 1);
		ImageCache.getInstance().clear();
		loadPageContent(currentPage, pageLayout);
		getPageLayout(currentPage, currentScroll, pageLayout);
	}

	
}
