/*
 * Places a paged news list for one channel on an absolutely positioned page. parseItems turns the
 * first ad slot's text items into PaperEntry records. addHotArea then builds the list view and
 * adapter from them and takes the channel id from the first entry, so parseItems must run first.
 * Playback callbacks drive paging: onResumed starts a RefreshTask, and onPaused either reveals the
 * next cached page or starts a LoadMoreTask. Both tasks read this object's package fields.
 */
package com.bridefen.android.vcpaper.widget;

import android.content.Context;

import com.bridefen.android.models.Channel;
import com.bridefen.android.reader.layout.PageElement;
import com.bridefen.android.reader.layout.PageMetrics;
import com.bridefen.android.reader.model.AdNestedItem;
import com.bridefen.android.reader.model.AdSlot;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.PageAdInfo;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.reader.view.PaperListView;
import com.bridefen.android.reader.view.PlaybackListener;
import com.bridefen.android.vcpaper.PaperCache;
import com.bridefen.android.vcpaper.model.PaperEntry;

import java.util.ArrayList;
import java.util.List;

public class PaperListLayout extends PageElement implements PlaybackListener {

	PaperListView paperListView;
	PageMetrics channelSource;
	NewsListAdapter adapter;
	Context context;
	String channelId;
	/**
	 * Number of rows revealed or requested per load-more step.
	 */
	static int PAGE_SIZE = 10;
	private PageAdInfo paperParams;
	private AbsoluteLayout layout;
	/**
	 * Filled by parseItems. Index 0 supplies the channel id and the count that RefreshTask
	 * compares against.
	 */
	List  items ;

	public PaperListLayout(PageAdInfo paperParams) {
		this.paperParams = paperParams;

		items = new ArrayList();
	}
	
	/**
	 * Reads only the first slot. Each call appends to items, so repeated calls add duplicate
	 * entries.
	 */
	public List parseItems(){
		List<AdNestedItem> itemsList = (List<AdNestedItem>) ((AdSlot) paperParams.getSlots().get(0)).getTextItems();
		for (AdNestedItem item : itemsList) {
			String str = item.getContent();
			// Tags look like <...#...#[start,count]>
			PaperEntry paper = new PaperEntry();
			str = str.trim();
			// Example for this prefix: "<栏目#42>#News#[0,10]>" splits into "<栏目#42" and
			// "#News#[0,10]", which gives channel id "42", title "News", start "0" and count "10".
			// At least one '>' must follow, or temp[1] does not exist.
			if (str.startsWith("<栏目")) {
				String[] temp = str.split(">");
				if (temp[0].indexOf("#")!=-1) {
					paper.setChannelId(temp[0].substring(temp[0].indexOf("#")+1,temp[0].length()));
				}
				if (temp[1].indexOf("#")!=-1&&temp[1].lastIndexOf("#")>temp[1].indexOf("#")) {
					paper.setTitle(temp[1].substring(temp[1].indexOf("#")+1,temp[1].lastIndexOf("#")));
				}
				if (temp[1].indexOf("[")!=-1&&temp[1].indexOf(",")!=-1) {
				    paper.setStart(temp[1].substring(temp[1].indexOf("[")+1,temp[1].indexOf(",")));
				}
				if (temp[1].indexOf("]")!=-1) {
				    paper.setCount(temp[1].substring(temp[1].indexOf(",")+1,temp[1].indexOf("]")));
				}
			}else if (str.startsWith("<")) {
				// Here every field comes from the text before the first '>'. A bracketed start
				// found below replaces the "-1" set in the other branch.
				String[] temp = str.split(">");
				if (temp[0].indexOf("#")!=-1&&temp[0].lastIndexOf("#")>temp[0].indexOf("#")) {
					paper.setTitle(temp[0].substring(temp[0].indexOf("#")+1,temp[0].lastIndexOf("#")));
				}else if (temp[0].contains("时间")) {
					paper.setTitle("时间");
					if (temp[0].contains("0")) {
						paper.setStart("-1");
					}
				}
				if (temp[0].indexOf("[")!=-1&&temp[0].indexOf(",")!=-1) {
				    paper.setStart(temp[0].substring(temp[0].indexOf("[")+1,temp[0].indexOf(",")));
				}
				if (temp[0].indexOf("]")!=-1) {
				    paper.setCount(temp[0].substring(temp[0].indexOf(",")+1,temp[0].indexOf("]")));
				}
			}		
			
			// An entry is added even when no prefix matched, leaving its fields unset.
			items.add(paper);
		}
		return items;
	}

	@Override
	public boolean addHotArea(final Context context, AbsoluteLayout parent,
			PageMetrics channelSource, ChannelFilter filter) {
		this.context = context;
		this.channelSource = channelSource;
		paperListView = new PaperListView(context);
		paperListView.setListener(this);
		
		// The layout field is passed as it is now, so setLayout must be called before this method
		// to reach the adapter.
		adapter = new NewsListAdapter(context, channelSource, paperParams,items, filter,layout );
		paperListView.setAdapter(adapter);
		paperListView.setRefreshEnabled(true);
		
		paperListView.setLoadMoreEnabled(adapter.canLoadMore(PAGE_SIZE));

		channelId = ((PaperEntry) items.get(0)).getChannelId();


		Channel c = this.channelSource.getChannel(channelId);
		// The shown count is clamped to what is cached. For example, with 7 cached and 10 shown, 7
		// rows are shown and load-more is turned off.
		if (c != null && c.getPage() != null) {
			int cursor = c.getPage().count;
			if (cursor < adapter.getShownCount()) {
				adapter.setShownCount(cursor);
				adapter.notifyDataSetChanged();
				paperListView.setLoadMoreEnabled(false);
			}
		}

		// Registers the list view in PaperCache under this channel id.
		PaperCache.getChannelPositions().put(((PaperEntry) items.get(0)).getChannelId(),paperListView);

		android.widget.AbsoluteLayout.LayoutParams params = createLayoutParams(channelSource,
				paperParams.getX(), paperParams.getY(), paperParams.getWidth(),
				paperParams.getHeight());
		if (paperListView != null) {
			parent.addView(paperListView, params);
		}
		return false;
	}

	public AbsoluteLayout getLayout() {
		return layout;
	}

	public void setLayout(AbsoluteLayout layout) {
		this.layout = layout;
	}
	@Override
	public void onResumed() {
		
		// Without a channel there is nothing to fetch, so only the refresh indicator is stopped.
		Channel channel = this.channelSource.getChannel(channelId);
		if(channel==null){
			paperListView.stopRefresh();
		}else{
		    new RefreshTask(this,channel).execute(new String[0]);
		}
		
		
	}

	@Override
	public void onPaused() {
		
		
		// Example: with 10 shown and 15 cached, 10 plus 10 exceeds 15, so a LoadMoreTask runs.
		// With 30 cached, 20 rows are shown with no request.
		int cursor = adapter.getShownCount();

		Channel c1 = this.channelSource.getChannel(channelId);
		if (c1 != null && c1.getPage() != null) {
			if (cursor + PAGE_SIZE > c1.getPage().count) {
				new LoadMoreTask(this,c1).execute(new String[0]);
			} else {
				adapter.setShownCount(cursor + PAGE_SIZE);
				adapter.notifyDataSetChanged();
				paperListView.stopLoadMore();
			}

		} else {
			paperListView.stopLoadMore();
		}
		
		

	}

}
