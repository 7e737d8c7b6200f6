/*
 * Builds a ViewPager carousel for a banner item, with one initially empty absolute layout per slot
 * of the page model. loadPage fills a page at most once. It picks the first text item whose
 * content contains the 图片 marker, parses its tag content, and adds an ImageView made by
 * createPageImage. createPageImage resolves the news item, records the view in PaperCache's
 * PageState map, loads the image through PaperImgLayoutItem and attaches touch and click
 * listeners. createView fills the start page and the next page before setting the adapter, links a
 * circle indicator, and starts the auto-play timer when enabled.
 */
package com.bridefen.android.vcpaper.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.bridefen.android.models.NewsItem;
import com.bridefen.android.reader.model.AdNestedItem;
import com.bridefen.android.reader.model.AdNestedSlot;
import com.bridefen.android.reader.model.AdSlot;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.PageAdInfo;
import com.bridefen.android.reader.layout.BannerAdItem;
import com.bridefen.android.reader.layout.PageMetrics;
import com.bridefen.android.reader.util.PageAdapter;
import com.bridefen.android.reader.view.CirclePageIndicator;
import android.widget.ImageView;
import com.bridefen.android.reader.view.PageIndicator;
import com.bridefen.android.vcpaper.PageState;
import com.bridefen.android.vcpaper.PaperCache;
import com.bridefen.android.vcpaper.TextLayoutPaper;
import com.bridefen.android.vcpaper.model.TagContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 描述: 广告模板视图 
 */
public class PaperPagerView {

	public PageIndicator indicator;
	public int pageCount;
	/**
	 * The listener receives this object so page changes can reach the pager's state and loadPage.
	 */
	public ViewPager.OnPageChangeListener pageListener = new PagerPageChangeListener(this);
	public ViewPager pager;
	public boolean smoothScroll;
	BannerAdItem layoutItem;
	Context context;
	private ChannelFilter clickHandler;
	private List pageViews;
	PageAdInfo paperModel;
	private PageMetrics pageLoader;
	/**
	 * scrollToOffset moves to pages relative to startPage, which stays 0 unless it is set
	 * elsewhere.
	 */
	protected int startPage;
	protected int pageOffset;
	Handler handler;
	
	@SuppressWarnings("unchecked")
	public View createView(BannerAdItem layoutItem, PageAdInfo page_, Context context, PageMetrics pageMetrics, ChannelFilter clickHandler, AbsoluteLayout.LayoutParams params) {
		this.layoutItem = layoutItem;
		this.context = context;
		pageLoader = pageMetrics;
		this.clickHandler = clickHandler;
		paperModel = page_;
		pager = new ViewPager(context);
		pageViews = new ArrayList();
		// pageCount must be set before loadPage runs, because loadPage checks indices against it.
		pageCount = page_.getSlots().size();
		for (int i = 0; i < pageCount; i++) {
			com.bridefen.android.reader.view.AbsoluteLayout view = new com.bridefen.android.reader.view.AbsoluteLayout(context);
			pageViews.add(view);
		}
		// Only two pages are filled here. loadPage ignores an out-of-range index, so a one-slot
		// model fills just one page.
		loadPage(this.startPage);
		loadPage(this.startPage + 1);
		pager.setAdapter(new PageAdapter(this.pageViews));
		indicator = new CirclePageIndicator(context);
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(this.pageListener);
		// The timer starts only with auto-play on and a positive interval, which is used as the
		// message delay in milliseconds.
		if (page_.isAutoPlay() && page_.getInterval() > 0) {
			startTimer();
		}
		return pager;
	}

