/*
 * Turns one nested page item into a news-bound view on a reader page. parseContent must run first:
 * it reads the item's "char" text into a TagContent and, for share and toolbar tags, into a
 * shareTarget or toolbarAction code. addHotArea then uses the tag name to pick a channel and the
 * first tag value as a one-based news index. It registers a PageState for that pair in PaperCache
 * and renders the command at itemIndex as text, image, link, toolbar or share button filled from
 * that news item.
 */
package com.bridefen.android.vcpaper;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bridefen.android.models.Channel;
import com.bridefen.android.models.ChannelList;
import com.bridefen.android.models.NewsItem;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.model.AdNestedItem;
import com.bridefen.android.reader.model.AdNestedSlot;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.VideoElement;
import com.bridefen.android.reader.layout.PageElement;
import com.bridefen.android.reader.layout.PageMetrics;
import com.bridefen.android.reader.layout.TextLayoutItem;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.vcpaper.model.CommentState;
import com.bridefen.android.vcpaper.model.TagContent;
import com.bridefen.android.vcpaper.widget.ButtonRenderer;
import com.bridefen.android.vcpaper.widget.CommentHolder;
import com.bridefen.android.vcpaper.widget.PaperImgLayoutItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TextLayoutPaper extends PageElement implements View.OnTouchListener{
	
	/**
	 * Source item, whose box and content are copied into each child item built in addHotArea.
	 */
	AdNestedItem params;
	private Context context;
	/**
	 * Set by PaperLinkClickListener on a tap and kept between taps.
	 */
	String linkUrl;
	
	/**
	 * Created by parseContent and read by addHotArea and the click listener, so parseContent has
	 * to run before either of them.
	 */
	TagContent parsedContent;
	public static final String LOG_TAG = "TextLayoutPaper";
	private ChannelList channelList;
	
	/**
	 * Zero-based news index, one less than the first tag value. It stays 0 when no value parses,
	 * and -1 (from a value of 0) turns off PageState tracking.
	 */
	private int pageIndex;
	/**
	 * Position in getCommands() of the command being rendered; it advances only when an image item
	 * fails to fill.
	 */
	private int itemIndex =0;
	private int shareTarget;//分享对象：1--新浪微博，2--QQ，5--微信，8--默认
	/**
	 * A CommentState constant chosen for tags starting with "<功能" and handed to CommentHolder.
	 */
	private int toolbarAction;
	
	public TextLayoutPaper(AdNestedItem params) {
		this.params = params;
	}
	
	public TagContent parseContent(){

		// An item with width or height below 1 yields null and leaves parsedContent unchanged.
		if (params.getWidth() < 1 || params.getHeight() < 1) {
			return null;
		}
		// Each call starts a fresh TagContent, and an item whose type is not "char" gets it back
		// empty.
		parsedContent=new TagContent();
		if(params.getType().equals("char")){
			String charContent =params.getContent();
			charContent=charContent.trim();
			// A "<栏目" tag takes its id from the first part and name/value pairs from the rest. For
			// "<栏目#5><news#2>" the split gives "<栏目#5" and "<news#2", so the id is "5", the name
			// is "news" and the values are ["2"]. Each later pair overwrites the name and appends
			// its value.
			if(charContent.startsWith("<栏目")){
				
				String[] part=charContent.split(">");
				//设置ID
				int index3=part[0].indexOf("#");
				if(index3!=-1){
					String id=part[0].substring(index3+1,part[0].length());
					parsedContent.setId(id);
				}
				for (int i = 1; i < part.length; i++) {
					int index = part[i].indexOf("#");
					if(index != -1){
						String name=part[i].substring(1,index);
						String value=part[i].substring(index+1,part[i].length());
						parsedContent.setName(name);
						parsedContent.addValue(value);
					}
				}
			}else if(charContent.startsWith("<微博")){
				// Share tags set only a name and a shareTarget code found by substring; content
				// with none of the keywords leaves shareTarget as it was.
				parsedContent.setName("微博");
				if(charContent.contains("sina")){
					shareTarget=1;
				}else if(charContent.contains("qq")){
					shareTarget =2;
				}
			}else if(charContent.startsWith("<微信")){
				parsedContent.setName("微信");
				if(charContent.contains("weixin")){
					shareTarget =5;
				}
			}else if(charContent.startsWith("<分享")){
				parsedContent.setName("分享");
				if(charContent.contains("default")){
					shareTarget =8;
				}
			}else if(charContent.startsWith("<功能")){
				// The keywords are tested in order, so content holding several picks the first one
				// listed, and content holding none leaves toolbarAction unchanged.
				parsedContent.setName("功能");
				if(charContent.contains("刷新")){
					toolbarAction =CommentState.REFRESH;
				}else if(charContent.contains("收藏")){
					toolbarAction =CommentState.FAVORITE;
				}else if(charContent.contains("搜索")){
					toolbarAction =CommentState.SEARCH;
				}else if(charContent.contains("查看评论")){
					toolbarAction =CommentState.VIEW_COMMENTS;
				}else if(charContent.contains("撰写评论")){
					toolbarAction =CommentState.WRITE_COMMENT;
				}
			}else{
				// Other content is read from the first part on. "<a#1><b>" gives the value "1" and
				// the final name "b", because a part without "#" sets only the name, taken after
				// its first character.
				String[] part=charContent.split(">");
				for (int i = 0; i < part.length; i++) {
					int index2 = part[i].indexOf("#");
					if(index2 != -1){
						String name=part[i].substring(1,index2);
						String value=part[i].substring(index2+1,part[i].length());
						parsedContent.setName(name);
						parsedContent.addValue(value);
					}else{
						parsedContent.setName(part[i].substring(1,part[i].length()));
					}
				}
			}
	}
		return parsedContent;
}
	
	
	@Override
	public boolean addHotArea(Context context,AbsoluteLayout layout, PageMetrics metrics, ChannelFilter filter){
		this.context = context;
		channelList=metrics.getChannelList();
		NewsItem temp=null;
		// Only the first channel whose key equals the tag name, ignoring case, is examined.
		if (channelList != null && channelList.getCount() >0) {
			Iterator<Channel> channelIterator = channelList.getChannels().iterator();
			while (channelIterator.hasNext()){
				Channel tempChannel= channelIterator.next();
				if (tempChannel.getKey().equalsIgnoreCase(parsedContent.getName())) {
					if(parsedContent.getValues().size()>0){
					try {
						// Tag values are one-based, so "3" gives index 2; a value that fails to
						// parse leaves pageIndex as it was.
						setPageIndex(new Integer(parsedContent.getValues().get(0)).intValue()-1);
					} catch (NumberFormatException e) {
						
					}catch (Exception e){}
					}
					// A value of 0 or less gives a negative index and no news item.
					if (getPageIndex()<0) {
						temp=null;
						break;
					}
					// The news item is taken only when the list is long enough: index 2 needs at
					// least 3 items. Otherwise temp stays null and the fields below show empty
					// text.
					if (tempChannel.getNews() != null && tempChannel.getNews().getItems() != null && tempChannel.getNews().count > 0 
						&& tempChannel.getNews().getItems().size()>0 && tempChannel.getNews().getItems().size() > getPageIndex()) {
					
					temp=tempChannel.getNews().getItems().get(getPageIndex());
					break;
					}
					// Only the first matching channel is used
					break;
				}
			}
		}
		PageState pageState=null;
		// Unless pageIndex is -1, PaperCache's holder map keeps one PageState per tag name and
		// index, creating missing entries and reusing existing ones. Elements bound to the same
		// name and index therefore record their views on one shared state.
		if (getPageIndex() !=-1) {
			if (!PaperCache.getHolderMap().containsKey(parsedContent.getName())) {
				Map<Integer,PageState> tempHolder=new HashMap<Integer, PageState>();
				pageState=new PageState();
				tempHolder.put(getPageIndex(), pageState);
				PaperCache.getHolderMap().put(parsedContent.getName(), tempHolder);
			}else{
				Map<Integer,PageState> tempHolder=PaperCache.getHolderMap().get(parsedContent.getName());
				if (tempHolder.containsKey(getPageIndex())) {
					pageState=tempHolder.get(getPageIndex());
				}else{
					pageState=new PageState();
					tempHolder.put(getPageIndex(), pageState);
				}
			}
			
		}
		// Only the command at itemIndex is rendered, and with no commands nothing is added.
		if(parsedContent.getCommands().size() != 0){
			
			// Each text command copies params into a new item, swaps in one field of the news item
			// (empty text when there is none) and lets a TextLayoutItem build the view. That
			// view's children then become this element's children.
			if(parsedContent.getCommands().get(itemIndex).equals(context.getString(ResourceIds.command_title))){
					
					AdNestedItem titleParams=new AdNestedItem();
					titleParams.copyFrom(params);
					if (temp==null) {
						titleParams.setContent("");
					}else{
						titleParams.setContent(temp.getTitle());
					}
					
					TextLayoutItem titleLayout = new TextLayoutItem(titleParams);
					titleLayout.addHotArea(context, layout, metrics, filter);
					// The tap overlay is added unless the layout is tagged "contentPage", so
					// untagged layouts get one too.
					if (layout.getTag(ViewIds2.tag_page_type) == null || !layout.getTag(ViewIds2.tag_page_type).equals("contentPage")){
				    	addClickArea(layout,metrics,getPageIndex());
				    }
					// Title and summary views carry a text length of 0, while the body view
					// carries its charsPerLine.
					titleLayout.getTextView().setTag(ViewIds2.tag_text_length, Integer.valueOf(0));
					if (pageState != null) pageState.setTitleView(titleLayout.getTextView());
					this.setChildren(titleLayout.getChildren());
					
			}else if(parsedContent.getCommands().get(itemIndex).equals(context.getString(ResourceIds.command_author))){
					
					AdNestedItem titleParams=new AdNestedItem();
					titleParams.copyFrom(params);
					// Unlike title, author also falls back to empty text when the news item has no
					// author.
					if (temp!=null&&temp.getAuthor()!=null) {
						titleParams.setContent(temp.getAuthor());
					}else{
						titleParams.setContent("");
					}
					
					TextLayoutItem titleLayout = new TextLayoutItem(titleParams);
					titleLayout.addHotArea(context, layout, metrics, filter);
					if (pageState != null) pageState.setSourceView(titleLayout.getTextView());
					if (layout.getTag(ViewIds2.tag_page_type) == null || !layout.getTag(ViewIds2.tag_page_type).equals("contentPage")){
						 addClickArea(layout,metrics,getPageIndex());
					}
					this.setChildren(titleLayout.getChildren());
					
			}else if(parsedContent.getCommands().get(itemIndex).equals(context.getString(ResourceIds.command_summary))){
				
				
				 AdNestedItem titleParams=new AdNestedItem();
				 titleParams.copyFrom(params);
				 if (temp==null) {
					 titleParams.setContent("");
				}else{
					titleParams.setContent(temp.getSummary());
				}
						
						TextLayoutItem titleLayout = new TextLayoutItem(titleParams);
						// Like date and link, the summary gets no tap overlay.
						titleLayout.addHotArea(context, layout, metrics, filter);
						titleLayout.getTextView().setTag(ViewIds2.tag_text_length, Integer.valueOf(0));
						if (pageState != null) pageState.setSummaryView(titleLayout.getTextView());
						this.setChildren(titleLayout.getChildren());
						
			}else if(parsedContent.getCommands().get(itemIndex).equals(context.getString(ResourceIds.command_date))){
		
				
				
					 // The first tag value is parsed again here, and a failure keeps the current
					 // index.
					 if (parsedContent.getValues().size()>0) {
						try {
							this.setPageIndex(new Integer(parsedContent.getValues().get(0)).intValue()-1);
						} catch (NumberFormatException e) {
						}
					}
					 AdNestedItem titleParams=new AdNestedItem();
					 titleParams.copyFrom(params);
					 SimpleDateFormat  sdf= new SimpleDateFormat("yyyy-MM-dd");
					 // An index of -1 shows today's date in yyyy-MM-dd form instead of a news
					 // date.
					 if (getPageIndex() == -1) {
						 titleParams.setContent(sdf.format(new Date()));					
					}else if (temp==null) {
						 titleParams.setContent("");
					}else{
						 titleParams.setContent(sdf.format(temp.getDate()));
					}
					
					
					
					TextLayoutItem titleLayout = new TextLayoutItem(titleParams);
					titleLayout.addHotArea(context, layout, metrics, filter);
					if (getPageIndex() !=-1) {
						pageState.setDateView(titleLayout.getTextView());
					}
					this.setChildren(titleLayout.getChildren());
			}else if(parsedContent.getCommands().get(itemIndex).equals(context.getString(ResourceIds.command_body))){
				
					
					AdNestedItem titleParams=new AdNestedItem();
					titleParams.copyFrom(params);
					// charsPerLine is derived from font size, box size and page scale; when that
					// yields 0, font size 12 is tried instead.
					int charsPerLine=PaperCache.computeCharsPerLine(titleParams.getFontSize(),titleParams.getHeight(),titleParams.getWidth(),metrics.getScale());
					if (charsPerLine == 0) {
						charsPerLine=PaperCache.computeCharsPerLine(12.0F, titleParams.getHeight(), titleParams.getWidth(), metrics.getScale());
					}
					if (temp==null) {
						titleParams.setContent("");
					}else{
						// Only a positive charsPerLine limits the body. With a limit of 40, a
						// 100-character body is passed to truncate and a 30-character body is used
						// as is.
						if (charsPerLine > 0 && temp.getBody().length() >charsPerLine) {
							titleParams.setContent(PaperCache.truncate(temp.getBody(), charsPerLine));
						}else{
							titleParams.setContent(temp.getBody());
						}
							
					}
					
					TextLayoutItem titleLayout = new TextLayoutItem(titleParams);
					titleLayout.addHotArea(context, layout, metrics, filter);
					if (layout.getTag(ViewIds2.tag_page_type) == null || !layout.getTag(ViewIds2.tag_page_type).equals("contentPage")){
						addClickArea(layout,metrics,getPageIndex());
					}
					titleLayout.getTextView().setTag(ViewIds2.tag_text_length, Integer.valueOf(charsPerLine));
					if (pageState != null) pageState.setContentView(titleLayout.getTextView());
					this.setChildren(titleLayout.getChildren());
			}else if(parsedContent.getCommands().get(itemIndex).equals(context.getString(ResourceIds.command_image))){
				  
					  // The image slot gets the news source plus this item's box, link and tag.
					  // With no news item or source it gets an empty source, and the tag index is
					  // reset to 0.
					  AdNestedSlot titleParams=new AdNestedSlot();
					
					
					  if (temp!=null&&temp.getSource()!=null) {
						  parsedContent.setId(temp.getId());
						  titleParams.setSrc(temp.getSource());
						  System.out.println(temp.getTitle()+"?"+temp.getSource());
						  Log.e(LOG_TAG, temp.getTitle()+"?"+temp.getSource());
					}else{
						parsedContent.setIndex(0);
						titleParams.setSrc("");
					}
					  titleParams.setX(params.getX());
					  titleParams.setY(params.getY());
					  titleParams.setWidth(params.getWidth());
					  titleParams.setHeight(params.getHeight());
					  titleParams.setLink(params.getLink());
					  titleParams.setTagContent(parsedContent);
					
					  PaperImgLayoutItem layoutItem = new PaperImgLayoutItem(titleParams);
					  // When the image does not fill and another command follows, itemIndex moves
					  // on and addHotArea runs again on the same layout to render that command in
					  // this box. The statements below still run for this image afterwards.
					  if (!layoutItem.fillLayout(context, layout, metrics, filter) && parsedContent.getCommands().size() > itemIndex+1) {
						  itemIndex++;
						  this.addHotArea(context, layout, metrics, filter);
					  }
					  if (pageState != null) pageState.setImageView(layoutItem.getImageView());
					  if (layout.getTag(ViewIds2.tag_page_type) == null || !layout.getTag(ViewIds2.tag_page_type).equals("contentPage")){
						   addClickArea(layout,metrics,getPageIndex());
					  }
					  this.setChildren(layoutItem.getChildren());
			}else if(parsedContent.getCommands().get(itemIndex).equals(context.getString(ResourceIds.command_comment))){
	
				VideoElement commentparams=new VideoElement();
				commentparams.setHeight(params.getHeight());
				commentparams.setWidth(params.getWidth());
				commentparams.setX(params.getX());
				commentparams.setY(params.getY());
					
			}else if(parsedContent.getCommands().get(itemIndex).equals(context.getString(ResourceIds.command_link))){
			
					
					// The link becomes a "url" item whose text is the news link, and its tag
					// carries the news item's id.
					AdNestedItem linkParams=new AdNestedItem();
					linkParams.copyFrom(params);
					if (temp==null) {
						linkParams.setContent("");
					}else{
						linkParams.setContent(temp.getLink());
						parsedContent.setId(temp.getId());
					}
					
					linkParams.setTagContent(parsedContent);
					linkParams.setType("url");
					TextLayoutItem linkLayout = new TextLayoutItem(linkParams);
					linkLayout.addHotArea(context, layout, metrics, filter);
					
					this.setChildren(linkLayout.getChildren());
					
			}else if(parsedContent.getCommands().get(itemIndex).equals(context.getString(ResourceIds.command_function))){
					// CommentHolder receives the toolbarAction chosen by parseContent and the news
					// item, which may be null.
					CommentHolder commentHolder=new CommentHolder(params, toolbarAction);
					commentHolder.setNews(temp);
					commentHolder.attach(context, layout, metrics, filter);
			}else if(parsedContent.getCommands().get(itemIndex).equals(context.getString(ResourceIds.command_weibo))){
					
					// The three share commands are handled identically: each hands the tag,
					// pageIndex, shareTarget and, when present, the news item to a ButtonRenderer.
					ButtonRenderer buttonRenderer = new ButtonRenderer(params);
					buttonRenderer.setContent(parsedContent);
					buttonRenderer.setPageIndex(pageIndex);
					buttonRenderer.setShareTarget(shareTarget);
					if (temp!=null) {
						buttonRenderer.setNews(temp);
					}
					buttonRenderer.render(context, layout, metrics, filter);
					
			}else if(parsedContent.getCommands().get(itemIndex).equals(context.getString(ResourceIds.command_weixin))){
					
					ButtonRenderer buttonRenderer = new ButtonRenderer(params);
					buttonRenderer.setContent(parsedContent);
					buttonRenderer.setPageIndex(pageIndex);
					buttonRenderer.setShareTarget(shareTarget);
					if (temp!=null) {
						buttonRenderer.setNews(temp);
					}
					buttonRenderer.render(context, layout, metrics, filter);
					
			}else if(parsedContent.getCommands().get(itemIndex).equals(context.getString(ResourceIds.command_share))){
					
					ButtonRenderer buttonRenderer = new ButtonRenderer(params);
					buttonRenderer.setContent(parsedContent);
					buttonRenderer.setPageIndex(pageIndex);
					buttonRenderer.setShareTarget(shareTarget);
					if (temp!=null) {
						buttonRenderer.setNews(temp);
					}
					buttonRenderer.render(context, layout, metrics, filter);
					
			}else if(parsedContent.getCommands().get(itemIndex).equals(context.getString(ResourceIds.command_none))){
					
			}
		}
		// This is the only return, so the result is false whatever was added.
		return false;
	}
	/**
	 * Adds an empty view over the item's box as a tap target; listeners are attached only when the
	 * context is a PaperReader.
	 */
	private void addClickArea(AbsoluteLayout layout,PageMetrics metrics,int index) {
		 
		 /* Construct a view and add it in the proper spot */
		 View view = new View(context);
		 layout.addView(view, PageElement.createLayoutParams(metrics, params.getX(), params.getY(), params.getWidth(), params.getHeight()));
		
		 if (context instanceof PaperReader) {
			 PaperReader paperReader=(PaperReader)context;

		     // The listener receives this element and the zero-based index, and turns the index
		     // back into the one-based value when switching pages.
		     view.setOnClickListener(new PaperLinkClickListener(this,metrics,paperReader, index));
		     view.setFocusable(true);
		     // onTouch returns false, so click and long-click handling still see each event.
		     view.setOnTouchListener(this);

		     //添加了长按点击
		     view.setLongClickable(true);
	    }
	 };  

    @Override
	 public boolean onTouch(View v, MotionEvent event) {
		    if (context instanceof PaperReader) {
		    	((PaperReader) context).onTouch(v, event);
		    }
		    return false;
	 }

    public int getPageIndex() {
		return pageIndex;
    }

    /**
     * There is no range check, and -1 switches off PageState tracking in addHotArea.
     */
    public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
    }

}
