/*
 * Opens a news item's page when its row is tapped. It sends the item's title and the item itself
 * to NewsContentActivity as extras and starts that activity with the enter animation.
 */
package com.bridefen.android.vcpaper.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bridefen.android.models.NewsItem;
import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.vcpaper.NewsContentActivity;

/** A row of a paper's news list: opens the news item, as a search result does. */
class NewsRowClickListener implements View.OnClickListener {
	private final Context context;
	private final NewsItem news;

	NewsRowClickListener(Context context, NewsItem news) {
		this.context = context;
		this.news = news;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, NewsContentActivity.class);
		// The extras are keyed "titleName" and "newsContent", and the opened page reads the item
		// back under those keys.
		intent.putExtra("titleName", news.getTitle());
		intent.putExtra("newsContent", news);
		// The context must be an Activity because it is cast to set the transition after starting.
		// The 0 means no animation for the screen being left.
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(AnimIds.activityEnter, 0);
	}
}
