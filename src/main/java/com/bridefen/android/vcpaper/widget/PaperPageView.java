/*
 * Renders one paper page as a frame with two layers: a background image for the first nested slot
 * of the first ad slot, and an absolute overlay with one view per text item of that slot. Each
 * text item is paired by index with an entry of nestedItems, whose label selects a title,
 * subtitle, summary, date, content or image view. Text comes from the news item looked up at index
 * position-1 for the item's channel. Each created view is registered in a PageState kept in
 * PaperCache's holder map under channel id and position-1, so it can be reached after rendering.
 */
package com.bridefen.android.vcpaper.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridefen.android.AppConfig;
import com.bridefen.android.models.NewsItem;
import com.bridefen.android.pad.test.DrawableIds;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.model.AdNestedItem;
import com.bridefen.android.reader.model.AdNestedSlot;
import com.bridefen.android.reader.model.AdSlot;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.PageAdInfo;
import com.bridefen.android.reader.image.ImageLoader;
import com.bridefen.android.reader.layout.PageMetrics;
import com.bridefen.android.reader.mainfile.ReaderConfig;
import com.bridefen.android.reader.mainfile.ReaderInitializer;
import com.bridefen.android.reader.util.CommonUtils;
import com.bridefen.android.reader.view.AbsoluteLayout;
import android.widget.ImageView;
import com.bridefen.android.vcpaper.PageState;
import com.bridefen.android.vcpaper.PaperCache;
import com.bridefen.android.vcpaper.PaperReader;
import com.bridefen.android.vcpaper.model.PaperItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaperPageView extends FrameLayout{
	
	private Context context;
	private ImageView imageView;
	String label;
	
	public PaperPageView(Context context) {
		super(context);
		this.context = context;
		
	}

	@SuppressLint("UseSparseArrays")
	public void render(PageAdInfo page,PageMetrics pageMetrics,int position,List nestedItems,ChannelFilter nestedSlotClickListener){
		// Clearing first lets render be called again on the same frame without stacking old image
		// and overlay views.
		this.removeAllViews();
		// Only slot 0 and its nested slot 0 are read, so both lists must be non-empty.
		AdNestedSlot nestedSlot = (AdNestedSlot) ((AdSlot)page.getSlots().get(0)).getNestedSlots().get(0);
		// The first entry drives the page click listener, and the loop below reads nestedItems by
		// the text-item index, so nestedItems needs at least as many entries as there are text
		// items.
		PaperItem layoutItem = (PaperItem) nestedItems.get(0);
		
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		
		// The page-level click listener is attached only when the hosting context is a
		// PaperReader.
		if(context instanceof PaperReader){
			PaperReader reader = (PaperReader)context;
			PaperPageClickListener listener = new PaperPageClickListener(this, pageMetrics, layoutItem, reader,position);
			imageView.setOnClickListener(listener);
		}
		
		// Layout units are scaled to pixels and truncated, e.g. width 401 at scale 1.5 gives
		// 601.5, cast to 601.
		int imgWidth = (int) (nestedSlot.getWidth()*pageMetrics.getScale());
		int imgHeight = (int) (nestedSlot.getHeight()*pageMetrics.getScale());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth,imgHeight);
        ImageLoader loader  = ImageLoader.getInstance(context);
        loader.setDefaultBitmapRes(DrawableIds.default_image);
        // The same base-path plus src string is passed as both the cache key and the image source.
        loader.display(pageMetrics.getBasePath()+nestedSlot.getSrc(), pageMetrics.getBasePath()+nestedSlot.getSrc(), imageView, null, params.width, params.height, pageMetrics, null);
		
		this.addView(imageView,params);
		
		AbsoluteLayout clickLayout = new AbsoluteLayout(context);
		// Overlay positions are made relative to the image slot's origin, e.g. item x 150, slot x
		// 100, scale 2 gives left 100.
		int baseLeft = nestedSlot.getX();
        int baseTop = nestedSlot.getY();
        NewsItem news = null;
        for(int i=0;i<((AdSlot)page.getSlots().get(0)).getTextItems().size();i++){
        	AdNestedItem nestedItem = (AdNestedItem) ((AdSlot)page.getSlots().get(0)).getTextItems().get(i);
	        int left    = (int)((nestedItem.getX() - baseLeft) * pageMetrics.getScale());
	        int top     = (int)((nestedItem.getY() - baseTop) * pageMetrics.getScale());
	        int width   = (int)(nestedItem.getWidth()  * pageMetrics.getScale());
	        int height  = (int)(nestedItem.getHeight() * pageMetrics.getScale());
	        android.widget.AbsoluteLayout.LayoutParams params1 = new android.widget.AbsoluteLayout.LayoutParams(width, height, left, top);
			
	        PaperItem item = (PaperItem) nestedItems.get(i);
	        
	        // The news item is looked up once, for the first item's channel, and every later item
	        // reuses it even if its channel differs.
	        if(news == null){
	        	news = pageMetrics.getNews(position-1, item.getChannelId());
	        }
			View view = null;
			
			// The PageState is found or created per channel and position-1. Re-rendering the same
			// page reuses the same PageState, so it receives the newly created views.
			PageState pageState;
			if(!PaperCache.getHolderMap().containsKey(item.getChannelId())){
				Map<Integer,PageState> map = new HashMap<Integer,PageState>();
				pageState = new PageState();
				map.put(position-1, pageState);
				PaperCache.getHolderMap().put(item.getChannelId(), map);
			}else{
				Map<Integer,PageState> map = PaperCache.getHolderMap().get(item.getChannelId());
				if(map.containsKey(position-1)){
					pageState = map.get(position-1);
				}else{
					pageState = new PageState();
					map.put(position-1, pageState);
				}
			}
			
			// An item with an empty label is skipped. Later items are still rendered and the
			// overlay layout is still added to the frame.
			if(TextUtils.isEmpty(item.getLabel())){
				continue;
			}
			// Labels are compared case-insensitively against string resources, and only the first
			// matching branch runs.
			if(item.getLabel().equalsIgnoreCase(context.getString(ResourceIds.tag_title))){
				view = new TextView(context);
				// If the item's own font size yields zero characters, the count is computed again
				// with a font size of 12.
				int maxChars = PaperCache.computeCharsPerLine(nestedItem.getFontSize(), nestedItem.getHeight(), nestedItem.getWidth(), pageMetrics.getScale());
				if(maxChars == 0){
					maxChars = PaperCache.computeCharsPerLine(12f, nestedItem.getHeight(), nestedItem.getWidth(), pageMetrics.getScale());
				}
				if(news == null){
					((TextView) view).setText("");
				}else{
					// The text is truncated only when a positive limit exists and the text is
					// longer than that limit. A zero or negative limit leaves the full text.
					if(maxChars > 0 && news.getTitle().length() > maxChars){
						((TextView) view).setText(PaperCache.truncate(news.getTitle(),maxChars));
					}else{
						((TextView) view).setText(news.getTitle());
					}	
				}
				((TextView) view).setTag(ViewIds2.max_chars, maxChars);
				view = applyTextStyle(view, nestedItem, pageMetrics);
				pageState.setTitleView((TextView) view);
				
			}else if(item.getLabel().equalsIgnoreCase(context.getString(ResourceIds.tag_subtitle))){
				view = new TextView(context);
				if(news == null || news.getSubtitle() == null){
					((TextView) view).setText("");
				}else{
					((TextView) view).setText(news.getSubtitle());
				}
				// Registering the view before styling makes no difference, because applyTextStyle
				// returns the same view object.
				pageState.setSubtitleView((TextView) view);
				view = applyTextStyle(view, nestedItem, pageMetrics);
				
			}else if(item.getLabel().equalsIgnoreCase(context.getString(ResourceIds.tag_summary))){
				view = new TextView(context);
				if(news == null){
					((TextView) view).setText("");
				}else{
					((TextView) view).setText(news.getSummary());
				}
				pageState.setSummaryView((TextView) view);
				view = applyTextStyle(view, nestedItem, pageMetrics);
				
			}else if(item.getLabel().equalsIgnoreCase(context.getString(ResourceIds.tag_date))){
				view = new TextView(context);
				// A value of "-1" shows today's date instead of the news date, even when no news
				// item was found.
				if(!TextUtils.isEmpty(item.getValue()) && item.getValue().equalsIgnoreCase("-1")){
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					((TextView) view).setText(sdf.format(new Date()));
				}else{
					if(news == null){
						((TextView) view).setText("");
					}else{
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						((TextView) view).setText(sdf.format(news.getDate()));	
					}
				}
				pageState.setDateView((TextView) view);
				view = applyTextStyle(view, nestedItem, pageMetrics);
				
			}else if(item.getLabel().equalsIgnoreCase(context.getString(ResourceIds.tag_content))){
				view = new TextView(context);
				int maxChars = PaperCache.computeCharsPerLine(nestedItem.getFontSize(), nestedItem.getHeight(), nestedItem.getWidth(), pageMetrics.getScale());
				if(maxChars == 0){
					maxChars = PaperCache.computeCharsPerLine(12f, nestedItem.getHeight(), nestedItem.getWidth(), pageMetrics.getScale());
				}
				if(news == null){
					((TextView) view).setText("");
				}else{
					if(maxChars > 0 && news.getContent().length() > maxChars){
						((TextView) view).setText(PaperCache.truncate(news.getContent(),maxChars));
					}else{
						((TextView) view).setText(news.getContent());
					}
				}
				((TextView) view).setTag(ViewIds2.max_chars, maxChars);
				pageState.setContentView((TextView) view);
				view = applyTextStyle(view, nestedItem, pageMetrics);
				
			}else if(item.getLabel().equalsIgnoreCase(context.getString(ResourceIds.tag_image))){
				view = new ImageView(context);
				((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
				((ImageView) view).setImageResource(DrawableIds.default_image);
				
				AdNestedItem nestedItemNew = new AdNestedItem();
				nestedItemNew.copyFrom(nestedItem);
				if(news == null || news.getImageUrl() == null){
					nestedItemNew.setLink(null);
				}else{
					// The cache directory must exist before the loader writes the image file,
					// which is named by the news id.
					if(!new File(AppConfig.getCacheDirectory(context)).exists()){
						new File(AppConfig.getCacheDirectory(context)).mkdirs();
					}
					// 关联缓存新闻
					loader.display(AppConfig.getCacheDirectory(context)+"/"+news.getId(), news.getImageUrl(),(ImageView)view,null,params1.width,params1.height,null,null);
				}
				pageState.setImageView((ImageView) view);
			}
			
			// A label matching none of the six tags leaves view null, so that item gets no overlay
			// view.
			if(view != null){
				clickLayout.addView(view, params1);
			}
		}
        // The overlay is added after the background image, so it is drawn on top and receives
        // touches first.
        this.addView(clickLayout);
	}
	
	
	/**
	 * Sets the text colour, the pixel text size and the background, then returns the same view.
	 * The font size is in 96-dpi units and is converted as size * displayDpi / 96 * scale, e.g. 12
	 * at 240 dpi and scale 1 gives 30 px. A font size of zero or less falls back to
	 * ReaderConfig.textSize.
	 */
	private View applyTextStyle(View view, AdNestedItem nestedItem,
			PageMetrics pageMetrics) {
		((TextView) view).setTextColor(CommonUtils.parseColor(nestedItem.getTextColor(), nestedItem.getTextAlpha()));
		float textSize = 0;
		if (nestedItem.getFontSize() > 0) {
			textSize = (nestedItem.getFontSize() * ReaderInitializer.displayDpi / 96) * pageMetrics.getScale();
			((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		} else {
			textSize = (ReaderConfig.textSize * ReaderInitializer.displayDpi / 96) * pageMetrics.getScale();
			((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
// An empty colour or "0x000000" makes the background fully transparent, and any other colour is
// parsed with its alpha. getBgColor must not be null.
if(!nestedItem.getBgColor().equals("")){
	if(nestedItem.getBgColor().equalsIgnoreCase("0x000000")){
		view.setBackgroundColor(Color.argb(0, 0, 0, 0));
	}else{
		view.setBackgroundColor(CommonUtils.parseColor(nestedItem.getBgColor(), nestedItem.getBgAlpha()));
	}
}else{
view.setBackgroundColor(Color.argb(0, 0, 0, 0));
}
	return view;
	}
	
}