    private ImageView createPageImage(Context context, PageMetrics pageMetrics, TagContent tagContent, ChannelFilter nestedSlotClickListener, AdNestedItem nestedItem){
    	
    	ImageView view = new ImageView(context);
    	// The first tag is read as a one-based news number, e.g. "3" gives index 2. A parse
    	// failure, an empty tag list or a tag of "0" leaves -1, and then the method returns null.
    	int index = -1;
    	if(tagContent.getTagList().size()>0){
	    	try{
	    		 index = new Integer((String) tagContent.getTagList().get(0)) -1;
	    	}catch(NumberFormatException e){
	    		
	    	}catch(Exception e){
	    		
	    	}
    	}
    	if(index == -1){
    		view = null;
    	}else{
    		NewsItem news = pageMetrics.getNews(index, tagContent.getChannelId());
    		PageState pageState;
    		if(!PaperCache.getHolderMap().containsKey(tagContent.getChannelId())){
    			Map<Integer,PageState> map = new HashMap<Integer,PageState>();
    			pageState = new PageState();
    			map.put(index, pageState);
    			PaperCache.getHolderMap().put(tagContent.getChannelId(), map);
    		}else{
    			Map<Integer,PageState> map = PaperCache.getHolderMap().get(tagContent.getChannelId());
    			if(map.containsKey(index)){
    				pageState = map.get(index);
    			}else{
    				pageState = new PageState();
    				map.put(index, pageState);
    			}
    		}
    		AdNestedSlot newNestedSlot = new AdNestedSlot();
    		if(news == null || news.getImageUrl() == null){
    			// With no news image, the news id is 0 and src is empty, so PaperImgLayoutItem
    			// skips loading and the default view stays.
    			tagContent.setNewsId(0);
    			newNestedSlot.setSrc("");
    		}else{
    			tagContent.setNewsId(news.getId());
    			newNestedSlot.setSrc(news.getImageUrl());
    		}

    		newNestedSlot.setX(nestedItem.getX());
    		newNestedSlot.setY(nestedItem.getY());
    		newNestedSlot.setWidth(nestedItem.getWidth());
    		newNestedSlot.setHeight(nestedItem.getHeight());
    		newNestedSlot.setLink(nestedItem.getLink());
    		newNestedSlot.setTagContent(tagContent);
    		PaperImgLayoutItem _nestedSlot = new PaperImgLayoutItem(newNestedSlot);
        	_nestedSlot.setImageView(view);
        	// A null parent makes PaperImgLayoutItem load without a hot area or size bounds.
        	_nestedSlot.fillLayout(context, null, pageMetrics, nestedSlotClickListener);
        	pageState.setImageView(view);
        	bindListeners(context, view, pageMetrics, index, tagContent);
    	}
    	return view;
    }
    
	public void scrollToOffset(int pageOffset, boolean smoothScroll) {
		this.smoothScroll = smoothScroll;
		// A target outside 0..pageCount-1 is ignored, e.g. startPage 0, offset 3 and 3 pages does
		// nothing.
		if (this.startPage + pageOffset >= 0 && this.startPage + pageOffset < this.pageCount) {
			pager.setCurrentItem(this.startPage + pageOffset);
		}
	}
	
	/**
	 * 为图片绑定触摸和点击监听
	 */
    private void bindListeners(Context context, ImageView imageView, PageMetrics pageMetrics, int index, TagContent tagContent){
		imageView.setOnTouchListener(new PaperImageTouchListener(this, context));
		imageView.setOnClickListener(new PaperImageClickListener(this, context, pageMetrics, tagContent,index));
    }
	
	public void loadPage(int position) {
		if (position < 0 || position >= this.pageCount) {
			return;
		}
		com.bridefen.android.reader.view.AbsoluteLayout view;
		view = (com.bridefen.android.reader.view.AbsoluteLayout) this.pageViews.get(position);
		// A page that already has children was loaded before, so repeated calls from the page
		// listener return early.
		if(view.getChildCount() > 0){
			return;
		}
		// 解析图片
		List nestedItemList = ((AdSlot) paperModel.getSlots().get(position)).getTextItems();
		AdNestedItem nestedItem = null;
		if(nestedItemList.size() > 0){
			for(int i=0;i<nestedItemList.size();i++){
				nestedItem = (AdNestedItem) nestedItemList.get(i);
				if(nestedItem.getContent().contains("图片")){
					break;
				}
				// The reset means nestedItem is non-null after the loop only when the loop broke
				// on a match.
				nestedItem = null;
			}
		}
		
		if(nestedItem != null){
			TextLayoutPaper layout = new TextLayoutPaper(nestedItem);
			TagContent tagContent = layout.parseContent();
			// 无频道Id
			if(tagContent.getChannelId() == null||tagContent.getChannelId().equalsIgnoreCase("")){
				// Tags without a channel id fall back to the banner slot's channel.
				tagContent.setChannelId(this.layoutItem.getSlot().getChannelId());
			}
			// 生成图片
			ImageView adView = createPageImage(context, pageLoader, tagContent, clickHandler, nestedItem);
			// A null adView from an unparseable tag is not added.
			if(adView != null){
				view.addView(adView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		}
	}

	/**
	 * Each call makes a new handler and posts message 0 after the model's interval.
	 */
	public void startTimer(){
		handler = new PaperTimerHandler(this);
		Message msg = handler.obtainMessage(0);
		handler.sendMessageDelayed(msg, paperModel.getInterval());
	}
}
