package com.bridefen.android.vcpaper.widget;

import android.content.Context;
import android.view.View;

import com.bridefen.android.models.NewsItem;
import com.bridefen.android.reader.layout.PageElement;
import com.bridefen.android.reader.layout.PageMetrics;
import com.bridefen.android.reader.model.AdNestedItem;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * A function button of a paper page ("<功能...>": favourite, comments, write a comment...): a
 * tappable area over the tag's box that does the action for the page's news item.
 */
public class CommentHolder {
	private final AdNestedItem params;
	final int action;
	NewsItem news;

	public CommentHolder(AdNestedItem params, int action) {
		this.params = params;
		this.action = action;
	}

	public void setNews(NewsItem news) {
		this.news = news;
	}

	public void attach(Context context, AbsoluteLayout layout, PageMetrics metrics, ChannelFilter filter) {
		View button = new View(context);
		// The listener gets the holder itself rather than its news, so it can see a news item set
		// after attach.
		button.setOnClickListener(new CommentActionListener(this, context));
		// The button covers the tag's box (x, y, width, height), placed on the layout through the
		// page metrics.
		layout.addView(button, PageElement.createLayoutParams(metrics, params.getX(), params.getY(),
				params.getWidth(), params.getHeight()));
	}
}
