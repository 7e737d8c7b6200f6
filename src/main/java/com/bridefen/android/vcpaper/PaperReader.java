/*
 * Reader subclass that shows a paper. On creation it restores favourites and a saved channel list
 * into PaperCache, starts ChannelLoader and InitTask, and builds a sliding menu. renderPageContent
 * turns each chapter's text, ad, video, hotspot, action, media and float data into hot areas on an
 * AbsoluteLayout. Channel state lives in two lists: book, which is persisted, and channelList,
 * which is freshly loaded. The sync and compare methods copy cached pages between them and decide
 * whether to reload. onDestroy cancels loading, clears the caches and shuts down the executor.
 */
package com.bridefen.android.vcpaper;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.app.util.PrefsUtil;
import com.slidingmenu.lib.SlidingMenu;
import com.bridefen.android.db.NewsDao;
import com.bridefen.android.loader.ChannelLoader;
import com.bridefen.android.models.Channel;
import com.bridefen.android.models.ChannelList;
import com.bridefen.android.models.ChannelPage;
import com.bridefen.android.models.NewsItem;
import com.bridefen.android.pad.test.IntegerIds;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.reader.dialog.MessageDialog;
import com.bridefen.android.reader.layout.ActionItem;
import com.bridefen.android.reader.layout.BannerAdItem;
import com.bridefen.android.reader.layout.FloatAdItem;
import com.bridefen.android.reader.layout.HotspotController;
import com.bridefen.android.reader.layout.FloatLayoutItem;
import com.bridefen.android.reader.layout.ImageElement;
import com.bridefen.android.reader.layout.MediaLayoutItem;
import com.bridefen.android.reader.layout.PageDecorator;
import com.bridefen.android.reader.layout.TextLayoutItem;
import com.bridefen.android.reader.layout.VideoLayoutItem;
import com.bridefen.android.reader.mainfile.CommonApplication;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.mainfile.ReaderConfig;
import com.bridefen.android.reader.mainfile.ReaderInitializer;
import com.bridefen.android.reader.model.AdNestedItem;
import com.bridefen.android.reader.model.AdNestedSlot;
import com.bridefen.android.reader.model.AdSlot;
import com.bridefen.android.reader.model.BookChapter;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.VideoElement;
import com.bridefen.android.reader.model.FloatItem;
import com.bridefen.android.reader.model.HotArea;
import com.bridefen.android.reader.model.HotspotData;
import com.bridefen.android.reader.model.PageAdInfo;
import com.bridefen.android.reader.model.VideoItem;
import com.bridefen.android.reader.util.ActionTypeResolver;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.vcpaper.model.PaperEntry;
import com.bridefen.android.vcpaper.model.TagContent;
import com.bridefen.android.vcpaper.widget.ContentPopup;
import com.bridefen.android.vcpaper.widget.ImagePageItem;
import com.bridefen.android.vcpaper.widget.MenuHolder;
import com.bridefen.android.vcpaper.widget.MenuManager;
import com.bridefen.android.vcpaper.widget.PaperListLayout;
import com.bridefen.android.vcpaper.widget.PaperTypeChecker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PaperReader extends Reader {
	private static final String TAG = "PaperReader";
	/**
	 * 1,800,000 ms is thirty minutes. It gates only the rewrite of the "lastTime" preference.
	 */
	private static final long REFRESH_INTERVAL = 1800000;
	MessageDialog progressDialog;
	int[] pageIndexes;
	/**
	 * Set by switchToPage as a decimal string. The next renderPageContent writes it into tag
	 * parameters and then resets it to null.
	 */
	private String pendingPage;
	/** The code of the paper whose channels are read; the news search looks within it. */
	public static String paperId;
	/**
	 * Replaced on each startLoading call. onStart checks its status and onDestroy cancels it if it
	 * has not finished.
	 */
	public InitTask loadTask;
	/**
	 * The freshly loaded channels, compared against book. onStart sets it to null before
	 * reloading, and onDestroy clears it.
	 */
	ChannelList channelList = null;
	/**
	 * A pool of five threads, shut down in onDestroy.
	 */
	public ExecutorService executor = Executors.newFixedThreadPool(5);
	/**
	 * Becomes false in onDestroy.
	 */
	boolean alive = true;
	@SuppressLint("HandlerLeak")
	public Handler handler = new ReaderMessageHandler(this, Looper.getMainLooper());
	List cachedItems = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		long lastTime = PrefsUtil.getLong(this, "lastTime", 0L);
		long now = System.currentTimeMillis();
		// The timestamp is rewritten only once more than thirty minutes have passed. For example,
		// the stored default of 0 always triggers the write on first launch.
		if(now - lastTime > REFRESH_INTERVAL){
			PrefsUtil.putLong(this, "lastTime", now);
		}
		// The saved channel list seeds both book and channelList before super.onCreate, which may
		// read book.
		// The favourites kept by earlier runs.
		PaperCache.setNewsList(new NewsDao(this).list());
		// When nothing is saved under "channel_list", book and channelList keep their current
		// values.
		ChannelList saved = PaperCache.loadChannelList(this, "channel_list");
		if(saved !=null ){
			book  = saved;
			channelList = saved;
		}
		
		
		super.onCreate(savedInstanceState);
		MenuManager.getInstance().showMenu(this, document);
		ChannelLoader channelLoader = new ChannelLoader(this);
		// Called before execute starts the loader, so it receives the loader's list as it stands
		// before loading.
		PaperCache.refreshChannels(channelLoader.getChannelList());
		channelLoader.execute();
		startLoading();
		// The sliding menu is built only when ReaderInitializer already holds a document.
		if(ReaderInitializer.getInstance().getDocument() !=null )
		{	
			setupSlidingMenu();
			
		}
		

	}
	
	public void startLoading(){
		loadTask = new InitTask(this);
		loadTask.execute();
	}

	

	private void setupSlidingMenu() {
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// The offset leaves the content view visible across the screen width minus 125 dp. For
		// example, a 1080 px screen at density 3 gives 1080 − 375 = 705.
		int width = ReaderInitializer.screenWidth
				- dpToPx(125);
		slidingMenu.setBehindOffset(width);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(LayoutIds.slidingMenuLayout);
		MenuHolder holder = new MenuHolder();
		holder.bindMenu(slidingMenu, this);
	}

	private int dpToPx(float dp) {
		float scale = getResources().getDisplayMetrics().density;
		// Adds 0.5 to round to the nearest pixel. For example, 125 dp at density 1.5 gives 187.5 +
		// 0.5, which truncates to 188.
		return (int) (dp * scale + 0.5f);
	}

	@Override
	protected void renderPageContent(BookChapter child, AbsoluteLayout layout) {
		Log.d(TAG, "updatePage child :" + child.getId());
		// Nothing is drawn without a target layout or a page id. Every element below gets a filter
		// that carries this page id.
		if (layout == null || child.getId() == null) {
			return;
		}
		startTime = System.currentTimeMillis();
		ChannelFilter channelFilter = new ChannelFilter();
		channelFilter.setPageId(child.getId());
		if (child.getAdInfo() != null) {
			if(child.getAdInfo().getStats() !=null){
				linkUrls.add(child.getAdInfo().getStats().getValue());
			}
		}
		if (child.getNestedSlots() != null
				&& child.getNestedSlots().size() > 0) {
			Iterator<AdNestedSlot> slots = child.getNestedSlots().iterator();
			while (slots.hasNext()) {
				AdNestedSlot adNestedSlot = slots.next();				
				if(adNestedSlot.getStats() !=null){
					linkUrls.add(adNestedSlot.getStats().getValue());
				}
				ImageElement imageItem = new ImageElement(adNestedSlot);
				imageItem.addHotArea(this, layout, document, channelFilter);
			}
		}
		if (child.getNestedItems() != null && child.getNestedItems().size() > 0) {
			List<AdNestedItem> items = child.getNestedItems();
			Iterator<AdNestedItem> adItemIterator = items.iterator();
			while (adItemIterator.hasNext()) {
				AdNestedItem adItem = adItemIterator.next();
				// Empty content, or content that starts with "<" or ends with ">", is treated as
				// tag markup. Only the plain-text branch records the item's stats URL.
				if (TextUtils.isEmpty(adItem.getContent())
						|| adItem.getContent().startsWith("<") || adItem.getContent().endsWith(">")) {
					// markup text is parsed as tag content
					TextLayoutPaper paper = new TextLayoutPaper(adItem);
					TagContent tag = paper.parseContent();
					// A null or empty channel id falls back to the chapter title.
					if(tag.getChannelId() ==null || tag.getChannelId().equalsIgnoreCase("")){
						tag.setChannelId(child.getTitle());
					}
					// When a page switch is pending, its index goes into the first tag parameter.
					// If that parameter is not numeric, the index is set on the paper instead and
					// the parameters are left alone. For example, with pendingPage "5": params
					// ["3"] become ["5"], params ["abc"] stay as they are with page index 5, and
					// empty params become ["5"]. Exceptions other than NumberFormatException fall
					// through to the replacement.
					if(pendingPage !=null){
						if(tag.getParams().size() !=0){
							try{
								Integer id = new Integer((String) tag.getParams().get(0));
							}catch(NumberFormatException e){
								paper.setPageIndex(new Integer(pendingPage).intValue());
								paper.addHotArea(this, layout, document, channelFilter);
								continue;
							}catch(Exception ex){
								
							}
							tag.getParams().set(0, pendingPage);
						}else{
							tag.getParams().add(pendingPage);
						}
					}
					paper.addHotArea(this, layout, document, channelFilter);
				} else {
					if(adItem.getStats() !=null){
						linkUrls.add(adItem.getStats().getValue());
					}
					TextLayoutItem textItem = new TextLayoutItem(adItem);
					textItem.addHotArea(this, layout, document, channelFilter);
				}
			}
		}
		// Cleared here so the pending index applies to one render only.
		pendingPage = null;
		// getCommentParams must return a non-null list, because size() is called on it.
		if (child != null && child.getCommentParams().size() > 0) { // add
			                                                        // video
			List<VideoElement> params = child.getCommentParams();
			Iterator<VideoElement> videoIterator = params.iterator();
			while (videoIterator.hasNext()) {
				VideoElement param = videoIterator.next();
				VideoLayoutItem videoItem = new VideoLayoutItem(param);
				videoItem.addHotArea(this, layout, document, channelFilter);
			}
		}

		if (child.getPageAds() != null && child.getPageAds().size() > 0) { // add
			// gallery
			List<PageAdInfo> pageInfos = child.getPageAds();
			Iterator<PageAdInfo> iterator = pageInfos.iterator();
			while (iterator.hasNext()) {
				PageAdInfo pageAdInfo = iterator.next();
				// Page ads are dispatched in this order: a list page becomes ImagePageItem; a
				// first slot whose text contains "列表" becomes PaperListLayout; image pages become
				// a fixed BannerAdItem; type "slip" becomes a non-fixed BannerAdItem; anything
				// else becomes FloatAdItem. The text check requires at least one slot.
				if(PaperTypeChecker.hasListPage(pageAdInfo, this)){
					ImagePageItem pageItem = new ImagePageItem(pageAdInfo, child);
					pageItem.setDocument(document);
					pageItem.addHotArea(this, layout, document, channelFilter);
				}else{
					boolean hasListPage = false;
				    if(((AdSlot) pageAdInfo.getSlots().get(0)).getTextItems() !=null){
				    	for(AdNestedItem item:(List<AdNestedItem>) ((AdSlot) pageAdInfo.getSlots().get(0)).getTextItems()){
				    		String text = item.getContent();
				    		text = text.trim();
				    		if(text.contains("列表")){
				    			hasListPage = true;
				    			break;
				    		}
				    	}
				    }
				    if(hasListPage){
				    	PaperListLayout pageItem = new PaperListLayout(pageAdInfo);
				    	for(PaperEntry tag:(List<PaperEntry>) pageItem.parseItems()){
				    		// Only a null channel id is replaced here, unlike the text-tag branch
				    		// above, which also replaces an empty one.
				    		if (tag.getChannelId() == null ){
								tag.setChannelId(child.getTitle());
							}
				    	}
				    	pageItem.addHotArea(this, layout, document, channelFilter);				    	
				    }else if (PaperTypeChecker.hasImagePages(pageAdInfo, this)) {
						BannerAdItem adItem = new BannerAdItem(pageAdInfo);
						adItem.setChapter(child);
						adItem.setFixed(true);
						adItem.addHotArea(this, layout, document, channelFilter);
					}else if("slip".equals(pageAdInfo.getType())){
						BannerAdItem adItem = new BannerAdItem(pageAdInfo);
						adItem.setChapter(child);
						adItem.addHotArea(this, layout, document, channelFilter);
					}else{
						FloatAdItem adItem = new FloatAdItem(pageAdInfo);
						adItem.setChapter(child);
						adItem.addHotArea(this, layout, document, channelFilter);
					}
				}
				
			}
		}

		if (child.getHotspots() != null && child.getHotspots().size() > 0) { // add
			// hotspot
			List<HotspotData> hotspots = child.getHotspots();
			Iterator<HotspotData> iterator = hotspots.iterator();
			while (iterator.hasNext()) {
				HotspotData hotspot = iterator.next();
				HotspotController hotspotItem = new HotspotController(hotspot);
				hotspotItem.addHotArea(this, layout, document, channelFilter);
			}
		}

		if (child.getActions() != null && child.getActions().size() > 0) {
			List<HotArea> actionDatas = child.getActions();
			ActionTypeResolver resolver = new ActionTypeResolver();
			Iterator<HotArea> iterator = actionDatas.iterator();
			while (iterator.hasNext()) {
				HotArea actionData = iterator.next();
				int type = resolver.resolve(actionData);
				// The resolver returns 0 for actions that get no hot area.
				if (type != 0) {
					ActionItem actionItem = new ActionItem(actionData, type);
					actionItem.addHotArea(this, layout, document, channelFilter);
				}
			}
		}

		if (child.getVideoItems() != null && child.getVideoItems().size() > 0) {// add
			// embeded
			// video
			List<VideoItem> mediaItems = child.getVideoItems();
			Iterator<VideoItem> iterator = mediaItems.iterator();
			while (iterator.hasNext()) {
				VideoItem pageItem = iterator.next();
				MediaLayoutItem mediaItem = new MediaLayoutItem(pageItem);
				mediaItem
						.addHotArea(this, layout, document, channelFilter);
			}
		}
		
		if(child.getFloatItems() !=null && child.getFloatItems().size() > 0){
			List<FloatItem> buttonItems = child.getFloatItems();
			Iterator<FloatItem> iterator = buttonItems.iterator();
			while(iterator.hasNext()){
				FloatItem buttonItem = iterator.next();
				FloatLayoutItem button = new FloatLayoutItem(buttonItem);
				button.addHotArea(this, layout, document, channelFilter);
			}
		}
		
		if(ReaderConfig.bottomMenu){
			PageDecorator footer = new PageDecorator();
			footer.addDecoration(this, layout, document);
		}
		// Uses the current page's title rather than the title of the chapter being rendered.
		MenuManager.setMessage(currentPage.getTitle());
	}

	@Override
	public void loadNeighbors() {
		// Both neighbouring layouts are loaded before either page is prepared.
		loadPageLayout(pageCursor + 1);
		loadPageLayout(pageCursor - 1);
		preparePage(pageCursor + 1);
		preparePage(pageCursor - 1);
	}
	
	@Override
	public AbsoluteLayout preparePage(int key){


		return super.preparePage(key);
	}


	@Override
	public void showCurrentPage() {
		// The current page and its scroll layout are looked up first; the layouts below use them.
		syncCurrentPage();
		loadPageLayout(currentIndex);
		preparePage(currentIndex);
		// Index 0 has no previous page, so only the next one is loaded. setCurrentItem is called
		// only for nonzero indexes.
		if(currentIndex ==0){
			loadPageLayout(currentIndex+1);
			preparePage(currentIndex+1);
		}else{
			loadPageLayout(currentIndex + 1);
			preparePage(currentIndex + 1);
			loadPageLayout(currentIndex - 1);
			preparePage(currentIndex - 1);
			viewPager.setCurrentItem(currentIndex);
		}
		
		// Sub-page 1 is loaded unless the index equals pageCount.
		if(currentIndex != pageCount && currentPage.getSubPages() != null)
			loadSubPage(1);
	}
	
	@Override
	public void releaseCurrentPage(){
		super.releaseCurrentPage();
		// Also empties the PaperCache maps, so they are rebuilt for the next page.
		PaperCache.clearMaps();
	}

	@Override
	public void onPageCleared() {
		boolean allFull = true;
		if(channelList !=null){
			ArrayList<String> channelIds = new ChannelHelper().getChannelIds(currentPage);
			if (channelIds != null && channelIds.size() > 0) {
				for (int i = 0; i < channelIds.size(); i++) {
					if (channelIds.get(i) != null
							&& !ChannelHelper.isValidChannel(channelIds.get(i))) {
						allFull = false;
						break;
					}
				}
			}
			if(!allFull){
				loadChannelsInBackground(new ChannelHelper().getChannelIds(currentPage), currentPage.getId());
			}
			
		}
	}

	

	

	/**
	 * Copies each cached channel's page into the matching channel in book and in channelList. Only
	 * a match in channelList counts as a change. A change triggers ReloadRunnable on the UI
	 * thread; otherwise, and also when the page has no channel ids, message 0 goes to the handler.
	 */
	public void syncChannels(String chapterId) {
		ChannelHelper helper = new ChannelHelper();
		ArrayList<String> channelIds = helper.getChannelIds(currentPage);
		if (channelIds != null && channelIds.size() > 0) {
			boolean pageChanged = false;
			for (int i = 0; i < channelIds.size(); i++) {
				Channel pcontent = (Channel) PaperCache.loadChannel(this, channelIds
						.get(i));

				if (pcontent != null) {
					if(book !=null){
						Channel original = ChannelHelper.findChannel(book.getChannels(), channelIds.get(i));
						// findChannel returns null if the id is absent; such ids are skipped.
						if (original != null) {
							original.setPage(pcontent.getPage());
						}
					}
					if(channelList !=null){
						Channel newchannel = ChannelHelper.findChannel(channelList.getChannels(), channelIds.get(i));
						if (newchannel != null) {
							newchannel.setPage(pcontent.getPage());
							pageChanged = true;
						}
					}
					
					
				}
			}
			if (pageChanged) {
				runOnUiThread(new ReloadRunnable(this));
				return;
			}else{
				Message msg = new Message();
			 	msg.what = 0;
			 	handler.sendMessage(msg);
				return;
			}
		}	
		Message msg = new Message();
	 	msg.what = 0;
	 	handler.sendMessage(msg);	 	
	}	


	
	

	@SuppressLint("UseValueOf")
	void loadChannelsInBackground(ArrayList channelIds, String chapterId) {
		// The cached pages are synced first, on the caller's thread. Then a thread named after the
		// chapter id loads the given channels.
		syncChannels(chapterId);
		if (channelIds != null && channelIds.size() > 0) {
			Thread thread = new Thread(new ChannelLoadRunnable(this,
					channelIds), chapterId);
			thread.start();
		}
	}

	/**
	 * Reports a change when channelMap has no ids for the chapter, or when book is null while a
	 * valid channel exists. Each valid id is then compared: a channel present only in channelList,
	 * a page present only there, a differing page size, or differing first news ids counts as
	 * changed. For example, sizes 10 and 10 with first ids 42 and 43 give true. A channel or page
	 * missing from either side is skipped, and every id is skipped while channelList is null.
	 */
	public  boolean isChannelChanged(String chapterId) {
		boolean changed = false;
		ArrayList<String> channelIds = (ArrayList<String>) ChannelHelper.channelMap
				.get(chapterId);
		
		if (channelIds == null){
			changed  = true;
		}else{

			for (int i = 0; i < channelIds.size(); i++) {
				if (ChannelHelper.isValidChannel(channelIds.get(i))) {
					if (book == null) {
						changed = true;
						break;
					}
					Channel persisted = ChannelHelper.findChannel(
							book.getChannels(), channelIds.get(i));

					if (channelList == null) {
						continue;
					}
					Channel newChannel = ChannelHelper.findChannel(
							channelList.getChannels(), channelIds.get(i));
					if(persisted == null && newChannel !=null){
						changed = true;
						break;
					}
					if (persisted == null || newChannel == null) {
						continue;
					}
					ChannelPage originalPage = persisted.getPage();
					ChannelPage newPage = newChannel.getPage();
					if(originalPage ==null && newPage!=null){
						changed = true;
						break;
					}
					if(originalPage ==null || newPage == null){
						continue;
					}
					if(originalPage.getSize() !=newPage.getSize()){
						changed = true;
						break;
					}
					if(originalPage.getNews() ==null || newPage.getNews() == null){
						continue;
					}
					
					if (originalPage.getNews().get(0)!=null && newPage.getNews().get(0)!=null
								&& ((NewsItem) originalPage.getNews().get(0)).getId() != ((NewsItem) newPage.getNews().get(0)).getId()) {
						changed = true;
						break;
					}
				}
			}
		}
		return changed;
	}
	
	/**
	 * Returns false when either list is null. A size difference is a change. Otherwise channels
	 * are compared position by position: a null or differing id, a page that has items on only one
	 * side, or differing first news ids each counts as changed, while channels empty on both sides
	 * are skipped. For example, three channels against four gives true.
	 */
	public boolean isListChanged(ChannelList original,ChannelList newList){
		boolean changed = false;
		if(original == null || newList == null){
			return changed;
		}
		if(original ==null || original.getChannels() ==null){
			if(newList == null || newList.size() < 1){
				return changed;
			}else{
				changed = true;
				return changed;
			}
		}
		if(original.size() !=newList.size()){
			changed = true;
			return changed;
		}else{
			for(int i=0;i<original.size();i++){
				Channel originalChannel = (Channel) original.getChannels().get(i);
				Channel newChannel = (Channel) newList.getChannels().get(i);
				if(originalChannel.getId() == null || !originalChannel.getId().equals(newChannel.getId())){
					changed = true;
					break;
				}
				if(originalChannel.getPage() == null || originalChannel.getPage().getSize() < 1){
					if(newChannel.getPage() ==null || newChannel.getPage().getSize() <1){
						continue;
					}else{
						changed = true;
						break;
					}
				}
				if(newChannel.getPage() ==null || newChannel.getPage().getSize() <1){
					changed = true;
					break;
				}
				if(((NewsItem) originalChannel.getPage().getNews().get(0)).getId() != ((NewsItem) newChannel.getPage().getNews().get(0)).getId()){
					changed = true;
					break;
				}
				
			}
		}
		return changed;
	}
	
	public void switchToPage(String chapterId,int pageIndex){
		// Stores the index for the next render; for example, pageIndex 2 becomes "2". The previous
		// page id is kept in hiddenPageId before currentPage is switched.
		pendingPage = new StringBuilder(pageIndex+"").toString();
		hiddenPageId = currentPage.getId();
		currentPage = document.getChapter(this, chapterId);
		ContentPopup popup = new ContentPopup(this, pageLayout, document,currentPage);
		
	}
	


	@Override
	protected void onStart() {
		long now = System.currentTimeMillis();
		// Reloads only when more time than the refreshInterval resource has passed since
		// CommonApplication.startTime and the previous load task exists and has finished.
		// startTime is reset only when a reload actually starts.
		if(now - CommonApplication.startTime > this.getResources().getInteger(IntegerIds.refreshInterval)){
			if((loadTask != null && loadTask.getStatus() ==null) ||(loadTask != null && loadTask.getStatus() ==AsyncTask.Status.FINISHED) ){
				channelList = null;
				startLoading();
				CommonApplication.startTime = now;
			}
			
		}		
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		alive = false;
		// The task is cancelled with interruption unless it already finished. The caches and the
		// executor are cleared after super.onDestroy.
		if(loadTask !=null && loadTask.getStatus() !=AsyncTask.Status.FINISHED){
			loadTask.cancel(true);
		}
		if (progressDialog != null)
			progressDialog.dismiss();
		PaperCache.clearAll();
		executor.shutdown();
		channelList = null;
		ChannelHelper.clearCache();
		Log.d(TAG, "onDestroy...");
	}
	
	@Override
	public void refreshCurrentPage() {
		// Neighbouring pages are loaded again after the current page refreshes.
		super.refreshCurrentPage();
		loadNeighbors();
	}

}
