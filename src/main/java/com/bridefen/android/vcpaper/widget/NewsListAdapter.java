/*
 * Lists the news of one channel as tappable rows showing a title and a date. The channel, the
 * first news index and the starting row count come from the first PaperEntry of the given items.
 * The news list is read from the metrics' channel again on every call, so the rows follow the
 * channel's current page. The caller raises the row count with setShownCount when it loads more.
 */
package com.bridefen.android.vcpaper.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridefen.android.models.Channel;
import com.bridefen.android.models.NewsItem;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.layout.PageMetrics;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.PageAdInfo;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.vcpaper.model.PaperEntry;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

/**
 * The rows of a paper's news list: the news of the list's channel (its first tag) from the tag's
 * start, as many as shown so far (the tag's count at first); a tap opens the news item.
 */
public class NewsListAdapter extends BaseAdapter {
	private final Context context;
	private final PageMetrics metrics;
	private final String channelId;
	private final int start;
	private int shownCount;

	public NewsListAdapter(Context context, PageMetrics metrics, PageAdInfo info, List items,
			ChannelFilter filter, AbsoluteLayout layout) {
		this.context = context;
		this.metrics = metrics;
		// items must hold a PaperEntry at index 0; entries after it are not read.
		PaperEntry entry = (PaperEntry) items.get(0);
		this.channelId = entry.getChannelId();
		this.start = number(entry.getStart(), 0);
		this.shownCount = number(entry.getCount(), PaperListLayout.PAGE_SIZE);
	}

	/**
	 * Text that is null or not a whole number raises a RuntimeException and falls back to the
	 * default. Example: " 3 " gives 3, while null or "x" gives the default value.
	 */
	private static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	private List news() {
		Channel channel = metrics.getChannel(channelId);
		// A missing channel, page or item list gives no rows instead of an error.
		if (channel == null || channel.getPage() == null || channel.getPage().getItems() == null) {
			return Collections.EMPTY_LIST;
		}
		List all = channel.getPage().getItems();
		// The start is clamped to the list size. Example: with 5 items, a start of 2 gives items 2
		// to 4, and a start of 9 gives an empty list.
		return all.subList(Math.min(start, all.size()), all.size());
	}

	/** True while a whole page of news is here, so the server may have more. */
	public boolean canLoadMore(int pageSize) {
		// This compares all news from the start onward with the page size, not the rows shown so
		// far.
		return news().size() >= pageSize;
	}

	public int getShownCount() {
		return shownCount;
	}

	public void setShownCount(int shownCount) {
		this.shownCount = shownCount;
	}

	@Override
	public int getCount() {
		// Example: with shownCount 10 and 4 news items, 4 rows are shown; with 20 items, 10 rows
		// are shown.
		return Math.min(shownCount, news().size());
	}

	@Override
	public Object getItem(int position) {
		return news().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated for each call, and its date shows as empty text when the news item
		// has no date.
		View row = LayoutInflater.from(context).inflate(LayoutIds.searchNewsItem, null);
		NewsItem news = (NewsItem) getItem(position);
		((TextView) row.findViewById(ViewIds2.resultTitle)).setText(news.getTitle());
		((TextView) row.findViewById(ViewIds2.resultDate)).setText(
				news.getDate() == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(news.getDate()));
		row.setOnClickListener(new NewsRowClickListener(context, news));
		return row;
	}
}
