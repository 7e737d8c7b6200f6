/*
 * Shows SearchNewsActivity's search results as rows with a bold title and a formatted publish
 * time. Each row opens its item through NewsItemClickListener. The list is set from outside
 * through setItems and may be null, which counts as zero rows.
 */
package com.bridefen.android.vcpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridefen.android.models.NewsItem;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ViewIds2;

import java.text.SimpleDateFormat;
import java.util.List;

class NewsListAdapter extends BaseAdapter {
	final SearchNewsActivity activity;
	public NewsListAdapter(SearchNewsActivity searchNewsActivity) {
		this.activity = searchNewsActivity;
	}
	public void refresh(List items) {

		setItems(items);
	}

	@Override
	public int getCount() {
		return getItems() == null ? 0 : getItems().size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the item; code here reads items through getItems()
		// instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		
		// A position past the end of the list gets no view.
		if (getItems() != null && position > getItems().size() - 1) {
			
			return null;
			
		} else {
			
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflates a new row on every call; convertView is not reused.
			v = inflater.inflate(LayoutIds.searchNewsItem, null);
			
			TextView resultTitle = (TextView) v.findViewById(ViewIds2.resultTitle);
			
			resultTitle.setText(((NewsItem) getItems().get(position)).getTitle());
			resultTitle.getPaint().setFakeBoldText(true);
			TextView resultDate = (TextView) v.findViewById(ViewIds2.resultDate);
			// A missing publish time leaves the date blank instead of passing null to the
			// formatter.
			if (((NewsItem) getItems().get(position)).getPublishTime() == null) {
				resultDate.setText("");
			} else {

				// Pattern writes hours, minutes and seconds, e.g. 10:30:05.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				resultDate.setText(format.format(((NewsItem) getItems().get(position)).getPublishTime()));
			}

			// The listener stores only the position, so a click opens whatever item is at that
			// position when it fires.
			v.setOnClickListener(new NewsItemClickListener(this, position));
			return v;
		}

	}

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	private List items;
}
