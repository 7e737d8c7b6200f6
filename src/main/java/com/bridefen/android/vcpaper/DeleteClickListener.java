/*
 * Removes the favourites whose boxes are checked, then resets every check and redraws the list. A
 * flag and a news item are matched by their index in PaperCache's list.
 */
package com.bridefen.android.vcpaper;

import android.view.View;

import com.bridefen.android.models.NewsItem;

import java.util.ArrayList;
import java.util.List;

/** Deletes the checked favourites, from the database and the list. */
class DeleteClickListener implements View.OnClickListener {
	private final FaviateListActivity activity;

	DeleteClickListener(FaviateListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List items = PaperCache.getNewsList();
		if (items == null || activity.checkedItems == null) {
			return;
		}
		// Items are gathered before anything is removed, so later removals cannot shift the
		// indexes still to be read.
		List checked = new ArrayList();
		for (int i = 0; i < activity.checkedItems.length && i < items.size(); i++) {
			if (activity.checkedItems[i]) {
				checked.add(items.get(i));
			}
		}
		for (Object news : checked) {
			PaperCache.removeNews(activity, ((NewsItem) news).getId());
		}
		// Sized from the list as it stands after the removals, with every box unchecked.
		activity.checkedItems = new boolean[items.size()];
		activity.adapter.setItems(items);
		activity.adapter.notifyDataSetChanged();
	}
}
