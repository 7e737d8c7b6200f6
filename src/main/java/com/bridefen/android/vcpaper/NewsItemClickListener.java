/*
 * Opens NewsContentActivity for the news item at a fixed adapter position, passing the item's
 * title and the item itself as intent extras.
 */
package com.bridefen.android.vcpaper;

import android.content.Intent;
import android.view.View;

import com.bridefen.android.models.NewsItem;
import com.bridefen.android.pad.test.AnimIds;

import java.io.Serializable;

class NewsItemClickListener implements View.OnClickListener {

	private final int position;
	final NewsListAdapter adapter;
	NewsItemClickListener(NewsListAdapter a, int p) {
		adapter = a;
		position = p;
	}

	public void onClick(View v) {

		System.out.println("newsContent"+ adapter.getItems().get(position));
		Intent i = new Intent(adapter.activity,NewsContentActivity.class);
		i.putExtra("titleName", ((NewsItem) adapter.getItems().get(position)).getTitle());
		// This cast requires the item to be Serializable. The item is read from the adapter at
		// click time, so that position must still exist in the list.
		i.putExtra("newsContent", (Serializable)adapter.getItems().get(position));
		adapter.activity.startActivity(i);
		adapter.activity.overridePendingTransition(AnimIds.activityEnter, 0);
	}
}
