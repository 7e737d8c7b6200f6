/*
 * Renders a ChannelFragment's channels as rows inflated from the item_channel layout, reading the
 * fragment's channels and selectedIndex on each call. A ChannelViewHolder is stored in each row's
 * tag, so findViewById runs only when a row is first inflated. The row at selectedIndex gets the
 * checked colour and frame images, and every other row gets the unchecked ones. Changing
 * selectedIndex and then calling notifyDataSetChanged therefore moves the highlight.
 */
package com.bridefen.android.screen.phone.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridefen.android.models.Channel;
import com.bridefen.android.screen.phone.resources.R;

class ChannelAdapter extends BaseAdapter {

	final ChannelFragment fragment;

	public ChannelAdapter(ChannelFragment fragment, Context context) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Built once in the constructor from the given context and used only to inflate new rows.
	 */
	private LayoutInflater inflater;

	@Override
	public int getCount() {
		return fragment.channels == null ? 0 : fragment.channels.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.channels == null ? null : fragment.channels
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ChannelViewHolder cvh;
		if (convertView == null) {
			cvh = new ChannelViewHolder();
			convertView = inflater.inflate(R.layout.item_channel, null);
			cvh.title = (TextView) convertView
					.findViewById(R.id.channel_textView);
			cvh.cover = (ImageView) convertView
					.findViewById(R.id.channel_imageView);
			cvh.badge = (ImageView) convertView
					.findViewById(R.id.channel_belowimage);
			convertView.setTag(cvh);
		} else {
			cvh = (ChannelViewHolder) convertView.getTag();
		}

		// Both branches set all three views because a recycled row may still carry the styling of
		// the position it showed before.
		if (fragment.selectedIndex == position) {
			cvh.title.setTextColor(fragment.getResources().getColor(
					R.color.channel_checked_color));
			cvh.cover.setImageResource(R.drawable.vc_frame_image_checked);
			cvh.badge.setImageResource(R.color.channel_checked_color);
		} else {
			cvh.title.setTextColor(fragment.getResources().getColor(
					R.color.channel_unchecked_color));
			cvh.cover.setImageResource(R.drawable.vc_frame_image_unchecked);
			cvh.badge.setImageResource(R.color.channel_unchecked_color);
		}

		// The title is set on every call, so a reused row always shows the channel at its current
		// position.
		Channel c = (Channel) fragment.channels.get(position);
		cvh.title.setText(c.getName());
		return convertView;
	}
}
