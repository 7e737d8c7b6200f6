/*
 * List adapter over the static SettingActivity.menuItems. It reads each entry as a String and
 * shows it in an item_setting row.
 */
package com.bridefen.android.screen.phone.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridefen.android.screen.phone.resources.R;

class SettingItemAdapter extends BaseAdapter {
	final SettingActivity host;

	SettingItemAdapter(SettingActivity host) {
		this.host = host;
	}

	public int getCount() {
		return SettingActivity.menuItems.size();
	}

	public Object getItem(int position) {
		// Positions walk menuItems in storage order through valueAt, not by its keys.
		return SettingActivity.menuItems.valueAt(position);
	}

	public long getItemId(int position) {
		// The id is the first index holding this same value object; for distinct entries that
		// equals the position.
		return SettingActivity.menuItems.indexOfValue((String) getItem(position));
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView is reused as is, and only its text is reset.
		if (convertView == null) {
			convertView = LayoutInflater.from(host).inflate(R.layout.item_setting, null);
		}
		((TextView) convertView.findViewById(R.id.setting_textView)).setText(getItem(position)
				.toString());
		return convertView;
	}
}
