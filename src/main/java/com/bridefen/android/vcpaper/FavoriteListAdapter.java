/*
 * Binds the rows of FaviateListActivity's favorites list, drawing each NewsItem's title, summary
 * and time. The activity's editMode and checkedItems array decide, row by row, whether a check box
 * or an icon shows and which click listener the row gets. EditToggleListener flips editMode and
 * asks this adapter to redraw.
 */
package com.bridefen.android.vcpaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridefen.android.models.NewsItem;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ViewIds2;

import java.text.SimpleDateFormat;
import java.util.List;

class FavoriteListAdapter extends BaseAdapter {

	List items;
	final FaviateListActivity activity;

	public FavoriteListAdapter(FaviateListActivity activity,
			List items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	// item 总数
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * Returns the position itself rather than the list element; FavoriteItemClickListener reads
	 * the items list directly.
	 */
	public Object getItem(int position) {
		return position;
	}

	// 获得唯一标识
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;

		// A fresh row is inflated on every call and convertView is never reused; when the list is
		// set, positions past its end return null.
		if (items == null || position <= items.size() - 1) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(LayoutIds.favoriteListItem, null);
			CheckBox editCheck = (CheckBox) view.findViewById(ViewIds2.itemCheckBox);
			ImageView deleteCheck = (ImageView) view.findViewById(ViewIds2.itemIcon);

			// Check state comes from the activity's checkedItems only for positions inside that
			// array, so a shorter array leaves later boxes in their inflated state.
			if (activity.checkedItems != null
					&& position < activity.checkedItems.length) {
				editCheck.setChecked(activity.checkedItems[position]);
			}
			if (!activity.editMode) {
				editCheck.setVisibility(View.GONE);
				deleteCheck.setVisibility(View.VISIBLE);
			} else {
				editCheck.setVisibility(View.VISIBLE);
				deleteCheck.setVisibility(View.GONE);
			}

			editCheck
					.setOnCheckedChangeListener(new CheckChangeListener(this, position));

			TextView title = (TextView) view.findViewById(ViewIds2.itemTitle);
			TextView subTitle = (TextView) view
					.findViewById(ViewIds2.itemSummary);

			title.setText(((NewsItem) items.get(position)).getTitle());
			title.getPaint().setFakeBoldText(true); // 设置文字为粗体

			subTitle.setText(((NewsItem) items.get(position)).getSummary());

			TextView timeDisplay = (TextView) view.findViewById(ViewIds2.itemTime);

			if (((NewsItem) items.get(position)).getDate() == null) {
				timeDisplay.setText("");
			}else{
				// Dates show on a 24-hour clock, down to the second.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	   			timeDisplay.setText(sdf.format(((NewsItem)items.get(position)).getDate()));   
			}
			// Listeners are fixed when the row is built, so a row keeps its old listener after a
			// mode change until notifyDataSetChanged redraws it.
			if (!activity.editMode){
				view.setOnClickListener(new FavoriteItemClickListener(this, position));
			}
			else{
				view.setOnClickListener(new EditClickListener(this,position,editCheck));
			}
		}
		return view;
	}
}
