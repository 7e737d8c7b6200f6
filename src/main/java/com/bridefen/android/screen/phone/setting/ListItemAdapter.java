/*
 * Backs the MCP test list: addItems appends at most ten books per call, and getView reuses
 * recycled rows through a BookItemHolder kept in each row's tag, then binds the book at that
 * position.
 */
package com.bridefen.android.screen.phone.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bridefen.android.models.Book;

import java.util.ArrayList;
import java.util.List;

public class ListItemAdapter extends BaseAdapter {
	private List items = new ArrayList();
	private Context context;

	public ListItemAdapter(Context context) {
		this.context = context;
	}

	public void addItems(List result) {
		if (items != null) {
			// Caps each batch at ten. For example, 25 results add items 0 to 9 and 4 results add
			// all 4. Repeated calls keep appending to the same list.
			int len = result.size() < 10 ? result.size() : 10;
			items.addAll(result.subList(0, len));
		} else {
			items = null;
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : Integer.valueOf(position);
	}

	@Override
	public long getItemId(int position) {
		return items == null ? 0L : (long) position;
	}

	@Override
	public View getView(int position, View convetView, ViewGroup parent) {
		BookItemHolder holder;
		if (convetView == null) {
			holder = new BookItemHolder(context);
			convetView = holder.createView();

			// The tag lets a recycled row hand back its holder in the else branch instead of
			// building a new one.
			convetView.setTag(holder);
		} else {
			holder = (BookItemHolder) convetView.getTag();
		}
		holder.bind((Book) items.get(position));
		return convetView;
	}
}
