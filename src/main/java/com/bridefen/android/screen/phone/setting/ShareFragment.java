/*
 * Lists the share services named in AppConfig.shareList as one ShareItemHolder row each, with a
 * switch showing whether that service is authorized. Rows are kept in shareItems under their type
 * id as a string. They are re-synced from their share handlers in onResume, and when an activity
 * result names a type.
 */
package com.bridefen.android.screen.phone.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bridefen.android.screen.phone.AppConfig;
import com.bridefen.android.screen.phone.BaseFragment;
import com.bridefen.android.screen.phone.resources.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Description：分享项
 */
@SuppressLint("ValidFragment")
public class ShareFragment extends BaseFragment {
	private LinearLayout container;
	private HashMap shareItems = new HashMap();
	/**
	 * False only while onResume re-syncs the toggles; it is set back to true afterwards.
	 */
	boolean refreshing = true;
	private TitleSetter callback;
	/**
	 * Kept for ShareItemHolder, which inflates its row with it; it is set in onCreateView before
	 * any holder is built.
	 */
	LayoutInflater inflater;
	
	public ShareFragment() {
	}

	public ShareFragment(TitleSetter callback){
		this.callback = callback;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without a container, nothing is built and null is returned.
		View view = null;
		if(container != null) {
			this.inflater = inflater;
			
			ScrollView scrollView = (ScrollView) inflater.inflate(R.layout.layout_setting_share, null);
			view = scrollView;
			this.container = (LinearLayout) scrollView.findViewById(R.id.setting_share_layout);
			buildShareItems();
		}
		return view;
	}
	
	private void buildShareItems() {
		if(callback != null)callback.setTitle(getString(R.string.setting_share));
		List list = AppConfig.shareList;
		int len = list.size();
		
		for (int i=0; i<len; i++) {
			ShareItemHolder holder = new ShareItemHolder(this, (Integer) list.get(i));
			// Ids 1, 2, 3, 6 and 7 get an icon, a label and a matching toggle tag; ids 4 and 5
			// drop the row, so it is never added or stored.
			switch ((Integer)list.get(i)) {
			case 1:
				holder.icon.setBackgroundResource(R.drawable.setting_sina_icon);
				holder.label.setText(getString(R.string.WEIBO_SINA));
				holder.toggle.setTag(1);
				break;
			case 2:
				holder.icon.setBackgroundResource(R.drawable.setting_tencent_icon);
				holder.label.setText(getString(R.string.WEIBO_TQQ));
				holder.toggle.setTag(2);
				break;
			case 3:
				holder.icon.setBackgroundResource(R.drawable.setting_renren_icon);
				holder.label.setText(getString(R.string.WEIBO_RENREN));
				holder.toggle.setTag(3);
				break;
			case 4:
				holder.row = null;
				break;
			case 5:
				holder.row = null;
				break;
			case 6:
				holder.icon.setBackgroundResource(R.drawable.setting_facebook_icon);
				holder.label.setText(getString(R.string.WEIBO_FACEBOOK));
				holder.toggle.setTag(6);
				break;
			case 7:
				holder.icon.setBackgroundResource(R.drawable.setting_twitter_icon);
				holder.label.setText(getString(R.string.WEIBO_TWITTER));
				holder.toggle.setTag(7);
				break;
			}
			
			if (holder.row != null) {
				// The key is the id as text, so 2 becomes "2", matching the typeID string read in
				// onActivityResult.
				shareItems.put("" + list.get(i), holder);
				container.addView(holder.row);
				// Called after the row is added, so the switch starts from the current
				// authorization state.
				holder.refreshToggle();
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && resultCode == Activity.RESULT_OK) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				// typeID picks the row to re-sync; "6" refreshes the row stored for id 6.
				String typeIDStr = bundle.getString("typeID");
				ShareItemHolder item = (ShareItemHolder) shareItems.get(typeIDStr);
				item.refreshToggle();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Returns early when no rows were built, for example when every listed id was 4 or 5.
		if (shareItems == null || shareItems.size() <= 0) return;
		
		refreshing = false;
		for (Iterator iterator = shareItems.keySet().iterator(); iterator.hasNext();) {
			String typeID = (String) iterator.next();
			ShareItemHolder item = (ShareItemHolder) shareItems.get(typeID);
			item.refreshToggle();
		}
		refreshing = true;
	}
}
