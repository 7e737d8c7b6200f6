/*
 * Opens NewsContentActivity for the favorite at a fixed list position, passing its title and the
 * whole item as extras.
 */
package com.bridefen.android.vcpaper;

import android.content.Intent;
import android.view.View;

import com.bridefen.android.models.NewsItem;
import com.bridefen.android.pad.test.AnimIds;

import java.io.Serializable;

class FavoriteItemClickListener implements View.OnClickListener {

	private final int index;
	private final FavoriteListAdapter adapter;

	FavoriteItemClickListener(FavoriteListAdapter adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		System.out.println("newsContent" + adapter.items.get(index));
		Intent intent = new Intent(adapter.activity, NewsContentActivity.class);
		intent.putExtra("titleName", ((NewsItem) adapter.items.get(index))
				.getTitle());
		// The item must be a NewsItem that is Serializable, or the casts here throw
		// ClassCastException.
		intent.putExtra("newsContent", (Serializable) adapter.items.get(index));
		adapter.activity.startActivity(intent);
		// Applies the content enter animation, with no exit animation for the current activity.
		adapter.activity.overridePendingTransition(AnimIds.contentEnter, 0);
	}

}
