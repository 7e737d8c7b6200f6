/*
 * Builds one row of the share settings screen from a layout and ties its switch to one shareType.
 * Call bindState after construction. It creates the share object through ShareFactory, sets the
 * switch from that object's authorization, and only then attaches ShareSwitchListener, which reads
 * the share field that bindState fills.
 */
package com.bridefen.android.vcpaper;

import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.widget.MySwitch;
import com.bridefen.share.ShareAbstract;
import com.bridefen.share.ShareFactory;

public class ShareSettingHolder {
	final ShareSettingActivity activity;
	int shareType;
	ShareAbstract share;
	CompoundButton.OnCheckedChangeListener switchListener;
	public ShareSettingHolder(ShareSettingActivity activity,
			int shareType) {
		this.activity = activity;
		this.root = null;
		this.switchListener = new ShareSwitchListener(this);
		this.shareType = shareType;
		this.root = ((LinearLayout) LayoutInflater
				.from(activity).inflate(LayoutIds.shareSettingItem, null));
		this.icon = ((ImageView) this.root.findViewById(ViewIds2.shareIcon));
		this.label = ((TextView) this.root.findViewById(ViewIds2.shareName));
		this.toggle = ((MySwitch) this.root.findViewById(ViewIds2.shareSwitch));
	}
	LinearLayout root;
	ImageView icon;
	TextView label;
	MySwitch toggle;
	/**
	 * The switch is set before the listener is attached, so this initial setChecked does not start
	 * authorization or a logout. A null share, where the factory returned nothing for this type,
	 * shows as off.
	 */
	final void bindState() {

		ShareFactory factory = ShareFactory.getInstance();
		this.share = factory.create(this.activity, this.shareType);
		if ((this.share != null) && (this.share.isAuthorized())) {// 判断是否绑定（1. 是否存在（是否有此share） 否则为false . 是否可以提交分享（已验证））
			toggle.setChecked(true);
		} else {
			toggle.setChecked(false);
		}
		toggle.setOnCheckedChangeListener(this.switchListener);
	}
}
