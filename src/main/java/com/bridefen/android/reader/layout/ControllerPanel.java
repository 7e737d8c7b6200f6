/*
 * Builds the reader's controller overlay from views in the hosting Activity's layout: a sliding
 * drawer with a page gallery, a seek bar with page label, a chapter list and buttons. The
 * constructor wires listener objects that keep a reference back to this panel and read or change
 * its package-visible fields, such as the drawer, gallery, seek bar, label, currentIndex and
 * executor. Each time the drawer opens, the show listener fills the gallery or the seek bar
 * through setupGallery and setupSeekBar. The hide, close and scheduleHide paths shut the
 * single-thread executor down, and the show listener recreates it.
 */
package com.bridefen.android.reader.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bridefen.android.pad.test.DrawableIds;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ViewIds;
import com.bridefen.android.reader.common.ImageCache;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.mainfile.ReaderConfig;
import com.bridefen.android.reader.mainfile.ReaderInitializer;
import com.bridefen.android.reader.model.ChapterItem;
import com.bridefen.android.reader.view.MultiDirectionSlidingDrawer;
import com.bridefen.android.reader.view.MyGallery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ControllerPanel {

	public MultiDirectionSlidingDrawer drawer;
	Context context;
	/**
	 * Set only when the context is a Reader; setupSeekBar and setupGallery call it without a
	 * check, so they need a Reader context.
	 */
	Reader reader;
	MyGallery gallery;
	LinearLayout galleryBar;
	TextView pageLabel;
	SeekBar seekBar;
	FrameLayout container;
	static String TAG = "ControllerWindow";
	PageMetrics pageInfo;
	private int screenWidth;
	private int screenHeight;
	private List controlViews;
	private ListView listView;
	/**
	 * Derived from page size, not screen orientation: a page wider than it is tall counts as
	 * landscape, and equal sides count as portrait.
	 */
	private boolean portrait; // true: 为竖版
	/**
	 * Number of catalog pages, refreshed in setupSeekBar; gallery indexes at or above it get the
	 * end-page title.
	 */
	int pageCount;
	String label;
	/**
	 * A quarter of the screen width, with 40 px taken off first in portrait, e.g. a 1080 px screen
	 * gives 260 in portrait and 270 otherwise.
	 */
	int thumbnailWidth;
	LinearLayout listPanel;
	LinearLayout detailPanel;
	/**
	 * Gallery position last selected; set by setupGallery and by GallerySelectionListener.
	 */
	int currentIndex;

	/**
	 * A shut-down executor cannot take new tasks, so ControllerShowListener replaces it when it
	 * finds it shut down.
	 */
	ExecutorService executor = Executors.newSingleThreadExecutor();  //单线程线程池

	public ControllerPanel(Context context, PageMetrics pageInfo) {
		this.context = context;
		this.pageInfo = pageInfo;
		// The cast requires an Activity context, and every lookup below searches that Activity's
		// current content view, so that layout must already be set.
		drawer = (MultiDirectionSlidingDrawer) ((Activity) context)
		.findViewById(ViewIds.controller_drawer);
		
		if (context instanceof Reader)
			reader = (Reader) context;
		screenWidth = pageInfo.getScreenWidth();
		screenHeight = pageInfo.getScreenHeight();
		gallery = (MyGallery) ((Activity) context).findViewById(ViewIds.page_gallery);
		listView = (ListView) ((Activity) context).findViewById(ViewIds.chapter_list);
		controlViews = new ArrayList();

		container = (FrameLayout) ((Activity) context).findViewById(ViewIds.controller_frame);

		pageLabel = (TextView) ((Activity) context).findViewById(ViewIds.page_label);
		seekBar = (SeekBar) ((Activity) context).findViewById(ViewIds.page_seekbar);
		// The seek bar takes 90% of the screen width, e.g. 720 px gives 648.
		seekBar.getLayoutParams().width = (int) (screenWidth * 0.9);
		galleryBar = (LinearLayout) ((Activity) context).findViewById(ViewIds.gallery_bar);
		final ImageView handle = (ImageView) ((Activity) context).findViewById(ViewIds.drawer_handle);
		final Button imgbtn = (Button) ((Activity) context).findViewById(ViewIds.close_button);
		final ControllerWindowDisplay controllerWindowDisplay = (ControllerWindowDisplay) ((Activity) context)
		.findViewById(ViewIds.controller_display);
		controllerWindowDisplay.setListener(new PanelController(this));
		
		final Button sharebtn = (Button) ((Activity) context).findViewById(ViewIds.share_button);//分享按钮
		// The share button is hidden unless night mode is on; while it is GONE, the listener set
		// on it below is never reached.
		if(!ReaderConfig.nightMode)
			sharebtn.setVisibility(View.GONE);
		Button toggleBtn = (Button) ((Activity) context)
			.findViewById(ViewIds.toggle_button);
		Button optionBtn = (Button) ((Activity) context)
		.findViewById(ViewIds.option_button);
		listPanel = (LinearLayout) ((Activity) context)
			.findViewById(ViewIds.list_panel);
		detailPanel = (LinearLayout) ((Activity) context)
			.findViewById(ViewIds.detail_panel);
		// The detail panel starts hidden.
		detailPanel.setVisibility(View.GONE);
		
		LinearLayout exitbtn = (LinearLayout) ((Activity) context).findViewById(ViewIds.exit_area);
		exitbtn.setOnClickListener(new ControllerToggleClickListener(this) );
		
		drawer.setOnHideListener(new ControllerHideListener(this,handle,context) );
		
		drawer.setOnShowListener(new ControllerShowListener(this,context,handle,controllerWindowDisplay,pageInfo));

		if (pageInfo.getPageWidth() > pageInfo.getPageHeight())
			this.portrait = false;
		else
			portrait = true;
		imgbtn.setOnClickListener(new ControllerCloseListener(this) );
		
		toggleBtn.setOnClickListener(new ControllerExtraClickListener(this) );
		
		//点击分享
		sharebtn.setOnClickListener(new ShareClickListener(this,context));
		
		optionBtn.setOnClickListener(new ControllerOptionClickListener(this,context,pageInfo));

		// 设置gallery显示每张图片的间距
		if (this.portrait) {
			gallery.setSpacing(10);
			thumbnailWidth = (pageInfo.getScreenWidth() - 40) / 4;
		} else {
			gallery.setSpacing(0);
			thumbnailWidth = pageInfo.getScreenWidth() / 4;
		}
	}


	// 初始化滑动条
	final void setupSeekBar(Context context, PageMetrics pageInfo) {
		// pageCount is read again on each call, and the gallery is rebuilt before the seek bar
		// range is set.
		this.pageCount = pageInfo.getCatalog().getPages().size();
		
		setupGallery(context,pageInfo);
		// 初始化seekbar
		int currentPage = reader.getCurrentIndex();
		int total = this.pageCount;
		// Double-page mode adds one position, e.g. 10 pages give max 10 (positions 0..10) instead
		// of 9; the extra index equals pageCount.
		if (ReaderInitializer.isDoublePage)
			total++;
		this.controlViews.add(this.pageLabel);
		this.seekBar.setMax(total - 1);
		this.seekBar.setProgress(currentPage);
		this.controlViews.add(this.seekBar);

		// 设置其监听器
		this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this,context,pageInfo) );
	}

	// 初始化章节列表及其监听器
	final void setupListView(Context context, PageMetrics pageInfo) {
		listView.setScrollingCacheEnabled(false);
		// On a phone the list takes half the screen width; otherwise it takes 30% when the page is
		// taller than wide and 40% if not, e.g. 1280 px gives 384 or 512.
		if (ReaderConfig.isPhone) {
			listView.setAdapter(new ArrayAdapter(context,
					LayoutIds.chapter_item_phone, getItemNames(pageInfo)));
			listView
			.getLayoutParams().width = (int) (pageInfo
					.getScreenWidth() * 0.5);
		} else {
			listView.setAdapter(new ArrayAdapter(context,
					LayoutIds.chapter_item, getItemNames(pageInfo)));
			if (pageInfo.getPageHeight() > pageInfo.getPageWidth()) {
				listView
				.getLayoutParams().width = (int) (pageInfo
						.getScreenWidth() * 0.3);
			} else {
				listView
				.getLayoutParams().width = (int) (pageInfo
						.getScreenWidth() * 0.4);
			}
		}
		listView.setOnItemClickListener(new ItemClickListener(this,pageInfo));
		// Alpha 128 of 255 makes the list background about half transparent.
		listView.setBackgroundColor(Color.argb(128, 56, 56, 67));
	}

	// 启动隐藏控制窗口的线程
	final void scheduleHide(Context context, PageMetrics pageInfo) {
		// The executor is shut down and hiding runs on a separate ControllerHideThread; an
		// exception while creating or starting it is only logged.
		executor.shutdown();
		Thread thread;
		try {
			thread = new ControllerHideThread(this,context,pageInfo);
			thread.start();
		} catch (Exception e) {
			Log.v(TAG, e.getMessage());
		}
	}


	// 添加缩略图
	final void addThumbnail(View view, LinearLayout layout, PageMetrics pageInfo) {
		ImageView imageView = new ImageView(context);

		// Orientation 1 gets the landscape background; 0 and any other value get the default one.
		switch (ReaderConfig.orientation) {
		case 0:
			imageView.setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.thumb_background));
			break;
		case 1:
			imageView.setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.thumb_background_landscape));
			break;
		default:
			imageView.setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.thumb_background));
		}

		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setOnClickListener(new ThumbClickListener(this));
		// Portrait thumbnails are 224x168 px with a 15 px top margin in a 250 px wide cell;
		// landscape uses 150x200 in a 150 cell on phones and 168x224 in a 210 cell elsewhere.
		if (this.portrait) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					224, 168);
			params.topMargin = 15;
			imageView.setLayoutParams(params);
		} else {
			if (ReaderConfig.isPhone)
				imageView.setLayoutParams(new Gallery.LayoutParams(150, 200));
			else
				imageView.setLayoutParams(new Gallery.LayoutParams(168, 224));
		}
		layout.addView(imageView);
		((ViewGroup) view).addView(layout);

		if (this.portrait) {
			view.setLayoutParams(new Gallery.LayoutParams(250, Gallery.LayoutParams.FILL_PARENT));
		} else {
			if (ReaderConfig.isPhone)
				view.setLayoutParams(new Gallery.LayoutParams(150, Gallery.LayoutParams.FILL_PARENT));
			else
				view.setLayoutParams(new Gallery.LayoutParams(210, Gallery.LayoutParams.FILL_PARENT));
		}

	}

	// 初始化gallery及其监听器
	final void setupGallery(Context context, PageMetrics pageInfo) {
		// A new adapter is set on each call, so thumbnails are rebuilt on every show; the
		// selection and currentIndex follow the reader's current index, and the image cache gets
		// the current page id.
		gallery.setAdapter(new PageAdapter(this,context, pageInfo));
		gallery.setSelection(reader.getCurrentIndex());
		currentIndex = reader.getCurrentIndex();
		
		ImageCache.getInstance().setCurrentPage(reader.currentPage.getPageId());
		// 设置gallery的监听器
		gallery.setOnItemSelectedListener(new GallerySelectionListener(this,context, pageInfo) );
	}


	// 获取章节名称
	private List getItemNames(PageMetrics pageInfo) {
		// Titles are collected in chapter order, so list position i holds the title of chapter i.
		List items = pageInfo.getChapters();
		List names = new ArrayList();
		for (int i = 0; i < items.size(); i++)
			names.add(((ChapterItem) items.get(i)).getTitle());
		return names;
	}
}
