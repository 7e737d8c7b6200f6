/*
 * Adapts the owning CommentFragment's comments list to a ListView. The field is read on every
 * call, so a replaced or refilled list shows up once the owner refreshes the view. Each row shows
 * the user name, the date as yyyy-MM-dd and the comment text. Row views are reused through a view
 * holder stored in the row's tag.
 */
package com.bridefen.android.screen.phone.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridefen.android.models.Comment;
import com.bridefen.android.screen.phone.resources.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CommentAdapter extends BaseAdapter {
	final CommentFragment owner;

	private LayoutInflater inflater;

	CommentAdapter(CommentFragment bookCommentsFragment, Context context) {
		super();
		owner=bookCommentsFragment;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view never asks getView for a row while the
		// list is null.
		return owner.comments == null ? 0 : owner.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.comments == null ? null : owner.comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		CommentViewHolder holder;
		// A recycled row already carries its holder in the tag, so the findViewById lookups happen
		// only when a row is first inflated.
		if (view == null) {
			holder = new CommentViewHolder();
			view = inflater.inflate(R.layout.item_comment, null);
			holder.nameText = (TextView) view.findViewById(R.id.comment_name);
			holder.timeText = (TextView) view.findViewById(R.id.comment_time);
			holder.contentText = (TextView) view.findViewById(R.id.comment_content);

			view.setTag(holder);
		} else {
			holder = (CommentViewHolder) view.getTag();
		}

		Comment item = (Comment) owner.comments.get(i);

		holder.nameText.setText(item.getUserName());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		String time = sdf.format(item.getDate());
		holder.timeText.setText(time);
		holder.contentText.setText(item.getContent());

		return view;
	}
}
