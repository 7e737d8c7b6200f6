/*
 * Shows a list of comments in a list view by building a new CommentItemView for each row and
 * filling it from the comment at that position.
 */
package com.bridefen.android.vcpaper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bridefen.android.models.Comment;
import com.bridefen.android.vcpaper.model.CommentItemView;

import java.util.List;

/** The comments of a news item, one CommentItemView row each. */
public class CommentListAdapter extends BaseAdapter {
	private final Context context;
	private List comments;

	public CommentListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The list is kept by reference and no change is signalled here, so the caller must notify the
	 * adapter before a shown list will update.
	 */
	public void setComments(List comments) {
		this.comments = comments;
	}

	@Override
	public int getCount() {
		// Until setComments is called, the list has no rows.
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentItemView row = new CommentItemView(context);
		View view = row.createView();
		row.bind((Comment) comments.get(position));
		return view;
	}
}
